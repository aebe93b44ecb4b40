package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FiltersType;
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

public class FiltersTypeImpl
    implements FiltersType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Filter;
    private static final Grammar schemaFragment;

    public FiltersTypeImpl()
    {
        super();
        _Filter = new ListImpl(new ArrayList());
    }

    public List getFilter()
    {
        return _Filter;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return (new Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass()
    {
        return (com.renvolin.xmlbinding.xsd.FiltersType.class);
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        for(int len = _Filter.size(); idx != len; idx++)
            if(_Filter.get(idx) instanceof Element)
                context.childAsElements((XMLSerializable)_Filter.get(idx));
            else
            {
                context.startElement("http://www.vendor.example/ns/export", "filter");
                int idx2 = idx;
                context.childAsAttributes((XMLSerializable)_Filter.get(idx2++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Filter.get(idx));
                context.endElement();
            }

    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        for(int len = _Filter.size(); idx != len; idx++);
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        for(int len = _Filter.size(); idx != len; idx++);
    }

    public Class getPrimaryInterface()
    {
        return (com.renvolin.xmlbinding.xsd.FiltersType.class);
    }

    public DocumentDeclaration createRawValidator()
    {
        return (new REDocumentDeclaration(schemaFragment));
    }

    static 
    {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

	public class Unmarshaller extends ContentHandlerEx
    {

        protected UnmarshallableObject owner()
        {
            return (FiltersTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state)
            {
            case 0: // '\0'
                if("http://www.vendor.example/ns/export" == ___uri && "filter" == ___local)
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
            case 0: // '\0'
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 2: // '\002'
                if("http://www.vendor.example/ns/export" == ___uri && "filter" == ___local)
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;

            case 1: // '\001'
                if("http://www.vendor.example/ns/export" == ___uri && "filter" == ___local)
                {
                    _Filter.add((FilterImpl)spawnChildFromLeaveElement(com.renvolin.xmlbinding.xsd.impl.FilterImpl.class, 2, ___uri, ___local));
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
            case 0: // '\0'
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            case 1: // '\001'
                if("" == ___uri && "values" == ___local)
                {
                    _Filter.add((FilterImpl)spawnChildFromEnterAttribute(com.renvolin.xmlbinding.xsd.impl.FilterImpl.class, 2, ___uri, ___local));
                    return;
                }
                if("" == ___uri && "key" == ___local)
                {
                    _Filter.add((FilterImpl)spawnChildFromEnterAttribute(com.renvolin.xmlbinding.xsd.impl.FilterImpl.class, 2, ___uri, ___local));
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
            case 0: // '\0'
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
                case 0: // '\0'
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
            case 2: // '\002'
                state = 2;
                return;
            }
            super.leaveChild(nextState);
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            if((idx = context.getAttribute("", "values")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            if((idx = context.getAttribute("", "key")) >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            else
            {
                return;
            }
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "---");
        }
    }

}
