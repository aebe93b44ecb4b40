/*
 * Callback that receives ServerStatusEvent notifications through one method.
 */
package com.renvolin.admin;

import java.io.Serializable;

public interface ServerStatusListener extends Serializable {

  public void serverStatusReceived(ServerStatusEvent event);

}
