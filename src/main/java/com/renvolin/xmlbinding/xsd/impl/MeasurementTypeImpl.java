package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MeasurementType;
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
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MeasurementTypeImpl implements com.renvolin.xmlbinding.xsd.MeasurementType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected com.renvolin.xmlbinding.xsd.MetricsType _Metrics;
    protected String _ScheduleRef;
    protected com.renvolin.xmlbinding.xsd.ScheduleType _Schedule;
    protected String _SamplingSpecRef;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected com.renvolin.xmlbinding.xsd.LifeCycleSpecType _LifeCycleSpec;
    protected String _LifeCycleSpecRef;
    protected String _Name;
    protected com.renvolin.xmlbinding.xsd.SamplingSpecType _SamplingSpec;
    protected String _InfrastructureRef;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return (MeasurementType.class);
    }

    public com.renvolin.xmlbinding.xsd.MetricsType getMetrics()
    {
        return this._Metrics;
    }

    public void setMetrics(com.renvolin.xmlbinding.xsd.MetricsType value)
    {
        this._Metrics = value;
    }

    public String getScheduleRef()
    {
        return this._ScheduleRef;
    }

    public void setScheduleRef(String value)
    {
        this._ScheduleRef = value;
    }

    public com.renvolin.xmlbinding.xsd.ScheduleType getSchedule()
    {
        return this._Schedule;
    }

    public void setSchedule(com.renvolin.xmlbinding.xsd.ScheduleType value)
    {
        this._Schedule = value;
    }

    public String getSamplingSpecRef()
    {
        return this._SamplingSpecRef;
    }

    public void setSamplingSpecRef(String value)
    {
        this._SamplingSpecRef = value;
    }

    public boolean isVerbose()
    {
        return this._Verbose;
    }

    public void setVerbose(boolean value)
    {
        this._Verbose = value;
        has_Verbose = true;
    }

    public com.renvolin.xmlbinding.xsd.LifeCycleSpecType getLifeCycleSpec()
    {
        return this._LifeCycleSpec;
    }

    public void setLifeCycleSpec(com.renvolin.xmlbinding.xsd.LifeCycleSpecType value)
    {
        this._LifeCycleSpec = value;
    }

    public String getLifeCycleSpecRef()
    {
        return this._LifeCycleSpecRef;
    }

    public void setLifeCycleSpecRef(String value)
    {
        this._LifeCycleSpecRef = value;
    }

    public String getName()
    {
        return this._Name;
    }

    public void setName(String value)
    {
        this._Name = value;
    }

    public com.renvolin.xmlbinding.xsd.SamplingSpecType getSamplingSpec()
    {
        return this._SamplingSpec;
    }

    public void setSamplingSpec(com.renvolin.xmlbinding.xsd.SamplingSpecType value)
    {
        this._SamplingSpec = value;
    }

    public String getInfrastructureRef()
    {
        return this._InfrastructureRef;
    }

    public void setInfrastructureRef(String value)
    {
        this._InfrastructureRef = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new MeasurementTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return MeasurementTypeImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (this._ScheduleRef == null && this._Schedule!= null) {
            if (_Schedule instanceof Element) {
                context.childAsElements((XMLSerializable) _Schedule);
            } else {
                context.startElement("http://www.renvolin.com/ns/operation", "schedule");
                context.childAsAttributes(((XMLSerializable) _Schedule));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Schedule));
                context.endElement();
            }
        } else {
            if (this._ScheduleRef!= null && this._Schedule == null) {
                context.startElement("http://www.renvolin.com/ns/operation", "scheduleRef");
                context.endAttributes();
                try {
                    context.text(this._ScheduleRef);
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
        if (this._SamplingSpecRef == null && this._SamplingSpec!= null) {
            if (_SamplingSpec instanceof Element) {
                context.childAsElements((XMLSerializable) _SamplingSpec);
            } else {
                context.startElement("http://www.renvolin.com/ns/operation", "samplingSpec");
                context.childAsAttributes(((XMLSerializable) _SamplingSpec));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _SamplingSpec));
                context.endElement();
            }
        } else {
            if (this._SamplingSpecRef!= null && this._SamplingSpec == null) {
                context.startElement("http://www.renvolin.com/ns/operation", "samplingSpecRef");
                context.endAttributes();
                try {
                    context.text(this._SamplingSpecRef);
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
        if (this._LifeCycleSpecRef == null && this._LifeCycleSpec!= null) {
            if (_LifeCycleSpec instanceof Element) {
                context.childAsElements((XMLSerializable) _LifeCycleSpec);
            } else {
                context.startElement("http://www.renvolin.com/ns/operation", "lifeCycleSpec");
                context.childAsAttributes(((XMLSerializable) _LifeCycleSpec));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _LifeCycleSpec));
                context.endElement();
            }
        } else {
            if (this._LifeCycleSpecRef!= null && this._LifeCycleSpec == null) {
                context.startElement("http://www.renvolin.com/ns/operation", "lifeCycleSpecRef");
                context.endAttributes();
                try {
                    context.text(this._LifeCycleSpecRef);
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
        if (_Metrics instanceof Element) {
            context.childAsElements((XMLSerializable) _Metrics);
        } else {
            context.startElement("http://www.renvolin.com/ns/operation", "metrics");
            context.childAsAttributes(((XMLSerializable) _Metrics));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Metrics));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (this._InfrastructureRef!= null) {
            context.startAttribute("", "infrastructureRef");
            try {
                context.text(this._InfrastructureRef);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this._Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(this._Name));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(DatatypeConverter.printBoolean(this._Verbose));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public String ____jaxb____getId()
    {
        return this._Name;
    }

    public Class getPrimaryInterface()
    {
        return MeasurementType.class;
    }

    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.Element"
+"Pattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameCl"
+"ass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUn"
+"declaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000"
+"\u000epp\u0000sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 "
+"com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.g"
+"rammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boo"
+"lean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000 com.sun.msv.grammar.Attribute"
+"Exp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u000fxq\u0000~\u0000\u0003q\u0000~\u0000\u001apsr\u00002co"
+"m.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000x"
+"q\u0000~\u0000\u0003sq\u0000~\u0000\u0019\u0001psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000"
+"xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.ms"
+"v.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001f"
+"psr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalN"
+"amet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURIq\u0000~\u0000&xq\u0000~\u0000!t\u0000(com.ren"
+"volin.xmlbinding.xsd.ScheduleTypet\u0000+http://java.sun.com/jaxb"
+"/xjc/dummy-elementssq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apsr\u0000\u001bcom.sun.msv.gramm"
+"ar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;"
+"L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003p"
+"psr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.su"
+"n.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.m"
+"sv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datat"
+"ype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000&L\u0000\btype"
+"Nameq\u0000~\u0000&L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpac"
+"eProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0005QNamesr\u00005"
+"com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001apsr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002"
+"\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000&L\u0000\fnamespaceURIq\u0000~\u0000&xpq\u0000~\u00007q\u0000~\u00006sq\u0000~\u0000%t\u0000\u0004"
+"typet\u0000)http://www.w3.org/2001/XMLSchema-instanceq\u0000~\u0000$sq\u0000~\u0000%t"
+"\u0000\bschedulet\u0000$http://www.renvolin.com/ns/operationsq\u0000~\u0000\u0014ppsq\u0000"
+"~\u0000\u000eq\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000,q\u0000~\u0000\u001apsr\u0000#com.sun.msv.datatype.xsd.S"
+"tringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxq\u0000~\u00001q\u0000~\u00006t\u0000\u0006stringsr\u00005"
+"com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xq\u0000~\u00009\u0001q\u0000~\u0000<sq\u0000~\u0000=q\u0000~\u0000Kq\u0000~\u00006sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~"
+"\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\u000bscheduleRefq\u0000~\u0000Dq\u0000~\u0000$sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000e"
+"pp\u0000sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u0016q\u0000~\u0000\u001apsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000\u001eq\u0000~\u0000\"q\u0000~\u0000$sq\u0000~\u0000%t\u0000,c"
+"om.renvolin.xmlbinding.xsd.SamplingSpecTypeq\u0000~\u0000)sq\u0000~\u0000\u0014ppsq\u0000~"
+"\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\fsamplingSpecq\u0000~\u0000Dsq\u0000~\u0000\u0014ppsq\u0000"
+"~\u0000\u000eq\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000Hsq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u0000?q\u0000~\u0000$sq"
+"\u0000~\u0000%t\u0000\u000fsamplingSpecRefq\u0000~\u0000Dq\u0000~\u0000$sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq"
+"\u0000~\u0000\u0014ppsq\u0000~\u0000\u0016q\u0000~\u0000\u001apsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000\u001eq\u0000~\u0000\"q\u0000~\u0000$sq\u0000~\u0000%t\u0000-com.re"
+"nvolin.xmlbinding.xsd.LifeCycleSpecTypeq\u0000~\u0000)sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000"
+"~\u0000\u001apq\u0000~\u0000/q\u0000~\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\rlifeCycleSpecq\u0000~\u0000Dsq\u0000~\u0000\u0014ppsq\u0000~\u0000\u000e"
+"q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000Hsq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u0000?q\u0000~\u0000$sq\u0000~\u0000"
+"%t\u0000\u0010lifeCycleSpecRefq\u0000~\u0000Dq\u0000~\u0000$sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~"
+"\u0000\u0014ppsq\u0000~\u0000\u0016q\u0000~\u0000\u001apsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000\u001eq\u0000~\u0000\"q\u0000~\u0000$sq\u0000~\u0000%t\u0000\'com.renv"
+"olin.xmlbinding.xsd.MetricsTypeq\u0000~\u0000)sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000"
+"/q\u0000~\u0000?q\u0000~\u0000$sq\u0000~\u0000%t\u0000\u0007metricsq\u0000~\u0000Dsq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apq\u0000~\u0000Hsq\u0000"
+"~\u0000%t\u0000\u0011infrastructureReft\u0000\u0000q\u0000~\u0000$sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apsq\u0000~\u0000,pps"
+"r\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv"
+".datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.datatype."
+"xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000Iq\u0000~\u00006t\u0000\u0002IDq\u0000~\u0000:\u0000q\u0000~\u0000<sq\u0000~\u0000=q\u0000~"
+"\u0000\u0091q\u0000~\u00006sq\u0000~\u0000%t\u0000\u0004nameq\u0000~\u0000\u0089q\u0000~\u0000$sq\u0000~\u0000\u0014ppsq\u0000~\u0000\u001bq\u0000~\u0000\u001apsq\u0000~\u0000,ppsr"
+"\u0000$com.sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00001q\u0000~\u00006"
+"t\u0000\u0007booleanq\u0000~\u0000:q\u0000~\u0000<sq\u0000~\u0000=q\u0000~\u0000\u009aq\u0000~\u00006sq\u0000~\u0000%t\u0000\u0007verboseq\u0000~\u0000\u0089q\u0000~"
+"\u0000$sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTab"
+"let\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-co"
+"m.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005cou"
+"ntB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Expressio"
+"nPool;xp\u0000\u0000\u0000%\u0001pq\u0000~\u0000\u0015q\u0000~\u0000Vq\u0000~\u0000iq\u0000~\u0000|q\u0000~\u0000\tq\u0000~\u0000\u0085q\u0000~\u0000\rq\u0000~\u0000\u0006q\u0000~\u0000Eq"
+"\u0000~\u0000_q\u0000~\u0000rq\u0000~\u0000\u000bq\u0000~\u0000*q\u0000~\u0000Oq\u0000~\u0000[q\u0000~\u0000bq\u0000~\u0000nq\u0000~\u0000uq\u0000~\u0000\u0081q\u0000~\u0000\u0018q\u0000~\u0000Wq"
+"\u0000~\u0000jq\u0000~\u0000}q\u0000~\u0000\bq\u0000~\u0000Gq\u0000~\u0000aq\u0000~\u0000tq\u0000~\u0000\fq\u0000~\u0000\u0005q\u0000~\u0000\nq\u0000~\u0000\u008aq\u0000~\u0000\u0007q\u0000~\u0000\u0095q"
+"\u0000~\u0000\u0012q\u0000~\u0000Tq\u0000~\u0000gq\u0000~\u0000zx");

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, ("-------------------------"));
        }

        protected UnmarshallableObject owner()
        {
            return(MeasurementTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("schedule" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 23;
                        return;
                    }
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("scheduleRef" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 5;
                        return;
                    }
                    break;
                case  7 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("samplingSpecRef" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 8;
                        return;
                    }
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("samplingSpec" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 19;
                        return;
                    }
                    break;
                case  10 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeCycleSpecRef" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 11;
                        return;
                    }
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeCycleSpec" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 17;
                        return;
                    }
                    break;
                case  13 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("metrics" == ___local))) {
                        context.pushAttributes(__atts);
                        this.state = 14;
                        return;
                    }
                    break;
                case  14 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("metric" == ___local))) {
                        _Metrics = ((MetricsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MetricsTypeImpl.class), 15, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case  16 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
                case  17 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeCycleStage" == ___local))) {
                        _LifeCycleSpec = ((LifeCycleSpecTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.LifeCycleSpecTypeImpl.class), 18, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case  19 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("samplingRate" == ___local))) {
                        _SamplingSpec = ((SamplingSpecTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.SamplingSpecTypeImpl.class), 20, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case  23 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("start" == ___local))) {
                        _Schedule = ((ScheduleTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ScheduleTypeImpl.class), 24, ___uri, ___local, __atts));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  6 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("scheduleRef" == ___local))) {
                        context.popAttributes();
                        this.state = 7;
                        return;
                    }
                    break;
                case  9 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("samplingSpecRef" == ___local))) {
                        context.popAttributes();
                        this.state = 10;
                        return;
                    }
                    break;
                case  12 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeCycleSpecRef" == ___local))) {
                        context.popAttributes();
                        this.state = 13;
                        return;
                    }
                    break;
                case  15 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("metrics" == ___local))) {
                        context.popAttributes();
                        this.state = 16;
                        return;
                    }
                    break;
                case  16 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case  18 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("lifeCycleSpec" == ___local))) {
                        context.popAttributes();
                        this.state = 13;
                        return;
                    }
                    break;
                case  20 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("samplingSpec" == ___local))) {
                        context.popAttributes();
                        this.state = 10;
                        return;
                    }
                    break;
                case  24 :
                    if ((("http://www.renvolin.com/ns/operation" == ___uri)&&("schedule" == ___local))) {
                        context.popAttributes();
                        this.state = 7;
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if ((("" == ___uri)&&("verbose" == ___local))) {
                        this.state = 1;
                        return;
                    }
                    if ((("" == ___uri)&&("infrastructureRef" == ___local))) {
                        this.state = 21;
                        return;
                    }
                    if ((("" == ___uri)&&("name" == ___local))) {
                        this.state = 3;
                        return;
                    }
                    break;
                case  16 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (this.state) {
                case  2 :
                    if ((("" == ___uri)&&("verbose" == ___local))) {
                        goto0();
                        return;
                    }
                    break;
                case  4 :
                    if ((("" == ___uri)&&("name" == ___local))) {
                        goto0();
                        return;
                    }
                    break;
                case  16 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case  22 :
                    if ((("" == ___uri)&&("infrastructureRef" == ___local))) {
                        goto0();
                        return;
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
                    case  1 :
                        try {
                            _Verbose = ((boolean) DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value)));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 2;
                        return;
                    case  3 :
                        try {
                            _Name = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 4;
                        return;
                    case  5 :
                        try {
                            _ScheduleRef = ((String) WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 6;
                        return;
                    case  8 :
                        try {
                            _SamplingSpecRef = ((String) WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 9;
                        return;
                    case  11 :
                        try {
                            _LifeCycleSpecRef = ((String) WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 12;
                        return;
                    case  16 :
                        revertToParentFromText(value);
                        return;
                    case  21 :
                        try {
                            _InfrastructureRef = ((String) WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 22;
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  15 :
                    this.state = 15;
                    return;
                case  18 :
                    this.state = 18;
                    return;
                case  20 :
                    this.state = 20;
                    return;
                case  24 :
                    this.state = 24;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        // Back to the start state; consumes the next still pending attribute, if any.
        private void goto0()
            throws UnreportedException
        {
            int attIdx;
            this.state = 0;
            attIdx = context.getAttribute("", "infrastructureRef");
            if ((attIdx >= 0)) {
                context.consumeAttribute(attIdx);
                return;
            }
            attIdx = context.getAttribute("", "name");
            if ((attIdx >= 0)) {
                context.consumeAttribute(attIdx);
                return;
            }
            attIdx = context.getAttribute("", "verbose");
            if ((attIdx >= 0)) {
                context.consumeAttribute(attIdx);
                return;
            }
        }

    }

}
