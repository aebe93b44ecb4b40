package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.CompositeTypeType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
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

public class CompositeTypeTypeImpl implements CompositeTypeType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    protected String _DisplayName;
    protected String _DisplayNameIDKey;
    protected ListImpl _MatchPattern = new ListImpl(new ArrayList());
    protected String _Unit;
    protected String _ValueSemantic;
    protected String _DisplayNameIDAbstractType;
    protected String _StorageType;
    protected String _UnitType;
    protected String _Description;
    protected String _UsageSemantic;
    protected String _AggregationMethod;
    protected String _Name;
    protected boolean has_ReportZero;
    protected boolean _ReportZero;
    protected String _EventSemantic;
    protected String _DerivationRule;
    private final static Grammar schemaFragment;

    // Methods

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return CompositeTypeType.class;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return _DisplayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        _DisplayName = value;
    }

    /**
     * Gets the value of the displayNameIDKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayNameIDKey() {
        return _DisplayNameIDKey;
    }

    /**
     * Sets the value of the displayNameIDKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayNameIDKey(String value) {
        _DisplayNameIDKey = value;
    }

    /**
     * Gets the value of the matchPattern property.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the matchPattern property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMatchPattern().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MatchPatternType }
     * 
     * 
     */
    public List getMatchPattern() {
        return _MatchPattern;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        return _Unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        _Unit = value;
    }

    /**
     * Gets the value of the valueSemantic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValueSemantic() {
        return _ValueSemantic;
    }

    /**
     * Sets the value of the valueSemantic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValueSemantic(String value) {
        _ValueSemantic = value;
    }

    /**
     * Gets the value of the displayNameIDAbstractType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayNameIDAbstractType() {
        return _DisplayNameIDAbstractType;
    }

    /**
     * Sets the value of the displayNameIDAbstractType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayNameIDAbstractType(String value) {
        _DisplayNameIDAbstractType = value;
    }

    /**
     * Gets the value of the storageType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStorageType() {
        return _StorageType;
    }

    /**
     * Sets the value of the storageType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStorageType(String value) {
        _StorageType = value;
    }

    /**
     * Gets the value of the unitType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnitType() {
        return _UnitType;
    }

    /**
     * Sets the value of the unitType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnitType(String value) {
        _UnitType = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return _Description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        _Description = value;
    }

    /**
     * Gets the value of the usageSemantic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsageSemantic() {
        return _UsageSemantic;
    }

    /**
     * Sets the value of the usageSemantic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsageSemantic(String value) {
        _UsageSemantic = value;
    }

    /**
     * Gets the value of the aggregationMethod property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAggregationMethod() {
        return _AggregationMethod;
    }

    /**
     * Sets the value of the aggregationMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAggregationMethod(String value) {
        _AggregationMethod = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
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
        _Name = value;
    }

    /**
     * Gets the value of the reportZero property.
     * 
     */
    public boolean isReportZero() {
        return _ReportZero;
    }

    /**
     * Sets the value of the reportZero property.
     * 
     */
    public void setReportZero(boolean value) {
        _ReportZero = value;
        has_ReportZero = true;
    }

    /**
     * Gets the value of the eventSemantic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventSemantic() {
        return _EventSemantic;
    }

    /**
     * Sets the value of the eventSemantic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventSemantic(String value) {
        _EventSemantic = value;
    }

    /**
     * Gets the value of the derivationRule property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDerivationRule() {
        return _DerivationRule;
    }

    /**
     * Sets the value of the derivationRule property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDerivationRule(String value) {
        _DerivationRule = value;
    }

    /**
     * Unmarshaller implementation.
     * 
     */
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Marshaller implementation.
     * 
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _MatchPattern.size();
        if (_DisplayName != null) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "displayName");
            context.endAttributes();
            try {
                context.text(_DisplayName);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Description != null) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "description");
            context.endAttributes();
            try {
                context.text(_Description);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        context.startElement("http://www.renvolin.com/ns/modelschema", "usageSemantic");
        context.endAttributes();
        try {
            context.text(_UsageSemantic);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/modelschema", "aggregationMethod");
        context.endAttributes();
        try {
            context.text(_AggregationMethod);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/modelschema", "valueSemantic");
        context.endAttributes();
        try {
            context.text(_ValueSemantic);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_EventSemantic!= null) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "eventSemantic");
            context.endAttributes();
            try {
                context.text(_EventSemantic);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        context.startElement("http://www.renvolin.com/ns/modelschema", "storageType");
        context.endAttributes();
        try {
            context.text(_StorageType);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (has_ReportZero) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "reportZero");
            context.endAttributes();
            try {
                context.text(javax.xml.bind.DatatypeConverter.printBoolean(_ReportZero));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_DerivationRule!= null) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "derivationRule");
            context.endAttributes();
            try {
                context.text(_DerivationRule);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        context.startElement("http://www.renvolin.com/ns/modelschema", "displayNameIDKey");
        context.endAttributes();
        try {
            context.text(_DisplayNameIDKey);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/modelschema", "displayNameIDAbstractType");
        context.endAttributes();
        try {
            context.text(_DisplayNameIDAbstractType);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx!= len) {
            if (_MatchPattern.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _MatchPattern.get(idx++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/modelschema", "matchPattern");
                int idx2 = idx;
                context.childAsAttributes(((XMLSerializable) _MatchPattern.get(idx2++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _MatchPattern.get(idx++)));
                context.endElement();
            }
        }
        if (_UnitType!= null) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "unitType");
            context.endAttributes();
            try {
                context.text(_UnitType);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Unit != null) {
            context.startElement("http://www.renvolin.com/ns/modelschema", "unit");
            context.endAttributes();
            try {
                context.text(_Unit);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    /**
     * Marshaller implementation.
     * 
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _MatchPattern.size();
        context.startAttribute("", "name");
        try {
            context.text(context.onID(_Name));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Marshaller implementation.
     * 
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _MatchPattern.size();
    }

    public String ____jaxb____getId() {
        return _Name;
    }

    public Class getPrimaryInterface() {
        return CompositeTypeType.class;
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~"
+"\u0000\u0000ppsr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000\'"
+"com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameCla"
+"sst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar."
+"ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontent"
+"Modelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000p"
+"\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fL"
+"org/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/s"
+"un/msv/util/StringPair;xq\u0000~\u0000\u0003q\u0000~\u0000\u001apsr\u0000#com.sun.msv.datatype."
+"xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.dat"
+"atype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.dataty"
+"pe.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.X"
+"SDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;"
+"L\u0000\btypeNameq\u0000~\u0000$L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/Wh"
+"iteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006st"
+"ringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserv"
+"e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expression$NullSetExpr"
+"ession\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001apsr\u0000\u001bcom.sun.msv.util.StringPair"
+"\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000$L\u0000\fnamespaceURIq\u0000~\u0000$xpq\u0000~\u0000(q\u0000~\u0000\'"
+"sq\u0000~\u0000\u0013ppsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003ex"
+"pq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u0016xq\u0000~\u0000\u0003q\u0000~\u0000\u001apsq\u0000~\u0000\u001cppsr\u0000\"com.sun.msv.d"
+"atatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000!q\u0000~\u0000\'t\u0000\u0005QNamesr\u00005com.s"
+"un.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000x"
+"q\u0000~\u0000*q\u0000~\u0000-sq\u0000~\u0000.q\u0000~\u00006q\u0000~\u0000\'sr\u0000#com.sun.msv.grammar.SimpleName"
+"Class\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000$L\u0000\fnamespaceURIq\u0000~\u0000$xr\u0000\u001dcom"
+".sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www."
+"w3.org/2001/XMLSchema-instancesr\u00000com.sun.msv.grammar.Expres"
+"sion$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0019\u0001psq\u0000~\u0000:t\u0000\u000bdisp"
+"layNamet\u0000&http://www.renvolin.com/ns/modelschemaq\u0000~\u0000@sq\u0000~\u0000\u0013p"
+"psq\u0000~\u0000\u0015q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~"
+"\u0000@sq\u0000~\u0000:t\u0000\u000bdescriptionq\u0000~\u0000Dq\u0000~\u0000@sq\u0000~\u0000\u0015pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013"
+"ppsq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\rusageSemanticq\u0000~\u0000Dsq\u0000~"
+"\u0000\u0015pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t"
+"\u0000\u0011aggregationMethodq\u0000~\u0000Dsq\u0000~\u0000\u0015pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001"
+"q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\rvalueSemanticq\u0000~\u0000Dsq\u0000~\u0000\u0013ppsq\u0000~"
+"\u0000\u0015q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000"
+"~\u0000:t\u0000\reventSemanticq\u0000~\u0000Dq\u0000~\u0000@sq\u0000~\u0000\u0015pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013pps"
+"q\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\u000bstorageTypeq\u0000~\u0000Dsq\u0000~\u0000\u0013pps"
+"q\u0000~\u0000\u0015q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u001cppsr\u0000$com.sun.msv.datatype.xsd.Boo"
+"leanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000!q\u0000~\u0000\'t\u0000\u0007booleanq\u0000~\u00008q\u0000~\u0000-sq\u0000~\u0000.q\u0000~\u0000"
+"qq\u0000~\u0000\'sq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\nreportZero"
+"q\u0000~\u0000Dq\u0000~\u0000@sq\u0000~\u0000\u0013ppsq\u0000~\u0000\u0015q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000"
+"~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\u000ederivationRuleq\u0000~\u0000Dq\u0000~\u0000@sq\u0000~\u0000\u0015pp"
+"\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\u0010di"
+"splayNameIDKeyq\u0000~\u0000Dsq\u0000~\u0000\u0015pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000~\u0000\u001a"
+"pq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\u0019displayNameIDAbstractTypeq\u0000~\u0000Dsq\u0000~\u0000"
+"\u0013ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.su"
+"n.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u001apsq\u0000~"
+"\u0000\u0015q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0015pp\u0000sq\u0000~\u0000\u0013ppsq\u0000~\u0000\u008bq\u0000~\u0000\u001apsq\u0000~\u00001q\u0000~\u0000\u001apsr"
+"\u00002com.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000Apsr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xq\u0000~\u0000;q\u0000~\u0000@sq\u0000~\u0000:t\u0000,com.renvolin.xmlbinding.xsd.MatchPatte"
+"rnTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0013pp"
+"sq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\fmatchPatternq\u0000~\u0000Dq\u0000~\u0000@sq"
+"\u0000~\u0000\u0013ppsq\u0000~\u0000\u0015q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~"
+"\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\bunitTypeq\u0000~\u0000Dq\u0000~\u0000@sq\u0000~\u0000\u0013ppsq\u0000~\u0000\u0015q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000"
+"\u0000ppq\u0000~\u0000\u001fsq\u0000~\u0000\u0013ppsq\u0000~\u00001q\u0000~\u0000\u001apq\u0000~\u00003q\u0000~\u0000<q\u0000~\u0000@sq\u0000~\u0000:t\u0000\u0004unitq\u0000~\u0000"
+"Dq\u0000~\u0000@sq\u0000~\u00001ppsq\u0000~\u0000\u001cppsr\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com.sun.msv.datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr"
+"\u0000\"com.sun.msv.datatype.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000 q\u0000~\u0000\'t\u0000"
+"\u0002IDq\u0000~\u00008\u0000q\u0000~\u0000-sq\u0000~\u0000.q\u0000~\u0000\u00b3q\u0000~\u0000\'sq\u0000~\u0000:t\u0000\u0004namet\u0000\u0000sr\u0000\"com.sun.ms"
+"v.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/ms"
+"v/grammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.gramma"
+"r.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersi"
+"onL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u00005\u0001pq\u0000"
+"~\u0000\u000fq\u0000~\u0000\fq\u0000~\u0000\u0091q\u0000~\u0000\u0012q\u0000~\u0000\u0014q\u0000~\u0000Eq\u0000~\u0000^q\u0000~\u0000wq\u0000~\u0000\u009fq\u0000~\u0000\u00a6q\u0000~\u0000\tq\u0000~\u0000\rq\u0000"
+"~\u0000\u0005q\u0000~\u0000\nq\u0000~\u0000\u000eq\u0000~\u0000\bq\u0000~\u00000q\u0000~\u0000Hq\u0000~\u0000Nq\u0000~\u0000Tq\u0000~\u0000Zq\u0000~\u0000aq\u0000~\u0000gq\u0000~\u0000sq\u0000"
+"~\u0000zq\u0000~\u0000\u0080q\u0000~\u0000\u0086q\u0000~\u0000\u009bq\u0000~\u0000\u008dq\u0000~\u0000\u00a2q\u0000~\u0000\u00a9q\u0000~\u0000\u0092q\u0000~\u0000\u008aq\u0000~\u0000\u001bq\u0000~\u0000Gq\u0000~\u0000Mq\u0000"
+"~\u0000Sq\u0000~\u0000Yq\u0000~\u0000`q\u0000~\u0000fq\u0000~\u0000yq\u0000~\u0000\u007fq\u0000~\u0000\u0085q\u0000~\u0000\u00a1q\u0000~\u0000\u00a8q\u0000~\u0000\u0007q\u0000~\u0000\u0006q\u0000~\u0000mq\u0000"
+"~\u0000\u000bq\u0000~\u0000\u0010q\u0000~\u0000kq\u0000~\u0000\u008fq\u0000~\u0000\u0011x");
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------------------------------------");
        }

        protected UnmarshallableObject owner() {
            return CompositeTypeTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return ;
                    }
                    break;
                case  9 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("aggregationMethod" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    break;
                case  12 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("valueSemantic" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 13;
                        return ;
                    }
                    break;
                case  15 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("storageType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 16;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("eventSemantic" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 36;
                        return ;
                    }
                    break;
                case  18 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayNameIDKey" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 23;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("reportZero" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 19;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivationRule" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 21;
                        return ;
                    }
                    break;
                case  25 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayNameIDAbstractType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 26;
                        return ;
                    }
                    break;
                case  28 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("matchPattern" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 29;
                        return ;
                    }
                    break;
                case  29 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("matchEntry" == ___local)) {
                        _MatchPattern.add(((MatchPatternTypeImpl) spawnChildFromEnterElement(MatchPatternTypeImpl.class, 30, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  31 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unitType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 34;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unit" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 32;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("matchPattern" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 29;
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  4 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                        context.popAttributes();
                        returnToStart();
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                        context.popAttributes();
                        returnToStart();
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("aggregationMethod" == ___local)) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case  14 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("valueSemantic" == ___local)) {
                        context.popAttributes();
                        state = 15;
                        return ;
                    }
                    break;
                case  17 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("storageType" == ___local)) {
                        context.popAttributes();
                        state = 18;
                        return ;
                    }
                    break;
                case  20 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("reportZero" == ___local)) {
                        context.popAttributes();
                        state = 18;
                        return ;
                    }
                    break;
                case  22 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivationRule" == ___local)) {
                        context.popAttributes();
                        state = 18;
                        return ;
                    }
                    break;
                case  24 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayNameIDKey" == ___local)) {
                        context.popAttributes();
                        state = 25;
                        return ;
                    }
                    break;
                case  27 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayNameIDAbstractType" == ___local)) {
                        context.popAttributes();
                        state = 28;
                        return ;
                    }
                    break;
                case  30 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("matchPattern" == ___local)) {
                        context.popAttributes();
                        state = 31;
                        return ;
                    }
                    break;
                case  31 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  33 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unit" == ___local)) {
                        context.popAttributes();
                        state = 31;
                        return ;
                    }
                    break;
                case  35 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unitType" == ___local)) {
                        context.popAttributes();
                        state = 31;
                        return ;
                    }
                    break;
                case  37 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("eventSemantic" == ___local)) {
                        context.popAttributes();
                        state = 15;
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
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  31 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        returnToStart();
                        return ;
                    }
                    break;
                case  31 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1 :
                        try {
                            _Name = context.addToIdTable(WhiteSpaceProcessor.collapse($value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  3 :
                        try {
                            _DisplayName = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        return ;
                    case  5 :
                        try {
                            _Description = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 6;
                        return ;
                    case  7 :
                        try {
                            _UsageSemantic = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
                        return ;
                    case  10 :
                        try {
                            _AggregationMethod = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 11;
                        return ;
                    case  13 :
                        try {
                            _ValueSemantic = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 14;
                        return ;
                    case  16 :
                        try {
                            _StorageType = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 17;
                        return ;
                    case  19 :
                        try {
                            _ReportZero = javax.xml.bind.DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                            has_ReportZero = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 20;
                        return ;
                    case  21 :
                        try {
                            _DerivationRule = $value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 22;
                        return ;
                    case  23 :
                        try {
                            _DisplayNameIDKey = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 24;
                        return ;
                    case  26 :
                        try {
                            _DisplayNameIDAbstractType = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 27;
                        return ;
                    case  31 :
                        revertToParentFromText($value);
                        return ;
                    case  32 :
                        try {
                            _Unit = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 33;
                        return ;
                    case  34 :
                        try {
                            _UnitType = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 35;
                        return ;
                    case  36 :
                        try {
                            _EventSemantic = WhiteSpaceProcessor.collapse($value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 37;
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
                case  30 :
                    state = 30;
                    return ;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void returnToStart()
            throws UnreportedException
        {
            state = 0;
            int attIdx;
            attIdx = context.getAttribute("", "name");
            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
            }
        }

    }

}
