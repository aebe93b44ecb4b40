/*
 * Collects the managed entities that are current for the requested abstract types. Each abstract
 * type is first widened to all its sub-entity types. The model is then queried once per type with
 * the request's query context, context key and property filters, and the per-type maps are merged
 * into the result map.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ValueObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Returns current managed entities
 */
public class CurrentManagedEntitiesCommand extends ServiceCommand {

    public static ServiceCommand COMMAND = new CurrentManagedEntitiesCommand();

    protected CurrentManagedEntitiesCommand() {
        super("ManagedEntities.Current");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject list,
                               QueryRequestResponse queryReqResp) {

        Map queryContext = queryReqResp.getQueryContext();
        List abstractTypes = queryReqResp.getAbstractTypes();
        List propertyFilters = queryReqResp.getPropertyFilters();

        Set allSubTypes = Repository.getInstance().getSubEntityTypes(abstractTypes);


        Iterator iterI = allSubTypes.iterator();
        Map availableMap = new HashMap();
        List resultEntities = new ArrayList();

        while(iterI.hasNext()) {
            String abstractType = (String)iterI.next();

            // The same resultEntities list goes into every call and becomes the result list, so
            // whatever the model adds to it for all types is returned. In the merged map, a key
            // from an earlier type is overwritten by the same key from a later type.
            Map entityMap = model.getManagedEntityByIDMap(abstractType, queryContext, queryReqResp.getContextKey(), false, propertyFilters, resultEntities);
            availableMap.putAll(entityMap);
        }


        queryReqResp.setResultMap(availableMap);
        queryReqResp.setResultList(resultEntities);
    }
}
