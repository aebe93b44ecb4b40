/*
 * Describes a named service model with a factory string and its exported entities. It uses the
 * same ExportedEntitiesType holder as the manager type.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface ServiceModelType
{
  public abstract String getFactory();
  
  public abstract void setFactory(String factory);
  
  public abstract ExportedEntitiesType getExportedEntities();
  
  public abstract void setExportedEntities(ExportedEntitiesType exportedEntities);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
