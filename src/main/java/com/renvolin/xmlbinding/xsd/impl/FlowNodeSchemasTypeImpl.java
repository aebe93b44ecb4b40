package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FlowNodeSchemasType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlowNodeSchemasTypeImpl implements FlowNodeSchemasType, UnmarshallableObject, XMLSerializable, ValidatableObject {


    public class Unmarshaller
            extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return FlowNodeSchemasTypeImpl.this;
        }

        public void enterElement(String uri, String local, Attributes atts)
                throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("flowNodeSchema" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        context.pushAttributes(atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("typeID" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        _FlowNodeSchema.add(((FlowNodeSchemaTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.FlowNodeSchemaTypeImpl.class), 2, uri, local, atts)));
                        return ;
                    }
                    if (("displayName" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        _FlowNodeSchema.add(((FlowNodeSchemaTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.FlowNodeSchemaTypeImpl.class), 2, uri, local, atts)));
                        return ;
                    }
                    if (("description" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        _FlowNodeSchema.add(((FlowNodeSchemaTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.FlowNodeSchemaTypeImpl.class), 2, uri, local, atts)));
                        return ;
                    }
                    break;
                case  2 :
                    break;
                case  3 :
                    if (("flowNodeSchema" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        context.pushAttributes(atts);
                        state = 1;
                        return ;
                    } else {
                        revertToParentFromEnterElement(uri, local, atts);
                        return ;
                    }
                case  5 :
                    break;
            }
            super.enterElement(uri, local, atts);
        }

        public void leaveElement(String uri, String local)
                throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("flowNodeSchema" == local)&&("http://www.renvolin.com/ns/modelschema" == uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(uri, local);
                    return ;
            }
            super.leaveElement(uri, local);
        }

        public void enterAttribute(String uri, String local)
                throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(uri, local);
                    return ;
                default:
                    super.enterAttribute(uri, local);
                    return ;
            }
        }

        public void leaveAttribute(String uri, String local)
                throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(uri, local);
                    return ;
                default:
                    super.leaveAttribute(uri, local);
                    return ;
            }
        }

        public void text(String value)
                throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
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
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }


    }


    protected ListImpl _FlowNodeSchema = new ListImpl(new ArrayList());
    private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    private static Class PRIMARY_INTERFACE_CLASS() {
        return FlowNodeSchemasType.class;
    }

    public List getFlowNodeSchema() {
        return _FlowNodeSchema;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.FlowNodeSchemasTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException
    {
        {
            int idx = 0;
            int len = _FlowNodeSchema.size();
            while (idx!= len) {
                if (_FlowNodeSchema.get(idx) instanceof Element) {
                    context.childAsElements(((XMLSerializable) _FlowNodeSchema.get(idx ++)));
                } else {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "flowNodeSchema");
                    {
                        int idx_6 = idx;
                        context.childAsAttributes(((XMLSerializable) _FlowNodeSchema.get(idx_6 ++)));
                    }
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _FlowNodeSchema.get(idx ++)));
                    context.endElement();
                }
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        int len = _FlowNodeSchema.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        int len = _FlowNodeSchema.size();
    }

    public Class getPrimaryInterface() {
        return (FlowNodeSchemasType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

}
