/*
 * Exports events one entity type at a time, splitting the requested span into time windows of
 * queryInterval milliseconds. Each window runs an event query filtered to that type. processOutput
 * turns the result into rows of StartTime, EventType, EntityID, the type's context keys and the
 * sorted union of event attribute names, and hands them to the work's DataWriter. After all
 * windows of a type the writer is flushed for that type, and after all types it is closed once.
 * Any failure is logged and rethrown as ServiceExecutionException.
 */
package com.renvolin.dataexport;

import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.EventQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.service.ExternalService;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;
import com.renvolin.util.SimpleMapPredicate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EventExportManager extends ExportManager implements ExternalService
{
	private static final String LOG_TAG = "EventExportManager";
	
    /**
     * The keys of the entity type map drive the outer loop; the metric lists stored as its values
     * are not read here. startTime is inclusive and endTime exclusive.
     */
    @Override
    public void export(ExportWork exportWork, long startTime, long endTime, long queryInterval, long queryDelay) throws ServiceExecutionException
    {
        try
        {
            Map ptypeAttrs = exportWork.getEntityTypes();
            Iterator it = ptypeAttrs.entrySet().iterator();
            long start = System.currentTimeMillis();
            long curTime;
            while(it.hasNext())
            {
                // Timing starts here once per entity type, so the query and export times logged
                // for later windows include the earlier windows of the same type.
                curTime = System.currentTimeMillis();
                Map.Entry entry = (Map.Entry) it.next();
                String ptype = (String) entry.getKey();
                Log.info.msg(LOG_TAG, "Exporting events for " + ptype + " from " + new Date(startTime) + " to " + new Date(endTime));
                
                // Windows step by queryInterval and the last one is clipped to endTime: start 0,
                // end 75 min and interval 30 min give windows 0–30, 30–60 and 60–75 min.
                for(long time=startTime; time<endTime; time+=queryInterval)
                {
                	long endInterval = Math.min(endTime, time + queryInterval);
                	Log.info.msg(LOG_TAG, "Export interval " + new Date(time) + " to " + new Date(endInterval));
                    EventQueryAdaptor queryAdaptor = DataAdaptorFactory.getInstance().getEventQueryAdaptor(time, endInterval); 
                    // The work's filters are copied so that adding entityTypeID does not change
                    // the map shared by every type and window.
                    Map filters = new HashMap(exportWork.getFilters());
                    filters.put("entityTypeID", ptype);
                    queryAdaptor.setManagedEntityPredicate(new SimpleMapPredicate(filters));
                    // No event type list: events of every type (an empty list is no valid predicate).
                    // Start time, event type and entity ID lead the row keys, as the headers below.
                    queryAdaptor.setOrdering(OrderKey.BY_STARTTIME);
                    queryAdaptor.setOrdering(OrderKey.BY_TYPE);
                    queryAdaptor.setOrdering(OrderKey.BY_MANAGEDENTITY);
                    queryAdaptor.setEventAttributes(Collections.EMPTY_MAP);
                    
                    ResultData resultData = queryAdaptor.query("event query");
                    Log.info.msg(LOG_TAG, "Query time for ", ptype, ": ", String.valueOf((System.currentTimeMillis() - curTime) / 1000.0), "s");
                    Log.info.msg(LOG_TAG, "Exporting ", resultData.rowCount(), " rows");
                    queryAdaptor.close();
                    List colHeaders = new ArrayList();
                    colHeaders.add("StartTime");
                    colHeaders.add("EventType");
                    colHeaders.add("EntityID");
                    // processOutput fills these context-key columns from the key set of the same
                    // repository call, made for the same type.
                    colHeaders.addAll(_repository.getContextKeyMaskByEntityType(ptype).keySet());
                    
                    processOutput(ptype, colHeaders, exportWork, resultData);
                    
                    try
                    {
                        // Pauses queryDelay milliseconds between windows; an interruption or other
                        // failure here is only logged and the export goes on.
                        Thread.currentThread().sleep(queryDelay);
                    }
                    catch(Exception e)
                    {
                        Log.warn.msg(LOG_TAG, "Exception " + e.getMessage() + " while delay");
                    }
                    Log.info.msg(LOG_TAG, "Export time for ", ptype, ": ", String.valueOf((System.currentTimeMillis() - curTime) / 1000.0), "s");
                }
                exportWork.getWriter().flush(ptype);
            }

            exportWork.getWriter().close();
            Log.info.msg(LOG_TAG, "Total export time: ", String.valueOf((System.currentTimeMillis() - start) / 1000.0), "s");
        }
        catch(Exception e)
        {
            Log.err.recordException(e, LOG_TAG);
            throw new ServiceExecutionException(e.getMessage());
        }
    }
    
    /**
     * Builds rows in two passes: the first collects every event attribute name seen in any row so
     * all rows share one header, and the second writes each row.
     */
    private void processOutput(String ptype, List colNames, ExportWork exportWork, ResultData resultData) throws IOException
    {
        long curTime = System.currentTimeMillis();
        Set eventPropNames = new HashSet();
        Set entityPropNames = _repository.getContextKeyMaskByEntityType(ptype).keySet();
        
        for(int rowIdx=0; rowIdx<resultData.rowCount(); rowIdx++)
        {
            Cell[] rowData = resultData.getRowData(rowIdx);
            // Cell 0 of each row holds the event attribute map and cell 1 the entity attribute
            // map.
            Map eventAttrs = (Map) rowData[0].getObject();
            eventPropNames.addAll(eventAttrs.keySet());
        }
        
        // Sorting fixes the event column order: attributes {b, a} in one row and {c} in another
        // give columns a, b, c.
        eventPropNames = new TreeSet(eventPropNames);
        List headers = new ArrayList(colNames);
        headers.addAll(eventPropNames);
        for(int rowIdx=0; rowIdx<resultData.rowCount(); rowIdx++)
        {
            String[] rowKeys = resultData.getRowKeys(rowIdx);
            Cell[] rowData = resultData.getRowData(rowIdx);
            List rowOut = new ArrayList();
            // The first three row keys fill the StartTime, EventType and EntityID columns.
            rowOut.addAll(Arrays.asList(rowKeys).subList(0, 3));
            Map eventAttrs = (Map) rowData[0].getObject();
            Map entityAttrs = (Map) rowData[1].getObject();
            // An absent attribute adds null, which keeps the row aligned with the header;
            // FileDataWriter writes it as an empty field.
            getDataFromMap(entityAttrs, entityPropNames, rowOut, null);
            getDataFromMap(eventAttrs, eventPropNames, rowOut, null);
            // Headers go with every row, but FileDataWriter only writes them when it opens the
            // type's stream. Integer.MAX_VALUE as the quoting limit makes FileDataWriter quote
            // every non-null value.
            exportWork.getWriter().writeData(ptype, headers, rowOut, Integer.MAX_VALUE);
        }
        exportWork.getWriter().flush(ptype);
    }

    private String replace(String str, String pattern, String replace) 
    {
        StringBuffer buff = new StringBuffer(str);
        int idx = str.indexOf(pattern);
        buff.delete(idx, idx + pattern.length());
        buff.insert(idx, replace);
        return buff.toString();
    }
    
    private String adjustLength(String name)
    {
        int index = name.lastIndexOf(".");
        String newName = "Metric" + name.substring(index, name.length());
        System.out.println(name + " is too long, changing name to " + newName);
        if (newName.length() > 64)
        {
            return null;
        }
        return newName;
    }
}
