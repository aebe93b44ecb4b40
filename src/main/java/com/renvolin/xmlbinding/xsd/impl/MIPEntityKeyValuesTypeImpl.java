package com.renvolin.xmlbinding.xsd.impl;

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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MIPEntityKeyValuesTypeImpl implements com.renvolin.xmlbinding.xsd.MIPEntityKeyValuesType, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    protected ListImpl _EntityKeyValue;

    //
    //
    // Constructor
    //
    //
    public MIPEntityKeyValuesTypeImpl(){
        _EntityKeyValue = new ListImpl(new java.util.ArrayList());
    }

    //
    //
    // Methods
    //
    //
    public java.util.List getEntityKeyValue() {
        return(_EntityKeyValue);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return(new com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyValuesTypeImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return(com.renvolin.xmlbinding.xsd.MIPEntityKeyValuesType.class);
    }

    public void serializeElements(XMLSerializer context)
       throws SAXException
    {
        int idx0 = 0;
        int len0 = _EntityKeyValue.size();
        while (idx0 != len0) {
            if (_EntityKeyValue.get(idx0)instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable)_EntityKeyValue.get(idx0++)));
            } else {
                context.startElement("", "entityKeyValue");
                int idx_0 = idx0;
                context.childAsAttributes(((XMLSerializable)_EntityKeyValue.get(idx_0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)_EntityKeyValue.get(idx0++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
       throws SAXException
    {
        int idx0 = 0;
        int len0 = _EntityKeyValue.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
       throws SAXException
    {
        int idx0 = 0;
        int len0 = _EntityKeyValue.size();
    }

    public Class getPrimaryInterface() {
        return(com.renvolin.xmlbinding.xsd.MIPEntityKeyValuesType.class);
    }

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    public DocumentDeclaration createRawValidator() {
        return( new REDocumentDeclaration(schemaFragment));
    }

    // States: 0 = start, 1 = inside "entityKeyValue", 2 = child read, 3 = "entityKeyValue" closed
     public class Unmarshaller
        extends ContentHandlerEx
    {


         public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return(com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyValuesTypeImpl.this);
        }


        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if ((("" == ___uri)&&("entityKeyValue" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if ((("" == ___uri)&&("key" == ___local))) {
                        _EntityKeyValue.add(((com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyValueTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MIPEntityKeyValueTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  3 :
                    if ((("" == ___uri)&&("entityKeyValue" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 1;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    break;
                   }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  2 :
                    if ((("" == ___uri)&&("entityKeyValue" == ___local))) {
                        context.popAttributes();
                        this.state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                default:
                    break;
                   }
            super.leaveElement(___uri, ___local);
        }


        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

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

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    this.state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }
    }

}
