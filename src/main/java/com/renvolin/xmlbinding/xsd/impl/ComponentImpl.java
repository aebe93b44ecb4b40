package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;

public class ComponentImpl implements com.renvolin.xmlbinding.xsd.Component, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Type;
    protected String _DisplayName;
    protected String _IndexName;
    protected com.sun.xml.bind.util.ListImpl _Classes;
    protected String _Name;
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(			"");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return  com.renvolin.xmlbinding.xsd.Component.class;
    }

    public String getType() {
        return  _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getDisplayName() {
        return  _DisplayName;
    }

    public void setDisplayName(String value) {
        _DisplayName = value;
    }

    public String getIndexName() {
        return  _IndexName;
    }

    public void setIndexName(String value) {
        _IndexName = value;
    }

    public List getClasses() {
        return  _Classes;
    }

    public String getName() {
        return  _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public ComponentImpl() {
        _Classes = new com.sun.xml.bind.util.ListImpl(new ArrayList());
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return  new ComponentImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return  PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = _Classes.size();
        while (idx!= len) {
		if (_Classes.get(idx) instanceof Element) {
			context.childAsElements(((XMLSerializable) _Classes.get(idx++)));
		} else {
			context.startElement("http://www.renvolin.com/ns/archivefileindex", "Classes");
			int idx_1 = idx;
			context.childAsAttributes(((XMLSerializable) _Classes.get(idx_1 ++)));
			context.endAttributes();
			context.childAsElements(((XMLSerializable) _Classes.get(idx++)));
			context.endElement();
		}
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = _Classes.size();
        if (_DisplayName!= null) {
            context.startAttribute("", "displayName");
            try {
                context.text(_DisplayName);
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
        if (_IndexName!= null) {
            context.startAttribute("", "indexName");
            try {
                context.text(_IndexName);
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
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        int len = _Classes.size();
    }

    public Class getPrimaryInterface() {
        return  com.renvolin.xmlbinding.xsd.Component.class;
    }

    public DocumentDeclaration createRawValidator() {
        return  new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------");
        }

        protected UnmarshallableObject owner() {
            return  ComponentImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Classes" == ___local)) {
                        context.pushAttributes(__atts);
                        goto5();
                        break;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
                default:
                    super.enterElement(___uri, ___local, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
                case  5:
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Classes" == ___local)) {
                        _Classes.add(((com.renvolin.xmlbinding.xsd.impl.ComponentClassImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ComponentClassImpl.class), 6, ___uri, ___local)));
                        break;
                    }
                    // fall through
                case  6:
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Classes" == ___local)) {
                        context.popAttributes();
                        goto0();
                        break;
                    }
                    // fall through
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("" == ___uri)&&("type" == ___local)) {
                        state = 9;
                        break;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        break;
                    }
                    if (("" == ___uri)&&("indexName" == ___local)) {
                        state = 7;
                        break;
                    }
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        state = 3;
                        break;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    break;
                case  5:
                    if (("" == ___uri)&&("context" == ___local)) {
                        _Classes.add(((com.renvolin.xmlbinding.xsd.impl.ComponentClassImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ComponentClassImpl.class), 6, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        _Classes.add(((com.renvolin.xmlbinding.xsd.impl.ComponentClassImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ComponentClassImpl.class), 6, ___uri, ___local)));
                        break;
                    }
                    // fall through
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                case  2:
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        break;
                    }
                    super.leaveAttribute(___uri, ___local);
                    break;
                case  4:
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        goto0();
                        break;
                    }
                    super.leaveAttribute(___uri, ___local);
                    break;
                case  8:
                    if (("" == ___uri)&&("indexName" == ___local)) {
                        goto0();
                        break;
                    }
                    super.leaveAttribute(___uri, ___local);
                    break;
                case  10:
                    if (("" == ___uri)&&("type" == ___local)) {
                        goto0();
                        break;
                    }
                    // fall through
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0:
                        revertToParentFromText($value);
                        break;
                    case  1:
                        try {
                            _Name = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case  3:
                        try {
                            _DisplayName = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        break;
                    case  7:
                        try {
                            _IndexName = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        break;
                    case  9:
                        try {
                            _Type = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 10;
                        break;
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
            switch (nextState) {
                case  6:
                    state = 6;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto5()
            throws UnreportedException
        {
            state = 5;
            int idx = context.getAttribute("", "context");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "name");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "displayName");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "type");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "indexName");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "name");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
