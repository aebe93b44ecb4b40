package com.renvolin.service;

import com.renvolin.admin.commonclient.WebDataRequest;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries one service call's name, arguments, input and output objects and errors; serialized so
 * it can cross the remote call to the service and back.
 */
public class ServiceData implements Serializable {

  // Data elements
  private WebDataRequest clientRequestData;
  private ArrayList         inputData;
  private ArrayList         outputData;
  private ValueObject       argumentList;
  private ErrorList         errors;

  private String serviceName;
  private String sessionID;


  /**
   * Constructor for use by clients.
   */
  public ServiceData(String serviceName)  {
    // The argument list starts as an empty ArgumentList, so setArgument works without a prior
    // setArgumentList.
    argumentList = new ArgumentList();
    this.serviceName = serviceName;
    inputData  = new ArrayList();
    outputData = new ArrayList();
    errors     = new ErrorList();
  }


  /**
   * Get the browser data maintained by the session bean.
   */
  public WebDataRequest getClientRequestData() {
    return clientRequestData;
  }

  /**
   * Set the browser data maintained by the session bean.
   */
  public void setClientRequestData(WebDataRequest clientRequestData) {
    this.clientRequestData = clientRequestData;
  }



  /**
   * Get the name of the service.
   */
  public String getServiceName() {
    return serviceName;
  }

  /**
   * Get the input data objects for the service.
   */
  public ArrayList getInputData() {
    return inputData;
  }

  /**
   * Get the argument list.
   */
  public ValueObject getArgumentList()  {
    return argumentList;
  }

  public void setArgumentList(ValueObject value) {
    argumentList = value;
  }

  /**
   * Add an input data object.
   */
  public void addInputData(ValueObject valueObject)  {
    inputData.add(valueObject);
  }

  /**
   * Get the specified input data object..
   */
  public ValueObject getInputData(int index) throws ServiceExecutionException {

    // Only the upper bound is checked; a negative index passes this test and is rejected by
    // ArrayList.get instead, with an IndexOutOfBoundsException rather than
    // ServiceExecutionException.
    if(index > inputData.size() - 1) {
      throw new ServiceExecutionException("Service Data does not have " + index + " objects.");
    }

    // The cast assumes only ValueObjects were added; anything added through the returned list of
    // getInputData may fail here.
    return (ValueObject)inputData.get(index);
  }

  /**
   * Get the output data objects returned by the service.
   */
  public ArrayList getOutputData() {
    return outputData;
  }

  /**
   * Add an output data object.
   */
  public void addOutputData(ValueObject valueObject)  {
    outputData.add(valueObject);
  }

  /**
   * Get the specified output data object.
   */
  public ValueObject getOutputData(int index) throws ServiceExecutionException {

    // Same rule as getInputData: an index equal to size throws ServiceExecutionException, for
    // example index 2 with two objects present.
    if(index > outputData.size() - 1) {
      throw new ServiceExecutionException("Service Data does not have " + index + " objects.");
    }

    return (ValueObject)outputData.get(index);
  }


  /**
   * Get the error list.
   */
  public ErrorList getErrorList() {
    return errors;
  }


  public String getSessionID() { return sessionID;}
  public void setSessionID( String sessionID) {this.sessionID = sessionID;}

  /**
   * Add property to the service argument list.
   */
  public void setArgument(String propertyName, Object value)  {
    // PropertyException is checked, so it is wrapped in a RuntimeException to keep this setter
    // free of a throws clause.
    try  {
      argumentList.setProperty(propertyName, value);
    }
    catch (PropertyException ex) {
      // Property Exception should really be a runtime exception.
      throw new java.lang.RuntimeException(ex);
    }
  }


}
