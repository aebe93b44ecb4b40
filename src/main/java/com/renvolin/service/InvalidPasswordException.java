/*
 * An AuthenticationException subtype that carries only a message string.
 */
package com.renvolin.service;

public class InvalidPasswordException extends AuthenticationException {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
