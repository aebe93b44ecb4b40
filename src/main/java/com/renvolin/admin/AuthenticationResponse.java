package com.renvolin.admin;

import com.renvolin.service.BaseValueObject;

import java.io.Serializable;

/**
 *  Data structure for sending a authentication requests and
 *   receiving the resulting data. Session timeout.
 *
 *
 */
public class AuthenticationResponse extends BaseValueObject implements Serializable
{
    // ------------------------------------------------------------------------
    //  Static fields
    // ------------------------------------------------------------------------

    private static final String TYPE_NAME = "InfrastructureConfig";

    // ------------------------------------------------------------------------
    //  Member fields
    // ------------------------------------------------------------------------

    private String     _sessionID;
    /**
     * Unlike the other responses, this object carries no view context; only the name of the first
     * view is sent.
     */
    private String     _windowViewName;
    /**
     * Zero until set. The unit is whatever the server writes here, and nothing converts it.
     */
    private long       _sessionTimeout;


    /**
     *  Constructor
     *
     */
    public AuthenticationResponse()
    {
        // Uses the same type name as AD4JRequestResponse, so the type name alone does not tell the
        // two apart.
        super(TYPE_NAME);
    }

    /**
     *  Set the session ID
     *
     *  @param sessionID
     */
    public void setSessionID(String sessionID)
    {
        _sessionID = sessionID;
    }

    /**
     *  Get the session ID
     *
     *  @return  The session ID
     */
    public String getSessionID()
    {
        return(_sessionID);
    }


    /**
     *  Set the view name to the first window to be displayed
     *
     *  @param viewName
     */
    public void setWindowViewName(String viewName)
    {
        _windowViewName = viewName;
    }

    /**
     *  Get the view name which is the first window to be displayed.
     *
     *  @return  The view name.
     */
    public String getWindowViewName()
    {
        return(_windowViewName);
    }

    /**
     *  Set the session timeout for Renvolin server
     *
     *  @param sessionTimeout
     */
    public void setSessionTimeout(long sessionTimeout)
    {
        _sessionTimeout = sessionTimeout;
    }

        /**
     *  Get the session timeout setting
     *
     *  @return  The session timeout.
     */
    public long getSessionTimeout()
    {
        return(_sessionTimeout);
    }


}
