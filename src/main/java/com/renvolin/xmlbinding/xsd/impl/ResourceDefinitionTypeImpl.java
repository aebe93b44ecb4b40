package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ModelProfilesType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class ResourceDefinitionTypeImpl implements ResourceDefinitionType, UnmarshallableObject, XMLSerializable,
        IdentifiableObject, ValidatableObject {

    protected ModelProfilesType _ModelProfiles;
    protected String _Type;
    protected String _VendorDir;
    protected String _Product;
    protected String _Icon;
    protected String _ProviderHomePropertyName;
    protected String _Classpath;
    protected String _SealedJMXJars;
    protected String _Vendor;
    protected String _ProviderLibDirs;
    protected String _Version;
    protected boolean has_Enabled;
    protected boolean _Enabled;
    protected String _AbstractType;
    protected String _Name;


    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'"
+"com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameCla"
+"sst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar."
+"ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontent"
+"Modelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~"
+"\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang"
+".Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype.xsd."
+"StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatyp"
+"e.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.x"
+"sd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDat"
+"atypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\bt"
+"ypeNameq\u0000~\u0000!L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteS"
+"paceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006string"
+"sr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expression$NullSetExpressi"
+"on\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001cpsr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ej"
+"B\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000!L\u0000\fnamespaceURIq\u0000~\u0000!xpq\u0000~\u0000%q\u0000~\u0000$sr\u0000\u001d"
+"com.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun."
+"msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000"
+"~\u0000\u0013xq\u0000~\u0000\u0003q\u0000~\u0000\u001cpsq\u0000~\u0000\u0017ppsr\u0000\"com.sun.msv.datatype.xsd.QnameTyp"
+"e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001eq\u0000~\u0000$t\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd."
+"WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\'q\u0000~\u0000*sq\u0000~\u0000+q\u0000~\u0000"
+"4q\u0000~\u0000$sr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tl"
+"ocalNameq\u0000~\u0000!L\u0000\fnamespaceURIq\u0000~\u0000!xr\u0000\u001dcom.sun.msv.grammar.Nam"
+"eClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchem"
+"a-instancesr\u00000com.sun.msv.grammar.Expression$EpsilonExpressi"
+"on\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u001b\u0001psq\u0000~\u00008t\u0000\u0004typet\u0000\'http://www.renvol"
+"in.com/ns/configschemasq\u0000~\u0000\u0012pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000"
+"~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\u0007productq\u0000~\u0000Bsq\u0000~\u0000\u0012pp\u0000sq\u0000~\u0000\u0000ppq\u0000~"
+"\u0000\u001asq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\u0007versionq\u0000~\u0000Bsq"
+"\u0000~\u0000\u0012pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u0000"
+"8t\u0000\u0006vendorq\u0000~\u0000Bsq\u0000~\u0000-ppsq\u0000~\u0000\u0012q\u0000~\u0000\u001cp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq\u0000~\u0000-ppsq\u0000"
+"~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\fabstractTypeq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000"
+"\u0012pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000"
+"\u0004iconq\u0000~\u0000Bsq\u0000~\u0000-ppsq\u0000~\u0000\u0012q\u0000~\u0000\u001cp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000"
+"~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\tclasspathq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000-ppsq\u0000~\u0000"
+"\u0012q\u0000~\u0000\u001cp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~"
+"\u00008t\u0000\tvendorDirq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000-ppsq\u0000~\u0000\u0012q\u0000~\u0000\u001cp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq"
+"\u0000~\u0000-ppsq\u0000~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\u0018providerHomeProper"
+"tyNameq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000-ppsq\u0000~\u0000\u0012q\u0000~\u0000\u001cp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq\u0000~\u0000-ppsq"
+"\u0000~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\u000fproviderLibDirsq\u0000~\u0000Bq\u0000~\u0000>s"
+"q\u0000~\u0000-ppsq\u0000~\u0000\u0012q\u0000~\u0000\u001cp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001asq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000"
+"~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\rsealedJMXJarsq\u0000~\u0000Bq\u0000~\u0000>sq\u0000~\u0000\u0012pp\u0000sq\u0000~\u0000\u0000ppsq\u0000"
+"~\u0000\u0012pp\u0000sq\u0000~\u0000-ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000"
+"\u0003q\u0000~\u0000\u001cpsq\u0000~\u0000/q\u0000~\u0000\u001cpsr\u00002com.sun.msv.grammar.Expression$AnyStr"
+"ingExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000?psr\u0000 com.sun.msv.grammar."
+"AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00009q\u0000~\u0000>sq\u0000~\u00008t\u0000-com.renvolin.xmlb"
+"inding.xsd.ModelProfilesTypet\u0000+http://java.sun.com/jaxb/xjc/"
+"dummy-elementssq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000~\u0000\u001cpq\u0000~\u00001q\u0000~\u0000:q\u0000~\u0000>sq\u0000~\u00008t\u0000\rmo"
+"delProfilesq\u0000~\u0000Bsq\u0000~\u0000-ppsq\u0000~\u0000/q\u0000~\u0000\u001cpsq\u0000~\u0000\u0017ppsr\u0000$com.sun.msv."
+"datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001eq\u0000~\u0000$t\u0000\u0007booleanq\u0000~\u0000"
+"6q\u0000~\u0000*sq\u0000~\u0000+q\u0000~\u0000\u009dq\u0000~\u0000$sq\u0000~\u00008t\u0000\u0007enabledt\u0000\u0000q\u0000~\u0000>sq\u0000~\u0000-ppsq\u0000~\u0000/"
+"q\u0000~\u0000\u001cpsq\u0000~\u0000\u0017ppsr\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000"
+"xr\u0000#com.sun.msv.datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.su"
+"n.msv.datatype.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001dq\u0000~\u0000$t\u0000\u0002IDq\u0000~\u00006"
+"\u0000q\u0000~\u0000*sq\u0000~\u0000+q\u0000~\u0000\u00a9q\u0000~\u0000$sq\u0000~\u00008t\u0000\u0004nameq\u0000~\u0000\u00a1q\u0000~\u0000>sr\u0000\"com.sun.msv"
+".grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv"
+"/grammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar"
+".ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersio"
+"nL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000/\u0001pq\u0000~"
+"\u0000\u0088q\u0000~\u0000\u000fq\u0000~\u0000\u0006q\u0000~\u0000\u0011q\u0000~\u0000\u0098q\u0000~\u0000\u0007q\u0000~\u0000Uq\u0000~\u0000bq\u0000~\u0000iq\u0000~\u0000pq\u0000~\u0000\nq\u0000~\u0000wq\u0000~"
+"\u0000~q\u0000~\u0000\u000bq\u0000~\u0000.q\u0000~\u0000Eq\u0000~\u0000Kq\u0000~\u0000Qq\u0000~\u0000Xq\u0000~\u0000^q\u0000~\u0000eq\u0000~\u0000lq\u0000~\u0000sq\u0000~\u0000zq\u0000~"
+"\u0000\u0081q\u0000~\u0000\u0094q\u0000~\u0000\u008bq\u0000~\u0000\rq\u0000~\u0000\u0016q\u0000~\u0000Dq\u0000~\u0000Jq\u0000~\u0000Pq\u0000~\u0000Wq\u0000~\u0000]q\u0000~\u0000dq\u0000~\u0000kq\u0000~"
+"\u0000rq\u0000~\u0000yq\u0000~\u0000\tq\u0000~\u0000\u0080q\u0000~\u0000\u00a2q\u0000~\u0000\bq\u0000~\u0000\u000eq\u0000~\u0000\fq\u0000~\u0000\u0086q\u0000~\u0000\u0010q\u0000~\u0000\u0005x");
    }

    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ResourceDefinitionType.class;
    }

    public ModelProfilesType getModelProfiles() {
        return _ModelProfiles;
    }

    public void setModelProfiles(ModelProfilesType value) {
        _ModelProfiles = value;
    }

    public String getType() {
        return _Type;
    }

    public void setType(String value) {
        _Type = value;
    }

    public String getVendorDir() {
        return _VendorDir;
    }

    public void setVendorDir(String value) {
        _VendorDir = value;
    }

    public String getProduct() {
        return _Product;
    }

    public void setProduct(String value) {
        _Product = value;
    }

    public String getIcon() {
        return _Icon;
    }

    public void setIcon(String value) {
        _Icon = value;
    }

    public String getProviderHomePropertyName() {
        return _ProviderHomePropertyName;
    }

    public void setProviderHomePropertyName(String value) {
        _ProviderHomePropertyName = value;
    }

    public String getClasspath() {
        return _Classpath;
    }

    public void setClasspath(String value) {
        _Classpath = value;
    }

    public String getSealedJMXJars() {
        return _SealedJMXJars;
    }

    public void setSealedJMXJars(String value) {
        _SealedJMXJars = value;
    }

    public String getVendor() {
        return _Vendor;
    }

    public void setVendor(String value) {
        _Vendor = value;
    }

    public String getProviderLibDirs() {
        return _ProviderLibDirs;
    }

    public void setProviderLibDirs(String value) {
        _ProviderLibDirs = value;
    }

    public String getVersion() {
        return _Version;
    }

    public void setVersion(String value) {
        _Version = value;
    }

    public boolean isEnabled() {
        if (!has_Enabled) {
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(com.sun.xml.bind.DatatypeConverterImpl.installHook("true")));
        } else {
            return _Enabled;
        }
    }

    public void setEnabled(boolean value) {
        _Enabled = value;
        has_Enabled = true;
    }

    public String getAbstractType() {
        return _AbstractType;
    }

    public void setAbstractType(String value) {
        _AbstractType = value;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        context.startElement("http://www.renvolin.com/ns/configschema", "type");
        context.endAttributes();
        try {
            context.text(_Type);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/configschema", "product");
        context.endAttributes();
        try {
            context.text(_Product);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/configschema", "version");
        context.endAttributes();
        try {
            context.text(_Version);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/configschema", "vendor");
        context.endAttributes();
        try {
            context.text(_Vendor);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_AbstractType != null) {
            context.startElement("http://www.renvolin.com/ns/configschema", "abstractType");
            context.endAttributes();
            try {
                context.text(_AbstractType);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        context.startElement("http://www.renvolin.com/ns/configschema", "icon");
        context.endAttributes();
        try {
            context.text(_Icon);
        } catch (java.lang.Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Classpath != null) {
            context.startElement("http://www.renvolin.com/ns/configschema", "classpath");
            context.endAttributes();
            try {
                context.text(_Classpath);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_VendorDir != null) {
            context.startElement("http://www.renvolin.com/ns/configschema", "vendorDir");
            context.endAttributes();
            try {
                context.text(_VendorDir);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ProviderHomePropertyName != null) {
            context.startElement("http://www.renvolin.com/ns/configschema", "providerHomePropertyName");
            context.endAttributes();
            try {
                context.text(_ProviderHomePropertyName);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_ProviderLibDirs != null) {
            context.startElement("http://www.renvolin.com/ns/configschema", "providerLibDirs");
            context.endAttributes();
            try {
                context.text(_ProviderLibDirs);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_SealedJMXJars != null) {
            context.startElement("http://www.renvolin.com/ns/configschema", "sealedJMXJars");
            context.endAttributes();
            try {
                context.text(_SealedJMXJars);
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if ((_ModelProfiles) instanceof Element) {
            context.childAsElements(((XMLSerializable)(_ModelProfiles)));
        } else {
            context.startElement("http://www.renvolin.com/ns/configschema", "modelProfiles");
            context.childAsAttributes(((XMLSerializable)(_ModelProfiles)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable)(_ModelProfiles)));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        if (_Name != null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(_Name));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (has_Enabled) {
            context.startAttribute("", "enabled");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(_Enabled));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public java.lang.String ____jaxb____getId() {
        return _Name;
    }

    public java.lang.Class getPrimaryInterface() {
        return ResourceDefinitionType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----------------------------------");
        }

        protected UnmarshallableObject owner() {
            return ResourceDefinitionTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case  7 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("product" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 8;
                        return ;
                    }
                    break;
                case  10 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("version" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 11;
                        return ;
                    }
                    break;
                case  32 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("modelProfile" == ___local)) {
                        _ModelProfiles = ((ModelProfilesTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ModelProfilesTypeImpl.class), 33, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  34 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  0 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("type" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return ;
                    }
                    break;
                case  13 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("vendor" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 14;
                        return ;
                    }
                    break;
                case  21 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("vendorDir" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 28;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("classpath" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 26;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("sealedJMXJars" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 24;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("providerHomePropertyName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 22;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("modelProfiles" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 32;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("providerLibDirs" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 30;
                        return ;
                    }
                    break;
                case  16 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("abstractType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 17;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("icon" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 19;
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
                throws UnreportedException {
            switch (state) {
                case  9 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("product" == ___local)) {
                        context.popAttributes();
                        state = 10;
                        return ;
                    }
                    break;
                case  33 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("modelProfiles" == ___local)) {
                        context.popAttributes();
                        state = 34;
                        return ;
                    }
                    break;
                case  34 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  6 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("type" == ___local)) {
                        context.popAttributes();
                        state = 7;
                        return ;
                    }
                    break;
                case  20 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("icon" == ___local)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
                case  23 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("providerHomePropertyName" == ___local)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
                case  29 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("vendorDir" == ___local)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
                case  12 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("version" == ___local)) {
                        context.popAttributes();
                        state = 13;
                        return ;
                    }
                    break;
                case  15 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("vendor" == ___local)) {
                        context.popAttributes();
                        state = 16;
                        return ;
                    }
                    break;
                case  18 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("abstractType" == ___local)) {
                        context.popAttributes();
                        state = 16;
                        return ;
                    }
                    break;
                case  25 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("sealedJMXJars" == ___local)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
                case  27 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("classpath" == ___local)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
                case  31 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("providerLibDirs" == ___local)) {
                        context.popAttributes();
                        state = 21;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
                throws UnreportedException {
            switch (state) {
                case  34 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  0 :
                    if (("" == ___uri)&&("enabled" == ___local)) {
                        state = 3;
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
                throws UnreportedException {
            switch (state) {
                case  4 :
                    if (("" == ___uri)&&("enabled" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  34 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(java.lang.String ___value)
                throws UnreportedException {
            try {
                switch (state) {
                    case  8 :
                        try {
                            _Product = com.sun.xml.bind.WhiteSpaceProcessor.collapse(___value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 9;
                        return ;
                    case  1 :
                        try {
                            _Name = ((String) context.addToIdTable(com.sun.xml.bind.WhiteSpaceProcessor.collapse(___value)));
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  28 :
                        try {
                            _VendorDir = ___value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 29;
                        return ;
                    case  14 :
                        try {
                            _Vendor = com.sun.xml.bind.WhiteSpaceProcessor.collapse(___value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 15;
                        return ;
                    case  11 :
                        try {
                            _Version = com.sun.xml.bind.WhiteSpaceProcessor.collapse(___value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 12;
                        return ;
                    case  30 :
                        try {
                            _ProviderLibDirs = ___value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 31;
                        return ;
                    case  22 :
                        try {
                            _ProviderHomePropertyName = ___value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 23;
                        return ;
                    case  3 :
                        try {
                            _Enabled = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(___value));
                            has_Enabled = true;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  17 :
                        try {
                            _AbstractType = ___value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 18;
                        return ;
                    case  34 :
                        revertToParentFromText(___value);
                        return ;
                    case  19 :
                        try {
                            _Icon = com.sun.xml.bind.WhiteSpaceProcessor.collapse(___value);
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 20;
                        return ;
                    case  26 :
                        try {
                            _Classpath = ___value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 27;
                        return ;
                    case  5 :
                        try {
                            _Type = ___value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  24 :
                        try {
                            _SealedJMXJars = ___value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 25;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(___value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case  33 :
                    state = 33;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
                throws UnreportedException {
            state = 0;
            int idx;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "enabled");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
