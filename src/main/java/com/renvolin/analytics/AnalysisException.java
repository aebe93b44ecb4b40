/*
 * Checked exception that carries an error category code and a separate log message alongside the
 * user-facing message.
 */
package com.renvolin.analytics;

public class AnalysisException extends Exception
  {
    /**
     * Category codes for getErrorType; setErrorType accepts any int without checking it against
     * these.
     */
    public static final int ERROR_UNDEFINED = 0;
    public static final int ERROR_INVALID_INPUT = 1;
    public static final int ERROR_INSUFFICIENT_INPUT = 2;
    public static final int ERROR_MATHEMATICAL_PROBLEM = 3;

    private int _errorType;
    private String _logMessage;

    /**
     * Uses ERROR_UNDEFINED and the same text for both the message and the log message.
     */
    public AnalysisException (String message)
      {
        this(ERROR_UNDEFINED, message, message);
      }

    public AnalysisException (int errorType, String message, String logMessage)
      {
        super(message);
        _errorType = errorType;
        _logMessage = logMessage;
      }

    public String getLogMessage ()
      {
        return _logMessage;
      }

    public void setLogMessage (String logMessage)
      {
        _logMessage = logMessage;
      }

    public int getErrorType ()
      {
        return _errorType;
      }

    public void setErrorType (int errorType)
      {
        _errorType = errorType;
      }
  }
