/*
 * Describes one resource definition through identity strings (name, type, abstract type, vendor,
 * product, version, vendor directory and icon) and a nested ModelProfilesType. It also holds
 * strings for a provider home property name, a classpath, provider library directories and sealed
 * JMX jars. Each of these is a single String rather than a list, so any multiple entries share one
 * value whose format is left to callers.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface ResourceDefinitionType
{
  public abstract ModelProfilesType getModelProfiles();
  
  public abstract void setModelProfiles(ModelProfilesType modelProfiles);
  
  public abstract String getType();
  
  public abstract void setType(String type);
  
  public abstract String getVendorDir();
  
  public abstract void setVendorDir(String vendorDir);
  
  public abstract String getProduct();
  
  public abstract void setProduct(String product);
  
  public abstract String getIcon();
  
  public abstract void setIcon(String icon);
  
  public abstract String getProviderHomePropertyName();
  
  public abstract void setProviderHomePropertyName(String providerHomePropertyName);
  
  public abstract String getClasspath();
  
  public abstract void setClasspath(String classpath);
  
  public abstract String getSealedJMXJars();
  
  public abstract void setSealedJMXJars(String sealedJMXJars);
  
  public abstract String getVendor();
  
  public abstract void setVendor(String vendor);
  
  public abstract String getProviderLibDirs();
  
  public abstract void setProviderLibDirs(String providerLibDirs);
  
  public abstract String getVersion();
  
  public abstract void setVersion(String version);
  
  /**
   * enabled is a primitive boolean, so it has no unset state distinct from false.
   */
  public abstract boolean isEnabled();
  
  public abstract void setEnabled(boolean enabled);
  
  public abstract String getAbstractType();
  
  public abstract void setAbstractType(String abstractType);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
