package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ColumnsType;
import com.renvolin.xmlbinding.xsd.EntityTypes;
import com.renvolin.xmlbinding.xsd.ExportType;
import com.renvolin.xmlbinding.xsd.FiltersType;
import com.renvolin.xmlbinding.xsd.OutputType;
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

public class ExportTypeImpl implements ExportType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected String _MetricDataGrain;
    protected String _TimeFrame;
    protected boolean has_ExportEvent;
    protected boolean _ExportEvent;
    protected FiltersType _Filters;
    protected boolean has_ExportMetric;
    protected boolean _ExportMetric;
    protected EntityTypes _EntityTypes;
    protected OutputType _Output;
    protected boolean has_ExportFullMetric;
    protected boolean _ExportFullMetric;
    protected ColumnsType _Columns;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static Class PRIMARY_INTERFACE_CLASS() {
        return ExportType.class;
    }

    public String getMetricDataGrain() {
        return _MetricDataGrain;
    }

    public void setMetricDataGrain(String value) {
        _MetricDataGrain = (value);
    }

    public String getTimeFrame() {
        return _TimeFrame;
    }

    public void setTimeFrame(String value) {
        _TimeFrame = (value);
    }

    public boolean isExportEvent() {
        return _ExportEvent;
    }

    public void setExportEvent(boolean value) {
        _ExportEvent = value;
        has_ExportEvent = true;
    }

    public FiltersType getFilters() {
        return _Filters;
    }

    public void setFilters(FiltersType value) {
        _Filters = (value);
    }

    public boolean isExportMetric() {
        return _ExportMetric;
    }

    public void setExportMetric(boolean value) {
        _ExportMetric = value;
        has_ExportMetric = true;
    }

    public EntityTypes getEntityTypes() {
        return _EntityTypes;
    }

    public void setEntityTypes(EntityTypes value) {
        _EntityTypes = (value);
    }

    public OutputType getOutput() {
        return _Output;
    }

    public void setOutput(OutputType value) {
        _Output = (value);
    }

    public boolean isExportFullMetric() {
        return _ExportFullMetric;
    }

    public void setExportFullMetric(boolean value) {
        _ExportFullMetric = value;
        has_ExportFullMetric = true;
    }

    public ColumnsType getColumns() {
        return _Columns;
    }

    public void setColumns(ColumnsType value) {
        _Columns = (value);
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new ExportTypeImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return (ExportTypeImpl.PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        if (_Output!= null) {
            if (_Output instanceof Element) {
                context.childAsElements(((XMLSerializable) _Output));
            } else {
                context.startElement("http://www.vendor.example/ns/export", "output");
                context.childAsAttributes(((XMLSerializable) _Output));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Output));
                context.endElement();
            }
        }
        if (_EntityTypes!= null) {
            if (_EntityTypes instanceof Element) {
                context.childAsElements(((XMLSerializable) _EntityTypes));
            } else {
                context.startElement("http://www.vendor.example/ns/export", "entityTypes");
                context.childAsAttributes(((XMLSerializable) _EntityTypes));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _EntityTypes));
                context.endElement();
            }
        }
        if (_Filters!= null) {
            if (_Filters instanceof Element) {
                context.childAsElements(((XMLSerializable) _Filters));
            } else {
                context.startElement("http://www.vendor.example/ns/export", "filters");
                context.childAsAttributes(((XMLSerializable) _Filters));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Filters));
                context.endElement();
            }
        }
        if (_Columns!= null) {
            if (_Columns instanceof Element) {
                context.childAsElements(((XMLSerializable) _Columns));
            } else {
                context.startElement("http://www.vendor.example/ns/export", "columns");
                context.childAsAttributes(((XMLSerializable) _Columns));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Columns));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
    	if (has_ExportFullMetric) {
    		context.startAttribute("", "exportFullMetric");
    		try {
    			context.text(DatatypeConverter.printBoolean(((boolean) _ExportFullMetric)));
    		} catch (Exception e) {
    			Util.handlePrintConversionException(((Object) this), e, context);
    		}
    		context.endAttribute();
    	}
    	
    	if (has_ExportEvent) {
            context.startAttribute("", "exportEvent");
            try {
                context.text(DatatypeConverter.printBoolean(((boolean) _ExportEvent)));
            } catch (Exception e) {
                Util.handlePrintConversionException(((Object) this), e, context);
            }
            context.endAttribute();
        }
        if (_MetricDataGrain!= null) {
            context.startAttribute("", "metricDataGrain");
            try {
                context.text(_MetricDataGrain);
            } catch (Exception e) {
                Util.handlePrintConversionException(((Object) this), e, context);
            }
            context.endAttribute();
        }
        if (_TimeFrame!= null) {
            context.startAttribute("", "timeFrame");
            try {
                context.text(_TimeFrame);
            } catch (Exception e) {
                Util.handlePrintConversionException(((Object) this), e, context);
            }
            context.endAttribute();
        }
        if (has_ExportMetric) {
            context.startAttribute("", "exportMetric");
            try {
                context.text(DatatypeConverter.printBoolean(((boolean) _ExportMetric)));
            } catch (Exception e) {
                Util.handlePrintConversionException(((Object) this), e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
    }

    public Class getPrimaryInterface() {
        return (ExportType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State-machine unmarshaller; URIs and local names arrive interned,
     * so they are compared by reference.
     */
    public class Unmarshaller
            extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        protected UnmarshallableObject owner() {
            return ExportTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException
        {
            switch (this.state) {
                case (0) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("output" == ___local)) {
                        this.context.pushAttributes(__atts);
                        this.goto9();
                    } else {
                        if (("http://www.vendor.example/ns/export" == ___uri)&&("filters" == ___local)) {
                            this.context.pushAttributes(__atts);
                            this.state = 15;
                        } else {
                            if (("http://www.vendor.example/ns/export" == ___uri)&&("entityTypes" == ___local)) {
                                this.context.pushAttributes(__atts);
                                this.goto11();
                            } else {
                                if (("http://www.vendor.example/ns/export" == ___uri)&&("columns" == ___local)) {
                                    this.context.pushAttributes(__atts);
                                    this.state = 1;
                                } else {
                                    this.revertToParentFromEnterElement(___uri, ___local, __atts);
                                }
                            }
                        }
                    }
                    return ;
                case (1) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("column" == ___local)) {
                        _Columns = ((ColumnsTypeImpl) this.spawnChildFromEnterElement((ColumnsTypeImpl.class), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case (11) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("entityType" == ___local)) {
                        _EntityTypes = ((EntityTypesImpl) this.spawnChildFromEnterElement((EntityTypesImpl.class), 12, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case (15) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("filter" == ___local)) {
                        _Filters = ((FiltersTypeImpl) this.spawnChildFromEnterElement((FiltersTypeImpl.class), 16, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case (0) :
                    this.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case (1) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("columns" == ___local)) {
                        _Columns = ((ColumnsTypeImpl) this.spawnChildFromLeaveElement((ColumnsTypeImpl.class), 2, ___uri, ___local));
                        return ;
                    }
                    break;
                case (2) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("columns" == ___local)) {
                        this.context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
                case (9) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("output" == ___local)) {
                        _Output = ((OutputTypeImpl) this.spawnChildFromLeaveElement((OutputTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    break;
                case (10) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("output" == ___local)) {
                        this.context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
                case (11) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("entityTypes" == ___local)) {
                        _EntityTypes = ((EntityTypesImpl) this.spawnChildFromLeaveElement((EntityTypesImpl.class), 12, ___uri, ___local));
                        return ;
                    }
                    break;
                case (12) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("entityTypes" == ___local)) {
                        this.context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
                case (15) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("filters" == ___local)) {
                        _Filters = ((FiltersTypeImpl) this.spawnChildFromLeaveElement((FiltersTypeImpl.class), 16, ___uri, ___local));
                        return ;
                    }
                    break;
                case (16) :
                    if (("http://www.vendor.example/ns/export" == ___uri)&&("filters" == ___local)) {
                        this.context.popAttributes();
                        this.goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case (0) :
                    if (("" == ___uri)&&("metricDataGrain" == ___local)) {
                        this.state = 13;
                    } else {
                        if (("" == ___uri)&&("exportMetric" == ___local)) {
                            this.state = 7;
                        } else {
                            if (("" == ___uri)&&("timeFrame" == ___local)) {
                                this.state = 17;
                            } else {
                                if (("" == ___uri)&&("exportEvent" == ___local)) {
                                    this.state = 5;
                                } 
                                else {
                                	if (("" == ___uri)&&("exportFullMetric" == ___local)) {
                                        this.state = 3;
                                    }
                                	else {
                                		this.revertToParentFromEnterAttribute(___uri, ___local);
                                	}
                                }
                            }
                        }
                    }
                    return ;
                case (9) :
                    if (("" == ___uri)&&("arguments" == ___local)) {
                        _Output = ((OutputTypeImpl) this.spawnChildFromEnterAttribute((OutputTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("convertTimeFormat" == ___local)) {
                        _Output = ((OutputTypeImpl) this.spawnChildFromEnterAttribute((OutputTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    if (("" == ___uri)&&("type" == ___local)) {
                        _Output = ((OutputTypeImpl) this.spawnChildFromEnterAttribute((OutputTypeImpl.class), 10, ___uri, ___local));
                        return ;
                    }
                    break;
                case (11) :
                    if (("" == ___uri)&&("exportAllTypes" == ___local)) {
                        _EntityTypes = ((EntityTypesImpl) this.spawnChildFromEnterAttribute((EntityTypesImpl.class), 12, ___uri, ___local));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException
        {
            switch (this.state) {
                case (0) :
                    this.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case (6) :
                    if (("" == ___uri)&&("exportEvent" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;  	
                case (4) :
                    if (("" == ___uri)&&("exportFullMetric" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
                case (8) :
                    if (("" == ___uri)&&("exportMetric" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
                case (14) :
                    if (("" == ___uri)&&("metricDataGrain" == ___local)) {
                        this.goto0();
                        return ;
                    }
                    break;
                case (18) :
                    if (("" == ___uri)&&("timeFrame" == ___local)) {
                        this.goto0();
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
                switch (this.state) {
                    case (0) :
                        this.revertToParentFromText(value);
                        break;
                    case (3) :
                        try {
                        	_ExportFullMetric = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_ExportFullMetric = true;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 4;
                        break;
                    case (5) :
                        try {
                            _ExportEvent = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_ExportEvent = true;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 6;
                        break;
                    case (7) :
                        try {
                            _ExportMetric = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_ExportMetric = true;
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 8;
                        break;
                    case (13) :
                        try {
                            _MetricDataGrain = ((String) value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 14;
                        break;
                    case (17) :
                        try {
                            _TimeFrame = ((String) value);
                        } catch (Exception e) {
                            this.handleParseConversionException(e);
                        }
                        this.state = 18;
                        break;
                }
            } catch (RuntimeException e) {
                this.handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException
        {
            switch (nextState) {
                case (2) :
                    this.state = 2;
                    break;
                case (10) :
                    this.state = 10;
                    break;
                case (12) :
                    this.state = 12;
                    break;
                case (16) :
                    this.state = 16;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto11()
                throws UnreportedException
        {
            int idx;
            this.state = 11;
            idx = this.context.getAttribute("", "exportAllTypes");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto9()
                throws UnreportedException
        {
            int idx;
            this.state = 9;
            idx = this.context.getAttribute("", "type");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "convertTimeFormat");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "arguments");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto0()
                throws UnreportedException
        {
            int idx;
            this.state = 0;
            idx = this.context.getAttribute("", "exportFullMetric");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "exportEvent");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "metricDataGrain");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "timeFrame");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
            idx = this.context.getAttribute("", "exportMetric");
            if (idx >= 0) {
                this.context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
