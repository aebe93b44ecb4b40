package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FlowNodeSchemaListType;
import com.renvolin.xmlbinding.xsd.FlowNodeSchemaType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.SAXException;

public class FlowNodeSchemaTypeImpl implements FlowNodeSchemaType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected FlowNodeSchemaListType _PredecessorNodes;
    protected String _DisplayName;
    protected String _Description;
    protected FlowNodeSchemaListType _SuccessorNodes;
    protected String _TypeID;
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return FlowNodeSchemaType.class;
    }

    public FlowNodeSchemaListType getPredecessorNodes() {
        return _PredecessorNodes;
    }

    public void setPredecessorNodes(FlowNodeSchemaListType value) {
        _PredecessorNodes = ((FlowNodeSchemaListType) value);
    }

    public String getDisplayName() {
        return _DisplayName;
    }

    public void setDisplayName(String value) {
        _DisplayName = ((String) value);
    }

    public String getDescription() {
        return _Description;
    }

    public void setDescription(String value) {
        _Description = ((String) value);
    }

    public FlowNodeSchemaListType getSuccessorNodes() {
        return _SuccessorNodes;
    }

    public void setSuccessorNodes(FlowNodeSchemaListType value) {
        _SuccessorNodes = ((FlowNodeSchemaListType) value);
    }

    public String getTypeID() {
        return _TypeID;
    }

    public void setTypeID(String value) {
        _TypeID = ((String) value);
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
        if (((_DisplayName)!= null)) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "displayName");
            context.endAttributes();
            try {
                context.text(((String) _DisplayName));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (((_Description)!= null)) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "description");
            context.endAttributes();
            try {
                context.text(((String) _Description));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        context.startElement("http://www.renvolin.com/ns/modelschema", "typeID");
        context.endAttributes();
        try {
            context.text(((String) _TypeID));
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (((_PredecessorNodes) != null)) {
            if ((_PredecessorNodes instanceof Element)) {
                context.childAsElements(((XMLSerializable)_PredecessorNodes));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "predecessorNodes");
                context.childAsAttributes(((XMLSerializable)_PredecessorNodes));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)_PredecessorNodes));
                context.endElement();
            }
        }
        if (((_SuccessorNodes) != null)) {
            if ((_SuccessorNodes instanceof Element)) {
                context.childAsElements(((XMLSerializable)_SuccessorNodes));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "successorNodes");
                context.childAsAttributes(((XMLSerializable)_SuccessorNodes));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)_SuccessorNodes));
                context.endElement();
            }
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
        return (FlowNodeSchemaType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // Parse-state machine; names are compared by identity since the unmarshaller passes interned strings.
    public class Unmarshaller
            extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------");
        }

        protected UnmarshallableObject owner() {
            return FlowNodeSchemaTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                throws UnreportedException
        {
            switch (this.state) {
                case  6 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowNode" == ___local)) {
                        _PredecessorNodes = ((FlowNodeSchemaListTypeImpl) spawnChildFromEnterElement((FlowNodeSchemaListTypeImpl.class), 7, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowNode" == ___local)) {
                        _SuccessorNodes = ((FlowNodeSchemaListTypeImpl) spawnChildFromEnterElement((FlowNodeSchemaListTypeImpl.class), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("successorNodes" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("predecessorNodes" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  0 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("typeID" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case  7 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("predecessorNodes" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("successorNodes" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("typeID" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case  11 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException
        {
            try {
                switch (this.state) {
                    case  1 :
                        try {
                            _TypeID = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case  8 :
                        try {
                            _Description = ((String) value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 9;
                        return ;
                    case  10 :
                        try {
                            _DisplayName = ((String) value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException
        {
            switch (nextState) {
                case  7 :
                    this.state = 7;
                    return ;
                case  5 :
                    this.state = 5;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

}
