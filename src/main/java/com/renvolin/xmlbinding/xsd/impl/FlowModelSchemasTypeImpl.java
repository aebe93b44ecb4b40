package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FlowModelSchemasType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlowModelSchemasTypeImpl implements FlowModelSchemasType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _FlowModelSchema = new ListImpl(new ArrayList());
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    @SuppressWarnings("unchecked")
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return FlowModelSchemasType.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List getFlowModelSchema() {
        return this._FlowModelSchema;
    }

    @Override
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    @Override
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    @Override
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (this._FlowModelSchema.size());
        while (idx!= len) {
            if ((this._FlowModelSchema.get(idx)) instanceof Element) {
                context.childAsElements(((XMLSerializable)(this._FlowModelSchema.get(idx++))));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "flowModelSchema");
                int idx_1 = idx;
                context.childAsAttributes(((XMLSerializable)(this._FlowModelSchema.get(idx_1++))));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(this._FlowModelSchema.get(idx++))));
                context.endElement();
            }
        }
    }

    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (this._FlowModelSchema.size());
    }

    @Override
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = (this._FlowModelSchema.size());
    }

    @Override
    public Class getPrimaryInterface() {
        return FlowModelSchemasType.class;
    }

    @Override
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


		public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        @Override
        protected UnmarshallableObject owner() {
            return FlowModelSchemasTypeImpl.this;
        }

        @Override
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException 
        {
            switch (this.state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchema" == ___local)) {
                        this.context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("graph" == ___local)) {
                        _FlowModelSchema.add(((FlowModelSchemaTypeImpl)spawnChildFromEnterElement((FlowModelSchemaTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchema" == ___local)) {
                        this.context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        @Override
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException 
        {
            switch (this.state) {
                case  2 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchema" == ___local)) {
                        this.context.popAttributes();
                        this.state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        @Override
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException 
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    if (("" == ___uri)&&("name" == ___local)) {
                    	_FlowModelSchema.add(((FlowModelSchemaTypeImpl)spawnChildFromEnterAttribute((FlowModelSchemaTypeImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        @Override
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException 
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
            }
        }

        @Override
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (this.state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        @Override
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    this.state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // moves to state 1 and consumes a pending "name" attribute, if any
        private void goto1()
            throws UnreportedException
        {
            int attIdx;
            this.state = 1;
            attIdx = this.context.getAttribute("", "name");
            if (attIdx >= 0) {
                this.context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
