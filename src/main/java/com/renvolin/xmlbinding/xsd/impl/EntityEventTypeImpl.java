package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityEventType;
import com.renvolin.xmlbinding.xsd.EventActionsType;

public class EntityEventTypeImpl implements EntityEventType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    protected String _Guid;
    protected EventActionsType _Actions;
    protected String _EventType;
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");

    private static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return EntityEventType.class;
    }

    public String getGuid() {
        return _Guid;
    }

    public void setGuid(String value) {
        _Guid = value;
    }

    public EventActionsType getActions() {
        return _Actions;
    }

    public void setActions(EventActionsType value) {
        _Actions = value;
    }

    public String getEventType() {
        return _EventType;
    }

    public void setEventType(String value) {
        _EventType = value;
    }

    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return ((com.sun.xml.bind.unmarshaller.ContentHandlerEx) new EntityEventTypeImpl.Unmarshaller(context));
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return com.renvolin.xmlbinding.xsd.impl.EntityEventTypeImpl.PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context) throws org.xml.sax.SAXException {
        context.startElement("", "eventType");
        context.endAttributes();
        try {
            context.text(_EventType);
        } catch (Exception e) {
            com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        if (_Actions instanceof javax.xml.bind.Element) {
            context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Actions));
        } else {
            context.startElement("", "actions");
            context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Actions));
            context.endAttributes();
            context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Actions));
            context.endElement();
        }
    }

    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context) throws org.xml.sax.SAXException {
        if (_Guid != null) {
            context.startAttribute("", "guid");
            try {
                context.text(_Guid);
            } catch (Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.EntityEventType.class;
    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // State machine reading the guid attribute, the eventType element and the actions element.
    public class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

        public Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "---------");
        }

        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return com.renvolin.xmlbinding.xsd.impl.EntityEventTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            int action0;
            action0 = ((state == 0) && (("" == ___uri) && ("eventType" == ___local))) ? 0 : -1;
            if (action0 == 0) {
                context.pushAttributes(__atts);
                state = 1;
                return;
            } else {
                int action1;
                action1 = ((state == 3) && (("" == ___uri) && ("actions" == ___local))) ? 0 : -1;
                if (action1 == 0) {
                    context.pushAttributes(__atts);
                    state = 4;
                    return;
                } else {
                    int action2;
                    action2 = ((state == 4) && (("" == ___uri) && ("action" == ___local))) ? 0 : -1;
                    if (action2 == 0) {
                        _Actions = ((EventActionsTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EventActionsTypeImpl.class), 5, ___uri, ___local, __atts));
                        return;
                    } else {
                        int action3;
                        action3 = (state == 6) ? 0 : -1;
                        if (action3 == 0) {
                            revertToParentFromEnterElement(___uri, ___local, __atts);
                            return;
                        } else {
                            super.enterElement(___uri, ___local, __atts);
                            return;
                        }
                    }
                }
            }
        }

        public void leaveElement(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            int action0;
            action0 = ((state == 2) && (("" == ___uri) && ("eventType" == ___local))) ? 0 : -1;
            if (action0 == 0) {
                context.popAttributes();
                state = 3;
                return;
            } else {
                int action1;
                action1 = ((state == 4) && (("" == ___uri) && ("actions" == ___local))) ? 0 : -1;
                if (action1 == 0) {
                    _Actions = ((EventActionsTypeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.EventActionsTypeImpl.class), 5, ___uri, ___local));
                    return;
                } else {
                    int action2;
                    action2 = ((state == 5) && (("" == ___uri) && ("actions" == ___local))) ? 0 : -1;
                    if (action2 == 0) {
                        context.popAttributes();
                        state = 6;
                        return;
                    } else {
                        int action3;
                        action3 = (state == 6) ? 0 : -1;
                        if (action3 == 0) {
                            revertToParentFromLeaveElement(___uri, ___local);
                            return;
                        } else {
                            super.leaveElement(___uri, ___local);
                            return;
                        }
                    }
                }
            }
        }

        public void enterAttribute(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            int action0;
            action0 = ((state == 0) && (("" == ___uri) && ("guid" == ___local))) ? 0 : -1;
            if (action0 == 0) {
                state = 7;
                return;
            } else {
                int action1;
                action1 = (state == 6) ? 0 : -1;
                if (action1 == 0) {
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return;
                } else {
                    super.enterAttribute(___uri, ___local);
                    return;
                }
            }
        }

        public void leaveAttribute(String ___uri, String ___local) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            int action0;
            action0 = (state == 6) ? 0 : -1;
            if (action0 == 0) {
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;
            } else {
                int action1;
                action1 = ((state == 8) && (("" == ___uri) && ("guid" == ___local))) ? 0 : -1;
                if (action1 == 0) {
                    goto0();
                    return;
                } else {
                    super.leaveAttribute(___uri, ___local);
                    return;
                }
            }
        }

        public void text(String value) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            try {
                int action0;
                action0 = (state == 6) ? 0 : -1;
                if (action0 == 0) {
                    revertToParentFromText(value);
                    return;
                } else {
                    int action1;
                    action1 = (state == 1) ? 0 : -1;
                    if (action1 == 0) {
                        try {
                            _EventType = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return;
                    } else {
                        int action2;
                        action2 = (state == 7) ? 0 : -1;
                        if (action2 == 0) {
                            try {
                                _Guid = com.sun.xml.bind.WhiteSpaceProcessor.collapse(value);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 8;
                            return;
                        } else {
                            return;
                        }
                    }
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState) throws com.sun.xml.bind.unmarshaller.UnreportedException {
            int action0;
            action0 = (nextState == 5) ? 0 : -1;
            if (action0 == 0) {
                state = 5;
                return;
            } else {
                super.leaveChild(nextState);
                return;
            }
        }

        private void goto0() throws com.sun.xml.bind.unmarshaller.UnreportedException {
            state = 0;
            {
                int idx = context.getAttribute("", "guid");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                }
                return;
            }
        }
    }
}
