package com.renvolin.xmlbinding.xsd.impl;

public class DependencyGraphTypeImpl implements com.renvolin.xmlbinding.xsd.DependencyGraphType, com.sun.xml.bind.unmarshaller.UnmarshallableObject, com.sun.xml.bind.serializer.XMLSerializable, com.sun.xml.bind.validator.ValidatableObject
{

    protected com.sun.xml.bind.util.ListImpl _Edge;
    protected java.lang.String _Name;
    protected com.sun.xml.bind.util.ListImpl _Vertex;
    private final static com.sun.msv.grammar.Grammar schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
    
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
