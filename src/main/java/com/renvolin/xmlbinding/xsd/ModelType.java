/*
 * Bean for one model with a name, a descriptor name and a descriptor file string, plus a raw mip
 * list that has no setter.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface ModelType
{
  public abstract String getDescriptorFile();
  
  public abstract void setDescriptorFile(String descriptorFile);
  
  public abstract List getMipList();
  
  public abstract String getDescriptorName();
  
  public abstract void setDescriptorName(String descriptorName);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
