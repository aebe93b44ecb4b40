/*
 * Paints one arrow element: an optional selection highlight, a horizontal bar with a triangular
 * tip at the right or left end, and an icon centred in the element. The icon is loaded by name
 * from the shared image list, and colors and direction can be replaced through the setters before
 * the next draw.
 */
package com.renvolin.admin.workshop;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.ImageIcon;

public class GraphicsViewElement extends ViewElement {

  public static final int LEFT_TO_RIGHT = 1;
  public static final int RIGHT_TO_LEFT = 2;

  protected ImageIcon icon;
  protected Color focusBackground;
  protected Color selectionBackground = new Color(200, 200, 255, 255);
  protected Color arrowColor = SystemColor.BLUE.darker();
  protected Color arrowFillColor = new Color(93, 116, 139);
  protected int iconLocation;
  protected int arrowDirection = LEFT_TO_RIGHT;

  public GraphicsViewElement(String iconName) {
    icon = ImageList.IMAGE_LIST.getIcon(iconName);
  }

  public int getArrowDirection() {
    return arrowDirection;
  }

  public void setArrowDirection(int arrowDirection) {
    this.arrowDirection = arrowDirection;
  }

  public Color getArrowColor() {
    return arrowColor;
  }

  public void setArrowColor(Color arrowColor) {
    this.arrowColor = arrowColor;
  }

  public Color getArrowFillColor() {
    return arrowFillColor;
  }

  public void setArrowFillColor(Color arrowFillColor) {
    this.arrowFillColor = arrowFillColor;
  }

  public ImageIcon getIcon() {
    return icon;
  }

  public void setIcon(ImageIcon icon) {
    this.icon = icon;
  }

  public Color getFocusBackground() {
    return focusBackground;
  }

  public void setFocusBackground(Color focusBackground) {
    this.focusBackground = focusBackground;
  }

  public Color getSelectionBackground() {
    return selectionBackground;
  }

  public void setSelectionBackground(Color selectionBackground) {
    this.selectionBackground = selectionBackground;
  }

  public int getIconLocation() {
    return iconLocation;
  }

  public void setIconLocation(int iconLocation) {
    this.iconLocation = iconLocation;
  }

  protected int iconReservedWidth = 17;
  protected int arrowHeight = 4;
  protected int arrowTipHeight = 10;

  public void draw(Graphics2D oldg) {

    // Drawing happens on a copy of the Graphics, so the anti-alias setting stays off the caller's
    // context.
    Graphics2D g = (Graphics2D) oldg.create();

    Color orgColor = g.getColor();
    Font orgFont = g.getFont();
    GuiUtil.applyAntiAlias(g);

    Rectangle bounds = getBounds();
    // Selection fills the bounds with the selection color and outlines them two shades darker.
    if (selected) {
      g.setColor(getSelectionBackground());
      g.fill(bounds);
      g.setColor(getSelectionBackground().darker().darker());
      g.draw(bounds);
    }

    // For bounds x 0, width 120, height 25: the bar starts at x 6, is 103 wide and 4 tall at y +
    // 10, leaving 17 px reserved on the right.
    int arrowx = bounds.x + 1 + arrowTipHeight / 2;
    int arrowh = arrowHeight;
    int arrowy = bounds.y + (bounds.height / 2)  - (arrowHeight / 2);
    int arroww = bounds.width - iconReservedWidth;
    Rectangle arrowBbox = new Rectangle(arrowx, arrowy, arroww, arrowh);
    g.setColor(getArrowColor());
    g.fill(arrowBbox);

    // The tip point sits 5 px past the bar's end (x 114 in the example) with a 10 px base at x
    // 104; a direction other than the two constants draws the bar without a tip.
    if (getArrowDirection() == LEFT_TO_RIGHT) {
      Polygon arrowTip = new Polygon();
      int tipx = arrowx + arroww + arrowTipHeight/2;
      int tipy = arrowy + arrowh/2;
      arrowTip.addPoint(tipx, tipy);
      arrowTip.addPoint(tipx - arrowTipHeight, tipy - (arrowTipHeight / 2));
      arrowTip.addPoint(tipx - arrowTipHeight, tipy + (arrowTipHeight / 2));
      arrowTip.addPoint(tipx, tipy);
      g.fill(arrowTip);
    }
    else if (getArrowDirection() == RIGHT_TO_LEFT) {
      Polygon arrowTip = new Polygon();
      int tipx = arrowx;
      int tipy = arrowy + arrowh/2;
      arrowTip.addPoint(tipx, tipy);
      arrowTip.addPoint(tipx + arrowTipHeight, tipy - (arrowTipHeight / 2));
      arrowTip.addPoint(tipx + arrowTipHeight, tipy + (arrowTipHeight / 2));
      arrowTip.addPoint(tipx, tipy);
      g.fill(arrowTip);
    }
    // The icon is centred on the whole element, so it is drawn over the middle of the arrow.
    if (icon != null) {
      int iconx = bounds.x + ((bounds.width / 2) - (icon.getIconWidth() / 2));
      int icony = bounds.y + ((bounds.height / 2) - (icon.getIconHeight() / 2));
      g.drawImage(icon.getImage(), iconx, icony, null);
    }
    g.setFont(orgFont);
    g.setColor(orgColor);
  }
}
