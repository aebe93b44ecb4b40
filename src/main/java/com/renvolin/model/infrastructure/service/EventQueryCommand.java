/*
 * Runs a named event query over a time window and returns its rows under the key "events" in the
 * result map. The query name comes from the arguments. Optional entity-type and event-ID filters
 * go into a map, which is placed in the view context under QUERY_CONTEXT before the query instance
 * is created.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class EventQueryCommand extends ServiceCommand {

    public static final String KEY_ENDTIME = "endTime";

    public static final String KEY_STARTTIME = "startTime";

    private static final String KEY_ENTITYTYPES = "entityTypes";

    public static ServiceCommand COMMAND = new EventQueryCommand();

    protected EventQueryCommand() {
        super("ManagedEntities.EventQuery");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject argList,
                               QueryRequestResponse queryReqResp) throws ServiceExecutionException {
        // Both time bounds must be numeric strings; a missing one makes Long.parseLong throw
        // NumberFormatException.
        long startTime = Long.parseLong(argList.getProperty(KEY_STARTTIME));
        long endTime =  Long.parseLong(argList.getProperty(KEY_ENDTIME));
        String entityTypes = argList.getProperty(KEY_ENTITYTYPES);
        String queryName = argList.getProperty("QueryName");
        String ev_id= argList.getProperty("EventID");

        UIMetaDataManager man = UIMetaDataManager.getInstance();

        UIMetadata meta = man.getUIMetaData();

        TimeContext timeContext = new TimeContext(startTime, endTime);

        Map context = new HashMap();

        Map queryContext = new HashMap();
        // Entity types arrive comma-separated and become a set, so "A,B" gives {A, B}. The event
        // ID is stored as a single string, not as a set.
        if(entityTypes != null) {
            queryContext.put("entityTypeID", new HashSet(Arrays.asList(entityTypes.split(","))));
        }
        if(ev_id != null) {
            queryContext.put("ev_id", ev_id);
        }
        // The query context map is added even when both filters are absent, so the context holds a
        // filter map in every case, possibly an empty one.
        context.put("QUERY_CONTEXT", queryContext);

        GenericQuery query = (GenericQuery)meta.createQueryInstance(queryName, timeContext, context);

        List aggKeys = new ArrayList();
        aggKeys.add("meId");

        ResultData resultData = query.executeEventQuery();

        Map result = new HashMap();
        result.put("events", resultData);

        queryReqResp.setResultMap(result);
    }
}
