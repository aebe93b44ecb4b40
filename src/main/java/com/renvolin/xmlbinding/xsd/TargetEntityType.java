/*
 * Names a target entity type as a string and carries a RelationKeyMapType holder of relation keys,
 * both replaceable through setters.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface TargetEntityType
{
  public abstract RelationKeyMapType getRelationKeys();
  
  public abstract void setRelationKeys(RelationKeyMapType relationKeys);
  
  public abstract String getTargetEntityType();
  
  public abstract void setTargetEntityType(String targetEntityType);
}
