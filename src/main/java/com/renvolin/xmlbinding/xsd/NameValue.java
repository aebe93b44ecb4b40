/*
 * A plain name and value pair of strings, each with a getter and a setter.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface NameValue
{
  public abstract String getValue();
  
  public abstract void setValue(String value);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
