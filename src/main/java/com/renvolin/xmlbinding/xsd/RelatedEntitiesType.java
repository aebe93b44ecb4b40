/*
 * Exposes a raw List of related entities and declares no setter for it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface RelatedEntitiesType
{
  public abstract List getRelatedEntity();
}
