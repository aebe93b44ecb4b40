/*
 * A fixed description of one kind of flow-graph edge: a color, a label and a visibility flag. All
 * three are set in the constructor and read through final getters that subclasses cannot override.
 */
package com.renvolin.admin;

import com.renvolin.admin.graph.data.ColorData;

import java.io.Serializable;

public class ContentFlowGraphEdgeDef implements Serializable
{
    private ColorData _color;
    private String _label;
    private boolean _visible;

    public ContentFlowGraphEdgeDef(ColorData color, String label, boolean visible)
    {
        _color = color;
        _label = label;
        _visible = visible;
    }

    public final ColorData getColor()
    {
        return _color;
    }

    public final String getLabel()
    {
        return _label;
    }

    public final boolean isVisible()
    {
        return _visible;
    }
}
