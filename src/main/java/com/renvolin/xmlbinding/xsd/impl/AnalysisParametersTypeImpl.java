package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.AnalysisParametersType;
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

public class AnalysisParametersTypeImpl implements AnalysisParametersType, UnmarshallableObject, XMLSerializable, ValidatableObject {

	protected ListImpl _Parameter;
	private final static Grammar schemaFragment = SchemaDeserializer.deserialize("");

	public AnalysisParametersTypeImpl() {
		_Parameter = new ListImpl(new ArrayList());
	}

	private static final Class PRIMARY_INTERFACE_CLASS() {
		return AnalysisParametersType.class;
	}

	public List getParameter() {
		return _Parameter;
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return (new Unmarshaller(context));
	}

	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}

	public void serializeElements(XMLSerializer context)
			throws SAXException {
		int idx = 0;
		int len = _Parameter.size();
		while (idx!= len) {
			context.startElement("http://www.renvolin.com/ns/analysis", "parameter");
			try {
				int __i = (idx+1);
			}  catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endAttributes();
			try {
				context.text(((String) _Parameter.get(idx ++)));
			}  catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		};
	}

	public void serializeAttributes(XMLSerializer context)
			throws SAXException {
		int idx = 0;
		int len = _Parameter.size();
	}

	public void serializeAttributeBodies(XMLSerializer context)
			throws SAXException {
		int idx = 0;
		int len = _Parameter.size();
	}

	public Class getPrimaryInterface() {
		return AnalysisParametersType.class;
	}

	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}

	public class Unmarshaller
			extends ContentHandlerEx {

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "----");
		}

		protected UnmarshallableObject owner() {
			return AnalysisParametersTypeImpl.this;
		}

		public void enterElement(String ___uri, String ___local, Attributes __atts)
				throws UnreportedException {
			switch (state) {
			case  0:
				if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("parameter" == ___local))) {
					context.pushAttributes(__atts);
					state = 1;
					return ;
				}
				break;
			case  3:
				if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("parameter" == ___local))) {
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
				throws UnreportedException {
			switch (state) {
			case  2:
				if ((("http://www.renvolin.com/ns/analysis" == ___uri)&&("parameter" == ___local))) {
					context.popAttributes();
					state = 3;
					return ;
				}
				break;
			case  3:
				revertToParentFromLeaveElement(___uri, ___local);
				return ;
			}
			super.leaveElement(___uri, ___local);
		}

		public void enterAttribute(String ___uri, String ___local)
				throws UnreportedException {
			switch (state) {
			case  3:
				revertToParentFromEnterAttribute(___uri, ___local);
				return ;
			}
			super.enterAttribute(___uri, ___local);
		}

		public void leaveAttribute(String ___uri, String ___local)
				throws UnreportedException {
			switch (state) {
			case  3:
				revertToParentFromLeaveAttribute(___uri, ___local);
				return ;
			}
			super.leaveAttribute(___uri, ___local);
		}

		public void text(String value)
				throws UnreportedException {
			try {
				switch (state) {
				case  1:
					try {
						_Parameter.add(WhiteSpaceProcessor.collapse(value));
					}  catch (Exception e) {
						handleParseConversionException(e);
					}
					state = 2;
					return ;
				case  3:
					revertToParentFromText(value);
					return ;
				}
			}  catch (RuntimeException e) {
				handleUnexpectedTextException(value, e);
			}
		}

	}

}
