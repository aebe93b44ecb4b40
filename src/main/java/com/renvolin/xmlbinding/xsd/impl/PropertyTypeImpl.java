package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.PropertyType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PropertyTypeImpl implements PropertyType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected boolean has_Optional;
    protected boolean _Optional;
    protected String _RelationTypeRef;
    protected String _CompositeTypeRef;
    protected String _SimpleTypeRef;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.PropertyType.class;
    }

    public boolean isOptional() {
        if (!has_Optional) {
            return DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(DatatypeConverterImpl.installHook("false")));
        } else {
            return _Optional;
        }
    }

    public void setOptional(boolean value) {
        _Optional = value;
        has_Optional = true;
    }

    public String getRelationTypeRef() {
        return _RelationTypeRef;
    }

    public void setRelationTypeRef(String value) {
        _RelationTypeRef = value;
    }

    public String getCompositeTypeRef() {
        return _CompositeTypeRef;
    }

    public void setCompositeTypeRef(String value) {
        _CompositeTypeRef = value;
    }

    public String getSimpleTypeRef() {
        return _SimpleTypeRef;
    }

    public void setSimpleTypeRef(String value) {
        _SimpleTypeRef = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        if (((_RelationTypeRef == null)&&(_CompositeTypeRef!= null))&&(_SimpleTypeRef== null)) {
            context.startElement("http://www.renvolin.com/ns/modelschema", 
                    "compositeTypeRef");
            context.endAttributes();
            try {
                context.text(_CompositeTypeRef);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        } else {
            if (((_RelationTypeRef == null)&&(_CompositeTypeRef== null))&&(_SimpleTypeRef != null)) {
                context.startElement("http://www.renvolin.com/ns/modelschema", 
                        "simpleTypeRef");
                context.endAttributes();
                try {
                    context.text(_SimpleTypeRef);
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            } else {
                if (((_RelationTypeRef != null)&&(_CompositeTypeRef == null))&&(_SimpleTypeRef == null)) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", 
                            "relationTypeRef");
                    context.endAttributes();
                    try {
                        context.text(_RelationTypeRef);
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        if (has_Optional) {
            context.startAttribute("", "optional");
            try {
                context.text(DatatypeConverter.printBoolean(_Optional));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.PropertyType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        protected UnmarshallableObject owner() {
            return PropertyTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeTypeRef" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationTypeRef" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleTypeRef" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  2 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationTypeRef" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  7 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleTypeRef" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeTypeRef" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("optional" == ___local)) {
                        state = 4;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  5 :
                    if (("" == ___uri)&&("optional" == ___local)) {
                        state = 0;
                        int idx = context.getAttribute("", "optional");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                            return ;
                        }
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case  1 :
                        try {
                            _RelationTypeRef = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    case  4 :
                        try {
                            _Optional = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Optional = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case  6 :
                        try {
                            _SimpleTypeRef = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 7;
                        return ;
                    case  8 :
                        try {
                            _CompositeTypeRef = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 9;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

}
