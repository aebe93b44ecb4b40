package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EventListType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class EventListTypeImpl implements com.renvolin.xmlbinding.xsd.EventListType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Event;

    public EventListTypeImpl() {
        _Event = new ListImpl(new ArrayList());
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (com.renvolin.xmlbinding.xsd.EventListType.class);
    }

    public List getEvent() {
        return _Event;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        for (int len = _Event.size(); idx != len; ) {
            if (!(_Event.get(idx) instanceof Element)) {
                context.startElement("", "event");
                int idx_0 = idx;
                context.childAsAttributes(((XMLSerializable)(_Event.get(idx_0++))));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_Event.get(idx++))));
                context.endElement();
            } else {
                context.childAsElements(((XMLSerializable)(_Event.get(idx++))));
            }
        }

    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        for (int len = _Event.size(); idx != len; idx++);
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException
    {
        int idx = 0;
        for (int len = _Event.size(); idx != len; idx++);
    }

    public Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.EventListType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    private static final com.sun.msv.grammar.Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public class Unmarshaller extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        protected UnmarshallableObject owner() {
            return (com.renvolin.xmlbinding.xsd.impl.EventListTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException
        {
            switch (state) {
            case 0:
                if (("" == ___uri) && ("event" == ___local)) {
                    context.pushAttributes(__atts);
                    goto1();
                    return;
                } else {
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                }

            case 1:
                if (("" == ___uri) && ("eventType" == ___local)) {
                    _Event.add(((EntityEventTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EntityEventTypeImpl.class), 2, ___uri, ___local, __atts)));
                    return;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state) {
            case 0:
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 2:
                if (("" == ___uri) && ("event" == ___local)) {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state) {
            case 0:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            case 1:
                if (("" == ___uri) && ("guid" == ___local)) {
                    _Event.add(((EntityEventTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.EntityEventTypeImpl.class), 2, ___uri, ___local)));
                    return;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (state) {
            case 0:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException
        {
            try {
                switch (state) {
                case 0:
                    revertToParentFromText(value);
                    return;
                }
                return;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException
        {
            switch (nextState) {
            case 2:
                state = 2;
                return;
            }
            super.leaveChild(nextState);
        }

        private void goto1()
                throws UnreportedException
        {
            state = 1;
            int idx = context.getAttribute("", "guid");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                ;
            }
        }
    }

}
