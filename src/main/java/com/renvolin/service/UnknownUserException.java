package com.renvolin.service;

/**
 * Exception thrown when a user name is not known.
 */
public class UnknownUserException extends AuthenticationException {

  /**
   * Constructor that takes a message.
   * @param msg message
   */
  public UnknownUserException(String msg) {
      super(msg);
  }
}
