package com.renvolin.license;

/**
 * Raised when a licence or a key cannot be created, loaded or checked.
 */
public class LicenseException extends Exception {

    public LicenseException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so it shows in the stack trace.
     */
    public LicenseException(String message, Throwable cause) {
        super(message, cause);
    }
}
