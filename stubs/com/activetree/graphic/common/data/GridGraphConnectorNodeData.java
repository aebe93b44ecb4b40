// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.common.data;

import java.io.Serializable;

/** The data of a connector cell of a grid graph: its id, connector picture name and colours. */
public class GridGraphConnectorNodeData implements Serializable {
    protected int id;
    protected String iconName;
    protected ColorInfo background;
    protected ColorInfo foreground;

    public GridGraphConnectorNodeData(int id, String iconName, ColorInfo background, ColorInfo foreground) {
        this.id = id;
        this.iconName = iconName;
        this.background = background;
        this.foreground = foreground;
    }

    public int getID() { return id; }
    public String getIconName() { return iconName; }
    public ColorInfo getBackground() { return background; }
    public ColorInfo getForeground() { return foreground; }
}
