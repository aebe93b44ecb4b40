package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityMatchConfigsType;
import com.sun.msv.grammar.Grammar;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

public class EntityMatchConfigsTypeImpl implements EntityMatchConfigsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _EntityMatchConfig = new ListImpl(new ArrayList());
    protected boolean has_Verbose;
    protected boolean _Verbose;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000x"
+"r\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003s"
+"r\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000\'com.sun.msv.g"
+"rammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun"
+"/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000"
+"~\u0000\u0003q\u0000~\u0000\fp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\rpp\u0000sq\u0000~\u0000\u0006ppsq\u0000~\u0000\bq\u0000~\u0000\fpsr\u0000 com.sun.m"
+"sv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~"
+"\u0000\u000exq\u0000~\u0000\u0003q\u0000~\u0000\fpsr\u00002com.sun.msv.grammar.Expression$AnyStringEx"
+"pression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u000b\u0001psr\u0000 com.sun.msv.grammar.Any"
+"NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0019psr\u0000#com.sun.msv.grammar.SimpleNameClass"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNamet\u0000\u0012Ljava/lang/String;L\u0000\fnamespaceURIq"
+"\u0000~\u0000 xq\u0000~\u0000\u001bt\u00001com.renvolin.xmlbinding.xsd.EntityMatchConfigTy"
+"pet\u0000+http://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0006ppsq\u0000~"
+"\u0000\u0015q\u0000~\u0000\fpsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLo"
+"rg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/su"
+"n/msv/util/StringPair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.datatype.xsd.Q"
+"nameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomi"
+"cType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000 L\u0000\btypeNameq\u0000~\u0000 L\u0000\nwhiteSpacet\u0000.Lcom/s"
+"un/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.o"
+"rg/2001/XMLSchemat\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteS"
+"paceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xs"
+"d.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Ex"
+"pression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\fpsr\u0000\u001bcom.sun"
+".msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000 L\u0000\fnamespace"
+"URIq\u0000~\u0000 xpq\u0000~\u00001q\u0000~\u00000sq\u0000~\u0000\u001ft\u0000\u0004typet\u0000)http://www.w3.org/2001/X"
+"MLSchema-instanceq\u0000~\u0000\u001esq\u0000~\u0000\u001ft\u0000\u0011entityMatchConfigt\u0000\u0000q\u0000~\u0000\u001esq\u0000~"
+"\u0000\u0006ppsq\u0000~\u0000\u0015q\u0000~\u0000\fpsq\u0000~\u0000&ppsr\u0000$com.sun.msv.datatype.xsd.Boolean"
+"Type\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000+q\u0000~\u00000t\u0000\u0007booleanq\u0000~\u00004q\u0000~\u00006sq\u0000~\u00007q\u0000~\u0000Dq\u0000~"
+"\u00000sq\u0000~\u0000\u001ft\u0000\u0007verboseq\u0000~\u0000>q\u0000~\u0000\u001esr\u0000\"com.sun.msv.grammar.Expressi"
+"onPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/Expressi"
+"onPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$C"
+"losedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom"
+"/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\b\u0001pq\u0000~\u0000\u0013q\u0000~\u0000$q\u0000~\u0000\nq\u0000~\u0000\u0014"
+"q\u0000~\u0000\u0007q\u0000~\u0000?q\u0000~\u0000\u0005q\u0000~\u0000\u0011x");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return EntityMatchConfigsType.class;
    } //-- Class PRIMARY_INTERFACE_CLASS

    public List getEntityMatchConfig() {
        return this._EntityMatchConfig;
    } //-- List getEntityMatchConfig()

    public boolean isVerbose() {
        if (!has_Verbose) {
            return javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(com.sun.xml.bind.DatatypeConverterImpl.installHook("false")));
        }
        return this._Verbose;
    } //-- boolean isVerbose()

    public void setVerbose(boolean _Verbose) {
        this._Verbose = _Verbose;
        this.has_Verbose = true;
    } //-- void setVerbose(boolean)

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new Unmarshaller(context);
    } //-- com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext)

    public Class getPrimaryInterfaceClass() {
        return EntityMatchConfigsTypeImpl.PRIMARY_INTERFACE_CLASS();
    } //-- Class getPrimaryInterfaceClass()

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = 0;
        len = this._EntityMatchConfig.size();
        int alen0 = len;
        do {
            if (alen0 == 0) {
                break;
            }
            if (this._EntityMatchConfig.get(idx) instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) this._EntityMatchConfig.get(idx++)));
            } else {
                context.startElement("", "entityMatchConfig");
                int idx0 = idx;
                context.childAsAttributes(((XMLSerializable) this._EntityMatchConfig.get(idx0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) this._EntityMatchConfig.get(idx++)));
                context.endElement();
            }
            --alen0;
        } while (true);
    } //-- void serializeElements(com.sun.xml.bind.serializer.XMLSerializer)

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = 0;
        len = this._EntityMatchConfig.size();
        if (this.has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(this._Verbose));
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    } //-- void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer)

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = 0;
        len = this._EntityMatchConfig.size();
    } //-- void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer)

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.EntityMatchConfigsType.class;
    } //-- Class getPrimaryInterface()

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    } //-- com.sun.msv.verifier.DocumentDeclaration createRawValidator()

    public class Unmarshaller extends ContentHandlerEx {

        public Unmarshaller(
                UnmarshallingContext context) {
            super(context, "-----");
        } //-- Unmarshaller(UnmarshallingContext)

        protected UnmarshallableObject owner() {
            return EntityMatchConfigsTypeImpl.this;
        } //-- UnmarshallableObject owner()

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    if ("" == ___uri && "entityMatchConfig" == ___local) {
                        this.context.pushAttributes(__atts);
                        goto3();
                        return;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                    }
                case 3:
                    if ("" == ___uri && "displayName" == ___local) {
                        _EntityMatchConfig.add(((EntityMatchConfigTypeImpl) spawnChildFromEnterElement((EntityMatchConfigTypeImpl.class), 4, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        } //-- void enterElement(String, String, org.xml.sax.Attributes)

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case 4:
                    if ("" == ___uri && "entityMatchConfig" == ___local) {
                        this.context.popAttributes();
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        } //-- void leaveElement(String, String)

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    if ("" == ___uri && "verbose" == ___local) {
                        this.state = 1;
                        return;
                    } else {
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return;
                    }
                case 3:
                    if ("" == ___uri && "guid" == ___local) {
                        _EntityMatchConfig.add(((EntityMatchConfigTypeImpl) spawnChildFromEnterAttribute((EntityMatchConfigTypeImpl.class), 4, ___uri, ___local)));
                        return;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        } //-- void enterAttribute(String, String)

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (this.state) {
                case 0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case 2:
                    if ("" == ___uri && "verbose" == ___local) {
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        } //-- void leaveAttribute(String, String)

        public void text(String value)
                throws UnreportedException {
            try {
                switch (this.state) {
                    case 0:
                        revertToParentFromText(value);
                        return;
                    case 1:
                        try {
                            _Verbose = javax.xml.bind.DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        this.state = 2;
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        } //-- void text(String)

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 4:
                    this.state = 4;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        } //-- void leaveChild(int)
        private void goto3()
                throws UnreportedException {
            this.state = 3;
            int idx0 = this.context.getAttribute("", "guid");
            if (idx0 >= 0) {
                this.context.consumeAttribute(idx0);
                return;
            }
        } //-- void goto3()

        private void goto0 ()
                throws UnreportedException
        {
            this.state = 0;
            int idx0 = this.context.getAttribute("", "verbose");
            if (idx0 >= 0) {
                this.context.consumeAttribute(idx0);
                return;
            }
        } //-- void goto0()

    }
}
