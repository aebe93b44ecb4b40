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
				schemaFragment = SchemaDeserializer.deserialize((""));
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
