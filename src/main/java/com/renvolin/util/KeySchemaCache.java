package com.renvolin.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Indexes a set of entity property maps by key and value so predicate lookups can start from the
 * smallest candidate set, and caches recent query results. Every public entry point that touches
 * the indexes is synchronized on this instance.
 */
public class KeySchemaCache implements PropertyMapRepository {

	private static final String LOG_TAG = "KeySchemaCache";
	
	private static final float DEFAULT_LOAD_FACTOR = 0.75f;
	
	private static final int DEFAULT_QUERY_CACHE_SIZE = 32;
	
	public static boolean _trace = PropertyFile.getBoolean("KeySchemaCache.Trace");
	
	/**
	 * Keys in this set are never given a value index; predicates on them are only checked by
	 * matching each candidate entity.
	 */
	public static Set _excludeKeys = new HashSet();
	static {
		_excludeKeys.add("elementID");
		_excludeKeys.add("displayNameID");
		_excludeKeys.add("concreteNameID");
	}
	
	/**
	 * Index: property key -> (value -> set of entity maps holding that value). A key appears here
	 * only once it has been forced in, either by tracing stats or by a query on it.
	 */
	private Map _cacheMap = new HashMap();

	/**
	 * Every entity map currently held. Entity maps are used as hash keys, so a map must not change
	 * while it is in the cache.
	 */
	private Set _cacheSet = new HashSet();
	
	/**
	 * Key -> every value ever seen for it. Entries are only added, never removed, so values of
	 * removed entities stay here.
	 */
	private Map _keyMap = new HashMap();
	
	/**
	 * Map : PropertyMapPredicate -> Set of Maps (entities)
	 * 
	 * Access ordered; the eldest entries are dropped once the cache
	 * exceeds _queryCacheLimit.
	 */
	private final QueryCacheMap _queryMap;
	
	/**
	 * Query cache bound; the eldest entry is evicted as soon as size exceeds this, so 32 keeps at
	 * most 32 predicates.
	 */
	private final int _queryCacheLimit;
	
	private boolean _traceStat;
	
	private Counter _keyStats = new Counter();
	private Counter _valueStats = new Counter(); 
	
	/**
	 * Sum of map sizes over all added maps, used for the average keys per entity in dumpStats; it
	 * is never decreased on remove.
	 */
	private long _totalEntries = 0;
	
	public KeySchemaCache() {
		this(DEFAULT_QUERY_CACHE_SIZE);
	}
	
	/**
	 * Returns the live key set of the index, so it grows as queries create indexes.
	 */
	public Set getIndexedKeys() {
		return _cacheMap.keySet();
	}
	
	public KeySchemaCache(int queryCacheLimit) {
		// Access order makes a get() count as use, so the least recently queried predicate is the
		// one evicted.
		_queryMap = new QueryCacheMap(queryCacheLimit, DEFAULT_LOAD_FACTOR, true);
		_queryCacheLimit = queryCacheLimit;
	}

	/**
	 * Cached query results are updated in place, so result sets handed out earlier by findMatches
	 * also change.
	 */
	public synchronized void addMap(Map idMap) {

		_totalEntries += idMap.size();
		
		_cacheSet.add(idMap);
		
		// When tracing stats, index every key of the map; otherwise only
		// keys that are already indexed are updated.
		addToCacheMap(idMap, _traceStat);

		// add this map entity to the query cache for any predicates that will match this map.
		addToQueryMap(idMap);
	}
	
	/**
	 * A map that was never added still gets removed from the indexes and query sets; only a
	 * warning is logged.
	 */
	public synchronized void removeMap(Map idMap) {
		
		if (!_cacheSet.remove(idMap)) {
			Debug.warn.msg(LOG_TAG, "removeMap: not in map: ", Util.mapToString(idMap));
		}
		
		// remove this map entity from the indexes and from the query cache.
		removeFromCacheMap(idMap);
		
		removeFromQueryMap(idMap);
	}
	
	/**
	 * Keys and values are cast to String; a map holding other types throws ClassCastException
	 * here.
	 */
	private void addToCacheMap(Map idMap, boolean force) {
		Iterator it = idMap.entrySet().iterator();
		while (it.hasNext()) {
			
			Map.Entry entry = (Map.Entry)it.next();
			String key = (String)entry.getKey();
			String value = (String)entry.getValue();
			addToValueMap(key, value, idMap, force);
			addToKeyMap(key, value);
			
			if (isTraceStat()) {
				_valueStats.count(value);
			}
			
		}
	}
	
	private void removeFromCacheMap(Map idMap) {
		Iterator it = idMap.entrySet().iterator();
		while (it.hasNext()) {
			
			Map.Entry entry = (Map.Entry)it.next();
			String key = (String)entry.getKey();
			String value = (String)entry.getValue();
			
			removeFromValueMap(key, value, idMap);
		}
	}
	
	/**
	 * Keeps each cached query current without rerunning it, by testing the new entity against
	 * every cached predicate.
	 */
	private void addToQueryMap(Map idMap) {
		
		// for all the queries in the cache...
		Iterator it = _queryMap.entrySet().iterator();
		while (it.hasNext()) {

			Map.Entry entry = (Map.Entry)it.next();
			PropertyMapPredicate pred = (PropertyMapPredicate)entry.getKey();
			
			// ...if this predicate can match this entity property
			// map, add this entity to the query set.
			if (pred.matches(idMap)) {
				Set idMapSet = (Set)entry.getValue();
				idMapSet.add(idMap);
			}
		}
	}

	/**
	 * The predicate must still match the map as it was added; if it no longer does, the map stays
	 * in that cached result.
	 */
	private void removeFromQueryMap(Map idMap) {
		
		// for all the queries in the cache...
		Iterator it = _queryMap.entrySet().iterator();
		while (it.hasNext()) {

			Map.Entry entry = (Map.Entry)it.next();
			PropertyMapPredicate pred = (PropertyMapPredicate)entry.getKey();
			
			// ...if this predicate can match this entity property
			// map, remove this entity from the query set.
			if (pred.matches(idMap)) {
				Set idMapSet = (Set)entry.getValue();
				if (!idMapSet.remove(idMap)) {
					Debug.warn.msg(LOG_TAG, "removeFromQueryMap: not found: ", Util.mapToString(idMap));
				}
			}
		}
	}
	
	/**
	 * With force false, a key with no index yet is skipped, so indexes are only created on demand;
	 * once a key is indexed, every later add updates it.
	 */
	private void addToValueMap(String key, String value, Map idMap, boolean force) {
		
		if (!_excludeKeys.contains(key)) {
			
			Map valueMap = (Map)_cacheMap.get(key);
			if (valueMap == null) {
				if (!force) {
					return;
				}
				valueMap = new HashMap();
				_cacheMap.put(key, valueMap);
			} 
			
			Set valueSet = (Set)valueMap.get(value);
			if (valueSet == null) {
				// Counts how many distinct values each key takes, one step for every new value
				// set.
				if (_traceStat) {
					_keyStats.count(key);
				}
				valueSet = new HashSet();
				valueMap.put(value, valueSet);
			}
			
			valueSet.add(idMap);
		}
	}

	private void removeFromValueMap(String key, String value, Map idMap) {
		
		// A value with no value set, as for a map removed twice or never added, is skipped.
		Map valueMap = (Map)_cacheMap.get(key);
		if (valueMap != null) {
			Set valueSet = (Set)valueMap.get(value);
			if (valueSet == null) {
				return;
			}
			valueSet.remove(idMap);
			// Empty value sets are dropped so that addToValueMapSet and wildcard lookups do not
			// see stale values.
			if (valueSet.isEmpty()) {
				valueMap.remove(value);
			}
		}
	}
	
	private void addToKeyMap(String key, String value) {
		Set valueSet= (Set)_keyMap.get(key);
		if (valueSet == null) {
			valueSet = new HashSet();
			_keyMap.put(key, valueSet);
		}
		valueSet.add(value);
	}
	
	/**
	 * Builds an index for one key from all current entities; entities without the key are not
	 * indexed under it.
	 */
	private synchronized void createIndex(String key) {
		
		Log.info.msg(LOG_TAG, "Creating index for " + key);

		Iterator it = _cacheSet.iterator();
		while (it.hasNext()) {
			Map idMap = (Map)it.next();
			String value = (String)idMap.get(key);
			if (value != null) {
				addToValueMap(key, value, idMap, true);
			}
		}
	}

	/**
	 * Compound predicates call back into this repository for their parts; anything other than a
	 * compound or simple predicate is rejected.
	 */
	public synchronized Collection findMatches(PropertyMapPredicate pred) {

		if (pred instanceof CompoundMapPredicate) {
			return ((CompoundMapPredicate) pred).getMatchedMaps(this);
		} else if (pred instanceof SimpleMapPredicate) {
			return findMatchesWithSimpleMapPredicate((SimpleMapPredicate)pred);
		} else {
			throw new IllegalArgumentException("Unknown predicate map " + pred);
		}
	}

	// Returns a plain key -> value map if every predicate has exactly one
	// value, otherwise null.
	public Map toMap(final Map predicateMap) {

		final Map m = new HashMap();
		final Iterator it = predicateMap.entrySet().iterator();
		while (it.hasNext()) {
			final Map.Entry entry = (Map.Entry)it.next();
			final Collection c = (Collection)entry.getValue();
			if (c.size() == 1) {
				m.put(entry.getKey(), c.iterator().next());
			} else {
				return null;
			}
		}
		return m;
	}

	private synchronized Collection findMatchesWithSimpleMapPredicate(
		final SimpleMapPredicate pred) {

		// See if we can just return a cached Map.
		final Map predMap = pred.getPredicateMap();
		final Map entityMap = toMap(predMap);
		// Fast path: a predicate naming one exact value per key that equals a whole stored entity
		// has no negated values, so it goes straight to the positive match.
		if (entityMap != null && _cacheSet.contains(entityMap)) {
			return findPositiveMatches(pred);
		}

		final Map positiveMap = new HashMap();
		final List negativeMapList = new ArrayList();
		final Iterator iter = predMap.entrySet().iterator();
		while (iter.hasNext()) {
			final Map.Entry entry = (Map.Entry)iter.next();
			final String key = (String)entry.getKey();
			final Set valueSet = (Set)entry.getValue();
			
			// A value set containing "!" is negated: entities matching the remaining values for
			// that key are taken away from the positive result.
			if (valueSet.contains("!")) {
				final Map negativeMap = new HashMap();
				final Set newSet = new HashSet(valueSet);
				newSet.remove("!");
				negativeMap.put(key, newSet);
				negativeMapList.add(negativeMap);
			} else {
				positiveMap.put(key, valueSet);
			}
		}

		// Simple case, we do not have to check for negatives.
		if (negativeMapList.size() == 0) {
			return findPositiveMatches(pred);
		}

		// First do the positives and copy the resulting set.
		final SimpleMapPredicate pred1 = new SimpleMapPredicate(positiveMap);
		// Copied because findPositiveMatches returns the cached set itself, and removeAll must not
		// change the cache.
		final Collection c1 = new HashSet(findPositiveMatches(pred1));

		// Now do the negatives and remove them from the positives.
		final Iterator iter1 = negativeMapList.iterator();
		while (iter1.hasNext()) {
			final Map negativeMap = (Map)iter1.next();
			final SimpleMapPredicate pred2 = new SimpleMapPredicate(negativeMap);
			final Collection c2 = findPositiveMatches(pred2);
			if (!c2.isEmpty()) {
				c1.removeAll(c2);
			}
		}

		return c1;
	}

	/**
	 * The predicate is marked immutable before it becomes a key in the query cache, so its hash
	 * cannot change afterwards.
	 */
	private synchronized Collection findPositiveMatches(SimpleMapPredicate pred) {

		pred.markImmutable(); 
		
		Set idMapSet = (Set)_queryMap.get(pred);
		
		if (idMapSet != null) {
			// The cached set is returned directly; callers that modify it change the cache.
			return idMapSet;
		}
		
		// build the set map -- predicate entries that cannot be used
		// are skipped.
		Map setMap = buildSetMap(pred, true);
		
		if (setMap.size() > 0) {
			
			// Start from the smallest candidate set.
			idMapSet = findSmallestSet(setMap, false);

			if (idMapSet == null) {
				
				// Hm. The smallest set is null.
				idMapSet = new HashSet();
				
			} else if (idMapSet.size() > 1) {
				
				if (_trace) {
					// print the sets to see the counts of our choices.
					findSmallestSet(setMap, true);
				}
			}
			
		} else {
			// No usable index narrows the search, so every entity is checked. Matching builds a
			// new set, so _cacheSet itself is never stored as a result.
			idMapSet = _cacheSet;
		}
		
		// The smallest set meets only one key's condition; each candidate is then checked against
		// the full predicate.
		idMapSet = removeNonMatches(idMapSet, pred);
		
		_queryMap.put(pred, idMapSet);
		
		return idMapSet;
	}
	
	/**
	 * Returns the smallest value set, or null only if setMap is empty. On ties the first one found
	 * wins, which depends on HashMap order.
	 */
	private Set findSmallestSet(Map setMap, boolean verbose) {
		
		String bestKey = null;
		Set bestSet = null;
		int bestSize = Integer.MAX_VALUE;
		
		Iterator it = setMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			String key = (String)entry.getKey();
			Set valueSet = (Set)entry.getValue();
			
			if (verbose && _trace) {
				Debug.info.msg(LOG_TAG, "findSmallestSet: ", key, " ", valueSet.size());
			}
			
			if (valueSet.size() < bestSize) {
				bestKey = key;
				bestSet = valueSet;
				bestSize = valueSet.size();
			}
		}
		
		if (_trace) {
			Debug.info.msg(LOG_TAG, "findMatches: best key: ", bestKey, " entries: ", bestSize);
		}
		
		return bestSet;
	}
	
	private Map buildSetMap(SimpleMapPredicate pred, boolean createIndex) {
		
		Map setMap = new HashMap();
		
		Iterator it = pred.getPredicateMap().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			String key = (String)entry.getKey();
			Set predSet = (Set)entry.getValue();
			
			// The soft wildcard "*" puts no limit on the key, so it adds no candidate set; mixing
			// it with other values is logged as an error.
			if (predSet.contains("*")) {
				if (predSet.size() > 1) {
					Debug.err.msg(LOG_TAG, "Illegal use of SOFT_WILDCARD: ", pred.toString());
				}
				continue;
			}
			
			// index is the IDMapSet (value, list(idMaps)) for this property key (this.key)
			Map valueMap = (Map)_cacheMap.get(key);
			if (valueMap == null) {
				// this key isn't indexed -- we will create an index
				if (createIndex) {
					
					// If this property key isn't excluded, index it
					if (!_excludeKeys.contains(key)) {
						createIndex(key);
						valueMap = (Map)_cacheMap.get(key);
						if (valueMap == null) {
							if (_trace) {
								Debug.warn.msg(LOG_TAG, "no entities for key: ", key);
							}
							// Nothing has this key, so it gives no candidate set; the full match
							// in removeNonMatches decides the result.
							continue;
						}
					} else {
						// we don't index excluded keys.
						continue;
					}
				} else {
					continue;
				}
			}
			
			Set valueSet = null;
			// The hard wildcard "$" takes the union over all values of the key, so the candidates
			// are entities that have the key at all.
			if (predSet.contains("$")) {
				if (predSet.size() > 1) {
					Debug.warn.msg(LOG_TAG, "Illegal use of HARD_WILDCARD: ", pred.toString());
				}
				valueSet = addToValueMapSet(key, valueMap.keySet(), valueMap);
			} else if (predSet.size() > 1) {
				valueSet = addToValueMapSet(key, predSet, valueMap);
			} else {
				valueSet = (Set)valueMap.get(predSet.iterator().next());
			}
			
			// An empty or missing set is left out, not kept as a zero-size candidate; the full
			// match then decides the result.
			if (valueSet != null && !valueSet.isEmpty()) {
				setMap.put(key, valueSet);
			}
		}
		
		return setMap;
	}
	
	/**
	 * Unions the entity sets for the given values. A missing value adds nothing, and the new empty
	 * set is not stored in the index.
	 */
	private Set addToValueMapSet(String key, Collection sourceValues, Map valueMap) {
		
		Set valueMapSet = new HashSet();
		
		Iterator it = sourceValues.iterator();
		while (it.hasNext()) {
			String value = (String)it.next();
			Set mapSet = (Set)valueMap.get(value);
			if (mapSet == null) {
				Log.info.msg(LOG_TAG, "addValueMapSet: creating set for key = ", key, " value = ", value);
				mapSet = new HashSet();
			}
			valueMapSet.addAll(mapSet);
		}

		return valueMapSet;
	}
	
	private Set removeNonMatches(Set valueSet,  PropertyMapPredicate pred) {
		
		Set workSet = new HashSet();
		
		Iterator it = valueSet.iterator();
		while (it.hasNext()) {
			Map idMap = (Map)it.next();
			if (pred.matches(idMap)) {
				workSet.add(idMap);
			}
		}
		
		return workSet;
	}
	
	private Set removeQueryNonMatches(Set querySet,  PropertyMapPredicate pred) {
		
		Set workSet = new HashSet();
		
		Iterator it = querySet.iterator();
		while (it.hasNext()) {
			Map idMap = (Map)it.next();
			if (pred.matches(idMap)) {
				workSet.add(idMap);
			}
		}
		
		return workSet;
	}
	
	private class QueryCacheMap extends LinkedHashMap {
		
		/**
		 * Construct the query cache map with the specified capacity and load
		 * factor.
		 * 
		 * @param initialCapacity
		 *            the initial capacity.
		 * @param loadFactor
		 *            the load factor.
		 */
		QueryCacheMap(int initialCapacity, float loadFactor, boolean accessOrder) {
			super(initialCapacity, loadFactor, accessOrder);
		}

		/**
		 * Called by LinkedHashMap after each put; returning true drops the least recently accessed
		 * predicate.
		 */
		protected boolean removeEldestEntry(final Map.Entry entry) {
			return size() > _queryCacheLimit;
		}
	}
	
	public Collection getMaps(PropertyMapPredicate pred) {
		return findMatches(pred);
	}

	public boolean isTraceStat() {
		return _traceStat;
	}

	public void setTraceStat(boolean traceStat) {
		_traceStat = traceStat;
	}
	
	public void dumpStats() {
		
		if (_traceStat) {
			
			// With no entities, the float division gives NaN or Infinity rather than throwing.
			Log.info.msg(LOG_TAG, "KeySchema Stats: Average keys/entities = " + (float)_totalEntries/_cacheSet.size());
			
			try {
				// Overwrites keystats.csv on every call. Lines read "Key <distinct values> <key>"
				// and "Value <occurrences> <value>".
				FileOutputStream fout = new FileOutputStream(new File(PropertyFile.getHome() + File.separator + "log" , "keystats.csv"));
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fout));
				Iterator it = _keyStats.getCounted().iterator();
				while (it.hasNext()) {
					Object obj = it.next();
					String str = "Key " + _keyStats.getCount(obj) + " " + obj + "\n";
					writer.write(str);
				}
				
				it = _valueStats.getCounted().iterator();
				while (it.hasNext()) {
					Object obj = it.next();
					String str = "Value " + _valueStats.getCount(obj) + " " + obj + "\n";
					writer.write(str);
				}
				writer.flush();
				writer.close();
			} catch (IOException e) {
				Log.warn.msg(LOG_TAG, "Unable to log stats");
			}
		}
	}
}
