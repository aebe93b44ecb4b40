/*
 * Holds a trace rule: the conditions for starting a trace, error definitions, threshold and depth,
 * a filter map, actions, whether children are traced, stall and depth or breadth limits, and three
 * sets naming the HTTP request, request attribute and session attribute context to capture. The
 * constructor sets everything except the three sets, which stay null until their setters run. The
 * limits, the child flag and the actions can be changed later, while the start conditions,
 * threshold, depth, filter map and error array cannot.
 */
package com.renvolin.mcc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TraceDef
{
    private TraceStartDef _traceStartDef;
    private ErrorDef[] _error;
    private int _threshold;
    private int _depth;
    private Map _filterMap;
    private List _actions;
    private boolean _traceChildren;
    private int _stallThreshold;
    private int _stallReportingLimit;
    private int _threadCallDepthLimit;
    private int _transactionDepthLimit;
    private int _transactionBreadthLimit;
    private Set _httpRequestContext;
    private Set _httpRequestAttributesContext;
    private Set _httpSessionAttributesContext;

    /**
     * Twelve positional parameters, most of them int, so arguments passed in the wrong order still
     * compile; callers must follow the declared order.
     */
    public TraceDef(TraceStartDef traceStartDef, ErrorDef[] error, int threshold, int depth, Map filterMap, List actions, boolean traceChildren, int stallThreshold, int stallReportingLimit, int threadCallDepthLimit, int transactionDepthLimit, int transactionBreadthLimit)
    {
        _traceStartDef = traceStartDef;
        _error = error;
        _threshold = threshold;
        _depth = depth;
        _filterMap = filterMap;
        // A null action list becomes a new empty list here and in setActions, so getActions never
        // returns null.
        _actions = actions == null ? new ArrayList() : actions;
        _traceChildren = traceChildren;
        _stallThreshold = stallThreshold;
        _stallReportingLimit = stallReportingLimit;
        _threadCallDepthLimit = threadCallDepthLimit;
        _transactionDepthLimit = transactionDepthLimit;
        _transactionBreadthLimit = transactionBreadthLimit;
    }

    public TraceStartDef getTraceStartDef()
    {
        return _traceStartDef;
    }

    public ErrorDef[] getError()
    {
        return _error;
    }

    public int getThreshold()
    {
        return _threshold;
    }

    public int getDepth()
    {
        return _depth;
    }

    public Map getFilterMap()
    {
        return _filterMap;
    }

    /**
     * Any error definition makes the rule non-empty; otherwise it is empty only when both depth
     * and threshold are negative. E.g. depth -1 with threshold 0 is not empty, while depth -1 and
     * threshold -1 with a null or zero-length error array is empty.
     */
    public boolean isEmpty()
    {
        if(_error != null && _error.length > 0)
            return false;
        return _depth < 0 && _threshold < 0;
    }

    public List getActions()
    {
        return _actions;
    }

    public void setActions(List actions)
    {
        _actions = actions == null ? new ArrayList() : actions;
    }

    public boolean isTraceChildren()
    {
        return _traceChildren;
    }

    public void setTraceChildren(boolean traceChildren)
    {
        _traceChildren = traceChildren;
    }

    public Set getHttpSessionAttributesContext()
    {
        return _httpSessionAttributesContext;
    }

    public void setHttpSessionAttributesContext(Set set)
    {
        _httpSessionAttributesContext = set;
    }

    public Set getHttpRequestAttributesContext()
    {
        return _httpRequestAttributesContext;
    }

    public void setHttpRequestAttributesContext(Set set)
    {
        _httpRequestAttributesContext = set;
    }

    public Set getHttpRequestContext()
    {
        return _httpRequestContext;
    }

    public void setHttpRequestContext(Set set)
    {
        _httpRequestContext = set;
    }

    public int getTransactionBreadthLimit()
    {
        return _transactionBreadthLimit;
    }

    public void setTransactionBreadthLimit(int limit)
    {
        _transactionBreadthLimit = limit;
    }

    public int getTransactionDepthLimit()
    {
        return _transactionDepthLimit;
    }

    public void setTransactionDepthLimit(int limit)
    {
        _transactionDepthLimit = limit;
    }

    public int getThreadCallDepthLimit()
    {
        return _threadCallDepthLimit;
    }

    public void setThreadCallDepthLimit(int limit)
    {
        _threadCallDepthLimit = limit;
    }

    public int getStallReportingLimit()
    {
        return _stallReportingLimit;
    }

    public void setStallReportingLimit(int limit)
    {
        _stallReportingLimit = limit;
    }

    public int getStallThreshold()
    {
        return _stallThreshold;
    }

    public void setStallThreshold(int threshold)
    {
        _stallThreshold = threshold;
    }
}
