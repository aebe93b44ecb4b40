/*
 * Groups a raw List of measurements with a verbose flag; the list has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface OperationsType
{
  public abstract List getMeasurement();
  
  public abstract boolean isVerbose();
  
  public abstract void setVerbose(boolean verbose);
}
