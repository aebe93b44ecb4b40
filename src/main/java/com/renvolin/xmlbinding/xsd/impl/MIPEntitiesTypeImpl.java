package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPEntitiesType;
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

public class MIPEntitiesTypeImpl implements MIPEntitiesType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _MipEntity = new ListImpl(new ArrayList());

    private static final Grammar schemaFragment =
            SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return MIPEntitiesType.class;
    }

    public List getMipEntity() {
        return _MipEntity;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = 0;
        len = _MipEntity.size();
        while (idx != len) {
            if (_MipEntity.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _MipEntity.get(idx++)));
            } else {
                // create an enclosing tag.
                context.startElement("", "mipEntity");
                int idx2 = idx;
                context.childAsAttributes(((XMLSerializable) _MipEntity.get(idx2++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _MipEntity.get(idx++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = 0;
        len = _MipEntity.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
            throws SAXException {
        int idx = 0;
        int len = 0;
        len = _MipEntity.size();
    }

    public Class getPrimaryInterface() {
        return MIPEntitiesType.class;
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
            extends ContentHandlerEx {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        protected UnmarshallableObject owner() {
            return (MIPEntitiesTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case (0):

                    if (("" == ___uri) && ("mipEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return;
                    }
                    break;
                case (1):

                    if (("" == ___uri) && ("mipEntityKeys" == ___local)) {
                        _MipEntity.add(((MIPEntityTypeImpl) spawnChildFromEnterElement((MIPEntityTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("container" == ___local)) {
                        _MipEntity.add(((MIPEntityTypeImpl) spawnChildFromEnterElement((MIPEntityTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("key" == ___local)) {
                        _MipEntity.add(((MIPEntityTypeImpl) spawnChildFromEnterElement((MIPEntityTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return;
                    }
                    if (("" == ___uri) && ("containeeRelation" == ___local)) {
                        _MipEntity.add(((MIPEntityTypeImpl) spawnChildFromEnterElement((MIPEntityTypeImpl.class), 2, ___uri, ___local, __atts)));
                        return;
                    }
                    break;
                case (3):

                    if (("" == ___uri) && ("mipEntity" == ___local)) {
                        context.pushAttributes(__atts);
                        goto1();
                        return;
                    } else {
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                    }

            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (2):

                    if (("" == ___uri) && ("mipEntity" == ___local)) {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;
                case (3):

                    revertToParentFromLeaveElement(___uri, ___local);
                    return;

            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (1):

                    if (("" == ___uri) && ("name" == ___local)) {
                        _MipEntity.add(((MIPEntityTypeImpl) spawnChildFromEnterAttribute((MIPEntityTypeImpl.class), 2, ___uri, ___local)));
                        return;
                    }
                    if (("" == ___uri) && ("rediscover" == ___local)) {
                        _MipEntity.add(((MIPEntityTypeImpl) spawnChildFromEnterAttribute((MIPEntityTypeImpl.class), 2, ___uri, ___local)));
                        return;
                    }
                    break;
                case (3):

                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;

            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (3):

                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                default:
                    super.leaveAttribute(___uri, ___local);
                    break;
            }
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case (3):

                        revertToParentFromText(value);
                        break;
                    default:
                        return;

                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case (2):

                    state = (2);
                    return;
                default:
                    super.leaveChild(nextState);
                    break;
            }
        }

        private void goto1()
                throws UnreportedException {
            state = (1);
            int attIdx;
            attIdx = (context).getAttribute("", "name");
            if (attIdx >= 0) {
                {
                    context.consumeAttribute(attIdx);
                    return;
                }
            }
            attIdx = (context).getAttribute("", "rediscover");
            if (attIdx >= 0) {
                {
                    context.consumeAttribute(attIdx);
                    return;
                }
            }
        }
    }
}
