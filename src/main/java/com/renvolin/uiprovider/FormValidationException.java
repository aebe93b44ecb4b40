package com.renvolin.uiprovider;

/**
 * Thrown by a form plugin when the submitted form has validation errors; the errors themselves are
 * recorded on the content view. Unchecked, so plugin action methods may throw it undeclared.
 */
public class FormValidationException extends RuntimeException {

    /**
     * The message is the only detail carried; the field errors are read from the content view.
     */
    public FormValidationException(String message) {
        super(message);
    }
}
