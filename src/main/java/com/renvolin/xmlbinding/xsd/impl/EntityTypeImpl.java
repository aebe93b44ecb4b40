package com.renvolin.xmlbinding.xsd.impl;

import com.renvolin.xmlbinding.xsd.ContainedEntitiesType;
import com.renvolin.xmlbinding.xsd.ContextKeySetType;
import com.renvolin.xmlbinding.xsd.ContextKeysMaskType;
import com.renvolin.xmlbinding.xsd.EntityType;
import com.renvolin.xmlbinding.xsd.MetricEntitiesType;
import com.renvolin.xmlbinding.xsd.PropertiesType;
import com.renvolin.xmlbinding.xsd.RecursiveEntitiesType;
import com.renvolin.xmlbinding.xsd.RelatedEntitiesType;
import com.renvolin.xmlbinding.xsd.VirtualKeysType;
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

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Java content class for EntityType complex type.
 */
public class EntityTypeImpl implements EntityType, UnmarshallableObject,
		XMLSerializable, ValidatableObject {

	protected String _DisplayName;
	protected String _Description;
	protected String _Extends;
	protected boolean _Recursable;
	protected boolean has_Recursable;
	protected String _Key;
	protected ContextKeysMaskType _ContextKeyMask;
	protected String _Name;
	protected PropertiesType _Properties;

	protected ContextKeySetType _DisplayKeys;
	protected ContextKeySetType _MetricKeys;
	protected boolean _MetricCollection;

	protected ContextKeySetType _PropagationKeys;
	protected VirtualKeysType _VirtualKeys;
	protected ContextKeySetType _ExclusiveContextKeyMask;
	protected boolean has_MetricCollection;

	protected ContainedEntitiesType _ContainedEntities;
	protected RecursiveEntitiesType _RecursiveEntities;
	protected MetricEntitiesType _MetricEntities;

	protected RelatedEntitiesType _RelatedEntities;

	/**
	 * Gets the value of the displayName property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getDisplayName() {
		return _DisplayName;
	}

	/**
	 * Sets the value of the displayName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setDisplayName(String value) {
		this._DisplayName = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getDescription() {
		return _Description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setDescription(String value) {
		this._Description = value;
	}

	public String getExtends() {
		return _Extends;
	}

	public void setExtends(String value) {
		this._Extends = value;
	}

	/**
	 * Gets the value of the recursable property.
	 */
	public boolean isRecursable() {
		return _Recursable;
	}

	/**
	 * Sets the value of the recursable property and marks it as present.
	 */
	public void setRecursable(boolean value) {
		this._Recursable = value;
		this.has_Recursable = true;
	}

	/**
	 * Gets the value of the key property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getKey() {
		return _Key;
	}

	/**
	 * Sets the value of the key property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 */
	public void setKey(String value) {
		this._Key = value;
	}

	/**
	 * Gets the value of the contextKeyMask property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.ContextKeysMaskType }
	 * 
	 */
	public ContextKeysMaskType getContextKeyMask() {
		return _ContextKeyMask;
	}

	/**
	 * Sets the value of the contextKeyMask property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.ContextKeysMaskType }
	 * 
	 */
	public void setContextKeyMask(ContextKeysMaskType value) {
		this._ContextKeyMask = value;
	}

	/**
	 * Gets the value of the metricKeys property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.ContextKeySetType }
	 * 
	 */
	public ContextKeySetType getMetricKeys() {
		return _MetricKeys;
	}

	/**
	 * Sets the value of the metricKeys property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.ContextKeySetType }
	 * 
	 */
	public void setMetricKeys(ContextKeySetType value) {
		this._MetricKeys = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link java.lang.String }
	 * 
	 */
	public String getName() {
		return _Name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link java.lang.String }
	 * 
	 */
	public void setName(String value) {
		this._Name = value;
	}

	/**
	 * Gets the value of the metricCollection property.
	 * 
	 */
	public boolean isMetricCollection() {
		return _MetricCollection;
	}

	/**
	 * Sets the value of the metricCollection property.
	 * 
	 */
	public void setMetricCollection(boolean value) {
		this._MetricCollection = value;
		has_MetricCollection = true;
	}

	/**
	 * Gets the value of the displayKeys property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.ContextKeySetType }
	 * 
	 */
	public ContextKeySetType getDisplayKeys() {
		return _DisplayKeys;
	}

	/**
	 * Sets the value of the displayKeys property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.ContextKeySetType }
	 * 
	 */
	public void setDisplayKeys(ContextKeySetType value) {
		this._DisplayKeys = value;
	}

	/**
	 * Gets the value of the properties property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.PropertiesType }
	 * 
	 */
	public PropertiesType getProperties() {
		return _Properties;
	}

	/**
	 * Sets the value of the properties property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.PropertiesType }
	 * 
	 */
	public void setProperties(PropertiesType value) {
		this._Properties = value;
	}

	/**
	 * Gets the value of the containedEntities property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.ContainedEntitiesType }
	 * 
	 */
	public ContainedEntitiesType getContainedEntities() {
		return _ContainedEntities;
	}

	/**
	 * Sets the value of the containedEntities property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.ContainedEntitiesType }
	 * 
	 */
	public void setContainedEntities(ContainedEntitiesType value) {
		this._ContainedEntities = value;
	}

	/**
	 * Gets the value of the recursiveEntities property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.RecursiveEntitiesType }
	 * 
	 */
	public RecursiveEntitiesType getRecursiveEntities() {
		return _RecursiveEntities;
	}

	/**
	 * Sets the value of the recursiveEntities property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.RecursiveEntitiesType }
	 * 
	 */
	public void setRecursiveEntities(RecursiveEntitiesType value) {
		this._RecursiveEntities = value;
	}

	/**
	 * Gets the value of the metricEntities property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.MetricEntitiesType }
	 * 
	 */
	public MetricEntitiesType getMetricEntities() {
		return _MetricEntities;
	}

	/**
	 * Sets the value of the metricEntities property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.MetricEntitiesType }
	 * 
	 */
	public void setMetricEntities(MetricEntitiesType value) {
		this._MetricEntities = value;
	}

	/**
	 * Gets the value of the relatedEntities property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.RelatedEntitiesType }
	 * 
	 */
	public RelatedEntitiesType getRelatedEntities() {
		return _RelatedEntities;
	}

	/**
	 * Sets the value of the relatedEntities property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.RelatedEntitiesType }
	 * 
	 */
	public void setRelatedEntities(RelatedEntitiesType value) {
		this._RelatedEntities = value;
	}

	/**
	 * Gets the value of the propagationKeys property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.ContextKeySetType }
	 * 
	 */
	public ContextKeySetType getPropagationKeys() {
		return _PropagationKeys;
	}

	/**
	 * Sets the value of the propagationKeys property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.ContextKeySetType }
	 * 
	 */
	public void setPropagationKeys(ContextKeySetType value) {
		this._PropagationKeys = value;
	}

	public ContextKeySetType getExclusiveContextKeyMask() {
		return _ExclusiveContextKeyMask;
	}

	public void setExclusiveContextKeyMask(ContextKeySetType value) {
		this._ExclusiveContextKeyMask = value;
	}

	/**
	 * Gets the value of the virtualKeys property.
	 * 
	 * @return possible object is
	 *         {@link com.renvolin.xmlbinding.xsd.VirtualKeysType }
	 * 
	 */
	public VirtualKeysType getVirtualKeys() {
		return _VirtualKeys;
	}

	/**
	 * Sets the value of the virtualKeys property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link com.renvolin.xmlbinding.xsd.VirtualKeysType }
	 * 
	 */
	public void setVirtualKeys(VirtualKeysType value) {
		this._VirtualKeys = value;
	}

	public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
		return new Unmarshaller(context);
	}

	private static final Class PRIMARY_INTERFACE_CLASS() {
		return EntityType.class;
	}

	public Class getPrimaryInterfaceClass() {
		return PRIMARY_INTERFACE_CLASS();
	}

	public void serializeElements(XMLSerializer context) throws SAXException {
		if (_Extends != null) {
			context.startElement("http://www.renvolin.com/ns/modelschema",
					"extends");
			context.endAttributes();
			try {
				context.text(this._Extends);
			} catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}

		if (_DisplayName != null) {
			context.startElement("http://www.renvolin.com/ns/modelschema",
					"displayName");
			context.endAttributes();
			try {
				context.text(this._DisplayName);
			} catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}

		if (_Description != null) {
			context.startElement("http://www.renvolin.com/ns/modelschema",
					"description");
			context.endAttributes();
			try {
				context.text(this._Description);
			} catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}

		context.startElement("http://www.renvolin.com/ns/modelschema", "key");
		context.endAttributes();
		try {
			context.text(this._Key);
		} catch (Exception e) {
			Util.handlePrintConversionException(this, e, context);
		}
		context.endElement();
		if (has_MetricCollection) {
			context.startElement("http://www.renvolin.com/ns/modelschema",
					"metricCollection");
			context.endAttributes();
			try {
				context.text(DatatypeConverter
						.printBoolean(this._MetricCollection));
			} catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}

		if (_Properties instanceof Element) {
			context.childAsElements((XMLSerializable) _Properties);
		} else {
			context.startElement("http://www.renvolin.com/ns/modelschema",
					"properties");
			context.childAsAttributes((XMLSerializable) _Properties);
			context.endAttributes();
			context.childAsElements((XMLSerializable) _Properties);
			context.endElement();
		}

		if (_ContainedEntities != null) {
			if (_ContainedEntities instanceof Element) {
				context.childAsElements((XMLSerializable) _ContainedEntities);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"containedEntities");
				context.childAsAttributes((XMLSerializable) _ContainedEntities);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _ContainedEntities);
				context.endElement();
			}
		}

		if (_RecursiveEntities != null) {
			if (_RecursiveEntities instanceof Element) {
				context.childAsElements((XMLSerializable) _RecursiveEntities);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"recursiveEntities");
				context.childAsAttributes((XMLSerializable) _RecursiveEntities);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _RecursiveEntities);
				context.endElement();
			}
		}

		if (_MetricEntities != null) {
			if (_MetricEntities instanceof Element) {
				context.childAsElements((XMLSerializable) _MetricEntities);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"metricEntities");
				context.childAsAttributes((XMLSerializable) _MetricEntities);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _MetricEntities);
				context.endElement();
			}
		}
		if (has_Recursable) {
			context.startElement("http://www.renvolin.com/ns/modelschema",
					"recursable");
			context.endAttributes();
			try {
				context.text(DatatypeConverter.printBoolean(this._Recursable));
			} catch (Exception e) {
				Util.handlePrintConversionException(this, e, context);
			}
			context.endElement();
		}
		if (_RelatedEntities != null) {
			if (_RelatedEntities instanceof Element) {
				context.childAsElements((XMLSerializable) _RelatedEntities);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"relatedEntities");
				context.childAsAttributes((XMLSerializable) _RelatedEntities);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _RelatedEntities);
				context.endElement();
			}
		}

		if (_ContextKeyMask != null) {
			if (_ContextKeyMask instanceof Element) {
				context.childAsElements((XMLSerializable) _ContextKeyMask);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"contextKeyMask");
				context.childAsAttributes((XMLSerializable) _ContextKeyMask);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _ContextKeyMask);
				context.endElement();
			}
		}

		if (_ExclusiveContextKeyMask != null) {
			if (_ExclusiveContextKeyMask instanceof Element) {
				context.childAsElements((XMLSerializable) _ExclusiveContextKeyMask);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"exclusiveContextKeyMask");
				context.childAsAttributes((XMLSerializable) _ExclusiveContextKeyMask);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _ExclusiveContextKeyMask);
				context.endElement();
			}
		}

		if (_MetricKeys != null) {
			if (_MetricKeys instanceof Element) {
				context.childAsElements((XMLSerializable) _MetricKeys);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"metricKeys");
				context.childAsAttributes((XMLSerializable) _MetricKeys);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _MetricKeys);
				context.endElement();
			}
		}

		if (_DisplayKeys != null) {
			if (_DisplayKeys instanceof Element) {
				context.childAsElements((XMLSerializable) _DisplayKeys);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"displayKeys");
				context.childAsAttributes((XMLSerializable) _DisplayKeys);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _DisplayKeys);
				context.endElement();
			}
		}

		if (_PropagationKeys != null) {
			if (_PropagationKeys instanceof Element) {
				context.childAsElements((XMLSerializable) _PropagationKeys);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"propagationKeys");
				context.childAsAttributes((XMLSerializable) _PropagationKeys);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _PropagationKeys);
				context.endElement();
			}
		}

		if (_VirtualKeys != null) {
			if (_VirtualKeys instanceof Element) {
				context.childAsElements((XMLSerializable) _VirtualKeys);
			} else {
				context.startElement("http://www.renvolin.com/ns/modelschema",
						"virtualKeys");
				context.childAsAttributes((XMLSerializable) _VirtualKeys);
				context.endAttributes();
				context.childAsElements((XMLSerializable) _VirtualKeys);
				context.endElement();
			}
		}

	}

	public void serializeAttributes(XMLSerializer context) throws SAXException {
		context.startAttribute("", "name");
		try {
			context.text(this._Name);
		} catch (Exception e) {
			Util.handlePrintConversionException(this, e, context);
		}
		context.endAttribute();
	}

	public void serializeAttributeBodies(XMLSerializer context)
			throws SAXException {
	}

	public Class getPrimaryInterface() {
		return EntityType.class;
	}

	public DocumentDeclaration createRawValidator() {
		return new REDocumentDeclaration(schemaFragment);
	}

	private static final Grammar schemaFragment = SchemaDeserializer
			.deserialize("");

	/**
	 * State machine that unmarshals EntityType content from SAX events.
	 */
	public class Unmarshaller extends ContentHandlerEx {

		public Unmarshaller(UnmarshallingContext context) {
			super(context, "---------------------------------------");
		}

		protected UnmarshallableObject owner() {
			return EntityTypeImpl.this;
		}

		@Override
		public void enterElement(java.lang.String ___uri,
				java.lang.String ___local, Attributes __atts)
				throws UnreportedException {
			switch (state) {
			case 0:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("description" == ___local)) {
					context.pushAttributes(__atts);
					state = 5;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("displayName" == ___local)) {
					context.pushAttributes(__atts);
					state = 37;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("extends" == ___local)) {
					context.pushAttributes(__atts);
					state = 3;
					return;
				}

				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("key" == ___local)) {
					context.pushAttributes(__atts);
					state = 7;
					return;
				}
				break;
			case 9:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("properties" == ___local)) {
					context.pushAttributes(__atts);
					state = 12;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("metricCollection" == ___local)) {
					context.pushAttributes(__atts);
					state = 10;
					return;
				}
				break;
			case 12:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("property" == ___local)) {
					_Properties = ((PropertiesTypeImpl) spawnChildFromEnterElement(
							PropertiesTypeImpl.class, 13, ___uri, ___local,
							__atts));
					return;
				}
				break;
			case 14:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("metricEntities" == ___local)) {
					context.pushAttributes(__atts);
					state = 29;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("recursiveEntities" == ___local)) {
					context.pushAttributes(__atts);
					state = 21;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("displayKeys" == ___local)) {
					context.pushAttributes(__atts);
					state = 19;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("propagationKeys" == ___local)) {
					context.pushAttributes(__atts);
					state = 15;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("metricKeys" == ___local)) {
					context.pushAttributes(__atts);
					state = 17;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("recursable" == ___local)) {
					context.pushAttributes(__atts);
					state = 31;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKeyMask" == ___local)) {
					context.pushAttributes(__atts);
					state = 23;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("virtualKeys" == ___local)) {
					context.pushAttributes(__atts);
					state = 25;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("exclusiveContextKeyMask" == ___local)) {
					context.pushAttributes(__atts);
					state = 35;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("containedEntities" == ___local)) {
					context.pushAttributes(__atts);
					state = 27;
					return;
				}
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("relatedEntities" == ___local)) {
					context.pushAttributes(__atts);
					state = 33;
					return;
				}
				revertToParentFromEnterElement(___uri, ___local, __atts);
				return;
			case 15:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKey" == ___local)) {
					_PropagationKeys = ((ContextKeySetTypeImpl) spawnChildFromEnterElement(
							ContextKeySetTypeImpl.class, 16, ___uri, ___local,
							__atts));
					return;
				}
				break;
			case 17:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKey" == ___local)) {
					_MetricKeys = ((ContextKeySetTypeImpl) spawnChildFromEnterElement(
							ContextKeySetTypeImpl.class, 18, ___uri, ___local,
							__atts));
					return;
				}
				break;
			case 19:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKey" == ___local)) {
					_DisplayKeys = ((ContextKeySetTypeImpl) spawnChildFromEnterElement(
							ContextKeySetTypeImpl.class, 20, ___uri, ___local,
							__atts));
					return;
				}
				break;
			case 21:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("managedEntityRef" == ___local)) {
					_RecursiveEntities = ((RecursiveEntitiesTypeImpl) spawnChildFromEnterElement(
							RecursiveEntitiesTypeImpl.class, 22, ___uri,
							___local, __atts));
					return;
				}
				break;
			case 23:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKey" == ___local)) {
					_ContextKeyMask = ((ContextKeysMaskTypeImpl) spawnChildFromEnterElement(
							ContextKeysMaskTypeImpl.class, 24, ___uri, ___local,
							__atts));
					return;
				}
				break;
			case 25:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKey" == ___local)) {
					_VirtualKeys = ((VirtualKeysTypeImpl) spawnChildFromEnterElement(
							VirtualKeysTypeImpl.class, 26, ___uri, ___local,
							__atts));
					return;
				}
				break;
			case 27:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("managedEntityRef" == ___local)) {
					_ContainedEntities = ((ContainedEntitiesTypeImpl) spawnChildFromEnterElement(
							ContainedEntitiesTypeImpl.class, 28, ___uri,
							___local, __atts));
					return;
				}
				break;
			case 29:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("managedEntityRef" == ___local)) {
					_MetricEntities = ((MetricEntitiesTypeImpl) spawnChildFromEnterElement(
							MetricEntitiesTypeImpl.class, 30, ___uri, ___local,
							__atts));
					return;
				}
				break;
			case 33:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("relatedEntity" == ___local)) {
					_RelatedEntities = ((RelatedEntitiesTypeImpl) spawnChildFromEnterElement(
							RelatedEntitiesTypeImpl.class, 34, ___uri, ___local,
							__atts));
					return;
				}
				break;
			case 35:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKey" == ___local)) {
					_ExclusiveContextKeyMask = ((ContextKeySetTypeImpl) spawnChildFromEnterElement(
							ContextKeySetTypeImpl.class, 36, ___uri, ___local,
							__atts));
					return;
				}
				break;
			}
			super.enterElement(___uri, ___local, __atts);
		}

		@Override
		public void leaveElement(java.lang.String ___uri,
				java.lang.String ___local) throws UnreportedException {
			switch (state) {
			case 4:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("extends" == ___local)) {
					context.popAttributes();
					resetState();
					return;
				}

				break;
			case 6:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("description" == ___local)) {
					context.popAttributes();
					resetState();
					return;
				}
				break;
			case 8:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("key" == ___local)) {
					context.popAttributes();
					state = 9;
					return;
				}
				break;
			case 11:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("metricCollection" == ___local)) {
					context.popAttributes();
					state = 9;
					return;
				}
				break;
			case 12:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("properties" == ___local)) {
					_Properties = ((PropertiesTypeImpl) spawnChildFromLeaveElement(
							PropertiesTypeImpl.class, 13, ___uri, ___local));
					return;
				}
				break;
			case 13:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("properties" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 14:
				revertToParentFromLeaveElement(___uri, ___local);
				return;
			case 16:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("propagationKeys" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 18:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("metricKeys" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 20:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("displayKeys" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 21:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("recursiveEntities" == ___local)) {
					_RecursiveEntities = ((RecursiveEntitiesTypeImpl) spawnChildFromLeaveElement(
							RecursiveEntitiesTypeImpl.class, 22, ___uri,
							___local));
					return;
				}
				break;
			case 22:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("recursiveEntities" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 24:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKeyMask" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 26:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("virtualKeys" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 27:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("containedEntities" == ___local)) {
					_ContainedEntities = ((ContainedEntitiesTypeImpl) spawnChildFromLeaveElement(
							ContainedEntitiesTypeImpl.class, 28, ___uri,
							___local));
					return;
				}
				break;
			case 28:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("containedEntities" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 29:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("metricEntities" == ___local)) {
					_MetricEntities = ((MetricEntitiesTypeImpl) spawnChildFromLeaveElement(
							MetricEntitiesTypeImpl.class, 30, ___uri, ___local));
					return;
				}
				break;
			case 30:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("metricEntities" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 32:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("recursable" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}

				break;
			case 33:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("relatedEntities" == ___local)) {
					_RelatedEntities = ((RelatedEntitiesTypeImpl) spawnChildFromLeaveElement(
							RelatedEntitiesTypeImpl.class, 34, ___uri, ___local));
					return;
				}
				break;
			case 34:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("relatedEntities" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 36:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("exclusiveContextKeyMask" == ___local)) {
					context.popAttributes();
					state = 14;
					return;
				}
				break;
			case 38:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("displayName" == ___local)) {
					context.popAttributes();
					resetState();
					return;
				}
				break;

			}
			super.leaveElement(___uri, ___local);
		}

		@Override
		public void enterAttribute(java.lang.String ___uri,
				java.lang.String ___local) throws UnreportedException {
			switch (state) {
			case 0:
				if (("" == ___uri) && ("name" == ___local)) {
					state = 1;
					return;
				}
				break;
			case 14:
				revertToParentFromEnterAttribute(___uri, ___local);
				return;
			}
			super.enterAttribute(___uri, ___local);
		}

		@Override
		public void leaveAttribute(java.lang.String ___uri,
				java.lang.String ___local) throws UnreportedException {
			switch (state) {
			case 2:
				if (("" == ___uri) && ("name" == ___local)) {
					resetState();
					return;
				}
				break;
			case 14:
				revertToParentFromLeaveAttribute(___uri, ___local);
				return;
			}
			super.leaveAttribute(___uri, ___local);
		}

		public void text(java.lang.String value) throws UnreportedException {
			try {
				switch (state) {
				case 1:
					try {
						_Name = WhiteSpaceProcessor.collapse(value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 2;
					return;
				case 3:
					try {
						_Extends = WhiteSpaceProcessor.collapse(value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 4;
					return;
				case 5:
					try {
						_Description = value;
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 6;
					return;
				case 7:
					try {
						_Key = WhiteSpaceProcessor.collapse(value);
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 8;
					return;
				case 10:
					try {
						_MetricCollection = ((boolean) DatatypeConverter
								.parseBoolean(WhiteSpaceProcessor
										.collapse(value)));
						has_MetricCollection = true;
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 11;
					return;
				case 14:
					revertToParentFromText(value);
					break;
				case 31:
					try {
						_Recursable = ((boolean) DatatypeConverter
								.parseBoolean(WhiteSpaceProcessor
										.collapse(value)));
						has_Recursable = true;
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 32;
					return;
				case 37:
					try {
						_DisplayName = value;
					} catch (java.lang.Exception e) {
						handleParseConversionException(e);
					}
					state = 38;
					return;
				}
				return;
			} catch (RuntimeException e) {
				handleUnexpectedTextException(value, e);
			}
		}

		public void leaveChild(int nextState) throws UnreportedException {
			switch (nextState) {
			case 13:
				state = 13;
				return;
			case 16:
				state = 16;
				return;
			case 18:
				state = 18;
				return;
			case 20:
				state = 20;
				return;
			case 22:
				state = 22;
				return;
			case 24:
				state = 24;
				return;
			case 26:
				state = 26;
				return;
			case 28:
				state = 28;
				return;
			case 30:
				state = 30;
				return;
			case 34:
				state = 34;
				return;
			case 36:
				state = 36;
				return;
			default:
				super.leaveChild(nextState);
				return;
			}
		}

		private void resetState() throws UnreportedException {
			state = 0;
			int idx = context.getAttribute("", "name");
			if (idx >= 0) {
				context.consumeAttribute(idx);
				return;
			}

		}
	}

}
