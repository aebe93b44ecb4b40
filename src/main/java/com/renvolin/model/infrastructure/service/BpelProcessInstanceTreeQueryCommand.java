/*
 * Fetches the tree of one BPEL process instance from a J2EE container and stores it as the
 * request's result list. The resource and container IDs locate the managed entity that holds the
 * remote container, and the resource also yields the connection properties.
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

public class BpelProcessInstanceTreeQueryCommand  extends ServiceCommand {
    private static final String LOG_TAG = "BpelProcessInstanceQueryCommand";

    public static ServiceCommand COMMAND = new BpelProcessInstanceTreeQueryCommand();

    protected BpelProcessInstanceTreeQueryCommand() {

        super("BPELProcessInstanceTreeQuery");

    }



    public void executeCommand(InfrastructureModel model,

                               ValueObject argList,

                               QueryRequestResponse queryReqResp) throws ServiceExecutionException {

        String domainID = argList.getProperty("BPELDomainID");
        String instanceID = argList.getProperty("InstanceID");
        String resourceID =  argList.getProperty("ResourceID");
        String containerID =  argList.getProperty("ContainerID");

        Resource resource = model.getResourceByID(resourceID);
        Properties props = model.getOracleBPELProperties(resource);
        String password =  props.getProperty("java.naming.security.credentials");

        // The same resource ID is used twice: once to get the properties, and once, together with
        // the container ID, to find the entity that holds the container.
        ManagedEntity me = model.getContainerEntity(resourceID, containerID);
        MMModelIF modelManager = model.getModelManager();

        J2EEContainer jmxContainer=
                (J2EEContainer)modelManager.getProperty(me, "J2EE.Container.Container");
        List resultList=null;
        try {
            // Unlike the single-instance query, this call passes only the credentials and the full
            // properties, not the principal. A RemoteException is logged and leaves resultList
            // null, which is still set on the request below.
            resultList = jmxContainer.getOracleBPELInstanceTree(domainID, instanceID,password,props);
        } catch (RemoteException e) {
            Log.err.recordException(e, LOG_TAG);
        }

        queryReqResp.setResultList(resultList);
    }
}
