package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.CallGraphType;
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

public class CallGraphTypeImpl implements CallGraphType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _MethodCall = new ListImpl(new ArrayList());
    protected String _Name;
    protected ListImpl _Methods = new ListImpl(new ArrayList());
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return CallGraphType.class;
    }

    public List getMethodCall() {
        return _MethodCall;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public List getMethods() {
        return _Methods;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new CallGraphTypeImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int _methodcall_idx = 0;
        int _methodcall_size = _MethodCall.size();
        int _methods_idx = 0;
        int _methods_size = _Methods.size();
        while (_methodcall_idx!= _methodcall_size) {
            if ((_MethodCall.get(_methodcall_idx) instanceof Element)) {
                context.childAsElements(((XMLSerializable) _MethodCall.get(_methodcall_idx++)));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/callgraph", "methodCall");
            int idx = _methodcall_idx;
            context.childAsAttributes(((XMLSerializable) _MethodCall.get(idx++)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _MethodCall.get(_methodcall_idx++)));
            context.endElement();
        }
        while (_methods_idx!= _methods_size) {
            if ((_Methods.get(_methods_idx) instanceof Element)) {
                context.childAsElements(((XMLSerializable) _Methods.get(_methods_idx++)));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/callgraph", "methods");
            int idx = _methods_idx;
            context.childAsAttributes(((XMLSerializable) _Methods.get(idx++)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Methods.get(_methods_idx++)));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int _methodcall_size = 0;
        _methodcall_size = _MethodCall.size();
        int idx = 0;
        int _methods_size = 0;
        _methods_size = _Methods.size();
        idx = 0;
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int _methodcall_size = 0;
        _methodcall_size = _MethodCall.size();
        int idx = 0;
        int _methods_size = 0;
        _methods_size = _Methods.size();
        idx = 0;
    }

    public Class getPrimaryInterface() {
        return CallGraphType.class;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return CallGraphTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  5:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("source" == ___local)) {
                        _MethodCall.add(((MethodCallImpl) spawnChildFromEnterElement((MethodCallImpl.class), 6, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  0:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methods" == ___local)) {
                        context.pushAttributes(__atts);
                        goto3();
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methodCall" == ___local)) {
                        context.pushAttributes(__atts);
                        goto5();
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
                case  6:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methodCall" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  3:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methods" == ___local)) {
                        _Methods.add(((MethodImpl) spawnChildFromLeaveElement((MethodImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  4:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methods" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  5:
                    if (("" == ___uri)&&("type" == ___local)) {
                        _MethodCall.add(((MethodCallImpl) spawnChildFromEnterAttribute((MethodCallImpl.class), 6, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  3:
                    if (("" == ___uri)&&("pointcut" == ___local)) {
                        _Methods.add(((MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("methodName" == ___local)) {
                        _Methods.add(((MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("className" == ___local)) {
                        _Methods.add(((MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  0:
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        return ;
                    }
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
                        goto0();
                        return ;
                    }
                    break;
                case  0:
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
                            _Name = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  0:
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
                case  6:
                    state = 6;
                    return ;
                case  4:
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Each gotoN() enters state N and consumes the first pending attribute that state accepts.
        private void goto5()
            throws UnreportedException
        {
            int i;
            state = 5;
            i = context.getAttribute("", "type");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
        }

        private void goto3()
            throws UnreportedException
        {
            int i;
            state = 3;
            i = context.getAttribute("", "methodName");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
            i = context.getAttribute("", "className");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
            i = context.getAttribute("", "pointcut");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int i = context.getAttribute("", "name");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
        }

    }

}
