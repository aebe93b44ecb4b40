package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.graph.data.CellInfo;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphElbowEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GraphPolylineEdgeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.data.ParentChildEdgeData;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.GraphPolylinkViewObject;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.graph.AtLinkGraphic;

import java.awt.Point;
import java.util.List;
import java.util.Vector;

/**
 * Lays out a grid node's cells as child view nodes and builds the links between them, turning
 * edges between nodes in the same row or column into elbow edges.
 */
public class ArchitectureGridNodeLayout extends GridNodeLayout
{
	
	public ArchitectureGridNodeLayout(GraphNodeViewObject viewObject) {
		super(viewObject);
	}
	
	@Override
	public void createChildNodesAndLinks() {

		GridGraphNodeData gridData = viewNode.getNodeData();
		
		//Always re-create the rows of the node and use copies of the
		//cellInfo instances instead of modifying the original ones.
		rows.clear();
		
		// Each row is copied cell by cell, so replacing cellInfo.data below never touches the
		// cells held by gridData.
		for (int row = 0; row < gridData.getRows().size(); row++) {
			Vector aRow = (Vector)gridData.getRows().get(row);
			
			//Create new row of cellInfo
			Vector newRow = new Vector();
			for (int i = 0; i < aRow.size(); i++) {
				CellInfo oldCellInfo = (CellInfo)aRow.get(i);
				CellInfo newCellInfo = oldCellInfo.newInstance();
				newRow.add(newCellInfo);
			}
			aRow = newRow;
			
			for (int col = 0; col < aRow.size(); col++) {
				
				CellInfo cellInfo = (CellInfo)aRow.get(col);
				if (cellInfo.data != null) {
					// Every non-null cell must hold GridGraphNodeData; any other type stops the
					// whole layout with an exception, while null cells are left empty.
					if ((cellInfo.data instanceof GridGraphNodeData)) {
						// The sub-nodes on the nodes are marked with GridGraphNodeData
						ArchitectureGridNodeViewObject childNode = 
                           new ArchitectureGridNodeViewObject((GridGraphNodeData)cellInfo.data);
						// From here on the copied cell holds the child view object, not its data.
						cellInfo.data = childNode;
						
						//add the child node to the parent node
						viewNode.addChild(childNode);
						
						//save the cell index of the child node
						childNode.setCellIndex(new Point(row, col));
					}
					else {
						throw new RuntimeException("Invalid cell data object: "
                               + cellInfo.data.getClass().getName());
					}
				}
			}
			// The row is added only after its children exist, so row r in rows lines up with row r
			// of the data.
			rows.add(aRow);
		}

		
		//convert all straight lines to elbow lines.
		//This uses the cell indices of the nodes, so the child nodes
		//must have been created first.
		List edges = gridData.getChildEdges();
		// This rewrites gridData's own edge list in place, unlike the copied cells, so every later
		// reader of getChildEdges sees the elbow edges.
		for (int i = 0; edges != null && i < edges.size(); i++) {
			GraphEdgeData anEdge = (GraphEdgeData)edges.get(i);
			
			//Parent-child edges are not converted.
			GraphElbowEdgeData elbow = null;
			// Parent-child edges skip conversion because the loop below needs them to stay
			// ParentChildEdgeData.
			if (!(anEdge instanceof ParentChildEdgeData))
				elbow = convertToElbowEdgeData(anEdge);

			//if conversion is successfull, replace the straight line to
			// the elbow line
			if (elbow != null) {
				edges.set(i, elbow);
			}
		}
		
		//Process the list of link definitions
		List childEdges = gridData.getChildEdges();
		// Must run after the conversion loop, so converted edges are created as elbow links.
		for (int i = 0; childEdges != null && i < childEdges.size(); i++) {
			
			GraphEdgeData linkData = (GraphEdgeData)childEdges.get(i);

			GraphNodeData from = linkData.getSourceNode();
			GraphNodeData to = linkData.getDestNode();
			
			// Throws NullPointerException if an edge has no source or destination node data.
			GraphNodeViewObject nodeFrom = findNodeByID(from.getID());  
			GraphNodeViewObject nodeTo = findNodeByID(to.getID());


			// Only parent-child edges may have an end that is not a node in this grid; any other
			// edge with a missing end throws.
			if (nodeFrom == null || nodeTo == null) {
				if (!(linkData instanceof ParentChildEdgeData)) {
					throw new RuntimeException("The ends of the link is not found. "
						    + "From node ["+ nodeFrom +"] to [" + nodeTo + "]");
				}
			}
			
			//Now create the view object of the link between the nodes
			AtLinkObject linkViewObject = null;
			
			AtChartObject object;
			if (linkData instanceof GraphPolylineEdgeData) {
				
				GraphPolylineEdgeData polylineEdge = (GraphPolylineEdgeData)linkData;
				GraphPolylinkViewObject polyLink = new GraphPolylinkViewObject(
                     polylineEdge,
				     polylineEdge.getElbowsX(), polylineEdge.getElbowsY());
				// Both ends must have been found here, because a polyline edge is not a
				// ParentChildEdgeData.
				polyLink.setSourceBounds(polyLink.getIconBounds(nodeFrom));
				polyLink.setDestinationBounds(polyLink.getIconBounds(nodeTo));
				
				object = polyLink;
			}
			else if (linkData instanceof ParentChildEdgeData) {
				ParentChildEdgeData pcEdgeData = (ParentChildEdgeData)linkData;
				object = new ParentChildLinkViewObject(
				          viewNode, pcEdgeData);
			}
			else if (linkData instanceof GraphEdgeData) {
				object = new ArchitectureNonStraightLinkObject(nodeFrom, nodeTo, linkData);
				AtLinkGraphic linkGraphic =
				   (AtLinkGraphic)((AtLinkObject)object).getGraphic();
				// Arrow sizes for ordinary and elbow edges: half base width 2, diagonal distance
				// 6.
				linkGraphic.setArrowBaseHalfWidth(2);
				linkGraphic.setArrowBaseDiagonalDistance(6);
			}
			else
				throw new RuntimeException("Unknown edge data type: "
                      + linkData.getClass().getName());
			
			// object is always set at this point, since each branch above either assigns it or
			// throws.
			if (object != null)
				viewNode.addLink((AtLinkObject)object);
		}
	}

	
	/**
	 * Returns null when either end has no cell index or the two ends share neither a row nor a
	 * column.
	 */
	public GraphElbowEdgeData convertToElbowEdgeData(GraphEdgeData edgeData)
	{
		GraphNodeData source = edgeData.getSourceNode();
		GraphNodeData dest = edgeData.getDestNode();

		// Both ends must be view nodes of this layout; a null from findNodeByID leads to a
		// NullPointerException in the overload below.
		GraphNodeViewObject sourceNode = findNodeByID(source.getID());  
		GraphNodeViewObject destNode = findNodeByID(dest.getID());
		
		GraphElbowEdgeData elbowEdge = convertToElbowEdgeData(
            sourceNode, destNode, source, dest, edgeData);

		return elbowEdge;
	}

	/**
	 * Same row comes before same column, so a link from a node to itself (same row and same
	 * column) is made horizontal.
	 */
	public GraphElbowEdgeData convertToElbowEdgeData(
	                       GraphNodeViewObject sourceNode, 
	                       GraphNodeViewObject destNode,	                       
	                       GraphNodeData source,
	                       GraphNodeData dest,	                       
	                       GraphEdgeData edgeData)
	{
                
		//Both nodes must be underneath the same parent
		Point srcCellIndex = sourceNode.getCellIndex();
		Point destCellIndex = destNode.getCellIndex();

		if (srcCellIndex != null && destCellIndex != null) {
			// The cell index Point stores the row in x and the column in y, as set in
			// createChildNodesAndLinks.
			int srcRowIndex = srcCellIndex.x;
			int destRowIndex = destCellIndex.x;
			int srcColIndex = srcCellIndex.y;
			int destColIndex = destCellIndex.y;
			
			if (srcRowIndex == destRowIndex) {
				//Same row
				GraphElbowEdgeData elbow =
					createElbowEdgeData(source, dest, srcColIndex, destColIndex, edgeData, HORIZONTAL);
				return elbow;
			}
			
			if (srcColIndex == destColIndex) {
				//Same column
				GraphElbowEdgeData elbow =
					createElbowEdgeData(source, dest, srcRowIndex, destRowIndex, edgeData, VERTICAL);
				return elbow;
			}
		}
		
		//These two nodes are not inline. and can be connected by straight line
		return null;
		
	}
	/**
	 * Shared by every layout instance and increased with no lock, so elbow ids are unique only
	 * when layouts are built on one thread.
	 */
	private static int ID = 0;
	private static int HORIZONTAL = 1;
	private static int VERTICAL = 2;
	
	/**
	 * The indices are column indices for HORIZONTAL and row indices for VERTICAL. The fifth
	 * constructor argument depends on which way the link runs: VERTICAL gives 1 when the source
	 * index is smaller and 2 otherwise, and HORIZONTAL gives the reverse.
	 */
	GraphElbowEdgeData createElbowEdgeData(
			GraphNodeData sourceNode, GraphNodeData destNode, 
			int srcCellIndex, int destCellIndex,
			GraphEdgeData edgeData, int direction)
	{
		GraphElbowEdgeData elbow = null;

		if (direction == VERTICAL) {
			if (srcCellIndex < destCellIndex) {
				elbow = new GraphElbowEdgeData(
                   ID++, -1, sourceNode, destNode, 
                   1, 
                   edgeData.isSelected(),
                   1, 
                   edgeData.getOperationList(), 
                   edgeData.getToolTipText());
 
			}
			else {
				elbow = new GraphElbowEdgeData(
                   ID++, -1, sourceNode, destNode, 
                   2, 
                   edgeData.isSelected(), 
                   1, 
                   edgeData.getOperationList(), 
                   edgeData.getToolTipText());
			}
		}
		else {
			if (srcCellIndex < destCellIndex) {
				elbow = new GraphElbowEdgeData(
                   ID++, -1, sourceNode, destNode, 
                   2, 
                   edgeData.isSelected(), 
                   1, 
                   edgeData.getOperationList(), 
                   edgeData.getToolTipText());
			}
			else {
				elbow = new GraphElbowEdgeData(
                   ID++, -1, sourceNode, destNode, 
                   1, 
                   edgeData.isSelected(), 
                   1, 
                   edgeData.getOperationList(), 
                   edgeData.getToolTipText());
			}
		}

		// Carries the drawing and label settings of the straight edge over to the elbow, so the
		// conversion keeps the edge's look.
		if (elbow != null) {
			elbow.setViewContext(edgeData.getViewContext());
			
			elbow.setArrowFillcolor(edgeData.getArrowFillcolor());
			elbow.setBackground(edgeData.getBackground());
			elbow.setForeground(edgeData.getForeground());
			elbow.setLabel(edgeData.getLabel());
			elbow.setPaintArrow(edgeData.isPaintArrow());
			elbow.setDrawEdgeLabel(edgeData.isDrawEdgeLabel());
			elbow.setLabelColor(edgeData.getLabelColor());
			elbow.setSelectionColor(edgeData.getSelectionColor());
			elbow.setSelectionInsets(edgeData.getSelectionInsets());
			elbow.setToolTipText(edgeData.getToolTipText());
			
		}
		
		return elbow;

	}
}
