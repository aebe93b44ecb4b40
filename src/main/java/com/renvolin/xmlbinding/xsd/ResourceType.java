/*
 * Describes a resource by name, refers to its resource definition by a name string rather than a
 * nested object, and carries nested mip profiles.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface ResourceType
{
  public abstract String getResourceDefinition();
  
  public abstract void setResourceDefinition(String resourceDefinition);
  
  public abstract MIPProfilesType getMipProfiles();
  
  public abstract void setMipProfiles(MIPProfilesType mipProfiles);
  
  /**
   * Both flags here, systemResource and enabled, are primitive booleans, so neither one can be
   * left unset.
   */
  public abstract boolean isSystemResource();
  
  public abstract void setSystemResource(boolean systemResource);
  
  public abstract boolean isEnabled();
  
  public abstract void setEnabled(boolean enabled);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
