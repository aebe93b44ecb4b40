package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ContextKeyDefsType;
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

public class ContextKeyDefsTypeImpl implements ContextKeyDefsType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Key;
    private static final Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS()
    {
        return ContextKeyDefsType.class;
    }

    public List getKey()
    {
        return _Key;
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
        int idx = 0;
        int len = _Key.size();
        do
        {
            if(idx == len)
                break;
            if(_Key.get(idx) instanceof Element)
                context.childAsElements((XMLSerializable)_Key.get(idx++));
            else
            {
                context.startElement("http://www.renvolin.com/ns/modelschema", "key");
                int idx_0 = idx;
                context.childAsAttributes((XMLSerializable)_Key.get(idx_0++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Key.get(idx++));
                context.endElement();
            }
        } while(true);
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _Key.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _Key.size();
    }

    public Class getPrimaryInterface()
    {
        return ContextKeyDefsType.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    static 
    {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public ContextKeyDefsTypeImpl()
    {
        _Key = new ListImpl(new ArrayList());
    }

    // State machine that reads a sequence of <key> elements into _Key.
    public class Unmarshaller extends ContentHandlerEx
    {

        protected UnmarshallableObject owner()
        {
            return ContextKeyDefsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state)
            {
            default:
                break;

            case 0:
                if("http://www.renvolin.com/ns/modelschema" == ___uri && "key" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto1();
                    return;
                }
                break;

            case 1:
                if("http://www.renvolin.com/ns/modelschema" == ___uri && "displayName" == ___local)
                {
                    _Key.add((ContextKeyDefTypeImpl)spawnChildFromEnterElement(ContextKeyDefTypeImpl.class, 2, ___uri, ___local, __atts));
                    return;
                }
                if("http://www.renvolin.com/ns/modelschema" == ___uri && "entityType" == ___local)
                {
                    _Key.add((ContextKeyDefTypeImpl)spawnChildFromEnterElement(ContextKeyDefTypeImpl.class, 2, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 3:
                if("http://www.renvolin.com/ns/modelschema" == ___uri && "key" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto1();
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
            switch(state)
            {
            default:
                break;

            case 2:
                if("http://www.renvolin.com/ns/modelschema" == ___uri && "key" == ___local)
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
            switch(state)
            {
            default:
                break;

            case 1:
                if("" == ___uri && "name" == ___local)
                {
                    _Key.add((ContextKeyDefTypeImpl)spawnChildFromEnterAttribute(ContextKeyDefTypeImpl.class, 2, ___uri, ___local));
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
            switch(state)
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
                switch(state)
                {
                default:
                    break;

                case 3:
                    revertToParentFromText(value);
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
            case 2:
                state = 2;
                return;
            }
            super.leaveChild(nextState);
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx = context.getAttribute("", "name");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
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
