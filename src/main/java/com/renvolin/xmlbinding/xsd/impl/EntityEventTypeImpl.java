package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityEventType;
import com.renvolin.xmlbinding.xsd.EventActionsType;

public class EntityEventTypeImpl implements EntityEventType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject {

    protected String _Guid;
    protected EventActionsType _Actions;
    protected String _EventType;
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.grammar.trex.Ele"
+"mentPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/Na"
+"meClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aigno"
+"reUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000pps"
+"r\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxn"
+"g/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/uti"
+"l/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuex"
+"p\u0000psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAl"
+"waysValidxr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr"
+"\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnames"
+"paceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u0016L\u0000\nwhiteSpacet\u0000."
+"Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://ww"
+"w.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd"
+".WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.data"
+"type.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.gr"
+"ammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0011psr\u0000"
+"\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u0016L\u0000\fn"
+"amespaceURIq\u0000~\u0000\u0016xpq\u0000~\u0000\u001aq\u0000~\u0000\u0019sr\u0000\u001dcom.sun.msv.grammar.ChoiceEx"
+"p\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\bxq\u0000~\u0000\u0003q\u0000~\u0000\u0011psq\u0000~\u0000\fppsr\u0000\"c"
+"om.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0013q\u0000~\u0000\u0019t\u0000\u0005QN"
+"amesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001cq\u0000~\u0000\u001fsq\u0000~\u0000 q\u0000~\u0000)q\u0000~\u0000\u0019sr\u0000#com.sun.msv.gramma"
+"r.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u0016L\u0000\fnamespaceURI"
+"q\u0000~\u0000\u0016xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000"
+")http://www.w3.org/2001/XMLSchema-instancesr\u00000com.sun.msv.gr"
+"ammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0010\u0001ps"
+"q\u0000~\u0000-t\u0000\teventTypet\u0000\u0000sq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0007pp\u0000sq\u0000~\u0000\"ppsr\u0000 co"
+"m.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.gra"
+"mmar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0011psq\u0000~\u0000$q\u0000~\u0000\u0011ps"
+"r\u00002com.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u00004psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0000xq\u0000~\u0000.q\u0000~\u00003sq\u0000~\u0000-t\u0000,com.renvolin.xmlbinding.xsd.EventActi"
+"onsTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\"p"
+"psq\u0000~\u0000$q\u0000~\u0000\u0011pq\u0000~\u0000&q\u0000~\u0000/q\u0000~\u00003sq\u0000~\u0000-t\u0000\u0007actionsq\u0000~\u00007sq\u0000~\u0000\"ppsq\u0000"
+"~\u0000$q\u0000~\u0000\u0011pq\u0000~\u0000\u000fsq\u0000~\u0000-t\u0000\u0004guidq\u0000~\u00007q\u0000~\u00003sr\u0000\"com.sun.msv.grammar"
+".ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar"
+"/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.Express"
+"ionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006pare"
+"ntt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\t\u0001pq\u0000~\u0000;q\u0000~\u0000#q"
+"\u0000~\u0000Gq\u0000~\u0000>q\u0000~\u0000\u0006q\u0000~\u0000\u000bq\u0000~\u0000Kq\u0000~\u00009q\u0000~\u0000\u0005x");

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
