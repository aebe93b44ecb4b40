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
	private static final Grammar schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom."
+"sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttr"
+"ibutesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa"
+"\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000p\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002"
+"L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003q\u0000~\u0000\rpsr\u0000#com.s"
+"un.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000"
+"*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%co"
+"m.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.ms"
+"v.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Lj"
+"ava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u0017L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv"
+"/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/200"
+"1/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceP"
+"rocessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.Whi"
+"teSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expres"
+"sion$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\rpsr\u0000\u001bcom.sun.msv"
+".util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u0017L\u0000\fnamespaceURIq"
+"\u0000~\u0000\u0017xpq\u0000~\u0000\u001bq\u0000~\u0000\u001asq\u0000~\u0000\u0006ppsr\u0000 com.sun.msv.grammar.AttributeExp"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\txq\u0000~\u0000\u0003q\u0000~\u0000\rpsq\u0000~\u0000\u000fpps"
+"r\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0014q\u0000~\u0000\u001at"
+"\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Coll"
+"apse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001dq\u0000~\u0000 sq\u0000~\u0000!q\u0000~\u0000)q\u0000~\u0000\u001asr\u0000#com.sun.msv.gr"
+"ammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u0017L\u0000\fnamespac"
+"eURIq\u0000~\u0000\u0017xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004ty"
+"pet\u0000)http://www.w3.org/2001/XMLSchema-instancesr\u00000com.sun.ms"
+"v.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000"
+"\f\u0001psq\u0000~\u0000-t\u0000\u0004dbmst\u0000#http://www.renvolin.com/ns/dbconfigq\u0000~\u00003s"
+"q\u0000~\u0000\bpp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\bpp\u0000sq\u0000~\u0000\u0006ppsr\u0000 com.sun.msv.grammar.One"
+"OrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001"
+"\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\rpsq\u0000~\u0000$q\u0000~\u0000\rpsr\u00002com.sun.msv.gramma"
+"r.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u00004psr\u0000 c"
+"om.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000.q\u0000~\u00003sq\u0000~\u0000-t"
+"\u0000+com.renvolin.xmlbinding.xsd.DBMSConfigsTypet\u0000+http://java."
+"sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0006ppsq\u0000~\u0000$q\u0000~\u0000\rpq\u0000~\u0000&q\u0000~\u0000"
+"/q\u0000~\u00003sq\u0000~\u0000-t\u0000\u000bdbmsConfigsq\u0000~\u00007sr\u0000\"com.sun.msv.grammar.Expre"
+"ssionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/Expre"
+"ssionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPoo"
+"l$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$L"
+"com/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0000\b\u0001pq\u0000~\u0000;q\u0000~\u0000\u0005q\u0000~\u0000\u0007q\u0000"
+"~\u0000#q\u0000~\u0000Gq\u0000~\u0000>q\u0000~\u0000\u000eq\u0000~\u00009x");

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
				context.startElement("http://www.renvolin.com/ns/dbconfig", "dbms");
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
				context.startElement("http://www.renvolin.com/ns/dbconfig", "dbmsConfigs");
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
				if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbms" == ___local)) {
					context.pushAttributes(__atts);
					state = 1;
					return ;
				}
				if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbmsConfigs" == ___local)) {
					context.pushAttributes(__atts);
					state = 3;
					return ;
				}
				break;
			case  3 :
				if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbmsConfig" == ___local)) {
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
				if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbms" == ___local)) {
					context.popAttributes();
					state = 0;
					return ;
				}
				break;
			case  3 :
				if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbmsConfigs" == ___local)) {
					_DbmsConfigs = ((DBMSConfigsTypeImpl) spawnChildFromLeaveElement((DBMSConfigsTypeImpl.class), 4, ___uri, ___local));
					return ;
				}
				break;
			case  4 :
				if (("http://www.renvolin.com/ns/dbconfig" == ___uri)&&("dbmsConfigs" == ___local)) {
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
