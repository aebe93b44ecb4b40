package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AnalysisDataColumnsType;
import com.renvolin.xmlbinding.xsd.AnalysisDataType;
import com.renvolin.xmlbinding.xsd.AnalysisParametersType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class AnalysisDataTypeImpl implements com.renvolin.xmlbinding.xsd.AnalysisDataType , UnmarshallableObject , XMLSerializable , ValidatableObject
{

    protected AnalysisDataColumnsType _Data;
    protected AnalysisParametersType _Parameters;

    private static final Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return AnalysisDataType.class;
    }

    public AnalysisDataColumnsType getData() {
        return _Data;
    }

    public void setData(AnalysisDataColumnsType value) {
        _Data = value;
    }

    public AnalysisParametersType getParameters() {
        return _Parameters;
    }

    public void setParameters(AnalysisParametersType value) {
        _Parameters = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new AnalysisDataTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Data instanceof Element) {
            context.childAsElements(((XMLSerializable) _Data));
        } else {
            context.startElement("http://www.renvolin.com/ns/analysis", "data");
            context.childAsAttributes(((XMLSerializable) _Data));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Data));
            context.endElement();
        }
        if (_Parameters != null) {
            if (_Parameters instanceof Element) {
                context.childAsElements(((XMLSerializable) _Parameters));
            } else {
                context.startElement("http://www.renvolin.com/ns/analysis", "parameters");
                context.childAsAttributes(((XMLSerializable) _Parameters));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Parameters));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return AnalysisDataType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine: 0 -> <data> (1) -> columns (2) -> </data> (3) -> optional <parameters> (4) -> parameter (5) -> </parameters> (3)
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "------");
        }

        protected UnmarshallableObject owner() {
            return AnalysisDataTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int state = this.state;
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/analysis" == ___uri)&&("data" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 1;
                        return ;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/analysis" == ___uri)&&("column" == ___local)) {
                        _Data = ((AnalysisDataColumnsTypeImpl) spawnChildFromEnterElement((AnalysisDataColumnsTypeImpl.class), 2, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/analysis" == ___uri)&&("parameters" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 4;
                        return ;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    }
                case  4 :
                    if (("http://www.renvolin.com/ns/analysis" == ___uri)&&("parameter" == ___local)) {
                        _Parameters = ((AnalysisParametersTypeImpl) spawnChildFromEnterElement((AnalysisParametersTypeImpl.class), 5, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            switch (state) {
                case  2 :
                    if (("http://www.renvolin.com/ns/analysis" == ___uri)&&("data" == ___local)) {
                        context.popAttributes();
                        this.state = 3;
                        return ;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  5 :
                    if (("http://www.renvolin.com/ns/analysis" == ___uri)&&("parameters" == ___local)) {
                        context.popAttributes();
                        this.state = 3;
                        return ;
                    }
                    break;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            switch (state) {
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                int state = this.state;
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return ;
                    default:
                        break;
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
                    this.state = 2;
                    return ;
                case  5 :
                    this.state = 5;
                    return ;
                default:
                    break;
            }
            super.leaveChild(nextState);
        }

    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

}
