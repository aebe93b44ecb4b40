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
		schemaFragment = SchemaDeserializer.deserialize("");
	}
	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}
}
