/*
 * Root SLO schema content with a verbose flag, managed entities and exclusive types. The exclusive
 * types reuse SLOAbstractTypesType, the same holder an SLO entity uses for its abstract types.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface SLOSchemaType
{
  public abstract boolean isVerbose();
  
  public abstract void setVerbose(boolean verbose);
  
  public abstract SLOAbstractTypesType getExclusiveTypes();
  
  public abstract void setExclusiveTypes(SLOAbstractTypesType exclusiveTypes);
  
  public abstract SLOManagedEntitiesType getManagedEntities();
  
  public abstract void setManagedEntities(SLOManagedEntitiesType managedEntities);
}
