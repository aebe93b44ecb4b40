package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityActionsType;
import com.renvolin.xmlbinding.xsd.MIPAssociationsType;
import com.renvolin.xmlbinding.xsd.MIPBindingsType;
import com.renvolin.xmlbinding.xsd.MIPDescriptorType;
import com.renvolin.xmlbinding.xsd.MIPEntitiesType;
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

public class MIPDescriptorTypeImpl implements MIPDescriptorType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected MIPEntitiesType _MipEntities;
    protected String _DisplayName;
    protected String _Factory;
    protected String _Description;
    protected ListImpl _ConfigParameter;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected EntityActionsType _EntityActions;
    protected MIPBindingsType _Bindings;
    protected String _Name;
    protected MIPAssociationsType _Associations;
    private final static Grammar schemaFragment;

    static
    {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    private final static Class PRIMARY_INTERFACE_CLASS()
    {
        return (MIPDescriptorType.class);
    }

    public MIPEntitiesType getMipEntities()
    {
        return _MipEntities;
    }

    public void setMipEntities(MIPEntitiesType value)
    {
        _MipEntities = ((MIPEntitiesType) value);
    }

    public String getDisplayName()
    {
        return _DisplayName;
    }

    public void setDisplayName(String value)
    {
        _DisplayName = value;
    }

    public String getFactory()
    {
        return _Factory;
    }

    public void setFactory(String value)
    {
        _Factory = value;
    }

    public String getDescription()
    {
        return _Description;
    }

    public void setDescription(String value)
    {
        _Description = value;
    }

    public List getConfigParameter()
    {
        return _ConfigParameter;
    }

    public boolean isVerbose()
    {
        return _Verbose;
    }

    public void setVerbose(boolean value)
    {
        _Verbose = value;
        has_Verbose = true;
    }

    public EntityActionsType getEntityActions()
    {
        return _EntityActions;
    }

    public void setEntityActions(EntityActionsType value)
    {
        _EntityActions = ((EntityActionsType) value);
    }

    public MIPBindingsType getBindings()
    {
        return _Bindings;
    }

    public void setBindings(MIPBindingsType value)
    {
        _Bindings = ((MIPBindingsType) value);
    }

    public String getName()
    {
        return _Name;
    }

    public void setName(String value)
    {
        _Name = value;
    }

    public MIPAssociationsType getAssociations()
    {
        return _Associations;
    }

    public void setAssociations(MIPAssociationsType value)
    {
        _Associations = ((MIPAssociationsType) value);
    }

    public MIPDescriptorTypeImpl()
    {
        this._ConfigParameter = new ListImpl(new ArrayList());
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new MIPDescriptorTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0 = _ConfigParameter.size();
        context.startElement("", "displayName");
        context.endAttributes();
        try {
            context.text(_DisplayName);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "description");
        context.endAttributes();
        try {
            context.text(_Description);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "factory");
        context.endAttributes();
        try {
            context.text(_Factory);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx0!= len0) {
            Object obj = _ConfigParameter.get(idx0);
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _ConfigParameter.get(idx0++)));
            } else {
                context.startElement("", "configParameter");
                int idx_0 = idx0;
                context.childAsAttributes(((XMLSerializable) _ConfigParameter.get(idx_0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ConfigParameter.get(idx0++)));
                context.endElement();
            }
        }
        if (_Bindings!= null) {
            Object obj = _Bindings;
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _Bindings));
            } else {
                context.startElement("", "bindings");
                context.childAsAttributes(((XMLSerializable) _Bindings));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Bindings));
                context.endElement();
            }
        }
        if (_MipEntities!= null) {
            Object obj = _MipEntities;
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _MipEntities));
            } else {
                context.startElement("", "mipEntities");
                context.childAsAttributes(((XMLSerializable) _MipEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _MipEntities));
                context.endElement();
            }
        }
        if (_Associations!= null) {
            Object obj = _Associations;
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _Associations));
            } else {
                context.startElement("", "associations");
                context.childAsAttributes(((XMLSerializable) _Associations));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Associations));
                context.endElement();
            }
        }
        if (_EntityActions!= null) {
            Object obj = _EntityActions;
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _EntityActions));
            } else {
                context.startElement("", "entityActions");
                context.childAsAttributes(((XMLSerializable) _EntityActions));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _EntityActions));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0 = _ConfigParameter.size();
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(_Name));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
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
        int idx0 = 0;
        int len0 = _ConfigParameter.size();
    }

    public String ____jaxb____getId()
    {
        return _Name;
    }

    public Class getPrimaryInterface()
    {
        return (MIPDescriptorType.class);
    }

    public DocumentDeclaration createRawValidator()
    {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine driven by SAX events; names are compared by identity as they arrive interned.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "------------------------");
        }

        protected UnmarshallableObject owner()
        {
            return MIPDescriptorTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return ;
                    }
                    break;
                case  7:
                    if (("" == ___uri)&&("description" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return ;
                    }
                    break;
                case  10:
                    if (("" == ___uri)&&("factory" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 11;
                        return ;
                    }
                    break;
                case  13:
                    if (("" == ___uri)&&("entityActions" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 16;
                        return ;
                    } else {
                        if (("" == ___uri)&&("associations" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 22;
                            return ;
                        } else {
                            if (("" == ___uri)&&("configParameter" == ___local)) {
                                context.pushAttributes(__atts);
                                state = 18;
                                return ;
                            } else {
                                if (("" == ___uri)&&("mipEntities" == ___local)) {
                                    context.pushAttributes(__atts);
                                    state = 14;
                                    return ;
                                } else {
                                    if (("" == ___uri)&&("bindings" == ___local)) {
                                        context.pushAttributes(__atts);
                                        state = 20;
                                        return ;
                                    } else {
                                        revertToParentFromEnterElement(___uri, ___local, __atts);
                                        return ;
                                    }
                                }
                            }
                        }
                    }
                case  14:
                    if (("" == ___uri)&&("mipEntity" == ___local)) {
                        _MipEntities = ((MIPEntitiesTypeImpl) spawnChildFromEnterElement((MIPEntitiesTypeImpl.class), 15, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  16:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("entityAction" == ___local)) {
                        _EntityActions = ((EntityActionsTypeImpl) spawnChildFromEnterElement((EntityActionsTypeImpl.class), 17, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  18:
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("key" == ___local)) {
                        _ConfigParameter.add(((KeyValueTypeImpl) spawnChildFromEnterElement((KeyValueTypeImpl.class), 19, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  20:
                    if (("" == ___uri)&&("binding" == ___local)) {
                        _Bindings = ((MIPBindingsTypeImpl) spawnChildFromEnterElement((MIPBindingsTypeImpl.class), 21, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  22:
                    if (("" == ___uri)&&("association" == ___local)) {
                        _Associations = ((MIPAssociationsTypeImpl) spawnChildFromEnterElement((MIPAssociationsTypeImpl.class), 23, ___uri, ___local, __atts));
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
                case  6:
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                case  9:
                    if (("" == ___uri)&&("description" == ___local)) {
                        context.popAttributes();
                        state = 10;
                        return ;
                    }
                    break;
                case  12:
                    if (("" == ___uri)&&("factory" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  13:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  15:
                    if (("" == ___uri)&&("mipEntities" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  17:
                    if (("" == ___uri)&&("entityActions" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  19:
                    if (("" == ___uri)&&("configParameter" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  21:
                    if (("" == ___uri)&&("bindings" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  23:
                    if (("" == ___uri)&&("associations" == ___local)) {
                        context.popAttributes();
                        state = 13;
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
                case  0:
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        state = 3;
                        return ;
                    } else {
                        if (("" == ___uri)&&("name" == ___local)) {
                            state = 1;
                            return ;
                        }
                    }
                    break;
                case  13:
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
                case  2:
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  4:
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  13:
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
                    case  1:
                        try {
                            _Name = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3:
                        try {
                            _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        break;
                    case  5:
                        try {
                            _DisplayName = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  8:
                        try {
                            _Description = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 9;
                        return ;
                    case  11:
                        try {
                            _Factory = ((String) WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 12;
                        return ;
                    case  13:
                        revertToParentFromText(value);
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
                case  15:
                    state = 15;
                    return ;
                case  17:
                    state = 17;
                    return ;
                case  19:
                    state = 19;
                    return ;
                case  21:
                    state = 21;
                    return ;
                case  23:
                    state = 23;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int attIdx;
            attIdx = context.getAttribute("", "name");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            attIdx = context.getAttribute("", "verbose");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
