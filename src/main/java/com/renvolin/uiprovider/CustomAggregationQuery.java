package com.renvolin.uiprovider;

import com.renvolin.datamanager.AbstractAggregator;
import com.renvolin.datamanager.MaxAggregator;
import com.renvolin.datamanager.MeanAggregator;
import com.renvolin.datamanager.MinAggregator;
import com.renvolin.datamanager.SumAggregator;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.Log;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the query named by Metric_Query, then groups its rows by the Aggregation_Key columns and
 * combines the Metric_Columns with the matching Aggregation_Type.
 */
public class CustomAggregationQuery extends CustomQuery {
    
    /**
     * Custom query def parameter name for database query string to be executed to get metrics
     */
    public static final String METRIC_QUERY="Metric_Query";

    /**
     * Custom query def parameter name for a comma separated string of keyIDs
     * to be used for aggregation.  If not specified, all the keyIDs from
     * the metric query as it is (same as the result of the metric query)
     */
    public static final String AGGREGATION_KEY="Aggregation_Key";

    /**
     * Custom query def parameter name for a comma separated string of aggregation type
     * to be used for each metric result column specified in Metric_Columns
     */
    public static final String AGGREGATION_TYPE="Aggregation_Type";

    /**
     * Custom query def parameter name for a comma separated string of 
     * metric result column names to be aggregated
     */
    public static final String METRIC_COLUMNS="Metric_Columns";

    /**
     * Aggregation Type
     */
    public static final String TYPE_SUM = "sum";
    
    /**
     * Aggregation Type
     */
    public static final String TYPE_MEAN = "mean";
    
    /**
     * Aggregation Type
     */
    public static final String TYPE_MIN = "min";
    
    /**
     * Aggregation Type
     */
    public static final String TYPE_MAX = "max";
    
    private static final String LOG_TAG = "UIProvider.CustomAggregationQuery";
    
    /**
     * executeCustomQuery
     *
     * @return QueryResult
     */
    @Override
    protected QueryResult executeCustomQuery() {
        
        return null;
    }

    /**
     * Aggregate a GenericQuery's metric query result
     *
     * @return ResultData
     */
    @Override
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
        // Context queries run first; a null context stops the query with no result.
        _context = executeContextQueries();
        if ( _context == null ) {
           return null;
        }
        Map parameters = _queryDef.getParameters();
        String metricQuery = (String)parameters.get(METRIC_QUERY);
        
        // the metric query is not an arch query, so pass false.
        Query query = UIProviderManager.getInstance().createQueryInstance(metricQuery, _timeContext, _context, false);

        if (query==null) {
            throw new IllegalStateException("Can not create query: "+metricQuery);
        }
        // If no column descriptor is configured, the one from the metric query is used.
        if ( getQueryDef().getColumnDescriptor() == null ) {
            getQueryDef().setColumnDescriptor(query.getQueryDef().getColumnDescriptor());
        }
        // This list is filled by the metric query with its key IDs and is copied to the caller's
        // list when no regrouping takes place.
        List keys = new ArrayList();
        ResultData metricResultData = ((GenericQuery)query).executeMetricQuery(keys, primaryAggregationKey);
        
        // empty metric query result, nothing to aggregate, return null
        if ( metricResultData == null || metricResultData.rowCount() == 0 ) {
            return null;
        }
        List aggregationTypes = new ArrayList();
        String aggregationTypeString = (String)parameters.get(AGGREGATION_TYPE);
        if (aggregationTypeString != null)
           aggregationTypes = Util.stringToList(aggregationTypeString,",");
        
        List metricColumns = new ArrayList();
        String metricColumnsString = (String)parameters.get(METRIC_COLUMNS);
        if (metricColumnsString != null)
           metricColumns = Util.stringToList(metricColumnsString,",");
        
        // Types are matched to columns by position, so both lists must have the same length; "a,b"
        // with "sum" is rejected.
        if ( metricColumns.size() != aggregationTypes.size() ) {
            Log.err.msg(LOG_TAG, "Aggregation_Type and Metric_Columns have different number of items.");
            return null;
        }
            
        Map aggregationMap = new HashMap();
        for (int i=0; i<metricColumns.size(); i++) {
            aggregationMap.put(metricColumns.get(i), aggregationTypes.get(i));
        }
        
        String[] keyColumns = metricResultData.getKeyColumnNames();
        String[] dataColumns = metricResultData.getColumnNames();
        Cell[] templates = new Cell[dataColumns.length];
        Cell[] oldTemplates = metricResultData.getCellTemplates();
        
        // Columns that have no aggregation type, or whose type is not one of the four known names,
        // keep a clone of their original cell template. Type names are matched without regard to
        // case.
        for (int i=0; i<templates.length; i++) {
            String newType = (String)aggregationMap.get(dataColumns[i]);
            if (TYPE_SUM.equalsIgnoreCase(newType)) {
                templates[i] = new SumAggregator();
            } else if (TYPE_MEAN.equalsIgnoreCase(newType)) {
                templates[i] = new MeanAggregator();
            } else if (TYPE_MIN.equalsIgnoreCase(newType)) {
                templates[i] = new MinAggregator();
            } else if (TYPE_MAX.equalsIgnoreCase(newType)) {
                templates[i] = new MaxAggregator();
            } else {
                templates[i] = (Cell)oldTemplates[i].clone();
            }
        }
        

        String aggregationKeyString = (String)parameters.get(AGGREGATION_KEY);
        // Without an aggregation key the metric result is returned as it is, and the built
        // templates go unused.
        if (aggregationKeyString == null) {
            keyIDs.addAll(keys);
            return metricResultData;
        }
        List aggregationKeys = Util.stringToList(aggregationKeyString, ",");
        // The metric query reports time as "timeID", but the aggregation keys use "start_ts", so
        // time is added as the first grouping key. This reads keys.get(0), so the metric query
        // must have returned at least one key ID.
        if ( "timeID".equals(keys.get(0)) && ! aggregationKeys.contains("start_ts") ) {
            // if time resolution information is passed on from metric query, 
            // it has to be translated to one of the possible aggregation key
            aggregationKeys.add(0,"start_ts");
        }
        if ( aggregationKeys.size() == 0 ) {
            keyIDs.addAll(keys);
            return metricResultData;
        }
        // For each aggregation key this holds the position of the matching key column in the
        // metric result; the caller receives "timeID" in place of "start_ts".
        int [] idx = new int[aggregationKeys.size()];
        for (int i=0; i<idx.length; i++) {
            String key = (String)aggregationKeys.get(i);
            if ( "start_ts".equals(key) ) {
                key = "timeID";
            }
            keyIDs.add(key);
            idx[i]=-1;
            for (int j=0; j<keyColumns.length; j++) {
                // The match is against the name as configured, so "start_ts" must be a key column
                // name in the metric result. An index left at -1 makes the lookup below fail.
                if (keyColumns[j].equals(aggregationKeys.get(i))) {
                    idx[i]=j;
                }
            }
        }
        
        ResultData resultData = new ResultData(aggregationKeys.size(),templates);
        for (int i=0; i<aggregationKeys.size(); i++) {
            resultData.setKeyColumnName(i, (String)aggregationKeys.get(i));
        }
        
        for (int i=0; i<dataColumns.length; i++) {
            resultData.setColumnName(i, dataColumns[i]);
        }
        
        int nrows = metricResultData.rowCount();
        for (int i=0; i<nrows; i++) {
            String rowKeys[] = metricResultData.getRowKeys(i);
            Cell[] cells = metricResultData.getRowData(i);
            String newKeys[] = new String[idx.length];
            for (int j=0; j<idx.length; j++) {
                newKeys[j] = rowKeys[idx[j]];
            }
            // Rows that share the same new key values fall into one bucket; the first row with a
            // given key creates it.
            Cell[] newCells = resultData.getRowData(newKeys);
            if (newCells==null) {
                newCells=resultData.addBucket(newKeys);
            }
            // Each cell is fed its long value, so every template in use must be an aggregator; a
            // cloned original template that is not one fails the cast.
            for (int j=0; j<newCells.length; j++) {
                ((AbstractAggregator)newCells[j]).addLongSample(cells[j].longValue());
            }
        }
        // Rows are sorted by key, and the time context of the metric query is carried over.
        resultData.sortByKey();
        resultData.setQueryTimeContext(metricResultData.getQueryTimeContext());
        return resultData;
    }
}
