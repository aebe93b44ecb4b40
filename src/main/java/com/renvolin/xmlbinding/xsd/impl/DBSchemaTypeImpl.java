package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.DBDefinitionsType;
import com.renvolin.xmlbinding.xsd.DBSchemaType;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DBSchemaTypeImpl implements DBSchemaType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected DBDefinitionsType _DbDefinitions;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.DBSchemaType.class;
    }

    public boolean isVerbose() {
        return this._Verbose;
    }

    public void setVerbose(boolean value) {
        this._Verbose = value;
        has_Verbose = true;
    }

    public DBDefinitionsType getDbDefinitions() {
        return this._DbDefinitions;
    }

    public void setDbDefinitions(DBDefinitionsType value) {
        this._DbDefinitions = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new DBSchemaTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return DBSchemaTypeImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (this._DbDefinitions!= null) {
            if (this._DbDefinitions instanceof Element) {
                context.childAsElements(((XMLSerializable) this._DbDefinitions));
            } else {
                context.startElement("http://www.renvolin.com/ns/dbschema", "dbDefinitions");
                context.childAsAttributes(((XMLSerializable) this._DbDefinitions));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) this._DbDefinitions));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(DatatypeConverter.printBoolean(this._Verbose));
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

    public Class getPrimaryInterface() {
        return DBSchemaType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected UnmarshallableObject owner() {
            return DBSchemaTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/dbschema" == ___uri)&&("dbDefinitions" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 3;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  3 :
                    if (("http://www.renvolin.com/ns/dbschema" == ___uri)&&("dbDefinition" == ___local)) {
                        DBSchemaTypeImpl.this._DbDefinitions = ((DBDefinitionsTypeImpl) spawnChildFromEnterElement(DBDefinitionsTypeImpl.class, 4, ___uri, ___local, __atts));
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
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  4 :
                    if (("http://www.renvolin.com/ns/dbschema" == ___uri)&&("dbDefinitions" == ___local)) {
                        context.popAttributes();
                        DBSchemaTypeImpl.Unmarshaller.this.goto0();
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
                case  0 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        this.state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        DBSchemaTypeImpl.Unmarshaller.this.goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (this.state) {
                    case  0 :
                        revertToParentFromText($value);
                        return ;
                    case  1 :
                        try {
                            DBSchemaTypeImpl.this._Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                            DBSchemaTypeImpl.this.has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 2;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  4 :
                    this.state = 4;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        // Back to the initial state; a pending "verbose" attribute is consumed.
        private void goto0()
            throws UnreportedException
        {
            this.state = 0;
            int attIdx = context.getAttribute("", "verbose");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
            }
        }

    }

}
