/*
 * Lays out a node tree in a Swing view and sizes the view to fit it, redoing the whole layout
 * after every expand or collapse. doLayout is the single entry point. It first clears each node's
 * cache. It then either asks JPulseJGraph for a page-flow size, or places the first root node,
 * lets that node's layout arrange the children, shifts the children so none sits left of or above
 * the selection insets, and derives the view size from the root's box. The size is handed to the
 * view with the current zoom, every node under the first root is flagged as layout-changed, and
 * the view is repainted.
 */
package com.renvolin.admin.graph.layout;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.renvolin.admin.graph.view.JPulseJGraph;
import com.activetree.graphic.gui.layout.gridlayout.AtGridGraphLayout;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtJGraphModel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.io.Serializable;
import java.util.Date;

import javax.swing.JComponent;

public class GridGraphLayout extends AtGridGraphLayout 
implements Serializable {
	
	/**
	 * Passed with the computed size to JPulseJGraph.setViewSize, starting at 1; views of other
	 * types ignore it.
	 */
	private double zoom = 1;
	
	public void setZoom(double zoom) {
		this.zoom = zoom;
	}
	
	public double getZoom() {
		return zoom;
	}
    
    public void objectWillExpand(JComponent view, AtChartObject chartObject, AtJGraphModel model) {
    }
    
    /**
     * Expanding changes which nodes are shown, so the whole layout is redone; revalidate then lets
     * the enclosing container pick up the new size.
     */
    public void objectExpanded(JComponent view, AtChartObject expNode, AtJGraphModel model) {
        doLayout(view, model);        
        view.revalidate();
    }
        
    public void objectWillCollapse(JComponent view, AtChartObject chartObject, AtJGraphModel model) {
    }
    
    /**
     * Same full relayout as objectExpanded; the will-expand and will-collapse hooks do nothing.
     */
    public void objectCollapsed(JComponent view, AtChartObject expNode, AtJGraphModel model){
        doLayout(view, model);
        view.revalidate();
    }
    
    int count = 0;
    /**
     * Order matters: caches are cleared before positions are recomputed, and the layout-changed
     * flags are set only after the new size is applied. For a non-page-flow JPulseJGraph with an
     * empty model, no root is placed and newSize is still null when it reaches setViewSize.
     */
    public void doLayout(JComponent view, AtJGraphModel model){
        long startTime = new Date().getTime();
        clearCache(model);
        
        AtChartObject[]  rootNodes = model.toNodes();
        Dimension newSize = null;
        if(view instanceof JPulseJGraph){
        	JPulseJGraph myGraph = (JPulseJGraph)view;
        	if( myGraph.isPageFlowGraph() ) {
        		// Page-flow graphs are sized by JPulseJGraph itself, and no node is positioned
        		// here.
        		newSize = JPulseJGraph.calculatetPageFlowViewSize(myGraph);
        	} else {
	        	if(rootNodes != null && rootNodes.length > 0){
	                // get the root layout
	        		GraphNodeViewObject root = (GraphNodeViewObject)rootNodes[0];
	        		// Centres the root using the view's current width, so the result depends on
	        		// how wide the view already is.
	        		resetRootLocation(root, view);
	                revalidateLayout(root, model);
	                newSize = getViewSize(view, root);
	            }
        	}
        }
        if( view instanceof JPulseJGraph ) {
        	JPulseJGraph myGraph = (JPulseJGraph) view;
        	myGraph.setViewSize(newSize, zoom);
        } else {
	        // For views other than JPulseJGraph nothing above assigns newSize, so it is null here
	        // and Swing falls back to the component's computed preferred size.
	        view.setPreferredSize(newSize);
        }
        // Marks every GraphNodeViewObject under the first root, including in the page-flow case
        // where none was positioned.
        notifyLayoutChanged(model, true);
        view.repaint();
    }
    
    /**
     * Walks only the tree under the first node from toNodes; a null or empty node array leaves
     * every cache untouched.
     */
    protected void clearCache(AtJGraphModel model) {
    	AtChartObject[]  rootNodes = model.toNodes();
    	GraphNodeViewObject root = null;
    	if(rootNodes != null && rootNodes.length > 0){
    		root = (GraphNodeViewObject)rootNodes[0];
    	}
    	
    	if( root == null )  {
    		return;
    	}
    	
    	clearCacheRecursively(root);
    }
    
    /**
     * Depth-first walk in which nodes that are not GraphNodeViewObject are skipped but their
     * children are still visited; recursion depth equals tree depth.
     */
    protected void clearCacheRecursively(AtExpandableNodeObject obj) {
    	if( obj == null ) {
    		return;
    	}
    	if( obj instanceof GraphNodeViewObject ) {
    		((GraphNodeViewObject)obj).clearCache();
    	}
    	AtExpandableNodeObject[] childs = obj.getChilds();
    	for(int i = 0; childs != null && i < childs.length; i++) {
    		clearCacheRecursively( childs[i] );
    	}
    }
    
    /**
     * Same first-root walk as clearCache, setting the flag instead of clearing.
     */
    protected void notifyLayoutChanged(AtJGraphModel model, boolean change) {
    	AtChartObject[]  rootNodes = model.toNodes();
    	GraphNodeViewObject root = null;
    	if(rootNodes != null && rootNodes.length > 0){
    		root = (GraphNodeViewObject)rootNodes[0];
    	}
    	
    	if( root == null )  {
    		return;
    	}	
    	notifyLayoutChangeRecursively(root, change);
    }
    
    protected void notifyLayoutChangeRecursively(AtExpandableNodeObject obj, boolean change) {
    	if( obj == null ) {
    		return;
    	}
    	if( obj instanceof GraphNodeViewObject ) {
    		((GraphNodeViewObject)obj).setLayoutChanged( change );
    	}
    	AtExpandableNodeObject[] childs = obj.getChilds();
    	for(int i = 0; childs != null && i < childs.length; i++) {
    		notifyLayoutChangeRecursively( childs[i], change );
    	}
    }
    
    /**
     * Adds the layout insets and twice the root's padding to its box. Example: a 400x300 root,
     * insets of 10 on each side, ipadX 5 and ipadY 8 give 400+20+10 = 430 by 300+20+16 = 336.
     * startTime only feeds the debug timing.
     */
    protected Dimension getViewSize(JComponent view, GraphNodeViewObject root) {
        long startTime = new Date().getTime();
        Dimension rootSize = new Dimension(root.getWidth(), root.getHeight());
        
        Dimension newSize = new Dimension(
                                    rootSize.width + getInsets().left + getInsets().right + 2*root.getIpadX(), 
                                    rootSize.height + getInsets().top + getInsets().bottom + 2*root.getIpadY());          

        GuiDebug.debug("getViewSize()...delay=["+GuiUtil.getDelay(startTime)+"]");
        return newSize;
    }
    
    protected void resetRootLocation(GraphNodeViewObject root, JComponent view) {
        long startTime = new Date().getTime();
        Dimension viewSize = view.getSize();

        // Example: an 800-wide view and a 300-wide root give x = 400 - 150 = 250; a view narrower
        // than the root gives a negative x.
        root.setLocation(viewSize.width/2 - root.getWidth()/2, getInsets().top);
        GuiDebug.debug("resetRootLocation()...delay=["+GuiUtil.getDelay(startTime)+"]");
    }
    
    /**
     * Returns quietly when the node or its layout is missing.
     */
    private void debugLayout(GraphNodeViewObject expNode){
        if(expNode == null) return;
        GridNodeLayout layout = expNode.getNodeLayout();
        if(layout == null) return;
        layout.debugLayout();
    }
    
    /**
     * Requires expNode to be a GraphNodeViewObject with a non-null node layout, because the cast
     * and relocateChilds call depend on it.
     */
    protected void revalidateLayout(AtExpandableNodeObject expNode, AtJGraphModel model) {
        long startTime = new Date().getTime();
        GraphNodeViewObject parent = (GraphNodeViewObject)expNode;
        GridNodeLayout parentLayout = parent.getNodeLayout();
        
        // The node layout places the children first; the shift below only corrects that placement,
        // so swapping these steps would lose the correction.
        parentLayout.relocateChilds();       
        
        //ensure to postive location
        relocateChilds(expNode);        
        if(expNode instanceof GraphNodeViewObject) {
        	expNode.setY(((GraphNodeViewObject)expNode).getIpadY());
        }
        // Runs last so the bounding box is rebuilt from the children's final relative positions.
        expNode.resizeBoundingBox();
        GuiDebug.debug("revalidateLayout()...delay=["+GuiUtil.getDelay(startTime)+"]");
    }
    
    /**
     * Finds the smallest relative x and y among the children and, per axis, shifts every child
     * right or down so that the minimum lands on the selection inset; children are never moved
     * left or up. Example: children at x = -5 and 12 with a left inset of 4 move by 9 to 4 and 21,
     * while a minimum of 6 leaves them in place.
     */
    protected void relocateChilds(AtExpandableNodeObject expNode) {
        int minXValue = 0; int minYValue = 0;
        AtExpandableNodeObject[] childNodes = expNode.getChilds();        
        for(int i = 0; childNodes != null && i < childNodes.length; i++){
            Point relLoc = childNodes[i].getRelativeLocation();
            // The first child seeds both minimums, so all-positive positions are not compared
            // against the initial 0.
            if(i == 0){
                minXValue = relLoc.x;
                minYValue = relLoc.y;
            }
            if(minXValue > relLoc.x) {
                minXValue = relLoc.x;
            }
            if(minYValue > relLoc.y) {
                minYValue = relLoc.y;
            }
        }

        Point minXY = getSelectionInsetsLeftTop(expNode);
        double minX = minXY.x;
        double minY = minXY.y;
        
        double deltaNegativeX = minX - minXValue;
        double deltaNegativeY = minY - minYValue;
        
        if( minXValue < minX ) {
            for(int i = 0; childNodes != null && i < childNodes.length; i++) {
                Point oldLoc = childNodes[i].getRelativeLocation();
                childNodes[i].setRelativeLocation(oldLoc.x + (int)deltaNegativeX, oldLoc.y);
            }
        }
        
        if( minYValue < minY ) {
            for(int i = 0; childNodes != null && i < childNodes.length; i++) {
                Point oldLoc = childNodes[i].getRelativeLocation();
                childNodes[i].setRelativeLocation(oldLoc.x, oldLoc.y + (int)deltaNegativeY);
            }
        }
    }
    
    /**
     * Falls back to (0, 0) when the node has no selection insets, which makes relocateChilds a
     * plain clamp to non-negative positions.
     */
    protected Point getSelectionInsetsLeftTop(AtExpandableNodeObject expNode) {
    	Insets selectionInsets = expNode.getSelectionInsets();
    	if( selectionInsets != null ) {
    		return new Point(selectionInsets.left, selectionInsets.top);
    	}
    	return new Point(0, 0);
    }
    
    protected Point getMinEdgeXY(AtExpandableNodeObject expNode) {
    	return new Point(0, 0);
    }
    
    
    //debug
    void debugChildLocations(AtExpandableNodeObject expNode){
        AtExpandableNodeObject[] childs = expNode.getChilds();
        for(int i = 0; childs != null && i < childs.length; i++){
        }
    }
}
