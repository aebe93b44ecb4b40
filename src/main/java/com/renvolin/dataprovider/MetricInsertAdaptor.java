/*
 * Declares the write side for metric data on top of DataInsertAdaptor: timestamp bookkeeping keyed
 * on an arbitrary object, mapping between key type names and integer IDs, registering MetaClass
 * definitions, and inserting single, SLO and pre-aggregated values for a managed entity ID at a
 * time. The type-ID lookup, MetaClass registration and all insert methods declare SQLException.
 */
package com.renvolin.dataprovider;

import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaObject;

import java.sql.SQLException;
import java.util.Map;

/**
 * MetricInsertAdaptor is used to provide different data storing methods as required by the
 * different data schema. e.g. history data vs. cache data etc.
 */
public interface MetricInsertAdaptor extends DataInsertAdaptor
{
    public long setTimeStamp(Object obj);

    public long getTimeStamp(Object obj);

    public long clearTimeStamp(Object obj);

    public int getIdForType(String keyType) throws SQLException;

    public String getTypeForId(int keyID);

    /**
     * Overload of the inherited lookup that also takes an instance ID.
     */
    public int getManagedEntityID(Map objKey, String instanceID);

    public void addMetaClass(MetaClass mc) throws SQLException;

    public void insertMetric(long now, int managedEntityID, MetaObject mo, int value) throws SQLException;

    public void insertMetric(
        long now,
        int managedEntityID,
        int metaKeyID,
        int value,
        int valueCount)
        throws SQLException;

    public void insertSLOMetric(
        long now,
        int managedEntityID,
        int metaKeyID,
        int value,
        int valueCount)
        throws SQLException;

    public void insertMetric(
        Object obj,
        long now,
        int managedEntityID,
        int metaKeyID,
        int value,
        int valueCount)
        throws SQLException;

    /**
     * Takes a pre-aggregated set as count, sum, min and max; the count is a long while the three
     * values are int.
     */
    public void insertAggregatedMetric(
        long now,
        int managedEntityID,
        int metaKeyID,
        long sampleCount,
        int valueSum,
        int valueMin,
        int valueMax)
        throws SQLException;

    public void close();

    public void commit();

}
