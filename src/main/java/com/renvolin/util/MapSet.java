/*
 * Groups distinct values into per-key HashSets and keeps _itemCount, the total number of values
 * across all sets, in step with each add and remove. A set is dropped as soon as it becomes empty.
 */
package com.renvolin.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Maintains a (immutable from outside user) map (Map) of key to {@link java.util.Set Set} entries.
 * <i>This class is NOT thread safe and will require external synchronization to make it thread safe.</i>
 */
public class MapSet implements Serializable {
    private int _itemCount = 0;
    private Map _sets = new HashMap();


    public MapSet() {
    }

    public MapSet(MapSet set) {
	// the item count is rebuilt by addToSet
	Iterator it = set._sets.entrySet().iterator();
	while(it.hasNext()) {
	    Map.Entry entry = (Map.Entry)it.next();
	    // Each source set is copied into a fresh HashSet, so the two MapSets share values but not
	    // sets.
	    addToSet(entry.getKey(), (Set)entry.getValue());
	}
    }


    public void addToSet(Object key, Object value) {
	Set set = (Set)_sets.get(key);
	if (set == null) {
	    set = new HashSet();
	    _sets.put(key, set);
	}
	if (set.add(value)) {
	    _itemCount += 1;
	} 
    }

    public void addToSet(Object key, Collection values) {
	Set set = (Set)_sets.get(key);
	if (set == null) {
	    set = new HashSet();
	    _sets.put(key, set);
	}
	// Counts only the growth: adding [a, b, b] to {a} moves the size from 1 to 2, so _itemCount
	// rises by 1.
	int before = set.size();
	set.addAll(values);
	_itemCount += set.size() - before;
    }

    public Set getSet(Object key) {
	Set set = (Set)_sets.get(key);
	if (set == null) {
	    return Collections.EMPTY_SET;
	}
	return Collections.unmodifiableSet(set);
    }

    public boolean removeFromSet(Object key, Object value) {
	Set set = (Set)_sets.get(key);
	if (set != null) {
	    boolean removed = set.remove(value);
	    // Dropping the key when its set empties keeps hasSetFor false for keys with no values.
	    if (set.size() == 0) {
		_sets.remove(key);
	    }
	    if (removed) 
		_itemCount -= 1;
	    return removed;
	}
	return false;
    }

    public boolean hasSetFor(Object key) {
	return _sets.containsKey(key);
    }

    public Set getKeys() {
	return _sets.keySet();
    }

    public void mergeToSet(Map map) {
	Iterator it = map.entrySet().iterator();
	while(it.hasNext()) {
	    Map.Entry entry = (Map.Entry)it.next();
	    if (entry.getValue() instanceof Set) {
		addToSet(entry.getKey(), (Set)entry.getValue());
	    }
	    else {
		addToSet(entry.getKey(), entry.getValue());
	    }

	}
    }

    public Map getMap() {
	return Collections.unmodifiableMap(_sets);
    }

    /**
     * The entries carry the internal sets themselves rather than the unmodifiable views that
     * getSet returns.
     */
    public Iterator iterator() {
	return _sets.entrySet().iterator();
    }
    
    /**
     * Number of keys; getItemCount gives the number of values.
     */
    public int size() {
	return _sets.size();
    }

    public int getItemCount() {
	return _itemCount;
    }
}
