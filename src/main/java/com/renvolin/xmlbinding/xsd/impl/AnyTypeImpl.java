package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AnyType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.DatatypeDeserializer;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.relaxng.datatype.Datatype;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnyTypeImpl implements AnyType, UnmarshallableObject, XMLSerializable, ValidatableObject {

	protected ListImpl _Content = new ListImpl(new ArrayList());
	private static final Datatype textDatatype = DatatypeDeserializer.deserialize("");
	private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

	private static final Class PRIMARY_INTERFACE_CLASS() {
		return AnyType.class;
	}

	public List getContent() {
		return _Content;
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new Unmarshaller(context);
	}

	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}

	@Override
	public void serializeElements(XMLSerializer context) throws SAXException {
		int idx = 0;
		int len = _Content.size();
		while (idx != len) {
			Object childObj = _Content.get(idx);
			if (childObj instanceof XMLSerializable) {
				context.childAsElements(((XMLSerializable) _Content.get(idx++)));
			} else if (childObj instanceof String) {
				try {
					context.text(((String) _Content.get(idx++)));
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				;
			} else {
				throw new SAXException("type mismatch error");
			}
		}
	}

	@Override
	public void serializeAttributes(XMLSerializer context) throws SAXException {
		int idx = 0;
		int len = _Content.size();
		while (idx != len) {
			Object childObj = _Content.get(idx);
			if (childObj instanceof XMLSerializable) {
				context.childAsAttributes(((XMLSerializable) _Content.get(idx++)));
			} else if (childObj instanceof String) {
				// text content produces no attributes; skip it
				try {
					idx++;
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
			} else {
				throw new SAXException("type mismatch error");
			}
		}
	}

	@Override
	public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
		int idx = 0;
		int len = _Content.size();
		while (idx != len) {
			Object childObj = _Content.get(idx);
			if (childObj instanceof XMLSerializable) {
				context.childAsAttributeBodies(((XMLSerializable) _Content.get(idx++)));
			} else if (childObj instanceof String) {
				try {
					context.text(((String) _Content.get(idx++)));
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				;
			} else {
				throw new SAXException("type mismatch error");
			}
		}
	}

	public Class getPrimaryInterface() {
		return AnyType.class;
	}

	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}

	public class Unmarshaller extends ContentHandlerEx {

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "-");
		}

		protected UnmarshallableObject owner() {
			return AnyTypeImpl.this;
		}

		public void enterElement(String ___uri, String ___local, Attributes attrs) throws UnreportedException {
			switch (state) {
				case (0):
					Element elementContent = spawnWildcard(0, ___uri, ___local, attrs);
					if (elementContent != null) {
						_Content.add(elementContent);
					}
					return;
				default:
					super.enterElement(___uri, ___local, attrs);
			}
		}

		public void leaveElement(String ___uri, String ___local) throws UnreportedException {
			switch (state) {
				case (0):
					revertToParentFromLeaveElement(___uri, ___local);
					return;
				default:
					super.leaveElement(___uri, ___local);
			}
		}

		public void enterAttribute(String ___uri, String ___local) throws UnreportedException {
			switch (state) {
				case (0):
					revertToParentFromEnterAttribute(___uri, ___local);
					return;
				default:
					super.enterAttribute(___uri, ___local);
			}
		}

		public void leaveAttribute(String ___uri, String ___local) throws UnreportedException {
			switch (state) {
				case (0):
					revertToParentFromLeaveAttribute(___uri, ___local);
					return;
				default:
					super.leaveAttribute(___uri, ___local);
			}
		}

		public void text(String ___value) throws UnreportedException {
			try {
				switch (state) {
					case (0):
						if (textDatatype.isValid(___value, context)) {
							try {
								_Content.add(___value);
							} catch (Exception e) {
								handleParseConversionException(e);
							}
							;
						} else {
							revertToParentFromText(___value);
							break;
						}
						state = 0;
						return;
					default:
						return;
				}
			} catch (RuntimeException e) {
				handleUnexpectedTextException(___value, e);
			}
		}

		@Override
		public void leaveChild(int nextState) throws UnreportedException {
			switch (nextState) {
				case (0):
					state = 0;
					return;
				default:
					super.leaveChild(nextState);
			}
		}

	}
}
