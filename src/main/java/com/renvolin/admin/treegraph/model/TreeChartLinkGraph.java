/*
 * Draws a tree link as a straight line with an optional arrow between two nodes. Each draw first
 * calls resetPoints, which reads the current bounds of both CustomTreeNodeObject ends and sets the
 * start point, end point and a padded bounding box; only then are the arrow points recalculated
 * and the line and arrow painted, so node moves are picked up on every repaint.
 */
package com.renvolin.admin.treegraph.model;

import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.graph.AtLinkGraphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class TreeChartLinkGraph extends AtLinkGraphic implements Serializable {
    /**
     * Sets a small arrow and a plain 10 point font, taking its metrics from a new JPanel so text
     * can be measured before any painting.
     */
    public TreeChartLinkGraph(AtLinkObject link) {
        super(link);
        setArrowBaseDiagonalDistance(8);
        setArrowBaseHalfWidth(3);

        Font font = new Font(null, Font.PLAIN, 10);
        setFont(font);
        setFontMetrics(new JPanel().getFontMetrics(font));
    }

    public void draw(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        resetPoints();
        recalculateArrowPoints(getStartPoint(), getEndPoint());

        Color oldColor = g2d.getColor();
        if (getForeground() != null)
            g2d.setPaint(getForeground());

        if (point != null && p2 != null) {
            g.drawLine((int) point.getX(), (int) point.getY(), (int) p2.getX(), (int) p2.getY());
        }

        // A filled arrow is painted in the arrow colour first and then outlined in the foreground
        // colour.
        if (isPaintArrow()) {
            Shape arrow = getArrowShape();
            if (isFilled() && arrow != null) {
                g2d.setPaint(getArrowForeground());
                g2d.fill(arrow);
            }
            g2d.setPaint(getForeground());
            if (arrow != null)
                g2d.draw(arrow);
        }

        g.setColor(oldColor);
    }

    void resetPoints() {
        // Both link ends must be CustomTreeNodeObject or the casts throw; if either end is null,
        // the earlier points and bounds are kept.
        CustomTreeNodeObject fromNodeObject = (CustomTreeNodeObject) getLink().getLinkFrom();
        CustomTreeNodeObject toNodeObject = (CustomTreeNodeObject) getLink().getLinkTo();
        if (toNodeObject == null || fromNodeObject == null)
            return;

        Rectangle r1 = null;
        if (!fromNodeObject.isSelected())
            r1 = fromNodeObject.getObjectBounds();
        else
            r1 = fromNodeObject.getBounds();

        Rectangle r2 = null;
        if (!toNodeObject.isSelected()) {
            r2 = toNodeObject.getObjectBounds();
            ImageIcon expSign = fromNodeObject.getExpansionIcon();
            // When the from node has an expansion icon and the to node has children, the to box
            // grows by the icon: orientation 1 adds its height, orientation 2 its width. Example:
            // a box at (100,50), 60 by 30, with a 12 pixel icon and orientation 1 becomes 42 high,
            // moving the start from y 80 to 92.
            if (expSign != null && toNodeObject.hasChildren()) {
                if (toNodeObject.getOrientation() == 1)
                    r2.height += expSign.getIconHeight();
                else if (toNodeObject.getOrientation() == 2)
                    r2.width += expSign.getIconWidth();
            }
        } else
            r2 = toNodeObject.getBounds();

        int x2 = r2.x + (r2.width / 2);
        int y2 = r2.y + r2.height;

        int x1 = r1.x + (r1.width / 2);
        int y1 = r1.y;

        Point p1 = new Point(x1, y1);
        Point p2 = new Point(x2, y2);
        // The start is the bottom centre of the to node and the end is the top centre of the from
        // node.
        setStartPoint(p2);
        setEndPoint(p1);
        Rectangle bbox = calculateBBox(p1, p2);
        // Example: ends at (130,92) and (130,200) give a 0 by 108 box that grows to (-70,-108),
        // 400 by 508, and is then moved to (0,0) with its size unchanged.
        bbox.grow(200, 200);
        // keep the grown box at non-negative coordinates
        if (bbox.x < 0)
            bbox.x = 0;
        if (bbox.y < 0)
            bbox.y = 0;
        setBounds(bbox);
    }

    /**
     * Orders the coordinates on each axis after truncating them to int, so width and height are
     * never negative, whichever point comes first.
     */
    Rectangle calculateBBox(Point2D from, Point2D to) {
        int minX = -1, minY = -1, maxX = -1, maxY = -1;
        if (from.getX() < to.getX()) {
            minX = (int) from.getX();
            maxX = (int) to.getX();
        } else {
            minX = (int) to.getX();
            maxX = (int) from.getX();
        }

        if (from.getY() < to.getY()) {
            minY = (int) from.getY();
            maxY = (int) to.getY();
        } else {
            minY = (int) to.getY();
            maxY = (int) from.getY();
        }

        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }
}
