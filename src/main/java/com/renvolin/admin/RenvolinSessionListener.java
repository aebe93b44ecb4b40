package com.renvolin.admin;

import com.renvolin.util.Log;

import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 *  HTTP Session listener for the Renvolin Web Application.  It logs the
 *   lifecycle events of HTTP sessions.
 *
 *
 */

public class RenvolinSessionListener implements HttpSessionListener,
                                               HttpSessionActivationListener
{
    /**
     * Tag put on every log line from this listener.
     */
    static final String LOG_TAG = "RenvolinSessionListener";

    /**
     *  Callback for newly created sessions.
     *
     *  @param sessionEvent  HttpSession event.
     */
    public void sessionCreated(HttpSessionEvent sessionEvent)
    {
        // The result of this call is discarded; the log line below fetches the session again.
        sessionEvent.getSession();
        // Only the session ID is logged, never session attributes. The same applies to the other
        // three callbacks.
        Log.info.msg(LOG_TAG,"SessionCreated: "+sessionEvent.getSession().getId());
    }

    /**
     *  Callback for destroyed sessions.
     *
     *  @param sessionEvent  HttpSession event.
     */
    public void sessionDestroyed(HttpSessionEvent sessionEvent)
    {
        Log.info.msg(LOG_TAG,"SessionDestroyed: "+sessionEvent.getSession().getId());
    }

    /**
     *  Callback for activated sessions.
     *
     *  @param sessionEvent  HttpSession event.
     */
    public void sessionDidActivate(HttpSessionEvent sessionEvent)
    {
        // Called by the container after a passivated session is restored, possibly on another
        // node.
        Log.info.msg(LOG_TAG,"SessionDidActivate: "+sessionEvent.getSession().getId());
    }

    /**
     *  Callback for passivated sessions.
     *
     *  @param sessionEvent  HttpSession event.
     */
    public void sessionWillPassivate(HttpSessionEvent sessionEvent)
    {
        // Called by the container before the session is serialized for passivation or migration.
        Log.info.msg(LOG_TAG,"SessionWillPassivate: "+sessionEvent.getSession().getId());
    }
}
