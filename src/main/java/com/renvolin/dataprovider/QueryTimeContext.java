/*
 * Serializable, mutable holder of a query's start and end times in milliseconds and its number of
 * time slots. Values are stored as given, so a start after the end, or a zero or negative slot
 * count, is not rejected here.
 */
package com.renvolin.dataprovider;

import java.io.Serializable;

public class QueryTimeContext implements Serializable
{
    private long _startTimeMillis;
    private long _endTimeMillis;
    private int _timeSlots;

    public QueryTimeContext(long startTimeMillis, long endTimeMillis, int timeSlots)
    {
        _startTimeMillis = startTimeMillis;
        _endTimeMillis = endTimeMillis;
        _timeSlots = timeSlots;
    } 

    public long getEndTimeMillis()
    {
        return _endTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis)
    {
        _endTimeMillis = endTimeMillis;
    }

    public long getStartTimeMillis()
    {
        return _startTimeMillis;
    }

    public void setStartTimeMillis(long startTimeMillis)
    {
        _startTimeMillis = startTimeMillis;
    }

    public int getTimeSlots()
    {
        return _timeSlots;
    }

    public void setTimeSlots(int timeSlots)
    {
        _timeSlots = timeSlots;
    }

}
