package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.XmlFlowNode;
import com.renvolin.xmlbinding.xsd.XmlGraphVertex;
import com.renvolin.xmlbinding.xsd.XmlManagedEntity;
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

public class XmlGraphVertexImpl implements XmlGraphVertex, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _Classname;
    protected String _Type;
    protected ListImpl _Incoming;
    protected XmlFlowNode _FlowNode;
    protected XmlManagedEntity _ManagedEntity;
    protected ListImpl _Outgoing;
    protected String _MvoType;
    protected String _MvoClassname;
    protected String _Name;
    protected String _MvoName;
    private static final Grammar schemaFragment;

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
+"4t\u0000\u0004namet\u0000\u0000sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000"
+"~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0004typeq\u0000~\u0000>sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~"
+"\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\tclassnameq\u0000~\u0000>sq\u0000~\u0000)ppsq\u0000~\u0000\u000e"
+"q\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsr\u0000 com.sun.msv.grammar.OneO"
+"rMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018psr\u00002com.sun.msv.grammar"
+".Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000;psr\u0000 co"
+"m.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00005q\u0000~\u0000:sq\u0000~\u00004t\u0000"
+"\'com.renvolin.xmlbinding.xsd.XmlFlowNodet\u0000+http://java.sun.c"
+"om/jaxb/xjc/dummy-elementssq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000"
+":sq\u0000~\u00004t\u0000\bflowNodeq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~"
+"\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\fmvoClassnameq\u0000"
+"~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000P"
+"q\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Uq\u0000~\u0000Wq\u0000~\u0000:sq\u0000~\u00004t\u0000,com.renvolin.xmlbi"
+"nding.xsd.XmlManagedEntityq\u0000~\u0000Zsq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u0000"
+"6q\u0000~\u0000:sq\u0000~\u00004t\u0000\rmanagedEntityq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000s"
+"q\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0007mvoN"
+"ameq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000"
+"+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0007mvoTypeq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~"
+"\u0000Pq\u0000~\u0000\u0018psq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Pq\u0000~\u0000\u0018psq"
+"\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Uq\u0000~\u0000Wq\u0000~\u0000:sq\u0000~\u00004t\u0000#com.renvolin.xmlbinding.xs"
+"d.XmlEdgeq\u0000~\u0000Zsq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\bou"
+"tgoingq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000Pq\u0000~\u0000\u0018psq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000"
+"~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Pq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Uq\u0000~\u0000Wq\u0000~\u0000:sq\u0000~\u00004q"
+"\u0000~\u0000\u008aq\u0000~\u0000Zsq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\bincomin"
+"gq\u0000~\u0000>q\u0000~\u0000:sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001"
+"L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash"
+";xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c"
+"\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/"
+"ExpressionPool;xp\u0000\u0000\u0000.\u0001pq\u0000~\u0000Oq\u0000~\u0000jq\u0000~\u0000\u0086q\u0000~\u0000\u0094q\u0000~\u0000\u000bq\u0000~\u0000\u0006q\u0000~\u0000\bq\u0000"
+"~\u0000\rq\u0000~\u0000_q\u0000~\u0000sq\u0000~\u0000zq\u0000~\u0000\tq\u0000~\u0000\u0007q\u0000~\u0000*q\u0000~\u0000Aq\u0000~\u0000Gq\u0000~\u0000[q\u0000~\u0000bq\u0000~\u0000oq\u0000"
+"~\u0000vq\u0000~\u0000}q\u0000~\u0000\u008bq\u0000~\u0000\u0082q\u0000~\u0000\u0098q\u0000~\u0000\u0090q\u0000~\u0000Rq\u0000~\u0000kq\u0000~\u0000\u0087q\u0000~\u0000\u0095q\u0000~\u0000\u0081q\u0000~\u0000\u008fq\u0000"
+"~\u0000\u0012q\u0000~\u0000@q\u0000~\u0000Fq\u0000~\u0000aq\u0000~\u0000uq\u0000~\u0000|q\u0000~\u0000\nq\u0000~\u0000Kq\u0000~\u0000fq\u0000~\u0000Mq\u0000~\u0000hq\u0000~\u0000\fq\u0000"
+"~\u0000\u0084q\u0000~\u0000\u0092q\u0000~\u0000\u0005x");
    }

    public XmlGraphVertexImpl() {
        _Incoming = new ListImpl(new ArrayList());
        _Outgoing = new ListImpl(new ArrayList());
    }

    @SuppressWarnings("unused")
    private static Class PRIMARY_INTERFACE_CLASS() {
        return XmlGraphVertex.class;
    }

    public String getClassname() {
        return _Classname;
    }

    public void setClassname(String value) {
        _Classname = value;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public List getIncoming() {
        return _Incoming;
    }

    public XmlFlowNode getFlowNode() {
        return _FlowNode;
    }

    public void setFlowNode(XmlFlowNode value) {
        _FlowNode = value;
    }

    public XmlManagedEntity getManagedEntity() {
        return _ManagedEntity;
    }

    public void setManagedEntity(XmlManagedEntity value) {
        _ManagedEntity = value;
    }

    public List getOutgoing() {
        return _Outgoing;
    }

    public String getMvoType() {
        return _MvoType;
    }

    public void setMvoType(String value) {
        _MvoType = value;
    }

    public String getMvoClassname() {
        return _MvoClassname;
    }

    public void setMvoClassname(String value) {
        _MvoClassname = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public String getMvoName() {
        return _MvoName;
    }

    public void setMvoName(String value) {
        _MvoName = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new XmlGraphVertexImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    @SuppressWarnings("unused")
    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int i = 0;
        int len = _Incoming.size();
        int i0 = 0;
        int len0 = _Outgoing.size();
        context.startElement("", "name");
        context.endAttributes();
        try {
            context.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "type");
        context.endAttributes();
        try {
            context.text(_Type);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "classname");
        context.endAttributes();
        try {
            context.text(_Classname);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_FlowNode != null) {
            if (_FlowNode instanceof Element) {
                context.childAsElements(((XMLSerializable) _FlowNode));
            } else {
                context.startElement("", "flowNode");
                context.childAsAttributes(((XMLSerializable) _FlowNode));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowNode));
                context.endElement();
            }
        }
        if (_MvoClassname != null) {
            context.startElement("", "mvoClassname");
            context.endAttributes();
            try {
                context.text(_MvoClassname);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ManagedEntity != null) {
            if (_ManagedEntity instanceof Element) {
                context.childAsElements(((XMLSerializable) _ManagedEntity));
            } else {
                context.startElement("", "managedEntity");
                context.childAsAttributes(((XMLSerializable) _ManagedEntity));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ManagedEntity));
                context.endElement();
            }
        }
        if (_MvoName != null) {
            context.startElement("", "mvoName");
            context.endAttributes();
            try {
                context.text(_MvoName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_MvoType != null) {
            context.startElement("", "mvoType");
            context.endAttributes();
            try {
                context.text(_MvoType);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        while (i0 != len0) {
            if (_Outgoing.get(i0) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Outgoing.get(i0++)));
            } else {
                context.startElement("", "outgoing");
                int idx = i0;
                context.childAsAttributes(((XMLSerializable) _Outgoing.get(idx++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Outgoing.get(i0++)));
                context.endElement();
            }
        }
        while (i != len) {
            if (_Incoming.get(i) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Incoming.get(i++)));
            } else {
                context.startElement("", "incoming");
                int idx = i;
                context.childAsAttributes(((XMLSerializable) _Incoming.get(idx++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Incoming.get(i++)));
                context.endElement();
            }
        }
    }

    @SuppressWarnings("unused")
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int i = 0;
        int len = _Incoming.size();
        int i0 = 0;
        int len0 = _Outgoing.size();
    }

    @SuppressWarnings("unused")
    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int i = 0;
        int len = _Incoming.size();
        int i0 = 0;
        int len0 = _Outgoing.size();
    }

    public Class getPrimaryInterface() {
        return XmlGraphVertex.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------------------");
        }

        protected UnmarshallableObject owner() {
            return XmlGraphVertexImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case 0:
                    if (("" == ___uri) && ("name" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    break;
                case 20:
                    if (("" == ___uri) && ("type" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class), 21, ___uri, ___local, __atts));
                        return;
                    }
                    if (("" == ___uri) && ("idMap" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class), 21, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 6:
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return;
                    }
                    break;
                case 18:
                    if (("" == ___uri) && ("sourceName" == ___local)) {
                        _Outgoing.add(((XmlEdgeImpl) spawnChildFromEnterElement((XmlEdgeImpl.class), 19, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                case 12:
                    if (("" == ___uri) && ("canonicalName" == ___local)) {
                        _FlowNode = ((XmlFlowNodeImpl) spawnChildFromEnterElement((XmlFlowNodeImpl.class), 13, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case 3:
                    if (("" == ___uri) && ("type" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return;
                    }
                    break;
                case 10:
                    if (("" == ___uri) && ("sourceName" == ___local)) {
                        _Incoming.add(((XmlEdgeImpl) spawnChildFromEnterElement((XmlEdgeImpl.class), 11, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                case 9:
                    if (("" == ___uri) && ("mvoClassname" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 14;
                        return;
                    }
                    if (("" == ___uri) && ("outgoing" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 18;
                        return;
                    }
                    if (("" == ___uri) && ("mvoType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 16;
                        return;
                    }
                    if (("" == ___uri) && ("flowNode" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return;
                    }
                    if (("" == ___uri) && ("incoming" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return;
                    }
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 20;
                        return;
                    }
                    if (("" == ___uri) && ("mvoName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 22;
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 20:
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromLeaveElement((XmlManagedEntityImpl.class), 21, ___uri, ___local));
                        return;
                    }
                    break;
                case 8:
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 5:
                    if (("" == ___uri) && ("type" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;
                case 11:
                    if (("" == ___uri) && ("incoming" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 19:
                    if (("" == ___uri) && ("outgoing" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 15:
                    if (("" == ___uri) && ("mvoClassname" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 2:
                    if (("" == ___uri) && ("name" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case 17:
                    if (("" == ___uri) && ("mvoType" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 23:
                    if (("" == ___uri) && ("mvoName" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 9: {
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                }
                case 13:
                    if (("" == ___uri) && ("flowNode" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
                    break;
                case 21:
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return;
                    }
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 9:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                default:
                    super.enterAttribute(___uri, ___local);
                    return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 9:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return;
            }
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case 9:
                        revertToParentFromText(value);
                        return;
                    case 14:
                        try {
                            _MvoClassname = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 15;
                        return;
                    case 22:
                        try {
                            _MvoName = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 23;
                        return;
                    case 4:
                        try {
                            _Type = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        break;
                    case 16:
                        try {
                            _MvoType = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 17;
                        return;

                    case 1:
                        try {
                            _Name = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;

                    case 7:
                        try {
                            _Classname = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return;

                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 19:
                    state = 19;
                    return;
                case 21:
                    state = 21;
                    return;
                case 11:
                    state = 11;
                    return;
                case 13:
                    state = 13;
                    return;

                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

    }

}
