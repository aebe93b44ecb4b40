package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FlowNodeSchemaListType;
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

public class FlowNodeSchemaListTypeImpl implements FlowNodeSchemaListType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _FlowNode;
    private static final Grammar schemaFragment;

    public FlowNodeSchemaListTypeImpl() {
        this._FlowNode = new ListImpl(new ArrayList());
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return FlowNodeSchemaListType.class;
    }

    public List getFlowNode() {
        return this._FlowNode;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new FlowNodeSchemaListTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context) throws SAXException {
        byte idx = 0;
        int idx2 = this._FlowNode.size();
        int idx1 = idx;

        while(idx1 != idx2) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "flowNode");
            int idx3 = idx1;

            try {
                ++idx3;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }

            context.endAttributes();

            try {
                context.text((String)this._FlowNode.get(idx1));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }

            idx1 = idx3;
            context.endElement();
        }

    }

    public void serializeAttributes(XMLSerializer context) throws SAXException {
        byte idx = 0;
        this._FlowNode.size();
        byte idx1 = idx;
    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        byte idx = 0;
        this._FlowNode.size();
        byte idx1 = idx;
    }

    public Class getPrimaryInterface() {
        return FlowNodeSchemaListType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        Grammar g = SchemaDeserializer.deserialize("");
        schemaFragment = g;
    }

    public class Unmarshaller extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return FlowNodeSchemaListTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts) throws UnreportedException {
            switch(this.state) {
                case 0:
                    if(("http://www.renvolin.com/ns/modelschema" == ___uri) && ("flowNode" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this.state = 1;
                        return;
                    }
                    break;
                case 3:
                    if(("http://www.renvolin.com/ns/modelschema" == ___uri) && ("flowNode" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this.state = 1;
                        return;
                    }

                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }

            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local) throws UnreportedException {
            switch(this.state) {
                case 2:
                    if(("http://www.renvolin.com/ns/modelschema" == ___uri) && ("flowNode" == ___local)) {
                        this.context.popAttributes();
                        this.state = 3;
                        return;
                    }
                    break;
                case 3:
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }

            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local) throws UnreportedException {
            switch(this.state) {
                case 3:
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
            }
        }

        public void leaveAttribute(String ___uri, String ___local) throws UnreportedException {
            switch(this.state) {
                case 3:
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
            }
        }

        public void text(String value) throws UnreportedException {
            try {
                switch(this.state) {
                    case 1:
                        try {
                            FlowNodeSchemaListTypeImpl.this._FlowNode.add(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }

                        this.state = 2;
                        return;
                    case 3:
                        this.revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }

        }
    }
}
