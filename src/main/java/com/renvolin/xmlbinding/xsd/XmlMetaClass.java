/*
 * Declares class metadata as Strings: unit and unit type, usage and value semantics, aggregation
 * method, storage type, multiplicity, name and derivation rule. It also holds a report-zero flag.
 */
package com.renvolin.xmlbinding.xsd;

public interface XmlMetaClass {
    public java.lang.String getUnitType();
    
    public void setUnitType(java.lang.String newUnitType);
    
    public java.lang.String getUsageSemantic();
    
    public void setUsageSemantic(java.lang.String newUsageSemantic);
    
    public java.lang.String getAggregationMethod();
    
    public void setAggregationMethod(java.lang.String newAggregationMethod);
    
    public java.lang.String getUnit();
    
    public void setUnit(java.lang.String newUnit);
    
    public java.lang.String getValueSemantic();
    
    public void setValueSemantic(java.lang.String newValueSemantic);
    
    public java.lang.String getStorageType();
    
    public void setStorageType(java.lang.String newStorageType);
    
    /**
     * A primitive boolean, so it always has a value and cannot be left unset.
     */
    public boolean isReportZero();
    
    public void setReportZero(boolean _value);
    
    /**
     * Multiplicity is a free-form String, so no range or count type is enforced here.
     */
    public java.lang.String getMultiplicity();
    
    public void setMultiplicity(java.lang.String newMultiplicity);
    
    public java.lang.String getName();
    
    public void setName(java.lang.String newName);
    
    public java.lang.String getDerivationRule();
    
    public void setDerivationRule(java.lang.String newDerivationRule);
    
}
