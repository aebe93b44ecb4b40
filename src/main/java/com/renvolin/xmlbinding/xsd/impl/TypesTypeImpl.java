package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.TypesType;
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

public class TypesTypeImpl
    implements com.renvolin.xmlbinding.xsd.TypesType, UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected ListImpl _RelationType = new ListImpl(new ArrayList());
    protected ListImpl _CompositeType = new ListImpl(new ArrayList());
    protected java.lang.String _Domain;
    protected ListImpl _DerivedType = new ListImpl(new ArrayList());
    protected ListImpl _SimpleType = new ListImpl(new ArrayList());
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.TypesType.class;
    }

    public List getRelationType() {
        return _RelationType;
    }

    public List getCompositeType() {
        return _CompositeType;
    }

    public java.lang.String getDomain() {
        return _Domain;
    }

    public void setDomain(java.lang.String value) {
        _Domain = value;
    }

    public List getDerivedType() {
        return _DerivedType;
    }

    public List getSimpleType() {
        return _SimpleType;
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
        int idx_0 = 0;
        int len_0 = _RelationType.size();
        int idx_1 = 0;
        int len_1 = _CompositeType.size();
        int idx_2 = 0;
        int len_2 = _DerivedType.size();
        int idx_3 = 0;
        int len_3 = _SimpleType.size();
        while (idx_3 != len_3) {
            if (_SimpleType.get(idx_3) instanceof Element) {
                context.childAsElements(((XMLSerializable) _SimpleType.get(idx_3++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "simpleType");
                int idx_4 = idx_3;
                context.childAsAttributes(((XMLSerializable) _SimpleType.get(idx_4++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _SimpleType.get(idx_3++)));
                context.endElement();
            }
        }
        while (idx_2 != len_2) {
            if (_DerivedType.get(idx_2) instanceof Element) {
                context.childAsElements(((XMLSerializable) _DerivedType.get(idx_2++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "derivedType");
                int idx_4 = idx_2;
                context.childAsAttributes(((XMLSerializable) _DerivedType.get(idx_4++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _DerivedType.get(idx_2++)));
                context.endElement();
            }
        }
        while (idx_1 != len_1) {
            if (_CompositeType.get(idx_1) instanceof Element) {
                context.childAsElements(((XMLSerializable) _CompositeType.get(idx_1++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "compositeType");
                int idx_4 = idx_1;
                context.childAsAttributes(((XMLSerializable) _CompositeType.get(idx_4++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _CompositeType.get(idx_1++)));
                context.endElement();
            }
        }
        while (idx_0 != len_0) {
            if (_RelationType.get(idx_0) instanceof Element) {
                context.childAsElements(((XMLSerializable) _RelationType.get(idx_0++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "relationType");
                int idx_4 = idx_0;
                context.childAsAttributes(((XMLSerializable) _RelationType.get(idx_4++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _RelationType.get(idx_0++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = _RelationType.size();
        int idx_1 = 0;
        int len_1 = _CompositeType.size();
        int idx_2 = 0;
        int len_2 = _DerivedType.size();
        int idx_3 = 0;
        int len_3 = _SimpleType.size();
        if (_Domain!= null) {
            context.startAttribute("", "domain");
            try {
                context.text(context.onID(_Domain));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = _RelationType.size();
        int idx_1 = 0;
        int len_1 = _CompositeType.size();
        int idx_2 = 0;
        int len_2 = _DerivedType.size();
        int idx_3 = 0;
        int len_3 = _SimpleType.size();
    }

    public java.lang.String ____jaxb____getId() {
        return _Domain;
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.TypesType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills this object from SAX events of the types element.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------");
        }

        protected UnmarshallableObject owner() {
            return TypesTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                        TypesTypeImpl.this._SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class),2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        TypesTypeImpl.this._SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class),2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        TypesTypeImpl.this._SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class),2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto8();
                        return ;
                    } else {
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivedType" == ___local)) {
                            context.pushAttributes(__atts);
                            goto6();
                            return ;
                        } else {
                            if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationType" == ___local)) {
                                context.pushAttributes(__atts);
                                goto4();
                                return ;
                            } else {
                                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                                    context.pushAttributes(__atts);
                                    goto1();
                                    return ;
                                } else {
                                    revertToParentFromEnterElement(___uri, ___local, __atts);
                                    return ;
                                }
                            }
                        }
                    }
                case  4 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        TypesTypeImpl.this._RelationType.add(((RelationTypeTypeImpl) spawnChildFromEnterElement((RelationTypeTypeImpl.class),5, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        TypesTypeImpl.this._RelationType.add(((RelationTypeTypeImpl) spawnChildFromEnterElement((RelationTypeTypeImpl.class),5, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("directionSemantic" == ___local)) {
                        TypesTypeImpl.this._RelationType.add(((RelationTypeTypeImpl) spawnChildFromEnterElement((RelationTypeTypeImpl.class),5, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivationFunction" == ___local)) {
                        TypesTypeImpl.this._DerivedType.add(((DerivedTypeTypeImpl) spawnChildFromEnterElement((DerivedTypeTypeImpl.class),7, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        TypesTypeImpl.this._CompositeType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class),9, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        TypesTypeImpl.this._CompositeType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class),9, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                        TypesTypeImpl.this._CompositeType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class),9, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  5 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivedType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("domain" == ___local)) {
                        state = 10;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        TypesTypeImpl.this._SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterAttribute((SimpleTypeTypeImpl.class),2, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  4 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        TypesTypeImpl.this._RelationType.add(((RelationTypeTypeImpl) spawnChildFromEnterAttribute((RelationTypeTypeImpl.class),5, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        TypesTypeImpl.this._DerivedType.add(((DerivedTypeTypeImpl) spawnChildFromEnterAttribute((DerivedTypeTypeImpl.class),7, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        TypesTypeImpl.this._CompositeType.add(((CompositeTypeTypeImpl) spawnChildFromEnterAttribute((CompositeTypeTypeImpl.class),9, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  11 :
                    if (("" == ___uri)&&("domain" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(java.lang.String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        break;
                    case  10 :
                        try {
                            TypesTypeImpl.this._Domain = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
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
                case  5 :
                    state = 5;
                    return ;
                case  7 :
                    state = 7;
                    return ;
                case  9 :
                    state = 9;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto6()
            throws UnreportedException
        {
            state = 6;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto4()
            throws UnreportedException
        {
            state = 4;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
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
        }

        private void goto8()
            throws UnreportedException
        {
            state = 8;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
