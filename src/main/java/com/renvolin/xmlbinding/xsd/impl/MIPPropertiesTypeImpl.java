package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPPropertiesType;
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

public class MIPPropertiesTypeImpl
        implements MIPPropertiesType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Property = new ListImpl(new ArrayList());

    public List getProperty() {
        return _Property;
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return MIPPropertiesType.class;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = _Property.size();

        while (idx != len) {
            if (_Property.get(idx) instanceof Element) {
                context.childAsElements((XMLSerializable) _Property.get(idx++));
            } else {
                context.startElement("", "property");
                int __idx__ = idx;
                context.childAsAttributes((XMLSerializable) _Property.get(__idx__++));
                context.endAttributes();
                context.childAsElements((XMLSerializable) _Property.get(idx++));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = _Property.size();

    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        int idx = 0;
        final int len = _Property.size();

    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.MIPPropertiesType.class;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }



    // State machine: 0 = before <property>, 1 = inside it, 2 = child done, 3 = after </property>.
    // URI and local names are interned, so identity comparison is used.
    public class Unmarshaller extends ContentHandlerEx {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return MIPPropertiesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts) throws UnreportedException {
            int $__state__$ = state;
            if ($__state__$ == 0 && ("" == ___uri) && ("property" == ___local)) {
                context.pushAttributes(__atts);
                state = 1;
                return;
            }
            if ($__state__$ == 1 && ("" == ___uri) && ("abstractType" == ___local)) {
                _Property.add((MIPPropertyTypeImpl) spawnChildFromEnterElement((MIPPropertyTypeImpl.class), 2, ___uri, ___local, __atts));
                return;
            }
            if ($__state__$ == 3) {
                if (("" == ___uri) && ("property" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 1;
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local) throws UnreportedException {
            int $__state__$ = state;
            if ($__state__$ == 2 && ("" == ___uri) && ("property" == ___local)) {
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

    }

}
