// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model.graph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/** A straight line from point to p2, optionally with an arrow head at p2. */
public class AtLineGraphic extends AtAbstractGraphic {
    public static final double DEFAULT_ARROW_BASE_DIAGONAL_DISTANCE = 10;
    public static final double DEFAULT_ARROW_BASE_HALF_WIDTH = 4;

    protected Point2D point;
    protected Point2D p2;
    protected boolean paintArrow;
    protected double arrowBaseDiagonalDistance = DEFAULT_ARROW_BASE_DIAGONAL_DISTANCE;
    protected double arrowBaseHalfWidth = DEFAULT_ARROW_BASE_HALF_WIDTH;
    protected Color arrowForeground;
    /** Distance in pixels within which a point counts as on the line. */
    protected int gridSize = 3;
    protected Polygon arrowShape;

    public AtLineGraphic() {
    }

    public AtLineGraphic(Point2D start, Point2D end) {
        setStartPoint(start);
        setEndPoint(end);
    }

    public Point2D getStartPoint() { return point; }
    public Point2D getEndPoint() { return p2; }

    public void setStartPoint(Point2D p) {
        point = p == null ? null : new Point2D.Double(p.getX(), p.getY());
        resetBounds();
    }

    public void setEndPoint(Point2D p) {
        p2 = p == null ? null : new Point2D.Double(p.getX(), p.getY());
        resetBounds();
    }

    private void resetBounds() {
        if (point != null && p2 != null) {
            Rectangle r = new Line2D.Double(point, p2).getBounds();
            bbox.setBounds(r);
        }
    }

    public boolean isPaintArrow() { return paintArrow; }
    public void setPaintArrow(boolean b) { paintArrow = b; }
    public double getArrowBaseDiagonalDistance() { return arrowBaseDiagonalDistance; }
    public void setArrowBaseDiagonalDistance(double d) { arrowBaseDiagonalDistance = d; }
    public double getArrowBaseHalfWidth() { return arrowBaseHalfWidth; }
    public void setArrowBaseHalfWidth(double w) { arrowBaseHalfWidth = w; }
    public Color getArrowForeground() { return arrowForeground != null ? arrowForeground : getForeground(); }
    public void setArrowForeground(Color c) { arrowForeground = c; }
    public int getGridSize() { return gridSize; }
    public void setGridSize(int size) { gridSize = size; }

    /** The arrow head last computed by recalculateArrowPoints. */
    public Shape getArrowShape() {
        if (arrowShape == null && point != null && p2 != null) {
            recalculateArrowPoints(point, p2);
        }
        return arrowShape;
    }

    /** Arrow head with its tip on {@code to}, pointing away from {@code from}. */
    public void recalculateArrowPoints(Point2D from, Point2D to) {
        if (from == null || to == null) {
            arrowShape = null;
            return;
        }
        double dx = to.getX() - from.getX();
        double dy = to.getY() - from.getY();
        double len = Math.sqrt(dx * dx + dy * dy);
        if (len == 0) {
            arrowShape = null;
            return;
        }
        double ux = dx / len;
        double uy = dy / len;
        double bx = to.getX() - ux * arrowBaseDiagonalDistance;
        double by = to.getY() - uy * arrowBaseDiagonalDistance;
        Polygon p = new Polygon();
        p.addPoint((int) Math.round(to.getX()), (int) Math.round(to.getY()));
        p.addPoint((int) Math.round(bx - uy * arrowBaseHalfWidth), (int) Math.round(by + ux * arrowBaseHalfWidth));
        p.addPoint((int) Math.round(bx + uy * arrowBaseHalfWidth), (int) Math.round(by - ux * arrowBaseHalfWidth));
        arrowShape = p;
    }

    public void draw(Graphics g) {
        if (!isVisible() || point == null || p2 == null) {
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
        Color oldColor = g2d.getColor();
        Stroke oldStroke = g2d.getStroke();
        if (getStroke() != null) {
            g2d.setStroke(getStroke());
        }
        g2d.setPaint(isSelected() && getSelectionColor() != null ? getSelectionColor() : getForeground());
        g2d.draw(new Line2D.Double(point, p2));
        if (isPaintArrow()) {
            recalculateArrowPoints(point, p2);
            if (arrowShape != null) {
                if (isFilled()) {
                    g2d.setPaint(getArrowForeground());
                    g2d.fill(arrowShape);
                }
                g2d.setPaint(isSelected() && getSelectionColor() != null ? getSelectionColor() : getForeground());
                g2d.draw(arrowShape);
            }
        }
        g2d.setColor(oldColor);
        g2d.setStroke(oldStroke);
    }

    public boolean contains(Point p) {
        if (!isVisible() || p == null || getStartPoint() == null || getEndPoint() == null) {
            return false;
        }
        return Line2D.ptSegDist(getStartPoint().getX(), getStartPoint().getY(), getEndPoint().getX(),
            getEndPoint().getY(), p.getX(), p.getY()) <= Math.max(gridSize, 1);
    }
}
