package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.LifeCycleSpecType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LifeCycleSpecTypeImpl

    implements LifeCycleSpecType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _LifeCycleStage;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public LifeCycleSpecTypeImpl() {
        super();
        _LifeCycleStage = new ListImpl(new ArrayList());
    }

    public List getLifeCycleStage() {
        return _LifeCycleStage;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new LifeCycleSpecTypeImpl.Unmarshaller(context);
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return LifeCycleSpecType.class;
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _LifeCycleStage.size();
        do {
            do {
                if (idx == len) {
                    break;
                }
                if (_LifeCycleStage.get(idx) instanceof Element) {
                    context.childAsElements(((XMLSerializable) _LifeCycleStage.get(idx++)));
                    continue;
                }
                context.startElement("http://www.renvolin.com/ns/operation", "lifeCycleStage");
                int idx_1 = idx;
                context.childAsAttributes(((XMLSerializable) _LifeCycleStage.get(idx_1++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _LifeCycleStage.get(idx++)));
                context.endElement();
            } while (true);
            break;
        } while (true);
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _LifeCycleStage.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _LifeCycleStage.size();
    }

    public Class getPrimaryInterface() {
        return LifeCycleSpecType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return LifeCycleSpecTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeCycleStage" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if (("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeCycleStage" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  1:
                    if (("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeTime" == ___local)) {
                        _LifeCycleStage.add(((LifeCycleStageTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.LifeCycleStageTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2:
                    if (("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeCycleStage" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3:
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2:
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

}
