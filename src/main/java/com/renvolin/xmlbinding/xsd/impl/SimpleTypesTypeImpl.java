package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.SimpleTypesType;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SimpleTypesTypeImpl implements SimpleTypesType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    
    protected String _Domain;
    protected ListImpl _SimpleType;
    
    public SimpleTypesTypeImpl() {
        super();
        _SimpleType = new ListImpl(new ArrayList());
    }
    
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return SimpleTypesType.class;
    }
    
    public String getDomain() {
        return _Domain;
    }
    
    public void setDomain(String value) {
        _Domain = value;
    }
    
    public List getSimpleType() {
        return _SimpleType;
    }
    
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SimpleTypesTypeImpl.Unmarshaller(context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _SimpleType.size();
        while (idx!= len) {
            if (_SimpleType.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _SimpleType.get((idx ++))));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "simpleType");
                int idx_1 = idx;
                context.childAsAttributes(((XMLSerializable) _SimpleType.get((idx_1 ++))));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _SimpleType.get((idx ++))));
                context.endElement();
            }
        }
    }
    
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _SimpleType.size();
        if (_Domain!= null) {
            context.startAttribute("", "domain");
            try {
                context.text(context.onID(_Domain));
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
        int len = _SimpleType.size();
    }
    
    public String ____jaxb____getId() {
        return _Domain;
    }
    
    public Class getPrimaryInterface() {
        return SimpleTypesType.class;
    }
    private static final Grammar schemaFragment;
    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }
    
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }
    
    public class Unmarshaller
        extends ContentHandlerEx
    {
        
        
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }
        
        protected UnmarshallableObject owner() {
            return SimpleTypesTypeImpl.this;
        }
        
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
            case  0:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                    context.pushAttributes(__atts);
                    goto1();
                    return ;
                }
                break;
            case  1:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                    _SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class), 2, ___uri, ___local, __atts)));
                    return ;
                }
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                    _SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class), 2, ___uri, ___local, __atts)));
                    return ;
                }
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                    _SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class), 2, ___uri, ___local, __atts)));
                    return ;
                }
                break;
            case  3:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                    context.pushAttributes(__atts);
                    goto1();
                    return ;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }
        
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  2:
                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  3:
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
                if (("" == ___uri)&&("domain" == ___local)) {
                    state = 4;
                    return ;
                }
                break;
            case  1:
                if (("" == ___uri)&&("name" == ___local)) {
                    _SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterAttribute((SimpleTypeTypeImpl.class), 2, ___uri, ___local)));
                    return ;
                }
                break;
            case  3:
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            }
            super.enterAttribute(___uri, ___local);
        }
        
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  3:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            case  5:
                if (("" == ___uri)&&("domain" == ___local)) {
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
                case  3:
                    revertToParentFromText(value);
                    return ;
                case  4:
                    try {
                        _Domain = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                    } catch (Exception le) {
                        handleParseConversionException(le);
                    }
                    state = 5;
                    break;
                default:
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
            case  2:
                state = 2;
                return ;
            }
            super.leaveChild(nextState);
        }
        
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }
        
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx;
            idx = context.getAttribute("", "domain");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }
    }
}
