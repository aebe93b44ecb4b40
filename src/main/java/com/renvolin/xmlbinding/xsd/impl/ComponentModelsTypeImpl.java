package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ComponentModelsType;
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

public class ComponentModelsTypeImpl implements ComponentModelsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _ComponentModel;
    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize((
            ""));
    }

    public ComponentModelsTypeImpl() {
        _ComponentModel = new ListImpl(new ArrayList());
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ComponentModelsType.class;
    }

    public List getComponentModel() {
        return _ComponentModel;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return (new Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ComponentModel.size();
        while (idx!= len) {
            if (_ComponentModel.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _ComponentModel.get(idx++)));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/model", "componentModel");
            // attributes and body come from the same item, so only the second read advances
            context.childAsAttributes(((XMLSerializable) _ComponentModel.get(idx)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _ComponentModel.get((idx++))));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _ComponentModel.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _ComponentModel.size();
    }

    public Class getPrimaryInterface() {
        return ComponentModelsType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return ComponentModelsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("componentModel" == ___local)) {
                        context.pushAttributes(__atts);
                        startComponentModel();
                        return ;
                    }
                    break;
                case  3:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("componentModel" == ___local)) {
                        context.pushAttributes(__atts);
                        startComponentModel();
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  1:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("factory" == ___local)) {
                        _ComponentModel.add(((ComponentModelTypeImpl) spawnChildFromEnterElement((ComponentModelTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("exportedEntities" == ___local)) {
                        _ComponentModel.add(((ComponentModelTypeImpl) spawnChildFromEnterElement((ComponentModelTypeImpl.class), 2, ___uri, ___local, __atts)));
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
                case  2:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("componentModel" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  1:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("componentModel" == ___local)) {
                        _ComponentModel.add(((ComponentModelTypeImpl) spawnChildFromLeaveElement((ComponentModelTypeImpl.class), 2, ___uri, ___local)));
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
                case  1:
                    if (("" == ___uri)&&("name" == ___local)) {
                        _ComponentModel.add(((ComponentModelTypeImpl) spawnChildFromEnterAttribute((ComponentModelTypeImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    break;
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
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3:
                        revertToParentFromText($value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2:
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private void startComponentModel()
            throws UnreportedException
        {
            state = 1;
            // hand a pending attribute of the child over to the child's unmarshaller
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
        }

    }

}
