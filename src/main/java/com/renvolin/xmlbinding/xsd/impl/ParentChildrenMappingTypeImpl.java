package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ParentChildrenMappingType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.Util;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ParentChildrenMappingTypeImpl implements ParentChildrenMappingType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    protected ListImpl _Sibling;
    protected String _Parent;
    protected ListImpl _Child;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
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
+"q\u0000~\u0000-t\u0000\u0006parentt\u0000$http://www.renvolin.com/ns/pcmappingsq\u0000~\u0000\"p"
+"psr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun."
+"msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u0011psq\u0000~\u0000\u0007"
+"q\u0000~\u0000\u0011p\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u000fsq\u0000~\u0000\"ppsq\u0000~\u0000$q\u0000~\u0000\u0011pq\u0000~\u0000&q\u0000~\u0000/q\u0000~\u00003sq\u0000~\u0000"
+"-t\u0000\u0005childq\u0000~\u00007q\u0000~\u00003sq\u0000~\u0000\"ppsq\u0000~\u00009q\u0000~\u0000\u0011psq\u0000~\u0000\u0007q\u0000~\u0000\u0011p\u0000sq\u0000~\u0000\u0000pp"
+"q\u0000~\u0000\u000fsq\u0000~\u0000\"ppsq\u0000~\u0000$q\u0000~\u0000\u0011pq\u0000~\u0000&q\u0000~\u0000/q\u0000~\u00003sq\u0000~\u0000-t\u0000\u0007siblingq\u0000~\u0000"
+"7q\u0000~\u00003sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bex"
+"pTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr"
+"\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000"
+"\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Expre"
+"ssionPool;xp\u0000\u0000\u0000\f\u0001pq\u0000~\u0000;q\u0000~\u0000Cq\u0000~\u0000#q\u0000~\u0000>q\u0000~\u0000Fq\u0000~\u00008q\u0000~\u0000Bq\u0000~\u0000\u000bq\u0000"
+"~\u0000=q\u0000~\u0000Eq\u0000~\u0000\u0006q\u0000~\u0000\u0005x");
    
    
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ParentChildrenMappingType.class;
    }

    public ParentChildrenMappingTypeImpl() {
        super();
        _Sibling = new ListImpl(new ArrayList());
        _Child = new ListImpl(new ArrayList());
    }

    public List getSibling() {
        return _Sibling;
    }

    public String getParent() {
        return _Parent;
    }

    public void setParent(String value) {
        _Parent = value;
    }

    public List getChild() {
        return _Child;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public java.lang.Class getPrimaryInterfaceClass() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx_Sibling = (0);
        final int len_Sibling = (_Sibling.size());
        int idx_Child = (0);
        final int len_Child = (_Child.size());
        context.startElement("http://www.renvolin.com/ns/pcmapping", "parent");
        context.endAttributes();
        try {
            context.text((_Parent));
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        while (idx_Child!= len_Child) {
            context.startElement("http://www.renvolin.com/ns/pcmapping", "child");
            int idx_Child_ = idx_Child;
            try {
                idx_Child_ += (1);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                context.text(((String) _Child.get((idx_Child ++))));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        while (idx_Sibling!= len_Sibling) {
            context.startElement("http://www.renvolin.com/ns/pcmapping", "sibling");
            int idx_Sibling_ = idx_Sibling;
            try {
                idx_Sibling_ += (1);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttributes();
            try {
                context.text(((String) _Sibling.get((idx_Sibling ++))));
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx_Sibling = (0);
        final int len_Sibling = (_Sibling.size());
        int idx_Child = (0);
        final int len_Child = (_Child.size());
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx_Sibling = (0);
        final int len_Sibling = (_Sibling.size());
        int idx_Child = (0);
        final int len_Child = (_Child.size());
    }

    public java.lang.Class getPrimaryInterface() {
        return (ParentChildrenMappingType.class);
    }

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------");
        }

        protected UnmarshallableObject owner() {
            return (ParentChildrenMappingTypeImpl.this);
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int action0 = 0;
            do {
                switch (state) {
                    case  0 :
                        if (("http://www.renvolin.com/ns/pcmapping" == ___uri)&&("parent" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 1;
                        } else {
                            action0 = 1;
                        }
                        if (action0 == 1) {
                            action0 = 0;
                            super.enterElement(___uri, ___local, __atts);
                        }
                        return ;
                    case  3 :
                        if (("http://www.renvolin.com/ns/pcmapping" == ___uri)&&("sibling" == ___local)) {
                            context.pushAttributes(__atts);
                            state = 6;
                        } else {
                            if (("http://www.renvolin.com/ns/pcmapping" == ___uri)&&("child" == ___local)) {
                                context.pushAttributes(__atts);
                                state = 4;
                            } else {
                                revertToParentFromEnterElement(___uri, ___local, __atts);
                                return ;
                            }
                        }
                        return ;
                    default:
                        action0 = 1;
                        break;
                }
                break;
            } while (true);
            if (action0 == 1) {
                action0 = 0;
                super.enterElement(___uri, ___local, __atts);
            }
            return ;
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int action1 = 0;
            do {
                switch (state) {
                    case  2 :
                        if (("http://www.renvolin.com/ns/pcmapping" == ___uri)&&("parent" == ___local)) {
                            context.popAttributes();
                            state = 3;
                        } else {
                            action1 = 1;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local);
                        return ;
                    case  5 :
                        if (("http://www.renvolin.com/ns/pcmapping" == ___uri)&&("child" == ___local)) {
                            context.popAttributes();
                            state = 3;
                        } else {
                            action1 = 1;
                        }
                        break;
                    case  7 :
                        if (("http://www.renvolin.com/ns/pcmapping" == ___uri)&&("sibling" == ___local)) {
                            context.popAttributes();
                            state = 3;
                        } else {
                            action1 = 1;
                        }
                        break;
                    default:
                        action1 = 1;
                        break;
                }
                break;
            } while (true);
            if (action1 == 1) {
                action1 = 0;
                super.leaveElement(___uri, ___local);
            }
            return ;
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action2 = 0;
            do {
                switch (state) {
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local);
                        return ;
                    default:
                        action2 = 1;
                        break;
                }
                break;
            } while (true);
            if (action2 == 1) {
                action2 = 0;
                super.enterAttribute(___uri, ___local);
            }
            return ;
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int action3 = 0;
            do {
                switch (state) {
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local);
                        return ;
                    default:
                        action3 = 1;
                        break;
                }
                break;
            } while (true);
            if (action3 == 1) {
                action3 = 0;
                super.leaveAttribute(___uri, ___local);
            }
            return ;
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                final String text = value;
                int action4 = 0;
                do {
                    switch (state) {
                        case  1 :
                            try {
                                _Parent = WhiteSpaceProcessor.collapse(text);
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 2;
                            break;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                        case  4 :
                            try {
                                _Child.add(WhiteSpaceProcessor.collapse(text));
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 5;
                            return ;
                        case  6 :
                            try {
                                _Sibling.add(WhiteSpaceProcessor.collapse(text));
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            state = 7;
                            return ;
                        default:
                            action4 = 1;
                            break;
                    }
                    break;
                } while (true);
                if (action4 == 1) {
                    action4 = 0;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
            return ;
        }

    }

}
