package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntitySelectionType;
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
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EntitySelectionTypeImpl
    implements com.renvolin.xmlbinding.xsd.EntitySelectionType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Filter;
    protected String _EntityType;
    protected boolean has_TargetChildren;
    protected boolean _TargetChildren;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public EntitySelectionTypeImpl() {
        _Filter = new ListImpl(new ArrayList());
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (EntitySelectionType.class);
    }

    public List getFilter() {
        return _Filter;
    }

    public String getEntityType() {
        return _EntityType;
    }

    public void setEntityType(String value) {
        _EntityType = value;
    }

    public boolean isTargetChildren() {
        return _TargetChildren;
    }

    public void setTargetChildren(boolean value) {
        _TargetChildren = value;
        has_TargetChildren = true;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new EntitySelectionTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int len1 = _Filter.size();
        int idx1 = 0;
        int attIdx;
        context.startElement("http://www.renvolin.com/ns/common", "entityType");
        context.endAttributes();
        try {
            context.text(_EntityType);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx1 != len1) {
            if ((_Filter.get(idx1) instanceof Element)) {
                context.childAsElements(((XMLSerializable) _Filter.get(idx1++)));
            } else {
                // non-element items are wrapped in a "filter" element
                context.startElement("http://www.renvolin.com/ns/common", "filter");
                attIdx = idx1;
                context.childAsAttributes(((XMLSerializable) _Filter.get(attIdx++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Filter.get(idx1++)));
                context.endElement();
            }
        }
        if (has_TargetChildren) {
            context.startElement("http://www.renvolin.com/ns/common", "targetChildren");
            context.endAttributes();
            try {
                context.text(DatatypeConverter.printBoolean(_TargetChildren));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int len1 = _Filter.size();
        int idx1 = 0;
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int len1 = _Filter.size();
        int idx1 = 0;
    }

    public Class getPrimaryInterface() {
        return (EntitySelectionType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * State-machine based unmarshaller for entityType, filter* and optional targetChildren.
     */
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return (EntitySelectionTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case 0:
                    if (("http://www.renvolin.com/ns/common" == ___uri)&&("entityType" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return ;
                    }
                    break;
                case  3:
                    if (("http://www.renvolin.com/ns/common" == ___uri)&&("filter" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    break;
                case  4:
                    if (("http://www.renvolin.com/ns/common" == ___uri)&&("key" == ___local)) {
                        _Filter.add(((PredicateTypeImpl) spawnChildFromEnterElement((PredicateTypeImpl.class),5, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  6:
                    if (("http://www.renvolin.com/ns/common" == ___uri)&&("filter" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 4;
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/common" == ___uri)&&("targetChildren" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 7;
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
                case 2:
                    if (("http://www.renvolin.com/ns/common" == ___uri)&&("entityType" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case  5:
                    if (("http://www.renvolin.com/ns/common" == ___uri)&&("filter" == ___local)) {
                        context.popAttributes();
                        state = 6;
                        return ;
                    }
                    break;
                case  6:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  8:
                    if (("http://www.renvolin.com/ns/common" == ___uri)&&("targetChildren" == ___local)) {
                        context.popAttributes();
                        state = 6;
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
                case 6:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case 6:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case 1:
                        try {
                            _EntityType = WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  6:
                        revertToParentFromText(value);
                        return ;
                    case  7:
                        try {
                            _TargetChildren = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_TargetChildren = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 8;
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
                case 5:
                    state = 5;
                    return ;
            }
            super.leaveChild(nextState);
        }

    }

}
