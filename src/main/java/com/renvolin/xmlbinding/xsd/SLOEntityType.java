/*
 * A named SLO entity with a context key mask and a set of abstract types. Each of these is a
 * nested list holder that can be replaced through its own setter.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface SLOEntityType
{
  public abstract SLOContextKeysMaskType getContextKeyMask();
  
  public abstract void setContextKeyMask(SLOContextKeysMaskType contextKeyMask);
  
  public abstract SLOAbstractTypesType getAbstractTypes();
  
  public abstract void setAbstractTypes(SLOAbstractTypesType abstractTypes);
  
  public abstract String getName();
  
  public abstract void setName(String name);
}
