/*
 * Describes a model by name, display name, description, a factory string and a verbose flag. It
 * groups three separate sets of model managers, component, flow and service, with a nested set of
 * simple types.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ModelDescriptorType
{
  public abstract String getDisplayName();
  
  public abstract void setDisplayName(String displayName);
  
  public abstract ComponentModelManagersType getComponentModelManagers();
  
  public abstract void setComponentModelManagers(ComponentModelManagersType componentModelManagers);
  
  public abstract String getFactory();
  
  public abstract void setFactory(String factory);
  
  public abstract SimpleTypesType getSimpleTypes();
  
  public abstract void setSimpleTypes(SimpleTypesType simpleTypes);
  
  public abstract String getDescription();
  
  public abstract void setDescription(String description);
  
  /**
   * Default parameters are the only list property here; it is raw and has no setter, so callers
   * add entries through the returned List and cast what they read.
   */
  public abstract List getDefaultParameters();
  
  public abstract boolean isVerbose();
  
  public abstract void setVerbose(boolean verbose);
  
  public abstract FlowModelManagersType getFlowModelManagers();
  
  public abstract void setFlowModelManagers(FlowModelManagersType flowModelManagers);
  
  public abstract ServiceModelManagersType getServiceModelManagers();
  
  public abstract void setServiceModelManagers(ServiceModelManagersType serviceModelManagers);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
