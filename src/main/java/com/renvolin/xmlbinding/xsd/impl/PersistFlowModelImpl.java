package com.renvolin.xmlbinding.xsd.impl;

public class PersistFlowModelImpl
    extends com.renvolin.xmlbinding.xsd.impl.XmlFlowModelImpl
    implements com.renvolin.xmlbinding.xsd.PersistFlowModel, com.sun.xml.bind.RIElement, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (com.renvolin.xmlbinding.xsd.PersistFlowModel.class);
    }

    public java.lang.String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public java.lang.String ____jaxb_ri____getLocalName() {
        return "PersistFlowModel";
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.PersistFlowModelImpl.Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "PersistFlowModel");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.PersistFlowModel.class);
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((
 "\u00ac\u00ed\u0000\u0005sr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000"
+"\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv."
+"grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000"
+"\fcontentModelt\u0000 Lcom/sun/msv/grammar/Expression;xr\u0000\u001ecom.sun."
+"msv.grammar.Expression\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Lj"
+"ava/lang/Boolean;L\u0000\u000bexpandedExpq\u0000~\u0000\u0003xppp\u0000sr\u0000\u001fcom.sun.msv.gra"
+"mmar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.BinaryExp"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1q\u0000~\u0000\u0003L\u0000\u0004exp2q\u0000~\u0000\u0003xq\u0000~\u0000\u0004ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007pps"
+"q\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000"
+"\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007pps"
+"q\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0007ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000"
+"\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0003L\u0000\u0004namet\u0000"
+"\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0004sr\u0000\u0011java.lang.Boolean\u00cd r"
+"\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatype.xsd.Built"
+"inAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.Concrete"
+"Type\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000"
+"\'L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcess"
+"or;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun"
+".msv.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000"
+",com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001s"
+"r\u00000com.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xq\u0000~\u0000\u0004q\u0000~\u0000\"psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tl"
+"ocalNameq\u0000~\u0000\'L\u0000\fnamespaceURIq\u0000~\u0000\'xpq\u0000~\u0000+q\u0000~\u0000*sr\u0000\u001dcom.sun.msv"
+".grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\bppsr\u0000 com.sun.msv.grammar"
+".AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0003L\u0000\tnameClassq\u0000~\u0000\u0001xq\u0000~\u0000\u0004q\u0000"
+"~\u0000\"psq\u0000~\u0000\u001dppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xq\u0000~\u0000$q\u0000~\u0000*t\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceP"
+"rocessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000-q\u0000~\u00000sq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000*sr\u0000#c"
+"om.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~"
+"\u0000\'L\u0000\fnamespaceURIq\u0000~\u0000\'xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instances"
+"r\u00000com.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xq\u0000~\u0000\u0004sq\u0000~\u0000!\u0001psq\u0000~\u0000>t\u0000\u0004datet\u0000\u0000sq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003"
+"ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u0004nameq\u0000~\u0000Hsq\u0000~\u0000\u0000pp\u0000sq\u0000~"
+"\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u0006whatisq"
+"\u0000~\u0000Hsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000"
+"Dsq\u0000~\u0000>t\u0000\tclassnameq\u0000~\u0000Hsq\u0000~\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000 sq"
+"\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u0004typeq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~"
+"\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u00003ppsr\u0000 com.sun.msv.gr"
+"ammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryEx"
+"p\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0003xq\u0000~\u0000\u0004q\u0000~\u0000\"psq\u0000~\u00005q\u0000~\u0000\"psr\u00002com.sun.m"
+"sv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0004q\u0000"
+"~\u0000Epsr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000?q\u0000~"
+"\u0000Dsq\u0000~\u0000>t\u0000.com.renvolin.xmlbinding.xsd.XmlFlowModelSchemat\u0000+"
+"http://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u00003ppsq\u0000~\u00005q\u0000~"
+"\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u000fflowModelSchemaq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~\u00003pp"
+"sq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u00003ppsq\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u00005q\u0000~\u0000"
+"\"pq\u0000~\u0000lq\u0000~\u0000nq\u0000~\u0000Dsq\u0000~\u0000>t\u0000,com.renvolin.xmlbinding.xsd.XmlMan"
+"agedEntityq\u0000~\u0000qsq\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\rm"
+"anagedEntityq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~\u00003ppsq\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000"
+"\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u00003ppsq\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u0000lq\u0000~\u0000nq\u0000~\u0000Ds"
+"q\u0000~\u0000>t\u0000\'com.renvolin.xmlbinding.xsd.XmlFlowNodeq\u0000~\u0000qsq\u0000~\u00003pp"
+"sq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u000bnodeByIDMapq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000"
+"~\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u00003ppsq\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u0000"
+"5q\u0000~\u0000\"pq\u0000~\u0000lq\u0000~\u0000nq\u0000~\u0000Dsq\u0000~\u0000>t\u0000$com.renvolin.xmlbinding.xsd.X"
+"mlGraphq\u0000~\u0000qsq\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\tflow"
+"Graphq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003ppsq\u0000"
+"~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u000fapplicationNameq\u0000~\u0000Hq\u0000~\u0000Dsq"
+"\u0000~\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~"
+"\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u0010processClassNameq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000"
+"\"p\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\n"
+"webAppNameq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003"
+"ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\nserviceURIq\u0000~\u0000Hq\u0000~\u0000Dsq"
+"\u0000~\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~"
+"\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\fdeploymentIDq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~\u00003ppsq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000s"
+"q\u0000~\u0000\u0007ppq\u0000~\u0000 sq\u0000~\u00003ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u000bproc"
+"essTypeq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~\u00003ppsq\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppsq"
+"\u0000~\u0000\u0000pp\u0000sq\u0000~\u00003ppsq\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u0000lq\u0000~\u0000nq\u0000~\u0000Dsq\u0000~\u0000>"
+"t\u0000%com.renvolin.xmlbinding.xsd.NameValueq\u0000~\u0000qsq\u0000~\u00003ppsq\u0000~\u00005q"
+"\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u0011flowNodeBaseIDMapq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~"
+"\u00003ppsq\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u00003ppsq\u0000~\u0000g"
+"q\u0000~\u0000\"psq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u0000lq\u0000~\u0000nq\u0000~\u0000Dsq\u0000~\u0000>q\u0000~\u0000\u00d1q\u0000~\u0000qsq\u0000~\u00003ppsq\u0000"
+"~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u0011flowEdgeBaseIDMapq\u0000~\u0000Hq\u0000~\u0000D"
+"sq\u0000~\u00003ppsq\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u0000\u0000q\u0000~\u0000\"p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u00003ppsq"
+"\u0000~\u0000gq\u0000~\u0000\"psq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u0000lq\u0000~\u0000nq\u0000~\u0000Dsq\u0000~\u0000>q\u0000~\u0000\u00d1q\u0000~\u0000qsq\u0000~\u00003p"
+"psq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\bcountersq\u0000~\u0000Hq\u0000~\u0000Dsq\u0000~\u0000"
+"3ppsq\u0000~\u00005q\u0000~\u0000\"pq\u0000~\u00007q\u0000~\u0000@q\u0000~\u0000Dsq\u0000~\u0000>t\u0000\u0010PersistFlowModelq\u0000~\u0000H"
+"sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTable"
+"t\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-com."
+"sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005count"
+"B\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionP"
+"ool;xp\u0000\u0000\u0000W\u0001pq\u0000~\u0000\u0012q\u0000~\u0000\u0095q\u0000~\u0000\u0088q\u0000~\u0000zq\u0000~\u0000fq\u0000~\u0000\u00cdq\u0000~\u0000\u00dbq\u0000~\u0000\u00e8q\u0000~\u0000\u0017q\u0000~"
+"\u0000\u00bdq\u0000~\u0000\u00b6q\u0000~\u0000\u00afq\u0000~\u0000\u00a8q\u0000~\u0000\u00a1q\u0000~\u0000\u009aq\u0000~\u0000\u008dq\u0000~\u0000\u007fq\u0000~\u0000rq\u0000~\u0000^q\u0000~\u0000Wq\u0000~\u0000\u0011q\u0000~"
+"\u0000Qq\u0000~\u0000Kq\u0000~\u00004q\u0000~\u0000\u00c4q\u0000~\u0000\u00d2q\u0000~\u0000\u00dfq\u0000~\u0000\u00ecq\u0000~\u0000\u0015q\u0000~\u0000\u00f0q\u0000~\u0000\u0096q\u0000~\u0000\u0089q\u0000~\u0000{q\u0000~"
+"\u0000iq\u0000~\u0000\u00ceq\u0000~\u0000\u00dcq\u0000~\u0000\u00e9q\u0000~\u0000\u00b3q\u0000~\u0000\u00acq\u0000~\u0000\u00a5q\u0000~\u0000\u009eq\u0000~\u0000[q\u0000~\u0000\u00baq\u0000~\u0000\u00c1q\u0000~\u0000\rq\u0000~"
+"\u0000\u000eq\u0000~\u0000\u0016q\u0000~\u0000\u0010q\u0000~\u0000\u0019q\u0000~\u0000\u000bq\u0000~\u0000\tq\u0000~\u0000\u00b5q\u0000~\u0000\u0093q\u0000~\u0000\u0086q\u0000~\u0000xq\u0000~\u0000dq\u0000~\u0000\u00aeq\u0000~"
+"\u0000\u00a7q\u0000~\u0000\u00a0q\u0000~\u0000]q\u0000~\u0000Vq\u0000~\u0000Pq\u0000~\u0000Jq\u0000~\u0000\u001cq\u0000~\u0000\u0013q\u0000~\u0000\u0091q\u0000~\u0000vq\u0000~\u0000bq\u0000~\u0000\u000fq\u0000~"
+"\u0000\u00bcq\u0000~\u0000\u00c3q\u0000~\u0000\u00cbq\u0000~\u0000\u00d9q\u0000~\u0000\u00e6q\u0000~\u0000\u001aq\u0000~\u0000\u0084q\u0000~\u0000\u00c9q\u0000~\u0000\u00d7q\u0000~\u0000\u00e4q\u0000~\u0000\nq\u0000~\u0000\u0014q\u0000~"
+"\u0000\fq\u0000~\u0000\u0018q\u0000~\u0000\u0083q\u0000~\u0000\u00c8q\u0000~\u0000\u00d6q\u0000~\u0000\u00e3x"));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        public Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "----");
        }

        protected Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return com.renvolin.xmlbinding.xsd.impl.PersistFlowModelImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("PersistFlowModel" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    case  1 :
                        if (("date" == ___local)&&("" == ___uri)) {
                            spawnSuperClassFromEnterElement((((com.renvolin.xmlbinding.xsd.impl.XmlFlowModelImpl)com.renvolin.xmlbinding.xsd.impl.PersistFlowModelImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, __atts);
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int attIdx;
            outer:
            while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  2 :
                        if (("PersistFlowModel" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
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
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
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
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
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
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
                break;
            }
        }

    }

}
