package com.renvolin.event;

/**
 * Publishes RenvolinEvent objects.
 *
 */
public interface EventPublisher 
{
  /**
   * Publishes the event to the underlying implementation.
   * 
   * @param            event                        the event instance
   */
  public void publishEvent(RenvolinEvent event);
}
