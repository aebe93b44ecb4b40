package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntriesType;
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

public class EntriesTypeImpl implements EntriesType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Entry;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public EntriesTypeImpl() {
        _Entry = new ListImpl(new ArrayList());
    }

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return EntriesType.class;
    }

    public java.util.List getEntry() {
        return _Entry;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new EntriesTypeImpl.Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int _tail_ = 0;
        int _size_ = _Entry.size();
        while (_tail_ != _size_) {
            if (_Entry.get(_tail_) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Entry.get(_tail_++)));
            } else {
                context.startElement("http://www.vendor.example/ns/license", "entry");
                int _tail__0 = _tail_;
                context.childAsAttributes(((XMLSerializable) _Entry.get(_tail__0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Entry.get(_tail_++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int _tail_ = 0;
        int _size_ = _Entry.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int _tail_ = 0;
        int _size_ = _Entry.size();
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.EntriesType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine: 0 = start, 1 = inside <entry>, 2 = entry child read, 3 = after </entry>
    public class Unmarshaller
            extends ContentHandlerEx {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return EntriesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case  3:
                    if (("http://www.vendor.example/ns/license" == ___uri) && ("entry" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                    }
                case  0:
                    if (("http://www.vendor.example/ns/license" == ___uri) && ("entry" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    break;
                case  1:
                    if (("http://www.vendor.example/ns/license" == ___uri) && ("name" == ___local)) {
                        _Entry.add(((EntryTypeImpl) spawnChildFromEnterElement((EntryTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  2:
                    if (("http://www.vendor.example/ns/license" == ___uri) && ("entry" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case  3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case  3:
                        revertToParentFromText(value);
                        break;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case  2:
                    state = 2;
                    return;
            }
            super.leaveChild(nextState);
        }

    }

}
