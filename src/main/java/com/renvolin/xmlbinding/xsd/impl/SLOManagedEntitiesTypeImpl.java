package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.SLOManagedEntitiesType;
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

public class SLOManagedEntitiesTypeImpl implements SLOManagedEntitiesType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _ManagedEntity;
    
    private final static Grammar schemaFragment;

    
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return SLOManagedEntitiesType.class;
    }
    
    public SLOManagedEntitiesTypeImpl() {
        super();
        this._ManagedEntity = new ListImpl(new ArrayList());
    }
    
    public List getManagedEntity() {
        return this._ManagedEntity;
    }
    
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new SLOManagedEntitiesTypeImpl.Unmarshaller(context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        
        for (int idx = 0; idx!= _ManagedEntity.size(); ) {
            
            if (_ManagedEntity.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _ManagedEntity.get(idx++)));
            } else {
                // non-element items are wrapped in a managedEntity element
                context.startElement("http://www.renvolin.com/ns/sloschema", "managedEntity" );
                context.childAsAttributes(((XMLSerializable) _ManagedEntity.get(idx)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ManagedEntity.get(idx++)));
                context.endElement();
            }
        }
    }
    
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        
        for (int idx = 0; idx!= _ManagedEntity.size(); ) {
            
            idx++;
        }
    }
    
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        
        for (int idx = 0; idx!= _ManagedEntity.size(); ) {
            
            idx++;
        }
    }
    
    public Class getPrimaryInterface() {
        return SLOManagedEntitiesType.class;
    }
    
    public DocumentDeclaration createRawValidator() {
        
        return new REDocumentDeclaration(schemaFragment);
    }
    
    static {
        
        schemaFragment = SchemaDeserializer.deserialize(
            ""
);
    }
    
    public class Unmarshaller
        extends ContentHandlerEx
    {
        
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }
        
        protected UnmarshallableObject owner() {
            return ((UnmarshallableObject) SLOManagedEntitiesTypeImpl.this);
        }
        
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case 0:
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("managedEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        break;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
                case 1:
                    if ((("http://www.renvolin.com/ns/sloschema" == ___uri)&&("abstractTypes" == ___local))&&(true)) {
                        _ManagedEntity.add(((SLOEntityTypeImpl)spawnChildFromEnterElement(SLOEntityTypeImpl.class, 2, ___uri, ___local, __atts)));
                        break;
                    }
                    if ((("http://www.renvolin.com/ns/sloschema" == ___uri)&&("contextKeyMask" == ___local))&&(true)) {
                        _ManagedEntity.add(((SLOEntityTypeImpl)spawnChildFromEnterElement(SLOEntityTypeImpl.class, 2, ___uri, ___local, __atts)));
                        break;
                    }
                default:
                    super.enterElement(___uri, ___local, __atts);
                    break;
            }
        }
        
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
                case 2:
                    if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("managedEntity" == ___local)) {
                        context.popAttributes();
                        state  = 0;
                        break;
                    }
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }
        
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 0:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    break;
                case 1:
                    if (("" == ___uri)&&("name" == ___local)) {
                        _ManagedEntity.add(((SLOEntityTypeImpl)spawnChildFromEnterAttribute(SLOEntityTypeImpl.class, 2, ___uri, ___local)));
                        break;
                    }
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }
        
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }
        
        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case 0:
                        revertToParentFromText(value);
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
        
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case 2:
                    state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }
        
        private void goto1()
            throws UnreportedException
        {
            int idx;
            state  = 1;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
        }
    }
}
