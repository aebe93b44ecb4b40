/*
 * Keeps one shared registry of metric unit types keyed by name, and converts values between units
 * by the ratio of their scales. Unit types are registered with addUnitType and looked up by name.
 * getUnit first resolves the type, then the unit within that type.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.MetricUnit;

import java.io.Serializable;
import java.util.HashMap;

public class UnitManager
    implements Serializable
{
    private static UnitManager _instance = new UnitManager();
    private HashMap _unitTypeMap;
    
    private UnitManager()
    {
        _unitTypeMap = new HashMap();
    }

    public static UnitManager getInstance()
    {
        return _instance;
    }
        
    public void addUnitType(MetricUnitType unitType)
    {
        // A null type is ignored. A type whose name is already registered replaces the earlier
        // entry.
        if (unitType != null) {
            _unitTypeMap.put(unitType.getName(), unitType);
        }
    }

    public MetricUnitType getUnitType(String typeName)
    {
        return (MetricUnitType)_unitTypeMap.get(typeName);
    }

    public MetricUnit getUnit(String typeName, String unitName)
    {
        // Null is returned when the type name is not registered. Otherwise the unit lookup is left
        // to the type.
        MetricUnitType unitType = getUnitType(typeName);
        
        if (unitType != null) {
            return unitType.getUnit(unitName);
        }

        return null;
    }
    
    // static methods
    
    public static double getConversionScale(MetricUnit unit1, MetricUnit unit2)
        throws IllegalArgumentException
    {
        if (unit1.isConvertable(unit2)) {
            // Example: a unit of scale 1000 against a unit of scale 1 gives 1000, so one unit1
            // equals 1000 unit2.
            return unit1.getScale() / unit2.getScale();
        }

        throw new IllegalArgumentException("Units are not convertable: "
                                           + unit1.toString()
                                           + ", " + unit2.toString());
    }

    public static double convert(String typeName,
                                 String u1, String u2,
                                 double value)
    {
        MetricUnit unit1 = UnitManager.getInstance().getUnit(typeName, u1);
        MetricUnit unit2 = UnitManager.getInstance().getUnit(typeName, u2);

        // Both units are looked up under the same type name. Example: value 2 with scales 1000 and
        // 1 gives 2000.
        return (value * unit1.getScale() / unit2.getScale());
    }
}
// End of UnitManager.java
