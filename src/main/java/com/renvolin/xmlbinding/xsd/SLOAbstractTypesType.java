/*
 * Exposes a raw List of abstract types and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface SLOAbstractTypesType
{
  public abstract List getAbstractType();
}
