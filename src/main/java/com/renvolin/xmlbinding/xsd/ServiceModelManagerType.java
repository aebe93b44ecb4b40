/*
 * Describes a service model manager by name and factory string, with nested service models,
 * exported entities and entity actions. ExportedEntitiesType also appears on ServiceModelType, so
 * exported entities can be declared at the manager level and on each model.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface ServiceModelManagerType
{
  public abstract String getFactory();
  
  public abstract void setFactory(String factory);
  
  public abstract ServiceModelsType getServiceModels();
  
  public abstract void setServiceModels(ServiceModelsType serviceModels);
  
  public abstract ExportedEntitiesType getExportedEntities();
  
  public abstract void setExportedEntities(ExportedEntitiesType exportedEntities);
  
  public abstract EntityActionsType getEntityActions();
  
  public abstract void setEntityActions(EntityActionsType entityActions);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
