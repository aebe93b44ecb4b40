package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.SLOContextKeysMaskType;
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

public class SLOContextKeysMaskTypeImpl implements SLOContextKeysMaskType, UnmarshallableObject, XMLSerializable, ValidatableObject {

	protected ListImpl _ContextKey = new ListImpl(new ArrayList());
	private static final Grammar schemaFragment;
	private final static Class PRIMARY_INTERFACE_CLASS() {
		return SLOContextKeysMaskType.class;
	}

	public List getContextKey() {
		return _ContextKey;
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new Unmarshaller(context);
	}

	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}

	public void serializeElements(XMLSerializer context)
		throws SAXException {

		int idx1 = 0;
		final int len1 = ((List) _ContextKey).size();
		for (; idx1 != len1; ++idx1) {
			context.startElement("http://www.renvolin.com/ns/sloschema", "contextKey");
			{
				int idx_0 = idx1;
				try {
					idx_0++;
				} catch (java.lang.Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
			}
			context.endAttributes();
			try {
				context.text((String) ((List) _ContextKey).get(idx1));
			} catch (java.lang.Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
	}

	public void serializeAttributes(XMLSerializer context)
		throws SAXException {

		int idx1 = 0;
		final int len1 = ((List) _ContextKey).size();
	}

	public void serializeAttributeBodies(XMLSerializer context)
		throws SAXException {

		int idx1 = 0;
		final int len1 = ((List) _ContextKey).size();
	}

	public Class getPrimaryInterface() {
		return SLOContextKeysMaskType.class;
	}

	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}

	static {
		schemaFragment = SchemaDeserializer.deserialize("");
	}

	public class Unmarshaller
		extends ContentHandlerEx
	{


		public Unmarshaller(UnmarshallingContext context) {
			super(context, "---");
		}

		protected UnmarshallableObject owner() {
			return SLOContextKeysMaskTypeImpl.this;
		}

		public void enterElement(String ___uri, String ___local, Attributes __atts)
			throws UnreportedException
		{
			switch (state) {
			case  0 :
				if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("contextKey" == ___local)) {
					context.pushAttributes(__atts);
					state = 1;
					return ;
				}
				revertToParentFromEnterElement(___uri, ___local, __atts);
				return ;
			default:
				super.enterElement(___uri, ___local, __atts);
				break;
			}
		}

		public void leaveElement(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
			case  0 :
				revertToParentFromLeaveElement(___uri, ___local);
				return ;
			case  2 :
				if (("http://www.renvolin.com/ns/sloschema" == ___uri)&&("contextKey" == ___local)) {
					context.popAttributes();
					state = 0;
					return ;
				}
				break;
			}
			super.leaveElement(___uri, ___local);
		}

		public void enterAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
			case  0 :
				revertToParentFromEnterAttribute(___uri, ___local);
				return ;
			default:
				super.enterAttribute(___uri, ___local);
				break;
			}
		}

		public void leaveAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
			case  0 :
				revertToParentFromLeaveAttribute(___uri, ___local);
				return ;
			default:
				super.leaveAttribute(___uri, ___local);
				break;
			}
		}

		public void text(String $value)
			throws UnreportedException
		{
			try {
				switch (state) {
				case  0 :
					revertToParentFromText($value);
					break;
				case  1 :
					try {
						_ContextKey.add(WhiteSpaceProcessor.collapse($value));
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 2;
					break;
				case  2 :
					break;
				}
			} catch (RuntimeException e) {
				handleUnexpectedTextException($value, e);
			}
		}

	}

}
