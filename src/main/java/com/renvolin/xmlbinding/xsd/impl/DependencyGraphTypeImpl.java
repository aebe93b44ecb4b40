package com.renvolin.xmlbinding.xsd.impl;

public class DependencyGraphTypeImpl implements com.renvolin.xmlbinding.xsd.DependencyGraphType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    protected com.sun.xml.bind.util.ListImpl _Edge;
    protected java.lang.String _Name;
    protected com.sun.xml.bind.util.ListImpl _Vertex;
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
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
+"paceURIq\u0000~\u0000!xq\u0000~\u0000\u001ct\u0000 com.renvolin.xmlbinding.xsd.Edget\u0000+http"
+"://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0016q\u0000~\u0000\rps"
+"r\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxn"
+"g/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/uti"
+"l/StringPair;xq\u0000~\u0000\u0003ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000x"
+"r\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fname"
+"spaceUriq\u0000~\u0000!L\u0000\btypeNameq\u0000~\u0000!L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/da"
+"tatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/X"
+"MLSchemat\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProce"
+"ssor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSp"
+"aceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpsr\u00000com.sun.msv.grammar.Expression$"
+"NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\rpsr\u0000\u001bcom.sun.msv.util"
+".StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000!L\u0000\fnamespaceURIq\u0000~\u0000!x"
+"pq\u0000~\u00002q\u0000~\u00001sq\u0000~\u0000 t\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-"
+"instanceq\u0000~\u0000\u001fsq\u0000~\u0000 t\u0000\u0004edget\u0000*http://www.renvolin.com/ns/depe"
+"ndencygraphq\u0000~\u0000\u001fsq\u0000~\u0000\u0007ppsq\u0000~\u0000\tq\u0000~\u0000\rpsq\u0000~\u0000\u000eq\u0000~\u0000\rp\u0000sq\u0000~\u0000\u0000ppsq\u0000"
+"~\u0000\u000epp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\tq\u0000~\u0000\rpsq\u0000~\u0000\u0016q\u0000~\u0000\rpq\u0000~\u0000\u0019q\u0000~\u0000\u001dq\u0000~\u0000\u001fsq\u0000~\u0000 t"
+"\u0000\"com.renvolin.xmlbinding.xsd.Vertexq\u0000~\u0000$sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0016q\u0000~\u0000\r"
+"pq\u0000~\u0000*q\u0000~\u0000:q\u0000~\u0000\u001fsq\u0000~\u0000 t\u0000\u0006vertexq\u0000~\u0000?q\u0000~\u0000\u001fsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0016q\u0000~\u0000\r"
+"psq\u0000~\u0000\'q\u0000~\u0000\rpsr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0001Z\u0000\risAlwaysValidxq\u0000~\u0000,q\u0000~\u00001t\u0000\u0006stringsr\u00005com.sun.msv.datat"
+"ype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00004\u0001q\u0000~\u00007s"
+"q\u0000~\u00008q\u0000~\u0000Sq\u0000~\u00001sq\u0000~\u0000 t\u0000\u0004namet\u0000\u0000q\u0000~\u0000\u001fsr\u0000\"com.sun.msv.grammar."
+"ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/"
+"ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.Expressi"
+"onPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006paren"
+"tt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\u000f\u0001pq\u0000~\u0000\u0014q\u0000~\u0000Eq\u0000"
+"~\u0000\u0005q\u0000~\u0000%q\u0000~\u0000Jq\u0000~\u0000\u000bq\u0000~\u0000Aq\u0000~\u0000\u0015q\u0000~\u0000Fq\u0000~\u0000\bq\u0000~\u0000@q\u0000~\u0000\u0006q\u0000~\u0000\u0012q\u0000~\u0000Cq\u0000"
+"~\u0000Nx");
    
    public java.util.List getEdge() {
        return _Edge;
    }
    
    public java.lang.String getName() {
        return _Name;
    }
    
    public void setName(java.lang.String value) {
        _Name = value;
    }
    
    public java.util.List getVertex() {
        return _Vertex;
    }
    
    public DependencyGraphTypeImpl() {
        super();
        _Edge = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        _Vertex = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    }
    
    public com.sun.xml.bind.unmarshaller.ContentHandlerEx getUnmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
        return new DependencyGraphTypeImpl.Unmarshaller(context);
    }
    
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }
    
    private static Class PRIMARY_INTERFACE_CLASS() {
        return com.renvolin.xmlbinding.xsd.DependencyGraphType.class;
    }
    
    public void serializeElements(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_Edge = 0;
        int len_Edge = _Edge.size();
        int idx_Vertex = 0;
        int len_Vertex = _Vertex.size();
        while (idx_Edge!= len_Edge) {
            if (_Edge.get(idx_Edge) instanceof javax.xml.bind.Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Edge.get(idx_Edge++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/dependencygraph", "edge");
                int __i = idx_Edge;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Edge.get(__i ++)));
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Edge.get(idx_Edge ++)));
                context.endElement();
            }
        }
        while (idx_Vertex!= len_Vertex) {
            if (_Vertex.get(idx_Vertex) instanceof javax.xml.bind.Element) {
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Vertex.get(idx_Vertex++)));
            } else {
                context.startElement("http://www.renvolin.com/ns/dependencygraph", "vertex");
                int __i = idx_Vertex;
                context.childAsAttributes(((com.sun.xml.bind.serializer.XMLSerializable) _Vertex.get(__i ++)));
                context.endAttributes();
                context.childAsElements(((com.sun.xml.bind.serializer.XMLSerializable) _Vertex.get(idx_Vertex ++)));
                context.endElement();
            }
        }
    }
    
    public void serializeAttributes(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_Edge = 0;
        int len_Edge = _Edge.size();
        int idx_Vertex = 0;
        int len_Vertex = _Vertex.size();
        if (_Name!= null) {
            context.startAttribute("", "name");
            try {
                context.text(_Name);
            } catch (java.lang.Exception e) {
                com.sun.xml.bind.marshaller.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }
    
    public void serializeAttributeBodies(com.sun.xml.bind.serializer.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        int idx_Edge = 0;
        int len_Edge = _Edge.size();
        int idx_Vertex = 0;
        int len_Vertex = _Vertex.size();
    }
    
    public Class getPrimaryInterface() {
        return com.renvolin.xmlbinding.xsd.DependencyGraphType.class;
    }
    
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    public class Unmarshaller
        extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
    {
    
        public Unmarshaller(com.sun.xml.bind.unmarshaller.UnmarshallingContext context) {
            super(context, "-------");
        }
        
        protected com.sun.xml.bind.unmarshaller.UnmarshallableObject owner() {
            return DependencyGraphTypeImpl.this;
        }
        
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, org.xml.sax.Attributes __atts)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("edge" == ___local)) {
                        context.pushAttributes(__atts);
                        goto3();
                        return ;
                    }
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("vertex" == ___local)) {
                        context.pushAttributes(__atts);
                        goto5();
                        return ;
                    }
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                case  3 :
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local)) {
                        _Edge.add(((com.renvolin.xmlbinding.xsd.impl.EdgeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.EdgeImpl.class), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("attribute" == ___local)) {
                        _Vertex.add(((com.renvolin.xmlbinding.xsd.impl.VertexImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.VertexImpl.class), 6, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
            }
            super.enterElement(___uri, ___local, __atts);
        }
        
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case  3 :
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("edge" == ___local)) {
                        _Edge.add(((com.renvolin.xmlbinding.xsd.impl.EdgeImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.EdgeImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  4 :
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("edge" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
                case  5 :
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("vertex" == ___local)) {
                        _Vertex.add(((com.renvolin.xmlbinding.xsd.impl.VertexImpl) spawnChildFromLeaveElement((com.renvolin.xmlbinding.xsd.impl.VertexImpl.class), 6, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  6 :
                    if (("http://www.renvolin.com/ns/dependencygraph" == ___uri)&&("vertex" == ___local)) {
                        context.popAttributes();
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveElement(___uri, ___local);
        }
        
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        state = 1;
                        return ;
                    }
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                case  3 :
                    if (("" == ___uri)&&("dest" == ___local)) {
                        _Edge.add(((com.renvolin.xmlbinding.xsd.impl.EdgeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.EdgeImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("source" == ___local)) {
                        _Edge.add(((com.renvolin.xmlbinding.xsd.impl.EdgeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.EdgeImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("type" == ___local)) {
                        _Edge.add(((com.renvolin.xmlbinding.xsd.impl.EdgeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.EdgeImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("edgeSource" == ___local)) {
                        _Edge.add(((com.renvolin.xmlbinding.xsd.impl.EdgeImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.EdgeImpl.class), 4, ___uri, ___local)));
                        return ;
                    }
                    break;
                case  5 :
                    if (("" == ___uri)&&("startingPoint" == ___local)) {
                        _Vertex.add(((com.renvolin.xmlbinding.xsd.impl.VertexImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.VertexImpl.class), 6, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("parentVertex" == ___local)) {
                        _Vertex.add(((com.renvolin.xmlbinding.xsd.impl.VertexImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.VertexImpl.class), 6, ___uri, ___local)));
                        return ;
                    }
                    if (("" == ___uri)&&("name" == ___local)) {
                        _Vertex.add(((com.renvolin.xmlbinding.xsd.impl.VertexImpl) spawnChildFromEnterAttribute((com.renvolin.xmlbinding.xsd.impl.VertexImpl.class), 6, ___uri, ___local)));
                        return ;
                    }
                    break;
            }
            super.enterAttribute(___uri, ___local);
        }
        
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (state) {
                case  0 :
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                case  2 :
                    if (("" == ___uri)&&("name" == ___local)) {
                        goto0();
                        return ;
                    }
                    break;
            }
            super.leaveAttribute(___uri, ___local);
        }
        
        public void text(java.lang.String value)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            try {
                switch (state) {
                    case  0 :
                        revertToParentFromText(value);
                        break;
                    case  1 :
                        try {
                            _Name = value;
                        } catch (java.lang.Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 2;
                        return ;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
        
        public void leaveChild(int nextState)
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            switch (nextState) {
                case  4 :
                    state = 4;
                    return ;
                case  6 :
                    state = 6;
                    return ;
                default:
                    super.leaveChild(nextState);
                    return ;
            }
        }
        
        private void goto0()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 0;
            int idx0 = context.getAttribute("", "name");
            if (idx0 >= 0) {
                context.consumeAttribute(idx0);
            } else {
                return ;
            }
        }
        
        private void goto5()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 5;
            int idx0 = context.getAttribute("", "parentVertex");
            if (idx0 >= 0) {
                context.consumeAttribute(idx0);
            } else {
                idx0 = context.getAttribute("", "name");
                if (idx0 >= 0) {
                    context.consumeAttribute(idx0);
                } else {
                    idx0 = context.getAttribute("", "startingPoint");
                    if (idx0 >= 0) {
                        context.consumeAttribute(idx0);
                    } else {
                        return ;
                    }
                }
            }
        }
        
        private void goto3()
            throws com.sun.xml.bind.unmarshaller.UnreportedException
        {
            state = 3;
            int idx0 = context.getAttribute("", "edgeSource");
            if (idx0 >= 0) {
                context.consumeAttribute(idx0);
            } else {
                idx0 = context.getAttribute("", "dest");
                if (idx0 >= 0) {
                    context.consumeAttribute(idx0);
                } else {
                    idx0 = context.getAttribute("", "source");
                    if (idx0 >= 0) {
                        context.consumeAttribute(idx0);
                    } else {
                        idx0 = context.getAttribute("", "type");
                        if (idx0 >= 0) {
                            context.consumeAttribute(idx0);
                        } else {
                            return ;
                        }
                    }
                }
            }
        }
        
    }
    
}
