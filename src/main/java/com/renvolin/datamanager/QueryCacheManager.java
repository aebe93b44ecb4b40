package com.renvolin.datamanager;

import com.renvolin.util.IntSet;
import com.renvolin.util.PropertyMapPredicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches the ids matched by each query predicate, kept in access order so the oldest entry comes
 * first and the newest last.
 */
public class QueryCacheManager {
	public static class QueryCache {
		private long _lastAccess = 0;
		private PropertyMapPredicate _query;
		private IntSet _ids = new IntSet();
		
		public QueryCache(PropertyMapPredicate pred, int[] ids) {
			_query = pred;
			_ids = new IntSet(ids);
		}

		public PropertyMapPredicate getQuery() {
			return _query;
		}
		
		public IntSet getIds() {
			return _ids;
		}
		
		public void setLastAccess(long lastAccess) {
			_lastAccess = lastAccess;
		}
		
		public long getLastAccess() {
			return _lastAccess;
		}
	}
	
	private LinkedHashMap _queries = new LinkedHashMap();
	private long _expirationMillis;
	
	private static final int LIMIT = 10;
	
	public QueryCacheManager(long expirationMillis) {
		_expirationMillis = expirationMillis;
	}
	
	public synchronized QueryCache getCache(PropertyMapPredicate pred) {
		QueryCache cache = (QueryCache) _queries.get(pred);
		if (cache != null) {
			accessQueryCache(cache);
		}
		return cache;
	}

	private synchronized void accessQueryCache(QueryCache queryCache) {
		// Removing before putting moves the entry to the end; a plain put on an existing key would
		// keep its old position.
		_queries.remove(queryCache.getQuery());
		_queries.put(queryCache.getQuery(), queryCache);
		queryCache.setLastAccess(System.currentTimeMillis());
	}
	
	/**
	 * Walks from oldest to newest and drops entries that have expired or that run while more than
	 * LIMIT remain. Returns ids held only by dropped entries: ids still held by a kept newer entry
	 * are removed from the result.
	 */
	public synchronized IntSet checkAndPurgeCache() {
		IntSet ids = new IntSet();
		long expireTime = System.currentTimeMillis() - _expirationMillis;
		List queries = new ArrayList(_queries.entrySet());
		for (int i=0;i<queries.size();i++) {
			Map.Entry entry = (Map.Entry) queries.get(i);
			QueryCache cache = (QueryCache) entry.getValue();
			if ((cache.getLastAccess() >= expireTime) && (_queries.size() <= LIMIT)) {
				ids.removeAll(cache.getIds());
				// Once nothing is left to return, newer entries are not examined this pass; they
				// were accessed later, so they have not expired either.
				if (ids.size() == 0) {
					break;
				}
			}
			else {
			    ids.addAll(cache.getIds());
			    _queries.remove(entry.getKey());
			}
		}
		return ids;
	}

	/**
	 * Adds the id to every cached query whose predicate matches the property map, so cached
	 * results stay current without rerunning queries.
	 */
	public synchronized void addToCache(Map m, int id) {
		Iterator it = _queries.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			QueryCache cache = (QueryCache) entry.getValue();
			if (cache.getQuery().matches(m)) {
				cache.getIds().add(id);
			}
		}
	}

	public synchronized void removeID(int id) {
		Iterator it = _queries.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			QueryCache cache = (QueryCache) entry.getValue();
			cache.getIds().remove(id);
		}
	}

	/**
	 * Not synchronized itself, but accessQueryCache is, and an existing entry for the same query
	 * is replaced.
	 */
	public void addQueryCache(QueryCache cache) {
	    accessQueryCache(cache);		
	}
}
