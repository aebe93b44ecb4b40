package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.Edge;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EdgeImpl implements com.renvolin.xmlbinding.xsd.Edge, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected java.lang.String _Type;
    protected com.sun.xml.bind.util.ListImpl _Attribute = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected java.lang.String _EdgeSource;
    protected java.lang.String _Dest;
    protected java.lang.String _Source;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return Edge.class;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public List getAttribute() {
        return _Attribute;
    }

    public String getEdgeSource() {
        return _EdgeSource;
    }

    public void setEdgeSource(String value) {
        _EdgeSource = value;
    }

    public String getDest() {
        return _Dest;
    }

    public void setDest(String value) {
        _Dest = value;
    }

    public String getSource() {
        return _Source;
    }

    public void setSource(String value) {
        _Source = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.EdgeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _Attribute.size();
        while (idx1!= len1) {
            if (_Attribute.get(idx1) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Attribute.get(idx1++)));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/dependencygraph", "attribute");
            int idx_1 = idx1;
            context.childAsAttributes(((XMLSerializable) _Attribute.get(idx_1++)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Attribute.get(idx1++)));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx2 = 0;
        int len2 = _Attribute.size();
        if (_EdgeSource!= null) {
            context.startAttribute("", "edgeSource");
            try {
                context.text(_EdgeSource);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Dest!= null) {
            context.startAttribute("", "dest");
            try {
                context.text(_Dest);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Source!= null) {
            context.startAttribute("", "source");
            try {
                context.text(_Source);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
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

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx3 = 0;
        int len3 = _Attribute.size();
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.Edge.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------");
        }

        protected UnmarshallableObject owner() {
            return EdgeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            UnmarshallingContext context = super.context;
            switch (state) {
                case  0 :
                    {
                        if ((("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local))) {
                            context.pushAttributes(__atts);
                            state = 7;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    }
                case  7 :
                    {
                        if ((("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local))) {
                            _Attribute.add(((EdgeAttributeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EdgeAttributeImpl.class), 8, ___uri, ___local, __atts)));
                            return ;
                        }
                        break ;
                    }
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            UnmarshallingContext context = super.context;
            switch (state) {
                case  0 :
                    {
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    }
                case  7 :
                    {
                        if ((("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local))) {
                            _Attribute.add(((EdgeAttributeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.EdgeAttributeImpl.class), 8, ___uri, ___local)));
                            return ;
                        }
                        break ;
                    }
                case  8 :
                    {
                        if ((("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local))) {
                            context.popAttributes();
                            this.goto0();
                            return ;
                        }
                        break ;
                    }
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    {
                        if ((("" == ___uri)&&("dest" == ___local))) {
                            state = 3;
                            return ;
                        }
                        if ((("" == ___uri)&&("source" == ___local))) {
                            state = 5;
                            return ;
                        }
                        if ((("" == ___uri)&&("type" == ___local))) {
                            state = 9;
                            return ;
                        }
                        if ((("" == ___uri)&&("edgeSource" == ___local))) {
                            state = 1;
                            return ;
                        }
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    }
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    {
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    }
                case  2 :
                    {
                        if ((("" == ___uri)&&("edgeSource" == ___local))) {
                            this.goto0();
                            return ;
                        }
                        break ;
                    }
                case  4 :
                    {
                        if ((("" == ___uri)&&("dest" == ___local))) {
                            this.goto0();
                            return ;
                        }
                        break ;
                    }
                case  6 :
                    {
                        if ((("" == ___uri)&&("source" == ___local))) {
                            this.goto0();
                            return ;
                        }
                        break ;
                    }
                case  10 :
                    {
                        if ((("" == ___uri)&&("type" == ___local))) {
                            this.goto0();
                            return ;
                        }
                        break ;
                    }
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0:
                        revertToParentFromText(value);
                        break ;
                    case  1:
                        try {
                            _EdgeSource = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break ;
                    case  3:
                        try {
                            _Dest = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        break ;
                    case  5:
                        try {
                            _Source = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        break ;
                    case  9:
                        try {
                            _Type = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        break ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  8 :
                    state = 8;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Back to the initial state; consumes the next pending known attribute, if any.
        private void goto0()
            throws UnreportedException
        {
            int idx = -1;
            UnmarshallingContext context = super.context;
            state = 0;
            idx = context.getAttribute("", "edgeSource");
            if ((idx >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "dest");
            if ((idx >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "source");
            if ((idx >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "type");
            if ((idx >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
