/*
 * Event carrying only its source; EventObject rejects a null source with IllegalArgumentException.
 */
package com.renvolin.admin;

import java.io.Serializable;
import java.util.EventObject;

public class ServerStatusEvent extends EventObject implements Serializable {

  public ServerStatusEvent(Object source) {
    super(source);
  }

}
