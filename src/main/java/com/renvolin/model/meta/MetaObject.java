/*
 * Identifies one modeled object by an ID, an ID meta type and a MetaClass, and carries two
 * property maps plus optional metric controls. Equality and the cached hash use the three identity
 * fields and both property maps but not the metric controls. Each method that replaces a map
 * clears the cached hash, so hashCode recomputes it on the next call. Property maps are swapped
 * for new objects rather than written into.
 */
package com.renvolin.model.meta;

import com.renvolin.common.MetricControl;
import com.renvolin.common.MetricControlList;
import com.renvolin.util.PropertyMap;
import com.renvolin.util.PropertyMapFactory;

import java.util.HashMap;
import java.util.Map;

public class MetaObject
{
    public static final String ID_WILDCARD = "*";

    /**
     * Taken from ManagedEntity once at class load, before any instance initializer reads
     * EMPTY_MAP, so both property maps start as the factory's empty map.
     */
    private static PropertyMapFactory MAP_FACTORY = null;

    static {
        MAP_FACTORY = ManagedEntity.getPropertyMapFactory();
    }

    private final String _id;
    private final String _idMetaType;
    private final MetaClass _metaType;
    private PropertyMap _properties = MAP_FACTORY.EMPTY_MAP;
    private PropertyMap _managedEntityProperties = MAP_FACTORY.EMPTY_MAP;
    /**
     * Zero means not yet computed; a combination that really hashes to zero is simply recomputed
     * on every call.
     */
    private int _hashCode;

    // left null until the first metric control is added
    private MetricControlList _metricControlList;

    protected MetaObject(String id, String idMetaType, MetaClass metaType) {
        _id = id;
        _idMetaType = idMetaType;
        _metaType = metaType;
    }

    /**
     * Copies only the identity fields; the new object starts with empty property maps and no
     * metric control list.
     */
    protected MetaObject(MetaObject otherObj) {
        this(otherObj._id, otherObj._idMetaType, otherObj._metaType);
    }


    /**
     * Return the hash code for the receiver.
     * 
     * @return int hash code
     */
    public int hashCode() {
        if (_hashCode == 0) {
            _hashCode = computeHashCode();
        }

        return _hashCode;
    }


    /**
     * Test for equality with another object.
     * 
     * @param o
     *            the object to test with.
     * @return boolean true if the other object is equal to the receiver, false
     *         otherwise
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof MetaObject) {
            MetaObject other = (MetaObject) o;
            // Any field compared here must also feed computeHashCode, or equal objects could hash
            // differently.
            if (_id.equals(other._id) && _idMetaType.equals(other._idMetaType) && _metaType.equals(other._metaType) && _properties.equals(other._properties)
                    && _managedEntityProperties.equals(other._managedEntityProperties))
                return true;
        }

        return false;
    }


    public String toString() {
        return "MetaObject::ID: " + _id + " IDMetaType: " + _idMetaType + " MetaType: " + _metaType;
    }


    public String getID() {
        return _id;
    }


    public String getIDMetaType() {
        return _idMetaType;
    }


    public MetaClass getMetaType() {
        return _metaType;
    }



    public void addProperty(String key, String value) {
        if (value != null) {
            // Builds a fresh map from a copy plus the new pair instead of writing into the current
            // map, then clears the cached hash; a null value is ignored and changes nothing.
            Map newMap = new HashMap(_properties);
            newMap.put(key, value);
            _properties = MAP_FACTORY.newMap(newMap);
            _hashCode = 0;
        }
    }


    public String getProperty(String key) {
        return (String) _properties.get(key);
    }


    public Map getProperties() {
        return _properties;
    }


    public void setProperties(Map propertyMap) {
        // A PropertyMap argument is kept as the same object and marked immutable, which also
        // affects the caller's reference; any other Map is wrapped by the factory.
        if (propertyMap instanceof PropertyMap) {
            _properties = (PropertyMap) propertyMap;
            _properties.markImmutable();
        } else {
            _properties = MAP_FACTORY.newUnmodifiableMap(propertyMap);
        }

        _hashCode = 0;
    }


    public PropertyMap getManagedEntityProperties() {
        _managedEntityProperties.markImmutable();
        return _managedEntityProperties;
    }


    public void setManagedEntityProperties(Map propertyMap) {
        if (propertyMap instanceof PropertyMap) {
            _managedEntityProperties = (PropertyMap) propertyMap;
            _managedEntityProperties.markImmutable();
        } else {
            _managedEntityProperties = MAP_FACTORY.newUnmodifiableMap(propertyMap);
        }

        _hashCode = 0;
    }


    public void addMetricControl(MetricControl mc) {
        if (_metricControlList == null) {
            _metricControlList = new MetricControlList();
        }

        _metricControlList.addMetricControl(mc);
    }


    public MetricControlList getMetricControlList() {
        return _metricControlList;
    }


    /**
     * Set the receiver's MetricCtrlList.
     * 
     * @param mcl
     */
    public void setMetricControlList(MetricControlList mcl) {
        _metricControlList = mcl;
    }


    private int computeHashCode() {
        // XOR of the same five fields that equals compares; objects differing only in their metric
        // control lists get the same hash.
        return _id.hashCode() ^ _idMetaType.hashCode() ^ _metaType.hashCode() ^ _properties.hashCode() ^ _managedEntityProperties.hashCode();
    }
}
