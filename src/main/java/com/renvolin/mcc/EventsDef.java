/*
 * Holds an event rule: an array of error definitions, an integer threshold, an event type, an
 * enabled flag and an action list. The flag stays false after construction until setEnabled runs,
 * and a null action list is swapped for an empty one in both the constructor and the setter.
 */
package com.renvolin.mcc;

import java.util.ArrayList;
import java.util.List;

public class EventsDef
{
    private ErrorDef[] _error;
    private int        _threshold;
    private String     _eventType;
    private boolean    _enabled;
    private List       _actions;

    public EventsDef(ErrorDef[] error, int threshold, List actions,
                     String eventType)
    {
        // The error array is stored as given, so it may be null, and later changes the caller
        // makes to it show through getError.
        _error = error;
        _threshold = threshold;
        _eventType = eventType;
        _actions = ((actions == null) ? (new ArrayList()) : actions);
    }

    public ErrorDef[] getError()
    {
        return _error;
    }

    public String getEventType()
    {
        return _eventType;
    }

    public void setEventType(String eventType)
    {
        _eventType = eventType;
    }

    public int getThreshold()
    {
        return _threshold;
    }

    public boolean isEnabled()
    {
        return _enabled;
    }

    public void setEnabled(boolean enabled)
    {
        _enabled = enabled;
    }

    public List getActions()
    {
        return _actions;
    }

    public void setActions(List actions)
    {
        _actions = ((actions == null) ? (new ArrayList()) : actions);
    }
}
