/*
 * Draws a grid node whose bounding box grows by the node's internal padding when it is expanded
 * and has children. draw() first empties the node's cached child-edge graphics, returns early when
 * invisible, refreshes the expansion icon and paints the node unfilled while expanded. It then
 * flags the layout as changed and asks the node for its ports, so the ports are rebuilt from the
 * bounds just drawn.
 */
package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.graph.view.GraphNodeViewGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.treegraph.model.PortObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SystemColor;

public class ArchitectureGridNodeViewGraphic 
	extends GraphNodeViewGraphic 
{

	public ArchitectureGridNodeViewGraphic(GraphNodeViewObject data) {
		super(data);
	    
		// Applies the padding rule to the initial bounds as soon as the graphic exists.
		resizeBoundingBox();
	}
	
	@Override
	public void resizeBoundingBox() {
		
		super.resizeBoundingBox();
		
		//Enlarge the bounding box by the padding if the node is expanded
		//and has children.
		Rectangle currBbox = super.getBounds();
		int w = currBbox.width;
		int h = currBbox.height;
		
		
		// Example: a 100x40 box with ipadX 10 and ipadY 20 becomes 110x60; a collapsed or
		// childless node keeps the size computed by the superclass.
		if (((GraphNodeViewObject)nodeObject).getChildCount() > 0 
				&& isExpanded()) {
			w = w + ((GraphNodeViewObject)nodeObject).getIpadX();
			h = h + ((GraphNodeViewObject)nodeObject).getIpadY();
		}
		
		Rectangle newBBox = new Rectangle(
                             currBbox.x, currBbox.y, w, h);			
		
		setBounds(newBBox);
	}
	
	@Override
	public void draw(Graphics g) {
		
		//Clear the cached edge graphics of the child nodes before drawing.
		Object nodeObject = super.getNodeObject();
		
		if (nodeObject instanceof ArchitectureGridNodeViewObject) {
			ArchitectureGridNodeViewObject anv = 
               (ArchitectureGridNodeViewObject)nodeObject;
			// This runs before the visibility check, so the edge cache is emptied even for a node
			// that is not drawn.
			anv.cleanEdgeCache();
		}
		
		if (!isVisible()) {
		   return;
		}

        //If this is CustomExpandCollapseNodeObject, reset the expansion icon
		if (nodeObject instanceof CustomExpandCollapseNodeObject) {
			CustomExpandCollapseNodeObject eObject =
               (CustomExpandCollapseNodeObject)nodeObject;
			eObject.resetExpansionIcon();
		}
		
		boolean filled = super.isFilled();
		boolean expanded = super.isExpanded();
			
		// The fill flag is switched off only for this one draw call and restored right after, so
		// the stored setting is unchanged.
		if (expanded) {
			super.setFilled(false);
		}

		super.draw(g);
		super.setFilled(filled);
		
		// create ports for the rectangular node
		if (nodeObject instanceof ArchitectureGridNodeViewObject) {

			ArchitectureGridNodeViewObject aNode =
               (ArchitectureGridNodeViewObject)nodeObject;
			
			// Setting this flag is what makes getPorts() recalculate the ports; without it
			// getPorts() returns null.
			setLayoutChanged(true);
			aNode.getPorts();
		}
		
	}
	
	protected void drawPorts(Graphics g, PortObject[] objectBoundaryPorts) 
	{
		Graphics2D g2d = (Graphics2D)g;
		Color orgColor = g2d.getColor();
		Font orgFont = g2d.getFont();
		
		// Ports are outlined in red, and the original color and font are restored afterwards.
		g2d.setColor(SystemColor.red);
		for (int i = 0;
		     objectBoundaryPorts != null && i < objectBoundaryPorts.length; i++) {
			
			PortObject aPort = objectBoundaryPorts[i];
			if (aPort != null) {
				g2d.draw(aPort.getPortRect());
			}
		}
		
		g2d.setColor(orgColor);
		g2d.setFont(orgFont);
	}
}
