/*
 * Wraps a KeySchemaTable with a lazy cache. At construction only the rows for a configured set of
 * index keys, plus every id, are read into a KeyValueIndex; full maps are pulled from the table on
 * demand. Lookups use the index to narrow the candidate ids, load those missing from _loadedIds
 * through ensureLoaded, and then query the wrapped table in memory. _loadedIds is meant to mirror
 * the ids whose maps the wrapped table holds, and sanityCheck logs when the two diverge.
 * checkAndPurge runs at most once per purge interval and unloads maps that the query and insert
 * caches no longer need.
 */
package com.renvolin.datamanager;

import com.renvolin.util.BitIntSet;
import com.renvolin.util.Debug;
import com.renvolin.util.IIMap;
import com.renvolin.util.IntSet;
import com.renvolin.util.IntegerTable;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapFactory;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.SimpleMapPredicate;
import com.renvolin.util.Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ManagedEntityTableImpl implements ManagedEntityTable
{
    private static final String LOG_TAG = "ManagedEntityTableImpl";

    private static final boolean _trace = PropertyFile.getBoolean("ManagedEntityTableImpl.Trace", false);

    /**
     * Key names whose values are held in memory for every row, split on commas from the property
     * or taken from the six-key default.
     */
    private static final List INDEX_KEYS =
        Arrays.asList(PropertyFile.getString("ManagedEntityTableImpl.IndexKeys", "webApplicationID,entityTypeID,callerClassID,callerInstanceClassID,targetURLID,displayNameID").split(","));
    
    private static final boolean _sanityCheck = PropertyFile.getBoolean("ManagedEntityTableImpl.SanityCheck", true);
    
    private static final int PURGE_TIME_MINUTE = PropertyFile.getInt("ManagedEntityTableImpl.PurgeTimeMinutes", 5);
    /**
     * With the default of 5 minutes this is 5 * 60 * 1000 = 300000 ms; the expiration below uses
     * the same value.
     */
    private static final long PURGE_INTERVAL = PURGE_TIME_MINUTE * 60 * 1000;
    private static final long EXPIRATION_MILLIS = PURGE_TIME_MINUTE * 60 * 1000;

    /**
     * Maps indexed key values to ids, so candidates can be found without loading the full maps.
     */
    private KeyValueIndex _keyIndex;
    
    private QueryCacheManager _queryCacheManager = new QueryCacheManager(EXPIRATION_MILLIS);
    private InsertCacheManager _insertCacheManager = new InsertCacheManager();
    /**
     * Ids whose full maps are currently loaded in _table; each load and unload must keep it in
     * step.
     */
    private BitIntSet _loadedIds = new BitIntSet();
    
    private KeySchemaTable _table;
    
    /**
     * Starting at zero makes the first checkAndPurge call always purge.
     */
    private long _lastPurged = 0;

    /**
     * Shared with _keyIndex through its constructor; ids are turned into Integer objects through
     * it before most index updates.
     */
    private IntegerTable _intTable = new IntegerTable();
    
    private final String _logTag;
    
    public ManagedEntityTableImpl(String tableName, String idColName, PropertyMapFactory factory) throws SQLException 
    {
        _table = new KeySchemaTable(tableName, idColName, factory, false);
        _keyIndex  = new KeyValueIndex(new HashSet(INDEX_KEYS), _intTable);
        
        _logTag = "ManagedEntityTableImpl[" + tableName + "]";
        init();    
    }
    
    /**
     * Loads a temporary index of "aliasToMap" rows whose values are existing ids, and then the
     * main index. Each alias row's id is then attached to its target. For example, a row with id
     * 42 and value "17" makes 42 an alias of 17 in _keyIndex. A value that is not an integer makes
     * parseInt throw out of the constructor.
     */
    private void init() throws SQLException
    {
        Set keys = Collections.singleton("aliasToMap");
        
        KeyValueIndex aliasIndex = new KeyValueIndex(keys);

        loadKeyCache(aliasIndex);
        
        loadKeyCache(_keyIndex);
        
        Set values = aliasIndex.getValues("aliasToMap");
        
        Iterator it = values.iterator();
        while(it.hasNext())
        {
            String value = (String)it.next();
            int existingId = Integer.parseInt(value);
            
            Integer intObj = _intTable.getInt(existingId);
            
            List ids = aliasIndex.getIds("aliasToMap", value);
            
            _keyIndex.addAliasToExisting(ids, intObj);
        }
        // Compaction runs once, after all bulk inserts.
        _keyIndex.compact();
        Log.info.msg(_logTag, "inited. " + Util.getMemoryStats());
    }
    
    /**
     * Runs two queries. The first reads id, key_name and key_value for rows whose key_name is any
     * of the index's keys; two keys give "WHERE key_name=? OR key_name=?". The second reads every
     * id, so that ids with none of the indexed keys are still known to the index.
     */
    private void loadKeyCache(KeyValueIndex keyIndex) throws SQLException
    {
        long now = System.currentTimeMillis();
        
        Set keys = keyIndex.getKeys();
        Log.info.msg(_logTag, "Loading key index " + keys);
        
        DataManager dataMg = DataManager.getInstance();
        Connection conn = dataMg.getConnectionPool().allocate(_logTag);
        dataMg.setSqlInfo(conn, "ADP: load key cache", "select table");
        try
        {
            PreparedStatement pstmt = null;
            ResultSet rst = null;
            StringBuffer sql = new StringBuffer("SELECT ")
                .append(_table.getIdColName())
                .append(", key_name, key_value FROM ")
                .append(DataManager.enquoteName(_table.getTblName()))
                .append(" WHERE ");
            
            Iterator it = keys.iterator();
            while(it.hasNext())
            {
                it.next();
                sql.append("key_name=?");
                if(it.hasNext())
                    sql.append(" OR ");
            }
            pstmt = conn.prepareStatement(sql.toString());
            int idx = 1;
            
            // The same set is iterated again, so the bound values follow the placeholder order
            // built above.
            Iterator keyIt = keys.iterator();
            while(keyIt.hasNext())
            {
                String key = (String)keyIt.next();
                pstmt.setString(idx, key);
                idx++;
            }
            rst = pstmt.executeQuery();
            if(rst == null)
            {
                throw new SQLException("Got null result from " + sql.toString());
            }
            
            while (rst.next())
            {
                int id = rst.getInt(1);
                Integer intObj = _intTable.getInt(id);
                
                String key = rst.getString(2);
                String value = rst.getString(3);
                keyIndex.addIndex(key, value, intObj);
            }
            rst.close();
            
            //
            // Get all ids
            //
            pstmt.close();
            pstmt = conn.prepareStatement("SELECT " + _table.getIdColName() + " FROM "
                    + DataManager.enquoteName(_table.getTblName()));
            rst = pstmt.executeQuery();
            if(rst != null)
            {
                while(rst.next())
                {
                    int id = rst.getInt(1);
                    keyIndex.addToIndex(new Integer(id));
                }
                rst.close();
            }
            pstmt.close();
            
            long elapsed = System.currentTimeMillis() - now;
            Log.info.msg(_logTag, "Loaded key index for " + keys + " in " + elapsed + "ms");
        }
        finally
        {
            // The SQL info is reset and the connection goes back to the pool even when a query
            // throws.
            dataMg.setSqlInfo(conn, null, null);
            dataMg.getConnectionPool().release(conn, _logTag);
        }
    }

    // @see com.renvolin.datamanager.ManagedEntityTable#createAliasToExisting(int, int)
    public synchronized void createAliasToExisting(int id, int existingId) throws SQLException
    {
        // The row is written to the table first; the index and _loadedIds are updated only if that
        // write does not throw.
        _table.createAliasToExisting(id, existingId);
        
        List list = new ArrayList();
        list.add(new Integer(id));
        Integer intObj = _intTable.getInt(existingId);

        _keyIndex.addAliasToExisting(list, intObj);
        _loadedIds.add(id);
    }

    // @see com.renvolin.datamanager.ManagedEntityTable#createID(java.util.Map, int)
    public synchronized void createID(Map map, int ID) throws SQLException
    {
        // After the insert the new id is recorded in both caches and the index and marked loaded,
        // so later lookups do not reload it.
        _table.createID(map, ID);
        
        _queryCacheManager.addToCache(map, ID);
        _insertCacheManager.accessId(ID);
        
        Integer intObj = _intTable.getInt(ID);
        _keyIndex.addToIndex(map, intObj);
        
        _loadedIds.add(ID);
    }

    // @see com.renvolin.datamanager.ManagedEntityTable#getAllIDs()
    public synchronized int[] getAllIDs()
    {
        // Comes from the key index, so it covers every id in the table, not only loaded ones.
        return _keyIndex.getAllIds().toIntArray();
    }

    // @see com.renvolin.datamanager.ManagedEntityTable#getDuplicateMappings()
    public synchronized IIMap getDuplicateMappings()
    {
        return _table.getDuplicateMappings();
    }

    // @see com.renvolin.datamanager.ManagedEntityTable#getID(java.util.Map)
    public synchronized int getID(Map map)
    {
        // Tries memory first; only on a miss (negative id) does it load the matching candidates
        // and look again.
        int ID = _table.getID(map);
        if(ID < 0)
        {
            ensureLoaded(map);
            ID = _table.getID(map);
        }
        
        if(ID >= 0)
            _insertCacheManager.accessId(ID, false);
        
        return ID;
    }

    /**
     * Candidate ids come from the key index; the table is read only when there is at least one
     * candidate.
     */
    private synchronized void ensureLoaded(Map map)
    {
        if(_trace)
            Debug.info.msg(_logTag, "ensureLoaded " + map);
        
        PropertyMapPredicate pred = new SimpleMapPredicate(map);
        String checksum = Util.getChecksum(map);
        BitIntSet ids = _keyIndex.getIds(pred, true);
        if(ids.size() > 0)
            ensureLoaded(ids, pred, checksum);
    }
    
    /**
     * Ensures the specified ids are in the cache
     * 
     * @param ids
     */
    private synchronized int[] ensureLoaded(BitIntSet ids, PropertyMapPredicate pred)
    {
        return ensureLoaded(ids, pred, null);
    }
    
    /**
     * Loads only the requested ids that are not yet in _loadedIds and returns the ids the table
     * reported as matched, which can be fewer than requested. The finally block runs the sanity
     * check on every exit, the early returns included.
     */
    private synchronized int[] ensureLoaded(BitIntSet ids, PropertyMapPredicate pred, String checksum)
    {
        try
        {
            if(ids.size() <= 0)
                return new int[0];
            
            if(_trace)
                Debug.info.msg(_logTag, "Ensuring " + ids.size() + ids.toIntString() + " loaded");
            
            BitIntSet check = new BitIntSet(ids);
            check.exclude(_loadedIds);
            
            int[] checkIds = check.toIntArray();
            if(checkIds.length <= 0)
                return new int[0];

            if(_trace)
                Debug.info.msg(_logTag, "Loading " + checkIds.length + " " + check.toIntString() 
                    + " maps predicate " + pred);
            
            try
            {
                int[] bits = _table.loadCacheFromTable(checkIds, pred, checksum);
                
                Debug.info.msg(_logTag, "Matched count: " + bits.length);
                // For example, 10 loaded plus 3 matched should give 13; if one of the 3 was
                // already loaded the size ends at 12, and the mismatch is logged.
                int newSize = _loadedIds.size() + bits.length;
                _loadedIds.addAll(bits);
                if(newSize != _loadedIds.size())
                {
                    Log.err.msg(_logTag, "Loaded count mismatched after ensureLoaded. ");
                    Log.err.msg(_logTag, "loaded =" + new IntSet(bits).toIntString() 
                        + ", all loaded = " + _loadedIds.toIntString());
                }
                logStats();
                return bits;
            }
            catch (SQLException e)
            {
                // A load failure is logged and reported as nothing loaded; the caller then queries
                // whatever is in memory.
                Log.err.recordException(e, _logTag);
                logStats();
                return new int[0];
            }
        }
        finally
        {
            if(_sanityCheck)
                sanityCheck();
        }
    }

    // @see com.renvolin.datamanager.ManagedEntityTable#getIDs(com.renvolin.util.PropertyMapPredicate)
    public synchronized int[] getIDs(PropertyMapPredicate pred)
    {
        if(_trace)
            Debug.info.msg(_logTag, "getIds(" + pred + ")");
        
        // A cached query answer is reused. Otherwise the candidates are loaded, the predicate is
        // run on the in-memory table, and the result is cached.
        QueryCacheManager.QueryCache cache = _queryCacheManager.getCache(pred);
        if(cache == null)
        {
            BitIntSet candidates = _keyIndex.getIds(pred, false);

            ensureLoaded(candidates, pred);
            
            int[] ids = _table.getIDs(pred);
            cache = new QueryCacheManager.QueryCache(pred, ids);
            _queryCacheManager.addQueryCache(cache);
        }
        // A purge here can unload maps whose ids are in the returned result; getMap reloads such a
        // map on access.
        checkAndPurge();
        
        return cache.getIds().getArray();
    }

    public synchronized void purgeUnused()
    {
        checkAndPurge();
    }
    
    private void checkAndPurge()
    {        
        // Counts from the end of the last purge, because _lastPurged is set after the work is
        // done.
        long elapsed = System.currentTimeMillis() - _lastPurged;
        if(elapsed > PURGE_INTERVAL)
        {
            IntSet toBeRemovedIds = _queryCacheManager.checkAndPurgeCache();
            IntSet purgedIds = _insertCacheManager.purge(EXPIRATION_MILLIS);
            
            // Ids still held by the insert cache stay loaded, while ids that cache has expired are
            // unloaded. For example, a query drop of {1,2,3} with {2} held and {7} expired gives
            // {1,3,7}.
            toBeRemovedIds.removeAll(_insertCacheManager.getContents());
            
            toBeRemovedIds.addAll(purgedIds);

            if(toBeRemovedIds.size() > 0)
            {
                if(_trace)
                    Log.info.msg(_logTag, "Unload from cache " + toBeRemovedIds.size() 
                        + " maps" + toBeRemovedIds.toIntString());
                
                long now = System.currentTimeMillis();
                int[] unloadIds = toBeRemovedIds.getArray();
                // Expects every id being unloaded to be loaded; any other case leaves a different
                // size, and that is logged.
                int finalSize = _loadedIds.size() - unloadIds.length;
                _loadedIds.exclude(new BitIntSet(unloadIds));
                
                _table.unCache(unloadIds);

                long elapse = System.currentTimeMillis() - now;
                if(_loadedIds.size() != finalSize)
                    Log.err.msg(_logTag, "Unexpected loaded count " + _loadedIds.size() + ", expected " + finalSize);
                Log.info.msg(_logTag, "Unload " + toBeRemovedIds.size() + " in " + elapse + "ms, "
                    + _loadedIds.size() + " remains");
                logStats();
            }
            if(_sanityCheck)
                sanityCheck();
            
            _lastPurged = System.currentTimeMillis();
        }    
    }

    public synchronized Map getMap(int ID)
    {
        return getMap(ID, false);
    }
    
    public synchronized Map getMap (int ID, boolean allowPurge)
    {
        if(_trace)
            Debug.info.msg(_logTag, "getMap(" + ID + ")");
        
        Map m = _table.getMap(ID);
        if(m == null)
        {
            // Only ids known to the index are loaded; an unknown id is logged and null is
            // returned.
            if(_keyIndex.getAllIds().contains(ID))
            {
                ensureLoaded(new BitIntSet(new int[]{ID}), null);
                m = _table.getMap(ID);
            }
            else
            {
                Log.err.msg(_logTag, "Unknown id " + ID);
            }
        }
        if(allowPurge)
        {
            // Marking the access first keeps this id in the insert cache through the purge that
            // follows.
            _insertCacheManager.accessId(ID);
            checkAndPurge();
        }

        return m;
    }

    // @see com.renvolin.datamanager.ManagedEntityTable#getMaps(com.renvolin.util.PropertyMapPredicate)
    public synchronized Collection getMaps(PropertyMapPredicate pred)
    {
        if(_trace)
            Debug.info.msg(_logTag, "getMap(" + pred + ")");
        // Getting the ids first loads them; each map is then fetched without a purge, and any map
        // unloaded in between is reloaded.
        int[] ids = getIDs(pred);
        ArrayList list = new ArrayList();
        for(int i = 0; i < ids.length; i++)
        {
            list.add(getMap(ids[i]));
        }
        return list;
    }

    public synchronized int getOrCreateID (Map map)
    {
        if(_trace)
            Debug.info.msg(_logTag, "getOrCreateID(" + map + ")");
        // Follows getID's order: memory first, and only after a miss, load the candidates and then
        // get or create.
        int ID = _table.getID(map);
        if(ID < 0)
        {
            ensureLoaded(map);

            ID = _table.getOrCreateID(map);
            // A failed create gives -1, which no cache may hold.
            if(ID < 0)
                return ID;

            // The new or found id is registered the same way as in createID.
            _queryCacheManager.addToCache(map, ID);
            _insertCacheManager.accessId(ID);
            
            Integer intObj = _intTable.getInt(ID);
            _keyIndex.addToIndex(map, intObj);
            _loadedIds.add(ID);
        }
        checkAndPurge();
        return ID;
    }

    public synchronized Map removeID(int ID) throws SQLException
    {
        // Cache entries go first; the index entry is removed only when the table returned the
        // removed map, because its values are needed to find the index keys.
        _queryCacheManager.removeID(ID);
        _insertCacheManager.removeID(ID);
        _loadedIds.clear(ID);
        Map m = _table.removeID(ID);
        if(m != null)
        {
            Integer intObj = _intTable.getInt(ID);
            _keyIndex.removeID(intObj, m);
        }
        if (_sanityCheck)
        {
            sanityCheck();
        }
        return m;
    }

    public synchronized void removeIDs(Collection allIds) throws SQLException
    {
        Iterator it = allIds.iterator();
        while(it.hasNext())
        {
            // Elements must be Integer objects; any other type throws ClassCastException, leaving
            // the ids before it already removed.
            Integer ID = (Integer)it.next();
            removeID(ID);
        }
    }

    public synchronized int removeMap(Map map) throws SQLException
    {
        // Resolves through getID, so a map that is not yet loaded is still found before removal.
        int ID = getID(map);
        if(ID >= 0)
        {
            removeID(ID);
            return ID;
        }
        else
        {
            return -1;
        }
    }
    
    public synchronized int size()
    {
        return _keyIndex.getAllIds().size();
    }

    private void logStats()
    {
        Log.info.msg(_logTag, "Total: " + _keyIndex.getAllIds().size() 
            + " Loaded: " + _loadedIds.size());
    }
    
    /**
     * Only logs. It checks that the counts of loaded and cached ids agree, and that each id marked
     * loaded has a map in the table.
     */
    private synchronized void sanityCheck()
    {
        int[] ids = _loadedIds.toIntArray();
        
        int[] inCacheIds = _table.getAllIDs();
        if(ids.length != inCacheIds.length)
        {
            Log.err.msg(_logTag, "Mismatch loaded ids (" + ids.length
                + ") and in cache ids count (" + inCacheIds.length + ")");
        }
        
        for(int i = 0; i < ids.length; i++)
        {
            Map m = _table.getMap(ids[i]);
            if(m == null)
            {
                Log.err.msg(_logTag, "Map " + ids[i] + " incorrectly marked as in cache");
            }
        }
    }
    
    private void dumpStat()
    {
        Log.info.msg(_logTag, "All MEs: " + _keyIndex.getAllIds().size() 
            + " Loaded: " + _loadedIds);
    }
    
    /* (non-Javadoc)
     * @see com.renvolin.datamanager.ManagedEntityTable#addMapAdditionListener(com.renvolin.datamanager.MapAdditionListener)
     */
    public void addMapAdditionListener(MapAdditionListener listener)
    {
        _table.addMapAdditionListener(listener);
    }

    /* (non-Javadoc)
     * @see com.renvolin.datamanager.ManagedEntityTable#getIdMappings(java.util.List, boolean)
     */
    public int[] getIdMappings(List maps, boolean createAll) throws SQLException
    {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.renvolin.datamanager.ManagedEntityTable#getIdMappings(java.util.List)
     */
    public int[] getIdMappings(List maps) throws SQLException
    {
        throw new UnsupportedOperationException();
    }
}
