package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.CompositeEntry;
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

/**
 * <p>Java content class for the CompositeEntry type.
 */
public class CompositeEntryImpl extends EntryImpl implements CompositeEntry, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Archive = new ListImpl(new ArrayList());
    protected ListImpl _Directory = new ListImpl(new ArrayList());
    protected ListImpl _File = new ListImpl(new ArrayList());
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return CompositeEntry.class;
    }

    public List getArchive() {
        return this._Archive;
    }

    public List getDirectory() {
        return this._Directory;
    }

    public List getFile() {
        return this._File;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new CompositeEntryImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return (CompositeEntryImpl.PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int Archive_idx = 0;
        final int Archive_len = this._Archive.size();
        int Directory_idx = 0;
        final int Directory_len = this._Directory.size();
        int File_idx = 0;
        final int File_len = this._File.size();
        super.serializeElements(context);
        while (Directory_idx!= Directory_len) {
            if (this._Directory.get(Directory_idx)instanceof Element == true) {
                context.childAsElements(((XMLSerializable) this._Directory.get(Directory_idx ++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/archivefileindex", "Directory");
                int idx = Directory_idx;
                context.childAsAttributes(((XMLSerializable) this._Directory.get(idx ++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) this._Directory.get(Directory_idx ++)));
                context.endElement();
            }
        }
        while (File_idx!= File_len) {
            if (this._File.get(File_idx)instanceof Element == true) {
                context.childAsElements(((XMLSerializable) this._File.get(File_idx ++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/archivefileindex", "File");
                int idx = File_idx;
                context.childAsAttributes(((XMLSerializable) this._File.get(idx ++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) this._File.get(File_idx ++)));
                context.endElement();
            }
        }
        while (Archive_idx!= Archive_len) {
            if (this._Archive.get(Archive_idx)instanceof Element == true) {
                context.childAsElements(((XMLSerializable) this._Archive.get(Archive_idx ++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/archivefileindex", "Archive");
                int idx = Archive_idx;
                context.childAsAttributes(((XMLSerializable) this._Archive.get(idx ++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) this._Archive.get(Archive_idx ++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int Archive_idx = 0;
        final int Archive_len = this._Archive.size();
        int Directory_idx = 0;
        final int Directory_len = this._Directory.size();
        int File_idx = 0;
        final int File_len = this._File.size();
        super.serializeAttributes(context);
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int Archive_idx = 0;
        final int Archive_len = this._Archive.size();
        int Directory_idx = 0;
        final int Directory_len = this._Directory.size();
        int File_idx = 0;
        final int File_len = this._File.size();
        super.serializeAttributeBodies(context);
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.CompositeEntry.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------");
        }

        protected UnmarshallableObject owner() {
            return (CompositeEntryImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        spawnSuperClassFromEnterElement((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local, __atts);
                        break;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        spawnSuperClassFromEnterElement((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local, __atts);
                        break;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        spawnSuperClassFromEnterElement((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local, __atts);
                        break;
                    }
                    spawnSuperClassFromEnterElement((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local, __atts);
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        context.pushAttributes(__atts);
                        goto6();
                        break;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        context.pushAttributes(__atts);
                        goto2();
                        break;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        context.pushAttributes(__atts);
                        goto4();
                        break;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        CompositeEntryImpl.this._Archive.add(((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class), 5, ___uri, ___local, __atts)));
                        break;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        CompositeEntryImpl.this._Archive.add(((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class), 5, ___uri, ___local, __atts)));
                        break;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        CompositeEntryImpl.this._Archive.add(((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class), 5, ___uri, ___local, __atts)));
                        break;
                    }
                    super.enterElement(___uri, ___local, __atts);
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        CompositeEntryImpl.this._Directory.add(((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class), 7, ___uri, ___local, __atts)));
                        break;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        CompositeEntryImpl.this._Directory.add(((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class), 7, ___uri, ___local, __atts)));
                        break;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        CompositeEntryImpl.this._Directory.add(((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class), 7, ___uri, ___local, __atts)));
                        break;
                    }
                    super.enterElement(___uri, ___local, __atts);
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
                case  0 :
                    spawnSuperClassFromLeaveElement((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local);
                    break;
                case  1 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
                case  2 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        CompositeEntryImpl.this._File.add(((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl.class), 3, ___uri, ___local)));
                        break;
                    }
                    super.leaveElement(___uri, ___local);
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        context.popAttributes();
                        state = 1;
                        break;
                    }
                    super.leaveElement(___uri, ___local);
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        CompositeEntryImpl.this._Archive.add(((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class), 5, ___uri, ___local)));
                        break;
                    }
                    super.leaveElement(___uri, ___local);
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        context.popAttributes();
                        state = 1;
                        break;
                    }
                    super.leaveElement(___uri, ___local);
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        CompositeEntryImpl.this._Directory.add(((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class), 7, ___uri, ___local)));
                        break;
                    }
                    super.leaveElement(___uri, ___local);
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        context.popAttributes();
                        state = 1;
                        break;
                    }
                    super.leaveElement(___uri, ___local);
                    break;
                default:
                    super.leaveElement(___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        spawnSuperClassFromEnterAttribute((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local);
                        break;
                    }
                    if (("" == ___uri)&&("lastmodified" == ___local)) {
                        spawnSuperClassFromEnterAttribute((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local);
                        break;
                    }
                    if (("" == ___uri)&&("size" == ___local)) {
                        spawnSuperClassFromEnterAttribute((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local);
                        break;
                    }
                    if (("" == ___uri)&&("path" == ___local)) {
                        spawnSuperClassFromEnterAttribute((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local);
                        break;
                    }
                    spawnSuperClassFromEnterAttribute((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local);
                    break;
                case  1 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    break;
                case  2 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        CompositeEntryImpl.this._File.add(((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl.class), 3, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("lastmodified" == ___local)) {
                        CompositeEntryImpl.this._File.add(((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl.class), 3, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("size" == ___local)) {
                        CompositeEntryImpl.this._File.add(((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl.class), 3, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("path" == ___local)) {
                        CompositeEntryImpl.this._File.add(((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.FileEntryImpl.class), 3, ___uri, ___local)));
                        break;
                    }
                    super.enterAttribute(___uri, ___local);
                    break;
                case  4 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        CompositeEntryImpl.this._Archive.add(((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class), 5, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("lastmodified" == ___local)) {
                        CompositeEntryImpl.this._Archive.add(((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class), 5, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("size" == ___local)) {
                        CompositeEntryImpl.this._Archive.add(((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class), 5, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("path" == ___local)) {
                        CompositeEntryImpl.this._Archive.add(((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ArchiveEntryImpl.class), 5, ___uri, ___local)));
                        break;
                    }
                    super.enterAttribute(___uri, ___local);
                    break;
                case  6 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        CompositeEntryImpl.this._Directory.add(((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class), 7, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("lastmodified" == ___local)) {
                        CompositeEntryImpl.this._Directory.add(((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class), 7, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("size" == ___local)) {
                        CompositeEntryImpl.this._Directory.add(((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class), 7, ___uri, ___local)));
                        break;
                    }
                    if (("" == ___uri)&&("path" == ___local)) {
                        CompositeEntryImpl.this._Directory.add(((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.DirEntryImpl.class), 7, ___uri, ___local)));
                        break;
                    }
                    super.enterAttribute(___uri, ___local);
                    break;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    spawnSuperClassFromLeaveAttribute((CompositeEntryImpl.this).new Unmarshaller(context), 1, ___uri, ___local);
                    break;
                case  1 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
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
                    case  1 :
                        revertToParentFromText($value);
                        break;
                    case  0 :
                        spawnSuperClassFromText((CompositeEntryImpl.this).new Unmarshaller(context), 1, $value);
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
                case  1 :
                    state = 1;
                    break;
                case  3 :
                    state = 3;
                    break;
                case  5 :
                    state = 5;
                    break;
                case  7 :
                    state = 7;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto2()
            throws UnreportedException
        {
            int idx;
            state = 2;
            idx = context.getAttribute("", "hash");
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

        private void goto4()
            throws UnreportedException
        {
            int idx;
            state = 4;
            idx = context.getAttribute("", "hash");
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

        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "hash");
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

        private void goto6()
            throws UnreportedException
        {
            int idx;
            state = 6;
            idx = context.getAttribute("", "hash");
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
