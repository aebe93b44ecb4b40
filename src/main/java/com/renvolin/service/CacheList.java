/*
 * Process-wide registry of named ObjectCache instances, each built the first time its name is
 * requested and then kept. getObject and putObject go through getCache, which decides how to build
 * a missing cache by looking its name up in CacheTypeCache.
 */
package com.renvolin.service;

import java.util.HashMap;

public class CacheList {

	private static CacheList instance = null;

	private HashMap caches = new HashMap();

	private CacheList() { // Constructor
	}

	public void init() {
	}

	public static CacheList getInstance() {
		if (instance == null) {
			synchronized (CacheList.class) {
				if (instance == null) {
					instance = new CacheList();
				}
			}
		}

		return instance;
	}

	public Object getObject(String cacheName, Object key) throws ServiceExecutionException {
		ObjectCache cache = getCache(cacheName);

		return cache.get(key);

	}

	public void putObject(String cacheName, Object key, Object value)
			throws ServiceExecutionException {

		ObjectCache cache = getCache(cacheName);

		cache.put(key, value);
	}

	/**
	 * Access to the caches map is guarded by this method's lock. CacheTypeCache is exempt from the
	 * metadata lookup, which prevents endless recursion.
	 */
	public synchronized ObjectCache getCache(String cacheName) throws ServiceExecutionException {
		ObjectCache cache = null;

		// With no CacheMetadata a plain ObjectCache is made; otherwise the named class is built
		// through its no-argument constructor and loaded. On failure nothing is stored, so the
		// next request retries, and the nested getObject call re-enters this method under the same
		// reentrant lock.
		Object obj = caches.get(cacheName);
		if (obj == null) {
			CacheMetadata cacheMetadata = null;
			if (!cacheName.equals("CacheTypeCache")) {
				cacheMetadata = (CacheMetadata) getObject("CacheTypeCache", cacheName);
			}
			if (cacheMetadata == null) {
				cache = new ObjectCache(cacheName);
			} else {
				try {
					String cacheImplClass = cacheMetadata.getImplClass();
					cache = (ObjectCache)Class.forName(cacheImplClass).newInstance();
					cache.loadData();
				} catch (Exception e) {
					e.printStackTrace();
					throw new ServiceExecutionException(e.getMessage());
				}
			}
			caches.put(cacheName, cache);
		} else {
			cache = (ObjectCache)obj;
		}

		return cache;

	}

}
