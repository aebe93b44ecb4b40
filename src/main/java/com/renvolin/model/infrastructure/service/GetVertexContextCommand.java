/*
 * Returns the ID map of every vertex in the architecture graph that the model builds from the
 * query arguments. If no graph is built, the result list is empty.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetVertexContextCommand extends ServiceCommand {
    public static ServiceCommand COMMAND = new GetVertexContextCommand();

    protected GetVertexContextCommand() {
        super("GetVertexContext");
    }

    public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp) throws ServiceExecutionException {
    	List messages = (List) queryReqResp.getResult();
        J2EEDependencyGraph graph = model.processArchQuery(argList, messages);
        List contextList = new ArrayList();
        if (graph != null) {
	        // Order follows vertexSet's iteration order. Each vertex adds one ID map, so the list
	        // has exactly as many entries as the graph has vertices.
	        for (Iterator iter = graph.vertexSet().iterator(); iter.hasNext();) {
	        	J2EEDependencyVertex vertex = (J2EEDependencyVertex) iter.next();
	        	contextList.add(vertex.getIDMap());
	        }
        }
        // Set even when the list is empty, so the caller always gets a list.
        queryReqResp.setResultList(contextList);
    }
}
