/*
 * Describes a named type of meta data: storage type, aggregation method, semantics, unit, and an
 * optional derivation rule and source. It also links to containing, contained, recursive and
 * related entities. Identity is built from the name and the source reference, with the hash taken
 * from the name once at construction. The constructor also settles whether zero values are
 * reported, overriding the caller's flag for some value semantics. The relationship lists and
 * flags are plain settable state that other code fills in after construction.
 */
package com.renvolin.model.meta;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents meta data associated with a MIPProperty.
 * 
 */
public class MetaClass {

	private String _name;

	private String _storageType;

	private String _aggregationMethod;

	private String _valueSemantic;

	private String _usageSemantic;

	private String _eventSemantic;

	private String _callSemantic;

	private MetaSourceIF _source;

	/**
	 * Stays false whenever valueSemantic is null, whatever flag is passed in.
	 */
	private boolean _reportZero;

	/**
	 * Holds the cached name hash; the name has no setter, so this value stays valid.
	 */
	private int _hashCode;

	private String _derivationRule;

	private String _unitType;

	private String _unit;

	/**
	 * Backs isRelationProperty and is false until setPropertyType is called.
	 */
	private boolean _propertyType;

	private List _containedEntities = new ArrayList();

	private List _recursiveEntities = new ArrayList();

	private boolean _recursable = false;
	
	private MetaEntity _containingEntity;
	
	/**
	 * Unlike the contained and recursive lists, this one is null until setRelatedEntities is
	 * called.
	 */
	private List _relatedEntities;
	/**
	 * Constructor
	 * 
	 * @param name
	 * @param storageType
	 * @param aggregationMethod
	 * @param valueSemantic
	 * @param usageSemantic
	 * @param eventSemantic
	 * @param callSemantic
	 * @param reportZero
	 * @param unitType
	 * @param unit
	 */
	public MetaClass(String name, String storageType,
			String aggregationMethod, String valueSemantic,
			String usageSemantic, String eventSemantic, String callSemantic,
			boolean reportZero, String unitType, String unit) {

		// The public path leaves derivation rule and source null; the source can still be set
		// later through setSource.
		this(name, storageType, aggregationMethod, valueSemantic, usageSemantic,
				eventSemantic, callSemantic, reportZero, null, null, unitType,
				unit);
	}

	/**
	 * Constructor
	 * 
	 * @param name
	 * @param storageType
	 * @param aggregationMethod
	 * @param valueSemantic
	 * @param usageSemantic
	 * @param eventSemantic
	 * @param callSemantic
	 * @param reportZero
	 * @param derivationRule
	 * @param source
	 * @param unitType
	 * @param unit
	 */
	protected MetaClass(String name, String storageType,
			String aggregationMethod, String valueSemantic,
			String usageSemantic, String eventSemantic, String callSemantic,
			boolean reportZero, String derivationRule, MetaSourceIF source,
			String unitType, String unit) {

		// The name must not be null, because its hash is taken at the end of this constructor and
		// equals dereferences it.
		_name = name;
		_storageType = storageType;
		_aggregationMethod = aggregationMethod;
		_valueSemantic = valueSemantic;

		// For example, valueSemantic demand with reportZero false gives isReportZero true. Any
		// other non-null semantic keeps the passed flag, and a null semantic leaves the field
		// false.
		if (_valueSemantic != null) {
			if (_valueSemantic.equals("demand")
					|| _valueSemantic
							.equals("utilization"))
				_reportZero = true;
			else
				_reportZero = reportZero;
		}

		_usageSemantic = usageSemantic;
		_eventSemantic = eventSemantic;
		_callSemantic = callSemantic;
		_derivationRule = derivationRule;
		_source = source;
		_unitType = unitType;
		_unit = unit;

		// set hashCode
		_hashCode = _name.hashCode();
	}

	/**
	 * Package-private, so only code in this package can attach the containing entity.
	 */
	void setContainingEntity(MetaEntity entity) {
		_containingEntity = entity;
	}
	
	public MetaEntity getContainingEntity() {
		return _containingEntity;
	}
	
	public List getContainedEntities() {
		return _containedEntities;
	}

	public void setContainedEntities(List containedEntities) {
		_containedEntities = containedEntities;
	}

	public List getRecursiveEntities() {
		return _recursiveEntities;
	}

	public void setRecursiveEntities(List recursiveEntities) {
		_recursiveEntities = recursiveEntities;
	}

	public boolean isRecursable() {
		return _recursable;
	}

	public void setRecursable(boolean recursable) {
		_recursable = recursable;
	}

	public boolean isRelationProperty() {
		return _propertyType;
	}

	public void setPropertyType(boolean propType) {
		_propertyType = propType;
	}
	
	public List getRelatedEntities() {
		return _relatedEntities;
	}

	public void setRelatedEntities(List relatedEntities) {
		_relatedEntities = relatedEntities;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Equal objects always share a name, so this name-based hash agrees with equals even after
		// setSource changes the source.
		return _hashCode;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o instanceof MetaClass) {
			MetaClass other = (MetaClass) o;

			if (!_name.equals(other.getName())) {
				return false;
			}

			// Once the names match, the sources must be the same reference or both null; two
			// distinct source objects with equal content do not count as equal.
			if (_source == null) {
				if (other.getSource() == null)
					return true;
				else
					return false;
			}

			if (_source == other.getSource())
				return true;
			else
				return false;
		}
		return false;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Shows only the name, storage type and source.
		return "MetaClass::" + "type: " + _name + " storage type: "
				+ _storageType + " MetaSourceIF: " + _source;
	}

	public String getName() {
		return _name;
	}

	public String getStorageType() {
		return _storageType;
	}

	public String getAggregationMethod() {
		return _aggregationMethod;
	}

	public String getValueSemantic() {
		return _valueSemantic;
	}

	public String getUsageSemantic() {
		return _usageSemantic;
	}

	public String getEventSemantic() {
		return _eventSemantic;
	}

	public String getDerivationRule() {
		return _derivationRule;
	}

	public MetaSourceIF getSource() {
		return _source;
	}

	public void setSource(MetaSourceIF source) {
		_source = source;
	}

	public boolean isReportZero() {
		return _reportZero;
	}

	public String getUnitType() {
		return _unitType;
	}

	public String getUnit() {
		return _unit;
	}

	public String getCallSemantic() {
		return _callSemantic;
	}

}
