package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.PropertiesType;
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

public class PropertiesTypeImpl implements PropertiesType, UnmarshallableObject, XMLSerializable, ValidatableObject {
    protected ListImpl _Property = new ListImpl(new ArrayList());

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return PropertiesType.class;
    }

    public List getProperty() {
        return _Property;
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
        int idx = 0;
        int len0 = _Property.size();
        while (idx != len0) {
            if ((_Property.get(idx) instanceof Element)) {
                context.childAsElements(((XMLSerializable)(_Property.get(idx++))));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/modelschema", "property");
            int __idx__ = idx;
            context.childAsAttributes(((XMLSerializable)(_Property.get(__idx__++))));
            context.endAttributes();
            context.childAsElements(((XMLSerializable)(_Property.get(idx++))));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _Property.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _Property.size();
    }

    public Class getPrimaryInterface() {
        return (PropertiesType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        protected UnmarshallableObject owner() {
            return (PropertiesTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int idx1 = state;
            switch (idx1) {
            case  1:
                if ((("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeTypeRef" == ___local))) {
                    _Property.add(((PropertyTypeImpl) spawnChildFromEnterElement((PropertyTypeImpl.class), 2, ___uri, ___local, __atts)));
                    return ;
                }
                if ((("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationTypeRef" == ___local))) {
                    _Property.add(((PropertyTypeImpl) spawnChildFromEnterElement((PropertyTypeImpl.class), 2, ___uri, ___local, __atts)));
                    return ;
                }
                if ((("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleTypeRef" == ___local))) {
                    _Property.add(((PropertyTypeImpl) spawnChildFromEnterElement((PropertyTypeImpl.class), 2, ___uri, ___local, __atts)));
                    return ;
                }
                break;
            case  0:
                if ((("http://www.renvolin.com/ns/modelschema" == ___uri)&&("property" == ___local))) {
                    context.pushAttributes(__atts);
                    goto1();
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
            int idx2 = state;
            switch (idx2) {
            case  0:
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            case  2:
                if ((("http://www.renvolin.com/ns/modelschema" == ___uri)&&("property" == ___local))) {
                    context.popAttributes();
                    state = 0;
                    return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int idx3 = state;
            switch (idx3) {
            case  0:
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            case  1:
                if ((("" == ___uri)&&("optional" == ___local))) {
                    _Property.add(((PropertyTypeImpl) spawnChildFromEnterAttribute((PropertyTypeImpl.class), 2, ___uri, ___local)));
                    return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int idx4 = state;
            switch (idx4) {
            case  0:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            default:
                super.leaveAttribute(___uri, ___local);
                return ;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                case  0:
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
            default:
                super.leaveChild(nextState);
                return ;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int attIdx = context.getAttribute("", "optional");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

}
