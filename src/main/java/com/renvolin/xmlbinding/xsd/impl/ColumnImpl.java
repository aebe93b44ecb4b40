package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColumnImpl implements com.renvolin.xmlbinding.xsd.Column, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Type;
    protected String _Key;
    protected String _Default;
    protected String _Header;
    protected boolean has_Aggregate;
    protected boolean _Aggregate;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.Column.class;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = ((String) value);
    }

    public String getKey() {
        return _Key;
    }

    public void setKey(String value) {
        _Key = ((String) value);
    }

    public String getDefault() {
        return _Default;
    }

    public void setDefault(String value) {
        _Default = ((String) value);
    }

    public String getHeader() {
        return _Header;
    }

    public void setHeader(String value) {
        _Header = ((String) value);
    }

    public boolean isAggregate() {
        return _Aggregate;
    }

    public void setAggregate(boolean value) {
        _Aggregate = ((boolean) value);
        has_Aggregate = true;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ColumnImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        ;
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        if (_Default!= null) {
            context.startAttribute("", "default");
            try {
                context.text(((String) _Default));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_Aggregate) {
            context.startAttribute("", "aggregate");
            try {
                context.text(DatatypeConverter.printBoolean(((boolean) _Aggregate)));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Key!= null) {
            context.startAttribute("", "key");
            try {
                context.text(((String) _Key));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Type!= null) {
            context.startAttribute("", "type");
            try {
                context.text(((String) _Type));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Header!= null) {
            context.startAttribute("", "header");
            try {
                context.text(((String) _Header));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        ;
    }

    public Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.Column.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------");
        }

        protected UnmarshallableObject owner() {
            return (ColumnImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            int context = state;
            switch (context) {
                case 0:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    return ;
            }
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            int context = state;
            switch (context) {
                case 0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                default:
                    super.leaveElement(___uri, ___local);
                    return ;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            int context = state;
            switch (context) {
                case 0:
                    if (("" == ___uri)&&("type" == ___local)) {
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("key" == ___local)) {
                        state = 7;
                        return ;
                    }
                    if (("" == ___uri)&&("default" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("aggregate" == ___local)) {
                        state = 5;
                        return ;
                    }
                    if (("" == ___uri)&&("header" == ___local)) {
                        state = 9;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            int context = state;
            switch (context) {
                case 0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case 2:
                    if (("" == ___uri)&&("default" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case 4:
                    if (("" == ___uri)&&("type" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case 6:
                    if (("" == ___uri)&&("aggregate" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case 8:
                    if (("" == ___uri)&&("key" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case 10:
                    if (("" == ___uri)&&("header" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String $value)
                throws UnreportedException {
            int context = state;
            try {
                switch (context) {
                    case 0:
                        revertToParentFromText($value);
                        return ;
                    case 1:
                        try {
                            _Default = ((String) $value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case 3:
                        try {
                            _Type = ((String) $value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        break;
                    case 5:
                        try {
                            _Aggregate = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                            has_Aggregate = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case 7:
                        try {
                            _Key = ((String) $value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case 9:
                        try {
                            _Header = ((String) $value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        // Back to the initial state; start on the next attribute still pending, if any.
        private void goto0()
                throws UnreportedException {
            state = 0;
            int idx;
            idx = context.getAttribute("", "default");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "aggregate");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "key");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "type");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "header");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
