/*
 * Exposes a raw List of context keys and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface SLOContextKeysMaskType
{
  public abstract List getContextKey();
}
