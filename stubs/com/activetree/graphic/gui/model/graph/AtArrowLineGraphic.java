// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model.graph;

import java.awt.geom.Point2D;

/** A line that paints an arrow head at its end point unless told otherwise. */
public class AtArrowLineGraphic extends AtLineGraphic {
    public AtArrowLineGraphic(Point2D start, Point2D end) {
        super(start, end);
        paintArrow = true;
    }
}
