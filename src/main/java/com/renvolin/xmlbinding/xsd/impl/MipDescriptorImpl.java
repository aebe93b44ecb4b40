package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MipDescriptor;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <code>mipDescriptor</code> element. 
 * 
 */
public class MipDescriptorImpl extends MIPDescriptorTypeImpl implements MipDescriptor, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /** Fragment of grammar that describes this element. */
    private final static Grammar schemaFragment;

    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.renvolin.com/ns/mip";
    }

    public String ____jaxb_ri____getLocalName() {
        return "mipDescriptor";
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return MipDescriptor.class;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new MipDescriptorImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/mip", "mipDescriptor");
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
        return MipDescriptor.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000"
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
+"\u0000~\u0000\u0004sq\u0000~\u0000\u0019\u0001psq\u0000~\u00006t\u0000\u000bdisplayNamet\u0000\u0000sq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u0018sq\u0000"
+"~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000bdescriptionq\u0000~\u0000@sq\u0000"
+"~\u0000\u0000pp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u0018sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006"
+"t\u0000\u0007factoryq\u0000~\u0000@sq\u0000~\u0000+ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq"
+"\u0000~\u0000\u0003xq\u0000~\u0000\u0004q\u0000~\u0000\u001apsq\u0000~\u0000\u0000q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000N"
+"q\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apsr\u00002com.sun.msv.grammar.Expression$AnyStri"
+"ngExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0004q\u0000~\u0000=psr\u0000 com.sun.msv.grammar.A"
+"nyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00007q\u0000~\u0000<sq\u0000~\u00006t\u0000(com.renvolin.xmlbi"
+"nding.xsd.KeyValueTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-"
+"elementssq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000fconfigPa"
+"rameterq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000\u0000q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000"
+"+ppsq\u0000~\u0000Nq\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000<sq\u0000~\u00006t\u0000+com.renvo"
+"lin.xmlbinding.xsd.MIPBindingsTypeq\u0000~\u0000]sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq"
+"\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\bbindingsq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000\u0000q\u0000~\u0000\u001a"
+"p\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000Nq\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000Xq\u0000~\u0000"
+"Zq\u0000~\u0000<sq\u0000~\u00006t\u0000+com.renvolin.xmlbinding.xsd.MIPEntitiesTypeq\u0000"
+"~\u0000]sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000bmipEntitiesq\u0000"
+"~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000\u0000q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000N"
+"q\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000Xq\u0000~\u0000Zq\u0000~\u0000<sq\u0000~\u00006t\u0000/com.renvolin.xmlbi"
+"nding.xsd.MIPAssociationsTypeq\u0000~\u0000]sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q"
+"\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\fassociationsq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000\u0000q\u0000~\u0000\u001ap"
+"\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000Nq\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000Xq\u0000~\u0000Z"
+"q\u0000~\u0000<sq\u0000~\u00006t\u0000-com.renvolin.xmlbinding.xsd.EntityActionsTypeq"
+"\u0000~\u0000]sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\rentityAction"
+"sq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apsq\u0000~\u0000\u0015ppsr\u0000\u001fcom.sun.msv.datat"
+"ype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.datatype.xsd.Ncname"
+"Type\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.datatype.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001bq\u0000~\u0000\"t\u0000\u0002IDq\u0000~\u00004\u0000q\u0000~\u0000(sq\u0000~\u0000)q\u0000~\u0000\u009dq\u0000~\u0000\"sq\u0000~\u00006t\u0000\u0004name"
+"q\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apsq\u0000~\u0000\u0015ppsr\u0000$com.sun.msv.dataty"
+"pe.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001cq\u0000~\u0000\"t\u0000\u0007booleanq\u0000~\u00004q\u0000~\u0000("
+"sq\u0000~\u0000)q\u0000~\u0000\u00a6q\u0000~\u0000\"sq\u0000~\u00006t\u0000\u0007verboseq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000"
+"\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\rmipDescriptort\u0000\u001ehttp://www.renvoli"
+"n.com/ns/mipsr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHas"
+"h;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed"
+"\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar"
+"/ExpressionPool;xp\u0000\u0000\u0000-\u0001pq\u0000~\u0000Tq\u0000~\u0000fq\u0000~\u0000sq\u0000~\u0000\u0080q\u0000~\u0000\u008dq\u0000~\u0000\u0012q\u0000~\u0000\fq"
+"\u0000~\u0000\u000bq\u0000~\u0000,q\u0000~\u0000Cq\u0000~\u0000Iq\u0000~\u0000^q\u0000~\u0000Pq\u0000~\u0000kq\u0000~\u0000xq\u0000~\u0000\u0085q\u0000~\u0000\u0092q\u0000~\u0000\u00aaq\u0000~\u0000Uq"
+"\u0000~\u0000gq\u0000~\u0000tq\u0000~\u0000\u000eq\u0000~\u0000Mq\u0000~\u0000\u0081q\u0000~\u0000\u008eq\u0000~\u0000\u0014q\u0000~\u0000Bq\u0000~\u0000Hq\u0000~\u0000\tq\u0000~\u0000\u000fq\u0000~\u0000\u0010q"
+"\u0000~\u0000\rq\u0000~\u0000\u00a1q\u0000~\u0000bq\u0000~\u0000oq\u0000~\u0000|q\u0000~\u0000\u0089q\u0000~\u0000\u0096q\u0000~\u0000\nq\u0000~\u0000Rq\u0000~\u0000dq\u0000~\u0000\u0011q\u0000~\u0000qq"
+"\u0000~\u0000~q\u0000~\u0000\u008bx");
    }

    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return MipDescriptorImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            state : while (true) {
                switch (state) {
                    case  0 :
                        {
                            if (("http://www.renvolin.com/ns/mip" == ___uri)&&("mipDescriptor" == ___local)) {
                                context.pushAttributes(__atts);
                                goto1();
                                break state;
                            }
                            break;
                        }
                    case  1 :
                        {
                            if (("" == ___uri)&&("displayName" == ___local)) {
                                spawnSuperClassFromEnterElement(((MIPDescriptorTypeImpl) MipDescriptorImpl.this).new Unmarshaller(context), 2, ___uri, ___local, __atts);
                                break state;
                            }
                            break;
                        }
                    case  3 :
                        {
                            revertToParentFromEnterElement(___uri, ___local, __atts);
                            break state;
                        }
                }
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            state : while (true) {
                switch (state) {
                    case  2 :
                        {
                            if (("http://www.renvolin.com/ns/mip" == ___uri)&&("mipDescriptor" == ___local)) {
                                context.popAttributes();
                                state = 3;
                                break state;
                            }
                            break;
                        }
                    case  3 :
                        {
                            revertToParentFromLeaveElement(___uri, ___local);
                            break state;
                        }
                }
                super.leaveElement(___uri, ___local);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            state : while (true) {
                switch (state) {
                    case  1 :
                        {
                            if (("" == ___uri)&&("verbose" == ___local)) {
                                spawnSuperClassFromEnterAttribute(((MIPDescriptorTypeImpl) MipDescriptorImpl.this).new Unmarshaller(context), 2, ___uri, ___local);
                                break state;
                            }
                            if (("" == ___uri)&&("name" == ___local)) {
                                spawnSuperClassFromEnterAttribute(((MIPDescriptorTypeImpl) MipDescriptorImpl.this).new Unmarshaller(context), 2, ___uri, ___local);
                                break state;
                            }
                            break;
                        }
                    case  3 :
                        {
                            revertToParentFromEnterAttribute(___uri, ___local);
                            break state;
                        }
                }
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            state : while (true) {
                switch (state) {
                    case  3 :
                        {
                            revertToParentFromLeaveAttribute(___uri, ___local);
                            break state;
                        }
                }
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
			// Text outside the final state is ignored instead of passed to the superclass
	        try {
	            state : while (true) {
	                switch (state) {
	                    case  3 :
	                        {
	                            revertToParentFromText(value);
	                            break state;
	                        }
	                }
	                break;
	            }

	        } catch (RuntimeException t) {
		        handleUnexpectedTextException(value, t);
	        }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            state : while (true) {
                switch (nextState) {
                    case  2 :
                        {
                            state = 2;
                            break state;
                        }
                }
                super.leaveChild(nextState);
                break;
            }
        }

        /** Moves to state 1 and consumes the first pushed attribute that is present. */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx = context.getAttribute("", "name");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            int idx1 = context.getAttribute("", "verbose");
            if (idx1>= 0) {
                context.consumeAttribute(idx1);
                return ;
            }
        }

    }

}
