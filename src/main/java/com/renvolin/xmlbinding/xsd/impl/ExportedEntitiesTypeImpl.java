package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ExportedEntitiesType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExportedEntitiesTypeImpl implements ExportedEntitiesType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected com.sun.xml.bind.util.ListImpl  _ExportedEntity;
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        "");

    public java.util.List getExportedEntity() {
        return _ExportedEntity;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ExportedEntitiesTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public ExportedEntitiesTypeImpl() {
        super();
        _ExportedEntity = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            final int len = _ExportedEntity.size();
            while (idx != len) {
                context.startElement("http://www.renvolin.com/ns/model", "exportedEntity");
                int idx_1 = (idx);
                try {
                    idx_1 += 1;
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    context.text(((String) _ExportedEntity.get(idx ++)));
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = _ExportedEntity.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        final int len = _ExportedEntity.size();
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ExportedEntitiesType.class;
    }

    public Class getPrimaryInterface() {
        return ExportedEntitiesType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return ExportedEntitiesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            outer: while (true) {
                switch (state) {
                    case  0 :
                        {
                            if (("http://www.renvolin.com/ns/model" == ___uri)&&("exportedEntity" == ___local)) {
                                context.pushAttributes(__atts);
                                state = 1;
                                return ;
                            }
                        }
                        break;
                    case  1 :
                        break outer;
                    case  3 :
                        {
                            if (("http://www.renvolin.com/ns/model" == ___uri)&&("exportedEntity" == ___local)) {
                                context.pushAttributes(__atts);
                                state = 1;
                                return ;
                            }
                            revertToParentFromEnterElement(___uri, ___local, __atts);
                            return ;
                        }
                    case  2 :
                        break outer;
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
                    case  1 :
                        break outer;
                    case  0 :
                        break outer;
                    case  3 :
                        {
                            revertToParentFromLeaveElement(___uri, ___local);
                            return ;
                        }
                    case  2 :
                        {
                            if (("http://www.renvolin.com/ns/model" == ___uri)&&("exportedEntity" == ___local)) {
                                context.popAttributes();
                                state = 3;
                                return ;
                            }
                        }
                        break;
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
                    case  1 :
                        break;
                    case  0 :
                        break;
                    case  3 :
                        {
                            revertToParentFromEnterAttribute(___uri, ___local);
                            return ;
                        }
                    case  2 :
                        break;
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
                    case  1 :
                        break;
                    case  0 :
                        break;
                    case  3 :
                        {
                            revertToParentFromLeaveAttribute(___uri, ___local);
                            return ;
                        }
                    case  2 :
                        break;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                while (true) {
                    switch (state) {
                        case  1 :
                            break;
                        case  3 :
                            {
                                revertToParentFromText(value);
                                return ;
                            }
                        case  2 :
                            return ;
                        case  0 :
                            return ;
                    }
                    break;
                }
                // only reached inside an exportedEntity element (state 1)
                try {
                    _ExportedEntity.add(WhiteSpaceProcessor.collapse(value));
                } catch (Exception e) {
                    handleParseConversionException(e);
                }
                state = 2;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
