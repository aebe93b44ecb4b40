package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityQueryType;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EntityQueryTypeImpl implements com.renvolin.xmlbinding.xsd.EntityQueryType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _ContextKey;
    protected String _Context;
    protected String _Name;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    
    public EntityQueryTypeImpl() {
        _ContextKey = new ListImpl(new ArrayList());
    }
    
    private static class PrimaryInterfaceHolder {
        private static final Class primaryInterface = EntityQueryType.class;
    }
    
    
    public List getContextKey() {
        return _ContextKey;
    }
    
    public String getContext() {
        return _Context;
    }
    
    public void setContext(String value) {
        _Context = value;
    }
    
    public String getName() {
        return _Name;
    }
    
    public void setName(String value) {
        _Name = value;
    }
    
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PrimaryInterfaceHolder.primaryInterface;
    }
    
    public class Unmarshaller
        extends ContentHandlerEx
    {
    
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------");
        }
        
        protected UnmarshallableObject owner() {
            return EntityQueryTypeImpl.this;
        }
        
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int state = this.state;
            if (state != 0) {
                if (state != 3) {
                    if (state != 5) {
                        super.enterElement(___uri, ___local, __atts);
                        return ;
                    } else {
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("contextKey" == ___local)) {
                            context.pushAttributes(__atts);
                            this.state = 3;
                            return ;
                        } else {
                            revertToParentFromEnterElement(___uri, ___local, __atts);
                            return ;
                        }
                    }
                } else {
                    if (("http://www.renvolin.com/ns/rule" == ___uri)&&("key" == ___local)) {
                        _ContextKey.add(((ContextKeyTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ContextKeyTypeImpl.class), 4, ___uri, ___local, __atts)));
                        return ;
                    } else {
                        super.enterElement(___uri, ___local, __atts);
                        return ;
                    }
                }
            } else {
                if (("http://www.renvolin.com/ns/rule" == ___uri)&&("contextKey" == ___local)) {
                    context.pushAttributes(__atts);
                    this.state = 3;
                    return ;
                } else {
                    if (("http://www.renvolin.com/ns/rule" == ___uri)&&("name" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 6;
                        return ;
                    } else {
                        super.enterElement(___uri, ___local, __atts);
                        return ;
                    }
                }
            }
        }
        
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            if (state != 4) {
                if (state != 5) {
                    if (state != 7) {
                        super.leaveElement(___uri, ___local);
                        return ;
                    } else {
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("name" == ___local)) {
                            context.popAttributes();
                            this.state = 5;
                            return ;
                        } else {
                            super.leaveElement(___uri, ___local);
                            return ;
                        }
                    }
                } else {
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                }
            } else {
                if (("http://www.renvolin.com/ns/rule" == ___uri)&&("contextKey" == ___local)) {
                    context.popAttributes();
                    this.state = 5;
                    return ;
                } else {
                    super.leaveElement(___uri, ___local);
                    return ;
                }
            }
        }
        
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            if (state != 0) {
                if (state != 5) {
                    super.enterAttribute(___uri, ___local);
                    return ;
                } else {
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                }
            } else {
                if (("" == ___uri)&&("context" == ___local)) {
                    this.state = 1;
                    return ;
                } else {
                    super.enterAttribute(___uri, ___local);
                    return ;
                }
            }
        }
        
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            if (state != 2) {
                if (state != 5) {
                    super.leaveAttribute(___uri, ___local);
                    return ;
                } else {
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                }
            } else {
                if (("" == ___uri)&&("context" == ___local)) {
                    goto0();
                    return ;
                } else {
                    super.leaveAttribute(___uri, ___local);
                    return ;
                }
            }
        }
        
        public void text(String value)
            throws UnreportedException
        {
            try {
                int state = this.state;
                if (state != 1) {
                    if (state != 5) {
                        if (state != 6) {
                            return ;
                        } else {
                            try {
                                _Name = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            this.state = 7;
                            return ;
                        }
                    } else {
                        revertToParentFromText(value);
                        return ;
                    }
                } else {
                    try {
                        _Context = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    this.state = 2;
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
        
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            if (nextState != 4) {
                super.leaveChild(nextState);
                return ;
            } else {
                state = 4;
                return ;
            }
        }
        
        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "context");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }
        
    }
    
    
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ContextKey.size();
        if (_Context!= null) {
            context.startAttribute("", "context");
            try {
                context.text(_Context);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }
    
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ContextKey.size();
    }
    
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ContextKey.size();
        if ((_Name == null)&&(_ContextKey.size()>= 1)) {
            while (idx!= len) {
                {
                    if (_ContextKey.get(idx) instanceof Element) {
                        context.childAsElements(((XMLSerializable) _ContextKey.get(idx++)));
                    } else {
                        int attrIdx = idx;
                        context.startElement("http://www.renvolin.com/ns/rule", "contextKey");
                        context.childAsAttributes(((XMLSerializable) _ContextKey.get(attrIdx ++)));
                        context.endAttributes();
                        context.childAsElements(((XMLSerializable) _ContextKey.get(idx ++)));
                        context.endElement();
                    }
                }
            }
        } else {
            if ((_Name!= null)&&(_ContextKey.size() == 0)) {
                context.startElement("http://www.renvolin.com/ns/rule", "name");
                context.endAttributes();
                try {
                    context.text(_Name);
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
    }
    
    public Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.EntityQueryType.class);
    }
    
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }
    
}
