/*
 * Creates metric and event adaptors. Insert adaptors are chosen by a factory name, and metric
 * insert adaptors also take a reload value and optionally MetaClasses. Query adaptors take a time
 * and a grain in milliseconds, and metric query adaptors also take a ColumnDescriptor.
 */
package com.renvolin.dataprovider;

import java.sql.SQLException;
import java.util.Collection;

public interface ProviderAdaptorFactory
{
    public MetricInsertAdaptor getMetricInsertAdaptor(String factoryName, int reload)
        throws SQLException;  
    public MetricInsertAdaptor getMetricInsertAdaptor(String factoryName, int reload, Collection metaClassCol)
        throws SQLException;    

    public MetricQueryAdaptor getMetricQueryAdaptor(long timeMillis, long grainMillis, ColumnDescriptor columnDesc)
        throws SQLException;

    public EventInsertAdaptor getEventInsertAdaptor(String factoryName)
        throws SQLException;

    public EventQueryAdaptor getEventQueryAdaptor(long timeMillis, long grainMillis)
        throws SQLException;
}
