/*
 * Overrides the start and end time of another QueryMeta while passing table, name and grain
 * requests through to it, so one query description can be reused over a different time window.
 */
package com.renvolin.datamanager;

public class QueryMetaWrapper implements QueryMeta {
    private final QueryMeta _source;
    
    private final long _startTime;
    
    private final long _endTime;
    
    public QueryMetaWrapper(QueryMeta source, long startTime, long endTime) {
        _source = source;
        _startTime = startTime;
        _endTime = endTime;
    }
    
    /// Implements QueryMeta.
	public long getEndTime() {
		return _endTime;
	}

    public QueryMeta getSource() {
        return _source;
    }
    
	public long getStartTime() {
		return _startTime;
	}

	public TableDescriptor getTableDescriptor() {
		return _source.getTableDescriptor();
	}

	public String getName() {
		return _source.getName();
	}
    
    /**
     * Shows only the wrapped source, not the overriding times.
     */
    public String toString() {
        return "QueryMetaWrapper[" + _source.toString() + "]";
    }

	public long getGrainMillis() {
		return _source.getGrainMillis();
	}
}
