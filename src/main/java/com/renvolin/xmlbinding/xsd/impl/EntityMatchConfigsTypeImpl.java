package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.sun.msv.grammar.Grammar;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

public class EntityMatchConfigsTypeImpl implements EntityMatchConfigsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _EntityMatchConfig = new ListImpl(new ArrayList());
    protected boolean has_Verbose;
    protected boolean _Verbose;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return EntityMatchConfigsType.class;
    } //-- Class PRIMARY_INTERFACE_CLASS

    public List getEntityMatchConfig() {
        return this._EntityMatchConfig;
    } //-- List getEntityMatchConfig()

    public boolean isVerbose() {
        if (!has_Verbose) {
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(com.sun.xml.bind.DatatypeConverterImpl.installHook("false")));
        }
        return this._Verbose;
    } //-- boolean isVerbose()

    public void setVerbose(boolean _Verbose) {
        this._Verbose = _Verbose;
        this.has_Verbose = true;
    } //-- void setVerbose(boolean)

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new Unmarshaller(context);
    } //-- com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext)

    public Class getPrimaryInterfaceClass() {
        return EntityMatchConfigsTypeImpl.PRIMARY_INTERFACE_CLASS();
    } //-- Class getPrimaryInterfaceClass()

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = 0;
        len = this._EntityMatchConfig.size();
        int alen0 = len;
        do {
            if (alen0 == 0) {
                break;
            }
            if (this._EntityMatchConfig.get(idx) instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) this._EntityMatchConfig.get(idx++)));
            } else {
                context.startElement("", "entityMatchConfig");
                int idx0 = idx;
                context.childAsAttributes(((XMLSerializable) this._EntityMatchConfig.get(idx0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) this._EntityMatchConfig.get(idx++)));
                context.endElement();
            }
            --alen0;
        } while (true);
    } //-- void serializeElements(com.sun.xml.bind.serializer.XMLSerializer)

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = 0;
        len = this._EntityMatchConfig.size();
        if (this.has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(this._Verbose));
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    } //-- void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer)

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = 0;
        len = this._EntityMatchConfig.size();
    } //-- void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer)

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.EntityMatchConfigsType.class;
    } //-- Class getPrimaryInterface()

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    } //-- com.sun.msv.verifier.DocumentDeclaration createRawValidator()

    public class Unmarshaller extends ContentHandlerEx {

        public Unmarshaller(
                UnmarshallingContext context) {
            super(context, "-----");
        } //-- Unmarshaller(UnmarshallingContext)

        protected UnmarshallableObject owner() {
            return EntityMatchConfigsTypeImpl.this;
        } //-- UnmarshallableObject owner()

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    if ("" == ___uri && "entityMatchConfig" == ___local) {
                        this.context.pushAttributes(__atts);
                        goto3();
                        return;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                    }
                case 3:
                    if ("" == ___uri && "displayName" == ___local) {
                        _EntityMatchConfig.add(((EntityMatchConfigTypeImpl) spawnChildFromEnterElement((EntityMatchConfigTypeImpl.class), 4, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        } //-- void enterElement(String, String, org.xml.sax.Attributes)

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case 4:
                    if ("" == ___uri && "entityMatchConfig" == ___local) {
                        this.context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        } //-- void leaveElement(String, String)

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    if ("" == ___uri && "verbose" == ___local) {
                        this.state = 1;
                        return;
                    } else {
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return;
                    }
                case 3:
                    if ("" == ___uri && "guid" == ___local) {
                        _EntityMatchConfig.add(((EntityMatchConfigTypeImpl) spawnChildFromEnterAttribute((EntityMatchConfigTypeImpl.class), 4, ___uri, ___local)));
                        return;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        } //-- void enterAttribute(String, String)

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case 2:
                    if ("" == ___uri && "verbose" == ___local) {
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        } //-- void leaveAttribute(String, String)

        public void text(String value)
                throws UnreportedException {
            try {
                switch (this.state) {
                    case 0:
                        revertToParentFromText(value);
                        return;
                    case 1:
                        try {
                            _Verbose = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 2;
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        } //-- void text(String)

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 4:
                    this.state = 4;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        } //-- void leaveChild(int)
        private void goto3()
                throws UnreportedException {
            this.state = 3;
            int idx0 = this.context.getAttribute("", "guid");
            if (idx0 >= 0) {
                this.context.consumeAttribute(idx0);
                return;
            }
        } //-- void goto3()

        private void goto0 ()
                throws UnreportedException
        {
            this.state = 0;
            int idx0 = this.context.getAttribute("", "verbose");
            if (idx0 >= 0) {
                this.context.consumeAttribute(idx0);
                return;
            }
        } //-- void goto0()

    }
}
