package com.renvolin.service;

import com.renvolin.common.ServiceStatus;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the service controller; every method can fail with RemoteException when the
 * server cannot be reached.
 */
public interface ServiceIF  extends Remote {

  /**
   * Execute client service with byte encoded data.
   * An object wrapper contains the data.
   */
  public ByteEncodedServiceData executeBytePayload(ByteEncodedServiceData payload)
    throws RemoteException, ServiceExecutionException;


  /**
   * Execute named service.
   * The ServiceData object will maintain the state of the transaction.
   */
  public ServiceData executeClientService(ServiceData serviceData)
      throws RemoteException, ServiceExecutionException;


  public ServiceStatus ping() throws RemoteException;

  /**
   * The callback lets the server reach this client, ServiceLocator passes itself here.
   */
  public ServiceStatus ping(RemoteServiceCallbackIF callback) throws RemoteException;

}
