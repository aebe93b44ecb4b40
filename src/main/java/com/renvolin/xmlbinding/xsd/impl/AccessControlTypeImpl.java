package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AccessControlType;
import com.renvolin.xmlbinding.xsd.RolesType;
import com.renvolin.xmlbinding.xsd.UsersType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AccessControlTypeImpl implements AccessControlType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected boolean has_Verbose;
    protected boolean _Verbose;
    protected RolesType _Roles;
    protected UsersType _Users;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class  PRIMARY_INTERFACE_CLASS() {
        return AccessControlType.class;
    }

    public boolean isVerbose() {
        return _Verbose;
    }

    public void setVerbose(boolean value) {
        this._Verbose = value;
        has_Verbose = true;
    }

    public RolesType getRoles() {
        return _Roles;
    }

    public void setRoles(RolesType value) {
        this._Roles = value;
    }

    public UsersType getUsers() {
        return _Users;
    }

    public void setUsers(UsersType value) {
        this._Users = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new com.renvolin.xmlbinding.xsd.impl.AccessControlTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        if (_Users instanceof Element) {
            context.childAsElements(((XMLSerializable) _Users));
        } else {
            context.startElement("http://www.renvolin.com/ns/AccessControl", "users");
            context.childAsAttributes(((XMLSerializable) _Users));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Users));
            context.endElement();
        }
        if (_Roles instanceof Element) {
            context.childAsElements(((XMLSerializable) _Roles));
        } else {
            context.startElement("http://www.renvolin.com/ns/AccessControl", "roles");
            context.childAsAttributes(((XMLSerializable) _Roles));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Roles));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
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
    }

    public Class getPrimaryInterface() {
        return AccessControlType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---------");
        }

        protected UnmarshallableObject owner() {
            return AccessControlTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("users" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 3;
                        return ;
                    }
                    break;
                case  3:
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("user" == ___local)) {
                        _Users = ((UsersTypeImpl) spawnChildFromEnterElement(UsersTypeImpl.class, 4, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  5:
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("roles" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 6;
                        return ;
                    }
                    break;
                case  6:
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("role" == ___local)) {
                        _Roles = ((RolesTypeImpl) spawnChildFromEnterElement(RolesTypeImpl.class, 7, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  8:
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  4:
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("users" == ___local)) {
                        context.popAttributes();
                        state = 5;
                        return ;
                    }
                    break;
                case  7:
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("roles" == ___local)) {
                        context.popAttributes();
                        state = 8;
                        return ;
                    }
                    break;
                case  8:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0:
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        state = 1;
                        return ;
                    }
                    break;
                case  8:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2:
                    if (("" == ___uri)&&("verbose" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  8:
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
                    case  1:
                        try {
                            _Verbose = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                            has_Verbose = true;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        break;
                    case  8:
                        revertToParentFromText(value);
                        return ;
                    default:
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
                case  4:
                    state = 4;
                    return ;
                case  7:
                    state = 7;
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

}
