/*
 * Exposes a raw List of relation keys and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface RelationKeyMapType
{
  public abstract List getRelationKey();
}
