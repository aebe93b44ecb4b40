package com.renvolin.service;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class ServiceExecutionException.
 */
public class ServiceExecutionException extends Exception {

  /**
   * Stays null until errors are set or asked for; getErrorList creates it on demand.
   */
  protected ArrayList errorList = null;

  /**
   * Constructor that takes a message.
   */
  public ServiceExecutionException(String message) {
    super(message);
  }

  /**
   * Constructor that takes a message and a list of errors.
   */
  public ServiceExecutionException(String message, ArrayList errorList) {
    super(message);
    this.errorList = errorList;
  }

  /**
   * Get the array list of errors, creating an empty one if none is set.
   */
  public ArrayList getErrorList() {
    if(errorList == null) {
      errorList = new ArrayList();
    }
    return errorList;
  }

  /**
   * Set the error list.
   */
  public void setErrorList(ArrayList errors) {
    this.errorList = errors;
  }

  /**
   * Add the given errors to the error list.
   */
  public void addErrors( ArrayList errors ) {
    // A null argument throws NullPointerException here; going through getErrorList on each add
    // makes sure the list exists before the first add.
    Iterator iter = errors.iterator();

    while(iter.hasNext()) {
      getErrorList().add(iter.next());
    }
  }

}
