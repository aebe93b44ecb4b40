/*
 * Caches query results per thread, keyed by query name together with the context map. Each thread
 * gets its own map through a ThreadLocal; the map is created on the first store and dropped by
 * clearCache, so entries are never shared between threads. Results are stored serialized and
 * deserialized on every read, so each caller gets a fresh object. Key ID lists are copied on the
 * way in and on the way out.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ResultData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryCacheManager {
    /**
     * Holds, per thread, a HashMap from CacheKey to CacheEntry; it stays null until setResultData
     * is first called on that thread.
     */
    private static ThreadLocal _queryCache = new ThreadLocal();
    private static QueryCacheManager _instance;

    private QueryCacheManager() {
    }

    /**
     * Lazy, synchronized singleton; the instance itself holds no state, since the cache lives in
     * the static ThreadLocal.
     */
    public static synchronized QueryCacheManager getInstance() {
        if( _instance == null)
            _instance = new QueryCacheManager();
        return _instance;
    }

    public ResultData getResultData(String queryName, Map context) {
        Map cache = (Map) _queryCache.get();
        if( cache == null)
            return null;
        CacheEntry entry = (CacheEntry) cache.get( new CacheKey( queryName, context));
        return (entry == null) ? null : entry.getResultData();
    }

    public long getQueryTime(String queryName, Map context) {
        Map cache = (Map) _queryCache.get();
        if( cache == null)
            return 0L;
        CacheEntry entry = (CacheEntry) cache.get( new CacheKey( queryName, context));
        // Returns 0 both when nothing is cached and when the recorded execution time was 0.
        return (entry == null) ? 0 : entry.getExecutionTime();
    }

    public List getKeyIDs(String queryName, Map context) {
        Map cache = (Map) _queryCache.get();
        if( cache == null)
            return null;
        CacheEntry entry = (CacheEntry) cache.get( new CacheKey( queryName, context));
        return (entry == null) ? null : entry.getKeyIDs();
    }

    public void setResultData(String queryName, Map context, ResultData resultData, List keyIDs, long executionTime) {
        // Null results are not cached, so later lookups for the same key still miss.
        if( resultData == null)
            return;
        Map cache = (Map) _queryCache.get();
        if( cache == null) {
            cache = new HashMap();
            _queryCache.set( cache);
        }
        ResultData clone = resultData;
        // Storing under an equal key replaces the earlier entry.
        cache.put( new CacheKey( queryName, context), new CacheEntry( clone, keyIDs, executionTime));
    }

    private static class CacheKey {
        private String _queryName;
        private Map _context;

        public CacheKey( String queryName, Map context) {
            _queryName = queryName;
            _context = context;
        }

        @Override
        public int hashCode() {
            // Both the name and the context must be non-null. Equality compares map contents, but
            // the map is held by reference, so changing a context map after storing changes its
            // hash and the entry can no longer be found.
            return 11 * _queryName.hashCode() + _context.hashCode();
        }

        @Override
        public boolean equals( Object obj) {
            if( obj instanceof CacheKey) {
                CacheKey key = (CacheKey) obj;
                return key._queryName.equals( _queryName) && key._context.equals( _context);
            }
            return false;
        }
    }

    public static class CacheEntry {
        private long _executionTime;
        private byte[] _data;
        private List _keyIDs;

        public CacheEntry( ResultData resultData, List keyIDs, long executionTime) {
            _executionTime = executionTime;
            // The result data is stored serialized so each lookup returns an independent copy.
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            ObjectOutputStream out;
            try {
                out = new ObjectOutputStream(bout);
                out.writeObject( resultData);
                out.flush();
                _data = bout.toByteArray();
                out.close();
            } catch( IOException e) {
                // If serialization fails, _data stays null and getResultData returns null for this
                // entry.
                e.printStackTrace();
            }
            if( keyIDs != null)
                _keyIDs = new ArrayList( keyIDs);
        }

        public long getExecutionTime() {
            return _executionTime;
        }

        public List getKeyIDs() {
            return (_keyIDs == null) ? null : new ArrayList( _keyIDs);
        }

        public ResultData getResultData() {
            if( _data == null)
                return null;
            ByteArrayInputStream bin = new ByteArrayInputStream( _data);
            ObjectInputStream in;
            try {
                in = new ObjectInputStream( bin);
                ResultData result = (ResultData) in.readObject();
                in.close();
                return result;
            } catch( IOException e) {
                e.printStackTrace();
            } catch( ClassNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public void clearCache() {
        // Clears only the calling thread's cache; other threads keep theirs.
        _queryCache.set(null);
    }
}
