// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.jswing.common;

import java.util.EventObject;

/** An edit of one segment of an IP address; the source is the address model. */
public class IPChangeEvent extends EventObject {
    protected int segment;
    protected String oldValue;
    protected String newValue;

    public IPChangeEvent(Object source, int segment, String oldValue, String newValue) {
        super(source);
        this.segment = segment;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public int getSegment() { return segment; }
    public String getOldValue() { return oldValue; }
    public String getNewValue() { return newValue; }
}
