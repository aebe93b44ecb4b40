/*
 * Stacks the LeftComponentView children top to bottom with a fixed gap and reports their combined
 * height to ControlView. Bounds are handed down on each setBounds call, and getBoundsForComponent
 * gives ControlView the area of a child's rows for drawing its tab.
 */
package com.renvolin.admin.workshop;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class LeftView extends BaseLeftRightView {

  public LeftView(LeftComponentView[] rightComps) {
    components = rightComps;
  }

  /**
   * Every child adds its own height plus the gap, including after the last one; children of 90 and
   * 65 give 90 + 20 + 65 + 20 = 195.
   */
  public int calculateHeight() {
    int maxHeight = 0;
    for (int i = 0; components != null && i < components.length; i++) {
      BaseComponentView aLeftComp = components[i];
      maxHeight += aLeftComp.calculateHeight();
      maxHeight += ControlView.GAP_BETWEEN_CONTROLS;
    }
    return maxHeight;
  }

  public Rectangle getBounds() {
    return bbox;
  }

  /**
   * Each child gets the central box's bounds as its parent box.
   */
  public void setParentBounds(Rectangle parentBbox) {
    for (int i = 0; components != null && i < components.length; i++) {
      BaseComponentView aLeftComp = components[i];
      aLeftComp.setParentBbox(parentBbox);
    }
  }

  public void setBounds(Rectangle bbox) {
    this.bbox = bbox;
    int starty = bbox.y;
    for (int i = 0; components != null && i < components.length; i++) {
      BaseComponentView aLeftComp = components[i];
      Rectangle aBounds = new Rectangle();
      aBounds.x = bbox.x;
      aBounds.y = starty;
      aBounds.width = bbox.width;
      // Every child is given its own height, so each one after the
      // first starts below the previous child plus a gap.
      aBounds.height = aLeftComp.calculateHeight();
      starty += aBounds.height;
      starty += ControlView.GAP_BETWEEN_CONTROLS;
      aLeftComp.setBounds(aBounds);
    }
  }

  public int getComponentCount() {
    if (components == null) {
      return 0;
    }
    return components.length;
  }

  /**
   * Returns the union of the child's element bounds, or null when it has no elements; index must
   * be in range, since it is not checked.
   */
  public Rectangle getBoundsForComponent(int index) {
    if (components == null) {
      return null;
    }
    BaseComponentView aComp = components[index];
    Rectangle apiBbox = null;

    ViewElement[] viewElms = aComp.getViewElements();
    for (int j = 0; viewElms != null && j < viewElms.length; j++) {
      Rectangle r = viewElms[j].getBounds();
      if (apiBbox == null) {
        apiBbox = new Rectangle(r);
      }
      else {
        apiBbox.add(r);
      }
    }
    return apiBbox;
  }

  public void draw(Graphics2D g) {
    for (int i = 0; components != null && i < components.length; i++) {
      BaseComponentView aLeftComp = components[i];
      aLeftComp.draw(g);
    }
  }


}
