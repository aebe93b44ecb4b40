/*
 * Persisted edge between two endpoints, where source and target each carry a name and a type
 * string. Two separate int codes, type and edgeType, are kept side by side, and the interface does
 * not relate them to each other.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface PersistEdge
{
  public abstract int getType();
  
  public abstract void setType(int type);
  
  public abstract String getSourceType();
  
  public abstract void setSourceType(String sourceType);
  
  public abstract String getTargetName();
  
  public abstract void setTargetName(String targetName);
  
  public abstract String getSourceName();
  
  public abstract void setSourceName(String sourceName);
  
  public abstract int getEdgeType();
  
  public abstract void setEdgeType(int edgeType);
  
  public abstract String getTargetType();
  
  public abstract void setTargetType(String targetType);
}
