/*
 * Holds a table column's width, label and value as strings fixed by the constructor, with no
 * setters; the width is kept as text rather than as a number.
 */
package com.renvolin.admin;

import java.io.Serializable;

public class ContentColumn implements Serializable
{
    private String _width;
    private String _label;
    private String _value;

    public ContentColumn(String width, String label, String value)
    {
        _width = width;
        _label = label;
        _value = value;
    }

    public String getWidth()
    {
        return _width;
    }

    public String getLabel()
    {
        return _label;
    }

    public String getValue()
    {
        return _value;
    }
}
