package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.MIPType;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.DatatypeConverterImpl;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.marshaller.IdentifiableObject;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MIPTypeImpl implements MIPType, UnmarshallableObject, XMLSerializable, IdentifiableObject, ValidatableObject {

		protected String _DisplayName;
		protected String _Type;
		protected String _DescriptorFile;
		protected boolean has_Configurable;
		protected boolean _Configurable;
		protected ListImpl _Parameters = new ListImpl(new ArrayList());
		protected String _Description;
		protected ListImpl _ConfigParameter = new ListImpl(new ArrayList());
		protected String _DescriptorName;
		protected boolean has_Enabled;
		protected boolean _Enabled;
		protected boolean has_UseRootLoader;
		protected boolean _UseRootLoader;
		protected boolean has_Singleton;
		protected boolean _Singleton;
		protected String _Name;

		private static final Class PRIMARY_INTERFACE_CLASS() {
				return MIPType.class;
		}

		public String getDisplayName() {
				return _DisplayName;
		}

		public void setDisplayName(String value) {
				_DisplayName = ((String) value);
		}

		public String getType() {
				return _Type;
		}

		public void setType(String value) {
				_Type = ((String) value);
		}

		public String getDescriptorFile() {
				return _DescriptorFile;
		}

		public void setDescriptorFile(String value) {
				_DescriptorFile = ((String) value);
		}

		public boolean isConfigurable() {
				if (!has_Configurable) {
					return DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(DatatypeConverterImpl.installHook("true")));
				} else {
					return _Configurable;
				}
		}

		public void setConfigurable(boolean value) {
				_Configurable = ((boolean) value);
				has_Configurable = true;
		}

		public List getParameters() {
				return _Parameters;
		}

		public String getDescription() {
				return _Description;
		}

		public void setDescription(String value) {
				_Description = ((String) value);
		}

		public List getConfigParameter() {
				return _ConfigParameter;
		}

		public String getDescriptorName() {
				return _DescriptorName;
		}

		public void setDescriptorName(String value) {
				_DescriptorName = ((String) value);
		}

		public boolean isEnabled() {
				return _Enabled;
		}

		public void setEnabled(boolean value) {
				_Enabled = ((boolean) value);
				has_Enabled = true;
		}

		public boolean isUseRootLoader() {
				return _UseRootLoader;
		}

		public void setUseRootLoader(boolean value) {
				_UseRootLoader = ((boolean) value);
				has_UseRootLoader = true;
		}

		public boolean isSingleton() {
				return _Singleton;
		}

		public void setSingleton(boolean value) {
				_Singleton = ((boolean) value);
				has_Singleton = true;
		}

		public String getName() {
				return _Name;
		}

		public void setName(String value) {
				_Name = ((String) value);
		}

		public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
				return ((ContentHandlerEx) new MIPTypeImpl.Unmarshaller(context));
		}

		public Class getPrimaryInterfaceClass() {
				return PRIMARY_INTERFACE_CLASS();
		}

		public void serializeElements(XMLSerializer context)
		throws SAXException {
				int idx = 0;
				int len = _Parameters.size();
				int idx2 = 0;
				int len2 = _ConfigParameter.size();
				context.startElement("http://www.renvolin.com/ns/configschema", "descriptorName");
				context.endAttributes();
				try {
					context.text(((String) _DescriptorName));
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endElement();
				context.startElement("http://www.renvolin.com/ns/configschema", "descriptorFile");
				context.endAttributes();
				try {
					context.text(((String) _DescriptorFile));
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endElement();
				context.startElement("http://www.renvolin.com/ns/configschema", "displayName");
				context.endAttributes();
				try {
					context.text(((String) _DisplayName));
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endElement();
				if (_Description != null) {
					context.startElement("http://www.renvolin.com/ns/configschema", "description");
					context.endAttributes();
					try {
						context.text(((String) _Description));
					} catch (Exception e) {
						Util.handlePrintConversionException(this, e, context);
					}
					context.endElement();
				}
				if (has_UseRootLoader != false) {
					context.startElement("http://www.renvolin.com/ns/configschema", "useRootLoader");
					context.endAttributes();
					try {
						context.text(DatatypeConverter.printBoolean(_UseRootLoader));
					} catch (Exception e) {
						Util.handlePrintConversionException(this, e, context);
					}
					context.endElement();
				}
				if (has_Singleton != false) {
					context.startElement("http://www.renvolin.com/ns/configschema", "singleton");
					context.endAttributes();
					try {
						context.text(DatatypeConverter.printBoolean(_Singleton));
					} catch (Exception e) {
						Util.handlePrintConversionException(this, e, context);
					}
					context.endElement();
				}
				while (idx != len) {
					if (_Parameters.get(idx) instanceof Element) {
						context.childAsElements((XMLSerializable) _Parameters.get(idx++));
					} else {
						context.startElement("http://www.renvolin.com/ns/configschema", "parameters");
						int idx_0 = idx;
						context.childAsAttributes((XMLSerializable) _Parameters.get(idx_0++));
						context.endAttributes();
						context.childAsElements((XMLSerializable) _Parameters.get(idx++));
						context.endElement();
					}
				}
				while (idx2 != len2) {
					if (_ConfigParameter.get(idx2) instanceof Element) {
						context.childAsElements((XMLSerializable) _ConfigParameter.get(idx2++));
					} else {
						context.startElement("http://www.renvolin.com/ns/configschema", "configParameter");
						int idx2_1 = idx2;
						context.childAsAttributes((XMLSerializable) _ConfigParameter.get(idx2_1++));
						context.endAttributes();
						context.childAsElements((XMLSerializable) _ConfigParameter.get(idx2++));
						context.endElement();
					}
				}
		}

		public void serializeAttributes(XMLSerializer context)
		throws SAXException {
				int idx = 0;
				int len = _Parameters.size();
				int idx2 = 0;
				int len2 = _ConfigParameter.size();
				if (has_Configurable != false) {
					context.startAttribute("", "configurable");
					try {
						context.text(DatatypeConverter.printBoolean(_Configurable));
					} catch (Exception e) {
						Util.handlePrintConversionException(this, e, context);
					}
					context.endAttribute();
				}
				context.startAttribute("", "type");
				try {
					context.text(((String) _Type));
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endAttribute();
				context.startAttribute("", "enabled");
				try {
					context.text(DatatypeConverter.printBoolean(_Enabled));
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endAttribute();
				context.startAttribute("", "name");
				try {
					context.text(context.onID(((String) _Name)));
				} catch (Exception e) {
					Util.handlePrintConversionException(this, e, context);
				}
				context.endAttribute();
		}

		public void serializeAttributeBodies(XMLSerializer context)
		throws SAXException {
				int idx = 0;
				int len = _Parameters.size();
				int idx2 = 0;
				int len2 = _ConfigParameter.size();
		}

		public String ____jaxb____getId() {
				return _Name;
		}

		public Class getPrimaryInterface() {
				return MIPType.class;
		}

		public DocumentDeclaration createRawValidator() {
				return new REDocumentDeclaration(schemaFragment);
		}
		private final static Grammar schemaFragment;
		static {
				schemaFragment = SchemaDeserializer.deserialize(("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\'com.sun.msv.gram"
+"mar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/ms"
+"v/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003"
+"pp\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000"
+"\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom"
+"/sun/msv/util/StringPair;xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee"
+"\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000psr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatype.xsd.BuiltinAto"
+"micType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\u001fL\u0000\nw"
+"hiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xp"
+"t\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv."
+"datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com."
+"sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000co"
+"m.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000"
+"~\u0000\u0003q\u0000~\u0000\u001apsr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalN"
+"ameq\u0000~\u0000\u001fL\u0000\fnamespaceURIq\u0000~\u0000\u001fxpq\u0000~\u0000#q\u0000~\u0000\"sr\u0000\u001dcom.sun.msv.gram"
+"mar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000 com.sun.msv.grammar.Attr"
+"ibuteExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u0011xq\u0000~\u0000\u0003q\u0000~\u0000\u001aps"
+"q\u0000~\u0000\u0015ppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~"
+"\u0000\u001cq\u0000~\u0000\"t\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProces"
+"sor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000%q\u0000~\u0000(sq\u0000~\u0000)q\u0000~\u00002q\u0000~\u0000\"sr\u0000#com.su"
+"n.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\u001fL\u0000\f"
+"namespaceURIq\u0000~\u0000\u001fxr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instancesr\u00000co"
+"m.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000"
+"~\u0000\u0003sq\u0000~\u0000\u0019\u0001psq\u0000~\u00006t\u0000\u000edescriptorNamet\u0000\'http://www.renvolin.com"
+"/ns/configschemasq\u0000~\u0000\u0010pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0018sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000"
+"~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000edescriptorFileq\u0000~\u0000@sq\u0000~\u0000\u0010pp\u0000sq\u0000~\u0000\u0000ppq\u0000"
+"~\u0000\u0018sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000bdisplayNameq\u0000"
+"~\u0000@sq\u0000~\u0000+ppsq\u0000~\u0000\u0010q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\u0018sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~"
+"\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000bdescriptionq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000\u0010q\u0000~\u0000"
+"\u001ap\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0015ppsr\u0000$com.sun.msv.datatype.xsd.BooleanType\u0000"
+"\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001cq\u0000~\u0000\"t\u0000\u0007booleanq\u0000~\u00004q\u0000~\u0000(sq\u0000~\u0000)q\u0000~\u0000Zq\u0000~\u0000\"sq\u0000"
+"~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\ruseRootLoaderq\u0000~\u0000@q"
+"\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000\u0010q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000Wsq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000"
+"~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\tsingletonq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsr\u0000 com.sun"
+".msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar."
+"UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u001apsq\u0000~\u0000\u0010q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000"
+"\u0000ppsq\u0000~\u0000\u0010pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000hq\u0000~\u0000\u001apsq\u0000~\u0000-q\u0000~\u0000\u001apsr\u00002com.sun.msv."
+"grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000="
+"psr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u00007q\u0000~\u0000<s"
+"q\u0000~\u00006t\u0000-com.renvolin.xmlbinding.xsd.ParameterDefsTypet\u0000+http"
+"://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq"
+"\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\nparametersq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000hq\u0000~"
+"\u0000\u001apsq\u0000~\u0000\u0010q\u0000~\u0000\u001ap\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0010pp\u0000sq\u0000~\u0000+ppsq\u0000~\u0000hq\u0000~\u0000\u001apsq\u0000~\u0000-q"
+"\u0000~\u0000\u001apq\u0000~\u0000rq\u0000~\u0000tq\u0000~\u0000<sq\u0000~\u00006t\u0000(com.renvolin.xmlbinding.xsd.Key"
+"ValueTypeq\u0000~\u0000wsq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000/q\u0000~\u00008q\u0000~\u0000<sq\u0000~\u00006t\u0000\u000fco"
+"nfigParameterq\u0000~\u0000@q\u0000~\u0000<sq\u0000~\u0000+ppsq\u0000~\u0000-q\u0000~\u0000\u001apq\u0000~\u0000Wsq\u0000~\u00006t\u0000\fcon"
+"figurablet\u0000\u0000q\u0000~\u0000<sq\u0000~\u0000-ppq\u0000~\u0000Wsq\u0000~\u00006t\u0000\u0007enabledq\u0000~\u0000\u008esq\u0000~\u0000-pps"
+"q\u0000~\u0000\u0015ppsr\u0000\u001fcom.sun.msv.datatype.xsd.IDType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000#com"
+".sun.msv.datatype.xsd.NcnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\"com.sun.msv.d"
+"atatype.xsd.TokenType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u001bq\u0000~\u0000\"t\u0000\u0002IDq\u0000~\u00004\u0000q\u0000~\u0000(s"
+"q\u0000~\u0000)q\u0000~\u0000\u0098q\u0000~\u0000\"sq\u0000~\u00006t\u0000\u0004nameq\u0000~\u0000\u008esq\u0000~\u0000-ppq\u0000~\u0000\u0018sq\u0000~\u00006t\u0000\u0004typeq"
+"\u0000~\u0000\u008esr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpT"
+"ablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-"
+"com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005c"
+"ountB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/Express"
+"ionPool;xp\u0000\u0000\u0000\'\u0001pq\u0000~\u0000nq\u0000~\u0000\u0081q\u0000~\u0000\nq\u0000~\u0000\u000fq\u0000~\u0000Mq\u0000~\u0000\u008aq\u0000~\u0000\fq\u0000~\u0000\u000bq\u0000~\u0000"
+",q\u0000~\u0000Cq\u0000~\u0000Iq\u0000~\u0000Pq\u0000~\u0000\\q\u0000~\u0000cq\u0000~\u0000xq\u0000~\u0000jq\u0000~\u0000\u0086q\u0000~\u0000}q\u0000~\u0000oq\u0000~\u0000\u0082q\u0000~\u0000"
+"gq\u0000~\u0000|q\u0000~\u0000\bq\u0000~\u0000\tq\u0000~\u0000\u0007q\u0000~\u0000\u0014q\u0000~\u0000Bq\u0000~\u0000Hq\u0000~\u0000Oq\u0000~\u0000Vq\u0000~\u0000bq\u0000~\u0000\u0006q\u0000~\u0000"
+"\rq\u0000~\u0000Tq\u0000~\u0000`q\u0000~\u0000\u000eq\u0000~\u0000lq\u0000~\u0000\u007fq\u0000~\u0000\u0005x"));
		}

		public class Unmarshaller
		extends ContentHandlerEx {


				public Unmarshaller(UnmarshallingContext context) {
						super(context, "----------------------------");
				}

				protected UnmarshallableObject owner() {
						return MIPTypeImpl.this;
				}

				public void enterElement(String ___uri, String ___local, Attributes __atts)
				throws UnreportedException {
						if (state == 0) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("descriptorName" == ___local) {
									context.pushAttributes(__atts);
									state = 7;
									return ;
								}
							}
						}
						if (state == 9) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("descriptorFile" == ___local) {
									context.pushAttributes(__atts);
									state = 10;
									return ;
								}
							}
						}
						if (state == 12) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("displayName" == ___local) {
									context.pushAttributes(__atts);
									state = 13;
									return ;
								}
							}
						}
						if (state == 15) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("singleton" == ___local) {
									context.pushAttributes(__atts);
									state = 24;
									return ;
								}
								if ("useRootLoader" == ___local) {
									context.pushAttributes(__atts);
									state = 18;
									return ;
								}
								if ("parameters" == ___local) {
									context.pushAttributes(__atts);
									state = 22;
									return ;
								}
								if ("configParameter" == ___local) {
									context.pushAttributes(__atts);
									state = 16;
									return ;
								}
								if ("description" == ___local) {
									context.pushAttributes(__atts);
									state = 20;
									return ;
								}
							}
							revertToParentFromEnterElement(___uri, ___local, __atts);
							return ;
						}
						if (state == 16) {
							if ("http://www.renvolin.com/ns/configuration" != ___uri) {
								super.enterElement(___uri, ___local, __atts);
								return ;
							} else {
								if ("key" == ___local) {
									MIPTypeImpl.this._ConfigParameter.add(((KeyValueTypeImpl) spawnChildFromEnterElement((KeyValueTypeImpl.class), 17, ___uri, ___local, __atts)));
									return ;
								}
							}
							super.enterElement(___uri, ___local, __atts);
							return ;
						}
						if (state == 22) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("parameter" == ___local) {
									MIPTypeImpl.this._Parameters.add(((ParameterDefsTypeImpl) spawnChildFromEnterElement((ParameterDefsTypeImpl.class), 23, ___uri, ___local, __atts)));
									return ;
								}
								if ("name" == ___local) {
									MIPTypeImpl.this._Parameters.add(((ParameterDefsTypeImpl) spawnChildFromEnterElement((ParameterDefsTypeImpl.class), 23, ___uri, ___local, __atts)));
									return ;
								}
							}
							super.enterElement(___uri, ___local, __atts);
							return ;
						}
						super.enterElement(___uri, ___local, __atts);
				}

				public void leaveElement(String ___uri, String ___local)
				throws UnreportedException {
						if (state == 8) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("descriptorName" == ___local) {
									context.popAttributes();
									state = 9;
									return ;
								}
							}
						}
						if (state == 11) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("descriptorFile" == ___local) {
									context.popAttributes();
									state = 12;
									return ;
								}
							}
						}
						if (state == 14) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("displayName" == ___local) {
									context.popAttributes();
									state = 15;
									return ;
								}
							}
						}
						if (state == 15) {
							revertToParentFromLeaveElement(___uri, ___local);
							return ;
						}
						if (state == 17) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("configParameter" == ___local) {
									context.popAttributes();
									state = 15;
									return ;
								}
							}
						}
						if (state == 19) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("useRootLoader" == ___local) {
									context.popAttributes();
									state = 15;
									return ;
								}
							}
						}
						if (state == 21) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("description" == ___local) {
									context.popAttributes();
									state = 15;
									return ;
								}
							}
						}
						if (state == 23) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("parameters" == ___local) {
									context.popAttributes();
									state = 15;
									return ;
								}
							}
						}
						if (state == 25) {
							if ("http://www.renvolin.com/ns/configschema" == ___uri) {
								if ("singleton" == ___local) {
									context.popAttributes();
									state = 15;
									return ;
								}
							}
						}
						super.leaveElement(___uri, ___local);
				}

				public void enterAttribute(String ___uri, String ___local)
				throws UnreportedException {
						if (state == 0) {
							if ("" == ___uri) {
								if ("type" == ___local) {
									state = 3;
									return ;
								}
								if ("name" == ___local) {
									state = 1;
									return ;
								}
								if ("enabled" == ___local) {
									state = 26;
									return ;
								}
								if ("configurable" == ___local) {
									state = 5;
									return ;
								}
							}
						}
						if (state == 15) {
							revertToParentFromEnterAttribute(___uri, ___local);
							return ;
						}
						super.enterAttribute(___uri, ___local);
				}

				public void leaveAttribute(String ___uri, String ___local)
				throws UnreportedException {
						if (state == 2) {
							if ("" == ___uri) {
								if ("name" == ___local) {
									goto0();
									return ;
								}
							}
						}
						if (state == 4) {
							if ("" == ___uri) {
								if ("type" == ___local) {
									goto0();
									return ;
								}
							}
						}
						if (state == 6) {
							if ("" == ___uri) {
								if ("configurable" == ___local) {
									goto0();
									return ;
								}
							}
						}
						if (state == 15) {
							revertToParentFromLeaveAttribute(___uri, ___local);
							return ;
						}
						if (state == 27) {
							if ("" == ___uri) {
								if ("enabled" == ___local) {
									goto0();
									return ;
								}
							}
						}
						super.leaveAttribute(___uri, ___local);
				}

				public void text(String value)
				throws UnreportedException {
						try {
							if (state == 1) {
								try {
									MIPTypeImpl.this._Name = ((String) context.addToIdTable(WhiteSpaceProcessor.collapse(value)));
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 2;
								return ;
							}
							if (state == 3) {
								try {
									MIPTypeImpl.this._Type = ((String) WhiteSpaceProcessor.collapse(value));
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 4;
								return ;
							}
							if (state == 5) {
								try {
									MIPTypeImpl.this._Configurable = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
									MIPTypeImpl.this.has_Configurable = true;
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 6;
								return ;
							}
							if (state == 7) {
								try {
									MIPTypeImpl.this._DescriptorName = ((String) value);
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 8;
								return ;
							}
							if (state == 10) {
								try {
									MIPTypeImpl.this._DescriptorFile = ((String) value);
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 11;
								return ;
							}
							if (state == 13) {
								try {
									MIPTypeImpl.this._DisplayName = ((String) value);
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 14;
								return ;
							}
							if (state == 15) {
								revertToParentFromText(value);
								return ;
							}
							if (state == 18) {
								try {
									MIPTypeImpl.this._UseRootLoader = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
									MIPTypeImpl.this.has_UseRootLoader = true;
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 19;
								return ;
							}
							if (state == 20) {
								try {
									MIPTypeImpl.this._Description = ((String) value);
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 21;
								return ;
							}
							if (state == 24) {
								try {
									MIPTypeImpl.this._Singleton = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
									MIPTypeImpl.this.has_Singleton = true;
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 25;
								return ;
							}
							if (state == 26) {
								try {
									MIPTypeImpl.this._Enabled = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
									MIPTypeImpl.this.has_Enabled = true;
								} catch (Exception e) {
									handleParseConversionException(e);
								}
								state = 27;
								return ;
							}
						} catch (RuntimeException e) {
							handleUnexpectedTextException(value, e);
						}
				}

				public void leaveChild(int nextState)
				throws UnreportedException {
						if (nextState == 17) {
							state = 17;
							return ;
						}
						if (nextState == 23) {
							state = 23;
							return ;
						}
						super.leaveChild(nextState);
				}

				private void goto0()
				throws UnreportedException {
						state = 0;
						int idx;
						idx = context.getAttribute("", "configurable");
						if (idx >= 0) {
							context.consumeAttribute(idx);
							return ;
						}
						idx = context.getAttribute("", "type");
						if (idx >= 0) {
							context.consumeAttribute(idx);
							return ;
						}
						idx = context.getAttribute("", "enabled");
						if (idx >= 0) {
							context.consumeAttribute(idx);
							return ;
						}
						idx = context.getAttribute("", "name");
						if (idx >= 0) {
							context.consumeAttribute(idx);
							return ;
						}
				}

		}

}
