// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model.graph;

import com.activetree.graphic.gui.model.AtNodeObject;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * Paints a node: display name, icon and description stacked and centred inside the insets, on the
 * background (when filled) and the selection rim (when selected), with an optional border.
 */
public class AtNodeGraphic extends AtAbstractGraphic {
    protected AtNodeObject nodeObject;
    protected int verticalGap = 2;

    public AtNodeGraphic() {
    }

    public AtNodeGraphic(AtNodeObject nodeObject) {
        this.nodeObject = nodeObject;
    }

    public AtNodeObject getNodeObject() { return nodeObject; }
    public int getVerticalGap() { return verticalGap; }
    public void setVerticalGap(int gap) { verticalGap = gap; }

    public void draw(Graphics g) {
        if (!isVisible() || nodeObject == null) {
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
        Color orgColor = g2d.getColor();
        java.awt.Font orgFont = g2d.getFont();
        drawContent(g2d, nodeObject);
        g2d.setColor(orgColor);
        g2d.setFont(orgFont);
    }

    protected void drawContent(Graphics2D g2d, AtNodeObject node) {
        Rectangle obj = getObjectBounds();
        paintBackground(g2d, obj);
        paintLabels(g2d, node, obj, true);
        paintBorder(g2d, obj);
    }

    /** Selection colour over the whole bounds, then the background over the object bounds. */
    protected void paintBackground(Graphics2D g2d, Rectangle obj) {
        if (isSelected()) {
            g2d.setPaint(getSelectionColor());
            g2d.fill(getBounds());
            g2d.setPaint(getBackground());
            g2d.fill(obj);
        } else if (isFilled()) {
            g2d.setPaint(getBackground());
            g2d.fill(obj);
        }
    }

    protected void paintBorder(Graphics2D g2d, Rectangle obj) {
        if (isDrawBorder()) {
            g2d.setPaint(getBorderColor());
            if (is3D()) {
                g2d.draw3DRect(obj.x, obj.y, obj.width, obj.height, isRaised());
            } else {
                g2d.drawRect(obj.x, obj.y, obj.width, obj.height);
            }
        }
    }

    /** Name, icon and description one below the other, each centred in the box. */
    protected void paintLabels(Graphics2D g2d, AtNodeObject node, Rectangle box, boolean insideInsets) {
        FontMetrics fm = getFontMetrics();
        Insets in = getInsets();
        int cx = box.x + box.width / 2;
        int y = box.y + (insideInsets && in != null ? in.top : 0);
        g2d.setFont(getFont());
        g2d.setPaint(getForeground());
        String name = node.getDisplayName();
        if (name != null) {
            g2d.drawString(name, cx - fm.stringWidth(name) / 2, y + fm.getAscent());
            y += fm.getHeight() + getVerticalGap();
        }
        ImageIcon icon = node.getIcon();
        if (icon != null) {
            g2d.drawImage(icon.getImage(), cx - icon.getIconWidth() / 2, y, null);
            y += icon.getIconHeight() + getVerticalGap();
        }
        String desc = node.getDescription();
        if (desc != null) {
            g2d.drawString(desc, cx - fm.stringWidth(desc) / 2, y + fm.getAscent());
        }
    }

    /** Size of the labels and icon of the node as stacked by paintLabels, without any insets. */
    protected java.awt.Dimension getContentSize(AtNodeObject node) {
        FontMetrics fm = getFontMetrics();
        int w = 0;
        int h = 0;
        int parts = 0;
        String name = node.getDisplayName();
        if (name != null) {
            w = Math.max(w, fm.stringWidth(name));
            h += fm.getHeight();
            parts++;
        }
        ImageIcon icon = node.getIcon();
        if (icon != null) {
            w = Math.max(w, icon.getIconWidth());
            h += icon.getIconHeight();
            parts++;
        }
        String desc = node.getDescription();
        if (desc != null) {
            w = Math.max(w, fm.stringWidth(desc));
            h += fm.getHeight();
            parts++;
        }
        if (parts > 1) {
            h += (parts - 1) * getVerticalGap();
        }
        return new java.awt.Dimension(w, h);
    }

    /** Sizes the bounds to the content plus insets and selection insets; the location stays. */
    public void resizeBoundingBox() {
        if (nodeObject == null) {
            return;
        }
        java.awt.Dimension d = getContentSize(nodeObject);
        int w = d.width;
        int h = d.height;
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
        setSize(Math.max(w, 2), Math.max(h, 2));
    }
}
