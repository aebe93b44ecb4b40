package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ConfigurationType;
import com.renvolin.xmlbinding.xsd.InfrastructuresType;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConfigurationTypeImpl implements ConfigurationType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected InfrastructuresType _Infrastructures;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ConfigurationType.class;
    }

    public boolean isVerbose() {
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        _Verbose = value;
        has_Verbose = true;
    }

    public InfrastructuresType getInfrastructures() {
        return _Infrastructures;
    }

    public void setInfrastructures(InfrastructuresType value) {
        _Infrastructures = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ConfigurationTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Infrastructures!= null) {
            if (_Infrastructures instanceof Element) {
                context.childAsElements(((XMLSerializable) _Infrastructures));
            } else {
                context.startElement("http://www.vendor.example/ns/configuration", "infrastructures");
                context.childAsAttributes(((XMLSerializable) _Infrastructures));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Infrastructures));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(DatatypeConverter.printBoolean(_Verbose));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ConfigurationType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected UnmarshallableObject owner() {
            return ConfigurationTypeImpl.this;
        }

        public void enterElement(String uri, String localName, Attributes atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.vendor.example/ns/configuration" == uri) && ("infrastructures" == localName)) {
                        context.pushAttributes(atts);
                        goto1();
                        return ;
                    }
                    revertToParentFromEnterElement(uri, localName, atts);
                    return ;
                case  1 :
                    if (("http://www.vendor.example/ns/configuration" == uri)&&("infrastructure" == localName)) {
                        ConfigurationTypeImpl.this._Infrastructures = ((InfrastructuresTypeImpl) spawnChildFromEnterElement((InfrastructuresTypeImpl.class), 2, uri, localName, atts));
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.enterElement(uri, localName, atts);
        }

        public void leaveElement(String uri, String localName)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("http://www.vendor.example/ns/configuration" == uri)&&("infrastructures" == localName)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  0 :
                    revertToParentFromLeaveElement(uri, localName);
                    return ;
                default:
                    break;
            }
            super.leaveElement(uri, localName);
        }

        public void enterAttribute(String uri, String localName)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == uri)&&("name" == localName)) {
                        ConfigurationTypeImpl.this._Infrastructures = ((InfrastructuresTypeImpl) spawnChildFromEnterAttribute((InfrastructuresTypeImpl.class), 2, uri, localName));
                        return ;
                    }
                    break;
                case  0 :
                    if (("" == uri)&&("verbose" == localName)) {
                        state = 3;
                        return ;
                    }
                    revertToParentFromEnterAttribute(uri, localName);
                    return ;
                default:
                    break;
            }
            super.enterAttribute(uri, localName);
        }

        public void leaveAttribute(String uri, String localName)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(uri, localName);
                    return ;
                case  4 :
                    if (("" == uri)&&("verbose" == localName)) {
                        goto0();
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveAttribute(uri, localName);
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText($value);
                        break;
                    case  3 :
                        try {
                            ConfigurationTypeImpl.this._Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                            ConfigurationTypeImpl.this.has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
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
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "verbose");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
