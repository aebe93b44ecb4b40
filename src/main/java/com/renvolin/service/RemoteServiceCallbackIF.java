package com.renvolin.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface defines the remote callback mechanism over RMI.
 */
public interface RemoteServiceCallbackIF extends Remote {
  /**
   * This method is called by the reference having received an <code>Event</code> object dispatched by 
   * a <code>ServiceIF</code> instance to which this remote reference points. An 
   * <code>RemoteServiceCallbackIF</code> object must register with a <code>ServiceIF</code> instance for this callback.
   *
   * @param event The <code>ServiceEvent</code> object posted by the <code>ServiceIF</code> instance 
   * @throws RemoteException
   */
    public void postServiceCallBackEvent(ServiceEvent event) throws RemoteException;
}
