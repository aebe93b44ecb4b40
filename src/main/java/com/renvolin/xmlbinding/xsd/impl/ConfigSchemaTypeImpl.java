package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ConfigSchemaType;
import com.renvolin.xmlbinding.xsd.DriversType;
import com.renvolin.xmlbinding.xsd.MIPsType;
import com.renvolin.xmlbinding.xsd.ModelsType;
import com.renvolin.xmlbinding.xsd.ResourceDefinitionsType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConfigSchemaTypeImpl implements ConfigSchemaType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected DriversType _Drivers;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected ModelsType _Models;
    protected ResourceDefinitionsType _ResourceDefinitions;
    protected MIPsType _Mips;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\u001dcom.sun.msv."
+"grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000\'com.sun.msv.grammar."
+"trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/gr"
+"ammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011"
+"java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000p\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000bpp\u0000sq"
+"\u0000~\u0000\tppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom"
+".sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0010ps"
+"r\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\t"
+"nameClassq\u0000~\u0000\fxq\u0000~\u0000\u0003q\u0000~\u0000\u0010psr\u00002com.sun.msv.grammar.Expression"
+"$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u000f\u0001psr\u0000 com.sun.msv"
+".grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.Name"
+"Class\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$Epsilon"
+"Expression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001bpsr\u0000#com.sun.msv.grammar.Sim"
+"pleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNamet\u0000\u0012Ljava/lang/String;L\u0000\fn"
+"amespaceURIq\u0000~\u0000\"xq\u0000~\u0000\u001dt\u00003com.renvolin.xmlbinding.xsd.Resourc"
+"eDefinitionsTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-elemen"
+"tssq\u0000~\u0000\tppsq\u0000~\u0000\u0017q\u0000~\u0000\u0010psr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004"
+"namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv."
+"datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xs"
+"d.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.C"
+"oncreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatyp"
+"eImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000\"L\u0000\btypeNameq\u0000~\u0000\"L\u0000\nwhite"
+"Spacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 h"
+"ttp://www.w3.org/2001/XMLSchemat\u0000\u0005QNamesr\u00005com.sun.msv.datat"
+"ype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.m"
+"sv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun."
+"msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~"
+"\u0000\u0010psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~"
+"\u0000\"L\u0000\fnamespaceURIq\u0000~\u0000\"xpq\u0000~\u00003q\u0000~\u00002sq\u0000~\u0000!t\u0000\u0004typet\u0000)http://www"
+".w3.org/2001/XMLSchema-instanceq\u0000~\u0000 sq\u0000~\u0000!t\u0000\u0013resourceDefinit"
+"ionst\u0000\'http://www.renvolin.com/ns/configschemaq\u0000~\u0000 sq\u0000~\u0000\u000bpp\u0000"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000\tppsq\u0000~\u0000\u0014q\u0000~\u0000\u0010psq\u0000~\u0000\u0017q\u0000~\u0000\u0010pq\u0000~\u0000\u001aq\u0000~\u0000\u001eq"
+"\u0000~\u0000 sq\u0000~\u0000!t\u0000&com.renvolin.xmlbinding.xsd.ModelsTypeq\u0000~\u0000%sq\u0000~"
+"\u0000\tppsq\u0000~\u0000\u0017q\u0000~\u0000\u0010pq\u0000~\u0000+q\u0000~\u0000;q\u0000~\u0000 sq\u0000~\u0000!t\u0000\u0006modelsq\u0000~\u0000@sq\u0000~\u0000\u000bpp\u0000"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000\tppsq\u0000~\u0000\u0014q\u0000~\u0000\u0010psq\u0000~\u0000\u0017q\u0000~\u0000\u0010pq\u0000~\u0000\u001aq\u0000~\u0000\u001eq"
+"\u0000~\u0000 sq\u0000~\u0000!t\u0000$com.renvolin.xmlbinding.xsd.MIPsTypeq\u0000~\u0000%sq\u0000~\u0000\t"
+"ppsq\u0000~\u0000\u0017q\u0000~\u0000\u0010pq\u0000~\u0000+q\u0000~\u0000;q\u0000~\u0000 sq\u0000~\u0000!t\u0000\u0004mipsq\u0000~\u0000@sq\u0000~\u0000\u000bpp\u0000sq\u0000~"
+"\u0000\u0000ppsq\u0000~\u0000\u000bpp\u0000sq\u0000~\u0000\tppsq\u0000~\u0000\u0014q\u0000~\u0000\u0010psq\u0000~\u0000\u0017q\u0000~\u0000\u0010pq\u0000~\u0000\u001aq\u0000~\u0000\u001eq\u0000~\u0000 "
+"sq\u0000~\u0000!t\u0000\'com.renvolin.xmlbinding.xsd.DriversTypeq\u0000~\u0000%sq\u0000~\u0000\tp"
+"psq\u0000~\u0000\u0017q\u0000~\u0000\u0010pq\u0000~\u0000+q\u0000~\u0000;q\u0000~\u0000 sq\u0000~\u0000!t\u0000\u0007driversq\u0000~\u0000@sq\u0000~\u0000\tppsq\u0000"
+"~\u0000\u0017q\u0000~\u0000\u0010psq\u0000~\u0000(ppsr\u0000$com.sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000-q\u0000~\u00002t\u0000\u0007booleanq\u0000~\u00006q\u0000~\u00008sq\u0000~\u00009q\u0000~\u0000jq\u0000~\u00002sq\u0000~\u0000"
+"!t\u0000\u0007verboset\u0000\u0000q\u0000~\u0000 sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$Cl"
+"osedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash"
+"\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/"
+"grammar/ExpressionPool;xp\u0000\u0000\u0000\u0016\u0001pq\u0000~\u0000\u0013q\u0000~\u0000Dq\u0000~\u0000Pq\u0000~\u0000\\q\u0000~\u0000\u0005q\u0000~\u0000"
+"&q\u0000~\u0000Iq\u0000~\u0000Uq\u0000~\u0000aq\u0000~\u0000eq\u0000~\u0000\u0016q\u0000~\u0000Eq\u0000~\u0000Qq\u0000~\u0000\u0007q\u0000~\u0000]q\u0000~\u0000\bq\u0000~\u0000\nq\u0000~\u0000"
+"\u0006q\u0000~\u0000\u0011q\u0000~\u0000Bq\u0000~\u0000Nq\u0000~\u0000Zx");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return ConfigSchemaType.class;
    }

    public DriversType getDrivers() {
        return _Drivers;
    }

    public void setDrivers(DriversType value) {
        _Drivers = value;
    }

    public boolean isVerbose() {
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        _Verbose = value;
        has_Verbose = true;
    }

    public ModelsType getModels() {
        return _Models;
    }

    public void setModels(ModelsType value) {
        _Models = value;
    }

    public ResourceDefinitionsType getResourceDefinitions() {
        return _ResourceDefinitions;
    }

    public void setResourceDefinitions(ResourceDefinitionsType value) {
        _ResourceDefinitions = value;
    }

    public MIPsType getMips() {
        return _Mips;
    }

    public void setMips(MIPsType value) {
        _Mips = value;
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
        if (_ResourceDefinitions!= null) {
            if (_ResourceDefinitions instanceof Element) {
                context.childAsElements(((XMLSerializable) _ResourceDefinitions));
            } else {
                context.startElement("http://www.renvolin.com/ns/configschema", "resourceDefinitions");
                context.childAsAttributes(((XMLSerializable) _ResourceDefinitions));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ResourceDefinitions));
                context.endElement();
            }
        }
        if (_Models instanceof Element) {
            context.childAsElements(((XMLSerializable) _Models));
        } else {
            context.startElement("http://www.renvolin.com/ns/configschema", "models");
            context.childAsAttributes(((XMLSerializable) _Models));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Models));
            context.endElement();
        }
        if (_Mips instanceof Element) {
            context.childAsElements(((XMLSerializable) _Mips));
        } else {
            context.startElement("http://www.renvolin.com/ns/configschema", "mips");
            context.childAsAttributes(((XMLSerializable) _Mips));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Mips));
            context.endElement();
        }
        if (_Drivers instanceof Element) {
            context.childAsElements(((XMLSerializable) _Drivers));
        } else {
            context.startElement("http://www.renvolin.com/ns/configschema", "drivers");
            context.childAsAttributes(((XMLSerializable) _Drivers));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Drivers));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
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
    }

    public Class getPrimaryInterface() {
        return ConfigSchemaType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------");
        }

        protected UnmarshallableObject owner() {
            return ConfigSchemaTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("resourceDefinitions" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("models" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("model" == ___local)) {
                        _Models = ((ModelsTypeImpl) spawnChildFromEnterElement((ModelsTypeImpl.class),2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("mips" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("mip" == ___local)) {
                        _Mips = ((MIPsTypeImpl) spawnChildFromEnterElement((MIPsTypeImpl.class),5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("drivers" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("driverDef" == ___local)) {
                        _Drivers = ((DriversTypeImpl) spawnChildFromEnterElement((DriversTypeImpl.class),8, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  10 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("resourceDefinition" == ___local)) {
                        _ResourceDefinitions = ((ResourceDefinitionsTypeImpl) spawnChildFromEnterElement((ResourceDefinitionsTypeImpl.class),11, ___uri, ___local, __atts));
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
                case  10 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("resourceDefinitions" == ___local)) {
                        _ResourceDefinitions = ((ResourceDefinitionsTypeImpl) spawnChildFromLeaveElement((ResourceDefinitionsTypeImpl.class),11, ___uri, ___local));
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("models" == ___local)) {
                        _Models = ((ModelsTypeImpl) spawnChildFromLeaveElement((ModelsTypeImpl.class),2, ___uri, ___local));
                        return ;
                    }
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("mips" == ___local)) {
                        _Mips = ((MIPsTypeImpl) spawnChildFromLeaveElement((MIPsTypeImpl.class),5, ___uri, ___local));
                        return ;
                    }
                    break;
                case  2 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("models" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("mips" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("drivers" == ___local)) {
                        _Drivers = ((DriversTypeImpl) spawnChildFromLeaveElement((DriversTypeImpl.class),8, ___uri, ___local));
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("drivers" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  11 :
                    if (("http://www.renvolin.com/ns/configschema" == ___uri)&&("resourceDefinitions" == ___local)) {
                        context.popAttributes();
                        goto0();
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
                case  0 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        state = 12;
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  9 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  13 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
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
                    case  9 :
                        revertToParentFromText(value);
                        return ;
                    case  12 :
                        try {
                            _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 13;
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
                case  8 :
                    state = 8;
                    return ;
                case  11 :
                    state = 11;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Back to the initial state; a still unread "verbose" attribute is replayed from there.
        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "verbose");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
