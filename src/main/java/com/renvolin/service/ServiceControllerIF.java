package com.renvolin.service;

import com.renvolin.common.ServiceStatus;

import java.rmi.RemoteException;

/** 
 * The top level interface that every service provider must implement.
 * The service provider to this interface, while the consumer is the 
 * <code>ServiceManager</code> class.
 */
public interface ServiceControllerIF extends ServiceIF {
    /**
     * Lifecycle operations; each may fail remotely or within the service itself.
     */
    public void start() throws RemoteException, ServiceExecutionException;
    public void stop() throws RemoteException, ServiceExecutionException;
    public void shutdown() throws RemoteException, ServiceExecutionException;
    
    /**
     * Executes a request given in byte-encoded form and returns the byte-encoded result.
     */
    public ByteEncodedServiceData executeBytePayload(ByteEncodedServiceData data) 
    throws RemoteException, ServiceExecutionException;
    
    /**
     * Registered references receive service events through postServiceCallBackEvent.
     */
    public void registerCallback(RemoteServiceCallbackIF remoteServiceCallbackRef) throws RemoteException;
    public void unRegisterCallback(RemoteServiceCallbackIF remoteServiceCallbackRef) throws RemoteException;
    public ServiceStatus ping() throws RemoteException;
    /**
     * This overload also takes a callback reference.
     */
    public ServiceStatus ping(RemoteServiceCallbackIF remoteServiceCallbackRef) throws RemoteException;
}
