package com.renvolin.uiprovider;

import com.renvolin.admin.MetricUnit;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 *  MetricUnitType is a general purpose class expressing a set of units for
 *  a unit type.
 */
public class MetricUnitType implements Serializable {

    /** name of type */
    private String _name;

    /** map of units by name */
    private HashMap _units;
    
    /** default unit */
    private MetricUnit _defaultUnit;
    
    public MetricUnitType(String name) {
        _units = new HashMap();
        // A null name becomes "" so that equals and hashCode never see null.
        _name = (name == null ? "" : name);
    }
    
    /** adds a unit to this type */
    public void add(MetricUnit unit) throws IllegalArgumentException {
        // A unit whose type name differs from this type's name is rejected; a unit with the same
        // name replaces the one before it.
        if (unit.getUnitType().equals(_name)) {
            _units.put(unit.getUnitName(), unit);
        }
        else {
            throw new IllegalArgumentException(
                "Can not add unit: " + unit.toString() + 
                " to unit type: " + _name);
        }
    }

    /** returns name of this unit type */
    public String getName() {
        return _name;
    }

    /** returns all the units associated with this type */
    public Set getUnits() {
        // Returns a new set, so changing it does not change this type.
        return new HashSet(_units.values());
    }
    
    /** returns unit by name */
    public MetricUnit getUnit(String unitName) {
        return (MetricUnit)_units.get(unitName);
    }
    
    /** sets the default unit for this type */
    public void setDefaultUnit(String unitName) {
        // An unknown unit name sets the default to null.
        _defaultUnit = getUnit(unitName);
    }

    /** returns the default unit for this type */
    public MetricUnit getDefaultUnit() {
        return _defaultUnit;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash code depend only on the name, not on the units or the default unit.
        if (obj instanceof MetricUnitType) {
            MetricUnitType unitType = (MetricUnitType)obj;
            return _name.equals(unitType.getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return _name.hashCode();
    }
}
