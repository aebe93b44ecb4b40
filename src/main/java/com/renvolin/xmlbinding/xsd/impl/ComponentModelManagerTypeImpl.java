package com.renvolin.xmlbinding.xsd.impl;

public class ComponentModelManagerTypeImpl implements com.renvolin.xmlbinding.xsd.ComponentModelManagerType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.marshaller.IdentifiableObject, com.sun.xml.bind.validator.ValidatableObject
{

    protected java.lang.String _Type;
    protected com.renvolin.xmlbinding.xsd.ComponentModelsType _ComponentModels;
    protected java.lang.String _Version;
    protected com.renvolin.xmlbinding.xsd.EntityActionsType _EntityActions;
    protected com.renvolin.xmlbinding.xsd.ExportedEntitiesType _ExportedEntities;
    protected java.lang.String _Factory;
    protected java.lang.String _Vendor;
    protected java.lang.String _Name;
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.renvolin.xmlbinding.xsd.ComponentModelManagerType.class);
    }

    public java.lang.String getType() {
        return _Type;
    }

    public void setType(java.lang.String value) {
        _Type = value;
    }

    public com.renvolin.xmlbinding.xsd.ComponentModelsType getComponentModels() {
        return _ComponentModels;
    }

    public void setComponentModels(com.renvolin.xmlbinding.xsd.ComponentModelsType value) {
        _ComponentModels = value;
    }

    public java.lang.String getVersion() {
        return _Version;
    }

    public void setVersion(java.lang.String value) {
        _Version = value;
    }

    public com.renvolin.xmlbinding.xsd.EntityActionsType getEntityActions() {
        return _EntityActions;
    }

    public void setEntityActions(com.renvolin.xmlbinding.xsd.EntityActionsType value) {
        _EntityActions = value;
    }

    public com.renvolin.xmlbinding.xsd.ExportedEntitiesType getExportedEntities() {
        return _ExportedEntities;
    }

    public void setExportedEntities(com.renvolin.xmlbinding.xsd.ExportedEntitiesType value) {
        _ExportedEntities = value;
    }

    public java.lang.String getFactory() {
        return _Factory;
    }

    public void setFactory(java.lang.String value) {
        _Factory = value;
    }

    public java.lang.String getVendor() {
        return _Vendor;
    }

    public void setVendor(java.lang.String value) {
        _Vendor = value;
    }

    public java.lang.String getName() {
        return _Name;
    }

    public void setName(java.lang.String value) {
        _Name = value;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.ComponentModelManagerTypeImpl.Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("http://www.renvolin.com/ns/model", "factory");
        context.endAttributes();
        try {
            context.text(((java.lang.String) _Factory));
        } catch (java.lang.Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Type!= null) {
            context.startElement("http://www.renvolin.com/ns/model", "type");
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Type));
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Vendor!= null) {
            context.startElement("http://www.renvolin.com/ns/model", "vendor");
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Vendor));
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Version!= null) {
            context.startElement("http://www.renvolin.com/ns/model", "version");
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Version));
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ExportedEntities!= null) {
            context.startElement("http://www.renvolin.com/ns/model", "exportedEntities");
            context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _ExportedEntities));
            context.endAttributes();
            context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _ExportedEntities));
            context.endElement();
        }
        context.startElement("http://www.renvolin.com/ns/model", "entityActions");
        context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _EntityActions));
        context.endAttributes();
        context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _EntityActions));
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/model", "componentModels");
        context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _ComponentModels));
        context.endAttributes();
        context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _ComponentModels));
        context.endElement();
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(((java.lang.String) _Name)));
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.String ____jaxb____getId() {
        return ((java.lang.String) _Name);
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.ComponentModelManagerType.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 "\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun."
+"msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttribut"
+"esL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.gramm"
+"ar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;"
+"L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003s"
+"r\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.d"
+"atatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun"
+".msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.ms"
+"v.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.dataty"
+"pe.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang"
+"/String;L\u0000\btypeNameq\u0000~\u0000\u001bL\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatyp"
+"e/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSch"
+"emat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor"
+"$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceP"
+"rocessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expression$Nul"
+"lSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0016psr\u0000\u001bcom.sun.msv.util.St"
+"ringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001bL\u0000\fnamespaceURIq\u0000~\u0000\u001bxpq\u0000"
+"~\u0000\u001fq\u0000~\u0000\u001esr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001pp"
+"sr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000"
+"\tnameClassq\u0000~\u0000\rxq\u0000~\u0000\u0003q\u0000~\u0000\u0016psq\u0000~\u0000\u0011ppsr\u0000\"com.sun.msv.datatype."
+"xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0018q\u0000~\u0000\u001et\u0000\u0005QNamesr\u00005com.sun.msv.d"
+"atatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000!q\u0000~"
+"\u0000$sq\u0000~\u0000%q\u0000~\u0000.q\u0000~\u0000\u001esr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001bL\u0000\fnamespaceURIq\u0000~\u0000\u001bxr\u0000\u001dcom.sun.msv"
+".grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2"
+"001/XMLSchema-instancesr\u00000com.sun.msv.grammar.Expression$Eps"
+"ilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0015\u0001psq\u0000~\u00002t\u0000\u0007factoryt\u0000 ht"
+"tp://www.renvolin.com/ns/modelsq\u0000~\u0000\'ppsq\u0000~\u0000\fq\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0000ppq"
+"\u0000~\u0000\u0014sq\u0000~\u0000\'ppsq\u0000~\u0000)q\u0000~\u0000\u0016pq\u0000~\u0000+q\u0000~\u00004q\u0000~\u00008sq\u0000~\u00002t\u0000\u0004typeq\u0000~\u0000<q\u0000~"
+"\u00008sq\u0000~\u0000\'ppsq\u0000~\u0000\fq\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0014sq\u0000~\u0000\'ppsq\u0000~\u0000)q\u0000~\u0000\u0016pq\u0000~\u0000"
+"+q\u0000~\u00004q\u0000~\u00008sq\u0000~\u00002t\u0000\u0006vendorq\u0000~\u0000<q\u0000~\u00008sq\u0000~\u0000\'ppsq\u0000~\u0000\fq\u0000~\u0000\u0016p\u0000sq\u0000"
+"~\u0000\u0000ppq\u0000~\u0000\u0014sq\u0000~\u0000\'ppsq\u0000~\u0000)q\u0000~\u0000\u0016pq\u0000~\u0000+q\u0000~\u00004q\u0000~\u00008sq\u0000~\u00002t\u0000\u0007versio"
+"nq\u0000~\u0000<q\u0000~\u00008sq\u0000~\u0000\'ppsq\u0000~\u0000\fq\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\fpp\u0000sq\u0000~\u0000\'ppsr\u0000"
+" com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv."
+"grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0016psq\u0000~\u0000)q\u0000~\u0000"
+"\u0016psr\u00002com.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u00009psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00003q\u0000~\u00008sq\u0000~\u00002t\u00000com.renvolin.xmlbinding.xsd.Export"
+"edEntitiesTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-elements"
+"sq\u0000~\u0000\'ppsq\u0000~\u0000)q\u0000~\u0000\u0016pq\u0000~\u0000+q\u0000~\u00004q\u0000~\u00008sq\u0000~\u00002t\u0000\u0010exportedEntities"
+"q\u0000~\u0000<q\u0000~\u00008sq\u0000~\u0000\fpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\fpp\u0000sq\u0000~\u0000\'ppsq\u0000~\u0000Wq\u0000~\u0000\u0016psq\u0000~"
+"\u0000)q\u0000~\u0000\u0016pq\u0000~\u0000\\q\u0000~\u0000^q\u0000~\u00008sq\u0000~\u00002t\u0000-com.renvolin.xmlbinding.xsd."
+"EntityActionsTypeq\u0000~\u0000asq\u0000~\u0000\'ppsq\u0000~\u0000)q\u0000~\u0000\u0016pq\u0000~\u0000+q\u0000~\u00004q\u0000~\u00008sq\u0000"
+"~\u00002t\u0000\rentityActionsq\u0000~\u0000<sq\u0000~\u0000\fpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\fpp\u0000sq\u0000~\u0000\'ppsq"
+"\u0000~\u0000Wq\u0000~\u0000\u0016psq\u0000~\u0000)q\u0000~\u0000\u0016pq\u0000~\u0000\\q\u0000~\u0000^q\u0000~\u00008sq\u0000~\u00002t\u0000/com.renvolin.x"
+"mlbinding.xsd.ComponentModelsTypeq\u0000~\u0000asq\u0000~\u0000\'ppsq\u0000~\u0000)q\u0000~\u0000\u0016pq\u0000"
+"~\u0000+q\u0000~\u00004q\u0000~\u00008sq\u0000~\u00002t\u0000\u000fcomponentModelsq\u0000~\u0000<sq\u0000~\u0000\'ppsq\u0000~\u0000)q\u0000~\u0000"
+"\u0016psq\u0000~\u0000\u0011ppsr\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#"
+"com.sun.msv.datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.ms"
+"v.datatype.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0017q\u0000~\u0000\u001et\u0000\u0002IDq\u0000~\u00000\u0000q\u0000~"
+"\u0000$sq\u0000~\u0000%q\u0000~\u0000\u0085q\u0000~\u0000\u001esq\u0000~\u00002t\u0000\u0004namet\u0000\u0000q\u0000~\u00008sr\u0000\"com.sun.msv.gramm"
+"ar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/gramm"
+"ar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.Expre"
+"ssionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006pa"
+"rentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000 \u0001pq\u0000~\u0000\tq\u0000~\u0000"
+"Vq\u0000~\u0000iq\u0000~\u0000uq\u0000~\u0000\u000bq\u0000~\u0000=q\u0000~\u0000Dq\u0000~\u0000Kq\u0000~\u0000\u0006q\u0000~\u0000(q\u0000~\u0000@q\u0000~\u0000Gq\u0000~\u0000Nq\u0000~\u0000"
+"bq\u0000~\u0000nq\u0000~\u0000zq\u0000~\u0000\bq\u0000~\u0000Yq\u0000~\u0000jq\u0000~\u0000vq\u0000~\u0000\u0005q\u0000~\u0000\u0010q\u0000~\u0000?q\u0000~\u0000Fq\u0000~\u0000Mq\u0000~\u0000"
+"Rq\u0000~\u0000~q\u0000~\u0000Tq\u0000~\u0000gq\u0000~\u0000\u0007q\u0000~\u0000sq\u0000~\u0000\nx"));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        public Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "-------------------------");
        }

        protected Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return com.renvolin.xmlbinding.xsd.impl.ComponentModelManagerTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  6 :
                        if (("type" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.pushAttributes(__atts);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue outer;
                    case  18 :
                        if (("entityActions" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.pushAttributes(__atts);
                            state = 19;
                            return ;
                        }
                        break;
                    case  24 :
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    case  12 :
                        if (("version" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.pushAttributes(__atts);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue outer;
                    case  16 :
                        if (("exportedEntity" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            _ExportedEntities = ((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class), 17, ___uri, ___local, __atts));
                            return ;
                        }
                        _ExportedEntities = ((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class), 17, ___uri, ___local, __atts));
                        return ;
                    case  22 :
                        if (("componentModel" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            _ComponentModels = ((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl.class), 23, ___uri, ___local, __atts));
                            return ;
                        }
                        _ComponentModels = ((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl.class), 23, ___uri, ___local, __atts));
                        return ;
                    case  9 :
                        if (("vendor" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.pushAttributes(__atts);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue outer;
                    case  15 :
                        if (("exportedEntities" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.pushAttributes(__atts);
                            state = 16;
                            return ;
                        }
                        state = 18;
                        continue outer;
                    case  19 :
                        if (("entityAction" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            _EntityActions = ((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl.class), 20, ___uri, ___local, __atts));
                            return ;
                        }
                        _EntityActions = ((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl.class), 20, ___uri, ___local, __atts));
                        return ;
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, __atts);
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        if (("factory" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.pushAttributes(__atts);
                            state = 4;
                            return ;
                        }
                        break;
                    case  21 :
                        if (("componentModels" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.pushAttributes(__atts);
                            state = 22;
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        private void eatText1(final java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                _Name = context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  6 :
                        state = 9;
                        continue outer;
                    case  20 :
                        if (("entityActions" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("factory" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  23 :
                        if (("componentModels" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return ;
                        }
                        break;
                    case  24 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  16 :
                        _ExportedEntities = ((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class), 17, ___uri, ___local));
                        return ;
                    case  22 :
                        _ComponentModels = ((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl.class), 23, ___uri, ___local));
                        return ;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  11 :
                        if (("vendor" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  19 :
                        _EntityActions = ((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl.class), 20, ___uri, ___local));
                        return ;
                    case  17 :
                        if (("exportedEntities" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  14 :
                        if (("version" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local);
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  8 :
                        if (("type" == ___local)&&("http://www.renvolin.com/ns/model" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local);
                break;
            }
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  6 :
                        state = 9;
                        continue outer;
                    case  24 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  16 :
                        _ExportedEntities = ((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class), 17, ___uri, ___local));
                        return ;
                    case  22 :
                        _ComponentModels = ((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl.class), 23, ___uri, ___local));
                        return ;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  19 :
                        _EntityActions = ((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl.class), 20, ___uri, ___local));
                        return ;
                    case  0 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                }
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  6 :
                        state = 9;
                        continue outer;
                    case  2 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  24 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    case  12 :
                        state = 15;
                        continue outer;
                    case  16 :
                        _ExportedEntities = ((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl) spawnChildFromLeaveAttribute((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class), 17, ___uri, ___local));
                        return ;
                    case  22 :
                        _ComponentModels = ((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl) spawnChildFromLeaveAttribute((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl.class), 23, ___uri, ___local));
                        return ;
                    case  9 :
                        state = 12;
                        continue outer;
                    case  15 :
                        state = 18;
                        continue outer;
                    case  19 :
                        _EntityActions = ((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl) spawnChildFromLeaveAttribute((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl.class), 20, ___uri, ___local));
                        return ;
                    case  0 :
                        attIdx = context.getAttribute("", "name");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local);
                            return ;
                        }
                        state = 3;
                        continue outer;
                }
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        public void text(final java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int attIdx;
            outer:
            while (true) {
                try {
                    switch (state) {
                        case  6 :
                            state = 9;
                            continue outer;
                        case  13 :
                            state = 14;
                            eatText2(value);
                            return ;
                        case  10 :
                            state = 11;
                            eatText3(value);
                            return ;
                        case  24 :
                            revertToParentFromText(value);
                            return ;
                        case  12 :
                            state = 15;
                            continue outer;
                        case  7 :
                            state = 8;
                            eatText4(value);
                            return ;
                        case  1 :
                            state = 2;
                            eatText1(value);
                            return ;
                        case  16 :
                            _ExportedEntities = ((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl) spawnChildFromText((com.renvolin.xmlbinding.xsd.impl.ExportedEntitiesTypeImpl.class), 17, value));
                            return ;
                        case  22 :
                            _ComponentModels = ((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl) spawnChildFromText((com.renvolin.xmlbinding.xsd.impl.ComponentModelsTypeImpl.class), 23, value));
                            return ;
                        case  9 :
                            state = 12;
                            continue outer;
                        case  15 :
                            state = 18;
                            continue outer;
                        case  19 :
                            _EntityActions = ((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl) spawnChildFromText((com.renvolin.xmlbinding.xsd.impl.EntityActionsTypeImpl.class), 20, value));
                            return ;
                        case  4 :
                            state = 5;
                            eatText5(value);
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "name");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            state = 3;
                            continue outer;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
                break;
            }
        }

        private void eatText2(final java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                _Version = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText3(final java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                _Vendor = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText4(final java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                _Type = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private void eatText5(final java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                _Factory = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
