/*
 * Describes a banner pane: geometry goes to ViewPaneDef, plus a class name and a key/value map
 * returned by reference, where a repeated key replaces its earlier value.
 */
package com.renvolin.uiprovider;

import java.util.HashMap;
import java.util.Map;

public class BannerViewPaneDef extends ViewPaneDef {

  public BannerViewPaneDef(String name, int x, int y, int width, int height,
    String className) {
    super(name, x, y, width, height);
    _className = className;
  }

  String getClassName() {
    return _className;
  }
  
  public void addKeyValue(String key, String value) {
    _keyValues.put(key,value);
  }
  
  public Map getKeyValues() {
    return _keyValues;
  }

  private Map _keyValues=new HashMap();

  private String _className;
}
