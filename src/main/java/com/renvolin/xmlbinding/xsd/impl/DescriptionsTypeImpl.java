package com.renvolin.xmlbinding.xsd.impl;

public class DescriptionsTypeImpl implements com.renvolin.xmlbinding.xsd.DescriptionsType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    protected com.sun.xml.bind.util.ListImpl _CompositeType = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected com.sun.xml.bind.util.ListImpl _DerivedType = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    protected com.sun.xml.bind.util.ListImpl _SimpleType = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        "\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\u001dcom.sun.msv.grammar."
+"ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.OneOrMor"
+"eExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000"
+"\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000ps"
+"r\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tname"
+"Classt\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.gramm"
+"ar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcont"
+"entModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u000ep\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\bppsq\u0000~\u0000\nq\u0000~"
+"\u0000\u000epsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000"
+"\u0002L\u0000\tnameClassq\u0000~\u0000\u0010xq\u0000~\u0000\u0003q\u0000~\u0000\u000epsr\u00002com.sun.msv.grammar.Expres"
+"sion$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\r\u0001psr\u0000 com.sun"
+".msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar."
+"NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$Eps"
+"ilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001bpsr\u0000#com.sun.msv.grammar"
+".SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNamet\u0000\u0012Ljava/lang/String;"
+"L\u0000\fnamespaceURIq\u0000~\u0000\"xq\u0000~\u0000\u001dt\u0000+com.renvolin.xmlbinding.xsd.Des"
+"criptionTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-elementssq"
+"\u0000~\u0000\bppsq\u0000~\u0000\u0017q\u0000~\u0000\u000epsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003"
+"L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004name"
+"t\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.data"
+"type.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.Bu"
+"iltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.Concr"
+"eteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImp"
+"l\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000\"L\u0000\btypeNameq\u0000~\u0000\"L\u0000\nwhiteSpac"
+"et\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http:"
+"//www.w3.org/2001/XMLSchemat\u0000\u0005QNamesr\u00005com.sun.msv.datatype."
+"xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.d"
+"atatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv."
+"grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u000eps"
+"r\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\"L\u0000"
+"\fnamespaceURIq\u0000~\u0000\"xpq\u0000~\u00003q\u0000~\u00002sq\u0000~\u0000!t\u0000\u0004typet\u0000)http://www.w3."
+"org/2001/XMLSchema-instanceq\u0000~\u0000 sq\u0000~\u0000!t\u0000\nsimpleTypet\u0000&http:/"
+"/www.renvolin.com/ns/descriptionq\u0000~\u0000 sq\u0000~\u0000\bppsq\u0000~\u0000\nq\u0000~\u0000\u000epsq\u0000"
+"~\u0000\u000fq\u0000~\u0000\u000ep\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\bppsq\u0000~\u0000\nq\u0000~\u0000\u000epsq\u0000~\u0000\u0017q\u0000~\u0000\u000epq"
+"\u0000~\u0000\u001aq\u0000~\u0000\u001eq\u0000~\u0000 sq\u0000~\u0000!q\u0000~\u0000$q\u0000~\u0000%sq\u0000~\u0000\bppsq\u0000~\u0000\u0017q\u0000~\u0000\u000epq\u0000~\u0000+q\u0000~\u0000;"
+"q\u0000~\u0000 sq\u0000~\u0000!t\u0000\u000bderivedTypeq\u0000~\u0000@q\u0000~\u0000 sq\u0000~\u0000\bppsq\u0000~\u0000\nq\u0000~\u0000\u000epsq\u0000~\u0000"
+"\u000fq\u0000~\u0000\u000ep\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\bppsq\u0000~\u0000\nq\u0000~\u0000\u000epsq\u0000~\u0000\u0017q\u0000~\u0000\u000epq\u0000~"
+"\u0000\u001aq\u0000~\u0000\u001eq\u0000~\u0000 sq\u0000~\u0000!q\u0000~\u0000$q\u0000~\u0000%sq\u0000~\u0000\bppsq\u0000~\u0000\u0017q\u0000~\u0000\u000epq\u0000~\u0000+q\u0000~\u0000;q\u0000"
+"~\u0000 sq\u0000~\u0000!t\u0000\rcompositeTypeq\u0000~\u0000@q\u0000~\u0000 sq\u0000~\u0000\bppsq\u0000~\u0000\u0017q\u0000~\u0000\u000epsq\u0000~\u0000"
+"(ppsr\u0000$com.sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000-"
+"q\u0000~\u00002t\u0000\u0007booleanq\u0000~\u00006q\u0000~\u00008sq\u0000~\u00009q\u0000~\u0000`q\u0000~\u00002sq\u0000~\u0000!t\u0000\u0007verboset\u0000\u0000"
+"q\u0000~\u0000 sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexp"
+"Tablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000"
+"-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005"
+"countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Expres"
+"sionPool;xp\u0000\u0000\u0000\u0016\u0001pq\u0000~\u0000\u0015q\u0000~\u0000Fq\u0000~\u0000Sq\u0000~\u0000[q\u0000~\u0000\u0006q\u0000~\u0000&q\u0000~\u0000Jq\u0000~\u0000Wq\u0000~"
+"\u0000\fq\u0000~\u0000Bq\u0000~\u0000Oq\u0000~\u0000\u0016q\u0000~\u0000Gq\u0000~\u0000Tq\u0000~\u0000\tq\u0000~\u0000Aq\u0000~\u0000Nq\u0000~\u0000\u0007q\u0000~\u0000\u0005q\u0000~\u0000\u0013q\u0000~"
+"\u0000Dq\u0000~\u0000Qx");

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
