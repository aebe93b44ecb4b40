package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ModelSchemaTypeImpl implements com.renvolin.xmlbinding.xsd.ModelSchemaType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected String _Version;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected com.renvolin.xmlbinding.xsd.ContextKeySetType _MetaKeys;
    protected com.renvolin.xmlbinding.xsd.ContextKeySetType _RecursiveChildKeys;
    protected com.renvolin.xmlbinding.xsd.EventsType _Events;
    protected com.renvolin.xmlbinding.xsd.TypesType _Types;
    protected com.renvolin.xmlbinding.xsd.ManagedEntitiesType _ManagedEntities;
    protected com.renvolin.xmlbinding.xsd.FlowModelSchemasType _FlowModelSchemas;
    protected com.renvolin.xmlbinding.xsd.ContextKeyDefsType _ContextKeyDefs;
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001e"
+"com.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclared"
+"AttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.m"
+"sv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/D"
+"atatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair"
+";xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.s"
+"un.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000"
+"*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%co"
+"m.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.ms"
+"v.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Lj"
+"ava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u001cL\u0000\nwhiteSpacet\u0000.Lcom/sun/msv"
+"/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/200"
+"1/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceP"
+"rocessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.Whi"
+"teSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expres"
+"sion$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0017psr\u0000\u001bcom.sun.msv"
+".util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001cL\u0000\fnamespaceURIq"
+"\u0000~\u0000\u001cxpq\u0000~\u0000 q\u0000~\u0000\u001fsr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000"
+"xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003ex"
+"pq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u000exq\u0000~\u0000\u0003q\u0000~\u0000\u0017psq\u0000~\u0000\u0012ppsr\u0000\"com.sun.msv.d"
+"atatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0019q\u0000~\u0000\u001ft\u0000\u0005QNamesr\u00005com.s"
+"un.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000x"
+"q\u0000~\u0000\"q\u0000~\u0000%sq\u0000~\u0000&q\u0000~\u0000/q\u0000~\u0000\u001fsr\u0000#com.sun.msv.grammar.SimpleName"
+"Class\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001cL\u0000\fnamespaceURIq\u0000~\u0000\u001cxr\u0000\u001dcom"
+".sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www."
+"w3.org/2001/XMLSchema-instancesr\u00000com.sun.msv.grammar.Expres"
+"sion$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0016\u0001psq\u0000~\u00003t\u0000\u0007vers"
+"iont\u0000&http://www.renvolin.com/ns/modelschemasq\u0000~\u0000\rpp\u0000sq\u0000~\u0000\u0000p"
+"psq\u0000~\u0000\rpp\u0000sq\u0000~\u0000(ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002x"
+"q\u0000~\u0000\u0003q\u0000~\u0000\u0017psq\u0000~\u0000*q\u0000~\u0000\u0017psr\u00002com.sun.msv.grammar.Expression$An"
+"yStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000:psr\u0000 com.sun.msv.gram"
+"mar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00004q\u0000~\u00009sq\u0000~\u00003t\u0000%com.renvolin."
+"xmlbinding.xsd.TypesTypet\u0000+http://java.sun.com/jaxb/xjc/dumm"
+"y-elementssq\u0000~\u0000(ppsq\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000,q\u0000~\u00005q\u0000~\u00009sq\u0000~\u00003t\u0000\u0005typesq"
+"\u0000~\u0000=sq\u0000~\u0000\rpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\rpp\u0000sq\u0000~\u0000(ppsq\u0000~\u0000Bq\u0000~\u0000\u0017psq\u0000~\u0000*q\u0000~\u0000"
+"\u0017pq\u0000~\u0000Gq\u0000~\u0000Iq\u0000~\u00009sq\u0000~\u00003t\u0000-com.renvolin.xmlbinding.xsd.Contex"
+"tKeySetTypeq\u0000~\u0000Lsq\u0000~\u0000(ppsq\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000,q\u0000~\u00005q\u0000~\u00009sq\u0000~\u00003t\u0000\b"
+"metaKeysq\u0000~\u0000=sq\u0000~\u0000\rpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\rpp\u0000sq\u0000~\u0000(ppsq\u0000~\u0000Bq\u0000~\u0000\u0017ps"
+"q\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000Gq\u0000~\u0000Iq\u0000~\u00009sq\u0000~\u00003q\u0000~\u0000Xq\u0000~\u0000Lsq\u0000~\u0000(ppsq\u0000~\u0000*q\u0000~\u0000"
+"\u0017pq\u0000~\u0000,q\u0000~\u00005q\u0000~\u00009sq\u0000~\u00003t\u0000\u0012recursiveChildKeysq\u0000~\u0000=sq\u0000~\u0000\rpp\u0000sq"
+"\u0000~\u0000\u0000ppsq\u0000~\u0000\rpp\u0000sq\u0000~\u0000(ppsq\u0000~\u0000Bq\u0000~\u0000\u0017psq\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000Gq\u0000~\u0000Iq\u0000~"
+"\u00009sq\u0000~\u00003t\u0000.com.renvolin.xmlbinding.xsd.ContextKeyDefsTypeq\u0000~"
+"\u0000Lsq\u0000~\u0000(ppsq\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000,q\u0000~\u00005q\u0000~\u00009sq\u0000~\u00003t\u0000\u000econtextKeyDefs"
+"q\u0000~\u0000=sq\u0000~\u0000\rpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\rpp\u0000sq\u0000~\u0000(ppsq\u0000~\u0000Bq\u0000~\u0000\u0017psq\u0000~\u0000*q\u0000~"
+"\u0000\u0017pq\u0000~\u0000Gq\u0000~\u0000Iq\u0000~\u00009sq\u0000~\u00003t\u0000/com.renvolin.xmlbinding.xsd.Manag"
+"edEntitiesTypeq\u0000~\u0000Lsq\u0000~\u0000(ppsq\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000,q\u0000~\u00005q\u0000~\u00009sq\u0000~\u00003"
+"t\u0000\u000fmanagedEntitiesq\u0000~\u0000=sq\u0000~\u0000\rpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\rpp\u0000sq\u0000~\u0000(ppsq\u0000"
+"~\u0000Bq\u0000~\u0000\u0017psq\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000Gq\u0000~\u0000Iq\u0000~\u00009sq\u0000~\u00003t\u00000com.renvolin.xm"
+"lbinding.xsd.FlowModelSchemasTypeq\u0000~\u0000Lsq\u0000~\u0000(ppsq\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000"
+"~\u0000,q\u0000~\u00005q\u0000~\u00009sq\u0000~\u00003t\u0000\u0010flowModelSchemasq\u0000~\u0000=sq\u0000~\u0000\rpp\u0000sq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\rpp\u0000sq\u0000~\u0000(ppsq\u0000~\u0000Bq\u0000~\u0000\u0017psq\u0000~\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000Gq\u0000~\u0000Iq\u0000~\u00009sq\u0000~"
+"\u00003t\u0000&com.renvolin.xmlbinding.xsd.EventsTypeq\u0000~\u0000Lsq\u0000~\u0000(ppsq\u0000~"
+"\u0000*q\u0000~\u0000\u0017pq\u0000~\u0000,q\u0000~\u00005q\u0000~\u00009sq\u0000~\u00003t\u0000\u0006eventsq\u0000~\u0000=sq\u0000~\u0000(ppsq\u0000~\u0000*q\u0000~"
+"\u0000\u0017psq\u0000~\u0000\u0012ppsr\u0000$com.sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xq\u0000~\u0000\u0019q\u0000~\u0000\u001ft\u0000\u0007booleanq\u0000~\u00001q\u0000~\u0000%sq\u0000~\u0000&q\u0000~\u0000\u009dq\u0000~\u0000\u001fsq\u0000~\u00003t\u0000\u0007ve"
+"rboset\u0000\u0000q\u0000~\u00009sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHa"
+"sh;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8"
+"\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/gramma"
+"r/ExpressionPool;xp\u0000\u0000\u0000\'\u0001pq\u0000~\u0000Aq\u0000~\u0000Tq\u0000~\u0000`q\u0000~\u0000kq\u0000~\u0000wq\u0000~\u0000\u0083q\u0000~\u0000\u008f"
+"q\u0000~\u0000\u0098q\u0000~\u0000\u000bq\u0000~\u0000)q\u0000~\u0000Mq\u0000~\u0000Yq\u0000~\u0000dq\u0000~\u0000pq\u0000~\u0000\tq\u0000~\u0000|q\u0000~\u0000\u0088q\u0000~\u0000\u0094q\u0000~\u0000D"
+"q\u0000~\u0000Uq\u0000~\u0000aq\u0000~\u0000lq\u0000~\u0000xq\u0000~\u0000\u0084q\u0000~\u0000\u0090q\u0000~\u0000\fq\u0000~\u0000\u0011q\u0000~\u0000\u0006q\u0000~\u0000\u0005q\u0000~\u0000\bq\u0000~\u0000\u0007"
+"q\u0000~\u0000\nq\u0000~\u0000?q\u0000~\u0000Rq\u0000~\u0000^q\u0000~\u0000iq\u0000~\u0000uq\u0000~\u0000\u0081q\u0000~\u0000\u008dx");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.ModelSchemaType.class;
    }

    public String getVersion() {
        return _Version;
    }

    public void setVersion(String value) {
        _Version = value;
    }

    public boolean isVerbose() {
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        _Verbose = value;
        has_Verbose = true;
    }

    public com.renvolin.xmlbinding.xsd.ContextKeySetType getMetaKeys() {
        return _MetaKeys;
    }

    public void setMetaKeys(com.renvolin.xmlbinding.xsd.ContextKeySetType value) {
        _MetaKeys = value;
    }

    public com.renvolin.xmlbinding.xsd.ContextKeySetType getRecursiveChildKeys() {
        return _RecursiveChildKeys;
    }

    public void setRecursiveChildKeys(com.renvolin.xmlbinding.xsd.ContextKeySetType value) {
        _RecursiveChildKeys = value;
    }

    public com.renvolin.xmlbinding.xsd.EventsType getEvents() {
        return _Events;
    }

    public void setEvents(com.renvolin.xmlbinding.xsd.EventsType value) {
        _Events = value;
    }

    public com.renvolin.xmlbinding.xsd.TypesType getTypes() {
        return _Types;
    }

    public void setTypes(com.renvolin.xmlbinding.xsd.TypesType value) {
        _Types = value;
    }

    public com.renvolin.xmlbinding.xsd.ManagedEntitiesType getManagedEntities() {
        return _ManagedEntities;
    }

    public void setManagedEntities(com.renvolin.xmlbinding.xsd.ManagedEntitiesType value) {
        _ManagedEntities = value;
    }

    public com.renvolin.xmlbinding.xsd.FlowModelSchemasType getFlowModelSchemas() {
        return _FlowModelSchemas;
    }

    public void setFlowModelSchemas(com.renvolin.xmlbinding.xsd.FlowModelSchemasType value) {
        _FlowModelSchemas = value;
    }

    public com.renvolin.xmlbinding.xsd.ContextKeyDefsType getContextKeyDefs() {
        return _ContextKeyDefs;
    }

    public void setContextKeyDefs(com.renvolin.xmlbinding.xsd.ContextKeyDefsType value) {
        _ContextKeyDefs = value;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ModelSchemaTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/modelschema", "version");
        context.endAttributes();
        try {
            context.text(_Version);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (null!= _Types) {
            if (_Types instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _Types));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "types");
                context.childAsAttributes(((XMLSerializable) _Types));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Types));
                context.endElement();
            }
        }
        if (null!= _MetaKeys) {
            if (_MetaKeys instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _MetaKeys));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "metaKeys");
                context.childAsAttributes(((XMLSerializable) _MetaKeys));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _MetaKeys));
                context.endElement();
            }
        }
        if (null!= _RecursiveChildKeys) {
            if (_RecursiveChildKeys instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _RecursiveChildKeys));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "recursiveChildKeys");
                context.childAsAttributes(((XMLSerializable) _RecursiveChildKeys));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _RecursiveChildKeys));
                context.endElement();
            }
        }
        if (null!= _ContextKeyDefs) {
            if (_ContextKeyDefs instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _ContextKeyDefs));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "contextKeyDefs");
                context.childAsAttributes(((XMLSerializable) _ContextKeyDefs));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ContextKeyDefs));
                context.endElement();
            }
        }
        if (null!= _ManagedEntities) {
            if (_ManagedEntities instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _ManagedEntities));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "managedEntities");
                context.childAsAttributes(((XMLSerializable) _ManagedEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ManagedEntities));
                context.endElement();
            }
        }
        if (null!= _FlowModelSchemas) {
            if (_FlowModelSchemas instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _FlowModelSchemas));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "flowModelSchemas");
                context.childAsAttributes(((XMLSerializable) _FlowModelSchemas));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _FlowModelSchemas));
                context.endElement();
            }
        }
        if (null!= _Events) {
            if (_Events instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _Events));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "events");
                context.childAsAttributes(((XMLSerializable) _Events));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Events));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(DatatypeConverter.printBoolean(_Verbose));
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

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.ModelSchemaType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------");
        }

        protected UnmarshallableObject owner() {
            return ModelSchemaTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  3 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("types" == ___local)) {
                            context.pushAttributes(__atts);
                            goto16();
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchemas" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 14;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntities" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 12;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("events" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 6;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("recursiveChildKeys" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 8;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKeyDefs" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 4;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("metaKeys" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 10;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    case  0 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("version" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return ;
                        }
                        break;
                    case  8 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKey" == ___local)) {
                            _RecursiveChildKeys = ((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl.class),9, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  12 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntity" == ___local)) {
                            _ManagedEntities = ((com.renvolin.xmlbinding.xsd.impl.ManagedEntitiesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ManagedEntitiesTypeImpl.class),13, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  6 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("event" == ___local)) {
                            _Events = ((com.renvolin.xmlbinding.xsd.impl.EventsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EventsTypeImpl.class),7, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  16 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                            _Types = ((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class),17, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivedType" == ___local)) {
                            _Types = ((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class),17, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeType" == ___local)) {
                            _Types = ((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class),17, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationType" == ___local)) {
                            _Types = ((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class),17, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  14 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchema" == ___local)) {
                            _FlowModelSchemas = ((com.renvolin.xmlbinding.xsd.impl.FlowModelSchemasTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.FlowModelSchemasTypeImpl.class),15, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  4 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("key" == ___local)) {
                            _ContextKeyDefs = ((com.renvolin.xmlbinding.xsd.impl.ContextKeyDefsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ContextKeyDefsTypeImpl.class),5, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  10 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKey" == ___local)) {
                            _MetaKeys = ((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl.class),11, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                }
                super.enterElement(___uri, ___local, __atts);
                break;
            } while (true);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case 6:
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("events" == ___local)) {
                            _Events = ((com.renvolin.xmlbinding.xsd.impl.EventsTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.EventsTypeImpl.class), 7, ___uri, ___local));
                            return ;
                        }
                        break;
                    case 14:
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchemas" == ___local)) {
                            _FlowModelSchemas = ((com.renvolin.xmlbinding.xsd.impl.FlowModelSchemasTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.FlowModelSchemasTypeImpl.class), 15, ___uri, ___local));
                            return ;
                        }
                        break;
                    case 12:
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntities" == ___local)) {
                            _ManagedEntities = ((com.renvolin.xmlbinding.xsd.impl.ManagedEntitiesTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ManagedEntitiesTypeImpl.class), 13, ___uri, ___local));
                            return ;
                        }
                        break;
                    case 4:
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKeyDefs" == ___local)) {
                            _ContextKeyDefs = ((com.renvolin.xmlbinding.xsd.impl.ContextKeyDefsTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ContextKeyDefsTypeImpl.class), 5, ___uri, ___local));
                            return ;
                        }
                        break;
                    case 8:
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("recursiveChildKeys" == ___local)) {
                            _RecursiveChildKeys = ((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl.class), 9, ___uri, ___local));
                            return ;
                        }
                        break;
                    case 10:
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("metaKeys" == ___local)) {
                            _MetaKeys = ((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.ContextKeySetTypeImpl.class), 11, ___uri, ___local));
                            return ;
                        }
                        break;
                    case 16:
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("types" == ___local)) {
                            _Types = ((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class), 17, ___uri, ___local));
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  13 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntities" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  9 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("recursiveChildKeys" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  7 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("events" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  17 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("types" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("contextKeyDefs" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  11 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("metaKeys" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  2 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("version" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  15 :
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowModelSchemas" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local);
                break;
            } while (true);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    case  0 :
                        if (("" == ___uri)&&("verbose" == ___local)) {
                            state = 18;
                            return ;
                        }
                        break;
                    case  16 :
                        if (("" == ___uri)&&("domain" == ___local)) {
                            _Types = ((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.TypesTypeImpl.class),17, ___uri, ___local));
                            return ;
                        }
                        break;
                }
                super.enterAttribute(___uri, ___local);
                break;
            } while (true);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  19 :
                        if (("" == ___uri)&&("verbose" == ___local)) {
                            goto0();
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                }
                super.leaveAttribute(___uri, ___local);
                break;
            } while (true);
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                TOP:
                do {
                    switch (state) {
                        case  3 :
                            revertToParentFromText($value);
                            break TOP;
                        case  18 :
                            try {
                                _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                                has_Verbose = true;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 19;
                            break TOP;
                        case  1 :
                            try {
                                _Version = $value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                            break TOP;
                    }
                    break;
                } while (true);
            } catch (RuntimeException re) {
                handleUnexpectedTextException($value, re);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            do {
                switch (nextState) {
                    case  13 :
                        state = 13;
                        return ;
                    case  9 :
                        state = 9;
                        return ;
                    case  7 :
                        state = 7;
                        return ;
                    case  17 :
                        state = 17;
                        return ;
                    case  5 :
                        state = 5;
                        return ;
                    case  11 :
                        state = 11;
                        return ;
                    case  15 :
                        state = 15;
                        return ;
                }
                super.leaveChild(nextState);
                break;
            } while (true);
        }

        private void goto16()
            throws UnreportedException
        {
            int ai;
            state = 16;
            ai = context.getAttribute("", "domain");
            if (ai>= 0) {
                context.consumeAttribute(ai);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            int ai;
            state = 0;
            ai = context.getAttribute("", "verbose");
            if (ai>= 0) {
                context.consumeAttribute(ai);
                return ;
            }
        }

    }

}
