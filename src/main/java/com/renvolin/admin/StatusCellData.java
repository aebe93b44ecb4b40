/*
 * Bundles what one status cell shows: a display label, a progress label, a tooltip, an icon string
 * and an animation flag. The fields are public and also have setters and getters, so either route
 * changes the same state.
 */
package com.renvolin.admin;

import java.io.Serializable;

public class StatusCellData implements Serializable {

  public String displayLabel;
  public String progressLabel;
  public String tooltip;
  public String icon;
  /**
   * Explicit false matches the default and holds for the no-arg constructor, which leaves every
   * string null.
   */
  public boolean showAnimation = false;

  public StatusCellData() {
  }

  public StatusCellData(String displayLabel, String progressLabel, String tooltip, String icon, boolean showAnimation) {
    this.displayLabel = displayLabel;
    this.progressLabel = progressLabel;
    this.tooltip = tooltip;
    this.icon = icon;
    this.showAnimation = showAnimation;
  }

  public String getDisplayLabel() {
    return displayLabel;
  }

  public void setDisplayLabel(String displayLabel) {
    this.displayLabel = displayLabel;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public boolean isShowAnimation() {
    return showAnimation;
  }

  public void setShowAnimation(boolean showAnimation) {
    this.showAnimation = showAnimation;
  }

  public String getProgressLabel() {
    return progressLabel;
  }

  public void setProgressLabel(String progressLabel) {
    this.progressLabel = progressLabel;
  }

}
