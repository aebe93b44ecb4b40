package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPProfilesType;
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

public class MIPProfilesTypeImpl
        implements MIPProfilesType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _MipProfile = new ListImpl(new ArrayList());

    public List getMipProfile() {
        return _MipProfile;
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return MIPProfilesType.class;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = _MipProfile.size();

        while (idx != len) {
            if (_MipProfile.get(idx) instanceof Element) {
                context.childAsElements((XMLSerializable) _MipProfile.get(idx++));
            } else {
                context.startElement("http://www.renvolin.com/ns/configuration", "mipProfile");
                int __idx__ = idx;
                context.childAsAttributes((XMLSerializable) _MipProfile.get(__idx__++));
                context.endAttributes();
                context.childAsElements((XMLSerializable) _MipProfile.get(idx++));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = _MipProfile.size();

    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = _MipProfile.size();

    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.MIPProfilesType.class;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }



    // State machine: 0 = before <mipProfile>, 1 = inside it, 2 = child done, 3 = after </mipProfile>.
    // URI and local names are interned, so identity comparison is used.
    public class Unmarshaller extends ContentHandlerEx {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return MIPProfilesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts) throws UnreportedException {
            int $__state__$ = state;
            if ($__state__$ == 0 && ("http://www.renvolin.com/ns/configuration" == ___uri) && ("mipProfile" == ___local)) {
                context.pushAttributes(__atts);
                goto1();
                return;
            }
            if ($__state__$ == 1 && ("http://www.renvolin.com/ns/configuration" == ___uri) && ("" == ___local)) {
                _MipProfile.add((MIPProfileTypeImpl) spawnChildFromEnterElement((MIPProfileTypeImpl.class), 2, ___uri, ___local, __atts));
                return;
            }
            if ($__state__$ == 3) {
                if (("http://www.renvolin.com/ns/configuration" == ___uri) && ("mipProfile" == ___local)) {
                    context.pushAttributes(__atts);
                    goto1();
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local) throws UnreportedException {
            int $__state__$ = state;
            if ($__state__$ == 2 && ("http://www.renvolin.com/ns/configuration" == ___uri) && ("mipProfile" == ___local)) {
                context.popAttributes();
                state = 3;
                return;
            }
            if ($__state__$ == 3) {
                revertToParentFromLeaveElement(___uri, ___local);
                return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local) throws UnreportedException {
            int $__state__$ = state;
            if ($__state__$ == 1 && ("" == ___uri) && ("enabled" == ___local)) {
                _MipProfile.add((MIPProfileTypeImpl) spawnChildFromEnterAttribute((MIPProfileTypeImpl.class), 2, ___uri, ___local));
                return;
            }
            if ($__state__$ == 1 && ("" == ___uri) && ("name" == ___local)) {
                _MipProfile.add((MIPProfileTypeImpl) spawnChildFromEnterAttribute((MIPProfileTypeImpl.class), 2, ___uri, ___local));
                return;
            }
            if ($__state__$ == 3) {
                revertToParentFromEnterAttribute(___uri, ___local);
                return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local) throws UnreportedException {
            int $__state__$ = state;
            if ($__state__$ == 3) {
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value) throws UnreportedException {
            try {
                int $__state__$ = state;
                if ($__state__$ == 3) {
                    revertToParentFromText(value);
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState) throws UnreportedException {
            if (nextState == 2) {
                state = 2;
                return;
            }
            super.leaveChild(nextState);
        }

        private void goto1() throws UnreportedException {
            state = 1;
            {
                int idx = context.getAttribute("", "name");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return;
                }
            }
            {
                int idx = context.getAttribute("", "enabled");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return;
                }
            }
        }

    }

}
