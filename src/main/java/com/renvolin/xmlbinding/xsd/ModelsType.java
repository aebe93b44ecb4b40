/*
 * Exposes a raw List of models and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ModelsType
{
  public abstract List getModel();
}
