/*
 * Runs the metric query definition named Query.E2E.AllMetrics over a time window, aggregated by
 * entity ID. It returns the metric rows together with the stored attributes of every entity that
 * appears in them. An optional comma-separated entity-type filter becomes a predicate in the view
 * context. After the result is set, the query cache manager's cache is cleared.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ViewContext;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.QueryCacheManager;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;
import com.renvolin.util.SimpleMapPredicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class EntityMetricsAndEventsCommand extends ServiceCommand {

    public static final String KEY_ENDTIME = "endTime";

    public static final String KEY_STARTTIME = "startTime";

    private static final String KEY_ENTITYTYPES = "entityTypes";

    public static ServiceCommand COMMAND = new EntityMetricsAndEventsCommand();

    protected EntityMetricsAndEventsCommand() {
        super("ManagedEntities.MetricsAndEvents");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject argList,
                               QueryRequestResponse queryReqResp) throws ServiceExecutionException {
        // Both time bounds must be present and numeric; Long.parseLong throws
        // NumberFormatException on null or on other text.
        long startTime = Long.parseLong(argList.getProperty(KEY_STARTTIME));
        long endTime =  Long.parseLong(argList.getProperty(KEY_ENDTIME));
        String entityTypes = argList.getProperty(KEY_ENTITYTYPES);
        UIMetaDataManager man = UIMetaDataManager.getInstance();
        UIMetadata meta = man.getUIMetaData();

        TimeContext timeContext = new TimeContext(startTime, endTime);

        Map context = new HashMap();
        if(entityTypes != null) {
            // there is a entityfilter, so we need a simple predicate for the query
            Map queryContext = new HashMap();
            queryContext.put("callerClassID", new HashSet(Arrays.asList(new String[]{"n/a"})));
            // The filter text is split on commas into a set; for example, "A,B,A" gives {A, B},
            // and spaces are not trimmed.
            queryContext.put("entityTypeID", new HashSet(Arrays.asList(entityTypes.split(","))));
            context.put(ViewContext.QUERY_CONTEXT_PREDICATE, new SimpleMapPredicate(queryContext));
        }
        GenericQuery query = (GenericQuery)meta.createQueryInstance("Query.E2E.AllMetrics", timeContext, context);

        List aggKeys = new ArrayList();
        aggKeys.add("meId");

        ResultData data = query.executeMetricQuery(aggKeys, null);
        // null when none of the definition's metric types is in this model: no rows then
        if (data == null) data = new ResultData(2, new Cell[0], "Query.E2E.AllMetrics");
        System.out.println(Arrays.asList(data.getKeyColumnNames())+": "+Arrays.asList(data.getColumnNames()));
        Map entityResults = new HashMap();

        ManagedEntityTable table = ManagedEntityTableFactory.getInstance();
        for(int i=0;i<data.rowCount();i++) {
            String keys[] = data.getRowKeys(i);
            data.getRowData(i);
            // The entity ID is read from the second row key and must parse as an int, or
            // Integer.parseInt throws NumberFormatException.
            String meIDStr = keys[1];
            int meID = Integer.parseInt(meIDStr);
            // Only the first row for an ID loads that entity's attributes. The table's map is
            // copied into a new HashMap, so the result holds its own map.
            if(!entityResults.containsKey(meIDStr)) {
                entityResults.put(meIDStr, new HashMap(table.getMap(meID)));
            }
        }
        Map result = new HashMap();
        result.put("metric", data);
        result.put("entities", entityResults);




        queryReqResp.setResultMap(result);
        // The cache is cleared only after a successful run; an exception thrown earlier skips this
        // step.
        QueryCacheManager.getInstance().clearCache();
    }
}
