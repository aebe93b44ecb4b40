package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.CompositeTypesType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CompositeTypesTypeImpl implements com.renvolin.xmlbinding.xsd.CompositeTypesType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected String _Domain;
    protected ListImpl _ComplexType = new ListImpl(new ArrayList());

    public String getDomain() {
        return _Domain;
    }

    public void setDomain(String value) {
        _Domain = value;
    }

    public List getComplexType() {
        return _ComplexType;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return (new CompositeTypesTypeImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return com.renvolin.xmlbinding.xsd.CompositeTypesType.class;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ComplexType.size();
        while (idx!= len) {
            if (_ComplexType.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _ComplexType.get(idx++)));
            } else {
                context.startElement("http://www.modelschema.example/ns/modelschema", "complexType");
                int i = idx;
                context.childAsAttributes(((XMLSerializable) _ComplexType.get(i++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ComplexType.get(idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ComplexType.size();
        if (_Domain!= null) {
            context.startAttribute("", "domain");
            try {
                context.text(context.onID(_Domain));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ComplexType.size();
    }

    public String ____jaxb____getId() {
        return _Domain;
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.CompositeTypesType.class;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine: 0 = start, 1/2 = inside the "domain" attribute,
    // 3/4 = inside a "complexType" child, 5 = after a complete child.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        protected UnmarshallableObject owner() {
            return (CompositeTypesTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.modelschema.example/ns/modelschema" == ___uri)&&("complexType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto3();
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.modelschema.example/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        _ComplexType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.modelschema.example/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        _ComplexType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.modelschema.example/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                        _ComplexType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.modelschema.example/ns/modelschema" == ___uri)&&("complexType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto3();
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
                case  4 :
                    if (("http://www.modelschema.example/ns/modelschema" == ___uri)&&("complexType" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return ;
                    }
                    break;
                case  5 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("domain" == ___local)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _ComplexType.add(((CompositeTypeTypeImpl) spawnChildFromEnterAttribute((CompositeTypeTypeImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  5 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("domain" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  5 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        try {
                            _Domain = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case  5 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException ___uex) {
                handleUnexpectedTextException(value, ___uex);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  4 :
                    state = 4;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "domain");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            return ;
        }

        private void goto3()
            throws UnreportedException
        {
            state = 3;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            return ;
        }

    }

}
