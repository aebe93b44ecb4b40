package com.renvolin.soaphttp;

/**
 * An Exception that indicates a SOAP message wasn't valid in some way, 
 * either because it was not well-formed or because there were incorrect 
 * values in some of the fields.
 */
public class BadSoapException
    extends Exception
{
    /**
     * Carries only an optional message text; no cause is ever attached.
     */
    public BadSoapException() {}
    public BadSoapException(String msg) { super(msg); }
}
