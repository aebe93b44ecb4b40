// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jswing;

import com.activetree.jswing.common.IPChangeEvent;
import com.activetree.jswing.common.IPChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The four segments of an IPv4 address; each change is told to the listeners. */
public class AtIPAddressModel implements Serializable {
    protected String[] segments = new String[4];
    protected transient List<IPChangeListener> listeners;

    public AtIPAddressModel(String s1, String s2, String s3, String s4) {
        segments[0] = s1;
        segments[1] = s2;
        segments[2] = s3;
        segments[3] = s4;
    }

    public String getSegment(int index) { return segments[index]; }

    /** Sets a segment (0 to 3); a value that is not a number from 0 to 255 is refused. */
    public void setSegment(int index, String value) {
        String v = value == null ? "" : value.trim();
        if (v.length() > 0) {
            if (v.length() > 3 || !v.chars().allMatch(Character::isDigit) || Integer.parseInt(v) > 255) {
                throw new IllegalArgumentException("Not an address segment: " + value);
            }
        }
        String old = segments[index];
        if (v.equals(old == null ? "" : old)) {
            return;
        }
        segments[index] = v;
        IPChangeEvent e = new IPChangeEvent(this, index, old, v);
        for (IPChangeListener l : listeners == null ? new ArrayList<IPChangeListener>() : new ArrayList<IPChangeListener>(listeners)) {
            l.contentChanged(e);
        }
    }

    /** The address as dotted text; empty segments show as empty. */
    public String getAddress() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                b.append('.');
            }
            b.append(segments[i] == null ? "" : segments[i]);
        }
        return b.toString();
    }

    public void addIPAddressChangeListener(IPChangeListener l) {
        if (listeners == null) {
            listeners = new ArrayList<IPChangeListener>();
        }
        listeners.add(l);
    }

    public void removeIPAddressChangeListener(IPChangeListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    public String toString() { return getAddress(); }
}
