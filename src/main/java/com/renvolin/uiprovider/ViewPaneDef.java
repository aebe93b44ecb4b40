package com.renvolin.uiprovider;

/**
 * Definition of a pane of a window: its name and its position and size inside the window.
 */
public class ViewPaneDef {

    private String _name;
    private int _x;
    private int _y;
    private int _width;
    private int _height;

    /**
     * Values are stored as given; nothing checks that the size is positive or that the pane fits
     * inside its window.
     */
    public ViewPaneDef(String name, int x, int y, int width, int height) {
        _name = name;
        _x = x;
        _y = y;
        _width = width;
        _height = height;
    }

    public String getName() {
        return _name;
    }

    public int getX() {
        return _x;
    }

    public int getY() {
        return _y;
    }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }
}
