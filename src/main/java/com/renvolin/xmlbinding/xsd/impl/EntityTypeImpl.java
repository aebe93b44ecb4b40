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
			.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.su"
+"n.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1t\u0000 Lcom/sun/msv/gra"
+"mmar/Expression;L\u0000\u0004exp2q\u0000~\u0000\u0002xr\u0000\u001ecom.sun.msv.grammar.Expressi"
+"on\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000b"
+"expandedExpq\u0000~\u0000\u0002xpppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000pp"
+"sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~"
+"\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0000ppsr\u0000\u001dcom.sun.msv.grammar.ChoiceEx"
+"p\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0001ppsr\u0000\'com.sun.msv.grammar.trex.ElementPatt"
+"ern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;"
+"xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndecl"
+"aredAttributesL\u0000\fcontentModelq\u0000~\u0000\u0002xq\u0000~\u0000\u0003sr\u0000\u0011java.lang.Boolea"
+"n\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000p\u0000sq\u0000~\u0000\u0000ppsr\u0000\u001bcom.sun.msv.grammar.Dat"
+"aExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exc"
+"eptq\u0000~\u0000\u0002L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0003q\u0000~\u0000\u001dps"
+"r\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlways"
+"Validxr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002"
+"\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'co"
+"m.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespace"
+"Urit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000\'L\u0000\nwhiteSpacet\u0000.Lcom"
+"/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3"
+".org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.Whi"
+"teSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype"
+".xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.gramma"
+"r.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003q\u0000~\u0000\u001dpsr\u0000\u001bcom"
+".sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\'L\u0000\fnames"
+"paceURIq\u0000~\u0000\'xpq\u0000~\u0000+q\u0000~\u0000*sq\u0000~\u0000\u0016ppsr\u0000 com.sun.msv.grammar.Attr"
+"ibuteExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0002L\u0000\tnameClassq\u0000~\u0000\u0019xq\u0000~\u0000\u0003q\u0000~\u0000\u001dps"
+"q\u0000~\u0000\u001fppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~"
+"\u0000$q\u0000~\u0000*t\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProces"
+"sor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000-q\u0000~\u00000sq\u0000~\u00001q\u0000~\u00009q\u0000~\u0000*sr\u0000#com.su"
+"n.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000\'L\u0000\f"
+"namespaceURIq\u0000~\u0000\'xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000"
+"\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instancesr\u00000co"
+"m.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000"
+"~\u0000\u0003sq\u0000~\u0000\u001c\u0001psq\u0000~\u0000=t\u0000\u0007extendst\u0000&http://www.renvolin.com/ns/mod"
+"elschemaq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\"sq\u0000~\u0000\u0016ppsq\u0000~\u0000"
+"4q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u000bdisplayNameq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016pp"
+"sq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\"sq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000"
+"Csq\u0000~\u0000=t\u0000\u000bdescriptionq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0000ppq\u0000~\u0000\"sq\u0000~\u0000\u0016p"
+"psq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u0003keyq\u0000~\u0000Gsq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q"
+"\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u001fppsr\u0000$com.sun.msv.datatype.xsd.BooleanTy"
+"pe\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000$q\u0000~\u0000*t\u0000\u0007booleanq\u0000~\u0000;q\u0000~\u00000sq\u0000~\u00001q\u0000~\u0000bq\u0000~\u0000*"
+"sq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u0010metricCollection"
+"q\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0016ppsr\u0000 com.sun.msv."
+"grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.Unary"
+"Exp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0002xq\u0000~\u0000\u0003q\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpsr\u00002com.sun"
+".msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0003"
+"q\u0000~\u0000Dpsr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000>q"
+"\u0000~\u0000Csq\u0000~\u0000=t\u0000*com.renvolin.xmlbinding.xsd.PropertiesTypet\u0000+ht"
+"tp://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001d"
+"pq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\npropertiesq\u0000~\u0000Gsq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp"
+"\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq\u0000~\u0000s"
+"q\u0000~\u0000Csq\u0000~\u0000=t\u00001com.renvolin.xmlbinding.xsd.ContainedEntitiesT"
+"ypeq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u0011containe"
+"dEntitiesq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000"
+"~\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000=t\u00001com.ren"
+"volin.xmlbinding.xsd.RecursiveEntitiesTypeq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u0000"
+"4q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u0011recursiveEntitiesq\u0000~\u0000Gq\u0000~\u0000Csq"
+"\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000~"
+"\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000=t\u0000.com.renvolin.xmlbinding.xsd."
+"MetricEntitiesTypeq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq"
+"\u0000~\u0000=t\u0000\u000emetricEntitiesq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000pp"
+"q\u0000~\u0000_sq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\nrecursableq"
+"\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0016ppsq\u0000~\u0000"
+"lq\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000=t\u0000/com.renvolin.xmlb"
+"inding.xsd.RelatedEntitiesTypeq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006"
+"q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u000frelatedEntitiesq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000"
+"~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq"
+"\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000=t\u0000/com.renvolin.xmlbinding.xsd.ContextKeysMas"
+"kTypeq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u000econtex"
+"tKeyMaskq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000~"
+"\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000=t\u0000-com.renv"
+"olin.xmlbinding.xsd.ContextKeySetTypeq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000"
+"\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u0017exclusiveContextKeyMaskq\u0000~\u0000Gq\u0000~\u0000Cs"
+"q\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000"
+"~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000=q\u0000~\u0000\u00cbq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dp"
+"q\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\nmetricKeysq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000"
+"~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq"
+"\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000=q\u0000~\u0000\u00cbq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000C"
+"sq\u0000~\u0000=t\u0000\u000bdisplayKeysq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000pps"
+"q\u0000~\u0000\u0018pp\u0000sq\u0000~\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000"
+"=q\u0000~\u0000\u00cbq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u000fpropa"
+"gationKeysq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u0000\u0016ppsq\u0000~\u0000\u0018q\u0000~\u0000\u001dp\u0000sq\u0000~\u0000\u0000ppsq\u0000~\u0000\u0018pp\u0000sq"
+"\u0000~\u0000\u0016ppsq\u0000~\u0000lq\u0000~\u0000\u001dpsq\u0000~\u00004q\u0000~\u0000\u001dpq\u0000~\u0000qq\u0000~\u0000sq\u0000~\u0000Csq\u0000~\u0000=t\u0000+com.re"
+"nvolin.xmlbinding.xsd.VirtualKeysTypeq\u0000~\u0000vsq\u0000~\u0000\u0016ppsq\u0000~\u00004q\u0000~\u0000"
+"\u001dpq\u0000~\u00006q\u0000~\u0000?q\u0000~\u0000Csq\u0000~\u0000=t\u0000\u000bvirtualKeysq\u0000~\u0000Gq\u0000~\u0000Csq\u0000~\u00004ppq\u0000~\u0000\""
+"sq\u0000~\u0000=t\u0000\u0004namet\u0000\u0000sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000"
+"\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$Close"
+"dHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0"
+"N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/gra"
+"mmar/ExpressionPool;xp\u0000\u0000\u0000X\u0001pq\u0000~\u0000\u0014q\u0000~\u0000\u00baq\u0000~\u0000\u00adq\u0000~\u0000\u0099q\u0000~\u0000\u008cq\u0000~\u0000\u007fq\u0000"
+"~\u0000kq\u0000~\u0000\u00c7q\u0000~\u0000\u00d4q\u0000~\u0000\nq\u0000~\u0000\u00e0q\u0000~\u0000\u00ecq\u0000~\u0000\u00f8q\u0000~\u0000\u00bfq\u0000~\u0000\u00b2q\u0000~\u0000\u00a5q\u0000~\u0000\u009eq\u0000~\u0000\u0091q\u0000"
+"~\u0000\u0084q\u0000~\u0000wq\u0000~\u0000dq\u0000~\u0000Xq\u0000~\u0000Rq\u0000~\u0000Kq\u0000~\u00003q\u0000~\u0000\u00ccq\u0000~\u0000\u00d8q\u0000~\u0000\u00e4q\u0000~\u0000\u00f0q\u0000~\u0000\u00fdq\u0000"
+"~\u0000\u0005q\u0000~\u0000\u00bbq\u0000~\u0000\u00aeq\u0000~\u0000\u009aq\u0000~\u0000\u008dq\u0000~\u0000\u0080q\u0000~\u0000nq\u0000~\u0000\u00c8q\u0000~\u0000\u00d5q\u0000~\u0000\u00e1q\u0000~\u0000\u0015q\u0000~\u0000\u00edq\u0000"
+"~\u0000\u00f9q\u0000~\u0000Oq\u0000~\u0000Hq\u0000~\u0000\u0017q\u0000~\u0000\tq\u0000~\u0000\bq\u0000~\u0000\u00a4q\u0000~\u0000^q\u0000~\u0000\u00a2q\u0000~\u0000\\q\u0000~\u0000\u0010q\u0000~\u0000\u000bq\u0000"
+"~\u0000\u0013q\u0000~\u0000\u0006q\u0000~\u0000Wq\u0000~\u0000\u00b8q\u0000~\u0000\u00abq\u0000~\u0000\u0097q\u0000~\u0000\u008aq\u0000~\u0000}q\u0000~\u0000iq\u0000~\u0000Qq\u0000~\u0000Jq\u0000~\u0000\u001eq\u0000"
+"~\u0000\u0012q\u0000~\u0000\u00c5q\u0000~\u0000\u00d2q\u0000~\u0000\u00deq\u0000~\u0000\u00b6q\u0000~\u0000\u00a9q\u0000~\u0000\u0095q\u0000~\u0000\u0088q\u0000~\u0000{q\u0000~\u0000\u00c3q\u0000~\u0000\u00d0q\u0000~\u0000\u00dcq\u0000"
+"~\u0000\u00eaq\u0000~\u0000\u00e8q\u0000~\u0000\u00f6q\u0000~\u0000\u00f4q\u0000~\u0000\u000fq\u0000~\u0000\fq\u0000~\u0000\u0007q\u0000~\u0000\u000eq\u0000~\u0000\u0011q\u0000~\u0000\rx");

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
			case 15:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("propagationKeys" == ___local)) {
					_PropagationKeys = ((ContextKeySetTypeImpl) spawnChildFromLeaveElement(
							ContextKeySetTypeImpl.class, 16, ___uri,
							___local));
					return;
				}
				break;
			case 17:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("metricKeys" == ___local)) {
					_MetricKeys = ((ContextKeySetTypeImpl) spawnChildFromLeaveElement(
							ContextKeySetTypeImpl.class, 18, ___uri,
							___local));
					return;
				}
				break;
			case 19:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("displayKeys" == ___local)) {
					_DisplayKeys = ((ContextKeySetTypeImpl) spawnChildFromLeaveElement(
							ContextKeySetTypeImpl.class, 20, ___uri,
							___local));
					return;
				}
				break;
			case 23:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("contextKeyMask" == ___local)) {
					_ContextKeyMask = ((ContextKeysMaskTypeImpl) spawnChildFromLeaveElement(
							ContextKeysMaskTypeImpl.class, 24, ___uri,
							___local));
					return;
				}
				break;
			case 25:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("virtualKeys" == ___local)) {
					_VirtualKeys = ((VirtualKeysTypeImpl) spawnChildFromLeaveElement(
							VirtualKeysTypeImpl.class, 26, ___uri,
							___local));
					return;
				}
				break;
			case 35:
				if (("http://www.renvolin.com/ns/modelschema" == ___uri)
						&& ("exclusiveContextKeyMask" == ___local)) {
					_ExclusiveContextKeyMask = ((ContextKeySetTypeImpl) spawnChildFromLeaveElement(
							ContextKeySetTypeImpl.class, 36, ___uri,
							___local));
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
