package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPProfilesType;
import com.renvolin.xmlbinding.xsd.ResourceType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.DatatypeConverterImpl;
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

public class ResourceTypeImpl implements ResourceType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _ResourceDefinition;
    protected MIPProfilesType _MipProfiles;
    protected boolean has_SystemResource;
    protected boolean _SystemResource;
    protected boolean has_Enabled;
    protected boolean _Enabled;
    protected String _Name;
    private static final Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return ResourceType.class;
    }

    public String getResourceDefinition()
    {
        return _ResourceDefinition;
    }

    public void setResourceDefinition(String value)
    {
        _ResourceDefinition = value;
    }

    public MIPProfilesType getMipProfiles()
    {
        return _MipProfiles;
    }

    public void setMipProfiles(MIPProfilesType value)
    {
        _MipProfiles = value;
    }

    public boolean isSystemResource()
    {
        if (!has_SystemResource)
        {
            return DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(DatatypeConverterImpl.installHook("false")));
        } else
        {
            return _SystemResource;
        }
    }

    public void setSystemResource(boolean value)
    {
        _SystemResource = value;
        has_SystemResource = true;
    }

    public boolean isEnabled()
    {
        return _Enabled;
    }

    public void setEnabled(boolean value)
    {
        _Enabled = value;
        has_Enabled = true;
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
        context.startElement("http://www.renvolin.com/ns/configuration", "resourceDefinition");
        context.endAttributes();
        try
        {
            context.text(_ResourceDefinition);
        }
        catch (Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_MipProfiles instanceof Element)
        {
            context.childAsElements((XMLSerializable)_MipProfiles);
        } else
        {
            context.startElement("http://www.renvolin.com/ns/configuration", "mipProfiles");
            context.childAsAttributes((XMLSerializable)_MipProfiles);
            context.endAttributes();
            context.childAsElements((XMLSerializable)_MipProfiles);
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (has_SystemResource)
        {
            context.startAttribute("", "systemResource");
            try
            {
                context.text(DatatypeConverter.printBoolean(_SystemResource));
            }
            catch (Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        context.startAttribute("", "enabled");
        try
        {
            context.text(DatatypeConverter.printBoolean(_Enabled));
        }
        catch (Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        if (_Name != null)
        {
            context.startAttribute("", "name");
            try
            {
                context.text(_Name);
            }
            catch (Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        return ResourceType.class;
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

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "-------------");
        }

        protected UnmarshallableObject owner()
        {
            return ResourceTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state)
            {
            case 0:
                if ("http://www.renvolin.com/ns/configuration" == ___uri && "resourceDefinition" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 7;
                    return;
                }
                break;

            case 9:
                if ("http://www.renvolin.com/ns/configuration" == ___uri && "mipProfiles" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 10;
                    return;
                }
                break;

            case 10:
                if ("http://www.renvolin.com/ns/configuration" == ___uri && "mipProfile" == ___local)
                {
                    _MipProfiles = (MIPProfilesTypeImpl)spawnChildFromEnterElement(MIPProfilesTypeImpl.class, 11, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 12:
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 8:
                if ("http://www.renvolin.com/ns/configuration" == ___uri && "resourceDefinition" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 11:
                if ("http://www.renvolin.com/ns/configuration" == ___uri && "mipProfiles" == ___local)
                {
                    context.popAttributes();
                    state = 12;
                    return;
                }
                break;

            case 12:
                revertToParentFromLeaveElement(___uri, ___local);
                return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 0:
                if ("" == ___uri && "systemResource" == ___local)
                {
                    state = 3;
                    return;
                }
                if ("" == ___uri && "name" == ___local)
                {
                    state = 5;
                    return;
                }
                if ("" == ___uri && "enabled" == ___local)
                {
                    state = 1;
                    return;
                }
                break;

            case 12:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 2:
                if ("" == ___uri && "enabled" == ___local)
                {
                    goto0();
                    return;
                }
                break;

            case 4:
                if ("" == ___uri && "systemResource" == ___local)
                {
                    goto0();
                    return;
                }
                break;

            case 6:
                if ("" == ___uri && "name" == ___local)
                {
                    goto0();
                    return;
                }
                break;

            case 12:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch (state)
                {
                case 1:
                    try
                    {
                        _Enabled = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                        has_Enabled = true;
                    }
                    catch (Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return;

                case 3:
                    try
                    {
                        _SystemResource = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                        has_SystemResource = true;
                    }
                    catch (Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 4;
                    return;

                case 5:
                    try
                    {
                        _Name = WhiteSpaceProcessor.collapse(value);
                    }
                    catch (Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 6;
                    return;

                case 7:
                    try
                    {
                        _ResourceDefinition = value;
                    }
                    catch (Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 8;
                    return;

                case 12:
                    revertToParentFromText(value);
                    return;
                }
            }
            catch (RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState)
            {
            case 11:
                state = 11;
                return;
            }
            super.leaveChild(nextState);
        }

        // Returns to the start state and consumes the next pending attribute, if any.
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx;
            if ((idx = context.getAttribute("", "systemResource")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "enabled")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            if ((idx = context.getAttribute("", "name")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            } else
            {
                return;
            }
        }

    }

}
