package com.renvolin.mcconfig;

import com.renvolin.mcconfig.v1.TracePropagationType;

import java.util.Map;
import java.util.Set;

/**
 * Holds the trace settings for one configuration; the three HTTP context sets are filled after
 * construction through setters, so they stay null until set.
 */
public class TracesDef {
	/**
	 * These strings are the toString() forms of the TracePropagationType values, so comparisons
	 * against getChildPropagation() must use the same spelling.
	 */
	public static final String CHILD_PROPAGATION_NONE         = TracePropagationType.NONE.toString();
	public static final String CHILD_PROPAGATION_FORCE        = TracePropagationType.FORCE.toString();
	public static final String CHILD_PROPAGATION_NO_CONTEXT   = TracePropagationType.NO_CONTEXT.toString();
	public static final String CHILD_PROPAGATION_SUPPRESS     = TracePropagationType.SUPPRESS.toString();
	public static final String CHILD_PROPAGATION_RESET        = TracePropagationType.RESET.toString();

	private TraceStartDef _traceStartDef;
	private ErrorDef _error[];
	private int _threshold;
	private int _stallThreshold;
	private int _stallReportingLimit;
	private String _childPropagation;
	private int _threadCallDepthLimit;
	private int _transactionDepthLimit;
	private int _transactionBreadthLimit;
    private Set _httpRequestContext;
    private Set _httpRequestAttributesContext;
    private Set _httpSessionAttributesContext;
    private Map _filterMap;

    /**
     * @param traceStartDef
     * @param error
     * @param threshold
     * @param stallThreshold
     * @param stallReportingLimit
     * @param childPropagation
     * @param threadCallDepthLimit
     * @param transactionDepthLimit
     * @param transactionBreadthLimit
     * @param filterMap
     */
    public TracesDef(
        TraceStartDef traceStartDef, 
        ErrorDef error[], 
        int threshold, 
        int stallThreshold,
        int stallReportingLimit,
        String childPropagation,
        int threadCallDepthLimit,
        int transactionDepthLimit,
        int transactionBreadthLimit,
        Map filterMap
    ) {
        _traceStartDef = traceStartDef;
        // The array is stored as given, not copied, so later changes by the caller show through
        // getError().
        _error = error;
        _threshold = threshold;
        _stallThreshold = stallThreshold;
        _stallReportingLimit = stallReportingLimit;
        _childPropagation = childPropagation;
        _threadCallDepthLimit = threadCallDepthLimit;
        _transactionDepthLimit = transactionDepthLimit;
        _transactionBreadthLimit = transactionBreadthLimit;
        _filterMap = filterMap;
    }
	
	public TraceStartDef getTraceStartDef() {
		return _traceStartDef;
	}
	
	public ErrorDef[] getError() {
		return _error;
	}

    /**
     * @return Returns the threshold.
     */
    public int getThreshold() {
        return _threshold;
    }

	/**
	 * @return Returns the stallThreshold.
	 */
	public int getStallThreshold() {
		return _stallThreshold;
	}

	/**
	 * @return Returns the stallReportingLimit.
	 */
	public int getStallReportingLimit() {
		return _stallReportingLimit;
	}

	
	/**
	 * @return Returns the childPropagation.
	 */
	public String getChildPropagation() {
		return _childPropagation;
	}

	/**
	 * @return Returns the threadCallDepthLimit.
	 */
	public int getThreadCallDepthLimit() {
		return _threadCallDepthLimit;
	}

	/**
	 * @return Returns the transactionDepthLimit.
	 */
	public int getTransactionDepthLimit() {
		return _transactionDepthLimit;
	}

	/**
	 * @return Returns the transactionBreadthLimit.
	 */
	public int getTransactionBreadthLimit() {
		return _transactionBreadthLimit;
	}

    /**
     * Not set by the constructor; getHTTPRequestContext() returns null until this is called.
     */
    public void setHTTPRequestContext(Set attributes) {
        _httpRequestContext = attributes;
    }
    
    /**
     * @return Set of Attributes that are to be included in the trace for the HTTPRequest
     */
    public Set getHTTPRequestContext() {
        return _httpRequestContext;
    }

    public void setHTTPRequestAttributesContext(Set attributes) {
        _httpRequestAttributesContext = attributes;
    }
    
    /**
     * @return Set of Attributes that are to be included in the trace for the HTTPRequest
     */
    public Set getHTTPRequestAttributesContext() {
        return _httpRequestAttributesContext;
    }

    public void setHTTPSessionAttributesContext(Set attributes) {
        _httpSessionAttributesContext = attributes;
    }
    
    /**
     * @return Set of Attributes that are to be included in the trace for the context of the HTTP session
     */
    public Set getHTTPSessionAttributesContext() {
        return _httpSessionAttributesContext;
    }

	/**
	 * Returned as passed to the constructor, so callers share the same map instance.
	 */
	public Map getFilterMap() {
		return _filterMap;
	}
}
