/*
 * Builds the architecture model, a J2EE dependency graph, for the list of managed entities held as
 * the request's current result, using the arguments. It returns that graph in a one-entry map.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GetArchitectureModelCommand extends ServiceCommand {

    public static ServiceCommand COMMAND = new  GetArchitectureModelCommand();

    protected GetArchitectureModelCommand() {
        super("GetArchictectureModel");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject argList,
                               QueryRequestResponse queryReqResp) throws ServiceExecutionException {

        List mes = (List)queryReqResp.getResult();
        J2EEDependencyGraph archModel = model.processArchQuery(argList,mes);
        Map resultMap= new HashMap();
        // Keying by a HashSet makes the key independent of list order and of duplicates; for
        // example, [a, b, a] and [b, a] give equal keys.
        resultMap.put(new HashSet(mes),archModel);
        queryReqResp.setResultMap(resultMap);

    }

}
