/*
 * Carries one event's identifiers, type, parent links, attribute and managed-entity property maps,
 * start and end times, and three flags. Setters for ids and type return the value they replace.
 * The attribute map may start as null; addEventAttributes and addEventAttribute create it on first
 * use.
 */
package com.renvolin.event;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RenvolinEvent implements Serializable {
  protected String _entityInstanceId;
  protected String _eventID;
  protected String _rootTransId;
  protected String _eventType;
  protected String _parentEventId;
  protected String _parentEventTypeId;
  /**
   * Held as the caller's own map, not a copy, so the attribute-adding methods below change the map
   * the caller passed in.
   */
  protected Map _eventAttributes;
  protected Map _mePropertyMap;
  protected long _eventStartTimeMillis;
  protected long _eventEndTimeMillis;
  /**
   * The constructor sets this to -1, and no method here changes it.
   */
  protected long _eventExpirationMillis;
  /**
   * Not set by either constructor, so it stays null until setEventMEId is called.
   */
  private String _eventMEId;

  private Map _actionMap;
  /**
   * The store, cache and action flags all start true.
   */
  private boolean _store = true;
  private boolean _cache = true;
  private boolean _doAction = true;

  public RenvolinEvent(String id, String rootTransId, String type, String instanceId,
      String parentEventId, String parentEventTypeId,
      Map attrs, Map propertyMap, long start, long end) {
    this._eventID = id;
    this._rootTransId = rootTransId;
    this._eventType = type;
    this._entityInstanceId = instanceId;
    this._parentEventId = parentEventId;
    this._parentEventTypeId = parentEventTypeId;
    this._eventAttributes = attrs;
    this._mePropertyMap = propertyMap;
    this._eventStartTimeMillis = start;
    this._eventEndTimeMillis = end;
    this._eventExpirationMillis = -1;
  }

  /**
   * For example, new RenvolinEvent("e1", "t", a, p, 0, 5) gets "e1" as its root transaction id and
   * "n/a" as its instance id, parent event id and parent type id.
   */
  public RenvolinEvent(String id, String type,
      Map attrs, Map propertyMap, long start, long end) {
    this(id, id, type, "n/a", "n/a", "n/a", attrs, propertyMap, start, end);
  }

  public void setActionMap(Map actionMap) {
    this._actionMap = actionMap;
  }

  public void setEventEndTimeMillis(long endTimeMillis) {
    this._eventEndTimeMillis = endTimeMillis;
  }

  public String getEventID() {
    return this._eventID;
  }

  public String setEventId(String newID) {
    String oldID = this._eventID;
    this._eventID = newID;
    return oldID;
  }

  public String getEventType() {
    return this._eventType;
  }

  public String setEventType(String eventType) {
    String oldType = this._eventType;
    this._eventType = eventType;
    return oldType;
  }

  public Map getEventAttributes() {
    return this._eventAttributes;
  }

  /**
   * A null argument changes nothing. When no map exists yet, the entries are copied into a new
   * HashMap. Otherwise they are merged into the existing map. The result is the current map, which
   * is null if both maps were null.
   */
  public Map addEventAttributes(Map attributes) {
    if (attributes != null) {
      if (_eventAttributes == null) {
        _eventAttributes = new HashMap(attributes);
      } else {
        _eventAttributes.putAll(attributes);
      }
    }
    return _eventAttributes;
  }

  /**
   * A null or empty key is rejected before any map is created. The replaced value is cast to
   * String, so an earlier non-String value under the same key raises ClassCastException.
   */
  public String addEventAttribute(String key, String value) {
    if ((key == null) || (key.length() == 0)) {
      throw new IllegalArgumentException("null or empty key");
    }
    if (_eventAttributes == null) {
      _eventAttributes = new HashMap();
    }
    String oldValue = (String) _eventAttributes.put(key, value);
    return oldValue;
  }

  public Map getManagedEntityPropertyMap() {
    return this._mePropertyMap;
  }

  public long getEventStartTimeMillis() {
    return this._eventStartTimeMillis;
  }

  public long getEventEndTimeMillis() {
    return this._eventEndTimeMillis;
  }

  public long getEventExpirationMillis() {
    return this._eventExpirationMillis;
  }

  public Map getActionMap() {
    return _actionMap;
  }

  public boolean getStore() {
    return _store;
  }

  public void setStore(boolean b) {
    _store = b;
  }

  public boolean getCache() {
    return _cache;
  }

  public void setCache(boolean b) {
    _cache = b;
  }

  public boolean getDoAction() {
    return _doAction;
  }

  public void setDoAction(boolean b) {
    _doAction = b;
  }

  public String getEntityInstanceId() {
    return _entityInstanceId;
  }

  public String getParentEventId() {
    return this._parentEventId;
  }

  public String setParentEventId(String newID) {
    String oldID = this._parentEventId;
    this._parentEventId = newID;
    return oldID;
  }

  public String getParentEventTypeId() {
    return this._parentEventTypeId;
  }

  public String setParentEventTypeId(String newID) {
    String oldID = this._parentEventTypeId;
    this._parentEventTypeId = newID;
    return oldID;
  }

  public String getEventMEId() {
    return _eventMEId;
  }

  public void setEventMEId(String eventMEId) {
    this._eventMEId = eventMEId;
  }

  public String getRootTransId() {
    return this._rootTransId;
  }

  public String setRootTransId(String rootEventID) {
    String oldID = this._rootTransId;
    this._rootTransId = rootEventID;
    return oldID;
  }
}
