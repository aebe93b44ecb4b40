// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.report;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.io.Serializable;

/** A piece of report content that knows its size and paints itself at a zoom. */
public abstract class AtElement implements Serializable {
    /** Ends the current line of a report. */
    public static final AtElement NEWLINE = new AtStringElement("\n", null, null, null, false);

    /** Size at zoom 1. */
    public abstract Dimension getSize();

    /** Paints the element with its top left corner at (x, y). */
    public abstract void draw(Graphics2D g, int x, int y, double zoom);
}
