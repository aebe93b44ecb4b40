/*
 * Immutable key for a cell position. Two keys are equal exactly when both row and column match,
 * and the text form reads like (2, 5) for row 2, column 5.
 */
package com.renvolin.admin;

import java.io.Serializable;

/**
 * Identifies a cell by row and column.
 */
public class RowColumnKey implements Serializable {

  private int _row;
  private int _col;

  /**
   * @param row
   * @param col
   */
  public RowColumnKey(int row, int col) {
    super();
    _row = row;
    _col = col;
  }

  public int getRow() {
    return _row;
  }

  public int getColumn() {
    return _col;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof RowColumnKey) {
      RowColumnKey o = (RowColumnKey) other;
      return ((o.getRow() == _row) && (o.getColumn() == _col));
    } else {
      return false;
    }
  }
  
  @Override
  public int hashCode() {
    return _row << 8 + _col;
  }
  
  @Override
  public String toString() {
    return "(" + _row + ", " + _col + ")";
  }

}
