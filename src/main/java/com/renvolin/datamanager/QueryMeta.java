/*
 * Describes a query's name, table, start and end time, and time grain.
 */
package com.renvolin.datamanager;

public interface QueryMeta {

    public long getEndTime();

    public long getStartTime();

    public TableDescriptor getTableDescriptor();
    
    public String getName(); 
    
    public long getGrainMillis();

}
