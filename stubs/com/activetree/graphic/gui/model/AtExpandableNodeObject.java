// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model;

import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;
import com.activetree.graphic.gui.model.graph.AtExpandableNodeGraphic;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * A node that holds child nodes and the links among them. Expanded, it shows them inside its
 * frame; collapsed, it shows as a plain node. Expanding or collapsing is announced to the model it
 * (or its top ancestor) belongs to, so the chart can lay itself out again.
 */
public class AtExpandableNodeObject extends AtNodeObject {
    protected List<AtExpandableNodeObject> childList = new ArrayList<AtExpandableNodeObject>();
    protected List<AtLinkObject> linkList = new ArrayList<AtLinkObject>();
    protected AtExpandableNodeObject parentNode;

    public AtExpandableNodeObject() {
    }

    public AtExpandableNodeObject(String displayName, String name, String description, ImageIcon icon,
                                  boolean drawBorder) {
        super(displayName, name, description, icon, drawBorder);
    }

    protected AtAbstractGraphic newGraphic() {
        return new AtExpandableNodeGraphic(this);
    }

    private AtExpandableNodeGraphic expGraphic() {
        return graphic instanceof AtExpandableNodeGraphic ? (AtExpandableNodeGraphic) graphic : null;
    }

    /** The children as stored, for the graphics that paint them. */
    public List<AtExpandableNodeObject> getChildList() { return childList; }
    /** The links as stored, for the graphics that paint them. */
    public List<AtLinkObject> getLinkList() { return linkList; }

    public void addChild(AtExpandableNodeObject child) {
        if (child == null || child == this) {
            return;
        }
        if (child.parentNode != null) {
            child.parentNode.removeChild(child);
        }
        childList.add(child);
        child.parentNode = this;
    }

    public void removeChild(AtExpandableNodeObject child) {
        if (childList.remove(child)) {
            child.parentNode = null;
        }
    }

    public void removeAllChilds() {
        for (AtExpandableNodeObject c : childList) {
            c.parentNode = null;
        }
        childList.clear();
    }

    /** Lets go of the children and links. */
    public void clean() {
        super.clean();
        removeAllChilds();
        removeAllLinks();
    }

    public AtExpandableNodeObject getChildAt(int index) { return childList.get(index); }
    public int getChildCount() { return childList.size(); }

    public AtExpandableNodeObject[] getChilds() {
        return childList.toArray(new AtExpandableNodeObject[childList.size()]);
    }

    public AtExpandableNodeObject getParent() { return parentNode; }

    public void addLink(AtLinkObject link) {
        if (link != null) {
            linkList.add(link);
        }
    }

    public void removeLink(AtLinkObject link) { linkList.remove(link); }
    public void removeAllLinks() { linkList.clear(); }

    public AtLinkObject[] getLinks() {
        return linkList.toArray(new AtLinkObject[linkList.size()]);
    }

    /** The model of the top ancestor. */
    public AtJGraphModel getModel() {
        AtExpandableNodeObject n = this;
        while (n.parentNode != null) {
            n = n.parentNode;
        }
        return n.model;
    }

    public boolean isExpanded() { return expGraphic() != null && expGraphic().isExpanded(); }

    public void setExpanded(boolean b) {
        if (expGraphic() != null) {
            expGraphic().setExpanded(b);
        }
    }

    /** Flips the expansion state, telling the model before and after the change. */
    public void toggleExpansion() {
        boolean expand = !isExpanded();
        AtJGraphModel m = getModel();
        if (m != null) {
            m.fireModelChanged(this, expand ? AtJGraphModel.OBJECT_WILL_EXPAND : AtJGraphModel.OBJECT_WILL_COLLAPSE);
        }
        setExpanded(expand);
        if (m != null) {
            m.fireModelChanged(this, expand ? AtJGraphModel.OBJECT_EXPANDED : AtJGraphModel.OBJECT_COLLAPSED);
        }
    }

    public boolean isClickedOnTreeSign(Point p) {
        return expGraphic() != null && expGraphic().isClickedOnTreeSign(p);
    }

    public boolean isDrawExpansionIcon() { return expGraphic() != null && expGraphic().isDrawExpansionIcon(); }

    public void setDrawExpansionIcon(boolean b) {
        if (expGraphic() != null) {
            expGraphic().setDrawExpansionIcon(b);
        }
    }

    public void setDrawBorderOnExpansion(boolean b) {
        if (expGraphic() != null) {
            expGraphic().setDrawBorderOnExpansion(b);
        }
    }

    public Point getRelativeLocation() {
        return expGraphic() != null ? expGraphic().getRelativeLocation() : new Point();
    }

    public void setRelativeLocation(int x, int y) {
        if (expGraphic() != null) {
            expGraphic().setRelativeLocation(x, y);
        }
    }

    public void setRelativeLocation(Point p) { setRelativeLocation(p.x, p.y); }
    public void setY(int y) { graphic.setY(y); }
}
