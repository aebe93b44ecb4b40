package com.renvolin.dataprovider;

/**
 * MetricQueryAdaptor is used to provide methods for retrieval of metric data by accessing the underlying data store,
 * e.g. accessing aggregated data by using an SQL query, or retrieving all data points covering a certain time
 * interval.
 */
public interface MetricQueryAdaptor extends DataQueryAdaptor
{
    /**
     * Aggregation modes take AggregationKey values; the overloads add a calendar unit or one or
     * two attribute names.
     */
    public void setAggregation(int aggregationMode);
    public void setAggregation(int aggregationMode, int calendarUnit);
    public void setAggregation(int aggregationMode, String aggregationAttr1);
    public void setAggregation(int aggregationMode, String aggregationAttr1, String aggregationAttr2);

    public void setGenerateEmptyRow(boolean flag);

    public void setDoingAggregation(boolean flag);
}
