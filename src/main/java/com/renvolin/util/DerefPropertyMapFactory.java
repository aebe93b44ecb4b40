/*
 * Hands out one shared PropertyMap entry per key/value pair and tracks entries only through weak
 * references, so entries no longer in use can be collected. All instances share the static
 * entryMap and stringTable. getEntry looks up the string refs, packs their IDs into a long key,
 * and returns the entry that is still reachable or creates a new one. When a DerefEntry is
 * finalized, cleanup releases its strings from stringTable and removes its slot. Lookups lock on
 * the runtime class, which for this class is the same monitor as the static synchronized cleanup,
 * so finalizer cleanup cannot interleave with them.
 */
package com.renvolin.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DerefPropertyMapFactory extends PropertyMapFactory {


    /**
     * When the collector finalizes an entry, its strings are dereferenced and its id is removed
     * from entryMap, unless a newer live entry for the same pair now holds that id.
     */
    public static class DerefEntry extends PropertyMap.Entry {

        DerefEntry(String key, String value) {
            super(key, value);
        }

        protected void finalize() throws Throwable {
            cleanup(this);
        }

    }

    /**
     * Maps Long IDs to WeakReferences of entries; a reference whose entry was collected can stay
     * here until cleanup runs or createEntry replaces it.
     */
    private static final HashMap entryMap;
    /**
     * Supplies the string IDs that make up entry IDs; reference registers a string and dereference
     * releases it.
     */
    private static final StringTable stringTable;

    private static int cleanupCount = 0;

    static {
        entryMap = new HashMap();
        stringTable = new StringTable();
    }

    private final String name;

    public DerefPropertyMapFactory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PropertyMap newMap() {
        return new PropertyMap(this);
    }

    public PropertyMap newMap(int initialCapacity) {
        return new PropertyMap(this, initialCapacity);
    }

    public PropertyMap newMap(Map map) {
        return new PropertyMap(this, map);
    }

    public PropertyMap newUnmodifiableMap(Map map) {
        PropertyMap propMap = new PropertyMap(this, map);
        propMap = propMap.markImmutable();
        return propMap;
    }

    public PropertyMap unmodifiableMap(Map map) {
        try {
            PropertyMap propMap = (PropertyMap) map;
            if (propMap.isImmutable()) {
                return propMap;
            }
        } catch (ClassCastException cce) {
            // do nothing
        }
        return newUnmodifiableMap(map);
    }

    public String getStats() {
        return appendStats(new StringBuffer()).toString();
    }

    public StringBuffer appendStats(StringBuffer sb) {
        sb.append(" entries ").append(entryMap.size());
        sb.append(" strings ").append(stringTable.getStringCount());
        sb.append(" cleanuped entries ").append(cleanupCount);
        return sb;
    }

    /**
     * Locks the instance and then the class; the class lock is what guards the shared static maps
     * against other instances and the finalizer thread.
     */
    public synchronized PropertyMap.Entry getEntry(String key, String value) {
        synchronized (getClass()) {
            StringTable.StringRef keyRef = stringTable.getStringRef(key);
            StringTable.StringRef valueRef = stringTable.getStringRef(value);
            PropertyMap.Entry entry = null;
            // A string the table does not hold cannot be part of any stored entry, so the map
            // lookup is skipped.
            if (keyRef == null || valueRef == null) {
                // if one ref is null we can shortcut
                entry = createEntry(key, value);
            } else {
                long id = createId(keyRef.getId(), valueRef.getId());

                // A stored reference may already be cleared; the entry then stays null and a new
                // one is stored under the same ID.
                WeakReference ref = (WeakReference) entryMap.get(new Long(id));
                if (ref != null) {
                    entry = (PropertyMap.Entry) ref.get();
                }

                if (entry == null) {
                    entry = createEntry(key, value);
                }
            }
            return entry;
        }
    }

    private static final long createId(int keyId, int valueId) {
        // For example, key ID 2 and value ID 7 give (2 << 32) | 7 = 8589934599.
        return ((long) keyId) << 32 | valueId;
    }

    private static synchronized void cleanup(PropertyMap.Entry entry) {
        // Runs on the finalizer thread. The refs returned by dereference supply the IDs that
        // rebuild the map key this entry was stored under.
        StringTable.StringRef keyRef = stringTable.dereference(entry.key);
        StringTable.StringRef valueRef = stringTable.dereference(entry.value);

        long id = createId(keyRef.getId(), valueRef.getId());

        // A newer live entry for the same pair may have replaced this one's cleared reference.
        WeakReference current = (WeakReference) entryMap.get(new Long(id));
        if (current != null && current.get() != null) {
            return;
        }

        // If nothing is stored under the ID, the bookkeeping is out of step and cleanup throws; an
        // exception thrown from finalize is ignored by the JVM.
        if (entryMap.remove(new Long(id)) == null) {
            throw new IllegalStateException("Entry not found with id " + id);
        }
        Log.info.msg("PropertyMapFactory",
                ("Cleanup " + keyRef.getString() + "[" + keyRef.getCount() + "] " + valueRef.getString() + "[" + valueRef.getCount() + "] " + id));

    }

    private PropertyMap.Entry createEntry(String key, String value) {
        // Each created entry references its key and value once in stringTable; cleanup later
        // dereferences the same two strings.
        StringTable.StringRef keyRef = stringTable.reference(key);
        StringTable.StringRef valueRef = stringTable.reference(value);
        long id = createId(keyRef.getId(), valueRef.getId());
        // The entry keeps the strings returned by the table refs rather than the caller's
        // arguments.
        PropertyMap.Entry entry = new DerefEntry(keyRef.getString(), valueRef.getString());

        WeakReference ref = new WeakReference(entry);

        // Replacing a cleared reference is expected, since its entry is awaiting finalization.
        // Replacing a live one would mean two entries for one pair, so it throws.
        WeakReference oldRef = (WeakReference) entryMap.put(new Long(id), ref);
        if (oldRef != null) {
            Object o = oldRef.get();
            if (o != null) {
                throw new IllegalStateException("Replacing valid reference");
            }
        }
        return entry;
    }

    /**
     * Returns the string instance held by stringTable that equals key, or null when the table does
     * not hold it.
     */
    public String getStringCopy(String key) {
        synchronized ( getClass() ) {
            StringTable.StringRef ref = stringTable.getStringRef(key);
            if ( ref == null ) {
                return null;
            }
            return ref.getString();
        }

    }

    public boolean containsString(String key) {
        synchronized ( getClass() ) {
            return ( stringTable.getStringRef( key ) != null );
        }
    }

}
