// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model;

import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * A link drawn as a polyline: from the source bounds through the elbow points to the destination
 * bounds, with the arrow on the last segment. The segments are rebuilt from the current bounds and
 * the link's colours each time they are used.
 */
public class AtPolyLinkObject extends AtLinkObject {
    protected int[] elbowsX;
    protected int[] elbowsY;
    protected Rectangle sourceBounds;
    protected Rectangle destinationBounds;

    public AtPolyLinkObject(AtNodeObject from, AtNodeObject to, int[] elbowsX, int[] elbowsY) {
        super(from, to);
        this.elbowsX = elbowsX;
        this.elbowsY = elbowsY;
        graphic = new AtMultilinkGraphic(null) {
            public AtLineGraphic[] getLinks() {
                links.clear();
                for (AtLineGraphic s : buildSegments()) {
                    links.add(s);
                }
                return super.getLinks();
            }

            public void draw(Graphics g) {
                getLinks();
                super.draw(g);
            }

            public boolean contains(Point p) {
                getLinks();
                return super.contains(p);
            }

            public Rectangle getBounds() {
                getLinks();
                return super.getBounds();
            }
        };
    }

    public void setSourceBounds(Rectangle r) { sourceBounds = r; }
    public void setDestinationBounds(Rectangle r) { destinationBounds = r; }

    private Rectangle boundsOf(Rectangle given, AtNodeObject node) {
        return given != null ? given : node != null ? node.getBounds() : null;
    }

    private AtLineGraphic[] buildSegments() {
        Rectangle src = boundsOf(sourceBounds, linkFrom);
        Rectangle dst = boundsOf(destinationBounds, linkTo);
        int n = elbowsX == null || elbowsY == null ? 0 : Math.min(elbowsX.length, elbowsY.length);
        if (src == null || dst == null) {
            return new AtLineGraphic[0];
        }
        Point2D[] pts = new Point2D[n + 2];
        for (int i = 0; i < n; i++) {
            pts[i + 1] = new Point2D.Double(elbowsX[i], elbowsY[i]);
        }
        Point2D first = n > 0 ? pts[1] : new Point2D.Double(dst.getCenterX(), dst.getCenterY());
        Point2D last = n > 0 ? pts[n] : new Point2D.Double(src.getCenterX(), src.getCenterY());
        pts[0] = edgePoint(src, first);
        pts[n + 1] = edgePoint(dst, last);
        AtLineGraphic[] segs = new AtLineGraphic[n + 1];
        for (int i = 0; i <= n; i++) {
            AtLineGraphic s = new AtLineGraphic(pts[i], pts[i + 1]);
            s.setForeground(graphic.getForeground());
            s.setSelectionColor(graphic.getSelectionColor());
            s.setSelected(graphic.isSelected());
            s.setStroke(graphic.getStroke());
            s.setVisible(graphic.isVisible());
            if (i == n) {
                s.setPaintArrow(paintArrow);
                s.setFilled(arrowFillColor != null);
                s.setArrowForeground(arrowFillColor);
            }
            segs[i] = s;
        }
        return segs;
    }

    /** Where the line from the centre of r towards p leaves r. */
    private static Point2D edgePoint(Rectangle r, Point2D p) {
        double cx = r.getCenterX();
        double cy = r.getCenterY();
        double dx = p.getX() - cx;
        double dy = p.getY() - cy;
        if (dx == 0 && dy == 0) {
            return new Point2D.Double(cx, cy);
        }
        double sx = dx == 0 ? Double.MAX_VALUE : (r.width / 2.0) / Math.abs(dx);
        double sy = dy == 0 ? Double.MAX_VALUE : (r.height / 2.0) / Math.abs(dy);
        double k = Math.min(1.0, Math.min(sx, sy));
        return new Point2D.Double(cx + dx * k, cy + dy * k);
    }
}
