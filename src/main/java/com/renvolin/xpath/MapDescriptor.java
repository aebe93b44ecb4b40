package com.renvolin.xpath;

import java.util.Map;

/**
 * This class describes Map objects by providing access to the map
 * values by key.
 */
public class MapDescriptor extends ObjectDescriptor {

  protected MapDescriptor(Class klass) {
    super(klass);
  }

  /*
   * Read- and write-access to values.
   */
  public boolean isWritable(String key) {
    // Everything writable
    return true;
  }

  public Class getAttributeType(String key) {
    // type of map values is unknown
    return Object.class;
  }

  /**
   * A missing key and a null value both return null.
   */
  public Object get(Object object, String key) {
    return ((Map) object).get(key);
  }

  public void set(Object object, String key, Object value) {
    ((Map) object).put(key, value);
  }

}
