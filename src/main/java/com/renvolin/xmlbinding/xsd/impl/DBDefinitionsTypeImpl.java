package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.DBDefinitionsType;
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

public class DBDefinitionsTypeImpl implements DBDefinitionsType, UnmarshallableObject, XMLSerializable, ValidatableObject {


    protected ListImpl _DbDefinition;
    private final static Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize(
            (""
            +""));

    }

    public DBDefinitionsTypeImpl() {
        _DbDefinition = new ListImpl(new ArrayList());
    }

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return DBDefinitionsType.class;
    }

    public List getDbDefinition() {
        return _DbDefinition;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _DbDefinition.size();

        while (idx!= len) {
            if (_DbDefinition.get(idx) instanceof Element) {
                context.childAsElements(((XMLSerializable) _DbDefinition.get(idx ++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/dbschema", "dbDefinition");
                int idx2 = idx;
                context.childAsAttributes(((XMLSerializable) _DbDefinition.get(idx2 ++)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) _DbDefinition.get(idx ++)));
                context.endElement();
            }
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _DbDefinition.size();

    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _DbDefinition.size();

    }

    public Class getPrimaryInterface() {
        return DBDefinitionsType.class;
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
            return DBDefinitionsTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if (("http://www.renvolin.com/ns/dbschema" == ___uri)&&("dbDefinition" == ___local)) {
                            context.pushAttributes(__atts);
                            gotoDbDefinitionState();
                            return ;
                        }
                        break;
                    case  1 :
                        if (("http://www.renvolin.com/ns/dbschema" == ___uri)&&("displayName" == ___local)) {
                            _DbDefinition.add((DBDefinitionTypeImpl) spawnChildFromEnterElement((DBDefinitionTypeImpl.class), 2, ___uri, ___local, __atts));
                            return ;
                        }
                        break;
                    case  3 :
                        if (("http://www.renvolin.com/ns/dbschema" == ___uri)&&("dbDefinition" == ___local)) {
                            context.pushAttributes(__atts);
                            gotoDbDefinitionState();
                            return ;
                        }
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return ;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            while (true) {
                switch (state) {
                    case  2 :
                        if (("http://www.renvolin.com/ns/dbschema" == ___uri)&&("dbDefinition" == ___local)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            while (true) {
                switch (state) {
                    case  1 :
                        if (("" == ___uri)&&("name" == ___local)) {
                            _DbDefinition.add((DBDefinitionTypeImpl) spawnChildFromEnterAttribute((DBDefinitionTypeImpl.class), 2, ___uri, ___local));
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                }
                break;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            while (true) {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                }
                break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                while (true) {
                    switch (state) {
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                    break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            while (true) {
                switch (nextState) {
                    case  2 :
                        state = 2;
                        return ;
                }
                break;
            }
            super.leaveChild(nextState);
        }

        // Enters the dbDefinition content state and consumes its "name" attribute if present.
        private void gotoDbDefinitionState()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 1;
            int attIdx;
            attIdx = context.getAttribute("", "name");

            if (attIdx >= 0) {
                context.consumeAttribute(attIdx);
                return ;
            }
        }

    }

}
