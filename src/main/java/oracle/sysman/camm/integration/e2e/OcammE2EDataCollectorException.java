package oracle.sysman.camm.integration.e2e;

import java.io.PrintStream;

import oracle.sysman.e2e.api.datacollector.E2EDataCollectorException;

/**
 * This exception class will be raised by the OcammE2EDataCollector*
 * implementation to wrap other detailed exception from different underlying
 * implementation such as ServiceAvailabilityException.
 * 
 * 
 */
public class OcammE2EDataCollectorException extends E2EDataCollectorException
{
    /**
     * Holds the wrapped exception; printStackTrace and getCause delegate to it, so the trace shown
     * is that of the wrapped exception.
     */
    public Exception _exception;

    public OcammE2EDataCollectorException(String errMsg)
    {
        // A message-only constructor wraps the text in a plain Exception so _exception is never
        // null.
        _exception = new Exception(errMsg);
    }

    public OcammE2EDataCollectorException(Exception e)
    {
        _exception = e;
    }

    public void printStackTrace()
    {
        _exception.printStackTrace();
    }

    public Throwable getCause()
    {
        return _exception;
    }

    public void printStackTrace(PrintStream s)
    {
        _exception.printStackTrace(s);
    }
}
