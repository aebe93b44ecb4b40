package com.renvolin.event;

import com.renvolin.util.StringStateClock;

/**
 * An event cache entry is meant to be a generic state-holder for
 * an instance of a {@link RenvolinEvent} as well as possibly
 * other state tracking information.  This entry is created by the
 * {@link EventCacheEntryFactory} and is used in conjunction
 * with the {@link EventCacheAccess.EventCache}
 *
 */
public interface EventCacheEntry {

  /**
   * Gets the original entry creation time in millis
   * @return the original creation time in millis
   */
  long getCreateTime();

  /**
   * @return the last seen time in millis or the creation
   * time if it hasn't been updated by {@link #setLastSeenEvent}
   */
  long getLastSeenTime();

  /**
   * @return The state clock for this entry
   */
  StringStateClock getStateClock();

  /**
   * @return The last stored event instance associated with this entry.
   */
  RenvolinEvent getLastSeenEvent();

  /**
   * Used to update the entry with a new instance of an event
   * @param event The event to update
   */
  void setLastSeenEvent(RenvolinEvent event);
}
