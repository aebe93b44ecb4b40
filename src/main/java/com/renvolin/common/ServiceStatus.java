/*
 * Keeps a service's status as a map of named attributes. The constructor seeds the name, version,
 * start time and state, and the typed getters cast those entries back. setAttribute lets callers
 * change a value or add new keys, and toString joins the four seeded entries as
 * "Name=...,Version=...,StartTime=...,State=...".
 */
package com.renvolin.common;

import com.renvolin.util.Debug;
import com.renvolin.util.Util;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class ServiceStatus implements Serializable {
    public static final String SS_NAME = "Name";
    public static final String SS_VERSION = "Version";
    public static final String SS_STARTTIME = "StartTime";
    public static final String SS_STATE = "State";
    public static final String SS_LICENSE = "License";
    private static final String LOG_TAG = "ServiceStatus";

    /**
     * One buffer is shared by every instance, so toString locks on it to keep concurrent calls
     * from mixing their text.
     */
    private static final StringBuffer _sb = new StringBuffer();

    private final HashMap _statusMap = new HashMap();

//--- constructor:

    public ServiceStatus(String name, Version version, Date startTime,
            String state) {
        _statusMap.put(SS_NAME, name);
        _statusMap.put(SS_VERSION, version);
        _statusMap.put(SS_STARTTIME, startTime);
        _statusMap.put(SS_STATE, state);
    }

//--- access:

    public String getAttribute(String key) {
        // The stored value is converted with toString, so an absent key or a null value throws
        // NullPointerException.
        return _statusMap.get(key).toString();
    }

    public String getName() {
        return (String) _statusMap.get(SS_NAME);
    }

    public Version getVersion() {
        return (Version) _statusMap.get(SS_VERSION);
    }

    public Date getStartTime() {
        return (Date) _statusMap.get(SS_STARTTIME);
    }

    public String getState() {
        return (String) _statusMap.get(SS_STATE);
    }

//--- mutation:

    public void setAttribute(String key, Object value) {
        Object oldValue = _statusMap.get(key);
        if (oldValue != null) {
            // Replacing a value needs exactly the same runtime class: a Date cannot replace a
            // String, and neither can a subclass of the stored class. A key with no stored value
            // takes any class.
            if (value.getClass() != oldValue.getClass()) {
                throw new IllegalArgumentException("ServiceStatus: " +
                        "Class mismatch, expected " + oldValue.getClass().getName() +
                        " got " + value.getClass().getName());
            }
            String name = (String) _statusMap.get(SS_NAME);
            Debug.info.msg(LOG_TAG, name, ": ",
                    key, " was ", oldValue.toString(),
                    " now ", value.toString());
        }
        _statusMap.put(key, value);
    }

    public void setState(String state) {
        setAttribute(SS_STATE, state);
    }

//--- display:

    public String toString() {
        synchronized (_sb) {
            // Clears whatever text the previous call left in the shared buffer.
            _sb.setLength(0);
            append(_sb, SS_NAME, null);
            append(_sb, SS_VERSION, ",");
            append(_sb, SS_STARTTIME, ",");
            append(_sb, SS_STATE, ",");
            return Util.sbToString(_sb);
        }
    }

    private void append(StringBuffer sb, String keyName, String separator) {
        if (separator != null) {
            sb.append(separator);
        }
        Object value = _statusMap.get(keyName);
        sb.append(keyName);
        sb.append("=");
        // If any of the four seeded values is null, this throws NullPointerException.
        sb.append(value.toString());
    }

}
