package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EdgeRuleType;
import com.renvolin.xmlbinding.xsd.EntityRuleType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EdgeRuleTypeImpl implements EdgeRuleType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected EntityRuleType _Dest;
    protected EntityRuleType _Source;
    protected String _Name;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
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
+"calNamet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURIq\u0000~\u0000\u001fxq\u0000~\u0000\u001at\u0000*com"
+".renvolin.xmlbinding.xsd.EntityRuleTypet\u0000+http://java.sun.co"
+"m/jaxb/xjc/dummy-elementssq\u0000~\u0000\rppsq\u0000~\u0000\u0014q\u0000~\u0000\u0013psr\u0000\u001bcom.sun.msv"
+".grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Dat"
+"atype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;x"
+"q\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*"
+"com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com"
+".sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv"
+".datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000\u001fL"
+"\u0000\btypeNameq\u0000~\u0000\u001fL\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/Whi"
+"teSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0005QNa"
+"mesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$NullSetExpress"
+"ion\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0013psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001e"
+"jB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001fL\u0000\fnamespaceURIq\u0000~\u0000\u001fxpq\u0000~\u00000q\u0000~\u0000/sq\u0000"
+"~\u0000\u001et\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instanceq\u0000~\u0000\u001ds"
+"q\u0000~\u0000\u001et\u0000\u0006sourcet\u0000\u001fhttp://www.renvolin.com/ns/rulesq\u0000~\u0000\u0007pp\u0000sq\u0000"
+"~\u0000\u0000ppsq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\rppsq\u0000~\u0000\u000fq\u0000~\u0000\u0013psq\u0000~\u0000\u0014q\u0000~\u0000\u0013pq\u0000~\u0000\u0017q\u0000~\u0000\u001bq\u0000~\u0000"
+"\u001dsq\u0000~\u0000\u001eq\u0000~\u0000!q\u0000~\u0000\"sq\u0000~\u0000\rppsq\u0000~\u0000\u0014q\u0000~\u0000\u0013pq\u0000~\u0000(q\u0000~\u00008q\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000"
+"\u0004destq\u0000~\u0000=sq\u0000~\u0000\u0014ppsq\u0000~\u0000%q\u0000~\u0000\u0013psr\u0000#com.sun.msv.datatype.xsd.S"
+"tringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxq\u0000~\u0000*q\u0000~\u0000/t\u0000\u0006stringsr\u00005"
+"com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xq\u0000~\u00002\u0001q\u0000~\u00005sq\u0000~\u00006q\u0000~\u0000Mq\u0000~\u0000/sq\u0000~\u0000\u001et\u0000\u0004namet\u0000\u0000sr\u0000\"com.sun."
+"msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/"
+"msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.gram"
+"mar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVer"
+"sionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\n\u0001p"
+"q\u0000~\u0000\u000eq\u0000~\u0000Aq\u0000~\u0000\u0006q\u0000~\u0000#q\u0000~\u0000Eq\u0000~\u0000\u0005q\u0000~\u0000\u0011q\u0000~\u0000Bq\u0000~\u0000\u000bq\u0000~\u0000?x");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return EdgeRuleType.class;
    }

    public EntityRuleType getDest() {
        return _Dest;
    }

    public void setDest(EntityRuleType value) {
        _Dest = (value);
    }

    public EntityRuleType getSource() {
        return _Source;
    }

    public void setSource(EntityRuleType value) {
        _Source = (value);
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = (value);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new EdgeRuleTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Source instanceof Element) {
            context.childAsElements(((XMLSerializable) _Source));
        } else {
            context.startElement("http://www.renvolin.com/ns/rule", "source");
            context.childAsAttributes(((XMLSerializable) _Source));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Source));
            context.endElement();
        }
        if (_Dest instanceof Element) {
            context.childAsElements(((XMLSerializable) _Dest));
        } else {
            context.startElement("http://www.renvolin.com/ns/rule", "dest");
            context.childAsAttributes(((XMLSerializable) _Dest));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Dest));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        context.startAttribute("", "name");
        try {
            context.text(_Name);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (EdgeRuleType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine reading the name attribute, then the source and dest elements
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return (EdgeRuleTypeImpl.this);
        }

        public void enterElement(String uri, String local, Attributes atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "source" == local) {
                        context.pushAttributes(atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "urlQuery" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "entityQuery" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "conjunctiveQuery" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "createExternalEntity" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "applyEntityRule" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "return" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "conditional" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 2, uri, local, atts));
                        return ;
                    }
                    break;
                case  6 :
                    revertToParentFromEnterElement(uri, local, atts);
                    return ;
                case  3 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "dest" == local) {
                        context.pushAttributes(atts);
                        goto4();
                        return ;
                    }
                    break;
                case  4 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "urlQuery" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "entityQuery" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "conjunctiveQuery" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "createExternalEntity" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "applyEntityRule" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "return" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    if ("http://www.renvolin.com/ns/rule" == uri && "conditional" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterElement((EntityRuleTypeImpl.class), 5, uri, local, atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(uri, local, atts);
        }

        public void leaveElement(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromLeaveElement(uri, local);
                    return ;
                case  2 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "source" == local) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if ("http://www.renvolin.com/ns/rule" == uri && "dest" == local) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
            }
            super.leaveElement(uri, local);
        }

        public void enterAttribute(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromEnterAttribute(uri, local);
                    return ;
                case  0 :
                    if ("" == uri && "name" == local) {
                        state = 7;
                        return ;
                    }
                    break;
                case  1 :
                    if ("" == uri && "name" == local) {
                        _Source = ((EntityRuleTypeImpl) spawnChildFromEnterAttribute((EntityRuleTypeImpl.class), 2, uri, local));
                        return ;
                    }
                    break;
                case  4 :
                    if ("" == uri && "name" == local) {
                        _Dest = ((EntityRuleTypeImpl) spawnChildFromEnterAttribute((EntityRuleTypeImpl.class), 5, uri, local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(uri, local);
        }

        public void leaveAttribute(String uri, String local)
            throws UnreportedException
        {
            switch (state) {
                case  6 :
                    revertToParentFromLeaveAttribute(uri, local);
                    return ;
                case  8 :
                    if ("" == uri && "name" == local) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(uri, local);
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
                        {
                            try {
                                _Name = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 8;
                        }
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
                case  2 :
                    state = 2;
                    return ;
                case  5 :
                    state = 5;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto1()
            throws UnreportedException
        {
            int idx;
            state = 1;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto4()
            throws UnreportedException
        {
            int idx;
            state = 4;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
