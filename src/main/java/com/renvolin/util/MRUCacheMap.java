/*
 * A bounded cache that keeps values in a map and their keys in a recency list with the newest
 * first. put and get move a key to the front and stamp its time, then purge entries past the entry
 * limit and, when an expiry is set, entries idle longer than it. The three collections must change
 * together, which the synchronized put, get and remove do.
 */
package com.renvolin.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MRUCacheMap {
    private class Node {
	private long _timeStamp;
	private Object _key;
	public Node(Object key) {
	    _key = key;
	}
	public String toString() {
	    return _key.toString();
	}
    }

    /**
     * Nodes are ordered most recent first, so timestamps fall toward the end of the list.
     */
    private List _mruList;
    private Map _keyToNode;
    private Map _map;
    private long _expirationTime; // in millis
    private long _checkInterval; // in millis
    private long _entryLimit; // max number of objects allowed
    private long _lastCheckTime; // in millis


    public MRUCacheMap(long entryLimit) {
	this(entryLimit,0,0);
    }

    public MRUCacheMap(long entryLimit, long checkInterval, long expirationTime) {
	_mruList = new ArrayList();
	_keyToNode = new HashMap();
	_map = new HashMap();
	_entryLimit = entryLimit;
	_checkInterval = checkInterval;
	_expirationTime = expirationTime;
    }

    public synchronized void put(Object key, Object value) {
	Node n = (Node)_keyToNode.get(key);
	if (n == null) {
	    n = new Node(key);
	    _keyToNode.put(key, n);
	}
	_map.put(key, value);
	access(n);
	checkAndPurge();
    }

    private synchronized void checkAndPurge() {
	long now = System.currentTimeMillis();
	long elapse = now - _lastCheckTime;

	if (elapse > _checkInterval) {
	    // walk from the least recently used end, dropping entries over the limit or expired
	    for (int i = _mruList.size() - 1; i >=0 ; --i) {
		Node n = (Node)_mruList.get(i);
		// Indices at or past the limit hold the oldest surplus entries: with a limit of 2 and list
		// [C, B, A], A at index 2 is dropped.
		if (i >= _entryLimit) {
		    _mruList.remove(i);
		    _map.remove(n._key);
		    _keyToNode.remove(n._key);
		}
		else {
		    elapse = now - n._timeStamp;
		    // An expiry of zero turns off aging. Older nodes lie further back, so once one node is
		    // fresh, every node ahead of it is newer and is kept.
		    if (_expirationTime == 0 || elapse <= _expirationTime) {
			break;
		    }
		    else {
			_mruList.remove(i);
			_map.remove(n._key);
			_keyToNode.remove(n._key);
		    }
		}
	    }
	    _lastCheckTime = now;
	}
    }

    public synchronized void remove(Object key) {
	Node n = (Node)_keyToNode.remove(key);
	if (n != null) {
	    _map.remove(key);
	    _mruList.remove(n);
	}
    }

    public synchronized Object get(Object key) {
	Node n = (Node)_keyToNode.get(key);
	if (n == null) {
	    checkAndPurge();
	    return null;
	}

	access(n);
	// Purging after access leaves this node at index 0 with a new stamp, so it survives unless the
	// limit is zero.
	checkAndPurge();
	return _map.get(n._key);
    }
    
    private void access(Node n) {
	_mruList.remove(n);
	_mruList.add(0, n);
	n._timeStamp = System.currentTimeMillis();
    }

    public String toString() {
	return _map.toString() + ":" + _mruList.toString();
    }

    public static void main(String[] args) throws Exception {
	MRUCacheMap cacheMap = new MRUCacheMap(100, 1000, 2000);
	cacheMap.put("One", "One");
	cacheMap.put("Two", "Two");
	System.out.println(cacheMap);
	System.out.println(cacheMap.get("One"));
	System.out.println(cacheMap);
	cacheMap.put("Two", "Two");
	System.out.println(cacheMap);
	Thread.sleep(3000);
	// Both entries are now 3 s old. This get refreshes One, and the purge then drops only Two, so
	// One is printed.
	System.out.println(cacheMap.get("One"));
	System.out.println(cacheMap);
    }
}
