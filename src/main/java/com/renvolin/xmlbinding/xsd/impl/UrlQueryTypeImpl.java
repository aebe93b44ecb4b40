package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.UrlQueryType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <code>com.renvolin.xmlbinding.xsd.UrlQueryType</code>.
 */
public class UrlQueryTypeImpl implements UrlQueryType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _UrlKey;

    public String getUrlKey() {
        return _UrlKey;
    }

    public void setUrlKey(String value) {
        _UrlKey = value;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return UrlQueryTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int ___context_state___ = state;
            switch (___context_state___) {
              case 0:
                if (("http://www.renvolin.com/ns/rule" == ___uri)&&("urlKey" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 1;
                } else {
                    super.enterElement(___uri, ___local, __atts);
                }
                break;
              case 3:
                revertToParentFromEnterElement(___uri, ___local, __atts);
                break;
              default:
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___context_state___ = state;
            switch (___context_state___) {
              case 2:
                if (("http://www.renvolin.com/ns/rule" == ___uri)&&("urlKey" == ___local)) {
                    context.popAttributes();
                    state = 3;
                } else {
                    super.leaveElement(___uri, ___local);
                }
                break;
              case 3:
                revertToParentFromLeaveElement(___uri, ___local);
                break;
              default:
                super.leaveElement(___uri, ___local);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___context_state___ = state;
            switch (___context_state___) {
              case 3:
                revertToParentFromEnterAttribute(___uri, ___local);
                break;
              default:
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___context_state___ = state;
            switch (___context_state___) {
              case 3:
                revertToParentFromLeaveAttribute(___uri, ___local);
                break;
              default:
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                int ___context_state___ = state;
                String ___tmp_v;
                switch (___context_state___) {
                  case 3:
                    revertToParentFromText(value);
                    break;
                  case 1:
                    try {
                        ___tmp_v = value;
                        _UrlKey = ___tmp_v;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new UrlQueryTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return UrlQueryType.class;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/rule", "urlKey");
        context.endAttributes();
        try {
            context.text(_UrlKey);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (UrlQueryType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

}
