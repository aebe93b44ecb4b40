// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model;

import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;
import com.activetree.graphic.gui.model.graph.AtNodeGraphic;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/** A node: a display name, an icon and a description, painted by an {@link AtNodeGraphic}. */
public class AtNodeObject extends AtChartObject {
    protected String name;
    protected String displayName;
    protected String description;
    protected ImageIcon icon;
    protected boolean modified;

    public AtNodeObject() {
        graphic = newGraphic();
    }

    public AtNodeObject(String displayName, String name, String description, ImageIcon icon, boolean drawBorder) {
        this();
        this.displayName = displayName;
        this.name = name;
        this.description = description;
        this.icon = icon;
        setDrawBorder(drawBorder);
    }

    /** The graphic a new node starts with; subclasses may replace it afterwards. */
    protected AtAbstractGraphic newGraphic() {
        return new AtNodeGraphic(this);
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; modified = true; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String s) { displayName = s; modified = true; }
    public String getDescription() { return description; }
    public void setDescription(String s) { description = s; modified = true; }
    public ImageIcon getIcon() { return icon; }
    public void setIcon(ImageIcon icon) { this.icon = icon; modified = true; }
    public boolean isModified() { return modified; }
    public void setModified(boolean b) { modified = b; }

    /** Re-measures the node after its texts or icon changed. */
    public void update() {
        resizeBoundingBox();
        modified = false;
    }

    public void resizeBoundingBox() {
        if (graphic instanceof AtNodeGraphic) {
            ((AtNodeGraphic) graphic).resizeBoundingBox();
        }
    }

    public Rectangle getObjectBounds() { return graphic.getObjectBounds(); }
    public void setLocation(int x, int y) { graphic.setLocation(x, y); }
    public void setLocation(Point p) { graphic.setLocation(p); }

    public void setVerticalGap(int gap) {
        if (graphic instanceof AtNodeGraphic) {
            ((AtNodeGraphic) graphic).setVerticalGap(gap);
        }
    }

    public String toString() {
        return displayName != null ? displayName : name != null ? name : super.toString();
    }
}
