package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.XmlFlowModelRef;
import com.renvolin.xmlbinding.xsd.XmlFlowNode;
import com.renvolin.xmlbinding.xsd.XmlFlowNodeSchema;
import com.renvolin.xmlbinding.xsd.XmlManagedEntity;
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

/**
 * @see Unmarshaller
 */
public class XmlFlowNodeImpl implements XmlFlowNode, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _DisplayName;
    protected String _Type;
    protected String _Classname;
    protected XmlManagedEntity _ManagedEntity;
    protected boolean has_ParentID;
    protected int _ParentID;
    protected XmlFlowNodeSchema _FlowNodeSchema;
    protected String _Method;
    protected String _ModelObjectID;
    protected String _Whatis;
    protected XmlFlowModelRef _FlowModel;
    protected String _CanonicalName;

    public String getDisplayName() {
        return _DisplayName;
    }

    public void setDisplayName(String value) {
        _DisplayName = value;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getClassname() {
        return _Classname;
    }

    public void setClassname(String value) {
        _Classname = value;
    }

    public XmlManagedEntity getManagedEntity() {
        return _ManagedEntity;
    }

    public void setManagedEntity(XmlManagedEntity value) {
        _ManagedEntity = value;
    }

    public int getParentID() {
        return _ParentID;
    }

    public void setParentID(int value) {
        _ParentID = value;
        has_ParentID = true;
    }

    public XmlFlowNodeSchema getFlowNodeSchema() {
        return _FlowNodeSchema;
    }

    public void setFlowNodeSchema(XmlFlowNodeSchema value) {
        _FlowNodeSchema = value;
    }

    public String getMethod() {
        return _Method;
    }

    public void setMethod(String value) {
        _Method = value;
    }

    public String getModelObjectID() {
        return _ModelObjectID;
    }

    public void setModelObjectID(String value) {
        _ModelObjectID = value;
    }

    public String getWhatis() {
        return _Whatis;
    }

    public void setWhatis(String value) {
        _Whatis = value;
    }

    public XmlFlowModelRef getFlowModel() {
        return _FlowModel;
    }

    public void setFlowModel(XmlFlowModelRef value) {
        _FlowModel = value;
    }

    public String getCanonicalName() {
        return _CanonicalName;
    }

    public void setCanonicalName(String value) {
        _CanonicalName = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return XmlFlowNode.class;
    }

    public Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        context.startElement("", "canonicalName");
        context.endAttributes();
        try {
            context.text(_CanonicalName);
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
        if (_Type != null) {
            context.startElement("", "type");
            context.endAttributes();
            try {
                context.text(_Type);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ModelObjectID != null) {
            context.startElement("", "modelObjectID");
            context.endAttributes();
            try {
                context.text(_ModelObjectID);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_DisplayName != null) {
            context.startElement("", "displayName");
            context.endAttributes();
            try {
                context.text(_DisplayName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Method != null) {
            context.startElement("", "method");
            context.endAttributes();
            try {
                context.text(_Method);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (has_ParentID) {
            context.startElement("", "parentID");
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printInt(_ParentID));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_FlowModel != null) {
            if (_FlowModel instanceof Element) {
                context.childAsElements(((XMLSerializable) _FlowModel));
            } else {
                context.startElement("", "flowModel");
                context.childAsAttributes(((XMLSerializable) _FlowModel));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowModel));
                context.endElement();
            }
        }
        if (_FlowNodeSchema != null) {
            if (_FlowNodeSchema instanceof Element) {
                context.childAsElements(((XMLSerializable) _FlowNodeSchema));
            } else {
                context.startElement("", "flowNodeSchema");
                context.childAsAttributes(((XMLSerializable) _FlowNodeSchema));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowNodeSchema));
                context.endElement();
            }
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
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return XmlFlowNode.class;
    }
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex"
+".ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/gramma"
+"r/NameClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001a"
+"ignoreUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000"
+"\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/re"
+"laxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv"
+"/util/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005va"
+"luexp\u0000psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\r"
+"isAlwaysValidxr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fn"
+"amespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u001eL\u0000\nwhiteSpac"
+"et\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http:"
+"//www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype"
+".xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv."
+"datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.ms"
+"v.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0019"
+"psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001e"
+"L\u0000\fnamespaceURIq\u0000~\u0000\u001expq\u0000~\u0000\"q\u0000~\u0000!sr\u0000\u001dcom.sun.msv.grammar.Choi"
+"ceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.AttributeExp"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u0010xq\u0000~\u0000\u0003q\u0000~\u0000\u0019psq\u0000~\u0000\u0014pps"
+"r\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001bq\u0000~\u0000!t"
+"\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Coll"
+"apse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000$q\u0000~\u0000\'sq\u0000~\u0000(q\u0000~\u00001q\u0000~\u0000!sr\u0000#com.sun.msv.gr"
+"ammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001eL\u0000\fnamespac"
+"eURIq\u0000~\u0000\u001exr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004ty"
+"pet\u0000)http://www.w3.org/2001/XMLSchema-instancesr\u00000com.sun.ms"
+"v.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000"
+"\u0018\u0001psq\u0000~\u00005t\u0000\rcanonicalNamet\u0000\u0000sq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0017sq\u0000~\u0000*ppsq"
+"\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000.q\u0000~\u00007q\u0000~\u0000;sq\u0000~\u00005t\u0000\u0006whatisq\u0000~\u0000?sq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000\u0000"
+"ppq\u0000~\u0000\u0017sq\u0000~\u0000*ppsq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000.q\u0000~\u00007q\u0000~\u0000;sq\u0000~\u00005t\u0000\tclassname"
+"q\u0000~\u0000?sq\u0000~\u0000*ppsq\u0000~\u0000\u000fq\u0000~\u0000\u0019p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0017sq\u0000~\u0000*ppsq\u0000~\u0000,q\u0000~\u0000\u0019pq"
+"\u0000~\u0000.q\u0000~\u00007q\u0000~\u0000;sq\u0000~\u00005t\u0000\u0004typeq\u0000~\u0000?q\u0000~\u0000;sq\u0000~\u0000*ppsq\u0000~\u0000\u000fq\u0000~\u0000\u0019p\u0000sq"
+"\u0000~\u0000\u0000ppq\u0000~\u0000\u0017sq\u0000~\u0000*ppsq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000.q\u0000~\u00007q\u0000~\u0000;sq\u0000~\u00005t\u0000\rmodel"
+"ObjectIDq\u0000~\u0000?q\u0000~\u0000;sq\u0000~\u0000*ppsq\u0000~\u0000\u000fq\u0000~\u0000\u0019p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0017sq\u0000~\u0000*pp"
+"sq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000.q\u0000~\u00007q\u0000~\u0000;sq\u0000~\u00005t\u0000\u000bdisplayNameq\u0000~\u0000?q\u0000~\u0000;sq\u0000"
+"~\u0000*ppsq\u0000~\u0000\u000fq\u0000~\u0000\u0019p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0017sq\u0000~\u0000*ppsq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000.q\u0000~\u0000"
+"7q\u0000~\u0000;sq\u0000~\u00005t\u0000\u0006methodq\u0000~\u0000?q\u0000~\u0000;sq\u0000~\u0000*ppsq\u0000~\u0000\u000fq\u0000~\u0000\u0019p\u0000sq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0014ppsr\u0000 com.sun.msv.datatype.xsd.IntType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000+c"
+"om.sun.msv.datatype.xsd.IntegerDerivedType\u0099\u00f1]\u0090&6k\u00be\u0002\u0000\u0001L\u0000\nbase"
+"Facetst\u0000)Lcom/sun/msv/datatype/xsd/XSDatatypeImpl;xq\u0000~\u0000\u001bq\u0000~\u0000"
+"!t\u0000\u0003intq\u0000~\u00003sr\u0000*com.sun.msv.datatype.xsd.MaxInclusiveFacet\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.datatype.xsd.RangeFacet\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L"
+"\u0000\nlimitValuet\u0000\u0012Ljava/lang/Object;xr\u00009com.sun.msv.datatype.xs"
+"d.DataTypeWithValueConstraintFacet\"\u00a7Ro\u00ca\u00c7\u008aT\u0002\u0000\u0000xr\u0000*com.sun.msv"
+".datatype.xsd.DataTypeWithFacet\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0005Z\u0000\fisFacetFixedZ\u0000\u0012"
+"needValueCheckFlagL\u0000\bbaseTypeq\u0000~\u0000nL\u0000\fconcreteTypet\u0000\'Lcom/sun"
+"/msv/datatype/xsd/ConcreteType;L\u0000\tfacetNameq\u0000~\u0000\u001exq\u0000~\u0000\u001dppq\u0000~\u0000"
+"3\u0000\u0001sr\u0000*com.sun.msv.datatype.xsd.MinInclusiveFacet\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000"
+"xq\u0000~\u0000rppq\u0000~\u00003\u0000\u0000sr\u0000!com.sun.msv.datatype.xsd.LongType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0000xq\u0000~\u0000mq\u0000~\u0000!t\u0000\u0004longq\u0000~\u00003sq\u0000~\u0000qppq\u0000~\u00003\u0000\u0001sq\u0000~\u0000xppq\u0000~\u00003\u0000\u0000sr\u0000$"
+"com.sun.msv.datatype.xsd.IntegerType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000mq\u0000~\u0000!t\u0000"
+"\u0007integerq\u0000~\u00003sr\u0000,com.sun.msv.datatype.xsd.FractionDigitsFace"
+"t\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001I\u0000\u0005scalexr\u0000;com.sun.msv.datatype.xsd.DataTypeWit"
+"hLexicalConstraintFacetT\u0090\u001c>\u001azb\u00ea\u0002\u0000\u0000xq\u0000~\u0000uppq\u0000~\u00003\u0001\u0000sr\u0000#com.sun"
+".msv.datatype.xsd.NumberType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001bq\u0000~\u0000!t\u0000\u0007decimal"
+"q\u0000~\u00003q\u0000~\u0000\u0086t\u0000\u000efractionDigits\u0000\u0000\u0000\u0000q\u0000~\u0000\u0080t\u0000\fminInclusivesr\u0000\u000ejava."
+"lang.Long;\u008b\u00e4\u0090\u00cc\u008f#\u00df\u0002\u0000\u0001J\u0000\u0005valuexr\u0000\u0010java.lang.Number\u0086\u00ac\u0095\u001d\u000b\u0094\u00e0\u008b\u0002\u0000\u0000x"
+"p\u0080\u0000\u0000\u0000\u0000\u0000\u0000\u0000q\u0000~\u0000\u0080t\u0000\fmaxInclusivesq\u0000~\u0000\u008a\u007f\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ffq\u0000~\u0000{q\u0000~\u0000\u0089sr\u0000\u0011jav"
+"a.lang.Integer\u0012\u00e2\u00a0\u00a4\u00f7\u0081\u00878\u0002\u0000\u0001I\u0000\u0005valuexq\u0000~\u0000\u008b\u0080\u0000\u0000\u0000q\u0000~\u0000{q\u0000~\u0000\u008dsq\u0000~\u0000\u008f\u007f"
+"\u00ff\u00ff\u00ffq\u0000~\u0000\'sq\u0000~\u0000(q\u0000~\u0000pq\u0000~\u0000!sq\u0000~\u0000*ppsq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000.q\u0000~\u00007q\u0000~\u0000;s"
+"q\u0000~\u00005t\u0000\bparentIDq\u0000~\u0000?q\u0000~\u0000;sq\u0000~\u0000*ppsq\u0000~\u0000\u000fq\u0000~\u0000\u0019p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000"
+"\u000fpp\u0000sq\u0000~\u0000*ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000x"
+"r\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q"
+"\u0000~\u0000\u0019psq\u0000~\u0000,q\u0000~\u0000\u0019psr\u00002com.sun.msv.grammar.Expression$AnyStrin"
+"gExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000<psr\u0000 com.sun.msv.grammar.An"
+"yNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00006q\u0000~\u0000;sq\u0000~\u00005t\u0000+com.renvolin.xmlbin"
+"ding.xsd.XmlFlowModelReft\u0000+http://java.sun.com/jaxb/xjc/dumm"
+"y-elementssq\u0000~\u0000*ppsq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000.q\u0000~\u00007q\u0000~\u0000;sq\u0000~\u00005t\u0000\tflowMo"
+"delq\u0000~\u0000?q\u0000~\u0000;sq\u0000~\u0000*ppsq\u0000~\u0000\u000fq\u0000~\u0000\u0019p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000*pps"
+"q\u0000~\u0000\u009cq\u0000~\u0000\u0019psq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000\u00a1q\u0000~\u0000\u00a3q\u0000~\u0000;sq\u0000~\u00005t\u0000-com.renvolin."
+"xmlbinding.xsd.XmlFlowNodeSchemaq\u0000~\u0000\u00a6sq\u0000~\u0000*ppsq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~"
+"\u0000.q\u0000~\u00007q\u0000~\u0000;sq\u0000~\u00005t\u0000\u000eflowNodeSchemaq\u0000~\u0000?q\u0000~\u0000;sq\u0000~\u0000*ppsq\u0000~\u0000\u000fq"
+"\u0000~\u0000\u0019p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000fpp\u0000sq\u0000~\u0000*ppsq\u0000~\u0000\u009cq\u0000~\u0000\u0019psq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000\u00a1"
+"q\u0000~\u0000\u00a3q\u0000~\u0000;sq\u0000~\u00005t\u0000,com.renvolin.xmlbinding.xsd.XmlManagedEnt"
+"ityq\u0000~\u0000\u00a6sq\u0000~\u0000*ppsq\u0000~\u0000,q\u0000~\u0000\u0019pq\u0000~\u0000.q\u0000~\u00007q\u0000~\u0000;sq\u0000~\u00005t\u0000\rmanagedE"
+"ntityq\u0000~\u0000?q\u0000~\u0000;sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$Closed"
+"Hash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N"
+"\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/gram"
+"mar/ExpressionPool;xp\u0000\u0000\u0000.\u0001pq\u0000~\u0000\tq\u0000~\u0000\u009bq\u0000~\u0000\u00afq\u0000~\u0000\u00bcq\u0000~\u0000\nq\u0000~\u0000jq\u0000~"
+"\u0000\u000eq\u0000~\u0000Lq\u0000~\u0000Sq\u0000~\u0000Zq\u0000~\u0000aq\u0000~\u0000+q\u0000~\u0000Bq\u0000~\u0000Hq\u0000~\u0000Oq\u0000~\u0000Vq\u0000~\u0000]q\u0000~\u0000dq\u0000~"
+"\u0000\u0093q\u0000~\u0000\u00a7q\u0000~\u0000\bq\u0000~\u0000\u00b4q\u0000~\u0000\u0006q\u0000~\u0000\u00c1q\u0000~\u0000\u009eq\u0000~\u0000\u00b0q\u0000~\u0000\u00bdq\u0000~\u0000hq\u0000~\u0000\u0005q\u0000~\u0000\u0013q\u0000~"
+"\u0000Aq\u0000~\u0000Gq\u0000~\u0000Nq\u0000~\u0000Uq\u0000~\u0000\\q\u0000~\u0000cq\u0000~\u0000\u0007q\u0000~\u0000\u0097q\u0000~\u0000\u00abq\u0000~\u0000\u00b8q\u0000~\u0000\fq\u0000~\u0000\u0099q\u0000~"
+"\u0000\u00adq\u0000~\u0000\rq\u0000~\u0000\u00baq\u0000~\u0000\u000bx");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------");
        }

        protected UnmarshallableObject owner() {
            return (XmlFlowNodeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case (0):
                    if (("" == ___uri) && ("canonicalName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case (3):
                    if (("" == ___uri) && ("whatis" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case (6):
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case (9):
                    if (("" == ___uri) && ("displayName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
                        return ;
                    }
                    if (("" == ___uri) && ("parentID" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 20;
                        return ;
                    }
                    if (("" == ___uri) && ("method" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 22;
                        return ;
                    }
                    if (("" == ___uri) && ("flowModel" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 24;
                        return ;
                    }
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 18;
                        return ;
                    }
                    if (("" == ___uri) && ("modelObjectID" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    if (("" == ___uri) && ("type" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 14;
                        return ;
                    }
                    if (("" == ___uri) && ("flowNodeSchema" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 16;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case (16):
                    if (("" == ___uri) && ("signature" == ___local)) {
                        _FlowNodeSchema = ((XmlFlowNodeSchemaImpl) spawnChildFromEnterElement((XmlFlowNodeSchemaImpl.class), 17, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case (18):
                    if (("" == ___uri) && ("type" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class), 19, ___uri, ___local, __atts));
                        return ;
                    }
                    if (("" == ___uri) && ("idMap" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromEnterElement((XmlManagedEntityImpl.class), 19, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case (24):
                    if (("" == ___uri) && ("name" == ___local)) {
                        _FlowModel = ((XmlFlowModelRefImpl) spawnChildFromEnterElement((XmlFlowModelRefImpl.class), 25, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (2):
                    if (("" == ___uri) && ("canonicalName" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case (5):
                    if (("" == ___uri) && ("whatis" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case (8):
                    if (("" == ___uri) && ("classname" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (9):
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case (11):
                    if (("" == ___uri) && ("modelObjectID" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (13):
                    if (("" == ___uri) && ("displayName" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (15):
                    if (("" == ___uri) && ("type" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (17):
                    if (("" == ___uri) && ("flowNodeSchema" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (18):
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        _ManagedEntity = ((XmlManagedEntityImpl) spawnChildFromLeaveElement((XmlManagedEntityImpl.class), 19, ___uri, ___local));
                        return ;
                    }
                    break;
                case (19):
                    if (("" == ___uri) && ("managedEntity" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (21):
                    if (("" == ___uri) && ("parentID" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (23):
                    if (("" == ___uri) && ("method" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case (25):
                    if (("" == ___uri) && ("flowModel" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (9):
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (9):
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String $value)
                throws UnreportedException {
            try {
                switch (state) {
                    case (9):
                        action14($value);
                        return ;
                    case (1):
                        action10($value);
                        return ;
                    case (10):
                        action9($value);
                        return ;
                    case (22):
                        action7($value);
                        return ;
                    case (4):
                        action5($value);
                        return ;
                    case (7):
                        action3($value);
                        return ;
                    case (20):
                        action2($value);
                        return ;
                    case (12):
                        action6($value);
                        return ;
                    case (14):
                        action8($value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        private void action14(String $_value)
                throws UnreportedException {
            revertToParentFromText($_value);
        }

        private void action12(int $nextState)
                throws UnreportedException {
            state = 17;
        }

        private void action11(int $nextState)
                throws UnreportedException {
            state = 25;
        }

        private void action10(String v)
                throws UnreportedException {
            try {
                _CanonicalName = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 2;
        }

        private void action9(String v)
                throws UnreportedException {
            try {
                _ModelObjectID = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 11;
        }

        private void action8(String v)
                throws UnreportedException {
            try {
                _Type = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 15;
        }

        private void action7(String v)
                throws UnreportedException {
            try {
                _Method = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 23;
        }

        private void action6(String v)
                throws UnreportedException {
            try {
                _DisplayName = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 13;
        }

        private void action5(String v)
                throws UnreportedException {
            try {
                _Whatis = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 5;
        }

        private void action4(int $nextState)
                throws UnreportedException {
            state = 19;
        }

        private void action3(String v)
                throws UnreportedException {
            try {
                _Classname = v;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 8;
        }

        private void action2(String v)
                throws UnreportedException {
            try {
                _ParentID = DatatypeConverter.parseInt(WhiteSpaceProcessor.collapse(v));
                has_ParentID = true;
            } catch (Exception e) {
                handleParseConversionException(e);
            }
            state = 21;
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case (17):
                    action12(nextState);
                    return ;
                case (19):
                    action4(nextState);
                    return ;
                case (25):
                    action11(nextState);
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

    }

}
