/*
 * Holds the fixed name, description, display name and key of an entity kind, plus a map of
 * MetaProperty entries that subclasses fill through addProperty.
 */
package com.renvolin.model.meta;

import java.util.HashMap;
import java.util.Map;

/**
 * Meta-information about managed entities
 */
public class MetaEntity  {
  
  private String      _name;
  private String      _description;
  private String      _displayName;
  private String      _key;
  /**
   * Keyed by each property's abstract type, so adding a second property with the same type
   * replaces the first.
   */
  private Map         _properties = new HashMap();
  
  protected MetaEntity(String name, String description, String displayName, String key) {
    _name = name;
    _description = description;
    _displayName = displayName;
    _key = key;
  }
  
  public String getName() {
    return _name;
  }
  
  public String getDescription() {
    return _description;
  }
  
  public String getDisplayName() {
    return _displayName;
  }
  
  public String getKey() {
    return _key;
  }
  
  protected void addProperty(MetaProperty prop) {
    _properties.put(prop.getAbstractTypeName(), prop);
  }
  
  public Map getProperties() {
    return _properties;
  }
  
}
