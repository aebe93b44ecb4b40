package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.UserRolesType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <code>com.renvolin.xmlbinding.xsd.UserRolesType</code>.
 */
public class UserRolesTypeImpl implements UserRolesType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Role;

    public UserRolesTypeImpl() {
        _Role = new ListImpl(new ArrayList());
    }

    public List getRole() {
        return _Role;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "---");
        }

        protected UnmarshallableObject owner() {
            return UserRolesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int ___context_state___ = state;
            switch (___context_state___) {
              case 0:
                if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("role" == ___local)) {
                    context.pushAttributes(__atts);
                    state = 1;
                } else {
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                }
                break;
              default:
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___context_state___ = state;
            switch (___context_state___) {
              case 0:
                revertToParentFromLeaveElement(___uri, ___local);
                break;
              case 2:
                if (("http://www.renvolin.com/ns/AccessControl" == ___uri)&&("role" == ___local)) {
                    context.popAttributes();
                    state = 0;
                } else {
                    super.leaveElement(___uri, ___local);
                }
                break;
              default:
                super.leaveElement(___uri, ___local);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___context_state___ = state;
            switch (___context_state___) {
              case 0:
                revertToParentFromEnterAttribute(___uri, ___local);
                break;
              default:
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int ___context_state___ = state;
            switch (___context_state___) {
              case 0:
                revertToParentFromLeaveAttribute(___uri, ___local);
                break;
              default:
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                int ___context_state___ = state;
                String ___tmp_v;
                switch (___context_state___) {
                  case 0:
                    revertToParentFromText(value);
                    break;
                  case 1:
                    try {
                        ___tmp_v = value;
                        _Role.add(___tmp_v);
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new UserRolesTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return UserRolesType.class;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int ___idx_target_getRole = 0;
        int ___len_target_getRole = _Role.size();
        while (___idx_target_getRole != ___len_target_getRole) {
            context.startElement("http://www.renvolin.com/ns/AccessControl", "role");
            int i = ___idx_target_getRole;
            try {
                i += 1;
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                context.text(((String) _Role.get(___idx_target_getRole ++)));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int ___idx_target_getRole = 0;
        int ___len_target_getRole = _Role.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int ___idx_target_getRole = 0;
        int ___len_target_getRole = _Role.size();
    }

    public Class getPrimaryInterface() {
        return (UserRolesType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

}
