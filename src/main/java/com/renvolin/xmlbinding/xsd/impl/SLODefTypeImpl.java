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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SLODefTypeImpl implements com.renvolin.xmlbinding.xsd.SLODefType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected com.renvolin.xmlbinding.xsd.EventListType _EventList;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected com.renvolin.xmlbinding.xsd.EntityMatchConfigsType _EntityMatchConfigs;
    private final static Grammar schemaFragment;

    public com.renvolin.xmlbinding.xsd.EventListType getEventList() {
        return _EventList;
    }

    public void setEventList(com.renvolin.xmlbinding.xsd.EventListType value) {
        _EventList = value;
    }

    public boolean isVerbose() {
        if (!has_Verbose) {
            return javax.xml.bind.DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(com.sun.xml.bind.DatatypeConverterImpl.installHook("false")));
        }
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        _Verbose = value;
        has_Verbose = true;
    }

    public com.renvolin.xmlbinding.xsd.EntityMatchConfigsType getEntityMatchConfigs() {
        return _EntityMatchConfigs;
    }

    public void setEntityMatchConfigs(com.renvolin.xmlbinding.xsd.EntityMatchConfigsType value) {
        _EntityMatchConfigs = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.SLODefType.class;
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_EntityMatchConfigs instanceof Element) {
            context.childAsElements(((XMLSerializable) _EntityMatchConfigs));
        } else {
            context.startElement("", "entityMatchConfigs");
            context.childAsAttributes(((XMLSerializable) _EntityMatchConfigs));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _EntityMatchConfigs));
            context.endElement();
        }
        if (_EventList instanceof Element) {
            context.childAsElements(((XMLSerializable) _EventList));
        } else {
            context.startElement("", "eventList");
            context.childAsAttributes(((XMLSerializable) _EventList));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _EventList));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Verbose));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.SLODefType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
         {
            {
                schemaFragment = SchemaDeserializer.deserialize("");
            }
        }
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return SLODefTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("entityMatchConfigs" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("entityMatchConfig" == ___local)) {
                        _EntityMatchConfigs = ((com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsTypeImpl.class), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    if (("" == ___uri)&&("eventList" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("event" == ___local)) {
                        _EventList = ((com.renvolin.xmlbinding.xsd.impl.EventListTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EventListTypeImpl.class), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  4 :
                    if (("" == ___uri)&&("eventList" == ___local)) {
                        _EventList = ((com.renvolin.xmlbinding.xsd.impl.EventListTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.EventListTypeImpl.class), 5, ___uri, ___local));
                        return ;
                    }
                    break;
                case  2 :
                    if (("" == ___uri)&&("entityMatchConfigs" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("entityMatchConfigs" == ___local)) {
                        _EntityMatchConfigs = ((com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsTypeImpl.class), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___uri)&&("eventList" == ___local)) {
                        context.popAttributes();
                        state = 6;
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
                case  6 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  0 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        state = 7;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        _EntityMatchConfigs = ((com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.EntityMatchConfigsTypeImpl.class), 2, ___uri, ___local));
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
                case  6 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  8 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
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
                    case  6 :
                        revertToParentFromText(value);
                        break;
                    case  7 :
                        try {
                            _Verbose = javax.xml.bind.DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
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
                case  2 :
                    state = 2;
                    break;
                case  5 :
                    state = 5;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            int idx;
            state = 1;
            idx = context.getAttribute("", "verbose");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
        }

        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "verbose");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
        }

    }

}
