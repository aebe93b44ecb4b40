package com.renvolin.service;

import java.util.HashMap;
import java.util.Map;

/**
 * A named cache of objects, created through CacheList. Subclasses named in the cache metadata are
 * built by reflection (so they need a public no-argument constructor) and fill themselves in
 * loadData().
 */
public class ObjectCache {

	private String name;

	/**
	 * Guarded by this instance's lock through the synchronized get and put; a HashMap takes null
	 * keys and values.
	 */
	private final Map objects = new HashMap();

	public ObjectCache() {
	}

	public ObjectCache(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Called once after a configured cache class is built; the plain cache has nothing to load.
	 */
	public void loadData() throws ServiceExecutionException {
	}

	public synchronized Object get(Object key) {
		// Null means the key is absent or was stored with a null value; the two cannot be told
		// apart here.
		return objects.get(key);
	}

	public synchronized void put(Object key, Object value) {
		objects.put(key, value);
	}
}
