package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AppModel;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;

import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.SAXException;

public class AppModelImpl implements AppModel, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    protected java.lang.String _Hash;
    protected boolean has_CreatedWithMD5 = false;
    protected boolean _CreatedWithMD5;
    protected com.sun.xml.bind.util.ListImpl _JarList = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected boolean has_Size = false;
    protected long _Size;
    protected com.sun.xml.bind.util.ListImpl _FileList = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected boolean has_Date = false;
    protected long _Date;
    protected java.lang.String _Name;
    protected com.sun.xml.bind.util.ListImpl _DirectoryList = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS()
    {
        return AppModel.class;
    }

    public java.lang.String getHash()
    {
        return _Hash;
    }

    public void setHash(java.lang.String value)
    {
        _Hash = value;
    }

    public boolean isCreatedWithMD5()
    {
        return _CreatedWithMD5;
    }

    public void setCreatedWithMD5(boolean value)
    {
        _CreatedWithMD5 = value;
        has_CreatedWithMD5 = true;
    }

    public List getJarList()
    {
        return _JarList;
    }

    public long getSize()
    {
        return _Size;
    }

    public void setSize(long value)
    {
        _Size = value;
        has_Size = true;
    }

    public List getFileList()
    {
        return _FileList;
    }

    public long getDate()
    {
        return _Date;
    }

    public void setDate(long value)
    {
        _Date = value;
        has_Date = true;
    }

    public java.lang.String getName()
    {
        return _Name;
    }

    public void setName(java.lang.String value)
    {
        _Name = value;
    }

    public List getDirectoryList()
    {
        return _DirectoryList;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new AppModelImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int jarIdx = 0;
        int jarLen = _JarList.size();
        int fileIdx = 0;
        int fileLen = _FileList.size();
        int directoryIdx = 0;
        int directoryLen = _DirectoryList.size();
        context.startElement("", "name");
        context.endAttributes();
        try {
            context.text(_Name);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "date");
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printLong(_Date));
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "size");
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printLong(_Size));
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Hash!= null) {
            context.startElement("", "hash");
            context.endAttributes();
            try {
                context.text(_Hash);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        context.startElement("", "createdWithMD5");
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printBoolean(_CreatedWithMD5));
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (fileIdx!= fileLen) {
            if (_FileList.get(fileIdx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _FileList.get(fileIdx ++)));
            } else {
                context.startElement("", "fileList");
                int idx = fileIdx;
                context.childAsAttributes(((XMLSerializable) _FileList.get(idx ++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FileList.get(fileIdx ++)));
                context.endElement();
            }
        }
        while (directoryIdx!= directoryLen) {
            if (_DirectoryList.get(directoryIdx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _DirectoryList.get(directoryIdx ++)));
            } else {
                context.startElement("", "directoryList");
                int idx = directoryIdx;
                context.childAsAttributes(((XMLSerializable) _DirectoryList.get(idx ++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _DirectoryList.get(directoryIdx ++)));
                context.endElement();
            }
        }
        while (jarIdx!= jarLen) {
            if (_JarList.get(jarIdx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _JarList.get(jarIdx ++)));
            } else {
                context.startElement("", "jarList");
                int idx = jarIdx;
                context.childAsAttributes(((XMLSerializable) _JarList.get(idx ++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _JarList.get(jarIdx ++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int jarIdx = 0;
        int jarLen = _JarList.size();
        int fileIdx = 0;
        int fileLen = _FileList.size();
        int directoryIdx = 0;
        int directoryLen = _DirectoryList.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int jarIdx = 0;
        int jarLen = _JarList.size();
        int fileIdx = 0;
        int fileLen = _FileList.size();
        int directoryIdx = 0;
        int directoryLen = _DirectoryList.size();
    }

    public java.lang.Class getPrimaryInterface()
    {
        return AppModel.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator()
    {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }


    /**
     * State machine unmarshaller: name, date, size, optional hash, createdWithMD5,
     * then any number of fileList, directoryList and jarList children.
     */
    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------------");
        }

        protected UnmarshallableObject owner() {
            return AppModelImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("" == ___uri)&&("date" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("size" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case  9 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    if (("" == ___uri)&&("createdWithMD5" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return ;
                    }
                    break;
                case  14 :
                    if (("" == ___uri)&&("fileList" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 19;
                        return ;
                    }
                    if (("" == ___uri)&&("directoryList" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 17;
                        return ;
                    }
                    if (("" == ___uri)&&("jarList" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  15 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        AppModelImpl.this._JarList.add(((AppJarImpl) spawnChildFromEnterElement((AppJarImpl.class), 16, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  17 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        AppModelImpl.this._DirectoryList.add(((AppDirectoryImpl) spawnChildFromEnterElement((AppDirectoryImpl.class), 18, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  19 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        AppModelImpl.this._FileList.add(((AppFileImpl) spawnChildFromEnterElement((AppFileImpl.class), 20, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___uri)&&("date" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("size" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if (("" == ___uri)&&("hash" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  13 :
                    if (("" == ___uri)&&("createdWithMD5" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  14 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  16 :
                    if (("" == ___uri)&&("jarList" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  18 :
                    if (("" == ___uri)&&("directoryList" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  20 :
                    if (("" == ___uri)&&("fileList" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  14 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  14 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        try {
                            AppModelImpl.this._Name = ((java.lang.String) value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  4 :
                        try {
                            AppModelImpl.this._Date = DatatypeConverter.parseLong(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            AppModelImpl.this.has_Date = true;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case  7 :
                        try {
                            AppModelImpl.this._Size = DatatypeConverter.parseLong(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            AppModelImpl.this.has_Size = true;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case  10 :
                        try {
                            AppModelImpl.this._Hash = ((java.lang.String) value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                    case  12 :
                        try {
                            AppModelImpl.this._CreatedWithMD5 = DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            AppModelImpl.this.has_CreatedWithMD5 = true;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 13;
                        return ;
                    case  14 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  16 :
                    state = 16;
                    return ;
                case  18 :
                    state = 18;
                    return ;
                case  20 :
                    state = 20;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

    }

}
