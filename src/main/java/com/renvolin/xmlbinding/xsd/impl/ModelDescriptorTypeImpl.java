package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ComponentModelManagersType;
import com.renvolin.xmlbinding.xsd.FlowModelManagersType;
import com.renvolin.xmlbinding.xsd.ModelDescriptorType;
import com.renvolin.xmlbinding.xsd.ServiceModelManagersType;
import com.renvolin.xmlbinding.xsd.SimpleTypesType;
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

public class ModelDescriptorTypeImpl implements ModelDescriptorType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{

    protected String _DisplayName;
    protected ComponentModelManagersType _ComponentModelManagers;
    protected String _Factory;
    protected SimpleTypesType _SimpleTypes;
    protected String _Description;
    protected ListImpl _DefaultParameters = new ListImpl(new ArrayList());
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected FlowModelManagersType _FlowModelManagers;
    protected ServiceModelManagersType _ServiceModelManagers;
    protected String _Name;
    private static final Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return com.renvolin.xmlbinding.xsd.ModelDescriptorType.class;
    }

    public String getDisplayName()
    {
        return _DisplayName;
    }

    public void setDisplayName(String value)
    {
        _DisplayName = value;
    }

    public ComponentModelManagersType getComponentModelManagers()
    {
        return _ComponentModelManagers;
    }

    public void setComponentModelManagers(ComponentModelManagersType value)
    {
        _ComponentModelManagers = value;
    }

    public String getFactory()
    {
        return _Factory;
    }

    public void setFactory(String value)
    {
        _Factory = value;
    }

    public SimpleTypesType getSimpleTypes()
    {
        return _SimpleTypes;
    }

    public void setSimpleTypes(SimpleTypesType value)
    {
        _SimpleTypes = value;
    }

    public String getDescription()
    {
        return _Description;
    }

    public void setDescription(String value)
    {
        _Description = value;
    }

    public List getDefaultParameters()
    {
        return _DefaultParameters;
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

    public FlowModelManagersType getFlowModelManagers()
    {
        return _FlowModelManagers;
    }

    public void setFlowModelManagers(FlowModelManagersType value)
    {
        _FlowModelManagers = value;
    }

    public ServiceModelManagersType getServiceModelManagers()
    {
        return _ServiceModelManagers;
    }

    public void setServiceModelManagers(ServiceModelManagersType value)
    {
        _ServiceModelManagers = value;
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
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _DefaultParameters.size();
        context.startElement("http://www.renvolin.com/ns/model", "displayName");
        context.endAttributes();
        try
        {
            context.text(_DisplayName);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/model", "description");
        context.endAttributes();
        try
        {
            context.text(_Description);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/model", "factory");
        context.endAttributes();
        try
        {
            context.text(_Factory);
        }
        catch(Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while(idx1 != len1) {
            if(_DefaultParameters.get(idx1) instanceof Element) {
                context.childAsElements((XMLSerializable)_DefaultParameters.get(idx1++));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/model", "defaultParameters");
            int idx_0 = idx1;
            context.childAsAttributes((XMLSerializable)_DefaultParameters.get(idx_0++));
            context.endAttributes();
            context.childAsElements((XMLSerializable)_DefaultParameters.get(idx1++));
            context.endElement();
        }

        if(_SimpleTypes != null)
            if(_SimpleTypes instanceof Element) {
                context.childAsElements((XMLSerializable)_SimpleTypes);
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "simpleTypes");
                context.childAsAttributes((XMLSerializable)_SimpleTypes);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_SimpleTypes);
                context.endElement();
            }
        if(_ComponentModelManagers != null)
            if(_ComponentModelManagers instanceof Element) {
                context.childAsElements((XMLSerializable)_ComponentModelManagers);
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "componentModelManagers");
                context.childAsAttributes((XMLSerializable)_ComponentModelManagers);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_ComponentModelManagers);
                context.endElement();
            }
        if(_ServiceModelManagers != null)
            if(_ServiceModelManagers instanceof Element) {
                context.childAsElements((XMLSerializable)_ServiceModelManagers);
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "serviceModelManagers");
                context.childAsAttributes((XMLSerializable)_ServiceModelManagers);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_ServiceModelManagers);
                context.endElement();
            }
        if(_FlowModelManagers != null)
            if(_FlowModelManagers instanceof Element) {
                context.childAsElements((XMLSerializable)_FlowModelManagers);
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "flowModelManagers");
                context.childAsAttributes((XMLSerializable)_FlowModelManagers);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_FlowModelManagers);
                context.endElement();
            }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _DefaultParameters.size();
        if(has_Verbose)
        {
            context.startAttribute("", "verbose");
            try
            {
                context.text(DatatypeConverter.printBoolean(_Verbose));
            }
            catch(Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if(_Name != null)
        {
            context.startAttribute("", "name");
            try
            {
                context.text(context.onID(_Name));
            }
            catch(Exception e)
            {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _DefaultParameters.size();
    }

    public String ____jaxb____getId()
    {
        return _Name;
    }

    public Class getPrimaryInterface()
    {
        return com.renvolin.xmlbinding.xsd.ModelDescriptorType.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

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
+"4t\u0000\u000bdisplayNamet\u0000 http://www.renvolin.com/ns/modelsq\u0000~\u0000\u000epp\u0000s"
+"q\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u000bdesc"
+"riptionq\u0000~\u0000>sq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0016sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q"
+"\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0007factoryq\u0000~\u0000>sq\u0000~\u0000)ppsr\u0000 com.sun.msv.gramma"
+"r.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0018psq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp"
+"\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018psr\u00002com.sun.msv.grammar.Exp"
+"ression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000;psr\u0000 com.su"
+"n.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00005q\u0000~\u0000:sq\u0000~\u00004t\u0000(com"
+".renvolin.xmlbinding.xsd.KeyValueTypet\u0000+http://java.sun.com/"
+"jaxb/xjc/dummy-elementssq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq"
+"\u0000~\u00004t\u0000\u0011defaultParametersq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000"
+"\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Vq\u0000~\u0000Xq\u0000~\u0000:s"
+"q\u0000~\u00004t\u0000+com.renvolin.xmlbinding.xsd.SimpleTypesTypeq\u0000~\u0000[sq\u0000~"
+"\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u000bsimpleTypesq\u0000~\u0000>q\u0000~\u0000"
+":sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018ps"
+"q\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Vq\u0000~\u0000Xq\u0000~\u0000:sq\u0000~\u00004t\u00006com.renvolin.xmlbinding.x"
+"sd.ComponentModelManagersTypeq\u0000~\u0000[sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q"
+"\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0016componentModelManagersq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq"
+"\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018p"
+"q\u0000~\u0000Vq\u0000~\u0000Xq\u0000~\u0000:sq\u0000~\u00004t\u00004com.renvolin.xmlbinding.xsd.ServiceM"
+"odelManagersTypeq\u0000~\u0000[sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~"
+"\u00004t\u0000\u0014serviceModelManagersq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000\u000eq\u0000~\u0000\u0018p\u0000sq\u0000~"
+"\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000)ppsq\u0000~\u0000Lq\u0000~\u0000\u0018psq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000Vq\u0000~\u0000Xq\u0000~\u0000:"
+"sq\u0000~\u00004t\u00001com.renvolin.xmlbinding.xsd.FlowModelManagersTypeq\u0000"
+"~\u0000[sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018pq\u0000~\u0000-q\u0000~\u00006q\u0000~\u0000:sq\u0000~\u00004t\u0000\u0011flowModelMana"
+"gersq\u0000~\u0000>q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018psq\u0000~\u0000\u0013ppsr\u0000\u001fcom.sun.msv.da"
+"tatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.datatype.xsd.Ncn"
+"ameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.datatype.xsd.TokenType\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0019q\u0000~\u0000 t\u0000\u0002IDq\u0000~\u00002\u0000q\u0000~\u0000&sq\u0000~\u0000\'q\u0000~\u0000\u009bq\u0000~\u0000 sq\u0000~\u00004t\u0000\u0004n"
+"amet\u0000\u0000q\u0000~\u0000:sq\u0000~\u0000)ppsq\u0000~\u0000+q\u0000~\u0000\u0018psq\u0000~\u0000\u0013ppsr\u0000$com.sun.msv.datat"
+"ype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001aq\u0000~\u0000 t\u0000\u0007booleanq\u0000~\u00002q\u0000~\u0000"
+"&sq\u0000~\u0000\'q\u0000~\u0000\u00a5q\u0000~\u0000 sq\u0000~\u00004t\u0000\u0007verboseq\u0000~\u0000\u009fq\u0000~\u0000:sr\u0000\"com.sun.msv.g"
+"rammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/g"
+"rammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.E"
+"xpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL"
+"\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000+\u0001pq\u0000~\u0000R"
+"q\u0000~\u0000dq\u0000~\u0000qq\u0000~\u0000~q\u0000~\u0000\u008bq\u0000~\u0000\u00a0q\u0000~\u0000\rq\u0000~\u0000\u0007q\u0000~\u0000\u0094q\u0000~\u0000*q\u0000~\u0000Aq\u0000~\u0000Gq\u0000~\u0000\\"
+"q\u0000~\u0000Nq\u0000~\u0000iq\u0000~\u0000vq\u0000~\u0000\u0083q\u0000~\u0000\u0090q\u0000~\u0000Sq\u0000~\u0000eq\u0000~\u0000rq\u0000~\u0000\tq\u0000~\u0000Kq\u0000~\u0000\u007fq\u0000~\u0000\u008c"
+"q\u0000~\u0000\u0005q\u0000~\u0000\u0012q\u0000~\u0000@q\u0000~\u0000Fq\u0000~\u0000\nq\u0000~\u0000\u000bq\u0000~\u0000\bq\u0000~\u0000`q\u0000~\u0000mq\u0000~\u0000zq\u0000~\u0000\u0087q\u0000~\u0000\u0006"
+"q\u0000~\u0000Pq\u0000~\u0000bq\u0000~\u0000\fq\u0000~\u0000oq\u0000~\u0000|q\u0000~\u0000\u0089x");
    }

    public class Unmarshaller extends ContentHandlerEx
    {

        protected UnmarshallableObject owner()
        {
            return ModelDescriptorTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch(state)
            {
            case 9:
                if("http://www.renvolin.com/ns/model" == ___uri && "defaultParameters" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 16;
                    return;
                }
                if("http://www.renvolin.com/ns/model" == ___uri && "simpleTypes" == ___local)
                {
                    context.pushAttributes(__atts);
                    goto12();
                    return;
                }
                if("http://www.renvolin.com/ns/model" == ___uri && "flowModelManagers" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 10;
                    return;
                }
                if("http://www.renvolin.com/ns/model" == ___uri && "serviceModelManagers" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 14;
                    return;
                }
                if("http://www.renvolin.com/ns/model" == ___uri && "componentModelManagers" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 18;
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            case 0:
                if("http://www.renvolin.com/ns/model" == ___uri && "displayName" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 1;
                    return;
                }
                break;

            case 3:
                if("http://www.renvolin.com/ns/model" == ___uri && "description" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 4;
                    return;
                }
                break;

            case 6:
                if("http://www.renvolin.com/ns/model" == ___uri && "factory" == ___local)
                {
                    context.pushAttributes(__atts);
                    state = 7;
                    return;
                }
                break;

            case 12:
                if("http://www.renvolin.com/ns/modelschema" == ___uri && "simpleType" == ___local)
                {
                    _SimpleTypes = (SimpleTypesTypeImpl)spawnChildFromEnterElement(SimpleTypesTypeImpl.class, 13, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 10:
                if("http://www.renvolin.com/ns/model" == ___uri && "flowModelManager" == ___local)
                {
                    _FlowModelManagers = (FlowModelManagersTypeImpl)spawnChildFromEnterElement(FlowModelManagersTypeImpl.class, 11, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 14:
                if("http://www.renvolin.com/ns/model" == ___uri && "serviceModelManager" == ___local)
                {
                    _ServiceModelManagers = (ServiceModelManagersTypeImpl)spawnChildFromEnterElement(ServiceModelManagersTypeImpl.class, 15, ___uri, ___local, __atts);
                    return;
                }
                break;

            case 16:
                if("http://www.renvolin.com/ns/configuration" == ___uri && "key" == ___local)
                {
                    _DefaultParameters.add((KeyValueTypeImpl)spawnChildFromEnterElement(KeyValueTypeImpl.class, 17, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 18:
                if("http://www.renvolin.com/ns/model" == ___uri && "componentModelManager" == ___local)
                {
                    _ComponentModelManagers = (ComponentModelManagersTypeImpl)spawnChildFromEnterElement(ComponentModelManagersTypeImpl.class, 19, ___uri, ___local, __atts);
                    return;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 9:
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 18:
                if("http://www.renvolin.com/ns/model" == ___uri && "componentModelManagers" == ___local)
                {
                    _ComponentModelManagers = (ComponentModelManagersTypeImpl)spawnChildFromLeaveElement(ComponentModelManagersTypeImpl.class, 19, ___uri, ___local);
                    return;
                }
                break;

            case 14:
                if("http://www.renvolin.com/ns/model" == ___uri && "serviceModelManagers" == ___local)
                {
                    _ServiceModelManagers = (ServiceModelManagersTypeImpl)spawnChildFromLeaveElement(ServiceModelManagersTypeImpl.class, 15, ___uri, ___local);
                    return;
                }
                break;

            case 10:
                if("http://www.renvolin.com/ns/model" == ___uri && "flowModelManagers" == ___local)
                {
                    _FlowModelManagers = (FlowModelManagersTypeImpl)spawnChildFromLeaveElement(FlowModelManagersTypeImpl.class, 11, ___uri, ___local);
                    return;
                }
                break;

            case 2:
                if("http://www.renvolin.com/ns/model" == ___uri && "displayName" == ___local)
                {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;

            case 8:
                if("http://www.renvolin.com/ns/model" == ___uri && "factory" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 13:
                if("http://www.renvolin.com/ns/model" == ___uri && "simpleTypes" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 5:
                if("http://www.renvolin.com/ns/model" == ___uri && "description" == ___local)
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 17:
                if("http://www.renvolin.com/ns/model" == ___uri && "defaultParameters" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 11:
                if("http://www.renvolin.com/ns/model" == ___uri && "flowModelManagers" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 15:
                if("http://www.renvolin.com/ns/model" == ___uri && "serviceModelManagers" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;

            case 19:
                if("http://www.renvolin.com/ns/model" == ___uri && "componentModelManagers" == ___local)
                {
                    context.popAttributes();
                    state = 9;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 9:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            case 0:
                if("" == ___uri && "verbose" == ___local)
                {
                    state = 20;
                    return;
                }
                if("" == ___uri && "name" == ___local)
                {
                    state = 22;
                    return;
                }
                break;

            case 12:
                if("" == ___uri && "domain" == ___local)
                {
                    _SimpleTypes = (SimpleTypesTypeImpl)spawnChildFromEnterAttribute(SimpleTypesTypeImpl.class, 13, ___uri, ___local);
                    return;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch(state)
            {
            case 9:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;

            case 21:
                if("" == ___uri && "verbose" == ___local)
                {
                    goto0();
                    return;
                }
                break;

            case 23:
                if("" == ___uri && "name" == ___local)
                {
                    goto0();
                    return;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch(state)
                {
                case 9:
                    revertToParentFromText(value);
                    return;

                case 1:
                    try
                    {
                        _DisplayName = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return;

                case 7:
                    try
                    {
                        _Factory = WhiteSpaceProcessor.collapse(value);
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 8;
                    return;

                case 4:
                    try
                    {
                        _Description = value;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 5;
                    return;

                case 20:
                    try
                    {
                        _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                        has_Verbose = true;
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 21;
                    return;

                case 22:
                    try
                    {
                        _Name = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                    }
                    catch(Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 23;
                    return;
                }
            }
            catch(RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch(nextState)
            {
            default:
                super.leaveChild(nextState);
                break;

            case 13:
                state = 13;
                break;

            case 11:
                state = 11;
                break;

            case 17:
                state = 17;
                break;

            case 15:
                state = 15;
                break;

            case 19:
                state = 19;
                break;
            }
        }

        private void goto12()
            throws UnreportedException
        {
            state = 12;
            int idx = context.getAttribute("", "domain");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "verbose");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "name");
            if(idx >= 0)
            {
                context.consumeAttribute(idx);
                return;
            }
        }

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "------------------------");
        }
    }

}
