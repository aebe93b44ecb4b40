/*
 * Holds the settings of a query definition, mostly through plain setters and getters: query type,
 * event types and key columns, analyses, calculations, time aggregation and a meta spec. A query
 * carries either event types or a column descriptor, and each of those two setters refuses once
 * the other is in place. The kind of query is read from this state: event when event types are
 * non-empty, metric when a column descriptor is set, meta when a meta spec is set, and
 * availability or schema from the type string.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ColumnDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Defines a metric query against the database or a timeseries product.
 */
public class QueryDef extends AbstractQueryDef {
    /**
     * Of these type strings, only availability and schema are tested by methods here; the others
     * are only stored through setQueryType.
     */
    public static final String TYPE_META = "meta";
    public static final String TYPE_AVAILABILITY = "availability";
    public static final String TYPE_PROPERTY = "property";
    public static final String TYPE_METRIC = "metric";
    public static final String TYPE_EVENT = "event";
    public static final String TYPE_GRAPH = "graph";
    public static final String TYPE_SCHEMA = "schema";
    private String _treeContextKey;
    private String _metaSpec;
    private List _eventTypes;
    /**
     * Starts as the shared immutable empty map rather than null until setEventKeyConstraints
     * replaces it.
     */
    private Map _eventKeyConstraints = Collections.EMPTY_MAP;
    private List _eventKeyColumns;
    private List _entityKeyColumns;
    private List _analyses;
    private List _analysisKeys;
    /**
     * Stays 0 unless setAggregationByTime is called.
     */
    private int _nSlots;
    private boolean _aggregateByTimeSeries;
    private List _preCalculations;
    private List _calculations;
    private String _queryType;
    private String _file;
    /**
     * Stays -1 until setAggregationByTimeTier is called.
     */
    private int _timeGrainTier = -1;

    public QueryDef(String name) {
        super(name);
    }

    @Override
    public Object clone() {
        // After the base clone, event types, event key constraints, event and entity key columns,
        // and analyses get new collections, so changing them on the clone does not affect this
        // instance; the other lists are not copied here.
        QueryDef clonedThis = (QueryDef) super.clone();
        clonedThis._eventTypes = _eventTypes == null ? null : new ArrayList(_eventTypes);
        clonedThis._eventKeyConstraints = new HashMap(_eventKeyConstraints);
        clonedThis._eventKeyColumns = _eventKeyColumns == null ? null : new ArrayList(_eventKeyColumns);
        clonedThis._entityKeyColumns = _entityKeyColumns == null ? null : new ArrayList(_entityKeyColumns);
        clonedThis._analyses = _analyses == null ? null : new ArrayList(_analyses);
        return clonedThis;
    }

    public String getFile() {
        return _file;
    }

    public void setFile(String file) {
        _file = file;
    }

    public void setTreeContextKey(String treeContextKey) {
        _treeContextKey = treeContextKey;
    }

    public String getTreeContextKey() {
        return _treeContextKey;
    }

    public void setEventTypes(List eventTypes) {
        // Any column descriptor blocks this, so event types must be set before a column
        // descriptor, or not at all.
        if (_columnDescriptor != null)
            throw new IllegalArgumentException("Attempt to set event types on a query instance that has metric columns defined");
        _eventTypes = eventTypes;
    }

    public List getEventTypes() {
        return _eventTypes;
    }

    public void setEventKeyConstraints(Map eventKeyConstraints) {
        _eventKeyConstraints = eventKeyConstraints;
    }

    public Map getEventKeyConstraints() {
        return _eventKeyConstraints;
    }

    public void setEventKeyColumns(List eventKeyColumns) {
        _eventKeyColumns = eventKeyColumns;
    }

    public List getEventKeyColumns() {
        return _eventKeyColumns;
    }

    public void setEntityKeyColumns(List entityKeyColumns) {
        _entityKeyColumns = entityKeyColumns;
    }

    public List getEntityKeyColumns() {
        return _entityKeyColumns;
    }

    @Override
    public void setColumnDescriptor(ColumnDescriptor columnDesc) {
        // Only a non-empty event list blocks this. For example, setEventTypes with an empty list
        // followed by setColumnDescriptor still succeeds, and the query then reports itself as a
        // metric query and not an event query.
        if( ((_eventTypes != null) && !_eventTypes.isEmpty()))
            throw new IllegalArgumentException("Attempt to set metric columns on a query instance that has event types defined");
        super.setColumnDescriptor( columnDesc);
    }

    public void setAggregationByTime(int nSlots) {
        _nSlots = nSlots;
    }

    public int getAggregationByTimeSlots() {
        return _nSlots;
    }

    public int getAggregationByTimeGrainTier() {
        return _timeGrainTier;
    }

    public boolean isEventQuery() {
        return (_eventTypes != null) && !_eventTypes.isEmpty();
    }

    public boolean isMetricQuery() {
        return _columnDescriptor != null;
    }

    public boolean isAvailabilityQuery() {
        return TYPE_AVAILABILITY.equals(_queryType);
    }

    public boolean isSchemaQuery() {
        return TYPE_SCHEMA.equals(_queryType);
    }

    public void setAggregationByTimeSeries(boolean aggregateByTimeSeries) {
        _aggregateByTimeSeries = aggregateByTimeSeries;
    }

    public boolean isAggregationByTimeSeries() {
        return _aggregateByTimeSeries;
    }

    public void setAnalyses(List analyses) {
        _analyses = analyses;
    }

    public List getAnalyses() {
        return _analyses;
    }

    public void setAnalysisKeys(List analysisKeys) {
        _analysisKeys = analysisKeys;
    }

    public List getAnalysisKeys() {
        return _analysisKeys;
    }

    public void setMetaSpec(String metaSpec) {
        _metaSpec = metaSpec;
    }

    public String getMetaSpec() {
        return _metaSpec;
    }

    public boolean isMetaQuery() {
        return _metaSpec != null;
    }

    public void setPreCalculations(List preCalculations) {
        _preCalculations = preCalculations;
    }

    public List getPreCalculations() {
        return _preCalculations;
    }

    public void setCalculations(List calculations) {
        _calculations = calculations;
    }

    public List getCalculations() {
        return _calculations;
    }

    public String getQueryType() {
        return _queryType;
    }

    public void setQueryType(String queryType) {
        _queryType = queryType;
    }

    public void setAggregationByTimeTier( int timeGrainTier) {
        _timeGrainTier = timeGrainTier;
    }
}
