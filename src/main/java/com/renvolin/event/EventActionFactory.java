package com.renvolin.event;

/**
 * Event Action factory for returning EventAction instances to
 * the framework.
 */
public interface EventActionFactory
{
  /**
   * Returns an instance of EventAction that will be used
   * to handle a single event.  Not necessarily a new instance
   * each time, instances must be thread-safe.
   * @return instance of {@link EventAction}
   */
  public EventAction getInstance();
}
