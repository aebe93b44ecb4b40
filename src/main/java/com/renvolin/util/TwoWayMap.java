package com.renvolin.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;

/**
 * <P>Map containing bi-directional lookup objects. Each object has an
 *    <B>int</B> associated with it and is unique in the set.</P>
 * 
 * <P>Several useful methods for determining the oldest entry in the map
 *    are provided. The <B>removeOldest()</B> method will remove the oldest
 *    entry.</P>
 * 
 * <P>Note, the map can't contain negative values.</P>
 */
public class TwoWayMap implements Serializable
{
    public static boolean _trace = PropertyFile.getBoolean("TwoWayMap.Trace",false);
	    
	// initial # of IDs allocated
	// should be prime for best results
	private final static String LOG_TAG                 = "TwoWayMap";
	private final static int    DEFAULT_INITIAL_CAPACITY = 29;
	private final static int    HASHMASK = 0x7fffffff;            // 31 bits set
	private final static float  LOAD_FACTOR = 0.75f;
	private static final boolean TRACK_MODS = PropertyFile.getBoolean("Util.TrackConcurrentModifications", false);
	private static boolean _reportedTrackMods;

	/**
	 * Each entry sits in three chains at once: its long-key bucket, its object bucket, and the
	 * insertion-order list from oldest to newest.
	 */
	static public class Entry implements Serializable
	{
		private long   _long;
		private Object _obj;
		
		Entry(Object obj, long val) {
		    if (obj == null) throw new IllegalArgumentException("null object");
		    if (val < 0) throw new IllegalArgumentException("value " + val + " < 0");
		    
	        _obj  = obj;
	        _long = val;
		}
        Entry  _nextLong;
        Entry  _nextObj;
        Entry  _nextOldest;

        public long getKey() {
            return _long;
        }
        public Object getValue() {
            return _obj;
        }
        /**
         * Entries must never be used as keys in hashed collections, since this always throws.
         */
        public int hashCode() {
            throw new IllegalStateException("bad method for class");
        }
        public boolean equals(Object thatObject)
        {
            if (thatObject == null) return false;
            if (thatObject.getClass() != this.getClass()) return false;
            
            final Entry that = (Entry)thatObject;
            
            if (this._long != that._long) return false;
            if (!this._obj.equals(that._obj)) return false;
            
            return true;
        }
	}
	private class MapIterator implements Iterator
	{
	    long  _refModCount;
	    Entry _nextEntry;

	    MapIterator() { 
	        // Snapshot of the modification count. Any put or remove after the iterator is created
	        // makes hasNext and next throw.
	        _refModCount = _modCount;
	        // Iteration runs from oldest to newest along _nextOldest.
	        _nextEntry   = _oldest;
	    }
	    
        public boolean hasNext() {
            checkModCount();
            
            return (_nextEntry != null);
        }
        public Object next()
        {
            checkModCount();

            final Entry entry = _nextEntry;
            if (entry == null) throw new IllegalStateException("hasNext() not called or ignored");
            
            _nextEntry = entry._nextOldest;
            
            // The Entry itself is returned, not the stored object. Use getKey and getValue to read
            // it.
            return entry;
        }
        public void remove() { 
                throw new UnsupportedOperationException(); 
        }
	    private void checkModCount() {
	        if (_refModCount != _modCount) {
	            if (TRACK_MODS) {
	                Debug.err.msg(LOG_TAG, "Last modified by \"", _lastModifier, " at ", new Date(_lastModTime).toString());
	            }
	            throw new ConcurrentModificationException("mod count was " + _refModCount + " now " + _modCount);
	        }
	    }
	}
//--------------------------------------------------------------------------------------------
//                               Instance Data/Methods
//--------------------------------------------------------------------------------------------
	private int     _capacity;
	private int     _count;
	
    private long    _modCount;
    private long    _lastModTime;
    private String  _lastModifier;
	

	// Hash table used to look up an entry given its long key
	private Entry[] _longHash;	
	private Entry[] _objHash;
	private Entry   _oldest;
	private Entry   _newest;
	
	public TwoWayMap()
	{
		this(DEFAULT_INITIAL_CAPACITY);
	}
	
	public TwoWayMap(int capacity)
	{
		_capacity = capacity;
		
		// A capacity of zero or less falls back to 29, so the modulo in the hash functions never
		// divides by zero.
		if (_capacity <= 0)
		{
			_capacity = DEFAULT_INITIAL_CAPACITY;
		}
		
		_longHash = new Entry[_capacity];
		_objHash  = new Entry[_capacity];
		
        // This is reported only once per class load, not once per map.
        if (TRACK_MODS && !_reportedTrackMods) {
            Debug.info.msg(LOG_TAG,"Util.TrackConcurrentModifications"," = "+TRACK_MODS);
            
            _reportedTrackMods = true;
        }
	}
	//---------------------------- Hash Table Access (public methods)----------
	
	/**
	 * Get the <B>int</B> key associated with the Object
	 * <P>Returns -1 (negative) if the object is not found.</P>
	 * @param obj The object to get or find key for.
	 * @return ( -1 <= int >= 0x7fffffff ) Returns -1 if Object is not found.
	 */
	public int getInt(Object obj)
	{
	    long lval = getLong(obj);
	    
	    // Throws ArithmeticException when the key does not fit in an int. The -1 returned for a
	    // missing object fits, so it passes through.
	    checkInt(lval);
	    
        return (int)lval;
	}
	/**
	 * Get the <B>long</B> key associated with the Object
	 * <P>Returns -1 (negative) if the object is not found.</P>
	 * @param obj The object to get or find key for.
	 * @return ( -1 <= int >= 0x7fff_ffff ) Returns -1 if Object is not found.
	 */
	public long getLong(Object obj)
	{
        final Entry entry = getObjEntry(obj);
        if (entry == null) return -1;
        
        return entry._long;
	}
	/**
	 * Get the object associated with <B>int</B> key. Returns <B>null</B>
	 * if the key is not found.
	 * @param key 
	 * @return <B>null</B> or the objects associated with <B>key</B>.
	 */
	public Object getObject(int key)
	{
	    return getObject((long)key);
	}
	/**
	 * Get the object associated with <B>long</B> key. Returns <B>null</B>
	 * if the key is not found.
	 * @param key ( 0 <= l >= 0x7fffffffffffffff )
	 * @return <B>null</B> or the objects associated with <B>key</B>.
	 */
	public Object getObject(long key)
	{
        final Entry entry = getLongEntry(key);
        if (entry == null) return null;
        
        return entry._obj;
	}
	/**
	 * Return the object stored in the map that equals the given object, or
	 * <B>null</B> if the object is not found.
	 * @param obj The object to find.
	 * @return Returns <B>null</B> Indicating the object was not found.
	 */
	public Object getObject(Object obj)
	{
        final Entry entry = getObjEntry(obj);
        if (entry == null) return null;
        
        return entry._obj;
	}
    /**
     * Associate the <B>long</B> value <I>val</I> with the object <I>obj</I>.
     * Neither the value <I>val</I> nor the object <I>obj</I> may already be in the map.
     * @param obj Object to map to int.
     * @param val Non-negative (  <B>val</B> >= 0) int associated with this object.
     */
	public void put(Object obj, long val)
	{
	    if (obj == null) throw new IllegalArgumentException("put: null Object");
	    if (val < 0) throw new IllegalArgumentException("put: illegal value "+val);

	    Entry entry;
	    
	    // Fast check for new value
	    entry = getLongEntry(val);
	    // The value is checked before the object, so when both clash, the value clash is the one
	    // reported.
	    if (entry != null) throw new IllegalArgumentException("int value already exists: " + val);
	    
	    // Fast check for new object
	    entry = getObjEntry(obj);
	    
	    if (entry != null) throw new IllegalArgumentException("Object already exists: ID "+entry.getKey()+" "+obj.toString());

	    // add it
	    final Entry newEntry = new Entry(obj,val);
	    putEntry(newEntry);
	    
	    // The count rises only after putEntry, so the load check in putEntry sees the size before
	    // this entry.
	    _count++;
	}
	/**
	 * Copy <I>that</I> map into #this.
	 * <P><B>WARNING</B>, if <I>that</I> has Objects with keys that are already in <#this>, 
	 * the keys will be updated and the objects returned by get() will change.</P>
	 * @param that The map to copy into <I>this</I>.
	 */
	public void putAll(TwoWayMap that)
	{
	    // This walks the other map's long buckets, so entries are copied in bucket order, not age
	    // order.
	    Entry thatBucket[] = that._longHash;
	    
	    for (int k = 0; k < thatBucket.length; ++k) {
	        for (Entry thatEntry = thatBucket[k]; thatEntry != null; thatEntry = thatEntry._nextLong) {
	            // See if an entry already exists in this map
	            final Entry thisEntry = getLongEntry(thatEntry._long);
	            
	            if (thisEntry != null) {
	                // A key that is already mapped to an equal object is skipped and changes
	                // nothing.
	                if (thisEntry._obj.equals(thatEntry._obj)) continue;
	                
	                Log.warn.msg(LOG_TAG,"changing value for key ",thatEntry._long," was ",thisEntry._obj.toString()," now ",thatEntry._obj.toString());
	                removeEntry(thisEntry);
	            }
	            else {
	                Debug.info.msg(LOG_TAG,"adding new key ",thatEntry._long," value ",thatEntry._obj.toString());
	            }
	            
	            final Entry objEntry = getObjEntry(thatEntry._obj);
	            if (objEntry != null) removeEntry(objEntry);
	            
                // A new entry is appended as newest even when the key already existed here.
                final Entry newEntry = new Entry(thatEntry._obj, thatEntry._long);
                putEntry(newEntry);
                _count++;
	        }
	    }
	}
	/**
	 * Remove the object associated with int key <I>ival</I> if the value exists in the table
	 * @param ival The <B>int</B> key of interest.
	 */
	public Object removeInt(int ival)
	{
        if (ival < 0) throw new IllegalArgumentException("removeLong: illegal value "+ival);

        return removeLong(ival);
	}
	/**
	 * Remove the object associated with the <B>long</B> key <I>val</I> if the value 
	 * exists in the table
	 * @param val The <B>long</B> key of interest.
	 * @return The object removed or <B>null</B> if not found.
	 */
	public Object removeLong(long val)
	{
	    if (val < 0) throw new IllegalArgumentException("removeLong: illegal value "+val);

        final Entry entry = getLongEntry(val);
        if (entry == null) return null;
        
        removeEntry(entry);
        
        return entry._obj;
	}
	/**
	 * Remove the integer key associated with Object <I>obj</I>.
	 * @param obj The object of interest.
	 * @return -1 of the object was not found. Otherwise, the long associated with the object.
	 */
	public long removeObj(Object obj)
	{
	    if (obj == null) throw new IllegalArgumentException("removeObj: null Object");

        final Entry entry = getObjEntry(obj);
        if (entry == null) return -1;
        
        removeEntry(entry);
        
        return entry._long;
	}
	/**
	 * Remove all entries in the table.
	 */
	public void clear() {
	    Arrays.fill(_longHash, null);
	    Arrays.fill(_objHash,null);
	    _oldest = null;
	    _newest = null;
	    _count  = 0;
	}
	/**
	 * Return the number of entries in the list
	 * @return Number (count) of entries in table
	 */
	public int size()
	{
		return _count;
	}
	/**
	 * Returns <I><B>true</B></I> if the table is empty (<B>size() == 0</B>)
	 * @return <B>true</B> If no entries in table. <B>false</B> Otherwise.
	 */
	public boolean isEmpty()
	{
		return (_count == 0);
	}
	/**
	 * Returns a new array containing all the objects in this map in
	 * no particular order.
	 * @return A new array containing the objects in this map
	 */
	public Object[] getObjects()
	{
	    return getObjects(new Object[_count]);
	}
    /**
     * Returns an array containing all the objects in this map in no 
     * particular order.
     * @return The array containing the objects in this map.
     */
	public Object[] getObjects(Object[] objs)
	{
        // The array may be longer than the count. Slots past the count are left untouched.
        if (objs.length < _count) {
            throw new IllegalArgumentException("array too small: "+objs.length+"/"+_count);
        }
        
        int idx=0;
        // Output order follows the object buckets, so it changes whenever a rehash changes the
        // capacity.
        for (int k=0; k < _capacity; ++k) {
            for (Entry entry = _objHash[k]; entry != null; entry = entry._nextObj) {
                objs[idx++] = entry._obj;
            }
        }
        
        return objs;
	}
    /**
     * Return a new array of the <B>int</B> keys in the map. These will be in 
     * no particular order.
     * <P><B>WARNING</B>, the keys in the Map are <B>longs</B>. If the key
     * is > 2^31-1 or less that -(2^31-1), this call will throw an exception.</P>
     * @return Array of keys in the map.
     */
    public int[] getInts()
    {
        final int[] ints = new int[_count];
        
        int  idx=0;
        for (int k=0; k < _capacity; ++k) {
            for (Entry entry = _longHash[k]; entry != null; entry = entry._nextLong) {
                // Throws before writing if any key exceeds the int range, leaving the result
                // unreturned.
                checkInt(entry._long);
                ints[idx++] = (int)entry._long;
            }
        }
        
        return ints;
    }
    /**
     * Return an array of the keys in the map. These will be in no particular order.
     * @return Array of keys in the map.
     */
    public long[] getLongs()
    {
        final long[] longs = new long[_count];
        
        int  idx=0;
        for (int k=0; k < _capacity; ++k) {
            for (Entry entry = _longHash[k]; entry != null; entry = entry._nextLong) {
                longs[idx++] = entry._long;
            }
        }
        
        return longs;
    }
    /**
     * Returns the ID of the entry that is the oldest in the map. 
     * -1 is returned if the map is empty.
     * <P><B>WARNING</B>, the keys in the Map are <B>longs</B>. If the key
     * is > 2^31-1 or less that -(2^31-1), this call will throw an exception.</P>
     * @return The key of the oldest entry in the map
     */
    public int getOldestInt()
    {
        long lval = getOldestLong();
        
        checkInt(lval);
        
        return (int)lval;
    }
    /**
     * Returns the ID of the entry that is the oldest in the map. 
     * -1 is returned if the map is empty.
     * @return The key of the oldest entry in the map
     */
    public long getOldestLong()
    {
        if (_oldest == null) return -1;
        
        return _oldest._long;
    }
    /**
     * Return the object associated with the entry that is the oldest in the 
     * map or <B>null</B> if the map is empty.
     * @return <B>null</B> or the oldest object in the list.
     */
    public Object getOldestObject()
    {
        if (_oldest == null) return null;
        
        return _oldest._obj;
    }
    /**
     * Remove oldest entry in the map if the map is not empty.
     */
    public void removeOldest()
    {
        if (_oldest == null) return;
        
        removeEntry(_oldest);
    }
/**
 * Check that all objects in the hash tables are in the correct hash buckets.
 */
    public void sanityCheck() {
        // Only the object buckets are checked. Mismatches are logged, not thrown.
        for (int k = 0; k < _capacity; ++k) {
            for (Entry entry = _objHash[k]; entry != null; entry = entry._nextObj) {
                int ohash = oHash(entry._obj);
                
                if (ohash != k) Debug.err.msg(LOG_TAG, "sanityCheck: expected ", k, " found ", ohash);
            }
        }
    }
    
    public Iterator iterator() {
        return new MapIterator();
    }

//--------------------------- Hash Bucket and Manipulation --------------------------

	private Entry getLongEntry(long key)
	{
		int iBucket = iHash(key);

        if (_trace) Debug.info.msg(LOG_TAG,"getLongEntry: ",key," iBucket ",iBucket);
		
        for (Entry entry = _longHash[iBucket]; entry != null; entry = entry._nextLong) {
            if (entry._long == key) return entry;
            
            if (_trace) Debug.info.msg(LOG_TAG,"getLongEntry: ",key," != ",entry._long);
        }

		return null;
	}
	private Entry getObjEntry(Object obj)
	{
        int oBucket = oHash(obj);
        
        if (_trace) Debug.info.msg(LOG_TAG,"getObjEntry: \"",obj.toString(),"\" oBucket ",oBucket);
        
        for (Entry entry = _objHash[oBucket]; entry != null; entry = entry._nextObj) {
            if (entry._obj.equals(obj)) return entry;
            
            if (_trace) Debug.info.msg(LOG_TAG,"getObjEntry: \"",obj.toString(),"\" != \"",entry._obj.toString(),"\"");
        }
        
        return null;
	}
	private void putEntry(Entry newEntry)
	{
        // The table grows before inserting once the count exceeds 0.75 of the capacity. With 29
        // buckets, the put that finds count 22 (22 > 21.75) doubles the table to 58.
        if     (_count > (_capacity*LOAD_FACTOR)) {
            rehash();
            
            if (_trace) {
                if (_count > (_capacity*LOAD_FACTOR))
                    throw new IllegalStateException("Bad _count: "+_count);
            }
        }
		
        final int iBucket = iHash(newEntry._long);
        final int oBucket = oHash(newEntry._obj);

        if (_trace) Debug.info.msg(LOG_TAG,"putEntry: "+newEntry._long+" \""+newEntry._obj.toString()+"\" iBucket "+iBucket+" oBucket "+oBucket);
		
		// Insertion at the bucket head costs O(1). The same is done below for the object bucket.
		newEntry._nextLong = _longHash[iBucket]; // point new entry to current head
		_longHash[iBucket] = newEntry;           // make new bin head point to new entry
		
        newEntry._nextObj  = _objHash[oBucket];  // point new entry to current head
        _objHash[oBucket]  = newEntry;           // make new bin head point to new entry
        
        logModify();
        
        // A new entry always becomes the newest. The first entry is both oldest and newest.
        if (_oldest == null) {                   // this is the first arrival
            _oldest = newEntry;
        }
        if (_newest != null) {                   // Handle older/newest history
            _newest._nextOldest = newEntry;
        }
        
        _newest = newEntry;
	}
	private void removeEntry(Entry entry) {
	    // Finding the predecessor in the age list is linear in the map size. Removing the oldest
	    // entry avoids that walk.
	    if (_oldest != entry) {
    	    /**
    	     * Set old._nextOldest to entry._nextOldest (Link it out). If this
    	     * is the oldest entry, it will be fixed below.
    	     */
    	    Entry old;
    
    	    for (old = _oldest; old._nextOldest != null; old = old._nextOldest) {
    	        if (old._nextOldest == entry) {
    	            old._nextOldest = entry._nextOldest;
    	            // the predecessor becomes the newest entry
    	            if (_newest == entry) _newest = old;
    	            break;
    	        }
    	    }
    	    if (old == null) Log.warn.msg(LOG_TAG,"removeEntry: not in list: ",entry.toString());
	    }
	    else _oldest = entry._nextOldest;
	        
	    
	    // Covers the case where the removed entry is both oldest and newest, leaving the list
	    // empty.
	    if (_newest == entry) _newest = entry._nextOldest;
	    
	    // Both bucket unlinks use the entry's own hashes, so the key and object must not have
	    // changed since insertion.
	    removeLongBucket(entry);
	    removeObjBucket(entry);
	    
	    _count--;
	    
	    logModify();
	}
	private void removeLongBucket(Entry entry)
	{
	    int iBucket = iHash(entry._long);
	    
	    if (_longHash[iBucket] == entry) {
	        // Link it out of the bucket list
	        _longHash[iBucket] = entry._nextLong;

	        return;
	    }
        for (Entry bucket = _longHash[iBucket]; bucket != null; bucket = bucket._nextLong)
        {
            if (bucket._nextLong == entry) {
                // Link the entry out of this bucket
                bucket._nextLong = entry._nextLong;
                
                return;
            }
        }
	    
        throw new IllegalStateException("entry not found: " + entry._long + " " + entry._obj.toString());
	}
    private void removeObjBucket(Entry entry)
    {
        int oBucket = oHash(entry._obj);
        
        if (_objHash[oBucket] == entry) {
            _objHash[oBucket] = entry._nextObj;
            return;
        }
        for (Entry bucket = _objHash[oBucket]; bucket != null; bucket = bucket._nextObj)
        {
            if (bucket._nextObj == entry) {
                // Link the entry out of this bucket
                bucket._nextObj = entry._nextObj;

                return;
            }
        }
        
        throw new IllegalStateException("entry not found: " + entry._long + " " + entry._obj.toString());
    }
	private int iHash(long val)
	{
        // Only the low 32 bits of the key are hashed, masked to be nonnegative. For example, keys
        // 5 and 2^32+5 both land in bucket 5 with 29 buckets.
        int hash = ((int)val & HASHMASK);
        return hash % _capacity;
	}
	private int oHash(Object obj)
	{
            // & 0x7fff_ffff guarantees positive int (31 bits set)
        return (obj.hashCode() & HASHMASK) % _capacity;
	}
	private void rehash()
	{
	    final Entry[] oldLongHash = _longHash;
        final Entry[] oldObjHash  = _objHash;

	    // Doubling loses the prime size. For example, 29 becomes 58, then 116.
	    _capacity *= 2;

	    // dismiss old lists
	    _longHash = new Entry[_capacity];
	    _objHash  = new Entry[_capacity];
	    
	    // and rehash each element
	    addBuckets(oldLongHash);
	}
	/*****************************************************************************
	 * Move every entry of the old long buckets into the new hash tables.
	 */
    private void addBuckets(Entry[] buckets) {
        for (int k = 0; k < buckets.length; ++k) {
            while (true) {
                if (buckets[k] == null) break;
                
                // Remove the head bucket
                Entry entry = buckets[k];
                buckets[k] = entry._nextLong;
                
                // reset the next fields
                entry._nextObj  = null;
                entry._nextLong = null;
                
                // Add it back, keeping its place in the oldest/newest history
                final int iBucket = iHash(entry._long);
                final int oBucket = oHash(entry._obj);
                // _nextOldest is never touched here, so the age order and the _oldest and _newest
                // pointers survive a rehash.
                entry._nextLong = _longHash[iBucket];
                _longHash[iBucket] = entry;
                entry._nextObj  = _objHash[oBucket];
                _objHash[oBucket]  = entry;
            }
        }
    }
	
	private void checkInt(long val) {
	    if (val > Integer.MAX_VALUE || val < Integer.MIN_VALUE) 
            throw new ArithmeticException("value out of range: "+val);
	}
	/**
	 * Every put and remove bumps this, which invalidates all open iterators.
	 */
	private void logModify() {
	    _modCount += 1;
	    
        if (TRACK_MODS) {
            _lastModTime = System.currentTimeMillis();
            _lastModifier = Thread.currentThread().getName();
        }
	}
//------------------------------ Serialization methods --------------------------
    private void writeObject(ObjectOutputStream os) throws IOException
    {
        try
        {
            // Stream layout: capacity, count, then count pairs of (object, long key), oldest
            // first.
            os.writeInt(_capacity);
            os.writeInt(_count);
            
            int written = 0;
            for (Entry entry = _oldest; entry != null; entry = entry._nextOldest) {
                os.writeObject(entry._obj);
                os.writeLong(entry._long);
                
                ++written;
            }
            
            // The age list must hold exactly _count entries, otherwise the stream could not be
            // read back.
            if (written != _count) throw new IOException("count mismatch");
        }
        catch (IOException ioe)
        {
            Log.recordException(ioe,LOG_TAG);
            throw ioe;
        }
    }
    private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException
    {
        try
        {
            // The stored capacity is reused. Entries are reinserted oldest first, which restores
            // the age order, and putEntry may still rehash as the count grows.
            _capacity = is.readInt();
    
            _longHash = new Entry[_capacity];
            _objHash  = new Entry[_capacity];
            
            final int count = is.readInt();
            
            for (int k=0; k < count; ++k) {
                Object eObj  = is.readObject();
                long   eLong = is.readLong();
                
                Entry  entry = new Entry(eObj, eLong);
                
                putEntry(entry);
                
                // The count rises after putEntry, as in put, so the load check sees the pre-insert
                // size.
                _count++;
            }
        }
        catch (IOException ioe) 
        {
        	Log.recordException(ioe,LOG_TAG);
            
            throw ioe;
        }
    }
}
