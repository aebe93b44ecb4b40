/*
 * Exposes a raw List of rules and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface Rules
{
  public abstract List getRule();
}
