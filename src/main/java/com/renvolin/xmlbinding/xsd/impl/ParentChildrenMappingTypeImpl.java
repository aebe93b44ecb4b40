package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ParentChildrenMappingType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParentChildrenMappingTypeImpl implements ParentChildrenMappingType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Sibling;
    protected String _Parent;
    protected ListImpl _Child;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    
    
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ParentChildrenMappingType.class;
    }

    public ParentChildrenMappingTypeImpl() {
        super();
        _Sibling = new ListImpl(new ArrayList());
        _Child = new ListImpl(new ArrayList());
    }

    public List getSibling() {
        return _Sibling;
    }

    public String getParent() {
        return _Parent;
    }

    public void setParent(String value) {
        _Parent = value;
    }

    public List getChild() {
        return _Child;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx_Sibling = (0);
        final int len_Sibling = (_Sibling.size());
        int idx_Child = (0);
        final int len_Child = (_Child.size());
        context.startElement("http://www.vendor.example/ns/pcmapping", "parent");
        context.endAttributes();
        try {
            context.text((_Parent));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx_Child!= len_Child) {
            context.startElement("http://www.vendor.example/ns/pcmapping", "child");
            int idx_Child_ = idx_Child;
            try {
                idx_Child_ += (1);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                context.text(((String) _Child.get((idx_Child ++))));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        while (idx_Sibling!= len_Sibling) {
            context.startElement("http://www.vendor.example/ns/pcmapping", "sibling");
            int idx_Sibling_ = idx_Sibling;
            try {
                idx_Sibling_ += (1);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                context.text(((String) _Sibling.get((idx_Sibling ++))));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_Sibling = (0);
        final int len_Sibling = (_Sibling.size());
        int idx_Child = (0);
        final int len_Child = (_Child.size());
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx_Sibling = (0);
        final int len_Sibling = (_Sibling.size());
        int idx_Child = (0);
        final int len_Child = (_Child.size());
    }

    public java.lang.Class getPrimaryInterface() {
        return (ParentChildrenMappingType.class);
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
            return (ParentChildrenMappingTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int action0 = 0;
            do {
                switch (state) {
                    case  0 :
                        if (("http://www.vendor.example/ns/pcmapping" == ___uri)&&("parent" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                        } else {
                            action0 = 1;
                        }
                        if (action0 == 1) {
                            action0 = 0;
                            super.enterElement(___uri, ___local, __atts);
                        }
                        return ;
                    case  3 :
                        if (("http://www.vendor.example/ns/pcmapping" == ___uri)&&("sibling" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 6;
                        } else {
                            if (("http://www.vendor.example/ns/pcmapping" == ___uri)&&("child" == ___local)) {
                                context.pushAttributes(__atts);
                                state = 4;
                            } else {
                                revertToParentFromEnterElement(___uri, ___local, __atts);
                                return ;
                            }
                        }
                        return ;
                    default:
                        action0 = 1;
                        break;
                }
                break;
            } while (true);
            if (action0 == 1) {
                action0 = 0;
                super.enterElement(___uri, ___local, __atts);
            }
            return ;
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int action1 = 0;
            do {
                switch (state) {
                    case  2 :
                        if (("http://www.vendor.example/ns/pcmapping" == ___uri)&&("parent" == ___local)) {
                            context.popAttributes();
                            state = 3;
                        } else {
                            action1 = 1;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  5 :
                        if (("http://www.vendor.example/ns/pcmapping" == ___uri)&&("child" == ___local)) {
                            context.popAttributes();
                            state = 3;
                        } else {
                            action1 = 1;
                        }
                        break;
                    case  7 :
                        if (("http://www.vendor.example/ns/pcmapping" == ___uri)&&("sibling" == ___local)) {
                            context.popAttributes();
                            state = 3;
                        } else {
                            action1 = 1;
                        }
                        break;
                    default:
                        action1 = 1;
                        break;
                }
                break;
            } while (true);
            if (action1 == 1) {
                action1 = 0;
                super.leaveElement(___uri, ___local);
            }
            return ;
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action2 = 0;
            do {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    default:
                        action2 = 1;
                        break;
                }
                break;
            } while (true);
            if (action2 == 1) {
                action2 = 0;
                super.enterAttribute(___uri, ___local);
            }
            return ;
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action3 = 0;
            do {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    default:
                        action3 = 1;
                        break;
                }
                break;
            } while (true);
            if (action3 == 1) {
                action3 = 0;
                super.leaveAttribute(___uri, ___local);
            }
            return ;
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                final String text = value;
                int action4 = 0;
                do {
                    switch (state) {
                        case  1 :
                            try {
                                _Parent = WhiteSpaceProcessor.collapse(text);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                            break;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        case  4 :
                            try {
                                _Child.add(WhiteSpaceProcessor.collapse(text));
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 5;
                            return ;
                        case  6 :
                            try {
                                _Sibling.add(WhiteSpaceProcessor.collapse(text));
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 7;
                            return ;
                        default:
                            action4 = 1;
                            break;
                    }
                    break;
                } while (true);
                if (action4 == 1) {
                    action4 = 0;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
            return ;
        }

    }

}
