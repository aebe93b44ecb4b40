/*
 * Orders a map of context keys for display, either alphabetically by key or in the order the
 * repository defines its context keys.
 */
package com.renvolin.uiprovider;

import com.renvolin.model.meta.Repository;
import com.renvolin.util.PropertyFile;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class ContextKeySorter {
	
	private String[] _contextKeys;
	private boolean _showRawContextKeys;
	
	/**
	 * The repository key order and the display setting are read once here, so later changes are
	 * not seen by this instance.
	 */
	ContextKeySorter () {
		_contextKeys = Repository.getInstance().getContextKeys();
		_showRawContextKeys = PropertyFile.getBoolean("UIProvider.ShowRawContextKeys", false);
	}
	
	/**
	 * Returns a new map. In raw mode keys are sorted in natural order, so they must be comparable
	 * with each other. Otherwise only keys the repository lists are kept, in its order.
	 */
	public Map sort (Map contextKeyMap) {
		Map sortedMap = null;
		if (_showRawContextKeys) {
			sortedMap = new TreeMap();
			Iterator iterI = contextKeyMap.entrySet().iterator();
			while (iterI.hasNext()) {
				Map.Entry entry = (Map.Entry)iterI.next();
				sortedMap.put(entry.getKey(), entry.getValue());
			}
		} else {
			sortedMap = new LinkedHashMap();
			for (int i = 0; i < _contextKeys.length; i++) {
				if (contextKeyMap.containsKey(_contextKeys[i])) {
					sortedMap.put(_contextKeys[i], contextKeyMap.get(_contextKeys[i]));
				}
			}
		}
		
		return sortedMap;
		
	}
}
