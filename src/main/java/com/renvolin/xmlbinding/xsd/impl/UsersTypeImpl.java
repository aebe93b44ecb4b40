package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.UsersType;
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
 * Implementation of the UsersType element interface.
 * 
 * @see UsersType
 */
public class UsersTypeImpl implements UsersType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Constant class object for access object class at run time.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return UsersType.class;
    }
    /**
     * This field represents the user attribute
     */
    protected ListImpl _User = new ListImpl(new ArrayList());
    /**
     * Schema document declaration for type
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * Constructor for XML and Object directed production.
     */
    public UsersTypeImpl() {
        super();
    }

    /**
     * The getter for user attribute.
     */
    public List getUser() {
        return _User;
    }

    /**
     * Instantiate an unmarshaller for this element.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    /**
     * Class object access method.
     */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Serialize elements and/or create, destroy or retrieve element proxies.
     */
    public void serializeElements(XMLSerializer context) throws SAXException {
        int i = 0;
        int len = _User.size();
        while (i != len) {
            if (_User.get(i) instanceof Element) {
                // Serialize this element.
                context.childAsElements((XMLSerializable) _User.get(i++));
            } else {
                context.startElement("http://www.renvolin.com/ns/AccessControl", "user");
                int j = i;
                // Serialize this element's attributes.
                context.childAsAttributes((XMLSerializable) _User.get(j++));
                context.endAttributes();
                // Serialize this element's sub-elements.
                context.childAsElements((XMLSerializable) _User.get(i++));
                context.endElement();
            }
        }
    }

    /**
     * Serialize attributes and create, destroy or retrieve attribute proxies.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int i = 0;
        int len = _User.size();
    }

    /**
     * Serialze the body of attributes.
     */
    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        int i = 0;
        int len = _User.size();
    }

    /**
     * Access method for the class of this object.
     */
    public Class getPrimaryInterface() {
        return UsersType.class;
    }

    /**
     * Validator method.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Unmarshaller implementation class.
     */
    public class Unmarshaller
            extends ContentHandlerEx {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return UsersTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)
                        && ("user" == ___local)) {
                        context.pushAttributes(__atts);
                        {
                            enterUserState();
                        }
                        return;
                    }
                    break;
                case  1 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)
                        && ("first" == ___local)) {
                        ((UsersTypeImpl) this.owner())._User.add(((UserTypeImpl) spawnChildFromEnterElement((UserTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                case  3 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)
                        && ("user" == ___local)) {
                        context.pushAttributes(__atts);
                        {
                            enterUserState();
                        }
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
                case  2 :
                    if (("http://www.renvolin.com/ns/AccessControl" == ___uri)
                        && ("user" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case  3 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  1 :
                    if (("" == ___uri)
                        && ("enabled" == ___local)) {
                        ((UsersTypeImpl) this.owner())._User.add(((UserTypeImpl) spawnChildFromEnterAttribute((UserTypeImpl.class), 2, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri)
                        && ("userid" == ___local)) {
                        ((UsersTypeImpl) this.owner())._User.add(((UserTypeImpl) spawnChildFromEnterAttribute((UserTypeImpl.class), 2, ___uri, ___local)));
                        return;
                    }
                    break;
                case  3 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default :
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText(value);
                        return;
                }
                return;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case  2 :
                    state = 2;
                    return;
                default :
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void enterUserState()
                throws UnreportedException {
            state = 1;
            int idx_0 = context.getAttribute("", "userid");
            if (idx_0 >= 0) {
                context.consumeAttribute(idx_0);
                return;
            }
            idx_0 = context.getAttribute("", "enabled");
            if (idx_0 >= 0) {
                context.consumeAttribute(idx_0);
                return;
            }
        }

    }

}
