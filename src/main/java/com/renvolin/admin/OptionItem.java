/*
 * Pairs a display label with a value; items are equal when both parts match and are ordered by the
 * text they display.
 */
package com.renvolin.admin;

import java.io.Serializable;

public class OptionItem implements Serializable, Comparable {

  private String _label;
  private String _value;

  /**
   * Uses the value as its own label.
   */
  public OptionItem(String value) {
    this(value, value);
  }

  public OptionItem(String label, String value) {
    _label = label;
    _value = value;
  }

  /**
   * @uml.property  name="_label"
   */
  public String getLabel() {
    return _label;
  }

  /**
   * @uml.property  name="_value"
   */
  public String getValue() {
    return _value;
  }

  @Override
  public int hashCode() {
    // Adds the value's hash to seven times the label's, a null part counting as 0, so items that
    // are equal under equals get equal hashes.
    int hashCode = _value != null ? _value.hashCode() : 0;
    hashCode += _label != null ? 7 * _label.hashCode() : 0;
    return hashCode;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof OptionItem) {
      OptionItem item = (OptionItem) obj;
      boolean b = false;
      if (_value != null) {
        b = _value.equals(item._value);
      } else if (item._value == null) {
        b = true;
      }
      if (b) {
        if (_label != null) {
          b = _label.equals(item._label);
        } else {
          b = item._label == null;
        }
      }
      return b;
    }
    return false;
  }

  @Override
  public String toString() {
    return (_label != null) ? _label : _value;
  }

  /**
   * Orders by toString text only, so ("Red","1") and ("Red","2") compare as 0 although equals is
   * false; a null argument throws NullPointerException.
   */
  public int compareTo(Object obj) {
    return this.toString().compareTo(obj.toString());
  }

}
