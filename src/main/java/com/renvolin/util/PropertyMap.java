/*
 * Stores String keys and String values in one Entry array, with no hashing. put appends new keys
 * unsorted, and the array is sorted lazily into a fresh copy the first time a lookup, comparison
 * or freeze needs order. A lookup uses binary search when the array is sorted. Otherwise it scans
 * for the factory's getStringCopy of the key by reference, or scans with equals when there is no
 * factory. modCount and the sorted flag are shared with the key, value and entry views, whose
 * iterators detect outside changes and cope with the array being replaced under them. After
 * markImmutable, and after deserialization, every mutator throws.
 */
package com.renvolin.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class PropertyMap
    implements Map, Comparable, Cloneable, Serializable {

    private static final String LOG_TAG = "PropertyMap";
    private static final int DEFAULT_INITIAL_CAPACITY = 16;

    /**
     * Read once at class load. When true, each put records a stack trace so that an iterator which
     * detects a concurrent change can log where that change came from.
     */
    public static final boolean TRACK_CONCURRENT_MODS =
        PropertyFile.getBoolean("PropertyMap.ConcurrentModifications.Trace", false);
    
    public static String toString(PropertyMap pm) {
        return Util.mapToString(pm);
    }

    /**
     * Supplies Entry objects and key copies. It is null for EMPTY_MAP and after deserialization,
     * so unsorted lookups then fall back to linearSearch.
     */
    private PropertyMapFactory factory;
    private Set entrySet;
    /**
     * Only indices below size hold entries; removeEntry and clear null the slots they vacate.
     */
    private Entry[] entries;
    private int size;
    /**
     * Cached hash where 0 means not yet computed, so every mutation resets it to 0.
     */
    private int hashCode;
    /**
     * Bumped by put, removeEntry and initPutAll; iterators compare it with the count they captured
     * at creation.
     */
    private int modCount;
    /**
     * True when entries[0..size) is in Entry order (key, then value); putting a new key clears it.
     */
    private boolean sorted;
    private boolean immutable;
    private Throwable lastModifier;
    
    PropertyMap(PropertyMapFactory factory) {
        init(factory, DEFAULT_INITIAL_CAPACITY);
    }

    PropertyMap(PropertyMapFactory factory, int initialCapacity) {
        init(factory, initialCapacity);
    }

    /**
     * Copying a PropertyMap takes its whole array, capacity included, and keeps the source's
     * sorted state, sharing its Entry objects; a source with capacity 32 and size 20 gives a copy
     * with capacity 32.
     */
    PropertyMap(PropertyMapFactory factory, Map map) {
        if (map instanceof PropertyMap) {
            PropertyMap pm = (PropertyMap)map;
            int mapSizes = pm.entries.length;
            int initialCapacity = (mapSizes < DEFAULT_INITIAL_CAPACITY) ?
                DEFAULT_INITIAL_CAPACITY : mapSizes;
            init(factory, initialCapacity);
            for (int idx = 0; idx < mapSizes; idx++) {
                entries[idx] = pm.entries[idx];
            }
            size = pm.size;
            sorted = pm.sorted;
        }
        else {
            int mapSize = map.size();
            int initialCapacity = (mapSize < DEFAULT_INITIAL_CAPACITY) ?
                DEFAULT_INITIAL_CAPACITY : (mapSize * 3 + 1) / 2;
            init(factory, initialCapacity);
            initPutAll(map);
        }
    }

    /**
     * Relies on the caller having sized entries for every entry and on a non-null factory; a
     * non-String key or value fails the cast with ClassCastException.
     */
    private void initPutAll(Map map) {
        int idx = 0;
        for (Iterator iter = map.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry me = (Map.Entry)iter.next();
            entries[idx++] = factory.getEntry((String)me.getKey(),
                                               (String)me.getValue());
        }
        size = map.size();
        modCount = map.size();
        hashCode = 0;
    }

    private void init(PropertyMapFactory factory, int initialCapacity) {
        this.factory = factory;
        // Only a negative capacity is replaced; zero is kept, as EMPTY_MAP uses, and grow copes
        // with it.
        if (initialCapacity < 0) {
            initialCapacity = DEFAULT_INITIAL_CAPACITY;
        }
        entries = new Entry[initialCapacity];
    }

    private void grow() {
        // Runs only when size equals the capacity, and doubles it with a floor of one slot so a
        // zero-capacity map can still grow: 0, 1, 2, 4.
        Entry[] newEntries = new Entry[Math.max(size << 1, 1)];
        System.arraycopy(entries, 0, newEntries, 0, size);
        entries = newEntries;
    }

    /**
     * Binary search over entries[0..size), valid only while sorted. A miss returns -(insertion
     * point + 1), so callers only test for a negative. Searching b in [a, c]: mid 0 moves low to
     * 1, mid 1 moves high to 0, and the result is -2.
     */
    private int binarySearch(String key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >> 1;
            Entry e = entries[mid];
            int cmp = e.key.compareTo(key);

            if (cmp < 0)
                low = mid + 1;
            else if (cmp > 0)
                high = mid - 1;
            else
                return mid; // key found
        }
        return -(low + 1);  // key not found
    }
    
    private int fastLinearSearch(String keyCopy) {
        // find a match in the underlying Entry array by reference.
        for (int idx = 0; idx < size; idx++) {
            // Compares references, not contents, so a hit needs the stored key to be the very same
            // String object as keyCopy.
            if (entries[idx].key == keyCopy) {
                return idx;
            }
        }
        return -1;
    }

    private int linearSearch(String key) {
        // find a match in the underlying Entry array.
        for (int idx = 0; idx < size; idx++) {
            if (entries[idx].key.equals(key)) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * Picks the search by state: binary when sorted, a reference scan of the factory's copy when
     * there is a factory, and an equals scan otherwise. Each returns a negative value on a miss.
     */
    private int getKeyIndex(String key) {
        if (sorted) {
            return binarySearch(key);
        }
        else if (factory != null) {
            String keyCopy = factory.getStringCopy(key);
            return fastLinearSearch(keyCopy);
        }
        else {
            return linearSearch(key);
        }
    }


    private void ensureSorted() {
        if (!sorted) {
            if (size < 2) {
                // Map empty or only 1 entry, so must be sorted
                return;
            }
            // Sorts a copy rather than sorting in place, so an iterator still holding the old
            // array keeps a stable order. PropIterator.remove detects the swap by comparing array
            // references.
            Entry[] newEntries = new Entry[entries.length];
            System.arraycopy(entries, 0, newEntries, 0, entries.length);
            Arrays.sort(newEntries, 0, size);
            entries = newEntries;
            sorted = true;
        }
    }

    private void checkImmutable() {
        if (immutable) {
            throw new UnsupportedOperationException("PropertyMap immutable");
        }
    }

    /**
     * A string representation of this PropertyMap.
     */
    public String toString() {
        return toString(this);
    }

    public boolean isEmpty() {
        return (size == 0);
    }

    public int size() {
        return size;
    }

    public int hashCode() {
        // Sums key hash XOR value hash over all entries, which is the sum Map.hashCode requires,
        // so the result agrees with other Map implementations. A map whose true sum is 0 is
        // recomputed on each call.
        if (hashCode != 0) {
            return hashCode;
        }
        for (int idx = 0; idx < size; idx++) {
            hashCode += (entries[idx].key.hashCode()
                         ^ entries[idx].value.hashCode());
        }
        return hashCode;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        if (obj instanceof PropertyMap) {
            PropertyMap other = (PropertyMap)obj;
            if (size != other.size) {
                return false;
            }
            // Both maps are sorted first so that equal contents line up index by index; either
            // map's array may be replaced.
            ensureSorted();
            other.ensureSorted();
            for (int idx = 0; idx < size; idx++) {
                if (!entries[idx].equals(other.entries[idx])) {
                    return false;
                }
            }
        }
        else {
            Map other = (Map)obj;
            if (size != other.size()) {
                return false;
            }
            // The sizes already match, so it is enough to check that each key here maps to an
            // equal value in the other map.
            for (int idx = 0; idx < size; idx++) {
                Entry e = entries[idx];
                Object otherVal = other.get(e.key);
                if ((otherVal == null) ||
                    (!e.value.equals(otherVal))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Orders by size, then by keys in sorted order, then by values: {a=1} comes before {a=1, b=2},
     * and {a=1} before {a=2}. Any argument other than a PropertyMap throws ClassCastException.
     */
    public int compareTo(Object obj) {
        PropertyMap pm = (PropertyMap)obj;
        int rc = intCompareTo(size, pm.size);
        if (rc != 0) {
            return rc;
        }
        ensureSorted();
        pm.ensureSorted();
        for (int idx = 0; idx < size; idx++) {
            rc = entries[idx].key.compareTo(pm.entries[idx].key);
            if (rc != 0) {
                return rc;
            }
        }
        for (int idx = 0; idx < size; idx++) {
            rc = entries[idx].value.compareTo(pm.entries[idx].value);
            if (rc != 0) {
                return rc;
            }
        }
        return 0;
    }

    private int intCompareTo(int thisInt, int otherInt) {
        if (thisInt < otherInt) {
            return -1;
        }
        if (thisInt > otherInt) {
            return 1;
        }
        return 0;
    }

    public Object get(Object key) {
        // Sorting first means lookups take the binary-search path; the sort is paid once after
        // each run of puts of new keys.
        ensureSorted();
        int idx = getKeyIndex((String)key);
        if (idx < 0) {
            return null;
        }
        Entry entry = entries[idx];
        return entry.value;
    }

    public Object put(Object keyObj, Object valObj) {
        String key = (String)keyObj;
        String value = (String)valObj;
        // Values must be non-empty strings. This validation runs before the immutability check, so
        // a bad value on a frozen map throws the argument error.
        if (value == null) {
            throw new IllegalArgumentException("null value for key: " + key);
        }
        else if (value.length() == 0) {
            throw new IllegalArgumentException("zero-length value for key: " + key);
        }
        checkImmutable();
        modCount++;
        hashCode = 0;
        if (TRACK_CONCURRENT_MODS) {
            lastModifier = new Exception("lastModifier");
        }

        Entry newEntry = factory.getEntry(key, value);
        Object oldValue = null;
        // The duplicate check looks for the factory-built key by reference, whatever the sorted
        // state.
        int keyIdx = fastLinearSearch(newEntry.key);
        if (keyIdx >= 0) {
            // overwrite existing key/value pair
            Entry oldEntry = entries[keyIdx];
            oldValue = oldEntry.value;
            // The key keeps its slot, so the sorted flag stays valid.
            entries[keyIdx] = newEntry;
        }
        else {
            // Check if underlying Entry array needs to be grown
            if (size == entries.length) {
                grow();
            }
            // Add new Entry to end of array
            entries[size++] = newEntry;
            sorted = false;
        }
        // null when the key was new.
        return oldValue;
    }

    public void putAll(Map map) {
        checkImmutable();
        try {
            for (Iterator iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry me = (Map.Entry)iter.next();
                String key = (String)me.getKey();
                String value = (String)me.getValue();
                put(key, value);
            }
        }
        catch (IllegalArgumentException iae) {
            // Entries put before the failing one stay in the map; the source map is logged and the
            // exception is rethrown.
            Debug.err.msg(LOG_TAG, "putAll: ",
                             Util.mapToString(map));
            throw iae;
        }
    }

    public Object remove(Object key) {
        checkImmutable();

        int idx = getKeyIndex((String)key);
        if (idx < 0) {
            return null;
        }
        // put rejects null values, so a null result from remove means only that the key was
        // absent.
        String value = entries[idx].value;
        removeEntry(idx);
        return value;
    }

    private void removeEntry(int idx) {
        checkImmutable();

        int last = size - 1;
        // Rejects an index past the last live slot.
        if (idx > last) {
            throw new IllegalStateException("idx " + idx +
                                            " last " + last);
        }

        if (idx < last) {
            // Fill idx's slot: shift the tail down when sorted,
            // otherwise move the last element there
            if (sorted) {
                System.arraycopy(entries, idx + 1, entries,
                                 idx, last - idx);
            }
            else {
                entries[idx] = entries[last];
            }
        }

        entries[last] = null;  //null out the remaining Entry
        size--;
        modCount++;
        hashCode = 0;
    }

    public void clear() {
        checkImmutable();
        // Empties the whole array but keeps its capacity.
        Arrays.fill(entries, null);
        size = 0;
        hashCode = 0;
    }

    public boolean containsKey(Object obj) {
        // Unlike get, it does not sort first, so on an unsorted map it scans linearly.
        return (getKeyIndex((String)obj) >= 0) ? true : false;
    }

    public boolean containsValue(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        String value = (String)obj;
        // The factory serves as a quick rejection of value strings it does not hold; only then are
        // entries scanned with equals.
        if ((factory != null) && (!factory.containsString(value))) {
            return false;
        }
        for (int idx = 0; idx < size; idx++) {
            if (entries[idx].value.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public Set keySet() {
        return new KeySet();
    }

    public Collection values() {
        return new Values();
    }


    /**
     * Sorts before freezing so that later lookups use binary search, and returns this for
     * chaining.
     */
    public PropertyMap markImmutable() {
        immutable = true;
        ensureSorted();
        return this;
    }

    public boolean isImmutable() {
        return immutable;
    }

    public Object clone() {
        try {
            // Shallow copy: the clone gets its own entries array and entry set, and shares only
            // the Entry objects.
            PropertyMap pm = (PropertyMap)super.clone();
            pm.entries = entries.clone();
            // The entry-set view is an inner class bound to the original map, so the clone builds
            // its own on demand.
            pm.entrySet = null;
            return pm;
        }
        catch (CloneNotSupportedException cnse) {
            return null;
        }
    }

    /**
     * Builds an array of exactly size slots with plain Entry objects and no factory, restores the
     * sorted flag and always marks the result immutable. It must read fields in the order
     * writeObject wrote them.
     */
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException {

        size = in.readInt();
        init(null, size);
        for (int i = 0; i < size; i++) {
            String key = (String)in.readObject();
            String value = (String)in.readObject();
            Entry e = new Entry(key, value);
            entries[i] = e;
        }
        sorted = in.readBoolean();
        immutable = true;
    }

    /**
     * Writes only the count, the key/value pairs in array order and the sorted flag; the factory,
     * the caches and immutability are not written.
     */
    private void writeObject(ObjectOutputStream out)
        throws IOException {

        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            Entry e = entries[i];
            out.writeObject(e.key);
            out.writeObject(e.value);
        }
        out.writeBoolean(sorted);
    }

    /**
     * Walks a snapshot of the array reference and of the size; each subclass chooses what next
     * returns from the Entry.
     */
    private abstract class PropIterator implements Iterator {
        Entry[] entriesRef;
        int expectedModCount;
        int index;
        int size;

        /**
         * Index of the entry last returned, or -1 when there is nothing to remove.
         */
        int current = -1;

        PropIterator() {
            entriesRef = entries;
            expectedModCount = modCount;
            index = 0;
            // Snapshots the array and the size; each remove made through this iterator on the same
            // array refreshes the size.
            size = PropertyMap.this.size();
        }
            
        public boolean hasNext() {
            return index < size;
        }

        Entry nextEntry() {
            // Any change made outside this iterator fails fast; with tracing on, the stack
            // recorded by the last put is logged first.
            if (modCount != expectedModCount) {
                if (TRACK_CONCURRENT_MODS) {
                    if (lastModifier == null) {
                        Log.err.msg(LOG_TAG, "lastModifier null");
                    }
                    else {
                        Log.recordException(lastModifier,
                                               "PropertyMap:checkConcurrent");
                    }
                }
                throw new ConcurrentModificationException();
            }
            current = index;
            Entry e = entriesRef[index++];
            // Calling next past the live entries lands on a null slot beyond size.
            if (e == null) {
                throw new NoSuchElementException();
            }
            return e;
        }
        
        public void remove() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
            if ((current < 0) || (current >= size)) {
                throw new IllegalStateException("current " + current +
                                                " size " + size);
            }
            // On the same array, removeEntry has filled slot current (with the last entry, or with
            // the shifted tail when sorted), so stepping index back makes next return that entry.
            // For unsorted [a,b,c], removing b moves c to slot 1 and index goes from 2 back to 1.
            if (entriesRef == entries) {
                removeEntry(current);
                size = PropertyMap.this.size();
                index--;
            }
            else {
                // The map now uses a sorted copy; remove the entry there and keep walking the
                // snapshot.
                removeEntry(getKeyIndex(entriesRef[current].key));
            }
            current = -1;
            // Resyncs with the map so that this iterator's own removal does not look like a
            // concurrent change.
            expectedModCount = modCount;
        }
    }

    private class ValueIterator extends PropIterator {
        public Object next() {
            Entry e = nextEntry();
            return e.getValue();
        }
    }

    private class KeyIterator extends PropIterator {
        public Object next() {
            Entry e = nextEntry();
            return e.getKey();
        }
    }

    private class EntryIterator extends PropIterator {
        public Object next() {
            return nextEntry();
        }
    }

    public Set entrySet() {
        // Created once and then reused.
        if (entrySet == null) {
            entrySet = new EntrySet();
        }
        return entrySet;
    }

    private class EntrySet extends AbstractSet {
        
        public Iterator iterator() {
            return new EntryIterator();
        }

        /**
         * Anything that is not an entry, or that has a non-String key, counts as absent.
         */
        public boolean contains(Object obj) {
            try {
                Map.Entry me = (Map.Entry)obj;
                String otherKey = (String)me.getKey();
                int idx = getKeyIndex(otherKey);
                if (idx < 0) {
                    return false;
                }
                Entry e = entries[idx];
                return e.value.equals(me.getValue());
            }
            catch (ClassCastException cce) {
                return false;
            }
        }

        public boolean remove(Object obj) {
            // Only this class's Entry is accepted, and the map's entry for that key is removed
            // whatever its value.
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry e = (Entry)obj;
            int idx = getKeyIndex(e.key);
            if (idx < 0) {
                return false;
            }
            removeEntry(idx);
            return true;
        }

        public int size() {
            return size;
        }

        public void clear() {
            PropertyMap.this.clear();
        }
    
    }

    private class KeySet extends AbstractSet {

        public Iterator iterator() {
            return new KeyIterator();
        }

        public int size() {
            return size;
        }

        public boolean contains(Object obj) {
            return PropertyMap.this.containsKey(obj);
        }

        public boolean remove(Object obj) {
            // put forbids null values, so a non-null result means an entry was removed.
            return (PropertyMap.this.remove(obj) != null) ? true : false;
        }

        public void clear() {
            PropertyMap.this.clear();
        }
    }

    private class Values extends AbstractCollection {

        public Iterator iterator() {
            return new ValueIterator();
        }

        public int size() {
            return size;
        }

        public boolean contains(Object obj) {
            return PropertyMap.this.containsValue(obj);
        }

        public void clear() {
            PropertyMap.this.clear();
        }
    }

    /**
     * Key/value pair that copies and clones of a map share, so setValue is refused.
     */
    static class Entry implements Map.Entry, Comparable {
        String key;
        String value;

        Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Follows the Map.Entry hash formula, the same term that PropertyMap.hashCode sums.
         */
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Entry other = null;
            if (obj instanceof Entry) {
                other = (Entry)obj;
                // Identity comparison first, which is cheap when the strings are shared; then
                // content.
                if ((key == other.key) && (value == other.value)) {
                    return true;
                }
                return ((key.equals(other.key)) && 
                        (value.equals(other.value)));
            }
            else {
                Map.Entry me = (Map.Entry)obj;
                return ((key.equals(me.getKey())) &&
                        (value.equals(me.getValue())));
            }
        }
        
        public Object getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        public Object setValue(Object obj) {
            throw new UnsupportedOperationException("setValue() not supported");
        }

        /**
         * Orders by key, then by value; this is the order ensureSorted produces.
         */
        public int compareTo(Object obj) {
            Entry other = (Entry)obj;
            int rc = key.compareTo(other.key);
            if (rc == 0) {
                rc = value.compareTo(other.value);
            }
            return rc;
        }

        public String toString() {
            return key + "=" + value;
        }
    }
}
