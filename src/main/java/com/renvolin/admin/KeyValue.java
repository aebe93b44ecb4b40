package com.renvolin.admin;

import java.io.Serializable;

/**
 * A pair of objects: a key and its value. Both are public and may be reassigned, so a KeyValue also
 * serves as a small mutable holder shared between threads or callbacks.
 */
public class KeyValue implements Serializable {

    public Object key;
    public Object value;

    /**
     * Both fields start null and are assigned directly afterwards.
     */
    public KeyValue() {
    }

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
