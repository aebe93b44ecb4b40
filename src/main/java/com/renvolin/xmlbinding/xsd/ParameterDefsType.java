/*
 * A named group of parameter definitions held in a raw List that has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ParameterDefsType
{
  public abstract List getParameter();
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
