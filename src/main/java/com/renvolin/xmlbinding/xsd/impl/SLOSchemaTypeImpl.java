package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.SLOAbstractTypesType;
import com.renvolin.xmlbinding.xsd.SLOManagedEntitiesType;
import com.renvolin.xmlbinding.xsd.SLOSchemaType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SLOSchemaTypeImpl
    implements SLOSchemaType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected SLOAbstractTypesType _ExclusiveTypes;
    protected SLOManagedEntitiesType _ManagedEntities;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return SLOSchemaType.class;
    }
    private static final com.sun.msv.grammar.Grammar schemaFragment;

    public boolean isVerbose() {
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        this._Verbose = value;
        this.has_Verbose = true;
    }

    public SLOAbstractTypesType getExclusiveTypes() {
        return _ExclusiveTypes;
    }

    public void setExclusiveTypes(SLOAbstractTypesType value) {
        _ExclusiveTypes = value;
    }

    public SLOManagedEntitiesType getManagedEntities() {
        return _ManagedEntities;
    }

    public void setManagedEntities(SLOManagedEntitiesType value) {
        _ManagedEntities = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (this._ManagedEntities!= null) {
            if (this._ManagedEntities instanceof Element) {
                context.childAsElements(((XMLSerializable) this._ManagedEntities));
            } else {
                context.startElement("http://www.renvolin.com/ns/sloschema", "managedEntities");
                context.childAsAttributes(((XMLSerializable) this._ManagedEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) this._ManagedEntities));
                context.endElement();
            }
        }
        if (this._ExclusiveTypes!= null) {
            if (this._ExclusiveTypes instanceof Element) {
                context.childAsElements(((XMLSerializable) this._ExclusiveTypes));
            } else {
                context.startElement("http://www.renvolin.com/ns/sloschema", "exclusiveTypes");
                context.childAsAttributes(((XMLSerializable) this._ExclusiveTypes));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) this._ExclusiveTypes));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (this.has_Verbose) {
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
        return (SLOSchemaType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    }

    // State machine that reads the verbose attribute and the managedEntities/exclusiveTypes children.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return (SLOSchemaTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("managedEntities" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 5;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("exclusiveTypes" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 1;
                        return ;
                    }
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  1 :
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("abstractType" == ___local)) {
                        _ExclusiveTypes = ((SLOAbstractTypesTypeImpl) spawnChildFromEnterElement((SLOAbstractTypesTypeImpl.class), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("managedEntity" == ___local)) {
                        _ManagedEntities = ((SLOManagedEntitiesTypeImpl) spawnChildFromEnterElement((SLOManagedEntitiesTypeImpl.class), 6, ___uri, ___local, __atts));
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
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("exclusiveTypes" == ___local)) {
                        context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("managedEntities" == ___local)) {
                        context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("exclusiveTypes" == ___local)) {
                        _ExclusiveTypes = ((SLOAbstractTypesTypeImpl) spawnChildFromLeaveElement((SLOAbstractTypesTypeImpl.class), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("managedEntities" == ___local)) {
                        _ManagedEntities = ((SLOManagedEntitiesTypeImpl) spawnChildFromLeaveElement((SLOManagedEntitiesTypeImpl.class), 6, ___uri, ___local));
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
                        this.state = 3;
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
                case  0 :
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  4 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (this.state) {
                    case  3 :
                        try {
                            _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 4;
                        return ;
                    case  0 :
                        this.revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    this.state = 2;
                    return ;
                case  6 :
                    this.state = 6;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
            throws UnreportedException
        {
            this.state = 0;
            int idx = context.getAttribute("", "verbose");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
