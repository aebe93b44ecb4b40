/*
 * Output setting with a type string, a flag for converting the time format, and arguments kept as
 * a single String.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface OutputType
{
  public abstract boolean isConvertTimeFormat();
  
  public abstract void setConvertTimeFormat(boolean convertTimeFormat);
  
  public abstract String getType();
  
  public abstract void setType(String type);
  
  public abstract String getArguments();
  
  public abstract void setArguments(String arguments);
}
