package com.renvolin.service;

import java.rmi.RemoteException;

/**
 * ClientService defines the fundamental unit of work in an SOA environment.  Services are reusable units of logic that interact with external
 * systems, process business work, and persist data as required.
 */
public abstract class ClientService 
{
   private String _name;
   
   /**
    * The name is fixed at construction.
    */
   public ClientService(String name)
   {
      _name = name;
   }
   
   /**
    * Returns the name of the service.
    * 
    * @return The name of the service.
    */
   public String getName()
   {
      return _name;
   }   

   /**
    * Executes the service, using the specified ServiceData instance to transfer into and out of the service.
    * 
    * @param pServiceData The ServiceData that provides the service's input arguments and receives output arguments on return.
    * 
    * @throws ServiceExecutionException Thrown if an error occurs during the execution of the service.
    * 
    * @throws RemoteException Thrown if a remote call made by the service fails.
    */
   public abstract void execute(ServiceData pServiceData)
      throws ServiceExecutionException, RemoteException;
}
