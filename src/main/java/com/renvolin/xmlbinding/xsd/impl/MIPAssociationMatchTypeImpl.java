package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPAssociationMatchType;
import com.renvolin.xmlbinding.xsd.MIPEntityKeyValuesType;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

/**
 * Implementation of <code>MIPAssociationMatchType</code>.
 */
public class MIPAssociationMatchTypeImpl implements MIPAssociationMatchType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, ValidatableObject {

    protected Object _SecondEntity;
    protected MIPEntityKeyValuesType _EntityKeyValues;
    protected Object _FirstEntity;

    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize(
        ""    );
    private final static Class PRIMARY_INTERFACE_CLASS() {return MIPAssociationMatchType.class;}

    /**
     * Returns the value of field 'SecondEntity'.
     * 
     * @return the value of field 'SecondEntity'.
     */
    public Object getSecondEntity() {
        return this._SecondEntity;
    }

    /**
     * Sets the value of field 'SecondEntity'.
     * 
     * @param _SecondEntity the value of field 'SecondEntity'.
     */
    public void setSecondEntity(final Object _SecondEntity) {
        this._SecondEntity = _SecondEntity;
    }

    /**
     * Returns the value of field 'EntityKeyValues'.
     * 
     * @return the value of field 'EntityKeyValues'.
     */
    public MIPEntityKeyValuesType getEntityKeyValues() {
        return this._EntityKeyValues;
    }

    /**
     * Sets the value of field 'EntityKeyValues'.
     * 
     * @param _EntityKeyValues the value of field 'EntityKeyValues'.
     */
    public void setEntityKeyValues(final MIPEntityKeyValuesType _EntityKeyValues) {
        this._EntityKeyValues = _EntityKeyValues;
    }

    /**
     * Returns the value of field 'FirstEntity'.
     * 
     * @return the value of field 'FirstEntity'.
     */
    public Object getFirstEntity() {
        return this._FirstEntity;
    }

    /**
     * Sets the value of field 'FirstEntity'.
     * 
     * @param _FirstEntity the value of field 'FirstEntity'.
     */
    public void setFirstEntity(final Object _FirstEntity) {
        this._FirstEntity = _FirstEntity;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(final com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(final com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "firstEntity");
        context.endAttributes();
        try {
            context.text(context.onIDREF(((IdentifiableObject) this._FirstEntity).____jaxb____getId()));
        } catch (Exception _x) {
            Util.handlePrintConversionException(this, _x, context);
        }
        context.endElement();
        context.startElement("", "secondEntity");
        context.endAttributes();
        try {
            context.text(context.onIDREF(((IdentifiableObject) this._SecondEntity).____jaxb____getId()));
        } catch (Exception _x) {
            Util.handlePrintConversionException(this, _x, context);
        }
        context.endElement();
        if (this._EntityKeyValues instanceof Element) {
            context.childAsElements(((XMLSerializable) this._EntityKeyValues));
        } else {
            context.startElement("", "entityKeyValues");
            context.childAsAttributes(((XMLSerializable) this._EntityKeyValues));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) this._EntityKeyValues));
            context.endElement();
        }
    }

    public void serializeAttributes(final com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public void serializeAttributeBodies(final com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public Class getPrimaryInterface() {
        return MIPAssociationMatchType.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {


        public Unmarshaller(final com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "----------");
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return MIPAssociationMatchTypeImpl.this;
        }

        public void enterElement(final String ___uri, final String ___local, final org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int ___state = state;
            switch (___state) {
                case  0 :
                    if ((("" == ___uri)&&("firstEntity" == ___local))) {
                        context.pushAttributes(__atts);
                        state  = 1;
                        return ;
                    }
                    break;
                case  3 :
                    if ((("" == ___uri)&&("secondEntity" == ___local))) {
                        context.pushAttributes(__atts);
                        state  = 4;
                        return ;
                    }
                    break;
                case  6 :
                    if ((("" == ___uri)&&("entityKeyValues" == ___local))) {
                        context.pushAttributes(__atts);
                        state  = 7;
                        return ;
                    }
                    break;
                case  7 :
                    if ((("" == ___uri)&&("entityKeyValue" == ___local))) {
                        MIPAssociationMatchTypeImpl.this._EntityKeyValues = ((MIPEntityKeyValuesTypeImpl) spawnChildFromEnterElement((MIPEntityKeyValuesTypeImpl.class), 8, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(final String ___uri, final String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int ___state = state;
            switch (___state) {
                case  2 :
                    if ((("" == ___uri)&&("firstEntity" == ___local))) {
                        context.popAttributes();
                        state  = 3;
                        return ;
                    }
                    break;
                case  5 :
                    if ((("" == ___uri)&&("secondEntity" == ___local))) {
                        context.popAttributes();
                        state  = 6;
                        return ;
                    }
                    break;
                case  8 :
                    if ((("" == ___uri)&&("entityKeyValues" == ___local))) {
                        context.popAttributes();
                        state  = 9;
                        return ;
                    }
                    break;
                case  9 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(final String ___uri, final String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int ___state = state;
            switch (___state) {
                case  9 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(final String ___uri, final String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            int ___state = state;
            switch (___state) {
                case  9 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(final String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                int ___state = state;
                switch (___state) {
                    case  1 :
                        try {
                            context.addPatcher(new FirstEntityPatcher(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state  = 2;
                        return ;
                    case  4 :
                        try {
                            context.addPatcher(new SecondEntityPatcher(value));
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state  = 5;
                        return ;
                    case  9 :
                        revertToParentFromText(value);
                        return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(final int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  8 :
                    state = 8;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

        private class FirstEntityPatcher
            implements Runnable
        {

            private final String value;

            FirstEntityPatcher(final String _value) {
                value = _value;
            }

            public void run() {
                MIPAssociationMatchTypeImpl.this._FirstEntity = ((Object) context.getObjectFromId(WhiteSpaceProcessor.collapse(value)));
            }

        }

        private class SecondEntityPatcher
            implements Runnable
        {

            private final String value;

            SecondEntityPatcher(final String _value) {
                value = _value;
            }

            public void run() {
                MIPAssociationMatchTypeImpl.this._SecondEntity = ((Object) context.getObjectFromId(WhiteSpaceProcessor.collapse(value)));
            }

        }

    }

}
