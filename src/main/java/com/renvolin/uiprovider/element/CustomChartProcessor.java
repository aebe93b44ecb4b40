/*
 * Builds a chart from a custom chart definition. A plugin may first replace the definition. Each
 * metric's abstract type is registered in one column descriptor, and a metric query runs over the
 * selected entities, grouped by the definition's aggregation keys. The inherited populateChartData
 * then fills the chart and ChartUtil applies its properties. Null is returned when no query can be
 * created.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.ContentChart;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ChartUtil;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.CustomChartDef;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.PropertyFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomChartProcessor extends ContentChartProcessor {

    private static final String LOG_TAG = "ContentChartProcessor";

    protected static final String DEFAULT_OTHER_CATEGORY = "Other";

    /**
     * Read from the property file when each instance is created; false when the property is
     * absent.
     */
    protected boolean _scaleGraphData = PropertyFile.getBoolean("UIProvider.ScaleGraphData", false);

    @Override
    public ContentViewElement createElement(UIProviderManager manager, String contentViewName,
            ContentCellDef cellDef, ContentViewElementDef elementDef, ViewContext viewContext,
            BaseFormPlugin plugin)
    {
        CustomChartDef contentChartDef = (CustomChartDef) elementDef;
        if (plugin != null) {
            // Everything below uses the definition returned by the plugin, not the one passed in.
            contentChartDef = (CustomChartDef) plugin.processChart(cellDef, contentChartDef);
        }

        TimeContext timeContext = viewContext.getTimeContext();
        List esList = contentChartDef.getEntitySelectionList();

        ColumnDescriptor columnDesc = new ColumnDescriptor();
        // Each metric adds a single meta class under its own abstract type name in the shared
        // descriptor.
        for (Iterator iter = contentChartDef.getMetricList().iterator(); iter.hasNext();) {
            String abstractType = (String) iter.next();
            MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType, null);
            MetaClass[] mcArray = { mc };
            columnDesc.setMetaClasses(mcArray, abstractType);
        }

        // Time-series charts request 60 slots; every other chart type passes 0.
        int nSlots = "timeseries".equals(contentChartDef.getContentChartType()) ? 60
                : 0;
        GenericQuery query = createQuery(manager, timeContext, esList, columnDesc,
                contentChartDef.getAggregationKeys(), nSlots);
        if (query == null)
            return null;
        List keyIDs = new ArrayList();
        // A fresh empty key list is passed in for each query.
        ResultData resultData = query.executeMetricQuery(keyIDs, null);
        ContentChart contentChart = populateChartData(manager, viewContext, contentChartDef, resultData,
                query.getQueryDef(), false, false);
        ChartUtil.setChartProperties(contentChart);
        return contentChart;
    }

}
