/*
 * A named role with a default window view string, both settable.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface RoleType
{
  public abstract String getDefaultWindowView();
  
  public abstract void setDefaultWindowView(String defaultWindowView);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
