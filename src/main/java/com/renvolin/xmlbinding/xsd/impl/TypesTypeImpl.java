package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.TypesType;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TypesTypeImpl
    implements com.renvolin.xmlbinding.xsd.TypesType, UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected ListImpl _RelationType = new ListImpl(new ArrayList());
    protected ListImpl _CompositeType = new ListImpl(new ArrayList());
    protected java.lang.String _Domain;
    protected ListImpl _DerivedType = new ListImpl(new ArrayList());
    protected ListImpl _SimpleType = new ListImpl(new ArrayList());
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\u001dcom.sun.msv."
+"grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar."
+"OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005va"
+"luexp\u0000psr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.m"
+"sv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttribute"
+"sL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u000fp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0010pp\u0000sq\u0000~\u0000\tpps"
+"q\u0000~\u0000\u000bq\u0000~\u0000\u000fpsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000"
+"\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u0011xq\u0000~\u0000\u0003q\u0000~\u0000\u000fpsr\u00002com.sun.msv.gramma"
+"r.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u000e\u0001psr\u0000"
+" com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv."
+"grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expres"
+"sion$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001cpsr\u0000#com.sun.msv"
+".grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNamet\u0000\u0012Ljava/lang"
+"/String;L\u0000\fnamespaceURIq\u0000~\u0000#xq\u0000~\u0000\u001et\u0000*com.renvolin.xmlbinding"
+".xsd.SimpleTypeTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-ele"
+"mentssq\u0000~\u0000\tppsq\u0000~\u0000\u0018q\u0000~\u0000\u000fpsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002"
+"L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.m"
+"sv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype"
+".xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xs"
+"d.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSData"
+"typeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000#L\u0000\btypeNameq\u0000~\u0000#L\u0000\nwh"
+"iteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt"
+"\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0005QNamesr\u00005com.sun.msv.da"
+"tatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.su"
+"n.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.s"
+"un.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003"
+"q\u0000~\u0000\u000fpsr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalName"
+"q\u0000~\u0000#L\u0000\fnamespaceURIq\u0000~\u0000#xpq\u0000~\u00004q\u0000~\u00003sq\u0000~\u0000\"t\u0000\u0004typet\u0000)http://"
+"www.w3.org/2001/XMLSchema-instanceq\u0000~\u0000!sq\u0000~\u0000\"t\u0000\nsimpleTypet\u0000"
+"&http://www.renvolin.com/ns/modelschemaq\u0000~\u0000!sq\u0000~\u0000\tppsq\u0000~\u0000\u000bq\u0000"
+"~\u0000\u000fpsq\u0000~\u0000\u0010q\u0000~\u0000\u000fp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0010pp\u0000sq\u0000~\u0000\tppsq\u0000~\u0000\u000bq\u0000~\u0000\u000fpsq\u0000~\u0000\u0018"
+"q\u0000~\u0000\u000fpq\u0000~\u0000\u001bq\u0000~\u0000\u001fq\u0000~\u0000!sq\u0000~\u0000\"t\u0000+com.renvolin.xmlbinding.xsd.De"
+"rivedTypeTypeq\u0000~\u0000&sq\u0000~\u0000\tppsq\u0000~\u0000\u0018q\u0000~\u0000\u000fpq\u0000~\u0000,q\u0000~\u0000<q\u0000~\u0000!sq\u0000~\u0000\"t"
+"\u0000\u000bderivedTypeq\u0000~\u0000Aq\u0000~\u0000!sq\u0000~\u0000\tppsq\u0000~\u0000\u000bq\u0000~\u0000\u000fpsq\u0000~\u0000\u0010q\u0000~\u0000\u000fp\u0000sq\u0000~"
+"\u0000\u0000ppsq\u0000~\u0000\u0010pp\u0000sq\u0000~\u0000\tppsq\u0000~\u0000\u000bq\u0000~\u0000\u000fpsq\u0000~\u0000\u0018q\u0000~\u0000\u000fpq\u0000~\u0000\u001bq\u0000~\u0000\u001fq\u0000~\u0000!"
+"sq\u0000~\u0000\"t\u0000-com.renvolin.xmlbinding.xsd.CompositeTypeTypeq\u0000~\u0000&s"
+"q\u0000~\u0000\tppsq\u0000~\u0000\u0018q\u0000~\u0000\u000fpq\u0000~\u0000,q\u0000~\u0000<q\u0000~\u0000!sq\u0000~\u0000\"t\u0000\rcompositeTypeq\u0000~\u0000"
+"Aq\u0000~\u0000!sq\u0000~\u0000\tppsq\u0000~\u0000\u000bq\u0000~\u0000\u000fpsq\u0000~\u0000\u0010q\u0000~\u0000\u000fp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0010pp\u0000sq\u0000~"
+"\u0000\tppsq\u0000~\u0000\u000bq\u0000~\u0000\u000fpsq\u0000~\u0000\u0018q\u0000~\u0000\u000fpq\u0000~\u0000\u001bq\u0000~\u0000\u001fq\u0000~\u0000!sq\u0000~\u0000\"t\u0000,com.renv"
+"olin.xmlbinding.xsd.RelationTypeTypeq\u0000~\u0000&sq\u0000~\u0000\tppsq\u0000~\u0000\u0018q\u0000~\u0000\u000f"
+"pq\u0000~\u0000,q\u0000~\u0000<q\u0000~\u0000!sq\u0000~\u0000\"t\u0000\frelationTypeq\u0000~\u0000Aq\u0000~\u0000!sq\u0000~\u0000\tppsq\u0000~\u0000"
+"\u0018q\u0000~\u0000\u000fpsq\u0000~\u0000)ppsr\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xr\u0000#com.sun.msv.datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.s"
+"un.msv.datatype.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.data"
+"type.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxq\u0000~\u0000.q\u0000~\u00003t\u0000\u0002"
+"IDq\u0000~\u00007\u0000q\u0000~\u00009sq\u0000~\u0000:q\u0000~\u0000tq\u0000~\u00003sq\u0000~\u0000\"t\u0000\u0006domaint\u0000\u0000q\u0000~\u0000!sr\u0000\"com."
+"sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/"
+"sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv."
+"grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstrea"
+"mVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000"
+"\u0000\u001d\u0001pq\u0000~\u0000\u0016q\u0000~\u0000Gq\u0000~\u0000Uq\u0000~\u0000cq\u0000~\u0000lq\u0000~\u0000\u0007q\u0000~\u0000\'q\u0000~\u0000Lq\u0000~\u0000Zq\u0000~\u0000hq\u0000~\u0000\rq"
+"\u0000~\u0000Cq\u0000~\u0000Qq\u0000~\u0000_q\u0000~\u0000\u0017q\u0000~\u0000Hq\u0000~\u0000Vq\u0000~\u0000dq\u0000~\u0000\nq\u0000~\u0000Bq\u0000~\u0000Pq\u0000~\u0000^q\u0000~\u0000\u0006q"
+"\u0000~\u0000\bq\u0000~\u0000\u0014q\u0000~\u0000Eq\u0000~\u0000Sq\u0000~\u0000aq\u0000~\u0000\u0005x");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.TypesType.class;
    }

    public List getRelationType() {
        return _RelationType;
    }

    public List getCompositeType() {
        return _CompositeType;
    }

    public java.lang.String getDomain() {
        return _Domain;
    }

    public void setDomain(java.lang.String value) {
        _Domain = value;
    }

    public List getDerivedType() {
        return _DerivedType;
    }

    public List getSimpleType() {
        return _SimpleType;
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
        int idx_0 = 0;
        int len_0 = _RelationType.size();
        int idx_1 = 0;
        int len_1 = _CompositeType.size();
        int idx_2 = 0;
        int len_2 = _DerivedType.size();
        int idx_3 = 0;
        int len_3 = _SimpleType.size();
        while (idx_3 != len_3) {
            if (_SimpleType.get(idx_3) instanceof Element) {
                context.childAsElements(((XMLSerializable) _SimpleType.get(idx_3++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "simpleType");
                int idx_4 = idx_3;
                context.childAsAttributes(((XMLSerializable) _SimpleType.get(idx_4++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _SimpleType.get(idx_3++)));
                context.endElement();
            }
        }
        while (idx_2 != len_2) {
            if (_DerivedType.get(idx_2) instanceof Element) {
                context.childAsElements(((XMLSerializable) _DerivedType.get(idx_2++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "derivedType");
                int idx_4 = idx_2;
                context.childAsAttributes(((XMLSerializable) _DerivedType.get(idx_4++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _DerivedType.get(idx_2++)));
                context.endElement();
            }
        }
        while (idx_1 != len_1) {
            if (_CompositeType.get(idx_1) instanceof Element) {
                context.childAsElements(((XMLSerializable) _CompositeType.get(idx_1++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "compositeType");
                int idx_4 = idx_1;
                context.childAsAttributes(((XMLSerializable) _CompositeType.get(idx_4++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _CompositeType.get(idx_1++)));
                context.endElement();
            }
        }
        while (idx_0 != len_0) {
            if (_RelationType.get(idx_0) instanceof Element) {
                context.childAsElements(((XMLSerializable) _RelationType.get(idx_0++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "relationType");
                int idx_4 = idx_0;
                context.childAsAttributes(((XMLSerializable) _RelationType.get(idx_4++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _RelationType.get(idx_0++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = _RelationType.size();
        int idx_1 = 0;
        int len_1 = _CompositeType.size();
        int idx_2 = 0;
        int len_2 = _DerivedType.size();
        int idx_3 = 0;
        int len_3 = _SimpleType.size();
        if (_Domain!= null) {
            context.startAttribute("", "domain");
            try {
                context.text(context.onID(_Domain));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx_0 = 0;
        int len_0 = _RelationType.size();
        int idx_1 = 0;
        int len_1 = _CompositeType.size();
        int idx_2 = 0;
        int len_2 = _DerivedType.size();
        int idx_3 = 0;
        int len_3 = _SimpleType.size();
    }

    public java.lang.String ____jaxb____getId() {
        return _Domain;
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.TypesType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills this object from SAX events of the types element.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------------");
        }

        protected UnmarshallableObject owner() {
            return TypesTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto8();
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivedType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto6();
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto4();
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                        TypesTypeImpl.this._SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class),2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        TypesTypeImpl.this._SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class),2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        TypesTypeImpl.this._SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterElement((SimpleTypeTypeImpl.class),2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeType" == ___local)) {
                        context.pushAttributes(__atts);
                        goto8();
                        return ;
                    } else {
                        if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivedType" == ___local)) {
                            context.pushAttributes(__atts);
                            goto6();
                            return ;
                        } else {
                            if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationType" == ___local)) {
                                context.pushAttributes(__atts);
                                goto4();
                                return ;
                            } else {
                                if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                                    context.pushAttributes(__atts);
                                    goto1();
                                    return ;
                                } else {
                                    revertToParentFromEnterElement(___uri, ___local, __atts);
                                    return ;
                                }
                            }
                        }
                    }
                case  4 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        TypesTypeImpl.this._RelationType.add(((RelationTypeTypeImpl) spawnChildFromEnterElement((RelationTypeTypeImpl.class),5, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        TypesTypeImpl.this._RelationType.add(((RelationTypeTypeImpl) spawnChildFromEnterElement((RelationTypeTypeImpl.class),5, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("directionSemantic" == ___local)) {
                        TypesTypeImpl.this._RelationType.add(((RelationTypeTypeImpl) spawnChildFromEnterElement((RelationTypeTypeImpl.class),5, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivationFunction" == ___local)) {
                        TypesTypeImpl.this._DerivedType.add(((DerivedTypeTypeImpl) spawnChildFromEnterElement((DerivedTypeTypeImpl.class),7, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        TypesTypeImpl.this._CompositeType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class),9, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        TypesTypeImpl.this._CompositeType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class),9, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                        TypesTypeImpl.this._CompositeType.add(((CompositeTypeTypeImpl) spawnChildFromEnterElement((CompositeTypeTypeImpl.class),9, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("simpleType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  0 :
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  5 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relationType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivedType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("compositeType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("domain" == ___local)) {
                        state = 10;
                        return ;
                    }
                    break;
                case  1 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        TypesTypeImpl.this._SimpleType.add(((SimpleTypeTypeImpl) spawnChildFromEnterAttribute((SimpleTypeTypeImpl.class),2, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  4 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        TypesTypeImpl.this._RelationType.add(((RelationTypeTypeImpl) spawnChildFromEnterAttribute((RelationTypeTypeImpl.class),5, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  6 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        TypesTypeImpl.this._DerivedType.add(((DerivedTypeTypeImpl) spawnChildFromEnterAttribute((DerivedTypeTypeImpl.class),7, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  8 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        TypesTypeImpl.this._CompositeType.add(((CompositeTypeTypeImpl) spawnChildFromEnterAttribute((CompositeTypeTypeImpl.class),9, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  11 :
                    if (("" == ___uri)&&("domain" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(java.lang.String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        break;
                    case  10 :
                        try {
                            TypesTypeImpl.this._Domain = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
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
                case  7 :
                    state = 7;
                    return ;
                case  9 :
                    state = 9;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto6()
            throws UnreportedException
        {
            state = 6;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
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

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "domain");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto8()
            throws UnreportedException
        {
            state = 8;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
