package com.renvolin.dataprovider;

import com.renvolin.util.PropertyMapPredicate;

import java.util.Collection;
import java.util.Map;

/**
 * The EventQueryAdaptor interface declares configuration methods and column names with consistent
 * semantic across different implementations of this query service.
 */
public interface EventQueryAdaptor extends DataQueryAdaptor
{
    /**
     * Column names shared by all event query implementations, so results can be read by name from
     * any of them.
     */
    public static final String EVENT_TS_COLNAME = "event_start_time";
    public static final String EVENT_TYPE_COLNAME = "event_type";
    public static final String EVENT_ID_COLNAME = "event_id";
    public static final String EVENT_ROOT_TRANS_COLNAME = "event_root_transaction";
    public static final String EVENT_ENTITY_INSTANCE_COLNAME = "event_entity_instance";
    public static final String EVENT_PARENT_ID_COLNAME = "event_parent";
    public static final String EVENT_PARENT_TYPE_COLNAME = "event_parent_type";
    public static final String EVENT_DURATION_COLNAME = "event_duration";
    public static final String EVENT_ATTR_COLNAME = "event_attributes";
    public static final String EVENT_ME_COLNAME = "managed_entity";

    /**
     * Sets the set of event type IDs that are considered when building the result.
     */
    public void setEventTypes(String[] eventTypeIds);
    public void setEventTypes(Collection eventTypeIds);

    /**
     * Sets the column that is used to order the query result.
     */
    public void setOrdering(int orderColumnKey);
    /**
     * The column name overrides the default name used for the ordering key.
     */
    public void setOrdering(int orderColumnKey, String orderColumnName);
    public void setOrdering(int orderColumnKey, String orderColumnName, String orderDirection);

    /**
     * Sets the restrictions from the provided (property name, property value) pairs.
     */
    public void setEventAttributes(Map attrMap);

    /**
     * Sets the maximum size of the result row set that is returned from query.
     */
    public void setRowLimit(int limit);

    /**
     * Sets the offset where the result row set of a query is started.
     */
    public void setRowStart(int start);

    /**
     * Sets the entity condition that identifies the set of managed entities considered in the query.
     */
    public void setEventPredicate(PropertyMapPredicate predicate);
}
