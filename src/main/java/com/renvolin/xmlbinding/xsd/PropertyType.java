/*
 * Describes a property's type through three separate references, to a simple, composite or
 * relation type, plus an optional flag. The contract itself does not enforce that only one of the
 * references is set.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface PropertyType
{
  public abstract boolean isOptional();
  
  public abstract void setOptional(boolean optional);
  
  public abstract String getRelationTypeRef();
  
  public abstract void setRelationTypeRef(String relationTypeRef);
  
  public abstract String getCompositeTypeRef();
  
  public abstract void setCompositeTypeRef(String compositeTypeRef);
  
  public abstract String getSimpleTypeRef();
  
  public abstract void setSimpleTypeRef(String simpleTypeRef);
}
