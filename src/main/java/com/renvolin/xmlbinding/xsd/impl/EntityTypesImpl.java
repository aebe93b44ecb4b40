package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityTypes;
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

public class EntityTypesImpl implements EntityTypes, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected boolean _ExportAllTypes;
    protected boolean has_ExportAllTypes;
    protected ListImpl _EntityType = new ListImpl(new ArrayList());
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize(
        ("")
    );

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return(EntityTypes.class);
    }

    public boolean isExportAllTypes() {
        return _ExportAllTypes;
    }

    public void setExportAllTypes(boolean value) {
        _ExportAllTypes = value;
        has_ExportAllTypes = true;
    }

    public List getEntityType() {
        return _EntityType;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return(PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            int len = _EntityType.size();
            while (idx!= len) {
                if (_EntityType.get(idx) instanceof Element) {
                    context.childAsElements(((XMLSerializable) _EntityType.get(idx++)));
                    continue;
                }
                context.startElement("http://www.renvolin.com/ns/export", "entityType");
                // attributes are written from a separate cursor so the same item is then written as elements
                int idx2 = idx;
                context.childAsAttributes(((XMLSerializable) _EntityType.get(idx2++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _EntityType.get(idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            int len = _EntityType.size();
            if (has_ExportAllTypes) {
                {
                    context.startAttribute("", "exportAllTypes");
                    try {
                        context.text(DatatypeConverter.printBoolean(_ExportAllTypes));
                    } catch (Exception e) {
                        Util.handlePrintConversionException(this, e, context);
                    }
                    context.endAttribute();
                }
            }
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        {
            int idx = 0;
            int len = _EntityType.size();
        }
    }

    public Class getPrimaryInterface() {
        return(EntityTypes.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }



    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-----");
        }

        protected UnmarshallableObject owner() {
            return(EntityTypesImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if ("http://www.renvolin.com/ns/export" == ___uri) {
                        if ("entityType" == ___local) {
                            context.pushAttributes(__atts);
                            goto3();
                            return ;
                        }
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
                case  3 :
                    if ("http://www.renvolin.com/ns/export" == ___uri) {
                        if ("entityType" == ___local) {
                            EntityTypesImpl.this._EntityType.add(((ETypeImpl) spawnChildFromLeaveElement(ETypeImpl.class, 4, ___uri, ___local)));
                            return ;
                        }
                    }
                    break;
                case  4 :
                    if ("http://www.renvolin.com/ns/export" == ___uri) {
                        if ("entityType" == ___local) {
                            context.popAttributes();
                            goto0();
                            return ;
                        }
                    }
                    break;
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    if ("" == ___uri) {
                        if ("name" == ___local) {
                            EntityTypesImpl.this._EntityType.add(((ETypeImpl) spawnChildFromEnterAttribute(ETypeImpl.class, 4, ___uri, ___local)));
                            return ;
                        }
                    }
                    break;
                case  0 :
                    if ("" == ___uri) {
                        if ("exportAllTypes" == ___local) {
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
                case  2 :
                    if ("" == ___uri) {
                        if ("exportAllTypes" == ___local) {
                            goto0();
                            return ;
                        }
                    }
                    break;
                case  0 :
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
                    case  1 :
                        try {
                            EntityTypesImpl.this._ExportAllTypes = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            EntityTypesImpl.this.has_ExportAllTypes = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case  0 :
                        revertToParentFromText(value);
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
            {
                state = 0;
                int idx = context.getAttribute("", "exportAllTypes");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
        }

        private void goto3()
            throws UnreportedException
        {
            {
                state = 3;
                int idx = context.getAttribute("", "name");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                    return ;
                }
            }
        }

    }

}
