package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AppModel;
import com.renvolin.xmlbinding.xsd.ModelGraph;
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

public class ModelGraphImpl implements ModelGraph, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    protected ListImpl _Edges = new ListImpl(new ArrayList());
    protected ListImpl _Counters = new ListImpl(new ArrayList());
    protected String _ModelSchemaVersion;
    protected String _Date;
    protected ListImpl _StartVertices = new ListImpl(new ArrayList());
    protected ListImpl _Vertices = new ListImpl(new ArrayList());
    protected AppModel _AppModel;
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

    private static final Class PRIMARY_INTERFACE_CLASS()
    {
        return com.renvolin.xmlbinding.xsd.ModelGraph.class;
    }

    public List getEdges()
    {
        return _Edges;
    }

    public List getCounters()
    {
        return _Counters;
    }

    public String getModelSchemaVersion()
    {
        return _ModelSchemaVersion;
    }

    public void setModelSchemaVersion(String value)
    {
        _ModelSchemaVersion = value;
    }

    public String getDate()
    {
        return _Date;
    }

    public void setDate(String value)
    {
        _Date = value;
    }

    public List getStartVertices()
    {
        return _StartVertices;
    }

    public List getVertices()
    {
        return _Vertices;
    }

    public AppModel getAppModel()
    {
        return _AppModel;
    }

    public void setAppModel(AppModel value)
    {
        _AppModel = value;
    }

    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public Class getPrimaryInterfaceClass()
    {
        return PRIMARY_INTERFACE_CLASS();
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        String fieldValue = null;
        int idx1 = 0;
        int len1 = _Edges.size();
        int idx2 = 0;
        int len2 = _Counters.size();
        int idx5 = 0;
        int len5 = _StartVertices.size();
        int idx6 = 0;
        int len6 = _Vertices.size();
        context.startElement("", "date");
        context.endAttributes();
        try
        {
            fieldValue = _Date;
            context.text(fieldValue);
        }
        catch (Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "modelSchemaVersion");
        context.endAttributes();
        try
        {
            fieldValue = _ModelSchemaVersion;
            context.text(fieldValue);
        }
        catch (Exception e)
        {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        for (; idx5 != len5; idx5++)
            if (_StartVertices.get(idx5) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_StartVertices.get(idx5));
            } else
            {
                context.startElement("", "startVertices");
                int idx_2 = idx5;
                context.childAsAttributes((XMLSerializable)_StartVertices.get(idx_2++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_StartVertices.get(idx5));
                context.endElement();
            }

        for (; idx6 != len6; idx6++)
            if (_Vertices.get(idx6) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_Vertices.get(idx6));
            } else
            {
                context.startElement("", "vertices");
                int idx_3 = idx6;
                context.childAsAttributes((XMLSerializable)_Vertices.get(idx_3++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Vertices.get(idx6));
                context.endElement();
            }

        for (; idx1 != len1; idx1++)
            if (_Edges.get(idx1) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_Edges.get(idx1));
            } else
            {
                context.startElement("", "edges");
                int idx_4 = idx1;
                context.childAsAttributes((XMLSerializable)_Edges.get(idx_4++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Edges.get(idx1));
                context.endElement();
            }

        for (; idx2 != len2; idx2++)
            if (_Counters.get(idx2) instanceof Element)
            {
                context.childAsElements((XMLSerializable)_Counters.get(idx2));
            } else
            {
                context.startElement("", "counters");
                int idx_5 = idx2;
                context.childAsAttributes((XMLSerializable)_Counters.get(idx_5++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_Counters.get(idx2));
                context.endElement();
            }

        if (_AppModel != null)
            if (_AppModel instanceof Element)
            {
                context.childAsElements((XMLSerializable)_AppModel);
            } else
            {
                context.startElement("", "appModel");
                context.childAsAttributes((XMLSerializable)_AppModel);
                context.endAttributes();
                context.childAsElements((XMLSerializable)_AppModel);
                context.endElement();
            }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _Edges.size();
        int idx2 = 0;
        int len2 = _Counters.size();
        int idx5 = 0;
        int len5 = _StartVertices.size();
        int idx6 = 0;
        int len6 = _Vertices.size();
    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx1 = 0;
        int len1 = _Edges.size();
        int idx2 = 0;
        int len2 = _Counters.size();
        int idx5 = 0;
        int len5 = _StartVertices.size();
        int idx6 = 0;
        int len6 = _Vertices.size();
    }

    public Class getPrimaryInterface()
    {
        return com.renvolin.xmlbinding.xsd.ModelGraph.class;
    }

    public DocumentDeclaration createRawValidator()
    {
        return new REDocumentDeclaration(schemaFragment);
    }

    public class Unmarshaller extends ContentHandlerEx
    {

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "-----------------");
        }

        protected UnmarshallableObject owner()
        {
            return ModelGraphImpl.this;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 0: // '\0'
                if (("" == ___uri) && ("date" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 1;
                    return;
                }
                break;

            case 3: // '\003'
                if (("" == ___uri) && ("modelSchemaVersion" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 4;
                    return;
                }
                break;

            case 6: // '\006'
                if (("" == ___uri) && ("edges" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 7;
                    return;
                }
                if (("" == ___uri) && ("vertices" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 15;
                    return;
                }
                if (("" == ___uri) && ("appModel" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 13;
                    return;
                }
                if (("" == ___uri) && ("startVertices" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 11;
                    return;
                }
                if (("" == ___uri) && ("counters" == ___local))
                {
                    context.pushAttributes(__atts);
                    state = 9;
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;

            case 7: // '\007'
                if (("" == ___uri) && ("type" == ___local))
                {
                    _Edges.add((PersistEdgeImpl) spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.PersistEdgeImpl.class, 8, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 9: // '\t'
                if (("" == ___uri) && ("name" == ___local))
                {
                    _Counters.add((NameValueImpl) spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.NameValueImpl.class, 10, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 11: // '\013'
                if (("" == ___uri) && ("managedEntityClass" == ___local))
                {
                    _StartVertices.add((PersistVertexImpl) spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.PersistVertexImpl.class, 12, ___uri, ___local, __atts));
                    return;
                }
                break;

            case 13: // '\r'
                if (("" == ___uri) && ("name" == ___local))
                {
                    _AppModel = ((AppModelImpl) (spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.AppModelImpl.class, 14, ___uri, ___local, __atts)));
                    return;
                }
                break;

            case 15: // '\017'
                if (("" == ___uri) && ("managedEntityClass" == ___local))
                {
                    _Vertices.add((PersistVertexImpl) spawnChildFromEnterElement(com.renvolin.xmlbinding.xsd.impl.PersistVertexImpl.class, 16, ___uri, ___local, __atts));
                    return;
                }
                break;
            }
            super.enterElement(___uri, ___local, __atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            default:
                break;

            case 2: // '\002'
                if (("" == ___uri) && ("date" == ___local))
                {
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;

            case 5: // '\005'
                if (("" == ___uri) && ("modelSchemaVersion" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 6: // '\006'
                revertToParentFromLeaveElement(___uri, ___local);
                return;

            case 8: // '\b'
                if (("" == ___uri) && ("edges" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 10: // '\n'
                if (("" == ___uri) && ("counters" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 12: // '\f'
                if (("" == ___uri) && ("startVertices" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 14: // '\016'
                if (("" == ___uri) && ("appModel" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;

            case 16: // '\020'
                if (("" == ___uri) && ("vertices" == ___local))
                {
                    context.popAttributes();
                    state = 6;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 6: // '\006'
                revertToParentFromEnterAttribute(___uri, ___local);
                return;

            default:
                super.enterAttribute(___uri, ___local);
                return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch (state)
            {
            case 6: // '\006'
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;

            default:
                super.leaveAttribute(___uri, ___local);
                return;
            }
        }

        public void text(String value)
            throws UnreportedException
        {
            try
            {
                switch (state)
                {
                case 1: // '\001'
                    try
                    {
                        _Date = value;
                    }
                    catch (Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return;

                case 4: // '\004'
                    try
                    {
                        _ModelSchemaVersion = value;
                    }
                    catch (Exception e)
                    {
                        handleParseConversionException(e);
                    }
                    state = 5;
                    break;

                case 6: // '\006'
                    revertToParentFromText(value);
                    return;

                default:
                    return;
                }
                return;
            }
            catch (RuntimeException e)
            {
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            switch (nextState)
            {
            case 8: // '\b'
                state = 8;
                return;

            case 10: // '\n'
                state = 10;
                return;

            case 12: // '\f'
                state = 12;
                return;

            case 14: // '\016'
                state = 14;
                return;

            case 16: // '\020'
                state = 16;
                return;
            }
            super.leaveChild(nextState);
        }
    }


}
