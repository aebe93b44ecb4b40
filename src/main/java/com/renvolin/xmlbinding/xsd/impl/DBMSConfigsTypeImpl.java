package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.DBMSConfigsType;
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

/**
 * Java content class for DBMSConfigsType complex type.
 */
public class DBMSConfigsTypeImpl implements DBMSConfigsType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Java property corresponds to element of type {@link com.renvolin.xmlbinding.xsd.DBMSConfigType }
     */
    protected ListImpl _DbmsConfig = new ListImpl(new ArrayList());
    /**
     * Preloaded validation grammar fragment.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DBMSConfigsType.class;
    }

    public List getDbmsConfig() {
        return _DbmsConfig;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context) throws SAXException {
        int idx = 0;
        int len = _DbmsConfig.size();
        while (idx != len) {
            if (_DbmsConfig.get(idx)instanceof javax.xml.bind.Element) 
                context.childAsElements(((XMLSerializable) _DbmsConfig.get((idx ++))));
 
            else {
                context.startElement("http://www.renvolin.com/ns/dbconfig", "dbmsConfig");
                int startAttIdx = idx;
                context.childAsAttributes(((XMLSerializable) _DbmsConfig.get((startAttIdx++))));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _DbmsConfig.get((idx ++))));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int idx = 0;
        int len = _DbmsConfig.size();
    }

    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        int idx = 0;
        int len = _DbmsConfig.size();
    }

    public Class getPrimaryInterface() {
        return ((Class) DBMSConfigsType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        protected UnmarshallableObject owner() {
            return DBMSConfigsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes attrs)
            throws UnreportedException
        {
            int ___state = state;
            switch (___state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbmsConfig" == ___local)) {
                        context.pushAttributes(attrs);
                        goto1();
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, attrs);
                    return ;
                case  1 :
                    if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbType" == ___local)) {
                        _DbmsConfig.add(((DBMSConfigTypeImpl) spawnChildFromEnterElement(DBMSConfigTypeImpl.class, 2, ___uri, ___local, attrs)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, attrs);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___state = state;
            switch (___state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbmsConfig" == ___local)) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___state = state;
            switch (___state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  1 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _DbmsConfig.add(((DBMSConfigTypeImpl) spawnChildFromEnterAttribute(DBMSConfigTypeImpl.class, 2, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___state = state;
            switch (___state) {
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
                int ___state = state;
                switch (___state) {
                    case  0 :
                        revertToParentFromText(value);
                        break;
                }
            }
            catch (RuntimeException e) {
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
            }
            super.leaveChild(nextState);
        }

        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
