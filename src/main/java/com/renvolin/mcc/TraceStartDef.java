/*
 * Holds the conditions for starting a trace as four independent flags, a positive and a negative
 * form each for context and entry point, plus a filter map. All of them are fixed at construction,
 * with no setters.
 */
package com.renvolin.mcc;

import java.util.Map;

public class TraceStartDef
{
    private boolean _context;
    private boolean _noContext;
    private boolean _entryPoint;
    private boolean _notEntryPoint;
    private Map _filterMap;

    public TraceStartDef(boolean context, boolean noContext, boolean entryPoint, boolean notEntryPoint, Map filterMap)
    {
        _context = context;
        _noContext = noContext;
        _entryPoint = entryPoint;
        _notEntryPoint = notEntryPoint;
        _filterMap = filterMap;
    }

    public boolean isContext()
    {
        return _context;
    }

    public boolean isNoContext()
    {
        return _noContext;
    }

    public boolean isEntryPoint()
    {
        return _entryPoint;
    }

    public boolean isNotEntryPoint()
    {
        return _notEntryPoint;
    }

    public Map getFilterMap()
    {
        return _filterMap;
    }
}
