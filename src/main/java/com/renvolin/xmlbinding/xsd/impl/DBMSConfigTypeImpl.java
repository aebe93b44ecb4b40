package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.DBMSConfigType;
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

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 数据库管理系统配置类
 * 
 */
public class DBMSConfigTypeImpl
    implements DBMSConfigType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * 数据库类型
     */
    protected String _DbType;
    /**
     * 配置参数
     */
    protected ListImpl _ConfigParameters;
    /**
     * 名称
     */
    protected String _Name;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return DBMSConfigType.class;
    }

    /**
     * Java对象：数据库类型的Java对象，属性Class = java.lang.String
     * 
     */
    public String getDbType() {
        return _DbType;
    }

    /**
     * Java对象：数据库类型的Java对象，属性Class = java.lang.String
     * 
     */
    public void setDbType(String value) {
        _DbType = value;
    }

    /**
     * Java对象：配置参数的Java对象，属性Class = com.renvolin.xmlbinding.xsd.ConfigParametersType
     * 
     */
    public List getConfigParameters() {
        return _ConfigParameters;
    }

    /**
     * Java对象：名称的Java对象，属性Class = java.lang.String
     * 
     */
    public String getName() {
        return _Name;
    }

    /**
     * Java对象：名称的Java对象，属性Class = java.lang.String
     * 
     */
    public void setName(String value) {
        _Name = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new DBMSConfigTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((int) _ConfigParameters .size());
        context.startElement("http://www.renvolin.com/ns/dbconfig", "dbType");
        context.endAttributes();
        try {
            context.text(_DbType);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx!= len) {
            if ((_ConfigParameters .get(idx) instanceof Element)) {
                context.childAsElements(((XMLSerializable) _ConfigParameters .get(idx++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/dbconfig", "configParameters");
                int idx_2 = idx;
                context.childAsAttributes(((XMLSerializable) _ConfigParameters .get(idx_2++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ConfigParameters .get(idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((int) _ConfigParameters .size());
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = ((int) _ConfigParameters .size());
    }

    public DBMSConfigTypeImpl() {
        _ConfigParameters = new ListImpl(new ArrayList());
    }

    public Class getPrimaryInterface() {
        return DBMSConfigType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * 解组状态机：根据SAX事件读取本类型
     */
    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------");
        }

        protected UnmarshallableObject owner() {
            return DBMSConfigTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  5:
                        if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("configParameters" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 6;
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                    case  6:
                        if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("configParameter" == ___local)) {
                            DBMSConfigTypeImpl.this._ConfigParameters .add(((ConfigParametersTypeImpl) spawnChildFromEnterElement(((Class) ConfigParametersTypeImpl.class) , 7, ___uri, ___local, __atts)));
                            return ;
                        }
                        if (("http://www.renvolin.com/ns/configuration" == ___uri)&&("name" == ___local)) {
                            DBMSConfigTypeImpl.this._ConfigParameters .add(((ConfigParametersTypeImpl) spawnChildFromEnterElement(((Class) ConfigParametersTypeImpl.class) , 7, ___uri, ___local, __atts)));
                            return ;
                        }
                        break;
                    case  0:
                        if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbType" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 3;
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, __atts);
                return ;
            } while (false);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  7:
                        if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("configParameters" == ___local)) {
                            context.popAttributes();
                            state = 5;
                            return ;
                        }
                        break;
                    case  5:
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  6:
                        if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("configParameters" == ___local)) {
                            DBMSConfigTypeImpl.this._ConfigParameters .add(((ConfigParametersTypeImpl) spawnChildFromLeaveElement(((Class) ConfigParametersTypeImpl.class) , 7, ___uri, ___local)));
                            return ;
                        }
                        break;
                    case  4:
                        if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbType" == ___local)) {
                            context.popAttributes();
                            state = 5;
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local);
                return ;
            } while (false);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  5:
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    case  0:
                        if (("" == ___uri)&&("name" == ___local)) {
                            state = 1;
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local);
                return ;
            } while (false);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            do {
                switch (state) {
                    case  5:
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    case  2:
                        if (("" == ___uri)&&("name" == ___local)) {
                            goto0();
                            return ;
                        }
                        break;
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local);
                return ;
            } while (false);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                do {
                    switch (state) {
                        case  5:
                            revertToParentFromText(value);
                            return ;
                        case  1:
                            try {
                                DBMSConfigTypeImpl.this._Name = ((String) WhiteSpaceProcessor.collapse(value));
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                            break;
                        case  2 :
                            break;
                        case  3:
                            try {
                                DBMSConfigTypeImpl.this._DbType = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 4;
                            return ;
                        case  4 :
                            break;
                        default:
                            break;
                    }
                    break;
                } while (false);
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  7:
                    state = 7;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx;
            if ((idx = context.getAttribute("", "name")) >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }

    }

}
