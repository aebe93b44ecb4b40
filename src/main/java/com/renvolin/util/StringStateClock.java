/*
 * Wraps StateClock so states can be named by strings. Each name is mapped to an int id through one
 * table shared by the whole class, and every call converts the name and then passes it to the
 * wrapped clock.
 */
package com.renvolin.util;

import java.util.HashMap;
import java.util.Map;

public class StringStateClock
{
    /**
     * Shared by all instances. Ids are handed out from 0 in the order names are first seen and are
     * never removed, so "load" and then "run" become 0 and 1 in every clock.
     */
    private static final Map _stringToInt = new HashMap();
    private static int _counter = 0;

    private final StateClock _impl;

    public StringStateClock (int numOfState, long startTime)
    {
        _impl = new StateClock(numOfState, startTime);
    }

    public void startTime (String stateStr)
    {
        _impl.startTime(getStateInt(stateStr));
    }

    public void endTime (String stateStr)
    {
        _impl.endTime(getStateInt(stateStr));
    }

    public long getClockCreateTime ()
    {
        return _impl.getClockCreateTime();
    }

    public long getRunningTime ()
    {
        return _impl.getRunningTime();
    }

    /**
     * Querying a name not seen before registers it and claims a row in the wrapped clock.
     */
    public long getStateTotoal (String stateStr)
    {
        return _impl.getStateTotal(getStateInt(stateStr));
    }

    public float getStatePercent (String stateStr)
    {
        return _impl.getStatePercent(getStateInt(stateStr));
    }

    public long getCurrentStateRunningTime ()
    {
        return _impl.getCurrentStateRunningTime();
    }

    public boolean isRunning (String stateStr)
    {
        return _impl.isRunning(getStateInt(stateStr));
    }

    /**
     * static synchronized guards the shared table across threads; a name not seen before gets the
     * next counter value.
     */
    public synchronized static int getStateInt (String stateStr)
    {
        Integer i = (Integer)_stringToInt.get(stateStr);
        if (i == null)
        {
            i = new Integer(_counter++);
            _stringToInt.put(stateStr, i);
        }
        return i.intValue();
    }
}
