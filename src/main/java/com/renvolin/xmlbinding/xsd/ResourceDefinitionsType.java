/*
 * Exposes a raw List of resource definitions and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ResourceDefinitionsType
{
  public abstract List getResourceDefinition();
}
