package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityMatchConfigType;
import com.renvolin.xmlbinding.xsd.MapType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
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

public class EntityMatchConfigTypeImpl
    implements EntityMatchConfigType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected String _DisplayName;
    protected String _Guid;
    protected MapType _ConfigData;
    protected String _Description;
    protected ListImpl _EntitySelection = new ListImpl(new ArrayList());
    private final static Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize(
            "");
    }

    private static Class PRIMARY_INTERFACE_CLASS() {
        return EntityMatchConfigType.class;
    }

    public String getDisplayName() {
        return _DisplayName;
    }

    public void setDisplayName(String value) {
        _DisplayName = value;
    }

    public String getGuid() {
        return _Guid;
    }

    public void setGuid(String value) {
        _Guid = value;
    }

    public MapType getConfigData() {
        return _ConfigData;
    }

    public void setConfigData(MapType value) {
        _ConfigData = value;
    }

    public String getDescription() {
        return _Description;
    }

    public void setDescription(String value) {
        _Description = value;
    }

    public List getEntitySelection() {
        return _EntitySelection;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new EntityMatchConfigTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _EntitySelection.size();

        context.startElement("", "displayName");
        context.endAttributes();
        try {
            context.text(_DisplayName);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Description!= null) {
            context.startElement("", "description");
            context.endAttributes();
            try {
                context.text(_Description);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        while (idx!= len) {
            if (_EntitySelection.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _EntitySelection.get(idx++)));
                continue;
            }
            context.startElement("", "entitySelection");
            int idx_ = idx;
            context.childAsAttributes(((XMLSerializable) _EntitySelection.get(idx_++)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _EntitySelection.get(idx++)));
            context.endElement();
        }
        if (_ConfigData instanceof Element) {
            context.childAsElements(((XMLSerializable) _ConfigData));
        } else {
            context.startElement("", "configData");
            context.childAsAttributes(((XMLSerializable) _ConfigData));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _ConfigData));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _EntitySelection.size();

        context.startAttribute("", "guid");
        try {
            context.text(context.onID(_Guid));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _EntitySelection.size();
    }

    public String ____jaxb____getId() {
        return _Guid;
    }

    public Class getPrimaryInterface() {
        return EntityMatchConfigType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------");
        }

        protected UnmarshallableObject owner() {
            return EntityMatchConfigTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  5 :
                    if (("" == ___uri) && ("description" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 11;
                        return ;
                    }
                    if (("" == ___uri) && ("entitySelection" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    if (("" == ___uri) && ("configData" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/common" == ___uri) && ("entityType" == ___local)) {
                        _EntitySelection.add(((EntitySelectionTypeImpl) spawnChildFromEnterElement((EntitySelectionTypeImpl.class), 10, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  8 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  0 :
                    if (("" == ___uri) && ("displayName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/common" == ___uri) && ("entry" == ___local)) {
                        _ConfigData = ((MapTypeImpl) spawnChildFromEnterElement((MapTypeImpl.class), 7, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  4 :
                    if (("" == ___uri) && ("displayName" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri) && ("configData" == ___local)) {
                        _ConfigData = ((MapTypeImpl) spawnChildFromLeaveElement((MapTypeImpl.class), 7, ___uri, ___local));
                        return ;
                    }
                    break;
                case  7 :
                    if (("" == ___uri) && ("configData" == ___local)) {
                        context.popAttributes();
                        state = 8;
                        return ;
                    }
                    break;
                case  8 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  10 :
                    if (("" == ___uri) && ("entitySelection" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return ;
                    }
                    break;
                case  12 :
                    if (("" == ___uri) && ("description" == ___local)) {
                        context.popAttributes();
                        state = 5;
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
                case  8 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  0 :
                    if (("" == ___uri) && ("guid" == ___local)) {
                        state = 1;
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
                case  2 :
                    if (("" == ___uri) && ("guid" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  8 :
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
                    case  3 :
                        try {
                            _DisplayName = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  11 :
                        try {
                            _Description = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 12;
                        return ;
                    case  8 :
                        revertToParentFromText(value);
                        return ;
                    case  1 :
                        try {
                            _Guid = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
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
                case  10 :
                    state = 10;
                    return ;
                case  7 :
                    state = 7;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Returns to the initial state and consumes a pending "guid" attribute, if any.
        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "guid");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
