package com.renvolin.admin.graph.data;

import java.io.Serializable;

/**
 * Insets (top, left, bottom, right, in pixels) in a form that travels to the console, which turns
 * them into java.awt.Insets.
 */
public class InsetsData implements Serializable {

    public int top;
    public int left;
    public int bottom;
    public int right;

    /**
     * The argument order matches java.awt.Insets: top, left, bottom, right.
     */
    public InsetsData(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
