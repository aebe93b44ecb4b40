package com.renvolin.admin;

import java.io.Serializable;

/**
 *  Font definition: font name, point size, colour (an HTML colour string) and style flags.
 *
 *
 */

public class FontDef implements Serializable
{
    /**
     * Fields are set only by the constructor, so a FontDef does not change after it is built.
     */
    private String _name;
    private int _size;
    /**
     * The colour stays as HTML colour text; it is not converted to a colour object.
     */
    private String _color;
    private boolean _bold;
    private boolean _italic;

    public FontDef(String name, int size, String color, boolean bold, boolean italic)
    {
        _name = name;
        _size = size;
        _color = color;
        _bold = bold;
        _italic = italic;
    }

    public String getName()
    {
        return(_name);
    }

    public int getSize()
    {
        return(_size);
    }

    public String getColor()
    {
        return(_color);
    }

    public boolean isBold()
    {
        return(_bold);
    }

    public boolean isItalic()
    {
        return(_italic);
    }
}
