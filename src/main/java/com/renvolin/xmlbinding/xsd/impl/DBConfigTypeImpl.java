package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.DBConfigType;
import com.renvolin.xmlbinding.xsd.DBMSConfigsType;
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

public class DBConfigTypeImpl implements DBConfigType, UnmarshallableObject, XMLSerializable, ValidatableObject {

	protected String _Dbms;
	protected DBMSConfigsType _DbmsConfigs;
	private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");

	private static final Class PRIMARY_INTERFACE_CLASS() {
		return DBConfigType.class;
	}

	public String getDbms() {
		return _Dbms;
	}

	public void setDbms(String value) {
		_Dbms = value;
	}

	public DBMSConfigsType getDbmsConfigs() {
		return _DbmsConfigs;
	}

	public void setDbmsConfigs(DBMSConfigsType value) {
		_DbmsConfigs = value;
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new DBConfigTypeImpl.Unmarshaller(context);
	}

	public Class getPrimaryInterfaceClass() {
		return DBConfigTypeImpl.PRIMARY_INTERFACE_CLASS();
	}

	@SuppressWarnings("unchecked")
	public void serializeElements(XMLSerializer context)
		throws SAXException
	{
			if (_Dbms!= null) {
				context.startElement("http://www.dbconfig.example/ns/dbconfig", "");
				context.endAttributes();
				try {
					context.text(_Dbms);
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endElement();
			}
			if (_DbmsConfigs instanceof Element) {
				context.childAsElements(((XMLSerializable)_DbmsConfigs));
			} else {
				context.startElement("http://www.dbconfig.example/ns/dbconfig", "dbmsConfigs");
				context.childAsAttributes(((XMLSerializable)_DbmsConfigs));
				context.endAttributes();
				context.childAsElements(((XMLSerializable)_DbmsConfigs));
				context.endElement();
			}
	}

	public void serializeAttributes(XMLSerializer context)
		throws SAXException
	{

	}

	@SuppressWarnings("unchecked")
	public void serializeAttributeBodies(XMLSerializer context)
		throws SAXException
	{
	}

	@SuppressWarnings("unchecked")
	public Class getPrimaryInterface() {
		return DBConfigType.class;
	}

	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}

	public class Unmarshaller
		extends ContentHandlerEx
	{


		@SuppressWarnings("unchecked")
		public Unmarshaller(UnmarshallingContext context) {
			super(context, "------");
		}

		protected UnmarshallableObject owner() {
			return DBConfigTypeImpl.this;
		}

		public void enterElement(String ___uri, String ___local, Attributes __atts)
			throws UnreportedException
		{
			switch (state) {
			case  0 :
				if (("http://www.dbconfig.example/ns/dbconfig" == ___uri)&&("" == ___local)) {
					context.pushAttributes(__atts);
					state = 1;
					return ;
				}
				if (("http://www.dbconfig.example/ns/dbconfig" == ___uri)&&("dbmsConfigs" == ___local)) {
					context.pushAttributes(__atts);
					state = 3;
					return ;
				}
				break;
			case  3 :
				if (("http://www.dbconfig.example/ns/dbconfig" == ___uri)&&("dbmsConfig" == ___local)) {
					_DbmsConfigs = ((DBMSConfigsTypeImpl) spawnChildFromEnterElement((DBMSConfigsTypeImpl.class), 4, ___uri, ___local, __atts));
					return ;
				}
				break;
			case  5 :
				revertToParentFromEnterElement(___uri, ___local, __atts);
				return ;
			default:
				break;
			}
			super.enterElement(___uri, ___local, __atts);
		}

		public void leaveElement(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
			case  2 :
				if (("http://www.dbconfig.example/ns/dbconfig" == ___uri)&&("" == ___local)) {
					context.popAttributes();
					state = 0;
					return ;
				}
				break;
			case  3 :
				if (("http://www.dbconfig.example/ns/dbconfig" == ___uri)&&("dbmsConfigs" == ___local)) {
					_DbmsConfigs = ((DBMSConfigsTypeImpl) spawnChildFromLeaveElement((DBMSConfigsTypeImpl.class), 4, ___uri, ___local));
					return ;
				}
				break;
			case  4 :
				if (("http://www.dbconfig.example/ns/dbconfig" == ___uri)&&("dbmsConfigs" == ___local)) {
					context.popAttributes();
					state = 5;
					return ;
				}
				break;
			case  5 :
				revertToParentFromLeaveElement(___uri, ___local);
				return ;
			default:
				break;
			}
			super.leaveElement(___uri, ___local);
		}

		public void enterAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
			case  0 :
				break;
			case  5 :
				revertToParentFromEnterAttribute(___uri, ___local);
				return ;
			default:
				break;
			}
			super.enterAttribute(___uri, ___local);
		}

		public void leaveAttribute(String ___uri, String ___local)
			throws UnreportedException
		{
			switch (state) {
			case  0 :
				break;
			case  5 :
				revertToParentFromLeaveAttribute(___uri, ___local);
				return ;
			default:
				break;
			}
			super.leaveAttribute(___uri, ___local);
		}

		public void text(String $value)
			throws UnreportedException
		{
			try {
				switch (state) {
				case  1 :
					try {
						java.lang.String tmp = WhiteSpaceProcessor.collapse($value);
						_Dbms = ((String) tmp);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 2;
					break;
				case  5 :
					revertToParentFromText($value);
					break;
				}
			} catch (RuntimeException e) {
				handleUnexpectedTextException($value, e);
			}
		}

		public void leaveChild(int nextState)
			throws UnreportedException
		{
			switch (nextState) {
			case  4 :
				state = 4;
				break;
			default:
				super.leaveChild(nextState);
				break;
			}
		}

	}

}
