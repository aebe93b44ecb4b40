package com.renvolin.xmlbinding.xsd.impl;

import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;

import java.util.List;

import org.xml.sax.Attributes;

public class GraphOperationsTypeImpl implements com.renvolin.xmlbinding.xsd.GraphOperationsType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    protected com.sun.xml.bind.util.ListImpl _GraphOperation = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.GraphOperationsType.class;
    }

    public List getGraphOperation() {
        return _GraphOperation;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx1 = 0;
        int len1 = _GraphOperation.size();
        while (idx1 != len1) {
            if (_GraphOperation.get(idx1) instanceof javax.xml.bind.Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _GraphOperation.get(idx1++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/graphoperation", "graphOperation");
                int idx_1 = idx1;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _GraphOperation.get(idx_1++)));
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _GraphOperation.get(idx1++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx2 = 0;
        int len2 = _GraphOperation.size();
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx3 = 0;
        int len3 = _GraphOperation.size();
    }

    public java.lang.Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.GraphOperationsType.class;
    }

    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun."
+"msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gramm"
+"ar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expression"
+"\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000bex"
+"pandedExpq\u0000~\u0000\u0002xpppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002x"
+"q\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000\'com.sun"
+".msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLc"
+"om/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.Element"
+"Exp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModelq\u0000"
+"~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\np\u0000sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xq\u0000~\u0000\u0001ppsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0006q\u0000~\u0000\npsr\u0000 com.sun.msv.gramm"
+"ar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\fxq\u0000~\u0000\u0003"
+"q\u0000~\u0000\npsr\u00002com.sun.msv.grammar.Expression$AnyStringExpression"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\t\u0001psr\u0000 com.sun.msv.grammar.AnyNameClas"
+"s\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr"
+"\u00000com.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0018psr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0002L\u0000\tlocalNamet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURIq\u0000~\u0000\u001fxq\u0000~"
+"\u0000\u001at\u0000*com.renvolin.xmlbinding.xsd.GraphOperationt\u0000+http://jav"
+"a.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0014q\u0000~\u0000\npsr\u0000\u001bcom"
+".sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/data"
+"type/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/Stri"
+"ngPair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com"
+".sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceU"
+"riq\u0000~\u0000\u001fL\u0000\btypeNameq\u0000~\u0000\u001fL\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype"
+"/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSche"
+"mat\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$C"
+"ollapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpacePro"
+"cessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$NullSe"
+"tExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\npsr\u0000\u001bcom.sun.msv.util.Strin"
+"gPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001fL\u0000\fnamespaceURIq\u0000~\u0000\u001fxpq\u0000~\u00000"
+"q\u0000~\u0000/sq\u0000~\u0000\u001et\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instan"
+"ceq\u0000~\u0000\u001dsq\u0000~\u0000\u001et\u0000\u000egraphOperationt\u0000)http://www.renvolin.com/ns/"
+"graphoperationq\u0000~\u0000\u001dsr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$Cl"
+"osedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash"
+"\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/"
+"grammar/ExpressionPool;xp\u0000\u0000\u0000\u0006\u0001pq\u0000~\u0000\u0012q\u0000~\u0000#q\u0000~\u0000\bq\u0000~\u0000\u0013q\u0000~\u0000\u0005q\u0000~\u0000"
+"\u0010x");

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        protected UnmarshallableObject owner() {
            return (GraphOperationsTypeImpl) GraphOperationsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    if ((___uri == eiNames [0])&&(___local == eiNames [1])) {
                        action = 3;
                        break;
                    }
                    action = 2;
                    break;
                case 1:
                    if ((___uri == eiNames [2])&&(___local == eiNames [3])) {
                        action = 1;
                        break;
                    }
                    action = 4;
                    break;
                default:
                    action = 4;
                    break;
            }
            switch (action) {
                case  1 :
                    _GraphOperation.add(((com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl.class), 2, ___uri, ___local, __atts)));
                    break;
                case  4 :
                    super.enterElement(___uri, ___local, __atts);
                    break;
                case  3 :
                    context.pushAttributes(__atts);
                    goto1();
                    break;
                case  2 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    action = 6;
                    break;
                case 2:
                    if ((___uri == eiNames [4])&&(___local == eiNames [5])) {
                        action = 0;
                        break;
                    }
                    action = 4;
                    break;
                default:
                    action = 4;
                    break;
            }
            switch (action) {
                case  0 :
                    context.popAttributes();
                    state = 0;
                    break;
                case  4 :
                    super.leaveElement(___uri, ___local);
                    break;
                case  6 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    action = 5;
                    break;
                case 1:
                    if ((___uri == eiNames [6])&&(___local == eiNames [7])) {
                        action = 1;
                        break;
                    }
                    if ((___uri == eiNames [8])&&(___local == eiNames [9])) {
                        action = 1;
                        break;
                    }
                    action = 4;
                    break;
                default:
                    action = 4;
                    break;
            }
            switch (action) {
                case  4 :
                    super.enterAttribute(___uri, ___local);
                    break;
                case  5 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    break;
                case  1 :
                    _GraphOperation.add(((com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.GraphOperationImpl.class), 2, ___uri, ___local)));
                    break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action = 0;
            switch (state) {
                case 0:
                    action = 6;
                    break;
                default:
                    action = 5;
                    break;
            }
            switch (action) {
                case  5 :
                    super.leaveAttribute(___uri, ___local);
                    break;
                case  6 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String ___value)
            throws UnreportedException
        {
            try {
                int action = 0;
                switch (state) {
                    case 0:
                        action = 7;
                        break;
                    default:
                        action = 0;
                        break;
                }
                switch (action) {
                    case  7 :
                        revertToParentFromText(___value);
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(___value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            int action = 0;
            switch (nextState) {
                case 2:
                    action = 0;
                    break;
                default:
                    action = 8;
                    break;
            }
            switch (action) {
                case  8 :
                    super.leaveChild(nextState);
                    break;
                case  0 :
                    state = 2;
                    break;
            }
        }

        // enters the element content; an attribute that starts a child is consumed here
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int name3 = context.getAttribute("", "precedence");
            if (name3 >= 0) {
                context.consumeAttribute(name3);
                return ;
            }
            int name2 = context.getAttribute("", "name");
            if (name2 >= 0) {
                context.consumeAttribute(name2);
                return ;
            }
        }

        private final static java.lang.String[] eiNames = {
            "http://www.renvolin.com/ns/graphoperation",
            "graphOperation",
            "http://www.renvolin.com/ns/graphoperation",
            "action",
            "http://www.renvolin.com/ns/graphoperation",
            "graphOperation",
            "",
            "precedence",
            "",
            "name"
        };

    }

}
