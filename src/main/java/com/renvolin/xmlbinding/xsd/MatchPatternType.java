/*
 * Exposes a raw List of match entries, so elements need casting, and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface MatchPatternType
{
  public abstract List getMatchEntry();
}
