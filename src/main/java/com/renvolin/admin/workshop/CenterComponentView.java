/*
 * Paints a control as a framed box: a border coloured by focus, a light left half and a darker
 * right half, and a header strip with the control name and icon. When member types are supplied,
 * it also draws a member-variables pane pinned to the bottom. The pane has its own header with an
 * expand/collapse icon and, when expanded, lists one "type name" row per member. Drawing records
 * expIconBbox and headerIconBbox for later hit-testing. Focus changes only colours, and the
 * minimized flag changes only which icon getMinimizeMaximizeIcon returns.
 */
package com.renvolin.admin.workshop;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.portal.view.PortalViewConstants;
import com.renvolin.admin.resource.ImageList;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;

public class CenterComponentView extends BaseComponentView {

  protected String controlName;
  protected String controlDescription;
  protected Color controlDescriptionForeground;

  protected Color titleFocusBackground= PortalViewConstants.HEADER_BG_COLOR;
  protected Color titleNormalBackground= PortalViewConstants.HEADER_BG_COLOR;
  protected String variablePaneTitle= "Member Variables";
  protected Color variablePaneHeaderBackground= titleFocusBackground;
  protected Color variablePaneHeaderNormalBackground= titleNormalBackground;
  protected Color headerForeground= SystemColor.BLACK;
  protected ImageIcon headerIcon;

  /**
   * Parallel lists read by index in draw: each memberTypes entry pairs with the memberNames entry
   * at the same position, so memberNames needs at least as many entries.
   */
  protected ArrayList memberTypes;
  protected ArrayList memberNames;

  protected Color leftPartBackground= new Color(240, 240, 240);
  protected Color rightPartBackground= new Color(220, 220, 220);
  protected Color borderFocusColor= UiConstants.BLUE_BACKGROUND.darker();
  protected Color borderNormalColor= SystemColor.darkGray;
  protected boolean hasFocus= false;

  public CenterComponentView(String controlName, String controlDescription,
      String headerIconName) {
    this.controlName= controlName;
    this.controlDescription= controlDescription;
    // The header icon is looked up by name once, at construction; draw skips it when the lookup
    // yields null.
    headerIcon= ImageList.IMAGE_LIST.getIcon(headerIconName);
  }

  public CenterComponentView(String controlName, String controlDescription,
      String headerIconName,
      String memberPaneTitle,
      ArrayList memberTypes, ArrayList memberNames) {
    this.controlName= controlName;
    this.controlDescription= controlDescription;
    headerIcon= ImageList.IMAGE_LIST.getIcon(headerIconName);
    variablePaneTitle= memberPaneTitle;
    this.memberTypes= memberTypes;
    this.memberNames= memberNames;
  }

  public void select() {
  }

  public void unselect() {
  }

  @Override
  public int calculateHeight() {
    return -1;
  }

  public void setHasFocus(boolean hasFocus) {
    this.hasFocus= hasFocus;

  }

  public boolean hasFocus() {
    return hasFocus;
  }
  private ImageIcon minimizeIcon= ImageList.IMAGE_LIST.MINIMIZE_ICON;
  private ImageIcon maximizeIcon= ImageList.IMAGE_LIST.MAXIMIZE_ICON;
  private boolean minimized= false;

  /**
   * Returns the maximize icon while minimized and the minimize icon otherwise; draw in this class
   * paints neither.
   */
  public ImageIcon getMinimizeMaximizeIcon() {
    if (minimized) {
      return maximizeIcon;
    }
    return minimizeIcon;
  }

  public boolean isMinimized() {
    return minimized;
  }

  public void setMinimized(boolean minimized) {
    this.minimized= minimized;
  }

  /**
   * Header strip height in pixels, shared by the top header and the member pane header.
   */
  protected int headerThickness= 20;
  protected int iconReservedWidth= 17;
  protected Rectangle headerIconBbox;
  protected Rectangle rightBbox;

  public Color getBorderColor() {
    Color c= null;
    if (hasFocus()) {
      c= borderFocusColor;
    } else {
      c= borderNormalColor;
    }
    return c;

  }

  /**
   * Works on a copy of the bounds; the local bbox below is the 1 px inner area and shadows the
   * field of the same name.
   */
  public void draw(Graphics2D g) {
    Rectangle bounds= getBounds();
    FontMetrics fm= defaultFm;

    Color borderColor= getBorderColor();

    g.setColor(borderColor);
    g.draw(bounds);

    Rectangle bbox= new Rectangle(bounds.x + 1, bounds.y + 1,
        bounds.width - 2, bounds.height - 2);

    g.setColor(leftPartBackground);
    g.fill(bbox);

    // The right half runs from the midpoint to the inner right edge, so its width is bounds.width
    // - bounds.width/2. For example, a 200 px wide view gets x = bounds.x + 100 and width 100.
    rightBbox= new Rectangle(bounds.x + bounds.width / 2, bounds.y + 1,
        (bbox.x + bbox.width) - (bounds.x + bounds.width / 2) + 1, bounds.height - 1);
    g.setColor(rightPartBackground);
    g.fill(rightBbox);

    // Five points trace the header rectangle along the top edge, with the last point repeating the
    // first to close it. The shape is filled and then outlined in focus-dependent colours.
    Polygon headerPolygon= new Polygon();
    headerPolygon.addPoint(bounds.x, bounds.y);
    headerPolygon.addPoint(bounds.x, bounds.y + headerThickness);
    headerPolygon.addPoint(bounds.x + bounds.width, bounds.y + headerThickness);
    headerPolygon.addPoint(bounds.x + bounds.width, bounds.y);
    headerPolygon.addPoint(bounds.x, bounds.y);

    if (hasFocus()) {
      g.setColor(titleFocusBackground);
    } else {
      g.setColor(titleNormalBackground);
    }
    g.fill(headerPolygon);

    if (hasFocus()) {
      g.setColor(borderFocusColor);
    } else {
      g.setColor(borderNormalColor);
    }
    g.draw(headerPolygon);

    if (controlName != null) {
      int headerHeight= headerThickness;
      // Leaves 5 + 2*17 = 39 px at the left before the title text starts.
      int xOffset= 5 + (2 * iconReservedWidth);
      int shapeWidth= xOffset;
      Rectangle headerTextBbox= new Rectangle(bounds.x + shapeWidth,
          bounds.y,
          (bounds.width - shapeWidth),
          headerHeight);

      g.setFont(ControlView.HEADER_FONT);
      g.setColor(ControlView.HEADER_FOREGROUND);

      Color oldColor= g.getColor();
      Font oldFont= g.getFont();

      // Uses the header form of drawText, so the name is drawn in ControlView.HEADER_FOREGROUND
      // and centred vertically in the 20 px strip.
      drawText(g,
          defaultFm,
          controlName,
          headerTextBbox,
          false,
          LEADING_ALIGNMENT, true);
      g.setColor(oldColor);
      g.setFont(oldFont);
    }

    if (headerIcon != null) {
      int headerIconX= bounds.x + 5 + 3;
      int headerIconY= bounds.y;
      // Centres the icon vertically in the header: a 16 px icon gives delta 4 and y = bounds.y +
      // 2. The icon's box is kept in headerIconBbox.
      double delta= headerThickness - headerIcon.getIconHeight();
      headerIconY= (int) (headerIconY + (delta / 2.0));

      headerIconBbox= new Rectangle(headerIconX, headerIconY,
          headerIcon.getIconWidth(),
          headerIcon.getIconHeight());
      g.drawImage(headerIcon.getImage(), headerIconX, headerIconY, null);
    }

    g.setFont(defaultFont);
    // The pane header's bottom starts at the inner bottom edge. When expanded, it moves up one
    // font height per member to make room for the rows beneath it: with a bottom at 300, 14 px
    // rows and 3 members, it lands at 258 and the header spans 238 to 258. When collapsed, the
    // header sits at the very bottom.
    int variablePaneHeaderBottomY= bbox.y + bbox.height;
    if (memberTypes != null && memberTypes.size() > 0) {
      int memberCount= memberTypes.size();
      int rowHeight= defaultFm.getHeight();
      int totalRowHeight= (rowHeight * memberCount);
      if (expanded) {
        variablePaneHeaderBottomY -= totalRowHeight;
      }
      // Draw the variables pane header: starts left to right
      Rectangle varTitleArea= new Rectangle();
      varTitleArea.x= bounds.x + 1;

      varTitleArea.y= variablePaneHeaderBottomY - headerThickness;
      varTitleArea.width= bounds.width - 2;
      varTitleArea.height= headerThickness;

      if (hasFocus()) {
        g.setColor(borderFocusColor);
      } else {
        g.setColor(borderNormalColor);
      }
      g.draw(varTitleArea);

      if (hasFocus()) {
        g.setColor(titleFocusBackground);
      } else {
        g.setColor(titleNormalBackground);
      }
      Rectangle varTitleEffectiveArea= new Rectangle(varTitleArea.x,
          varTitleArea.y,
          varTitleArea.width + 1,
          varTitleArea.height + 1);
      g.fill(varTitleEffectiveArea);
      // Partition the header area from the variables pane
      Rectangle partitionArea= new Rectangle(varTitleArea.x - 1,
          varTitleArea.y - 3,
          varTitleArea.width + 2, 3);
      // The strip is 3 px tall directly above the pane header and 1 px wider on each side; it is
      // filled with the left-part colour and then outlined.
      g.setColor(leftPartBackground);
      g.fill(partitionArea);
      if (hasFocus()) {
        g.setColor(borderFocusColor);
      } else {
        g.setColor(borderNormalColor);
      }
      g.draw(partitionArea);

      g.setFont(defaultFont);

      drawText(g, defaultFm, variablePaneTitle, varTitleArea, false, LEADING_ALIGNMENT, true);

      g.setFont(defaultFont);      // Variable names.

      // Before any rows are drawn, the area from under the pane header to one pixel past the inner
      // bottom is cleared to the left-part colour, covering the right-half shading there.
      Rectangle variableArea= new Rectangle();
      variableArea.x= varTitleArea.x;
      variableArea.y= varTitleEffectiveArea.y + varTitleEffectiveArea.height;

      variableArea.width= varTitleEffectiveArea.width;
      variableArea.height= bbox.y + bbox.height - variableArea.y + 1;

      g.setColor(leftPartBackground);
      g.fill(variableArea);

      // Start drawing the variables from below the header
      if (expanded) {
        int startY= varTitleArea.y + varTitleArea.height;

        // Each row is type.toString(), a space and the name at the same index. Rows are one font
        // height tall and stack downward from the pane header's bottom.
        Iterator varTypes= memberTypes.iterator();
        int i= 0;
        while (varTypes != null && varTypes.hasNext()) {
          Object aVarType= varTypes.next();
          String varTypeStr= aVarType.toString();
          String varString= varTypeStr + " " + memberNames.get(i);
          i++;
          Rectangle textBbox= new Rectangle(bounds.x + 2, startY, bounds.width,
              defaultFm.getHeight());

          drawText(g, defaultFm, varString, textBbox, false, LEADING_ALIGNMENT, false);
          startY += textBbox.height;
        }
      }
      // The expand/collapse icon is right-aligned 2 px from the edge and centred in the pane
      // header. Its box becomes the target for getExpandCollapseObject, so this code sets it only
      // while a member pane is drawn.
      if (expansionIcon != null) {
        ImageIcon minMaxIcon= expansionIcon;
        int iconw= minMaxIcon.getIconWidth();
        int iconh= minMaxIcon.getIconHeight();
        int iconx= bounds.x + bounds.width - iconw - 2;
        int icony= varTitleArea.y + ((headerThickness - iconh) / 2);
        expIconBbox= new Rectangle(iconx, icony,
            minMaxIcon.getIconWidth(),
            minMaxIcon.getIconHeight());
        g.drawImage(minMaxIcon.getImage(), iconx, icony, null);
      }
    }
  }

  /**
   * Unlike the inherited six-argument version, this overload draws no background.
   */
  protected void drawText(Graphics2D g,
      FontMetrics fm,
      String text,
      Rectangle bbox,
      boolean selected,
      int alignment, boolean isHeader) {
    String label= GuiUtil.truncateString(text, bbox.width, fm);

    int fontHeight= fm.getHeight();
    // The baseline is the box's vertical middle plus a quarter of the font height: with a 20 px
    // box and a 14 px font, y = bbox.y + 10 + 3.
    int y= bbox.y + (bbox.height / 2) + (fontHeight / 4);
    int x;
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
    // Header text always uses ControlView.HEADER_FOREGROUND, whatever the value of selected.
    if (!isHeader) {
      if (selected) {
        g.setColor(this.getTextSelectionForeground());
      } else {
        g.setColor(this.getTextForeground());
      }
    } else {
      g.setColor(ControlView.HEADER_FOREGROUND);
    }
    g.drawString(label, x, y);
  }
}
