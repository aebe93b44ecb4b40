/*
 * Exposes a raw List of service model managers and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ServiceModelManagersType
{
  public abstract List getServiceModelManager();
}
