package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AnalysisDataType;
import com.renvolin.xmlbinding.xsd.AnalysisDefType;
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
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>Java class for AnalysisDefType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this java content object. (An clipped fragment is shown here.)
 * 
<pre>
&lt;complexType name="AnalysisDefType">
&lt;complexContent>
&lt;restriction base="{http://java.sun.com/xml/ns/jaxb/xjc}mixed-baseType">
&lt;sequence>
&lt;element name="analysisClass" type="{http://www.w3.org/2001/XMLSchema}string"/>
&lt;element name="transformed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
&lt;element name="input" type="{http://www.renvolin.com/ns/analysis}AnalysisDataType"/>
&lt;element name="output" type="{http://www.renvolin.com/ns/analysis}AnalysisDataType"/>
&lt;/sequence>
&lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
&lt;/restriction>
&lt;/complexContent>
&lt;/complexType>
</pre>
 * 
 */
public class AnalysisDefTypeImpl implements AnalysisDefType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

    protected boolean has_Transformed;
    protected boolean _Transformed;
    protected String _AnalysisClass;
    protected AnalysisDataType _Output;
    protected String _Name;
    protected AnalysisDataType _Input;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return AnalysisDefType.class;
    }

    /**
     * Gets the value of the transformed property.
     * 
     */
    public boolean isTransformed() {
        return _Transformed;
    }

    /**
     * Sets the value of the transformed property.
     * 
     */
    public void setTransformed(boolean value) {
        _Transformed = value;
        has_Transformed = true;
    }

    /**
     * Implementation class
     * 
     */
    public String getAnalysisClass() {
        return _AnalysisClass;
    }

    /**
     * Implementation class
     * 
     */
    public void setAnalysisClass(String value) {
        _AnalysisClass = value;
    }

    /**
     * Output variables
     * 
     */
    public AnalysisDataType getOutput() {
        return _Output;
    }

    /**
     * Output variables
     * 
     */
    public void setOutput(AnalysisDataType value) {
        _Output = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String}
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
     *     {@link String}
     *     
     */
    public void setName(String value) {
        _Name = value;
    }

    /**
     * Input variables
     * 
     */
    public AnalysisDataType getInput() {
        return _Input;
    }

    /**
     * Input variables
     * 
     */
    public void setInput(AnalysisDataType value) {
        _Input = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new AnalysisDefTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/analysis", "analysisClass");
        context.endAttributes();
        try {
            context.text(_AnalysisClass);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/analysis", "transformed");
        context.endAttributes();
        try {
            context.text(DatatypeConverter.printBoolean(_Transformed));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Input instanceof Element) {
            context.childAsElements(((XMLSerializable) _Input));
        } else {
            context.startElement("http://www.renvolin.com/ns/analysis", "input");
            context.childAsAttributes(((XMLSerializable) _Input));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Input));
            context.endElement();
        }
        if (_Output instanceof Element) {
            context.childAsElements(((XMLSerializable) _Output));
        } else {
            context.startElement("http://www.renvolin.com/ns/analysis", "output");
            context.childAsAttributes(((XMLSerializable) _Output));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Output));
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
        return AnalysisDefType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------------");
        }

        protected UnmarshallableObject owner() {
            return AnalysisDefTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("analysisClass" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("transformed" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("input" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    break;
                case  7 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("data" == ___local))) {
                        _Input = ((AnalysisDataTypeImpl) spawnChildFromEnterElement((AnalysisDataTypeImpl.class), 8, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  9 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("output" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 10;
                        return ;
                    }
                    break;
                case  10 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("data" == ___local))) {
                        _Output = ((AnalysisDataTypeImpl) spawnChildFromEnterElement((AnalysisDataTypeImpl.class), 11, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case 12:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("analysisClass" == ___local))) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("transformed" == ___local))) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  8 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("input" == ___local))) {
                        context.popAttributes();
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("output" == ___local))) {
                        context.popAttributes();
                        state = 12;
                        return ;
                    }
                    break;
                case 12:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ((("" == ___uri)&&("name" == ___local))) {
                        state = 13;
                        return ;
                    }
                    break;
                case 12:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 12:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  14 :
                    if ((("" == ___uri)&&("name" == ___local))) {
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
                    case  1 :
                        try {
                            _AnalysisClass = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  4 :
                        try {
                            _Transformed = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Transformed = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 5;
                        return ;
                    case 12:
                        revertToParentFromText(value);
                        return ;
                    case  13 :
                        try {
                            _Name = context.addToIdTable(WhiteSpaceProcessor.collapse(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 14;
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
                case  8 :
                    state = 8;
                    return ;
                case  11 :
                    state = 11;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Back to the start state, consuming a pending "name" attribute if any
        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
