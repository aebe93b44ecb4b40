package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ConditionalBlockType;
import com.renvolin.xmlbinding.xsd.EntityConditionType;
import com.renvolin.xmlbinding.xsd.EntityRuleType;
import com.renvolin.xmlbinding.xsd.ResultConditionType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class ConditionalBlockTypeImpl
    implements ConditionalBlockType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected EntityRuleType _Action;
    protected EntityConditionType _EntityCondition;
    protected ResultConditionType _ResultCondition;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.Ele"
+"mentPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/Na"
+"meClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aigno"
+"reUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000pps"
+"q\u0000~\u0000\u0007pp\u0000sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001pp"
+"sr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.m"
+"sv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang"
+".Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000 com.sun.msv.grammar.Attri"
+"buteExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\bxq\u0000~\u0000\u0003q\u0000~\u0000\u0013psr"
+"\u00002com.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0012\u0001psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.su"
+"n.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q"
+"\u0000~\u0000\u0018psr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlo"
+"calNamet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURIq\u0000~\u0000\u001fxq\u0000~\u0000\u001at\u0000/com"
+".renvolin.xmlbinding.xsd.EntityConditionTypet\u0000+http://java.s"
+"un.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\rppsq\u0000~\u0000\u0014q\u0000~\u0000\u0013psr\u0000\u001bcom.su"
+"n.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatyp"
+"e/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringP"
+"air;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr"
+"\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.su"
+"n.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUriq"
+"\u0000~\u0000\u001fL\u0000\btypeNameq\u0000~\u0000\u001fL\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xs"
+"d/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat"
+"\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Coll"
+"apse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProces"
+"sor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$NullSetEx"
+"pression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0013psr\u0000\u001bcom.sun.msv.util.StringPa"
+"ir\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001fL\u0000\fnamespaceURIq\u0000~\u0000\u001fxpq\u0000~\u00000q\u0000~"
+"\u0000/sq\u0000~\u0000\u001et\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instanceq"
+"\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000\u000fentityConditiont\u0000\u001fhttp://www.renvolin.com/ns/ru"
+"lesq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\rppsq\u0000~\u0000\u000fq\u0000~\u0000\u0013psq\u0000~\u0000\u0014q\u0000~\u0000\u0013p"
+"q\u0000~\u0000\u0017q\u0000~\u0000\u001bq\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000/com.renvolin.xmlbinding.xsd.ResultCo"
+"nditionTypeq\u0000~\u0000\"sq\u0000~\u0000\rppsq\u0000~\u0000\u0014q\u0000~\u0000\u0013pq\u0000~\u0000(q\u0000~\u00008q\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000\u000f"
+"resultConditionq\u0000~\u0000=sq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\rppsq\u0000~\u0000\u000f"
+"q\u0000~\u0000\u0013psq\u0000~\u0000\u0014q\u0000~\u0000\u0013pq\u0000~\u0000\u0017q\u0000~\u0000\u001bq\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000*com.renvolin.xmlbi"
+"nding.xsd.EntityRuleTypeq\u0000~\u0000\"sq\u0000~\u0000\rppsq\u0000~\u0000\u0014q\u0000~\u0000\u0013pq\u0000~\u0000(q\u0000~\u00008q"
+"\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000\u0006actionq\u0000~\u0000=sr\u0000\"com.sun.msv.grammar.ExpressionPo"
+"ol\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPo"
+"ol$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$Close"
+"dHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun"
+"/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\u000e\u0001pq\u0000~\u0000\u000eq\u0000~\u0000Aq\u0000~\u0000Mq\u0000~\u0000\u0006q\u0000~\u0000"
+"\u0005q\u0000~\u0000#q\u0000~\u0000Fq\u0000~\u0000Rq\u0000~\u0000\u0011q\u0000~\u0000Bq\u0000~\u0000Nq\u0000~\u0000\u000bq\u0000~\u0000?q\u0000~\u0000Kx");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ConditionalBlockType.class;
    }

    public EntityRuleType getAction() {
        return _Action;
    }

    public void setAction(EntityRuleType value) {
        _Action = value;
    }

    public EntityConditionType getEntityCondition() {
        return _EntityCondition;
    }

    public void setEntityCondition(EntityConditionType value) {
        _EntityCondition = value;
    }

    public ResultConditionType getResultCondition() {
        return _ResultCondition;
    }

    public void setResultCondition(ResultConditionType value) {
        _ResultCondition = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if ((_EntityCondition!= null)&&(_ResultCondition== null)) {
            if (_EntityCondition instanceof Element) {
                context.childAsElements(((XMLSerializable) _EntityCondition));
            } else {
                context.startElement("http://www.renvolin.com/ns/rule", "entityCondition");
                context.childAsAttributes(((XMLSerializable) _EntityCondition));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _EntityCondition));
                context.endElement();
            }
        } else {
            if ((_EntityCondition == null)&&(_ResultCondition!= null)) {
                if (_ResultCondition instanceof Element) {
                    context.childAsElements(((XMLSerializable) _ResultCondition));
                } else {
                    context.startElement("http://www.renvolin.com/ns/rule", "resultCondition");
                    context.childAsAttributes(((XMLSerializable) _ResultCondition));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) _ResultCondition));
                    context.endElement();
                }
            }
        }
        if (_Action instanceof Element) {
            context.childAsElements(((XMLSerializable) _Action));
        } else {
            context.startElement("http://www.renvolin.com/ns/rule", "action");
            context.childAsAttributes(((XMLSerializable) _Action));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Action));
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
        return ConditionalBlockType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return ConditionalBlockTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            State:
            while (true) {
                switch (state) {
                    case  0 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 7;
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityCondition" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("contextKey" == ___local)) {
                            _EntityCondition = ((EntityConditionTypeImpl) spawnChildFromEnterElement((EntityConditionTypeImpl.class), 2, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("action" == ___local)) {
                            context.pushAttributes(__atts);
                            goto4();
                            return ;
                        }
                        break;
                    case  4 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("urlQuery" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityQuery" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("conjunctiveQuery" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("createExternalEntity" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("applyEntityRule" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("return" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("conditional" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            State:
            while (true) {
                switch (state) {
                    case  2 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("entityCondition" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  5 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("action" == ___local)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  7 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                            _ResultCondition = ((ResultConditionTypeImpl) spawnChildFromLeaveElement((ResultConditionTypeImpl.class), 8, ___uri, ___local));
                            return ;
                        }
                        break;
                    case  8 :
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("resultCondition" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            State:
            while (true) {
                switch (state) {
                    case  4 :
                        if (("" == ___uri)&&("name" == ___local)) {
                            _Action = ((EntityRuleTypeImpl) spawnChildFromEnterAttribute((EntityRuleTypeImpl.class), 5, ___uri, ___local));
                            return ;
                        }
                        break;
                    case  6 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            State:
            while (true) {
                switch (state) {
                    case  6 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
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
                    case  6 :
                        revertToParentFromText(value);
                        return ;
                    case  7 :
                        _ResultCondition = ((ResultConditionTypeImpl) spawnChildFromText((ResultConditionTypeImpl.class), 8, value));
                        return ;
                }
                return ;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return ;
                case  5 :
                    state = 5;
                    return ;
                case  8 :
                    state = 8;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto4()
            throws UnreportedException
        {
            state = 4;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
