package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ColumnsType;
import com.renvolin.xmlbinding.xsd.EntityTypes;
import com.renvolin.xmlbinding.xsd.ExportType;
import com.renvolin.xmlbinding.xsd.FiltersType;
import com.renvolin.xmlbinding.xsd.OutputType;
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
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExportTypeImpl implements ExportType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _MetricDataGrain;
    protected String _TimeFrame;
    protected boolean has_ExportEvent;
    protected boolean _ExportEvent;
    protected FiltersType _Filters;
    protected boolean has_ExportMetric;
    protected boolean _ExportMetric;
    protected EntityTypes _EntityTypes;
    protected OutputType _Output;
    protected boolean has_ExportFullMetric;
    protected boolean _ExportFullMetric;
    protected ColumnsType _Columns;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000"
+"xq\u0000~\u0000\u0001ppsr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun."
+"msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttribut"
+"esL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001"
+"Z\u0000\u0005valuexp\u0000p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\rppsr\u0000 com.sun.msv.gramma"
+"r.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0014psr\u0000 com.sun.msv.grammar.Attri"
+"buteExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u0010xq\u0000~\u0000\u0003q\u0000~\u0000\u0014psr"
+"\u00002com.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0013\u0001psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.su"
+"n.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q"
+"\u0000~\u0000\u001fpsr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlo"
+"calNamet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURIq\u0000~\u0000&xq\u0000~\u0000!t\u0000&com"
+".renvolin.xmlbinding.xsd.OutputTypet\u0000+http://java.sun.com/ja"
+"xb/xjc/dummy-elementssq\u0000~\u0000\rppsq\u0000~\u0000\u001bq\u0000~\u0000\u0014psr\u0000\u001bcom.sun.msv.gra"
+"mmar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatyp"
+"e;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000"
+"\u0003ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com."
+"sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun"
+".msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.dat"
+"atype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000&L\u0000\bty"
+"peNameq\u0000~\u0000&L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSp"
+"aceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0005QNamesr"
+"\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$NullSetExpression\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0014psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d"
+"\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000&L\u0000\fnamespaceURIq\u0000~\u0000&xpq\u0000~\u00007q\u0000~\u00006sq\u0000~\u0000%t"
+"\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instanceq\u0000~\u0000$sq\u0000~\u0000"
+"%t\u0000\u0006outputt\u0000!http://www.renvolin.com/ns/exportq\u0000~\u0000$sq\u0000~\u0000\rpps"
+"q\u0000~\u0000\u000fq\u0000~\u0000\u0014p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\rppsq\u0000~\u0000\u0018q\u0000~\u0000\u0014psq\u0000~\u0000\u001bq\u0000~\u0000\u0014"
+"pq\u0000~\u0000\u001eq\u0000~\u0000\"q\u0000~\u0000$sq\u0000~\u0000%t\u0000\'com.renvolin.xmlbinding.xsd.EntityT"
+"ypesq\u0000~\u0000)sq\u0000~\u0000\rppsq\u0000~\u0000\u001bq\u0000~\u0000\u0014pq\u0000~\u0000/q\u0000~\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\u000bentityT"
+"ypesq\u0000~\u0000Dq\u0000~\u0000$sq\u0000~\u0000\rppsq\u0000~\u0000\u000fq\u0000~\u0000\u0014p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\rpp"
+"sq\u0000~\u0000\u0018q\u0000~\u0000\u0014psq\u0000~\u0000\u001bq\u0000~\u0000\u0014pq\u0000~\u0000\u001eq\u0000~\u0000\"q\u0000~\u0000$sq\u0000~\u0000%t\u0000\'com.renvolin"
+".xmlbinding.xsd.FiltersTypeq\u0000~\u0000)sq\u0000~\u0000\rppsq\u0000~\u0000\u001bq\u0000~\u0000\u0014pq\u0000~\u0000/q\u0000~"
+"\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\u0007filtersq\u0000~\u0000Dq\u0000~\u0000$sq\u0000~\u0000\rppsq\u0000~\u0000\u000fq\u0000~\u0000\u0014p\u0000sq\u0000~\u0000\u0000"
+"ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\rppsq\u0000~\u0000\u0018q\u0000~\u0000\u0014psq\u0000~\u0000\u001bq\u0000~\u0000\u0014pq\u0000~\u0000\u001eq\u0000~\u0000\"q\u0000~\u0000$sq"
+"\u0000~\u0000%t\u0000\'com.renvolin.xmlbinding.xsd.ColumnsTypeq\u0000~\u0000)sq\u0000~\u0000\rpps"
+"q\u0000~\u0000\u001bq\u0000~\u0000\u0014pq\u0000~\u0000/q\u0000~\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\u0007columnsq\u0000~\u0000Dq\u0000~\u0000$sq\u0000~\u0000\rpp"
+"sq\u0000~\u0000\u001bq\u0000~\u0000\u0014psq\u0000~\u0000,ppsr\u0000$com.sun.msv.datatype.xsd.BooleanType"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00001q\u0000~\u00006t\u0000\u0007booleanq\u0000~\u0000:q\u0000~\u0000<sq\u0000~\u0000=q\u0000~\u0000qq\u0000~\u00006sq"
+"\u0000~\u0000%t\u0000\u000bexportEventt\u0000\u0000q\u0000~\u0000$sq\u0000~\u0000\rppsq\u0000~\u0000\u001bq\u0000~\u0000\u0014pq\u0000~\u0000nsq\u0000~\u0000%t\u0000\u0010"
+"exportFullMetricq\u0000~\u0000uq\u0000~\u0000$sq\u0000~\u0000\rppsq\u0000~\u0000\u001bq\u0000~\u0000\u0014pq\u0000~\u0000nsq\u0000~\u0000%t\u0000\f"
+"exportMetricq\u0000~\u0000uq\u0000~\u0000$sq\u0000~\u0000\rppsq\u0000~\u0000\u001bq\u0000~\u0000\u0014psq\u0000~\u0000,q\u0000~\u0000\u0014psr\u0000#co"
+"m.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValid"
+"xq\u0000~\u00001q\u0000~\u00006t\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceP"
+"rocessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00009\u0001q\u0000~\u0000<sq\u0000~\u0000=q\u0000~\u0000\u0083q\u0000~\u00006sq\u0000~"
+"\u0000%t\u0000\u000fmetricDataGrainq\u0000~\u0000uq\u0000~\u0000$sq\u0000~\u0000\rppsq\u0000~\u0000\u001bq\u0000~\u0000\u0014pq\u0000~\u0000\u0080sq\u0000~\u0000"
+"%t\u0000\ttimeFrameq\u0000~\u0000uq\u0000~\u0000$sr\u0000\"com.sun.msv.grammar.ExpressionPoo"
+"l\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPoo"
+"l$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$Closed"
+"Hash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/"
+"msv/grammar/ExpressionPool;xp\u0000\u0000\u0000!\u0001pq\u0000~\u0000\u0017q\u0000~\u0000Iq\u0000~\u0000Vq\u0000~\u0000cq\u0000~\u0000\u0007"
+"q\u0000~\u0000\fq\u0000~\u0000\nq\u0000~\u0000~q\u0000~\u0000*q\u0000~\u0000Nq\u0000~\u0000[q\u0000~\u0000hq\u0000~\u0000\u001aq\u0000~\u0000Jq\u0000~\u0000Wq\u0000~\u0000dq\u0000~\u0000z"
+"q\u0000~\u0000\bq\u0000~\u0000lq\u0000~\u0000\u000eq\u0000~\u0000Eq\u0000~\u0000Rq\u0000~\u0000_q\u0000~\u0000\u0005q\u0000~\u0000vq\u0000~\u0000\u0006q\u0000~\u0000\tq\u0000~\u0000\u000bq\u0000~\u0000\u0015"
+"q\u0000~\u0000Gq\u0000~\u0000Tq\u0000~\u0000aq\u0000~\u0000\u0089x");

    private static Class PRIMARY_INTERFACE_CLASS() {
        return ExportType.class;
    }

    public String getMetricDataGrain() {
        return _MetricDataGrain;
    }

    public void setMetricDataGrain(String value) {
        _MetricDataGrain = (value);
    }

    public String getTimeFrame() {
        return _TimeFrame;
    }

    public void setTimeFrame(String value) {
        _TimeFrame = (value);
    }

    public boolean isExportEvent() {
        return _ExportEvent;
    }

    public void setExportEvent(boolean value) {
        _ExportEvent = value;
        has_ExportEvent = true;
    }

    public FiltersType getFilters() {
        return _Filters;
    }

    public void setFilters(FiltersType value) {
        _Filters = (value);
    }

    public boolean isExportMetric() {
        return _ExportMetric;
    }

    public void setExportMetric(boolean value) {
        _ExportMetric = value;
        has_ExportMetric = true;
    }

    public EntityTypes getEntityTypes() {
        return _EntityTypes;
    }

    public void setEntityTypes(EntityTypes value) {
        _EntityTypes = (value);
    }

    public OutputType getOutput() {
        return _Output;
    }

    public void setOutput(OutputType value) {
        _Output = (value);
    }

    public boolean isExportFullMetric() {
        return _ExportFullMetric;
    }

    public void setExportFullMetric(boolean value) {
        _ExportFullMetric = value;
        has_ExportFullMetric = true;
    }

    public ColumnsType getColumns() {
        return _Columns;
    }

    public void setColumns(ColumnsType value) {
        _Columns = (value);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new ExportTypeImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return (ExportTypeImpl.PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        if (_Output!= null) {
            if (_Output instanceof Element) {
                context.childAsElements(((XMLSerializable) _Output));
            } else {
                context.startElement("http://www.renvolin.com/ns/export", "output");
                context.childAsAttributes(((XMLSerializable) _Output));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Output));
                context.endElement();
            }
        }
        if (_EntityTypes!= null) {
            if (_EntityTypes instanceof Element) {
                context.childAsElements(((XMLSerializable) _EntityTypes));
            } else {
                context.startElement("http://www.renvolin.com/ns/export", "entityTypes");
                context.childAsAttributes(((XMLSerializable) _EntityTypes));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _EntityTypes));
                context.endElement();
            }
        }
        if (_Filters!= null) {
            if (_Filters instanceof Element) {
                context.childAsElements(((XMLSerializable) _Filters));
            } else {
                context.startElement("http://www.renvolin.com/ns/export", "filters");
                context.childAsAttributes(((XMLSerializable) _Filters));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Filters));
                context.endElement();
            }
        }
        if (_Columns!= null) {
            if (_Columns instanceof Element) {
                context.childAsElements(((XMLSerializable) _Columns));
            } else {
                context.startElement("http://www.renvolin.com/ns/export", "columns");
                context.childAsAttributes(((XMLSerializable) _Columns));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Columns));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    	if (has_ExportFullMetric) {
    		context.startAttribute("", "exportFullMetric");
    		try {
    			context.text(DatatypeConverter.printBoolean(((boolean) _ExportFullMetric)));
    		} catch (Exception e) {
    			Util.handlePrintConversionException(((Object) this), e, context);
    		}
    		context.endAttribute();
    	}
    	
    	if (has_ExportEvent) {
            context.startAttribute("", "exportEvent");
            try {
                context.text(DatatypeConverter.printBoolean(((boolean) _ExportEvent)));
            } catch (Exception e) {
                Util.handlePrintConversionException(((Object) this), e, context);
            }
            context.endAttribute();
        }
        if (_MetricDataGrain!= null) {
            context.startAttribute("", "metricDataGrain");
            try {
                context.text(_MetricDataGrain);
            } catch (Exception e) {
                Util.handlePrintConversionException(((Object) this), e, context);
            }
            context.endAttribute();
        }
        if (_TimeFrame!= null) {
            context.startAttribute("", "timeFrame");
            try {
                context.text(_TimeFrame);
            } catch (Exception e) {
                Util.handlePrintConversionException(((Object) this), e, context);
            }
            context.endAttribute();
        }
        if (has_ExportMetric) {
            context.startAttribute("", "exportMetric");
            try {
                context.text(DatatypeConverter.printBoolean(((boolean) _ExportMetric)));
            } catch (Exception e) {
                Util.handlePrintConversionException(((Object) this), e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return (ExportType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State-machine unmarshaller; URIs and local names arrive interned,
     * so they are compared by reference.
     */
    public class Unmarshaller
            extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        protected UnmarshallableObject owner() {
            return ExportTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException
        {
            switch (this.state) {
                case (0) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("output" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this.goto9();
                    } else {
                        if (("http://www.renvolin.com/ns/export" == ___uri)&&("filters" == ___local)) {
                            this.context.pushAttributes(__atts);
                            this.state = 15;
                        } else {
                            if (("http://www.renvolin.com/ns/export" == ___uri)&&("entityTypes" == ___local)) {
                                this.context.pushAttributes(__atts);
                                this.goto11();
                            } else {
                                if (("http://www.renvolin.com/ns/export" == ___uri)&&("columns" == ___local)) {
                                    this.context.pushAttributes(__atts);
                                    this.state = 1;
                                } else {
                                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                                }
                            }
                        }
                    }
                    return ;
                case (1) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("column" == ___local)) {
                        _Columns = ((ColumnsTypeImpl) this.spawnChildFromEnterElement((ColumnsTypeImpl.class), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case (11) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("entityType" == ___local)) {
                        _EntityTypes = ((EntityTypesImpl) this.spawnChildFromEnterElement((EntityTypesImpl.class), 12, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case (15) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("filter" == ___local)) {
                        _Filters = ((FiltersTypeImpl) this.spawnChildFromEnterElement((FiltersTypeImpl.class), 16, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case (0) :
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case (1) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("columns" == ___local)) {
                        _Columns = ((ColumnsTypeImpl) this.spawnChildFromLeaveElement((ColumnsTypeImpl.class), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                case (2) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("columns" == ___local)) {
                        this.context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
                case (9) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("output" == ___local)) {
                        _Output = ((OutputTypeImpl) this.spawnChildFromLeaveElement((OutputTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    break;
                case (10) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("output" == ___local)) {
                        this.context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
                case (11) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("entityTypes" == ___local)) {
                        _EntityTypes = ((EntityTypesImpl) this.spawnChildFromLeaveElement((EntityTypesImpl.class), 12, ___uri, ___local));
                        return ;
                    }
                    break;
                case (12) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("entityTypes" == ___local)) {
                        this.context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
                case (15) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("filters" == ___local)) {
                        _Filters = ((FiltersTypeImpl) this.spawnChildFromLeaveElement((FiltersTypeImpl.class), 16, ___uri, ___local));
                        return ;
                    }
                    break;
                case (16) :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("filters" == ___local)) {
                        this.context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case (0) :
                    if (("" == ___uri)&&("metricDataGrain" == ___local)) {
                        this.state = 13;
                    } else {
                        if (("" == ___uri)&&("exportMetric" == ___local)) {
                            this.state = 7;
                        } else {
                            if (("" == ___uri)&&("timeFrame" == ___local)) {
                                this.state = 17;
                            } else {
                                if (("" == ___uri)&&("exportEvent" == ___local)) {
                                    this.state = 5;
                                } 
                                else {
                                	if (("" == ___uri)&&("exportFullMetric" == ___local)) {
                                        this.state = 3;
                                    }
                                	else {
                                		this.revertToParentFromEnterAttribute(___uri, ___local);
                                	}
                                }
                            }
                        }
                    }
                    return ;
                case (9) :
                    if (("" == ___uri)&&("arguments" == ___local)) {
                        _Output = ((OutputTypeImpl) this.spawnChildFromEnterAttribute((OutputTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("convertTimeFormat" == ___local)) {
                        _Output = ((OutputTypeImpl) this.spawnChildFromEnterAttribute((OutputTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("type" == ___local)) {
                        _Output = ((OutputTypeImpl) this.spawnChildFromEnterAttribute((OutputTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    break;
                case (11) :
                    if (("" == ___uri)&&("exportAllTypes" == ___local)) {
                        _EntityTypes = ((EntityTypesImpl) this.spawnChildFromEnterAttribute((EntityTypesImpl.class), 12, ___uri, ___local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case (0) :
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case (6) :
                    if (("" == ___uri)&&("exportEvent" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;  	
                case (4) :
                    if (("" == ___uri)&&("exportFullMetric" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
                case (8) :
                    if (("" == ___uri)&&("exportMetric" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
                case (14) :
                    if (("" == ___uri)&&("metricDataGrain" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
                case (18) :
                    if (("" == ___uri)&&("timeFrame" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException
        {
            try {
                switch (this.state) {
                    case (0) :
                        this.revertToParentFromText(value);
                        break;
                    case (3) :
                        try {
                        	_ExportFullMetric = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_ExportFullMetric = true;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 4;
                        break;
                    case (5) :
                        try {
                            _ExportEvent = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_ExportEvent = true;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 6;
                        break;
                    case (7) :
                        try {
                            _ExportMetric = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_ExportMetric = true;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 8;
                        break;
                    case (13) :
                        try {
                            _MetricDataGrain = ((String) value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 14;
                        break;
                    case (17) :
                        try {
                            _TimeFrame = ((String) value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 18;
                        break;
                }
            } catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException
        {
            switch (nextState) {
                case (2) :
                    this.state = 2;
                    break;
                case (10) :
                    this.state = 10;
                    break;
                case (12) :
                    this.state = 12;
                    break;
                case (16) :
                    this.state = 16;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto11()
                throws UnreportedException
        {
            int idx;
            this.state = 11;
            idx = this.context.getAttribute("", "exportAllTypes");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto9()
                throws UnreportedException
        {
            int idx;
            this.state = 9;
            idx = this.context.getAttribute("", "type");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "convertTimeFormat");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "arguments");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto0()
                throws UnreportedException
        {
            int idx;
            this.state = 0;
            idx = this.context.getAttribute("", "exportFullMetric");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "exportEvent");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "metricDataGrain");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "timeFrame");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "exportMetric");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
