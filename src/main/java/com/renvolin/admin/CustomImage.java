package com.renvolin.admin;

import java.io.Serializable;

/**
 * A cell element that shows an image of a custom dashboard: the image file, its alignment in the
 * cell ("left", "center" or "right") and its size.
 */
public class CustomImage extends ContentViewElement implements Serializable {

    /**
     * The image file as the dashboard definition names it. All four values are fixed at
     * construction.
     */
    private String image;
    /**
     * Alignment text as given; nothing here checks it against left, center or right.
     */
    private String align;
    private int width;
    private int height;

    public CustomImage(String image, String align, int width, int height) {
        this.image = image;
        this.align = align;
        this.width = width;
        this.height = height;
    }

    public String getImage() {
        return image;
    }

    public String getAlign() {
        return align;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
