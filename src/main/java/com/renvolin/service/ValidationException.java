package com.renvolin.service;

import java.util.ArrayList;

/**
 * Class ValidationException.
 */
public class ValidationException extends ServiceExecutionException {

  /**
   * Constructor that takes a message.
   */
  public ValidationException(String message) {
    // Validation failures are ServiceExecutionExceptions, so callers of a service can catch both
    // in one place.
    super(message);
  }

  /**
   * Constructor that takes a message and a list of errors.
   */
  public ValidationException(String message, ArrayList errorList) {
    super(message, errorList);
  }

}
