package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.CachePolicyType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CachePolicyTypeImpl implements com.renvolin.xmlbinding.xsd.CachePolicyType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected BigInteger _CacheTime;
    protected String _ReplacementPolicy;

    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.CachePolicyType.class;
    }

    public BigInteger getCacheTime() {
        return _CacheTime;
    }

    public void setCacheTime(BigInteger value) {
        _CacheTime = value;
    }

    public String getReplacementPolicy() {
        return _ReplacementPolicy;
    }

    public void setReplacementPolicy(String value) {
        _ReplacementPolicy = value;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.CachePolicyTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        context.startElement("", "replacementPolicy");
        context.endAttributes();
        try {
            context.text(_ReplacementPolicy);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_CacheTime != null) {
            context.startElement("", "cacheTime");
            context.endAttributes();
            try {
                context.text(javax.xml.bind.DatatypeConverter.printInteger(_CacheTime));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.CachePolicyType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        @Override
        protected UnmarshallableObject owner() {
            return com.renvolin.xmlbinding.xsd.impl.CachePolicyTypeImpl.this;
        }

        @Override
        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    if (("" == ___uri) && ("replacementPolicy" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this.state = 1;
                        return;
                    }
                    break;
                case 3:
                    if (("" == ___uri) && ("cacheTime" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this.state = 4;
                        return;
                    } else {
                        this.revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                    }
            }
            super.enterElement(___uri, ___local, __atts);
        }

        @Override
        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 2:
                    if (("" == ___uri) && ("replacementPolicy" == ___local)) {
                        this.context.popAttributes();
                        this.state = 3;
                        return;
                    }
                    break;
                case 3:
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case 5:
                    if (("" == ___uri) && ("cacheTime" == ___local)) {
                        this.context.popAttributes();
                        this.state = 3;
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        @Override
        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 3:
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
                    return;
            }
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 3:
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        @Override
        public void text(String value)
                throws UnreportedException {
            try {
                switch (this.state) {
                    case 1:
                        try {
                            com.renvolin.xmlbinding.xsd.impl.CachePolicyTypeImpl.this._ReplacementPolicy = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 2;
                        return;
                    case 3:
                        this.revertToParentFromText(value);
                        return;
                    case 4:
                        try {
                            com.renvolin.xmlbinding.xsd.impl.CachePolicyTypeImpl.this._CacheTime = javax.xml.bind.DatatypeConverter.parseInteger(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 5;
                        return;
                }
            } catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

    }

}
