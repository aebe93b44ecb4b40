package com.renvolin.xmlbinding.xsd.impl;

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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MethodCallImpl implements com.renvolin.xmlbinding.xsd.MethodCall, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected java.lang.String _Type;
    protected com.renvolin.xmlbinding.xsd.Method _Dest;
    protected com.renvolin.xmlbinding.xsd.Method _Source;
    private static final Grammar schemaFragment;

    static {
        final String s = "";
        schemaFragment = SchemaDeserializer.deserialize(s);
    }

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.MethodCall.class;
    }

    public java.lang.String getType() {
        return _Type;
    }

    public void setType(java.lang.String value) {
        _Type = value;
    }

    public com.renvolin.xmlbinding.xsd.Method getDest() {
        return _Dest;
    }

    public void setDest(com.renvolin.xmlbinding.xsd.Method value) {
        _Dest = value;
    }

    public com.renvolin.xmlbinding.xsd.Method getSource() {
        return _Source;
    }

    public void setSource(com.renvolin.xmlbinding.xsd.Method value) {
        _Source = value;
    }

    public ContentHandlerEx getUnmarshaller(final UnmarshallingContext context) {
        return (new Unmarshaller(context));
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(final XMLSerializer context) throws SAXException {
        if (_Source instanceof javax.xml.bind.Element) {
            context.childAsElements(((XMLSerializable) _Source));
        } else {
            context.startElement("http://www.renvolin.com/ns/callgraph", "source");
            context.childAsAttributes(((XMLSerializable) _Source));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Source));
            context.endElement();
        }
        if (_Dest instanceof javax.xml.bind.Element) {
            context.childAsElements(((XMLSerializable) _Dest));
        } else {
            context.startElement("http://www.renvolin.com/ns/callgraph", "dest");
            context.childAsAttributes(((XMLSerializable) _Dest));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Dest));
            context.endElement();
        }
    }

    public void serializeAttributes(final XMLSerializer context) throws SAXException {
        if (_Type!= null) {
            context.startAttribute("", "type");
            try {
                context.text(_Type);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(final XMLSerializer context) throws SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.MethodCall.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(final UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return (MethodCallImpl.this);
        }

        public void enterElement(final java.lang.String ___uri, final java.lang.String ___local, final Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("source" == ___local)) {
                        context.pushAttributes(__atts);
                        this.goto3();
                        return ;
                    }
                    break;
                case  5:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("dest" == ___local)) {
                        context.pushAttributes(__atts);
                        this.goto6();
                        return ;
                    }
                    break;
                case  8:
                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(final java.lang.String ___uri, final java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("source" == ___local)) {
                        _Source = ((com.renvolin.xmlbinding.xsd.impl.MethodImpl) spawnChildFromLeaveElement((MethodImpl.class), 4, ___uri, ___local) );
                        return ;
                    }
                    break;
                case  4:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("source" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return ;
                    }
                    break;
                case  6:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("dest" == ___local)) {
                        _Dest = ((com.renvolin.xmlbinding.xsd.impl.MethodImpl) spawnChildFromLeaveElement((MethodImpl.class), 7, ___uri, ___local) );
                        return ;
                    }
                    break;
                case  7:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("dest" == ___local)) {
                        context.popAttributes();
                        state = 8;
                        return ;
                    }
                    break;
                case  8:
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(final java.lang.String ___uri, final java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("" == ___uri)&&("type" == ___local)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if (("" == ___uri)&&("pointcut" == ___local)) {
                        _Source = ((com.renvolin.xmlbinding.xsd.impl.MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local) );
                        return ;
                    }
                    if (("" == ___uri)&&("methodName" == ___local)) {
                        _Source = ((com.renvolin.xmlbinding.xsd.impl.MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local) );
                        return ;
                    }
                    if (("" == ___uri)&&("className" == ___local)) {
                        _Source = ((com.renvolin.xmlbinding.xsd.impl.MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local) );
                        return ;
                    }
                    break;
                case  6:
                    if (("" == ___uri)&&("pointcut" == ___local)) {
                        _Dest = ((com.renvolin.xmlbinding.xsd.impl.MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 7, ___uri, ___local) );
                        return ;
                    }
                    if (("" == ___uri)&&("methodName" == ___local)) {
                        _Dest = ((com.renvolin.xmlbinding.xsd.impl.MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 7, ___uri, ___local) );
                        return ;
                    }
                    if (("" == ___uri)&&("className" == ___local)) {
                        _Dest = ((com.renvolin.xmlbinding.xsd.impl.MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 7, ___uri, ___local) );
                        return ;
                    }
                    break;
                case  8:
                    this.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(final java.lang.String ___uri, final java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2:
                    if (("" == ___uri)&&("type" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
                case  8:
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(final java.lang.String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1:
                        try {
                            _Type = ((java.lang.String) value);
                        } catch (java.lang.Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  8:
                        this.revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(final int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  4:
                    state = 4;
                    return ;
                case  7:
                    state = 7;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx;
            idx = context.getAttribute("", "type");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto3()
            throws UnreportedException
        {
            state = 3;
            int idx;
            idx = context.getAttribute("", "methodName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "className");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "pointcut");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto6()
            throws UnreportedException
        {
            state = 6;
            int idx;
            idx = context.getAttribute("", "methodName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "className");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "pointcut");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
