// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model.graph;

import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * The line of a link object. Its ends are taken from the bounds of the two linked nodes each time
 * it is drawn: style {@link AtLinkObject#SIDE_TO_SIDE} joins the middles of the facing sides, any
 * other style joins the centres, cut where the line leaves each node's bounds.
 */
public class AtLinkGraphic extends AtLineGraphic {
    protected AtLinkObject link;
    /** The area filled with the selection colour behind a selected line. */
    protected Shape lineSelectionBBox;

    public AtLinkGraphic(AtLinkObject link) {
        this.link = link;
    }

    public AtLinkObject getLink() { return link; }

    public Point2D getStartPoint() {
        if (point == null) {
            resetEndPoints();
        }
        return point;
    }

    public Point2D getEndPoint() {
        if (p2 == null) {
            resetEndPoints();
        }
        return p2;
    }

    /** Recomputes both ends from the linked nodes' current bounds. */
    protected void resetEndPoints() {
        AtNodeObject from = link != null ? link.getLinkFrom() : null;
        AtNodeObject to = link != null ? link.getLinkTo() : null;
        if (from == null || to == null) {
            return;
        }
        Rectangle a = from.getBounds();
        Rectangle b = to.getBounds();
        Point2D s;
        Point2D e;
        if (link.getConnectionStyle() == AtLinkObject.SIDE_TO_SIDE) {
            double dx = b.getCenterX() - a.getCenterX();
            double dy = b.getCenterY() - a.getCenterY();
            if (Math.abs(dy) >= Math.abs(dx)) {
                s = new Point2D.Double(a.getCenterX(), dy >= 0 ? a.getMaxY() : a.getY());
                e = new Point2D.Double(b.getCenterX(), dy >= 0 ? b.getY() : b.getMaxY());
            } else {
                s = new Point2D.Double(dx >= 0 ? a.getMaxX() : a.getX(), a.getCenterY());
                e = new Point2D.Double(dx >= 0 ? b.getX() : b.getMaxX(), b.getCenterY());
            }
        } else {
            s = clip(a, b.getCenterX(), b.getCenterY());
            e = clip(b, a.getCenterX(), a.getCenterY());
        }
        point = s;
        p2 = e;
        Rectangle r = new Line2D.Double(s, e).getBounds();
        bbox.setBounds(r);
        r.grow(3, 3);
        lineSelectionBBox = r;
    }

    /** Where the line from the centre of r towards (tx, ty) crosses the border of r. */
    private static Point2D clip(Rectangle r, double tx, double ty) {
        double cx = r.getCenterX();
        double cy = r.getCenterY();
        double dx = tx - cx;
        double dy = ty - cy;
        if (dx == 0 && dy == 0) {
            return new Point2D.Double(cx, cy);
        }
        double sx = dx == 0 ? Double.MAX_VALUE : (r.width / 2.0) / Math.abs(dx);
        double sy = dy == 0 ? Double.MAX_VALUE : (r.height / 2.0) / Math.abs(dy);
        double k = Math.min(1.0, Math.min(sx, sy));
        return new Point2D.Double(cx + dx * k, cy + dy * k);
    }

    /** Paints small handles at both ends in the selection colour. */
    public void select(Graphics2D g2d) {
        Point2D s = getStartPoint();
        Point2D e = getEndPoint();
        if (s == null || e == null) {
            return;
        }
        Color old = g2d.getColor();
        g2d.setPaint(getSelectionColor());
        g2d.fillRect((int) s.getX() - 2, (int) s.getY() - 2, 5, 5);
        g2d.fillRect((int) e.getX() - 2, (int) e.getY() - 2, 5, 5);
        g2d.setColor(old);
    }

    public void draw(Graphics g) {
        if (!isVisible()) {
            return;
        }
        resetEndPoints();
        Graphics2D g2d = (Graphics2D) g;
        if (isSelected() && getSelectionType() == SELECTION_BACKGROUND && lineSelectionBBox != null) {
            Color old = g2d.getColor();
            g2d.setPaint(getSelectionColor());
            g2d.fill(lineSelectionBBox);
            g2d.setColor(old);
        }
        boolean sel = selected;
        selected = false;
        super.draw(g);
        selected = sel;
        if (isSelected() && getSelectionType() == SELECTION_HANDLES) {
            select(g2d);
        }
    }
}
