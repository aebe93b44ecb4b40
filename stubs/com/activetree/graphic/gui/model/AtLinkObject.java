// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.graphic.gui.model;

import com.activetree.graphic.gui.model.graph.AtAbstractGraphic;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtLinkGraphic;

import java.awt.Color;

/** A link from one node to another, painted by the graphic that createGraphic makes. */
public class AtLinkObject extends AtChartObject {
    /** The line joins the node centres, cut at the node bounds. */
    public static final int CENTER_TO_CENTER = 5;
    /** The line joins the middles of the facing sides of the two nodes. */
    public static final int SIDE_TO_SIDE = 7;

    protected AtNodeObject linkFrom;
    protected AtNodeObject linkTo;
    protected String name;
    protected int connectionStyle = CENTER_TO_CENTER;
    protected boolean paintArrow;
    protected Color arrowFillColor;

    public AtLinkObject() {
        graphic = createGraphic();
    }

    public AtLinkObject(AtNodeObject from, AtNodeObject to) {
        this();
        linkFrom = from;
        linkTo = to;
    }

    public AtLinkObject(AtNodeObject from, AtNodeObject to, String name, String toolTip) {
        this(from, to);
        this.name = name;
        setToolTipText(toolTip);
    }

    /** Makes the graphic of a new link. */
    protected AtAbstractGraphic createGraphic() {
        return new AtLinkGraphic(this);
    }

    public AtNodeObject getLinkFrom() { return linkFrom; }
    public void setLinkFrom(AtNodeObject n) { linkFrom = n; }
    public AtNodeObject getLinkTo() { return linkTo; }
    public void setLinkTo(AtNodeObject n) { linkTo = n; }
    public String getName() { return name; }
    public int getConnectionStyle() { return connectionStyle; }
    public void setConnectionStyle(int style) { connectionStyle = style; }

    /** Drops both ends, so the link no longer joins anything. */
    public void clean() {
        super.clean();
        linkFrom = null;
        linkTo = null;
    }

    public boolean isPaintArrow() {
        return graphic instanceof AtLineGraphic ? ((AtLineGraphic) graphic).isPaintArrow() : paintArrow;
    }

    public void setPaintArrow(boolean b) {
        paintArrow = b;
        if (graphic instanceof AtLineGraphic) {
            ((AtLineGraphic) graphic).setPaintArrow(b);
        }
    }

    public Color getArrowfillColor() {
        return graphic instanceof AtLineGraphic ? ((AtLineGraphic) graphic).getArrowForeground() : arrowFillColor;
    }

    public void setArrowFillColor(Color c) {
        arrowFillColor = c;
        if (graphic instanceof AtLineGraphic) {
            ((AtLineGraphic) graphic).setArrowForeground(c);
        }
    }

    public String toString() {
        return name != null ? name : linkFrom + " -> " + linkTo;
    }
}
