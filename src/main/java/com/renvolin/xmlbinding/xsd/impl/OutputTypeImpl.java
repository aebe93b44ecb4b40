package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OutputTypeImpl implements com.renvolin.xmlbinding.xsd.OutputType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected boolean has_ConvertTimeFormat;
    protected boolean _ConvertTimeFormat;
    protected String _Type;
    protected String _Arguments;
    private static final Grammar schemaFragment;

    static {
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    }

    public OutputTypeImpl() {
        super();
        this.has_ConvertTimeFormat = false;
        this._ConvertTimeFormat = false;
        
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.OutputType.class;
    }

    public boolean isConvertTimeFormat() {
        return this._ConvertTimeFormat;
    }

    public void setConvertTimeFormat(boolean value) {
        this._ConvertTimeFormat = value;
        this.has_ConvertTimeFormat = true;
    }

    public String getType() {
        return this._Type;
    }

    public void setType(String value) {
        this._Type = value;
    }

    public String getArguments() {
        return this._Arguments;
    }

    public void setArguments(String value) {
        this._Arguments = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new OutputTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (this._Type!= null) {
            context.startAttribute("", "type");
            try {
                context.text(this._Type);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this.has_ConvertTimeFormat) {
            context.startAttribute("", "convertTimeFormat");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(this._ConvertTimeFormat));
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this._Arguments!= null) {
            context.startAttribute("", "arguments");
            try {
                context.text(this._Arguments);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.OutputType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills the attributes from SAX events.
    public class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return ((UnmarshallableObject) OutputTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0:
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0:
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0:
                    if ("" == ___uri) if ("arguments" == ___local) {
                        this.state = 5;
                        return ;
                    }
                    if ("" == ___uri) if ("convertTimeFormat" == ___local) {
                        this.state = 3;
                        return ;
                    }
                    if ("" == ___uri) if ("type" == ___local) {
                        this.state = 1;
                        return ;
                    }
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  2:
                    if ("" == ___uri) if ("type" == ___local) {
                        this.goto0();
                        return ;
                    }
                    break;
                case  6:
                    if ("" == ___uri) if ("arguments" == ___local) {
                        this.goto0();
                        return ;
                    }
                    break;
                case  4:
                    if ("" == ___uri) if ("convertTimeFormat" == ___local) {
                        this.goto0();
                        return ;
                    }
                    break;
                case  0:
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (this.state) {
                    case  1:
                        try {
                            OutputTypeImpl.this._Type = value;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 2;
                        break;
                    case  3:
                        try {
                            OutputTypeImpl.this._ConvertTimeFormat = (javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
                            OutputTypeImpl.this.has_ConvertTimeFormat = true;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 4;
                        return ;
                    case  5:
                        try {
                            OutputTypeImpl.this._Arguments = value;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 6;
                        return ;
                    case  0:
                        this.revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

        private void goto0()
            throws UnreportedException
        {
            this.state = 0;
            {
                int idx = this.context.getAttribute("", "type");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = this.context.getAttribute("", "convertTimeFormat");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
            }
            {
                int idx = this.context.getAttribute("", "arguments");
                if (idx >= 0) {
                    this.context.consumeAttribute(idx);
                    return ;
                }
            }
        }

    }

}
