/*
 * Fetches incomplete BPEL process instances from a J2EE container through a remote call and stores
 * them as the request's result list. The arguments name the domain, a pending threshold, the
 * resource and the container. The resource yields the connection properties, including principal
 * and credentials. The resource and container IDs locate the managed entity whose container
 * property holds the remote container object.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.Resource;
import com.renvolin.model.J2EEContainer;
import com.renvolin.model.MMModelIF;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Log;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;

public class BpelProcessIncompleteInstancesCommand extends ServiceCommand {
    private static final String LOG_TAG = "BpelProcessInstanceQueryCommand";
    public static ServiceCommand COMMAND = new BpelProcessIncompleteInstancesCommand();

    protected BpelProcessIncompleteInstancesCommand() {
        super("BPELProcessIncompleteInstancesQuery");
    }

    public void executeCommand(InfrastructureModel model,
                               ValueObject argList,
                               QueryRequestResponse queryReqResp) throws ServiceExecutionException {

        String domainID = argList.getProperty("BPELDomainID");
        String threshold = argList.getProperty("PendingThreshold");
        String resourceID = argList.getProperty("ResourceID");
        String containerID = argList.getProperty("ContainerID");
        Resource resource = model.getResourceByID(resourceID);
        Properties props = model.getOracleBPELProperties(resource);
        String password = props.getProperty("java.naming.security.credentials");

        ManagedEntity me = model.getContainerEntity(resourceID, containerID);
        MMModelIF modelManager = model.getModelManager();

        J2EEContainer jmxContainer =
                (J2EEContainer)modelManager.getProperty(me, "J2EE.Container.Container");
        List resultList = null;
        try {
            // The threshold text must parse as a long, or Long.parseLong throws
            // NumberFormatException before any call is made; a RemoteException is only logged, so
            // the result list stays null.
            resultList = jmxContainer.getOracleBPELIncompleteInstances(domainID, Long.parseLong(threshold), props.getProperty("java.naming.security.principal"), password, props);
        } catch (RemoteException e) {
            Log.err.recordException(e, LOG_TAG);
        }
        // This line runs in every case, so a failed remote call yields a null result list rather
        // than an exception.
        queryReqResp.setResultList(resultList);
    }
}
