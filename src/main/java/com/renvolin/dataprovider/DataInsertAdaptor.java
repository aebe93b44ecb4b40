package com.renvolin.dataprovider;

import com.renvolin.model.meta.ManagedEntity;

import java.sql.SQLException;
import java.util.Map;

/**
 * DataInsertAdaptor is used to provide different data context. e.g. history data
 * vs. cache data etc.
 */
public interface DataInsertAdaptor
{
    public String getName();

    /**
     * Converts between a managed entity key map and its integer ID in both directions.
     */
    public Map getManagedEntityMap(int id);
    public int getManagedEntityID(Map objKey);

    /**
     * Registers the entity and returns its ID; it may touch the store, so it throws SQLException.
     */
    public int setManagedEntity(Map objKey) throws SQLException;
    public int setManagedEntity(ManagedEntity me) throws SQLException;

    public void setManagedEntityID(int id) throws SQLException;

    public long getDefaultTimeGrainMillis();
    public void close();
}
