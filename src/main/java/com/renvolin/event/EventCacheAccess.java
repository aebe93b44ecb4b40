package com.renvolin.event;

import com.renvolin.util.KeySchemaCache;
import com.renvolin.util.MapList;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.TupleMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Event Cache for the Event Manager
 */
public class EventCacheAccess {

  /**
   * Main Event Cache interface for accessing
   * original events.  In order to perform caching,
   * a subset of the attributes of the {@link RenvolinEvent}
   * must be designated as the "active key".
   * Typically, the active key will be additional attributes
   * over the default attributes of the Managed Entity and Event
   * Type, and can encompass multiple event types.
   */
  public static class EventCache
  {
    /**
     * One cache per set of event types, keyed by managed-entity properties plus the value of one
     * event attribute.
     */
    private EventCacheEntryFactory _factory;
    private String _attrKey;
    private TupleMap _theCache;
    private KeySchemaCache _meCache = new KeySchemaCache();
    private KeySchemaCache _eventAttrCache = new KeySchemaCache();
    private MapList _meToCacheEntry = new MapList();

    /**
     * Adds an event to the cache.  If an entry with
     * the same active key already exists, its stored event
     * is replaced by the new one.
     * @param event
     */
    public synchronized void addEvent(RenvolinEvent event)
    {
      // A missing attribute gives a null key value, so all such events of one entity share one
      // entry.
      Object keyValue = event.getEventAttributes().get(_attrKey);
      Map me = event.getManagedEntityPropertyMap();
      EventCacheEntry cacheEntry = (EventCacheEntry) _theCache.get(me, keyValue);
      if (cacheEntry == null) {
        // The key value is cast to String; a non-String attribute value throws ClassCastException.
        cacheEntry = _factory.createEntry( (String) keyValue, event);
        synchronized (_theCache) {
          _theCache.put(me, keyValue, cacheEntry);
        }
        // Only new entries go into the entity index, so each entry appears once in its entity's
        // list.
        this._meToCacheEntry.addToList(event.getManagedEntityPropertyMap(), cacheEntry);
      } else {
        //remove pred from event attr cache index
        this._eventAttrCache.removeMap(cacheEntry.getLastSeenEvent().getEventAttributes());
        cacheEntry.setLastSeenEvent(event);
      }
      // Both indexes are added to on every call, including replacements.
      this._meCache.addMap(event.getManagedEntityPropertyMap());
      this._eventAttrCache.addMap(event.getEventAttributes());
    }

    /**
     * Searches the cache for entries whose events
     * match eventAttrs and meProps constraints.
     * @param eventAttrs Simple search spec over event attributes
     * @param meProps Simple search spec over Managed Entity properties
     * @return A List of all matches in cache or empty List if no matches
     */
    public synchronized List getMatchedEvents(PropertyMapPredicate eventAttrs, PropertyMapPredicate meProps)
    {
      // Results are the entries whose entity matches meProps and whose current attributes are in
      // the attribute matches; both tests must pass.
      Collection mes = new HashSet(_meCache.findMatches(meProps));
      Collection events = new HashSet(_eventAttrCache.findMatches(eventAttrs));
      List l = new ArrayList();
      for (Iterator iter = mes.iterator();iter.hasNext();) {
        List entries = _meToCacheEntry.getList(iter.next());
        for(Iterator entryIter=entries.iterator(); entryIter.hasNext();) {
          EventCacheEntry entry = (EventCacheEntry) entryIter.next();
          RenvolinEvent event = entry.getLastSeenEvent();
          // Looks up by the attribute map itself, so the match uses map equality.
          if (events.contains(event.getEventAttributes())) {
            l.add(entry);
          }
        }
      }
      return l;
    }

    /**
     * @return the event cache keyed by a
     * combination of the Managed Entity properties and the specified attribute key.
     */
    public TupleMap getCache()
    {
      return _theCache;
    }

  }

  /**
   * Keyed by a HashSet of event types, so the same types in any order or with duplicates find the
   * same cache.
   */
  private final Map _cacheList = new HashMap();
  private static final EventCacheEntryFactory DEFAULT_CACHE_ENTRY_FACTORY = new DefaultEventCacheEntryFactory();

  public EventCacheAccess() {
  }

  /**
   * Creates and/or retrieve the designated cache.
   * @param eventTypes the eventTypes that will be stored in the cache
   * @param attrName the attrName that serves as the primary index into the cache keyed by eventTypes/attrName
   * @exception IllegalArgumentException if a cache for these eventTypes exists with a different attrName
   */
  public synchronized EventCache createCache(String[] eventTypes, String attrName)
  {
    return createCache(eventTypes, attrName, DEFAULT_CACHE_ENTRY_FACTORY);
  }

  /**
   * Creates and/or retrieves the designated cache.  On creation,
   * the user specified EventCacheEntryFactory is used to instantiate
   * event entries when new events arrive.  This method can be used
   * with {@link EventCacheAccess#createCache(String[],String)} on different
   * attrName keys.
   * @param eventTypes the eventTypes that will be stored in the cache
   * @param attrName the attrName that serves as the primary index into the cache keyed by eventTypes/attrName
   * @param fac the implementation of EventCacheEntryFactory to use for cache entries
   * @exception IllegalArgumentException if a cache for these eventTypes exists with a different attrName
   */
  public synchronized EventCache createCache(String[] eventTypes, String attrName, EventCacheEntryFactory fac) {
    HashSet types = new HashSet(Arrays.asList(eventTypes));
    EventCache cacheInfo = (EventCache) _cacheList.get(types);
    if (cacheInfo != null) {
      // Same type set with a different attrName throws; the same attrName returns the existing
      // cache, and the factory passed in this call is then ignored.
      if (!cacheInfo._attrKey.equals(attrName)) {
        throw new IllegalArgumentException("Cache exists for event types using different attrName " + cacheInfo._attrKey);
      }
      return cacheInfo;
    } else {
      cacheInfo = new EventCache();
      cacheInfo._attrKey = attrName;
      cacheInfo._theCache = new TupleMap();
      cacheInfo._factory = fac;
      _cacheList.put(types, cacheInfo);
      return cacheInfo;
    }
  }

  /**
   * Adds the event to every cache whose event types
   * include the event's type.
   * @param e The event to be cached
   */
  public synchronized void cacheEvent (RenvolinEvent e) {
    // Synchronized like createCache, so no cache can be added while this iterates over the map.
    for(Iterator iter = _cacheList.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry)iter.next();
      HashSet h = (HashSet) entry.getKey();
      // An event whose type is in several sets is added to each matching cache.
      if (h.contains(e.getEventType())) {
        EventCache cacheInfo = (EventCache)entry.getValue();
        cacheInfo.addEvent(e);
      }
    }
  }

  public int getNumOfCaches () {
    return _cacheList.size();
  }
}
