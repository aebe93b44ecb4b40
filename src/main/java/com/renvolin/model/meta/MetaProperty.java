/*
 * Pairs a MetaClass type with a flag for whether the property may be absent; MetaEntity indexes
 * properties by that type.
 */
package com.renvolin.model.meta;

public class MetaProperty {
  
  private MetaClass _typeName;
  private boolean _optional;
  
  
  public MetaProperty(MetaClass typeName, boolean optional) {
    _typeName = typeName;    
    _optional = optional;
  }
  
  public MetaClass getAbstractTypeName() {
    return _typeName;
  }
  
  public boolean isOptional() {
    return _optional;
  }
  
  
}
