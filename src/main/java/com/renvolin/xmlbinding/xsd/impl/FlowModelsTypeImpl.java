package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FlowModelsType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlowModelsTypeImpl implements FlowModelsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _FlowModel;
    private static final Grammar schemaFragment;

    public FlowModelsTypeImpl() {
        this._FlowModel = new ListImpl(new ArrayList());
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return FlowModelsType.class;
    }

    public List getFlowModel() {
        return this._FlowModel;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new FlowModelsTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context) throws SAXException {
        byte idx = 0;
        int idx2 = this._FlowModel.size();
        int idx1 = idx;

        while(idx1 != idx2) {
            if(!(this._FlowModel.get(idx1) instanceof Element)) {
                context.startElement("http://www.renvolin.com/ns/model", "flowModel");
                int idx3 = idx1;
                context.childAsAttributes((XMLSerializable)this._FlowModel.get(idx3++));
                context.endAttributes();
                int idx4 = idx1;
                ++idx4;
                context.childAsElements((XMLSerializable)this._FlowModel.get(idx1));
                context.endElement();
                idx1 = idx4;
            } else {
                context.childAsElements((XMLSerializable)this._FlowModel.get(idx1));
                ++idx1;
            }
        }

    }

    public void serializeAttributes(XMLSerializer context) throws SAXException {
        byte idx = 0;
        this._FlowModel.size();
        byte idx1 = idx;
    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        byte idx = 0;
        this._FlowModel.size();
        byte idx1 = idx;
    }

    public Class getPrimaryInterface() {
        return FlowModelsType.class;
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
            return FlowModelsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts) throws UnreportedException {
            switch(this.state) {
                case 0:
                    if(("http://www.renvolin.com/ns/model" == ___uri) && ("flowModel" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this.goto1();
                        return;
                    }
                    break;
                case 1:
                    if(("http://www.renvolin.com/ns/model" == ___uri) && ("exportedEntities" == ___local)) {
                        FlowModelsTypeImpl.this._FlowModel.add((FlowModelTypeImpl) this.spawnChildFromEnterElement(FlowModelTypeImpl.class, 2, ___uri, ___local, __atts));
                        return;
                    }

                    if(("http://www.renvolin.com/ns/model" == ___uri) && ("factory" == ___local)) {
                        FlowModelsTypeImpl.this._FlowModel.add((FlowModelTypeImpl) this.spawnChildFromEnterElement(FlowModelTypeImpl.class, 2, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 3:
                    if(("http://www.renvolin.com/ns/model" == ___uri) && ("flowModel" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this.goto1();
                        return;
                    }

                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }

            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local) throws UnreportedException {
            switch(this.state) {
                case 1:
                    if(("http://www.renvolin.com/ns/model" == ___uri) && ("flowModel" == ___local)) {
                        FlowModelsTypeImpl.this._FlowModel.add((FlowModelTypeImpl) this.spawnChildFromLeaveElement(FlowModelTypeImpl.class, 2, ___uri, ___local));
                        return;
                    }
                    break;
                case 2:
                    if(("http://www.renvolin.com/ns/model" == ___uri) && ("flowModel" == ___local)) {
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
                case 1:
                    if(("" == ___uri) && ("name" == ___local)) {
                        FlowModelsTypeImpl.this._FlowModel.add((FlowModelTypeImpl) this.spawnChildFromEnterAttribute(FlowModelTypeImpl.class, 2, ___uri, ___local));
                        return;
                    }
                    break;
                case 3:
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }

            super.enterAttribute(___uri, ___local);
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
                    case 3:
                        this.revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }

        }

        public void leaveChild(int nextState) throws UnreportedException {
            switch(nextState) {
                case 2:
                    this.state = 2;
                    return;
                default:
                    super.leaveChild(nextState);
            }
        }

        private void goto1() throws UnreportedException {
            this.state = 1;
            int idx = this.context.getAttribute("", "name");
            if(idx >= 0) {
                this.context.consumeAttribute(idx);
            }
        }
    }
}
