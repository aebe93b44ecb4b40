package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.CallGraphType;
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

public class CallGraphTypeImpl implements CallGraphType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _MethodCall = new ListImpl(new ArrayList());
    protected String _Name;
    protected ListImpl _Methods = new ListImpl(new ArrayList());
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return CallGraphType.class;
    }

    public List getMethodCall() {
        return _MethodCall;
    }

    public String getName() {
        return _Name;
    }

    public void setName(String value) {
        _Name = value;
    }

    public List getMethods() {
        return _Methods;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return ((ContentHandlerEx) new CallGraphTypeImpl.Unmarshaller(context));
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        int _methodcall_idx = 0;
        int _methodcall_size = _MethodCall.size();
        int _methods_idx = 0;
        int _methods_size = _Methods.size();
        while (_methodcall_idx!= _methodcall_size) {
            if ((_MethodCall.get(_methodcall_idx) instanceof Element)) {
                context.childAsElements(((XMLSerializable) _MethodCall.get(_methodcall_idx++)));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/callgraph", "methodCall");
            int idx = _methodcall_idx;
            context.childAsAttributes(((XMLSerializable) _MethodCall.get(idx++)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _MethodCall.get(_methodcall_idx++)));
            context.endElement();
        }
        while (_methods_idx!= _methods_size) {
            if ((_Methods.get(_methods_idx) instanceof Element)) {
                context.childAsElements(((XMLSerializable) _Methods.get(_methods_idx++)));
                continue;
            }
            context.startElement("http://www.renvolin.com/ns/callgraph", "methods");
            int idx = _methods_idx;
            context.childAsAttributes(((XMLSerializable) _Methods.get(idx++)));
            context.endAttributes();
            context.childAsElements(((XMLSerializable) _Methods.get(_methods_idx++)));
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int _methodcall_size = 0;
        _methodcall_size = _MethodCall.size();
        int idx = 0;
        int _methods_size = 0;
        _methods_size = _Methods.size();
        idx = 0;
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (Exception e) {
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int _methodcall_size = 0;
        _methodcall_size = _MethodCall.size();
        int idx = 0;
        int _methods_size = 0;
        _methods_size = _Methods.size();
        idx = 0;
    }

    public Class getPrimaryInterface() {
        return CallGraphType.class;
    }

    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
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
+"paceURIq\u0000~\u0000!xq\u0000~\u0000\u001ct\u0000&com.renvolin.xmlbinding.xsd.MethodCallt"
+"\u0000+http://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0016q"
+"\u0000~\u0000\rpsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/"
+"relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/m"
+"sv/util/StringPair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.datatype.xsd.Qnam"
+"eType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicTy"
+"pe\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L"
+"\u0000\fnamespaceUriq\u0000~\u0000!L\u0000\btypeNameq\u0000~\u0000!L\u0000\nwhiteSpacet\u0000.Lcom/sun/"
+"msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/"
+"2001/XMLSchemat\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpac"
+"eProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.W"
+"hiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expre"
+"ssion$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\rpsr\u0000\u001bcom.sun.ms"
+"v.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000!L\u0000\fnamespaceURI"
+"q\u0000~\u0000!xpq\u0000~\u00002q\u0000~\u00001sq\u0000~\u0000 t\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLS"
+"chema-instanceq\u0000~\u0000\u001fsq\u0000~\u0000 t\u0000\nmethodCallt\u0000$http://www.renvolin"
+".com/ns/callgraphq\u0000~\u0000\u001fsq\u0000~\u0000\u0007ppsq\u0000~\u0000\tq\u0000~\u0000\rpsq\u0000~\u0000\u000eq\u0000~\u0000\rp\u0000sq\u0000~\u0000"
+"\u0000ppsq\u0000~\u0000\u000epp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\tq\u0000~\u0000\rpsq\u0000~\u0000\u0016q\u0000~\u0000\rpq\u0000~\u0000\u0019q\u0000~\u0000\u001dq\u0000~\u0000\u001fs"
+"q\u0000~\u0000 t\u0000\"com.renvolin.xmlbinding.xsd.Methodq\u0000~\u0000$sq\u0000~\u0000\u0007ppsq\u0000~\u0000"
+"\u0016q\u0000~\u0000\rpq\u0000~\u0000*q\u0000~\u0000:q\u0000~\u0000\u001fsq\u0000~\u0000 t\u0000\u0007methodsq\u0000~\u0000?q\u0000~\u0000\u001fsq\u0000~\u0000\u0007ppsq\u0000~"
+"\u0000\u0016q\u0000~\u0000\rpsq\u0000~\u0000\'q\u0000~\u0000\rpsr\u0000#com.sun.msv.datatype.xsd.StringType\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxq\u0000~\u0000,q\u0000~\u00001t\u0000\u0006stringsr\u00005com.sun.ms"
+"v.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00004"
+"\u0001q\u0000~\u00007sq\u0000~\u00008q\u0000~\u0000Sq\u0000~\u00001sq\u0000~\u0000 t\u0000\u0004namet\u0000\u0000q\u0000~\u0000\u001fsr\u0000\"com.sun.msv.g"
+"rammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/g"
+"rammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.E"
+"xpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL"
+"\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\u000f\u0001pq\u0000~\u0000\u0014"
+"q\u0000~\u0000Eq\u0000~\u0000%q\u0000~\u0000Jq\u0000~\u0000\u000bq\u0000~\u0000Aq\u0000~\u0000\u0015q\u0000~\u0000Fq\u0000~\u0000\bq\u0000~\u0000@q\u0000~\u0000\u0006q\u0000~\u0000Nq\u0000~\u0000\u0012"
+"q\u0000~\u0000Cq\u0000~\u0000\u0005x");

    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller
        extends ContentHandlerEx
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "-------");
        }

        protected UnmarshallableObject owner() {
            return CallGraphTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state) {
                case  5:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("source" == ___local)) {
                        _MethodCall.add(((MethodCallImpl) spawnChildFromEnterElement((MethodCallImpl.class), 6, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  0:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methods" == ___local)) {
                        context.pushAttributes(__atts);
                        goto3();
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methodCall" == ___local)) {
                        context.pushAttributes(__atts);
                        goto5();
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
                case  6:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methodCall" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  3:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methods" == ___local)) {
                        _Methods.add(((MethodImpl) spawnChildFromLeaveElement((MethodImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  4:
                    if (("http://www.renvolin.com/ns/callgraph" == ___uri)&&("methods" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  0:
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  5:
                    if (("" == ___uri)&&("type" == ___local)) {
                        _MethodCall.add(((MethodCallImpl) spawnChildFromEnterAttribute((MethodCallImpl.class), 6, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  3:
                    if (("" == ___uri)&&("pointcut" == ___local)) {
                        _Methods.add(((MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("methodName" == ___local)) {
                        _Methods.add(((MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("className" == ___local)) {
                        _Methods.add(((MethodImpl) spawnChildFromEnterAttribute((MethodImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  0:
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
            }
            super.enterAttribute(___uri, ___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state) {
                case  2:
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
                case  0:
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
            }
            super.leaveAttribute(___uri, ___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                switch (state) {
                    case  1:
                        try {
                            _Name = value;
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                    case  0:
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
                case  6:
                    state = 6;
                    return ;
                case  4:
                    state = 4;
                    return ;
            }
            super.leaveChild(nextState);
        }

        // Each gotoN() enters state N and consumes the first pending attribute that state accepts.
        private void goto5()
            throws UnreportedException
        {
            int i;
            state = 5;
            i = context.getAttribute("", "type");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
        }

        private void goto3()
            throws UnreportedException
        {
            int i;
            state = 3;
            i = context.getAttribute("", "methodName");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
            i = context.getAttribute("", "className");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
            i = context.getAttribute("", "pointcut");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
        }

        private void goto0()
            throws UnreportedException
        {
            state = 0;
            int i = context.getAttribute("", "name");
            if (i>= 0) {
                context.consumeAttribute(i);
                return ;
            }
        }

    }

}
