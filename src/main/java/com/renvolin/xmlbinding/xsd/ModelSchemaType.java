/*
 * Root content for a model schema: a version string, a verbose flag, and nested sections for
 * events, types, managed entities, flow model schemas and context key definitions. Meta keys and
 * recursive child keys are two distinct properties that share the ContextKeySetType type. The same
 * holder object can therefore be passed to either setter, and nothing in the contract keeps the
 * two apart.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface ModelSchemaType
{
  public abstract String getVersion();
  
  public abstract void setVersion(String version);
  
  public abstract boolean isVerbose();
  
  public abstract void setVerbose(boolean verbose);
  
  public abstract ContextKeySetType getMetaKeys();
  
  public abstract void setMetaKeys(ContextKeySetType metaKeys);
  
  public abstract ContextKeySetType getRecursiveChildKeys();
  
  public abstract void setRecursiveChildKeys(ContextKeySetType recursiveChildKeys);
  
  public abstract EventsType getEvents();
  
  public abstract void setEvents(EventsType events);
  
  public abstract TypesType getTypes();
  
  public abstract void setTypes(TypesType types);
  
  public abstract ManagedEntitiesType getManagedEntities();
  
  public abstract void setManagedEntities(ManagedEntitiesType managedEntities);
  
  public abstract FlowModelSchemasType getFlowModelSchemas();
  
  public abstract void setFlowModelSchemas(FlowModelSchemasType flowModelSchemas);
  
  public abstract ContextKeyDefsType getContextKeyDefs();
  
  public abstract void setContextKeyDefs(ContextKeyDefsType contextKeyDefs);
}
