/*
 * Defines one simple type by name, display name and description, with its storage type, unit and
 * unit type. Value, usage, call and event semantics, an aggregation method and a derivation rule
 * are all free-form Strings. The interface gives no set of allowed values for any of them.
 */
package com.renvolin.xmlbinding.xsd;

public abstract interface SimpleTypeType
{
  public abstract String getDisplayName();
  
  public abstract void setDisplayName(String displayName);
  
  public abstract String getUnit();
  
  public abstract void setUnit(String unit);
  
  public abstract String getValueSemantic();
  
  public abstract void setValueSemantic(String valueSemantic);
  
  public abstract String getStorageType();
  
  public abstract void setStorageType(String storageType);
  
  public abstract String getUnitType();
  
  public abstract void setUnitType(String unitType);
  
  public abstract String getDescription();
  
  public abstract void setDescription(String description);
  
  public abstract String getUsageSemantic();
  
  public abstract void setUsageSemantic(String usageSemantic);
  
  public abstract String getAggregationMethod();
  
  public abstract void setAggregationMethod(String aggregationMethod);
  
  public abstract String getName();
  
  public abstract void setName(String name);
  
  /**
   * reportZero is the only non-string property; as a primitive boolean it always reads as a
   * definite true or false and has no null case.
   */
  public abstract boolean isReportZero();
  
  public abstract void setReportZero(boolean reportZero);
  
  public abstract String getCallSemantic();
  
  public abstract void setCallSemantic(String callSemantic);
  
  public abstract String getEventSemantic();
  
  public abstract void setEventSemantic(String eventSemantic);
  
  public abstract String getDerivationRule();
  
  public abstract void setDerivationRule(String derivationRule);
}
