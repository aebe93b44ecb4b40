package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.XmlGraph;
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

/**
 * 	implements public interface XmlGraph
 */
public class XmlGraphImpl implements XmlGraph, UnmarshallableObject, XMLSerializable, ValidatableObject
{

	protected String _Classname;
	protected ListImpl _Vertices = new ListImpl(new ArrayList());
	protected String _Name;
	

public String getClassname() {
return _Classname;}

	
public void setClassname(String value) {
_Classname = value;}

	
public List getVertices() {
return _Vertices;}

	
public String getName() {
return _Name;}

	
public void setName(String value) {
_Name = value;}

	




public ContentHandlerEx getUnmarshaller( UnmarshallingContext context ) {
return new Unmarshaller(context);
}

public Class getPrimaryInterfaceClass() {
return XmlGraph.class;
}

public void serializeElements(XMLSerializer context) throws SAXException {
final int len=_Vertices.size();
;
context.startElement("","name");
context.endAttributes();
try {
context.text(_Name);
} catch (Exception __e) {
Util.handlePrintConversionException(this,__e,context);
}
context.endElement();
;
context.startElement("","classname");
context.endAttributes();
try {
context.text(_Classname);
} catch (Exception __e) {
Util.handlePrintConversionException(this,__e,context);
}
context.endElement();
for( int __i=0; __i!=len; ) {
if(_Vertices.get(__i) instanceof Element)
context.childAsElements((XMLSerializable)_Vertices.get(__i++));
else {
context.startElement("","vertices");
int __u = __i;
context.childAsAttributes((XMLSerializable)_Vertices.get(__u++));
context.endAttributes();
context.childAsElements((XMLSerializable)_Vertices.get(__i++));
context.endElement();
}
}
;
}

public void serializeAttributes(XMLSerializer context) throws SAXException {
final int len=_Vertices.size();
;
}

public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
final int len=_Vertices.size();
;
}


public Class getPrimaryInterface()
{
    return XmlGraph.class;
}

public DocumentDeclaration createRawValidator()
{
    return new REDocumentDeclaration(schemaFragment);
}

public class Unmarshaller extends ContentHandlerEx
{
public Unmarshaller(UnmarshallingContext context) {
	super(context,"---------");
}

protected UnmarshallableObject owner() {
	return XmlGraphImpl.this;
}

public void enterElement(String ___uri, String ___local, Attributes __atts)
    throws UnreportedException
{
    switch( state ) {
    case 0:
        if( ""==___uri && "name"==___local) {
            context.pushAttributes(__atts);state = 1; return; }
        break;
    case 3:
        if( ""==___uri && "classname"==___local) {
            context.pushAttributes(__atts);state = 4; return; }
        break;
    case 6:
        if( ""==___uri && "vertices"==___local) {
            context.pushAttributes(__atts);state = 7; return; }
        revertToParentFromEnterElement(___uri,___local,__atts);
        return;
    case 7:
        if( ""==___uri && "name"==___local) {
            _Vertices.add((com.renvolin.xmlbinding.xsd.impl.XmlGraphVertexImpl)spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.XmlGraphVertexImpl.class),8,___uri,___local,__atts));
            return; }
        break;
    }
    super.enterElement(___uri,___local,__atts);
}

public void leaveElement(String ___uri, String ___local)
    throws UnreportedException
{
    switch( state ) {
    case 2:
        if( ""==___uri && "name"==___local) {
            context.popAttributes();
            state = 3; return; }
        break;
    case 5:
        if( ""==___uri && "classname"==___local) {
            context.popAttributes();
            state = 6; return; }
        break;
    case 6:
        revertToParentFromLeaveElement(___uri,___local);
        return;
    case 8:
        if( ""==___uri && "vertices"==___local) {
            context.popAttributes();
            state = 6; return; }
        break;
    }
    super.leaveElement(___uri,___local);
}

public void enterAttribute(String ___uri, String ___local)
    throws UnreportedException
{
    switch( state ) {
    case 6:
        revertToParentFromEnterAttribute(___uri,___local);
        return;
    }
    super.enterAttribute(___uri,___local);
}

public void leaveAttribute(String ___uri, String ___local)
    throws UnreportedException
{
    switch( state ) {
    case 6:
        revertToParentFromLeaveAttribute(___uri,___local);
        return;
    }
    super.leaveAttribute(___uri,___local);
}

public void text(String value)
    throws UnreportedException
{
    try {
    switch (state) {
    case 6:
        revertToParentFromText(value);
        return;
    case 1:
        try {
                _Name = value;
}
catch( Exception e ) {
        handleParseConversionException(e);}
        state = 2;
        return;
    case 4:
        try {
                _Classname = value;
}
catch( Exception e ) {
        handleParseConversionException(e);}
        state = 5;
        return;
    }
    } catch( RuntimeException e ) {
    handleUnexpectedTextException(value,e);
}
}

public void leaveChild(int nextState)
    throws UnreportedException
{
    switch( nextState ) {
    case 8:
        state = 8;return;
    default:
        super.leaveChild(nextState);
    }
}

}

private static final Grammar schemaFragment
= SchemaDeserializer.deserialize(
  "");

}
