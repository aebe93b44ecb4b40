/*
 * Lays out a list of right-side component views one above another, each as wide as the view, with
 * a 20-pixel gap before each one. calculateHeight and setBounds use the same per-component height
 * and gap, so the height reported matches the space the layout fills. setParentBounds hands the
 * same rectangle to every component, and components need it before they can draw.
 */
package com.renvolin.admin.workshop;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * This class represents the right view
 */
public class RightView extends BaseLeftRightView {
    public RightView(RightComponentView[] rightComps) {
        components = rightComps;
    }

    /**
     * Adds each component's height plus a 20-pixel gap; heights 50 and 70 give 160, which is also
     * where setBounds ends the second component (20+50+20+70).
     */
    public int calculateHeight() {
        int maxHeight = 0;
        for (int i = 0; components != null && i < components.length; i++) {
            BaseComponentView aRightComp = components[i];
            maxHeight += aRightComp.calculateHeight();
            // controls vertical gap
            maxHeight += 20;
        }
        return maxHeight;
    }

    /**
     * Asks components in order and returns the first non-null answer, so an earlier component wins
     * over a later one.
     */
    public Object getExpandCollapseObject(Point p) {
        for (int i = 0; components != null && i < components.length; i++) {
            BaseComponentView aRightComp = components[i];
            Object expandCollapseObj = aRightComp.getExpandCollapseObject(p);
            if (expandCollapseObj != null) {
                return expandCollapseObj;
            }
        }
        return null;
    }

    public Rectangle getBounds() {
        return bbox;
    }

    public void setBounds(Rectangle bbox) {
        this.bbox = bbox;
        // The first component starts 20 pixels down and each later one starts 20 pixels below the
        // previous bottom.
        int starty = bbox.y + 20; // controls vertical gap
        for (int i = 0; components != null && i < components.length; i++) {
            BaseComponentView aRightComp = components[i];
            Rectangle aBounds = new Rectangle();
            aBounds.x = bbox.x;
            aBounds.y = starty;
            aBounds.width = bbox.width;
            aBounds.height = components[i].calculateHeight();
            starty += aBounds.height;
            starty += 20; // controls vertical gap
            aRightComp.setBounds(aBounds);
        }
    }

    public void setParentBounds(Rectangle parentBbox) {
        for (int i = 0; components != null && i < components.length; i++) {
            BaseComponentView aRightComp = components[i];
            aRightComp.setParentBbox(parentBbox);
        }
    }

    public void draw(Graphics2D g) {
        for (int i = 0; components != null && i < components.length; i++) {
            BaseComponentView aRightComp = components[i];
            aRightComp.draw(g);
        }
    }
}
