package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MetricType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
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

public class MetricTypeImpl implements MetricType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject{

    protected String _ConcreteType;
    protected String _LifeCycleSpecRef;
    protected String _Name;
    protected String _ConcreteID;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return MetricType.class;
    }

    public String getConcreteType() {
        return _ConcreteType;
    }

    public void setConcreteType(String value) {
        _ConcreteType = value;
    }

    public String getLifeCycleSpecRef() {
        return _LifeCycleSpecRef;
    }

    public void setLifeCycleSpecRef(String value) {
        _LifeCycleSpecRef = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public String getConcreteID() {
        return _ConcreteID;
    }

    public void setConcreteID(String value) {
        _ConcreteID = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new MetricTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_ConcreteType!= null) {
            context.startElement("http://www.renvolin.com/ns/operation", "concreteType");
            context.endAttributes();
            try {
                context.text(_ConcreteType);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ConcreteID!= null) {
            context.startElement("http://www.renvolin.com/ns/operation", "concreteID");
            context.endAttributes();
            try {
                context.text(_ConcreteID);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_LifeCycleSpecRef!= null) {
            context.startElement("http://www.renvolin.com/ns/operation", "lifeCycleSpecRef");
            context.endAttributes();
            try {
                context.text(_LifeCycleSpecRef);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(_Name));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return MetricType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return MetricTypeImpl.this;
        }

        public void enterElement(String uri, String local, Attributes atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/operation" == uri)&&("lifeCycleSpecRef" == local)) {
                        context.pushAttributes(atts);
                        state = 7;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/operation" == uri)&&("concreteID" == local)) {
                        context.pushAttributes(atts);
                        state = 3;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/operation" == uri)&&("concreteType" == local)) {
                        context.pushAttributes(atts);
                        state = 5;
                        return ;
                    }
                    revertToParentFromEnterElement(uri, local, atts);
                    return ;
                default:
                    super.enterElement(uri, local, atts);
                    break;
            }
        }

        public void leaveElement(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(uri, local);
                    return ;
                case  4 :
                    if (("http://www.renvolin.com/ns/operation" == uri)&&("concreteID" == local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/operation" == uri)&&("concreteType" == local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/operation" == uri)&&("lifeCycleSpecRef" == local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(uri, local);
        }

        public void enterAttribute(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == uri)&&("name" == local)) {
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(uri, local);
                    return ;
                default:
                    super.enterAttribute(uri, local);
                    break;
            }
        }

        public void leaveAttribute(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(uri, local);
                    return ;
                case  2 :
                    if (("" == uri)&&("name" == local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(uri, local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        try {
                            _Name = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            _ConcreteID = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  5 :
                        try {
                            _ConcreteType = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        try {
                            _LifeCycleSpecRef = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        // Back to the initial state, consuming a pending "name" attribute if there is one.
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
