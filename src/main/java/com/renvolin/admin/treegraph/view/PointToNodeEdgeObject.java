package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.data.ParentChildEdgeData;
import com.renvolin.admin.graph.view.GraphLinkViewGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;

import java.awt.geom.Point2D;

public class PointToNodeEdgeObject extends ArchitectureNonStraightLinkObject
{
	/**
	 * A static counter shared by every instance. It starts at Integer.MAX_VALUE, so the first ++
	 * wraps it to Integer.MIN_VALUE, and IDs count up from there.
	 */
	private static int ID = java.lang.Integer.MAX_VALUE;

	/**
	 * this is the source point instead of an actual GridNodeViewObject
	 */
	protected Point2D sourcePoint;
	
	public PointToNodeEdgeObject(Point2D sourcePoint, GraphNodeViewObject toNode, ParentChildEdgeData edgeData) {
		this.sourcePoint=sourcePoint;
		
		//Create an "empty" node object to act as the link from
        GridGraphNodeData emptyNodeData = new GridGraphNodeData();
        emptyNodeData.setID(ID++);
		ArchitectureGridNodeViewObject emptyNode= new ArchitectureGridNodeViewObject(emptyNodeData);
		
		super.setLinkFrom(emptyNode);
		super.setLinkTo(toNode);
		
		linkData=edgeData;
		
        // A plain graphic is assigned first so that graphic is never null while the specialised
        // one is being built. It is replaced two lines later.
        super.graphic=new GraphLinkViewGraphic(this);
		
		// The graphic's constructor reads getPointFrom(), so sourcePoint must be set before this
		// line.
		PointToNodeEdgeGraphic g = new PointToNodeEdgeGraphic(this);
		g.setArrowBaseHalfWidth(2);
		g.setArrowBaseDiagonalDistance(6);
        super.graphic = g;
        
      	// linkData must be non-null here or these calls throw.
      	setToolTipText(linkData.getToolTipText());
      	setPaintArrow(linkData.isPaintArrow());
      	setSelected(linkData.isSelected());
      	setSelectionInsets(GuiUtil.getInsets(linkData.getSelectionInsets()));
      	createConnectionStyle(linkData.getConnectionStyle());
      	setColors();
	}


	/**
	 * Returns the point the edge starts from
	 */
	public Point2D getPointFrom() {
		return sourcePoint;
	}
	
	/**
	 * Returns the source point computed by the graphic
	 */
	public Point2D getSourcePoint() {
		// Returns the end of the last drawn segment, which is null until createMultilinkGraphic()
		// has run.
		return ((PointToNodeEdgeGraphic) graphic).getSourcePoint();
	}
	
	/**
	 * Returns the multilink graphic of this edge
	 */
	public AtMultilinkGraphic getMultilinkGraphic() {
		PointToNodeEdgeGraphic g=(PointToNodeEdgeGraphic) graphic;
		return g.multiLinkGraphic;
	}
	
	/**
	 * Creates the multilink graphic of this edge
	 */
	public void createMultilinkGraphic() {
		PointToNodeEdgeGraphic g=(PointToNodeEdgeGraphic) graphic;
		g.createGraphic();
	}

}
