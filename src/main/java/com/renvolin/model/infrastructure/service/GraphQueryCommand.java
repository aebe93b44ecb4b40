/*
 * Replaces the response's list of managed entities with their direct children in the managed
 * entity graph. When the query names abstract types, only children of those types are returned.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GraphQueryCommand extends ServiceCommand {
    public static ServiceCommand COMMAND = new GraphQueryCommand();

    protected GraphQueryCommand() {
        super("ManagedEntities.GraphQuery");
    }

    /**
     * The response's result list is both the input and the output. It is read at the start and
     * replaced at the end.
     */
    public void executeCommand(InfrastructureModel model, ValueObject list, QueryRequestResponse queryReqResp) {

        List resultList = new ArrayList();
        //Getting a global lock for any modification from tracker.
        synchronized(model.getManagedEntityGraph()){
            List managedEntities = queryReqResp.getResultList();
            Iterator iterI = managedEntities.iterator();
			while (iterI.hasNext()) {
				ManagedEntity me = (ManagedEntity) iterI.next();
				List children = null;
				// Read again for each entity. A null type list means children of any type are
				// returned.
				List targetChildTypesList = queryReqResp.getAbstractTypes();
				if (targetChildTypesList != null) {
					// Both overloads are passed the fixed value 15.
					children = model.getManagedEntityGraph().getDirectChildren(
							me, targetChildTypesList,
							15);
				} else {
					children = model.getManagedEntityGraph().getDirectChildren(
							me, 15);
				}
				// Children are concatenated without deduplication, so a child shared by two
				// parents appears twice.
				resultList.addAll(children);
            }
            // Set while the graph lock is still held.
            queryReqResp.setResultList(resultList);
        }
    }
}
