/*
 * Wraps one edge-data object as a multi-segment link drawn through the given elbow coordinates.
 * The constructor copies the label (as tooltip), arrow flag, selection state, selection insets and
 * four colours from the data, once only. The data object itself is kept so that click and menu
 * handling can read its operation list. getIconBounds works out the strip of a node taken up by
 * its icon.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.model.AtPolyLinkObject;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class GraphPolylinkViewObject extends AtPolyLinkObject {
	
	protected GraphEdgeData linkData;
	
    public GraphPolylinkViewObject(GraphEdgeData linkData, int[] elbowsX, int[] elbowsY)
    {
    	// No end nodes are passed to the base link; only the two elbow coordinate arrays are
    	// supplied here.
    	super(null, null, elbowsX,elbowsY); 
        this.linkData = linkData;
        String tooltipText = linkData.getLabel();
        this.setToolTipText(tooltipText);
        this.setPaintArrow(linkData.isPaintArrow());
        this.setSelected(linkData.isSelected());
        this.setSelectionInsets(GuiUtil.getInsets(linkData.getSelectionInsets()));
        // Every colour is read field by field, so a null colour in the edge
        // data throws here before any colour is applied.
        ColorData cd = linkData.getSelectionColor();
        ColorData fg = linkData.getForeground();
        ColorData bg = linkData.getBackground();
        ColorData fillColor = linkData.getArrowFillcolor();
        Color selColor = new Color(cd.getRed(), cd.getGreen(), cd.getBlue(), cd.getAlpha());
        Color fgColor = new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), fg.getAlpha());
        Color bgColor = new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), bg.getAlpha());
        Color arrowFillColor = new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(),
        		fillColor.getAlpha());
        this.setForeground(fgColor);
        this.setBackground(bgColor);
        this.setSelectionColor(selColor);
        this.setArrowFillColor(arrowFillColor);
    }
    
    
    /**
     * Computes the icon bounds of the node, centered horizontally and adjusted by the insets.
     */
    public Rectangle getIconBounds(AtNodeObject node) {
        ImageIcon icon = node.getIcon();
        if (icon != null) {
            Rectangle nodeBbox = node.getBounds();
            double cx = nodeBbox.getCenterX();
            double iconx = cx - icon.getIconWidth() / 2;
            Rectangle bbox = new Rectangle();
            bbox.x = (int) iconx;
            if (this.getInsets() != null) {
            	// Subtracting the negated left inset moves x to the right by insets.left, so an
            	// inset of 4 turns 85 into 89. The next step then moves x back to the left by the
            	// selection inset's left value.
            	bbox.x -= (- this.getInsets().left);
            }
            if (this.getSelectionInsets() != null) {
            	bbox.x -= (this.getSelectionInsets().left);
            }
            bbox.y = node.getY();
            bbox.width = icon.getIconWidth();
            bbox.height = node.getHeight();
            return bbox;
        }
        // A node without an icon gets its full bounds back unchanged.
        return node.getBounds();
    }
    
    public GraphEdgeData getLinkData()
    {
    	return linkData;
    }
}
