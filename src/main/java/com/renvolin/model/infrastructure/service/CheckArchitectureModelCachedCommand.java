/*
 * Reports whether the model has an architecture model cached for a list of managed entities, taken
 * from the request's current result. The answer goes back as a one-entry map.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks whether the architecture model for the given entities is cached
 */
public class  CheckArchitectureModelCachedCommand extends ServiceCommand {

    public static ServiceCommand COMMAND = (ServiceCommand)new CheckArchitectureModelCachedCommand();

    protected CheckArchitectureModelCachedCommand() {
        super("CheckArchictectureModelCached");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject argList,
                               QueryRequestResponse queryReqResp) throws ServiceExecutionException {

        List mes = (List)queryReqResp.getResult();
        boolean cached = model.isArchitectureModelCached(mes);
        Map resultMap= new HashMap();
        // Autoboxing makes the key and the value the same Boolean, so callers can read either one;
        // for example, a cached model gives {true=true}.
        resultMap.put(cached,cached);
        queryReqResp.setResultMap(resultMap);
    }
}
