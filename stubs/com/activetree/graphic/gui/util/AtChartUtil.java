// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.util;

import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;

/** Drawing and placement helpers for chart objects. */
public class AtChartUtil {
    /** Directions, as characters, from a start point to an end point (screen y grows down). */
    public static final int SAME_POINT = '1';
    public static final int NORTH_EAST = '2';
    public static final int SOUTH_WEST = '3';
    public static final int SOUTH_EAST = '4';
    public static final int NORTH_WEST = '5';
    public static final int EAST = '6';
    public static final int WEST = '7';
    public static final int SOUTH = '8';
    public static final int NORTH = '9';

    /** Centres the nodes' relative locations in the same row (vertically). */
    public static final int ALIGN_VERTICAL_CENTER = 1;
    /** Centres the nodes' relative locations in the same column (horizontally). */
    public static final int ALIGN_HORIZONTAL_CENTER = 2;

    public static int getArrowDirection(Point2D from, Point2D to) {
        double dx = to.getX() - from.getX();
        double dy = to.getY() - from.getY();
        if (dx == 0 && dy == 0) {
            return SAME_POINT;
        }
        if (dy == 0) {
            return dx > 0 ? EAST : WEST;
        }
        if (dx == 0) {
            return dy > 0 ? SOUTH : NORTH;
        }
        if (dx > 0) {
            return dy < 0 ? NORTH_EAST : SOUTH_EAST;
        }
        return dy < 0 ? NORTH_WEST : SOUTH_WEST;
    }

    /** Moves node so that its centre lines up with that of reference on the given axis. */
    public static void performRelativeAlignment(AtExpandableNodeObject reference, AtExpandableNodeObject node,
                                                int alignment) {
        Point ref = reference.getRelativeLocation();
        Point loc = node.getRelativeLocation();
        if (alignment == ALIGN_HORIZONTAL_CENTER) {
            node.setRelativeLocation(ref.x + (reference.getWidth() - node.getWidth()) / 2, loc.y);
        } else if (alignment == ALIGN_VERTICAL_CENTER) {
            node.setRelativeLocation(loc.x, ref.y + (reference.getHeight() - node.getHeight()) / 2);
        }
    }

    /** Sets the graphic's font, foreground and stroke on g. */
    public static void setBasicGraphicProperties(Graphics g, AtAbstractGraphic graphic) {
        if (graphic.getFont() != null) {
            g.setFont(graphic.getFont());
        }
        if (graphic.getForeground() != null) {
            g.setColor(graphic.getForeground());
        }
        if (graphic.getStroke() != null && g instanceof Graphics2D) {
            ((Graphics2D) g).setStroke(graphic.getStroke());
        }
    }
}
