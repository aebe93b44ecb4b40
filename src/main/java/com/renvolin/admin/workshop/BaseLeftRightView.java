/*
 * Groups an ordered array of BaseComponentView objects under one bounding box and routes
 * hit-testing and unselection through them. getSelectedObject returns whatever the first
 * responding component reports, which can be a child element or the component itself, and checks
 * its own box only after that.
 */
package com.renvolin.admin.workshop;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

public class BaseLeftRightView implements SelectableElement, Serializable {

  protected Rectangle bbox= new Rectangle();
  protected BaseComponentView[] components;
  protected String tooltip;

  public Object getSelectedObject(java.awt.Point aPoint) {
    for (int i= 0; components != null && i < components.length; i++) {
      BaseComponentView aLeftView= components[i];
      Object selectedObject= aLeftView.getSelectedObject(aPoint);
      if (selectedObject != null) {
        return selectedObject;
      }
    }
    if (bbox.contains(aPoint)) {
      return this;
    }
    return null;
  }

  /**
   * Passes unselection to each component; this view keeps no selection state of its own.
   */
  public void unselect() {
    for (int i= 0; components != null && i < components.length; i++) {
      BaseComponentView aLeftView= components[i];
      aLeftView.unselect();
    }
  }

  public void setTooltipText(String tooltip) {
    this.tooltip= tooltip;
  }

  public String getTooltipText() {
    return tooltip;
  }

  public boolean contains(Point p) {
    Object objAt= getSelectedObject(p);
    if (objAt != null) {
      return false;
    }
    if (bbox.contains(p)) {
      return true;
    }
    return false;
  }
}
