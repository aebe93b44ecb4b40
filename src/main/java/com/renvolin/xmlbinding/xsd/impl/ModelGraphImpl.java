package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AppModel;
import com.renvolin.xmlbinding.xsd.ModelGraph;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class ModelGraphImpl implements ModelGraph, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Edges = new ListImpl(new ArrayList());
    protected ListImpl _Counters = new ListImpl(new ArrayList());
    protected String _ModelSchemaVersion;
    protected String _Date;
    protected ListImpl _StartVertices = new ListImpl(new ArrayList());
    protected ListImpl _Vertices = new ListImpl(new ArrayList());
    protected AppModel _AppModel;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnam"
+"eClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.gram"
+"mar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcon"
+"tentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataE"
+"xp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006excep"
+"tq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java."
+"lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype."
+"xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.dat"
+"atype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.dataty"
+"pe.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.X"
+"SDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;"
+"L\u0000\btypeNameq\u0000~\u0000\u001aL\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/Wh"
+"iteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006st"
+"ringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserv"
+"e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expression$NullSetExpr"
+"ession\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0015psr\u0000\u001bcom.sun.msv.util.StringPair"
+"\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001aL\u0000\fnamespaceURIq\u0000~\u0000\u001axpq\u0000~\u0000\u001eq\u0000~\u0000\u001d"
+"sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com."
+"sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameCla"
+"ssq\u0000~\u0000\fxq\u0000~\u0000\u0003q\u0000~\u0000\u0015psq\u0000~\u0000\u0010ppsr\u0000\"com.sun.msv.datatype.xsd.Qnam"
+"eType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0017q\u0000~\u0000\u001dt\u0000\u0005QNamesr\u00005com.sun.msv.datatype."
+"xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000 q\u0000~\u0000#sq\u0000~\u0000$"
+"q\u0000~\u0000-q\u0000~\u0000\u001dsr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002"
+"L\u0000\tlocalNameq\u0000~\u0000\u001aL\u0000\fnamespaceURIq\u0000~\u0000\u001axr\u0000\u001dcom.sun.msv.grammar"
+".NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLS"
+"chema-instancesr\u00000com.sun.msv.grammar.Expression$EpsilonExpr"
+"ession\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0014\u0001psq\u0000~\u00001t\u0000\u0004datet\u0000\u0000sq\u0000~\u0000\u000bpp\u0000sq\u0000~"
+"\u0000\u0000ppq\u0000~\u0000\u0013sq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\u0012modelSc"
+"hemaVersionq\u0000~\u0000;sq\u0000~\u0000&ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003exp"
+"q\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0015psq\u0000~\u0000\u000bq\u0000~\u0000\u0015p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000&ppsq\u0000~\u0000"
+"Cq\u0000~\u0000\u0015psq\u0000~\u0000(q\u0000~\u0000\u0015psr\u00002com.sun.msv.grammar.Expression$AnyStr"
+"ingExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u00008psr\u0000 com.sun.msv.grammar."
+"AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00002q\u0000~\u00007sq\u0000~\u00001t\u0000)com.renvolin.xmlb"
+"inding.xsd.PersistVertext\u0000+http://java.sun.com/jaxb/xjc/dumm"
+"y-elementssq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\rstartV"
+"erticesq\u0000~\u0000;q\u0000~\u00007sq\u0000~\u0000&ppsq\u0000~\u0000Cq\u0000~\u0000\u0015psq\u0000~\u0000\u000bq\u0000~\u0000\u0015p\u0000sq\u0000~\u0000\u0000ppsq"
+"\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000&ppsq\u0000~\u0000Cq\u0000~\u0000\u0015psq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000Mq\u0000~\u0000Oq\u0000~\u00007sq\u0000~\u00001"
+"q\u0000~\u0000Qq\u0000~\u0000Rsq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\bvertic"
+"esq\u0000~\u0000;q\u0000~\u00007sq\u0000~\u0000&ppsq\u0000~\u0000Cq\u0000~\u0000\u0015psq\u0000~\u0000\u000bq\u0000~\u0000\u0015p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000bp"
+"p\u0000sq\u0000~\u0000&ppsq\u0000~\u0000Cq\u0000~\u0000\u0015psq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000Mq\u0000~\u0000Oq\u0000~\u00007sq\u0000~\u00001t\u0000\'co"
+"m.renvolin.xmlbinding.xsd.PersistEdgeq\u0000~\u0000Rsq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000"
+"\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\u0005edgesq\u0000~\u0000;q\u0000~\u00007sq\u0000~\u0000&ppsq\u0000~\u0000Cq\u0000~\u0000\u0015"
+"psq\u0000~\u0000\u000bq\u0000~\u0000\u0015p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000&ppsq\u0000~\u0000Cq\u0000~\u0000\u0015psq\u0000~\u0000(q\u0000~"
+"\u0000\u0015pq\u0000~\u0000Mq\u0000~\u0000Oq\u0000~\u00007sq\u0000~\u00001t\u0000%com.renvolin.xmlbinding.xsd.NameV"
+"alueq\u0000~\u0000Rsq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u00007sq\u0000~\u00001t\u0000\bcounter"
+"sq\u0000~\u0000;q\u0000~\u00007sq\u0000~\u0000&ppsq\u0000~\u0000\u000bq\u0000~\u0000\u0015p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000&ppsq\u0000"
+"~\u0000Cq\u0000~\u0000\u0015psq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000Mq\u0000~\u0000Oq\u0000~\u00007sq\u0000~\u00001t\u0000$com.renvolin.xm"
+"lbinding.xsd.AppModelq\u0000~\u0000Rsq\u0000~\u0000&ppsq\u0000~\u0000(q\u0000~\u0000\u0015pq\u0000~\u0000*q\u0000~\u00003q\u0000~\u0000"
+"7sq\u0000~\u00001t\u0000\bappModelq\u0000~\u0000;q\u0000~\u00007sr\u0000\"com.sun.msv.grammar.Expressi"
+"onPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/Expressi"
+"onPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$C"
+"losedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom"
+"/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\'\u0001pq\u0000~\u0000Iq\u0000~\u0000\\q\u0000~\u0000iq\u0000~\u0000w"
+"q\u0000~\u0000\u0084q\u0000~\u0000\nq\u0000~\u0000\u0007q\u0000~\u0000\'q\u0000~\u0000>q\u0000~\u0000Sq\u0000~\u0000`q\u0000~\u0000Eq\u0000~\u0000Xq\u0000~\u0000\bq\u0000~\u0000nq\u0000~\u0000e"
+"q\u0000~\u0000|q\u0000~\u0000sq\u0000~\u0000\u0089q\u0000~\u0000Jq\u0000~\u0000]q\u0000~\u0000jq\u0000~\u0000xq\u0000~\u0000Bq\u0000~\u0000Wq\u0000~\u0000dq\u0000~\u0000rq\u0000~\u0000\u0085"
+"q\u0000~\u0000\u000fq\u0000~\u0000=q\u0000~\u0000\u0006q\u0000~\u0000\u0005q\u0000~\u0000\u0080q\u0000~\u0000\tq\u0000~\u0000Gq\u0000~\u0000Zq\u0000~\u0000gq\u0000~\u0000uq\u0000~\u0000\u0082x");

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return com.renvolin.xmlbinding.xsd.ModelGraph.class;
    }

    public List getEdges()
    {
        return _Edges;
    }

    public List getCounters()
    {
        return _Counters;
    }

    public String getModelSchemaVersion()
    {
        return _ModelSchemaVersion;
    }

    public void setModelSchemaVersion(String value)
    {
        _ModelSchemaVersion = value;
    }

    public String getDate()
    {
        return _Date;
    }

    public void setDate(String value)
    {
        _Date = value;
    }

    public List getStartVertices()
    {
        return _StartVertices;
    }

    public List getVertices()
    {
        return _Vertices;
    }

    public AppModel getAppModel()
    {
        return _AppModel;
    }

    public void setAppModel(AppModel value)
    {
        _AppModel = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        String fieldValue = null;
        int idx1 = 0;
        int len1 = _Edges.size();
        int idx2 = 0;
        int len2 = _Counters.size();
        int idx5 = 0;
        int len5 = _StartVertices.size();
        int idx6 = 0;
        int len6 = _Vertices.size();
        context.startElement("", "date");
        context.endAttributes();
        try
        {
            fieldValue = _Date;
            context.text(fieldValue);
        }
        catch (Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "modelSchemaVersion");
        context.endAttributes();
        try
        {
            fieldValue = _ModelSchemaVersion;
            context.text(fieldValue);
        }
        catch (Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        for (; idx5 != len5; idx5++)
            if (_StartVertices.get(idx5) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_StartVertices.get(idx5));
            } else
            {
                context.startElement("", "startVertices");
                int idx_2 = idx5;
                context.childAsAttributes((XMLSerializable)_StartVertices.get(idx_2++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_StartVertices.get(idx5));
                context.endElement();
            }

        for (; idx6 != len6; idx6++)
            if (_Vertices.get(idx6) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_Vertices.get(idx6));
            } else
            {
                context.startElement("", "vertices");
                int idx_3 = idx6;
                context.childAsAttributes((XMLSerializable)_Vertices.get(idx_3++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Vertices.get(idx6));
                context.endElement();
            }

        for (; idx1 != len1; idx1++)
            if (_Edges.get(idx1) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_Edges.get(idx1));
            } else
            {
                context.startElement("", "edges");
                int idx_4 = idx1;
                context.childAsAttributes((XMLSerializable)_Edges.get(idx_4++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Edges.get(idx1));
                context.endElement();
            }

        for (; idx2 != len2; idx2++)
            if (_Counters.get(idx2) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_Counters.get(idx2));
            } else
            {
                context.startElement("", "counters");
                int idx_5 = idx2;
                context.childAsAttributes((XMLSerializable)_Counters.get(idx_5++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Counters.get(idx2));
                context.endElement();
            }

        if (_AppModel != null)
            if (_AppModel instanceof Element)
            {
                context.childAsElements((XMLSerializable)_AppModel);
            } else
            {
                context.startElement("", "appModel");
                context.childAsAttributes((XMLSerializable)_AppModel);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_AppModel);
                context.endElement();
            }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _Edges.size();
        int idx2 = 0;
        int len2 = _Counters.size();
        int idx5 = 0;
        int len5 = _StartVertices.size();
        int idx6 = 0;
        int len6 = _Vertices.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _Edges.size();
        int idx2 = 0;
        int len2 = _Counters.size();
        int idx5 = 0;
        int len5 = _StartVertices.size();
        int idx6 = 0;
        int len6 = _Vertices.size();
    }

    public Class getPrimaryInterface()
    {
        return com.renvolin.xmlbinding.xsd.ModelGraph.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "-----------------");
        }

        protected UnmarshallableObject owner()
        {
            return ModelGraphImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 0: // '\0'
                if (("" == ___uri) && ("date" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 1;
                    return;
                }
                break;

            case 3: // '\003'
                if (("" == ___uri) && ("modelSchemaVersion" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 4;
                    return;
                }
                break;

            case 6: // '\006'
                if (("" == ___uri) && ("edges" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 7;
                    return;
                }
                if (("" == ___uri) && ("vertices" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 15;
                    return;
                }
                if (("" == ___uri) && ("appModel" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 13;
                    return;
                }
                if (("" == ___uri) && ("startVertices" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 11;
                    return;
                }
                if (("" == ___uri) && ("counters" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 9;
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            case 7: // '\007'
                if (("" == ___uri) && ("type" == ___local))
                {
                    _Edges.add((PersistEdgeImpl) spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.PersistEdgeImpl.class, 8, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 9: // '\t'
                if (("" == ___uri) && ("name" == ___local))
                {
                    _Counters.add((NameValueImpl) spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.NameValueImpl.class, 10, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 11: // '\013'
                if (("" == ___uri) && ("managedEntityClass" == ___local))
                {
                    _StartVertices.add((PersistVertexImpl) spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.PersistVertexImpl.class, 12, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 13: // '\r'
                if (("" == ___uri) && ("name" == ___local))
                {
                    _AppModel = ((AppModelImpl) (spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.AppModelImpl.class, 14, ___uri, ___local, __atts)));
                    return;
                }
                break;

            case 15: // '\017'
                if (("" == ___uri) && ("managedEntityClass" == ___local))
                {
                    _Vertices.add((PersistVertexImpl) spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.PersistVertexImpl.class, 16, ___uri, ___local, __atts));
                    return;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 2: // '\002'
                if (("" == ___uri) && ("date" == ___local))
                {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;

            case 5: // '\005'
                if (("" == ___uri) && ("modelSchemaVersion" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 6: // '\006'
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 8: // '\b'
                if (("" == ___uri) && ("edges" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 10: // '\n'
                if (("" == ___uri) && ("counters" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 12: // '\f'
                if (("" == ___uri) && ("startVertices" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 14: // '\016'
                if (("" == ___uri) && ("appModel" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 16: // '\020'
                if (("" == ___uri) && ("vertices" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 6: // '\006'
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            default:
                super.enterAttribute(___uri, ___local);
                return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 6: // '\006'
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;

            default:
                super.leaveAttribute(___uri, ___local);
                return;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch (state)
                {
                case 1: // '\001'
                    try
                    {
                        _Date = value;
                    }
                    catch (Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return;

                case 4: // '\004'
                    try
                    {
                        _ModelSchemaVersion = value;
                    }
                    catch (Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 5;
                    break;

                case 6: // '\006'
                    revertToParentFromText(value);
                    return;

                default:
                    return;
                }
                return;
            }
            catch (RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState)
            {
            case 8: // '\b'
                state = 8;
                return;

            case 10: // '\n'
                state = 10;
                return;

            case 12: // '\f'
                state = 12;
                return;

            case 14: // '\016'
                state = 14;
                return;

            case 16: // '\020'
                state = 16;
                return;
            }
            super.leaveChild(nextState);
        }
    }


}
