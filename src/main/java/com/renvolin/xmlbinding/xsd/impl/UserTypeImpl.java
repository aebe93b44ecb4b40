package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.UserRolesType;
import com.renvolin.xmlbinding.xsd.UserType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Elements of this complex type are used to associate a user id with
 * user attributes such as name and roles.
 *
 */
public class UserTypeImpl implements UserType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * The user's first name.
     *
     */
    protected String _First;
    /**
     * The password
     *
     */
    protected String _Password;
    /**
     * The password expiration date.
     *
     */
    protected String _PasswordExpiration;
    protected boolean has_Enabled;
    /**
     * The boolean attribute enabled, indicating if the user is enabled.
     *
     */
    protected boolean _Enabled;
    /**
     * The roles element, containing the role elements
     *
     */
    protected UserRolesType _Roles;
    /**
     * The user's last name.
     *
     */
    protected String _Last;
    /**
     * The userid attribute
     *
     */
    protected String _Userid;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * The user's first name.
     *
     *
     * @return
     * returned String
     */
    public String getFirst() {
        return this._First;
    }

    /**
     * The user's first name.
     *
     *
     * @param value
     * Java type corresponding to the schema type "xsd:string"
     */
    public void setFirst(String value) {
        this._First = value;
    }

    /**
     * The password
     *
     *
     * @return
     * returned String
     */
    public String getPassword() {
        return this._Password;
    }

    /**
     * The password
     *
     *
     * @param value
     * Java type corresponding to the schema type "xsd:string"
     */
    public void setPassword(String value) {
        this._Password = value;
    }

    /**
     * The password expiration date.
     *
     *
     * @return
     * returned String
     */
    public String getPasswordExpiration() {
        return this._PasswordExpiration;
    }

    /**
     * The password expiration date.
     *
     *
     * @param value
     * the password expiration date
     */
    public void setPasswordExpiration(String value) {
        this._PasswordExpiration = value;
    }

    /**
     * Returns true when the enabled attribute is absent.
     *
     * @return
     * returned boolean
     */
    public boolean isEnabled() {
        if (!this.has_Enabled) {
            return DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(DatatypeConverterImpl.installHook("true")));
        } else {
            return this._Enabled;
        }
    }

    /**
     *
     * @param value
     * Java type corresponding to the schema type "xsd:boolean"
     */
    public void setEnabled(boolean value) {
        this._Enabled = value;
        this.has_Enabled = true;
    }

    /**
     * The roles element, containing the role elements
     *
     *
     * @return
     * returned UserRolesType
     */
    public UserRolesType getRoles() {
        return this._Roles;
    }

    /**
     * The roles element, containing the role elements
     *
     *
     * @param value
     * Java type "com.renvolin.xmlbinding.xsd.UserRolesType"
     */
    public void setRoles(UserRolesType value) {
        this._Roles = value;
    }

    /**
     * The user's last name.
     *
     *
     * @return
     * returned String
     */
    public String getLast() {
        return this._Last;
    }

    /**
     * The user's last name.
     *
     *
     * @param value
     * Java type corresponding to the schema type "xsd:string"
     */
    public void setLast(String value) {
        this._Last = value;
    }

    /**
     * The userid attribute
     *
     *
     * @return
     * returned String
     */
    public String getUserid() {
        return this._Userid;
    }

    /**
     * The userid attribute
     *
     *
     * @param value
     * Java type corresponding to the schema type "xsd:string"
     */
    public void setUserid(String value) {
        this._Userid = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return UserType.class;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://www.renvolin.com/ns/AccessControl", "first");
        context.endAttributes();
        try {
            context.text(this._First);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/AccessControl", "last");
        context.endAttributes();
        try {
            context.text(this._Last);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("http://www.renvolin.com/ns/AccessControl", "password");
        context.endAttributes();
        try {
            context.text(this._Password);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Roles instanceof Element) {
            context.childAsElements(((XMLSerializable) this._Roles));
        } else {
            context.startElement("http://www.renvolin.com/ns/AccessControl", "roles");
            context.childAsAttributes(((XMLSerializable) this._Roles));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) this._Roles));
            context.endElement();
        }
        if (this._PasswordExpiration!= null) {
            context.startElement("http://www.renvolin.com/ns/AccessControl", "passwordExpiration");
            context.endAttributes();
            try {
                context.text(this._PasswordExpiration);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        if (this._Userid!= null) {
            context.startAttribute("", "userid");
            try {
                context.text(this._Userid);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (this.has_Enabled) {
            context.startAttribute("", "enabled");
            try {
                context.text(DatatypeConverter.printBoolean(this._Enabled));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.UserType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------------------");
        }

        protected UnmarshallableObject owner() {
            return UserTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("first" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("last" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return ;
                    }
                    break;
                case  14 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("passwordExpiration" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    super.revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  12 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("role" == ___local)) {
                        _Roles = ((UserRolesTypeImpl) spawnChildFromEnterElement((UserRolesTypeImpl.class), 13, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  8 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("password" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    break;
                case  11 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("roles" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 12;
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
                case  14 :
                    super.revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  12 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("roles" == ___local)) {
                        _Roles = ((UserRolesTypeImpl) spawnChildFromLeaveElement((UserRolesTypeImpl.class), 13, ___uri, ___local));
                        return ;
                    }
                    break;
                case  13 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("roles" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("first" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return ;
                    }
                    break;
                case  16 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("passwordExpiration" == ___local)) {
                        context.popAttributes();
                        state = 14;
                        return ;
                    }
                    break;
                case  7 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("last" == ___local)) {
                        context.popAttributes();
                        state = 8;
                        return ;
                    }
                    break;
                case  10 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("password" == ___local)) {
                        context.popAttributes();
                        state = 11;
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
                case  14 :
                    super.revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  0 :
                    if (("" == ___uri)&&("enabled" == ___local)) {
                        state = 1;
                        return ;
                    }
                    if (("" == ___uri)&&("userid" == ___local)) {
                        state = 17;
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
                case  18 :
                    if (("" == ___uri)&&("userid" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  14 :
                    super.revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("" == ___uri)&&("enabled" == ___local)) {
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
                    case  14 :
                        super.revertToParentFromText(value);
                        return ;
                    case  17 :
                        {
                            try {
                                _Userid = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 18;
                            return ;
                        }
                    case  9 :
                        {
                            try {
                                _Password = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 10;
                            return ;
                        }
                    case  3 :
                        {
                            try {
                                _First = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 4;
                            return ;
                        }
                    case  15 :
                        {
                            try {
                                _PasswordExpiration = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 16;
                            return ;
                        }
                    case  1 :
                        {
                            try {
                                _Enabled = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                                has_Enabled = true;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 2;
                            break;
                        }
                    case  6 :
                        {
                            try {
                                _Last = value;
                            } catch (Exception e) {
                                super.handleParseConversionException(e);
                            }
                            state = 7;
                            return ;
                        }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  13 :
                    state = 13;
                    return ;
            }
            super.leaveChild(nextState);
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int idx = context.getAttribute("", "userid");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            idx = context.getAttribute("", "enabled");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            return ;
        }

    }

}
