package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.GraphMetaClass;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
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

public class GraphMetaClassImpl
    implements GraphMetaClass, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _UnitType;
    protected String _UsageSemantic;
    protected String _AggregationMethod;
    protected String _Unit;
    protected String _ValueSemantic;
    protected String _StorageType;
    protected boolean has_ReportZero;
    protected boolean _ReportZero;
    protected String _Multiplicity;
    protected String _Name;
    protected String _DerivationRule;
    private final static Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.Element"
+"Pattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameCl"
+"ass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUn"
+"declaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bc"
+"om.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/da"
+"tatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/St"
+"ringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000ps"
+"r\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlways"
+"Validxr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'co"
+"m.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespace"
+"Urit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u001dL\u0000\nwhiteSpacet\u0000.Lcom"
+"/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3"
+".org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.Whi"
+"teSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype"
+".xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.gramma"
+"r.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0018psr\u0000\u001bcom"
+".sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001dL\u0000\fnames"
+"paceURIq\u0000~\u0000\u001dxpq\u0000~\u0000!q\u0000~\u0000 sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u000fxq\u0000~\u0000\u0003q\u0000~\u0000\u0018psq\u0000~\u0000\u0013ppsr\u0000\"com.s"
+"un.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001aq\u0000~\u0000 t\u0000\u0005QNames"
+"r\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000#q\u0000~\u0000&sq\u0000~\u0000\'q\u0000~\u00000q\u0000~\u0000 sr\u0000#com.sun.msv.grammar.Si"
+"mpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001dL\u0000\fnamespaceURIq\u0000~\u0000"
+"\u001dxr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)htt"
+"p://www.w3.org/2001/XMLSchema-instancesr\u00000com.sun.msv.gramma"
+"r.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0017\u0001psq\u0000~\u0000"
+"4t\u0000\u0004namet\u0000\u0000sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q"
+"\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\fmultiplicityq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)pps"
+"q\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:"
+"sq\u0000~\u00004t\u0000\u000bstorageTypeq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq"
+"\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0011aggregationM"
+"ethodq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000"
+"~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\rvalueSemanticq\u0000~\u0000>q\u0000~\u0000:sq\u0000~"
+"\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006"
+"q\u0000~\u0000:sq\u0000~\u00004t\u0000\rusageSemanticq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq"
+"\u0000~\u0000\u0000ppsq\u0000~\u0000\u0013ppsr\u0000$com.sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001aq\u0000~\u0000 t\u0000\u0007booleanq\u0000~\u00002q\u0000~\u0000&sq\u0000~\u0000\'q\u0000~\u0000hq\u0000~\u0000 sq\u0000~\u0000)pp"
+"sq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\nreportZeroq\u0000~\u0000>q\u0000~\u0000:sq\u0000~"
+"\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006"
+"q\u0000~\u0000:sq\u0000~\u00004t\u0000\u000ederivationRuleq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000s"
+"q\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\bunit"
+"Typeq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~"
+"\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0004unitq\u0000~\u0000>q\u0000~\u0000:sr\u0000\"com.sun.ms"
+"v.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/ms"
+"v/grammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.gramma"
+"r.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersi"
+"onL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000&\u0001pq\u0000"
+"~\u0000\u000bq\u0000~\u0000\rq\u0000~\u0000?q\u0000~\u0000Fq\u0000~\u0000Mq\u0000~\u0000Tq\u0000~\u0000[q\u0000~\u0000nq\u0000~\u0000uq\u0000~\u0000|q\u0000~\u0000\u0007q\u0000~\u0000*q\u0000"
+"~\u0000Bq\u0000~\u0000Iq\u0000~\u0000Pq\u0000~\u0000Wq\u0000~\u0000^q\u0000~\u0000jq\u0000~\u0000qq\u0000~\u0000xq\u0000~\u0000\u007fq\u0000~\u0000\u0012q\u0000~\u0000Aq\u0000~\u0000Hq\u0000"
+"~\u0000Oq\u0000~\u0000Vq\u0000~\u0000\nq\u0000~\u0000]q\u0000~\u0000\bq\u0000~\u0000pq\u0000~\u0000wq\u0000~\u0000~q\u0000~\u0000\u0005q\u0000~\u0000\u0006q\u0000~\u0000\tq\u0000~\u0000dq\u0000"
+"~\u0000bq\u0000~\u0000\fx");
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return GraphMetaClass.class;
    }

    public String getUnitType() {
        return _UnitType;
    }

    public void setUnitType(String value) {
        _UnitType = value;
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

    public boolean isReportZero() {
        return _ReportZero;
    }

    public void setReportZero(boolean value) {
        _ReportZero = value;
        has_ReportZero = true;
    }

    public String getMultiplicity() {
        return _Multiplicity;
    }

    public void setMultiplicity(String value) {
        _Multiplicity = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public String getDerivationRule() {
        return _DerivationRule;
    }

    public void setDerivationRule(String value) {
        _DerivationRule = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new GraphMetaClassImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "name");
        context.endAttributes();
        try {
            context.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Multiplicity != null) {
            context.startElement("", "multiplicity");
            context.endAttributes();
            try {
                context.text(_Multiplicity);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_StorageType != null) {
            context.startElement("", "storageType");
            context.endAttributes();
            try {
                context.text(_StorageType);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_AggregationMethod != null) {
            context.startElement("", "aggregationMethod");
            context.endAttributes();
            try {
                context.text(_AggregationMethod);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ValueSemantic != null) {
            context.startElement("", "valueSemantic");
            context.endAttributes();
            try {
                context.text(_ValueSemantic);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_UsageSemantic != null) {
            context.startElement("", "usageSemantic");
            context.endAttributes();
            try {
                context.text(_UsageSemantic);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_ReportZero) {
            context.startElement("", "reportZero");
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printBoolean(_ReportZero));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_DerivationRule != null) {
            context.startElement("", "derivationRule");
            context.endAttributes();
            try {
                context.text(_DerivationRule);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_UnitType != null) {
            context.startElement("", "unitType");
            context.endAttributes();
            try {
                context.text(_UnitType);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Unit != null) {
            context.startElement("", "unit");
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

    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {

    }

    public Class getPrimaryInterface() {
        return GraphMetaClass.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------------");
        }

        protected UnmarshallableObject owner() {
            return GraphMetaClassImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
            case  0 :
                if (("" == ___uri)&&("name" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 1;
                    return ;
                }
                break;
            case  3 :
                if (("" == ___uri)&&("unitType" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 14;
                    return ;
                }
                if (("" == ___uri)&&("reportZero" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 8;
                    return ;
                }
                if (("" == ___uri)&&("unit" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 4;
                    return ;
                }
                if (("" == ___uri)&&("valueSemantic" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 12;
                    return ;
                }
                if (("" == ___uri)&&("multiplicity" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 16;
                    return ;
                }
                if (("" == ___uri)&&("derivationRule" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 6;
                    return ;
                }
                if (("" == ___uri)&&("storageType" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 18;
                    return ;
                }
                if (("" == ___uri)&&("usageSemantic" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 20;
                    return ;
                }
                if (("" == ___uri)&&("aggregationMethod" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 10;
                    return ;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return ;
            default:
                break;

            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  2 :
                if (("" == ___uri)&&("name" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  3 :
                revertToParentFromLeaveElement(___uri, ___local);
                return ;
            case  5 :
                if (("" == ___uri)&&("unit" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  7 :
                if (("" == ___uri)&&("derivationRule" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  9 :
                if (("" == ___uri)&&("reportZero" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  11 :
                if (("" == ___uri)&&("aggregationMethod" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  13 :
                if (("" == ___uri)&&("valueSemantic" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  15 :
                if (("" == ___uri)&&("unitType" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  17 :
                if (("" == ___uri)&&("multiplicity" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  19 :
                if (("" == ___uri)&&("storageType" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            case  21 :
                if (("" == ___uri)&&("usageSemantic" == ___local)) {
                    context.popAttributes();
                    state = 3;
                    return ;
                }
                break;
            default:
                break;

            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  3 :
                revertToParentFromEnterAttribute(___uri, ___local);
                return ;
            default:
                super.enterAttribute(___uri, ___local);
                return ;

            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
            case  3 :
                revertToParentFromLeaveAttribute(___uri, ___local);
                return ;
            default:
                super.leaveAttribute(___uri, ___local);
                return ;

            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                case  1 :
                    try {
                        _Name = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 2;
                    return ;
                case  3 :
                    revertToParentFromText(value);
                    return ;
                case  4 :
                    try {
                        _Unit = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 5;
                    return ;
                case  6 :
                    try {
                        _DerivationRule = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 7;
                    return ;
                case  8 :
                    try {
                        _ReportZero = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                        has_ReportZero = true;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 9;
                    return ;
                case  10 :
                    try {
                        _AggregationMethod = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 11;
                    return ;
                case  12 :
                    try {
                        _ValueSemantic = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 13;
                    break;
                case  14 :
                    try {
                        _UnitType = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 15;
                    return ;
                case  16 :
                    try {
                        _Multiplicity = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 17;
                    return ;
                case  18 :
                    try {
                        _StorageType = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 19;
                    return ;
                case  20 :
                    try {
                        _UsageSemantic = value;
                    } catch (Exception ___e) {
                        handleParseConversionException(___e);
                    }
                    state = 21;
                    return ;
                default:
                    return ;

                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
                return ;
            }
        }

    }

}
