package com.renvolin.xmlbinding.xsd;

/**
 * Describes a metric class by name. Unit, unit type, storage type, multiplicity, aggregation
 * method, value and usage semantics and a derivation rule are all free strings. A flag controls
 * whether zero values are reported. This interface sets no limits on any of the values.
 */
public interface GraphMetaClass {

    String getUnitType();

    void setUnitType( String value );

    String getUsageSemantic();

    void setUsageSemantic( String value );

    String getAggregationMethod();

    void setAggregationMethod( String value );

    String getUnit();

    void setUnit( String value );

    String getValueSemantic();

    void setValueSemantic( String value );

    String getStorageType();

    void setStorageType( String value );

    boolean isReportZero();

    void setReportZero( boolean value );

    String getMultiplicity();

    void setMultiplicity( String value );

    String getName();

    void setName( String value );

    String getDerivationRule();

    void setDerivationRule( String value );
}
