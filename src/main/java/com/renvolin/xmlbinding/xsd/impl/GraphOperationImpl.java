package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.Action;
import com.renvolin.xmlbinding.xsd.GraphOperation;
import com.renvolin.xmlbinding.xsd.Rules;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GraphOperationImpl implements GraphOperation, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    protected Action _Action;
    protected boolean has_Precedence;
    protected int _Precedence;
    protected String _Name;
    protected Rules _Rules;
    /** Obtains the SchemaFragment for the purpose of creating validators. */
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        "" +
        ""+
        "");
    
    private final static Class PRIMARY_INTERFACE_CLASS() { return GraphOperation.class; }
    
    public Action getAction() {
        return _Action;
    }
    
    public void setAction(Action value) {
        _Action = value;
    }
    
    public int getPrecedence() {
        return _Precedence;
    }
    
    public void setPrecedence(int value) {
        _Precedence = value;
        has_Precedence= true;
    }
    
    public String getName() {
        return _Name;
    }
    
    public void setName(String value) {
        _Name = value;
    }
    
    public Rules getRules() {
        return _Rules;
    }
    
    public void setRules(Rules value) {
        _Rules = value;
    }
    
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new GraphOperationImpl.Unmarshaller(context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Action instanceof Element) {
            context.childAsElements(((XMLSerializable) _Action));
        } else {
            context.startElement("http://www.renvolin.com/ns/graphoperation", "action");
            context.childAsAttributes(((XMLSerializable) _Action));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Action));
            context.endElement();
        }
        if (_Rules instanceof Element) {
            context.childAsElements(((XMLSerializable) _Rules));
        } else {
            context.startElement("http://www.renvolin.com/ns/graphoperation", "rules");
            context.childAsAttributes(((XMLSerializable) _Rules));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Rules));
            context.endElement();
        }
    }
    
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (has_Precedence) {
            context.startAttribute("", "precedence");
            try {
                context.text(DatatypeConverter.printInt(_Precedence));
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }
    
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }
    
    public Class getPrimaryInterface() {
        return (GraphOperation.class);
    }
    
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    /** State machine that fills this object from SAX events. */
    public class Unmarshaller
        extends ContentHandlerEx
    {
        
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------");
        }
        
        protected UnmarshallableObject owner() {
            return GraphOperationImpl.this;
        }
        
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  7:
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("rules" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return ;
                    }
                    break;
                case  8:
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("rule" == ___local)) {
                        _Rules = ((RulesImpl) spawnChildFromEnterElement((RulesImpl.class), 9, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  0:
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("action" == ___local)) {
                        context.pushAttributes(__atts);
                        startAction();
                        return ;
                    }
                    break;
                case  10:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }
        
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  8:
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("rules" == ___local)) {
                        _Rules = ((RulesImpl) spawnChildFromLeaveElement((RulesImpl.class), 9, ___uri, ___local));
                        return ;
                    }
                    break;
                case  9:
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("rules" == ___local)) {
                        context.popAttributes();
                        state = 10;
                        return ;
                    }
                    break;
                case  6:
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("action" == ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                case  5:
                    if (("http://www.renvolin.com/ns/graphoperation" == ___uri)&&("action" == ___local)) {
                        _Action = ((ActionImpl) spawnChildFromLeaveElement((ActionImpl.class), 6, ___uri, ___local));
                        return ;
                    }
                    break;
                case  10:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }
        
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("precedence" == ___local)) {
                        state = 3;
                        return ;
                    }
                    break;
                case  5:
                    if (("" == ___uri)&&("type" == ___local)) {
                        _Action = ((ActionImpl) spawnChildFromEnterAttribute((ActionImpl.class), 6, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("config" == ___local)) {
                        _Action = ((ActionImpl) spawnChildFromEnterAttribute((ActionImpl.class), 6, ___uri, ___local));
                        return ;
                    }
                    break;
                case  10:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }
        
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2:
                    if (("" == ___uri)&&("name" == ___local)) {
                        finishAttributes();
                        return ;
                    }
                    break;
                case  4:
                    if (("" == ___uri)&&("precedence" == ___local)) {
                        finishAttributes();
                        return ;
                    }
                    break;
                case  10:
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
                    case  1:
                        try {
                            _Name = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3:
                        try {
                            _Precedence = ((int) DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(((String) value))));
                            has_Precedence= true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  10:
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
                case  9:
                    state = 9;
                    return ;
                case  6:
                    state = 6;
                    return ;
            }
            super.leaveChild(nextState);
        }
        
        private void finishAttributes()
            throws UnreportedException
        {
            int attIdx;
            state = 0;
            if (((attIdx = context.getAttribute("", "precedence")) >= 0)) {
                context.consumeAttribute(attIdx);
                return ;
            }
            if (((attIdx = context.getAttribute("", "name")) >= 0)) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }
        
        private void startAction()
            throws UnreportedException
        {
            int attIdx;
            state = 5;
            if (((attIdx = context.getAttribute("", "config")) >= 0)) {
                context.consumeAttribute(attIdx);
                return ;
            }
            if (((attIdx = context.getAttribute("", "type")) >= 0)) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }
        
    }
    
}
