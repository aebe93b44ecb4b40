package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AppFile;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppFileImpl implements AppFile, UnmarshallableObject, XMLSerializable, ValidatableObject
{
   
    
    protected String _Hash;
     
    protected boolean has_Size;
    protected long _Size;
     
    protected boolean has_Date;
    protected long _Date;
     
    protected String _Name;
    static private final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
     
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return AppFile.class;
    }
     
    public String getHash() {
        return _Hash; 
    }
     
    public void setHash(String value) {
        _Hash = value; 
    }
     
    public long getSize() {
        return _Size; 
    }
     
    public void setSize(long value) {
        _Size = value; 
        has_Size = true;
    }
  
    public long getDate() {
        return _Date; 
    }
     
    public void setDate(long value) {
        _Date = value; 
        has_Date = true;
    }
     
    public String getName() {
        return _Name; 
    }
     
    public void setName(String value) {
        _Name = value; 
    }
     
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }
     
    /** returns the primary interface class. */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
     
    /**
     * Serializes this object to XML by using {@link XMLSerializer}.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        
        context.startElement("", "name");
        context.endAttributes();
        try {
            context.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        
        context.startElement("", "size");
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printLong(_Size));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();   
         
        context.startElement("", "date");
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printLong(_Date));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        
        if (_Hash != null) {
            context.startElement("", "hash");
            context.endAttributes();
            try {
                context.text(_Hash);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        
    }
     
    
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    { 
    }
    
       
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    { 
    }
   
    /** returns the primary interface. */
    public Class getPrimaryInterface() {
        return AppFile.class;
    }
    
    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {
        
        
        public Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "------------");
        }
        
        protected UnmarshallableObject owner() {
            return AppFileImpl.this;
        }
     
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            
            switch (state) {
                case 0:
                    if (("" == ___uri)&&("name" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case 3:
                    if (("" == ___uri)&&("size" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case 6:
                    if (("" == ___uri)&&("date" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case 9:
                    if (("" == ___uri)&&("hash" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }
     
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            
            switch (state) {
                case 2:
                    if (("" == ___uri)&&("name" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 5:
                    if (("" == ___uri)&&("size" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case 8:
                    if (("" == ___uri)&&("date" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case 11:
                    if (("" == ___uri)&&("hash" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case 9:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }
     
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  9 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    break;
            }
        }
     
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  9 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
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
                    case 9:
                        revertToParentFromText($value);
                        return ;
                    case 1:
                        try {
                            AppFileImpl.this._Name = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case 4:
                        try {
                            AppFileImpl.this._Size = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse($value));
                            AppFileImpl.this.has_Size = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case 7:
                        try {
                            AppFileImpl.this._Date = DatatypeConverter.parseLong(WhiteSpaceProcessor.collapse($value));
                            AppFileImpl.this.has_Date = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case 10:
                        try {
                            AppFileImpl.this._Hash = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        break;
                } // switch
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }
    }

}
