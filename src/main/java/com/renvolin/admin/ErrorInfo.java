package com.renvolin.admin;

import java.io.Serializable;

/**
 * Describes an error the console got instead of a reply: where it happened, what kind of error it
 * is, its message and stack trace, and a suggestion for the user.
 */
public class ErrorInfo implements Serializable {

    public String where;
    public String errorType;
    public String errorMessage;
    public String stackTrace;
    public String suggestion;

    public ErrorInfo(String where, String errorType, String errorMessage, String stackTrace, String suggestion) {
        this.where = where;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.stackTrace = stackTrace;
        this.suggestion = suggestion;
    }

    public String toString() {
        // The stack trace is left out of this text, and null fields print as "null".
        return "[" + where + "] " + errorType + ": " + errorMessage + " (" + suggestion + ")";
    }
}
