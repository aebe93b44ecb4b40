/*
 * Routes an elbow-shaped link between two nodes in the same grid layout by filling grid cells with
 * connector nodes. translateToGridLayout is the entry point: it checks that both ends share one
 * layout, caches their rows and columns in the index fields, and picks a branch from how the ends
 * line up and from the elbow code in the link data. When no existing connector is reused, it
 * inserts a row or column beside the start node, sets the gaps around it, re-reads the cached
 * indices, and passes the corner cell to addElbowConnectorsAndLinks. That method places connectors
 * cell by cell, chains them with arrowless links, and ends with an arrowed link into the end node.
 * getConnector gives each connector the link's ID and colors plus an icon name for its piece of
 * the path.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.UiConstants;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphElbowEdgeData;
import com.activetree.graphic.common.data.ColorInfo;
import com.activetree.graphic.common.data.GridGraphConnectorNodeData;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.model.ConnectorNodeViewObject;

/**
 * Holds the state for one link: the two end nodes and the link data come from the constructor, and
 * the four index fields are a per-call cache that translateToGridLayout fills and later steps
 * read. The cached indices are overwritten on each call, so two translations on one instance must
 * not overlap.
 */
public class GraphElbowLinkViewTranslator {
	/**
	 * These elbow codes are compared against GraphElbowEdgeData.getElbow() and returned by
	 * getElbowDirection. Only NORTH_EAST and NORTH_WEST lead to connectors being built.
	 * getElbowDirection can return the two SOUTH codes, but no branch in translateToGridLayout
	 * acts on them.
	 */
	private static final int ELBOW_NORTH_EAST = 1;
	private static final int ELBOW_NORTH_WEST = 2;
	private static final int ELBOW_SOUTH_EAST = 3;
	private static final int ELBOW_SOUTH_WEST = 4;
	
	/**
	 * This is the start of the link. It must share its parent's grid layout with nodeTo, or
	 * translateToGridLayout throws before changing anything.
	 */
	GraphNodeViewObject nodeFrom;

	GraphNodeViewObject nodeTo;
	
	/**
	 * Supplies the elbow code, read after a cast to GraphElbowEdgeData, and the ID and colors that
	 * getConnector copies into every connector. It must therefore be non-null before
	 * translateToGridLayout or getConnector runs.
	 */
	GraphEdgeData linkData;
	
	/**
	 * Gap value passed to setHorizontalGap or setVerticalGap on each side of a newly inserted
	 * column or row.
	 */
	private static final int CONNECTOR_INSET = 16;
	
	/**
	 * Leaves all three link fields null. translateToGridLayout and getConnector dereference them,
	 * so an instance built this way needs the package-visible fields assigned before use.
	 */
	public GraphElbowLinkViewTranslator() {
	}
	
	/**
	 * The three arguments are stored as given, with no check that the ends share a parent; that
	 * check happens in translateToGridLayout.
	 */
	public GraphElbowLinkViewTranslator(GraphNodeViewObject nodeFrom, GraphNodeViewObject nodeTo, GraphEdgeData linkData) {
		this.nodeFrom = nodeFrom;
		this.nodeTo = nodeTo;
		this.linkData = linkData;
	}
    
    /**
     * These are the cached grid indices of the two end nodes. They hold -1 until
     * resetRowColumnIndex runs. They go stale after any row or column insert until it runs again,
     * because an insert can shift the nodes' positions.
     */
    private int fromRow = -1;
    private int toRow = -1;
    private int fromCol = -1;
    private int toCol = -1;

    public GraphNodeViewObject getLinkFrom() {
    	return nodeFrom;
    }
    
    public GraphNodeViewObject getLinkTo() {
    	return nodeTo;
    }
    
    public GraphEdgeData getLinkData() {
    	return linkData;
    }

    /**
     * Reads all four indices fresh from the given layout. It is called once before branching and
     * again right after every insert, because each branch computes the corner cell and loop bounds
     * from these fields.
     */
    private void resetRowColumnIndex(GridNodeLayout parentLayout, AtNodeObject nodeFrom, AtNodeObject nodeTo) {
	    fromRow = parentLayout.getRowForObject(nodeFrom);
	    toRow = parentLayout.getRowForObject(nodeTo);
	    fromCol = parentLayout.getColumnForObject(nodeFrom);
	    toCol = parentLayout.getColumnForObject(nodeTo);
    }
    
    
    /**
     * Lays out an elbow link between two nodes of the same parent grid by filling the cells
     * between them with connector nodes. If no existing connector can be reused, a new row
     * or column is inserted next to the start node to make room for the connectors.
     */
	public void translateToGridLayout() {
		//first check whether fromNode & toNode are in the same row or column
		//or a connector exists in the same row or column of the two nodes
		//or if not, create space to insert the connectors by adding new row or column
		//then create the connector nodes and add them to the parent node
		
		GraphNodeViewObject nodeFrom = getLinkFrom();
		// The locals shadow the fields of the same names but hold the same objects, since the
		// getters return those fields.
		GraphNodeViewObject nodeTo = getLinkTo();
		
		// The check compares the two parents' layouts by reference. Every row and column index
		// below is read from one layout, so ends in different layouts are rejected before the grid
		// is touched.
		if (!isSameParent(nodeFrom, nodeTo)) {
			//this is an error
			throw new RuntimeException("Connected elbow link nodes do not belong to the same parent. Can not create elbow between nodes of different parent.");
		}
		
		// The start node's parent owns the layout and receives every connector child and link
		// created below.
		GraphNodeViewObject fromNodeParent = (GraphNodeViewObject) nodeFrom.getParent();
		GridNodeLayout parentLayout = fromNodeParent.getNodeLayout();
		
		resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
		
		// pavilion is passed on as sameColumn. When it is true, the ends share a column: the elbow
		// steps sideways into a neighbouring column, runs vertically, and the final arrow enters
		// nodeTo from the side.
		boolean pavilion = false;
		// isOnSameColumn is tested first. If both nodes report the same cell, this branch runs,
		// and because fromRow equals toRow neither inner case matches, so nothing is added.
		if (isOnSameColumn(nodeFrom, nodeTo)) {
			pavilion = true;
			
			// The cast throws ClassCastException unless the link data is a GraphElbowEdgeData. An
			// elbow code other than NORTH_EAST or NORTH_WEST matches no case below and leaves the
			// grid unchanged.
			GraphElbowEdgeData elbow = (GraphElbowEdgeData) getLinkData();
            // This is a downward link. NORTH_EAST puts the vertical run in a column inserted after
            // fromCol, and NORTH_WEST puts it in a column inserted before fromCol.
            if (fromRow < toRow) {
                if (elbow.getElbow() == ELBOW_NORTH_EAST) {
                	//check if exists a row next to nodeFrom
                	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_EAST);
                	// A non-null connector means an existing cell becomes the corner. Its row and
                	// column are read from the layout, and nothing is inserted.
                	if (connector != null) {
		                int pavilCol = parentLayout.getColumnForObject(connector);
		                int pavilRow = parentLayout.getRowForObject(connector);
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_EAST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	} else {
			            // Example, with the re-read fromCol still 2, fromRow 1 and toRow 3. The
			            // corner becomes (1,3). addElbowConnectorsAndLinks then fills (1,3) with
			            // the right-down corner, (2,3) with a straight piece and (3,3) with the
			            // down-right end, and links (3,3) to nodeTo at (3,2).
			            parentLayout.insertColumnAfter(fromCol);
			            //repeated the row column check again. Modifying the row/col may invalidate them.
				        resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
			            // The inset is applied at fromCol and fromCol + 1 using the re-read
			            // fromCol, so the gaps on both sides of the new column are set.
			            parentLayout.setHorizontalGap(CONNECTOR_INSET, fromCol); //before connector
			            parentLayout.setHorizontalGap(CONNECTOR_INSET, fromCol + 1);
			            
		                int pavilCol = fromCol + 1;
		                int pavilRow = fromRow;
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_EAST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	}
                } else if (elbow.getElbow() == ELBOW_NORTH_WEST) {
                	//check if exists a row next to nodeTo
                	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_WEST);
                	if (connector != null) {
		                int pavilCol = parentLayout.getColumnForObject(connector);
		                int pavilRow = parentLayout.getRowForObject(connector);
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_WEST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	} else {
		                // insertColumnBefore returns the new column's index, which becomes the
		                // corner column. addElbowConnectorsAndLinks walks from the re-read fromCol
		                // - 1 down to that index.
		                int insertIndex = parentLayout.insertColumnBefore(fromCol);
		                //repeated the row column check again. Modifying the row/col may invalidate them.
				        resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
		                
		                parentLayout.setHorizontalGap(CONNECTOR_INSET, insertIndex); //before connector
		                // This guard skips the gap slot left of the new column when it was
		                // inserted at index 0, where insertIndex - 1 would be -1.
		                if (insertIndex - 1  >= 0) {
		                	parentLayout.setHorizontalGap(CONNECTOR_INSET, insertIndex-1); //after connector ..
		                }
		                
		                int pavilCol = insertIndex;
		                int pavilRow = fromRow;
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_WEST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	}
                }
            } else if (fromRow > toRow) {
                // This is an upward link, and the sides swap compared with the downward case.
                // NORTH_EAST inserts before fromCol and NORTH_WEST inserts after it, matching the
                // leftward and rightward walks addElbowConnectorsAndLinks does for a rising link.
                if (elbow.getElbow() == ELBOW_NORTH_EAST) {
                	//check if exists a row next to nodeTo
                	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_EAST);
                	if (connector != null) {
		                int pavilCol = parentLayout.getColumnForObject(connector);
		                int pavilRow = parentLayout.getRowForObject(connector);
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_EAST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	} else {
		                // Example with insertIndex 2, re-read fromCol 3, fromRow 4 and toRow 1.
		                // The left-up corner lands at (4,2), straight pieces at (3,2) and (2,2),
		                // and the up-right end at (1,2). The arrow then runs from (1,2) to nodeTo
		                // at (1,3).
		                int insertIndex = parentLayout.insertColumnBefore(fromCol);
		                //repeated the row column check again. Modifying the row/col may invalidate them.
				        resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
		                
			            parentLayout.setHorizontalGap(CONNECTOR_INSET, insertIndex); //before connector
		                if (insertIndex - 1  >= 0) {
		                	parentLayout.setHorizontalGap(CONNECTOR_INSET, insertIndex-1); //after connector ..
		                }
		                
		                int pavilCol = insertIndex;
		                int pavilRow = fromRow;
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_EAST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	}
                } else if (elbow.getElbow() == ELBOW_NORTH_WEST) {
                	//check if exists a row next to nodeFrom
                	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_WEST);
                	if (connector != null) {
		                int pavilCol = parentLayout.getColumnForObject(connector);
		                int pavilRow = parentLayout.getRowForObject(connector);
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_WEST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	} else {
			            // This is laid out like the downward NORTH_EAST case: a column is inserted
			            // after fromCol, and the corner sits at fromCol + 1 on the start row.
			            parentLayout.insertColumnAfter(fromCol);
			            //repeated the row column check again. Modifying the row/col may invalidate them.
				        resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
			            parentLayout.setHorizontalGap(CONNECTOR_INSET, fromCol); //before connector
			            parentLayout.setHorizontalGap(CONNECTOR_INSET, fromCol + 1); //after connector ..
		                
		                int pavilCol = fromCol + 1;
		                int pavilRow = fromRow;
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_WEST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	}
                }
            }
			
		} else if (isOnSameRow(nodeFrom, nodeTo)) {
			// With pavilion false, addElbowConnectorsAndLinks first steps vertically into a
			// neighbouring row, then runs horizontally along it. The final arrow reaches nodeTo
			// from that row, so it enters from above or below.
			pavilion = false;
			
			GraphElbowEdgeData elbow = (GraphElbowEdgeData) getLinkData();
            // This is a rightward link. NORTH_EAST uses a row inserted before fromRow and
            // NORTH_WEST a row inserted after it. The corner stays in the start node's column.
            if (fromCol < toCol) {
                if (elbow.getElbow() == ELBOW_NORTH_EAST) {
                	//check if exists a column next to nodeFrom
                	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_EAST);
                	if (connector != null) {
		                int pavilRow = parentLayout.getRowForObject(connector);
		                int pavilCol = parentLayout.getColumnForObject(connector);
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_EAST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	} else {
		                // Example with insertIndex 1, re-read fromRow 2, fromCol 0 and toCol 3.
		                // The up-right corner goes to (1,0), straight pieces to (1,1) and (1,2),
		                // and the right-down end to (1,3). The arrow then links (1,3) to nodeTo at
		                // (2,3).
		                int insertIndex = parentLayout.insertRowBefore(fromRow);
		                //repeated the row column check again. Modifying the row/col may invalidate them.
				        resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
		                
		                parentLayout.setVerticalGap(CONNECTOR_INSET, insertIndex); //before connector && ..
		                // This guard skips the gap slot above the new row when it was inserted at
		                // index 0.
		                if (insertIndex - 1 >= 0) {
		                	parentLayout.setVerticalGap(CONNECTOR_INSET, insertIndex-1);
		                }
		                
		                int pavilRow = insertIndex;
		                int pavilCol = fromCol;
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_EAST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	}
                } else if (elbow.getElbow() == ELBOW_NORTH_WEST) {
                	//check if exists a column next to nodeTo
                	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_WEST);
                	if (connector != null) {
		                int pavilRow = parentLayout.getRowForObject(connector);
		                int pavilCol = parentLayout.getColumnForObject(connector);
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_WEST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	} else {
			            // After re-reading, the new row is fromRow + 1. It holds the corner below
			            // the start node and the whole horizontal run out to toCol.
			            parentLayout.insertRowAfter(fromRow);
			            //repeated the row column check again. Modifying the row/col may invalidate them.
				        resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
			            parentLayout.setVerticalGap(CONNECTOR_INSET, fromRow);
			            parentLayout.setVerticalGap(CONNECTOR_INSET, fromRow + 1);
		                
		                int pavilRow = fromRow + 1;
		                int pavilCol = fromCol;
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_WEST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	}
                }
            } else if (fromCol > toCol) {
                // This is a leftward link, and the row sides swap. NORTH_EAST inserts after
                // fromRow and NORTH_WEST inserts before it, matching the downward and upward first
                // steps addElbowConnectorsAndLinks takes when fromCol is greater than toCol.
                if (elbow.getElbow() == ELBOW_NORTH_EAST) {
                	//check if exists a column next to nodeTo
                	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_EAST);
                	if (connector != null) {
		                int pavilRow = parentLayout.getRowForObject(connector);
		                int pavilCol = parentLayout.getColumnForObject(connector);
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_EAST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	} else {
			            // The corner goes directly below the start node at (fromRow + 1, fromCol),
			            // and the run then heads left along that row.
			            parentLayout.insertRowAfter(fromRow);
			            //repeated the row column check again. Modifying the row/col may invalidate them.
				        resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
			            parentLayout.setVerticalGap(CONNECTOR_INSET, fromRow);
			            parentLayout.setVerticalGap(CONNECTOR_INSET, fromRow + 1);
                        
		                int pavilRow = fromRow + 1;
		                int pavilCol = fromCol;
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_EAST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	}
                } else if (elbow.getElbow() == ELBOW_NORTH_WEST) {
                	//check if exists a column next to nodeFrom
                	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_WEST);
                	if (connector != null) {
		                int pavilRow = parentLayout.getRowForObject(connector);
		                int pavilCol = parentLayout.getColumnForObject(connector);
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_WEST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	} else {
		                // The new row's index, returned by insertRowBefore, becomes the corner row
		                // above the start node. The run then heads left along it down to toCol.
		                int insertIndex = parentLayout.insertRowBefore(fromRow);
		                //repeated the row column check again. Modifying the row/col may invalidate them.
				        resetRowColumnIndex(parentLayout, nodeFrom, nodeTo);
                        
                        parentLayout.setVerticalGap(CONNECTOR_INSET, insertIndex); //before connector && ..
                        if (insertIndex - 1 >= 0) {
                        	parentLayout.setVerticalGap(CONNECTOR_INSET, insertIndex-1);
                        }
                        
		                int pavilRow = insertIndex;
		                int pavilCol = fromCol;
		                addElbowConnectorsAndLinks(nodeFrom, nodeTo, fromNodeParent, pavilion, ELBOW_NORTH_WEST, fromCol, toCol, pavilCol, pavilRow, fromRow, toRow); 
                	}
                }
            }
			
			
		} else {
			// In the diagonal case, getElbowDirection classifies the ends by relative position.
			// Only a NORTH_EAST result is acted on, and only when a connector is found to route
			// through; this branch inserts no row or column.
			int arrowDirection = getElbowDirection(nodeFrom, nodeTo);
			if (arrowDirection == ELBOW_NORTH_EAST) {
            	ConnectorNodeViewObject connector = isLinkedToConnector(nodeFrom, fromCol, toCol, fromRow, toRow, pavilion, fromNodeParent, parentLayout, ELBOW_NORTH_WEST);
            	if (connector != null) {
	                int pavilRow = parentLayout.getRowForObject(connector);
	                // The found connector's cell is the target of the vertical run from the start
	                // row.
	                int pavilCol = parentLayout.getColumnForObject(connector);
	                
	                //vertical run of connectors from the start row up to the connector row
	                ConnectorNodeViewObject lastRowNode = createElbowConnectorsAndLinks(true, fromRow, pavilRow, pavilCol, -1, nodeFrom, fromNodeParent);

	                //then a horizontal run starting at the row reached
	                int rowofV = parentLayout.getRowForObject(lastRowNode);
	                // The row reached by the vertical run is read back from the layout. It is used
	                // as both the start and end row of the horizontal run, so that run stays on
	                // one row starting from pavilCol.
	                int colofV = parentLayout.getColumnForObject(lastRowNode);
	                ConnectorNodeViewObject lastColNode = createElbowConnectorsAndLinks(false, rowofV, rowofV, pavilCol, -1, nodeFrom, fromNodeParent);
             	}
            }
		}
	}

	/**
	 * Creates a straight run of up-down or left-right connectors, each linked to the previous one.
	 * @param sameColumn - link is horizontally (false) or vertically (true) aligned
	 * @param fromRow - row of the start node
	 * @param toRow - last row to fill
	 * @param fromCol - column of the start node
	 * @param toCol - last column to fill
	 * @param startNode - node the first connector is linked from
	 * @param fromNodeParent - parent that receives the connectors and links
	 * @return the last connector created, or the start node if none were created
	 */
	private ConnectorNodeViewObject createElbowConnectorsAndLinks(boolean sameColumn, int fromRow, int toRow, int fromCol, int toCol, GraphNodeViewObject startNode, GraphNodeViewObject fromNodeParent) {
		// Without a parent there is no layout to place connectors in, so nothing is created and
		// null is returned.
		if (fromNodeParent == null) {
			return null;
		}

		GridNodeLayout parentLayout = fromNodeParent.getNodeLayout();

		// lastNode threads the chain. Each new connector is linked from the previous one, and the
		// first is linked from startNode.
		AtNodeObject lastNode = startNode;
		if (sameColumn) {
			// Rows are filled strictly after the start row, up to and including toRow. For
			// example, fromRow 5 and toRow 2 place up-down connectors at rows 4, 3 and 2 in column
			// fromCol. Equal rows create nothing.
			if (fromRow > toRow) {
				for (int i = fromRow - 1; i >= toRow; i--) {
					ConnectorNodeViewObject connectorNode = getConnector("connection_up_down.gif");
					// Each connector is added as a child and linked before it is given its grid
					// cell with setValueAt(row, column).
					fromNodeParent.addChild(connectorNode);
					fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
					fromNodeParent.getNodeLayout().setValueAt(connectorNode,i, fromCol);
					lastNode = connectorNode;
				}
			} else if (fromRow < toRow){
				for (int i = fromRow+1; i <= toRow; i++) {
					ConnectorNodeViewObject connectorNode  = getConnector("connection_up_down.gif");
					fromNodeParent.addChild(connectorNode);
					fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
					fromNodeParent.getNodeLayout().setValueAt(connectorNode,i, fromCol);
					lastNode = connectorNode;
				}
			} 
			//else, the same row, should not reach here
		} else {
			// Columns are filled the same way along fromRow. For example, fromCol 1 and toCol 4
			// fill columns 2, 3 and 4, so toCol is the last column filled.
			if (fromCol > toCol) {
				for (int i = fromCol-1; i >= toCol; i--) {
					ConnectorNodeViewObject connectorNode  = getConnector("connection_left_right.gif");
					fromNodeParent.addChild(connectorNode);
					fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
					fromNodeParent.getNodeLayout().setValueAt(connectorNode,fromRow, i);
					lastNode = connectorNode;
				}
			} else if (fromCol < toCol) {
				for (int i = fromCol+1; i <= toCol; i++) {
					ConnectorNodeViewObject connectorNode  = getConnector("connection_left_right.gif");
					fromNodeParent.addChild(connectorNode);
					fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
					fromNodeParent.getNodeLayout().setValueAt(connectorNode,fromRow, i);
					lastNode = connectorNode;
				}
			} 
			//else, same column, should not reach here
		}
		return (ConnectorNodeViewObject) lastNode;
	}
	

	/**
	 * Looks in the parent for a connector already linked from fromNode in the given search direction.
	 * No such connector is ever found; this always returns null.
	 */
	private ConnectorNodeViewObject isLinkedToConnector(GraphNodeViewObject fromNode, int fromCol, int toCol, int fromRow, int toRow, boolean view, GraphNodeViewObject parent, GridNodeLayout parentLayout, int searchDirection) {
		return null;
		
	}

	/**
	 * Scans the links for one whose ends are these exact objects, compared by reference and in the
	 * given direction. A null array or no match returns false.
	 */
	private boolean isLinkedBy(AtNodeObject fromNode, AtNodeObject toNode, AtLinkObject[] links) {
		for (int i = 0; links != null && i < links.length; i++) {
			AtNodeObject from = links[i].getLinkFrom();
			AtNodeObject to = links[i].getLinkTo();
			if (from == fromNode && to == toNode) {
				return true;
			}
		}
		return false;
	}
	

	/**
	 * Both rows are read from nodeFrom's parent layout, which gives meaningful indices for nodeTo
	 * only when isSameParent has passed.
	 */
	private boolean isOnSameRow(GraphNodeViewObject nodeFrom, GraphNodeViewObject nodeTo) {
		GraphNodeViewObject fromNodeParent = (GraphNodeViewObject) nodeFrom.getParent();
		GridNodeLayout parentLayout = fromNodeParent.getNodeLayout();
		
		int rowForNodeFrom =  parentLayout.getRowForObject(nodeFrom);
		int rowForNodeTo = parentLayout.getRowForObject(nodeTo);
		if (rowForNodeFrom == rowForNodeTo) {
			return true;
		}
		return false;
	}
	
	/**
	 * The columns are compared in nodeFrom's parent layout, under the same precondition as
	 * isOnSameRow.
	 */
	private boolean isOnSameColumn(GraphNodeViewObject nodeFrom, GraphNodeViewObject nodeTo) {
		GraphNodeViewObject fromNodeParent = (GraphNodeViewObject) nodeFrom.getParent();
		GridNodeLayout parentLayout = fromNodeParent.getNodeLayout();
		
		int columnForNodeFrom= parentLayout.getColumnForObject(nodeFrom);
		int columnForNodeTo= parentLayout.getColumnForObject(nodeTo);
		if (columnForNodeFrom==  columnForNodeTo) {
			return true;
		}
		return false;
	}
	
	/**
	 * Example: from at row 3, column 1 and to at row 1, column 4 gives NORTH_EAST. Equal rows
	 * count as south and equal columns as west, so a same-row end to the left gives SOUTH_WEST.
	 */
	private int getElbowDirection(GraphNodeViewObject nodeFrom, GraphNodeViewObject nodeTo) {
		GraphNodeViewObject fromNodeParent = (GraphNodeViewObject) nodeFrom.getParent();
		GridNodeLayout parentLayout = fromNodeParent.getNodeLayout();
		
		int rowForNodeFrom =  parentLayout.getRowForObject(nodeFrom);
		int rowForNodeTo = parentLayout.getRowForObject(nodeTo);
		
		int colForNodeFrom =  parentLayout.getColumnForObject(nodeFrom);
		int colForNodeTo = parentLayout.getColumnForObject(nodeTo);
		
		if (rowForNodeFrom > rowForNodeTo) {
			//up arrow side
			if (colForNodeFrom < colForNodeTo) {
				//arrow points east
				return ELBOW_NORTH_EAST;
			} else {
				//arrow points west
				return ELBOW_NORTH_WEST;
			}
		} else {
			//arrow points down
			if (colForNodeFrom < colForNodeTo) {
				//arrow points east
				return ELBOW_SOUTH_EAST;
			} else {
				//arrow points west
				return ELBOW_SOUTH_WEST;
			}
		}
	}
	

	/**
	 * Compares the two parents' layouts by reference rather than the parent objects themselves, so
	 * distinct parents that shared one layout instance would pass.
	 */
	private boolean isSameParent(GraphNodeViewObject nodeFrom, GraphNodeViewObject nodeTo) {
		GraphNodeViewObject fromNodeParent = (GraphNodeViewObject) nodeFrom.getParent();
		GridNodeLayout nodeFromParentLayout = fromNodeParent.getNodeLayout();
		
		GraphNodeViewObject toNodeParent = (GraphNodeViewObject) nodeTo.getParent();
		GridNodeLayout nodeToParentLayout = toNodeParent.getNodeLayout();
		
		if (nodeFromParentLayout == nodeToParentLayout) {
			return true;
		}
		return false;
	}
	
	/**
	 * Turns off the arrow and border on the given link and returns the same object. The
	 * intermediate hops of an elbow therefore draw as plain segments, and only the final link into
	 * nodeTo gets an arrow.
	 */
	private static final AtLinkObject createConnectorLink(AtLinkObject link) {
		link.setPaintArrow(false);
		link.setDrawBorder(false);
		return link;
	}
	
	/**
	 * Fills the cells from nodeFrom to nodeTo with an elbow of connectors, each linked to the
	 * previous one, and ends with an arrow link to nodeTo.
	 * 
	 * @param nodeFrom
	 * @param nodeTo
	 * @param fromNodeParent
	 * @param sameColumn
	 * @param elbowDirection either ELBOW_NORTH_WEST or ELBOW_NORTH_EAST
	 * @param fromCol
	 * @param toCol
	 * @param connectorColumn column of the elbow corner
	 * @param connectorRow row of the elbow corner
	 * @param fromRow
	 * @param toRow
	 */
	private void addElbowConnectorsAndLinks(AtNodeObject nodeFrom, AtNodeObject nodeTo, GraphNodeViewObject fromNodeParent, boolean sameColumn, int elbowDirection, 
			int fromCol, int toCol, int connectorColumn, int connectorRow, int fromRow, int toRow) {
		
		// Every branch follows the same order: add the connector as a child, link it from lastNode
		// with an arrowless link, place it with setValueAt(row, column), then advance lastNode.
		AtNodeObject lastNode = nodeFrom;
		
		// In each branch, the first loop walks from the start node to the corner line and marks
		// the corner with a turning icon. The second loop runs along that line to the end node's
		// row or column and marks the last cell with an end icon. An elbowDirection other than
		// NORTH_WEST or NORTH_EAST creates no connectors, so the final arrow runs straight from
		// nodeFrom.
		if (sameColumn) {
			if (fromRow < toRow) {  
				if (elbowDirection == ELBOW_NORTH_WEST) {
					// The corner lies left of the start node. Columns fromCol - 1 down to
					// connectorColumn are filled on fromRow, and the last of them is the left-down
					// corner.
					for (int i = fromCol - 1; i >= connectorColumn; i--) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == connectorColumn) {
							connectorNode  = getConnector("connection_left_down.gif");
						} else {
							connectorNode  = getConnector("connection_left_right.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,fromRow, i);
						lastNode = connectorNode;
					}
					//these are connectors on one column, but in different rows
					for (int i = fromRow+1; i <= toRow; i++) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == toRow) {
							connectorNode  = getConnector("connection_down_left.gif");
						} else {
							connectorNode  = getConnector("connection_up_down.gif");
						}
						
			            fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,i, connectorColumn);
						lastNode = connectorNode;
					}
					
				} else if (elbowDirection == ELBOW_NORTH_EAST) {
					// This mirrors the branch above with the corner to the right: columns fromCol
					// + 1 up to connectorColumn, then rows down to toRow.
					for (int i = fromCol+1; i <= connectorColumn; i++) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == connectorColumn) {
							connectorNode  = getConnector("connection_right_down.gif");
						} else {
							connectorNode  = getConnector("connection_left_right.gif");
						}
			            fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
			            fromNodeParent.getNodeLayout().setValueAt(connectorNode,fromRow, i);
						lastNode = connectorNode;
					}
					//these are connectors on the same column that proceeds downwards
					for (int i = fromRow+1; i <= toRow; i++) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == toRow) {
							connectorNode  = getConnector("connection_down_right.gif");
						} else {
							connectorNode  = getConnector("connection_up_down.gif");
						}
			            fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,i, connectorColumn);
						lastNode = connectorNode;
					}	
				}
			} else if (fromRow > toRow){
				// For a rising link, the corner column is to the right for NORTH_WEST and to the
				// left for NORTH_EAST. The vertical run then climbs rows fromRow - 1 up to toRow.
				if (elbowDirection == ELBOW_NORTH_WEST) {
					for (int i = fromCol + 1; i <= connectorColumn; i++) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == connectorColumn) {
							int pavilRow = fromRow;
							connectorNode  = getConnector("connection_right_up.gif");
						} else {
							connectorNode  = getConnector("connection_left_right.gif");
						}
						
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,fromRow, i);
						lastNode = connectorNode;
					}
					//these are connectors on one column, but in different rows
					for (int i = fromRow - 1; i >= toRow; i--) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == toRow) {
							connectorNode  = getConnector("connection_up_left.gif");
						} else {
							connectorNode  = getConnector("connection_up_down.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,i, connectorColumn);
						lastNode = connectorNode;
					}
					
				} else if (elbowDirection == ELBOW_NORTH_EAST) {
					for (int i = fromCol - 1; i >= connectorColumn; i--) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == connectorColumn) {
							connectorNode  = getConnector("connection_left_up.gif");
						} else {
							connectorNode  = getConnector("connection_left_right.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
			            fromNodeParent.getNodeLayout().setValueAt(connectorNode,fromRow, i);
						lastNode = connectorNode;
					}
					//these are connectors on the same column that proceeds upwards
					for (int i = fromRow-1; i >= toRow; i--) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == toRow) {
							connectorNode  = getConnector("connection_up_right.gif");
						} else {
							connectorNode  = getConnector("connection_up_down.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,i, connectorColumn);
						lastNode = connectorNode;
					}	
				}
				
			} else {
				// Ends in the same row cannot be joined through a single column, so this throws.
				// translateToGridLayout reaches here only with differing rows.
				throw new RuntimeException("fromRow: " + fromRow + ", toRow: " + toRow + " can not be the same for an elbow.");
			}
		} else {
			// In the horizontal variant, the rows between fromRow and connectorRow in the start
			// node's column are filled first. Columns fromCol + 1 to toCol along connectorRow
			// follow, so the last connector sits above or below nodeTo.
			if (fromCol < toCol) {
				if (elbowDirection == ELBOW_NORTH_WEST) {
					for (int i = fromRow+1; i <= connectorRow; i++) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == connectorRow) {
							connectorNode  = getConnector("connection_down_left.gif");
						} else {
							connectorNode  = getConnector("connection_up_down.gif");
						}
						
						fromNodeParent.addChild(connectorNode);
			            fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode, i, fromCol);
						lastNode = connectorNode;
					}
					//these are connectors on one row, but in different columns
					for (int i = fromCol + 1; i <= toCol; i++) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == toCol) {
							connectorNode  = getConnector("connection_right_up.gif");
						} else {
							connectorNode  = getConnector("connection_left_right.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,connectorRow, i);
						lastNode = connectorNode;
					}
				} else if (elbowDirection == ELBOW_NORTH_EAST) {
					// For NORTH_EAST the corner row is above the start node, so rows are walked
					// upward from fromRow - 1 to connectorRow.
					for (int i = fromRow - 1; i >= connectorRow; i--) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == connectorRow) {
							connectorNode  = getConnector("connection_up_right.gif");
						} else {
							connectorNode  = getConnector("connection_up_down.gif");
						}
						
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,i, fromCol);
						lastNode = connectorNode;
					}
					//these are connectors on the same row that proceeds to the right
					for (int i = fromCol + 1; i <= toCol; i++) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == toCol) {
							connectorNode  = getConnector("connection_right_down.gif");
						} else {
							connectorNode  = getConnector("connection_left_right.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,connectorRow, i);
						lastNode = connectorNode;
					}	
				}
			} else if (fromCol > toCol){
				if (elbowDirection == ELBOW_NORTH_WEST) {
					// For a leftward NORTH_WEST link, the start node's column climbs to the corner
					// row, then columns are walked left to toCol.
					for (int i = fromRow - 1; i >= connectorRow; i--) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == connectorRow) {
							connectorNode  = getConnector("connection_up_left.gif");
						} else {
							connectorNode  = getConnector("connection_up_down.gif");
						}
						
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode, i, fromCol);
						lastNode = connectorNode;
					}
					//these are connectors on one row, but in different columns
					for (int i = fromCol - 1; i >= toCol; i--) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == toCol) {
							connectorNode  = getConnector("connection_left_down.gif");
						} else {
							connectorNode  = getConnector("connection_left_right.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,connectorRow, i);
						lastNode = connectorNode;
					}
					
				} else if (elbowDirection == ELBOW_NORTH_EAST) {
					// For a leftward NORTH_EAST link, the start node's column descends to the
					// corner row, then the run turns left with the left-up end at toCol.
					for (int i = fromRow + 1; i <= connectorRow; i++) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == connectorRow) {
							connectorNode  = getConnector("connection_down_right.gif");
						} else {
							connectorNode  = getConnector("connection_up_down.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,i, fromCol);
						lastNode = connectorNode;
					}
					//these are connectors on the same row that proceeds to the left
					for (int i = fromCol - 1; i >= toCol; i--) {
						ConnectorNodeViewObject connectorNode = null;
						if (i == toCol) {
							connectorNode  = getConnector("connection_left_up.gif");
						} else {
							connectorNode  = getConnector("connection_left_right.gif");
						}
						fromNodeParent.addChild(connectorNode);
						fromNodeParent.addLink(GraphElbowLinkViewTranslator.createConnectorLink(new AtLinkObject(lastNode, connectorNode, null, null)));
						fromNodeParent.getNodeLayout().setValueAt(connectorNode,connectorRow, i);
						lastNode = connectorNode;
					}	
				}
			} else {
				// Ends in the same column cannot be joined along a single row, so this throws.
				throw new RuntimeException("fromCol: " + fromCol + ", toCol: " + toCol + " can not be the same for an elbow.");
			}
		}
		
		// This closing link runs from the last connector to nodeTo, or from nodeFrom when no
		// connector was created. Unlike the connector links, it keeps its arrow, filled with
		// UiConstants.ARROW_COLOR.
		AtLinkObject endLink = new AtLinkObject(lastNode, nodeTo, null, null);
		endLink.setPaintArrow(true);
		endLink.setArrowFillColor(UiConstants.ARROW_COLOR);
		fromNodeParent.addLink(endLink);
	}
	
	
	/**
	 * Builds a new connector on each call. It copies the link's background and foreground RGBA
	 * values into ColorInfo objects and tags the connector with the link's ID and the given icon
	 * name. All connectors of one elbow therefore share the link's ID and colors, and the icon
	 * name marks each connector's piece of the path.
	 */
	public ConnectorNodeViewObject getConnector(String connectorIconName) {
		ColorData bg = linkData.getBackground();
		ColorInfo bgInfo = new ColorInfo(bg.getRed(), bg.getGreen(), bg.getBlue(), bg.getAlpha());
		ColorData fg = linkData.getForeground();
		ColorInfo fgInfo = new ColorInfo(fg.getRed(), fg.getGreen(), fg.getBlue(), fg.getAlpha());

		GridGraphConnectorNodeData conNodeData = new GridGraphConnectorNodeData(linkData.getID(), connectorIconName, bgInfo, fgInfo);
		return new ConnectorNodeViewObject(conNodeData);
	}
	
}
