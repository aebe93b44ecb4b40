package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPProfileType;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>Java content class for MIPProfileType complex type.
 */
public class MIPProfileTypeImpl implements MIPProfileType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    protected String _ConfigName;
    protected String _Mip;
    protected ListImpl _ConfigParameters = new ListImpl(new ArrayList());
    protected boolean has_Enabled;
    protected boolean _Enabled;
    protected String _Name;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Returns the content interface class.
     * 
     * @return
     *     Class object for content interface class
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (com.renvolin.xmlbinding.xsd.MIPProfileType.class);
    }

    public String getConfigName() {
        return _ConfigName;
    }

    /**
     * Sets the value of the configName property.
     * 
     * @param value
     *     Allowed object is
     *     {@link String}
     */
    public void setConfigName(String value) {
        _ConfigName = value;
    }

    public String getMip() {
        return _Mip;
    }

    /**
     * Sets the value of the mip property.
     * 
     * @param value
     *     Allowed object is
     *     {@link String}
     */
    public void setMip(String value) {
        _Mip = value;
    }

    public List getConfigParameters() {
        return _ConfigParameters;
    }

    public boolean isEnabled() {
        return _Enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     */
    public void setEnabled(boolean value) {
        _Enabled = value;
        has_Enabled = true;
    }

    public String getName() {
        return _Name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     Allowed object is
     *     {@link String}
     */
    public void setName(String value) {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context) throws SAXException {
        int idx3 = 0;
        int len3 = _ConfigParameters.size();
        context.startElement("http://www.renvolin.com/ns/configuration", "");
        context.endAttributes();
        try {
            context.text(_Mip);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_ConfigName != null) {
            context.startElement("http://www.renvolin.com/ns/configuration", "configName");
            context.endAttributes();
            try {
                context.text(_ConfigName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        while (idx3 != len3) {
            // element items serialize themselves; others get a configParameters wrapper
            if (_ConfigParameters.get(idx3) instanceof Element) {
                context.childAsElements((XMLSerializable) _ConfigParameters.get(idx3++));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/configuration", "configParameters");
            int idx_2 = idx3;
            context.childAsAttributes((XMLSerializable) _ConfigParameters.get(idx_2++));
            context.endAttributes();
            context.childAsElements((XMLSerializable) _ConfigParameters.get(idx3++));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int idx3 = 0;
        _ConfigParameters.size();
        if (_Name != null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(_Name));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "enabled");
        try {
            context.text(DatatypeConverter.printBoolean(_Enabled));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        int idx3 = 0;
        _ConfigParameters.size();
    }

    /**
     * Returns the ID value of this object.
     * 
     * @return
     *     the name attribute, or null if none is set.
     */
    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return MIPProfileType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine that unmarshals the content of this object from SAX events.
     */
    public class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context)
        {
            super(context, "------------");
        }

        protected UnmarshallableObject owner() {
            return com.renvolin.xmlbinding.xsd.impl.MIPProfileTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configParameters" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  8 :
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configParameter" == ___local)) {
                        _ConfigParameters.add((ConfigParametersTypeImpl)spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ConfigParametersTypeImpl.class),9, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("name" == ___local)) {
                        _ConfigParameters.add((ConfigParametersTypeImpl)spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ConfigParametersTypeImpl.class),9, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("" == ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  8 :
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configParameters" == ___local)) {
                        _ConfigParameters.add((ConfigParametersTypeImpl)spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ConfigParametersTypeImpl.class),9, ___uri, ___local));
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configParameters" == ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                case  11 :
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configName" == ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("enabled" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 3;
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("enabled" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  7 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        try {
                            _Enabled = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Enabled = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            _Name = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  5 :
                        try {
                            _Mip = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        revertToParentFromText(value);
                        return ;
                    case  10 :
                        try {
                            _ConfigName = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                    default:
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
                case  9 :
                    state = 9;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            if ((idx = context.getAttribute("", "name")) >= 0) {
                context.consumeAttribute(idx);
            } else
            if ((idx = context.getAttribute("", "enabled")) >= 0) {
                context.consumeAttribute(idx);
            }
        }

    }

}
