/*
 * Looks up the connectivity of one named vertex in the graph that the model builds from the query
 * arguments. The result map holds at most one entry, keyed by VertexName.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEVertexConnectivity;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetVertexConnectivityCommand extends ServiceCommand {
    public static ServiceCommand COMMAND = new GetVertexConnectivityCommand();

    protected GetVertexConnectivityCommand() {
        super("GetVertexConnectivity");
    }

    public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp) throws ServiceExecutionException {
    	List messages = (List) queryReqResp.getResult();
        // processArchQuery gets the response's result list as its messages list. A null graph
        // gives an empty result map.
        J2EEDependencyGraph archmodel = model.processArchQuery(argList, messages);
        String vertexName = argList.getProperty("VertexName");
        Map resultMap = new HashMap();
        if (archmodel != null) {
        	J2EEVertexConnectivity connectivity = archmodel.getConnectivity(vertexName);
        	// If the VertexName property is absent, the key is null, which HashMap allows.
        	resultMap.put(vertexName, connectivity);
        }
        queryReqResp.setResultMap(resultMap);
    }
}
