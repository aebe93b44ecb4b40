package com.renvolin.xmlbinding.xsd.impl;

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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ModelSchemaTypeImpl implements com.renvolin.xmlbinding.xsd.ModelSchemaType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _Version;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected com.renvolin.xmlbinding.xsd.ContextKeySetType _MetaKeys;
    protected com.renvolin.xmlbinding.xsd.ContextKeySetType _RecursiveChildKeys;
    protected com.renvolin.xmlbinding.xsd.EventsType _Events;
    protected com.renvolin.xmlbinding.xsd.TypesType _Types;
    protected com.renvolin.xmlbinding.xsd.ManagedEntitiesType _ManagedEntities;
    protected com.renvolin.xmlbinding.xsd.FlowModelSchemasType _FlowModelSchemas;
    protected com.renvolin.xmlbinding.xsd.ContextKeyDefsType _ContextKeyDefs;
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.ModelSchemaType.class;
    }

    public String getVersion() {
        return _Version;
    }

    public void setVersion(String value) {
        _Version = value;
    }

    public boolean isVerbose() {
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        _Verbose = value;
        has_Verbose = true;
    }

    public com.renvolin.xmlbinding.xsd.ContextKeySetType getMetaKeys() {
        return _MetaKeys;
    }

    public void setMetaKeys(com.renvolin.xmlbinding.xsd.ContextKeySetType value) {
        _MetaKeys = value;
    }

    public com.renvolin.xmlbinding.xsd.ContextKeySetType getRecursiveChildKeys() {
        return _RecursiveChildKeys;
    }

    public void setRecursiveChildKeys(com.renvolin.xmlbinding.xsd.ContextKeySetType value) {
        _RecursiveChildKeys = value;
    }

    public com.renvolin.xmlbinding.xsd.EventsType getEvents() {
        return _Events;
    }

    public void setEvents(com.renvolin.xmlbinding.xsd.EventsType value) {
        _Events = value;
    }

    public com.renvolin.xmlbinding.xsd.TypesType getTypes() {
        return _Types;
    }

    public void setTypes(com.renvolin.xmlbinding.xsd.TypesType value) {
        _Types = value;
    }

    public com.renvolin.xmlbinding.xsd.ManagedEntitiesType getManagedEntities() {
        return _ManagedEntities;
    }

    public void setManagedEntities(com.renvolin.xmlbinding.xsd.ManagedEntitiesType value) {
        _ManagedEntities = value;
    }

    public com.renvolin.xmlbinding.xsd.FlowModelSchemasType getFlowModelSchemas() {
        return _FlowModelSchemas;
    }

    public void setFlowModelSchemas(com.renvolin.xmlbinding.xsd.FlowModelSchemasType value) {
        _FlowModelSchemas = value;
    }

    public com.renvolin.xmlbinding.xsd.ContextKeyDefsType getContextKeyDefs() {
        return _ContextKeyDefs;
    }

    public void setContextKeyDefs(com.renvolin.xmlbinding.xsd.ContextKeyDefsType value) {
        _ContextKeyDefs = value;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ModelSchemaTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/modelschema", "version");
        context.endAttributes();
        try {
            context.text(_Version);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (null!= _Types) {
            if (_Types instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _Types));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "types");
                context.childAsAttributes(((XMLSerializable) _Types));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Types));
                context.endElement();
            }
        }
        if (null!= _MetaKeys) {
            if (_MetaKeys instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _MetaKeys));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "metaKeys");
                context.childAsAttributes(((XMLSerializable) _MetaKeys));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _MetaKeys));
                context.endElement();
            }
        }
        if (null!= _RecursiveChildKeys) {
            if (_RecursiveChildKeys instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _RecursiveChildKeys));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "recursiveChildKeys");
                context.childAsAttributes(((XMLSerializable) _RecursiveChildKeys));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _RecursiveChildKeys));
                context.endElement();
            }
        }
        if (null!= _ContextKeyDefs) {
            if (_ContextKeyDefs instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _ContextKeyDefs));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "contextKeyDefs");
                context.childAsAttributes(((XMLSerializable) _ContextKeyDefs));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ContextKeyDefs));
                context.endElement();
            }
        }
        if (null!= _ManagedEntities) {
            if (_ManagedEntities instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _ManagedEntities));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "managedEntities");
                context.childAsAttributes(((XMLSerializable) _ManagedEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ManagedEntities));
                context.endElement();
            }
        }
        if (null!= _FlowModelSchemas) {
            if (_FlowModelSchemas instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _FlowModelSchemas));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "flowModelSchemas");
                context.childAsAttributes(((XMLSerializable) _FlowModelSchemas));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowModelSchemas));
                context.endElement();
            }
        }
        if (null!= _Events) {
            if (_Events instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _Events));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "events");
                context.childAsAttributes(((XMLSerializable) _Events));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Events));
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
                context.text(DatatypeConverter.printBoolean(_Verbose));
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
        return com.renvolin.xmlbinding.xsd.ModelSchemaType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------");
        }

        protected UnmarshallableObject owner() {
            return ModelSchemaTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  3 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("types" == ___local)) {
                            context.pushAttributes(__atts);
                            goto16();
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchemas" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 14;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntities" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 12;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("events" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 6;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("recursiveChildKeys" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 8;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKeyDefs" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 4;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("metaKeys" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 10;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    case  0 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("version" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKey" == ___local)) {
                            _RecursiveChildKeys = ((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl.class),9, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  12 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntity" == ___local)) {
                            _ManagedEntities = ((com.renvolin.xmlbinding.xsd.impl.ManagedEntitiesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ManagedEntitiesTypeImpl.class),13, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  6 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("event" == ___local)) {
                            _Events = ((com.renvolin.xmlbinding.xsd.impl.EventsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EventsTypeImpl.class),7, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  16 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                            _Types = ((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class),17, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  14 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchema" == ___local)) {
                            _FlowModelSchemas = ((com.renvolin.xmlbinding.xsd.impl.FlowModelSchemasTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.FlowModelSchemasTypeImpl.class),15, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  4 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("key" == ___local)) {
                            _ContextKeyDefs = ((com.renvolin.xmlbinding.xsd.impl.ContextKeyDefsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ContextKeyDefsTypeImpl.class),5, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  10 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKey" == ___local)) {
                            _MetaKeys = ((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl.class),11, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, __atts);
                break;
            } while (true);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  13 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntities" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  9 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("recursiveChildKeys" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  7 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("events" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  17 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("types" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKeyDefs" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  11 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("metaKeys" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("version" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  15 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchemas" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local);
                break;
            } while (true);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    case  0 :
                        if (("" == ___uri)&&("verbose" == ___local)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  16 :
                        if (("" == ___uri)&&("domain" == ___local)) {
                            _Types = ((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class),17, ___uri, ___local));
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local);
                break;
            } while (true);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  19 :
                        if (("" == ___uri)&&("verbose" == ___local)) {
                            goto0();
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                }
                super.leaveAttribute(___uri, ___local);
                break;
            } while (true);
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                TOP:
                do {
                    switch (state) {
                        case  3 :
                            revertToParentFromText($value);
                            break TOP;
                        case  18 :
                            try {
                                _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                                has_Verbose = true;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 19;
                            break TOP;
                        case  1 :
                            try {
                                _Version = $value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                            break TOP;
                    }
                    break;
                } while (true);
            } catch (RuntimeException re) {
                handleUnexpectedTextException($value, re);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            do {
                switch (nextState) {
                    case  13 :
                        state = 13;
                        return ;
                    case  9 :
                        state = 9;
                        return ;
                    case  7 :
                        state = 7;
                        return ;
                    case  17 :
                        state = 17;
                        return ;
                    case  5 :
                        state = 5;
                        return ;
                    case  11 :
                        state = 11;
                        return ;
                    case  15 :
                        state = 15;
                        return ;
                }
                super.leaveChild(nextState);
                break;
            } while (true);
        }

        private void goto16()
            throws UnreportedException
        {
            int ai;
            state = 16;
            ai = context.getAttribute("", "domain");
            if (ai>= 0) {
                context.consumeAttribute(ai);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            int ai;
            state = 0;
            ai = context.getAttribute("", "verbose");
            if (ai>= 0) {
                context.consumeAttribute(ai);
                return ;
            }
        }

    }

}
