package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ConfigParametersType;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConfigParametersTypeImpl implements ConfigParametersType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _ConfigParameter;
    protected String _Name;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ConfigParametersType.class;
    }

    public ConfigParametersTypeImpl() {
        this._ConfigParameter = new ListImpl(new ArrayList());
    }

    public List getConfigParameter() {
        return this._ConfigParameter;
    }

    public String getName() {
        return this._Name;
    }

    public void setName(String value) {
        this._Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new ConfigParametersTypeImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return ConfigParametersTypeImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        ConfigParametersTypeImpl src = this;
        int idx;
        int len;
        if (src._Name!= null) {
            context.startElement("http://www.renvolin.com/ns/configuration", "name");
            context.endAttributes();
            try {
                context.text(((String) src._Name));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        idx = 0;
        len = src._ConfigParameter.size();
        while (idx!= len) {
            if (src._ConfigParameter.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) src._ConfigParameter.get(idx++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/configuration", "configParameter");
                int idx_0 = idx;
                context.childAsAttributes(((XMLSerializable) src._ConfigParameter.get(idx_0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) src._ConfigParameter.get(idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        ConfigParametersTypeImpl src = this;
        int idx;
        int len;
        idx = 0;
        len = src._ConfigParameter.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        ConfigParametersTypeImpl src = this;
        int idx;
        int len;
        idx = 0;
        len = src._ConfigParameter.size();
    }

    public Class getPrimaryInterface() {
        return ConfigParametersType.class;
    }

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // States: 0 = between children, 1 = expecting name text, 2 = expecting end of name,
    // 3 = expecting key inside configParameter, 4 = expecting end of configParameter.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected UnmarshallableObject owner() {
            return ConfigParametersTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configParameter" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return;
                    }
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("name" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case  3:
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("key" == ___local)) {
                        ConfigParametersTypeImpl.this._ConfigParameter.add(((KeyValueTypeImpl) spawnChildFromEnterElement((KeyValueTypeImpl.class), 4, ___uri, ___local, __atts)));
                        return;
                    }
                    super.enterElement(___uri, ___local, __atts);
                    return;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    return;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  4:
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configParameter" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    super.leaveElement(___uri, ___local);
                    return;
                case  2:
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("name" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    super.leaveElement(___uri, ___local);
                    return;
                case  0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                default:
                    super.leaveElement(___uri, ___local);
                    return;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
                    return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0:
                        revertToParentFromText(value);
                        return;
                    case  1:
                        try {
                            ConfigParametersTypeImpl.this._Name = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    default:
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  4:
                    state = 4;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

    }

}
