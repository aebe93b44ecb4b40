package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ConditionalBlockType;
import com.renvolin.xmlbinding.xsd.EntityConditionType;
import com.renvolin.xmlbinding.xsd.EntityRuleType;
import com.renvolin.xmlbinding.xsd.ResultConditionType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class ConditionalBlockTypeImpl
    implements ConditionalBlockType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected EntityRuleType _Action;
    protected EntityConditionType _EntityCondition;
    protected ResultConditionType _ResultCondition;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ConditionalBlockType.class;
    }

    public EntityRuleType getAction() {
        return _Action;
    }

    public void setAction(EntityRuleType value) {
        _Action = value;
    }

    public EntityConditionType getEntityCondition() {
        return _EntityCondition;
    }

    public void setEntityCondition(EntityConditionType value) {
        _EntityCondition = value;
    }

    public ResultConditionType getResultCondition() {
        return _ResultCondition;
    }

    public void setResultCondition(ResultConditionType value) {
        _ResultCondition = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if ((_EntityCondition!= null)&&(_ResultCondition== null)) {
            if (_EntityCondition instanceof Element) {
                context.childAsElements(((XMLSerializable) _EntityCondition));
            } else {
                context.startElement("http://www.renvolin.com/ns/rule", "entityCondition");
                context.childAsAttributes(((XMLSerializable) _EntityCondition));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _EntityCondition));
                context.endElement();
            }
        } else {
            if ((_EntityCondition == null)&&(_ResultCondition!= null)) {
                if (_ResultCondition instanceof Element) {
                    context.childAsElements(((XMLSerializable) _ResultCondition));
                } else {
                    context.startElement("http://www.renvolin.com/ns/rule", "resultCondition");
                    context.childAsAttributes(((XMLSerializable) _ResultCondition));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _ResultCondition));
                    context.endElement();
                }
            }
        }
        if (_Action instanceof Element) {
            context.childAsElements(((XMLSerializable) _Action));
        } else {
            context.startElement("http://www.renvolin.com/ns/rule", "action");
            context.childAsAttributes(((XMLSerializable) _Action));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Action));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return ConditionalBlockType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return ConditionalBlockTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            State:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 7;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityCondition" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("contextKey" == ___local)) {
                            _EntityCondition = ((EntityConditionTypeImpl) spawnChildFromEnterElement((EntityConditionTypeImpl.class), 2, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("action" == ___local)) {
                            context.pushAttributes(__atts);
                            goto4();
                            return ;
                        }
                        break;
                    case  4 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("urlQuery" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityQuery" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("conjunctiveQuery" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("createExternalEntity" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("applyEntityRule" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("return" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("conditional" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            State:
            while (true) {
                switch (state) {
                    case  2 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityCondition" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("action" == ___local)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  7 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                            _ResultCondition = ((ResultConditionTypeImpl) spawnChildFromLeaveElement((ResultConditionTypeImpl.class), 8, ___uri, ___local));
                            return ;
                        }
                        break;
                    case  8 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                            context.popAttributes();
                            state = 3;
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
            State:
            while (true) {
                switch (state) {
                    case  4 :
                        if (("" == ___uri)&&("name" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterAttribute((EntityRuleTypeImpl.class), 5, ___uri, ___local));
                            return ;
                        }
                        break;
                    case  6 :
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
            State:
            while (true) {
                switch (state) {
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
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
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                    case  7 :
                        _ResultCondition = ((ResultConditionTypeImpl) spawnChildFromText((ResultConditionTypeImpl.class), 8, value));
                        return ;
                }
                return ;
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
                case  8 :
                    state = 8;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto4()
            throws UnreportedException
        {
            state = 4;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
