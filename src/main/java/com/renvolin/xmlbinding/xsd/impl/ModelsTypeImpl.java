package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class ModelsTypeImpl implements com.renvolin.xmlbinding.xsd.ModelsType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Model = new ListImpl(new ArrayList());

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return ModelsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("model" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        int idx = context.getAttribute("", "name");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                        }
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorName" == ___local)) {
                        _Model.add(((ModelTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ModelTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("model" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        int idx = context.getAttribute("", "name");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                        }
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("model" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _Model.add(((ModelTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ModelTypeImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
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
                    case  3 :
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
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.ModelsType.class;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public List getModel() {
        return _Model;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        {
        int ____m0_idx = 0;
        int ____m0_totalSize = (_Model).size();
        while (____m0_idx!= ____m0_totalSize) {
            if ((_Model.get(____m0_idx)) instanceof Element) {
                context.childAsElements(((XMLSerializable)(_Model.get(____m0_idx ++))));
            } else {
                context.startElement("http://www.renvolin.com/ns/configschema", "model");
                {
                int ____m1_idx = ____m0_idx;
                context.childAsAttributes(((XMLSerializable)(_Model.get((____m1_idx  ++)))));
                }
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_Model.get(____m0_idx ++))));
                context.endElement();
            }
        }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        {
        int ____m0_idx = 0;
        int ____m0_totalSize = (_Model).size();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        {
        int ____m0_idx = 0;
        int ____m0_totalSize = (_Model).size();
        }
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.ModelsType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

}
