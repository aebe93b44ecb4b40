/*
 * Attribute whose value is a String, exposed both as a typed value and through the generic
 * value-object accessors.
 */
package com.renvolin.admin;

public class PasswordFieldAttribute
    extends Attribute {

  protected String value;

  /**
   * Passes only the row and column to the superclass constructor.
   */
  public PasswordFieldAttribute(String value, int rowIndex, int colIndex) {

    super(rowIndex, colIndex);
    this.value = value;
  }

  public PasswordFieldAttribute(String name, String label, int width,
                                int height, String value, int row, int col,
                                boolean notEditable, boolean notEnabled,
                                boolean notVisible, String tooltip) {

    super(name, label, width, height, row, col, notEditable, notEnabled,
          notVisible, tooltip);
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public void setValueObject(Object valueObject) {
    // Casts without checking, so a non-String argument throws ClassCastException; null is stored
    // as null.
    setValue( (String) valueObject);
  }

  @Override
  public Object getValueObject() {
    return getValue();
  }

}
