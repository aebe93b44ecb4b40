package com.renvolin.event;

/**
 * A custom event cache entry factory is used to
 * pass in to the {@link EventCacheAccess#createCache(String[],String,EventCacheEntryFactory)}
 * method.  The instance of the {@link EventCacheEntry} is created
 * here and can be used for state tracking purposes.
 */
public interface EventCacheEntryFactory {

  /**
   * Creates an EventCacheEntry that will be used to store
   * the event, as well as other auxiliary information.
   * @param abstractType String used to create the entry
   * @param event The event to be stored in the cache
   * @return A new EventCacheEntry instance
   */
  EventCacheEntry createEntry(String abstractType, RenvolinEvent event);

}
