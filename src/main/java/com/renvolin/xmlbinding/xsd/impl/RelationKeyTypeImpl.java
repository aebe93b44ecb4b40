package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.RelationKeyType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.SAXException;

public class RelationKeyTypeImpl implements RelationKeyType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Destination;
    protected String _Source;

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.RelationKeyType.class;
    }

    public java.lang.String getDestination() {
        return _Destination;
    }

    public void setDestination(java.lang.String value) {
        _Destination = value;
    }

    public java.lang.String getSource() {
        return _Source;
    }

    public void setSource(java.lang.String value) {
        _Source = value;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.RelationKeyTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        context.startElement("http://www.renvolin.com/ns/modelschema", "source");
        context.endAttributes();
        try {
            context.text(((String) _Source));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/modelschema", "destination");
        context.endAttributes();
        try {
            context.text(((String) _Destination));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.RelationKeyType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    /**
     * State machine: 0..2 read the source element, 3..5 the destination element,
     * and state 6 hands further events back to the parent handler.
     */
    public class Unmarshaller
            extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return ((UnmarshallableObject) RelationKeyTypeImpl.this);
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (this.state) {
                case 0:
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("source" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 1;
                        return;
                    }
                    break;
                case 3:
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("destination" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 4;
                        return;
                    }
                    break;
                case 6:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
            return;
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (this.state) {
                case 2:
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("source" == ___local)) {
                        context.popAttributes();
                        this.state = 3;
                        return;
                    }
                    break;
                case 5:
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("destination" == ___local)) {
                        context.popAttributes();
                        this.state = 6;
                        return;
                    }
                    break;
                case 6:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
            return;
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (this.state) {
                case 6:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
            return;
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            switch (this.state) {
                case 6:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
            }
            super.leaveAttribute(___uri, ___local);
            return;
        }

        public void text(java.lang.String value)
                throws com.sun.xml.bind.unmarshaller.UnreportedException {
            try {
                switch (this.state) {
                    case 1:
                        try {
                            _Source = ((String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(((String) value)));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 2;
                        return;
                    case 4:
                        try {
                            _Destination = ((String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(((String) value)));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 5;
                        return;
                    case 6:
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
            return;
        }
    }
}
