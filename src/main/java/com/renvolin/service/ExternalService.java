package com.renvolin.service;

/**
 * <CODE>ExternalService</CODE> is the interface for handling requests
 * to and from an external service.
 */
public interface ExternalService {
  
  /**
   * set service controller
   * @param serviceController the service controller
   */
  public void setServiceController(ServiceController serviceController);

  /**
   * set argument to this service
   * @param args the argument
   */
  public void setArguments(String[] args);

  /**
   * main method that implements execution logic for this service
   * @throws ServiceExecutionException
   */
  public void execute() throws ServiceExecutionException;
}
