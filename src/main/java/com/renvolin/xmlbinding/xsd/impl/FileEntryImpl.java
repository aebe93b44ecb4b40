package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FileEntry;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FileEntryImpl
    extends EntryImpl
    implements FileEntry, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        "");

    public Class getPrimaryInterface() {
        return FileEntry.class;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new FileEntryImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        super.serializeElements(context);
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributes(context);
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        super.serializeAttributeBodies(context);
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return FileEntry.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        protected UnmarshallableObject owner() {
            return FileEntryImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            outer: while (true) {
                switch (state) {
                    case  0 :
                        {
                            spawnSuperClassFromEnterElement(new FileEntryImpl.Unmarshaller(context), 1, ___uri, ___local, __atts);
                            return ;
                        }
                    case  1 :
                        {
                            revertToParentFromEnterElement(___uri, ___local, __atts);
                            return ;
                        }
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            outer: while (true) {
                switch (state) {
                    case  0 :
                        {
                            spawnSuperClassFromLeaveElement(new FileEntryImpl.Unmarshaller(context), 1, ___uri, ___local);
                            return ;
                        }
                    case  1 :
                        {
                            revertToParentFromLeaveElement(___uri, ___local);
                            return ;
                        }
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            if (("" == ___uri)&&("hash" == ___local)) {
                                spawnSuperClassFromEnterAttribute(new FileEntryImpl.Unmarshaller(context), 1, ___uri, ___local);
                                return ;
                            }
                            if (("" == ___uri)&&("lastmodified" == ___local)) {
                                spawnSuperClassFromEnterAttribute(new FileEntryImpl.Unmarshaller(context), 1, ___uri, ___local);
                                return ;
                            }
                            if (("" == ___uri)&&("size" == ___local)) {
                                spawnSuperClassFromEnterAttribute(new FileEntryImpl.Unmarshaller(context), 1, ___uri, ___local);
                                return ;
                            }
                            if (("" == ___uri)&&("path" == ___local)) {
                                spawnSuperClassFromEnterAttribute(new FileEntryImpl.Unmarshaller(context), 1, ___uri, ___local);
                                return ;
                            }
                            spawnSuperClassFromEnterAttribute(new FileEntryImpl.Unmarshaller(context), 1, ___uri, ___local);
                            return ;
                        }
                    case  1 :
                        {
                            revertToParentFromEnterAttribute(___uri, ___local);
                            return ;
                        }
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        {
                            spawnSuperClassFromLeaveAttribute(new FileEntryImpl.Unmarshaller(context), 1, ___uri, ___local);
                            return ;
                        }
                    case  1 :
                        {
                            revertToParentFromLeaveAttribute(___uri, ___local);
                            return ;
                        }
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
                    case  0 :
                        {
                            spawnSuperClassFromText(new FileEntryImpl.Unmarshaller(context), 1, value);
                            return ;
                        }
                    case  1 :
                        {
                            revertToParentFromText(value);
                            return ;
                        }
                    default :
                        {
                            return ;
                        }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            while (true) {
                switch (nextState) {
                    case  1 :
                        {
                            state = 1;
                            return ;
                        }
                }
                break;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "hash");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "path");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "size");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "lastmodified");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
