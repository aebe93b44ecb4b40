/*
 * Looks up one BPEL process instance by ID in a J2EE container and stores its details as the
 * request's result map. The domain, instance, resource and container IDs come from the arguments.
 * The resource supplies the connection properties with principal and credentials. The resource and
 * container IDs find the managed entity whose container property is the remote container.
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
import java.util.Map;
import java.util.Properties;

public class BpelProcessInstanceQueryCommand  extends ServiceCommand {

    private static final String LOG_TAG = "BpelProcessInstanceQueryCommand";

    public static ServiceCommand COMMAND = new BpelProcessInstanceQueryCommand();



    protected BpelProcessInstanceQueryCommand() {

        super("BPELProcessInstanceQuery");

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



        ManagedEntity me = model.getContainerEntity(resourceID, containerID);

        MMModelIF modelManager = model.getModelManager();



        // The container is read as a property of the managed entity, so the cast throws
        // ClassCastException if that property holds some other type.
        J2EEContainer jmxContainer=

                (J2EEContainer)modelManager.getProperty(me, "J2EE.Container.Container");

        Map resultMap=null;

        try {
            resultMap = jmxContainer.getOracleBPELInstance(domainID, props.getProperty("java.naming.security.principal"), password, instanceID, props);

        } catch (RemoteException e) {

            Log.err.recordException(e, LOG_TAG);
        }

        // This line is also reached after a RemoteException, which leaves resultMap null, so
        // callers see a null map rather than an error.
        queryReqResp.setResultMap(resultMap);

    }

}
