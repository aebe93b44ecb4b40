/*
 * Returns the direct children of the entity held as the request's current result, limited to the
 * requested abstract types widened to all their sub-entity types, as the result list.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Returns the direct children of the specified entity
 */
public class DirectChildEntitiesCommand extends ServiceCommand {

    public static ServiceCommand COMMAND = new DirectChildEntitiesCommand();

    protected DirectChildEntitiesCommand() {
        super("ManagedEntities.Children");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject argList,
                               QueryRequestResponse queryReqResp) throws ServiceExecutionException {

        ManagedEntity me = (ManagedEntity)queryReqResp.getResult();
        List abstractTypes = queryReqResp.getAbstractTypes();
        Set allSubTypes = Repository.getInstance().getSubEntityTypes(abstractTypes);

        // The subtype set is copied into a list for the graph lookup, so the types passed on are
        // the expanded set, not the types given in the request.
        abstractTypes = new ArrayList(allSubTypes);
        List childList = model.getManagedEntityGraph().getDirectChildren(me, abstractTypes);
        queryReqResp.setResultList(childList);
    }
}
