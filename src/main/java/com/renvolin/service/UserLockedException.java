package com.renvolin.service;

/**
 * Exception thrown when a user is locked.
 */
public class UserLockedException extends AuthenticationException {

  /**
   * Constructor that takes a message.
   * @param msg message
   */
  public UserLockedException(String msg) {
      super(msg);
  }
}
