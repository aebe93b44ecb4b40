/*
 * Builds QueryKey objects that turn a row id, timestamp, string or property map into a bucket name
 * for grouping query results. init loads a shared entity table and an id name table into static
 * fields, and the static factory methods hand those tables to the keys they build, so init must
 * run first. Every key extends AbstractKey, whose getBucket overloads throw unless a subclass
 * overrides the one its input needs. Lookups fall back to a key's default value when one is set,
 * and otherwise throw.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.QueryKey;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Debug;
import com.renvolin.util.StringTwoWayMap;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.Map;

public class QueryKeyFactory {
	private static final String LOG_TAG = "QueryKeyFactory";
	/**
	 * Tracing is on when either adaptor class has its trace flag set.
	 */
	public static final boolean _trace = QueryAdaptorImpl._trace || MetricQueryAdaptorImpl._trace;
	
	/**
	 * Shared empty result for keys with no fixed bucket list.
	 */
	private static final String[] DUMMY_STRING_ARRAY = new String[0];
	
	private static ManagedEntityTable _meTable;
	
	private static MapTable _idTable;
	
	public static void init() throws SQLException {
		// Only the first call while the entity table is unset loads both tables; keys made before
		// that hold null tables.
		if (_meTable == null) {
			_meTable = ManagedEntityTableFactory.getInstance();
			_idTable = MapTable.getInstance(MapTable.ID_TABLE);
		}
	}
	
	protected static QueryKey getIDTableKey(String keyName, String defValue) {
		return new MapTableKey(_idTable, keyName, defValue);
	}
	
	protected static QueryKey getMETableKey(String colName, String keyName, String defValue) {
		// Rejects key names the entity model does not accept before any key is built.
		if (!ManagedEntity.isValidKey(keyName)) {
			throw new IllegalArgumentException("no such key: " + keyName);
		}
		return new KeySchemaTableKey(_meTable, colName, keyName, defValue);
	}
	
	protected static QueryKey getTimeKey(String tsColName, long startTimeMillis,
	                                      long endTimeMillis, int nbuckets) {
		return new TimeKey(startTimeMillis,endTimeMillis,nbuckets,tsColName);
	}
	
	protected QueryKeyFactory() {
		
	}
	
	/**
	 * Each getBucket overload throws IllegalArgumentException until a subclass overrides it, so
	 * calling the wrong overload for a key fails at once.
	 */
	private static abstract class AbstractKey implements QueryKey {
		protected final String _keyName;
		protected final String _defValue;
	
		AbstractKey(String keyName) {
			this(keyName,null);
		}
		
		AbstractKey(String keyName, String defValue) {
			_keyName = keyName;
			_defValue = defValue;
		}
		
		public String getBucket(int value) {
			throw new IllegalArgumentException("wrong method for class " + getClass().getName());
		}
		
		public String getBucket(long value) {
			throw new IllegalArgumentException("wrong method for class " + getClass().getName());
		}
		
		public String getBucket(String s) {
			throw new IllegalArgumentException("wrong method for class " + getClass().getName());
		}
		
		public String getBucket(Object obj) {
			throw new IllegalArgumentException("wrong method for class " + getClass().getName() + 
					                            " " + obj.getClass().getName());
		}
		
		public String[] getBucketNames() {
			return DUMMY_STRING_ARRAY;
		}
		
		public String getKeyName() {
			return _keyName;
		}
		
		public String getColumnName() {
			// Column name defaults to the key name; subclasses with a separate column override
			// this.
			return _keyName;
		}
	}
	
	protected static class MapKey extends AbstractKey {
		private String _colName;
		
		MapKey(String keyName, String colName, String defValue) {
			super(keyName,defValue);
			_colName = colName;
		}
		
		public String getBucket(Object obj) {
			if (obj instanceof Map) {
				Map map = (Map) obj;
				// A stored value that is not a String throws ClassCastException; a missing one
				// yields the default, which may itself be null.
				String value = (String) map.get(_keyName);
				if (value == null) {
					value = _defValue;
				}
				return value;
			}
			return super.getBucket(obj);
		}
		
		public String getColumnName() {
	        return _colName;
	    }
	}
	
	protected static class NoMapKey extends AbstractKey {
		private StringTwoWayMap _keyToString = new StringTwoWayMap();

	    NoMapKey(String keyName) {
		    this(keyName,null);
	    }
	    
	    NoMapKey(String keyName,String defValue) {
		    super(keyName,defValue);
	    }
		public String getBucket(int value) {
			return getBucket((long) value);
		}
		
	    public String getBucket(long value) {
	        // Ids are cached with their decimal form, so 42 gives "42" and later calls reuse the
	        // cached string.
	        String name = _keyToString.getString(value);
	        if (name == null) {
	            name = String.valueOf(value);
	            _keyToString.put(name, value);
	        }
	        if (name == null) {
	            if (_defValue == null) {
	                throw new IllegalArgumentException("no name for id: " + value);
	            }
	            return _defValue; 
	        }
	        return name;
	    }
		
	    public String getBucket(Object value) {
		    if (value instanceof Map) {
		        // Maps become one encoded string via Util; other objects fall through to the base
		        // method and throw.
		        return Util.mapToEncodedString((Map) value);
		    }
		    return super.getBucket(value);
	    }
		
	    public String getBucket(String s) {
	        return s;
	    }
    }
	
	protected static class ManagedEntityKey extends NoMapKey {
		private Map _mePropMap;
		
	    ManagedEntityKey(String keyName) {
		    super(keyName);
	    }
	    
	    ManagedEntityKey(String keyName,String defValue) {
		    super(keyName,defValue);
	    }
		
	    public String getBucket(int value) {
		    // The entity lookup only checks that the id exists; the bucket is still the id's
		    // decimal string.
		    _mePropMap = _meTable.getMap(value);
		    if (_mePropMap == null) {
			    throw new IllegalArgumentException("No such meID " + value);
		    }
		    return super.getBucket((long) value);
	    }
	}
	
	protected static class KeySchemaTableKey extends AbstractKey {
		private final ManagedEntityTable _ksTable;
		
		private final String _colName;
		
	    KeySchemaTableKey(ManagedEntityTable ksTable, String colName, String keyName, String defValue) {
	    	super(keyName,defValue);
	    	_ksTable = ksTable;
	    	_colName = colName;
	    }
	
		public String getBucket(int value) {
			// A missing row throws IllegalArgumentException, while a row lacking the key throws
			// IllegalStateException only when no default is set.
			Map map = _ksTable.getMap(value);
			if (map == null) {
				throw new IllegalArgumentException("no map for id: " + value);
			}
			String keyValue = (String) map.get(_keyName);
			if (keyValue == null) {
				if (_defValue == null) {
					throw new IllegalStateException("no " + _keyName + " for id " + value);
				}
				if (_trace) Debug.warn.msg(LOG_TAG, "KeySchemaTableKey: id " , value, " ", _keyName, " default ", _defValue );
				return _defValue;
			}
			return keyValue;
		}
		
		public String getColumnName() {
	        return _colName;
	    }
	}
	
	protected static class MapTableKey extends AbstractKey {
		private final MapTable _mapTable;
		
	    MapTableKey(MapTable mapTable, String keyName, String defValue) {
	    	super(keyName,defValue);
	    	_mapTable = mapTable;
	    }
	
		public String getBucket(int value) {
			// Names come from the shared id table; unknown ids fall back to the default or throw.
			String name = _mapTable.getName(value);
			if (name == null) {
				if (_defValue == null) {
					throw new IllegalArgumentException("no name for id: " + value);
				}
				return _defValue;
			}
			return name;
		}
		
	}
	
	protected static class TimeKey extends AbstractKey {
		private final long _startTimeMillis;
		
		private final long _endTimeMillis;
		
		private final String[] _bucketNames;
		
		private final long _intervalMillis;
		
		private final int _maxIdx;
		
	    TimeKey(long startTimeMillis, long endTimeMillis, int nbuckets,String colName) {
	    	super(colName);
	        _startTimeMillis = startTimeMillis;
	        _endTimeMillis = endTimeMillis;
	        _bucketNames = new String[nbuckets];
	        // Integer division drops the remainder, and nbuckets of zero throws
	        // ArithmeticException; e.g. start 0, end 100, 4 buckets gives interval 25 and names
	        // "0", "25", "50", "75".
	        _intervalMillis = (_endTimeMillis - _startTimeMillis) / nbuckets;
	        long mark = _startTimeMillis;
			for (int k=0;k<_bucketNames.length;k++) {
	            _bucketNames[k] = String.valueOf(mark);
	            mark += _intervalMillis;
	        }
			_maxIdx = _bucketNames.length - 1;
	    }
		
	    public String getBucket(long value) {
	        if ((value < _startTimeMillis) || (value > _endTimeMillis)) {
	            throw new IllegalArgumentException("out of range: " + value);
	        }
	        // Values in the last partial interval or at the end time give an index past the last
	        // bucket and are clamped; e.g. start 0, end 10, 3 buckets has interval 3, so value 10
	        // gives index 3, clamped to 2, name "6".
	        int idx = (int) ((value - _startTimeMillis) / _intervalMillis);
		    if (idx > _maxIdx) {
		        idx = _maxIdx;
		    }
	        return _bucketNames[idx];
	    }
	    
	    public String[] getBucketNames() {
	        // Returns the internal array, so changes by a caller alter this key's bucket names.
	        return _bucketNames;
	    }
	}


	
}
