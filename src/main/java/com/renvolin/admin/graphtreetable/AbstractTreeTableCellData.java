/*
 * Holds one table cell's display text, tooltip, begin and end values, bar color, an executed flag
 * with its reason, and an untyped metadata object. No method is abstract, so a subclass needs no
 * code of its own. The public fields and their getters and setters share the same storage, so a
 * change made through either is seen by the other.
 */
package com.renvolin.admin.graphtreetable;

import com.renvolin.admin.graph.data.ColorData;

import java.io.Serializable;

/**
 * Abstract Data class for an entry in a GraphTreeTable.
 * Supports displayText, tooltip and draw details that are common to leaf nodes in a graph tree table.
 */
public abstract class AbstractTreeTableCellData implements Serializable {
  /**
   * Kept private, so it is reachable only through getCellMetaData and setCellMetaData; it stays
   * null until set.
   */
  private Object cellMetaData;
  public String displayText;
  public String tooltip;
  /**
   * Begin and end are stored as given, with no check that begin is not greater than end.
   */
  public float begin;
  public float end;
  public ColorData barColor = new ColorData(0, 0, 255, 255);
  /**
   * A cell counts as executed until setExecuted(false) is called.
   */
  public boolean isExecuted = true;

  /**
   * Holds the info as to why the operaion was not executed
   */
  public String executionInfo;

  public AbstractTreeTableCellData() {
  }

  /**
   * Leaves executionInfo and cellMetaData null and keeps the default bar color and executed flag.
   */
  public AbstractTreeTableCellData(String displayText, String tooltip, float begin, float end) {
    this.displayText = displayText;
    this.tooltip = tooltip;
    this.begin = begin;
    this.end = end;
  }

  public String getExecutionInfo() {
    return executionInfo;
  }

  public void setExecutionInfo(String executionInfo) {
    this.executionInfo = executionInfo;
  }

  public boolean isExecuted() {
    return isExecuted;
  }

  public void setExecuted(boolean executed) {
    isExecuted = executed;
  }

  public Object getCellMetaData() {
    return cellMetaData;
  }

  public void setCellMetaData(Object cellMetaData) {
    this.cellMetaData = cellMetaData;
  }

  public ColorData getBarColor() {
    return barColor;
  }

  public void setBarColor(ColorData barColor) {
    this.barColor = barColor;
  }

  public String getDisplayText() {
    return displayText;
  }

  public void setDisplayText(String displayText) {
    this.displayText = displayText;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public float getBegin() {
    return begin;
  }

  public void setBegin(float begin) {
    this.begin = begin;
  }

  public float getEnd() {
    return end;
  }

  public void setEnd(float end) {
    this.end = end;
  }

  /**
   * Returns displayText unchanged, so a cell built with the no-argument constructor returns null
   * here until its text is set.
   */
  public String toString() {
    return displayText;
  }

}
