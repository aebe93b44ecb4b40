package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ModelType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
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

/**
 * <p>Java content class for anonymous complex type.
 * <p>The following schema fragment specifies the expected content contained within this java content object.
 * <p>
 * <pre>
 * &lt;complexType xmlns="http://www.w3.org/2001/XMLSchema">
 *   &lt;sequence>
 *     &lt;element ref="{http://www.renvolin.com/ns/configschema}descriptorName"/>
 *     &lt;element ref="{http://www.renvolin.com/ns/configschema}descriptorFile"/>
 *     &lt;element ref="{http://www.renvolin.com/ns/configschema}"/>
 *   &lt;/sequence>
 *   &lt;attribute name="name" />
 * &lt;/complexType>
 * </pre>
 */
public class ModelTypeImpl
	implements ModelType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{
    protected String _DescriptorFile;
    protected com.sun.xml.bind.util.ListImpl _MipList = new ListImpl(new ArrayList());
    protected String _DescriptorName;
    protected String _Name;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ModelType.class;
    }

    /**
     * Obtains the value of the descriptorFile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     *
     */
    public String getDescriptorFile() {
        return _DescriptorFile;
    }

    /**
     * Sets the value of the descriptorFile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescriptorFile(String value) {
        this._DescriptorFile = value;
    }

    /**
     * Obtains a mutable live list of the objects referenced by ID
     * from the list element of this model.
     *
     * @return
     *     Returns a reference to the live list.
     */
    public List getMipList() {
        return _MipList;
    }

    /**
     * Obtains the value of the descriptorName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     *
     */
    public String getDescriptorName() {
        return _DescriptorName;
    }

    /**
     * Sets the value of the descriptorName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescriptorName(String value) {
        this._DescriptorName = value;
    }

    /**
     * Obtains the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     *
     */
    public String getName() {
        return _Name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this._Name = value;
    }

    /**
     * Creates a new instance of the Unmarshaller class.
     *
     * @param context
     *     The unmarshalling context to use.
     * @return
     *     The unmarshaller.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Gets the primary java interface implemented by the java content object.
     *
     * @return
     *     The primary Java interface implemented by the java content object.
     */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS() ;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._MipList.size();
        context.startElement("http://www.renvolin.com/ns/configschema", "descriptorName");
        context.endAttributes();
        try {
            context.text(((this._DescriptorName) == null)?null:this._DescriptorName);
        } catch (Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/configschema", "descriptorFile");
        context.endAttributes();
        try {
            context.text(((this._DescriptorFile) == null)?null:this._DescriptorFile);
        } catch (Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/configschema", "");
        int idx_0 = idx;
        while (idx_0!= len) {
            try {
                idx_0 = (idx_0 + 1);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endAttributes();
        for (; idx!= len; idx = (idx + 1)) {
            try {
                context.text(context.onIDREF(((IdentifiableObject) this._MipList.get(idx)).____jaxb____getId()));
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._MipList.size();
        if (this._Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(((this._Name) == null)?null:this._Name));
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._MipList.size();
    }

    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return ModelType.class;
    }

    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }


    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "");
        }

        protected UnmarshallableObject owner() {
            return ModelTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  9:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  0:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorName" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorFile" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  6:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 7;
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
                case  8:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("" == ___local))) {
                        this.context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  5:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorFile" == ___local))) {
                        this.context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  2:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorName" == ___local))) {
                        this.context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  9:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  9:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  0:
                    if ((("" == ___uri)&&("name" == ___local))) {
                        state = 10;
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
                case  9:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  11:
                    if ((("" == ___uri)&&("name" == ___local))) {
                        state = 0;
                        int idx = context.getAttribute("" , "name");
                        if (idx >= 0) {
                            this.context.consumeAttribute(idx);
                        }
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  8:
                        try {
                            context.addPatcher(new MipIdPatcherAlt(value));
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 8;
                        break;
                    case  4:
                        try {
                            ModelTypeImpl.this._DescriptorFile = ((String) value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case  7:
                        try {
                            context.addPatcher(new MipIdPatcher(value));
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case  9:
                        revertToParentFromText(value);
                        return ;
                    case  1:
                        try {
                            ModelTypeImpl.this._DescriptorName = ((String) value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  10:
                        try {
                            ModelTypeImpl.this._Name = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private class MipIdPatcher
            implements Runnable
        {

            private final String value;

            MipIdPatcher(String value) {
                this.value = value;
            }

            public void run() {
                ModelTypeImpl.this._MipList.add(context.getObjectFromId(WhiteSpaceProcessor.collapse(value)));
            }

        }

        private class MipIdPatcherAlt
            implements Runnable
        {

            private final String value;

            MipIdPatcherAlt(String value) {
                this.value = value;
            }

            public void run() {
                ModelTypeImpl.this._MipList.add(context.getObjectFromId(WhiteSpaceProcessor.collapse(value)));
            }

        }

    }

}
