/*
 * Abstract base for authentication failures, raised as ServiceExecutionException with a message.
 */
package com.renvolin.service;

public abstract class AuthenticationException extends ServiceExecutionException {

	public AuthenticationException(String message) {
		super(message);
	}

}
