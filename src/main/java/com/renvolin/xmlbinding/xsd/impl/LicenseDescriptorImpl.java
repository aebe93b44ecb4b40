package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.LicenseDescriptor;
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

public class LicenseDescriptorImpl extends LicenseDescriptorTypeImpl implements LicenseDescriptor, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject {

    private static final Grammar schemaFragment;

    /* (non-Javadoc)
     * @see com.sun.xml.bind.RIElement#____jaxb_ri____getNamespaceURI()
     */
    public String ____jaxb_ri____getNamespaceURI() {
        return "http://www.renvolin.com/ns/license";
    }

    /* (non-Javadoc)
     * @see com.sun.xml.bind.RIElement#____jaxb_ri____getLocalName()
     */
    public String ____jaxb_ri____getLocalName() {
        return "licenseDescriptor";
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return LicenseDescriptor.class;
    }



    public ContentHandlerEx getUnmarshaller( UnmarshallingContext context ) {
        return new Unmarshaller( context );
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements( XMLSerializer context )
            throws SAXException {

        context.startElement("http://www.renvolin.com/ns/license", "licenseDescriptor");
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeElements(context);
        context.endElement();

    }

    public void serializeAttributes( XMLSerializer context )
            throws SAXException {

    }

    public void serializeAttributeBodies( XMLSerializer context )
            throws SAXException {

    }

    public Class getPrimaryInterface() {
        return LicenseDescriptor.class;
    }


    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration( schemaFragment);
    }


    public class Unmarshaller extends ContentHandlerEx {

        public Unmarshaller( UnmarshallingContext context ) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return LicenseDescriptorImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {

            switch( state ) {
                default:
                    break;
                case 0:
                    if( "http://www.renvolin.com/ns/license" == ___uri && "licenseDescriptor" == ___local ) {
                        context.pushAttributes(__atts);
                        state = 1;
                        return;
                    }
                    break;
                case 3:
                    revertToParentFromEnterElement(___uri, ___local, __atts );
                    return;
                case 1:
                    if( "http://www.renvolin.com/ns/license" == ___uri && "entries" == ___local ) {
                        spawnSuperClassFromEnterElement(new Unmarshaller(context), 2,___uri,___local,__atts);
                        return;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {


            switch( state ) {


                case 3:
                    revertToParentFromLeaveElement(___uri, ___local );
                    return;

                case 2:
                    if( "http://www.renvolin.com/ns/license" == ___uri && "licenseDescriptor" == ___local ) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;

            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch( state ) {

                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;

                default:
                    super.enterAttribute(___uri, ___local);
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch( state ) {
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
            }
        }

        public void text(String value)
                throws UnreportedException {

            try {
                switch( state ) {

                    case 3:
                        revertToParentFromText(value);
                    default:
                        return;
                }
            } catch( RuntimeException e ) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch( nextState ) {
                case 2:
                    state = 2;
                    return;
                default:
                    super.leaveChild(nextState);
            }
        }
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }


}
