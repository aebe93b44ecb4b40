package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ComponentModelManagersType;
import com.renvolin.xmlbinding.xsd.FlowModelManagersType;
import com.renvolin.xmlbinding.xsd.ModelDescriptorType;
import com.renvolin.xmlbinding.xsd.ServiceModelManagersType;
import com.renvolin.xmlbinding.xsd.SimpleTypesType;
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

public class ModelDescriptorTypeImpl implements ModelDescriptorType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected String _DisplayName;
    protected ComponentModelManagersType _ComponentModelManagers;
    protected String _Factory;
    protected SimpleTypesType _SimpleTypes;
    protected String _Description;
    protected ListImpl _DefaultParameters = new ListImpl(new ArrayList());
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected FlowModelManagersType _FlowModelManagers;
    protected ServiceModelManagersType _ServiceModelManagers;
    protected String _Name;
    private static final Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return com.renvolin.xmlbinding.xsd.ModelDescriptorType.class;
    }

    public String getDisplayName()
    {
        return _DisplayName;
    }

    public void setDisplayName(String value)
    {
        _DisplayName = value;
    }

    public ComponentModelManagersType getComponentModelManagers()
    {
        return _ComponentModelManagers;
    }

    public void setComponentModelManagers(ComponentModelManagersType value)
    {
        _ComponentModelManagers = value;
    }

    public String getFactory()
    {
        return _Factory;
    }

    public void setFactory(String value)
    {
        _Factory = value;
    }

    public SimpleTypesType getSimpleTypes()
    {
        return _SimpleTypes;
    }

    public void setSimpleTypes(SimpleTypesType value)
    {
        _SimpleTypes = value;
    }

    public String getDescription()
    {
        return _Description;
    }

    public void setDescription(String value)
    {
        _Description = value;
    }

    public List getDefaultParameters()
    {
        return _DefaultParameters;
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

    public FlowModelManagersType getFlowModelManagers()
    {
        return _FlowModelManagers;
    }

    public void setFlowModelManagers(FlowModelManagersType value)
    {
        _FlowModelManagers = value;
    }

    public ServiceModelManagersType getServiceModelManagers()
    {
        return _ServiceModelManagers;
    }

    public void setServiceModelManagers(ServiceModelManagersType value)
    {
        _ServiceModelManagers = value;
    }

    public String getName()
    {
        return _Name;
    }

    public void setName(String value)
    {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _DefaultParameters.size();
        context.startElement("http://www.renvolin.com/ns/model", "displayName");
        context.endAttributes();
        try
        {
            context.text(_DisplayName);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/model", "description");
        context.endAttributes();
        try
        {
            context.text(_Description);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/model", "factory");
        context.endAttributes();
        try
        {
            context.text(_Factory);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while(idx1 != len1) {
            if(_DefaultParameters.get(idx1) instanceof Element) {
                context.childAsElements((XMLSerializable)_DefaultParameters.get(idx1++));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/model", "defaultParameters");
            int idx_0 = idx1;
            context.childAsAttributes((XMLSerializable)_DefaultParameters.get(idx_0++));
            context.endAttributes();
            context.childAsElements((XMLSerializable)_DefaultParameters.get(idx1++));
            context.endElement();
        }

        if(_SimpleTypes != null)
            if(_SimpleTypes instanceof Element) {
                context.childAsElements((XMLSerializable)_SimpleTypes);
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "simpleTypes");
                context.childAsAttributes((XMLSerializable)_SimpleTypes);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_SimpleTypes);
                context.endElement();
            }
        if(_ComponentModelManagers != null)
            if(_ComponentModelManagers instanceof Element) {
                context.childAsElements((XMLSerializable)_ComponentModelManagers);
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "componentModelManagers");
                context.childAsAttributes((XMLSerializable)_ComponentModelManagers);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_ComponentModelManagers);
                context.endElement();
            }
        if(_ServiceModelManagers != null)
            if(_ServiceModelManagers instanceof Element) {
                context.childAsElements((XMLSerializable)_ServiceModelManagers);
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "serviceModelManagers");
                context.childAsAttributes((XMLSerializable)_ServiceModelManagers);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_ServiceModelManagers);
                context.endElement();
            }
        if(_FlowModelManagers != null)
            if(_FlowModelManagers instanceof Element) {
                context.childAsElements((XMLSerializable)_FlowModelManagers);
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "flowModelManagers");
                context.childAsAttributes((XMLSerializable)_FlowModelManagers);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_FlowModelManagers);
                context.endElement();
            }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _DefaultParameters.size();
        if(has_Verbose)
        {
            context.startAttribute("", "verbose");
            try
            {
                context.text(DatatypeConverter.printBoolean(_Verbose));
            }
            catch(Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if(_Name != null)
        {
            context.startAttribute("", "name");
            try
            {
                context.text(context.onID(_Name));
            }
            catch(Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _DefaultParameters.size();
    }

    public String ____jaxb____getId()
    {
        return _Name;
    }

    public Class getPrimaryInterface()
    {
        return com.renvolin.xmlbinding.xsd.ModelDescriptorType.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    static 
    {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public class Unmarshaller extends ContentHandlerEx
    {

        protected UnmarshallableObject owner()
        {
            return ModelDescriptorTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state)
            {
            case 9:
                if("http://www.renvolin.com/ns/model" == ___uri && "defaultParameters" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 16;
                    return;
                }
                if("http://www.renvolin.com/ns/model" == ___uri && "simpleTypes" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto12();
                    return;
                }
                if("http://www.renvolin.com/ns/model" == ___uri && "flowModelManagers" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 10;
                    return;
                }
                if("http://www.renvolin.com/ns/model" == ___uri && "serviceModelManagers" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 14;
                    return;
                }
                if("http://www.renvolin.com/ns/model" == ___uri && "componentModelManagers" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 18;
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            case 0:
                if("http://www.renvolin.com/ns/model" == ___uri && "displayName" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 1;
                    return;
                }
                break;

            case 3:
                if("http://www.renvolin.com/ns/model" == ___uri && "description" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 4;
                    return;
                }
                break;

            case 6:
                if("http://www.renvolin.com/ns/model" == ___uri && "factory" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 7;
                    return;
                }
                break;

            case 12:
                if("http://www.renvolin.com/ns/modelschema" == ___uri && "simpleType" == ___local)
                {
                    _SimpleTypes = (SimpleTypesTypeImpl)spawnChildFromEnterElement(SimpleTypesTypeImpl.class, 13, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 10:
                if("http://www.renvolin.com/ns/model" == ___uri && "flowModelManager" == ___local)
                {
                    _FlowModelManagers = (FlowModelManagersTypeImpl)spawnChildFromEnterElement(FlowModelManagersTypeImpl.class, 11, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 14:
                if("http://www.renvolin.com/ns/model" == ___uri && "serviceModelManager" == ___local)
                {
                    _ServiceModelManagers = (ServiceModelManagersTypeImpl)spawnChildFromEnterElement(ServiceModelManagersTypeImpl.class, 15, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 16:
                if("http://www.renvolin.com/ns/configuration" == ___uri && "key" == ___local)
                {
                    _DefaultParameters.add((KeyValueTypeImpl)spawnChildFromEnterElement(KeyValueTypeImpl.class, 17, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 18:
                if("http://www.renvolin.com/ns/model" == ___uri && "componentModelManager" == ___local)
                {
                    _ComponentModelManagers = (ComponentModelManagersTypeImpl)spawnChildFromEnterElement(ComponentModelManagersTypeImpl.class, 19, ___uri, ___local, __atts);
                    return;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 9:
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 2:
                if("http://www.renvolin.com/ns/model" == ___uri && "displayName" == ___local)
                {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;

            case 8:
                if("http://www.renvolin.com/ns/model" == ___uri && "factory" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 13:
                if("http://www.renvolin.com/ns/model" == ___uri && "simpleTypes" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 5:
                if("http://www.renvolin.com/ns/model" == ___uri && "description" == ___local)
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 17:
                if("http://www.renvolin.com/ns/model" == ___uri && "defaultParameters" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 11:
                if("http://www.renvolin.com/ns/model" == ___uri && "flowModelManagers" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 15:
                if("http://www.renvolin.com/ns/model" == ___uri && "serviceModelManagers" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 19:
                if("http://www.renvolin.com/ns/model" == ___uri && "componentModelManagers" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 9:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            case 0:
                if("" == ___uri && "verbose" == ___local)
                {
                    state = 20;
                    return;
                }
                if("" == ___uri && "name" == ___local)
                {
                    state = 22;
                    return;
                }
                break;

            case 12:
                if("" == ___uri && "domain" == ___local)
                {
                    _SimpleTypes = (SimpleTypesTypeImpl)spawnChildFromEnterAttribute(SimpleTypesTypeImpl.class, 13, ___uri, ___local);
                    return;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 9:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;

            case 21:
                if("" == ___uri && "verbose" == ___local)
                {
                    goto0();
                    return;
                }
                break;

            case 23:
                if("" == ___uri && "name" == ___local)
                {
                    goto0();
                    return;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch(state)
                {
                case 9:
                    revertToParentFromText(value);
                    return;

                case 1:
                    try
                    {
                        _DisplayName = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return;

                case 7:
                    try
                    {
                        _Factory = WhiteSpaceProcessor.collapse(value);
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 8;
                    return;

                case 4:
                    try
                    {
                        _Description = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 5;
                    return;

                case 20:
                    try
                    {
                        _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                        has_Verbose = true;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 21;
                    return;

                case 22:
                    try
                    {
                        _Name = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 23;
                    return;
                }
            }
            catch(RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch(nextState)
            {
            default:
                super.leaveChild(nextState);
                break;

            case 13:
                state = 13;
                break;

            case 11:
                state = 11;
                break;

            case 17:
                state = 17;
                break;

            case 15:
                state = 15;
                break;

            case 19:
                state = 19;
                break;
            }
        }

        private void goto12()
            throws UnreportedException
        {
            state = 12;
            int idx = context.getAttribute("", "domain");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "verbose");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "name");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "------------------------");
        }
    }

}
