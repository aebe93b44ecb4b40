package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EdgeRuleType;
import com.renvolin.xmlbinding.xsd.EntityRuleType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class EdgeRuleTypeImpl implements EdgeRuleType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected EntityRuleType _Dest;
    protected EntityRuleType _Source;
    protected String _Name;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return EdgeRuleType.class;
    }

    public EntityRuleType getDest() {
        return _Dest;
    }

    public void setDest(EntityRuleType value) {
        _Dest = (value);
    }

    public EntityRuleType getSource() {
        return _Source;
    }

    public void setSource(EntityRuleType value) {
        _Source = (value);
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = (value);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new EdgeRuleTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Source instanceof Element) {
            context.childAsElements(((XMLSerializable) _Source));
        } else {
            context.startElement("http://www.renvolin.com/ns/rule", "source");
            context.childAsAttributes(((XMLSerializable) _Source));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Source));
            context.endElement();
        }
        if (_Dest instanceof Element) {
            context.childAsElements(((XMLSerializable) _Dest));
        } else {
            context.startElement("http://www.renvolin.com/ns/rule", "dest");
            context.childAsAttributes(((XMLSerializable) _Dest));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Dest));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "name");
        try {
            context.text(_Name);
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
        return (EdgeRuleType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine reading the name attribute, then the source and dest elements
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return (EdgeRuleTypeImpl.this);
        }

        public void enterElement(String uri, String local, Attributes atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "source" == local) {
                        context.pushAttributes(atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "urlQuery" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "entityQuery" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "conjunctiveQuery" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "createExternalEntity" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "applyEntityRule" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "return" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "conditional" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromEnterElement(uri, local, atts);
                    return ;
                case  3 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "dest" == local) {
                        context.pushAttributes(atts);
                        goto4();
                        return ;
                    }
                    break;
                case  4 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "urlQuery" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "entityQuery" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "conjunctiveQuery" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "createExternalEntity" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "applyEntityRule" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "return" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "conditional" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(uri, local, atts);
        }

        public void leaveElement(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromLeaveElement(uri, local);
                    return ;
                case  2 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "source" == local) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "dest" == local) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
            }
            super.leaveElement(uri, local);
        }

        public void enterAttribute(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromEnterAttribute(uri, local);
                    return ;
                case  0 :
                    if ("" == uri && "name" == local) {
                        state = 7;
                        return ;
                    }
                    break;
                case  1 :
                    if ("" == uri && "name" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterAttribute((EntityRuleTypeImpl.class), 2, uri, local));
                        return ;
                    }
                    break;
                case  4 :
                    if ("" == uri && "name" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterAttribute((EntityRuleTypeImpl.class), 5, uri, local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(uri, local);
        }

        public void leaveAttribute(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromLeaveAttribute(uri, local);
                    return ;
                case  8 :
                    if ("" == uri && "name" == local) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(uri, local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                    case  7 :
                        {
                            try {
                                _Name = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 8;
                        }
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
                case  5 :
                    state = 5;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto1()
            throws UnreportedException
        {
            int idx;
            state = 1;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto4()
            throws UnreportedException
        {
            int idx;
            state = 4;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
