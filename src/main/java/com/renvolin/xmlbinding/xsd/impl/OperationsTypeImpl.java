package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.OperationsType;
import com.sun.msv.grammar.Grammar;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;

public class OperationsTypeImpl implements OperationsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Measurement = new ListImpl(new java.util.ArrayList());
    protected boolean has_Verbose;
    protected boolean _Verbose;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize(
        "");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return OperationsType.class;
    }

    public List getMeasurement() {
        return this._Measurement;
    }

    public boolean isVerbose() {
        return this._Verbose;
    }

    public void setVerbose(boolean value) {
        this._Verbose = value;
        this.has_Verbose = true;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new OperationsTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return OperationsTypeImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        for (int l = this._Measurement.size(); idx != l; ) {
            if (this._Measurement.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) this._Measurement.get(idx++)));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/operation", "measurement");
            int i = idx;
            context.childAsAttributes(((XMLSerializable) this._Measurement.get(i++)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) this._Measurement.get(idx++)));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        this._Measurement.size();
        if (this.has_Verbose) {
            context.startAttribute("", "verbose");
            try {
                context.text(DatatypeConverter.printBoolean(this._Verbose));
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        this._Measurement.size();
    }

    public Class getPrimaryInterface() {
        return OperationsType.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * State machine that unmarshals the "measurement" children and the "verbose" attribute.
     */
    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return OperationsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/operation" == ___uri)&&("measurement" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  1 :
                    if (("http://www.renvolin.com/ns/operation" == ___uri)&&("schedule" == ___local)) {
                        _Measurement.add(((MeasurementTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MeasurementTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/operation" == ___uri)&&("scheduleRef" == ___local)) {
                        _Measurement.add(((MeasurementTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MeasurementTypeImpl.class), 2, ___uri, ___local, __atts)));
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
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    if (("http://www.renvolin.com/ns/operation" == ___uri)&&("measurement" == ___local)) {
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
                        state = 3;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        _Measurement.add(((MeasurementTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.MeasurementTypeImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("infrastructureRef" == ___local)) {
                        _Measurement.add(((MeasurementTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.MeasurementTypeImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        _Measurement.add(((MeasurementTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.MeasurementTypeImpl.class), 2, ___uri, ___local)));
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
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  4 :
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
                    case  0 :
                        revertToParentFromText(value);
                        return ;
                    case  3 :
                        try {
                            _Verbose = DatatypeConverter.parseBoolean(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 4;
                        break;
                }
            } catch (java.lang.RuntimeException e) {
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
                default:
                    super.leaveChild(nextState) ;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            int idx;
            state = 1;
            if (((idx = context.getAttribute("", "infrastructureRef")) >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "name")) >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
            if (((idx = context.getAttribute("", "verbose")) >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            if (((idx = context.getAttribute("", "verbose")) >= 0)) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
