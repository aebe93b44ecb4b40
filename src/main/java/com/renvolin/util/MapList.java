/*
 * Groups values into per-key ArrayLists in insertion order, with duplicates allowed. A list is
 * created on the first add and dropped once a removal empties it, and readers get unmodifiable
 * views.
 */
package com.renvolin.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maintains a (immutable from outside user) map (Map) of key to {@link java.util.List List} entries.
 * <i>This class is NOT thread safe and will require external synchronization to make it thread safe.</i>
 */
public class MapList {
    private Map _lists;


    public MapList() {
	_lists = new HashMap();
    }


    public void addToList(Object key, Object value) {
	List list = (List)_lists.get(key);
	if (list == null) {
	    list = new ArrayList();
	    _lists.put(key, list);
	}
	list.add(value);
    }

    /**
     * An empty collection still creates and keeps an empty list, so hasListFor becomes true for
     * that key.
     */
    public void addToList(Object key, Collection values) {
	List list = (List)_lists.get(key);
	if (list == null) {
	    list = new ArrayList();
	    _lists.put(key, list);
	}
	list.addAll(values);
    }

    public List getList(Object key) {
	List list = (List)_lists.get(key);
	if (list == null) {
	    // A missing key yields the shared immutable empty list rather than null.
	    return Collections.EMPTY_LIST;
	}
	// The view is backed by the live list, so later adds show through it.
	return Collections.unmodifiableList(list);
    }

    public void removeFromList(Object key, Object value) {
	List list = (List)_lists.get(key);
	if (list != null) {
	    // Removes only the first equal element.
	    list.remove(value);
	    if (list.size() == 0) {
		_lists.remove(key);
	    }
	}
    }

    public boolean hasListFor(Object key) {
	return _lists.containsKey(key);
    }

    public Set getKeys() {
	return _lists.keySet();
    }

    public void mergeToList(Map map) {
	Iterator it = map.entrySet().iterator();
	while (it.hasNext()) {
	    Map.Entry entry = (Map.Entry)it.next();
	    // List values are appended element by element; any other value, even another Collection
	    // type, is added as one element.
	    if (entry.getValue() instanceof List) {
		addToList(entry.getKey(), (List)entry.getValue());
	    }
	    else {
		addToList(entry.getKey(), entry.getValue());
	    }

	}
    }

    public Map getMap() {
	return Collections.unmodifiableMap(_lists);
    }
}
