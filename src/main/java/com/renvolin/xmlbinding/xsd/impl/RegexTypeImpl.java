package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.RegexType;
import com.sun.msv.grammar.Grammar;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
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

public class RegexTypeImpl
    implements RegexType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _Replace;
    protected String _Pattern;

    public String getReplace() {
        return _Replace;
    }

    public void setReplace(String value) {
        _Replace = value;
    }

    public String getPattern() {
        return _Pattern;
    }

    public void setPattern(String value) {
        _Pattern = value;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext parent) {
        return new RegexTypeImpl.Unmarshaller(parent);
    }

    public Class getPrimaryInterfaceClass() {
        return RegexType.class;
    }

    public void serializeElements(XMLSerializer target)
        throws SAXException
    {
        if (_Pattern!= null) {
            target.startElement("", "pattern");
            target.endAttributes();
            try {
                target.text(_Pattern);
            } catch (Exception ex) {
                Util.handlePrintConversionException(this, ex, target);
            }
            target.endElement();
        }
        if (_Replace!= null) {
            target.startElement("", "replace");
            target.endAttributes();
            try {
                target.text(_Replace);
            } catch (Exception ex) {
                Util.handlePrintConversionException(this, ex, target);
            }
            target.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer target)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer target)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return RegexType.class;
    }

    private static final Grammar schemaFragment;
    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // States: 0 = outside, 1/2 = inside replace (before/after text), 3/4 = inside pattern (before/after text)
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected UnmarshallableObject owner() {
            return RegexTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int otherwise = 0;
            box: {
                switch (state) {
                    case  0 :
                        if ((("" == ___uri)&&("replace" == ___local))) {
                            context.pushAttributes(__atts);
                            state = 1;
                        } else {
                            if ((("" == ___uri)&&("pattern" == ___local))) {
                                context.pushAttributes(__atts);
                                state = 3;
                            } else {
                                revertToParentFromEnterElement(___uri, ___local, __atts);
                            }
                        }
                        break;
                    default:
                        otherwise = 1;
                        break;
                }
            }
            if (otherwise != 0) {
                super.enterElement(___uri, ___local, __atts);
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int otherwise = 0;
            box: {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        break;
                    case  2 :
                        if ((("" == ___uri)&&("replace" == ___local))) {
                            context.popAttributes();
                            state = 0;
                        } else {
                            otherwise = 1;
                        }
                        break;
                    case  4 :
                        if ((("" == ___uri)&&("pattern" == ___local))) {
                            context.popAttributes();
                            state = 0;
                        } else {
                            otherwise = 1;
                        }
                        break;
                    default:
                        otherwise = 1;
                        break;
                }
            }
            if (otherwise != 0) {
                super.leaveElement(___uri, ___local);
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int otherwise = 0;
            box: {
                switch (state) {
                    case  0 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        break;
                    default:
                        otherwise = 1;
                        break;
                }
            }
            if (otherwise != 0) {
                super.enterAttribute(___uri, ___local);
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int otherwise = 0;
            box: {
                switch (state) {
                    case  0 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        break;
                    default:
                        otherwise = 1;
                        break;
                }
            }
            if (otherwise != 0) {
                super.leaveAttribute(___uri, ___local);
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        break;
                    case  1 :
                        try {
                            _Replace = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception ex2) {
                            handleParseConversionException(ex2);
                        }
                        state = 2;
                        break;
                    case  3 :
                        try {
                            _Pattern = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception ex1) {
                            handleParseConversionException(ex1);
                        }
                        state = 4;
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
