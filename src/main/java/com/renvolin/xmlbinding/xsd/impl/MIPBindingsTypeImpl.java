package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPBindingsType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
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

public class MIPBindingsTypeImpl implements MIPBindingsType, UnmarshallableObject, XMLSerializable, ValidatableObject {
	
	protected ListImpl _Binding = new ListImpl(new ArrayList());
	private static final Grammar schemaFragment;
	
	static {
		schemaFragment = SchemaDeserializer.deserialize("");
	}
	
	
	
	private static final Class PRIMARY_INTERFACE_CLASS() {
		return MIPBindingsType.class;
	}
	
	public List getBinding() {
		return _Binding;
	}
	
	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new Unmarshaller( context);
	}
	
	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}
	
	public void serializeElements(XMLSerializer context)
		throws SAXException
	{
		int idx = 0;
		int len = _Binding.size();
		for (;(idx != len);) {
			if (_Binding.get(idx) instanceof Element) {
				context.childAsElements(((XMLSerializable)((XMLSerializable) _Binding.get((idx++)))));
				continue;
			} else {
				context.startElement("","binding");
				int idx_1 = idx;
				context.childAsAttributes(((XMLSerializable) _Binding.get((idx_1++))));
				context.endAttributes();
				context.childAsElements(((XMLSerializable) _Binding.get((idx++))));
				context.endElement();
			}
		}
	}
	
	public void serializeAttributes(XMLSerializer context)
		throws SAXException
	{
		int idx = 0;
		int len = _Binding.size();
	}
	
	public void serializeAttributeBodies(XMLSerializer context)
		throws SAXException
	{
		int idx = 0;
		int len = _Binding.size();
	}
	
	public Class getPrimaryInterface() {
		return (com.renvolin.xmlbinding.xsd.MIPBindingsType.class);
	}
	
	public DocumentDeclaration createRawValidator() {
		return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
	}
	
	public class Unmarshaller
		extends com.sun.xml.bind.unmarshaller.ContentHandlerEx
	{
		
		public Unmarshaller(UnmarshallingContext context) {
			super(context, "----");
		}
		
		protected UnmarshallableObject owner() {
			return MIPBindingsTypeImpl.this;
		}
		
		public void enterElement(String ___uri, String ___local, Attributes __atts)
			throws UnreportedException
		{
			switch (state) {
				case  0 :
					if (("" == ___uri)&&("binding" == ___local)) {
						context.pushAttributes(__atts);
						state = 1;
						return ;
					}
					break;
				case  1 :
					if (("" == ___uri)&&("abstractType" == ___local)) {
						_Binding.add(((MIPBindingTypeImpl) spawnChildFromEnterElement((com.renvolin.xmlbinding.xsd.impl.MIPBindingTypeImpl.class), 2, ___uri, ___local, __atts)));
						return ;
					}
					break;
				case  3 :
					if (("" == ___uri)&&("binding" == ___local)) {
						context.pushAttributes(__atts);
						state = 1;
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
				case  2 :
					if (("" == ___uri)&&("binding" == ___local)) {
						context.popAttributes();
						state = 3;
						return ;
					}
					break;
				case  3 :
					revertToParentFromLeaveElement(___uri, ___local);
					return ;
			}
			super.leaveElement(___uri, ___local);
		}
		
		public void enterAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
				case  3 :
					revertToParentFromEnterAttribute(___uri, ___local);
					return ;
				default:
					super.enterAttribute(___uri, ___local);
					return ;
			}
		}
		
		public void leaveAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
				case  3 :
					revertToParentFromLeaveAttribute(___uri, ___local);
					return ;
				default:
					super.leaveAttribute(___uri, ___local);
					return ;
			}
		}
		
		public void text(String value)
			throws UnreportedException
		{
			try {
				switch (state) {
					case  3 :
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
				case  2 :
					state = 2;
					return ;
				default:
					super.leaveChild(nextState);
					return ;
			}
		}
		
	}
	
	
}
