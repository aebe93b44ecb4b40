/*
 * Persisted named property whose value can sit in several typed slots, a string type, strType,
 * intType and boolType, alongside portal and flow graph model strings.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface PersistValueProperty
{
  public abstract String getType();
  
  public abstract void setType(String type);
  
  public abstract String getStrType();
  
  public abstract void setStrType(String strType);
  
  public abstract String getPortal();
  
  public abstract void setPortal(String portal);
  
  /**
   * intType and boolType are primitives, so unlike the String slots they cannot be null and cannot
   * express an absent value; a reader gets 0 or false instead.
   */
  public abstract int getIntType();
  
  public abstract void setIntType(int intType);
  
  public abstract String getFlowGraphModel();
  
  public abstract void setFlowGraphModel(String flowGraphModel);
  
  public abstract String getName();
  
  public abstract void setName(String name);
  
  public abstract boolean isBoolType();
  
  public abstract void setBoolType(boolean boolType);
}
