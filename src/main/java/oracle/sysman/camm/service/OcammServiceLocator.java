/*
 * Wraps a library ServiceLocator that polls one manager's RMI registry, with host and port taken
 * from OcammManagerProperties. createServiceLocator must run first, because start, stop,
 * getRemoteInterface, getStatus and isServiceUp all call the serviceLocator field that it fills.
 * Host, port and polling rate are read only at that moment, so setManagerProperties or
 * setPollingRate has no effect on a locator that already exists.
 */
package oracle.sysman.camm.service;

import com.renvolin.admin.commonclient.ServiceCallbackHandler;
import com.renvolin.common.ServiceStatus;
import com.renvolin.service.ServiceAvailabilityException;
import com.renvolin.service.ServiceIF;
import com.renvolin.service.ServiceLocator;

import java.io.Serializable;

import oracle.sysman.camm.config.OcammManagerProperties;

public class OcammServiceLocator implements Serializable
{

    private OcammManagerProperties mProp = null;
    /**
     * Default registry poll rate, passed to setRegistryInfo unless changed before
     * createServiceLocator.
     */
    private int pollingRate = 15;
    private ServiceLocator serviceLocator = null;

    public OcammServiceLocator(OcammManagerProperties mProp)
    {
        this.mProp = mProp;
    }
		
    public void setManagerProperties(OcammManagerProperties mProp)
    {
        this.mProp = mProp;
    }

    public OcammManagerProperties getManagerProperties()
    {
        return this.mProp;
    }

    public void setPollingRate(int pollingRate)
    {
        this.pollingRate = pollingRate;
    }

    public int getPollingRate()
    {
        return this.pollingRate;
    }

    public void start() throws Exception
    {
        serviceLocator.start();
    }

    public void stop() throws Exception
    {
        serviceLocator.stop();
    }

    public ServiceIF getRemoteInterface() throws ServiceAvailabilityException
    {
        return serviceLocator.getRemoteServer();
    }

    public ServiceStatus getStatus()
    {
        return(serviceLocator.getStatus());			
    }

    public boolean isServiceUp()
    {
        return(serviceLocator.isServiceUp());
    }

    /**
     * Each call builds a fresh library locator with its own callback handler and replaces the
     * field, so start must be called again afterwards.
     */
    public void createServiceLocator() throws Exception
    {
        String rmiHost = mProp.getManagerHost();
        int rmiRegistryPort = mProp.getRmiPort();
        int rmiRegistryPollRate = getPollingRate();

        ServiceCallbackHandler serviceCallbackHandler = 
            new ServiceCallbackHandler();

        serviceLocator = new ServiceLocator();

        serviceLocator.setServiceCallbackHandler(serviceCallbackHandler);
        serviceLocator.setRegistryInfo(rmiHost, rmiRegistryPort, rmiRegistryPollRate);
    }

}
