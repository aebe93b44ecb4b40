/*
 * Defines a relation type by name, display name and description, with its relation semantic and
 * direction semantic stored as free strings. Target entities form a raw List without a setter, so
 * entries are added through the returned List and cast when read.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public abstract interface RelationTypeType
{
  public abstract String getDisplayName();
  
  public abstract void setDisplayName(String displayName);
  
  public abstract String getRelationSemantic();
  
  public abstract void setRelationSemantic(String relationSemantic);
  
  public abstract String getDescription();
  
  public abstract void setDescription(String description);
  
  public abstract List getTargetEntity();
  
  public abstract String getDirectionSemantic();
  
  public abstract void setDirectionSemantic(String directionSemantic);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
