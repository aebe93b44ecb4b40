package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ModelProfilesType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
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

/**
 * 
 * This is JAXBImpl's default implementation of ModelProfilesType.
 *
 */
public class ModelProfilesTypeImpl
implements com.renvolin.xmlbinding.xsd.ModelProfilesType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _ModelProfile = new ListImpl(new ArrayList());
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS = (com.renvolin.xmlbinding.xsd.ModelProfilesType.class);
    
    public ModelProfilesTypeImpl() {
        super();
    }

    public List getModelProfile() {
        return (_ModelProfile);
    }
    

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ModelProfilesTypeImpl.Unmarshaller(context);
    }
    

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        final int len1 = _ModelProfile.size();
        while (idx1 != len1) {
            // output <modelProfile> elements
            {
                context.startElement("http://www.renvolin.com/ns/configschema", "modelProfile");
                int idx_0 = idx1;
                try {
                    idx_0 += 1;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    context.text(context.onIDREF(((IdentifiableObject) _ModelProfile.get(idx1 ++)).____jaxb____getId()));
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        final int idx1 = 0;
        final int len1 = _ModelProfile.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        final int idx1 = 0;
        final int len1 = _ModelProfile.size();
    }

    public Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.ModelProfilesType.class);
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
            return ModelProfilesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("modelProfile" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("modelProfile" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("modelProfile" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                while (true) {
                    switch (state) {
                        case  1 :
                            try {
                                context.addPatcher(new ModelProfilesTypeImpl.Unmarshaller.Patcher1(value));
                            } catch (Exception error) {
                                this.handleParseConversionException(error);
                            }
                            state = 2;
                            return ;
                        case  3 :
                            this.revertToParentFromText(value);
                        default :
                            return ;
                    }
                }
            } catch (RuntimeException _x) {
                handleUnexpectedTextException(value, _x);
            }
        }

        private class Patcher1
            implements Runnable
        {

            private final String value;

            Patcher1(String _value) {
                super();
                value = _value;
            }

            public void run() {
                _ModelProfile.add(context.getObjectFromId(WhiteSpaceProcessor.collapse(value)));
            }

        }

    }

}
