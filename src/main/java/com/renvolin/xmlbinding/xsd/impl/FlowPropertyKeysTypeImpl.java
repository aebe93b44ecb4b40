package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FlowPropertyKeysType;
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
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlowPropertyKeysTypeImpl implements FlowPropertyKeysType, UnmarshallableObject, XMLSerializable, ValidatableObject {


    public class Unmarshaller
            extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return FlowPropertyKeysTypeImpl.this;
        }

        public void enterElement(String uri, String local, Attributes atts)
                throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("propertyKey" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        context.pushAttributes(atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    break;
                case  2 :
                    break;
                case  3 :
                    if (("propertyKey" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        context.pushAttributes(atts);
                        state = 1;
                        return ;
                    } else {
                        revertToParentFromEnterElement(uri, local, atts);
                        return ;
                    }
                case  5 :
                    break;
            }
            super.enterElement(uri, local, atts);
        }

        public void leaveElement(String uri, String local)
                throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("propertyKey" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(uri, local);
                    return ;
            }
            super.leaveElement(uri, local);
        }

        public void enterAttribute(String uri, String local)
                throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(uri, local);
                    return ;
                default:
                    super.enterAttribute(uri, local);
                    return ;
            }
        }

        public void leaveAttribute(String uri, String local)
                throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(uri, local);
                    return ;
                default:
                    super.leaveAttribute(uri, local);
                    return ;
            }
        }

        public void text(String value)
                throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        try {
                            _PropertyKey.add(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }


    }


    protected ListImpl _PropertyKey = new ListImpl(new ArrayList());
    private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    private static Class PRIMARY_INTERFACE_CLASS() {
        return FlowPropertyKeysType.class;
    }

    public List getPropertyKey() {
        return _PropertyKey;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.FlowPropertyKeysTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException
    {
        {
            int idx_5 = 0;
            int len_5 = _PropertyKey.size();
            while (idx_5 != len_5) {
                context.startElement("http://www.renvolin.com/ns/modelschema", "propertyKey");
                {
                    int idx_6 = idx_5;
                    try {
                        idx_6 += 1;
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                }
                context.endAttributes();
                try {
                    context.text(((String) _PropertyKey.get(idx_5++)));
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        int len = _PropertyKey.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        int len = _PropertyKey.size();
    }

    public Class getPrimaryInterface() {
        return (FlowPropertyKeysType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

}
