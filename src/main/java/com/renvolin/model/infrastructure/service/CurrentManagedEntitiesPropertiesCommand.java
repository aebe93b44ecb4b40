/*
 * Works like the plain current-entities query, but each entity comes with values for the requested
 * property types. Abstract types are widened to all their sub-entity types, and the model builds
 * one entity-and-property map per type, filtered by the query context and the property filters.
 * These maps are merged into a single result map.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ValueObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Returns current entities and their properties
 */
public class CurrentManagedEntitiesPropertiesCommand extends ServiceCommand {

    public static ServiceCommand COMMAND = new CurrentManagedEntitiesPropertiesCommand();

    protected CurrentManagedEntitiesPropertiesCommand() {
        super("ManagedEntities.Current.Properties");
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

        while(iterI.hasNext()) {
            String abstractType = (String)iterI.next();

            Map entityMap = model.getManagedEntityAndPropertyByIDMap(abstractType, queryContext, queryReqResp.getPropertyTypes(), propertyFilters);
            // Only the result map is set here; unlike the ID-map query, no result list is filled.
            availableMap.putAll(entityMap);
        }

        queryReqResp.setResultMap(availableMap);
    }
}
