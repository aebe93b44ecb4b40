package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ArchiveEntry;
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

public class ArchiveEntryImpl
    extends CompositeEntryImpl
    implements ArchiveEntry, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    private static Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ArchiveEntry.class;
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

    public Class getPrimaryInterface() {
        return ArchiveEntry.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--");
        }

        protected UnmarshallableObject owner() {
            return ArchiveEntryImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  0 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterElement(child, 1, ___uri, ___local, __atts);
                        return ;
                    } else
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterElement(child, 1, ___uri, ___local, __atts);
                        return ;
                    } else
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterElement(child, 1, ___uri, ___local, __atts);
                        return ;
                    } else {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterElement(child, 1, ___uri, ___local, __atts);
                        return ;
                    }

                default:
                    super.enterElement(___uri, ___local, __atts);
                    return ;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  0 :
                    Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                    spawnSuperClassFromLeaveElement(child, 1, ___uri, ___local);
                    return ;
                default:
                    super.leaveElement(___uri, ___local);
                    return ;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  0 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterAttribute(child, 1, ___uri, ___local);
                        return ;
                    } else
                    if (("" == ___uri)&&("lastmodified" == ___local)) {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterAttribute(child, 1, ___uri, ___local);
                        return ;
                    } else
                    if (("" == ___uri)&&("size" == ___local)) {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterAttribute(child, 1, ___uri, ___local);
                        return ;
                    } else
                    if (("" == ___uri)&&("path" == ___local)) {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterAttribute(child, 1, ___uri, ___local);
                        return ;
                    } else {
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromEnterAttribute(child, 1, ___uri, ___local);
                        return ;
                    }

                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  0 :
                    Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                    spawnSuperClassFromLeaveAttribute(child, 1, ___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        revertToParentFromText(value);
                        return ;
                    case  0 :
                        Unmarshaller child = ArchiveEntryImpl.this.new Unmarshaller(context);
                        spawnSuperClassFromText(child, 1, value);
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
                case  1 :
                    state = 1;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        // Returns to the initial state and consumes the first pending inherited attribute, if any.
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
