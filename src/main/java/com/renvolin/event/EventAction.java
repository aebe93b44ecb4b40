package com.renvolin.event;

import java.util.Map;

/**
 * Event Action interface.
 */
public interface EventAction {
  /**
   * Runs the action for the given event.
   * @param evt the associated event
   * @param actionInfo the information about this action
   */
  public void invoke(RenvolinEvent evt, Map actionInfo);

  /**
   * Shuts down the action.
   */
  public void shutdown();
}
