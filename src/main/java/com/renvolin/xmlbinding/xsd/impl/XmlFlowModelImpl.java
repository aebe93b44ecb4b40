package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.XmlFlowModel;
import com.renvolin.xmlbinding.xsd.XmlFlowModelSchema;
import com.renvolin.xmlbinding.xsd.XmlGraph;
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

public class XmlFlowModelImpl implements XmlFlowModel, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _FlowEdgeBaseIDMap = new ListImpl(new ArrayList());
    protected java.lang.String _Classname;
    protected java.lang.String _Type;
    protected java.lang.String _WebAppName;
    protected XmlGraph _FlowGraph;
    protected ListImpl _FlowNodeBaseIDMap = new ListImpl(new ArrayList());
    protected java.lang.String _Date;
    protected ListImpl _NodeByIDMap = new ListImpl(new ArrayList());
    protected java.lang.String _ApplicationName;
    protected XmlFlowModelSchema _FlowModelSchema;
    protected java.lang.String _DeploymentID;
    protected java.lang.String _ProcessClassName;
    protected ListImpl _Counters = new ListImpl(new ArrayList());
    protected java.lang.String _ServiceURI;
    protected XmlManagedEntity _ManagedEntity;
    protected java.lang.String _Whatis;
    protected java.lang.String _Name;
    protected java.lang.String _ProcessType;
    private static final Grammar schemaFragment;
    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return com.renvolin.xmlbinding.xsd.XmlFlowModel.class;
    }

    public java.util.List getFlowEdgeBaseIDMap()
    {
        return _FlowEdgeBaseIDMap;
    }

    public java.lang.String getClassname()
    {
        return _Classname;
    }

    public void setClassname(java.lang.String value)
    {
        _Classname = value;
    }

    public java.lang.String getType()
    {
        return _Type;
    }

    public void setType(java.lang.String value)
    {
        _Type = value;
    }

    public java.lang.String getWebAppName()
    {
        return _WebAppName;
    }

    public void setWebAppName(java.lang.String value)
    {
        _WebAppName = value;
    }

    public XmlGraph getFlowGraph()
    {
        return _FlowGraph;
    }

    public void setFlowGraph(XmlGraph value)
    {
        _FlowGraph = value;
    }

    public java.util.List getFlowNodeBaseIDMap()
    {
        return _FlowNodeBaseIDMap;
    }

    public java.lang.String getDate()
    {
        return _Date;
    }

    public void setDate(java.lang.String value)
    {
        _Date = value;
    }

    public java.util.List getNodeByIDMap()
    {
        return _NodeByIDMap;
    }

    public java.lang.String getApplicationName()
    {
        return _ApplicationName;
    }

    public void setApplicationName(java.lang.String value)
    {
        _ApplicationName = value;
    }

    public XmlFlowModelSchema getFlowModelSchema()
    {
        return _FlowModelSchema;
    }

    public void setFlowModelSchema(XmlFlowModelSchema value)
    {
        _FlowModelSchema = value;
    }

    public java.lang.String getDeploymentID()
    {
        return _DeploymentID;
    }

    public void setDeploymentID(java.lang.String value)
    {
        _DeploymentID = value;
    }

    public java.lang.String getProcessClassName()
    {
        return _ProcessClassName;
    }

    public void setProcessClassName(java.lang.String value)
    {
        _ProcessClassName = value;
    }

    public java.util.List getCounters()
    {
        return _Counters;
    }

    public java.lang.String getServiceURI()
    {
        return _ServiceURI;
    }

    public void setServiceURI(java.lang.String value)
    {
        _ServiceURI = value;
    }

    public XmlManagedEntity getManagedEntity()
    {
        return _ManagedEntity;
    }

    public void setManagedEntity(XmlManagedEntity value)
    {
        _ManagedEntity = value;
    }

    public java.lang.String getWhatis()
    {
        return _Whatis;
    }

    public void setWhatis(java.lang.String value)
    {
        _Whatis = value;
    }

    public java.lang.String getName()
    {
        return _Name;
    }

    public void setName(java.lang.String value)
    {
        _Name = value;
    }

    public java.lang.String getProcessType()
    {
        return _ProcessType;
    }

    public void setProcessType(java.lang.String value)
    {
        _ProcessType = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new com.renvolin.xmlbinding.xsd.impl.XmlFlowModelImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int ___idx____1 = 0;
        int ___len____1 = _FlowEdgeBaseIDMap.size();
        int ___idx____2 = 0;
        int ___len____2 = _FlowNodeBaseIDMap.size();
        int ___idx____3 = 0;
        int ___len____3 = _NodeByIDMap.size();
        int ___idx____4 = 0;
        int ___len____4 = _Counters.size();
        context.startElement("", "date");
        context.endAttributes();
        try {
            context.text(_Date);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "name");
        context.endAttributes();
        try {
            context.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "whatis");
        context.endAttributes();
        try {
            context.text(_Whatis);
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
        if (_Type!= null) {
            context.startElement("", "type");
            context.endAttributes();
            try {
                context.text(_Type);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_FlowModelSchema instanceof Element) {
            context.childAsElements(((XMLSerializable) _FlowModelSchema));
        } else {
            if (_FlowModelSchema!= null) {
                context.startElement("", "flowModelSchema");
                context.childAsAttributes(((XMLSerializable) _FlowModelSchema));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowModelSchema));
                context.endElement();
            }
        }
        if (_ManagedEntity instanceof Element) {
            context.childAsElements(((XMLSerializable) _ManagedEntity));
        } else {
            if (_ManagedEntity!= null) {
                context.startElement("", "managedEntity");
                context.childAsAttributes(((XMLSerializable) _ManagedEntity));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ManagedEntity));
                context.endElement();
            }
        }
        while (___idx____3 != ___len____3) {
            if (_NodeByIDMap.get(___idx____3) instanceof Element) {
                context.childAsElements(((XMLSerializable) _NodeByIDMap.get(___idx____3++)));
            } else {
                context.startElement("", "nodeByIDMap");
                int ___idx____6 = ___idx____3;
                context.childAsAttributes(((XMLSerializable) _NodeByIDMap.get(___idx____6++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _NodeByIDMap.get(___idx____3++)));
                context.endElement();
            }
        }
        if (_FlowGraph instanceof Element) {
            context.childAsElements(((XMLSerializable) _FlowGraph));
        } else {
            if (_FlowGraph!= null) {
                context.startElement("", "flowGraph");
                context.childAsAttributes(((XMLSerializable) _FlowGraph));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowGraph));
                context.endElement();
            }
        }
        if (_ApplicationName!= null) {
            context.startElement("", "applicationName");
            context.endAttributes();
            try {
                context.text(_ApplicationName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ProcessClassName!= null) {
            context.startElement("", "processClassName");
            context.endAttributes();
            try {
                context.text(_ProcessClassName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_WebAppName!= null) {
            context.startElement("", "webAppName");
            context.endAttributes();
            try {
                context.text(_WebAppName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ServiceURI!= null) {
            context.startElement("", "serviceURI");
            context.endAttributes();
            try {
                context.text(_ServiceURI);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_DeploymentID!= null) {
            context.startElement("", "deploymentID");
            context.endAttributes();
            try {
                context.text(_DeploymentID);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ProcessType!= null) {
            context.startElement("", "processType");
            context.endAttributes();
            try {
                context.text(_ProcessType);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        while (___idx____2 != ___len____2) {
            if (_FlowNodeBaseIDMap.get(___idx____2) instanceof Element) {
                context.childAsElements(((XMLSerializable) _FlowNodeBaseIDMap.get(___idx____2++)));
            } else {
                context.startElement("", "flowNodeBaseIDMap");
                int ___idx____5 = ___idx____2;
                context.childAsAttributes(((XMLSerializable) _FlowNodeBaseIDMap.get(___idx____5++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowNodeBaseIDMap.get(___idx____2++)));
                context.endElement();
            }
        }
        while (___idx____1 != ___len____1) {
            if (_FlowEdgeBaseIDMap.get(___idx____1) instanceof Element) {
                context.childAsElements(((XMLSerializable) _FlowEdgeBaseIDMap.get(___idx____1++)));
            } else {
                context.startElement("", "flowEdgeBaseIDMap");
                int ___idx____8 = ___idx____1;
                context.childAsAttributes(((XMLSerializable) _FlowEdgeBaseIDMap.get(___idx____8++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowEdgeBaseIDMap.get(___idx____1++)));
                context.endElement();
            }
        }
        while (___idx____4 != ___len____4) {
            if (_Counters.get(___idx____4) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Counters.get(___idx____4++)));
            } else {
                context.startElement("", "counters");
                int ___idx____7 = ___idx____4;
                context.childAsAttributes(((XMLSerializable) _Counters.get(___idx____7++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Counters.get(___idx____4++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int ___idx____1 = 0;
        int ___len____1 = _FlowEdgeBaseIDMap.size();
        int ___idx____2 = 0;
        int ___len____2 = _FlowNodeBaseIDMap.size();
        int ___idx____3 = 0;
        int ___len____3 = _NodeByIDMap.size();
        int ___idx____4 = 0;
        int ___len____4 = _Counters.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int ___idx____1 = 0;
        int ___len____1 = _FlowEdgeBaseIDMap.size();
        int ___idx____2 = 0;
        int ___len____2 = _FlowNodeBaseIDMap.size();
        int ___idx____3 = 0;
        int ___len____3 = _NodeByIDMap.size();
        int ___idx____4 = 0;
        int ___len____4 = _Counters.size();
    }

    public Class getPrimaryInterface()
    {
        return com.renvolin.xmlbinding.xsd.XmlFlowModel.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~"
+"\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.Ele"
+"mentPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/Na"
+"meClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aigno"
+"reUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000pps"
+"r\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxn"
+"g/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/uti"
+"l/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuex"
+"p\u0000psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAl"
+"waysValidxr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr"
+"\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnames"
+"paceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000%L\u0000\nwhiteSpacet\u0000."
+"Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://ww"
+"w.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd"
+".WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.data"
+"type.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.gr"
+"ammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000 psr\u0000"
+"\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000%L\u0000\fn"
+"amespaceURIq\u0000~\u0000%xpq\u0000~\u0000)q\u0000~\u0000(sr\u0000\u001dcom.sun.msv.grammar.ChoiceEx"
+"p\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u0017xq\u0000~\u0000\u0003q\u0000~\u0000 psq\u0000~\u0000\u001bppsr\u0000\"c"
+"om.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\"q\u0000~\u0000(t\u0000\u0005QN"
+"amesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000+q\u0000~\u0000.sq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000(sr\u0000#com.sun.msv.gramma"
+"r.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000%L\u0000\fnamespaceURI"
+"q\u0000~\u0000%xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000"
+")http://www.w3.org/2001/XMLSchema-instancesr\u00000com.sun.msv.gr"
+"ammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u001f\u0001ps"
+"q\u0000~\u0000<t\u0000\u0004datet\u0000\u0000sq\u0000~\u0000\u0016pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~"
+"\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\u0004nameq\u0000~\u0000Fsq\u0000~\u0000\u0016pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u00001pp"
+"sq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\u0006whatisq\u0000~\u0000Fsq\u0000~\u0000\u0016pp\u0000sq\u0000~"
+"\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\tclassna"
+"meq\u0000~\u0000Fsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 "
+"pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\u0004typeq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0016pp\u0000sq\u0000~\u00001ppsr\u0000 com.sun.msv.grammar.OneOrMoreEx"
+"p\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003ex"
+"pq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000 psq\u0000~\u00003q\u0000~\u0000 psr\u00002com.sun.msv.grammar.Expres"
+"sion$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000Cpsr\u0000 com.sun.m"
+"sv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000=q\u0000~\u0000Bsq\u0000~\u0000<t\u0000.com.re"
+"nvolin.xmlbinding.xsd.XmlFlowModelSchemat\u0000+http://java.sun.c"
+"om/jaxb/xjc/dummy-elementssq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000"
+"Bsq\u0000~\u0000<t\u0000\u000fflowModelSchemaq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~"
+"\u0000\u0000ppsq\u0000~\u0000\u0016pp\u0000sq\u0000~\u00001ppsq\u0000~\u0000eq\u0000~\u0000 psq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u0000jq\u0000~\u0000lq\u0000~\u0000B"
+"sq\u0000~\u0000<t\u0000,com.renvolin.xmlbinding.xsd.XmlManagedEntityq\u0000~\u0000osq"
+"\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\rmanagedEntityq\u0000~\u0000F"
+"q\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000eq\u0000~\u0000 psq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0016pp\u0000sq\u0000~\u0000"
+"1ppsq\u0000~\u0000eq\u0000~\u0000 psq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u0000jq\u0000~\u0000lq\u0000~\u0000Bsq\u0000~\u0000<t\u0000\'com.renvo"
+"lin.xmlbinding.xsd.XmlFlowNodeq\u0000~\u0000osq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005"
+"q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\u000bnodeByIDMapq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 p"
+"\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0016pp\u0000sq\u0000~\u00001ppsq\u0000~\u0000eq\u0000~\u0000 psq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u0000jq\u0000~\u0000l"
+"q\u0000~\u0000Bsq\u0000~\u0000<t\u0000$com.renvolin.xmlbinding.xsd.XmlGraphq\u0000~\u0000osq\u0000~\u0000"
+"1ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\tflowGraphq\u0000~\u0000Fq\u0000~\u0000Bsq"
+"\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~"
+"\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\u000fapplicationNameq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 "
+"p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\u0010p"
+"rocessClassNameq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001es"
+"q\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\nwebAppNameq\u0000~\u0000Fq\u0000"
+"~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~"
+"\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\nserviceURIq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 "
+"p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\fd"
+"eploymentIDq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001esq\u0000~\u0000"
+"1ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\u000bprocessTypeq\u0000~\u0000Fq\u0000~\u0000B"
+"sq\u0000~\u00001ppsq\u0000~\u0000eq\u0000~\u0000 psq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0016pp\u0000sq\u0000~\u00001ppsq"
+"\u0000~\u0000eq\u0000~\u0000 psq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u0000jq\u0000~\u0000lq\u0000~\u0000Bsq\u0000~\u0000<t\u0000%com.renvolin.x"
+"mlbinding.xsd.NameValueq\u0000~\u0000osq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~\u0000>q\u0000"
+"~\u0000Bsq\u0000~\u0000<t\u0000\u0011flowNodeBaseIDMapq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000eq\u0000~\u0000 ps"
+"q\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0016pp\u0000sq\u0000~\u00001ppsq\u0000~\u0000eq\u0000~\u0000 psq\u0000~\u00003q\u0000~\u0000 "
+"pq\u0000~\u0000jq\u0000~\u0000lq\u0000~\u0000Bsq\u0000~\u0000<q\u0000~\u0000\u00cfq\u0000~\u0000osq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u00005q\u0000~"
+"\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\u0011flowEdgeBaseIDMapq\u0000~\u0000Fq\u0000~\u0000Bsq\u0000~\u00001ppsq\u0000~\u0000eq\u0000~"
+"\u0000 psq\u0000~\u0000\u0016q\u0000~\u0000 p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0016pp\u0000sq\u0000~\u00001ppsq\u0000~\u0000eq\u0000~\u0000 psq\u0000~\u00003q"
+"\u0000~\u0000 pq\u0000~\u0000jq\u0000~\u0000lq\u0000~\u0000Bsq\u0000~\u0000<q\u0000~\u0000\u00cfq\u0000~\u0000osq\u0000~\u00001ppsq\u0000~\u00003q\u0000~\u0000 pq\u0000~\u0000"
+"5q\u0000~\u0000>q\u0000~\u0000Bsq\u0000~\u0000<t\u0000\bcountersq\u0000~\u0000Fq\u0000~\u0000Bsr\u0000\"com.sun.msv.gramma"
+"r.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/gramma"
+"r/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.Expres"
+"sionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006par"
+"entt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000U\u0001pq\u0000~\u0000\rq\u0000~\u0000\u0093"
+"q\u0000~\u0000\u0086q\u0000~\u0000xq\u0000~\u0000dq\u0000~\u0000\u00cbq\u0000~\u0000\u00d9q\u0000~\u0000\u00e6q\u0000~\u0000\u0012q\u0000~\u0000\u00bbq\u0000~\u0000\u00b4q\u0000~\u0000\u00adq\u0000~\u0000\u00a6q\u0000~\u0000\u009f"
+"q\u0000~\u0000\u0098q\u0000~\u0000\u008bq\u0000~\u0000}q\u0000~\u0000pq\u0000~\u0000\\q\u0000~\u0000Uq\u0000~\u0000\fq\u0000~\u0000Oq\u0000~\u0000Iq\u0000~\u00002q\u0000~\u0000\u00c2q\u0000~\u0000\u00d0"
+"q\u0000~\u0000\u00ddq\u0000~\u0000\u00eaq\u0000~\u0000\u0010q\u0000~\u0000\u0094q\u0000~\u0000\u0087q\u0000~\u0000yq\u0000~\u0000gq\u0000~\u0000\u00ccq\u0000~\u0000\u00daq\u0000~\u0000\u00e7q\u0000~\u0000\u00b1q\u0000~\u0000\u00aa"
+"q\u0000~\u0000\u00a3q\u0000~\u0000\u009cq\u0000~\u0000Yq\u0000~\u0000\u00b8q\u0000~\u0000\u00bfq\u0000~\u0000\bq\u0000~\u0000\tq\u0000~\u0000\u0011q\u0000~\u0000\u000bq\u0000~\u0000\u0014q\u0000~\u0000\u0006q\u0000~\u0000\u00b3"
+"q\u0000~\u0000\u0091q\u0000~\u0000\u0084q\u0000~\u0000vq\u0000~\u0000bq\u0000~\u0000\u00acq\u0000~\u0000\u00a5q\u0000~\u0000\u009eq\u0000~\u0000[q\u0000~\u0000Tq\u0000~\u0000Nq\u0000~\u0000Hq\u0000~\u0000\u001a"
+"q\u0000~\u0000\u000eq\u0000~\u0000\u008fq\u0000~\u0000tq\u0000~\u0000`q\u0000~\u0000\nq\u0000~\u0000\u00baq\u0000~\u0000\u00c1q\u0000~\u0000\u00c9q\u0000~\u0000\u00d7q\u0000~\u0000\u00e4q\u0000~\u0000\u0015q\u0000~\u0000\u0082"
+"q\u0000~\u0000\u00c7q\u0000~\u0000\u00d5q\u0000~\u0000\u00e2q\u0000~\u0000\u0005q\u0000~\u0000\u000fq\u0000~\u0000\u0007q\u0000~\u0000\u0013q\u0000~\u0000\u0081q\u0000~\u0000\u00c6q\u0000~\u0000\u00d4q\u0000~\u0000\u00e1x");
    }

    // State machine that fills this object from SAX events.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------------------------------");
        }

        protected UnmarshallableObject owner() {
            return com.renvolin.xmlbinding.xsd.impl.XmlFlowModelImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("date" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("whatis" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case  9 :
                    if (("" == ___uri)&&("classname" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    break;
                case  12 :
                    if (("" == ___uri)&&("applicationName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 31;
                        return ;
                    }
                    if (("" == ___uri)&&("nodeByIDMap" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 39;
                        return ;
                    }
                    if (("" == ___uri)&&("flowEdgeBaseIDMap" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 33;
                        return ;
                    }
                    if (("" == ___uri)&&("webAppName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 19;
                        return ;
                    }
                    if (("" == ___uri)&&("processType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 25;
                        return ;
                    }
                    if (("" == ___uri)&&("deploymentID" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 35;
                        return ;
                    }
                    if (("" == ___uri)&&("flowModelSchema" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 23;
                        return ;
                    }
                    if (("" == ___uri)&&("serviceURI" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 27;
                        return ;
                    }
                    if (("" == ___uri)&&("counters" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 13;
                        return ;
                    }
                    if (("" == ___uri)&&("flowGraph" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 17;
                        return ;
                    }
                    if (("" == ___uri)&&("type" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    if (("" == ___uri)&&("processClassName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 29;
                        return ;
                    }
                    if (("" == ___uri)&&("managedEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 21;
                        return ;
                    }
                    if (("" == ___uri)&&("flowNodeBaseIDMap" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 37;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  39 :
                    if (("" == ___uri)&&("canonicalName" == ___local)) {
                        _NodeByIDMap.add(((XmlFlowNodeImpl) spawnChildFromEnterElement((XmlFlowNodeImpl.class),40, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  37 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _FlowNodeBaseIDMap.add(((NameValueImpl) spawnChildFromEnterElement((NameValueImpl.class),38, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  19 :
                    break;
                case  33 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _FlowEdgeBaseIDMap.add(((NameValueImpl) spawnChildFromEnterElement((NameValueImpl.class),34, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  13 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _Counters.add(((NameValueImpl) spawnChildFromEnterElement((NameValueImpl.class),14, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  15 :
                    break;
                case  17 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _FlowGraph = ((XmlGraphImpl) spawnChildFromEnterElement((XmlGraphImpl.class),18, ___uri, ___local, __atts)) ;
                        return ;
                    }
                    break;
                case  21 :
                    if (("" == ___uri)&&("type" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class),22, ___uri, ___local, __atts))
                            ;
                        return ;
                    }
                    if (("" == ___uri)&&("idMap" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class),22, ___uri, ___local, __atts))
                            ;
                        return ;
                    }
                    break;
                case  23 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _FlowModelSchema = ((XmlFlowModelSchemaImpl) spawnChildFromEnterElement((XmlFlowModelSchemaImpl.class),24, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  25 :
                    break;
                case  27 :
                    break;
                case  29 :
                    break;
                case  31 :
                    break;
                case  35 :
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  12 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  40 :
                    if (("" == ___uri)&&("nodeByIDMap" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  38 :
                    if (("" == ___uri)&&("flowNodeBaseIDMap" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  18 :
                    if (("" == ___uri)&&("flowGraph" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  34 :
                    if (("" == ___uri)&&("flowEdgeBaseIDMap" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  14 :
                    if (("" == ___uri)&&("counters" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  20 :
                    if (("" == ___uri)&&("webAppName" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  24 :
                    if (("" == ___uri)&&("flowModelSchema" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  22 :
                    if (("" == ___uri)&&("managedEntity" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  2 :
                    if (("" == ___uri)&&("date" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  32 :
                    if (("" == ___uri)&&("applicationName" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  11 :
                    if (("" == ___uri)&&("classname" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  21 :
                    if (("" == ___uri)&&("managedEntity" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromLeaveElement((XmlManagedEntityImpl.class),22, ___uri, ___local));
                        return ;
                    }
                    break;
                case  30 :
                    if (("" == ___uri)&&("processClassName" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  16 :
                    if (("" == ___uri)&&("type" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  28 :
                    if (("" == ___uri)&&("serviceURI" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  26 :
                    if (("" == ___uri)&&("processType" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("whatis" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  36 :
                    if (("" == ___uri)&&("deploymentID" == ___local)) {
                        context.popAttributes();
                        state = 12;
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
                case  12 :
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
                case  12 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case 40:
                    state = 40;
                    return ;
                case 14:
                    state = 14;
                    return ;
                case 38:
                    state = 38;
                    return ;
                case 18:
                    state = 18;
                    return ;
                case 22:
                    state = 22;
                    return ;
                case 34:
                    state = 34;
                    return ;
                case 24:
                    state = 24;
                    return ;
            }
            super.leaveChild(nextState);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  19 :
                        try {
                            _WebAppName = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 20;
                        return ;
                    case  13 :
                        break;
                    case  4 :
                        try {
                            _Name = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case  7 :
                        try {
                            _Whatis = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case  33 :
                        break;
                    case  25 :
                        try {
                            _ProcessType = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 26;
                        return ;
                    case  15 :
                        try {
                            _Type = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 16;
                        return ;
                    case  37 :
                        break;
                    case  1 :
                        try {
                            _Date = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  31 :
                        try {
                            _ApplicationName = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 32;
                        return ;
                    case  27 :
                        try {
                            _ServiceURI = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 28;
                        return ;
                    case  39 :
                        break;
                    case  35 :
                        try {
                            _DeploymentID = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 36;
                        return ;
                    case  17 :
                        break;
                    case  10 :
                        try {
                            _Classname = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                    case  21 :
                        break;
                    case  12 :
                        revertToParentFromText(value);
                        return ;
                    case  29 :
                        try {
                            _ProcessClassName = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 30;
                        return ;
                    case  23 :
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e) ;
            }
        }

    }

}
