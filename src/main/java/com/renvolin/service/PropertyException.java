package com.renvolin.service;

import java.util.ArrayList;

/**
 * Raised when a property value cannot be converted between its forms.
 */
public class PropertyException extends ServiceExecutionException {
    /**
     * @param message the exception message
     */
    public PropertyException(String message) {
        // Carries no error list.
        super(message);
    }
    /**
     * @param message the exception message
     * @param errorList the error list
     */
    public PropertyException(String message, ArrayList errorList) {
        super(message, errorList);
    }
}
