package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ContextKeysMaskType;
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

public class ContextKeysMaskTypeImpl implements ContextKeysMaskType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _ContextKey;
    private static final Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return ContextKeysMaskType.class;
    }

    public ContextKeysMaskTypeImpl()
    {
        _ContextKey = new ListImpl(new ArrayList());
    }

    public List getContextKey()
    {
        return _ContextKey;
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
        int len = _ContextKey.size();
        do
        {
            if(idx == len)
            {
                break;
            }
            if(_ContextKey.get(idx) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_ContextKey.get(idx++));
            } else
            {
                // Wrap the item in a contextKey element: its attributes first, then its content
                context.startElement("http://www.renvolin.com/ns/modelschema", "contextKey");
                int idx2 = idx;
                context.childAsAttributes((XMLSerializable)_ContextKey.get(idx2++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_ContextKey.get(idx++));
                context.endElement();
            }
        } while(true);
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _ContextKey.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        _ContextKey.size();
    }

    public Class getPrimaryInterface()
    {
        return ContextKeysMaskType.class;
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
            super(context, "----");
        }

        protected UnmarshallableObject owner()
        {
            return ContextKeysMaskTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state)
            {
            case 3:
                do
                {
                    if(___uri != "http://www.renvolin.com/ns/modelschema" || ___local != "contextKey")
                    {
                        break;
                    }
                    context.pushAttributes(__atts);
                    goto1();
                    return;
                } while(false);
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            case 0:
                do
                {
                    if(___uri != "http://www.renvolin.com/ns/modelschema" || ___local != "contextKey")
                    {
                        break;
                    }
                    context.pushAttributes(__atts);
                    goto1();
                    return;
                } while(false);
                // fall through

            default:
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 3:
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 2:
                do
                {
                    if(___uri != "http://www.renvolin.com/ns/modelschema" || ___local != "contextKey")
                    {
                        break;
                    }
                    context.popAttributes();
                    state = 3;
                    return;
                } while(false);
                // fall through

            default:
                super.leaveElement(___uri, ___local);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 3:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            case 1:
                do
                {
                    if(___uri != "" || ___local != "optional")
                    {
                        break;
                    }
                    _ContextKey.add((ContextKeyRefTypeImpl)spawnChildFromEnterAttribute(com.renvolin.xmlbinding.xsd.impl.ContextKeyRefTypeImpl.class, 2, ___uri, ___local));
                    return;
                } while(false);
                do
                {
                    if(___uri != "" || ___local != "defaultValue")
                    {
                        break;
                    }
                    _ContextKey.add((ContextKeyRefTypeImpl)spawnChildFromEnterAttribute(com.renvolin.xmlbinding.xsd.impl.ContextKeyRefTypeImpl.class, 2, ___uri, ___local));
                    return;
                } while(false);
                // fall through

            default:
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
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
                case 3:
                    revertToParentFromText(value);
                    return;

                case 1:
                    _ContextKey.add((ContextKeyRefTypeImpl)spawnChildFromText(com.renvolin.xmlbinding.xsd.impl.ContextKeyRefTypeImpl.class, 2, value));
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

        // Enters state 1 and consumes the first pending attribute that belongs to the contextKey child
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            if((idx = context.getAttribute("", "defaultValue")) >= 0)
            {
                context.consumeAttribute(idx);
            } else
            if((idx = context.getAttribute("", "optional")) >= 0)
            {
                context.consumeAttribute(idx);
            }
        }
    }

}
