package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.SimpleTypeType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Binding for the simple Type element type of the model schema XSD
 */
public class SimpleTypeTypeImpl implements com.renvolin.xmlbinding.xsd.SimpleTypeType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {
    // Field definitions
    protected String _DisplayName;
    protected String _Unit;
    protected String _ValueSemantic;
    protected String _StorageType;
    protected String _UnitType;
    protected String _Description;
    protected String _UsageSemantic;
    protected String _AggregationMethod;
    protected String _Name;
    protected boolean has_ReportZero;
    protected boolean _ReportZero;
    protected String _CallSemantic;
    protected String _EventSemantic;
    protected String _DerivationRule;
    
    // Schema fragment used by the validator
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");
    
    // Getters and setters for each field.
    
    private final static Class PRIMARY_INTERFACE_CLASS() {
            return com.renvolin.xmlbinding.xsd.SimpleTypeType.class;
    }
    
    
    public String getDisplayName() {
            return _DisplayName;
    }
    
    
    public void setDisplayName(String value) {
            _DisplayName = value;
    }
    
    
    public String getUnit() {
            return _Unit;
    }
    
    
    public void setUnit(String value) {
            _Unit = value;
    }
    
    
    public String getValueSemantic() {
            return _ValueSemantic;
    }
    
    
    public void setValueSemantic(String value) {
            _ValueSemantic = value;
    }
    
    
    public String getStorageType() {
            return _StorageType;
    }
    
    
    public void setStorageType(String value) {
            _StorageType = value;
    }
    
    
    public String getUnitType() {
            return _UnitType;
    }
    
    
    public void setUnitType(String value) {
            _UnitType = value;
    }
    
    
    public String getDescription() {
            return _Description;
    }
    
    
    public void setDescription(String value) {
            _Description = value;
    }
    
    
    public String getUsageSemantic() {
            return _UsageSemantic;
    }
    
    
    public void setUsageSemantic(String value) {
            _UsageSemantic = value;
    }
    
    
    public String getAggregationMethod() {
            return _AggregationMethod;
    }
    
    
    public void setAggregationMethod(String value) {
            _AggregationMethod = value;
    }
    
    
    public String getName() {
            return _Name;
    }
    
    
    public void setName(String value) {
            _Name = value;
    }
    
    
    public boolean isReportZero() {
            return _ReportZero;
    }
    
    
    public void setReportZero(boolean value) {
            _ReportZero = value;
            has_ReportZero = true;
    }
    
    
    public String getCallSemantic() {
            return _CallSemantic;
    }
    
    
    public void setCallSemantic(String value) {
            _CallSemantic = value;
    }
    
    
    public String getEventSemantic() {
            return _EventSemantic;
    }
    
    
    public void setEventSemantic(String value) {
            _EventSemantic = value;
    }
    
    
    public String getDerivationRule() {
            return _DerivationRule;
    }
    
    
    public void setDerivationRule(String value) {
            _DerivationRule = value;
    }
    
    
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new SimpleTypeTypeImpl.Unmarshaller(context);
    }
    
    
    public Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
    }
    
    
    public class Unmarshaller
            extends ContentHandlerEx
    {
    
    
            public Unmarshaller(UnmarshallingContext context) {
                    super(context, "-------------------------------");
            }
    
    
            protected UnmarshallableObject owner() {
                    return SimpleTypeTypeImpl.this;
            }
    
    
            public void enterElement(String ___uri, String ___local, Attributes __atts)
                    throws UnreportedException
            {
                    switch (state) {
                            case  0:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 5;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 3;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 29;
                                            return ;
                                    }
                                    break;
                            case  13:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("eventSemantic" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 14;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("storageType" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 18;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("callSemantic" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 16;
                                            return ;
                                    }
                                    break;
                            case  10:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("valueSemantic" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 11;
                                            return ;
                                    }
                                    break;
                            case  7:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("aggregationMethod" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 8;
                                            return ;
                                    }
                                    break;
                            case  20:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unitType" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 27;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unit" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 21;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivationRule" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 23;
                                            return ;
                                    }
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("reportZero" == ___local)) {
                                            context.pushAttributes(__atts);
                                            state = 25;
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
                            case  15:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("eventSemantic" == ___local)) {
                                            context.popAttributes();
                                            state = 13;
                                            return ;
                                    }
                                    break;
                            case  17:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("callSemantic" == ___local)) {
                                            context.popAttributes();
                                            state = 13;
                                            return ;
                                    }
                                    break;
                            case  19:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("storageType" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  12:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("valueSemantic" == ___local)) {
                                            context.popAttributes();
                                            state = 13;
                                            return ;
                                    }
                                    break;
                            case  9:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("aggregationMethod" == ___local)) {
                                            context.popAttributes();
                                            state = 10;
                                            return ;
                                    }
                                    break;
                            case  28:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unitType" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  26:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("reportZero" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  24:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("derivationRule" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  22:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("unit" == ___local)) {
                                            context.popAttributes();
                                            state = 20;
                                            return ;
                                    }
                                    break;
                            case  30:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("description" == ___local)) {
                                            context.popAttributes();
                                            goto0();
                                            return ;
                                    }
                                    break;
                            case  20:
                                    revertToParentFromLeaveElement(___uri, ___local);
                                    return ;
                            case  4:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("displayName" == ___local)) {
                                            context.popAttributes();
                                            goto0();
                                            return ;
                                    }
                                    break;
                            case  6:
                                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("usageSemantic" == ___local)) {
                                            context.popAttributes();
                                            state = 7;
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
                            case  20:
                                    revertToParentFromEnterAttribute(___uri, ___local);
                                    return ;
                            case  0:
                                    if (("" == ___uri)&&("name" == ___local)) {
                                            state = 1;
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
                            case  20:
                                    revertToParentFromLeaveAttribute(___uri, ___local);
                                    return ;
                            case  2:
                                    if (("" == ___uri)&&("name" == ___local)) {
                                            goto0();
                                            return ;
                                    }
                                    break;
                    }
                    super.leaveAttribute(___uri, ___local);
            }
    
    
            public void text(String $value)
                    throws UnreportedException
            {
                    try {
                            switch (state) {
                                    case  18:
                                            try {
                                                    SimpleTypeTypeImpl.this._StorageType = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 19;
                                            return ;
                                    case  5:
                                            try {
                                                    SimpleTypeTypeImpl.this._UsageSemantic = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 6;
                                            return ;
                                    case  14:
                                            try {
                                                    SimpleTypeTypeImpl.this._EventSemantic = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 15;
                                            return ;
                                    case  27:
                                            try {
                                                    SimpleTypeTypeImpl.this._UnitType = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 28;
                                            return ;
                                    case  23:
                                            try {
                                                    SimpleTypeTypeImpl.this._DerivationRule = $value;
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 24;
                                            return ;
                                    case  16:
                                            try {
                                                    SimpleTypeTypeImpl.this._CallSemantic = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 17;
                                            return ;
                                    case  1:
                                            try {
                                                    SimpleTypeTypeImpl.this._Name = context.addToIdTable(WhiteSpaceProcessor.collapse($value));
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 2;
                                            return ;
                                    case  25:
                                            try {
                                                    SimpleTypeTypeImpl.this._ReportZero = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse($value));
                                                    SimpleTypeTypeImpl.this.has_ReportZero = true;
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 26;
                                            return ;
                                    case  21:
                                            try {
                                                    SimpleTypeTypeImpl.this._Unit = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 22;
                                            return ;
                                    case  11:
                                            try {
                                                    SimpleTypeTypeImpl.this._ValueSemantic = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 12;
                                            return ;
                                    case  8:
                                            try {
                                                    SimpleTypeTypeImpl.this._AggregationMethod = WhiteSpaceProcessor.collapse($value);
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 9;
                                            return ;
                                    case  29:
                                            try {
                                                    SimpleTypeTypeImpl.this._Description = $value;
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 30;
                                            return ;
                                    case  20:
                                            revertToParentFromText($value);
                                            return ;
                                    case  3:
                                            try {
                                                    SimpleTypeTypeImpl.this._DisplayName = $value;
                                            } catch (Exception e) {
                                                    this.handleParseConversionException(e);
                                            }
                                            state = 4;
                                            return ;
                            }
                    } catch (RuntimeException e) {
                            handleUnexpectedTextException($value, e);
                    }
            }
    
    
            private void goto0()
                    throws UnreportedException
            {
                    state = 0;
                    int idx = context.getAttribute("", "name");
                    if (idx>=0) {
                            context.consumeAttribute(idx);
                            return ;
                    }
            }
    
    }
    
    
    public void serializeElements(XMLSerializer context)
            throws SAXException
    {
            if (_DisplayName!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "displayName");
                    context.endAttributes();
                    try {
                            context.text(_DisplayName);
                    } catch (Exception e) {
                            Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
            }
            if (_Description!= null) {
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
            if (_CallSemantic!= null) {
                    context.startElement("http://www.renvolin.com/ns/modelschema", "callSemantic");
                    context.endAttributes();
                    try {
                            context.text(_CallSemantic);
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
                            context.text(DatatypeConverter.printBoolean(_ReportZero));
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
            if (_Unit!= null) {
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
    
    
    public void serializeAttributes(XMLSerializer context)
            throws SAXException
    {
            context.startAttribute("", "name");
            try {
                    context.text(context.onID(_Name));
            } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
    }
    
    
    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException
    {
    
    
    }
    
    
    public String ____jaxb____getId() {
            return _Name;
    }
    
    
    public Class getPrimaryInterface() {
            return com.renvolin.xmlbinding.xsd.SimpleTypeType.class;
    }
    
    
    public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
    }
    
}
