package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ModelType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>Java content class for anonymous complex type.
 * <p>The following schema fragment specifies the expected content contained within this java content object.
 * <p>
 * <pre>
 * &lt;complexType xmlns="http://www.w3.org/2001/XMLSchema">
 *   &lt;sequence>
 *     &lt;element ref="{http://www.renvolin.com/ns/configschema}descriptorName"/>
 *     &lt;element ref="{http://www.renvolin.com/ns/configschema}descriptorFile"/>
 *     &lt;element ref="{http://www.renvolin.com/ns/configschema}"/>
 *   &lt;/sequence>
 *   &lt;attribute name="name" />
 * &lt;/complexType>
 * </pre>
 */
public class ModelTypeImpl
	implements ModelType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject
{
    protected String _DescriptorFile;
    protected com.sun.xml.bind.util.ListImpl _MipList = new ListImpl(new ArrayList());
    protected String _DescriptorName;
    protected String _Name;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ModelType.class;
    }

    /**
     * Obtains the value of the descriptorFile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     *
     */
    public String getDescriptorFile() {
        return _DescriptorFile;
    }

    /**
     * Sets the value of the descriptorFile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescriptorFile(String value) {
        this._DescriptorFile = value;
    }

    /**
     * Obtains a mutable live list of the objects referenced by ID
     * from the list element of this model.
     *
     * @return
     *     Returns a reference to the live list.
     */
    public List getMipList() {
        return _MipList;
    }

    /**
     * Obtains the value of the descriptorName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     *
     */
    public String getDescriptorName() {
        return _DescriptorName;
    }

    /**
     * Sets the value of the descriptorName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescriptorName(String value) {
        this._DescriptorName = value;
    }

    /**
     * Obtains the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     *
     */
    public String getName() {
        return _Name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this._Name = value;
    }

    /**
     * Creates a new instance of the Unmarshaller class.
     *
     * @param context
     *     The unmarshalling context to use.
     * @return
     *     The unmarshaller.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Gets the primary java interface implemented by the java content object.
     *
     * @return
     *     The primary Java interface implemented by the java content object.
     */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS() ;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._MipList.size();
        context.startElement("http://www.renvolin.com/ns/configschema", "descriptorName");
        context.endAttributes();
        try {
            context.text(((this._DescriptorName) == null)?null:this._DescriptorName);
        } catch (Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/configschema", "descriptorFile");
        context.endAttributes();
        try {
            context.text(((this._DescriptorFile) == null)?null:this._DescriptorFile);
        } catch (Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/configschema", "mipList");
        int idx_0 = idx;
        while (idx_0!= len) {
            try {
                idx_0 = (idx_0 + 1);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endAttributes();
        for (; idx!= len; idx = (idx + 1)) {
            try {
                context.text(context.onIDREF(((IdentifiableObject) this._MipList.get(idx)).____jaxb____getId()));
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._MipList.size();
        if (this._Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(context.onID(((this._Name) == null)?null:this._Name));
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = this._MipList.size();
    }

    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return ModelType.class;
    }

    private static final Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar."
+"trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/gr"
+"ammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000s"
+"q\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLor"
+"g/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun"
+"/msv/util/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z"
+"\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicT"
+"ype\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003"
+"L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u0017L\u0000\nwhite"
+"Spacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 h"
+"ttp://www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.data"
+"type.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun."
+"msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.su"
+"n.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q"
+"\u0000~\u0000\u0012psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq"
+"\u0000~\u0000\u0017L\u0000\fnamespaceURIq\u0000~\u0000\u0017xpq\u0000~\u0000\u001bq\u0000~\u0000\u001asr\u0000\u001dcom.sun.msv.grammar."
+"ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.Attribut"
+"eExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\txq\u0000~\u0000\u0003q\u0000~\u0000\u0012psq\u0000~\u0000"
+"\rppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0014q\u0000"
+"~\u0000\u001at\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$"
+"Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001dq\u0000~\u0000 sq\u0000~\u0000!q\u0000~\u0000*q\u0000~\u0000\u001asr\u0000#com.sun.ms"
+"v.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u0017L\u0000\fname"
+"spaceURIq\u0000~\u0000\u0017xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt"
+"\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instancesr\u00000com.su"
+"n.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003s"
+"q\u0000~\u0000\u0011\u0001psq\u0000~\u0000.t\u0000\u000edescriptorNamet\u0000\'http://www.renvolin.com/ns/"
+"configschemasq\u0000~\u0000\bpp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0010sq\u0000~\u0000#ppsq\u0000~\u0000%q\u0000~\u0000\u0012pq\u0000~\u0000\'q"
+"\u0000~\u00000q\u0000~\u00004sq\u0000~\u0000.t\u0000\u000edescriptorFileq\u0000~\u00008sq\u0000~\u0000\bpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\r"
+"ppsr\u0000*com.sun.msv.datatype.xsd.DatatypeFactory$1\u00a1\u00f3\u000b\u00e3`rj\u000e\u0002\u0000\u0000x"
+"r\u0000\u001ecom.sun.msv.datatype.xsd.Proxy\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bbaseTypet\u0000)Lc"
+"om/sun/msv/datatype/xsd/XSDatatypeImpl;xq\u0000~\u0000\u0016q\u0000~\u0000\u001at\u0000\u0006IDREFSq"
+"\u0000~\u0000,sr\u0000\'com.sun.msv.datatype.xsd.MinLengthFacet\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001I\u0000"
+"\tminLengthxr\u00009com.sun.msv.datatype.xsd.DataTypeWithValueCons"
+"traintFacet\"\u00a7Ro\u00ca\u00c7\u008aT\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.DataTypeW"
+"ithFacet\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0005Z\u0000\fisFacetFixedZ\u0000\u0012needValueCheckFlagL\u0000\bba"
+"seTypeq\u0000~\u0000DL\u0000\fconcreteTypet\u0000\'Lcom/sun/msv/datatype/xsd/Concr"
+"eteType;L\u0000\tfacetNameq\u0000~\u0000\u0017xq\u0000~\u0000\u0016ppq\u0000~\u0000,\u0000\u0000sr\u0000!com.sun.msv.data"
+"type.xsd.ListType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bitemTypeq\u0000~\u0000Dxq\u0000~\u0000\u0015ppq\u0000~\u0000,sr\u0000"
+"\"com.sun.msv.datatype.xsd.IDREFType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.ms"
+"v.datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.datatype"
+".xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0013q\u0000~\u0000\u001at\u0000\u0005IDREFq\u0000~\u0000,\u0000q\u0000~\u0000Mt\u0000\tmi"
+"nLength\u0000\u0000\u0000\u0001q\u0000~\u0000 sq\u0000~\u0000!t\u0000\fnull-derivedq\u0000~\u0000\u001asq\u0000~\u0000#ppsq\u0000~\u0000%q\u0000~\u0000"
+"\u0012pq\u0000~\u0000\'q\u0000~\u00000q\u0000~\u00004sq\u0000~\u0000.t\u0000\u0007mipListq\u0000~\u00008sq\u0000~\u0000#ppsq\u0000~\u0000%q\u0000~\u0000\u0012psq"
+"\u0000~\u0000\rppsr\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000Oq\u0000"
+"~\u0000\u001at\u0000\u0002IDq\u0000~\u0000,\u0000q\u0000~\u0000 sq\u0000~\u0000!q\u0000~\u0000_q\u0000~\u0000\u001asq\u0000~\u0000.t\u0000\u0004namet\u0000\u0000q\u0000~\u00004sr\u0000\""
+"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/L"
+"com/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun."
+"msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rs"
+"treamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;"
+"xp\u0000\u0000\u0000\n\u0001pq\u0000~\u0000\u0007q\u0000~\u0000Zq\u0000~\u0000$q\u0000~\u0000;q\u0000~\u0000Vq\u0000~\u0000@q\u0000~\u0000\fq\u0000~\u0000:q\u0000~\u0000\u0006q\u0000~\u0000\u0005x");
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }


    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------LL---");
        }

        protected UnmarshallableObject owner() {
            return ModelTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  9:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  0:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorName" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorFile" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  6:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("mipList" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 7;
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
                case  8:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("mipList" == ___local))) {
                        this.context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  5:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorFile" == ___local))) {
                        this.context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  2:
                    if ((("http://www.renvolin.com/ns/configschema" == ___uri)&&("descriptorName" == ___local))) {
                        this.context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  9:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  9:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  0:
                    if ((("" == ___uri)&&("name" == ___local))) {
                        state = 10;
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  9:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  11:
                    if ((("" == ___uri)&&("name" == ___local))) {
                        state = 0;
                        int idx = context.getAttribute("" , "name");
                        if (idx >= 0) {
                            this.context.consumeAttribute(idx);
                        }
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
                    case  8:
                        try {
                            context.addPatcher(new MipIdPatcherAlt(value));
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 8;
                        break;
                    case  4:
                        try {
                            ModelTypeImpl.this._DescriptorFile = ((String) value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case  7:
                        try {
                            context.addPatcher(new MipIdPatcher(value));
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case  9:
                        revertToParentFromText(value);
                        return ;
                    case  1:
                        try {
                            ModelTypeImpl.this._DescriptorName = ((String) value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  10:
                        try {
                            ModelTypeImpl.this._Name = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private class MipIdPatcher
            implements Runnable
        {

            private final String value;

            MipIdPatcher(String value) {
                this.value = value;
            }

            public void run() {
                ModelTypeImpl.this._MipList.add(context.getObjectFromId(WhiteSpaceProcessor.collapse(value)));
            }

        }

        private class MipIdPatcherAlt
            implements Runnable
        {

            private final String value;

            MipIdPatcherAlt(String value) {
                this.value = value;
            }

            public void run() {
                ModelTypeImpl.this._MipList.add(context.getObjectFromId(WhiteSpaceProcessor.collapse(value)));
            }

        }

    }

}
