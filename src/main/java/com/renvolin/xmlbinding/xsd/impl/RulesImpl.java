package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.Rules;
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

public class RulesImpl implements Rules, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Rule;
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        ""
    );

    public RulesImpl() {
        super();
        _Rule = new ListImpl(new ArrayList());
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return Rules.class;
    }

    @Override
    public List getRule() {
        return _Rule;
    }

    @Override
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new RulesImpl.Unmarshaller(context);
    }

    @Override
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    @Override
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = _Rule.size();
        while (idx_0!= len_0) {
            if (_Rule.get(idx_0) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Rule.get(idx_0++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/graphoperation", "rule");
                int idx_1 = idx_0;
                context.childAsAttributes(((XMLSerializable) _Rule.get(idx_1 ++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Rule.get(idx_0++)));
                context.endElement();
            }
        }
    }

    @Override
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = _Rule.size();
    }

    @Override
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = _Rule.size();
    }

    @Override
    public Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.Rules.class);
    }

    @Override
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        protected UnmarshallableObject owner() {
            return RulesImpl.this;
        }

        @Override
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("rule" == ___local)) {
                        context.pushAttributes(__atts);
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
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  1 :
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("rule" == ___local)) {
                        _Rule.add(((RuleImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.RuleImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  2 :
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("rule" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        @Override
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    if (("" == ___uri)&&("type" == ___local)) {
                        _Rule.add(((RuleImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.RuleImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("config" == ___local)) {
                        _Rule.add(((RuleImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.RuleImpl.class), 2, ___uri, ___local)));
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
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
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
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx_0;
            idx_0 = context.getAttribute("", "type");
            if (idx_0 >= 0) {
                context.consumeAttribute(idx_0);
                return ;
            }
            idx_0 = context.getAttribute("", "config");
            if (idx_0 >= 0) {
                context.consumeAttribute(idx_0);
                return ;
            }
        }

    }

}
