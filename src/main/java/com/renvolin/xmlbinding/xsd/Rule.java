/*
 * One rule given as a type string and a config string.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface Rule
{
  public abstract String getType();
  
  public abstract void setType(String type);
  
  public abstract String getConfig();
  
  public abstract void setConfig(String config);
}
