package com.renvolin.admin.graph.data;

import java.io.Serializable;

/**
 * Width and height of a layout cell, in pixels; both start at 0.
 */
public class DimensionInfo implements Serializable {

    /**
     * Public fields, read and written directly. Nothing keeps them non-negative.
     */
    public int width;
    public int height;
}
