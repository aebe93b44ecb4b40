/*
 * Persisted graph vertex holding a GraphManagedEntity with its class name as a string, plus a raw
 * properties List that has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface PersistVertex
{
  public abstract GraphManagedEntity getManagedEntity();
  
  public abstract void setManagedEntity(GraphManagedEntity managedEntity);
  
  public abstract String getManagedEntityClass();
  
  public abstract void setManagedEntityClass(String managedEntityClass);
  
  public abstract List getProperties();
}
