package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AnalysesType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnalysesTypeImpl implements com.renvolin.xmlbinding.xsd.AnalysesType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Analysis = new ListImpl(new ArrayList<>());
    private static final Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.AnalysesType.class;
    }

    public List getAnalysis() {
        return _Analysis;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.AnalysesTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int ____idx = 0;
        int ____total = _Analysis.size();
        while (____idx!= ____total) {
            if (_Analysis.get(____idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _Analysis.get(____idx++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/analysis", "analysis");
                int ___idx = ____idx;
                context.childAsAttributes(((XMLSerializable) _Analysis.get(___idx++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Analysis.get(____idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        _Analysis.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        _Analysis.size();
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.AnalysesType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public class Unmarshaller
            extends ContentHandlerEx {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return AnalysesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case 0:
                    if (("http://www.renvolin.com/ns/analysis" == ___uri) && ("analysis" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return;
                    }
                    break;
                case 1:
                    if (("http://www.renvolin.com/ns/analysis" == ___uri) && ("analysisClass" == ___local)) {
                        _Analysis.add(((com.renvolin.xmlbinding.xsd.impl.AnalysisDefTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.AnalysisDefTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                case 3:
                    if (("http://www.renvolin.com/ns/analysis" == ___uri) && ("analysis" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
                case 2:
                    if (("http://www.renvolin.com/ns/analysis" == ___uri) && ("analysis" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                case 1:
                    if (("" == ___uri) && ("name" == ___local)) {
                        _Analysis.add(((com.renvolin.xmlbinding.xsd.impl.AnalysisDefTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.AnalysisDefTypeImpl.class), 2, ___uri, ___local)));
                        return;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String p)
                throws UnreportedException {
            try {
                switch (state) {
                    case 3:
                        revertToParentFromText(p);
                        return;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(p, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case 2:
                    state = 2;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        private void goto1()
                throws UnreportedException {
            int attIdx;
            state = 1;
            if ((attIdx = context.getAttribute("", "name")) >= 0) {
                context.consumeAttribute(attIdx);
                return;
            }
        }

    }

}
