package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ResultCondition;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ResultConditionImpl
    extends ResultConditionTypeImpl
    implements ResultCondition, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.renvolin.com/ns/rule";
    }

    public String ____jaxb_ri____getLocalName() {
        return "resultCondition";
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ResultCondition.class;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ResultConditionImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/rule", "resultCondition");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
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
        return ResultCondition.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return ResultConditionImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            boolean otherwise = false;
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    otherwise = true;
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                default:
                    otherwise = true;
                    break;
            }
            if (otherwise) {
                super.enterElement(___uri, ___local, __atts);
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            boolean otherwise = false;
            switch (state) {
                case  2 :
                    if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    otherwise = true;
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                        spawnSuperClassFromLeaveElement(new ResultConditionImpl.Unmarshaller(context), 2, ___uri, ___local);
                        return ;
                    }
                    otherwise = true;
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                default:
                    otherwise = true;
                    break;
            }
            if (otherwise) {
                super.leaveElement(___uri, ___local);
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            boolean otherwise = false;
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    otherwise = true;
                    break;
            }
            if (otherwise) {
                super.enterAttribute(___uri, ___local);
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            boolean otherwise = false;
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    otherwise = true;
                    break;
            }
            if (otherwise) {
                super.leaveAttribute(___uri, ___local);
            }
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        spawnSuperClassFromText(new ResultConditionImpl.Unmarshaller(context), 2, $value);
                        return ;
                    case  3 :
                        revertToParentFromText($value);
                        return ;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            boolean otherwise = false;
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                default:
                    otherwise = true;
                    break;
            }
            if (otherwise) {
                super.leaveChild(nextState);
            }
        }

    }

}
