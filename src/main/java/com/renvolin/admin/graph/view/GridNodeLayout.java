/*
 * Builds and positions the expanded contents of a graph node as a grid. createChildNodesAndLinks
 * copies the cell rows of the owning node's GridGraphNodeData, wraps each cell's node data in a
 * GraphNodeViewObject child and creates link view objects between them, finding endpoints by node
 * ID. relocateChilds then lays out expanded nested grids first, places each cell at the running
 * sum of column widths and row heights plus gaps, and aligns cells to the widest node per column
 * and the tallest per row. Column widths, row heights and those widest and tallest indices are
 * cached in maps and reused until clearCache() or cleanup() empties them.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.CellInfo;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphElbowEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GraphPolylineEdgeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.util.AtChartUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class represents the layout information of expandable nodes in their
 * expanded form. Child nodes and links are arranged as a table using the
 * class GridGraphNodeData in this class using latice coordinates. At the 
 * time the layout is first created, node and link objects are created and added
 * as children and links to the respective expandable node objects owning the 
 * layout.
 * 
 */
public class GridNodeLayout extends GridGraphNodeData {

    /**
     * The expandable node that owns this layout; children and links created here are added to it,
     * and its selection insets and padding set the grid's origin.
     */
    protected GraphNodeViewObject viewNode;
    /**
     * Maps a column index to the row index of that column's widest cell, or -1 when no cell has a
     * positive width; filled lazily by getWidestRowInColumn.
     */
    protected HashMap widestRowIndexInColMap = new HashMap();
    /**
     * Maps a row index to the column index of that row's tallest cell; filled lazily in the same
     * way as the column map.
     */
    protected HashMap tallestColIndexInRowMap = new HashMap();
    /**
     * Maps a node ID to the GraphNodeViewObject found in this grid; clearCache() keeps it and only
     * cleanup() empties it.
     */
    protected HashMap nodeIDMap = new HashMap();
    
    // cache
    protected HashMap maxColWidthMap = new HashMap();
    /**
     * Maps a row index to the largest cell height in that row (the map above does the same for
     * column widths); a cached value is returned without measuring again, so these maps must be
     * cleared when node sizes change.
     */
    protected HashMap maxRowHeightMap = new HashMap();
    
    public GridNodeLayout(GraphNodeViewObject viewNode) {
        this.viewNode = viewNode;
    }
    
    /**
     * Empties the size and alignment caches so the next relocateChilds() measures every cell
     * again; the node-ID map is left as it is.
     */
    public void clearCache() {
        maxColWidthMap.clear();
        maxRowHeightMap.clear();
        
        widestRowIndexInColMap.clear();
        tallestColIndexInRowMap.clear();
        
    }
    
    /**
     * Also releases the superclass data and the node-ID map, so lookups by ID start over.
     */
    public void cleanup() {
        super.cleanup();
        maxColWidthMap.clear();
        maxRowHeightMap.clear();
        
        widestRowIndexInColMap.clear();
        tallestColIndexInRowMap.clear();
        
        nodeIDMap.clear();
        
    }
    
    /**
     * Prints each link of the owning node with the grid positions of its ends; an end that is not
     * a direct cell of this grid prints as (-1,-1).
     */
    public void debugLayout() {
        System.out.println(">>>>>debugLayout()....NODE ["+viewNode+"]");
        AtLinkObject[] links = viewNode.getLinks();
        for (int i = 0; (links != null) && (i < links.length); i++) {
            AtNodeObject from = links[i].getLinkFrom();
            AtNodeObject to = links[i].getLinkTo();
            int fromRow = getRowForObject(from);
            int fromCol = getColumnForObject(from);
            int toRow = getRowForObject(to);
            int toCol = getColumnForObject(to);
            System.out.println("["+i+"] from: ("+fromRow+","+fromCol+")["+from+"], to: ( "+toRow+","+toCol+" )["+to+"]");
        }
        System.out.println("---\n");
    }
    
    /**
     * Rebuilds the rows from the owning node's grid data; it must run before position lookups or
     * relocateChilds(), because those read the rows built here.
     */
    public void createChildNodesAndLinks() {
        GridGraphNodeData gridData = viewNode.getNodeData();
        rows.clear();
        for (int r = 0; r < gridData.getRows().size(); r++) {
            Vector aRow = (Vector)gridData.getRows().get(r);
            Vector newRow = new Vector();
            for (int i = 0; i < aRow.size(); i++) {
                CellInfo oldCellInfo = (CellInfo)aRow.get(i);
                // Values are written to the CellInfo returned by newInstance(), not to the cell
                // held in gridData.
                CellInfo newCellInfo = oldCellInfo.newInstance();
                newRow.add(newCellInfo);
            }
            aRow = newRow;
            
            for (int col = 0; col < aRow.size(); col++) {
                CellInfo cellInfo = (CellInfo)aRow.get(col);
                // Empty cells stay in the row with null data, so column indices keep their
                // positions.
                if (cellInfo.data == null)
                    continue;
                
                // The data of each node cell is swapped for a new view object, which becomes a
                // child of the owning node; any other data type stops the build with an exception.
                if (cellInfo.data instanceof GridGraphNodeData) {
                    GraphNodeViewObject childNode = new GraphNodeViewObject((GridGraphNodeData)cellInfo.data);
                    cellInfo.data = childNode;
                    viewNode.addChild(childNode);
                }
                else { // data must be GridGraphNodeData
                    throw new RuntimeException("Invalid cell data object: "+cellInfo.data.getClass().getName());
                }
            }
            rows.add(aRow);
        }
        
        // Non-elbow edges are handled first; their ends are found by ID among the view objects
        // just placed in the rows, and a missing end throws.
        List childEdges = gridData.getChildEdges();
        for (int i = 0; (childEdges != null) && (i < childEdges.size()); i++) {
            GraphEdgeData linkData = (GraphEdgeData)childEdges.get(i);
            if (linkData instanceof GraphElbowEdgeData)
                continue;
            GraphNodeData from = linkData.getSourceNode();
            GraphNodeData to = linkData.getDestNode();
            
            GraphNodeViewObject nodeFrom = findNodeByID(from.getID());
            GraphNodeViewObject nodeTo = findNodeByID(to.getID());
            
            if (nodeFrom == null || nodeTo == null)
                throw new RuntimeException("The ends of the link is not found. From node ["+nodeFrom+"] to ["+nodeTo+"]");
            
            AtLinkObject linkViewObject = null;
            if (linkData instanceof GraphPolylineEdgeData) {
                GraphPolylineEdgeData polylineEdge = (GraphPolylineEdgeData)linkData;
                // A polyline link carries the edge's elbow coordinates and takes the icon bounds
                // of its two end nodes as its source and destination bounds.
                GraphPolylinkViewObject polyLink = new GraphPolylinkViewObject(polylineEdge, polylineEdge.getElbowsX(), polylineEdge.getElbowsY());
                polyLink.setSourceBounds(polyLink.getIconBounds(nodeFrom));
                polyLink.setDestinationBounds(polyLink.getIconBounds(nodeTo));
                linkViewObject = polyLink; 
            }
            else if (linkData instanceof GraphEdgeData)
                linkViewObject = new GraphLinkViewObject(nodeFrom, nodeTo, linkData);
            else
                throw new RuntimeException("Unknown edge data type: "+linkData.getClass().getName());
            
            viewNode.addLink(linkViewObject);
        }
        
        // handle elbow links
        for (int i = 0; (childEdges != null) && (i < childEdges.size()); i++) {
            GraphEdgeData linkData = (GraphEdgeData)childEdges.get(i);
            if (linkData instanceof GraphElbowEdgeData) {
                GraphNodeData from = linkData.getSourceNode();
                GraphNodeData to = linkData.getDestNode();
                GraphNodeViewObject nodeFrom = findNodeByID(from.getID());
                GraphNodeViewObject nodeTo = findNodeByID(to.getID());
                if (nodeFrom == null || nodeTo == null)
                    throw new RuntimeException("The ends of the elbow is not found. From node ["+nodeFrom+"] to ["+nodeTo+"]");
                GraphElbowLinkViewTranslator linkViewObject = new GraphElbowLinkViewTranslator(nodeFrom, nodeTo, linkData);
                // The translator is not added to the owning node here; its work is done by
                // translateToGridLayout().
                linkViewObject.translateToGridLayout();
            }
        }
    }
    
    /**
     * Returns the cached node for the ID if there is one; otherwise scans the rows top to bottom
     * and left to right, caches the first match and returns it. A miss returns null and is not
     * cached.
     */
    public GraphNodeViewObject findNodeByID(int nodeIDtoFind) {
        Integer i = new Integer(nodeIDtoFind);
        Object foundObj = nodeIDMap.get(i);
        if (foundObj != null) {
            return (GraphNodeViewObject)foundObj;
        }
        
        for (int r = 0; (rows != null) && (r < rows.size()); r++) {
            Vector aRow = (Vector)rows.get(r);
            for (int col = 0; col < aRow.size(); col++) {
                CellInfo cellInfo = (CellInfo)aRow.get(col);
                if ((cellInfo.data == null) || !(cellInfo.data instanceof GraphNodeViewObject))
                    continue;
                GraphNodeViewObject aNode = (GraphNodeViewObject)cellInfo.data;
                GridGraphNodeData nodeData = aNode.getNodeData();
                int nodeId = nodeData.getID();
                if (nodeId == nodeIDtoFind) {
                    nodeIDMap.put(i, aNode);
                    return aNode;
                }
            }
        }
        return null;
    }
    
    /**
     * Matches by identity (==), not equals(), scanning row by row; returns the first matching row,
     * or -1 for null or for a value not in the grid.
     */
    public int getRowForObject(Object cellValue) {
        if (cellValue == null)
            return -1;
        for (int r = 0; (rows != null) && (r < rows.size()); r++) {
            Vector aRow = (Vector)rows.get(r);
            for (int col = 0; col < aRow.size(); col++) {
                CellInfo cellInfo = (CellInfo)aRow.get(col);
                if (cellInfo.data != null) {
                    Object foundCellData = cellInfo.data;
                    if (foundCellData == cellValue) {
                        return r;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Uses the same identity scan as getRowForObject but returns the column; a null argument also
     * yields -1, because cells with null data are skipped.
     */
    public int getColumnForObject(Object cellValue) {
        int retColIdx = -1;
        for (int r = 0; (rows != null) && (r < rows.size()); r++) {
            Vector aRow = (Vector)rows.get(r);
            for (int col = 0; col < aRow.size(); col++) {
                CellInfo cellInfo = (CellInfo)aRow.get(col);
                if (cellInfo.data != null) {
                    Object foundCellData = cellInfo.data;
                    if (foundCellData == cellValue) {
                        return col;
                    }
                }
            }
        }
        return retColIdx;
    }
    
    /**
     * Sets each cell node's location relative to the owning node, then aligns the nodes; the local
     * variable rows shadows the inherited rows field.
     */
    public void relocateChilds() {
        int rows = getRowCount();
        if (rows <= 0)
            return;
        
        long t1 = (new Date()).getTime();
        
        int rowCount = rows;
        int colCount = getColumnCount();

        Point minXY = getMinXY();
        double sx = minXY.x + viewNode.getIpadX();
        double sy = minXY.y + viewNode.getIpadY();

        int x, y;
        
        // Expanded nested grids are relocated first, so their children are placed before this grid
        // measures their nodes.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                Object cellValue = getValueAt(row, col);
                if(cellValue instanceof AtExpandableNodeObject) {
                    //Neet to check if this node has children only if it is Expanded
                    AtExpandableNodeObject cellNode = ((AtExpandableNodeObject)cellValue);
                    if((cellNode instanceof GraphNodeViewObject) && cellNode.isExpanded()) {
                        GridNodeLayout cellNodeLayout = ((GraphNodeViewObject)cellNode).getNodeLayout();
                        if(cellNodeLayout != null) {
                            cellNodeLayout.relocateChilds();
                        }
                    }
                }
            }
        }
        
        for (int row = 0; row < rowCount; row++) {
            // Each row restarts at the left edge sx and at the current row top sy. Example: a
            // selection inset left of 4 and an ipadX of 6 give sx 10; with column widths 50 and 30
            // and horizontal gaps of 5, the cells sit at x 10, 65 and 100.
            x = (int)sx;
            y = (int)sy;
            for (int col = 0; col < colCount; col++) {
                Object cellValue = getValueAt(row, col);
                if(cellValue instanceof AtExpandableNodeObject) {
                    AtExpandableNodeObject cellNode = ((AtExpandableNodeObject)cellValue);
                    cellNode.setRelativeLocation(x,y);
                }
                // Empty cells still advance x, so each column lines up across rows.
                x += getMaxColumnWidth(col);
                x += getHorizontalGap(col);
            }
            // The next row starts below the tallest cell of this row plus that row's vertical gap.
            sy += getMaxRowHeight(row);
            sy += getVerticalGap(row);
        }
        
        GuiDebug.debug("relocateChilds("+getLowerCenterLabel()+")id="+getID()+"....delay=["+GuiUtil.getDelay(t1)+"] edgeCount="+getChildEdges().size()+" rows="+rowCount+", cols="+colCount);
        
        // Alignment runs only after every cell has been given its location.
        alignChilds();
    }
    
    /**
     * For each column, every other node is aligned to the widest node with mode 2; for each row,
     * every other node is aligned to the tallest with mode 1. A column or row with no sized node
     * is skipped. A non-null cell value that is not an AtExpandableNodeObject would throw
     * ClassCastException on the casts.
     */
    private void alignChilds() {
        int rowCount = getRowCount();
        int colCount = getColumnCount();
        
        for (int col = 0; col < colCount; col++) {
            int widestRowIdx = getWidestRowInColumn(col);
            if (widestRowIdx < 0)
                continue;
            AtExpandableNodeObject widestNode = (AtExpandableNodeObject)getValueAt(widestRowIdx, col);
            
            // Cells above the anchor are visited upward and cells below it downward, so the anchor
            // is never aligned to itself.
            for (int row = widestRowIdx - 1; row >= 0; row--) {
                AtExpandableNodeObject aNode = (AtExpandableNodeObject)getValueAt(row, col);
                if (aNode == null)
                    continue;
                AtChartUtil.performRelativeAlignment(widestNode, aNode, 2);
            }
            
            for (int row = widestRowIdx + 1; row < rowCount; row++) {
                AtExpandableNodeObject aNode = (AtExpandableNodeObject)getValueAt(row, col);
                if (aNode == null)
                    continue;
                AtChartUtil.performRelativeAlignment(widestNode, aNode, 2);
            }
        }
        
        for (int row = 0; row < rowCount; row++) {
            int tallestColIdx = getTallestColInRow(row);
            if (tallestColIdx < 0)
                continue;
            AtExpandableNodeObject tallestNode = (AtExpandableNodeObject)getValueAt(row, tallestColIdx);
            
            for (int col = tallestColIdx - 1; col >= 0; col--) {
                AtExpandableNodeObject aNode = (AtExpandableNodeObject)getValueAt(row, col);
                if (aNode == null)
                    continue;
                AtChartUtil.performRelativeAlignment(tallestNode, aNode, 1);
            }
            
            for (int col = tallestColIdx + 1; col < colCount; col++) {
                AtExpandableNodeObject aNode = (AtExpandableNodeObject)getValueAt(row, col);
                if (aNode == null)
                    continue;
                AtChartUtil.performRelativeAlignment(tallestNode, aNode, 1);
            }
        }
    }
    
    /**
     * The grid origin is the top-left corner inside the selection insets, or (0,0) when the node
     * has none.
     */
    private Point getMinXY() {
        Insets selectionInsets = viewNode.getSelectionInsets();
        if (selectionInsets != null)
            return new Point(selectionInsets.left, selectionInsets.top);
        else
            return new Point(0, 0);
    }
    
    /**
     * The result is cached per column. The comparison is strict, so ties go to the first row:
     * widths 40, 60, 60 give row 1. A column of empty or zero-width cells gives -1, which is
     * cached as well.
     */
    private int getWidestRowInColumn(int col) {
        Integer i = new Integer(col);
        Object widestRowIndexInCol = widestRowIndexInColMap.get(i);
        if (widestRowIndexInCol != null)
            return ((Integer)widestRowIndexInCol).intValue();
        int widestRowIdx = -1;
        int maxCellWidth = 0;
        int rowCount = getRowCount();
        for (int row = 0; row < rowCount; row++) {
            Dimension cellSize = getCellSize(row, col);
            if (cellSize == null)
                continue;
            if (maxCellWidth < cellSize.width) {
                maxCellWidth = cellSize.width;
                widestRowIdx = row;
            }
        }
        widestRowIndexInColMap.put(i, new Integer(widestRowIdx));
        return widestRowIdx;
    }

    /**
     * Mirrors getWidestRowInColumn, comparing heights across the columns of one row.
     */
    private int getTallestColInRow(int row) {
        Integer i = new Integer(row);
        Object tallestColIndexInRow = tallestColIndexInRowMap.get(i);
        if (tallestColIndexInRow != null)
            return ((Integer)tallestColIndexInRow).intValue();
        int tallestColIdx = -1;
        int maxCellHeight = 0;
        int colCount = getColumnCount();
        for (int col = 0; col < colCount; col++) {
            Dimension cellSize = getCellSize(row, col);
            if (cellSize == null)
                continue;
            if (maxCellHeight < cellSize.height) {
                maxCellHeight = cellSize.height;
                tallestColIdx = col;
            }
        }
        tallestColIndexInRowMap.put(i, new Integer(tallestColIdx));
        return tallestColIdx;
    }
    
    /**
     * Returns the largest node height in the row, or 0 if the row holds no node; the result is
     * cached until clearCache().
     */
    private int getMaxRowHeight(int row) {
        Integer i = new Integer(row);
        Integer x;
        if (maxRowHeightMap.get(i) != null) {
            x = (Integer) maxRowHeightMap.get(i);
            return x.intValue();
        }
        
        int maxRowHeight = 0;
        int colCount = getColumnCount();
        for (int col = 0; col < colCount; col++) {
            Dimension cellSize = getCellSize(row, col);
            if (cellSize == null)
                continue;
            if (maxRowHeight < cellSize.height)
                maxRowHeight = cellSize.height;
        }
        
        maxRowHeightMap.put(i, new Integer(maxRowHeight));
        return maxRowHeight;
    }
    
    /**
     * Returns the largest node width in the column, computed and cached in the same way.
     */
    private int getMaxColumnWidth(int col) {
        Integer i = new Integer(col);
        Integer x;
        if (maxColWidthMap.get(i) != null) {
            x = (Integer) maxColWidthMap.get(i);
            return x.intValue();
        }
        
        int maxColWidth = 0;
        int rowCount = getRowCount();
        for (int row = 0; row < rowCount; row++) {
            Dimension cellSize = getCellSize(row, col);
            if (cellSize == null)
                continue;
            if (maxColWidth < cellSize.width)
                maxColWidth = cellSize.width;
        }
        
        maxColWidthMap.put(i, new Integer(maxColWidth));
        return maxColWidth;
    }
    
    
    
    
    
    /**
     * Resizes the node's bounding box before reading its size, so each measurement reflects the
     * node's current content; returns null for empty or non-node cells. Out-of-range indices throw
     * from Vector.get.
     */
    public Dimension getCellSize(int row, int col) {
        Vector aRow = (Vector)rows.get(row);
        CellInfo cellData = (CellInfo)aRow.get(col);
        Object cellValue = cellData.data;
        if (cellValue instanceof AtNodeObject) {
            AtNodeObject node = (AtNodeObject)cellValue;
            node.resizeBoundingBox();
            return new Dimension(node.getWidth(), node.getHeight());
        }
        return null;
    }
    
    /**
     * Spans all node cells, each extended by its column's horizontal gap and its row's vertical
     * gap. The minimum values start at 0, so the rectangle always includes the origin: one node at
     * x 10 with width 50 and a gap of 5 gives x 0 and width 65.
     */
    public Rectangle getBounds() {
        int rowCount = getRowCount();
        int colCount = getColumnCount();
        
        int minx = 0;
        int maxx = 0;
        int miny = 0;
        int maxy = 0;
        
        for (int col = 0; col < colCount; col++)
        for (int row = 0; row < rowCount; row++) {
            Object value = getValueAt(row, col);
            if ((value == null) || !(value instanceof AtNodeObject))
                continue;
            AtNodeObject node = (AtNodeObject)value;
            
            if (minx > node.getX())
                minx = node.getX();
            if (maxx < node.getX() + node.getWidth() + getHorizontalGap(col))
                maxx = node.getX() + node.getWidth() + getHorizontalGap(col);
            if (miny > node.getY())
                miny = node.getY();
            if (maxy < node.getY() + node.getHeight() + getVerticalGap(row))
                maxy = node.getY() + node.getHeight() + getVerticalGap(row);
        }
        return new Rectangle(minx, miny, maxx - minx, maxy - miny);
    }
    
    /**
     * Stores the new value, then detaches the replaced expandable node from its parent and removes
     * its children and links; the new value is only stored in the cell and is not attached to a
     * parent here.
     */
    public void setValueAt(Object cellValue, int row, int col) {
        Vector aRow = (Vector)rows.get(row);
        CellInfo cellInfo = (CellInfo)aRow.get(col);
        Object oldValue = cellInfo.data;
        cellInfo.data = cellValue;
        
        if (oldValue instanceof AtExpandableNodeObject) {
            AtExpandableNodeObject oldNode = (AtExpandableNodeObject)oldValue;
            
            AtExpandableNodeObject parent = oldNode.getParent();
            if (parent != null)
                parent.removeChild(oldNode);
            oldNode.removeAllChilds();
            oldNode.removeAllLinks();
        }
    }
}
