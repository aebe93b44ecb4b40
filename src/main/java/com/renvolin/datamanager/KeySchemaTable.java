/*
 * Maps each distinct key/value map to an integer ID and back, keeping the pairs in memory and
 * storing them in a database table as one row per key plus a checksum row. The constructor makes
 * sure the table exists, reads the highest stored ID and by default loads every row into the
 * cache. getOrCreateID hands out the next ID above that maximum, caches the map and then inserts
 * its rows in one transaction. Removal clears the caches first and then deletes rows, retrying a
 * limited number of times. Values too long for one row are split into numbered parts on write and
 * joined again on load. Equal maps found on load and alias rows are recorded as duplicate IDs, so
 * that getMap can resolve them to the cached map.
 */
package com.renvolin.datamanager;

import com.renvolin.util.CompoundMapPredicate;
import com.renvolin.util.Debug;
import com.renvolin.util.IIMap;
import com.renvolin.util.IntSet;
import com.renvolin.util.KeySchemaCache;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMap;
import com.renvolin.util.PropertyMapFactory;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.TwoWayMap;
import com.renvolin.util.Util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The cache-changing lookups such as getID, getOrCreateID, getMap and removeIDs lock the instance.
 * createID, removeID, removeMap and unCache do not hold the lock for their whole run; they only
 * call methods that do.
 */
public class KeySchemaTable implements ManagedEntityTable {
	
	private static final String LOG_TAG = "KeySchemaTable";
	
	/**
	 * When set, most operations log the maps they touch, and loadCacheFromTable also counts the
	 * distinct values seen for each key.
	 */
	public static boolean _trace = 
		PropertyFile.getBoolean("KeySchemaTable.Trace", false);
		
	/**
	 * Enables recording of per-ID access times, but only for the table named "managed_entities".
	 */
	private static boolean _traceStat = 
		PropertyFile.getBoolean("KeySchemaTable.TraceStat", false);
	
	/**
	 * Length in minutes of each statistics window; with 5, a dump happens once per 300000 ms
	 * window.
	 */
	private static int _traceStatMin = 
		PropertyFile.getInt("KeySchemaTable.TraceStatMin", 5);
		
	/**
	 * Static, so one window is shared by every table instance; -1 makes the first recordStat call
	 * dump at once.
	 */
	private static long _lastStatMin = -1;

	/**
	 * Maps an Integer ID to its Reference; it exists and is read only when _traceStat is on.
	 */
	private HashMap _statMap = _traceStat ? new HashMap() : null;
	
	/**
	 * Holds the time an ID was last looked up. compareTo puts newer times first and never returns
	 * 0, so a TreeSet keeps entries with equal times, and headSet(probe) holds exactly those
	 * accessed after the probe's time.
	 */
	private static class Reference implements Comparable {
		int _id;
		long _lastAccessed;
		
		public Reference(int id) {
			_id = id;
		}
		
		public long lastAccessed() {
			return _lastAccessed;
		}
		
		public void setLastAccessed(long accessed) {
			_lastAccessed = accessed;
		}

		public String toString() {
			Date d = new Date(_lastAccessed);
			return "[" + _id + "-" + d.getHours() + ":" + d.getMinutes() 
			+ ":" + d.getSeconds() +"]";
		}
		
		public int compareTo(Object obj) {
			Reference other = (Reference) obj;
			if (_lastAccessed == other._lastAccessed) {
				return 1;
			}
			if (_lastAccessed > other._lastAccessed) {
				return -1;
			}
			return 1;
		}
	}

	/**
	 * A map below this size is still cached and written; cacheID only logs a warning.
	 */
	private final static int MIN_KEYS = 2;

	private static final boolean SHARE_INTERNAL_CONNECTION = PropertyFile.getBoolean(
				"DataManager.ShareInternalConnection", true);
	
	private static final String MGR_INST_PROPERTY 
		= "KeySchemaTable.StoreManagerInstance";
	/**
	 * When true, column 4 of inserted rows gets _myInst instead of the insert time.
	 */
	private static final boolean STORE_MGR_INST
		= PropertyFile.getBoolean(MGR_INST_PROPERTY, false);
	
	private static final String CACHE_ENABLE_PROPERTY
		= "KeySchemaTable.CacheEnabled";
	/**
	 * When true, every cached map is also indexed in _queryCache and predicate lookups go through
	 * findMatches. Otherwise they scan _tableCache.
	 */
	private static final boolean CACHE_ENABLED 
		= PropertyFile.getBoolean(CACHE_ENABLE_PROPERTY, false);
	
	/**
	 * Joins a base key to a part number for split values. Caller keys may not contain it, and on
	 * load any key that holds it is read as a part.
	 */
	private static final char KEY_JOIN_SEPARATOR = '$';
	/**
	 * Number of attempts for the insert and delete statements before the last SQLException is
	 * rethrown.
	 */
	private static final int MAX_RETRIES = 3;
	/**
	 * The only key of the map createAliasToExisting writes; its value is the target ID in decimal.
	 */
	public static final String KEY_ALIAS = "aliasToMap";
	/**
	 * Starts with "_", so loadCacheFromTable skips these rows when building maps. The checksum
	 * load matches on their key_value column.
	 */
	private static final String KEY_CHECKSUM = "_checksum_";
	/**
	 * Static: one more than the largest column 4 value seen by the most recent load of any
	 * instance.
	 */
	private static long _myInst;

	private final String _tblName;
	private final KeySchemaTableDescriptor _mapTblDesc;
	/**
	 * The in-memory ID to map index; every map put here is an unmodifiable or immutable
	 * PropertyMap, so its lookup key cannot change.
	 */
	private final TwoWayMap _tableCache = new TwoWayMap();
	private final KeySchemaCache _queryCache = new KeySchemaCache();
	/**
	 * Maps a duplicate or alias ID to the cached ID whose map it shares.
	 */
	private final IIMap _dupMap = new IIMap();
	/**
	 * Parameters in column order: ID, key name, key value, instance or time, manager ID.
	 */
	private final String _insertSQL;
	private final String _deleteSQL;
	private final PropertyMapFactory _factory;
	private final String _idColName;
	private final boolean _logMemUsage;
	private ConnectionPool _connectionPool 
		= DataManager.getInstance().getConnectionPool();
	/**
	 * Highest ID handed out. It starts at the table's max and is only raised by cacheID.
	 */
	private int _maxID;
	private boolean _verbose;
	private final String _logTag;
	
	/**
	 * Told about each map that getOrCreateID has just written, in registration order.
	 */
	private List _listeners = new ArrayList();
	
	protected KeySchemaTable(String tableName, String idColName,
									PropertyMapFactory factory) 
									throws SQLException {
		// Delegates with loadAll true, so the whole table is read into the cache during
		// construction.
		this(tableName, idColName, factory, true); // default to load everything										
	}
	
	/**
	 * The order matters: the table must exist before getMaxID queries it, and _maxID is read
	 * before loading so that new IDs start above every stored one. _logMemUsage is assigned last,
	 * so the load run from here still sees it as false.
	 */
	protected KeySchemaTable(String tableName, String idColName,
									PropertyMapFactory factory,
									boolean loadAll) 
									throws SQLException {
		_tblName = tableName;
		_logTag = LOG_TAG + "[" + tableName + "]";
		_insertSQL = "INSERT INTO " + _tblName + " VALUES(?,?,?,?,?)";
		_deleteSQL = "DELETE FROM " + _tblName + " WHERE " + idColName +  " = ?";
		_mapTblDesc = new KeySchemaTableDescriptor(tableName, idColName);
		DataManager mgr = DataManager.getInstance();
		if (!mgr.tableExists(_tblName, _mapTblDesc)) {
			mgr.createTable(_tblName, _mapTblDesc);
			mgr.createIndexes(_tblName, _mapTblDesc);
		}

		_factory = factory;
		
		_queryCache.setTraceStat(_traceStat);
		
		_idColName = idColName;
		_maxID = getMaxID();

		if (loadAll) {
			loadCacheFromTable(null, null);
		}
		
		Debug.info.msg(_logTag, MGR_INST_PROPERTY + " = " + STORE_MGR_INST);
		
		_logMemUsage = loadAll;
	}
	
	/**
	 * Returns the previous setting so a caller can restore it.
	 */
	boolean setVerbose(boolean verbose) {
		boolean oldVerbose = _verbose;
		_verbose = verbose;
		return oldVerbose;
	}
	
	/**
	 * Looks up the map by equality in _tableCache; a negative result means it is not cached, and
	 * then the cache is sanity-checked. Access is recorded even on a miss.
	 */
	public synchronized int getID(Map map) {
		int ID = _tableCache.getInt(map);
		if (ID < 0) {
			if (_trace) {
				Debug.warn.msg(_logTag, "no ID for map: ", map.hashCode(), "/", map.size(),
									" ", Util.mapToString(map));
			}
			_tableCache.sanityCheck();
		}
		recordStat(ID);
		return ID;
	}
	
	/**
	 * Buckets the clock by _traceStatMin minutes and dumps whenever the bucket differs from the
	 * last one. With 5, calls at 12:03 and 12:06 fall in different 300000 ms buckets, so the
	 * second one dumps. This check runs even when _traceStat is off.
	 */
	private synchronized void recordStat(int id) {
		if (_traceStat && _tblName.equals("managed_entities")) {
			Integer ID = new Integer(id);
			Reference r = (Reference) _statMap.get(ID);
			if (r == null) {
				r = new Reference(id);
				_statMap.put(ID, r);
			}
		
			r.setLastAccessed(System.currentTimeMillis());
		}
		
		long currentMin = System.currentTimeMillis() / (_traceStatMin * 60000);
		
		if (_lastStatMin != currentMin) {
			dumpStat();
			_lastStatMin = currentMin;
		}
	}
	
	/**
	 * Only the "managed_entities" table logs anything. The recent-access counts need _traceStat,
	 * while index and factory statistics are logged in either case.
	 */
	public synchronized void dumpStat() {
		if (_tblName.equals("managed_entities")) {
		
			if (_traceStat) {
				TreeSet tree = new TreeSet();
				tree.addAll(_statMap.values());
				
				// A probe Reference dated one minute back; headSet(r) returns the IDs accessed
				// after that point, and the probe is moved back to 5 and then 15 minutes.
				Reference r = new Reference(0);
				r.setLastAccessed(System.currentTimeMillis() - 60000);
				
				Set onemin = tree.headSet(r);
				Log.info.msg(_logTag, "KeySchama Stats accessed in last 1 min: " 
						+ onemin.size());
				
				r.setLastAccessed(System.currentTimeMillis() - (60000 * 5));
				
				Set fivemin = tree.headSet(r);
				Log.info.msg(_logTag, "KeySchema Stats accessed in last 5 min: " 
						+ fivemin.size());
				
				r.setLastAccessed(System.currentTimeMillis() - (60000 * 15));
				
				Set fifteen = tree.headSet(r);
				Log.info.msg(_logTag, "KeySchema Stats accessed in last 15 min: " 
						+ fifteen.size());
		
				Log.info.msg(_logTag, "KeySchema Stats accssed total: " + _statMap.size()
						+ " total MEs: " + _tableCache.size());
				
			}
			Log.info.msg(_logTag, "KeySchema Stats Index keys: " +
					_queryCache.getIndexedKeys().size() + " " + _queryCache.getIndexedKeys());
			Log.info.msg(_logTag, "KeySchema Stats ProperyMapFactory " 
					+ _factory.getStats());
			_queryCache.dumpStats();
		}
	}
	
	/**
	 * Returns the cached ID or assigns the next one, caches the map, then writes its rows and
	 * notifies listeners. On SQLException the error is recorded and -1 is returned, since
	 * createID has already removed the ID from the cache.
	 */
	public synchronized int getOrCreateID(Map map) {
		int ID = _tableCache.getInt(map);

		if (ID < 0) {
			try {
				// Encoding first makes an invalid map throw IllegalArgumentException before an ID
				// is used up. Its result is dropped here because createID encodes again.
				encodeMap(map);
				// The map is cached before the rows are written, and listeners hear of it only
				// after createID succeeds.
				ID = cacheID(map);
				createID(map, ID);
				fireListenerEvent(map);
			} catch (SQLException sqle) {
				Log.recordException(sqle, _tblName);
				ID = -1;
			}
		}
		
		recordStat(ID);
		
		return ID;
	}
	
	/**
	 * Runs in the caller's thread; both callers hold the instance lock.
	 */
	private void fireListenerEvent(Map map) {
		Iterator it = _listeners.iterator();
        while (it.hasNext()) {
        	MapAdditionListener listener = (MapAdditionListener) it.next();
            listener.mapAdded(map);
        }		
	}

	/**
	 * Pre-increments _maxID, so with _maxID 41 the map gets 42. The map is wrapped by the factory
	 * as unmodifiable before it becomes a lookup key.
	 */
	private synchronized int cacheID(Map map) {
		int ID = ++_maxID;
		
		if (_trace) {
			Debug.info.msg(_logTag, "cacheID ", ID, " ", Util.mapToString(map));
		}
		
		if (map.size() < MIN_KEYS) {
			Debug.warn.msg(_logTag, "cacheID ", ID, " has < ", MIN_KEYS, " keys: ",
							Util.mapToString(map));
		}

		PropertyMap propMap = _factory.unmodifiableMap(map);
		_tableCache.put(propMap, ID);
		if (CACHE_ENABLED) {
			_queryCache.addMap(propMap);
		}

		return ID;
	}
	
	private synchronized void unload(Map map) {
		_tableCache.removeObj(map);
		if (CACHE_ENABLED) {
			_queryCache.removeMap(map);
		}
	}
	
	/**
	 * Tries the direct entry first, then the duplicate table: if ID 7 was recorded as a duplicate
	 * of 3, the map cached for 3 is returned. Only a positive value from _dupMap counts as a
	 * target.
	 */
	public synchronized Map getMap(int ID) {
		Map map = (Map) _tableCache.getObject(ID);
		
		if (map != null) {
			return map;
		}
		
		int dupID  = _dupMap.getInt(ID);
		
		if (dupID > 0) {
			Debug.warn.msg(_logTag, "getMap: ", ID, " is a dup of ",
								dupID);
			
			map = (Map)_tableCache.getObject(dupID);
			if (map != null) {
				return map;
			}
			
			Debug.err.msg(_logTag, "getMap: no map for ID ", dupID);
		}
		
		if (_trace) {
			Debug.info.msg(_logTag, "getMap: no map for ID ", ID);
		}
		recordStat(ID);
		return null;
	}

	// returns Collection of maps
	public synchronized Collection getMaps(PropertyMapPredicate pred) {
		// The source of the result depends on CACHE_ENABLED. Elapsed time is logged only when
		// tracing.
		long before = System.currentTimeMillis();
		
		Collection maps = null;
		if (CACHE_ENABLED) {
			maps = _queryCache.findMatches(pred);
		} else {
			maps = _getMapsByPredicate(pred);
		}
		
		long after = System.currentTimeMillis();
		
		if (_trace) {
			Log.info.msg(_logTag, "getMaps() elapsed "  + (after-before) + "ms");
		}
		
		// With stat tracing on, calling getID on each result records an access time for every
		// returned map.
		if (_traceStat && _tblName.equals("managed_entities")) {
			Iterator it = maps.iterator();
			while (it.hasNext()) {
				Map m = (Map) it.next();
				getID(m);
			}
		}
		
		return maps;
	}

				// returns Collection of maps
	private synchronized Collection _getMapsByPredicate(PropertyMapPredicate pred) {
		// A compound predicate works out its own matches by calling back into this table. A simple
		// predicate causes a full scan, and any other kind throws IllegalArgumentException.
		Collection maps = null;
		if (pred instanceof CompoundMapPredicate) {
			CompoundMapPredicate cpred = (CompoundMapPredicate) pred;
			maps = cpred.getMatchedMaps(this);
		} else if (pred instanceof SimpleMapPredicate) {
			maps = _getMapsBySimpleMapPredicate((SimpleMapPredicate) pred);
		} else {
			throw new IllegalArgumentException("Unknown predicate type " + pred);
		}

		return maps;
	}
	// zillions of ids don't use this
	public synchronized int[] getIDs(PropertyMapPredicate pred) {
		// Matches are gathered in a HashSet so that a map is counted once; mapsToIDs then turns
		// them into a sorted ID array.
		long before = System.currentTimeMillis();
		HashSet allMaps = new HashSet();
		
		_addAllMaps(pred, allMaps);
		
		int[] IDs = mapsToIDs(allMaps);
		
		long after = System.currentTimeMillis();
		Log.info.msg(_logTag, "getAllIDs: results: ", IDs.length, 
				" elapsed ms: " , (int) (after-before));
		return IDs;
	}
	
	// zillions of ids don't use this
	private synchronized int[] getIDs(Collection predicates) {
		// Each element must be a Map, which is wrapped as a SimpleMapPredicate. The result is the
		// sorted union of all their matches.
		long before = System.currentTimeMillis();
		HashSet allMaps = new HashSet();
		
		Iterator it = predicates.iterator();
		
		while (it.hasNext()) {
			Map map = (Map) it.next();
			PropertyMapPredicate pred = new SimpleMapPredicate(map);
			_addAllMaps(pred, allMaps);
		}
		
		int[] IDs = mapsToIDs(allMaps);
		
		long after = System.currentTimeMillis();
		Log.info.msg(_logTag, "getAllIDs: results: ", IDs.length, 
				" elapsed ms: " , (int) (after-before));
		return IDs;
	}
	
	private void _addAllMaps(PropertyMapPredicate pred, Set allMaps) {
		Collection maps = null;
		if (CACHE_ENABLED) {
			maps = _queryCache.findMatches(pred);
		} else {
			maps = _getMapsByPredicate(pred);
		}
		Debug.info.msg(_logTag, "getAllMaps: ", pred.toString());
		// kill dups (Hashset does that for us)
		
		Debug.info.msg(_logTag, "getAllMaps: IDs: ", maps.size());

		allMaps.addAll(maps);
	}
	
	/**
	 * A linear scan over every cached map; a map is kept when its match count equals the
	 * predicate's size. A miss adds one more to the comparison tally than its match count.
	 */
	private Collection _getMapsBySimpleMapPredicate(SimpleMapPredicate pred) {
		int predSize = pred.size();
		
		int comparisons = 0;
		int totKeys = 0;
		ArrayList mapList = new ArrayList();
		
		Iterator it = _tableCache.iterator();
		while (it.hasNext()) {
			TwoWayMap.Entry entry = (TwoWayMap.Entry) it.next();
			
			Map cacheMap = (Map) entry.getValue();
			totKeys += cacheMap.size();
			int matches = pred.getMatchCount(cacheMap, true);
			
			if (matches == predSize) {
				mapList.add(cacheMap);
				comparisons += matches;
			} else {
				comparisons += matches + 1;
			}
		}
		
		int avgKeys = 0;
		int avgComps = 0;
		int cacheSize = _tableCache.size();
		
		if (cacheSize > 0) {
			// Fixed point in hundredths: 250 keys over 100 maps gives 250, which is printed as 2
			// and then 50 after the dot.
			avgKeys = totKeys * 100 / cacheSize;
			avgComps = comparisons * 100 / cacheSize;
		}
		 
		StringBuffer sb = new StringBuffer();
		sb.append(" avg keys ");
		sb.append(avgKeys/100);
		sb.append(".");
		sb.append(Util.numericField(avgKeys%100, 2, '0'));
		sb.append(" avg key comp ");
		sb.append(avgComps/100);
		sb.append(".");
		sb.append(Util.numericField(avgComps%100, 2, '0'));
		
		Log.info.msg(_logTag, "_getMapsBySimpleMapPredicate: matched ",
				    mapList.size(), "/", _tableCache.size(), sb.toString());
		
		return mapList;
	}

	/**
	 * Removes the entry with the argument ID and returns
	 * its key/value map
	 * @param ID	An id matching an entry in the key schema table
	 * @return		Key/value pairs. Returns null if none found
	 * @throws SQLException	If there is an error accessing the DB
	 */
	public Map removeID(int ID) throws SQLException {
		// getMap also resolves duplicate IDs, so a duplicate ID yields the shared map.
		Map map = getMap(ID);
		if (_trace || _verbose) {
			Debug.info.msg(_logTag, "removeID ", ID, " ", Util.mapToString(map));
		}
		if (map != null) {
			remove(ID, map, "removeID ");
		}
		return map;
	}
	
	/**
	 * If the map has a matching ID in this table
	 * then it is removed and the matching ID is 
	 * returned. Else -1 is returned
	 * @param map		Map to match
	 * @return			ID of the matching object. -1 if none found
	 * @throws SQLException	Error accessing DB
	 */
	public int removeMap(Map map) throws SQLException {
		assert (map != null);
		
		// getID returns a negative value for an unknown map, so nothing is removed and that value
		// is returned.
		int ID = getID(map);
		
		if (_trace || _verbose) {
			Debug.info.msg(_logTag, "removeMap ", ID, " ", Util.mapToString(map));
		}
		
		if (ID > 0) {
			remove(ID, map, "removeMap ");
		}
		return ID;
	}
	
	/**
	 * removes the collection ids from the mapping 
	 * table.
	 * @param ids	Collection of integer ids
	 * @throws SQLException	Any DB errors
	 */
	public synchronized void removeIDs(Collection ids) throws SQLException {
		// The caches are cleared ID by ID first, and one DELETE then removes all the rows. IDs 4
		// and 9 give "... in (4, 9)".
		long before = System.currentTimeMillis();
		final String tag = "removeIDs";
		StringBuffer idList = new StringBuffer();
		Iterator it = ids.iterator();
		while (it.hasNext()) {
			Integer id = (Integer) it.next();
			idList.append(id);
			
			Map m = (Map) _tableCache.removeInt(id.intValue());
			
			if (m != null) {
				if (CACHE_ENABLED) {
					_queryCache.removeMap(m);
				}
				// A cached ID that also has a duplicate entry throws IllegalStateException before
				// any row is deleted; IDs handled earlier in the loop are already gone from the
				// cache.
				int existing = _dupMap.getInt(id.intValue());
				if (existing != -1) {
					throw new IllegalStateException("Found duplicate " + 
							existing + " of existing " + id.intValue());
				}
			} else {
				// An ID that is not cached may be a duplicate or alias, so only its _dupMap entry
				// is dropped.
				_dupMap.remove(id.intValue());
			}
			
			if (it.hasNext()) {
				idList.append(", ");
			}
		}
		
		int retries = 0;
		String deleteSQL = "DELETE FROM " + DataManager.enquoteName(_tblName) + 
			" WHERE " + 
		_idColName + " in (" + idList + ")";
		
		// Each attempt takes a fresh connection. A non-SQL Throwable is logged and counted as a
		// retry.
		while (retries < MAX_RETRIES) {
			Connection conn = _connectionPool.allocate(_logTag);
			DataManager.getInstance().setSqlInfo(conn, "ADP: remove IDs", "delete table");
			try {
				PreparedStatement deleteStmt = conn.prepareStatement(deleteSQL);
				Debug.info.msg(_logTag, tag, ": ", deleteStmt.toString() + "("
						+ ids.size() + " entities)");
				deleteStmt.executeUpdate();
				deleteStmt.close();
				break;
			} catch (SQLException sqle) {
				Log.warn.msg(_logTag, tag, idList.toString(), " ", sqle.getClass().getName(), ": ", 
						sqle.getMessage());
				
				// The third SQLException is rethrown; the cache changes above are not undone.
				if (++retries >= MAX_RETRIES) {
					throw sqle;
				}
			} catch (Throwable th) {
				Log.recordException(th, _logTag + ":" + tag + idList.toString());
				retries++;
			} finally {
				DataManager.getInstance().setSqlInfo(conn, null, null);
				_connectionPool.release(conn, _logTag);
			}
		}
		long elapse = System.currentTimeMillis() - before;
        Log.info.msg(_logTag, "removeIDs completed in " + elapse + "ms");
	
	}
	
	/**
	 * The cache entry goes first, then the rows, with up to three attempts. If every attempt fails
	 * with a non-SQL Throwable, the method returns without throwing.
	 */
	private synchronized void remove(int ID, Map map, String tag) throws SQLException {
        // remove cache 
        _tableCache.removeInt(ID);
        if (CACHE_ENABLED) {
        	_queryCache.removeMap(map);
        }
        
        // now remove table
		int retries = 0;
        while (retries < MAX_RETRIES) {
        	Connection conn = null;
        	try {
				conn = _connectionPool.allocate(_logTag);
				DataManager.getInstance().setSqlInfo(conn, " remove ID", "delete table");
				PreparedStatement deleteStmt = conn.prepareStatement(_deleteSQL);
				Debug.info.msg(_logTag, tag, ": ", deleteStmt.toString());
				deleteStmt.setInt(1, ID);
				deleteStmt.executeUpdate();
				deleteStmt.close();
				return;
			} catch (SQLException sqle) {
				Log.warn.msg(_logTag, tag, ID, " ", sqle.getClass().getName(), ": ", 
						sqle.getMessage());
				if (retries == 0) {
					Log.warn.msg(_logTag, tag, ID, " ", Util.mapToString(map));
				}
				if (++retries < MAX_RETRIES) {
					Log.warn.msg(_logTag, tag, ID, " retrying...");
				} else throw sqle;
			} catch (Throwable th) {
				Log.recordException(th, _logTag + ":" + tag + ID);
				retries++;
			} finally {
				if (conn != null) {
					DataManager.getInstance().setSqlInfo(conn, null, null);
					_connectionPool.release(conn, _logTag);
				}
			}
	    }
	}
	
	/**
	 * Counts cached maps only; duplicate and alias IDs are not included.
	 */
	public int size() {
		return _tableCache.size();
	}
	
	/**
	 * createAliasToExisting(50, 12) writes the row (50, aliasToMap, "12") plus a checksum row,
	 * then maps 50 to 12 in _dupMap. _tableCache is untouched, so getMap(50) resolves through the
	 * duplicate table, and a later load rebuilds the link from the alias row.
	 */
	public void createAliasToExisting(int ID, int existingID) 
							throws SQLException {
		Map m = new HashMap();
		m.put(KeySchemaTable.KEY_ALIAS, String.valueOf(existingID));
		
		createID(m, ID);
		addDup(ID, existingID);
	}
	
					// this is unique. caller knows ID
	public void createID(Map map, int ID) throws SQLException {
		
		// The checksum is taken from the map as given, before long values are split.
		String checksum = Util.getChecksum(map);
		Map encodedMap = encodeMap(map);
		
		if (_trace) {
			Debug.info.msg(_logTag, "createID ", ID, " ", 
								Util.mapToString(map));
		}
		
		int retries = 0;
		DataManager dataMg = DataManager.getInstance();
        while (retries < MAX_RETRIES) {
        	
        	Connection conn = null;
			try {
				conn = _connectionPool.allocate(_logTag);
				dataMg.setSqlInfo(conn, "ADP: add map", "insert map");
				// All key rows and the checksum row of one attempt commit together; a failure
				// rolls the attempt back, so no partial map is left behind.
				conn.setAutoCommit(false);
				PreparedStatement insertStmt = conn.prepareStatement(_insertSQL);
				
				// One timestamp is shared by all the rows of an attempt.
				long now = System.currentTimeMillis();
				
				Iterator it = encodedMap.entrySet().iterator();
		        
		        while (it.hasNext()) {
		        	Map.Entry entry = (Map.Entry) it.next();
		        	String keyName = (String) entry.getKey();
		        	String keyValue = (String) entry.getValue();
		        	insertStmt.setInt(1, ID);
		        	insertStmt.setString(2, keyName);
		        	insertStmt.setString(3, keyValue);
		        	insertStmt.setString(5, DataManager.MANAGER_ID);
		        	
		        	if (STORE_MGR_INST) {
		        		insertStmt.setLong(4, _myInst);
					} else {
						insertStmt.setLong(4, now);
					}
		        	
		        	insertStmt.executeUpdate();
		        }
		        
		        // Parameter 4 is not rebound here; the checksum row reuses the instance or time
		        // value bound for the key rows.
		        insertStmt.setInt(1, ID);
	        	insertStmt.setString(2, KEY_CHECKSUM);
	        	insertStmt.setString(3, checksum);
	        	insertStmt.setString(5, DataManager.MANAGER_ID);
	        	
	        	insertStmt.executeUpdate();
		        insertStmt.close();
		        conn.commit();
		        return;
			} catch (SQLException sqle) {
				Log.warn.msg(_logTag, "createID: ", ID, " ", sqle.getClass().getName(), ": ", 
						sqle.getMessage());
				if (retries == 0) {
					Log.warn.msg(_logTag, "createID: ", ID, " ", Util.mapToString(map));
				}
				rollback(conn);
				if (++retries < MAX_RETRIES) {
					Log.warn.msg(_logTag, "createID: ", ID, " retrying...");
					continue;
				}
				// Only the last failed attempt drops the ID from the cache through remove.
				remove(ID, encodedMap, "createID retry ");
				throw sqle;
			} catch (Throwable th) {
				Log.recordException(th, _logTag + "createID: " + ID);
				rollback(conn);
				// A non-SQL Throwable is not retried: the ID is dropped from the cache and the
				// error is rethrown wrapped in an SQLException.
				remove(ID, encodedMap, "createID retry ");
				throw new SQLException(th.toString(), th);
			} finally {
				if (conn != null) {
					// Auto-commit is restored before release, so the pooled connection goes back
					// in its normal mode.
					conn.setAutoCommit(true);
					dataMg.setSqlInfo(conn, null, null);
					_connectionPool.release(conn, _logTag);
				}
			}
	    }
	}
	
	/**
	 * Tolerates a null connection, for when allocate failed, and only logs rollback errors so that
	 * the original exception is the one that propagates.
	 */
	private void rollback(Connection conn) {
		if (conn == null) {
			return;
		}
		try {
			conn.rollback();
		} catch (SQLException sqle) {
			Log.warn.msg(_logTag, "rollback: " + sqle.getMessage());
		}
	}
	
	/**
	 * checks for trailing spaces and splits values larger than 255 UTF-8 bytes into
	 * compound key, i.e. key2$1, key2$2 etc.
	 * @param map	Map to check and encode
	 * @return the map with long values split, or the argument map if none needed splitting
	 */
	private Map encodeMap(Map map) {
		// Stays null until some value needs splitting; in that case a copy of the argument is
		// changed, so the caller's map is left as it was.
		Map encodeMap = null;
		
		int whiteSpaceErrs = 0;
		
		Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
        	String value;
        	
        	Map.Entry entry = (Map.Entry) it.next();
        	String key = (String) entry.getKey();
        	value = (String) entry.getValue();
        	
        	// Problems are counted across all entries and reported by one exception at the end, so
        	// every bad entry gets logged. An empty value is caught before the trailing check
        	// reads its last char.
        	if (isTrailingWhitespace(key)) {
        		Log.warn.msg(_logTag, "encodeMap: trailing whitespace in key: \"",
        				key, "\"");
        		++whiteSpaceErrs;
        	}
        	
        	if (value == null || value.length() == 0) {
        		String s = (value == null) ? "null" : "\"\"";
        		Log.warn.msg(_logTag, "encodeMap: key: ", key, " illegal value: ", s);
        		++whiteSpaceErrs;
        	} else if (isTrailingWhitespace(value)) {
        		Log.warn.msg(_logTag, "encodeMap: key: ", key, " trailing whitespace in value: \"",
        				value, "\"");
        		++whiteSpaceErrs;
        	}
        	
        	// Called for every entry, so a key containing the separator throws at once, before the
        	// whitespace error is raised.
        	encodeMap = buildEncodeMap(encodeMap, key, value);
        			
        }
        
        if (whiteSpaceErrs > 0) {
        	throw new IllegalArgumentException("Trailing whitespace in map " +
        			new HashMap(map));
        }
        
        // Each split key is replaced by its parts: {name: 600-char value, type: x} becomes
        // {name$0, name$1, name$2, type}.
        if (encodeMap != null) {
    		map = new HashMap(map);

    		it = encodeMap.entrySet().iterator();
    		
    		while (it.hasNext()) {
    			Map.Entry entry = (Map.Entry) it.next();
    			String baseKey = (String) entry.getKey();
    			Map splitMap = (Map) entry.getValue();
    			map.remove(baseKey);
    			map.putAll(splitMap);
    		}
    	}
    	
        return map;
	}
	
	private Map buildEncodeMap(Map encodeMap, String key, String value) {
			// do not allow keys with the special sequence
    	if (key.indexOf(KEY_JOIN_SEPARATOR) >= 0) {
    		throw new IllegalArgumentException("Illegal key: " + 
    				key);
    	}
    	
    	// values longer than 255 UTF-8 bytes are split into parts of at most 255 UTF-8 bytes
    	if (getUTF8Length(value) <= 255) {
    		return encodeMap;
    	}
    	
    	// This limit counts chars, not bytes, and is checked only after the value has proved too
    	// long in UTF-8.
    	if (value.length() > 2550) {
    		throw new IllegalArgumentException("way too long: [" + value.length() + "] " + value);
    	}
    	
    	if (_trace) {
    		Debug.info.msg(_logTag, "encodeMap: ", key, " = ", value);
    	}
    	
    	if (encodeMap == null) {
    		encodeMap = new HashMap();
    	}
    	
    	Map splitMap = new HashMap();
    	int idx = 0;
    	int max;
    	
    	// Each pass takes at most 255 chars, then backs off over trailing whitespace so no part
    	// ends in a space, unless all of it is whitespace, then trims a third of the UTF-8
    	// overshoot in chars (a char takes at most three bytes) until the part fits in 255 bytes.
    	// Example: a 600-char ASCII value gives key$0 and key$1 of 255 each and key$2 of 90.
    	for (int offset= 0; offset < value.length(); offset = max) {
    		
    		max = offset + 255;
            if (max > value.length()) {
            	max = value.length();
            }
            
            int end = max;
            // The back-off stops at offset; a part that is all whitespace is kept whole, as an
            // empty part would not move offset on.
            while(max > offset && Character.isWhitespace(value.charAt(max-1))) {
            	max--;
            }
            if (max == offset) {
            	max = end;
            }

            // With 255 chars of mostly ASCII text that contain six 2-byte chars, the part is 261
            // bytes. The loop below then sees t = 6, drops (6+2)/3 = 2 chars and measures again.
            String newValue = value.substring(offset, max);
            
            // This is to make the new entity name to be less than 255 bytes.
            
            while (getUTF8Length(newValue) > 255) {
            	int t = getUTF8Length(newValue) - 255;
            	max = max - (t + 2) / 3;
            	newValue = value.substring(offset, max);
            	
            	if (_trace) {
            		Debug.info.msg(_logTag, "encodeMap: Found accented chars in the data");
        		}
            	
            }
            
            // This is the end of accented chars code.
            
            String newKey = key + KEY_JOIN_SEPARATOR + (idx++);
            
            if (_trace) {
        		Debug.info.msg(_logTag, "encodeMap: ", newKey, " = ", newValue);
        	}
            
            // Parts are numbered from 0 without gaps, which is the order decodeMap reads them
            // back.
            splitMap.put(newKey, newValue);
    	}
    	
    	encodeMap.put(key, splitMap);
    	
    	return encodeMap;
	}
	
	/**
	 * UTF-8 is a charset every Java platform must support, so the char-count fallback is not
	 * normally reached.
	 */
	private int getUTF8Length(String value) {
		try {
			return (value.getBytes("UTF-8").length);
		} catch (UnsupportedCharsetException uce) {
			uce.printStackTrace();
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		} 
		
		return value.length();
	}

	/**
	 * Rejoins numbered parts into ksMap, which is changed in place and returned. Every key in
	 * encoded holds the separator because only such keys are put there on load, so the substring
	 * is well defined.
	 */
	private Map decodeMap(Map ksMap, Map encoded) {
		final int MAX_KEYS = 255;
		Set doneKeys = new HashSet();
		
		// Iterates over a copy of the keys because parts are removed from encoded inside the loop.
		Set keys = new HashMap(encoded).keySet();
		
		Iterator it = keys.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			
			String baseKey = key.substring(0, key.indexOf(KEY_JOIN_SEPARATOR));
			
			if (doneKeys.contains(baseKey)) {
				continue;
			}
			
			doneKeys.add(baseKey);
			
			StringBuffer sb = new StringBuffer();
			
			// Reads base$0, base$1 and so on up to 256 parts, stopping at the first missing
			// number. Parts after a gap stay in encoded and are logged below; {a$0: "ab", a$1:
			// "cd"} gives a = "abcd".
			for (int k = 0; k < MAX_KEYS + 1; k++) {
				String splitKey = baseKey + KEY_JOIN_SEPARATOR + k;
				String splitValue = (String) encoded.remove(splitKey);
				if (splitValue == null) {
					break;
				}
				if (_trace) {
	        		Debug.info.msg(_logTag, "decodeMap: ", splitKey, " = ", splitValue);
	        	}
				sb.append(splitValue);
			}
			
			if (_trace) {
        		Debug.info.msg(_logTag, "decodeMap: ", baseKey, " = ", sb.toString());
        	}
			
			ksMap.put(baseKey, sb.toString());
		}
		
		if (encoded.size() > 0) {
			Log.warn.msg(_logTag, "decodeMap: Remain value " + encoded);
		}
		
		return ksMap;
	}
	
	/**
	 * Returns the sorted IDs of the maps in the collection.
	 */
	private int[] mapsToIDs(Collection mapColl) {
		// Every map must still be cached. All misses are logged first, then one
		// IllegalStateException is thrown, and the IDs come back in ascending order.
		int errs = 0;
		Map[] maps = (Map[]) mapColl.toArray(new Map[mapColl.size()]);
		int[] IDs = new int[maps.length];

		for (int k = 0; k < maps.length; k++) {
			IDs[k] = getID(maps[k]);
			if (IDs[k] <= 0) {
				Log.err.msg(_logTag, "mapsToIDs: no ID for map: ", Util.mapToString(maps[k]));
				errs++;
			}
		}
		
		if (errs > 0) {
			throw new IllegalStateException("cache inconsistency");
		}
		Arrays.sort(IDs);
		return IDs;
	}
	
	private boolean isTrailingWhitespace(String s) {
		int len = s.length();
		char last = s.charAt(len - 1);
		
		if (Character.isWhitespace(last)) {
			Log.err.msg(_logTag, "Trailing whitespace in \"", s, "\"");
			return true;
		}
		
		return false;
	}
	
	/**
	 * With an empty table, max() is SQL NULL, which getInt reads as 0, so the first new ID is 1.
	 */
	private int getMaxID() throws SQLException {
	
	   	DataManager dataMg = DataManager.getInstance();
	   	ConnectionPool pool = dataMg.getConnectionPool();

		Connection loadConn = pool.allocate(_logTag);
		dataMg.setSqlInfo(loadConn, "ADP:get max ID", "select table");
		Statement stmt = null;
    	ResultSet rs = null;
    	try {
			stmt = pool.getStreamingQueryStatement(loadConn, _logTag);
			String countSql =
		  		 "SELECT max(" + _idColName + ") FROM " + DataManager.enquoteName(_tblName);
		  		 rs = stmt.executeQuery(countSql);
		  		 int totalEntries = -1;
		  		 
		  		 if (rs != null) {
		  		 	// An aggregate query without GROUP BY always returns one row.
		  		 	rs.next();
		  		 	totalEntries = rs.getInt(1);
		  		 	rs.close();
		  		 } else {
		 	   		throw new RuntimeException("Cannot get max ID from " + _tblName);
		  		 }
		  		 
		  		 return totalEntries;
	    } catch (SQLException e) {
			throw e;
		} finally {
			DataManager.getInstance().setSqlInfo(loadConn, null, null);
			pool.release(loadConn, _logTag);
		}
		
	}
	
	/**
	 * Current safe code assumes that there are no dependencies, i.e. requires that
	 * this is called after dependencies are loaded
	 */
	public int[] loadCacheFromTable(int[] ids, PropertyMapPredicate pred)
						throws SQLException {
		// With ids null and no checksum, every row of the table is read.
		return loadCacheFromTable(ids, pred, null);
	}
	
	public int[] loadCacheFromTable(int[] ids, PropertyMapPredicate pred, String checksum)
								throws SQLException {
		IntSet addedIds = new IntSet();
		long maxInst = 0;
		// Only filled when tracing, for the per-key value counts logged at the end.
		HashMap keyMap = (_trace) ? new HashMap() : null;

		DataManager dataMg = DataManager.getInstance();
		ConnectionPool pool = dataMg.getConnectionPool();

		Connection loadConn = pool.allocate(_logTag);
		dataMg.setSqlInfo(loadConn, "ADP:load cache from table", "select table");
					// statements reference resultsets
		Statement stmt = null;
		// The rows are grouped per ID into plain keys, split parts and alias targets. The maps are
		// built only after the result set is closed.
		ResultSet rs = null;
		Map encodedMaps = new HashMap();
		
		Map normalMaps = new HashMap();
		
		IIMap aliases = new IIMap();
		
		IntSet unmatched = new IntSet();
		
		long start = System.currentTimeMillis();
		try {
			stmt = pool.getStreamingQueryStatement(loadConn, _logTag);
			// With a checksum, the table is joined to itself so that all rows of every ID having a
			// row whose key_value equals the checksum are selected. Quotes are doubled to keep the
			// literal intact.
			String whereClaus
				= (checksum == null) ? toWhereClaus(ids)
					: " t1, " + DataManager.enquoteName(_tblName) + " t2 WHERE t1.me_id=t2.me_id and t2.key_value='" + checksum.replace("'", "''") + "'";
			// The count feeds only the progress log line.
			String countSql
			  = "SELECT count(*) FROM " + DataManager.enquoteName(_tblName) + whereClaus;
			rs = stmt.executeQuery(countSql);
			long totalEntries = 	-1;
			if (rs != null) {
				rs.next();
				totalEntries = rs.getLong(1);
				rs.close();
			}
			if (ids != null) {
				
				Log.info.msg(_logTag, "Loading " + ids.length + " maps matching " + pred);
			}
			String sql 
			 = (checksum == null) 
					? "SELECT * FROM " + _tblName + whereClaus
					: "SELECT t1.* FROM " + _tblName + whereClaus;
			
			Log.info.msg(_logTag, sql);
			
			if (_logMemUsage) {
				Log.info.msg(_logTag, "Pre cache load: " , Util.getMemoryStats());
			}
			
			rs = stmt.executeQuery(sql);
			
			if (_logMemUsage) {
				Log.info.msg(_logTag, "Post select: " , Util.getMemoryStats());
			}
			
			int count = 0;
			long time = start;
			long FIVE_MIN = 1000 * 60 * 5;
			
					// we cannot abort on pred.matches() failure.
					// need to consider that cached map may be
					// in dependents encoded caches, and those 
					// may be filtered out of this cache but we 
					// need them for current requests.
			while (rs.next()) {
				int ID = rs.getInt(1);
				
				String keyName = rs.getString(2);
				if (keyName.startsWith("_")) {
					continue;
				} else {
					String keyValue = rs.getString(3);
					long inst = rs.getLong(4);
				
					if (keyName.indexOf(KEY_JOIN_SEPARATOR) != -1) {
						Integer id = new Integer(ID);
						Map encodeMap = (Map) encodedMaps.get(id);
						if (encodeMap == null) {
							encodeMap = new HashMap();
							encodedMaps.put(id, encodeMap);
						}
						
						encodeMap.put(keyName, keyValue);
						
					} else if (keyName.equals(KeySchemaTable.KEY_ALIAS)) {
						try {
							int aliasTo = Integer.parseInt(keyValue);
							// A target of 0 is only logged, and a value that is not a number is
							// warned about; neither becomes an alias.
							if (aliasTo == 0) {
								Log.info.msg(_logTag, "Found 0/" + keyValue
										+ " alias target for " + ID);
							} else {
								aliases.put(ID, aliasTo);
							}
						} catch (Exception e) {
							Log.warn.msg(_logTag, "Unable to alias " + ID);
						}
					} else {
						Integer id = new Integer(ID);
						Map m = (Map) normalMaps.get(id);
						if (m == null) {
							m = _factory.newMap();
							normalMaps.put(id, m);
						}
						
						m.put(keyName, keyValue);
					}
					
					if (_trace) {
						HashSet valueSet = (HashSet)keyMap.get(keyName);
						if (valueSet == null) {
							valueSet = new HashSet();
							keyMap.put(keyName, valueSet);
						}
						valueSet.add(keyValue);
						
					}
					
					// Tracks the largest column 4 value, which becomes _myInst after the load.
					if (inst > maxInst) {
						maxInst = inst;
					}
				}
				count++;
				long elapse = System.currentTimeMillis() - time;
				if (elapse > FIVE_MIN) {
					Log.info.msg(_logTag, "Read " + count + "/" + totalEntries + " entries");
					time = System.currentTimeMillis();
				}
			}
		} catch (SQLException sqle) {
			// A read failure is logged, not thrown; rows read up to that point are still cached.
			Log.recordException(sqle, _logTag);
		} finally {
			if(rs != null) rs.close();
			if (stmt != null) stmt.close();
			dataMg.setSqlInfo(loadConn, null, null);
			pool.release(loadConn, _logTag);
		}
		
		if (_logMemUsage) {
			Log.info.msg(_logTag, "Mid cache load: " , Util.getMemoryStats());
		}
		
		Iterator it = encodedMaps.entrySet().iterator();
        
        while (it.hasNext()) {
        	Map.Entry entry = (Map.Entry) it.next();
        	Integer id = (Integer) entry.getKey();
        	Map m = (Map) normalMaps.get(id);
        	
        	if (m != null) {
        		// A copy of the plain keys receives the joined parts. An ID that has only split
        		// parts and no plain key has no map here and is dropped with a warning.
        		Map newMap = _factory.newMap(m);
        				// decodeMap is destructive to the entry values
        				// of this map. after this map is done
        				// every thing related to it can and will be tossed
        		decodeMap(newMap, (Map) entry.getValue());
        		normalMaps.put(id, newMap);
        	} else {
        		Log.warn.msg(_logTag, "Non-existing map " + id);
        	}
        	
        }
        
				// now add to caches
		int added = 0;
		// Counters for the summary log, kept only when memory logging is on.
		int skipped = 0;
		int aliasAdded = 0;
		
				// iterate in sorted ID order
		TreeSet sortedIDs = new TreeSet(normalMaps.keySet());
		
		// Sorted order makes the lowest ID the one that is cached: if 5 and 9 hold equal maps, 5
		// is cached and 9 becomes its duplicate. A reloaded ID that matches its own cached entry
		// is not a duplicate.
		it = sortedIDs.iterator();
		while (it.hasNext()) {
			Integer id = (Integer) it.next();
			Map m = (Map) normalMaps.get(id);
			
			// IDs filtered out by the predicate are remembered so that aliases pointing at them
			// raise no warning.
			if (pred != null && !pred.matches(m)) {
				unmatched.add(id);
				skipped++;
				continue;
			}
			
			added++;
			addedIds.add(id);
			
			((PropertyMap) m).markImmutable();
			// Marked immutable before it is used as a lookup key. Note that addedIds already
			// includes IDs that turn out to be duplicates.
			int existing = _tableCache.getInt(m);
			if (existing != -1 && id.intValue() != existing) {
				Log.err.msg(_logTag, "Found dup " + id + " of " + existing);
				addDup(id.intValue(), existing);
				continue;
			}
			
			_tableCache.put(m, id.intValue());
			if (CACHE_ENABLED) {
				_queryCache.addMap(m);
			}
		}
 			
 					// do aliases
 		int[] alias = aliases.getIntKeys();
 		// Aliases are handled after all maps, so their targets are already cached. An alias to an
 		// ID that is itself only a duplicate finds no map and is not added.
 		for (int i = 0; i < alias.length; i++) {
 			int aliasId = alias[i];
 			int existingId = aliases.getInt(aliasId);
 			Map m = (Map) _tableCache.getObject(existingId);
 			
 			if (m == null) {
 				if (!unmatched.contains(existingId)) {
 					Log.warn.msg(_logTag, "Alias target map " + 
 							alias[i] + " missing");
 				}
 			} else {
 				addedIds.add(aliasId);
 				addDup(aliasId, existingId);
 				aliasAdded++;
 			}
 		}
 		
 			
 		long elapsed = System.currentTimeMillis() - start;
 		Log.info.msg(_logTag, "Loaded " + addedIds.size() + " in " + elapsed + "ms");
 		if (_logMemUsage) {
 			Log.info.msg(_logTag, "Post cache load: " , Util.getMemoryStats());
			Log.info.msg(_logTag, "loadCache: entries cached: ", _tableCache.size(),
		    		" added:", added, " skipped:", skipped,
		    		" alias:", aliasAdded);
	  		Log.info.msg(_logTag, "loadCache: map factory: ", _factory.getStats());
 		}
 		
 		if (_trace) {
 			String[] keys = (String[]) keyMap.keySet().toArray(new String[keyMap.size()]);
 			Arrays.sort(keys);
 			for (int k = 0; k < keys.length; k++) {
 				String keyName = keys[k];
 				HashSet valueSet = (HashSet)keyMap.get(keyName);
 				Debug.info.msg(_logTag, "keyValues: ", 
 						keyName, " ", valueSet.size());
 			}
 			
 			int[] IDs = _tableCache.getInts();
			for (int k = 0; k < IDs.length; k++) {
				Map map = (Map) _tableCache.getObject(IDs[k]);
				Debug.info.msg(_logTag, "loadCache: ", IDs[k], " ", map.hashCode(), "/", map.size(), 
						Util.mapToString(map));
			}
			
 		}
 		
 		_tableCache.sanityCheck();
 		// If the largest column 4 value read was 1700, new rows written with STORE_MGR_INST get
 		// 1701. A load that reads no rows sets it to 1.
 		_myInst = maxInst + 1;
 		if (_logMemUsage) {
 			Log.info.msg(_logTag, "loadCache: mgr instance ", _myInst);
 			Log.info.msg(_logTag, "Duplicate count: " + _dupMap.size());
 		}
		return addedIds.getArray();
	}
	
	/**
	 * No IDs gives an empty clause, so the whole table is read.
	 */
	private String toWhereClaus(int[] ids) {
		if (ids == null || ids.length == 0) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer(" WHERE " + _idColName 
			+ " IN (");
		
		boolean first = true;
		// DBMS_ORACLE mode splits the IN list into chunks of 1000 ids
		int IN_LIMIT = (DataManager.getDBMSMode() == DataManager.DBMS_ORACLE) ?
			1000 : Integer.MAX_VALUE;
		
		// In Oracle mode, 2500 IDs give three IN lists of 1000, 1000 and 500 joined by OR; other
		// modes use a single list.
		for (int i = 0; i < ids.length; i++) {
			if (i > 0 && i%IN_LIMIT == 0) {
				sb.append(") OR " + _idColName + " IN (");
				first = true;
			}
			
			if (first) {
				first = false;
			} else {
				sb.append(",");
			}
			
			sb.append(ids[i]);
		}
		
		sb.append(")");
		
		return sb.toString();
	}
	
	private void addDup(int id, int existing) {
		_dupMap.put(id, existing);
	}
	
	/**
	 * Drops entries from the caches only; the table rows stay and a later load can bring them
	 * back. An ID that is not cached is removed from the duplicate table.
	 */
	public void unCache(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			int id = ids[i];
			Map m = (Map) _tableCache.getObject(id);
			if (m != null) {
				if (CACHE_ENABLED) {
					_queryCache.removeMap(m);
				}
				_tableCache.removeInt(id);
			} else {
				// dup?
				_dupMap.remove(id);
			}
		}
	}
	
	/**
	 * Returns the live field, so callers see later changes and can change it themselves.
	 */
	public IIMap getDuplicateMappings() {
		return _dupMap;
	}
	
	public int[] getAllIDs() {
		IntSet allIds = new IntSet(_tableCache.getInts());
		allIds.addAll(_dupMap.getIntKeys());
		return _tableCache.getInts();
	}

	public String getTblName() {
		return _tblName;
	}
	
	public String getIdColName() {
		return _idColName;
	}
	
	public Map getMap(int ID, boolean allowCache) {
		return getMap(ID);
	}
	
	public void purgeUnused() {
		
	}
	
	/**
	 * A listener that asks for it is replayed one event for each map already cached, but not for
	 * duplicate IDs. Holding the lock keeps new maps from arriving during the replay.
	 */
	public synchronized void addMapAdditionListener(MapAdditionListener listener) {
		_listeners.add(listener);
		
		if (listener.postLoadedMap()) {
			Object[] maps = _tableCache.getObjects();
			for (int i = 0; i < maps.length; i++) {
				fireListenerEvent((Map)maps[i]);
			} 
			Log.info.msg("KeySchemaTable", "Posted " + maps.length + " map events");
		}
	}

}
