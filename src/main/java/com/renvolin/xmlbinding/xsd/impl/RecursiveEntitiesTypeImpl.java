package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.RecursiveEntitiesType;
import com.sun.msv.grammar.Grammar;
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

public class RecursiveEntitiesTypeImpl
    implements RecursiveEntitiesType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _ManagedEntityRef = new ListImpl(new ArrayList());

    public List getManagedEntityRef() {
        return _ManagedEntityRef;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext parent) {
        return new RecursiveEntitiesTypeImpl.Unmarshaller(parent);
    }

    public Class getPrimaryInterfaceClass() {
        return RecursiveEntitiesType.class;
    }

    public void serializeElements(XMLSerializer target)
        throws SAXException
    {
        int idx3 = 0;
        int len = _ManagedEntityRef.size();
        while (idx3!= len) {
            target.startElement("http://www.renvolin.com/ns/modelschema", "managedEntityRef");
            idx3 = idx3 + 1;
            target.endAttributes();
            try {
                target.text(((String) _ManagedEntityRef.get(idx3 -1)));
            } catch (Exception ex) {
                Util.handlePrintConversionException(this, ex, target);
            }
            target.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer target)
        throws SAXException
    {
        int idx3 = 0;
        int len = _ManagedEntityRef.size();
    }

    public void serializeAttributeBodies(XMLSerializer target)
        throws SAXException
    {
        int idx3 = 0;
        int len = _ManagedEntityRef.size();
    }

    public Class getPrimaryInterface() {
        return RecursiveEntitiesType.class;
    }

    private static final Grammar schemaFragment;
    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // States: 0 = outside an entry, 1 = inside managedEntityRef awaiting text, 2 = text read
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        protected UnmarshallableObject owner() {
            return RecursiveEntitiesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int otherwise = 0;
            box: {
                switch (state) {
                    case  0 :
                        if ((("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntityRef" == ___local))) {
                            context.pushAttributes(__atts);
                            state = 1;
                        } else {
                            revertToParentFromEnterElement(___uri, ___local, __atts);
                        }
                        break;
                    default:
                        otherwise = 1;
                        break;
                }
            }
            if (otherwise != 0) {
                super.enterElement(___uri, ___local, __atts);
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int otherwise = 0;
            box: {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        break;
                    case  2 :
                        if ((("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntityRef" == ___local))) {
                            context.popAttributes();
                            state = 0;
                        } else {
                            otherwise = 1;
                        }
                        break;
                    default:
                        otherwise = 1;
                        break;
                }
            }
            if (otherwise != 0) {
                super.leaveElement(___uri, ___local);
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int otherwise = 0;
            box: {
                switch (state) {
                    case  0 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        break;
                    default:
                        otherwise = 1;
                        break;
                }
            }
            if (otherwise != 0) {
                super.enterAttribute(___uri, ___local);
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int otherwise = 0;
            box: {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        break;
                    default:
                        otherwise = 1;
                        break;
                }
            }
            if (otherwise != 0) {
                super.leaveAttribute(___uri, ___local);
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        break;
                    case  1 :
                        try {
                            _ManagedEntityRef.add(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception ex2) {
                            handleParseConversionException(ex2);
                        }
                        state = 2;
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
