package com.renvolin.xmlbinding.xsd.impl;

import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;

import org.xml.sax.Attributes;

public class GraphOperationsImpl extends com.renvolin.xmlbinding.xsd.impl.GraphOperationsTypeImpl implements com.renvolin.xmlbinding.xsd.GraphOperations, com.sun.xml.bind.RIElement, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {


    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.renvolin.com/ns/graphoperation";
    }

    public String ____jaxb_ri____getLocalName() {
        return ("graphOperations");
    }

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.GraphOperations.class;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.GraphOperationsImpl.Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("http://www.renvolin.com/ns/graphoperation", "graphOperations");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        ;
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        ;
    }

    public java.lang.Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.GraphOperations.class;
    }

    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return (GraphOperationsImpl) GraphOperationsImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    if ((___uri == "http://www.renvolin.com/ns/graphoperation")&&(___local == "graphOperations")) {
                        action = 2;
                        break;
                    }
                    action = 0;
                    break;
                case 1:
                    if ((___uri == "http://www.renvolin.com/ns/graphoperation")&&(___local == "graphOperation")) {
                        action = 3;
                        break;
                    }
                    action = 0;
                    break;
                case 3:
                    action = 1;
                    break;
                default:
                    action = 0;
                    break;
            }
            switch (action) {
                case  0 :
                    super.enterElement(___uri, ___local, __atts);
                    break;
                case  1 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
                case  2 :
                    context.pushAttributes(__atts);
                    state = 1;
                    break;
                case  3 :
                    // the inherited content is handled by the base type's unmarshaller
                    spawnSuperClassFromEnterElement(((com.renvolin.xmlbinding.xsd.impl.GraphOperationsTypeImpl) GraphOperationsImpl.this).new Unmarshaller(context), 2, ___uri, ___local, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 1:
                    if ((___uri == "http://www.renvolin.com/ns/graphoperation")&&(___local == "graphOperations")) {
                        action = 3;
                        break;
                    }
                    action = 0;
                    break;
                case 2:
                    if ((___uri == "http://www.renvolin.com/ns/graphoperation")&&(___local == "graphOperations")) {
                        action = 2;
                        break;
                    }
                    action = 0;
                    break;
                case 3:
                    action = 1;
                    break;
                default:
                    action = 0;
                    break;
            }
            switch (action) {
                case  0 :
                    super.leaveElement(___uri, ___local);
                    break;
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
                case  2 :
                    context.popAttributes();
                    state = 3;
                    break;
                case  3 :
                    spawnSuperClassFromLeaveElement(((com.renvolin.xmlbinding.xsd.impl.GraphOperationsTypeImpl) GraphOperationsImpl.this).new Unmarshaller(context), 2, ___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 3:
                    action = 1;
                    break;
                default:
                    action = 0;
                    break;
            }
            switch (action) {
                case  0 :
                    super.enterAttribute(___uri, ___local);
                    break;
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 3:
                    action = 1;
                    break;
                default:
                    action = 0;
                    break;
            }
            switch (action) {
                case  0 :
                    super.leaveAttribute(___uri, ___local);
                    break;
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String ___value)
            throws UnreportedException
        {
            try {
                int action = 0;
                switch (state) {
                    case 3:
                        action = 1;
                        break;
                    default:
                        action = 0;
                        break;
                }
                switch (action) {
                    case  1 :
                        revertToParentFromText(___value);
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(___value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            int action = 0;
            switch (nextState) {
                case 2:
                    action = 1;
                    break;
                default:
                    action = 0;
                    break;
            }
            switch (action) {
                case  0 :
                    super.leaveChild(nextState);
                    break;
                case  1 :
                    state = 2;
                    break;
            }
        }

    }

}
