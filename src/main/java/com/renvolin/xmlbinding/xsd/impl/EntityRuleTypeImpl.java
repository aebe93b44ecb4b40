package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityRuleType;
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
import com.sun.xml.bind.validator.ValidatableObject;

public class EntityRuleTypeImpl implements EntityRuleType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    // Fields
    protected java.lang.String _Name;
    protected ListImpl _EntityQueryOrConditionalOrConjunctiveQuery = new ListImpl(new java.util.ArrayList());
    private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return EntityRuleType.class;
    }

    public java.lang.String getName() {
        return _Name;
    }

    public void setName(java.lang.String value) {
        _Name = value;
    }

    public java.util.List getEntityQueryOrConditionalOrConjunctiveQuery() {
        return _EntityQueryOrConditionalOrConjunctiveQuery;
    }

    @Override
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new EntityRuleTypeImpl.Unmarshaller(context);
    }

    @Override
    public java.lang.Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    @Override
    public void serializeElements(XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = _EntityQueryOrConditionalOrConjunctiveQuery.size();
        while (idx != len) {
            context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _EntityQueryOrConditionalOrConjunctiveQuery.get(idx++)));
        }
    }

    @Override
    public void serializeAttributes(XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = _EntityQueryOrConditionalOrConjunctiveQuery.size();
        if (_Name != null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        while (idx != len) {
            context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _EntityQueryOrConditionalOrConjunctiveQuery.get(idx++)));
        }
    }

    @Override
    public void serializeAttributeBodies(XMLSerializer context)
            throws org.xml.sax.SAXException {
        int idx = 0;
        int len = _EntityQueryOrConditionalOrConjunctiveQuery.size();
        while (idx != len) {
            context.childAsAttributeBodies(((com.sun.xml.bind.serializer.XMLSerializable) _EntityQueryOrConditionalOrConjunctiveQuery.get(idx++)));
        }
    }

    @Override
    public Class getPrimaryInterface() {
        return EntityRuleType.class;
    }

    @Override
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public static class ApplyEntityRuleImpl extends ApplyEntityRuleTypeImpl implements ApplyEntityRule, UnmarshallableObject, XMLSerializable, ValidatableObject {

        private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return ApplyEntityRule.class;
        }

        @Override
        public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new ApplyEntityRuleImpl.Unmarshaller(context);
        }

        @Override
        public java.lang.Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
        }

        @Override
        public void serializeElements(XMLSerializer context)
                throws org.xml.sax.SAXException {
            context.startElement("http://www.renvolin.com/ns/rule", "applyEntityRule");
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeElements(context);
            context.endElement();
        }

        @Override
        public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public void serializeAttributeBodies(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public Class getPrimaryInterface() {
            return ApplyEntityRule.class;
        }

        @Override
        public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
                extends ContentHandlerEx {

            @Override
            protected UnmarshallableObject owner() {
                return ApplyEntityRuleImpl.this;
            }

            public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                    throws UnreportedException {
                switch (state) {
                    case (0):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("applyEntityRule" == ___local)) {
                            context.pushAttributes(__atts);
                            goto1();
                            return;
                        }
                        break;
                    case (3):
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, __atts);
            }

            public void leaveElement(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (2):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("applyEntityRule" == ___local)) {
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
                            spawnSuperClassFromEnterAttribute((new ApplyEntityRuleImpl.Unmarshaller(context)), 2, ___uri, ___local);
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
                        break;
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
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            @Override
            public void leaveChild(int nextState)
                    throws UnreportedException {
                switch (nextState) {
                    case (2):
                        state = 2;
                        break;
                    default:
                        super.leaveChild(nextState);
                        break;
                }
            }

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            private void goto1()
                    throws UnreportedException {
                int idx;
                state = 1;
                idx = context.getAttribute("", "name");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                }
            }
        }

    }

    public static class ConditionalImpl extends ConditionalTypeImpl implements Conditional, UnmarshallableObject, XMLSerializable, ValidatableObject {

        private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return Conditional.class;
        }

        @Override
        public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new ConditionalImpl.Unmarshaller(context);
        }

        @Override
        public java.lang.Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
        }

        @Override
        public void serializeElements(XMLSerializer context)
                throws org.xml.sax.SAXException {
            context.startElement("http://www.renvolin.com/ns/rule", "conditional");
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeElements(context);
            context.endElement();
        }

        @Override
        public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public void serializeAttributeBodies(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public Class getPrimaryInterface() {
            return Conditional.class;
        }

        @Override
        public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
                extends ContentHandlerEx {

            @Override
            protected UnmarshallableObject owner() {
                return ConditionalImpl.this;
            }

            public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                    throws UnreportedException {
                switch (state) {
                    case (0):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("conditional" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return;
                        }
                        break;
                    case (1):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("" == ___local)) {
                            spawnSuperClassFromEnterElement((new ConditionalImpl.Unmarshaller(context)), 2, ___uri, ___local, __atts);
                            return;
                        }
                        break;
                    case (3):
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, __atts);
            }

            public void leaveElement(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (2):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("conditional" == ___local)) {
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
                    case (3):
                        revertToParentFromEnterAttribute(___uri, ___local);
                        break;
                    default:
                        super.enterAttribute(___uri, ___local);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (3):
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        break;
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
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            @Override
            public void leaveChild(int nextState)
                    throws UnreportedException {
                switch (nextState) {
                    case (2):
                        state = 2;
                        break;
                    default:
                        super.leaveChild(nextState);
                        break;
                }
            }

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }
        }

    }

    public static class ConjunctiveQueryImpl extends ConjunctiveQueryTypeImpl implements ConjunctiveQuery, UnmarshallableObject, XMLSerializable, ValidatableObject {

        private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return ConjunctiveQuery.class;
        }

        @Override
        public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new ConjunctiveQueryImpl.Unmarshaller(context);
        }

        @Override
        public java.lang.Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
        }

        @Override
        public void serializeElements(XMLSerializer context)
                throws org.xml.sax.SAXException {
            context.startElement("http://www.renvolin.com/ns/rule", "conjunctiveQuery");
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeElements(context);
            context.endElement();
        }

        @Override
        public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public void serializeAttributeBodies(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public Class getPrimaryInterface() {
            return ConjunctiveQuery.class;
        }

        @Override
        public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
                extends ContentHandlerEx {

            @Override
            protected UnmarshallableObject owner() {
                return ConjunctiveQueryImpl.this;
            }

            public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                    throws UnreportedException {
                switch (state) {
                    case (0):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("conjunctiveQuery" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return;
                        }
                        break;
                    case (1):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("name" == ___local)) {
                            spawnSuperClassFromEnterElement((new ConjunctiveQueryImpl.Unmarshaller(context)), 2, ___uri, ___local, __atts);
                            return;
                        }
                        break;
                    case (3):
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, __atts);
            }

            public void leaveElement(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (2):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("conjunctiveQuery" == ___local)) {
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
                    case (3):
                        revertToParentFromEnterAttribute(___uri, ___local);
                        break;
                    default:
                        super.enterAttribute(___uri, ___local);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (3):
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        break;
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
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            @Override
            public void leaveChild(int nextState)
                    throws UnreportedException {
                switch (nextState) {
                    case (2):
                        state = 2;
                        break;
                    default:
                        super.leaveChild(nextState);
                        break;
                }
            }

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }
        }

    }

    public static class CreateExternalEntityImpl implements CreateExternalEntity, UnmarshallableObject, XMLSerializable, ValidatableObject {

        // Fields
        protected java.lang.String _Value;
        private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return CreateExternalEntity.class;
        }

        @Override
        public java.lang.String getValue() {
            return _Value;
        }

        @Override
        public void setValue(java.lang.String value) {
            _Value = value;
        }

        @Override
        public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new CreateExternalEntityImpl.Unmarshaller(context);
        }

        @Override
        public java.lang.Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
        }

        @Override
        public void serializeElements(XMLSerializer context)
                throws org.xml.sax.SAXException {
            context.startElement("http://www.renvolin.com/ns/rule", "createExternalEntity");
            context.endAttributes();
            try {
                context.text(_Value);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        @Override
        public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public void serializeAttributeBodies(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public Class getPrimaryInterface() {
            return CreateExternalEntity.class;
        }

        @Override
        public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
                extends ContentHandlerEx {

            @Override
            protected UnmarshallableObject owner() {
                return CreateExternalEntityImpl.this;
            }

            public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                    throws UnreportedException {
                switch (state) {
                    case (0):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("createExternalEntity" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return;
                        }
                        break;
                    case (3):
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, __atts);
            }

            public void leaveElement(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (2):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("createExternalEntity" == ___local)) {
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
                    case (3):
                        revertToParentFromEnterAttribute(___uri, ___local);
                        break;
                    default:
                        super.enterAttribute(___uri, ___local);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (3):
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        break;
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
                        case (1):
                            try {
                                _Value = ((java.lang.String) value);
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

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }
        }

    }

    public static class EntityQueryImpl extends EntityQueryTypeImpl implements EntityQuery, UnmarshallableObject, XMLSerializable, ValidatableObject {

        private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return EntityQuery.class;
        }

        @Override
        public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new EntityQueryImpl.Unmarshaller(context);
        }

        @Override
        public java.lang.Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
        }

        @Override
        public void serializeElements(XMLSerializer context)
                throws org.xml.sax.SAXException {
            context.startElement("http://www.renvolin.com/ns/rule", "entityQuery");
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeElements(context);
            context.endElement();
        }

        @Override
        public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public void serializeAttributeBodies(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public Class getPrimaryInterface() {
            return EntityQuery.class;
        }

        @Override
        public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
                extends ContentHandlerEx {

            @Override
            protected UnmarshallableObject owner() {
                return EntityQueryImpl.this;
            }

            public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                    throws UnreportedException {
                switch (state) {
                    case (0):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("entityQuery" == ___local)) {
                            context.pushAttributes(__atts);
                            goto1();
                            return;
                        }
                        break;
                    case (1):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("contextKey" == ___local)) {
                            spawnSuperClassFromEnterElement((new EntityQueryImpl.Unmarshaller(context)), 2, ___uri, ___local, __atts);
                            return;
                        }
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("name" == ___local)) {
                            spawnSuperClassFromEnterElement((new EntityQueryImpl.Unmarshaller(context)), 2, ___uri, ___local, __atts);
                            return;
                        }
                        break;
                    case (3):
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, __atts);
            }

            public void leaveElement(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (2):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("entityQuery" == ___local)) {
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
                        if (("" == ___uri) && ("context" == ___local)) {
                            spawnSuperClassFromEnterAttribute((new EntityQueryImpl.Unmarshaller(context)), 2, ___uri, ___local);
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
                        break;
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
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            @Override
            public void leaveChild(int nextState)
                    throws UnreportedException {
                switch (nextState) {
                    case (2):
                        state = 2;
                        break;
                    default:
                        super.leaveChild(nextState);
                        break;
                }
            }

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }

            private void goto1()
                    throws UnreportedException {
                int idx;
                state = 1;
                idx = context.getAttribute("", "context");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                }
            }
        }

    }

    public static class ReturnImpl implements com.renvolin.xmlbinding.xsd.EntityRuleType.Return, UnmarshallableObject, XMLSerializable, ValidatableObject {

        // Fields
        protected java.lang.String _Value;
        private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return com.renvolin.xmlbinding.xsd.EntityRuleType.Return.class;
        }

        @Override
        public java.lang.String getValue() {
            return _Value;
        }

        @Override
        public void setValue(java.lang.String value) {
            _Value = value;
        }

        @Override
        public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new ReturnImpl.Unmarshaller(context);
        }

        @Override
        public java.lang.Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
        }

        @Override
        public void serializeElements(XMLSerializer context)
                throws org.xml.sax.SAXException {
            context.startElement("http://www.renvolin.com/ns/rule", "return");
            context.endAttributes();
            try {
                context.text(_Value);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }

        @Override
        public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public void serializeAttributeBodies(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public Class getPrimaryInterface() {
            return com.renvolin.xmlbinding.xsd.EntityRuleType.Return.class;
        }

        @Override
        public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
                extends ContentHandlerEx {

            @Override
            protected UnmarshallableObject owner() {
                return ReturnImpl.this;
            }

            public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                    throws UnreportedException {
                switch (state) {
                    case (0):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("return" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return;
                        }
                        break;
                    case (3):
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, __atts);
            }

            public void leaveElement(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (2):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("return" == ___local)) {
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
                    case (3):
                        revertToParentFromEnterAttribute(___uri, ___local);
                        break;
                    default:
                        super.enterAttribute(___uri, ___local);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (3):
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        break;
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
                        case (1):
                            try {
                                _Value = ((java.lang.String) value);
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

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }
        }

    }

    public static class UrlQueryImpl extends UrlQueryTypeImpl implements UrlQuery, UnmarshallableObject, XMLSerializable, ValidatableObject {

        private final static Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return UrlQuery.class;
        }

        @Override
        public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
            return new UrlQueryImpl.Unmarshaller(context);
        }

        @Override
        public java.lang.Class getPrimaryInterfaceClass() {
            return PRIMARY_INTERFACE_CLASS();
        }

        @Override
        public void serializeElements(XMLSerializer context)
                throws org.xml.sax.SAXException {
            context.startElement("http://www.renvolin.com/ns/rule", "urlQuery");
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeElements(context);
            context.endElement();
        }

        @Override
        public void serializeAttributes(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public void serializeAttributeBodies(XMLSerializer context)
                throws org.xml.sax.SAXException {
        }

        @Override
        public Class getPrimaryInterface() {
            return UrlQuery.class;
        }

        @Override
        public DocumentDeclaration createRawValidator() {
            return new REDocumentDeclaration(schemaFragment);
        }

        public class Unmarshaller
                extends ContentHandlerEx {

            @Override
            protected UnmarshallableObject owner() {
                return UrlQueryImpl.this;
            }

            public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                    throws UnreportedException {
                switch (state) {
                    case (0):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("urlQuery" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                            return;
                        }
                        break;
                    case (1):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("urlKey" == ___local)) {
                            spawnSuperClassFromEnterElement((new UrlQueryImpl.Unmarshaller(context)), 2, ___uri, ___local, __atts);
                            return;
                        }
                        break;
                    case (3):
                        revertToParentFromEnterElement(___uri, ___local, __atts);
                        return;
                }
                super.enterElement(___uri, ___local, __atts);
            }

            public void leaveElement(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (2):
                        if (("http://www.renvolin.com/ns/rule" == ___uri) && ("urlQuery" == ___local)) {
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
                    case (3):
                        revertToParentFromEnterAttribute(___uri, ___local);
                        break;
                    default:
                        super.enterAttribute(___uri, ___local);
                        break;
                }
            }

            public void leaveAttribute(String ___uri, String ___local)
                    throws UnreportedException {
                switch (state) {
                    case (3):
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        break;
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
                    }
                } catch (RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

            @Override
            public void leaveChild(int nextState)
                    throws UnreportedException {
                switch (nextState) {
                    case (2):
                        state = 2;
                        break;
                    default:
                        super.leaveChild(nextState);
                        break;
                }
            }

            public Unmarshaller(UnmarshallingContext context) {
                super(context, "----");
            }
        }

    }

    public class Unmarshaller
            extends ContentHandlerEx {

        @Override
        protected UnmarshallableObject owner() {
            return EntityRuleTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
                throws UnreportedException {
            switch (state) {
                case (0):
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("urlQuery" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((UrlQueryImpl) spawnChildFromEnterElement((UrlQueryImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("entityQuery" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((EntityQueryImpl) spawnChildFromEnterElement((EntityQueryImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("conjunctiveQuery" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((ConjunctiveQueryImpl) spawnChildFromEnterElement((ConjunctiveQueryImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("createExternalEntity" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((CreateExternalEntityImpl) spawnChildFromEnterElement((CreateExternalEntityImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("applyEntityRule" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((ApplyEntityRuleImpl) spawnChildFromEnterElement((ApplyEntityRuleImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("return" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((ReturnImpl) spawnChildFromEnterElement((ReturnImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("conditional" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((ConditionalImpl) spawnChildFromEnterElement((ConditionalImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    break;
                case (1):
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("urlQuery" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((UrlQueryImpl) spawnChildFromEnterElement((UrlQueryImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("entityQuery" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((EntityQueryImpl) spawnChildFromEnterElement((EntityQueryImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("conjunctiveQuery" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((ConjunctiveQueryImpl) spawnChildFromEnterElement((ConjunctiveQueryImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("createExternalEntity" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((CreateExternalEntityImpl) spawnChildFromEnterElement((CreateExternalEntityImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("applyEntityRule" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((ApplyEntityRuleImpl) spawnChildFromEnterElement((ApplyEntityRuleImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("return" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((ReturnImpl) spawnChildFromEnterElement((ReturnImpl.class), 1, ___uri, ___local, __atts));
                        return;
                    }
                    if (("http://www.renvolin.com/ns/rule" == ___uri) && ("conditional" == ___local)) {
                        _EntityQueryOrConditionalOrConjunctiveQuery.add((ConditionalImpl) spawnChildFromEnterElement((ConditionalImpl.class), 1, ___uri, ___local, __atts));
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
                case (1):
                    revertToParentFromLeaveElement(___uri, ___local);
                    return;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (0):
                    if (("" == ___uri) && ("name" == ___local)) {
                        state = 2;
                        return;
                    }
                    break;
                case (1):
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
                throws UnreportedException {
            switch (state) {
                case (1):
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return;
                case (3):
                    if (("" == ___uri) && ("name" == ___local)) {
                        goto0();
                        return;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
                throws UnreportedException {
            try {
                switch (state) {
                    case (1):
                        revertToParentFromText(value);
                        break;
                    case (2):
                        try {
                            _Name = ((java.lang.String) value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 3;
                        break;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        @Override
        public void leaveChild(int nextState)
                throws UnreportedException {
            switch (nextState) {
                case (1):
                    state = 1;
                    return;
                default:
                    super.leaveChild(nextState);
                    return;
            }
        }

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----");
        }

        private void goto0()
                throws UnreportedException {
            int idx;
            state = 0;
            idx = context.getAttribute("", "name");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            }
        }
    }

}
