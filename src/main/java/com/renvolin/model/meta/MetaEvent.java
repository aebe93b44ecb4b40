/*
 * Describes an event kind by name, with attributes keyed by attribute name and a set of source
 * entities, both filled after construction through the add methods.
 */
package com.renvolin.model.meta;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Meta-information about events
 */
public class MetaEvent  {
  
  private String      _name;
  /**
   * MetaEntity defines no equals or hashCode, so this set holds each distinct entity object once,
   * even when two objects share a name.
   */
  private Set         _sourceEntities = new HashSet();
  private Map         _attributes = new HashMap();
  
  public MetaEvent(String name) {
    _name = name;    
  }
  
  public String getName() {
    return _name;
  }
  
  public void addAttribute(MetaEventAttribute attribute) {
    _attributes.put(attribute.getName(), attribute);
  }
  
  public Map getAttributes() {
    return _attributes;
  }
  
  public void addSourceEntity(MetaEntity entity) {
    _sourceEntities.add(entity);
  }
  
  public Set getSourceEntities() {
    return _sourceEntities;
  }
  
}
