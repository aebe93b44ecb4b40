package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityActionsType;
import com.renvolin.xmlbinding.xsd.MIPAssociationsType;
import com.renvolin.xmlbinding.xsd.MIPBindingsType;
import com.renvolin.xmlbinding.xsd.MIPDescriptorType;
import com.renvolin.xmlbinding.xsd.MIPEntitiesType;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MIPDescriptorTypeImpl implements MIPDescriptorType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected MIPEntitiesType _MipEntities;
    protected String _DisplayName;
    protected String _Factory;
    protected String _Description;
    protected ListImpl _ConfigParameter;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected EntityActionsType _EntityActions;
    protected MIPBindingsType _Bindings;
    protected String _Name;
    protected MIPAssociationsType _Associations;
    private final static Grammar schemaFragment;

    static
    {
        schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.Element"
+"Pattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameCl"
+"ass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUn"
+"declaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bc"
+"om.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/da"
+"tatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/St"
+"ringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000ps"
+"r\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlways"
+"Validxr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'co"
+"m.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespace"
+"Urit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u001dL\u0000\nwhiteSpacet\u0000.Lcom"
+"/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3"
+".org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.Whi"
+"teSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype"
+".xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.gramma"
+"r.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0018psr\u0000\u001bcom"
+".sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001dL\u0000\fnames"
+"paceURIq\u0000~\u0000\u001dxpq\u0000~\u0000!q\u0000~\u0000 sr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u000fxq\u0000~\u0000\u0003q\u0000~\u0000\u0018psq\u0000~\u0000\u0013ppsr\u0000\"com.s"
+"un.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001aq\u0000~\u0000 t\u0000\u0005QNames"
+"r\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000#q\u0000~\u0000&sq\u0000~\u0000\'q\u0000~\u00000q\u0000~\u0000 sr\u0000#com.sun.msv.grammar.Si"
+"mpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001dL\u0000\fnamespaceURIq\u0000~\u0000"
+"\u001dxr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)htt"
+"p://www.w3.org/2001/XMLSchema-instancesr\u00000com.sun.msv.gramma"
+"r.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0017\u0001psq\u0000~\u0000"
+"4t\u0000\u000bdisplayNamet\u0000\u0000sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018p"
+"q\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u000bdescriptionq\u0000~\u0000>sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppq\u0000~"
+"\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0007factoryq\u0000~\u0000>sq"
+"\u0000~\u0000)ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom"
+".sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0018ps"
+"q\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018"
+"psr\u00002com.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000;psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00005q\u0000~\u0000:sq\u0000~\u00004t\u0000(com.renvolin.xmlbinding.xsd.KeyValu"
+"eTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000)pps"
+"q\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u000fconfigParameterq\u0000~\u0000>q\u0000~\u0000:"
+"sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq"
+"\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Vq\u0000~\u0000Xq\u0000~\u0000:sq\u0000~\u00004t\u0000+com.renvolin.xmlbinding.xs"
+"d.MIPBindingsTypeq\u0000~\u0000[sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000"
+"~\u00004t\u0000\bbindingsq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000ep"
+"p\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Vq\u0000~\u0000Xq\u0000~\u0000:sq\u0000~\u00004t\u0000+co"
+"m.renvolin.xmlbinding.xsd.MIPEntitiesTypeq\u0000~\u0000[sq\u0000~\u0000)ppsq\u0000~\u0000+"
+"q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u000bmipEntitiesq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)pps"
+"q\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018"
+"pq\u0000~\u0000Vq\u0000~\u0000Xq\u0000~\u0000:sq\u0000~\u00004t\u0000/com.renvolin.xmlbinding.xsd.MIPAsso"
+"ciationsTypeq\u0000~\u0000[sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000"
+"\fassociationsq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp"
+"\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Vq\u0000~\u0000Xq\u0000~\u0000:sq\u0000~\u00004t\u0000-com"
+".renvolin.xmlbinding.xsd.EntityActionsTypeq\u0000~\u0000[sq\u0000~\u0000)ppsq\u0000~\u0000"
+"+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\rentityActionsq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)"
+"ppsq\u0000~\u0000+q\u0000~\u0000\u0018psq\u0000~\u0000\u0013ppsr\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr"
+"\u0000\"com.sun.msv.datatype.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0019q\u0000~\u0000 t\u0000"
+"\u0002IDq\u0000~\u00002\u0000q\u0000~\u0000&sq\u0000~\u0000\'q\u0000~\u0000\u009bq\u0000~\u0000 sq\u0000~\u00004t\u0000\u0004nameq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)p"
+"psq\u0000~\u0000+q\u0000~\u0000\u0018psq\u0000~\u0000\u0013ppsr\u0000$com.sun.msv.datatype.xsd.BooleanTyp"
+"e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001aq\u0000~\u0000 t\u0000\u0007booleanq\u0000~\u00002q\u0000~\u0000&sq\u0000~\u0000\'q\u0000~\u0000\u00a4q\u0000~\u0000 s"
+"q\u0000~\u00004t\u0000\u0007verboseq\u0000~\u0000>q\u0000~\u0000:sr\u0000\"com.sun.msv.grammar.ExpressionP"
+"ool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionP"
+"ool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$Clos"
+"edHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/su"
+"n/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000+\u0001pq\u0000~\u0000Rq\u0000~\u0000dq\u0000~\u0000qq\u0000~\u0000~q\u0000~"
+"\u0000\u008bq\u0000~\u0000\rq\u0000~\u0000\u0007q\u0000~\u0000\u0006q\u0000~\u0000*q\u0000~\u0000Aq\u0000~\u0000Gq\u0000~\u0000\\q\u0000~\u0000Nq\u0000~\u0000iq\u0000~\u0000vq\u0000~\u0000\u0083q\u0000~"
+"\u0000\u0090q\u0000~\u0000Sq\u0000~\u0000eq\u0000~\u0000rq\u0000~\u0000\tq\u0000~\u0000Kq\u0000~\u0000\u007fq\u0000~\u0000\u008cq\u0000~\u0000\u0012q\u0000~\u0000@q\u0000~\u0000Fq\u0000~\u0000\nq\u0000~"
+"\u0000\u000bq\u0000~\u0000\bq\u0000~\u0000\u009fq\u0000~\u0000`q\u0000~\u0000mq\u0000~\u0000zq\u0000~\u0000\u0087q\u0000~\u0000\u0094q\u0000~\u0000\u0005q\u0000~\u0000Pq\u0000~\u0000bq\u0000~\u0000\fq\u0000~"
+"\u0000oq\u0000~\u0000|q\u0000~\u0000\u0089x");
    }

    private final static Class PRIMARY_INTERFACE_CLASS()
    {
        return (MIPDescriptorType.class);
    }

    public MIPEntitiesType getMipEntities()
    {
        return _MipEntities;
    }

    public void setMipEntities(MIPEntitiesType value)
    {
        _MipEntities = ((MIPEntitiesType) value);
    }

    public String getDisplayName()
    {
        return _DisplayName;
    }

    public void setDisplayName(String value)
    {
        _DisplayName = value;
    }

    public String getFactory()
    {
        return _Factory;
    }

    public void setFactory(String value)
    {
        _Factory = value;
    }

    public String getDescription()
    {
        return _Description;
    }

    public void setDescription(String value)
    {
        _Description = value;
    }

    public List getConfigParameter()
    {
        return _ConfigParameter;
    }

    public boolean isVerbose()
    {
        return _Verbose;
    }

    public void setVerbose(boolean value)
    {
        _Verbose = value;
        has_Verbose = true;
    }

    public EntityActionsType getEntityActions()
    {
        return _EntityActions;
    }

    public void setEntityActions(EntityActionsType value)
    {
        _EntityActions = ((EntityActionsType) value);
    }

    public MIPBindingsType getBindings()
    {
        return _Bindings;
    }

    public void setBindings(MIPBindingsType value)
    {
        _Bindings = ((MIPBindingsType) value);
    }

    public String getName()
    {
        return _Name;
    }

    public void setName(String value)
    {
        _Name = value;
    }

    public MIPAssociationsType getAssociations()
    {
        return _Associations;
    }

    public void setAssociations(MIPAssociationsType value)
    {
        _Associations = ((MIPAssociationsType) value);
    }

    public MIPDescriptorTypeImpl()
    {
        this._ConfigParameter = new ListImpl(new ArrayList());
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new MIPDescriptorTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0 = _ConfigParameter.size();
        context.startElement("", "displayName");
        context.endAttributes();
        try {
            context.text(_DisplayName);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "description");
        context.endAttributes();
        try {
            context.text(_Description);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "factory");
        context.endAttributes();
        try {
            context.text(_Factory);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx0!= len0) {
            Object obj = _ConfigParameter.get(idx0);
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _ConfigParameter.get(idx0++)));
            } else {
                context.startElement("", "configParameter");
                int idx_0 = idx0;
                context.childAsAttributes(((XMLSerializable) _ConfigParameter.get(idx_0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ConfigParameter.get(idx0++)));
                context.endElement();
            }
        }
        if (_Bindings!= null) {
            Object obj = _Bindings;
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _Bindings));
            } else {
                context.startElement("", "bindings");
                context.childAsAttributes(((XMLSerializable) _Bindings));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Bindings));
                context.endElement();
            }
        }
        if (_MipEntities!= null) {
            Object obj = _MipEntities;
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _MipEntities));
            } else {
                context.startElement("", "mipEntities");
                context.childAsAttributes(((XMLSerializable) _MipEntities));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _MipEntities));
                context.endElement();
            }
        }
        if (_Associations!= null) {
            Object obj = _Associations;
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _Associations));
            } else {
                context.startElement("", "associations");
                context.childAsAttributes(((XMLSerializable) _Associations));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Associations));
                context.endElement();
            }
        }
        if (_EntityActions!= null) {
            Object obj = _EntityActions;
            if (obj instanceof Element) {
                context.childAsElements(((XMLSerializable) _EntityActions));
            } else {
                context.startElement("", "entityActions");
                context.childAsAttributes(((XMLSerializable) _EntityActions));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _EntityActions));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx0 = 0;
        int len0 = _ConfigParameter.size();
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(_Name));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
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
        int idx0 = 0;
        int len0 = _ConfigParameter.size();
    }

    public String ____jaxb____getId()
    {
        return _Name;
    }

    public Class getPrimaryInterface()
    {
        return (MIPDescriptorType.class);
    }

    public DocumentDeclaration createRawValidator()
    {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine driven by SAX events; names are compared by identity as they arrive interned.
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "------------------------");
        }

        protected UnmarshallableObject owner()
        {
            return MIPDescriptorTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return ;
                    }
                    break;
                case  7:
                    if (("" == ___uri)&&("description" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return ;
                    }
                    break;
                case  10:
                    if (("" == ___uri)&&("factory" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 11;
                        return ;
                    }
                    break;
                case  13:
                    if (("" == ___uri)&&("entityActions" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 16;
                        return ;
                    } else {
                        if (("" == ___uri)&&("associations" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 22;
                            return ;
                        } else {
                            if (("" == ___uri)&&("configParameter" == ___local)) {
                                context.pushAttributes(__atts);
                                state = 18;
                                return ;
                            } else {
                                if (("" == ___uri)&&("mipEntities" == ___local)) {
                                    context.pushAttributes(__atts);
                                    state = 14;
                                    return ;
                                } else {
                                    if (("" == ___uri)&&("bindings" == ___local)) {
                                        context.pushAttributes(__atts);
                                        state = 20;
                                        return ;
                                    } else {
                                        revertToParentFromEnterElement(___uri, ___local, __atts);
                                        return ;
                                    }
                                }
                            }
                        }
                    }
                case  14:
                    if (("" == ___uri)&&("mipEntity" == ___local)) {
                        _MipEntities = ((MIPEntitiesTypeImpl) spawnChildFromEnterElement((MIPEntitiesTypeImpl.class), 15, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  16:
                    if (("http://www.renvolin.com/ns/model" == ___uri)&&("entityAction" == ___local)) {
                        _EntityActions = ((EntityActionsTypeImpl) spawnChildFromEnterElement((EntityActionsTypeImpl.class), 17, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  18:
                    if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("key" == ___local)) {
                        _ConfigParameter.add(((KeyValueTypeImpl) spawnChildFromEnterElement((KeyValueTypeImpl.class), 19, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  20:
                    if (("" == ___uri)&&("binding" == ___local)) {
                        _Bindings = ((MIPBindingsTypeImpl) spawnChildFromEnterElement((MIPBindingsTypeImpl.class), 21, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  22:
                    if (("" == ___uri)&&("association" == ___local)) {
                        _Associations = ((MIPAssociationsTypeImpl) spawnChildFromEnterElement((MIPAssociationsTypeImpl.class), 23, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 16:
                    if (("" == ___uri)&&("entityActions" == ___local)) {
                        _EntityActions = ((EntityActionsTypeImpl) spawnChildFromLeaveElement((EntityActionsTypeImpl.class), 17, ___uri, ___local));
                        return ;
                    }
                    break;
                case 22:
                    if (("" == ___uri)&&("associations" == ___local)) {
                        _Associations = ((MIPAssociationsTypeImpl) spawnChildFromLeaveElement((MIPAssociationsTypeImpl.class), 23, ___uri, ___local));
                        return ;
                    }
                    break;
                case 14:
                    if (("" == ___uri)&&("mipEntities" == ___local)) {
                        _MipEntities = ((MIPEntitiesTypeImpl) spawnChildFromLeaveElement((MIPEntitiesTypeImpl.class), 15, ___uri, ___local));
                        return ;
                    }
                    break;
                case 20:
                    if (("" == ___uri)&&("bindings" == ___local)) {
                        _Bindings = ((MIPBindingsTypeImpl) spawnChildFromLeaveElement((MIPBindingsTypeImpl.class), 21, ___uri, ___local));
                        return ;
                    }
                    break;
                case  6:
                    if (("" == ___uri)&&("displayName" == ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                case  9:
                    if (("" == ___uri)&&("description" == ___local)) {
                        context.popAttributes();
                        state = 10;
                        return ;
                    }
                    break;
                case  12:
                    if (("" == ___uri)&&("factory" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  13:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  15:
                    if (("" == ___uri)&&("mipEntities" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  17:
                    if (("" == ___uri)&&("entityActions" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  19:
                    if (("" == ___uri)&&("configParameter" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  21:
                    if (("" == ___uri)&&("bindings" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  23:
                    if (("" == ___uri)&&("associations" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        state = 3;
                        return ;
                    } else {
                        if (("" == ___uri)&&("name" == ___local)) {
                            state = 1;
                            return ;
                        }
                    }
                    break;
                case  13:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2:
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  4:
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  13:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1:
                        try {
                            _Name = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3:
                        try {
                            _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        break;
                    case  5:
                        try {
                            _DisplayName = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  8:
                        try {
                            _Description = ((String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 9;
                        return ;
                    case  11:
                        try {
                            _Factory = ((String) WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 12;
                        return ;
                    case  13:
                        revertToParentFromText(value);
                        return ;
                    default:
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
                case  15:
                    state = 15;
                    return ;
                case  17:
                    state = 17;
                    return ;
                case  19:
                    state = 19;
                    return ;
                case  21:
                    state = 21;
                    return ;
                case  23:
                    state = 23;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int attIdx;
            attIdx = context.getAttribute("", "name");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
            attIdx = context.getAttribute("", "verbose");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
