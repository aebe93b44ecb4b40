package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.KeyValueType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class KeyValueTypeImpl implements KeyValueType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Key;
    protected String _Value;
    private static final Grammar schemaFragment;


    private static final Class PRIMARY_INTERFACE_CLASS() {
        return KeyValueType.class;
    }

    public String getKey() {
        return _Key;
    }

    public void setKey( final String value ) {
        _Key = value;
    }

    public String getValue() {
        return _Value;
    }

    public void setValue( final String value ) {
        _Value = value;
    }

    public ContentHandlerEx getUnmarshaller(final UnmarshallingContext context ) {
        return new Unmarshaller( context );
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(final XMLSerializer context )
            throws SAXException {

        context.startElement("http://www.renvolin.com/ns/configuration", "key");
        context.endAttributes();
        try {
            context.text(_Key);
        } catch(final Exception e) {
            Util.handlePrintConversionException(this,e,context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/configuration", "value");
        context.endAttributes();
        try {
            context.text(_Value);
        } catch(final Exception e) {
            Util.handlePrintConversionException(this,e,context);
        }
        context.endElement();

    }

    public void serializeAttributes(final XMLSerializer context )
            throws SAXException {

    }

    public void serializeAttributeBodies(final XMLSerializer context )
            throws SAXException {

    }

    public Class getPrimaryInterface() {
        return KeyValueType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration( schemaFragment);
    }


    public class Unmarshaller extends ContentHandlerEx {

        public Unmarshaller( final UnmarshallingContext context ) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return KeyValueTypeImpl.this;
        }

        public void enterElement(final String ___uri, final String ___local, final Attributes __atts)
                throws UnreportedException {

            switch( state ) {
                default:
                    break;
                case 0:
                    if( "http://www.renvolin.com/ns/configuration" == ___uri && "key" == ___local ) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    break;
                case 3:
                    if( "http://www.renvolin.com/ns/configuration" == ___uri && "value" == ___local ) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return;
                    }
                    break;
                case 6:
                    revertToParentFromEnterElement(___uri, ___local, __atts );
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(final String ___uri, final String ___local)
                throws UnreportedException {

            switch( state ) {
                case 6:
                    revertToParentFromLeaveElement(___uri, ___local );
                    return;
                case 2:
                    if( "http://www.renvolin.com/ns/configuration" == ___uri && "key" == ___local ) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case 5:
                    if( "http://www.renvolin.com/ns/configuration" == ___uri && "value" == ___local ) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(final String ___uri, final String ___local)
                throws UnreportedException {
            switch( state ) {
                case 6:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
            }
        }

        public void leaveAttribute(final String ___uri, final String ___local)
                throws UnreportedException {
            switch( state ) {
                case 6:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
            }
        }

        public void text(final String value)
                throws UnreportedException {

            try {
                switch( state ) {
                    case 1:
                        try {
                            _Key = value;
                        } catch( final Exception e ) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;
                    case 4:
                        try {
                            _Value = value;
                        } catch( final Exception e ) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return;
                    case 6:
                        revertToParentFromText(value);
                    default:
                        return;
                }
            } catch( final RuntimeException e ) {
                handleUnexpectedTextException(value, e);
            }
        }
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }


}
