/*
 * A pattern string with its replacement string, each with a getter and a setter.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface RegexType
{
  public abstract String getReplace();
  
  public abstract void setReplace(String replace);
  
  public abstract String getPattern();
  
  public abstract void setPattern(String pattern);
}
