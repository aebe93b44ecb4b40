package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MatchEntryType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MatchEntryTypeImpl implements MatchEntryType, UnmarshallableObject, XMLSerializable, ValidatableObject{

    protected String _ContextKey;
    protected String _Value;
    protected String _AbstractTypeRef;
    private static final Grammar schemaFragment;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS(){
        return com.renvolin.xmlbinding.xsd.MatchEntryType.class;
    }

    /** Get the value of ContextKey property.
     * 
     */
    public java.lang.String getContextKey() {
        return _ContextKey;
    }

    /** Set the value of ContextKey property.
     * 
     */
    public void setContextKey(java.lang.String value) {
        _ContextKey = value;
    }

    /** Get the value of Value property.
     * 
     */
    public java.lang.String getValue() {
        return _Value;
    }

    /** Set the value of Value property.
     * 
     */
    public void setValue(java.lang.String value) {
        _Value = value;
    }

    /** Get the value of AbstractTypeRef property.
     * 
     */
    public java.lang.String getAbstractTypeRef() {
        return _AbstractTypeRef;
    }

    /** Set the value of AbstractTypeRef property.
     * 
     */
    public void setAbstractTypeRef(java.lang.String value) {
        _AbstractTypeRef = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(final XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/modelschema", "abstractTypeRef");
        context.endAttributes();
        try {
            context.text(((String) _AbstractTypeRef));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/modelschema", "contextKey");
        context.endAttributes();
        try {
            context.text(((String) _ContextKey));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Value!= null) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "value");
            context.endAttributes();
            try {
                context.text(((String) _Value));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(final XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(final XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.MatchEntryType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    /**
     * Unmarshaller implementation.
     * 
     */
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return (MatchEntryTypeImpl.this);
        }

        public void enterElement(String uri, String localName, Attributes atts)
            throws UnreportedException
        {
            outer : do {
                switch (state) {
                    case  0 :
                        if (("http://www.renvolin.com/ns/modelschema" == uri)&&("abstractTypeRef" == localName)) {
                            context.pushAttributes(atts);
                            state = 1;
                            return ;
                        }
                        break ;
                    case  3 :
                        if (("http://www.renvolin.com/ns/modelschema" == uri)&&("contextKey" == localName)) {
                            context.pushAttributes(atts);
                            state = 4;
                            return ;
                        }
                        break ;
                    case  6 :
                        if (("http://www.renvolin.com/ns/modelschema" == uri)&&("value" == localName)) {
                            context.pushAttributes(atts);
                            state = 7;
                            return ;
                        }
                        revertToParentFromEnterElement(uri, localName, atts);
                        return ;
                }
                break ;
            } while (false);
            super.enterElement(uri, localName, atts);
        }

        public void leaveElement(String uri, String localName)
            throws UnreportedException
        {
            outer : do {
                switch (state) {
                    case  2 :
                        if (("http://www.renvolin.com/ns/modelschema" == uri)&&("abstractTypeRef" == localName)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break ;
                    case  5 :
                        if (("http://www.renvolin.com/ns/modelschema" == uri)&&("contextKey" == localName)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break ;
                    case  6 :
                        revertToParentFromLeaveElement(uri, localName);
                        return ;
                    case  8 :
                        if (("http://www.renvolin.com/ns/modelschema" == uri)&&("value" == localName)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break ;
                }
                break ;
            } while (false);
            super.leaveElement(uri, localName);
        }

        public void enterAttribute(String uri, String localName)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromEnterAttribute(uri, localName);
                    return ;
            }
            super.enterAttribute(uri, localName);
        }

        public void leaveAttribute(String uri, String localName)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromLeaveAttribute(uri, localName);
                    return ;
            }
            super.leaveAttribute(uri, localName);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                outer : do {
                    switch (state) {
                        case  1 :
                            try {
                                _AbstractTypeRef = ((String) WhiteSpaceProcessor.collapse(value));
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                            return ;
                        case  4 :
                            try {
                                _ContextKey = ((String) WhiteSpaceProcessor.collapse(value));
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 5;
                            return ;
                        case  6 :
                            revertToParentFromText(value);
                            return ;
                        case  7 :
                            try {
                                _Value = ((String) WhiteSpaceProcessor.collapse(value));
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 8;
                            break ;
                    }
                    break ;
                } while (false);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
