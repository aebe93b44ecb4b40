/*
 * Turns key and value strings into numeric IDs and keeps one PropertyMap.Entry for each distinct
 * key/value pair, so repeated pairs get the same entry object back. Keys and values share one
 * StringTwoWayMap, so a string gets a single ID whichever role it first played. getEntry joins the
 * two IDs into a long that indexes entryMap. The newMap methods wrap this factory in PropertyMap
 * instances, and the stats methods report the counters kept by the ID allocators.
 */
package com.renvolin.util;

import java.util.Map;

public class DefaultPropertyMapFactory extends PropertyMapFactory {


    /**
     * Holds each stored string and its ID in both directions; a negative getInt result means the
     * string is not stored yet.
     */
    private final StringTwoWayMap stringMap;
    /**
     * Maps packed key/value IDs to their cached entries.
     */
    private final TwoWayMap entryMap;

    private final String name;

    private int lastKeyID = 0;  // NOTE: key IDs are 1 - 200; value IDs start above 200
    /**
     * Value IDs are allocated above MAX_KEY_VALUE, so a newly stored value never takes an ID in
     * the key range; the first value gets MAX_KEY_VALUE + 1.
     */
    private int lastValueID = MAX_KEY_VALUE;

    /**
     * Sum of the lengths of distinct strings, added only when a string is first stored; strings
     * seen again add nothing.
     */
    private int totalChars = 0;

    public DefaultPropertyMapFactory(String name) {
        this.stringMap = new StringTwoWayMap();
        this.entryMap = new TwoWayMap();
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

    /**
     * Returns the argument itself only when it is already an immutable PropertyMap; a mutable
     * PropertyMap, or a map that is not a PropertyMap at all (the failed cast is ignored), is
     * copied into a new immutable map.
     */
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
        sb.append(" keys ").append(lastKeyID);
        // Value IDs start right after MAX_KEY_VALUE, so this difference is the number of values
        // given new IDs.
        sb.append(" values ").append(lastValueID - MAX_KEY_VALUE);
        sb.append(" totalChars ").append(totalChars);
        return sb;
    }

    // @see getEntry()
    private int getOrCreateKeyID(String key) {
        // A string first stored as a value already has an ID above MAX_KEY_VALUE, so using it as a
        // key throws here instead of getting a second ID.
        int keyID = stringMap.getInt(key);
        if (keyID > MAX_KEY_VALUE)
            throw new IllegalStateException("Key ID exceeds 200");

        if (keyID < 0) {
            // Key IDs are handed out in order from 1; once the counter passes MAX_KEY_VALUE, each
            // new key throws and the counter stays advanced.
            keyID = ++lastKeyID;
            if (keyID > MAX_KEY_VALUE)
                throw new IllegalStateException("Key ID exceeds 200");
            stringMap.put(key, keyID);
            totalChars += key.length();
        }
        return keyID;
    }

    // @see getEntry()
    private int getOrCreateValueID(String value) {
        // A string first stored as a key reuses its key ID as a value ID, so not every value ID
        // lies above MAX_KEY_VALUE.
        int valID = stringMap.getInt(value);
        if (valID < 0) {
            valID = ++lastValueID;
            stringMap.put(value, valID);
            totalChars += value.length();
        }
        return valID;
    }

    /**
     * get entry for key/value
     *
     * @return enty for key/value pair
     * @throws IllegalStateException if the key ID exceeds 200
     */
    public synchronized PropertyMap.Entry getEntry(String key, String value) {

        int keyID = getOrCreateKeyID(key);
        int valueID = getOrCreateValueID(value);
        // The key ID goes in the high 32 bits and the value ID in the low 32. For example, key 3
        // and value 205 give (3 << 32) | 205 = 12884902093.
        long entryID = ((long) keyID) << 32 | valueID;

        PropertyMap.Entry entry = (PropertyMap.Entry) entryMap.getObject(entryID);
        if (entry == null) {
            if (keyID > MAX_KEY_VALUE) {
                throw new IllegalArgumentException("keyID > 200");
            }

            // Builds the entry from the stored string instances rather than the arguments, so
            // entries share one copy of each string.
            key = stringMap.getString(keyID);
            value = stringMap.getString(valueID);
            entry = new PropertyMap.Entry(key, value);
            entryMap.put(entry, entryID);
        }
        return entry;
    }

    /**
     * Returns the stored instance equal to key, or null if it was never stored, so a caller can
     * swap in the shared copy.
     */
    public synchronized String getStringCopy(String key) {
        int id = stringMap.getInt(key);
        if (id == -1)
            return null;
        return stringMap.getString(id);
    }

    public synchronized boolean containsString(String string) {
        return (stringMap.getInt(string) >= 0);
    }
}
