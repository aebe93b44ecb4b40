// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.common.data;

import java.awt.Color;
import java.io.Serializable;

/** A colour as plain red, green, blue and alpha values, so it travels as data. */
public class ColorInfo implements Serializable {
    protected int red;
    protected int green;
    protected int blue;
    protected int alpha;

    public ColorInfo(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() { return red; }
    public int getGreen() { return green; }
    public int getBlue() { return blue; }
    public int getAlpha() { return alpha; }

    public Color toColor() { return new Color(red, green, blue, alpha); }
}
