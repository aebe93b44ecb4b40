package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.XmlFlowModelGraph;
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

/**
 * The <code>XmlFlowModelGraphImpl</code> class implements
 * {@link XmlFlowModelGraph}
 *
 */
public class XmlFlowModelGraphImpl implements XmlFlowModelGraph, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _Classname;
    protected ListImpl _Vertices;
    protected String _Name;

    public XmlFlowModelGraphImpl() {
        _Vertices = new ListImpl(new ArrayList());
    }

    public String getClassname() {
        return _Classname;
    }

    public void setClassname(final String value) {
        _Classname = value;
    }

    public List getVertices() {
        return _Vertices;
    }

    public String getName() {
        return _Name;
    }

    public void setName(final String value) {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(final UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return XmlFlowModelGraph.class;
    }

    public void serializeElements(final XMLSerializer context)
            throws SAXException {
        int idx = 0;
        final int len = _Vertices.size();
        context.startElement("", "name");
        context.endAttributes();
        try {
            context.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "classname");
        context.endAttributes();
        try {
            context.text(_Classname);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx != len) {
            if ((_Vertices.get(idx)) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Vertices.get(idx++)));
            } else {
                context.startElement("", "vertices");
                int idx_1 = idx;
                context.childAsAttributes(((XMLSerializable) _Vertices.get(idx_1++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Vertices.get(idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(final XMLSerializer context)
            throws SAXException {
        int idx = 0;
        final int len = _Vertices.size();
    }

    public void serializeAttributeBodies(final XMLSerializer context)
            throws SAXException {
        int idx = 0;
        final int len = _Vertices.size();
    }

    public Class getPrimaryInterface() {
        return XmlFlowModelGraph.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(XmlFlowModelGraphImpl.schemaFragment);
    }
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize(
         "");

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(final UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return XmlFlowModelGraphImpl.this;
        }

        public void enterElement(final String ___uri, final String ___local, final Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case 0:
                    if (("" == ___uri) && ("name" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    break;
                case 6:
                    if (("" == ___uri) && ("vertices" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case 3:
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return;
                    }
                    break;
                case 7:
                    if (("" == ___uri) && ("name" == ___local)) {
                        _Vertices.add(((XmlFlowNodeGraphVertexImpl) spawnChildFromEnterElement((XmlFlowNodeGraphVertexImpl.class), 8, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(final String ___uri, final String ___local)
                throws UnreportedException {
            switch (state) {
                case 8:
                    if (("" == ___uri) && ("vertices" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
                case 5:
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
                case 2:
                    if (("" == ___uri) && ("name" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case 6:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(final String ___uri, final String ___local)
                throws UnreportedException {
            switch (state) {
                case 6:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
                    return;
            }
        }

        public void leaveAttribute(final String ___uri, final String ___local)
                throws UnreportedException {
            switch (state) {
                case 6:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        public void text(final String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case 6:
                        revertToParentFromText(value);
                        return;
                    case 1:
                        try {
                            _Name = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;
                    case 4:
                        try {
                            _Classname = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(final int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 8:
                    state = 8;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }
    }
}
