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

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000"
+"\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv."
+"grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000"
+"\fcontentModelt\u0000 Lcom/sun/msv/grammar/Expression;xr\u0000\u001ecom.sun."
+"msv.grammar.Expression\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Lj"
+"ava/lang/Boolean;L\u0000\u000bexpandedExpq\u0000~\u0000\u0003xppp\u0000sr\u0000\u001fcom.sun.msv.gra"
+"mmar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.BinaryExp"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1q\u0000~\u0000\u0003L\u0000\u0004exp2q\u0000~\u0000\u0003xq\u0000~\u0000\u0004ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007pps"
+"q\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsr\u0000\u001dcom.sun.m"
+"sv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\bppsq\u0000~\u0000\u0000sr\u0000\u0011java.lang.B"
+"oolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0012ppsr\u0000 c"
+"om.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.gr"
+"ammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0003xq\u0000~\u0000\u0004q\u0000~\u0000\u0016psr\u0000 com.sun."
+"msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0003L\u0000\tnameClassq\u0000"
+"~\u0000\u0001xq\u0000~\u0000\u0004q\u0000~\u0000\u0016psr\u00002com.sun.msv.grammar.Expression$AnyStringE"
+"xpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0004sq\u0000~\u0000\u0015\u0001psr\u0000 com.sun.msv.grammar.An"
+"yNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$EpsilonExpression\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0004q\u0000~\u0000!psr\u0000#com.sun.msv.grammar.SimpleNameClas"
+"s\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNamet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURI"
+"q\u0000~\u0000(xq\u0000~\u0000#t\u0000&com.renvolin.xmlbinding.xsd.OutputTypet\u0000+http:"
+"//java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001dq\u0000~\u0000\u0016psr"
+"\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng"
+"/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0003L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util"
+"/StringPair;xq\u0000~\u0000\u0004ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr"
+"\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnames"
+"paceUriq\u0000~\u0000(L\u0000\btypeNameq\u0000~\u0000(L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/dat"
+"atype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XM"
+"LSchemat\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProces"
+"sor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpa"
+"ceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$N"
+"ullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0004q\u0000~\u0000\u0016psr\u0000\u001bcom.sun.msv.util."
+"StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000(L\u0000\fnamespaceURIq\u0000~\u0000(xp"
+"q\u0000~\u00009q\u0000~\u00008sq\u0000~\u0000\'t\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-i"
+"nstanceq\u0000~\u0000&sq\u0000~\u0000\'t\u0000\u0006outputt\u0000!http://www.renvolin.com/ns/exp"
+"ortq\u0000~\u0000&sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u0000q\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001a"
+"q\u0000~\u0000\u0016psq\u0000~\u0000\u001dq\u0000~\u0000\u0016pq\u0000~\u0000 q\u0000~\u0000$q\u0000~\u0000&sq\u0000~\u0000\'t\u0000\'com.renvolin.xmlbi"
+"nding.xsd.EntityTypesq\u0000~\u0000+sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001dq\u0000~\u0000\u0016pq\u0000~\u00001q\u0000~\u0000Aq\u0000~\u0000"
+"&sq\u0000~\u0000\'t\u0000\u000bentityTypesq\u0000~\u0000Fq\u0000~\u0000&sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u0000q\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0007pp"
+"sq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001aq\u0000~\u0000\u0016psq\u0000~\u0000\u001dq\u0000~\u0000\u0016pq\u0000~\u0000 q\u0000~\u0000$q\u0000~\u0000&sq\u0000~"
+"\u0000\'t\u0000\'com.renvolin.xmlbinding.xsd.FiltersTypeq\u0000~\u0000+sq\u0000~\u0000\u0012ppsq\u0000"
+"~\u0000\u001dq\u0000~\u0000\u0016pq\u0000~\u00001q\u0000~\u0000Aq\u0000~\u0000&sq\u0000~\u0000\'t\u0000\u0007filtersq\u0000~\u0000Fq\u0000~\u0000&sq\u0000~\u0000\u0012ppsq"
+"\u0000~\u0000\u0000q\u0000~\u0000\u0016p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001aq\u0000~\u0000\u0016psq\u0000~\u0000\u001dq\u0000~\u0000\u0016p"
+"q\u0000~\u0000 q\u0000~\u0000$q\u0000~\u0000&sq\u0000~\u0000\'t\u0000\'com.renvolin.xmlbinding.xsd.ColumnsT"
+"ypeq\u0000~\u0000+sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001dq\u0000~\u0000\u0016pq\u0000~\u00001q\u0000~\u0000Aq\u0000~\u0000&sq\u0000~\u0000\'t\u0000\u0007columnsq"
+"\u0000~\u0000Fq\u0000~\u0000&sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001dq\u0000~\u0000\u0016psq\u0000~\u0000.ppsr\u0000$com.sun.msv.datatyp"
+"e.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00003q\u0000~\u00008t\u0000\u0007booleanq\u0000~\u0000<q\u0000~\u0000>s"
+"q\u0000~\u0000?q\u0000~\u0000sq\u0000~\u00008sq\u0000~\u0000\'t\u0000\u000bexportEventt\u0000\u0000q\u0000~\u0000&sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001dq\u0000~"
+"\u0000\u0016pq\u0000~\u0000psq\u0000~\u0000\'t\u0000\u0010exportFullMetricq\u0000~\u0000wq\u0000~\u0000&sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001dq\u0000~"
+"\u0000\u0016pq\u0000~\u0000psq\u0000~\u0000\'t\u0000\fexportMetricq\u0000~\u0000wq\u0000~\u0000&sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001dq\u0000~\u0000\u0016ps"
+"q\u0000~\u0000.q\u0000~\u0000\u0016psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0001Z\u0000\risAlwaysValidxq\u0000~\u00003q\u0000~\u00008t\u0000\u0006stringsr\u00005com.sun.msv.datatyp"
+"e.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000;\u0001q\u0000~\u0000>sq\u0000"
+"~\u0000?q\u0000~\u0000\u0085q\u0000~\u00008sq\u0000~\u0000\'t\u0000\u000fmetricDataGrainq\u0000~\u0000wq\u0000~\u0000&sq\u0000~\u0000\u0012ppsq\u0000~\u0000"
+"\u001dq\u0000~\u0000\u0016pq\u0000~\u0000\u0082sq\u0000~\u0000\'t\u0000\ttimeFrameq\u0000~\u0000wq\u0000~\u0000&sq\u0000~\u0000\u0012ppsq\u0000~\u0000\u001dq\u0000~\u0000\u0016p"
+"q\u0000~\u00001q\u0000~\u0000Aq\u0000~\u0000&sq\u0000~\u0000\'t\u0000\u0006exportq\u0000~\u0000Fsr\u0000\"com.sun.msv.grammar.E"
+"xpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/E"
+"xpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.Expressio"
+"nPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parent"
+"t\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000#\u0001pq\u0000~\u0000\u0019q\u0000~\u0000Kq\u0000~"
+"\u0000Xq\u0000~\u0000eq\u0000~\u0000\fq\u0000~\u0000\u0011q\u0000~\u0000\u000fq\u0000~\u0000\u0080q\u0000~\u0000,q\u0000~\u0000Pq\u0000~\u0000]q\u0000~\u0000jq\u0000~\u0000\u008fq\u0000~\u0000\u001cq\u0000~"
+"\u0000Lq\u0000~\u0000Yq\u0000~\u0000fq\u0000~\u0000|q\u0000~\u0000\tq\u0000~\u0000\rq\u0000~\u0000nq\u0000~\u0000\u0013q\u0000~\u0000Gq\u0000~\u0000Tq\u0000~\u0000aq\u0000~\u0000\nq\u0000~"
+"\u0000xq\u0000~\u0000\u000bq\u0000~\u0000\u000eq\u0000~\u0000\u0010q\u0000~\u0000\u0017q\u0000~\u0000Iq\u0000~\u0000Vq\u0000~\u0000cq\u0000~\u0000\u008bx");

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
