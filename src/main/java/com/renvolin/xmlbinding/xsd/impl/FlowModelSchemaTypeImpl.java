package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.FlowDomainKeysType;
import com.renvolin.xmlbinding.xsd.FlowEntityKeysType;
import com.renvolin.xmlbinding.xsd.FlowModelSchemaType;
import com.renvolin.xmlbinding.xsd.FlowNodeSchemasType;
import com.renvolin.xmlbinding.xsd.FlowPropertyKeysType;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FlowModelSchemaTypeImpl implements FlowModelSchemaType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected FlowDomainKeysType _DomainKeys;
    protected FlowEntityKeysType _EntityKeys;
    protected FlowNodeSchemasType _FlowNodeSchemas;
    protected String _Graph;
    protected FlowPropertyKeysType _PropertyKeys;
    protected String _Name;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com."
+"sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000"
+"\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.Elem"
+"entExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentMode"
+"lq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000"
+"\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boo"
+"lean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype.xsd.Stri"
+"ngType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatype.xs"
+"d.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.C"
+"oncreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatyp"
+"eImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeN"
+"ameq\u0000~\u0000\u0019L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpace"
+"Processor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005"
+"com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0014psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0"
+"\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u0019L\u0000\fnamespaceURIq\u0000~\u0000\u0019xpq\u0000~\u0000\u001dq\u0000~\u0000\u001csr\u0000\u001dcom."
+"sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv."
+"grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u000bx"
+"q\u0000~\u0000\u0003q\u0000~\u0000\u0014psq\u0000~\u0000\u000fppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0016q\u0000~\u0000\u001ct\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.Whit"
+"eSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001fq\u0000~\u0000\"sq\u0000~\u0000#q\u0000~\u0000,q\u0000~"
+"\u0000\u001csr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocal"
+"Nameq\u0000~\u0000\u0019L\u0000\fnamespaceURIq\u0000~\u0000\u0019xr\u0000\u001dcom.sun.msv.grammar.NameCla"
+"ss\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-in"
+"stancesr\u00000com.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0013\u0001psq\u0000~\u00000t\u0000\u0005grapht\u0000&http://www.renvolin."
+"com/ns/modelschemasq\u0000~\u0000%ppsq\u0000~\u0000\nq\u0000~\u0000\u0014p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\npp\u0000sq\u0000~"
+"\u0000%ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.s"
+"un.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0014psq\u0000"
+"~\u0000\'q\u0000~\u0000\u0014psr\u00002com.sun.msv.grammar.Expression$AnyStringExpress"
+"ion\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u00007psr\u0000 com.sun.msv.grammar.AnyNameCla"
+"ss\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00001q\u0000~\u00006sq\u0000~\u00000t\u0000.com.renvolin.xmlbinding.xsd"
+".FlowEntityKeysTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-ele"
+"mentssq\u0000~\u0000%ppsq\u0000~\u0000\'q\u0000~\u0000\u0014pq\u0000~\u0000)q\u0000~\u00002q\u0000~\u00006sq\u0000~\u00000t\u0000\nentityKeysq"
+"\u0000~\u0000:q\u0000~\u00006sq\u0000~\u0000%ppsq\u0000~\u0000\nq\u0000~\u0000\u0014p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\npp\u0000sq\u0000~\u0000%ppsq\u0000~\u0000"
+"@q\u0000~\u0000\u0014psq\u0000~\u0000\'q\u0000~\u0000\u0014pq\u0000~\u0000Eq\u0000~\u0000Gq\u0000~\u00006sq\u0000~\u00000t\u00000com.renvolin.xmlb"
+"inding.xsd.FlowPropertyKeysTypeq\u0000~\u0000Jsq\u0000~\u0000%ppsq\u0000~\u0000\'q\u0000~\u0000\u0014pq\u0000~\u0000"
+")q\u0000~\u00002q\u0000~\u00006sq\u0000~\u00000t\u0000\fpropertyKeysq\u0000~\u0000:q\u0000~\u00006sq\u0000~\u0000%ppsq\u0000~\u0000\nq\u0000~\u0000"
+"\u0014p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\npp\u0000sq\u0000~\u0000%ppsq\u0000~\u0000@q\u0000~\u0000\u0014psq\u0000~\u0000\'q\u0000~\u0000\u0014pq\u0000~\u0000Eq\u0000~"
+"\u0000Gq\u0000~\u00006sq\u0000~\u00000t\u0000.com.renvolin.xmlbinding.xsd.FlowDomainKeysTy"
+"peq\u0000~\u0000Jsq\u0000~\u0000%ppsq\u0000~\u0000\'q\u0000~\u0000\u0014pq\u0000~\u0000)q\u0000~\u00002q\u0000~\u00006sq\u0000~\u00000t\u0000\ndomainKey"
+"sq\u0000~\u0000:q\u0000~\u00006sq\u0000~\u0000\npp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\npp\u0000sq\u0000~\u0000%ppsq\u0000~\u0000@q\u0000~\u0000\u0014psq\u0000"
+"~\u0000\'q\u0000~\u0000\u0014pq\u0000~\u0000Eq\u0000~\u0000Gq\u0000~\u00006sq\u0000~\u00000t\u0000/com.renvolin.xmlbinding.xsd"
+".FlowNodeSchemasTypeq\u0000~\u0000Jsq\u0000~\u0000%ppsq\u0000~\u0000\'q\u0000~\u0000\u0014pq\u0000~\u0000)q\u0000~\u00002q\u0000~\u00006"
+"sq\u0000~\u00000t\u0000\u000fflowNodeSchemasq\u0000~\u0000:sq\u0000~\u0000%ppsq\u0000~\u0000\'q\u0000~\u0000\u0014psq\u0000~\u0000\u000fppsr\u0000"
+"\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.d"
+"atatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.datatype.xs"
+"d.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0015q\u0000~\u0000\u001ct\u0000\u0002IDq\u0000~\u0000.\u0000q\u0000~\u0000\"sq\u0000~\u0000#q\u0000~\u0000|"
+"q\u0000~\u0000\u001csq\u0000~\u00000t\u0000\u0004namet\u0000\u0000q\u0000~\u00006sr\u0000\"com.sun.msv.grammar.Expression"
+"Pool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/Expression"
+"Pool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$Clo"
+"sedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/s"
+"un/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\u001b\u0001pq\u0000~\u0000?q\u0000~\u0000Sq\u0000~\u0000`q\u0000~\u0000lq\u0000"
+"~\u0000uq\u0000~\u0000\u0007q\u0000~\u0000\u0006q\u0000~\u0000\bq\u0000~\u0000&q\u0000~\u0000Kq\u0000~\u0000Xq\u0000~\u0000eq\u0000~\u0000qq\u0000~\u0000\u0005q\u0000~\u0000Bq\u0000~\u0000Tq\u0000"
+"~\u0000aq\u0000~\u0000mq\u0000~\u0000\u000eq\u0000~\u0000\tq\u0000~\u0000;q\u0000~\u0000Oq\u0000~\u0000\\q\u0000~\u0000=q\u0000~\u0000Qq\u0000~\u0000^q\u0000~\u0000jx");
    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return FlowModelSchemaType.class;
    }

    public FlowDomainKeysType getDomainKeys()
    {
        return _DomainKeys;
    }

    public void setDomainKeys(FlowDomainKeysType value)
    {
        _DomainKeys = value;
    }

    public FlowEntityKeysType getEntityKeys()
    {
        return _EntityKeys;
    }

    public void setEntityKeys(FlowEntityKeysType value)
    {
        _EntityKeys = value;
    }

    public FlowNodeSchemasType getFlowNodeSchemas()
    {
        return _FlowNodeSchemas;
    }

    public void setFlowNodeSchemas(FlowNodeSchemasType value)
    {
        _FlowNodeSchemas = value;
    }

    public String getGraph()
    {
        return _Graph;
    }

    public void setGraph(String value)
    {
        _Graph = value;
    }

    public FlowPropertyKeysType getPropertyKeys()
    {
        return _PropertyKeys;
    }

    public void setPropertyKeys(FlowPropertyKeysType value)
    {
        _PropertyKeys = value;
    }

    public String getName()
    {
        return _Name;
    }

    public void setName(String value)
    {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new FlowModelSchemaTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/modelschema", "graph");
        context.endAttributes();
        try
        {
            context.text(_Graph);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }

        context.endElement();
        if (_EntityKeys!= null) {
            if(_EntityKeys instanceof Element){
                context.childAsElements((XMLSerializable) _EntityKeys);
            }else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "entityKeys");
                context.childAsAttributes((XMLSerializable) _EntityKeys);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _EntityKeys);
                context.endElement();
            }

        }
        if (_PropertyKeys!= null) {
           if(_PropertyKeys instanceof Element){
                context.childAsElements((XMLSerializable) _PropertyKeys);
            }else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "propertyKeys");
                context.childAsAttributes((XMLSerializable) _PropertyKeys);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _PropertyKeys);
                context.endElement();
            }
        }
        if (_DomainKeys!= null) {
            if(_DomainKeys instanceof Element){
                context.childAsElements((XMLSerializable) _DomainKeys);
            }else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "domainKeys");
                context.childAsAttributes((XMLSerializable) _DomainKeys);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _DomainKeys);
                context.endElement();
            }
        }
        // An Element writes its own tags; otherwise the wrapper element is written here
        if(_FlowNodeSchemas instanceof Element){
            context.childAsElements((XMLSerializable) _FlowNodeSchemas);
        }else {
            context.startElement("http://www.renvolin.com/ns/modelschema", "flowNodeSchemas");
            context.childAsAttributes((XMLSerializable) _FlowNodeSchemas);
            context.endAttributes();
            context.childAsElements((XMLSerializable) _FlowNodeSchemas);
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (_Name != null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(_Name));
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

    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return FlowModelSchemaType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment) ;
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------");
        }

        protected UnmarshallableObject owner() {
            return FlowModelSchemaTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "graph" == ___local) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "entityKeys" == ___local) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "propertyKeys" == ___local) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "domainKeys" == ___local) {
                        context.pushAttributes(__atts);
                        state = 11;
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "flowNodeSchemas" == ___local) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case 4:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "flowNodeSchema" == ___local) {
                        _FlowNodeSchemas = ((FlowNodeSchemasTypeImpl) spawnChildFromEnterElement((FlowNodeSchemasTypeImpl.class), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case 6:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case 7:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "entityKey" == ___local) {
                        _EntityKeys = ((FlowEntityKeysTypeImpl) spawnChildFromEnterElement((FlowEntityKeysTypeImpl.class), 8, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case 9:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "propertyKey" == ___local) {
                        _PropertyKeys = ((FlowPropertyKeysTypeImpl) spawnChildFromEnterElement((FlowPropertyKeysTypeImpl.class), 10, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case 11:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "domainKey" == ___local) {
                        _DomainKeys = ((FlowDomainKeysTypeImpl) spawnChildFromEnterElement((FlowDomainKeysTypeImpl.class), 12, ___uri, ___local, __atts));
                        return ;
                    }
                    break;

            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 4:
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("flowNodeSchemas" == ___local)) {
                        _FlowNodeSchemas = ((FlowNodeSchemasTypeImpl) spawnChildFromLeaveElement((FlowNodeSchemasTypeImpl.class), 5, ___uri, ___local));
                        return ;
                    }
                    break;
                case 9:
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("propertyKeys" == ___local)) {
                        _PropertyKeys = ((FlowPropertyKeysTypeImpl) spawnChildFromLeaveElement((FlowPropertyKeysTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    break;
                case 7:
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("entityKeys" == ___local)) {
                        _EntityKeys = ((FlowEntityKeysTypeImpl) spawnChildFromLeaveElement((FlowEntityKeysTypeImpl.class), 8, ___uri, ___local));
                        return ;
                    }
                    break;
                case 11:
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("domainKeys" == ___local)) {
                        _DomainKeys = ((FlowDomainKeysTypeImpl) spawnChildFromLeaveElement((FlowDomainKeysTypeImpl.class), 12, ___uri, ___local));
                        return ;
                    }
                    break;
                case 2:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "graph" == ___local) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 5:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "flowNodeSchemas" == ___local) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case 6:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case 8:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "entityKeys" == ___local) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 10:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "propertyKeys" == ___local) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 12:
                    if ("http://www.renvolin.com/ns/modelschema" == ___uri && "domainKeys" == ___local) {
                        context.popAttributes();
                        state = 3;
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
                case  0:
                    if ("" == ___uri && "name" == ___local) {
                        state = 13;
                        return ;
                    }
                    break;
                case  6:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;

            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  6:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case 14:
                    if ("" == ___uri && "name" == ___local) {
                        goto0();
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
                switch (state) {
                    case 1:
                        try {
                            _Graph = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }

                        state = 2;
                        return ;
                    case 6:
                        revertToParentFromText(value);
                        break;
                    case 13:
                        try {
                            _Name = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }

                        state = 14;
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
                case 5:
                    state = 5;
                    return ;
                case 8:
                    state = 8;
                    return ;
                case 10:
                    state = 10;
                    return ;
                case 12:
                    state = 12;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Back to the initial state, consuming a pending "name" attribute if present
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
