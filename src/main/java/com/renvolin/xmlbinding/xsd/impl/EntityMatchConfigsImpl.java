package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.EntityMatchConfigs;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.RIElement;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EntityMatchConfigsImpl extends EntityMatchConfigsTypeImpl implements EntityMatchConfigs, RIElement, UnmarshallableObject, XMLSerializable, ValidatableObject
{
	private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
	
	public String ____jaxb_ri____getNamespaceURI()
	{
		return "";
	}

	public String ____jaxb_ri____getLocalName()
	{
		return "entityMatchConfigs";
	}

	private static final Class PRIMARY_INTERFACE_CLASS() {
		return EntityMatchConfigs.class;
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new EntityMatchConfigsImpl.Unmarshaller(context);
	}

	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}

	public void serializeElements(XMLSerializer context) throws SAXException {
		context.startElement("", "entityMatchConfigs");
		super.serializeAttributes(context);
		context.endAttributes();
		super.serializeElements(context);
		context.endElement();
	}

	public void serializeAttributes(XMLSerializer context) throws SAXException {
	}

	public void serializeAttributeBodies(XMLSerializer context)throws SAXException {
	}

	public Class getPrimaryInterface() {

		return EntityMatchConfigs.class;		
	}
	
	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}

	public class Unmarshaller
		extends ContentHandlerEx
	{

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "----");
		}

		protected UnmarshallableObject owner() {
			return EntityMatchConfigsImpl.this;
		}

		public void enterElement(String ___uri, String ___local, org.xml.sax.Attributes __atts)
			throws UnreportedException
		{
			switch (state) {
				case 0:
					if (((___uri == "")&&(___local == "entityMatchConfigs"))) {
						context.pushAttributes(__atts);
						goto1();
						return;
					}
					break;
				case 1:
					if (((___uri == "")&&(___local == "entityMatchConfig"))) {
						spawnSuperClassFromEnterElement(new EntityMatchConfigsImpl.Unmarshaller(context), 2, ___uri, ___local, __atts);
						return;
					}
					break;
				case  3 :
					revertToParentFromEnterElement(___uri, ___local, __atts);
					return;
			}
			super.enterElement(___uri, ___local, __atts);
		}

		public void leaveElement(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
				case 1:
					if (((___uri == "")&&(___local == "entityMatchConfigs"))) {
						spawnSuperClassFromLeaveElement(new EntityMatchConfigsImpl.Unmarshaller(context), 2, ___uri, ___local);
						return;
					}
					break;
				case 2:
					if (((___uri == "")&&(___local == "entityMatchConfigs"))) {
						context.popAttributes();
						state = 3;
						return;
					}
					break;
				case  3 :
					revertToParentFromLeaveElement(___uri, ___local);
					return;
			}
			super.leaveElement(___uri, ___local);
		}

		public void enterAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
				case 1:
					if (((___uri == "")&&(___local == "verbose"))) {
						spawnSuperClassFromEnterAttribute(new EntityMatchConfigsImpl.Unmarshaller(context), 2, ___uri, ___local);
						return;
					}
					break;
				case  3 :
					revertToParentFromEnterAttribute(___uri, ___local);
					return;
			}
			super.enterAttribute(___uri, ___local);
		}

		public void leaveAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
				case  3 :
					revertToParentFromLeaveAttribute(___uri, ___local);
					return;
				default:
					super.leaveAttribute(___uri, ___local);
				
			}
		}

		public void text(String value)
			throws UnreportedException
		{
			try {
				switch (state) {
					case  3 :
						revertToParentFromText(value);
						return;
				}
			} catch (RuntimeException e) {
			handleUnexpectedTextException(value, e);
			}
		}

		public void leaveChild(int nextState)
			throws UnreportedException
		{
			switch (nextState) {
				case 2:
					state = 2;
					return;
			}
			super.leaveChild(nextState);
		}

		private void goto1()
			throws UnreportedException
		{
			int attIdx;
			state = 1;
			attIdx = context.getAttribute("", "verbose");
			if (attIdx >= 0) {
				context.consumeAttribute(attIdx);
				return ;
			}
		}

	}

}
