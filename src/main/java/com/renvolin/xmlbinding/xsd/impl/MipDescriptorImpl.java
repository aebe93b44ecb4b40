package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MipDescriptor;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of <code>mipDescriptor</code> element. 
 * 
 */
public class MipDescriptorImpl extends MIPDescriptorTypeImpl implements MipDescriptor, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /** Fragment of grammar that describes this element. */
    private final static Grammar schemaFragment;

    public String ____jaxb_ri____getNamespaceURI() {
        return "";
    }

    public String ____jaxb_ri____getLocalName() {
        return "mipDescriptor";
    }

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return MipDescriptor.class;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new MipDescriptorImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        context.startElement("", "mipDescriptor");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return MipDescriptor.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return MipDescriptorImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            state : while (true) {
                switch (state) {
                    case  0 :
                        {
                            if (("" == ___uri)&&("mipDescriptor" == ___local)) {
                                context.pushAttributes(__atts);
                                goto1();
                                break state;
                            }
                            break;
                        }
                    case  1 :
                        {
                            if (("" == ___uri)&&("displayName" == ___local)) {
                                spawnSuperClassFromEnterElement(new MipDescriptorImpl.Unmarshaller(context), 2, ___uri, ___local, __atts);
                                break state;
                            }
                            break;
                        }
                    case  3 :
                        {
                            revertToParentFromEnterElement(___uri, ___local, __atts);
                            break state;
                        }
                }
                super.enterElement(___uri, ___local, __atts);
                break;
            }
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            state : while (true) {
                switch (state) {
                    case  2 :
                        {
                            if (("" == ___uri)&&("mipDescriptor" == ___local)) {
                                context.popAttributes();
                                state = 3;
                                break state;
                            }
                            break;
                        }
                    case  3 :
                        {
                            revertToParentFromLeaveElement(___uri, ___local);
                            break state;
                        }
                }
                super.leaveElement(___uri, ___local);
                break;
            }
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            state : while (true) {
                switch (state) {
                    case  1 :
                        {
                            if (("" == ___uri)&&("verbose" == ___local)) {
                                spawnSuperClassFromEnterAttribute(new MipDescriptorImpl.Unmarshaller(context), 2, ___uri, ___local);
                                break state;
                            }
                            if (("" == ___uri)&&("name" == ___local)) {
                                spawnSuperClassFromEnterAttribute(new MipDescriptorImpl.Unmarshaller(context), 2, ___uri, ___local);
                                break state;
                            }
                            break;
                        }
                    case  3 :
                        {
                            revertToParentFromEnterAttribute(___uri, ___local);
                            break state;
                        }
                }
                super.enterAttribute(___uri, ___local);
                break;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            state : while (true) {
                switch (state) {
                    case  3 :
                        {
                            revertToParentFromLeaveAttribute(___uri, ___local);
                            break state;
                        }
                }
                super.leaveAttribute(___uri, ___local);
                break;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
			// Text outside the final state is ignored instead of passed to the superclass
	        try {
	            state : while (true) {
	                switch (state) {
	                    case  3 :
	                        {
	                            revertToParentFromText(value);
	                            break state;
	                        }
	                }
	                break;
	            }

	        } catch (RuntimeException t) {
		        handleUnexpectedTextException(value, t);
	        }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            state : while (true) {
                switch (nextState) {
                    case  2 :
                        {
                            state = 2;
                            break state;
                        }
                }
                super.leaveChild(nextState);
                break;
            }
        }

        /** Moves to state 1 and consumes the first pushed attribute that is present. */
        private void goto1()
            throws UnreportedException
        {
            state = 1;
            int idx = context.getAttribute("", "name");
            if (idx>= 0) {
                context.consumeAttribute(idx);
                return ;
            }
            int idx1 = context.getAttribute("", "verbose");
            if (idx1>= 0) {
                context.consumeAttribute(idx1);
                return ;
            }
        }

    }

}
