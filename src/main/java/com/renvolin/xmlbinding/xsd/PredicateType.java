/*
 * Pairs a key string with a raw List of values that has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface PredicateType
{
  public abstract String getKey();
  
  public abstract void setKey(String key);
  
  public abstract List getValue();
}
