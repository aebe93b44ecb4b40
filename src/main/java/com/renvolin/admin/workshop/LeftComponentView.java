/*
 * Shows one calling control as a stack of rows, one CompositeViewElement per method of its
 * CalleeInterfaceData, each pairing an arrow graphic with the method name aligned to the leading
 * edge. calculateHeight and setBounds use the same row height, font height plus 10, so the stacked
 * rows fill the height reported to LeftView.
 */
package com.renvolin.admin.workshop;

import com.renvolin.admin.workshop.data.CalleeInterfaceData;
import com.renvolin.admin.workshop.data.MethodData;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class LeftComponentView extends BaseComponentView {

  protected CalleeInterfaceData callingData;
  protected ImageIcon icon;

  public LeftComponentView(CalleeInterfaceData callingData) {
    this.callingData = callingData;
    setTooltipText(callingData.getTooltipText());
    int callablesCount = callingData.getControlObjectCount();
    viewElements = new CompositeViewElement[callablesCount];

    int objCount = callingData.getControlObjectCount();
    for (int i = 0; i < objCount; i++) {
      MethodData obj = callingData.getControlObjectAt(i);
      StringViewElement strViewElm = new StringViewElement(obj.getName(), ViewElement.LEADING_ALIGNMENT);
      GraphicsViewElement graphElm = new GraphicsViewElement(obj.getIconName());
      viewElements[i] = new CompositeViewElement(graphElm, strViewElm, obj);
    }
  }

  /**
   * Height = insets + one text line + icon height (when an icon is set) + one row per method; font
   * height 15, no insets or icon and three methods give 15 + 3 × 25 = 90.
   */
  public int calculateHeight() {
    int maxHeight = getInsets().top;
    maxHeight += getInsets().bottom;
    maxHeight += defaultFm.getHeight();

    if (icon != null) {
      maxHeight += icon.getIconHeight();
    }

    int objCount = callingData.getControlObjectCount();
    for (int i = 0; i < objCount; i++) {
      MethodData obj = callingData.getControlObjectAt(i);
      maxHeight += defaultFm.getHeight() + 10;
    }
    return maxHeight;
  }

  public void setBounds(Rectangle bbox) {

    super.setBounds(bbox);
    // Rows begin one text line below the top, plus the icon height when an icon is set, and each
    // spans the full width.
    int starty = bbox.y;
    starty += defaultFm.getHeight();
    
    if (icon != null) {
      starty += icon.getIconHeight();
    }
    for (int i = 0; viewElements != null && i < viewElements.length; i++) {
      ViewElement viewElm = viewElements[i];
      Rectangle aBounds = new Rectangle();
      aBounds.x = bbox.x;
      aBounds.y = starty;
      aBounds.width = bbox.width;
      aBounds.height = defaultFm.getHeight() + 10;
      starty += aBounds.height;
      viewElm.setBounds(aBounds);
    }
  }

  public void draw(Graphics2D g) {
    Color orgColor = g.getColor();
    Font orgFont = g.getFont();

    for (int i = 0; viewElements != null && i < viewElements.length; i++) {
      ViewElement viewElm = viewElements[i];
      viewElm.draw(g);
    }

    g.setColor(orgColor);
    g.setFont(orgFont);
  }
}
