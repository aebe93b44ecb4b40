/*
 * Checkbox attribute variant that adds no behavior of its own; both constructors pass their
 * arguments straight to CheckboxAttribute.
 */
package com.renvolin.admin;

public class RadioButtonAttribute extends CheckboxAttribute {


  public RadioButtonAttribute(boolean selected, int rowIndex, int colIndex) {

    super(selected, rowIndex, colIndex);
  }

  public RadioButtonAttribute(String name, String label, int width, int height,
                              boolean selected, int row, int col,
                              boolean notEditable, boolean notEnabled,
                              boolean notVisible, String tooltip) {

    super(name, label, width, height, selected, row, col, notEditable,
          notEnabled, notVisible, tooltip);
  }

}
