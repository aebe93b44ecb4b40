/*
 * Exposes a raw List of managed entities and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface SLOManagedEntitiesType
{
  public abstract List getManagedEntity();
}
