package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.XmlFlowModelRef;
import com.renvolin.xmlbinding.xsd.XmlFlowNode;
import com.renvolin.xmlbinding.xsd.XmlFlowNodeSchema;
import com.renvolin.xmlbinding.xsd.XmlManagedEntity;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * @see Unmarshaller
 */
public class XmlFlowNodeImpl implements XmlFlowNode, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _DisplayName;
    protected String _Type;
    protected String _Classname;
    protected XmlManagedEntity _ManagedEntity;
    protected boolean has_ParentID;
    protected int _ParentID;
    protected XmlFlowNodeSchema _FlowNodeSchema;
    protected String _Method;
    protected String _ModelObjectID;
    protected String _Whatis;
    protected XmlFlowModelRef _FlowModel;
    protected String _CanonicalName;

    public String getDisplayName() {
        return _DisplayName;
    }

    public void setDisplayName(String value) {
        _DisplayName = value;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getClassname() {
        return _Classname;
    }

    public void setClassname(String value) {
        _Classname = value;
    }

    public XmlManagedEntity getManagedEntity() {
        return _ManagedEntity;
    }

    public void setManagedEntity(XmlManagedEntity value) {
        _ManagedEntity = value;
    }

    public int getParentID() {
        return _ParentID;
    }

    public void setParentID(int value) {
        _ParentID = value;
        has_ParentID = true;
    }

    public XmlFlowNodeSchema getFlowNodeSchema() {
        return _FlowNodeSchema;
    }

    public void setFlowNodeSchema(XmlFlowNodeSchema value) {
        _FlowNodeSchema = value;
    }

    public String getMethod() {
        return _Method;
    }

    public void setMethod(String value) {
        _Method = value;
    }

    public String getModelObjectID() {
        return _ModelObjectID;
    }

    public void setModelObjectID(String value) {
        _ModelObjectID = value;
    }

    public String getWhatis() {
        return _Whatis;
    }

    public void setWhatis(String value) {
        _Whatis = value;
    }

    public XmlFlowModelRef getFlowModel() {
        return _FlowModel;
    }

    public void setFlowModel(XmlFlowModelRef value) {
        _FlowModel = value;
    }

    public String getCanonicalName() {
        return _CanonicalName;
    }

    public void setCanonicalName(String value) {
        _CanonicalName = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return XmlFlowNode.class;
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        context.startElement("", "canonicalName");
        context.endAttributes();
        try {
            context.text(_CanonicalName);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "whatis");
        context.endAttributes();
        try {
            context.text(_Whatis);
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
        if (_Type != null) {
            context.startElement("", "type");
            context.endAttributes();
            try {
                context.text(_Type);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ModelObjectID != null) {
            context.startElement("", "modelObjectID");
            context.endAttributes();
            try {
                context.text(_ModelObjectID);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_DisplayName != null) {
            context.startElement("", "displayName");
            context.endAttributes();
            try {
                context.text(_DisplayName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Method != null) {
            context.startElement("", "method");
            context.endAttributes();
            try {
                context.text(_Method);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_ParentID) {
            context.startElement("", "parentID");
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_ParentID));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_FlowModel != null) {
            if (_FlowModel instanceof Element) {
                context.childAsElements(((XMLSerializable) _FlowModel));
            } else {
                context.startElement("", "flowModel");
                context.childAsAttributes(((XMLSerializable) _FlowModel));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowModel));
                context.endElement();
            }
        }
        if (_FlowNodeSchema != null) {
            if (_FlowNodeSchema instanceof Element) {
                context.childAsElements(((XMLSerializable) _FlowNodeSchema));
            } else {
                context.startElement("", "flowNodeSchema");
                context.childAsAttributes(((XMLSerializable) _FlowNodeSchema));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowNodeSchema));
                context.endElement();
            }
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
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return XmlFlowNode.class;
    }
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------");
        }

        protected UnmarshallableObject owner() {
            return (XmlFlowNodeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case (0):
                    if (("" == ___uri) && ("canonicalName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case (3):
                    if (("" == ___uri) && ("whatis" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case (6):
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case (9):
                    if (("" == ___uri) && ("displayName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return ;
                    }
                    if (("" == ___uri) && ("parentID" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 20;
                        return ;
                    }
                    if (("" == ___uri) && ("method" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 22;
                        return ;
                    }
                    if (("" == ___uri) && ("flowModel" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 24;
                        return ;
                    }
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 18;
                        return ;
                    }
                    if (("" == ___uri) && ("modelObjectID" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    if (("" == ___uri) && ("type" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 14;
                        return ;
                    }
                    if (("" == ___uri) && ("flowNodeSchema" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 16;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case (16):
                    if (("" == ___uri) && ("signature" == ___local)) {
                        _FlowNodeSchema = ((XmlFlowNodeSchemaImpl) spawnChildFromEnterElement((XmlFlowNodeSchemaImpl.class), 17, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case (18):
                    if (("" == ___uri) && ("type" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class), 19, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri) && ("idMap" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class), 19, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case (24):
                    if (("" == ___uri) && ("name" == ___local)) {
                        _FlowModel = ((XmlFlowModelRefImpl) spawnChildFromEnterElement((XmlFlowModelRefImpl.class), 25, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (2):
                    if (("" == ___uri) && ("canonicalName" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case (5):
                    if (("" == ___uri) && ("whatis" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case (8):
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (9):
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case (11):
                    if (("" == ___uri) && ("modelObjectID" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (13):
                    if (("" == ___uri) && ("displayName" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (15):
                    if (("" == ___uri) && ("type" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (17):
                    if (("" == ___uri) && ("flowNodeSchema" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (18):
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromLeaveElement((XmlManagedEntityImpl.class), 19, ___uri, ___local));
                        return ;
                    }
                    break;
                case (19):
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (21):
                    if (("" == ___uri) && ("parentID" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (23):
                    if (("" == ___uri) && ("method" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (25):
                    if (("" == ___uri) && ("flowModel" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (9):
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (9):
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String $value)
                throws UnreportedException {
            try {
                switch (state) {
                    case (9):
                        action14($value);
                        return ;
                    case (1):
                        action10($value);
                        return ;
                    case (10):
                        action9($value);
                        return ;
                    case (22):
                        action7($value);
                        return ;
                    case (4):
                        action5($value);
                        return ;
                    case (7):
                        action3($value);
                        return ;
                    case (20):
                        action2($value);
                        return ;
                    case (12):
                        action6($value);
                        return ;
                    case (14):
                        action8($value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        private void action14(String $_value)
                throws UnreportedException {
            revertToParentFromText($_value);
        }

        private void action12(int $nextState)
                throws UnreportedException {
            state = 17;
        }

        private void action11(int $nextState)
                throws UnreportedException {
            state = 25;
        }

        private void action10(String v)
                throws UnreportedException {
            try {
                _CanonicalName = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 2;
        }

        private void action9(String v)
                throws UnreportedException {
            try {
                _ModelObjectID = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 11;
        }

        private void action8(String v)
                throws UnreportedException {
            try {
                _Type = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 15;
        }

        private void action7(String v)
                throws UnreportedException {
            try {
                _Method = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 23;
        }

        private void action6(String v)
                throws UnreportedException {
            try {
                _DisplayName = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 13;
        }

        private void action5(String v)
                throws UnreportedException {
            try {
                _Whatis = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 5;
        }

        private void action4(int $nextState)
                throws UnreportedException {
            state = 19;
        }

        private void action3(String v)
                throws UnreportedException {
            try {
                _Classname = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 8;
        }

        private void action2(String v)
                throws UnreportedException {
            try {
                _ParentID = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(v));
                has_ParentID = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 21;
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case (17):
                    action12(nextState);
                    return ;
                case (19):
                    action4(nextState);
                    return ;
                case (25):
                    action11(nextState);
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

    }

}
