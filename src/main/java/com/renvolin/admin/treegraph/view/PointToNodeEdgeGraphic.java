/*
 * Draws an edge that starts at a free point rather than at a node and ends at a grid node. The
 * constructor turns the link's start point into one 8-by-8 port shared by all four sides. The
 * from-port getters hand that port back whatever node they are given, so the inherited routing
 * helpers see a source with a single port. createGraphic builds the segments through
 * createMultiLinkGraphic, which picks an axis-aligned or a diagonal route from the start point and
 * the target's bounds. Row, column and cell-index queries are answered from the start point and
 * the target node alone.
 */
package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.view.GraphLinkViewObject;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.graph.AtLineGraphic;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;
import com.activetree.graphic.gui.util.AtChartUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

public class PointToNodeEdgeGraphic extends ArchitectureNonStraightLinkGraphic {
	/**
	 * Each of the four side arrays holds one element, the same PortObject, and is set once in the
	 * constructor.
	 */
	PortObject[] fromLeftPorts;
	PortObject[] fromTopPorts;
	PortObject[] fromBottomPorts;
	PortObject[] fromRightPorts;
	/**
	 * The start point truncated to int; the row and column tests compare these values against the
	 * target's bounds.
	 */
	int sourceX;
	int sourceY;

	public PointToNodeEdgeGraphic(PointToNodeEdgeObject linkObj) {
		super(linkObj);
		
		//Calculate the source coord and give me 1 port, shared by all sides.
		sourceX=(int) (linkObj.getPointFrom()).getX();
		sourceY=(int) (linkObj.getPointFrom()).getY();
		int portWidth=8;
		int portHeight=8;
		int portHalfWidth=portWidth/2;
		int portHalfHeight=portHeight/2;
		// The port is centred on the start point: a start of (100, 50) gives the rectangle x=96,
		// y=46, 8 wide and 8 high.
		Rectangle portRect=new Rectangle(sourceX-portHalfWidth, sourceY-portHalfHeight, portWidth, portHeight);
		PortObject singlePort=new PortObject(portRect);
		
		// Because all four arrays share one instance, the edge leaves from the same spot whichever
		// side the routing asks for.
		fromLeftPorts=new PortObject[1];
		fromLeftPorts[0]=singlePort;
		fromTopPorts=new PortObject[1];
		fromTopPorts[0]=singlePort;
		fromBottomPorts=new PortObject[1];
		fromBottomPorts[0]=singlePort;
		fromRightPorts=new PortObject[1];
		fromRightPorts[0]=singlePort;
		
	}
	
	public void createGraphic() {
		// multiLinkGraphic becomes null when the target node or the edge data is missing, or when
		// no direction branch matches.
		multiLinkGraphic=createMultiLinkGraphic();
		
		LX=0;
		RX=0;
		TX=0;
		BX=0;
       // Both adjustments are overridden below as no-ops, so the route from createMultiLinkGraphic
       // is kept as built.
       modifyEdgeIfFallingOnAnotherNode();
       modifyEdgeIfFallingOnAnotherEdge();
	}
	
	// returns the end point of the last segment, or null if there are no segments
	public Point2D getSourcePoint() {
		// Reads multiLinkGraphic, so the result reflects the most recent createGraphic call.
		AtMultilinkGraphic mlg=super.multiLinkGraphic;
		AtLineGraphic[] segments=null;
		if(mlg!=null) {
			segments=mlg.getLinks();
		}
		
		Point2D ep=null;
		if((segments != null) && (segments.length > 0)) {
			ep = segments[segments.length - 1].getEndPoint();
		}
		
		return ep;
	}
	
	protected void modifyEdgeIfFallingOnAnotherEdge() {
		//do nothing for a point-to-node edge
	}
	
	protected void modifyEdgeIfFallingOnAnotherNode() {
		//do nothing for a point-to-node edge
	}
	
	protected void registerEdgeToParentNode() {
		//Because there is no real "link from", we don't want to register this as a child edge of any node
	}
	
	//override almost all the methods because the parent methods are based on "link.getFrom()" and we don't have a "link from"
	public boolean isOnSameRow() {
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
		Rectangle objBbox=toNodeObject.getObjectBounds();
		
		boolean result=false;
		// The test is inclusive at both edges. With a target at y=30 and height 40, any sourceY
		// from 30 to 70 counts as the same row, even when the start point lies well outside the
		// node horizontally.
		if((sourceY<=objBbox.y+objBbox.height)&&(sourceY>=objBbox.y))
			result=true;

		return result;
	}
	
	public boolean isOnSameColumn() {
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
		Rectangle objBbox=toNodeObject.getObjectBounds();
		
		boolean result=false;
		// The same inclusive span test as isOnSameRow, applied to x and the width.
		if((sourceX<=objBbox.x+objBbox.width)&&(sourceX>=objBbox.x))
			result=true;

		return result;
	}
	
	public boolean isSourceAndDestinationSame() {
		// Always false, so every axis-aligned branch tries the direct edge first and uses port
		// routing only if that returns null.
		return false;
	}
	
	public AtMultilinkGraphic createMultiLinkGraphic() {
		PointToNodeEdgeObject linkObj=null;
		Point2D.Double fromCenter = null;
		Point2D.Double toCenter = null;
		double fromCX, fromCY, toCX, toCY;
		
		// The link-from node is the placeholder node that PointToNodeEdgeObject creates. It is
		// only passed on to the direct-edge and port helpers, and the from-port getters ignore it.
		ArchitectureGridNodeViewObject fromNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkFrom();
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
		if (toNodeObject == null) {
			return null;
		}
		getToolTipText();
		Rectangle toBounds=null;
		// A selected target is centred using getBounds instead of getObjectBounds.
		if(!toNodeObject.isSelected()) {
			toBounds = toNodeObject.getObjectBounds();
		} else {
			toBounds = toNodeObject.getBounds();
		}
		
		linkObj=(PointToNodeEdgeObject) super.getLink();
		
		//the source point is given, so it is used instead of a source node center
		Point2D sourcePoint = linkObj.getPointFrom();
		// The start coordinates keep their fractional part, while the target centre below is
		// truncated to int.
		fromCX = sourcePoint.getX();
		fromCY = sourcePoint.getY();
		
		toCX=(int)toBounds.getCenterX();
		toCY=(int)toBounds.getCenterY();
		
		fromCenter = new Point2D.Double(fromCX, fromCY);
		toCenter = new Point2D.Double(toCX, toCY);

		AtMultilinkGraphic graphic = null;
		GraphEdgeData edgeData = null;
		//view edge
		if (linkObj instanceof GraphLinkViewObject) {
			GraphLinkViewObject linkViewObject = linkObj;
			edgeData = linkViewObject.getLinkData();
		}
		// Without edge data no graphic is built, and createGraphic stores null.
		if (edgeData == null)
			return null;

		boolean onSameRow = this.isOnSameRow();	// just checks y instead of using centers
		boolean onSameColumn = this.isOnSameColumn();
		// Axis-aligned case: the start point lies within the target's vertical or horizontal span.
		// Each branch tries a direct edge, then falls back to routing over the ports on the two
		// sides at right angles to the travel: top and bottom for horizontal, left and right for
		// vertical. A direction outside the four leaves graphic null.
		if (onSameRow || onSameColumn) {
			direction = getDirection(fromCX, toCX, fromCY, toCY);
			if (direction == HORIZONTAL_LEFT_TO_RIGHT) {// left to right edge
				PortObject[] fromNodeBottomPorts = getFromBottomPorts(fromNodeObject);
				PortObject[] fromNodeTopPorts = getFromTopPorts(fromNodeObject);
				PortObject[] toNodeBottomPorts = getToBottomPorts(toNodeObject);
				PortObject[] toNodeTopPorts = getToTopPorts(toNodeObject);
				if (!isSourceAndDestinationSame()) {
					graphic = this.getLefToRightDirectEdgeGraphic(fromNodeObject, toNodeObject);
				}
				if (graphic == null) {
					graphic = getLeftToRightEdgeGraphic(fromNodeBottomPorts, toNodeBottomPorts, fromNodeTopPorts, toNodeTopPorts);
				}
			} else if (direction == HORIZONTAL_RIGHT_TO_LEFT) {// right to left edge
				PortObject[] fromNodeBottomPorts = getFromBottomPorts(fromNodeObject);
				PortObject[] fromNodeTopPorts = getFromTopPorts(fromNodeObject);
				PortObject[] toNodeBottomPorts = getToBottomPorts(toNodeObject);
				PortObject[] toNodeTopPorts = getToTopPorts(toNodeObject);
				if (!isSourceAndDestinationSame()) {
					graphic = this.getRightToLeftDirectEdgeGraphic(fromNodeObject, toNodeObject);
				}
				if (graphic == null) {
					graphic = getRightToLeftEdgeGraphic(fromNodeBottomPorts, toNodeBottomPorts, fromNodeTopPorts, toNodeTopPorts);
				}
			} else if (direction == VERTICAL_BOTTOM_TO_TOP) {// bottom to top edge
				PortObject[] fromNodeLeftPorts = getFromLeftPorts(fromNodeObject);
				PortObject[] fromNodeRightPorts = getFromRightPorts(fromNodeObject);
				PortObject[] toNodeLeftPorts = getToLeftPorts(toNodeObject);
				PortObject[] toNodeRightPorts = getToRightPorts(toNodeObject);
				if (!isSourceAndDestinationSame()) {
					graphic = this.getBottomToTopDirectEdgeGraphic(fromNodeObject, toNodeObject);
				}
				if (graphic == null) {
					graphic = getBottomToTopEdgeGraphic(fromNodeLeftPorts, toNodeLeftPorts, fromNodeRightPorts, toNodeRightPorts);
				}
			} else if (direction == VERTICAL_TOP_TO_BOTTOM) {// top to bottom edge
				PortObject[] fromNodeLeftPorts = getFromLeftPorts(fromNodeObject);
				PortObject[] fromNodeRightPorts = getFromRightPorts(fromNodeObject);
				PortObject[] toNodeLeftPorts = getToLeftPorts(toNodeObject);
				PortObject[] toNodeRightPorts = getToRightPorts(toNodeObject);
				if (!isSourceAndDestinationSame()) {
					graphic = this.getTopToBottomDirectEdgeGraphic(fromNodeObject, toNodeObject);
				}
				if (graphic == null) {
					graphic = getTopToBottomEdgeGraphic(fromNodeLeftPorts, toNodeLeftPorts, fromNodeRightPorts, toNodeRightPorts);
				}
			}
		} else {
			// Otherwise the start point lies diagonally from the target. The chart utility's
			// direction code selects one of four corner routes, and any other code returns null.
			direction = AtChartUtil.getArrowDirection(fromCenter, toCenter);
			if (direction == 50) { // ne
				graphic = createNewNorthEastMultilink();
			} else if (direction == 51) { // sw
				graphic = createNewSouthWestMultilink();
			} else if (direction == 52) { // se
				graphic = createNewSouthEastMultilink();
			} else if (direction == 53) { // nw
				// Only the north-west route is given the two centres as arguments.
				graphic = createNorthWestMultilink(fromCenter, toCenter);
			}
		}
		return graphic;
	}

	/**
	 * Decides only from the target's cell in its parent layout, reading cellIndex.y as the column
	 * and cellIndex.x as the row. Left-to-right needs the target in column 0 and top-to-bottom
	 * needs row 0. Right-to-left needs the last column and bottom-to-top the last row. In a
	 * 3-column layout, a right-to-left edge to column 2 gives true and to column 1 gives false.
	 * Any other direction returns true.
	 */
	public boolean isNextToEachOther(ArchitectureGridNodeViewObject fromNodeObject, ArchitectureGridNodeViewObject toNodeObject, int direction)
	{
		boolean nextToEachother = true;
		GridNodeLayout parentLayout = null;
		if (toNodeObject.getParent() != null)
			parentLayout = ((GraphNodeViewObject) toNodeObject.getParent()).getNodeLayout();
		int destColIndex, destRowIndex;
		if (direction == HORIZONTAL_LEFT_TO_RIGHT) { // left to right
			destColIndex = toNodeObject.getCellIndex().y;
			if (destColIndex > 0)
				nextToEachother = false;
		} else if (direction == HORIZONTAL_RIGHT_TO_LEFT) { // right to left
			destColIndex = toNodeObject.getCellIndex().y;
			int colCount = parentLayout.getColumnCount();
			if (destColIndex < colCount-1)
				nextToEachother = false;
		} else if (direction == VERTICAL_BOTTOM_TO_TOP) { // bottom to top
			destRowIndex = toNodeObject.getCellIndex().x;
			int rowCount = parentLayout.getRowCount();
			if (destRowIndex < rowCount-1)
				nextToEachother = false;
		} else if (direction == VERTICAL_TOP_TO_BOTTOM) { // top to bottom
			destRowIndex = toNodeObject.getCellIndex().x;
			if (destRowIndex > 0)
				nextToEachother = false;
		}
		return nextToEachother;
	}
	
	/**
	 * There is no source cell, so the target's column is returned. Source and destination column
	 * indices are therefore always equal, and getSourceRowIndex does the same for rows.
	 */
	public int getSourceColumnIndex()
	{
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
		Point toCellIndex = toNodeObject.getCellIndex();
		// A target not yet placed in a cell makes this getter and the other three index getters
		// throw.
		if (toCellIndex == null)
			throw new RuntimeException("Cell location was not set for destination object=["+toNodeObject+"].");
		int destColIndex = toCellIndex.y;
		return destColIndex;
	}
	
	public int getSourceRowIndex()
	{
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
		Point toCellIndex = toNodeObject.getCellIndex();
		if (toCellIndex == null)
			throw new RuntimeException("Cell location was not set for destination object=["+toNodeObject+"].");
		int destRowIndex = toCellIndex.x;
		return destRowIndex;
	}

	
	public int getDestinationColumnIndex()
	{
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
		Point toCellIndex = toNodeObject.getCellIndex();
		if (toCellIndex == null)
			throw new RuntimeException("Cell location was not set for destination object=["+toNodeObject+"].");
		int destColIndex = toCellIndex.y;
		return destColIndex;
	}

	public int getDestinationRowIndex()
	{
		ArchitectureGridNodeViewObject toNodeObject = (ArchitectureGridNodeViewObject) super.getLink().getLinkTo();
		Point toCellIndex = toNodeObject.getCellIndex();
		if (toCellIndex == null)
			throw new RuntimeException("Cell location was not set for destination object=["+toNodeObject+"].");
		int destRowIndex = toCellIndex.x;
		return destRowIndex;
	}


	/**
	 * All four from-port getters ignore their node argument and return the single-port arrays
	 * built in the constructor.
	 */
	public PortObject[] getFromLeftPorts(ArchitectureGridNodeViewObject fromNode) {
		return this.fromLeftPorts;
	}
	
	public PortObject[] getFromRightPorts(ArchitectureGridNodeViewObject fromNode) {
		return this.fromRightPorts;
	}
	
	public PortObject[] getFromTopPorts(ArchitectureGridNodeViewObject fromNode) {
		return this.fromTopPorts;
	}
	
	public PortObject[] getFromBottomPorts(ArchitectureGridNodeViewObject fromNode) {
		return this.fromBottomPorts;
	}

}
