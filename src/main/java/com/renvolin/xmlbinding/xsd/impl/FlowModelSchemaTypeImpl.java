package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FlowDomainKeysType;
import com.renvolin.xmlbinding.xsd.FlowEntityKeysType;
import com.renvolin.xmlbinding.xsd.FlowModelSchemaType;
import com.renvolin.xmlbinding.xsd.FlowNodeSchemasType;
import com.renvolin.xmlbinding.xsd.FlowPropertyKeysType;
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

public class FlowModelSchemaTypeImpl implements FlowModelSchemaType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected FlowDomainKeysType _DomainKeys;
    protected FlowEntityKeysType _EntityKeys;
    protected FlowNodeSchemasType _FlowNodeSchemas;
    protected String _Graph;
    protected FlowPropertyKeysType _PropertyKeys;
    protected String _Name;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return FlowModelSchemaType.class;
    }

    public FlowDomainKeysType getDomainKeys()
    {
        return _DomainKeys;
    }

    public void setDomainKeys(FlowDomainKeysType value)
    {
        _DomainKeys = value;
    }

    public FlowEntityKeysType getEntityKeys()
    {
        return _EntityKeys;
    }

    public void setEntityKeys(FlowEntityKeysType value)
    {
        _EntityKeys = value;
    }

    public FlowNodeSchemasType getFlowNodeSchemas()
    {
        return _FlowNodeSchemas;
    }

    public void setFlowNodeSchemas(FlowNodeSchemasType value)
    {
        _FlowNodeSchemas = value;
    }

    public String getGraph()
    {
        return _Graph;
    }

    public void setGraph(String value)
    {
        _Graph = value;
    }

    public FlowPropertyKeysType getPropertyKeys()
    {
        return _PropertyKeys;
    }

    public void setPropertyKeys(FlowPropertyKeysType value)
    {
        _PropertyKeys = value;
    }

    public String getName()
    {
        return _Name;
    }

    public void setName(String value)
    {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new FlowModelSchemaTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/modelschema", "graph");
        context.endAttributes();
        try
        {
            context.text(_Graph);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }

        context.endElement();
        if (_EntityKeys!= null) {
            if(_EntityKeys instanceof Element){
                context.childAsElements((XMLSerializable) _EntityKeys);
            }else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "entityKeys");
                context.childAsAttributes((XMLSerializable) _EntityKeys);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _EntityKeys);
                context.endElement();
            }

        }
        if (_PropertyKeys!= null) {
           if(_PropertyKeys instanceof Element){
                context.childAsElements((XMLSerializable) _PropertyKeys);
            }else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "propertyKeys");
                context.childAsAttributes((XMLSerializable) _PropertyKeys);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _PropertyKeys);
                context.endElement();
            }
        }
        if (_DomainKeys!= null) {
            if(_DomainKeys instanceof Element){
                context.childAsElements((XMLSerializable) _DomainKeys);
            }else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "domainKeys");
                context.childAsAttributes((XMLSerializable) _DomainKeys);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _DomainKeys);
                context.endElement();
            }
        }
        // An Element writes its own tags; otherwise the wrapper element is written here
        if(_FlowNodeSchemas instanceof Element){
            context.childAsElements((XMLSerializable) _FlowNodeSchemas);
        }else {
            context.startElement("http://www.renvolin.com/ns/modelschema", "flowNodeSchemas");
            context.childAsAttributes((XMLSerializable) _FlowNodeSchemas);
            context.endAttributes();
            context.childAsElements((XMLSerializable) _FlowNodeSchemas);
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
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
        throws SAXException
    {
    }

    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return FlowModelSchemaType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment) ;
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------");
        }

        protected UnmarshallableObject owner() {
            return FlowModelSchemaTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "graph" == ___local) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "entityKeys" == ___local) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "propertyKeys" == ___local) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "domainKeys" == ___local) {
                        context.pushAttributes(__atts);
                        state = 11;
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "flowNodeSchemas" == ___local) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case 4:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "flowNodeSchema" == ___local) {
                        _FlowNodeSchemas = ((FlowNodeSchemasTypeImpl) spawnChildFromEnterElement((FlowNodeSchemasTypeImpl.class), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case 6:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case 7:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "entityKey" == ___local) {
                        _EntityKeys = ((FlowEntityKeysTypeImpl) spawnChildFromEnterElement((FlowEntityKeysTypeImpl.class), 8, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case 9:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "propertyKey" == ___local) {
                        _PropertyKeys = ((FlowPropertyKeysTypeImpl) spawnChildFromEnterElement((FlowPropertyKeysTypeImpl.class), 10, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case 11:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "domainKey" == ___local) {
                        _DomainKeys = ((FlowDomainKeysTypeImpl) spawnChildFromEnterElement((FlowDomainKeysTypeImpl.class), 12, ___uri, ___local, __atts));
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
                case 2:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "graph" == ___local) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 5:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "flowNodeSchemas" == ___local) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case 6:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case 8:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "entityKeys" == ___local) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 10:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "propertyKeys" == ___local) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 12:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "domainKeys" == ___local) {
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
                    if ("" == ___uri && "name" == ___local) {
                        state = 13;
                        return ;
                    }
                    break;
                case  6:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;

            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  6:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case 14:
                    if ("" == ___uri && "name" == ___local) {
                        goto0();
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
                switch (state) {
                    case 1:
                        try {
                            _Graph = ((String) WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }

                        state = 2;
                        return ;
                    case 6:
                        revertToParentFromText(value);
                        break;
                    case 13:
                        try {
                            _Name = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }

                        state = 14;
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
                case 5:
                    state = 5;
                    return ;
                case 8:
                    state = 8;
                    return ;
                case 10:
                    state = 10;
                    return ;
                case 12:
                    state = 12;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Back to the initial state, consuming a pending "name" attribute if present
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
