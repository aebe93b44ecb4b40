package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPEntityKeyType;
import com.renvolin.xmlbinding.xsd.RegexType;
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
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MIPEntityKeyTypeImpl implements MIPEntityKeyType, UnmarshallableObject, XMLSerializable, ValidatableObject {

	protected String _MipKey;
	protected RegexType _Modifier;
	protected String _EntityKey;
	private static final Grammar schemaFragment = SchemaDeserializer
			.deserialize("");
	private static final Class PRIMARY_INTERFACE_CLASS() {
		return MIPEntityKeyType.class;
	}

	public String getMipKey() {
		return _MipKey;
	}

	public void setMipKey(String value) {
		_MipKey = value;
	}

	public RegexType getModifier() {
		return _Modifier;
	}

	public void setModifier(RegexType value) {
		_Modifier = value;
	}

	public String getEntityKey() {
		return _EntityKey;
	}

	public void setEntityKey(String value) {
		_EntityKey = value;
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new Unmarshaller(context);
	}

	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}

	public void serializeElements(XMLSerializer context) throws SAXException {
		context.startElement("", "entityKey");
		context.endAttributes();
		try {
			context.text(_EntityKey);
		} catch (Exception e) {
			Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		if (_MipKey != null) {
			context.startElement("", "");
			context.endAttributes();
			try {
				context.text(_MipKey);
			} catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		if (_Modifier != null) {
			if (_Modifier instanceof Element) {
				context.childAsElements((XMLSerializable) _Modifier);
			} else {
				context.startElement("", "modifier");
				context.childAsAttributes((XMLSerializable) _Modifier);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _Modifier);
				context.endElement();
			}
		}
	}

	public void serializeAttributes(XMLSerializer context) throws SAXException {
	}

	public void serializeAttributeBodies(XMLSerializer context)
			throws SAXException {
	}

	public Class getPrimaryInterface() {
		return MIPEntityKeyType.class;
	}

	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}

	// States: 0 start, 1-2 inside entityKey, 3 after entityKey,
	// 4-5 inside modifier, 6-7 inside the mip key element.
	public class Unmarshaller extends ContentHandlerEx {

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "--------");
		}

		protected UnmarshallableObject owner() {
			return MIPEntityKeyTypeImpl.this;
		}

		public void enterElement(String ___uri, String ___local, Attributes __atts)
				throws UnreportedException {
			switch (state) {
			case 0:
				if (("" == ___uri) && ("entityKey" == ___local)) {
					context.pushAttributes(__atts);
					state = 1;
					return;
				}
				break;
			case 3:
				if (("" == ___uri) && ("" == ___local)) {
					context.pushAttributes(__atts);
					state = 6;
					return;
				}
				if (("" == ___uri) && ("modifier" == ___local)) {
					context.pushAttributes(__atts);
					state = 4;
					return;
				}
				revertToParentFromEnterElement(___uri, ___local, __atts);
				return;
			case 4:
				
				if (("" == ___uri) && ("replace" == ___local)) {
					MIPEntityKeyTypeImpl.this._Modifier = (RegexTypeImpl) spawnChildFromEnterElement(
							RegexTypeImpl.class, 5, ___uri, ___local,
							__atts); 
					return;
				}
				
				if (("" == ___uri) && ("pattern" == ___local)) {
					MIPEntityKeyTypeImpl.this._Modifier = (RegexTypeImpl) spawnChildFromEnterElement(
							RegexTypeImpl.class, 5, ___uri, ___local,
							__atts); 
					return;
				}
				break;
			}
			super.enterElement(___uri, ___local, __atts);
		}

		public void leaveElement(String ___uri, String ___local)
				throws UnreportedException {
			switch (state) {
			case 2:
				if (("" == ___uri) && ("entityKey" == ___local)) {
					context.popAttributes();
					state = 3;
					return;
				}
				break;
			case 3:
				revertToParentFromLeaveElement(___uri, ___local);
				return;
			case 4:
				
				if (("" == ___uri) && ("modifier" == ___local)) {
					MIPEntityKeyTypeImpl.this._Modifier = (RegexTypeImpl) spawnChildFromLeaveElement(
							RegexTypeImpl.class, 5, ___uri, ___local); 
					return;
				}
				break;
			case 5:
				if (("" == ___uri) && ("modifier" == ___local)) {
					context.popAttributes();
					state = 3;
					return;
				}
				break;
			case 7:
				if (("" == ___uri) && ("" == ___local)) {
					context.popAttributes();
					state = 3;
					return;
				}
				break;
			}
			super.leaveElement(___uri, ___local);
		}

		public void enterAttribute(String ___uri, String ___local)
				throws UnreportedException {
			switch (state) {
			case 3:
				revertToParentFromEnterAttribute(___uri, ___local);
				return;
			default:
				super.enterAttribute(___uri, ___local);
				break;
			}
		}

		public void leaveAttribute(String ___uri, String ___local)
				throws UnreportedException {
			switch (state) {
			case 3:
				revertToParentFromLeaveAttribute(___uri, ___local);
				return;
			default:
				super.leaveAttribute(___uri, ___local);
				break;
			}
		}

		public void text(String value) throws UnreportedException {
			try {
				switch (state) {
				case 1:
					try {
						MIPEntityKeyTypeImpl.this._EntityKey = WhiteSpaceProcessor
								.collapse(value);
					} catch (Exception e) {
						handleParseConversionException(e);
					}
					state = 2;
					break;
				case 3:
					revertToParentFromText(value);
					return;
				case 6:
					try {
						MIPEntityKeyTypeImpl.this._MipKey = WhiteSpaceProcessor
								.collapse(value);
					} catch (Exception e) {
						handleParseConversionException(e);
					}
					state = 7;
					return;
				}
			} catch (RuntimeException e) {
				handleUnexpectedTextException(value, e);
			}
		}

		public void leaveChild(int nextState) throws UnreportedException {
			switch (nextState) {
			case 5:
				state = 5;
				return;
			default:
				super.leaveChild(nextState);
				break;
			}
		}
	}
}
