package com.renvolin.datamanager;

import java.util.Map;

/**
 * A listener to receive event of a map added to KST tables
 */
public interface MapAdditionListener
{
    
    /**
     * The event of a map added to a KST table
     * 
     * @param map
     */
    public void mapAdded(Map map);
    
    /**
     * Whether to receive notification of a new HashMap
     * created when loading from table, any changes to
     * such map will not be reflected in the underlying table.
     * It is therefore up to listener to decide if such a notification
     * is needed.
     * 
     * @return <code>true</code> to receive notification otherwise not to.
     */
    public boolean postLoadedMap();
}
