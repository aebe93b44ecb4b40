/*
 * Keeps an inverted index of integer ids. For each key fixed at construction, a ValueIndex maps
 * each value to its ids and back, and a BitIntSet holds every id known to the whole index. Ids
 * come in through addIndex or addToIndex and leave through removeID, and aliases copy an existing
 * id's values to new ids. getIds evaluates a predicate by intersecting per-key matches, or by a
 * union for OR predicates. compact drops the id-to-value maps, after which aliases can no longer
 * be added.
 */
package com.renvolin.datamanager;

import com.renvolin.util.BitIntSet;
import com.renvolin.util.IntSet;
import com.renvolin.util.IntegerTable;
import com.renvolin.util.Log;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.SimpleMapPredicate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeyValueIndex {
	/**
	 * Per-key index; its _allIds holds every id with some value for this key and serves both "$"
	 * matches and the ids that lack the key.
	 */
	public static class ValueIndex {
		private BitIntSet _allIds = new BitIntSet();
		private Map _idToValue = new HashMap();
		private Map _valueToIds = new HashMap();
		
		/**
		 * The same id added twice under one value appears twice in that value's list, and
		 * _idToValue keeps only the last value given for an id.
		 */
		public void addIndex(String value, Integer id) {
			List ids = (List) _valueToIds.get(value);
			if (ids == null) {
				ids = new ArrayList();
				_valueToIds.put(value, ids);
			}
			ids.add(id);
			if (_idToValue != null)
			    _idToValue.put(id, value);
			_allIds.add(id);
		}
		
		/**
		 * Alias ids join the value's list and _allIds but get no _idToValue entry, so
		 * getValueForId returns null for them.
		 */
		private void addIndex(String value, List moreIds) {
			List ids = (List) _valueToIds.get(value);
			if (ids == null) {
				ids = new ArrayList();
				_valueToIds.put(value, ids);
			}
			ids.addAll(moreIds);
			_allIds.addAllIntegers(moreIds);
		}
		
		public List getIds(String value) {
			List ids = (List) _valueToIds.get(value);
			// An unknown value gives the shared empty list; a known value gives its live list.
			if (ids == null) {
				return Collections.EMPTY_LIST;
			}
			return ids;
		}
		
		public Set getValues() {
			return _valueToIds.keySet();
		}
		
		/**
		 * After this, getValueForId throws IllegalStateException, so addAliasToExisting must run
		 * before compact.
		 */
		public void compact() {
			_idToValue = null;
		}

		public String getValueForId(Integer id) {
			if (_idToValue != null)
			    return (String) _idToValue.get(id);
			else
			    throw new IllegalStateException("Cannot call getValueForId(int id) after compacted");
		}

		public void removeId(String value, Integer id) {
			List ids = (List) _valueToIds.get(value);
			if (ids != null) {
				// ids holds Integer objects, so remove(Object) drops the first entry equal to id
				// rather than an entry at that index.
				ids.remove(id);
			}
			// The id leaves this key's id set even if it was listed under a value other than the
			// one given.
			_allIds.remove(id);
		}

		public BitIntSet getAllIds() {
			return _allIds;
		}
	}

	private static final String LOG_TAG = "KeyValueIndex";
	private Map _keyIndex = new HashMap();
	/**
	 * Every id of the index, including ids with no value for any key; getAllIds and some getIds
	 * paths return this object itself, so callers must not change it.
	 */
	private BitIntSet _allIds = new BitIntSet();
	private IntegerTable _intTable;
	
	public KeyValueIndex(Set keys) {
		this(keys, new IntegerTable());
	}
	
	/**
	 * Only keys given here are indexed; addIndex with any other key throws
	 * IllegalArgumentException.
	 */
	public KeyValueIndex(Set keys, IntegerTable intTable) {
		_intTable = intTable;
		for (Iterator it = keys.iterator(); it.hasNext(); ) {
			String key = (String) it.next();
			_keyIndex.put(key, new ValueIndex());
		}
	}
	
	public synchronized void addIndex(String key, String value, Integer id) {
		ValueIndex index = (ValueIndex) _keyIndex.get(key);
		if (index == null) {
			throw new IllegalArgumentException("No index for key " + key);
		}
		index.addIndex(value, id);
		_allIds.add(id);
	}

	public synchronized Set getKeys() {
		return _keyIndex.keySet();
	}

	/**
	 * For each key where existingId has a value, every id in the list is filed under that same
	 * value. Returns true if at least one key had such a value, and throws IllegalStateException
	 * after compact.
	 */
	public synchronized boolean addAliasToExisting(List ids, Integer existingId) {
		boolean added = false;
		for (Iterator it = _keyIndex.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			ValueIndex index = (ValueIndex) entry.getValue();
			String value = index.getValueForId(existingId);
			if (value != null) {
				index.addIndex(value, ids);
				for (int i=0; i<ids.size(); i++) {
					Integer intObj = (Integer) ids.get(i);
					_allIds.add(intObj);
				}
				added = true;
			}
		}
		return added;
	}
	
	/**
	 * A value set holding "$" matches every id that has the key, and "*" leaves the key
	 * unconstrained. Any other set matches the union of its values' ids. The first constrained key
	 * seeds the result, each later key intersects with it, and the method returns as soon as the
	 * result is empty.
	 */
	public synchronized BitIntSet getIds(PropertyMapPredicate pred, boolean matchFully) {
		if (pred instanceof OrMapPredicate) {
			OrMapPredicate orPred = (OrMapPredicate) pred;
			BitIntSet result = new BitIntSet();
			for (Iterator it = orPred.getPredicates().iterator(); it.hasNext(); ) {
				PropertyMapPredicate p = (PropertyMapPredicate) it.next();
			    BitIntSet ids = getIds(p, matchFully);
			    result.addAll(ids);
			}
			return result;
		} else if (pred instanceof SimpleMapPredicate) {
			SimpleMapPredicate p = (SimpleMapPredicate) pred;
			if (!matchFully) {
				// Only keys that are both in the predicate and indexed constrain the result; other
				// predicate keys are ignored.
				Set keys = new HashSet(p.getPredicateMap().keySet());
				keys.retainAll(_keyIndex.keySet());
			    BitIntSet result = new BitIntSet();
				if (keys.size() > 0) {
				    boolean processed = false;
		    		for (Iterator it = keys.iterator(); it.hasNext(); ) {
		    			BitIntSet currentMatches = new BitIntSet();
		    			String key = (String) it.next();
		    			Set valueSet = new HashSet((Set) p.getPredicateMap().get(key));
		    			if (valueSet.contains("$")) {
		    				currentMatches.addAll(getAllIds(key));
		    			} else if (valueSet.contains("*")) {
		    				continue;
		    			} else {
		    			    currentMatches = new BitIntSet();
		    				for (Iterator valueIt = valueSet.iterator(); valueIt.hasNext(); ) {
		    					String value = (String) valueIt.next();
		    					List valueIds = getIds(key, value);
		    					// A listed value with no ids ends the search with an empty set.
		    					if (valueIds.size() == 0) {
		    						return new BitIntSet();
		    					}
		    					currentMatches.addAllIntegers(valueIds);
		    				}
		    			}
		    			if (!processed) {
		    				processed = true;
		    				result.addAll(currentMatches);
		    			} else {
			    			result.retainAll(currentMatches);
		    			}
		    			if (result.isEmpty()) {
		    				return result;
		    			}
		    		}
		    		if (processed) {
		    			return result;
		    		} else {
		    			Log.info.msg(LOG_TAG, "No index available for predicate " + p);
		    			// With no usable key, the shared _allIds is returned rather than a copy.
		    			return _allIds;
		    		}
			    } else {
	    			Log.info.msg(LOG_TAG, "No index available for predicate " + p);
	    			return _allIds;
			    }
			} else {
				// A full match walks every indexed key, so keys missing from the predicate also
				// constrain the result.
				Map predicateMap = p.getPredicateMap();
				boolean processed = false;
			    BitIntSet result = new BitIntSet();
				for (Iterator it = _keyIndex.entrySet().iterator(); it.hasNext(); ) {
					Map.Entry entry = (Map.Entry) it.next();
					String key = (String) entry.getKey();
					ValueIndex index = (ValueIndex) entry.getValue();
	    			BitIntSet currentMatches = new BitIntSet();
					if (predicateMap.containsKey(key)) {
						Set valueSet = new HashSet((Set)predicateMap.get(key));
		    			if (valueSet.contains("$")) {
		    				currentMatches.addAll(getAllIds(key));
		    			} else if (valueSet.contains("*")) {
		    				continue;
		    			} else {
		    			    currentMatches = new BitIntSet();
		    				for (Iterator valueIt = valueSet.iterator(); valueIt.hasNext(); ) {
		    					String value = (String) valueIt.next();
		    					List valueIds = getIds(key, value);
		    					if (valueIds.size() == 0) {
		    						return new BitIntSet();
		    					}
		    					currentMatches.addAllIntegers(valueIds);
		    				}
		    			}
					} else if (matchFully) {
						// ids without any value for this key
						currentMatches.addAll(_allIds);
						// With keys key1 and key2 and a predicate naming only key1, ids that have
						// any key2 value are removed here, so only ids without key2 survive.
						currentMatches.removeAll(index.getAllIds());
					} else {
						continue;
					}
					if (!processed) {
						processed = true;
						result.addAll(currentMatches);
					} else {
						result.retainAll(currentMatches);
					}
	    			if (result.isEmpty()) {
	    				return result;
	    			}
				}
	    		if (processed) {
	    			return result;
	    		} else {
	    			return _allIds;
	    		}
			}
		} else {
			throw new IllegalArgumentException("Unrecognized predicate type " + pred.getClass());
		}
	}
	
	private Set toIntList(BitIntSet allIds) {
		Set set = new HashSet();
		BitSet bits = _allIds.getBitSet();
		for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i+1)) {
			set.add(_intTable.getInt(i));
		}
		return set;
	}

	private BitIntSet getAllIds(String key) {
		ValueIndex index = (ValueIndex) _keyIndex.get(key);
		return index.getAllIds();
	}

	public synchronized void compact() {
		for (Iterator it = _keyIndex.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			ValueIndex index = (ValueIndex) entry.getValue();
			index.compact();
		}
	}

	/**
	 * Returns the live value set of the key; unknown keys give an empty set.
	 */
	public synchronized Set getValues(String key) {
		ValueIndex v = (ValueIndex) _keyIndex.get(key);
		if (v != null) {
			return v.getValues();
		}
		return Collections.EMPTY_SET;
	}
	
	public synchronized List getIds(String key, String value) {
		ValueIndex v = (ValueIndex) _keyIndex.get(key);
		if (v != null) {
			return v.getIds(value);
		}
		return Collections.EMPTY_LIST;
	}

	public void addToIndex(Integer id) {
		_allIds.add(id);
	}
	
	/**
	 * Indexes only the entries whose keys are indexed, and their values are cast to String.
	 */
	public synchronized void addToIndex(Map map, Integer id) {
		for (Iterator it = _keyIndex.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			if (map.containsKey(key)) {
			    addIndex(key, (String) map.get(key), id);
			}
		}
		_allIds.add(id);
	}
	
	public synchronized BitIntSet getAllIds() {
		return _allIds;
	}
	
	/**
	 * Values are read from m, so m must hold the values the id was indexed under for its list
	 * entries to be removed.
	 */
	public synchronized void removeID(Integer id, Map m) {
		Set keys = new HashSet(m.keySet());
		keys.retainAll(_keyIndex.keySet());
		for (Iterator it = keys.iterator(); it.hasNext(); ) {
			String key = (String) it.next();
			String value = (String) m.get(key);
			ValueIndex v = (ValueIndex) _keyIndex.get(key);
			if (v != null) {
				v.removeId(value, id);
			}
		}
		_allIds.remove(id);
	}
	
	/**
	 * Gives ids 1 and 2 values for key1 and key2, aliases id 5 to id 1, then compacts. The query
	 * key1=k1.1 yields ids 1 and 5. Adding key2=k2.1 keeps both, since the alias copied id 1's
	 * key2 value. Switching to key2=k2.2 intersects {1,5} with {2} and yields nothing.
	 */
	public static void main(String[] args) throws IOException {
		PropertyFile.init();
		Set keys = new HashSet();
		keys.add("key1");
		keys.add("key2");
		keys.add("key3");
		keys.add("key4");
		KeyValueIndex index = new KeyValueIndex(keys);
		index.addIndex("key1", "k1.1", new Integer(1));
		index.addIndex("key1", "k1.2", new Integer(2));
		index.addIndex("key2", "k2.1", new Integer(1));
		index.addIndex("key2", "k2.2", new Integer(2));
		List aliases = new ArrayList();
		aliases.add(new Integer(5));
		index.addAliasToExisting(aliases, new Integer(1));
		index.compact();
		IntSet inset = new IntSet(index.getAllIds().toIntArray());
		System.out.println(inset.toIntString());
		assert(inset.size() == 5);
		Map predMap = new HashMap();
		predMap.put("key1", "k1.1");
		BitIntSet result = index.getIds(new SimpleMapPredicate(predMap), false);
		assert(result.size() == 2);
		System.out.println(result);
		predMap.put("key2", "k2.1");
		result = index.getIds(new SimpleMapPredicate(predMap), false);
		assert(result.size() == 2);
		System.out.println(result);
		predMap.put("key2", "k2.2");
		result = index.getIds(new SimpleMapPredicate(predMap), false);
		assert(result.size() == 0);
		System.out.println(result);
		Set values = index.getValues("key1");
		assert(values.size() == 2);
		System.out.println(values);
	}
	
	public BitIntSet getId(PropertyMapPredicate pred) {
		return null;
	}
}
