/*
 * Points to a managed entity by reference string and lists its context keys in a raw List that has
 * no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface RelatedEntityType
{
  public abstract List getContextKey();
  
  public abstract String getManagedEntityRef();
  
  public abstract void setManagedEntityRef(String managedEntityRef);
}
