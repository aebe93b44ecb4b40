package com.renvolin.admin;

import java.io.Serializable;

/**
 * A TimeSpanDef object encapsulates a timespan (ie. lengthOfTime) specification.
 * It consists of a label and a number of milliseconds.
 */
public class TimeSpanDef implements Serializable {

    private String _label;
    /**
     * A length of time, not a point in time; no sign check is applied.
     */
    private long _milliseconds;

    public TimeSpanDef() {
    }

    public TimeSpanDef(String label, long milliseconds) {
        _label = label;
        _milliseconds = milliseconds;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        this._label = label;
    }

    public long getMilliseconds() {
        return _milliseconds;
    }

    public void setMilliseconds(long milliseconds) {
        this._milliseconds = milliseconds;
    }
}
