/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.renvolin.admin.client;

public class HasUnsavedDataException extends Exception {

  public HasUnsavedDataException(String msg) {
    super(msg);
  }
  
  public HasUnsavedDataException(Throwable t) {
    super(t);
  }
  
}
