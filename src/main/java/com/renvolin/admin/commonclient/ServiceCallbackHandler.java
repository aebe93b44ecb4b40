/*
 * Implements LocalServiceCallbackIF with a postServiceCallBackEvent that does nothing, so every
 * ServiceEvent posted to it is dropped.
 */
package com.renvolin.admin.commonclient;

import com.renvolin.service.LocalServiceCallbackIF;
import com.renvolin.service.ServiceEvent;

public class ServiceCallbackHandler implements LocalServiceCallbackIF {

  private final static String LOG_TAG = "ServiceCallbackHandler";


  public void postServiceCallBackEvent(ServiceEvent serviceEvent) {
    // callback events are ignored
  }
}
