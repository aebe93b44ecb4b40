package com.renvolin.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Definition of one action: name, description, plugin and an attribute map.
 */
public class ActionDef {
  private boolean _immutable = false;
  private String _name;
  private String _description;
  private String _plugin;
  /**
   * Held by reference: getMap returns the live map, and setMap keeps the caller's map, so it can
   * change even after markImmutable.
   */
  private Map _map = new HashMap();
  private String _sourceID;

  public ActionDef() {
  }

  /**
   * Set the name of this action
   * @param name
   */
  public void setName(String name) {
    checkImmutable();
    _name = name;
  }

  /**
   * Get the name of this action
   * @return the name
   */
  public String getName() {
    return _name;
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
   * Set the description of the action
   * @param description
   */
  public void setDescription(String description) {
    checkImmutable();
    _description = description;
  }

  /**
   * Get the description
   * @return the description
   */
  public String getDescription() {
    return _description;
  }

  /**
   * Set the name of the implementing plugin of this action
   * @param plugin
   */
  public void setPlugin(String plugin) {
    checkImmutable();
    _plugin = plugin;
  }

  /**
   * Get the name of the implementing plugin of this action
   * @return the plugin
   */
  public String getPlugin() {
    return _plugin;
  }

  /**
   * set the map of key/value attributes of this action
   * @param map
   */
  public void setMap(Map map) {
    checkImmutable();
    _map = map;
  }

  /**
   * Get the map of key/value attributes of this action
   * @return the map
   */
  public Map getMap() {
    return _map;
  }

  /**
   * Make the instance immutable
   */
  private void markImmutable() {
    _immutable = true;
  }

  /**
   * Called first by each setter so a frozen instance throws IllegalStateException before anything
   * changes.
   */
  private void checkImmutable() {
    if (_immutable) {
      throw new IllegalStateException("Attempt to modify an immutable instance");
    }
  }
}
