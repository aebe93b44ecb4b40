/*
 * Builds and paints the panel for one caller-interface entry: a cap shape that starts at the
 * parent box's right edge, holding the control icon, an expand/collapse icon, a title and, when
 * expanded, one row per method. The constructor turns each method into a composite row element.
 * calculateHeight reports the height the panel needs, setBounds stacks the rows inside the given
 * rectangle, and draw paints everything. draw also records the header and icon rectangles, so the
 * header hit test in getSelectedObject only works after a draw with a non-null title, and the
 * parent bounds must be set before draw runs.
 */
package com.renvolin.admin.workshop;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.workshop.data.CallerInterfaceData;
import com.renvolin.admin.workshop.data.MethodData;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * This class represents the view for RightComponent
 */
public class RightComponentView extends BaseComponentView {
    protected CallerInterfaceData callable;
    protected ImageIcon controlIcon;

    /**
     * Light gray panel fill; the border is the same gray darkened twice.
     */
    protected Color background = new Color(240,240,240);
    protected Color borderColor = new Color(240,240,240).darker().darker();

    public RightComponentView() {
    }

    /**
     * callable must not be null, since it is dereferenced straight away; the expansion icon is
     * chosen from its current expanded state.
     */
    public RightComponentView(CallerInterfaceData callable) {
        this.callable = callable;
        setTooltipText(callable.getTooltipText());
        String iconName = callable.getIconName();
        if (iconName != null) {
            controlIcon = ImageList.IMAGE_LIST.getIcon(iconName);
        }
        if (callable.isExpanded()) {
            expansionIcon = COLLAPSE;
        }
        else {
            expansionIcon = EXPAND;
        }

        int callablesCount = callable.getControlObjectCount();
        viewElements = new CompositeViewElement[callablesCount];
        int objCount = callable.getControlObjectCount();
        for (int i = 0; i < objCount; i++) {
            MethodData obj = callable.getControlObjectAt(i);
            // Each method becomes one row: its name right-aligned, paired with its icon, with the
            // method data kept on the composite element.
            StringViewElement strViewElm = new StringViewElement(
                    obj.getName(), ViewElement.TRAILING_ALIGNMENT);
            GraphicsViewElement graphElm = new GraphicsViewElement(
                    obj.getIconName());
            viewElements[i] = new CompositeViewElement(strViewElm, graphElm,
                    obj);
        }
    }

    /**
     * Method rows are tested first, so a hit on a row wins over the panel itself; a hit returns
     * the row element rather than the object the row reported.
     */
    public Object getSelectedObject(Point aPoint) {
        for (int i = 0; viewElements != null && i < viewElements.length; i++) {
            ViewElement viewElm = viewElements[i];
            if (viewElm.getSelectedObject(aPoint) != null) {
                return viewElm;
            }
        }
        if (bbox.contains(aPoint)) {
            // select control
            return this;
        }
        else if (headerBbox != null && headerBbox.contains(aPoint)) {
            // select control
            return this;
        }
        else {
            return null;
        }
    }

    public ImageIcon getControlIcon() {
        return controlIcon;
    }

    public void setcontrolIcon(ImageIcon icon) {
        controlIcon = icon;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    /**
     * Sums the insets, one text line for the header, the expansion icon height and, only when
     * expanded, one text line plus a 10-pixel gap per method; for example insets 2 and 2, font
     * height 15, icon height 16 and 3 methods give 2+2+15+16+3*25 = 110.
     */
    public int calculateHeight() {
        int maxHeight = getInsets().top;
        maxHeight += getInsets().bottom;
        maxHeight += defaultFm.getHeight();
        if (expansionIcon != null) {
            maxHeight += expansionIcon.getIconHeight();
        }
        if (isExpanded()) {
            int objCount = callable.getControlObjectCount();
            for (int i = 0; i < objCount; i++) {
                callable.getControlObjectAt(i);
                maxHeight += defaultFm.getHeight();
                maxHeight += 10; // method name vertical gap
            }
        }
        return maxHeight;
    }

    public void setBounds(Rectangle bbox) {
        super.setBounds(bbox);

        // Rows start below the header line and the expansion icon; for example bbox.y 100, font
        // height 15 and icon height 16 put the first row at y 132 and the next at 157.
        int starty = bbox.y + 1;

        // move past the control header
        starty += defaultFm.getHeight();
        if (expansionIcon != null) {
            starty += expansionIcon.getIconHeight();
        }

        // set all the objects
        for (int i = 0; viewElements != null && i < viewElements.length; i++) {
            ViewElement viewElm = viewElements[i];
            // set the bounds
            Rectangle aBounds = new Rectangle();
            // Rows are inset 3 pixels on each side and are as tall as calculateHeight allows per
            // method, so the two methods must keep the same row height.
            aBounds.x = bbox.x + 3;
            aBounds.y = starty;
            aBounds.width = bbox.width - 6;
            aBounds
                    .height = defaultFm.getHeight() + 10; // method name vertical gap
            starty += aBounds.height;
            viewElm.setBounds(aBounds);
        }

    }

    // right arrow arms dimension and border
    protected int capRightHSpace = 8;
    protected int capRightVSpace = 8;
    protected int capTopLeftHSpace = 22; // 22 total width 23
    protected int capTopToBottomVSpace = 10;
    protected int capLeftHSpace = 4;
    private Rectangle controlIconBbox;
    private Rectangle headerBbox;

    public void draw(Graphics2D g) {
        Color orgColor = g.getColor();
        Font orgFont = g.getFont();
        FontMetrics fm = defaultFm;

        Rectangle bounds = getBounds();

        Polygon shape = new Polygon();
        Polygon shapeOutline = new Polygon();
        Polygon innerShape = new Polygon();

        // draw the cap
        // top right horizontal
        int topRightX = parentBbox.x + parentBbox.width;
        int topRightY = bounds.y;
        shape.addPoint(topRightX, topRightY);
        shapeOutline.addPoint(topRightX, topRightY);

        innerShape.addPoint(topRightX, topRightY + 4);

        // top left vertical
        int delta = 27;
        int innerWidth = 23;
        // The cap's left column is 27 pixels wide, with a 23-pixel inner width used to center the
        // control icon; a 16-pixel icon lands at tempx + 4 + 3.
        int tempx = topRightX - delta;
        int tempy = topRightY;
        int iconw = controlIcon != null ? controlIcon.getIconWidth() : 0;
        int iconx = tempx + capLeftHSpace + (innerWidth - iconw) / 2;
        // 4 is the gap for the width of the inner one cap
        int icony = tempy + capLeftHSpace + 2;
        shape.addPoint(tempx, tempy);
        shapeOutline.addPoint(tempx, tempy);
        innerShape.addPoint(tempx + 4, tempy + 4);

        // bottom left horizontal
        tempy = bounds.y + bounds.height;
        shape.addPoint(tempx, tempy);
        shapeOutline.addPoint(tempx, tempy);
        innerShape.addPoint(tempx + 4, tempy - 4);

        // bottom right vertical
        tempx = topRightX;
        shape.addPoint(tempx, tempy); // this is to overdraw to the box outline
        shapeOutline.addPoint(tempx, tempy); // this is to overdraw to the box
											    // outline
        shape.addPoint(topRightX + 1, topRightY); // this is to overdraw to the
												    // box outline
        innerShape.addPoint(bounds.x + bounds.width, tempy - 4);

        // inner shape
        innerShape.addPoint(bounds.x + bounds.width, topRightY + 8);
        // The expansion icon is drawn 3 pixels below the inner shape's top edge.
        int expIconY = topRightY + 8 + 3; // 3 is to align the icon
        innerShape.addPoint(topRightX + 4, topRightY + 8);

        // draw the inside of the shape
        g.setColor(SystemColor.white);
        g.fill(shape);
        // draw the shape outline
        g.setColor(getBorderColor());
        int[] xPoints = shapeOutline.xpoints;
        int[] yPoints = shapeOutline.ypoints;
        // Lines are drawn only between consecutive outline points and the last point is not joined
        // back to the first, so the top, left and bottom edges are stroked and the right side
        // stays open.
        for (int i = 0; i < xPoints.length - 1; i++) {
            int x1 = xPoints[i];
            int x2 = xPoints[i + 1];
            int y1 = yPoints[i];
            int y2 = yPoints[i + 1];
            g.drawLine(x1, y1, x2, y2);
        }
        // draw the inner shape
        g.setColor(getBackground());
        g.fill(innerShape);
        g.setColor(getBorderColor());
        g.draw(innerShape);

        // draw control icon
        if (controlIcon != null) {
            g.drawImage(controlIcon.getImage(), iconx, icony, null);
            controlIconBbox = new Rectangle(iconx, icony, controlIcon
                    .getIconWidth(), controlIcon.getIconHeight());
        }

        if (expansionIcon != null) {
            int expIconX = bounds.x + bounds.width - expansionIcon.getIconWidth() - 3;
            g.drawImage(expansionIcon.getImage(), expIconX, expIconY, null);
            expIconBbox = new Rectangle(expIconX, expIconY, expansionIcon.getIconWidth(), expansionIcon.getIconHeight());
        }

        // controlName
		String controlName = callable.getTitle();
        if (controlName != null) {
            FontMetrics headerFm = 
				Toolkit.getDefaultToolkit().getFontMetrics(ControlView.HEADER_FONT);
            // The title starts 5 pixels right of the parent box, and its baseline sits a quarter
            // of the header font height below the panel top; with height 16 the header rectangle
            // runs from 12 pixels above the top to 4 below, so the text sits mostly above the
            // panel.
            int titlex = parentBbox.x + parentBbox.width + 5;
            int titley = topRightY + headerFm.getHeight() / 4;
            int maxWidth = bounds.x + bounds.width - titlex;
            headerBbox = new Rectangle(titlex, topRightY - (headerFm.getHeight()/4)*3,
				maxWidth, headerFm.getHeight());
            // The title is truncated to the width left between its start and the panel's right
            // edge.
            String trcLabel = GuiUtil.truncateString(controlName, maxWidth,
					headerFm);
            g.setColor(ControlView.HEADER_FOREGROUND);
            g.setFont(ControlView.HEADER_FONT);
            g.drawString(trcLabel, titlex, titley);
            g.setFont(defaultFont);
        }

        // draw objects
        for (int i = 0; isExpanded() && viewElements != null
                && i < viewElements.length; i++) {
            ViewElement viewElm = viewElements[i];
            viewElm.draw(g);
        }

        g.setColor(orgColor);
        g.setFont(orgFont);
    }
}
