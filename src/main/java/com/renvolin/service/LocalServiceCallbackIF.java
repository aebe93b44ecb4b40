package com.renvolin.service;

/**
 * This interface is used by clients to get service events.
 * Implementing clients are expected to register with the <CODE>
 * ServiceManager</CODE> for this callback.
 */
public interface LocalServiceCallbackIF {
    /**
     * Posts a service event indicating a change in status of
     * some <CODE> Entity </CODE>
     * @param serviceEvent the event object
     */
    public void postServiceCallBackEvent(ServiceEvent serviceEvent);
}
