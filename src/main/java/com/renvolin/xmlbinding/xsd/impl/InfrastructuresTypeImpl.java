package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.InfrastructuresType;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InfrastructuresTypeImpl implements InfrastructuresType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Name;
    protected ListImpl _Infrastructure = new ListImpl(new ArrayList());

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        this._Name = value;
    }

    public List getInfrastructure() {
        return _Infrastructure;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new InfrastructuresTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return _getPrimaryInterfaceClass();
    }

    private static final Class _getPrimaryInterfaceClass() {
        return InfrastructuresType.class;
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = this._Infrastructure.size();

        while (true) {
            while (idx != len) {
                if (this._Infrastructure.get(idx) instanceof Element) {
                    context.childAsElements((XMLSerializable) this._Infrastructure.get(idx++));
                } else {
                    context.startElement("http://www.renvolin.com/ns/configuration", "infrastructure");
                    int idx1 = idx;
                    context.childAsAttributes((XMLSerializable) this._Infrastructure.get(idx1++));
                    context.endAttributes();
                    context.childAsElements((XMLSerializable) this._Infrastructure.get(idx++));
                    context.endElement();
                }
            }

            return;
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = this._Infrastructure.size();
        if (this._Name != null) {
            context.startAttribute("", "name");

            try {
                context.text(this._Name);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }

            context.endAttribute();
        }

    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = this._Infrastructure.size();
    }

    public Class getPrimaryInterface() {
        return InfrastructuresType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public class Unmarshaller extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        protected UnmarshallableObject owner() {
            return InfrastructuresTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    if ("http://www.renvolin.com/ns/configuration" == ___uri && "infrastructure" == ___local) {
                        this.context.pushAttributes(__atts);
                        this.goto1();
                        return;
                    }
                    break;
                case 1:
                    if ("http://www.renvolin.com/ns/configuration" == ___uri && "resource" == ___local) {
                        InfrastructuresTypeImpl.this._Infrastructure.add((InfrastructureTypeImpl) this.spawnChildFromEnterElement(InfrastructureTypeImpl.class, 2, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 3:
                    if ("http://www.renvolin.com/ns/configuration" == ___uri && "infrastructure" == ___local) {
                        this.context.pushAttributes(__atts);
                        this.goto1();
                        return;
                    }

                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }

            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 2:
                    if ("http://www.renvolin.com/ns/configuration" == ___uri && "infrastructure" == ___local) {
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

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    if ("" == ___uri && "name" == ___local) {
                        this.state = 4;
                        return;
                    }
                    break;
                case 1:
                    if ("" == ___uri && "name" == ___local) {
                        InfrastructuresTypeImpl.this._Infrastructure.add((InfrastructureTypeImpl) this.spawnChildFromEnterAttribute(InfrastructureTypeImpl.class, 2, ___uri, ___local));
                        return;
                    }

                    if ("" == ___uri && "enabled" == ___local) {
                        InfrastructuresTypeImpl.this._Infrastructure.add((InfrastructureTypeImpl) this.spawnChildFromEnterAttribute(InfrastructureTypeImpl.class, 2, ___uri, ___local));
                        return;
                    }
                    break;
                case 3:
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }

            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 3:
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case 5:
                    if ("" == ___uri && "name" == ___local) {
                        this.goto0();
                        return;
                    }
                    break;
            }

            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value) throws UnreportedException {
            try {
                switch (this.state) {
                    case 3:
                        this.revertToParentFromText(value);
                        return;
                    case 4:
                        try {
                            InfrastructuresTypeImpl.this._Name = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }

                        this.state = 5;
                        return;
                }
            } catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }

        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 2:
                    this.state = 2;
                    return;
                default:
                    super.leaveChild(nextState);
            }
        }

        private void goto1()
                throws UnreportedException {
            this.state = 1;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
            } else {
                idx = this.context.getAttribute("", "enabled");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                }
            }

        }

        private void goto0()
                throws UnreportedException {
            this.state = 0;
            int idx = this.context.getAttribute("", "name");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
            }

        }
    }
}
