/*
 * Exposes a raw List of managed entity references and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface RecursiveEntitiesType
{
  public abstract List getManagedEntityRef();
}
