/*
 * Abstract base for boxed workshop views: it holds the view's bounding rectangle, an
 * expanded/collapsed flag with a matching icon, a tooltip, text colours and an array of child
 * ViewElements. Subclasses supply calculateHeight and draw. expIconBbox stays null until a
 * subclass sets it (CenterComponentView does so while drawing), so getExpandCollapseObject returns
 * null before then. getSelectedObject tests the child elements before falling back to the view's
 * own box. drawText gives subclasses a shared way to paint a filled, truncated and aligned label.
 */
package com.renvolin.admin.workshop;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.portal.view.PortalViewConstants;
import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.io.Serializable;

import javax.swing.ImageIcon;

public abstract class BaseComponentView implements SelectableElement, Serializable {

  public static final ImageIcon COLLAPSE = ImageList.IMAGE_LIST.WS_COLLAPSE;
  public static final ImageIcon EXPAND = ImageList.IMAGE_LIST.WS_EXPAND;
  public static final int SPACE_BETWEEN_LINE = 10;

  public static final Font defaultFont = new Font(null, Font.PLAIN, 11);
  /**
   * Metrics for defaultFont are fetched from the default Toolkit once, when the class loads, and
   * every instance shares them.
   */
  public static final FontMetrics defaultFm = Toolkit.getDefaultToolkit().
      getFontMetrics(defaultFont);

  /**
   * The top inset equals SPACE_BETWEEN_LINE (10), the left is 5, the bottom 0 and the right 10.
   */
  protected Insets insets= new Insets(SPACE_BETWEEN_LINE,5,0,10);
  protected Rectangle bbox= new Rectangle();
  protected Rectangle parentBbox;
  // this is true/false for expanded/collapsed of a control
  protected boolean expanded= true;
  protected Rectangle expIconBbox;
  /**
   * Starts as the collapse icon because expanded starts true; the icon shows the action a click
   * would take.
   */
  protected ImageIcon expansionIcon= ImageList.IMAGE_LIST.WS_COLLAPSE;
  protected ViewElement[] viewElements;
  protected String tooltipText;

  public ViewElement[] getViewElements() {
    return viewElements;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    this.expanded= expanded;
  }

  /**
   * Flips the flag and swaps the icon to match: expanded shows COLLAPSE and collapsed shows
   * EXPAND. setExpanded changes only the flag and leaves expansionIcon as it was.
   */
  public void toggleExpansion() {
    expanded= !expanded;
    if (expanded) {
      expansionIcon= COLLAPSE;
    } else {
      expansionIcon= EXPAND;
    }
  }

  /**
   * Returns this view only when the point falls inside the icon box recorded during drawing.
   */
  public Object getExpandCollapseObject(java.awt.Point p) {
    if (expIconBbox != null && expIconBbox.contains(p)) {
      return this;
    }
    return null;
  }

  public String getTooltipText() {
    return tooltipText;
  }

  public void setTooltipText(String tooltipText) {
    this.tooltipText= tooltipText;
  }

  public void setParentBbox(Rectangle parentBbox) {
    this.parentBbox= parentBbox;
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

  /**
   * Child elements are tested in array order, and the first one whose getSelectedObject is
   * non-null is returned itself, not the object it reported. Only when no child claims the point
   * does the view's own box decide between this and null.
   */
  public Object getSelectedObject(java.awt.Point aPoint) {
    for (int i= 0; viewElements != null && i < viewElements.length; i++) {
      ViewElement viewElm= viewElements[i];
      if (viewElm.getSelectedObject(aPoint) != null) {
        return viewElm;
      }
    }
    if (bbox.contains(aPoint)) {
      return this;
    }
    return null;
  }

  public void unselect() {
    for (int i= 0; viewElements != null && i < viewElements.length; i++) {
      ViewElement viewElm= viewElements[i];
      viewElm.setSelected(false);
    }
  }

  abstract public int calculateHeight();

  public Insets getInsets() {
    return insets;
  }

  public void setLocation(int x, int y) {
    bbox.x= x;
    bbox.y= y;
  }

  /**
   * getLocation and getBounds both build new objects, so editing the result does not move the
   * view.
   */
  public Point getLocation() {
    return new Point(bbox.x, bbox.y);
  }

  public void setWidth(int width) {
    bbox.width= width;
  }

  public int getWidth() {
    return bbox.width;
  }

  public void setHeight(int height) {
    bbox.height= height;
  }

  public int getHeight() {
    return bbox.height;
  }

  /**
   * Copies the four fields instead of keeping a reference to the caller's rectangle.
   */
  public void setBounds(Rectangle bounds) {
    bbox.x= bounds.x;
    bbox.y= bounds.y;
    bbox.width= bounds.width;
    bbox.height= bounds.height;
  }

  public Rectangle getBounds() {
    return new Rectangle(bbox.x, bbox.y, bbox.width, bbox.height);
  }

  abstract public void draw(Graphics2D g);

  protected Color textSelectionBackground= PortalViewConstants.HEADER_BG_COLOR;
  protected Color textSelectionForeground= SystemColor.white;
  protected Color textForeground= PortalViewConstants.TEXT_FOREGROUND;
  protected Color textBg= SystemColor.control;

  public Color getTextSelectionBackground() {
    return textSelectionBackground;
  }

  public Color getTextSelectionForeground() {
    return textSelectionForeground;
  }

  public Color getTextForeground() {
    return textForeground;
  }

  public Color getTextBackground() {
    return textBg;
  }

  public void setTextBackground(Color textBg) {
    this.textBg= textBg;
  }

  /**
   * Fills the whole box with the selection or normal background, then draws the label in the
   * matching foreground.
   */
  protected void drawText(Graphics2D g,
      FontMetrics fm,
      String text,
      Rectangle bbox,
      boolean selected,
      int alignment) {
    if (selected) {
      g.setColor(getTextSelectionBackground());
    } else {
      g.setColor(getTextBackground());
    }
    g.fill(bbox);

    String label= GuiUtil.truncateString(text, bbox.width, fm);

    int fontHeight= fm.getHeight();
    // The baseline sits three quarters of the font height below the box top, using integer
    // division: a 14 px font gives 14/4=3, times 3, so y = bbox.y + 9.
    int y= bbox.y + (fontHeight / 4) * 3;
    int x;
    // Leading and trailing alignment keep a 2 px margin, and centred text is offset by half the
    // spare width. Any other alignment value falls back to leading.
    if (alignment == LEADING_ALIGNMENT) {
      x= bbox.x + 2;
    } else {
      if (alignment == CENTER_ALIGNMENT) {
        x= bbox.x + (bbox.width - fm.stringWidth(label)) / 2;
      } else {
        if (alignment == TRAILING_ALIGNMENT) {
          x= bbox.x + bbox.width - 2 - fm.stringWidth(label);
        } else {
          x= bbox.x + 2;
        }
      }
    }

    if (selected) {
      g.setColor(this.getTextSelectionForeground());
    } else {
      g.setColor(this.getTextForeground());
    }
    g.drawString(label, x, y);
  }
  /**
   * Alignment codes compared by drawText; CENTER_ALIGNMENT is 0.
   */
  public static final int LEADING_ALIGNMENT= 10;
  public static final int CENTER_ALIGNMENT= 0;
  public static final int TRAILING_ALIGNMENT= 11;
}
