package com.renvolin.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * EventDef is a non-instance of a thing (trigger or action).
 */
public class RenvolinEventDef {

  /**
   * Kept for logging although nothing here uses it.
   */
  @SuppressWarnings("unused")
  private static final String LOG_TAG =
      RenvolinEventDef.class.getName();

  private boolean _immutable = false;
  private String _guid;
  private String _eventType;
  /**
   * Starts as an empty modifiable list, but after setActions it is read-only.
   */
  private List _actions = new ArrayList();
  private List _actionDefs;
  private String _sourceID;

  public RenvolinEventDef() {

  }

  /**
   * set a GUID for the object
   * @param guid
   */
  public void setGUID(String guid) {
    checkImmutable();
    _guid = guid;
  }

  /**
   * get the GUID
   * @return the guid
   */
  public String getGUID() {
    return _guid;
  }

  /**
   * Set source id
   * @param sourceID
   */
  public void setSourceID(String sourceID) {
    checkImmutable();
    _sourceID = sourceID;
  }

  /**
   * Get the source id of where this definition was loaded
   * @return the sourceID
   */
  public String getSourceID() {
    return _sourceID;
  }

  /**
   * set the trigger eventType
   * @param eventType
   */
  public void setEventType(String eventType) {
    checkImmutable();
    _eventType = eventType;
  }

  /**
   * get the trigger eventType
   * @return the eventType
   */
  public String getEventType() {
    return _eventType;
  }

  /**
   * Set the associated actions
   * @param actions List of String - action GUIDs
   */
  public void setActions(List actions) {
    // Every setter calls this first, so once markImmutable is called all setters throw
    // IllegalStateException.
    checkImmutable();
    // Clears the derived action definitions so they follow the new action list.
    _actionDefs = null;
    // Wraps the caller's list without copying; changes the caller makes later still show through.
    // A null list throws NullPointerException.
    _actions = Collections.unmodifiableList(actions);
  }

  /**
   * get the associated actions
   * @return List of String
   */
  public List getActions() {
    return _actions;
  }

  /**
   * Make the object immutable
   */
  public void markImmutable() {
    _immutable = true;
  }

  private void checkImmutable() {
    if (_immutable) {
      throw new IllegalStateException("Attempt to modify an immutable instance");
    }
  }
}
