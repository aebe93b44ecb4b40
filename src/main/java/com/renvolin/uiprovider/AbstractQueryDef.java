/*
 * Holds the shared settings of a named query definition: context keys, required and excluded key
 * sets, abstract types, column names, a column descriptor, an aggregation key, a context mapping,
 * and property and metric filters. Subclasses extend it, and callers fill it through setters and
 * add methods, then read it back through getters that return the live collections rather than
 * copies. clone gives the copy its own containers, so changes to a clone's lists, sets and maps do
 * not reach the source, though the elements in them are still shared. Context keys are kept as a
 * list of maps, and setContextKeys and getContextKeys use only the first one.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ColumnDescriptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractQueryDef implements Serializable, Cloneable {

    protected String  _name;
    protected Map     _contextMapping;
    /**
     * Each element must be a Map, because clone casts every element to Map.
     */
    protected List    _contextKeysList = new ArrayList();
    protected List    _abstractTypes   = new ArrayList();
    protected List    _columnNames     = new ArrayList();
    protected ColumnDescriptor _columnDescriptor;
    protected List    _aggregationKey;

    protected Set _requiredKeys = new HashSet();
    protected Set _excludedKeys = new HashSet();

    private   List _propertyFilters;
    private   List _metricFilters;

    public AbstractQueryDef(String name) {
        _name = name;
    }

    public Object clone() {
        try {
            // super.clone copies the fields shallowly, and each container is then replaced below,
            // while _name and _columnDescriptor stay shared with the source.
            AbstractQueryDef clonedThis = (AbstractQueryDef)super.clone();
            // make a deep copy:
            clonedThis._requiredKeys = new HashSet(_requiredKeys);
            clonedThis._excludedKeys = new HashSet(_excludedKeys);
            clonedThis._contextMapping = (_contextMapping == null) ?
                                    null : new HashMap(_contextMapping);
            clonedThis._abstractTypes = new ArrayList(_abstractTypes);
            clonedThis._columnNames = new ArrayList(_columnNames);
            clonedThis._aggregationKey = (_aggregationKey == null) ?
                              null : new ArrayList(_aggregationKey);
            List list = new ArrayList();
            Iterator iter = _contextKeysList.iterator();
            while (iter.hasNext()) {
                // Each context-key map is copied only one level deep, so the inner maps it holds
                // stay shared with the source.
                list.add(new HashMap((Map)iter.next()));
            }
            clonedThis._contextKeysList = list;
            clonedThis._propertyFilters = (_propertyFilters == null) ?
                                    null : new ArrayList(_propertyFilters);
            clonedThis._metricFilters = (_metricFilters == null) ?
                                    null : new ArrayList(_metricFilters);
            return clonedThis;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this is not expected, and it is wrapped so
            // callers need not catch a checked exception.
            throw new RuntimeException(e);
        }
    }

    public List getPropertyFilters() { return _propertyFilters; }
    public void setPropertyFilters(List propertyFilters) { _propertyFilters = propertyFilters; }
    public List getMetricFilters() { return _metricFilters; }
    public void setMetricFilters(List metricFilters) { _metricFilters = metricFilters; }

    public Set getRequiredKeys() { return _requiredKeys; }
    /**
     * Set the required keys.
     * This method will always copy the set, by combining duplicate
     * keys. The caller can always modify this object's set.
     * to add required keys and combine them with this queryDef
     * required keys, call: qd.getRequiredKeys().addAll(<new keys>).
     * To replace the required keys, call: qd.setRequiredKeys(<new
     * keys>); and it will replace the old set with the new one, being
     * a duplicate of course.
     */
    public void setRequiredKeys(Set requiredKeys) {
        // A null argument leaves the current set as it is rather than clearing it.
        if (requiredKeys != null) {
            _requiredKeys = new HashSet(requiredKeys);
        }
    }
    public Set getExcludedKeys() { return _excludedKeys; }
    public void setExcludedKeys(Set excludedKeys) {
        if (excludedKeys != null) {
            _excludedKeys = new HashSet(excludedKeys);
        }
    }

    public boolean isKeyRequired(String key) { return _requiredKeys.contains(key);}
    public boolean isKeyExcluded(String key) { return _excludedKeys.contains(key);}

    public String getName() { return _name; }

    public Map getContextKeys() {
        // Returns null when the list is empty, for example after setContextKeys(null) or after it
        // was given an empty map.
        return (_contextKeysList.size() > 0) ? 
            (Map)_contextKeysList.get(0) : null;
    }
    public void setContextKeys(Map contextKeys) {
        // The list is cleared in place, so if it came from setContextKeysList, the caller's list
        // is emptied too.
        _contextKeysList.clear();
        if ((contextKeys == null) || (contextKeys.size() == 0)) {
            return;
        }
        Map keys = new HashMap();
        for (Iterator iter = contextKeys.entrySet().iterator();
             iter.hasNext();) {
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            // Keys must be Strings and values Maps, or the casts throw. A non-null value is copied
            // one level deep, and a null value is stored as null.
            Map map = (Map)entry.getValue();
            if (map != null) {
                keys.put(key, new HashMap(map));
            } else {
                keys.put(key, map);
            }
        }
        _contextKeysList.add(keys);
    }

    public void setContextKeysList(List contextKeysList) {
        // The list is stored without copying, so later changes the caller makes to it show up
        // here.
        _contextKeysList = contextKeysList;
    }
    public List getContextKeysList() { return _contextKeysList; }

    public void addAbstractType(String abstractType) {
        _abstractTypes.add(abstractType);
    }
    public List getAbstractTypes() { return _abstractTypes; }

    public void setColumnDescriptor(ColumnDescriptor columnDesc) {
        _columnDescriptor = columnDesc;
    }
    public ColumnDescriptor getColumnDescriptor() { 
        return _columnDescriptor; 
    }

    public void addColumnName(String columnName) {
        _columnNames.add(columnName);
    }
    public List getColumnNames() { return _columnNames; }

    public List getAggregationKey() { return _aggregationKey; }
    public void setAggregationKey(List aggregationKey) { 
        // Stored as given without copying, unlike setRequiredKeys and setExcludedKeys.
        _aggregationKey = aggregationKey;
    }

    public Map getContextMapping() { return _contextMapping; }
    public void setContextMapping(Map contextMapping) { 
        // Stored as given, and clone copies this map only one level deep.
        _contextMapping = contextMapping;
    }
}
