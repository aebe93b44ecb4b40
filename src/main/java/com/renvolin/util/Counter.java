package com.renvolin.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A count per object. An object never counted or set reads as the default value, which is 0
 * unless given to the constructor (e.g. Integer.MAX_VALUE for "not reached yet" distances).
 */
public class Counter implements Serializable {

    private final Map _counts = new HashMap();
    private final long _defValue;

    public Counter() {
        this(0L);
    }

    public Counter(long defValue) {
        _defValue = defValue;
    }

    public long getDefValue() {
        return _defValue;
    }

    /**
     * Adds one to the count of obj.
     */
    public long count(Object obj) {
        return count(obj, 1L);
    }

    /**
     * Adds n to the count of obj, starting from the default value.
     */
    public synchronized long count(Object obj, long n) {
        // A missing key starts from the default, and the sum is long: with default
        // Integer.MAX_VALUE, count(x, 1) gives 2147483648 and does not wrap.
        long value = getCount(obj) + n;
        _counts.put(obj, new Long(value));
        return value;
    }

    public synchronized long getCount(Object obj) {
        Long value = (Long) _counts.get(obj);
        return value == null ? _defValue : value.longValue();
    }

    public synchronized void setCount(Object obj, long value) {
        _counts.put(obj, new Long(value));
    }

    /**
     * The objects counted or set so far; a live view.
     */
    public Set getCounted() {
        // This is not synchronized: to iterate while other threads count, lock this Counter first.
        return _counts.keySet();
    }

    public String toString() {
        return _counts.toString();
    }
}
