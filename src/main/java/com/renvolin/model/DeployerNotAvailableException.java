package com.renvolin.model;

/**
 * Exception that is thrown if the deployer interface is not available.
 * */
public class DeployerNotAvailableException extends java.lang.Exception {
	/**
     * Constructor for the class.
     */

	  public DeployerNotAvailableException() {
	  }

	  /**
	   * Takes a message describing why the deployer interface is unavailable.
	   */
	  public DeployerNotAvailableException(String s) {
	    super(s);
	  }

}
