/*
 * Answers a parent-entity query. The entity to look up arrives as the request's current result,
 * the model gathers all of its parents, and that list becomes the request's result list. Callers
 * use the one shared instance in COMMAND, since the constructor is protected.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

import java.util.List;

/**
 * Returns all parent entities of the specified entity
 */
public class AllParentEntitiesCommand extends ServiceCommand {

    public static ServiceCommand COMMAND = new AllParentEntitiesCommand();

    protected AllParentEntitiesCommand() {
        super("ManagedEntities.Parents");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject argList,
                               QueryRequestResponse queryReqResp) throws ServiceExecutionException {

        ManagedEntity me = (ManagedEntity)queryReqResp.getResult();
        List parents = model.getAllParentEntities(me);
        queryReqResp.setResultList(parents);
    }
}
