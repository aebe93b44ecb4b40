package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ColumnsType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColumnsTypeImpl implements ColumnsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Column = new ListImpl(new java.util.ArrayList());
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ColumnsType.class;
    }

    public List getColumn() {
        return _Column;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ColumnsTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return ColumnsTypeImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException
    {
        int idx1 = 0;
        int len1 = _Column.size();
        while (idx1!= len1) {
            if (_Column.get(idx1)instanceof Element) {
                context.childAsElements(((XMLSerializable) _Column.get(idx1++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/export", "column");
                int idx_0 = idx1;
                context.childAsAttributes(((XMLSerializable) _Column.get(idx_0++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _Column.get(idx1++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException
    {
        int idx1 = 0;
        int len1 = _Column.size();
        while (idx1!= len1) {
            idx1 = idx1 + 1;
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException
    {
        int idx1 = 0;
        int len1 = _Column.size();
        while (idx1!= len1) {
            idx1 = idx1 + 1;
        }
    }

    public Class getPrimaryInterface() {
        return ColumnsType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        protected UnmarshallableObject owner() {
            return ColumnsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException
        {
            switch (this.state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("column" == ___local)) {
                        context.pushAttributes(__atts);
                        startColumn();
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
            switch (this.state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  1 :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("column" == ___local)) {
                        ColumnsTypeImpl.this._Column.add(((ColumnImpl) spawnChildFromLeaveElement((ColumnImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  2 :
                    if (("http://www.renvolin.com/ns/export" == ___uri)&&("column" == ___local)) {
                        context.popAttributes();
                        this.state = 0;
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
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    if (("" == ___uri)&&("type" == ___local)) {
                        ColumnsTypeImpl.this._Column.add(((ColumnImpl) spawnChildFromEnterAttribute((ColumnImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("key" == ___local)) {
                        ColumnsTypeImpl.this._Column.add(((ColumnImpl) spawnChildFromEnterAttribute((ColumnImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("default" == ___local)) {
                        ColumnsTypeImpl.this._Column.add(((ColumnImpl) spawnChildFromEnterAttribute((ColumnImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("aggregate" == ___local)) {
                        ColumnsTypeImpl.this._Column.add(((ColumnImpl) spawnChildFromEnterAttribute((ColumnImpl.class), 2, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("header" == ___local)) {
                        ColumnsTypeImpl.this._Column.add(((ColumnImpl) spawnChildFromEnterAttribute((ColumnImpl.class), 2, ___uri, ___local)));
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
                switch (this.state) {
                    case  0 :
                        revertToParentFromText(value);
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
                default:
                    super.leaveChild(nextState);
            }
        }

        private void startColumn()
                throws UnreportedException
        {
            int idx;
            state = 1;
            idx = context.getAttribute("", "default");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "aggregate");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "key");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "type");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "header");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
