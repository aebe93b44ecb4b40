package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.PredicateType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PredicateTypeImpl implements PredicateType, UnmarshallableObject, XMLSerializable, ValidatableObject {
    protected String _Key;
    protected ListImpl _Value = new ListImpl(new ArrayList());

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return PredicateType.class;
    }

    public String getKey() {
        return _Key;
    }

    public void setKey(String value) {
        _Key = value;
    }

    public List getValue() {
        return _Value;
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
        int len0 = _Value.size();
        context.startElement("http://www.renvolin.com/ns/common", "key");
        context.endAttributes();
        try {
            context.text(_Key);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx != len0) {
            context.startElement("http://www.renvolin.com/ns/common", "value");
            int __idx__ = idx;
            try {
                __idx__ += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                context.text(((String) _Value.get(idx++)));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _Value.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _Value.size();
    }

    public Class getPrimaryInterface() {
        return (PredicateType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return (PredicateTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int idx1 = state;
            switch (idx1) {
            case  0:
                if ((("http://www.renvolin.com/ns/common" == ___uri)&&("key" == ___local))) {
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                }
                break;
            case  3:
                if ((("http://www.renvolin.com/ns/common" == ___uri)&&("value" == ___local))) {
                    context.pushAttributes(__atts);
                    state = 4;
                    return ;
                }
                break;
            case  6:
                if ((("http://www.renvolin.com/ns/common" == ___uri)&&("value" == ___local))) {
                    context.pushAttributes(__atts);
                    state = 4;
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
            case  2:
                if ((("http://www.renvolin.com/ns/common" == ___uri)&&("key" == ___local))) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  5:
                if ((("http://www.renvolin.com/ns/common" == ___uri)&&("value" == ___local))) {
                    context.popAttributes();
                    state = 6;
                    return ;
                }
                break;
            case  6:
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int idx3 = state;
            switch (idx3) {
            case  6:
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            default:
                super.enterAttribute(___uri, ___local);
                return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int idx4 = state;
            switch (idx4) {
            case  6:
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
                case  1:
                    try {
                        _Key = ((String) value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return ;
                case  4:
                    try {
                        _Value.add(((String) value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 5;
                    return ;
                case  6:
                    revertToParentFromText(value);
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

}
