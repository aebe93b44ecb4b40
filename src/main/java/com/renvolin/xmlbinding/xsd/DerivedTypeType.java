/*
 * Derived type with name, unit and unit type strings and a derivation function string. It also
 * keeps a raw list of simple type references.
 */
package com.renvolin.xmlbinding.xsd;

import java.util.List;

public interface DerivedTypeType {
    String getUnitType();

    void setUnitType(String unitType);

    String getDerivationFunction();

    void setDerivationFunction(String derivationFunction);

    String getUnit();

    void setUnit(String unit);

    String getName();

    void setName(String name);

    List getSimpleTypeRef();
}
