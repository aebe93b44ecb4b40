package com.renvolin.event;

/**
 * Default implementation of EventCacheEntryFactory.  Returns
 * new instances of {@link DefaultEventCacheEntry}
 */
public class DefaultEventCacheEntryFactory implements EventCacheEntryFactory {
  public DefaultEventCacheEntryFactory() {
  }

  /**
   * Ignores abstractType; every entry is a DefaultEventCacheEntry.
   */
  public EventCacheEntry createEntry(String abstractType, RenvolinEvent event) {
    return new DefaultEventCacheEntry(event);
  }
}
