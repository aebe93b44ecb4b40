package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPContainsRelationType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MIPContainsRelationTypeImpl implements MIPContainsRelationType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _AggregationRule;
    protected String _EntityFinder;
    protected String _ConcreteType;
    protected String _AbstractType;
    protected String _AggregateEntity;
    protected String _ConcreteID;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return MIPContainsRelationType.class;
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

    public void serializeElements(XMLSerializer context) throws SAXException {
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
        if (_ConcreteID != null) {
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
        if (_EntityFinder != null) {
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

    public void serializeAttributes(XMLSerializer context) throws SAXException {
        /* none */
    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        /* none */
    }

    public Class getPrimaryInterface() {
        return MIPContainsRelationType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine over the child elements, in schema order.
    public class Unmarshaller extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------");
        }

        protected UnmarshallableObject owner() {
            return MIPContainsRelationTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts) throws UnreportedException {
            switch (state) {
                case 0:
                    if (("" == ___uri) && ("abstractType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case 3:
                    if (("" == ___uri) && ("concreteType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case 6:
                    if (("" == ___uri) && ("aggregationRule" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    if (("" == ___uri) && ("concreteID" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case 11:
                    if (("" == ___uri) && ("aggregateEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return ;
                    }
                    break;
                case 14:
                    if (("" == ___uri) && ("entityFinder" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local) throws UnreportedException {
            switch (state) {
                case 2:
                    if (("" == ___uri) && ("abstractType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 5:
                    if (("" == ___uri) && ("concreteType" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case 8:
                    if (("" == ___uri) && ("concreteID" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case 10:
                    if (("" == ___uri) && ("aggregationRule" == ___local)) {
                        context.popAttributes();
                        state = 11;
                        return ;
                    }
                    break;
                case 13:
                    if (("" == ___uri) && ("aggregateEntity" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case 14:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case 16:
                    if (("" == ___uri) && ("entityFinder" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local) throws UnreportedException {
            switch (state) {
                case 14:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local) throws UnreportedException {
            switch (state) {
                case 14:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String $value) throws UnreportedException {
            try {
                switch (state) {
                    case 1:
                        {
                            try {
                                MIPContainsRelationTypeImpl.this._AbstractType= WhiteSpaceProcessor.collapse($value);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                            return ;
                        }
                    case 4:
                        {
                            try {
                                MIPContainsRelationTypeImpl.this._ConcreteType= WhiteSpaceProcessor.collapse($value);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 5;
                            return ;
                        }
                    case 7:
                        {
                            try {
                                MIPContainsRelationTypeImpl.this._ConcreteID= WhiteSpaceProcessor.collapse($value);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 8;
                            return ;
                        }
                    case 9:
                        {
                            try {
                                MIPContainsRelationTypeImpl.this._AggregationRule= WhiteSpaceProcessor.collapse($value);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 10;
                            return ;
                        }
                    case 12:
                        {
                            try {
                                MIPContainsRelationTypeImpl.this._AggregateEntity= WhiteSpaceProcessor.collapse($value);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 13;
                            return ;
                        }
                    case 14:
                        revertToParentFromText($value);
                        break;
                    case 15:
                        {
                            try {
                                MIPContainsRelationTypeImpl.this._EntityFinder= WhiteSpaceProcessor.collapse($value);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 16;
                            return ;
                        }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

    }

}
