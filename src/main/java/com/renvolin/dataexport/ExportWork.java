/*
 * Holds one export job as built by loadWork: its name, the entity types with their metric
 * properties, filters, columns, data grain, the DataWriter and two export flags. The constructor
 * keeps the given references, so callers share the same maps, list and writer.
 */
package com.renvolin.dataexport;

import java.util.List;
import java.util.Map;

public class ExportWork
{
    private String _name;
    /**
     * Starts at 0 and changes only through setLastTime.
     */
    private long _lastTime;
    private long _dataGrain;
    private Map _filters;
    private List _columns;
    private Map _entityTypes;
    private DataWriter _writer;
    private boolean _exportAllTypes;
    private boolean _exportFullMetrics;
    
    public ExportWork(String name, Map entityProperties, boolean exportAll, Map filters, List columns, long dataGrain, DataWriter writer, boolean exportFullMetrics)
    {
        _name = name;
        _entityTypes = entityProperties;
        _exportAllTypes = exportAll;
        _filters = filters;
        _columns = columns;
        _dataGrain = dataGrain;
        _writer = writer;
        _exportFullMetrics = exportFullMetrics;
    }

    public Map getEntityTypes()
    {
        return _entityTypes;
    }

    public long getLastTime()
    {
        return _lastTime;
    }
    
    public void setLastTime(long time)
    {
        _lastTime = time;
    }
    
    public final boolean isExportAllTypes()
    {
        return _exportAllTypes;
    }
    
    public final void setExportAllTypes(boolean value)
    {
        _exportAllTypes = value;
    }
    
    public List getColumns()
    {
        return _columns;
    }
    
    public Map getFilters()
    {
        return _filters;
    }

    public long getDataGrain()
    {
        return _dataGrain;
    }

    public String getName()
    {
        return _name;
    }

    public DataWriter getWriter()
    {
        return _writer;
    }
    
    public void setWriter(DataWriter writer)
    {
        _writer = writer;
    }
    
    public final boolean isExportFullMetrics()
    {
        return _exportFullMetrics;
    }
    
    /**
     * Sets the flag that isExportFullMetrics returns.
     */
    public final void setExportFullStats(boolean value)
    {
        _exportFullMetrics = value;
    }
}
