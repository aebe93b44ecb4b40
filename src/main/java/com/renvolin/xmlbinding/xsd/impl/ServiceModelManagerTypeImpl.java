package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityActionsType;
import com.renvolin.xmlbinding.xsd.ExportedEntitiesType;
import com.renvolin.xmlbinding.xsd.ServiceModelManagerType;
import com.renvolin.xmlbinding.xsd.ServiceModelsType;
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

public class ServiceModelManagerTypeImpl implements ServiceModelManagerType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    protected String _Factory;
    protected ServiceModelsType _ServiceModels;
    protected ExportedEntitiesType _ExportedEntities;
    protected EntityActionsType _EntityActions;
    protected String _Name;
    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.ServiceModelManagerType.class;
    }

    public String getFactory() {
        return _Factory;
    }

    public void setFactory(String value) {
        _Factory = value;
    }

    public ServiceModelsType getServiceModels() {
        return _ServiceModels;
    }

    public void setServiceModels(ServiceModelsType value) {
        _ServiceModels = value;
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

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ServiceModelManagerTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        context.startElement("http://www.renvolin.com/ns/model", "factory");
        context.endAttributes();
        try {
            context.text(_Factory);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_ExportedEntities != null) {
            if ((_ExportedEntities instanceof Element)) {
                context.childAsElements(((XMLSerializable) _ExportedEntities));
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "exportedEntities");
                context.childAsAttributes(((XMLSerializable) _ExportedEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ExportedEntities));
                context.endElement();
            }
        }
        if ((_EntityActions instanceof Element)) {
            context.childAsElements(((XMLSerializable) _EntityActions));
        } else {
            context.startElement("http://www.renvolin.com/ns/model", "entityActions");
            context.childAsAttributes(((XMLSerializable) _EntityActions));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _EntityActions));
            context.endElement();
        }
        if ((_ServiceModels instanceof Element)) {
            context.childAsElements(((XMLSerializable) _ServiceModels));
        } else {
            context.startElement("http://www.renvolin.com/ns/model", "serviceModels");
            context.childAsAttributes(((XMLSerializable) _ServiceModels));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _ServiceModels));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        if (_Name != null) {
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
            throws SAXException {
    }

    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.ServiceModelManagerType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------");
        }

        protected UnmarshallableObject owner() {
            return ServiceModelManagerTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("factory" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return;
                    }
                    break;
                case 5:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("exportedEntities" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return;
                    }
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("entityActions" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return;
                    }
                    break;
                case 6:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("exportedEntity" == ___local)) {
                        _ExportedEntities = ((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class), 7, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 8:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("entityAction" == ___local)) {
                        _EntityActions = ((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl.class), 9, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 10:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("serviceModels" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 11;
                        return;
                    }
                    break;
                case 11:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("serviceModel" == ___local)) {
                        _ServiceModels = ((com.renvolin.xmlbinding.xsd.impl.ServiceModelsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ServiceModelsTypeImpl.class), 12, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 13:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  4:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("factory" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return;
                    }
                    break;
                case  7:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("exportedEntities" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return;
                    }
                    break;
                case  9:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("entityActions" == ___local)) {
                        context.popAttributes();
                        state = 10;
                        return;
                    }
                    break;
                case 12:
                    if (("http://www.renvolin.com/ns/model" == ___uri) && ("serviceModels" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return;
                    }
                    break;
                case 13:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  0:
                    if (("" == ___uri) && ("name" == ___local)) {
                        state = 1;
                        return;
                    }
                    break;
                case 13:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  2:
                    if (("" == ___uri) && ("name" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
                case 13:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case  1:
                        try {
                            _Name = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case  3:
                        try {
                            _Factory = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return;
                    case 13:
                        revertToParentFromText(value);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case  7:
                    state = 7;
                    return;
                case  9:
                    state = 9;
                    return;
                case 12:
                    state = 12;
                    return;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
                throws UnreportedException {
            state = 0;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            return;
        }
    }
}
