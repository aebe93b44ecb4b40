package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.VertexAttr;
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

/**
 * Implementation of the VertexAttr element interface.
 * 
 * @see VertexAttr
 */
public class VertexAttrImpl implements VertexAttr, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return VertexAttr.class;
    }
    protected String _Key;
    protected String _Value;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Constructor for XML and Object directed production.
     */
    public VertexAttrImpl() {
        super();
    }

    /**
     * The getter for key attribute.
     */
    public String getKey() {
        return _Key;
    }

    /**
     * The setter for key attribute.
     */
    public void setKey(String value) {
        _Key = value;
    }

    /**
     * The getter for value attribute.
     */
    public String getValue() {
        return _Value;
    }

    /**
     * The setter for value attribute.
     */
    public void setValue(String value) {
        _Value = value;
    }

    /**
     * Instantiate an unmarshaller for this element.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Class object access method.
     */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Serialize elements and/or create, destroy or retrieve element proxies.
     */
    public void serializeElements(XMLSerializer context) throws SAXException {
    }

    /**
     * Serialize attributes and create, destroy or retrieve attribute proxies.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        if (_Value != null) {
            context.startAttribute("", "value");
            try {
                context.text(_Value);
            } catch (Exception except) {
                Util.handlePrintConversionException(this, except, context);
            }
            context.endAttribute();
        }
        if (_Key != null) {
            context.startAttribute("", "key");
            try {
                context.text(_Key);
            } catch (Exception except) {
                Util.handlePrintConversionException(this, except, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Serialze the body of attributes.
     */
    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
    }

    /**
     * Access method for the class of this object.
     */
    public Class getPrimaryInterface() {
        return VertexAttr.class;
    }

    /**
     * Validator method.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Unmarshaller implementation class.
     */
    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected UnmarshallableObject owner() {
            return VertexAttrImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    if (("" == ___uri)
                        && ("key" == ___local)) {
                        state = 3;
                        return;
                    }
                    if (("" == ___uri)
                        && ("value" == ___local)) {
                        state = 1;
                        return;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default :
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  2 :
                    if (("" == ___uri)
                        && ("value" == ___local)) {
                        enterStartState();
                        return;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)
                        && ("key" == ___local)) {
                        enterStartState();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return;
                    case  1 :
                        try {
                            ((VertexAttrImpl) this.owner())._Value = ((java.lang.String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;
                    case  3 :
                        try {
                            ((VertexAttrImpl) this.owner())._Key = ((java.lang.String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return;
                }
                return;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private void enterStartState()
                throws UnreportedException {
            state = 0;
            int idx_0 = context.getAttribute("", "value");
            if (idx_0 >= 0) {
                context.consumeAttribute(idx_0);
                return;
            }
            idx_0 = context.getAttribute("", "key");
            if (idx_0 >= 0) {
                context.consumeAttribute(idx_0);
                return;
            }
        }

    }

}
