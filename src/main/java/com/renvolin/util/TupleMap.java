package com.renvolin.util;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A Map keyed by tuples: the keys are Object[] arrays compared by their contents, so
 * put(a, b, v) and get(new Object[]{a, b}) meet. Keys are handed out as Object[] (entrySet,
 * keySet); they must not be changed while in the map.
 */
public class TupleMap extends AbstractMap implements Serializable {

    private final HashMap _map;

    public TupleMap() {
        _map = new HashMap();
    }

    /**
     * @param tupleSize the usual key length (a hint only)
     * @param initialCapacity initial capacity of the table
     */
    public TupleMap(int tupleSize, int initialCapacity) {
        // tupleSize is not used; only the capacity reaches the table.
        _map = new HashMap(initialCapacity);
    }

    public Object get(Object k0, Object k1) {
        return _map.get(new Tuple(new Object[] { k0, k1 }));
    }

    public Object get(Object k0, Object k1, Object k2) {
        return _map.get(new Tuple(new Object[] { k0, k1, k2 }));
    }

    public Object put(Object k0, Object k1, Object value) {
        return _map.put(new Tuple(new Object[] { k0, k1 }), value);
    }

    public Object put(Object k0, Object k1, Object k2, Object value) {
        return _map.put(new Tuple(new Object[] { k0, k1, k2 }), value);
    }

    public Object get(Object key) {
        return _map.get(toTuple(key));
    }

    public boolean containsKey(Object key) {
        return _map.containsKey(toTuple(key));
    }

    /**
     * @param key an Object[]
     */
    public Object put(Object key, Object value) {
        // The array is cloned so a caller's later changes cannot alter a stored key's hash; the
        // two- and three-key puts build fresh arrays instead.
        return _map.put(new Tuple(((Object[]) key).clone()), value);
    }

    public Object remove(Object key) {
        return _map.remove(toTuple(key));
    }

    public int size() {
        return _map.size();
    }

    public void clear() {
        _map.clear();
    }

    public Set entrySet() {
        return new AbstractSet() {
            public int size() {
                return _map.size();
            }

            public Iterator iterator() {
                final Iterator it = _map.entrySet().iterator();
                return new Iterator() {
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    public Object next() {
                        Map.Entry entry = (Map.Entry) it.next();
                        return new TupleEntry(entry);
                    }

                    public void remove() {
                        // This removes from the backing table, so the map shrinks during
                        // iteration.
                        it.remove();
                    }
                };
            }
        };
    }

    /**
     * Anything but an Object[] matches no key.
     */
    private static Object toTuple(Object key) {
        return (key instanceof Object[]) ? new Tuple((Object[]) key) : key;
    }

    private static final class Tuple implements Serializable {
        private final Object[] _keys;
        private final int _hash;

        Tuple(Object[] keys) {
            _keys = keys;
            // The hash is taken once: an array changed after storing keeps its old hash and may
            // not be found again.
            _hash = Arrays.hashCode(keys);
        }

        public int hashCode() {
            return _hash;
        }

        public boolean equals(Object obj) {
            // Elements are compared with equals one level deep, so nested arrays match only by
            // identity.
            return obj instanceof Tuple && Arrays.equals(_keys, ((Tuple) obj)._keys);
        }
    }

    private static final class TupleEntry implements Map.Entry {
        private final Map.Entry _entry;

        TupleEntry(Map.Entry entry) {
            _entry = entry;
        }

        public Object getKey() {
            // This hands out the stored array itself; changing it corrupts the map.
            return ((Tuple) _entry.getKey())._keys;
        }

        public Object getValue() {
            return _entry.getValue();
        }

        public Object setValue(Object value) {
            return _entry.setValue(value);
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof Map.Entry)) return false;
            Map.Entry other = (Map.Entry) obj;
            Object key = other.getKey();
            return key instanceof Object[] && Arrays.equals(((Tuple) _entry.getKey())._keys, (Object[]) key)
                && (getValue() == null ? other.getValue() == null : getValue().equals(other.getValue()));
        }

        public int hashCode() {
            // This is the Tuple hash XOR the value hash, and the Tuple hash is Arrays.hashCode of
            // the key, so it agrees with equals.
            return _entry.hashCode();
        }
    }
}
