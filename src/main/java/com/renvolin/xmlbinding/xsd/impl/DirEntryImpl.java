package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DirEntryImpl extends CompositeEntryImpl implements com.renvolin.xmlbinding.xsd.DirEntry, UnmarshallableObject, XMLSerializable, ValidatableObject {
    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.DirEntry.class;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }


    public void serializeElements(XMLSerializer context)
            throws SAXException {
        super.serializeElements(context);
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        super.serializeAttributes(context);
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        super.serializeAttributeBodies(context);
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.DirEntry.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        protected UnmarshallableObject owner() {
            return DirEntryImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            do {
                switch (state) {
                    case (0):
                        if (("http://www.renvolin.com/ns/archivefileindex" == ___uri) && ("Directory" == ___local)) {
                            spawnSuperClassFromEnterElement((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local, __atts);
                            return;
                        }
                        if (("http://www.renvolin.com/ns/archivefileindex" == ___uri) && ("File" == ___local)) {
                            spawnSuperClassFromEnterElement((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local, __atts);
                            return;
                        }
                        if (("http://www.renvolin.com/ns/archivefileindex" == ___uri) && ("Archive" == ___local)) {
                            spawnSuperClassFromEnterElement((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local, __atts);
                            return;
                        }
                        spawnSuperClassFromEnterElement((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local, __atts);
                        return;
                    case (1):
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                break;
            } while (true);
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            do {
                switch (state) {
                    case (0):
                        spawnSuperClassFromLeaveElement((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local);
                        return;
                    case (1):
                        revertToParentFromLeaveElement(___uri, ___local);
                        return;
                }
                break;
            } while (true);
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            do {
                switch (state) {
                    case (0):
                        if (("" == ___uri) && ("hash" == ___local)) {
                            spawnSuperClassFromEnterAttribute((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local);
                            return;
                        }
                        if (("" == ___uri) && ("lastmodified" == ___local)) {
                            spawnSuperClassFromEnterAttribute((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local);
                            return;
                        }
                        if (("" == ___uri) && ("size" == ___local)) {
                            spawnSuperClassFromEnterAttribute((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local);
                            return;
                        }
                        if (("" == ___uri) && ("path" == ___local)) {
                            spawnSuperClassFromEnterAttribute((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local);
                            return;
                        }
                        spawnSuperClassFromEnterAttribute((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local);
                        return;
                    case (1):
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return;
                }
                break;
            } while (true);
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            do {
                switch (state) {
                    case (0):
                        spawnSuperClassFromLeaveAttribute((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, ___uri, ___local);
                        return;
                    case (1):
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return;
                }
                break;
            } while (true);
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException {
            try {
                do {
                    switch (state) {
                        case (0):
                            spawnSuperClassFromText((new com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.Unmarshaller(context)), 1, value);
                            return;
                        case (1):
                            revertToParentFromText(value);
                            return;
                    }
                    break;
                } while (true);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            do {
                switch (nextState) {
                    case (1):
                        state = 1;
                        return;
                }
                break;
            } while (true);
            super.leaveChild(nextState);
        }

        // Resets to the initial state and consumes the first known attribute present.
        private void gotoZeroState()
                throws UnreportedException {
            state = 0;
            int idx = context.getAttribute("", "hash");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "path");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "size");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "lastmodified");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }

}
