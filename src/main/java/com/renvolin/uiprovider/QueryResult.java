package com.renvolin.uiprovider;

import java.util.List;
import java.util.Map;

/**
 * Class to hold the results of a query. Queries can return a list
 * of results or keyed results.
 */
public class QueryResult {
    /**
     * Either field may be null, depending on which constructor built the result.
     */
    private List _values;
    private Map _valueMap;

    public QueryResult( List values, Map valueMap) {
        _values = values;
        _valueMap = valueMap;
    }

    public QueryResult( List values) {
        _values = values;
    }

    public QueryResult( Map valueMap) {
        _valueMap = valueMap;
    }

    public List getValues() {
        return _values;
    }

    public Map getValueMap() {
        return _valueMap;
    }
}
