package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.PropertyException;
import com.renvolin.service.ValueObject;
import com.renvolin.uiprovider.BaseFormPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service to get entity counts from the managed entity graph.
 * The query context in the query and its abstract types are used to look up
 * the entity counts.
 */
public class MetaQueryCommand extends ServiceCommand {

    //this service will use the queryReqResp.getQueryContext() and queryReqResp.getAbstractTypes()
    //to get the entity counts.
    public static ServiceCommand COMMAND = new MetaQueryCommand();

    protected MetaQueryCommand() {
        super("ManagedEntities.MetaQuery");
    }

    /**
     * Returns entity counts for the request's query context and abstract types. The MetaQuery.Type
     * argument selects a count per type or one total.
     */
    public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp)
            throws PropertyException {                
        Map queryContext = queryReqResp.getQueryContext();
        String metaSpec = argList.getProperty("MetaQuery.Type");
        //There is no use executing this if the type is not specified.
        if(metaSpec == null) return;
        Map entityCountMap = null;
        List targetChildTypesList = queryReqResp.getAbstractTypes();
        //Use the queryReqResp.getAbstractTypes for abstract entities list
        //queryReqResp.getQueryContext() for context keys and values.
        if(metaSpec.equals("instanceCount")) {
            //if it is computing instance count, then use the map-ised count method.
            //Getting a global lock for any modification from tracker.
            synchronized(model.getManagedEntity()){
                entityCountMap = model.getManagedEntityGraph().getEntityCounts(queryContext, targetChildTypesList);
            }
            // The result map comes straight from the entity graph and is set outside the lock.
            queryReqResp.setResultMap(entityCountMap);
        }
        else if(metaSpec.equals("totalCount")){
            //get one count for the context and the children list.
            int count = 0;
            //Getting a global lock for any modification from tracker.
            synchronized(model.getManagedEntity()){
                count = model.getManagedEntityGraph().getEntityCount(queryContext, targetChildTypesList);
            }
            Map resultMap = new HashMap();
            // The key is a looked-up display string, not a fixed code, so callers must read it
            // with the same lookup.
            resultMap.put(BaseFormPlugin.getString("CODE.InfrastructureModel.TotalEntities") ,new Integer(count));
            queryReqResp.setResultMap(resultMap);
        }
    }
}
