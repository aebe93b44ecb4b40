/*
 * Holds a border's style, color and width as given to the constructor, with read-only access
 * afterward. Style and color are kept as plain strings, with no parsing or checking.
 */
package com.renvolin.admin;

import java.io.Serializable;

/**
 *  Border definition.
 *
 *
 */

public class BorderDef implements Serializable
{
    // -----------------------------------------------------------------------
    // Member fields.
    // -----------------------------------------------------------------------

    private String _style;
    private String _color;
    private int _width;

    // -----------------------------------------------------------------------
    // Methods.
    // -----------------------------------------------------------------------

    /**
     *  Constructor.
     *
     */
    public BorderDef(String style, String color, int width)
    {
        _style = style;
        _color = color;
        // The width is stored as passed, so zero or negative values are kept unchanged.
        _width = width;
    }

    public String getStyle()
    {
        return(_style);
    }

    public String getColor()
    {
        return(_color);
    }

    public int getWidth()
    {
        return(_width);
    }
}
