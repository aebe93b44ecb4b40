package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ExportedEntitiesType;
import com.renvolin.xmlbinding.xsd.FlowModelType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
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

public class FlowModelTypeImpl
    implements FlowModelType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected java.lang.String _Factory;
    protected ExportedEntitiesType _ExportedEntities;
    protected String _Name;
    private final static Grammar schemaFragment;

    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return FlowModelType.class;
    }

    public java.lang.String getFactory() {
        return _Factory;
    }

    public void setFactory(java.lang.String value) {
        _Factory = value;
    }

    public ExportedEntitiesType getExportedEntities() {
        return _ExportedEntities;
    }

    public void setExportedEntities(ExportedEntitiesType value) {
        _ExportedEntities = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.FlowModelTypeImpl.Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Factory!= null) {
            context.startElement("http://www.vendor.example/ns/model", "factory");
            context.endAttributes();
            try {
                context.text(_Factory);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ExportedEntities!= null) {
            if (_ExportedEntities instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _ExportedEntities));
            } else {
                context.startElement("http://www.vendor.example/ns/model", "exportedEntities");
                context.childAsAttributes(((XMLSerializable) _ExportedEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ExportedEntities));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(_Name));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public String ____jaxb____getId() {
        return _Name;
    }

    public java.lang.Class getPrimaryInterface() {
        return FlowModelType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return FlowModelTypeImpl.this;
        }

        public void enterElement(String __uri, String __local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if (("http://www.vendor.example/ns/model" == __uri)&&("exportedEntities" == __local)) {
                        super.context.pushAttributes(__atts);
                        super.state = 5;
                        return ;
                    }
                    if (("http://www.vendor.example/ns/model" == __uri)&&("factory" == __local)) {
                        super.context.pushAttributes(__atts);
                        super.state = 3;
                        return ;
                    }
                    revertToParentFromEnterElement(__uri, __local, __atts);
                    return ;
                case  5 :
                    if (("http://www.vendor.example/ns/model" == __uri)&&("exportedEntity" == __local)) {
                        _ExportedEntities = ((ExportedEntitiesTypeImpl) spawnChildFromEnterElement(((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class)), 6, __uri, __local, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(__uri, __local, __atts);
        }

        public void leaveElement(String __uri, String __local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    revertToParentFromLeaveElement(__uri, __local);
                    return ;
                case  4 :
                    if (("http://www.vendor.example/ns/model" == __uri)&&("factory" == __local)) {
                        super.context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.vendor.example/ns/model" == __uri)&&("exportedEntities" == __local)) {
                        super.context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(__uri, __local);
        }

        public void enterAttribute(String __uri, String __local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if (("" == __uri)&&("name" == __local)) {
                        super.state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(__uri, __local);
                    return ;
                default:
                    super.enterAttribute(__uri, __local);
                    return ;
            }
        }

        public void leaveAttribute(String __uri, String __local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    revertToParentFromLeaveAttribute(__uri, __local);
                    return ;
                case  2 :
                    if (("" == __uri)&&("name" == __local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(__uri, __local);
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (this.state) {
                    case  0 :
                        revertToParentFromText($value);
                        return ;
                    case  3 :
                        try {
                            _Factory = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        super.state = 4;
                        return ;
                    case  1 :
                        try {
                            _Name = super.context.addToIdTable(WhiteSpaceProcessor.collapse($value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        super.state = 2;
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
                case  6 :
                    super.state = 6;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            super.state = 0;
            int attIdx;
            attIdx = super.context.getAttribute("", "name");
            if (attIdx >= 0) {
                super.context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
