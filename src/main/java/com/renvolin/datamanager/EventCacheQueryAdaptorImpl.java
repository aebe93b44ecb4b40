/*
 * Base for queries over an event cache: subclasses supply the cache, the column names, the cell
 * templates and the way an event becomes a row, while this class holds the filters and the key
 * ordering. Callers set an event-attribute predicate and a managed-entity predicate, each at most
 * once, and add ordering keys; query then builds a ResultData with one key column per ordering
 * entry, fetches the cache entries that match both predicates, and passes each entry's last seen
 * event to addEventAsRow. Each call to query or getResultTotal reads the cache again.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.EventCacheQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.event.RenvolinEvent;
import com.renvolin.event.EventCacheAccess;
import com.renvolin.event.EventCacheEntry;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.slo.SLOManager;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.SimpleMapPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract class EventCacheQueryAdaptorImpl implements EventCacheQueryAdaptor {
  private static final String LOG_TAG = "EventCacheQueryAdaptorImpl";

  public static boolean _trace = PropertyFile.getBoolean("EventCacheQueryAdaptorImpl.Trace", false);

  private EventCacheAccess.EventCache _cache;
  private PropertyMapPredicate _eventPropPredicate = new SimpleMapPredicate();
  private PropertyMapPredicate _managedEntityPredicate = new ManagedEntityPredicate();
  private SLOManager _manager;

  /**
   * obtainCache runs inside this constructor, before subclass field initializers and constructor
   * bodies, so an implementation cannot rely on its own instance fields there; a null cache stops
   * construction.
   */
  EventCacheQueryAdaptorImpl() {
    _cache = obtainCache();
    if (_cache == null) {
      throw new IllegalStateException("Cannot obtain a cache");
    }
  }

  public void close() {
    // nothing, ignore
  }

  protected final EventCacheAccess.EventCache getCache() {
    return _cache;
  }

  /**
   * Runs the full query and keeps only its row count.
   */
  public long getResultTotal(String queryName) {
    return query(queryName).rowCount();
  }

  public String[] getStatus() {
    return null;
  }

  public ResultData query(String qName) {
    long now = System.currentTimeMillis();
    // The key count is fixed from the orderings added so far, so an ordering added later affects
    // only later queries.
    final int NUM_KEYS = _ordering.size();

    ResultData rd =
      new ResultData(NUM_KEYS, getCellTemplates());

    // set key column names
    for (int i=0; i<NUM_KEYS; i++) {
      // Key column names come from getter names: "ev_type" for type ordering, otherwise the key
      // name passed in.
      EventPropGetter key = (EventPropGetter) _ordering.get(i);
      rd.setKeyColumnName(i, key.getName());
    }
    String[] columnNames = getColumnNames();
    for (int i=0; i<columnNames.length; i++) {
      rd.setColumnName(i, columnNames[i]);
    }

    Collection matches = _cache.getMatchedEvents(_eventPropPredicate,
                                                 _managedEntityPredicate);
    for (Iterator it = matches.iterator(); it.hasNext();) {
      EventCacheEntry entry = (EventCacheEntry) it.next();
      // Only the last seen event of each matching entry feeds a row.
      RenvolinEvent event = entry.getLastSeenEvent();
      addEventAsRow(rd, entry, event);
    }
    Log.info.msg(LOG_TAG, "Query = " + _eventPropPredicate.toString() + " " + _managedEntityPredicate.toString() + getClass().toString());
    Log.info.msg(LOG_TAG, "Availability query completed in " +
                 (System.currentTimeMillis()-now) +
                 "ms cache size = " + _cache.getCache().size() +
                 " match = " + matches.size());
    return rd;
  }

  /**
   * Produces one key value per event; the name serves as the key column name and, in the property
   * getters, as the lookup key.
   */
  protected abstract static class EventPropGetter {
    private String _name;

    public EventPropGetter(String name) {
      _name = name;
    }

    public String getName() {
      return _name;
    }

    public abstract String getValue(RenvolinEvent e);
  }

  protected static class EventTypeGetter extends EventPropGetter {
    public EventTypeGetter(String name) {
      super(name);
    }

    /**
     * A type such as "Event.SLO.X" yields "Event.SLO"; any other type passes through unchanged.
     */
    public String getValue(RenvolinEvent event) {
      String type = event.getEventType();
      // All SLO event subtypes are collapsed to the SLO root type.
      if (type.startsWith("Event.SLO")) {
        type = "Event.SLO";
      }
      return type;
    }
  }

  protected static class MEPropGetter extends EventPropGetter {
    public MEPropGetter(String name) {
      super(name);
    }

    public String getValue(RenvolinEvent event) {
      return (String) event.getManagedEntityPropertyMap().get(getName());
    }
  }

  protected static class EventAttrGetter extends EventPropGetter {
    public EventAttrGetter(String name) {
      super(name);
    }

    public String getValue(RenvolinEvent event) {
      return (String) event.getEventAttributes().get(getName());
    }
  }

  /**
   * Entry order here is the order of the key columns in results.
   */
  private final List _ordering = new ArrayList();
  protected final List getOrdering() {
    return _ordering;
  }

  public final void setEventAttributes(Map attributeMap) {
    // Both setters of this predicate share the guard, so the map form and the predicate form
    // cannot both be applied; once the current predicate is non-empty, any further call throws
    // IllegalStateException.
    if (!_eventPropPredicate.isEmpty()) {
      throw new IllegalStateException("event attribute predicate already set");
    }
    _eventPropPredicate = new SimpleMapPredicate(attributeMap);
  }

  public final void setEventAttributePredicate(PropertyMapPredicate attributePredicate) {
    if (!_eventPropPredicate.isEmpty()) {
      throw new IllegalStateException("event attribute predicate already set");
    }
    _eventPropPredicate = attributePredicate;
  }

  public final void setManagedEntity(Map mePropertyMap) {
    // Same one-time guard as the event attribute setters, applied to the managed entity predicate.
    if (!_managedEntityPredicate.isEmpty()) {
      throw new IllegalStateException("managed entity predicate already set");
    }
    _managedEntityPredicate = new SimpleMapPredicate(mePropertyMap);
  }

  public final void setManagedEntityPredicate(PropertyMapPredicate mePredicate) {
    if (!_managedEntityPredicate.isEmpty()) {
      throw new IllegalStateException("managed entity predicate already set");
    }
    _managedEntityPredicate = mePredicate;
  }

  /**
   * Orderings pile up, so each call adds another key column. Only BY_TYPE is accepted here, and
   * BY_ME_KEY and BY_EVENT_KEY need the overload that takes a key name.
   */
  public void setOrdering(int orderKey) {
    if (orderKey == OrderKey.BY_ME_KEY) {
      throw new IllegalArgumentException("order BY_ME_KEY needs key name");
    }
    if (orderKey == OrderKey.BY_EVENT_KEY) {
      throw new IllegalArgumentException("order BY_EVENT_KEY needs key name");
    }
    if (orderKey != OrderKey.BY_TYPE) {
      throw new IllegalArgumentException("The only ordering supported is BY_TYPE");
    }
    _ordering.add(new EventTypeGetter("ev_type"));
  }

  /**
   * The key name becomes both the column name and the lookup key: setOrdering(BY_ME_KEY, "host")
   * adds a key column "host" filled from each event's managed-entity property "host". BY_TYPE with
   * a name falls to the default case and throws.
   */
  public void setOrdering(int orderKey, String keyName) {
    final String colName;
    final EventPropGetter getter;
    switch (orderKey) {
    case OrderKey.BY_ME_KEY:
      colName = "ev_me_id";
      getter = new MEPropGetter(keyName);
      break;
    case OrderKey.BY_EVENT_KEY:
      colName = "ev_attributes";
      getter = new EventAttrGetter(keyName);
      break;
    default:
      throw new IllegalArgumentException("orderBy with name must be either BY_ME_KEY or BY_EVENT_KEY");
    }
    _ordering.add(getter);
  }

  /**
   * Hooks called from query: cell templates and column names shape the ResultData, and
   * addEventAsRow fills one row per matching event.
   */
  protected abstract Cell[] getCellTemplates();
  protected abstract EventCacheAccess.EventCache obtainCache();
  protected abstract String[] getColumnNames();
  protected abstract void addEventAsRow(ResultData rd, EventCacheEntry entry, RenvolinEvent event);
}
