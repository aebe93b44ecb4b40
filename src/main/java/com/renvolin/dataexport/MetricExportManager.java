/*
 * Exports aggregated metrics to a DataWriter, one time window at a time. export splits [startTime,
 * endTime) into intervals and queries each one, aggregated by time slot, managed entity and metric
 * id, limited to the configured entity types unless all types are exported.
 * exportAggregatedMetrics then folds consecutive result rows that share a start time and entity id
 * into one output row holding all metrics of that entity. Output rows are built with the inherited
 * _repository and _insertAdaptor, which supply the context-key property names and the entity maps.
 * The writer is closed once, after the last interval.
 */
package com.renvolin.dataexport;

import com.renvolin.datamanager.AbstractAggregator;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.AggregationKey;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.MetricQueryAdaptor;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaProperty;
import com.renvolin.service.ExternalService;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.SimpleMapPredicate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MetricExportManager extends ExportManager
                implements ExternalService
{

    private static final String LOG_TAG = "MetricExportManager";


    /**
     * A single "Sum" meta class descriptor shared by every interval query.
     */
    private static final ColumnDescriptor _aggColDesc;
    
    static
    {
        MetaClass mc1 =
            new MetaClass ("Sum", "", "sum", "",
                   "", "", "", false, "", "");
        _aggColDesc = new ColumnDescriptor ();
        _aggColDesc.setMetaClasses(new MetaClass[] {mc1});
    }

    /**
     * Calls setMetaClasses once per metric, each time with a one-element array named after the
     * metric's abstract type.
     */
    public ColumnDescriptor _toColDesc (List metrics)
    {
        ColumnDescriptor desc = new ColumnDescriptor();
        Iterator itr = metrics.iterator();
        
        for(int i=0; i< metrics.size(); i++)
        {
            MetaProperty metaProp = (MetaProperty) metrics.get (i);
            MetaClass metaClass = metaProp.getAbstractTypeName();
            
            MetaClass [] mcArray = new MetaClass [1];
            mcArray [0]  = metaClass;
            desc.setMetaClasses(mcArray, metaClass.getName());
        }
        
        return desc;
    }

    //Exports the metrics between startTime and endTime, querying one interval at a time
    //and pausing for delay milliseconds after each interval.

    public void export(ExportWork exportWork, long startTime, long endTime,
                       long interval, long delay) throws Exception
    {


        try
        {
            Log.info.msg(LOG_TAG, "Exporting metrics from ", new Date(startTime).toString(), " to ", new Date(endTime).toString());

            Map entityTypes = exportWork.getEntityTypes();
            
            long totalExportTime = System.currentTimeMillis();
            // Windows are clamped to endTime; e.g. start 0, end 250 and interval 100 give [0,100),
            // [100,200) and [200,250).
            for (long time=startTime; time < endTime; time += interval) {
              long end = Math.min(endTime, time+interval);
              
              Log.info.msg(LOG_TAG, "Export interval " + new Date(time) + " to " + new Date(end));
              MetricQueryAdaptor queryAdaptor =
                   DataAdaptorFactory.getInstance().getMetricQueryAdaptor(
                                                         time, end,
                                                         _aggColDesc, exportWork.getDataGrain());

              OrMapPredicate orPredicate = new OrMapPredicate();
              
              // export only the configured entity types
              if (!exportWork.isExportAllTypes()) {
                  for (Iterator it = entityTypes.entrySet().iterator(); it.hasNext(); ) {
                      Map.Entry entry = (Map.Entry)it.next();
                      String typeName = (String)entry.getKey();
                      
                      // The shared filters are copied so that adding entityTypeID for one type
                      // does not change the map used for the other types.
                      Map filter = new HashMap(exportWork.getFilters());
                      filter.put("entityTypeID", typeName);
                      orPredicate.addPredicate(new SimpleMapPredicate(filter));
                  }
              }
              // When all types are exported, the predicate is set with no sub-predicates added.
              queryAdaptor.setManagedEntityPredicate(orPredicate);
              
              queryAdaptor.setDoingAggregation(true);
              // Integer division drops a partial slot, e.g. a 3600000 ms window with a 300000 ms
              // grain gives 12 slots; the grain must be non-zero.
              int nslots = (int)((end-time)/exportWork.getDataGrain());
              queryAdaptor.setAggregation (AggregationKey.BY_TIME, nslots);
              queryAdaptor.setAggregation (AggregationKey.BY_MANAGEDENTITY);
              queryAdaptor.setAggregation (AggregationKey.BY_ABSTRACT_ID);
              
              ResultData rd = queryAdaptor.query(exportWork.getName());
              Log.info.msg(LOG_TAG, "mem usage: ", 
                      String.valueOf(Runtime.getRuntime().freeMemory()/1000000), "mb/",
                      String.valueOf(Runtime.getRuntime().totalMemory()/1000000), "mb");
        
              Log.info.msg(LOG_TAG, "Exporting ", rd.rowCount(), " rows");
              
              // The adaptor is closed before the rows are written, so the writing only uses the
              // returned ResultData.
              queryAdaptor.close();
              
              exportAggregatedMetrics(rd, exportWork);
              
              try { 
                // The pause follows every interval, including the last; a failed sleep is logged
                // and the export continues.
                Thread.currentThread().sleep(delay);
              } catch (Exception e) {
                 Log.warn.msg(LOG_TAG, "Exception " + e.getMessage() + " while delay");
              }              
            }
            
            // Reached only when every interval succeeded; on any exception the writer is left open
            // and the error is logged and rethrown as a ServiceExecutionException with the
            // original message.
            exportWork.getWriter().close();
            
            Log.info.msg(LOG_TAG, "Total export time: ", 
                         String.valueOf((System.currentTimeMillis()-totalExportTime)/1000d), "s");
        }
        catch (Exception ex)
        {

            Log.err.recordException(ex, LOG_TAG);

            throw new ServiceExecutionException(ex.getMessage());
        }
    }

    /**
     * Writes one row per result row: the row keys, then the entity's context-key properties, then
     * each cell either as its value or as sum, count, min and max; metric columns start after the
     * keys and properties.
     */
    private void processOutput(String entityType, List headers,
                               ExportWork work, ResultData result)
    throws IOException
    {
      long now = System.currentTimeMillis();
      Set entityPropNames = _repository.getContextKeyMaskByEntityType(entityType).keySet();
      for (int i=0; i < result.rowCount(); i++) {
        List data = new ArrayList();
        String []keys = result.getRowKeys(i);
        data.addAll(Arrays.asList(keys));
      
        // The second row key is parsed as the managed entity id.
        int meId = Integer.parseInt(keys[1]);
        Map entityMap = _insertAdaptor.getManagedEntityMap(meId);
        getDataFromMap(entityMap, entityPropNames, data, null);
        
        Cell []datas = result.getRowData(i);
        for (int j=0; j < datas.length; j++) {
          if (work.isExportFullMetrics()) {
            // export all info of the metric
            AbstractAggregator agg = (AbstractAggregator)datas[j];
            data.add(agg.stringValue());
            data.add(String.valueOf(agg.getCount()));
            data.add(String.valueOf(agg.longMin()));
            data.add(String.valueOf(agg.longMax()));
          } else {
            data.add(datas[j].stringValue());
          }
        }
      
        work.getWriter().writeData(entityType, headers, data, 
                                    keys.length + entityPropNames.size() );
      }
      
      work.getWriter().flush(entityType);
      Log.info.msg(LOG_TAG, "Done exporting in ", 
                   String.valueOf((System.currentTimeMillis()-now)/1000), "s");
    }

    //The case where we export aggregated metrics by time slot
    public void exportAggregatedMetrics(ResultData rd, ExportWork exportWork)
    throws IOException
    {
        // Relies on rows for the same start time and entity being adjacent, because a group is
        // written as soon as either key changes.
        Log.info.msg(LOG_TAG, "Export aggregated metrics ", rd.rowCount() + " rows");
      
        long now = System.currentTimeMillis();
        DataWriter writer = exportWork.getWriter();
        String [] currentKeys = null;
        String entityType = null;
        Map entityMap = null;
        final Map metricValues = new HashMap();
        final Map entityTypes = exportWork.getEntityTypes();
        
        for (int i=0; i < rd.rowCount(); i++)
        {
            String [] keys = rd.getRowKeys (i);
            final Cell [] data = rd.getRowData (i);
        
            // keys[0] is the time slot and keys[1] the entity id; a change in either closes the
            // previous group.
            if (currentKeys == null ||
                !currentKeys[0].equals(keys[0]) || !currentKeys[1].equals(keys[1])) 
            {
                int meId = Integer.parseInt(keys[1]);
                if (currentKeys != null) {
                  // check if values are for those in filter
                  List metrics = (List)entityTypes.get(entityType);
                  // A group is written only when its entity type has a non-empty configured metric
                  // list; otherwise its values are dropped.
                  if (metrics != null && metrics.size() > 0) {
                    List metricNames = _toMetricNames(metrics, exportWork.isExportFullMetrics());
                    List headers = _getHeaders(entityType, metricNames);
                    List outputData = _getData(currentKeys, entityType, metricNames, entityMap, metricValues);
                    
                    // Metric columns begin after StartTime, EntityID and the context-key
                    // properties, which is the header count minus the metric count.
                    writer.writeData(entityType, headers, outputData, 
                                     headers.size()-metricNames.size());
                    writer.flush(entityType);
                  }
                }
                
                // remember the fields for the current record.
                // reset values
                entityMap = _insertAdaptor.getManagedEntityMap(meId);
                currentKeys = keys;
                metricValues.clear();
                
                // The entity type for the new group comes from its entity map, not from the row
                // keys.
                entityType = (String)entityMap.get("entityTypeID");
            }
            
            // fill in metric values
            String metricType = _insertAdaptor.getTypeForId(Integer.parseInt(keys[2]));
            AbstractAggregator agg = (AbstractAggregator)data[0];
            
            if (exportWork.isExportFullMetrics()) 
            {
              // Full mode fills the same four suffixed names that _toMetricNames produces, so the
              // lookup in _getData finds them.
              metricValues.put(metricType+".sum", agg.stringValue());
              metricValues.put(metricType+".count", String.valueOf(agg.getCount()));
              metricValues.put(metricType+".min", String.valueOf(agg.longMin()));
              metricValues.put(metricType+".max", String.valueOf(agg.longMax()));
            } else {
              metricValues.put(metricType, String.valueOf(((AbstractAggregator)data[0]).longValue()));
            }
            
        }
        
        // The last group has no following key change, so it is written here after the loop.
        if (currentKeys != null)
        {
          List metrics = (List)entityTypes.get(entityType);
          if (metrics != null && metrics.size() > 0) {
            List metricNames = _toMetricNames(metrics, exportWork.isExportFullMetrics());
            List headers = _getHeaders(entityType, metricNames);
            List outputData = _getData(currentKeys, entityType, metricNames, entityMap, metricValues);
            
            writer.writeData(entityType, headers, outputData, 
                             headers.size()-metricNames.size());
            writer.flush(entityType);
          }
        }
        
        Log.info.msg (LOG_TAG,"Export completed in ", 
                       String.valueOf((System.currentTimeMillis()-now)/1000), " seconds");
    }
    
    /**
     * Column order here must match the order _getData adds values in.
     */
    private List _getHeaders(String entityType, List metrics) {
      List headers = new ArrayList();
      headers.add("StartTime");
      headers.add("EntityID");
      headers.addAll(_repository.getContextKeyMaskByEntityType(entityType).keySet());
      headers.addAll(metrics);
      
      return headers;
    }
    
    /**
     * Full mode expands each metric into four columns, e.g. "cpu" becomes cpu.sum, cpu.count,
     * cpu.min and cpu.max.
     */
    private List _toMetricNames(List metrics, boolean exportFullMetrics) {
      List fullMetrics = new ArrayList();
      for (Iterator it = metrics.iterator(); it.hasNext(); ) {
        MetaProperty metricProp = (MetaProperty)it.next();
        String metricName = metricProp.getAbstractTypeName().getName();
        if (exportFullMetrics) {
          fullMetrics.add(metricName+".sum");
          fullMetrics.add(metricName+".count");
          fullMetrics.add(metricName+".min");
          fullMetrics.add(metricName+".max");
        } else {
          fullMetrics.add(metricName);
        }
      }
      return fullMetrics;
    }
    
    private List _getData(String []keys,
                          String entityType,
                          List metrics,
                          Map entityMap,
                          Map metricValues)
    {
      List data = new ArrayList();
      data.add(keys[0]);
      data.add(keys[1]);
      Set entityPropNames = _repository.getContextKeyMaskByEntityType(entityType).keySet();
      getDataFromMap(entityMap, entityPropNames, data, null);
      // The LinkedHashSet keeps metric order and drops duplicates, and "0" is passed for metric
      // values where the property lookup passes null.
      getDataFromMap(metricValues, new LinkedHashSet(metrics), data, "0");
      
      return data;
    }
    
    /**
     * Keeps the text from the last dot on, so "a.b.cpu" becomes "Metric.cpu"; a name without a dot
     * makes substring throw, and a result over 64 characters gives null.
     */
    private String adjustLength(String str) {
        int n = str.lastIndexOf(".");
        String newstr = "Metric"+ str.substring(n, str.length());
        System.out.println(str + " is too long, changing name to " + newstr);
        if (newstr.length()> 64)
            return null;
        
        return newstr;
    }

   
}
