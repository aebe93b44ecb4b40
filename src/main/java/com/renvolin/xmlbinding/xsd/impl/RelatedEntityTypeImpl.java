package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.RelatedEntityType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelatedEntityTypeImpl implements com.renvolin.xmlbinding.xsd.RelatedEntityType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _ContextKey = new ListImpl(new java.util.ArrayList());
    protected java.lang.String _ManagedEntityRef;

    public java.util.List getContextKey()
    {
        return _ContextKey;
    }

    public java.lang.String getManagedEntityRef()
    {
        return _ManagedEntityRef;
    }

    public void setManagedEntityRef(java.lang.String value)
    {
        _ManagedEntityRef = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return com.renvolin.xmlbinding.xsd.impl.RelatedEntityTypeImpl.PRIMARY_INTERFACE_CLASS();
    }

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return com.renvolin.xmlbinding.xsd.RelatedEntityType.class;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx_ContextKey = 0;
        int len_ContextKey = _ContextKey.size();
        context.startElement("http://www.renvolin.com/ns/modelschema", "managedEntityRef");
        context.endAttributes();
        try {
            context.text(_ManagedEntityRef);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        for (; idx_ContextKey!= len_ContextKey; idx_ContextKey += 1) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "contextKey");
            int idx_ContextKey_0 = idx_ContextKey;
            try {
                idx_ContextKey_0 += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                context.text(((java.lang.String) _ContextKey.get(idx_ContextKey)));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_ContextKey = 0;
        int len_ContextKey = _ContextKey.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx_ContextKey = 0;
        int len_ContextKey = _ContextKey.size();
    }

    public Class getPrimaryInterface()
    {
        return com.renvolin.xmlbinding.xsd.RelatedEntityType.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    // State machine: 0 -> managedEntityRef (1..3), then contextKey repeated (4..6)
    public class Unmarshaller extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "-------");
        }

        protected UnmarshallableObject owner()
        {
            return RelatedEntityTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
            case 0:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntityRef" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                }
                break;
            case 3:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKey" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 4;
                    return ;
                }
                break;
            case 6:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKey" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 4;
                    return ;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case 5:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKey" == ___local)) {
                    context.popAttributes();
                    state = 6;
                    return ;
                }
                break;
            case 6:
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            case 2:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntityRef" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case 6:
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case 6:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                case 1:
                    try {
                        _ManagedEntityRef = WhiteSpaceProcessor.collapse(value);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return ;
                case 6:
                    revertToParentFromText(value);
                    return ;
                case 4:
                    try {
                        _ContextKey.add(WhiteSpaceProcessor.collapse(value));
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 5;
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
