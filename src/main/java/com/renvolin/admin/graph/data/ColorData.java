package com.renvolin.admin.graph.data;

import java.io.Serializable;

/**
 * A colour as red, green, blue and alpha components (0 to 255), in a form that travels to the
 * console, which turns it into a java.awt.Color.
 */
public class ColorData implements Serializable {

    private int red;
    private int green;
    private int blue;
    private int alpha;

    /**
     * Components are stored without a range check. java.awt.Color rejects values outside 0 to 255
     * when the console converts them.
     */
    public ColorData(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }
}
