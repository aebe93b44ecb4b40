package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EdgeAttribute;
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

public class EdgeAttributeImpl implements EdgeAttribute, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Attribute;
    private final static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return EdgeAttribute.class;
    }

    public EdgeAttributeImpl()
    {
        _Attribute = new ListImpl(new ArrayList());
    }

    public List getAttribute()
    {
        return _Attribute;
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
        int len = _Attribute.size();
        do
        {
            if (idx == len)
                break;
            if (_Attribute.get(idx) instanceof Element)
            {
                context.childAsElements((XMLSerializable) _Attribute.get(idx++));
                continue;
            }
            context.startElement("http://www.depgraph.example/ns/dependencygraph", "attribute");
            int idx2 = idx;
            context.childAsAttributes((XMLSerializable) _Attribute.get(idx2++));
            context.endAttributes();
            context.childAsElements((XMLSerializable) _Attribute.get(idx++));
            context.endElement();
        } while (true);
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        int len = _Attribute.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        int len = _Attribute.size();
    }

    public Class getPrimaryInterface()
    {
        return EdgeAttribute.class;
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
            return EdgeAttributeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException
        {
            switch (state)
            {
            case 0:
                if ("http://www.depgraph.example/ns/dependencygraph" == ___uri && "attribute" == ___local)
                {
                    context.pushAttributes(__atts);
                    gotoState1();
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            default:
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state)
            {
            case 0:
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 1:
                if ("http://www.depgraph.example/ns/dependencygraph" == ___uri && "attribute" == ___local)
                {
                    _Attribute.add((VertexAttrImpl) spawnChildFromLeaveElement(VertexAttrImpl.class, 2, ___uri, ___local));
                    return;
                }
                break;

            case 2:
                if ("http://www.depgraph.example/ns/dependencygraph" == ___uri && "attribute" == ___local)
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state)
            {
            case 0:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            case 1:
                if ("" == ___uri && "key" == ___local)
                {
                    _Attribute.add((VertexAttrImpl) spawnChildFromEnterAttribute(VertexAttrImpl.class, 2, ___uri, ___local));
                    return;
                }
                if ("" == ___uri && "value" == ___local)
                {
                    _Attribute.add((VertexAttrImpl) spawnChildFromEnterAttribute(VertexAttrImpl.class, 2, ___uri, ___local));
                    return;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state)
            {
            case 0:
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
                case 0:
                    revertToParentFromText(value);
                    break;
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
            case 2:
                state = 2;
                return;
            }
            super.leaveChild(nextState);
        }

        private void gotoState1()
                throws UnreportedException
        {
            state = 1;
            int __att = context.getAttribute("", "value");
            if (__att >= 0)
            {
                context.consumeAttribute(__att);
                return;
            }
            __att = context.getAttribute("", "key");
            if (__att >= 0)
            {
                context.consumeAttribute(__att);
                return;
            }
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "---");
        }
    }

}
