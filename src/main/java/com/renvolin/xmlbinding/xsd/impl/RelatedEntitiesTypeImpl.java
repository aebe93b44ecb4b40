package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.RelatedEntitiesType;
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
 * <p>Implementation of <CODE>RelatedEntitiesType</CODE> that is responsible for unmarshalling and marshalling java object instances
 * representing XML data targeting the <CODE>RelatedEntities Definition</CODE> element type.</p>
 */
public class RelatedEntitiesTypeImpl
    implements RelatedEntitiesType, UnmarshallableObject, XMLSerializable, ValidatableObject
{
    protected ListImpl _RelatedEntity = new ListImpl(new ArrayList());
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    /**
     * <p>Primary interface of this implementation class.</p>
     **/
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return RelatedEntitiesType.class;
    }

    public List getRelatedEntity() {
        return _RelatedEntity;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new RelatedEntitiesTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _RelatedEntity.size();
        while (idx1 != len1) {
            if (_RelatedEntity.get(idx1) instanceof Element) {
                context.childAsElements(((XMLSerializable) _RelatedEntity.get(idx1++)));
            } else {
                       context.startElement("http://www.renvolin.com/ns/modelschema", "relatedEntity");
                       int idx_4 = idx1;
                       context.childAsAttributes(((XMLSerializable) _RelatedEntity.get(idx_4++)));
                       context.endAttributes();
                       context.childAsElements(((XMLSerializable) _RelatedEntity.get(idx1++)));
                       context.endElement();
            }
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _RelatedEntity.size();
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _RelatedEntity.size();
    }

    public Class getPrimaryInterface() {
        return RelatedEntitiesType.class;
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
            return RelatedEntitiesTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("managedEntityRef" == ___local)) {
                        _RelatedEntity.add(((RelatedEntityTypeImpl) spawnChildFromEnterElement((RelatedEntityTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  0 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relatedEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        state = 1;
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
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  2 :
                    if (("http://www.renvolin.com/ns/modelschema" == ___uri)&&("relatedEntity" == ___local)) {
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
            switch (state) {
                case  0 :
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local);
                    return ;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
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
                case  2 :
                    state = 2;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }

    }

}
