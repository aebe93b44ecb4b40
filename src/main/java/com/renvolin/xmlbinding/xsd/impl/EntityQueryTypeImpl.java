package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityQueryType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EntityQueryTypeImpl implements com.renvolin.xmlbinding.xsd.EntityQueryType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _ContextKey;
    protected String _Context;
    protected String _Name;
    private final static Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsr\u0000\u001dcom.sun.msv.grammar.ChoiceEx"
+"p\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000"
+"\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000\'com.s"
+"un.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001f"
+"Lcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.Eleme"
+"ntExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModel"
+"q\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\rp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\tq\u0000~\u0000\rpsr\u0000 c"
+"om.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tname"
+"Classq\u0000~\u0000\u000fxq\u0000~\u0000\u0003q\u0000~\u0000\rpsr\u00002com.sun.msv.grammar.Expression$Any"
+"StringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\f\u0001psr\u0000 com.sun.msv.gra"
+"mmar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.NameClas"
+"s\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$EpsilonExpr"
+"ession\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001apsr\u0000#com.sun.msv.grammar.SimpleN"
+"ameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNamet\u0000\u0012Ljava/lang/String;L\u0000\fnames"
+"paceURIq\u0000~\u0000!xq\u0000~\u0000\u001ct\u0000*com.renvolin.xmlbinding.xsd.ContextKeyT"
+"ypet\u0000+http://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0007ppsq\u0000"
+"~\u0000\u0016q\u0000~\u0000\rpsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fL"
+"org/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/s"
+"un/msv/util/StringPair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.datatype.xsd."
+"QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.BuiltinAtom"
+"icType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0003L\u0000\fnamespaceUriq\u0000~\u0000!L\u0000\btypeNameq\u0000~\u0000!L\u0000\nwhiteSpacet\u0000.Lcom/"
+"sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3."
+"org/2001/XMLSchemat\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.White"
+"SpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.x"
+"sd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.E"
+"xpression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\rpsr\u0000\u001bcom.su"
+"n.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000!L\u0000\fnamespac"
+"eURIq\u0000~\u0000!xpq\u0000~\u00002q\u0000~\u00001sq\u0000~\u0000 t\u0000\u0004typet\u0000)http://www.w3.org/2001/"
+"XMLSchema-instanceq\u0000~\u0000\u001fsq\u0000~\u0000 t\u0000\ncontextKeyt\u0000\u001fhttp://www.renv"
+"olin.com/ns/ruleq\u0000~\u0000\u001fsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\'q\u0000~\u0000\rpsr\u0000#com.su"
+"n.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxq\u0000~"
+"\u0000,q\u0000~\u00001t\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProce"
+"ssor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00004\u0001q\u0000~\u00007sq\u0000~\u00008q\u0000~\u0000Eq\u0000~\u00001sq\u0000~\u0000\u0007pp"
+"sq\u0000~\u0000\u0016q\u0000~\u0000\rpq\u0000~\u0000*q\u0000~\u0000:q\u0000~\u0000\u001fsq\u0000~\u0000 t\u0000\u0004nameq\u0000~\u0000?sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0016q"
+"\u0000~\u0000\rpq\u0000~\u0000Bsq\u0000~\u0000 t\u0000\u0007contextt\u0000\u0000q\u0000~\u0000\u001fsr\u0000\"com.sun.msv.grammar.Ex"
+"pressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/Ex"
+"pressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.Expression"
+"Pool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt"
+"\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\u000b\u0001pq\u0000~\u0000\u0006q\u0000~\u0000\u0014q\u0000~\u0000"
+"%q\u0000~\u0000Iq\u0000~\u0000\u000bq\u0000~\u0000\u0005q\u0000~\u0000\u0015q\u0000~\u0000\bq\u0000~\u0000Aq\u0000~\u0000Mq\u0000~\u0000\u0012x");
    
    public EntityQueryTypeImpl() {
        _ContextKey = new ListImpl(new ArrayList());
    }
    
    private static class PrimaryInterfaceHolder {
        private static final Class primaryInterface = EntityQueryType.class;
    }
    
    
    public List getContextKey() {
        return _ContextKey;
    }
    
    public String getContext() {
        return _Context;
    }
    
    public void setContext(String value) {
        _Context = value;
    }
    
    public String getName() {
        return _Name;
    }
    
    public void setName(String value) {
        _Name = value;
    }
    
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PrimaryInterfaceHolder.primaryInterface;
    }
    
    public class Unmarshaller
        extends ContentHandlerEx
    {
    
        public Unmarshaller(UnmarshallingContext context) {
            super(context, "--------");
        }
        
        protected UnmarshallableObject owner() {
            return EntityQueryTypeImpl.this;
        }
        
        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            int state = this.state;
            if (state != 0) {
                if (state != 3) {
                    if (state != 5) {
                        super.enterElement(___uri, ___local, __atts);
                        return ;
                    } else {
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("contextKey" == ___local)) {
                            context.pushAttributes(__atts);
                            this.state = 3;
                            return ;
                        } else {
                            revertToParentFromEnterElement(___uri, ___local, __atts);
                            return ;
                        }
                    }
                } else {
                    if (("http://www.renvolin.com/ns/rule" == ___uri)&&("key" == ___local)) {
                        _ContextKey.add(((ContextKeyTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.ContextKeyTypeImpl.class), 4, ___uri, ___local, __atts)));
                        return ;
                    } else {
                        super.enterElement(___uri, ___local, __atts);
                        return ;
                    }
                }
            } else {
                if (("http://www.renvolin.com/ns/rule" == ___uri)&&("contextKey" == ___local)) {
                    context.pushAttributes(__atts);
                    this.state = 3;
                    return ;
                } else {
                    if (("http://www.renvolin.com/ns/rule" == ___uri)&&("name" == ___local)) {
                        context.pushAttributes(__atts);
                        this.state = 6;
                        return ;
                    } else {
                        super.enterElement(___uri, ___local, __atts);
                        return ;
                    }
                }
            }
        }
        
        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            if (state != 4) {
                if (state != 5) {
                    if (state != 7) {
                        super.leaveElement(___uri, ___local);
                        return ;
                    } else {
                        if (("http://www.renvolin.com/ns/rule" == ___uri)&&("name" == ___local)) {
                            context.popAttributes();
                            this.state = 5;
                            return ;
                        } else {
                            super.leaveElement(___uri, ___local);
                            return ;
                        }
                    }
                } else {
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                }
            } else {
                if (("http://www.renvolin.com/ns/rule" == ___uri)&&("contextKey" == ___local)) {
                    context.popAttributes();
                    this.state = 5;
                    return ;
                } else {
                    super.leaveElement(___uri, ___local);
                    return ;
                }
            }
        }
        
        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            if (state != 0) {
                if (state != 5) {
                    super.enterAttribute(___uri, ___local);
                    return ;
                } else {
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                }
            } else {
                if (("" == ___uri)&&("context" == ___local)) {
                    this.state = 1;
                    return ;
                } else {
                    super.enterAttribute(___uri, ___local);
                    return ;
                }
            }
        }
        
        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            int state = this.state;
            if (state != 2) {
                if (state != 5) {
                    super.leaveAttribute(___uri, ___local);
                    return ;
                } else {
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                }
            } else {
                if (("" == ___uri)&&("context" == ___local)) {
                    goto0();
                    return ;
                } else {
                    super.leaveAttribute(___uri, ___local);
                    return ;
                }
            }
        }
        
        public void text(String value)
            throws UnreportedException
        {
            try {
                int state = this.state;
                if (state != 1) {
                    if (state != 5) {
                        if (state != 6) {
                            return ;
                        } else {
                            try {
                                _Name = value;
                            } catch (Exception e) {
                                handleParseConversionException(e);
                            }
                            this.state = 7;
                            return ;
                        }
                    } else {
                        revertToParentFromText(value);
                        return ;
                    }
                } else {
                    try {
                        _Context = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    this.state = 2;
                    return ;
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
        
        public void leaveChild(int nextState)
            throws UnreportedException
        {
            if (nextState != 4) {
                super.leaveChild(nextState);
                return ;
            } else {
                state = 4;
                return ;
            }
        }
        
        private void goto0()
            throws UnreportedException
        {
            int idx;
            state = 0;
            idx = context.getAttribute("", "context");
            if (idx >= 0) {
                context.consumeAttribute(idx);
                return ;
            }
        }
        
    }
    
    
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ContextKey.size();
        if (_Context!= null) {
            context.startAttribute("", "context");
            try {
                context.text(_Context);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }
    
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ContextKey.size();
    }
    
    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _ContextKey.size();
        if ((_Name == null)&&(_ContextKey.size()>= 1)) {
            while (idx!= len) {
                {
                    if (_ContextKey.get(idx) instanceof Element) {
                        context.childAsElements(((XMLSerializable) _ContextKey.get(idx++)));
                    } else {
                        int attrIdx = idx;
                        context.startElement("http://www.renvolin.com/ns/rule", "contextKey");
                        context.childAsAttributes(((XMLSerializable) _ContextKey.get(attrIdx ++)));
                        context.endAttributes();
                        context.childAsElements(((XMLSerializable) _ContextKey.get(idx ++)));
                        context.endElement();
                    }
                }
            }
        } else {
            if ((_Name!= null)&&(_ContextKey.size() == 0)) {
                context.startElement("http://www.renvolin.com/ns/rule", "name");
                context.endAttributes();
                try {
                    context.text(_Name);
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        }
    }
    
    public Class getPrimaryInterface() {
        return (com.renvolin.xmlbinding.xsd.EntityQueryType.class);
    }
    
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }
    
}
