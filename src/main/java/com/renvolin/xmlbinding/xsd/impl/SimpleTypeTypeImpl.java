package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.SimpleTypeType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Binding for the simple Type element type of the model schema XSD
 */
public class SimpleTypeTypeImpl implements com.renvolin.xmlbinding.xsd.SimpleTypeType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {
    // Field definitions
    protected String _DisplayName;
    protected String _Unit;
    protected String _ValueSemantic;
    protected String _StorageType;
    protected String _UnitType;
    protected String _Description;
    protected String _UsageSemantic;
    protected String _AggregationMethod;
    protected String _Name;
    protected boolean has_ReportZero;
    protected boolean _ReportZero;
    protected String _CallSemantic;
    protected String _EventSemantic;
    protected String _DerivationRule;
    
    // Schema fragment used by the validator
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\u001dcom.sun."
+"msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000\'com.sun.msv.gram"
+"mar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/ms"
+"v/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003"
+"sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000p\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom"
+".sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/data"
+"type/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/Stri"
+"ngPair;xq\u0000~\u0000\u0003q\u0000~\u0000\u0018psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatype.xsd.Builti"
+"nAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteT"
+"ype\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\""
+"L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcesso"
+"r;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun."
+"msv.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,"
+"com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr"
+"\u00000com.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0018psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlo"
+"calNameq\u0000~\u0000\"L\u0000\fnamespaceURIq\u0000~\u0000\"xpq\u0000~\u0000&q\u0000~\u0000%sq\u0000~\u0000\u0011ppsr\u0000 com."
+"sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameCla"
+"ssq\u0000~\u0000\u0014xq\u0000~\u0000\u0003q\u0000~\u0000\u0018psq\u0000~\u0000\u001appsr\u0000\"com.sun.msv.datatype.xsd.Qnam"
+"eType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001fq\u0000~\u0000%t\u0000\u0005QNamesr\u00005com.sun.msv.datatype."
+"xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000(q\u0000~\u0000+sq\u0000~\u0000,"
+"q\u0000~\u00004q\u0000~\u0000%sr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002"
+"L\u0000\tlocalNameq\u0000~\u0000\"L\u0000\fnamespaceURIq\u0000~\u0000\"xr\u0000\u001dcom.sun.msv.grammar"
+".NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLS"
+"chema-instancesr\u00000com.sun.msv.grammar.Expression$EpsilonExpr"
+"ession\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0017\u0001psq\u0000~\u00008t\u0000\u000bdisplayNamet\u0000&http:/"
+"/www.renvolin.com/ns/modelschemaq\u0000~\u0000>sq\u0000~\u0000\u0011ppsq\u0000~\u0000\u0013q\u0000~\u0000\u0018p\u0000sq"
+"\u0000~\u0000\u0000ppq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\u000bdescr"
+"iptionq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000\u0013pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000"
+"~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\rusageSemanticq\u0000~\u0000Bsq\u0000~\u0000\u0013pp\u0000sq\u0000~\u0000\u0000ppq\u0000~"
+"\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\u0011aggregationMet"
+"hodq\u0000~\u0000Bsq\u0000~\u0000\u0013pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:"
+"q\u0000~\u0000>sq\u0000~\u00008t\u0000\rvalueSemanticq\u0000~\u0000Bsq\u0000~\u0000\u0011ppsq\u0000~\u0000\u0013q\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000p"
+"pq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\reventSeman"
+"ticq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000\u0011ppsq\u0000~\u0000\u0013q\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000"
+"/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\fcallSemanticq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000\u0013p"
+"p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\u000bs"
+"torageTypeq\u0000~\u0000Bsq\u0000~\u0000\u0011ppsq\u0000~\u0000\u0013q\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u001appsr\u0000$com."
+"sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001fq\u0000~\u0000%t\u0000\u0007boo"
+"leanq\u0000~\u00006q\u0000~\u0000+sq\u0000~\u0000,q\u0000~\u0000vq\u0000~\u0000%sq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:"
+"q\u0000~\u0000>sq\u0000~\u00008t\u0000\nreportZeroq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000\u0011ppsq\u0000~\u0000\u0013q\u0000~\u0000\u0018p\u0000sq\u0000~\u0000"
+"\u0000ppq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\u000ederivati"
+"onRuleq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000\u0011ppsq\u0000~\u0000\u0013q\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq"
+"\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\bunitTypeq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000\u0011pp"
+"sq\u0000~\u0000\u0013q\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001dsq\u0000~\u0000\u0011ppsq\u0000~\u0000/q\u0000~\u0000\u0018pq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000"
+">sq\u0000~\u00008t\u0000\u0004unitq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000/ppsq\u0000~\u0000\u001appsr\u0000\u001fcom.sun.msv.data"
+"type.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.datatype.xsd.Ncnam"
+"eType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.datatype.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001eq\u0000~\u0000%t\u0000\u0002IDq\u0000~\u00006\u0000q\u0000~\u0000+sq\u0000~\u0000,q\u0000~\u0000\u0097q\u0000~\u0000%sq\u0000~\u00008t\u0000\u0004nam"
+"et\u0000\u0000sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpT"
+"ablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-"
+"com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005c"
+"ountB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Express"
+"ionPool;xp\u0000\u0000\u0000,\u0001pq\u0000~\u0000\rq\u0000~\u0000\u0010q\u0000~\u0000\u0012q\u0000~\u0000Cq\u0000~\u0000\\q\u0000~\u0000cq\u0000~\u0000|q\u0000~\u0000\u0083q\u0000~\u0000"
+"\u008aq\u0000~\u0000\u0006q\u0000~\u0000\fq\u0000~\u0000\bq\u0000~\u0000.q\u0000~\u0000Fq\u0000~\u0000Lq\u0000~\u0000Rq\u0000~\u0000Xq\u0000~\u0000_q\u0000~\u0000fq\u0000~\u0000lq\u0000~\u0000"
+"xq\u0000~\u0000\tq\u0000~\u0000\u007fq\u0000~\u0000\u0086q\u0000~\u0000\u008dq\u0000~\u0000\u000bq\u0000~\u0000\u0019q\u0000~\u0000Eq\u0000~\u0000Kq\u0000~\u0000Qq\u0000~\u0000Wq\u0000~\u0000^q\u0000~\u0000"
+"eq\u0000~\u0000kq\u0000~\u0000~q\u0000~\u0000\u0085q\u0000~\u0000\u008cq\u0000~\u0000\nq\u0000~\u0000rq\u0000~\u0000\u000eq\u0000~\u0000\u0007q\u0000~\u0000\u0005q\u0000~\u0000pq\u0000~\u0000\u000fx");
    
    // Getters and setters for each field.
    
    private final static Class PRIMARY_INTERFACE_CLASS() {
            return com.renvolin.xmlbinding.xsd.SimpleTypeType.class;
    }
    
    
    public String getDisplayName() {
            return _DisplayName;
    }
    
    
    public void setDisplayName(String value) {
            _DisplayName = value;
    }
    
    
    public String getUnit() {
            return _Unit;
    }
    
    
    public void setUnit(String value) {
            _Unit = value;
    }
    
    
    public String getValueSemantic() {
            return _ValueSemantic;
    }
    
    
    public void setValueSemantic(String value) {
            _ValueSemantic = value;
    }
    
    
    public String getStorageType() {
            return _StorageType;
    }
    
    
    public void setStorageType(String value) {
            _StorageType = value;
    }
    
    
    public String getUnitType() {
            return _UnitType;
    }
    
    
    public void setUnitType(String value) {
            _UnitType = value;
    }
    
    
    public String getDescription() {
            return _Description;
    }
    
    
    public void setDescription(String value) {
            _Description = value;
    }
    
    
    public String getUsageSemantic() {
            return _UsageSemantic;
    }
    
    
    public void setUsageSemantic(String value) {
            _UsageSemantic = value;
    }
    
    
    public String getAggregationMethod() {
            return _AggregationMethod;
    }
    
    
    public void setAggregationMethod(String value) {
            _AggregationMethod = value;
    }
    
    
    public String getName() {
            return _Name;
    }
    
    
    public void setName(String value) {
            _Name = value;
    }
    
    
    public boolean isReportZero() {
            return _ReportZero;
    }
    
    
    public void setReportZero(boolean value) {
            _ReportZero = value;
            has_ReportZero = true;
    }
    
    
    public String getCallSemantic() {
            return _CallSemantic;
    }
    
    
    public void setCallSemantic(String value) {
            _CallSemantic = value;
    }
    
    
    public String getEventSemantic() {
            return _EventSemantic;
    }
    
    
    public void setEventSemantic(String value) {
            _EventSemantic = value;
    }
    
    
    public String getDerivationRule() {
            return _DerivationRule;
    }
    
    
    public void setDerivationRule(String value) {
            _DerivationRule = value;
    }
    
    
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new SimpleTypeTypeImpl.Unmarshaller(context);
    }
    
    
    public Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
    }
    
    
    public class Unmarshaller
            extends ContentHandlerEx
    {
    
    
            public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-------------------------------");
            }
    
    
            protected UnmarshallableObject owner() {
                    return SimpleTypeTypeImpl.this;
            }
    
    
            public void enterElement(String ___uri, String ___local, Attributes __atts)
                    throws UnreportedException
            {
                    switch (state) {
                            case  0:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 5;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 3;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 29;
                                            return ;
                                    }
                                    break;
                            case  13:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("eventSemantic" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 14;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("storageType" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 18;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("callSemantic" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 16;
                                            return ;
                                    }
                                    break;
                            case  10:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("valueSemantic" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 11;
                                            return ;
                                    }
                                    break;
                            case  7:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("aggregationMethod" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 8;
                                            return ;
                                    }
                                    break;
                            case  20:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unitType" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 27;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unit" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 21;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivationRule" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 23;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("reportZero" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 25;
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
                            case  15:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("eventSemantic" == ___local)) {
                                            context.popAttributes();
                                            state = 13;
                                            return ;
                                    }
                                    break;
                            case  17:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("callSemantic" == ___local)) {
                                            context.popAttributes();
                                            state = 13;
                                            return ;
                                    }
                                    break;
                            case  19:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("storageType" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  12:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("valueSemantic" == ___local)) {
                                            context.popAttributes();
                                            state = 13;
                                            return ;
                                    }
                                    break;
                            case  9:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("aggregationMethod" == ___local)) {
                                            context.popAttributes();
                                            state = 10;
                                            return ;
                                    }
                                    break;
                            case  28:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unitType" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  26:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("reportZero" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  24:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivationRule" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  22:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unit" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  30:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                                            context.popAttributes();
                                            goto0();
                                            return ;
                                    }
                                    break;
                            case  20:
                                    revertToParentFromLeaveElement(___uri, ___local);
                                    return ;
                            case  4:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                                            context.popAttributes();
                                            goto0();
                                            return ;
                                    }
                                    break;
                            case  6:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                                            context.popAttributes();
                                            state = 7;
                                            return ;
                                    }
                                    break;
                    }
                    super.leaveElement(___uri, ___local);
            }
    
    
            public void enterAttribute(String ___uri, String ___local)
                    throws UnreportedException
            {
                    switch (state) {
                            case  20:
                                    revertToParentFromEnterAttribute(___uri, ___local);
                                    return ;
                            case  0:
                                    if (("" == ___uri)&&("name" == ___local)) {
                                            state = 1;
                                            return ;
                                    }
                                    break;
                    }
                    super.enterAttribute(___uri, ___local);
            }
    
    
            public void leaveAttribute(String ___uri, String ___local)
                    throws UnreportedException
            {
                    switch (state) {
                            case  20:
                                    revertToParentFromLeaveAttribute(___uri, ___local);
                                    return ;
                            case  2:
                                    if (("" == ___uri)&&("name" == ___local)) {
                                            goto0();
                                            return ;
                                    }
                                    break;
                    }
                    super.leaveAttribute(___uri, ___local);
            }
    
    
            public void text(String $value)
                    throws UnreportedException
            {
                    try {
                            switch (state) {
                                    case  18:
                                            try {
                                                    SimpleTypeTypeImpl.this._StorageType = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 19;
                                            return ;
                                    case  5:
                                            try {
                                                    SimpleTypeTypeImpl.this._UsageSemantic = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 6;
                                            return ;
                                    case  14:
                                            try {
                                                    SimpleTypeTypeImpl.this._EventSemantic = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 15;
                                            return ;
                                    case  27:
                                            try {
                                                    SimpleTypeTypeImpl.this._UnitType = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 28;
                                            return ;
                                    case  23:
                                            try {
                                                    SimpleTypeTypeImpl.this._DerivationRule = $value;
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 24;
                                            return ;
                                    case  16:
                                            try {
                                                    SimpleTypeTypeImpl.this._CallSemantic = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 17;
                                            return ;
                                    case  1:
                                            try {
                                                    SimpleTypeTypeImpl.this._Name = context.addToIdTable(WhiteSpaceProcessor.collapse($value));
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 2;
                                            return ;
                                    case  25:
                                            try {
                                                    SimpleTypeTypeImpl.this._ReportZero = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                                                    SimpleTypeTypeImpl.this.has_ReportZero = true;
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 26;
                                            return ;
                                    case  21:
                                            try {
                                                    SimpleTypeTypeImpl.this._Unit = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 22;
                                            return ;
                                    case  11:
                                            try {
                                                    SimpleTypeTypeImpl.this._ValueSemantic = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 12;
                                            return ;
                                    case  8:
                                            try {
                                                    SimpleTypeTypeImpl.this._AggregationMethod = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 9;
                                            return ;
                                    case  29:
                                            try {
                                                    SimpleTypeTypeImpl.this._Description = $value;
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 30;
                                            return ;
                                    case  20:
                                            revertToParentFromText($value);
                                            return ;
                                    case  3:
                                            try {
                                                    SimpleTypeTypeImpl.this._DisplayName = $value;
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 4;
                                            return ;
                            }
                    } catch (RuntimeException e) {
                            handleUnexpectedTextException($value, e);
                    }
            }
    
    
            private void goto0()
                    throws UnreportedException
            {
                    state = 0;
                    int idx = context.getAttribute("", "name");
                    if (idx>=0) {
                            context.consumeAttribute(idx);
                            return ;
                    }
            }
    
    }
    
    
    public void serializeElements(XMLSerializer context)
            throws SAXException
    {
            if (_DisplayName!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "displayName");
                    context.endAttributes();
                    try {
                            context.text(_DisplayName);
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
            if (_Description!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "description");
                    context.endAttributes();
                    try {
                            context.text(_Description);
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
            context.startElement("http://www.renvolin.com/ns/modelschema", "usageSemantic");
            context.endAttributes();
            try {
                    context.text(_UsageSemantic);
            } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("http://www.renvolin.com/ns/modelschema", "aggregationMethod");
            context.endAttributes();
            try {
                    context.text(_AggregationMethod);
            } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            context.startElement("http://www.renvolin.com/ns/modelschema", "valueSemantic");
            context.endAttributes();
            try {
                    context.text(_ValueSemantic);
            } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            if (_EventSemantic!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "eventSemantic");
                    context.endAttributes();
                    try {
                            context.text(_EventSemantic);
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
            if (_CallSemantic!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "callSemantic");
                    context.endAttributes();
                    try {
                            context.text(_CallSemantic);
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
            context.startElement("http://www.renvolin.com/ns/modelschema", "storageType");
            context.endAttributes();
            try {
                    context.text(_StorageType);
            } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
            if (has_ReportZero) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "reportZero");
                    context.endAttributes();
                    try {
                            context.text(DatatypeConverter.printBoolean(_ReportZero));
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
            if (_DerivationRule!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "derivationRule");
                    context.endAttributes();
                    try {
                            context.text(_DerivationRule);
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
            if (_UnitType!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "unitType");
                    context.endAttributes();
                    try {
                            context.text(_UnitType);
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
            if (_Unit!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "unit");
                    context.endAttributes();
                    try {
                            context.text(_Unit);
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
    }
    
    
    public void serializeAttributes(XMLSerializer context)
            throws SAXException
    {
            context.startAttribute("", "name");
            try {
                    context.text(context.onID(_Name));
            } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
    }
    
    
    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException
    {
    
    
    }
    
    
    public String ____jaxb____getId() {
            return _Name;
    }
    
    
    public Class getPrimaryInterface() {
            return com.renvolin.xmlbinding.xsd.SimpleTypeType.class;
    }
    
    
    public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
    }
    
}
