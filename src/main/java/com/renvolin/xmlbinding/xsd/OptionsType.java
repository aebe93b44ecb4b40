/*
 * Exposes a raw List of options and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface OptionsType
{
  public abstract List getOption();
}
