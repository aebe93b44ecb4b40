package com.renvolin.dataprovider;

import com.renvolin.event.RenvolinEvent;

import java.sql.SQLException;
import java.util.Map;

/**
 * EventInsertAdaptor is used to provide different data context. e.g. history data
 * vs. cache data etc.
 */
public interface EventInsertAdaptor extends DataInsertAdaptor
{
    public void setEvent(int managedEntityID, RenvolinEvent event) throws SQLException;
    /**
     * The update form takes the same fields as setEvent, to change an existing event.
     */
    public void setEvent(String typeName, String id, String rootTransID, String traceID, String parentID, String parentType, long startTime, long endTime, long duration, Map attrMap) throws SQLException;
    public void updateEvent(String typeName, String id, String rootTransID, String traceID, String parentID, String parentType, long startTime, long endTime, long duration, Map attrMap) throws SQLException;
}
