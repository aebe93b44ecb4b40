/*
 * Joins a left and a right ViewElement into one element tied to a MethodData, which supplies the
 * shared tooltip, the operation list and the view context. Selection, hit-testing, layout and
 * drawing are forwarded to both children, and a hit on either child is reported as the composite.
 */
package com.renvolin.admin.workshop;

import com.renvolin.admin.OperableInterface;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.workshop.data.MethodData;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

public class CompositeViewElement extends ViewElement implements OperableInterface {

  protected MethodData methodData;
  protected ViewElement leftElm;
  protected ViewElement rightElm;

  /**
   * methodData is read here without a check, so it must be non-null. Either child may be null at
   * this point, but setBounds and draw use both without checks.
   */
  public CompositeViewElement(ViewElement leftElm, ViewElement rightElm,
      MethodData methodData) {
    this.methodData= methodData;
    this.leftElm= leftElm;
    this.rightElm= rightElm;
    if (leftElm != null) {
      leftElm.setTooltipText(methodData.getTooltipText());
    }
    if (rightElm != null) {
      rightElm.setTooltipText(methodData.getTooltipText());
    }
    setTooltipText(methodData.getTooltipText());
  }

  public List getOperationList() {
    return methodData.getOperationList();
  }

  public void setOperationList(List opList) {
  }

  public ViewContext getViewContext() {
    return methodData.getViewContext();
  }

  public void setViewContext(ViewContext viewContext) {
  }

  public MethodData getMethodData() {
    return methodData;
  }

  public void setSelected(boolean select) {
    super.setSelected(select);
    if (leftElm != null) {
      leftElm.setSelected(select);
    }
    if (rightElm != null) {
      rightElm.setSelected(select);
    }
  }

  public void setMethodData(MethodData methodData) {
    this.methodData= methodData;
  }

  /**
   * Reports the composite itself, not the child that was hit. A point inside the composite's box
   * but outside both children yields null.
   */
  public Object getSelectedObject(java.awt.Point aPoint) {
    if (leftElm != null && leftElm.getSelectedObject(aPoint) != null) {
      return this;
    }
    if (rightElm != null && rightElm.getSelectedObject(aPoint) != null) {
      return this;
    }
    return null;
  }

  public void setBounds(Rectangle bbox) {
    super.setBounds(bbox);
    // When the left element is a StringViewElement, a 500 px box puts the right element at x + 320
    // with width 180 and gives the left element 500 - 180 - 3 = 317.
    if (leftElm instanceof StringViewElement) {
      // Fixed-width right element, the string takes the remaining width
      Rectangle rightBbox= new Rectangle();
      rightBbox.x= bbox.x + bbox.width - 180;
      rightBbox.y= bbox.y;
      rightBbox.width= 180;
      rightBbox.height= bbox.height;
      rightElm.setBounds(rightBbox);

      Rectangle leftBbox= new Rectangle();
      leftBbox.x= bbox.x;
      leftBbox.y= bbox.y;
      leftBbox.width= bbox.width - rightBbox.width - 3;
      leftBbox.height= bbox.height;
      leftElm.setBounds(leftBbox);

    } else {
      // Fixed-width left element, the right one follows it
      Rectangle leftBbox= new Rectangle();
      // In this branch the left element is 120 px wide, and the right one starts 3 px after it
      // with width bbox.width - 120, for example 380 for a 500 px box.
      leftBbox.x= bbox.x;
      leftBbox.y= bbox.y;
      leftBbox.width= 120;
      leftBbox.height= bbox.height;
      leftElm.setBounds(leftBbox);

      Rectangle rightBbox= new Rectangle();
      rightBbox.x= leftBbox.x + leftBbox.width + 3;
      rightBbox.y= bbox.y;
      rightBbox.width= bbox.width - leftBbox.width;
      rightBbox.height= bbox.height;
      rightElm.setBounds(rightBbox);
    }
  }

  /**
   * The left child is painted before the right one.
   */
  public void draw(Graphics2D g) {
    leftElm.draw(g);
    rightElm.draw(g);
  }
}
