/*
 * Exposes a raw List of service models and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ServiceModelsType
{
  public abstract List getServiceModel();
}
