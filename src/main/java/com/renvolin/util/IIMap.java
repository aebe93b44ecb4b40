package com.renvolin.util;

import java.io.Serializable;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;

/**
 *  A long key, long value map implementation that avoids the boxing of keys
 *  and values a HashMap would need.
 */
public class IIMap
        implements Serializable
{

  private static final String LOG_TAG = "IIMap";
  public static final boolean _trace =
          PropertyFile.getBoolean("IIMap.Trace", false);

  /** The default initial capacity. */
  private static final int DEFAULT_INITIAL_CAPACITY = 29;

  /** Mask that clears the sign bit of a hash. */
  private static final int HASHMASK = 0x7FFFFFFF;

  /** The load factor at which the table is rehashed. */
  private static final float LOAD_FACTOR = 0.75f;

  /** if true log concurrent modifications for debugging */
  private static final boolean TRACK_MODS =
          PropertyFile.getBoolean("Util.TrackConcurrentModifications", false);
  /**
   * Shared by all instances so the tracking setting is logged only once per class load.
   */
  private static boolean _reportedTrackMods = false;

  /** The table, resized as necessary. */
  private Entry[] _longHash;

  /** The number of key-value mappings contained in this map. */
  private int _count;

  /** The current length of the table. */
  private int _capacity;

  /** modification count is used to detect concurrent modifications to the map */
  private long _modCount;
  private long _lastModTime;
  private String _lastModifier;

  public IIMap()
  {
    this(DEFAULT_INITIAL_CAPACITY);
  }

  /**
   * A zero or negative capacity falls back to the default of 29 buckets.
   */
  public IIMap(int initialCapacity)
  {
    _capacity = initialCapacity;
    if (_capacity <= 0)
    {
      _capacity = DEFAULT_INITIAL_CAPACITY;
    }
    _longHash = new Entry[_capacity];
    if (TRACK_MODS && !_reportedTrackMods)
    {
      Debug.info.msg(LOG_TAG, "Util.TrackConcurrentModifications",
              " = " + TRACK_MODS);
      _reportedTrackMods = true;
    }
  }

  /**
   *  Gets value for given key.  If key is not in map -1 is returned.
   *
   *@param  longKey
   *@return the value associated with key, should be > -1
   */
  public int getInt(long longKey)
  {
    // Throws ArithmeticException when the stored value does not fit in an int; a missing key still
    // yields -1.
    long longValue = getLong(longKey);
    checkInt(longValue);
    return (int) longValue;
  }

  /**
   *  Gets value for given key.  If key is not in map -1 is returned.
   *
   *@param  longKey
   *@return the long value associated with key, should be > -1
   */
  public long getLong(long longKey)
  {
    Entry entry = null;
    entry = getEntry(longKey);
    if (entry == null)
    {
      // A stored value of -1 cannot be told apart from a missing key.
      return -1;
    }
    return entry.getValue();
  }

  /**
   *  Puts the given key and value into the Map.
   *
   *@param  longKey
   *@param  longValue
   */
  public void put(long longKey, long longValue)
  {
    Entry entry = getEntry(longKey);
    if (entry != null)
    {
      // The entry is unlinked and re-linked so that putEntry can place it after a possible rehash;
      // the count stays the same.
      removeEntry(entry);
      entry._longValue = longValue;
    }
    else
    {
      entry = new Entry(longKey, longValue);
      ++_count;
    }
    putEntry(entry);
  }

  /**
   * Puts all of the bindings from the Map to this map.
   *
   *@param  otherMap The map to be combined with.
   */
  public void addAll(IIMap otherMap)
  {
    // All keys are checked before anything is inserted, so a duplicate leaves this map unchanged.
    int dups = 0;
    Entry[] buckets = otherMap._longHash;
    for (int k = 0; k < buckets.length; ++k)
    {
      for (Entry e = buckets[k]; e != null; e = e._nextLong)
      {
        Entry existing = getEntry(e._longKey);
        if (existing != null)
        {
          Debug.warn.msg(LOG_TAG, "existing int key: ", e._longKey);
          dups++;
        }
      }
    }
    if (dups > 0)
    {
      throw new IllegalArgumentException(
              "argument map contains duplicate entries");
    }
    // Each binding is put as a new entry, so the other map keeps its own entries.
    for (int k = 0; k < buckets.length; ++k)
    {
      for (Entry e = buckets[k]; e != null; e = e._nextLong)
      {
        put(e._longKey, e._longValue);
      }
    }
  }

  /**
   *  Removes all elements from the map.
   */
  public void clear()
  {
    Arrays.fill(_longHash, null);
    _count = 0;
  }

  /**
   * Returns the number of key-value mappings in this map.
   *
   *@return   the number of key-value mappings in this map.
   */
  public int size()
  {
    return _count;
  }

  public int[] getIntKeys()
  {
    // The arrays are sized by _count, so _count must equal the number of linked entries.
    int[] ints = new int[_count];
    int idx = 0;
    for (int k = 0; k < _capacity; ++k)
    {
      for (Entry e = _longHash[k]; e != null; e = e._nextLong)
      {
        checkInt(e._longKey);
        ints[idx++] = (int) e._longKey;
      }
    }
    return ints;
  }

  public int[] getIntValues()
  {
    int[] ints = new int[_count];
    int idx = 0;
    for (int k = 0; k < _capacity; ++k)
    {
      for (Entry e = _longHash[k]; e != null; e = e._nextLong)
      {
        checkInt(e._longValue);
        ints[idx++] = (int) e._longValue;
      }
    }
    return ints;
  }

  public long[] getLongKeys()
  {
    long[] longs = new long[_count];
    int idx = 0;
    for (int k = 0; k < _capacity; ++k)
    {
      for (Entry e = _longHash[k]; e != null; e = e._nextLong)
      {
        longs[idx++] = e._longKey;
      }
    }
    return longs;
  }

  public Iterator iterator()
  {
    return new MapIterator();
  }

  private Entry getEntry(long longKey)
  {
    int iBucket = iHash(longKey);
    Entry entry = _longHash[iBucket];
    while (entry != null)
    { //search the entries in this bucket
      if (entry._longKey == longKey)
      {
        return entry;
      }
      entry = entry._nextLong;
    }
    return null;
  }

  /**
   *  Puts a new key-value mapping into the Entry bucket.
   *
   *@param  newEntry  Newly created Entry
   */
  private void putEntry(Entry newEntry)
  {
    // The load check runs before inserting; with 29 buckets the table doubles when the 23rd entry
    // is inserted.
    if (_count > _capacity * LOAD_FACTOR)
    {
      rehash();
    }
    int iBucket = iHash(newEntry._longKey);
    if (_trace)
    {
      Debug.info.msg(LOG_TAG, "putEntry: " + newEntry._longKey + " " +
              newEntry._longValue +
              " iBucket " + iBucket);
    }
    newEntry._nextLong = _longHash[iBucket];
    _longHash[iBucket] = newEntry;
    logModify();
  }

  /**
   *  Removes the mapping for the given key, if present.
   *
   *@param  longValue the key to remove
   */
  public void remove(long longValue)
  {
    Entry entry = getEntry(longValue);
    if (entry != null)
    {
      removeEntry(entry);
      --_count;
    }
  }

  /**
   *  Removes entry from Map.
   *
   *@param  entry  The entry to remove from the Map
   */
  private void removeEntry(Entry entry)
  {
    int iBucket = iHash(entry._longKey);
    if (_longHash[iBucket] == entry)
    {
      _longHash[iBucket] = entry._nextLong;
      return;
    }
    for (Entry e = _longHash[iBucket]; e != null; e = e._nextLong)
    {
      if (e._nextLong == entry)
      {
        e._nextLong = entry._nextLong;
        return;
      }
    }
    throw new IllegalStateException("entry not found: " + entry._longKey +
            " " + entry._longValue);
  }

  /**
   *  Returns the bucket index for the given key; the low 32 bits of the key
   *  are used with the sign bit cleared.
   *
   *@param  longValue
   *@return the bucket index
   */
  private int iHash(long longValue)
  {
    // Only the low 32 bits count: key -1 gives 2147483647 % 29 = 7, and key 4294967301 gives 5.
    return ((int) longValue & HASHMASK) % _capacity;
  }

  /**
   *  Rehashes the contents of this map into a new table with a larger
   *  capacity. This method is called automatically when the number of keys in
   *  this map exceeds its capacity times the load factor.
   */
  private void rehash()
  {
    Entry[] oldLongHash = _longHash;

    // Growth is 29, 58, 116 and so on; the capacity stays odd only at its initial value.
    _capacity *= 2; //cap doubles everytime rehash occurs
    _longHash = new Entry[_capacity];

    addBuckets(oldLongHash);
  }

  /**
   *  Add all the buckets to this map.
   *
   *@param  buckets Entries to add to this map.
   */
  private void addBuckets(Entry[] buckets)
  {

    // putEntry may itself rehash mid-loop; that is harmless because the entries come from the
    // array passed in, not _longHash.
    for (int k = 0; k < buckets.length; ++k)
    {
      while (buckets[k] != null)
      {
        Entry e = buckets[k];
        // Each entry is unlinked before reinsertion so that it never keeps a link into the old
        // chain.
        buckets[k] = e._nextLong;
        e._nextLong = null;
        putEntry(e);
      }
    }
  }

  private void checkInt(long value)
  {
    if (value > Integer.MAX_VALUE ||
            value < Integer.MIN_VALUE)
    {
      throw new ArithmeticException("value out of range: " +
              value);
    }
  }

  private void logModify()
  {
    // Every insertion, including rehash moves, changes the count, which invalidates open
    // iterators.
    ++_modCount;
    if (TRACK_MODS)
    {
      _lastModTime = System.currentTimeMillis();
      _lastModifier = Thread.currentThread().getName();
    }
  }

  /**
   *  A key-value mapping.
   */
  public static class Entry
          implements Serializable
  {

    private long _longKey;
    private long _longValue;
    Entry _nextLong;

    /**
     *  Creates new Entry objects.
     *
     *@param  key
     *@param  value
     */
    Entry(long key, long value)
    {
      _longKey = key;
      _longValue = value;
      _nextLong = null;
    }

    /**
     *  Gets the key.
     *
     *@return    The key for this entry.
     */
    public long getKey()
    {
      return _longKey;
    }

    /**
     *  Gets the value.
     *
     *@return    The value for this entry.
     */
    public long getValue()
    {
      return _longValue;
    }

    /** bad method call for class. */
    @Override
    public int hashCode()
    {
      // Entries are not meant to be used as keys in hashed collections, although equals is
      // defined.
      throw new IllegalStateException("bad method for class");
    }

    /**
     *  Compares the specified object with this entry for equality. Returns
     *  <tt>true</tt> if the given object is also an entry and the two
     *  entries represent the same mapping.
     *
     *@param  obj
     *@return  true if the key and value are equal
     */
    @Override
    public boolean equals(Object obj)
    {
      if (obj == null)
      {
        return false;
      }
      if (obj.getClass() != getClass())
      {
        return false;
      }
      Entry other = (Entry) obj;
      return this._longKey == other._longKey &&
              this._longValue == other._longValue;
    }
  }

  /**
   *  Iterator that traverses elements in this map.
   */
  private class MapIterator
          implements Iterator
  {

    long _refModCount;
    int _bucket;
    Entry _nextEntry;

    MapIterator()
    {
      // Snapshot of the modification count; any later put or remove makes hasNext and next throw.
      _refModCount = _modCount;
      _bucket = -1;
      _nextEntry = nextBucket();
    }

    /**
     * Returns <tt>true</tt> if this iterator has more elements when traversing
     * the map in the forward direction.
     *
     *@return  <tt>true</tt> if this iterator has more elements.
     */
    public boolean hasNext()
    {
      checkModCount();
      return _nextEntry != null;
    }

    /**
     * Returns the next element in the iteration.
     *
     *@return  the next element in the iteration.
     *@exception  ConcurrentModificationException  if the iterator has detected a concurrent modification.
     *@exception  IllegalStateException            if the iteration has no more.
     */
    public Object next()
    {
      checkModCount();
      Entry e = _nextEntry;
      if (e == null)
      {
        // Reached when next is called after the last entry.
        throw new IllegalStateException("hasNext() not called or ignored");
      }

      _nextEntry = _nextEntry._nextLong;
      if (_nextEntry == null)
      {
        _nextEntry = nextBucket();
      }
      return e;
    }

    /**
     * Removes from the underlying collection the last element returned by the
     * iterator (optional operation).
     *
     *@exception UnsupportedOperationException  remove operation is not
     *      supported by this Iterator.
     */
    public void remove()
    {
      throw new UnsupportedOperationException();
    }

    //get next bucket
    private Entry nextBucket()
    {
      // Scans forward from the current bucket, so each bucket is visited once per iteration.
      for (int k = _bucket + 1; k < _longHash.length; ++k)
      {
        if (_longHash[k] != null)
        {
          _bucket = k;
          return _longHash[k];
        }
      }
      return null;
    }

    private void checkModCount()
    {
      if (_refModCount != _modCount)
      {
        if (TRACK_MODS)
        {
          Debug.err.msg(LOG_TAG,
                  "Last modified by \"", _lastModifier,
                  " at ", new Date(_lastModTime).toString());
        }
        throw new ConcurrentModificationException("mod count was " +
                _refModCount + " now " + _modCount);
      }
    }
  }
}
