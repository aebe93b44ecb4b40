package com.renvolin.service;

/**
 * Raised when the service at a host and port cannot be reached.
 */
public class ServiceAvailabilityException extends ServiceExecutionException {

  /**
   * @param host the host name or address
   * @param port port number
   */
  public ServiceAvailabilityException(String host, int port) {
    super("Service at host: " + host + ", port: " + port + " is not available!");

    // The port is passed as text so it can fill a string message argument.
    setErrorList(ErrorList.createSingleErrorList("SERVICE_NOT_AVAILABLE", host, Integer.toString(port)));
  }
}
