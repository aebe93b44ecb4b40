package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VertexImpl implements com.renvolin.xmlbinding.xsd.Vertex, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Attribute = new ListImpl(new ArrayList());

    protected String _ParentVertex;

    protected boolean has_StartingPoint;

    protected boolean _StartingPoint;

    protected String _Name;

 
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.Vertex.class;
    }

  
    public List getAttribute() {
        return _Attribute;
    }

   

    public String getParentVertex() {
        return _ParentVertex;
    }

  

    public void setParentVertex(String value) {
        _ParentVertex = value;
    }

  
    public boolean isStartingPoint() {
        return _StartingPoint;
    }

  

    public void setStartingPoint(boolean value) {
        _StartingPoint = value;
        has_StartingPoint = true;
    }

   

    public String getName() {
        return _Name;
    }

   

    public void setName(String value) {
        _Name = value;
    }



    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.VertexImpl.Unmarshaller(context);
    }

   

    public Class getPrimaryInterfaceClass() {
        return com.renvolin.xmlbinding.xsd.impl.VertexImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int total = _Attribute.size();
        while (idx!= total) {
            if (_Attribute.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Attribute.get(idx++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/dependencygraph", "attribute");
                int idx_ = idx;
                context.childAsAttributes(((XMLSerializable) _Attribute.get(idx_++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Attribute.get(idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int total = _Attribute.size();
        if (_ParentVertex!= null) {
            context.startAttribute("", "parentVertex");
            try {
                context.text(_ParentVertex);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_StartingPoint) {
            context.startAttribute("", "startingPoint");
            try {
                context.text(DatatypeConverter.printBoolean(_StartingPoint));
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
        final int total = _Attribute.size();
    }

    

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.Vertex.class;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine that fills this object from SAX events.
     */
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return VertexImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local)) {
                        context.pushAttributes(__atts);
                        goto7();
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
                case  0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  7:
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local)) {
                        _Attribute.add(((VertexAttrImpl) spawnChildFromLeaveElement((VertexAttrImpl.class), 8, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  8:
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local)) {
                        context.popAttributes();
                        goto0();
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
                case  0:
                    if (("" == ___uri)&&("parentVertex" == ___local)) {
                        state = 5;
                        return ;
                    }
                    if (("" == ___uri)&&("startingPoint" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 3;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  7:
                    if (("" == ___uri)&&("key" == ___local)) {
                        _Attribute.add(((com.renvolin.xmlbinding.xsd.impl.VertexAttrImpl) spawnChildFromEnterAttribute((VertexAttrImpl.class), 8, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("value" == ___local)) {
                        _Attribute.add(((com.renvolin.xmlbinding.xsd.impl.VertexAttrImpl) spawnChildFromEnterAttribute((VertexAttrImpl.class), 8, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2:
                    if (("" == ___uri)&&("startingPoint" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  4:
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  6:
                    if (("" == ___uri)&&("parentVertex" == ___local)) {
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
                    case  0:
                        revertToParentFromText(value);
                        break;
                    case  1:

                            try {
                                _StartingPoint = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                                has_StartingPoint = true;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }

                        state = 2;
                        break;
                    case  3:

                            try {
                                _Name = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }

                        state = 4;
                        break;
                    case  5:

                            try {
                                _ParentVertex = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }

                        state = 6;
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
                case  8:
                    state = 8;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto7()
            throws UnreportedException
        {
            state = 7;
            int idx;
            idx = context.getAttribute("", "value");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "key");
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
            idx = context.getAttribute("", "parentVertex");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "startingPoint");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }


    }
}
