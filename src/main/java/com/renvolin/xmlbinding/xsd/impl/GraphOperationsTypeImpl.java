package com.renvolin.xmlbinding.xsd.impl;

import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;

import java.util.List;

import org.xml.sax.Attributes;

public class GraphOperationsTypeImpl implements com.renvolin.xmlbinding.xsd.GraphOperationsType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    protected com.sun.xml.bind.util.ListImpl _GraphOperation = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.GraphOperationsType.class;
    }

    public List getGraphOperation() {
        return _GraphOperation;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx1 = 0;
        int len1 = _GraphOperation.size();
        while (idx1 != len1) {
            if (_GraphOperation.get(idx1) instanceof javax.xml.bind.Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _GraphOperation.get(idx1++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/graphoperation", "graphOperation");
                int idx_1 = idx1;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _GraphOperation.get(idx_1++)));
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _GraphOperation.get(idx1++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx2 = 0;
        int len2 = _GraphOperation.size();
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx3 = 0;
        int len3 = _GraphOperation.size();
    }

    public java.lang.Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.GraphOperationsType.class;
    }

    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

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
            return (GraphOperationsTypeImpl) GraphOperationsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    if ((___uri == eiNames [0])&&(___local == eiNames [1])) {
                        action = 3;
                        break;
                    }
                    action = 2;
                    break;
                case 1:
                    if ((___uri == eiNames [2])&&(___local == eiNames [3])) {
                        action = 1;
                        break;
                    }
                    action = 4;
                    break;
                default:
                    action = 4;
                    break;
            }
            switch (action) {
                case  1 :
                    _GraphOperation.add(((com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl.class), 2, ___uri, ___local, __atts)));
                    break;
                case  4 :
                    super.enterElement(___uri, ___local, __atts);
                    break;
                case  3 :
                    context.pushAttributes(__atts);
                    goto1();
                    break;
                case  2 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    action = 6;
                    break;
                case 2:
                    if ((___uri == eiNames [4])&&(___local == eiNames [5])) {
                        action = 0;
                        break;
                    }
                    action = 4;
                    break;
                default:
                    action = 4;
                    break;
            }
            switch (action) {
                case  0 :
                    context.popAttributes();
                    state = 0;
                    break;
                case  4 :
                    super.leaveElement(___uri, ___local);
                    break;
                case  6 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    action = 5;
                    break;
                case 1:
                    if ((___uri == eiNames [6])&&(___local == eiNames [7])) {
                        action = 1;
                        break;
                    }
                    if ((___uri == eiNames [8])&&(___local == eiNames [9])) {
                        action = 1;
                        break;
                    }
                    action = 4;
                    break;
                default:
                    action = 4;
                    break;
            }
            switch (action) {
                case  4 :
                    super.enterAttribute(___uri, ___local);
                    break;
                case  5 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    break;
                case  1 :
                    _GraphOperation.add(((com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl.class), 2, ___uri, ___local)));
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    action = 6;
                    break;
                default:
                    action = 5;
                    break;
            }
            switch (action) {
                case  5 :
                    super.leaveAttribute(___uri, ___local);
                    break;
                case  6 :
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
                    case 0:
                        action = 7;
                        break;
                    default:
                        action = 0;
                        break;
                }
                switch (action) {
                    case  7 :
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
                    action = 0;
                    break;
                default:
                    action = 8;
                    break;
            }
            switch (action) {
                case  8 :
                    super.leaveChild(nextState);
                    break;
                case  0 :
                    state = 2;
                    break;
            }
        }

        // enters the element content; an attribute that starts a child is consumed here
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int name3 = context.getAttribute("", "precedence");
            if (name3 >= 0) {
                context.consumeAttribute(name3);
                return ;
            }
            int name2 = context.getAttribute("", "name");
            if (name2 >= 0) {
                context.consumeAttribute(name2);
                return ;
            }
        }

        private final static java.lang.String[] eiNames = {
            "http://www.renvolin.com/ns/graphoperation",
            "graphOperation",
            "http://www.renvolin.com/ns/graphoperation",
            "action",
            "http://www.renvolin.com/ns/graphoperation",
            "graphOperation",
            "",
            "precedence",
            "",
            "name"
        };

    }

}
