package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityActionsType;
import com.renvolin.xmlbinding.xsd.ExportedEntitiesType;
import com.renvolin.xmlbinding.xsd.FlowModelManagerType;
import com.renvolin.xmlbinding.xsd.FlowModelsType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlowModelManagerTypeImpl implements FlowModelManagerType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected String _Type;
    protected String _Factory;
    protected String _Schema;
    protected String _Version;
    protected FlowModelsType _FlowModels;
    protected ExportedEntitiesType _ExportedEntities;
    protected EntityActionsType _EntityActions;
    protected String _Name;
    protected String _Vendor;
    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return FlowModelManagerType.class;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getFactory() {
        return _Factory;
    }

    public void setFactory(String value) {
        _Factory = value;
    }

    public String getSchema() {
        return _Schema;
    }

    public void setSchema(String value) {
        _Schema = value;
    }

    public String getVersion() {
        return _Version;
    }

    public void setVersion(String value) {
        _Version = value;
    }

    public FlowModelsType getFlowModels() {
        return _FlowModels;
    }

    public void setFlowModels(FlowModelsType value) {
        _FlowModels = value;
    }

    public ExportedEntitiesType getExportedEntities() {
        return _ExportedEntities;
    }

    public void setExportedEntities(ExportedEntitiesType value) {
        _ExportedEntities = value;
    }

    public EntityActionsType getEntityActions() {
        return _EntityActions;
    }

    public void setEntityActions(EntityActionsType value) {
        _EntityActions = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public String getVendor() {
        return _Vendor;
    }

    public void setVendor(String value) {
        _Vendor = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return (new Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/model", "factory");
        context.endAttributes();
        try {
            context.text(_Factory);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Type!= null) {
            context.startElement("http://www.renvolin.com/ns/model", "type");
            context.endAttributes();
            try {
                context.text(_Type);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Vendor!= null) {
            context.startElement("http://www.renvolin.com/ns/model", "vendor");
            context.endAttributes();
            try {
                context.text(_Vendor);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Version!= null) {
            context.startElement("http://www.renvolin.com/ns/model", "version");
            context.endAttributes();
            try {
                context.text(_Version);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        context.startElement("http://www.renvolin.com/ns/model", "schema");
        context.endAttributes();
        try {
            context.text(_Schema);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_ExportedEntities!= null) {
            if (_ExportedEntities instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _ExportedEntities));
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "exportedEntities");
                context.childAsAttributes(((XMLSerializable) _ExportedEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ExportedEntities));
                context.endElement();
            }
        }
        if (_EntityActions instanceof javax.xml.bind.Element) {
            context.childAsElements(((XMLSerializable) _EntityActions));
        } else {
            context.startElement("http://www.renvolin.com/ns/model", "entityActions");
            context.childAsAttributes(((XMLSerializable) _EntityActions));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _EntityActions));
            context.endElement();
        }
        if (_FlowModels instanceof javax.xml.bind.Element) {
            context.childAsElements(((XMLSerializable) _FlowModels));
        } else {
            context.startElement("http://www.renvolin.com/ns/model", "flowModels");
            context.childAsAttributes(((XMLSerializable) _FlowModels));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _FlowModels));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException
    {
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(_Name));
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

    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return (FlowModelManagerType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------------");
        }

        protected UnmarshallableObject owner() {
            return FlowModelManagerTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("factory" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("schema" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("vendor" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 17;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("type" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 19;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("version" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  8:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("exportedEntities" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("entityActions" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    break;
                case  9:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("entityAction" == ___local)) {
                        _EntityActions = ((EntityActionsTypeImpl) spawnChildFromEnterElement((EntityActionsTypeImpl.class), 10, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  11:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("flowModels" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return ;
                    }
                    break;
                case  12:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("flowModel" == ___local)) {
                        _FlowModels = ((FlowModelsTypeImpl) spawnChildFromEnterElement((FlowModelsTypeImpl.class), 13, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  14:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  15:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("exportedEntity" == ___local)) {
                        _ExportedEntities = ((ExportedEntitiesTypeImpl) spawnChildFromEnterElement((ExportedEntitiesTypeImpl.class), 16, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state) {
                case  2:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("factory" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("version" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  7:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("schema" == ___local)) {
                        context.popAttributes();
                        state = 8;
                        return ;
                    }
                    break;
                case  10:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("entityActions" == ___local)) {
                        context.popAttributes();
                        state = 11;
                        return ;
                    }
                    break;
                case  13:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("flowModels" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  14:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  16:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("exportedEntities" == ___local)) {
                        context.popAttributes();
                        state = 8;
                        return ;
                    }
                    break;
                case  18:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("vendor" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  20:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("type" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 21;
                        return ;
                    }
                    break;
                case  14:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state) {
                case  14:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  22:
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        private void goto0()
                throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "name");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        public void text(String value)
                throws UnreportedException
        {
            try {
                switch (state) {
                    case  4:
                        try {
                            _Version = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case  1:
                        try {
                            _Factory = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  6:
                        try {
                            _Schema = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 7;
                        return ;
                    case  19:
                        try {
                            _Type = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 20;
                        return ;
                    case  17:
                        try {
                            _Vendor = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 18;
                        return ;
                    case  14:
                        revertToParentFromText(value);
                        return ;
                    case  21:
                        try {
                            _Name = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 22;
                        // fall through
                    default:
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
                case  13:
                    state = 13;
                    return ;
                case  10:
                    state = 10;
                    return ;
                case  16:
                    state = 16;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

}
