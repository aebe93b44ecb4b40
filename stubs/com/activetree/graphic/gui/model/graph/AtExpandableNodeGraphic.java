// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model.graph;

import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtLinkObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.AbstractList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Paints an expandable node. Collapsed, it looks like a plain node plus its tree sign; expanded,
 * it is a titled frame around its children (placed at their relative locations) and its links.
 * Sign locations: 10-12 top left/right/centre, 13-15 bottom left/right/centre, 16-18 left
 * top/middle/bottom, 19-21 right top/middle/bottom.
 */
public class AtExpandableNodeGraphic extends AtNodeGraphic {
    /** Sign shown while expanded (a minus box); a click on it collapses. */
    public static final ImageIcon DEFAULT_EXPANSION_ICON = createSign(false);
    /** Sign shown while collapsed (a plus box); a click on it expands. */
    public static final ImageIcon DEFAULT_COLLAPSE_ICON = createSign(true);

    protected AtExpandableNodeObject eno;
    protected boolean expanded;
    protected ImageIcon expansionIcon = DEFAULT_EXPANSION_ICON;
    protected ImageIcon collapseIcon = DEFAULT_COLLAPSE_ICON;
    protected ImageIcon currExpansionIcon;
    protected int expansionSignLocation = 10;
    protected int horizontalGap = 2;
    protected boolean drawExpansionIcon = true;
    protected boolean drawBorderOnExpansion = true;
    protected boolean drawHeaderFooterOnExpansion = true;
    protected int bboxToLabelMargin = 4;
    protected Point relativeLocation = new Point();
    /** Where the sign and the children were painted last; used by the hit tests. */
    protected Rectangle signBox, childArea;

    /** Live view of the graphics of the node's children. */
    protected List childGraphicList = new AbstractList() {
        public Object get(int i) { return eno.getChildList().get(i).getGraphic(); }
        public int size() { return eno == null ? 0 : eno.getChildList().size(); }
    };
    /** Live view of the graphics of the links drawn inside the node. */
    protected List childLinkGraphicList = new AbstractList() {
        public Object get(int i) { return eno.getLinkList().get(i).getGraphic(); }
        public int size() { return eno == null ? 0 : eno.getLinkList().size(); }
    };

    public AtExpandableNodeGraphic(AtExpandableNodeObject eno) {
        super(eno);
        this.eno = eno;
    }

    private static ImageIcon createSign(boolean plus) {
        BufferedImage img = new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 8, 8);
        g.setColor(Color.gray);
        g.drawRect(0, 0, 8, 8);
        g.setColor(Color.black);
        g.drawLine(2, 4, 6, 4);
        if (plus) {
            g.drawLine(4, 2, 4, 6);
        }
        g.dispose();
        return new ImageIcon(img);
    }

    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean b) { expanded = b; }
    public boolean isDrawExpansionIcon() { return drawExpansionIcon; }
    public void setDrawExpansionIcon(boolean b) { drawExpansionIcon = b; }
    public boolean isDrawBorderOnExpansion() { return drawBorderOnExpansion; }
    public void setDrawBorderOnExpansion(boolean b) { drawBorderOnExpansion = b; }
    public boolean isDrawHeaderFooterOnExpansion() { return drawHeaderFooterOnExpansion; }
    public int getExpansionSignLocation() { return expansionSignLocation; }
    public void setExpansionSignLocation(int loc) { expansionSignLocation = loc; }
    public int getHorizontalGap() { return horizontalGap; }
    public void setHorizontalGap(int gap) { horizontalGap = gap; }
    public int getBboxToLabelMargin() { return bboxToLabelMargin; }
    public Point getRelativeLocation() { return new Point(relativeLocation); }
    public void setRelativeLocation(int x, int y) { relativeLocation.setLocation(x, y); }

    /** Moving an expandable node moves its children with it. */
    public void setLocation(int x, int y) {
        int dx = x - bbox.x;
        int dy = y - bbox.y;
        super.setLocation(x, y);
        for (int i = 0; (dx != 0 || dy != 0) && i < childGraphicList.size(); i++) {
            AtAbstractGraphic c = (AtAbstractGraphic) childGraphicList.get(i);
            if (c != null) {
                c.setLocation(c.getX() + dx, c.getY() + dy);
            }
        }
    }

    private boolean hasChildren() {
        return eno != null && eno.getChildCount() > 0;
    }

    private void resetSign() {
        currExpansionIcon = hasChildren() ? (expanded ? expansionIcon : collapseIcon) : null;
    }

    /**
     * Each child resized, with its rectangle moved to the child's relative location, so the union
     * measures the children from the origin of the node's interior; null while hidden.
     */
    protected Rectangle[] getNodeBounds() {
        if (!isVisible()) {
            return null;
        }
        Rectangle[] r = new Rectangle[childGraphicList.size()];
        for (int i = 0; i < r.length; i++) {
            AtExpandableNodeGraphic c = (AtExpandableNodeGraphic) childGraphicList.get(i);
            c.resizeBoundingBox();
            r[i] = c.getBounds();
            r[i].setLocation(c.getRelativeLocation());
        }
        return r;
    }

    /** Height of the display name row and of the description row inside the frame. */
    private int[] labelRows() {
        FontMetrics fm = getFontMetrics();
        int top = eno.getDisplayName() != null ? fm.getHeight() + getVerticalGap() : 0;
        int bottom = eno.getDescription() != null ? fm.getHeight() + getVerticalGap() : 0;
        return new int[] {top, bottom};
    }

    public void resizeBoundingBox() {
        if (eno == null) {
            return;
        }
        resetSign();
        int w;
        int h;
        if (hasChildren() && isExpanded()) {
            int maxX = 0;
            int maxY = 0;
            Rectangle[] rs = getNodeBounds();
            for (int i = 0; rs != null && i < rs.length; i++) {
                maxX = Math.max(maxX, rs[i].x + rs[i].width);
                maxY = Math.max(maxY, rs[i].y + rs[i].height);
            }
            FontMetrics fm = getFontMetrics();
            w = maxX;
            if (eno.getDisplayName() != null) {
                w = Math.max(w, fm.stringWidth(eno.getDisplayName()));
            }
            if (eno.getDescription() != null) {
                w = Math.max(w, fm.stringWidth(eno.getDescription()));
            }
            int[] rows = labelRows();
            h = maxY + rows[0] + rows[1];
            if (rows[0] + rows[1] > 0) {
                w += getBboxToLabelMargin();
            }
            Insets in = getInsets();
            if (in != null) {
                w += in.left + in.right;
                h += in.top + in.bottom;
            }
            Insets si = getSelectionInsets();
            if (si != null) {
                w += si.left + si.right;
                h += si.top + si.bottom;
            }
        } else {
            super.resizeBoundingBox();
            w = getWidth();
            h = getHeight();
        }
        if (currExpansionIcon != null) {
            if (expansionSignLocation >= 10 && expansionSignLocation <= 15) {
                h += currExpansionIcon.getIconHeight();
            } else {
                w += currExpansionIcon.getIconWidth();
            }
        }
        setSize(Math.max(w, 2), Math.max(h, 2));
    }

    /** Interior of the object box without the insets and the sign's strip; fills sign. */
    protected Rectangle getImageableArea(Rectangle obj, Rectangle sign) {
        Insets in = getInsets() != null ? getInsets() : new Insets(0, 0, 0, 0);
        Rectangle r = new Rectangle(obj.x + in.left, obj.y + in.top,
            obj.width - in.left - in.right, obj.height - in.top - in.bottom);
        ImageIcon icon = currExpansionIcon;
        if (icon == null) {
            sign.setBounds(0, 0, 0, 0);
            return r;
        }
        int iw = icon.getIconWidth();
        int ih = icon.getIconHeight();
        int loc = expansionSignLocation;
        if (loc >= 10 && loc <= 15) {
            int a = (loc - 10) % 3;
            r.height -= ih;
            boolean top = loc <= 12;
            sign.y = top ? r.y : r.y + r.height;
            if (top) {
                r.y += ih;
            }
            sign.x = a == 0 ? r.x : a == 1 ? r.x + r.width - iw : r.x + (r.width - iw) / 2;
        } else {
            int a = (loc - 16) % 3;
            r.width -= iw;
            boolean left = loc <= 18;
            sign.x = left ? r.x : r.x + r.width;
            if (left) {
                r.x += iw;
            }
            sign.y = a == 0 ? r.y : a == 1 ? r.y + (r.height - ih) / 2 : r.y + r.height - ih;
        }
        sign.width = iw;
        sign.height = ih;
        return r;
    }

    public void draw(Graphics g) {
        if (eno == null || !isVisible()) {
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
        Color orgColor = g2d.getColor();
        Stroke orgStroke = g2d.getStroke();
        java.awt.Font orgFont = g2d.getFont();
        resetSign();
        Rectangle obj = getObjectBounds();
        paintBackground(g2d, obj);
        childArea = null;
        if (hasChildren()) {
            Rectangle sign = new Rectangle();
            Rectangle area = getImageableArea(obj, sign);
            signBox = currExpansionIcon != null ? sign : null;
            if (isExpanded()) {
                drawExpanded(g2d, area);
            } else {
                paintLabels(g2d, eno, area, false);
            }
            if (signBox != null && eno.isDrawExpansionIcon()) {
                g2d.drawImage(currExpansionIcon.getImage(), signBox.x, signBox.y, null);
            }
        } else {
            signBox = null;
            paintLabels(g2d, eno, obj, true);
        }
        if (eno.isDrawBorder()) {
            g2d.setPaint(getBorderColor());
            if (is3D()) {
                g2d.draw3DRect(obj.x, obj.y, obj.width, obj.height, isRaised());
            } else {
                g2d.drawRect(obj.x, obj.y, obj.width, obj.height);
            }
        }
        g2d.setColor(orgColor);
        g2d.setStroke(orgStroke);
        g2d.setFont(orgFont);
    }

    /** Title row, the children at their relative locations, their links, then the footer row. */
    protected void drawExpanded(Graphics2D g2d, Rectangle area) {
        FontMetrics fm = getFontMetrics();
        int[] rows = labelRows();
        childArea = new Rectangle(area.x, area.y + rows[0], area.width, area.height - rows[0] - rows[1]);
        if (isDrawBorderOnExpansion()) {
            Stroke s = getExpandedBorderStroke() != null ? getExpandedBorderStroke() : DEFAULT_TITLE_BORDER_STROKE;
            Color c = getExpandedBorderColor() != null ? getExpandedBorderColor() : DEFAULT_TITLE_BORDER_COLOR;
            Stroke old = g2d.getStroke();
            g2d.setStroke(s);
            g2d.setColor(c);
            int top = area.y + rows[0] / 2;
            int bottom = area.y + area.height - rows[1] / 2;
            g2d.drawRoundRect(area.x, top, area.width - 1, bottom - top, 10, 10);
            g2d.setStroke(old);
        }
        for (AtExpandableNodeObject c : eno.getChildList()) {
            Point rel = c.getRelativeLocation();
            c.getGraphic().setLocation(childArea.x + rel.x, childArea.y + rel.y);
            c.draw(g2d);
        }
        List links = eno.getLinkList();
        for (int i = 0; i < links.size(); i++) {
            ((AtLinkObject) links.get(i)).draw(g2d);
        }
        if (!isDrawHeaderFooterOnExpansion()) {
            return;
        }
        g2d.setFont(getFont());
        String name = eno.getDisplayName();
        if (name != null) {
            drawTitle(g2d, name, area.x + (area.width - fm.stringWidth(name)) / 2, area.y, fm);
        }
        String desc = eno.getDescription();
        if (desc != null) {
            drawTitle(g2d, desc, area.x + (area.width - fm.stringWidth(desc)) / 2,
                area.y + area.height - fm.getHeight(), fm);
        }
    }

    private void drawTitle(Graphics2D g2d, String text, int x, int y, FontMetrics fm) {
        g2d.setPaint(getBackground());
        g2d.fillRect(x, y, fm.stringWidth(text), fm.getHeight());
        g2d.setPaint(getForeground());
        g2d.drawString(text, x, y + fm.getAscent());
    }

    public boolean isClickedOnTreeSign(Point p) {
        return isVisible() && p != null && signBox != null && eno != null && eno.isDrawExpansionIcon()
            && hasChildren() && signBox.contains(p);
    }

    /** An expanded node is hit on its frame and titles only, so its children can be hit. */
    public boolean contains(Point p) {
        if (!super.contains(p)) {
            return false;
        }
        return !(hasChildren() && isExpanded() && childArea != null && childArea.contains(p));
    }
}
