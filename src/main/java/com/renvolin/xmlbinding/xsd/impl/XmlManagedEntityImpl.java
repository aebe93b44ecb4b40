package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.XmlManagedEntity;
import com.renvolin.xmlbinding.xsd.XmlMetaClass;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XmlManagedEntityImpl
    implements XmlManagedEntity, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    protected XmlMetaClass _Type;
    protected com.sun.xml.bind.util.ListImpl _IdMap = new com.sun.xml.bind.util.ListImpl(new ArrayList());

    public XmlManagedEntityImpl()
    {
    }

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return com.renvolin.xmlbinding.xsd.XmlManagedEntity.class;
    }

    public XmlMetaClass getType()
    {
        return _Type;
    }

    public void setType(XmlMetaClass value)
    {
        _Type = value;
    }

    public List getIdMap()
    {
        return _IdMap;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        for(int len = _IdMap.size(); idx != len; idx++)
            if(_IdMap.get(idx) instanceof Element)
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)_IdMap.get(idx));
            else
                { context.startElement("", "idMap");
                int idx_ = idx;
                context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable)_IdMap.get(idx_++));
                context.endAttributes();
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)_IdMap.get(idx));
                context.endElement(); }

        if(_Type != null)
            if(_Type instanceof Element)
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)_Type);
            else
                { context.startElement("", "type");
                context.childAsAttributes((com.sun.xml.bind.serializer.XMLSerializable)_Type);
                context.endAttributes();
                context.childAsElements((com.sun.xml.bind.serializer.XMLSerializable)_Type);
                context.endElement(); }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        for(int len = _IdMap.size(); idx != len; idx++);
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        for(int len = _IdMap.size(); idx != len; idx++);
    }

    public Class getPrimaryInterface()
    {
        return com.renvolin.xmlbinding.xsd.XmlManagedEntity.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {

        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static final com.sun.msv.grammar.Grammar schemaFragment;

    static 
    {
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    }

    public class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        protected UnmarshallableObject owner()
        {
            return XmlManagedEntityImpl.this;
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "-----");
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state)
            {
            case 0:
                if("" == ___uri && "type" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 1;
                    return;
                }
                if("" == ___uri && "idMap" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 3;
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            case 1:
                if("" == ___uri && "name" == ___local)
                {
                    XmlManagedEntityImpl.this._Type = (XmlMetaClassImpl)spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.XmlMetaClassImpl.class, 2, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 3:
                if("" == ___uri && "name" == ___local)
                {
                    XmlManagedEntityImpl.this._IdMap.add((com.renvolin.xmlbinding.xsd.impl.NameValueImpl)spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.NameValueImpl.class, 4, ___uri, ___local, __atts));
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
            case 0:
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 2:
                if("" == ___uri && "type" == ___local)
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;

            case 4:
                if("" == ___uri && "idMap" == ___local)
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
            switch(state)
            {
            case 0:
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
            case 0:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            switch(state)
            {
            case 0:
                try
                {
                    revertToParentFromText(value);
                    return;
                }
                catch(RuntimeException __e)
                {
                    handleUnexpectedTextException(value, __e);
                }
                break;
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

            case 4:
                state = 4;
                return;
            }
            super.leaveChild(nextState);
        }
    }

}
