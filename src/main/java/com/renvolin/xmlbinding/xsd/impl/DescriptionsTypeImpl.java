package com.renvolin.xmlbinding.xsd.impl;

public class DescriptionsTypeImpl implements com.renvolin.xmlbinding.xsd.DescriptionsType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    protected com.sun.xml.bind.util.ListImpl _CompositeType = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected com.sun.xml.bind.util.ListImpl _DerivedType = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected com.sun.xml.bind.util.ListImpl _SimpleType = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        "");

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.DescriptionsType.class;
    }

    public java.util.List getCompositeType() {
        return _CompositeType;
    }

    public boolean isVerbose() {
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        _Verbose = value;
        has_Verbose = true;
    }

    public java.util.List getDerivedType() {
        return _DerivedType;
    }

    public java.util.List getSimpleType() {
        return _SimpleType;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_0 = 0;
        final int len_0 = _CompositeType.size();
        int idx_1 = 0;
        final int len_1 = _DerivedType.size();
        int idx_2 = 0;
        final int len_2 = _SimpleType.size();
        while (idx_2 != len_2) {
            if (_SimpleType.get(idx_2) instanceof javax.xml.bind.Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _SimpleType.get((idx_2 ++))));
            } else {
                context.startElement("http://www.renvolin.com/ns/description","simpleType");
                int idx = idx_2;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _SimpleType.get((idx ++))));
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _SimpleType.get((idx_2 ++))));
                context.endElement();
            }
        }
        while (idx_1 != len_1) {
            if (_DerivedType.get(idx_1) instanceof javax.xml.bind.Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _DerivedType.get((idx_1 ++))));
            } else {
                context.startElement("http://www.renvolin.com/ns/description","derivedType");
                int idx = idx_1;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _DerivedType.get((idx ++))));
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _DerivedType.get((idx_1 ++))));
                context.endElement();
            }
        }
        while (idx_0 != len_0) {
            if (_CompositeType.get(idx_0) instanceof javax.xml.bind.Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _CompositeType.get((idx_0 ++))));
            } else {
                context.startElement("http://www.renvolin.com/ns/description","compositeType");
                int idx = idx_0;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _CompositeType.get((idx ++))));
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _CompositeType.get((idx_0 ++))));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_0 = 0;
        final int len_0 = _CompositeType.size();
        int idx_1 = 0;
        final int len_1 = _DerivedType.size();
        int idx_2 = 0;
        final int len_2 = _SimpleType.size();
        if (has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Verbose));
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_0 = 0;
        final int len_0 = _CompositeType.size();
        int idx_1 = 0;
        final int len_1 = _DerivedType.size();
        int idx_2 = 0;
        final int len_2 = _SimpleType.size();
    }

    public java.lang.Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.DescriptionsType.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }


    // State machine that fills this object from SAX events.
    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "---------");
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return DescriptionsTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/description" == ___uri)&&("compositeType" == ___local)) {
                        context.pushAttributes(__atts);
                        enterCompositeTypeState();
                    } else {
                        if (("http://www.renvolin.com/ns/description" == ___uri)&&("simpleType" == ___local)) {
                            context.pushAttributes(__atts);
                            enterSimpleTypeState();
                        } else {
                            if (("http://www.renvolin.com/ns/description" == ___uri)&&("derivedType" == ___local)) {
                                context.pushAttributes(__atts);
                                enterDerivedTypeState();
                            } else {
                                revertToParentFromEnterElement(___uri, ___local, __atts);
                            }
                        }
                    }
                    return ;
                case  1 :
                    if (("http://www.renvolin.com/ns/description" == ___uri)&&("displayName" == ___local)) {
                        _CompositeType.add(((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl.class),2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/description" == ___uri)&&("displayName" == ___local)) {
                        _DerivedType.add(((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl.class),6, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/description" == ___uri)&&("displayName" == ___local)) {
                        _SimpleType.add(((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl.class),8, ___uri, ___local, __atts)));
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
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    if (("http://www.renvolin.com/ns/description" == ___uri)&&("compositeType" == ___local)) {
                        context.popAttributes();
                        enterRootState();
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/description" == ___uri)&&("derivedType" == ___local)) {
                        context.popAttributes();
                        enterRootState();
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/description" == ___uri)&&("simpleType" == ___local)) {
                        context.popAttributes();
                        enterRootState();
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
                case  0 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        state = 3;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _CompositeType.add(((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl.class),2, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _DerivedType.add(((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl.class),6, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  7 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _SimpleType.add(((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.DescriptionTypeImpl.class),8, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  4 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        enterRootState();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  3 :
                        try {
                            _Verbose = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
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
                case  2 :
                    state = 2;
                    return ;
                case  6 :
                    state = 6;
                    return ;
                case  8 :
                    state = 8;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private void enterRootState()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int idx;
            state = 0;
            if ((idx = context.getAttribute("", "verbose")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void enterDerivedTypeState()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int idx;
            state = 5;
            if ((idx = context.getAttribute("", "name")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void enterCompositeTypeState()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int idx;
            state = 1;
            if ((idx = context.getAttribute("", "name")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void enterSimpleTypeState()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int idx;
            state = 7;
            if ((idx = context.getAttribute("", "name")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
