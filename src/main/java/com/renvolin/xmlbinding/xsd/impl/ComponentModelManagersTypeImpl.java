package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ComponentModelManagersType;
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
 * Java content class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this java content object.
 * <p>
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;sequence maxOccurs="unbounded">
 *     &lt;element name="componentModelManager" type="{http://www.modelns.example/ns/model}componentModelManagerType"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 * 
 */
public class ComponentModelManagersTypeImpl implements ComponentModelManagersType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _ComponentModelManager;
    private final static Grammar schemaFragment;
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ComponentModelManagersType.class;
    }

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public ComponentModelManagersTypeImpl() {
        super();
        _ComponentModelManager = new ListImpl(new ArrayList());
    }

    /**
     * Gets the value of the componentModelManager property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
     * not a <CODE>set</CODE> method for the componentModelManager property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getComponentModelManager().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link com.renvolin.xmlbinding.xsd.ComponentModelManagerType}
     * 
     * 
     */
    public List getComponentModelManager() {
        return _ComponentModelManager;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new ComponentModelManagersTypeImpl.Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        int len_1 = (_ComponentModelManager.size());
        while (idx_1 != len_1) {
            if ((_ComponentModelManager.get(idx_1)) instanceof Element) {
                context.childAsElements(((XMLSerializable)(_ComponentModelManager.get(idx_1 ++))));
            } else {
                context.startElement("http://www.modelns.example/ns/model", "componentModelManager");
                int idx_2 = idx_1;
                context.childAsAttributes(((XMLSerializable)(_ComponentModelManager.get(idx_2 ++))));
                context.endAttributes();
                context.childAsElements(((XMLSerializable)(_ComponentModelManager.get(idx_1 ++))));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        int len_1 = (_ComponentModelManager.size());
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx_1 = 0;
        int len_1 = (_ComponentModelManager.size());
    }

    public Class getPrimaryInterface() {
        return ComponentModelManagersType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return ComponentModelManagersTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes ___atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.modelns.example/ns/model" == ___uri)&&("componentModelManager" == ___local)) {
                        context.pushAttributes(___atts);
                        goto1();
                        return;
                    }
                    break;
                case  1 :
                    if (("http://www.modelns.example/ns/model" == ___uri)&&("factory" == ___local)) {
                        _ComponentModelManager.add(((ComponentModelManagerTypeImpl)spawnChildFromEnterElement((ComponentModelManagerTypeImpl.class), 2, ___uri, ___local, ___atts)));
                        return;
                    }
                    break;
                case  3 :
                    if (("http://www.modelns.example/ns/model" == ___uri)&&("componentModelManager" == ___local)) {
                        context.pushAttributes(___atts);
                        goto1();
                        return;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, ___atts);
                        return;
                    }
            }
            super.enterElement(___uri, ___local, ___atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                    if (("http://www.modelns.example/ns/model" == ___uri)&&("componentModelManager" == ___local)) {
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
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        _ComponentModelManager.add(((ComponentModelManagerTypeImpl)spawnChildFromEnterAttribute((ComponentModelManagerTypeImpl.class), 2, ___uri, ___local)));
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
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    break;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                        revertToParentFromText($value);
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException($value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState) {
                case  2 :
                    state = 2;
                    break;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto1()
            throws UnreportedException
        {
            int ai;
            state = 1;
            if ((ai = context.getAttribute("", "name"))>= 0) {
                context.consumeAttribute(ai);
                return;
            }
            return;
        }

    }

}
