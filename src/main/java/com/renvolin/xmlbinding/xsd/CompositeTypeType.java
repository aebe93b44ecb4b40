/*
 * Describes a composite data type almost entirely through string properties. These cover naming
 * and display-name keys, unit and unit type, storage type, the value, usage and event semantics,
 * the aggregation method, the derivation rule and a description. A reportZero flag and a raw list
 * of match patterns complete it.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface CompositeTypeType {
    String getDisplayName();

    void setDisplayName(String displayName);

    String getDisplayNameIDKey();

    void setDisplayNameIDKey(String displayNameIDKey);

    /**
     * This is the only list-valued member and, unlike the other properties, it has no setter.
     */
    List getMatchPattern();

    String getUnit();

    void setUnit(String unit);

    String getValueSemantic();

    void setValueSemantic(String valueSemantic);

    String getDisplayNameIDAbstractType();

    void setDisplayNameIDAbstractType(String displayNameIDAbstractType);

    String getStorageType();

    void setStorageType(String storageType);

    String getUnitType();

    void setUnitType(String unitType);

    String getDescription();

    void setDescription(String description);

    String getUsageSemantic();

    void setUsageSemantic(String usageSemantic);

    String getAggregationMethod();

    void setAggregationMethod(String aggregationMethod);

    String getName();

    void setName(String name);

    boolean isReportZero();

    void setReportZero(boolean reportZero);

    String getEventSemantic();

    void setEventSemantic(String eventSemantic);

    String getDerivationRule();

    void setDerivationRule(String derivationRule);
}
