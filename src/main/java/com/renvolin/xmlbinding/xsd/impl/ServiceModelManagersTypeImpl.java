package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ServiceModelManagersType;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ServiceModelManagersTypeImpl implements com.renvolin.xmlbinding.xsd.ServiceModelManagersType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _ServiceModelManager;
    private static final com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize ( (
 ""
) );

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ServiceModelManagersType.class;
    }

    public ServiceModelManagersTypeImpl() {
        _ServiceModelManager = new ListImpl(new ArrayList());
    }

    //
    //
    // Methods for ServiceModelManagersType
    //
    //

    public List getServiceModelManager() {
        return _ServiceModelManager;
    }

    //
    //
    // Methods for unmarshaller
    //
    //

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx3 = 0;
        final int len4 = ((ListImpl) _ServiceModelManager).size();
        while (idx3!= len4) {
            if (_ServiceModelManager.get(idx3) instanceof javax.xml.bind.Element) {
                context.childAsElements(((XMLSerializable) _ServiceModelManager.get(idx3++)));
                continue;
            } else {
                context.startElement("http://www.renvolin.com/ns/model", "serviceModelManager");
                int idx1 = idx3;
                context.childAsAttributes(((XMLSerializable) _ServiceModelManager.get(idx1++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _ServiceModelManager.get(idx3++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx2 = 0;
        final int len3 = ((ListImpl) _ServiceModelManager).size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx2 = 0;
        final int len3 = ((ListImpl) _ServiceModelManager).size();
    }

    public Class getPrimaryInterface() {
        return ServiceModelManagersType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return ServiceModelManagersTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes atts)
            throws UnreportedException
        {
            switch (state) {
                case  0 :
                        if (("http://www.renvolin.com/ns/model" == ___uri)&&("serviceModelManager" == ___local)) {
                            context.pushAttributes(atts);
                            this.enterServiceModelManager();
                            return ;
                        }
                    break;
                case  1 :
                        if (("http://www.renvolin.com/ns/model" == ___uri)&&("factory" == ___local)) {
                            _ServiceModelManager.add(((ServiceModelManagerTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ServiceModelManagerTypeImpl.class),2, ___uri, ___local, atts)));
                            return ;
                        }
                    break;
                case  3 :
                        if (("http://www.renvolin.com/ns/model" == ___uri)&&("serviceModelManager" == ___local)) {
                            context.pushAttributes(atts);
                            this.enterServiceModelManager();
                            return ;
                        }
                        this.revertToParentFromEnterElement(___uri, ___local, atts);
                        return ;
            }
            super.enterElement(___uri, ___local, atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2 :
                        if (("http://www.renvolin.com/ns/model" == ___uri)&&("serviceModelManager" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                    break;
                case  3 :
                        this.revertToParentFromLeaveElement(___uri, ___local);
                        return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  1 :
                        if (("" == ___uri)&&("name" == ___local)) {
                            _ServiceModelManager.add(((ServiceModelManagerTypeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.ServiceModelManagerTypeImpl.class),2, ___uri, ___local)));
                            return ;
                        }
                    break;
                case  3 :
                        this.revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  3 :
                        this.revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String $value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  3 :
                            this.revertToParentFromText($value);
                            return ;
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
                        return ;
            }
            super.leaveChild(nextState);
        }

        // Moves into the serviceModelManager content and consumes its "name" attribute if present.
        private void enterServiceModelManager()
            throws UnreportedException
        {
            state = 1;
            int aindex = context.getAttribute("", "name");
            if (aindex >= 0) {
                context.consumeAttribute(aindex);
                return ;
            }
        }

    }

}
