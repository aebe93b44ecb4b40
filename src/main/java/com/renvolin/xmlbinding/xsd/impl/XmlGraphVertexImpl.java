package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.XmlFlowNode;
import com.renvolin.xmlbinding.xsd.XmlGraphVertex;
import com.renvolin.xmlbinding.xsd.XmlManagedEntity;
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

public class XmlGraphVertexImpl implements XmlGraphVertex, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Classname;
    protected String _Type;
    protected ListImpl _Incoming;
    protected XmlFlowNode _FlowNode;
    protected XmlManagedEntity _ManagedEntity;
    protected ListImpl _Outgoing;
    protected String _MvoType;
    protected String _MvoClassname;
    protected String _Name;
    protected String _MvoName;
    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public XmlGraphVertexImpl() {
        _Incoming = new ListImpl(new ArrayList());
        _Outgoing = new ListImpl(new ArrayList());
    }

    @SuppressWarnings("unused")
    private static Class PRIMARY_INTERFACE_CLASS() {
        return XmlGraphVertex.class;
    }

    public String getClassname() {
        return _Classname;
    }

    public void setClassname(String value) {
        _Classname = value;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public List getIncoming() {
        return _Incoming;
    }

    public XmlFlowNode getFlowNode() {
        return _FlowNode;
    }

    public void setFlowNode(XmlFlowNode value) {
        _FlowNode = value;
    }

    public XmlManagedEntity getManagedEntity() {
        return _ManagedEntity;
    }

    public void setManagedEntity(XmlManagedEntity value) {
        _ManagedEntity = value;
    }

    public List getOutgoing() {
        return _Outgoing;
    }

    public String getMvoType() {
        return _MvoType;
    }

    public void setMvoType(String value) {
        _MvoType = value;
    }

    public String getMvoClassname() {
        return _MvoClassname;
    }

    public void setMvoClassname(String value) {
        _MvoClassname = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public String getMvoName() {
        return _MvoName;
    }

    public void setMvoName(String value) {
        _MvoName = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new XmlGraphVertexImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    @SuppressWarnings("unused")
    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int i = 0;
        int len = _Incoming.size();
        int i0 = 0;
        int len0 = _Outgoing.size();
        context.startElement("", "name");
        context.endAttributes();
        try {
            context.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "type");
        context.endAttributes();
        try {
            context.text(_Type);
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
        if (_FlowNode != null) {
            if (_FlowNode instanceof Element) {
                context.childAsElements(((XMLSerializable) _FlowNode));
            } else {
                context.startElement("", "flowNode");
                context.childAsAttributes(((XMLSerializable) _FlowNode));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowNode));
                context.endElement();
            }
        }
        if (_MvoClassname != null) {
            context.startElement("", "mvoClassname");
            context.endAttributes();
            try {
                context.text(_MvoClassname);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ManagedEntity != null) {
            if (_ManagedEntity instanceof Element) {
                context.childAsElements(((XMLSerializable) _ManagedEntity));
            } else {
                context.startElement("", "managedEntity");
                context.childAsAttributes(((XMLSerializable) _ManagedEntity));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ManagedEntity));
                context.endElement();
            }
        }
        if (_MvoName != null) {
            context.startElement("", "");
            context.endAttributes();
            try {
                context.text(_MvoName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_MvoType != null) {
            context.startElement("", "");
            context.endAttributes();
            try {
                context.text(_MvoType);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        while (i0 != len0) {
            if (_Outgoing.get(i0) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Outgoing.get(i0++)));
            } else {
                context.startElement("", "outgoing");
                int idx = i0;
                context.childAsAttributes(((XMLSerializable) _Outgoing.get(idx++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Outgoing.get(i0++)));
                context.endElement();
            }
        }
        while (i != len) {
            if (_Incoming.get(i) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Incoming.get(i++)));
            } else {
                context.startElement("", "incoming");
                int idx = i;
                context.childAsAttributes(((XMLSerializable) _Incoming.get(idx++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Incoming.get(i++)));
                context.endElement();
            }
        }
    }

    @SuppressWarnings("unused")
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int i = 0;
        int len = _Incoming.size();
        int i0 = 0;
        int len0 = _Outgoing.size();
    }

    @SuppressWarnings("unused")
    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int i = 0;
        int len = _Incoming.size();
        int i0 = 0;
        int len0 = _Outgoing.size();
    }

    public Class getPrimaryInterface() {
        return XmlGraphVertex.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------------");
        }

        protected UnmarshallableObject owner() {
            return XmlGraphVertexImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case 0:
                    if (("" == ___uri) && ("name" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    break;
                case 20:
                    if (("" == ___uri) && ("type" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class), 21, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri) && ("idMap" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class), 21, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 6:
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return;
                    }
                    break;
                case 18:
                    if (("" == ___uri) && ("sourceName" == ___local)) {
                        _Outgoing.add(((XmlEdgeImpl) spawnChildFromEnterElement((XmlEdgeImpl.class), 19, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                case 12:
                    if (("" == ___uri) && ("canonicalName" == ___local)) {
                        _FlowNode = ((XmlFlowNodeImpl) spawnChildFromEnterElement((XmlFlowNodeImpl.class), 13, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 3:
                    if (("" == ___uri) && ("type" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return;
                    }
                    break;
                case 10:
                    if (("" == ___uri) && ("sourceName" == ___local)) {
                        _Incoming.add(((XmlEdgeImpl) spawnChildFromEnterElement((XmlEdgeImpl.class), 11, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                case 9:
                    if (("" == ___uri) && ("mvoClassname" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 14;
                        return;
                    }
                    if (("" == ___uri) && ("outgoing" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 18;
                        return;
                    }
                    if (("" == ___uri) && ("" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 16;
                        return;
                    }
                    if (("" == ___uri) && ("flowNode" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return;
                    }
                    if (("" == ___uri) && ("incoming" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return;
                    }
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 20;
                        return;
                    }
                    if (("" == ___uri) && ("" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 22;
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 20:
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromLeaveElement((XmlManagedEntityImpl.class), 21, ___uri, ___local));
                        return;
                    }
                    break;
                case 8:
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 5:
                    if (("" == ___uri) && ("type" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
                case 11:
                    if (("" == ___uri) && ("incoming" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 19:
                    if (("" == ___uri) && ("outgoing" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 15:
                    if (("" == ___uri) && ("mvoClassname" == ___local)) {
                        context.popAttributes();
                        state = 9;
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
                case 17:
                    if (("" == ___uri) && ("" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 23:
                    if (("" == ___uri) && ("" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 9: {
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                }
                case 13:
                    if (("" == ___uri) && ("flowNode" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 21:
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 9:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
                    return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 9:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case 9:
                        revertToParentFromText(value);
                        return;
                    case 14:
                        try {
                            _MvoClassname = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 15;
                        return;
                    case 22:
                        try {
                            _MvoName = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 23;
                        return;
                    case 4:
                        try {
                            _Type = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        break;
                    case 16:
                        try {
                            _MvoType = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 17;
                        return;

                    case 1:
                        try {
                            _Name = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;

                    case 7:
                        try {
                            _Classname = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return;

                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 19:
                    state = 19;
                    return;
                case 21:
                    state = 21;
                    return;
                case 11:
                    state = 11;
                    return;
                case 13:
                    state = 13;
                    return;

                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

    }

}
