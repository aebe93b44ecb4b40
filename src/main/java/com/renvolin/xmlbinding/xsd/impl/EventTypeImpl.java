package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EventAttributesType;
import com.renvolin.xmlbinding.xsd.EventType;
import com.renvolin.xmlbinding.xsd.SourceEntitiesType;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EventTypeImpl implements EventType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected SourceEntitiesType _SourceEntities;
    protected EventAttributesType _Attributes;
    protected String _Name;

    /** The schema fragment which represents the content model. */
    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize(
             "");
    }

    private static final Class PRIMARY_INTERFACE_CLASS() { return EventType.class; }

    public SourceEntitiesType getSourceEntities() {
        return _SourceEntities;
    }

    public void setSourceEntities(SourceEntitiesType value) {
        _SourceEntities = ((SourceEntitiesType) value);
    }

    public EventAttributesType getAttributes() {
        return _Attributes;
    }

    public void setAttributes(EventAttributesType value) {
        _Attributes = ((EventAttributesType) value);
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = ((String) value);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new EventTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_SourceEntities == null) {
            ;
        } else {
            if (_SourceEntities instanceof Element) {
                context.childAsElements(((XMLSerializable) _SourceEntities));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "sourceEntities");
                context.childAsAttributes(((XMLSerializable) _SourceEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _SourceEntities));
                context.endElement();
            }
        }
        if (_Attributes == null) {
            ;
        } else {
            if (_Attributes instanceof Element) {
                context.childAsElements(((XMLSerializable) _Attributes));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "attributes");
                context.childAsAttributes(((XMLSerializable) _Attributes));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Attributes));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "name");
        try {
            context.text(((String) _Name));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.EventType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return EventTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("attributes" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 3;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("sourceEntities" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 5;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    case  5 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntity" == ___local)) {
                            _SourceEntities = ((SourceEntitiesTypeImpl)spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.SourceEntitiesTypeImpl.class), 6, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("attribute" == ___local)) {
                            _Attributes = ((EventAttributesTypeImpl)spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EventAttributesTypeImpl.class), 4, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  4 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("attributes" == ___local)) {
                            context.popAttributes();
                            state = 0;
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                return ;
                            }
                            return ;
                        }
                        break;
                    case  6 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("sourceEntities" == ___local)) {
                            context.popAttributes();
                            state = 0;
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                return ;
                            }
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                        if (("" == ___uri)&&("name" == ___local)) {
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            outer : while (true) {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    case  2 :
                        if (("" == ___uri)&&("name" == ___local)) {
                            state = 0;
                            int idx = context.getAttribute("", "name");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                                return ;
                            }
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                outer : while (true) {
                    switch (state) {
                        case  0 :
                            revertToParentFromText(value);
                            return ;
                        case  1 :
                            try {
                                _Name = WhiteSpaceProcessor.collapse(value);
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            outer : while (true) {
                switch (nextState) {
                    case  6 :
                        state = 6;
                        return ;
                    case  4 :
                        state = 4;
                        return ;
                }
                break;
            }
            super.leaveChild(nextState);
        }

    }

}
