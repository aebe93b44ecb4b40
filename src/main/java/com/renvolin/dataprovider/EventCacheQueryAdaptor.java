package com.renvolin.dataprovider;

import java.util.Map;

/**
 * The EventCacheQueryAdaptor is a common interface for event providers accessing the
 * event in-memory cache. This interface is characterized by a predefined access
 * semantics (rather than SQL text query semantic).
 */
public interface EventCacheQueryAdaptor extends DataQueryAdaptor
{
    /**
     * Sets the column that is used to order the query result.
     */
    public void setOrdering(int orderColumnKey);

    /**
     * Sets the column and the ordering direction that is used to order the query result.
     */
    public void setOrdering(int orderColumnKey, String orderDirection);

    /**
     * Sets the restrictions from the provided (property name, property value) pairs.
     */
    public void setEventAttributes(Map attrMap);

}
