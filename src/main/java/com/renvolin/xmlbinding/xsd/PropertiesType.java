/*
 * Exposes a raw List of properties and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface PropertiesType
{
  public abstract List getProperty();
}
