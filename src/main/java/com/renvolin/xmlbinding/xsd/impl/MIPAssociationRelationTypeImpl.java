package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPAssociationRelationType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MIPAssociationRelationTypeImpl implements com.renvolin.xmlbinding.xsd.MIPAssociationRelationType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _AggregationRule;
    protected String _EntityFinder;
    protected String _ConcreteType;
    protected String _AbstractType;
    protected String _AggregateEntity;
    protected String _ConcreteID;

    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return MIPAssociationRelationType.class;
    }

    public String getAggregationRule() {
        return _AggregationRule;
    }

    public void setAggregationRule(String value) {
        _AggregationRule = value;
    }

    public String getEntityFinder() {
        return _EntityFinder;
    }

    public void setEntityFinder(String value) {
        _EntityFinder = value;
    }

    public String getConcreteType() {
        return _ConcreteType;
    }

    public void setConcreteType(String value) {
        _ConcreteType = value;
    }

    public String getAbstractType() {
        return _AbstractType;
    }

    public void setAbstractType(String value) {
        _AbstractType = value;
    }

    public String getAggregateEntity() {
        return _AggregateEntity;
    }

    public void setAggregateEntity(String value) {
        _AggregateEntity = value;
    }

    public String getConcreteID() {
        return _ConcreteID;
    }

    public void setConcreteID(String value) {
        _ConcreteID = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "abstractType");
        context.endAttributes();
        try {
            context.text(_AbstractType);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "concreteType");
        context.endAttributes();
        try {
            context.text(_ConcreteType);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_ConcreteID!= null) {
            context.startElement("", "concreteID");
            context.endAttributes();
            try {
                context.text(_ConcreteID);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        context.startElement("", "aggregationRule");
        context.endAttributes();
        try {
            context.text(_AggregationRule);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "aggregateEntity");
        context.endAttributes();
        try {
            context.text(_AggregateEntity);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_EntityFinder!= null) {
            context.startElement("", "entityFinder");
            context.endAttributes();
            try {
                context.text(_EntityFinder);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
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
        return (com.renvolin.xmlbinding.xsd.MIPAssociationRelationType.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine over the child elements; state 12 is the end of the content.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------");
        }

        protected UnmarshallableObject owner() {
            return MIPAssociationRelationTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int action0 = -1;
            switch (state) {
                case  0 :
                    if ((("" == ___uri)&&("abstractType" == ___local))) {
                        action0 = 0;
                    }
                    break;
                case  3 :
                    if ((("" == ___uri)&&("concreteType" == ___local))) {
                        action0 = 2;
                    }
                    break;
                case  6 :
                    if ((("" == ___uri)&&("aggregationRule" == ___local))) {
                        action0 = 1;
                    } else {
                        if ((("" == ___uri)&&("concreteID" == ___local))) {
                            action0 = 6;
                        }
                    }
                    break;
                case  9 :
                    if ((("" == ___uri)&&("aggregateEntity" == ___local))) {
                        action0 = 3;
                    }
                    break;
                case  12 :
                    if ((("" == ___uri)&&("entityFinder" == ___local))) {
                        action0 = 5;
                    } else {
                        action0 = 4;
                    }
                    break;
            }
            switch (action0) {
                case  0 :
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                case  5 :
                    context.pushAttributes(__atts);
                    state = 13;
                    return ;
                case  6 :
                    context.pushAttributes(__atts);
                    state = 15;
                    return ;
                case  1 :
                    context.pushAttributes(__atts);
                    state = 7;
                    return ;
                case  3 :
                    context.pushAttributes(__atts);
                    state = 10;
                    return ;
                case  4 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  2 :
                    context.pushAttributes(__atts);
                    state = 4;
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int action0 = -1;
            switch (state) {
                case  2 :
                    if ((("" == ___uri)&&("abstractType" == ___local))) {
                        action0 = 1;
                    }
                    break;
                case  5 :
                    if ((("" == ___uri)&&("concreteType" == ___local))) {
                        action0 = 3;
                    }
                    break;
                case  8 :
                    if ((("" == ___uri)&&("aggregationRule" == ___local))) {
                        action0 = 2;
                    }
                    break;
                case  11 :
                    if ((("" == ___uri)&&("aggregateEntity" == ___local))) {
                        action0 = 0;
                    }
                    break;
                case  12 :
                    action0 = 4;
                    break;
                case  14 :
                    if ((("" == ___uri)&&("entityFinder" == ___local))) {
                        action0 = 6;
                    }
                    break;
                case  16 :
                    if ((("" == ___uri)&&("concreteID" == ___local))) {
                        action0 = 5;
                    }
                    break;
            }
            switch (action0) {
                case  2 :
                    context.popAttributes();
                    state = 9;
                    return ;
                case  4 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  3 :
                    context.popAttributes();
                    state = 6;
                    return ;
                case  6 :
                    context.popAttributes();
                    state = 12;
                    return ;
                case  1 :
                    context.popAttributes();
                    state = 3;
                    return ;
                case  5 :
                    context.popAttributes();
                    state = 6;
                    return ;
                case  0 :
                    context.popAttributes();
                    state = 12;
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  12 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  12 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                int action0 = -1;
                switch (state) {
                    case  1 :
                        action0 = 4;
                        break;
                    case  4 :
                        action0 = 6;
                        break;
                    case  12 :
                        action0 = 1;
                        break;
                    case  13 :
                        action0 = 2;
                        break;
                    case  15 :
                        action0 = 3;
                        break;
                    case  7 :
                        action0 = 7;
                        break;
                    case  10 :
                        action0 = 5;
                        break;
                }
                switch (action0) {
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                    case  6 :
                        try {
                            _ConcreteType = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case  4 :
                        try {
                            _AbstractType = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            _ConcreteID = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 16;
                        return ;
                    case  5 :
                        try {
                            _AggregateEntity = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                    case  2 :
                        try {
                            _EntityFinder = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 14;
                        return ;
                    case  7 :
                        try {
                            _AggregationRule = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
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

    }

}
