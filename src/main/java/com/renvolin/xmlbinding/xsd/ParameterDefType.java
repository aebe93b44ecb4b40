/*
 * Defines one parameter by name, with a default value kept as a string and a nested OptionsType,
 * each replaceable through a setter.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface ParameterDefType
{
  public abstract OptionsType getOptions();
  
  public abstract void setOptions(OptionsType options);
  
  public abstract String getDefaultValue();
  
  public abstract void setDefaultValue(String defaultValue);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
