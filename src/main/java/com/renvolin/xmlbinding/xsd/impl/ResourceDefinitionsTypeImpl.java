package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ResourceDefinitionsType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class ResourceDefinitionsTypeImpl implements com.renvolin.xmlbinding.xsd.ResourceDefinitionsType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _ResourceDefinition;
    private final static Grammar schemaFragment;

    public ResourceDefinitionsTypeImpl()
    {
        _ResourceDefinition = new ListImpl(new ArrayList());
    }
    private final static Class PRIMARY_INTERFACE_CLASS()
    {
        return com.renvolin.xmlbinding.xsd.ResourceDefinitionsType.class;
    }

    public List getResourceDefinition()
    {
        return _ResourceDefinition;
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
        int len1 = _ResourceDefinition.size();

        while (idx1 != len1)
        {
            if (_ResourceDefinition.get(idx1) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_ResourceDefinition.get(idx1++));
            } else
            {
                // Non-element items are wrapped in a resourceDefinition element
                context.startElement("http://www.renvolin.com/ns/configschema", "resourceDefinition");
                int attrIdx = idx1;
                context.childAsAttributes((XMLSerializable)_ResourceDefinition.get(attrIdx++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_ResourceDefinition.get(idx1++));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        _ResourceDefinition.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        _ResourceDefinition.size();
    }

    public Class getPrimaryInterface()
    {
        return com.renvolin.xmlbinding.xsd.ResourceDefinitionsType.class;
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
            return ResourceDefinitionsTypeImpl.this;
        }

        // Namespace URIs and local names arrive interned, so identity comparison is used
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 0:
                if ("http://www.renvolin.com/ns/configschema" == ___uri && "resourceDefinition" == ___local)
                {
                    context.pushAttributes(__atts);
                    startResourceDefinition();
                    return;
                }
                break;

            case 1:
                if ("http://www.renvolin.com/ns/configschema" == ___uri && "type" == ___local)
                {
                    _ResourceDefinition.add((ResourceDefinitionTypeImpl)spawnChildFromEnterElement(ResourceDefinitionTypeImpl.class, 2, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 3:
                if ("http://www.renvolin.com/ns/configschema" == ___uri && "resourceDefinition" == ___local)
                {
                    context.pushAttributes(__atts);
                    startResourceDefinition();
                    return;
                } else
                {
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                }
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 2:
                if ("http://www.renvolin.com/ns/configschema" == ___uri && "resourceDefinition" == ___local)
                {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;

            case 3:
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
            default:
                break;

            case 1:
                if ("" == ___uri && "name" == ___local)
                {
                    _ResourceDefinition.add((ResourceDefinitionTypeImpl)spawnChildFromEnterAttribute(ResourceDefinitionTypeImpl.class, 2, ___uri, ___local));
                    return;
                }
                if ("" == ___uri && "enabled" == ___local)
                {
                    _ResourceDefinition.add((ResourceDefinitionTypeImpl)spawnChildFromEnterAttribute(ResourceDefinitionTypeImpl.class, 2, ___uri, ___local));
                    return;
                }
                break;

            case 3:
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
            default:
                break;

            case 3:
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
                default:
                    break;

                case 3:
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
            default:
                break;

            case 2:
                state = 2;
                return;
            }
            super.leaveChild(nextState);
        }

        private void startResourceDefinition()
            throws UnreportedException
        {
            state = 1;
            int attIdx = context.getAttribute("", "name");
            if (attIdx >= 0)
            {
                context.consumeAttribute(attIdx);
                return;
            }
            attIdx = context.getAttribute("", "enabled");
            if (attIdx >= 0)
            {
                context.consumeAttribute(attIdx);
                return;
            } else
            {
                return;
            }
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "----");
        }
    }

}
