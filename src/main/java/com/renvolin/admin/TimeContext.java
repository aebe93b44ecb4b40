package com.renvolin.admin;

import java.io.Serializable;
import java.util.Date;

/**
 * This class holds a time range (start and end time in milliseconds) together with a number of slots.
 */
public class TimeContext implements Serializable {

    /**
     * Both times are milliseconds since the epoch, as debugString formats them with
     * java.util.Date; nothing checks that start is not after end.
     */
    private long _startTime;
    private long _endTime;
    /**
     * Defaults to 1 so the two-argument and no-argument constructors give a single slot.
     */
    private int _slots = 1;

    public TimeContext() {
    }

    public TimeContext(long startTime, long endTime) {
        _startTime = startTime;
        _endTime = endTime;
    }

    /**
     * Slots is stored as given, including zero or negative values.
     */
    public TimeContext(long startTime, long endTime, int slots) {
        _startTime = startTime;
        _endTime = endTime;
        _slots = slots;
    }

    /**
     * Returns an independent copy; since all fields are primitives, changing either object never
     * affects the other.
     */
    public TimeContext newInstance() {
        TimeContext t = new TimeContext();
        t._startTime = this._startTime;
        t._endTime = this._endTime;
        t._slots = this._slots;
        return t;
    }

    public long getStartTime() {
        return _startTime;
    }

    public long getEndTime() {
        return _endTime;
    }

    public int getSlots() {
        return _slots;
    }

    /**
     * Returns a string that displays the internal state of the TimeContext object, in a descriptive format. This is
     * typically to be used for debugging purposes (e.g. displaying the contents of this object to stdout).
     */
    public String debugString() {
        // Prints each time both as a Date string in the default time zone and as raw millis.
        return getClass().getName() + "=[startTime: " + (new Date(_startTime)).toString() + " (millis=" + _startTime + ")" + ", endTime: " + (new Date(_endTime)).toString() + " (millis=" + _endTime + ")" + ", slots: " + _slots + "]";
    }
}
