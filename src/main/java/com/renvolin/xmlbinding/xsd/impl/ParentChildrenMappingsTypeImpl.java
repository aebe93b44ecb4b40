package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ParentChildrenMappingsType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParentChildrenMappingsTypeImpl
    implements ParentChildrenMappingsType, UnmarshallableObject, XMLSerializable, ValidatableObject
{
	

    protected ListImpl _ParentChildrenMapping;
    protected boolean has_Verbose;
    protected boolean _Verbose;
    private final static Grammar schemaFragment;

    
 

	

    public ParentChildrenMappingsTypeImpl() {
        _ParentChildrenMapping = new ListImpl(new ArrayList());
    }

    private static Class PRIMARY_INTERFACE_CLASS() {
        return ParentChildrenMappingsType.class;
    }

    public List getParentChildrenMapping() {
        return _ParentChildrenMapping;
    }

    public boolean isVerbose() {
        if (!has_Verbose) {
            return DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(DatatypeConverterImpl.installHook("false")));
        } else {
            return _Verbose;
        }
    }

    public void setVerbose(boolean value) {
        _Verbose = value;
        has_Verbose = true;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx2 = 0;
        int len2 = _ParentChildrenMapping.size();
        while (idx2 != len2) {
            if (_ParentChildrenMapping.get(idx2) instanceof Element) {
                context.childAsElements(((XMLSerializable) _ParentChildrenMapping.get(idx2++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/pcmapping", "parentChildrenMapping");
                int idx_0 = idx2;
                context.childAsAttributes(((XMLSerializable) _ParentChildrenMapping.get(idx_0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ParentChildrenMapping.get(idx2++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx2 = 0;
        int len2 = _ParentChildrenMapping.size();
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
        int idx2 = 0;
        int len2 = _ParentChildrenMapping.size();
    }

    public Class getPrimaryInterface() {
        return ParentChildrenMappingsType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

	

    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected UnmarshallableObject owner() {
            return ParentChildrenMappingsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ("http://www.renvolin.com/ns/pcmapping" == ___uri) {
                        if ("parentChildrenMapping" == ___local) {
                            context.pushAttributes(__atts);
                            state = 3;
                            return ;
                        }
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  3 :
                    if ("http://www.renvolin.com/ns/pcmapping" == ___uri) {
                        if ("parent" == ___local) {
                            _ParentChildrenMapping.add(((ParentChildrenMappingTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ParentChildrenMappingTypeImpl.class), 4, ___uri, ___local, __atts)));
                            return ;
                        }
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
                case  4 :
                    if ("http://www.renvolin.com/ns/pcmapping" == ___uri) {
                        if ("parentChildrenMapping" == ___local) {
                            context.popAttributes();
                            goto0();
                            return ;
                        }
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
                    if ("" == ___uri) {
                        if ("verbose" == ___local) {
                            state = 1;
                            return ;
                        }
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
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
                case  2 :
                    if ("" == ___uri) {
                        if ("verbose" == ___local) {
                            goto0();
                            return ;
                        }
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
                    case  1 :
                        try {
                            _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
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
                case  4 :
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "verbose");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

	
    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

}
