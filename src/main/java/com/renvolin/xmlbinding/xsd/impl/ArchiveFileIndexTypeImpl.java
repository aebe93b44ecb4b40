package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ArchiveFileIndexType;
import com.renvolin.xmlbinding.xsd.ClassPaths;
import com.renvolin.xmlbinding.xsd.Components;
import com.renvolin.xmlbinding.xsd.FileLayout;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class ArchiveFileIndexTypeImpl
    implements ArchiveFileIndexType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _Type;
    protected String _DisplayName;
    protected ClassPaths _Targets;
    protected FileLayout _FileLayout;
    protected ClassPaths _ClassPaths;
    protected String _Path;
    protected Components _Components;
    protected String _Name;
    protected String _ContainerName;
    protected String _RelativePath;
    private final static Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    private static final Class primaryInterfaceClass() {
        return ArchiveFileIndexType.class;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getDisplayName() {
        return _DisplayName;
    }

    public void setDisplayName(String value) {
        _DisplayName = value;
    }

    public ClassPaths getTargets() {
        return _Targets;
    }

    public void setTargets(ClassPaths value) {
        _Targets = value;
    }

    public FileLayout getFileLayout() {
        return _FileLayout;
    }

    public void setFileLayout(FileLayout value) {
        _FileLayout = value;
    }

    public ClassPaths getClassPaths() {
        return _ClassPaths;
    }

    public void setClassPaths(ClassPaths value) {
        _ClassPaths = value;
    }

    public String getPath() {
        return _Path;
    }

    public void setPath(String value) {
        _Path = value;
    }

    public Components getComponents() {
        return _Components;
    }

    public void setComponents(Components value) {
        _Components = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public String getContainerName() {
        return _ContainerName;
    }

    public void setContainerName(String value) {
        _ContainerName = value;
    }

    public String getRelativePath() {
        return _RelativePath;
    }

    public void setRelativePath(String value) {
        _RelativePath = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ArchiveFileIndexTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return primaryInterfaceClass();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Components instanceof Element) {
            context.childAsElements(((XMLSerializable)_Components));
        } else {
            context.startElement("http://www.renvolin.com/ns/archivefileindex", "Components");
            context.childAsAttributes(((XMLSerializable)_Components));
            context.endAttributes();
            context.childAsElements(((XMLSerializable)_Components));
            context.endElement();
        }
        if (_ClassPaths instanceof Element) {
            context.childAsElements(((XMLSerializable)_ClassPaths));
        } else {
            context.startElement("http://www.renvolin.com/ns/archivefileindex", "ClassPaths");
            context.childAsAttributes(((XMLSerializable)_ClassPaths));
            context.endAttributes();
            context.childAsElements(((XMLSerializable)_ClassPaths));
            context.endElement();
        }
        if (_Targets instanceof Element) {
            context.childAsElements(((XMLSerializable)_Targets));
        } else {
            context.startElement("http://www.renvolin.com/ns/archivefileindex", "Targets");
            context.childAsAttributes(((XMLSerializable)_Targets));
            context.endAttributes();
            context.childAsElements(((XMLSerializable)_Targets));
            context.endElement();
        }
        if (_FileLayout!= null) {
            if (_FileLayout instanceof Element) {
                context.childAsElements(((XMLSerializable)_FileLayout));
            } else {
                context.startElement("http://www.renvolin.com/ns/archivefileindex", "FileLayout");
                context.childAsAttributes(((XMLSerializable)_FileLayout));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)_FileLayout));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_DisplayName!= null) {
            context.startAttribute("", "displayName");
            try {
                context.text(_DisplayName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_RelativePath!= null) {
            context.startAttribute("", "relativePath");
            try {
                context.text(_RelativePath);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_ContainerName!= null) {
            context.startAttribute("", "containerName");
            try {
                context.text(_ContainerName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Type!= null) {
            context.startAttribute("", "type");
            try {
                context.text(_Type);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Path!= null) {
            context.startAttribute("", "path");
            try {
                context.text(_Path);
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

    public Class getPrimaryInterface() {
        return ArchiveFileIndexType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills the enclosing object from SAX events.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------------");
        }

        protected UnmarshallableObject owner() {
            return ArchiveFileIndexTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Components" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Component" == ___local)) {
                        _Components = ((ComponentsImpl) spawnChildFromEnterElement((ComponentsImpl.class),10, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  11 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPaths" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return ;
                    }
                    break;
                case  12 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPath" == ___local)) {
                        _ClassPaths = ((ClassPathsImpl) spawnChildFromEnterElement((ClassPathsImpl.class),13, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  14 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Targets" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    break;
                case  15 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPath" == ___local)) {
                        _Targets = ((ClassPathsImpl) spawnChildFromEnterElement((ClassPathsImpl.class),16, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  17 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("FileLayout" == ___local)) {
                        context.pushAttributes(__atts);
                        gotoFileLayoutState();
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                    }
                    return ;
                case  18 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Directory" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterElement((FileLayoutImpl.class),19, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("File" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterElement((FileLayoutImpl.class),19, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Archive" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterElement((FileLayoutImpl.class),19, ___uri, ___local, __atts));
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
                case  9 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Components" == ___local)) {
                        _Components = ((ComponentsImpl) spawnChildFromLeaveElement((ComponentsImpl.class),10, ___uri, ___local));
                        return ;
                    }
                    break;
                case  10 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Components" == ___local)) {
                        context.popAttributes();
                        state = 11;
                        return ;
                    }
                    break;
                case  12 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPaths" == ___local)) {
                        _ClassPaths = ((ClassPathsImpl) spawnChildFromLeaveElement((ClassPathsImpl.class),13, ___uri, ___local));
                        return ;
                    }
                    break;
                case  13 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("ClassPaths" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  15 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Targets" == ___local)) {
                        _Targets = ((ClassPathsImpl) spawnChildFromLeaveElement((ClassPathsImpl.class),16, ___uri, ___local));
                        return ;
                    }
                    break;
                case  16 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("Targets" == ___local)) {
                        context.popAttributes();
                        state = 17;
                        return ;
                    }
                    break;
                case  17 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  18 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("FileLayout" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromLeaveElement((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    break;
                case  19 :
                    if (("http://www.renvolin.com/ns/archivefileindex" == ___uri)&&("FileLayout" == ___local)) {
                        context.popAttributes();
                        state = 17;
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
                case  0 :
                    if (("" == ___uri)&&("path" == ___local)) {
                        state = 22;
                        return ;
                    }
                    if (("" == ___uri)&&("relativePath" == ___local)) {
                        state = 5;
                        return ;
                    }
                    if (("" == ___uri)&&("containerName" == ___local)) {
                        state = 20;
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("type" == ___local)) {
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        state = 7;
                        return ;
                    }
                    break;
                case  17 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  18 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterAttribute((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("lastmodified" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterAttribute((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("size" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterAttribute((FileLayoutImpl.class),19, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("path" == ___local)) {
                        _FileLayout = ((FileLayoutImpl) spawnChildFromEnterAttribute((FileLayoutImpl.class),19, ___uri, ___local));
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
                    if (("" == ___uri)&&("name" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  4 :
                    if (("" == ___uri)&&("type" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("relativePath" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  17 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  21 :
                    if (("" == ___uri)&&("containerName" == ___local)) {
                        gotoInitialState();
                        return ;
                    }
                    break;
                case  23 :
                    if (("" == ___uri)&&("path" == ___local)) {
                        gotoInitialState();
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
                    case  1 :
                        {
                            try {
                                _Name = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                        }
                        return ;
                    case  3 :
                        {
                            try {
                                _Type = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 4;
                        }
                        return ;
                    case  5 :
                        {
                            try {
                                _RelativePath = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 6;
                        }
                        return ;
                    case  7 :
                        {
                            try {
                                _DisplayName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 8;
                        }
                        return ;
                    case  17 :
                        revertToParentFromText(value);
                        return ;
                    case  20 :
                        {
                            try {
                                _ContainerName = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 21;
                        }
                        return ;
                    case  22 :
                        {
                            try {
                                _Path = value;
                            } catch (java.lang.Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 23;
                        }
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
                case  13 :
                    state = 13;
                    return ;
                case  16 :
                    state = 16;
                    return ;
                case  19 :
                    state = 19;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void gotoInitialState()
            throws UnreportedException
        {
            state = 0;
            int idx;
            idx = context.getAttribute("", "displayName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "relativePath");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "containerName");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "type");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "path");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void gotoFileLayoutState()
            throws UnreportedException
        {
            state = 18;
            int idx;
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
