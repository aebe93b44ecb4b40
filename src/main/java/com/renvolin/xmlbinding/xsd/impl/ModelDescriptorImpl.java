package com.renvolin.xmlbinding.xsd.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ModelDescriptorImpl extends ModelDescriptorTypeImpl implements com.renvolin.xmlbinding.xsd.ModelDescriptor, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {


    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.renvolin.com/ns/model";
    }

    public String ____jaxb_ri____getLocalName() {
        return "modelDescriptor";
    }

    /**
     * State machine for the modelDescriptor element; the element's content is
     * handed to the unmarshaller of the base type.
     */
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return ModelDescriptorImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("modelDescriptor" == ___local)) {
                        context.pushAttributes(atts);
                        goto1();
                        return ;
                    }
                    break;
                case  1:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("displayName" == ___local)) {
                        spawnSuperClassFromEnterElement(((ModelDescriptorTypeImpl) ModelDescriptorImpl.this).new Unmarshaller(context), 2, ___uri, ___local, atts);
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromEnterElement(___uri, ___local, atts);
                    return ;
            }
            super.enterElement(___uri, ___local, atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("modelDescriptor" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1:
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        spawnSuperClassFromEnterAttribute(((ModelDescriptorTypeImpl) ModelDescriptorImpl.this).new Unmarshaller(context), 2, ___uri, ___local);
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        spawnSuperClassFromEnterAttribute(((ModelDescriptorTypeImpl) ModelDescriptorImpl.this).new Unmarshaller(context), 2, ___uri, ___local);
                        return ;
                    }
                    break;
                case  3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3:
                        revertToParentFromText($value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2:
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        // Enters state 1 and consumes the first attribute of the base type that is present.
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            idx = context.getAttribute("", "verbose");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.ModelDescriptor.class;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ModelDescriptorImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/model", "modelDescriptor");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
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
        return com.renvolin.xmlbinding.xsd.ModelDescriptor.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    private static final Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000"
+"\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv."
+"grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000"
+"\fcontentModelt\u0000 Lcom/sun/msv/grammar/Expression;xr\u0000\u001ecom.sun."
+"msv.grammar.Expression\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Lj"
+"ava/lang/Boolean;L\u0000\u000bexpandedExpq\u0000~\u0000\u0003xppp\u0000sr\u0000\u001fcom.sun.msv.gra"
+"mmar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.BinaryExp"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1q\u0000~\u0000\u0003L\u0000\u0004exp2q\u0000~\u0000\u0003xq\u0000~\u0000\u0004ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007pps"
+"q\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000"
+"\u0000pp\u0000sq\u0000~\u0000\u0007ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt"
+"\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0003L\u0000\u0004namet\u0000\u001dLco"
+"m/sun/msv/util/StringPair;xq\u0000~\u0000\u0004sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa"
+"\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatype.xsd.BuiltinAt"
+"omicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u001fL\u0000\n"
+"whiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;x"
+"pt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv"
+".datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com"
+".sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000c"
+"om.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq"
+"\u0000~\u0000\u0004q\u0000~\u0000\u001apsr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocal"
+"Nameq\u0000~\u0000\u001fL\u0000\fnamespaceURIq\u0000~\u0000\u001fxpq\u0000~\u0000#q\u0000~\u0000\"sr\u0000\u001dcom.sun.msv.gra"
+"mmar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\bppsr\u0000 com.sun.msv.grammar.Att"
+"ributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0003L\u0000\tnameClassq\u0000~\u0000\u0001xq\u0000~\u0000\u0004q\u0000~\u0000\u001ap"
+"sq\u0000~\u0000\u0015ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000"
+"~\u0000\u001cq\u0000~\u0000\"t\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProce"
+"ssor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000%q\u0000~\u0000(sq\u0000~\u0000)q\u0000~\u00002q\u0000~\u0000\"sr\u0000#com.s"
+"un.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001fL\u0000"
+"\fnamespaceURIq\u0000~\u0000\u001fxr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instancesr\u00000c"
+"om.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq"
+"\u0000~\u0000\u0004sq\u0000~\u0000\u0019\u0001psq\u0000~\u00006t\u0000\u000bdisplayNamet\u0000 http://www.renvolin.com/n"
+"s/modelsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u0018sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q"
+"\u0000~\u0000<sq\u0000~\u00006t\u0000\u000bdescriptionq\u0000~\u0000@sq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u0018sq\u0000~\u0000+pps"
+"q\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u0007factoryq\u0000~\u0000@sq\u0000~\u0000+ppsr\u0000 c"
+"om.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.gr"
+"ammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0003xq\u0000~\u0000\u0004q\u0000~\u0000\u001apsq\u0000~\u0000\u0000q\u0000~\u0000\u001ap"
+"\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000Nq\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apsr\u00002com.su"
+"n.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000"
+"\u0004q\u0000~\u0000=psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00007"
+"q\u0000~\u0000<sq\u0000~\u00006t\u0000(com.renvolin.xmlbinding.xsd.KeyValueTypet\u0000+htt"
+"p://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001ap"
+"q\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u0011defaultParametersq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+pps"
+"q\u0000~\u0000\u0000q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000Nq\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001a"
+"pq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000<sq\u0000~\u00006t\u0000+com.renvolin.xmlbinding.xsd.SimpleT"
+"ypesTypeq\u0000~\u0000]sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000bsim"
+"pleTypesq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000\u0000q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~"
+"\u0000+ppsq\u0000~\u0000Nq\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000<sq\u0000~\u00006t\u00006com.renv"
+"olin.xmlbinding.xsd.ComponentModelManagersTypeq\u0000~\u0000]sq\u0000~\u0000+pps"
+"q\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u0016componentModelManagersq\u0000~"
+"\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000\u0000q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000Nq"
+"\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000<sq\u0000~\u00006t\u00004com.renvolin.xmlbin"
+"ding.xsd.ServiceModelManagersTypeq\u0000~\u0000]sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000"
+"~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u0014serviceModelManagersq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+pp"
+"sq\u0000~\u0000\u0000q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000Nq\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000"
+"\u001apq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000<sq\u0000~\u00006t\u00001com.renvolin.xmlbinding.xsd.FlowMo"
+"delManagersTypeq\u0000~\u0000]sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u0000"
+"6t\u0000\u0011flowModelManagersq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apsq\u0000~\u0000\u0015pps"
+"r\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv"
+".datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.datatype."
+"xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001bq\u0000~\u0000\"t\u0000\u0002IDq\u0000~\u00004\u0000q\u0000~\u0000(sq\u0000~\u0000)q\u0000~"
+"\u0000\u009dq\u0000~\u0000\"sq\u0000~\u00006t\u0000\u0004namet\u0000\u0000q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apsq\u0000~\u0000\u0015ppsr\u0000$"
+"com.sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001cq\u0000~\u0000\"t\u0000"
+"\u0007booleanq\u0000~\u00004q\u0000~\u0000(sq\u0000~\u0000)q\u0000~\u0000\u00a7q\u0000~\u0000\"sq\u0000~\u00006t\u0000\u0007verboseq\u0000~\u0000\u00a1q\u0000~\u0000<"
+"sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000fmodelDescriptorq"
+"\u0000~\u0000@sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpT"
+"ablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-"
+"com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005c"
+"ountB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Express"
+"ionPool;xp\u0000\u0000\u0000-\u0001pq\u0000~\u0000\tq\u0000~\u0000Tq\u0000~\u0000fq\u0000~\u0000sq\u0000~\u0000\u0080q\u0000~\u0000\u008dq\u0000~\u0000\u00a2q\u0000~\u0000\u0012q\u0000~\u0000"
+"\fq\u0000~\u0000\u0096q\u0000~\u0000,q\u0000~\u0000Cq\u0000~\u0000Iq\u0000~\u0000^q\u0000~\u0000Pq\u0000~\u0000kq\u0000~\u0000xq\u0000~\u0000\u0085q\u0000~\u0000\u0092q\u0000~\u0000\u00abq\u0000~\u0000"
+"Uq\u0000~\u0000gq\u0000~\u0000tq\u0000~\u0000\u000eq\u0000~\u0000Mq\u0000~\u0000\u0081q\u0000~\u0000\u008eq\u0000~\u0000\nq\u0000~\u0000\u0014q\u0000~\u0000Bq\u0000~\u0000Hq\u0000~\u0000\u000fq\u0000~\u0000"
+"\u0010q\u0000~\u0000\rq\u0000~\u0000bq\u0000~\u0000oq\u0000~\u0000|q\u0000~\u0000\u0089q\u0000~\u0000\u000bq\u0000~\u0000Rq\u0000~\u0000dq\u0000~\u0000\u0011q\u0000~\u0000qq\u0000~\u0000~q\u0000~\u0000"
+"\u008bx");

}
