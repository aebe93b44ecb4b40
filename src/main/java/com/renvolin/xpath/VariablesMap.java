package com.renvolin.xpath;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.jxpath.Variables;

/**
 * JXPath variables ($name in an XPath) held in a map. The map given to the constructor is used
 * as is, not copied, so a query context can be handed to an XPath directly.
 */
public class VariablesMap implements Variables {

  private final Map _map;

  public VariablesMap() {
    this(null);
  }

  public VariablesMap(Map map) {
    // A null map is replaced by a fresh empty HashMap, so _map is never null.
    _map = (map != null) ? map : new HashMap();
  }

  public boolean isDeclaredVariable(String varName) {
    return _map.containsKey(varName);
  }

  /**
   * JXPath asks isDeclaredVariable first; an undeclared name gives IllegalArgumentException.
   */
  public Object getVariable(String varName) {
    // Checks containsKey rather than get() != null, so a variable declared with a null value comes
    // back as null instead of being refused.
    if (!_map.containsKey(varName)) {
      throw new IllegalArgumentException("No such variable: '" + varName + "'");
    }
    return _map.get(varName);
  }

  public void declareVariable(String varName, Object value) {
    _map.put(varName, value);
  }

  public void undeclareVariable(String varName) {
    _map.remove(varName);
  }
}
