package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.Export;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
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

public class ExportImpl extends ExportTypeImpl implements Export, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.renvolin.com/ns/export";
    }

    public String ____jaxb_ri____getLocalName() {
        return "export";
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new ExportImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return ExportImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int idx1 = (state);
            switch (idx1) {
                case  0 :
                    if ((("http://www.renvolin.com/ns/export" == ___uri)&&("export" == ___local))) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if ((("http://www.renvolin.com/ns/export" == ___uri)&&("output" == ___local))) {
                        spawnSuperClassFromEnterElement((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, __atts);
                        return ;
                    } else {
                        if ((("http://www.renvolin.com/ns/export" == ___uri)&&("filters" == ___local))) {
                            spawnSuperClassFromEnterElement((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, __atts);
                            return ;
                        } else {
                            if ((("http://www.renvolin.com/ns/export" == ___uri)&&("entityTypes" == ___local))) {
                                spawnSuperClassFromEnterElement((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, __atts);
                                return ;
                            } else {
                                if ((("http://www.renvolin.com/ns/export" == ___uri)&&("columns" == ___local))) {
                                    spawnSuperClassFromEnterElement((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, __atts);
                                    return ;
                                }
                            }
                        }
                    }
                    break;
                case  3 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int idx2 = (state);
            switch (idx2) {
                case  1 :
                    if ((("http://www.renvolin.com/ns/export" == ___uri)&&("export" == ___local))) {
                        spawnSuperClassFromLeaveElement((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  2 :
                    if ((("http://www.renvolin.com/ns/export" == ___uri)&&("export" == ___local))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int idx3 = (state);
            switch (idx3) {
                case  1 :
                    if ((("" == ___uri)&&("metricDataGrain" == ___local))) {
                        spawnSuperClassFromEnterAttribute((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local);
                        return ;
                    } else {
                        if ((("" == ___uri)&&("exportMetric" == ___local))) {
                            spawnSuperClassFromEnterAttribute((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local);
                            return ;
                        } else {
                            if ((("" == ___uri)&&("timeFrame" == ___local))) {
                                spawnSuperClassFromEnterAttribute((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local);
                                return ;
                            } else {
                                if ((("" == ___uri)&&("exportFullMetric" == ___local))) {
                                    spawnSuperClassFromEnterAttribute((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local);
                                    return ;
                                } else {
                                    if ((("" == ___uri)&&("exportEvent" == ___local))) {
                                        spawnSuperClassFromEnterAttribute((((ExportTypeImpl) ExportImpl.this).new Unmarshaller(context)), 2, ___uri, ___local);
                                        return ;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int idx4 = (state);
            switch (idx4) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                int idx5 = (state);
                switch (idx5) {
                    case  3 :
                        revertToParentFromText(value);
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
                case  2 :
                    state = 2;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Moves to state 1 and consumes the first of the export attributes that is present
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx7 = context.getAttribute("", "exportFullMetric");
            if (idx7 >= 0) {
                context.consumeAttribute(idx7);
                return ;
            }
            idx7 = context.getAttribute("", "exportEvent");
            if (idx7 >= 0) {
                context.consumeAttribute(idx7);
                return ;
            }
            idx7 = context.getAttribute("", "metricDataGrain");
            if (idx7 >= 0) {
                context.consumeAttribute(idx7);
                return ;
            }
            idx7 = context.getAttribute("", "timeFrame");
            if (idx7 >= 0) {
                context.consumeAttribute(idx7);
                return ;
            }
            idx7 = context.getAttribute("", "exportMetric");
            if (idx7 >= 0) {
                context.consumeAttribute(idx7);
                return ;
            }
        }


    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return Export.class;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/export", "export");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (Export.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

}
