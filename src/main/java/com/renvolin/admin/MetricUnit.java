package com.renvolin.admin;

import java.io.Serializable;

/**
 * MetricUnit is an object representing a metric unit. Two units are
 * convertable if they have the same unit type.
 */
public class MetricUnit implements Serializable {
  private String _unitType;
  private String _unitName;
  private String _label;
  private double _scale;

/**
 * Constructor.
 */
  public MetricUnit(String unitType, String unitName, String label, double scale) {
    // Null type and name become empty strings, so equals, hashCode and isConvertable never see
    // null fields; label may still be null.
    _unitType = unitType != null ? unitType : "";
    _unitName = unitName != null ? unitName : "";
    _label = label;
    _scale = scale;
  }

/**
 * Get the unit type.
 */
  public String getUnitType() {
    return _unitType;
  }

/**
 * Get the unit name.
 */
  public String getUnitName() {
    return _unitName;
  }

/**
 * Get the label.
 */
  public String getLabel() {
    return _label;
  }

/**
 * Get the scale.
 */
  public double getScale() {
    return _scale;
  }

/**
 * Check if the unit is convertable to the one in input.
 */
  public boolean isConvertable(MetricUnit unit) {
    // Only the type is compared; a null argument throws NullPointerException.
    return _unitType.equals(unit.getUnitType());
  }

/**
 * Check equality of two MetricUnit objects.
 */
  public boolean equals(Object obj) {
    if (obj instanceof MetricUnit) {
      MetricUnit unit = (MetricUnit) obj;
      // Label and scale are ignored, so two units with the same type and name but different scales
      // are equal.
      return _unitType.equals(unit.getUnitType()) && _unitName.equals(unit.getUnitName());
    }
    return false;
  }

/**
 * Return hashcode.
 */
  public int hashCode() {
    // Uses the same two fields as equals, keeping hashCode consistent with it.
    return _unitType.hashCode() * 57 + _unitName.hashCode();
  }

/**
 * Return string representation.
 */
  public String toString() {
    return "[" + _unitType + ", " + _unitName + "]";
  }
}
