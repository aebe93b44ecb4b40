package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.DriverType;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DriverTypeImpl  implements DriverType , UnmarshallableObject , XMLSerializable, ValidatableObject {

	// Class implements the content model defined for the following class:

	/*Type Driver
				
    <xs:complexType name="Driver">
				<xs:sequence>
				<xs:element ref="ns1:name"/>
<xs:element ref="ns2:vendor"/>
<xs:element ref="ns3:driver"/>
<xs:element ref="ns4:classpath"/>
<xs:element ref="ns5:url"/>
</xs:sequence>
				</xs:complexType>
				End Of Type Driver --- */
					
protected String _Url;
protected String _Driver;
protected String _Classpath;
protected String _Name;
protected String _Vendor;
    
/** Returns Url (Java:Type=java.lang.String) */
public String getUrl() { return _Url; }

/** Sets Url (Java:Type=java.lang.String) */
public void setUrl(String value) {_Url = value;}

/** Returns Driver (Java:Type=java.lang.String) */
public String getDriver() { return _Driver; }

/** Sets Driver (Java:Type=java.lang.String) */
public void setDriver(String value) {_Driver = value;}

/** Returns Classpath (Java:Type=java.lang.String) */
public String getClasspath() { return _Classpath; }

/** Sets Classpath (Java:Type=java.lang.String) */
public void setClasspath(String value) {_Classpath = value;}

/** Returns Name (Java:Type=java.lang.String) */
public String getName() { return _Name; }

/** Sets Name (Java:Type=java.lang.String) */
public void setName(String value) {_Name = value;}

/** Returns Vendor (Java:Type=java.lang.String) */
public String getVendor() { return _Vendor; }

/** Sets Vendor (Java:Type=java.lang.String) */
public void setVendor(String value) {_Vendor = value;}
    

	public class Unmarshaller extends com.sun.xml.bind.unmarshaller.ContentHandlerEx {

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "----------------");
		}
		
		protected UnmarshallableObject owner() {
			return DriverTypeImpl.this;
		}
		
		public void enterElement(String ___uri, String ___local, Attributes __atts ) throws UnreportedException {
			switch(state) {
			case 0 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "name" == ___local )) { context.pushAttributes(__atts); state=1;return; }
				break;
			case 3 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "vendor" == ___local )) { context.pushAttributes(__atts); state=4;return; }
				break;
			case 6 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "driver" == ___local )) { context.pushAttributes(__atts); state=7;return; }
				break;
			case 9 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "classpath" == ___local )) { context.pushAttributes(__atts); state=10;return; }
				break;
			case 12 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "url" == ___local )) { context.pushAttributes(__atts); state=13;return; }
				break;
			case 15 :
				revertToParentFromEnterElement(___uri, ___local, __atts);
				return;
			default:
				break;
			}
			super.enterElement( ___uri, ___local, __atts );
		}
		
		public void leaveElement(String ___uri, String ___local) throws UnreportedException {
			switch(state) {
			case 2 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "name" == ___local )) { context.popAttributes(); state=3;return; }
				break;
			case 5 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "vendor" == ___local )) { context.popAttributes(); state=6;return; }
				break;
			case 8 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "driver" == ___local )) { context.popAttributes(); state=9;return; }
				break;
			case 11 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "classpath" == ___local )) { context.popAttributes(); state=12;return; }
				break;
			case 14 :
				if (( "http://www.renvolin.com/ns/configschema" == ___uri)&&( "url" == ___local )) { context.popAttributes(); state=15;return; }
				break;
			case 15 :
				revertToParentFromLeaveElement(___uri, ___local);
				return;
			default:
				break;
			}
			super.leaveElement(___uri, ___local);
		}
		
		public void enterAttribute(String ___uri, String ___local) throws UnreportedException {
			switch(state) {
			case 15 :
				revertToParentFromEnterAttribute(___uri, ___local);
				return;
			default:
				super.enterAttribute(___uri, ___local);
				break;
			}
		}
		
		public void leaveAttribute(String ___uri, String ___local) throws UnreportedException {
			switch(state) {
			case 15 :
				revertToParentFromLeaveAttribute(___uri, ___local);
				return;
			default:
				super.leaveAttribute(___uri, ___local);
				break;
			}
		}
		
		public void text(String $value) throws UnreportedException {
			try {
				switch(state) {
				case 15 :
					revertToParentFromText($value);
					return;
				case 7 :
					try {
						_Driver = WhiteSpaceProcessor.collapse($value);
					} catch (Exception e) {
						handleParseConversionException(e);
					}	
					state=8;
					return;
		
				case 10 :
					try {
						_Classpath = WhiteSpaceProcessor.collapse($value);
					} catch (Exception e) {
						handleParseConversionException(e);
					}	
					state=11;
					return;
		
				case 13 :
					try {
						_Url = WhiteSpaceProcessor.collapse($value);
					} catch (Exception e) {
						handleParseConversionException(e);
					}	
					state=14;
					return;
		
				case 4 :
					try {
						_Vendor = WhiteSpaceProcessor.collapse($value);
					} catch (Exception e) {
						handleParseConversionException(e);
					}	
					state=5;
					return;
		
				case 1 :
					try {
						_Name = WhiteSpaceProcessor.collapse($value);
					} catch (Exception e) {
						handleParseConversionException(e);
					}	
					state=2;
					return;
		
				}
			} catch (RuntimeException e) {
				handleUnexpectedTextException($value,e);
			}
		}
		
	}
	
	
	private static final Class PRIMARY_INTERFACE_CLASS() { return DriverType.class; }
	
	public Class getPrimaryInterfaceClass() { return PRIMARY_INTERFACE_CLASS(); }
	
	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new Unmarshaller(context);
	}
	
		
	
	

	public void serializeElements(XMLSerializer context) throws SAXException {
		
									context.startElement("http://www.renvolin.com/ns/configschema", "name");
				context.endAttributes();
				try {
					context.text( _Name );
				} catch (Exception e) {
					Util.handlePrintConversionException(this,e,context);
				}
				context.endElement();
																																						context.startElement("http://www.renvolin.com/ns/configschema", "vendor");
				context.endAttributes();
				try {
					context.text( _Vendor );
				} catch (Exception e) {
					Util.handlePrintConversionException(this,e,context);
				}
				context.endElement();
																																						context.startElement("http://www.renvolin.com/ns/configschema", "driver");
				context.endAttributes();
				try {
					context.text( _Driver );
				} catch (Exception e) {
					Util.handlePrintConversionException(this,e,context);
				}
				context.endElement();
																																						context.startElement("http://www.renvolin.com/ns/configschema", "classpath");
				context.endAttributes();
				try {
					context.text( _Classpath );
				} catch (Exception e) {
					Util.handlePrintConversionException(this,e,context);
				}
				context.endElement();
																																						context.startElement("http://www.renvolin.com/ns/configschema", "url");
				context.endAttributes();
				try {
					context.text( _Url );
				} catch (Exception e) {
					Util.handlePrintConversionException(this,e,context);
				}
				context.endElement();
							
	}
	
	public void serializeAttributes(XMLSerializer context) throws SAXException {
		
	}
	
	public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
		
	}
	
	public Class getPrimaryInterface() { return DriverType.class; }

	private static final Grammar schemaFragment;
	static {
		schemaFragment = SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv."
+"grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/su"
+"n/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq"
+"\u0000~\u0000\u0003pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002"
+"dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001d"
+"Lcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080"
+"\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatype.xsd.Builti"
+"nAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteT"
+"ype\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u0018"
+"L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcesso"
+"r;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun."
+"msv.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,"
+"com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr"
+"\u00000com.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u0013psr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlo"
+"calNameq\u0000~\u0000\u0018L\u0000\fnamespaceURIq\u0000~\u0000\u0018xpq\u0000~\u0000\u001cq\u0000~\u0000\u001bsr\u0000\u001dcom.sun.msv."
+"grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar."
+"AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\nxq\u0000~\u0000\u0003q\u0000~"
+"\u0000\u0013psq\u0000~\u0000\u000eppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000"
+"xq\u0000~\u0000\u0015q\u0000~\u0000\u001bt\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpacePr"
+"ocessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001eq\u0000~\u0000!sq\u0000~\u0000\"q\u0000~\u0000+q\u0000~\u0000\u001bsr\u0000#co"
+"m.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000"
+"\u0018L\u0000\fnamespaceURIq\u0000~\u0000\u0018xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instancesr"
+"\u00000com.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xq\u0000~\u0000\u0003sq\u0000~\u0000\u0012\u0001psq\u0000~\u0000/t\u0000\u0004namet\u0000\'http://www.renvolin.com/ns/co"
+"nfigschemasq\u0000~\u0000\tpp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0011sq\u0000~\u0000$ppsq\u0000~\u0000&q\u0000~\u0000\u0013pq\u0000~\u0000(q\u0000~"
+"\u00001q\u0000~\u00005sq\u0000~\u0000/t\u0000\u0006vendorq\u0000~\u00009sq\u0000~\u0000\tpp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0011sq\u0000~\u0000$ppsq\u0000"
+"~\u0000&q\u0000~\u0000\u0013pq\u0000~\u0000(q\u0000~\u00001q\u0000~\u00005sq\u0000~\u0000/t\u0000\u0006driverq\u0000~\u00009sq\u0000~\u0000\tpp\u0000sq\u0000~\u0000\u0000p"
+"pq\u0000~\u0000\u0011sq\u0000~\u0000$ppsq\u0000~\u0000&q\u0000~\u0000\u0013pq\u0000~\u0000(q\u0000~\u00001q\u0000~\u00005sq\u0000~\u0000/t\u0000\tclasspathq"
+"\u0000~\u00009sq\u0000~\u0000\tpp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0011sq\u0000~\u0000$ppsq\u0000~\u0000&q\u0000~\u0000\u0013pq\u0000~\u0000(q\u0000~\u00001q\u0000~\u0000"
+"5sq\u0000~\u0000/t\u0000\u0003urlq\u0000~\u00009sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000"
+"\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$Clo"
+"sedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7"
+"j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/g"
+"rammar/ExpressionPool;xp\u0000\u0000\u0000\u000e\u0001pq\u0000~\u0000\u0006q\u0000~\u0000\bq\u0000~\u0000%q\u0000~\u0000<q\u0000~\u0000Bq\u0000~\u0000H"
+"q\u0000~\u0000Nq\u0000~\u0000\rq\u0000~\u0000;q\u0000~\u0000Aq\u0000~\u0000Gq\u0000~\u0000Mq\u0000~\u0000\u0005q\u0000~\u0000\u0007x");
	}
	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}
}
