/*
 * Builds a custom chart as the parent does, then adds baseline-analysis series. For the first
 * entity selection and first metric, it finds the matching managed entities and queries that
 * metric aggregated by time and display name. A baseline model runs on the result, and when it
 * yields exactly one row, flat Threshold, Low Range and High Range series are appended to the
 * chart. The threshold goes into _threshold and is published to the plugin parameters under
 * "THRESHOLD". createElement clears both before building, so each call starts from a null
 * threshold. doAnalysis must run after populateChartData, because mergeData extends the chart's
 * existing series.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.ChartMetadataSet;
import com.renvolin.admin.ContentChart;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.analytics.AnalysisException;
import com.renvolin.analytics.SimpleAnalysisInput;
import com.renvolin.analytics.SimpleAnalysisResult;
import com.renvolin.analytics.impl.BaseLineModelAnalysis;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ChartUtil;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.CustomChartDef;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.QueryDef;
import com.renvolin.uiprovider.ResultDataHelper;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomSLOChartProcessor extends CustomChartProcessor {

    private static final String LOG_TAG = "CustomSLOChartProcessor";

    /**
     * These fields hide the parent's fields of the same name: code in this class reads these,
     * inherited code reads the parent's.
     */
    protected static final String DEFAULT_OTHER_CATEGORY = "Other";

    protected boolean _scaleGraphData = PropertyFile.getBoolean("UIProvider.ScaleGraphData", false);

    /**
     * Set by mergeData only when the analysis returns exactly one row; otherwise it stays null
     * for the current chart.
     */
    private Long _threshold;

    @Override
    public ContentViewElement createElement(UIProviderManager manager, String contentViewName,
            ContentCellDef cellDef, ContentViewElementDef elementDef, ViewContext viewContext,
            BaseFormPlugin plugin)
    {

        // Removing the parameter first means a failed or partial build never leaves an earlier
        // chart's threshold visible.
        if (plugin != null) {
            plugin.getParameters().remove("THRESHOLD");
        }

        _threshold = null;
        CustomChartDef contentChartDef = (CustomChartDef) elementDef;
        if (plugin != null) {
            contentChartDef = (CustomChartDef) plugin.processChart(cellDef, contentChartDef);
        }

        TimeContext timeContext = viewContext.getTimeContext();
        List esList = contentChartDef.getEntitySelectionList();

        ColumnDescriptor columnDesc = new ColumnDescriptor();
        for (Iterator iter = contentChartDef.getMetricList().iterator(); iter.hasNext();) {
            String abstractType = (String) iter.next();
            MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType, null);
            MetaClass[] mcArray = { mc };
            columnDesc.setMetaClasses(mcArray, abstractType);
        }

        int nSlots = "timeseries".equals(contentChartDef.getContentChartType()) ? 60
                : 0;
        GenericQuery query = createQuery(manager, timeContext, esList, columnDesc,
                contentChartDef.getAggregationKeys(), nSlots);
        if (query == null)
            return null;
        List keyIDs = new ArrayList();
        ResultData resultData = query.executeMetricQuery(keyIDs, null);
        ContentChart contentChart = populateChartData(manager, viewContext, contentChartDef, resultData,
                query.getQueryDef(), false, false);
        List metricList = contentChartDef.getMetricList();
        // Analysis uses only the first entity selection and the first metric of the definition.
        doAnalysis(contentChart, (EntitySelection) esList.get(0), (String) metricList.get(0),
                viewContext.getTimeContext());
        ChartUtil.setChartProperties(contentChart);
        if (plugin != null) {
            // Republishes the threshold after the chart is built; it may be null if this chart's
            // analysis produced none.
            plugin.getParameters().put("THRESHOLD", _threshold);
        }
        return contentChart;
    }

    private void doAnalysis(ContentChart contentChart, EntitySelection es, String metricType,
            TimeContext timeContext)
    {

        ChartMetadataSet chartMetadataSet = contentChart.getChartDataset();

        // A set is used so an entity returned more than once is queried only once.
        Set entitySet = new HashSet();

        String entityType = es.getEntityType();

        Map entityFilter = es.getFilterMap();

        es.getEntityType();

        List meList = UIProviderManager.getInstance().queryEntitiesByCompositeKeys(entityType, entityFilter);
        if (meList != null) {
            entitySet.addAll(meList);
        }

        // With no matching entities, the chart is returned without added series and the threshold
        // stays null.
        if (entitySet.isEmpty()) {
            return;
        }

        // Get the list of metric keys for this entity type
        Repository repository = Repository.getInstance();
        // A null key set means entity properties are not filtered by metric keys.
        Set metricKeys = repository.getMetricKeys(entityType);

        // Build a query context from the properties of each managed entity
        List contextList = new ArrayList();
        // One context map is built per entity. entityTypeID is always kept, meta keys are dropped,
        // other properties are kept only if they are metric keys, and applicationID and projectID
        // are removed. Example: {entityTypeID:"7", host:"a", applicationID:"x"} with metric keys
        // {host} becomes {entityTypeID:"7", host:"a"}.
        for (Iterator iter = entitySet.iterator(); iter.hasNext();) {
            Map propMap = new HashMap();
            ManagedEntity me = (ManagedEntity) iter.next();
            for (Iterator entryIter = me.getPropertyMap().entrySet().iterator(); entryIter.hasNext();) {
                Map.Entry entry = (Map.Entry) entryIter.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (key.equals("entityTypeID")) {
                    propMap.put(key, value);
                } else if (repository.isMetaKey(key)) {
                    continue;
                } else {
                    if (metricKeys != null && !metricKeys.contains(key)) {
                        continue;
                    }
                    propMap.put(key, value);
                }
            }
            propMap.remove("applicationID");
            propMap.remove("projectID");
            contextList.add(propMap);
        }

        QueryDef queryDef = new QueryDef("Synthetic Query");
        List aggregationKeys = new ArrayList();
        aggregationKeys.add("displayNameID");
        queryDef.setAggregationKey(aggregationKeys);
        List contextKeysList = new ArrayList();
        // A single entity gives one context. Several entities give an empty common context first,
        // followed by one context per entity.
        if (contextList.size() == 1) {
            Map map = new HashMap();
            map.put("QUERY_CONTEXT", contextList.get(0));
            contextKeysList.add(map);
        } else {
            Map commonMap = new HashMap();
            commonMap.put("QUERY_CONTEXT", new HashMap());
            contextKeysList.add(commonMap);
            for (int i = 0; i < contextList.size(); i++) {
                Map map = new HashMap();
                map.put("QUERY_CONTEXT", contextList.get(i));
                contextKeysList.add(map);
            }
        }
        queryDef.setContextKeysList(contextKeysList);
        ColumnDescriptor columnDesc = new ColumnDescriptor();
        MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(metricType, null);
        MetaClass[] mcArray = { mc };
        columnDesc.setMetaClasses(mcArray, metricType);
        queryDef.setColumnDescriptor(columnDesc);

        queryDef.setAggregationByTime(60);
        Map context = new HashMap();
        context.put("QUERY_CONTEXT", new HashMap());
        GenericQuery query = new GenericQuery(queryDef, timeContext, context);
        // Caching is off, so each chart build runs the analysis query again.
        query.setCacheable(false);
        List keyIDs = new ArrayList();
        ResultData resultData = query.executeMetricQuery(keyIDs, null);

        // No query result means no added series and a null threshold.
        if (resultData == null)
            return;
        int nrows = resultData.rowCount();
        try {
            // Three parallel arrays get one entry per row: slot is always 0, the timestamp comes
            // from the row's first key and the metric from its first cell. A non-numeric key
            // throws an exception that is logged by the generic catch below.
            double[] slot = new double[nrows];
            double[] ts = new double[nrows];
            double[] mx = new double[nrows];

            for (int i = 0; i < nrows; i++) {
                String[] keys = resultData.getRowKeys(i);
                Cell[] cells = resultData.getRowData(i);
                slot[i] = 0;
                ts[i] = Long.parseLong(keys[0]);
                mx[i] = ResultDataHelper.toDouble(cells[0]);
            }
            BaseLineModelAnalysis analysis = new BaseLineModelAnalysis();

            SimpleAnalysisInput input = new SimpleAnalysisInput(new String[] { "TimeSlot", "TimeStamp", "MetricX" });
            input.setDoubleValues("TimeSlot", slot);
            input.setDoubleValues("TimeStamp", ts);
            input.setDoubleValues("MetricX", mx);
            SimpleAnalysisResult result = new SimpleAnalysisResult(new String[] { "LowRange", "HighRange",
                    "Threshold", "TypicalValue", "MetricX", "TimeSlot" });

            analysis.compute(input, result);
            mergeData(chartMetadataSet, result, metricType);
        } catch (AnalysisException ex) {
            // Too little data is logged at info level only; other analysis errors are recorded as
            // exceptions, and in both cases the chart keeps its original series.
            if (ex.getErrorType() == AnalysisException.ERROR_INSUFFICIENT_INPUT) {
                Log.info.msg(LOG_TAG, "Not Enough Data for Analysis: " + ex.getMessage());
            } else {
                Log.recordException(ex, LOG_TAG);
            }
        } catch (Exception ex) {
            Log.recordException(ex, LOG_TAG);
        }
    }

    /**
     * Works only when the analysis returned exactly one row. It appends three series that repeat
     * that row's single value at every point, and renames the first series to the metric type.
     * Example: with 2 series of 30 points and a threshold of 80.6, the chart ends up with 5
     * series, the last three being 30 constants each, and _threshold becomes 80. At least one
     * existing series is required to size the new rows.
     */
    private void mergeData(ChartMetadataSet chartDataset, SimpleAnalysisResult result, String metricType) {

        int n = result.getRowCount();
        if (n == 1) {
            double[] threshold = result.getDoubleValues("Threshold");
            double[] lowRange = result.getDoubleValues("LowRange");
            double[] highRange = result.getDoubleValues("HighRange");

            String[] oldSeriesNames = chartDataset.getSeriesNames();
            double[][] oldValues = chartDataset.getValues();
            String[] newSeriesNames = new String[oldSeriesNames.length + 3];
            System.arraycopy(oldSeriesNames, 0, newSeriesNames, 0, oldSeriesNames.length);
            newSeriesNames[oldSeriesNames.length] = "Threshold";
            newSeriesNames[oldSeriesNames.length + 1] = "Low Range";
            newSeriesNames[oldSeriesNames.length + 2] = "High Range";
            newSeriesNames[0] = metricType;
            chartDataset.setSeriesNames(newSeriesNames);

            int nrows = oldValues.length;
            int ncols = oldValues[0].length;
            double[][] newValues = new double[nrows + 3][];
            for (int i = 0; i < nrows; i++) {
                newValues[i] = oldValues[i];
            }
            newValues[nrows] = new double[ncols];
            newValues[nrows + 1] = new double[ncols];
            newValues[nrows + 2] = new double[ncols];
            for (int i = 0; i < ncols; i++) {
                newValues[nrows][i] = threshold[0];
                newValues[nrows + 1][i] = lowRange[0];
                newValues[nrows + 2][i] = highRange[0];
            }
            chartDataset.setValues(newValues);
            // The cast drops the fraction and truncates toward zero, so 80.6 becomes 80 and -3.7
            // becomes -3.
            _threshold = new Long((long) threshold[0]);
        }

    }

    /**
     * Writes the analysis input as comma-separated text: a header line of column names, then one
     * line per row with each column's value at that row. An IOException is printed and otherwise
     * ignored.
     */
    private void storeInput(SimpleAnalysisInput input) {

        try {
            PrintWriter pw = new PrintWriter(new FileWriter("C:\\temp\\inputdata.txt"));

            int ncols = input.getColumnCount();
            for (int i = 0; i < ncols; i++) {
                if (i > 0) {
                    pw.print(",");
                }
                pw.print(input.getColumnName(i));
            }
            pw.println();
            int nrows = input.getRowCount();
            for (int i = 0; i < nrows; i++) {
                for (int j = 0; j < ncols; j++) {
                    if (j > 0) {
                        pw.print(",");
                    }
                    pw.print(input.getDoubleValues(input.getColumnName(j))[i]);
                }
                pw.println();
            }
            pw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
