/*
 * A port is one rectangle plus an occupied flag; both constructors start it unoccupied, and the
 * rectangle may be null, in which case getCenter returns null and contains returns false.
 */
package com.renvolin.admin.treegraph.model;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.Serializable;

public class PortObject implements Serializable {
    public boolean isOccupied;
    public Rectangle portRect;

    public PortObject() {
        this.isOccupied = false;
    }

    public PortObject(Rectangle portRect) {
        this.isOccupied = false;
        this.portRect = portRect;
    }

    public boolean isOccupied() {
        return isOccupied;
    }

    public void setOccupied(boolean occupied) {
        isOccupied = occupied;
    }

    public Rectangle getPortRect() {
        return portRect;
    }

    public void setPortRect(Rectangle portRect) {
        this.portRect = portRect;
    }

    /**
     * Builds a new point on each call, in doubles so that an odd width or height keeps its half
     * pixel.
     */
    public Point2D getCenter() {
        if (portRect == null)
            return null;

        double cx = portRect.getCenterX();
        double cy = portRect.getCenterY();
        return new Point2D.Double(cx, cy);
    }

    public boolean contains(Point2D p) {
        if (portRect != null && portRect.contains(p))
            return true;
        return false;
    }
}
