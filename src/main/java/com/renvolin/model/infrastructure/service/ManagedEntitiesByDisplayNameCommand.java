/*
 * Collects managed entities by display name for every concrete subtype of the query's abstract
 * types, using the query context. All the per-type results are merged into one map that is set on
 * the response.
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

public class ManagedEntitiesByDisplayNameCommand extends ServiceCommand {
    public static ServiceCommand COMMAND = new ManagedEntitiesByDisplayNameCommand();

    protected ManagedEntitiesByDisplayNameCommand() {
        super("ManagedEntities.By.DisplayName");
    }

    public void executeCommand(InfrastructureModel model, ValueObject list, QueryRequestResponse queryReqResp) {

        Map queryContext = queryReqResp.getQueryContext();
        List abstractTypes = queryReqResp.getAbstractTypes();
        // Expands the abstract types to concrete subtypes; each subtype gets its own lookup.
        Set allSubTypes = Repository.getInstance().getSubEntityTypes(abstractTypes);
        //get the sub types from the abstract types.
        Iterator iterI = allSubTypes.iterator();
        Map entityMap = new HashMap();
        while(iterI.hasNext()) {
            String abstractType = (String)iterI.next();
            // Looks up the entities of one subtype that match the shared query context.
            Map result = model.getManagedEntityByDisplayNameIDMap(abstractType, queryContext);
            // putAll means that when two subtypes return the same key, the subtype iterated later
            // wins. The order comes from the repository's set.
            entityMap.putAll(result);
        }
        queryReqResp.setResultMap(entityMap);
    }
}
