// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model.graph;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A link drawn as a chain of line segments. */
public class AtMultilinkGraphic extends AtAbstractGraphic {
    protected List<AtLineGraphic> links = new ArrayList<AtLineGraphic>();

    public AtMultilinkGraphic(AtLineGraphic[] segments) {
        if (segments != null) {
            links.addAll(Arrays.asList(segments));
            links.removeIf(s -> s == null);
        }
    }

    public AtLineGraphic[] getLinks() {
        return links.toArray(new AtLineGraphic[links.size()]);
    }

    public void removeLink(AtLineGraphic segment) {
        links.remove(segment);
    }

    public void draw(Graphics g) {
        if (!isVisible()) {
            return;
        }
        for (AtLineGraphic s : getLinks()) {
            s.draw(g);
        }
    }

    public boolean contains(Point p) {
        if (!isVisible()) {
            return false;
        }
        for (AtLineGraphic s : links) {
            if (s.contains(p)) {
                return true;
            }
        }
        return false;
    }

    public Rectangle getBounds() {
        Rectangle r = null;
        for (AtLineGraphic s : links) {
            r = r == null ? s.getBounds() : r.union(s.getBounds());
        }
        return r != null ? r : super.getBounds();
    }

    public void setSelected(boolean b) {
        super.setSelected(b);
        for (AtLineGraphic s : links) {
            s.setSelected(b);
        }
    }

    public void setFont(Font f) {
        super.setFont(f);
        for (AtLineGraphic s : links) {
            s.setFont(f);
        }
    }

    public void setFontMetrics(FontMetrics fm) {
        super.setFontMetrics(fm);
        for (AtLineGraphic s : links) {
            s.setFontMetrics(fm);
        }
    }
}
