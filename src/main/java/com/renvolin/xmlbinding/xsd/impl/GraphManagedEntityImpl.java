package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GraphManagedEntityImpl
    implements com.renvolin.xmlbinding.xsd.GraphManagedEntity, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected com.renvolin.xmlbinding.xsd.GraphMetaClass _Type;
    protected com.sun.xml.bind.util.ListImpl _IdMap;
    private final static Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public GraphManagedEntityImpl() {
        super();
        _IdMap = new ListImpl(new ArrayList());
    }

    private static Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.GraphManagedEntity.class;
    }

    public com.renvolin.xmlbinding.xsd.GraphMetaClass getType() {
        return _Type;
    }

    public void setType(com.renvolin.xmlbinding.xsd.GraphMetaClass value) {
        _Type = value;
    }

    public java.util.List getIdMap() {
        return _IdMap;
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            final int len = _IdMap.size();
            while (idx!= len) {
	          if (_IdMap.get(idx) instanceof Element) {
		          context.childAsElements(((XMLSerializable) _IdMap.get(idx++)));
		      } else {
		          context.startElement("", "idMap");
		          int idx_1 = idx;
		          context.childAsAttributes(((XMLSerializable) _IdMap.get(idx_1++)));
		          context.endAttributes();
		          context.childAsElements(((XMLSerializable) _IdMap.get(idx++)));
		          context.endElement();
		      }
            }
        }
        if (_Type!= null) {
	       if (_Type instanceof Element) {
		      context.childAsElements(((XMLSerializable) _Type));
		  } else {
		      context.startElement("", "type");
		      context.childAsAttributes(((XMLSerializable) _Type));
		      context.endAttributes();
		      context.childAsElements(((XMLSerializable) _Type));
		      context.endElement();
		  }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = _IdMap.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = _IdMap.size();
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.GraphManagedEntity.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.GraphManagedEntityImpl.Unmarshaller(context);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected UnmarshallableObject owner() {
            return GraphManagedEntityImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 : 
                    if (("" == ___uri)&&("type" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("idMap" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  1 : 
                    if (("" == ___uri)&&("name" == ___local)) {
                        _IdMap.add(((com.renvolin.xmlbinding.xsd.impl.NameValueImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.NameValueImpl.class), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  3 : 
                    if (("" == ___uri)&&("name" == ___local)) {
                        _Type = ((com.renvolin.xmlbinding.xsd.impl.GraphMetaClassImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.GraphMetaClassImpl.class), 4, ___uri, ___local, __atts));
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
                case  0 : 
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 : 
                    if (("" == ___uri)&&("idMap" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case  4 : 
                    if (("" == ___uri)&&("type" == ___local)) {
                        context.popAttributes();
                        state = 0;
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
                case  0 : 
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
             default:
             	break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 : 
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                	break;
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
               default:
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
                case  2 : 
                    state = 2;
                    return ;
                case  4 : 
                    state = 4;
                    return ;
                default:
                	break;
            }
            super.leaveChild(nextState);
        }

    }

}
