package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ConfigSchemaType;
import com.renvolin.xmlbinding.xsd.DriversType;
import com.renvolin.xmlbinding.xsd.MIPsType;
import com.renvolin.xmlbinding.xsd.ModelsType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionsType;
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

public class ConfigSchemaTypeImpl implements ConfigSchemaType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected DriversType _Drivers;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected ModelsType _Models;
    protected ResourceDefinitionsType _ResourceDefinitions;
    protected MIPsType _Mips;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ConfigSchemaType.class;
    }

    public DriversType getDrivers() {
        return _Drivers;
    }

    public void setDrivers(DriversType value) {
        _Drivers = value;
    }

    public boolean isVerbose() {
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        _Verbose = value;
        has_Verbose = true;
    }

    public ModelsType getModels() {
        return _Models;
    }

    public void setModels(ModelsType value) {
        _Models = value;
    }

    public ResourceDefinitionsType getResourceDefinitions() {
        return _ResourceDefinitions;
    }

    public void setResourceDefinitions(ResourceDefinitionsType value) {
        _ResourceDefinitions = value;
    }

    public MIPsType getMips() {
        return _Mips;
    }

    public void setMips(MIPsType value) {
        _Mips = value;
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
        if (_ResourceDefinitions!= null) {
            if (_ResourceDefinitions instanceof Element) {
                context.childAsElements(((XMLSerializable) _ResourceDefinitions));
            } else {
                context.startElement("http://www.renvolin.com/ns/configschema", "resourceDefinitions");
                context.childAsAttributes(((XMLSerializable) _ResourceDefinitions));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ResourceDefinitions));
                context.endElement();
            }
        }
        if (_Models instanceof Element) {
            context.childAsElements(((XMLSerializable) _Models));
        } else {
            context.startElement("http://www.renvolin.com/ns/configschema", "models");
            context.childAsAttributes(((XMLSerializable) _Models));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Models));
            context.endElement();
        }
        if (_Mips instanceof Element) {
            context.childAsElements(((XMLSerializable) _Mips));
        } else {
            context.startElement("http://www.renvolin.com/ns/configschema", "mips");
            context.childAsAttributes(((XMLSerializable) _Mips));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Mips));
            context.endElement();
        }
        if (_Drivers instanceof Element) {
            context.childAsElements(((XMLSerializable) _Drivers));
        } else {
            context.startElement("http://www.renvolin.com/ns/configschema", "drivers");
            context.childAsAttributes(((XMLSerializable) _Drivers));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Drivers));
            context.endElement();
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
        return ConfigSchemaType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------");
        }

        protected UnmarshallableObject owner() {
            return ConfigSchemaTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("resourceDefinitions" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("models" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("model" == ___local)) {
                        _Models = ((ModelsTypeImpl) spawnChildFromEnterElement((ModelsTypeImpl.class),2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("mips" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("" == ___local)) {
                        _Mips = ((MIPsTypeImpl) spawnChildFromEnterElement((MIPsTypeImpl.class),5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("drivers" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("driverDef" == ___local)) {
                        _Drivers = ((DriversTypeImpl) spawnChildFromEnterElement((DriversTypeImpl.class),8, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  10 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("resourceDefinition" == ___local)) {
                        _ResourceDefinitions = ((ResourceDefinitionsTypeImpl) spawnChildFromEnterElement((ResourceDefinitionsTypeImpl.class),11, ___uri, ___local, __atts));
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
                case  2 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("models" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("mips" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("drivers" == ___local)) {
                        _Drivers = ((DriversTypeImpl) spawnChildFromLeaveElement((DriversTypeImpl.class),8, ___uri, ___local));
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("drivers" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  11 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("resourceDefinitions" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        state = 12;
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  9 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  13 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        goto0();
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
                    case  9 :
                        revertToParentFromText(value);
                        return ;
                    case  12 :
                        try {
                            _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 13;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                case  5 :
                    state = 5;
                    return ;
                case  8 :
                    state = 8;
                    return ;
                case  11 :
                    state = 11;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Back to the initial state; a still unread "verbose" attribute is replayed from there.
        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "verbose");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
