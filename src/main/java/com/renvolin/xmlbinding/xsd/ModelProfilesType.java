/*
 * Exposes a raw List of model profiles and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ModelProfilesType
{
  public abstract List getModelProfile();
}
