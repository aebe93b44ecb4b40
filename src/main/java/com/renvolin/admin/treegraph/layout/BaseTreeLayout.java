/*
 * Lays out a tree of nodes as rows, with one row per depth and only the children of expanded nodes
 * shown, then sizes the view to fit. doLayout runs every step in a fixed order. It groups the
 * visible nodes by depth into levels, creates one arrow link per visible child, refreshes each
 * node's box, measures each row, centres the root and places each row under its parents, and
 * finally shifts everything left and sets the final view size. Later steps read the levels,
 * sizeMap and graph fields filled by earlier ones, so the steps must run in this order within one
 * doLayout call.
 */
package com.renvolin.admin.treegraph.layout;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.treegraph.model.CrossTreeGraphModel;
import com.renvolin.admin.treegraph.model.CustomTreeNode;
import com.renvolin.admin.treegraph.model.CustomTreeNodeObject;
import com.renvolin.admin.treegraph.model.TreeChartLinkObject;
import com.renvolin.admin.treegraph.view.BaseTreeGraphView;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

public class BaseTreeLayout implements TreeGraphLayout
{
	public static final int DEFAULT_GROWTH_MARGIN = 10;
	//space between tree diagram and the view boundary
	protected int MARGIN = DEFAULT_GROWTH_MARGIN;  
    protected int horizontalGap = 30; //space between nodes
    protected int verticalGap = 30;
    /**
     * Maps an Integer depth to a Vector of the visible nodes at that depth. They are added in
     * depth-first order, so the nodes in each Vector run left to right in tree order.
     */
    protected LinkedHashMap levels = new LinkedHashMap();    
    //<Level,Dimension> Max Dimension of all nodes for specified level (box width/height) 
    protected LinkedHashMap sizeMap = new LinkedHashMap();
    /**
     * Holds the link objects built by setLink, one for each visible child and its parent.
     */
    protected Vector links = new Vector();
    
    //Pointer to current graph view
    protected BaseTreeGraphView graph;

    public BaseTreeLayout()
    {
    }
    
	public int getHorizontalGap() {
		return horizontalGap;
	}

	public void setHorizontalGap(int horizontalGap) {
		this.horizontalGap = horizontalGap;
	}

	public int getVerticalGap() {
		return verticalGap;
	}

	public void setVerticalGap(int verticalGap) {
		this.verticalGap = verticalGap;
	}

	public Vector getLinks() {
		return links;
	}

	public void setLinks(Vector links) {
		this.links = links;
	}
	
	/**
	 * Clean old cache
	 */
	protected void cleanOldCache() {
		// Links are cleaned before they are dropped, so no stale arrows survive from the previous
		// layout.
		levels.clear();
		cleanLinks();
		sizeMap.clear();		
	}

	/**
	 * Auto layout the tree diagram
	 */
	public void doLayout(BaseTreeGraphView graph)
	{
		this.graph = graph;
 		CrossTreeGraphModel chartModel = graph.getModel();
 
		cleanOldCache();
		
 		CustomTreeNode root =(CustomTreeNode)chartModel.getRoot();
 		root.setLevel(0);
 		// Depth keys start at 0 and rise by 1 with no gaps, which lets the later loops look levels
 		// up by index.
 		buildLevels(root, 0);
 
 		setLink(root);

 		// Boxes are resized before buildSizeMap and initPaneSize read the widths and heights.
 		resizeNodeBBox(root);
 		buildSizeMap();
 		initPaneSize();
 		relocateAll();
 		resizePane();
 	}
	
	private void printNodes() {
		for (int i=0;i<this.levels.size();i++){
			Vector levelNodes = (Vector)this.levels.get(new Integer(i));
			GuiDebug.debug("level: " + i + " " + levelNodes);	
		}
	}
	
	protected void cleanLinks() {
		// Guards against a null list passed in through setLinks.
		if (this.links==null) return;
		for (int i=0;i<this.links.size();i++){
			AtLinkObject aLink = (AtLinkObject)this.links.get(i);
			aLink.clean();
		}
		this.links.removeAllElements();
	}
	
	/**
	 * Reset all the level info
	 * Recursively call itself
	 * @param parent
	 */
	protected void resetLevelInfo(CustomTreeNode parent) {
 		// Visits every descendant, whether expanded or not, and marks level and sibling index as
 		// -1.
 		if(parent == null) return;
 		parent.setLevel(-1);
 		parent.setSiblingIndex(-1);
 		
 		Enumeration nodeChilds =  parent.children();	
		while(nodeChilds.hasMoreElements()){
			CustomTreeNode childNode  = (CustomTreeNode)nodeChilds.nextElement();
			resetLevelInfo(childNode);
		}
 	}
	
	/**
	 * Recursively call itself
	 * @param parent
	 */
	protected void buildLevels(CustomTreeNode parent, int level) {
 		if(parent == null) return;
 		 
 		int lCount = level;
 		Integer aLevel = new Integer(lCount);
 		Vector childs = (Vector)this.levels.get(aLevel);
 		if (childs==null) {
 			childs = new Vector();
 			this.levels.put(aLevel, childs);
 		}
 		//put the parent node level as current level
 		parent.setLevel(level);
 		// The node is recorded at its level even when collapsed; only its children are left out.
 		childs.add(parent);
 
 		CustomTreeNodeObject parentNodeData = parent.getNodeObject();
		if (parentNodeData.isExpanded() == false){
			return;
		}

 		Enumeration nodeChilds =  parent.children();	
		while(nodeChilds.hasMoreElements()){
			CustomTreeNode childNode  = (CustomTreeNode)nodeChilds.nextElement();
			//child node's level should be parent level + 1
 			int nextLevel = lCount + 1;
			childNode.setLevel(nextLevel);
			buildLevels(childNode, nextLevel);
		}//while
 	}
	
	/**
	 * Recursively call itself
	 * @param parent
	 */
 	protected void setLink(CustomTreeNode parent) {
 		if(parent == null) return;

 		// The root has no parent, so it gets no link; every other visible node gets one from its
 		// parent object to its own object.
 		CustomTreeNode fromNode = (CustomTreeNode)parent.getParent();
 		AtNodeObject fromNodeObject = null;
 		if (fromNode !=null) {
 			fromNodeObject = (AtNodeObject)fromNode.getUserObject();
 		}//if 
 		AtNodeObject toNodeObject = (AtNodeObject)parent.getUserObject();
 		
 		if(fromNodeObject !=null && toNodeObject !=null){
 			TreeChartLinkObject link = new TreeChartLinkObject(null, toNodeObject, fromNodeObject);
 			link.setPaintArrow(true);
 			link.setFilled(true);
 			this.links.add(link); 			
 		}//if   		
  		
 		CustomTreeNodeObject parentNodeData = parent.getNodeObject();
		if (parentNodeData.isExpanded() == false){
			return;
		}

 		Enumeration childs = parent.children();
 		while ((childs != null) && childs.hasMoreElements()) {
 			CustomTreeNode aNode = (CustomTreeNode)childs.nextElement();
 			setLink(aNode);
 		}//while 		
  	}
 
 	/**
 	 * Recursively call itself
 	 * @param parent
 	 * 
 	 * Resizes the bounding box of each visible node
 	 */
 	protected void resizeNodeBBox(CustomTreeNode parent) {
 		if(parent == null) return;
 		parent.getNodeObject().resizeBoundingBox();
 		
 		CustomTreeNodeObject parentNodeData = parent.getNodeObject();
		if (parentNodeData.isExpanded() == false){
			return;
		}

 		Enumeration childs = parent.children();
 		while ((childs != null) && childs.hasMoreElements()) {
 			CustomTreeNode aChild = (CustomTreeNode)childs.nextElement();
 			//flush the pending changes
 			if (aChild.isModified()){
 				aChild.getNodeObject().update();
 				aChild.setModified(false);
 			}
 			resizeNodeBBox(aChild);
 		}//while
 	}
 
 	/**
	 * Build a table with the maximum sizes for each level
	 * The maximum size is the max bounding box in this level
	 * Plus gap
 	 */
 	protected void buildSizeMap() {
		sizeMap.clear(); 		
		for (int i=0;i<this.levels.size();i++) {
			Vector levelNodes = (Vector)this.levels.get(new Integer(i));
			// A level's width is the gap before each node plus a trailing gap. Widths 40 and 60
			// with a gap of 30 give 30+40+30+60+30 = 190. Heights 20 and 25 give 25+30 = 55.
			int maxW = horizontalGap;
			int maxH = 0;
			for (int idx=0;idx<levelNodes.size();idx++){
				CustomTreeNode aNode = (CustomTreeNode)levelNodes.get(idx);
				AtNodeObject nodeGraphic = (AtNodeObject)aNode.getNodeObject();
				int w = nodeGraphic.getWidth();
				int h = nodeGraphic.getHeight();
				maxW += w;
				maxW += horizontalGap;//plus gap
				if (maxH < h) maxH = h;//find the max height
			}
			maxH += verticalGap;//plus vertical gap
			sizeMap.put(new Integer(i), new Dimension(maxW, maxH));
		}//for
 	}
 
 	/**
	 * The initPaneSize routine computes the initial
	 * dimensions of the view from the widest level
	 * and the sum of the level heights, plus gaps.
	 */
 	protected void initPaneSize() {
 		int viewW = -1;
 		// The height starts with one gap above and one below. Each level then adds its tallest
 		// node and one more gap, and the width is taken from the widest level.
 		int viewH = 2 * this.verticalGap;
 		
 		for (int i = 0; i < this.levels.size(); i++) {
 			Vector nodes = (Vector)this.levels.get(new Integer(i));
 			
 			int levelW = this.horizontalGap;
 			int levelH = -1;
 			for (int j = 0; (nodes != null) && (j < nodes.size()); j++) {
 				CustomTreeNode node = (CustomTreeNode)nodes.get(j);
 				levelW += node.getNodeObject().getWidth();
 				levelW += this.horizontalGap;
 				if (levelH < node.getNodeObject().getHeight()) {
 					levelH = node.getNodeObject().getHeight();
 				}
 			}
 			viewH += levelH;
 			viewH += this.verticalGap;
 			if (viewW < levelW) {
 				viewW = levelW;
 			}
 		}//for
 		graph.getCurrentSize().width = viewW;
 		graph.getCurrentSize().height = viewH;
 	}
 	
	/**
	 * RelocateAll modifies the position of each element
	 * in the tree grid, starting from the root and iterating
	 * on each level through an auxiliary routine invocation.
	 */
	protected void relocateAll() {
		CrossTreeGraphModel chartModel = graph.getModel();
		CustomTreeNode rootNode = (CustomTreeNode)chartModel.getRoot();
		// Centres the root in the current view width, one vertical gap below the top.
		int rootX = (graph.getCurrentSize().width / 2) - (rootNode.getNodeObject().getWidth() / 2);
        int rootY = this.verticalGap;
		rootNode.getNodeObject().setLocation(rootX, rootY);
		
    	Vector nodesForTheLevel = new Vector();
    	nodesForTheLevel.add(rootNode);
    	relocateNext(nodesForTheLevel, 0);
	}

	private void relocateNext(Vector parents, int level) {

		// The stored height already includes one vertical gap, and cy adds another. With a parent
		// at y=30 and a level height of 40+30, children go at 30+70+30 = 130.
		Dimension sizeOfParentLevel = 
			(Dimension)this.sizeMap.get(new Integer(level));
		int priorPx = this.horizontalGap;
		int nextPx = 0;
		// Calculate next parent position.
		CustomTreeNode parent = null;
		CustomTreeNode nextParent = null;
		Vector childCache = new Vector();
		for (int i = 0; i < parents.size(); i++) {
			CustomTreeNode aParent = (CustomTreeNode)parents.get(i);
			// Childless and collapsed parents are skipped, so the space between two parents that
			// show children is bounded by their x positions.
			if (aParent.getChildCount() == 0
					|| aParent.getNodeObject().isExpanded() == false) {
				continue;// Skip if haven't children
			}
			// Only parents that are expanded and have children reach this point. Each parent's
			// children are placed when the next such parent is found, because the next parent's x
			// bounds the space on the right.
			if (parent == null) {
				parent = aParent;
			} else {
				nextParent = aParent;
				nextPx = nextParent.getNodeObject().getX()
						- this.horizontalGap;
				// When the next parent sits left of the space already used, the right bound is
				// moved past priorPx so the span is never negative.
				if (nextPx < priorPx) {
					nextPx = priorPx + this.horizontalGap;
				}
				int cy = parent.getNodeObject().getY();
				cy += (int) sizeOfParentLevel.getHeight();
				cy += this.verticalGap;
				childCache.clear();
				Enumeration childs = parent.children();
				while (childs.hasMoreElements()) {
					CustomTreeNode childNode = (CustomTreeNode)childs.nextElement();
					childCache.add(childNode);
					// Each new child is placed right after the previous one, and the first child
					// starts at priorPx. This packs the children left before they are centred.
					justifyLeft(childCache, priorPx, cy);
				}
				justifyCenter(parent, childCache, priorPx, nextPx, cy);
				// The next parent's children start one gap after the last child placed here.
				priorPx = calculateNextPx(childCache);
				childCache.clear();
				parent = nextParent;
				nextParent = null;
			}
		}//for		
		if (parent == null) {
			return;
		}
		// The last parent with children is bounded only by the view's right edge.
		nextPx = graph.getCurrentSize().width - this.horizontalGap;
		int cy = parent.getNodeObject().getY();
		cy += (int) sizeOfParentLevel.getHeight();
		cy += this.verticalGap;
		childCache.clear();
		Enumeration childs = parent.children();
		while ((childs != null) && childs.hasMoreElements()) {
			CustomTreeNode childNode = (CustomTreeNode)childs.nextElement();
			childCache.add(childNode);
			justifyLeft(childCache, priorPx, cy);
		}
		justifyCenter(parent, childCache, priorPx, nextPx, cy);
		childCache.clear();
		Vector nextLevelChilds = (Vector)this.levels.get(new Integer(level + 1));
		if (nextLevelChilds == null) {
			return;
		}
		
		// When the next row already reaches past the view, the view is widened before that row is
		// used as the parents of the following level.
		int widthOfThisHierarchy = calculateNextPx(nextLevelChilds);
		if (widthOfThisHierarchy > graph.getCurrentSize().width) {
			graph.getCurrentSize().width = widthOfThisHierarchy;
		}
		relocateNext(nextLevelChilds, level + 1);
	}

	private void debugChildRelocation(Vector childCache, int priorPx,
			int level) {
	}

	private int calculateNextPx(Vector childs) {
		// The caller must pass a non-empty Vector. It returns the right edge of the last node plus
		// one gap.
		CustomTreeNode lastChild = (CustomTreeNode)childs.get(childs.size() - 1);
		return  lastChild.getNodeObject().getX()
			+ lastChild.getNodeObject().getWidth() + this.horizontalGap;
	}

	private void justifyLeft(Vector childs, int priorPx, int levelY) {
		int size = childs.size();
		CustomTreeNode lastChild = (CustomTreeNode)childs.get(size - 1);
		// For the second and later children, x is the previous child's right edge plus the gap.
		// Only the last child in the Vector is moved.
		if (size - 1 > 0) {
			CustomTreeNode priorChild = (CustomTreeNode)childs.get(size -2);
			int priorNodeX = priorChild.getNodeObject().getX();
			int priorNodeW = priorChild.getNodeObject().getWidth();
			int nextX = priorNodeX + priorNodeW + this.horizontalGap;
			lastChild.getNodeObject().setLocation(nextX, levelY);
		} else {
			lastChild.getNodeObject().setLocation(priorPx, levelY);
		}
	}

	/**
	 * 
	 * @param parent
	 * @param childs
	 * @param priorPx
	 * @param nextPx
	 * @param levelY
	 */
	private void justifyCenter(CustomTreeNode parent, Vector childs, int priorPx,
			int nextPx, int levelY) {
		int size = childs.size();
		CustomTreeNode lastChild = (CustomTreeNode)childs.get(size - 1);
		// When the packed children already fill more than the span from priorPx to nextPx, they
		// stay left-justified and are not centred.
		int endX = lastChild.getNodeObject().getX()
				+ lastChild.getNodeObject().getWidth() + this.horizontalGap;
		// First check if the total space for nodes is less then the total space
		// for parent

		if ((nextPx - priorPx) < (endX - priorPx)) {
			return;
		}
		CustomTreeNode firstChild = (CustomTreeNode)childs.get(0);
		int totalWidth = endX - firstChild.getNodeObject().getX();
		int halfWidth = totalWidth / 2;
		// Centres the children under the parent's box plus half a gap. Take two children of width
		// 40 at x 30 and 100 with a gap of 30, so endX is 170 and half of 140 is 70. A parent at
		// 200 of width 60 gives a centre of 245, so the children land at 175 and 245.
		int centerX = parent.getNodeObject().getX()
				+ ((parent.getNodeObject().getWidth() + this.horizontalGap) / 2);
		int leftMostX = centerX - halfWidth;
		int rightMostX = centerX + halfWidth;
		// The block is first pulled left to fit before nextPx, then clamped so it never starts
		// before priorPx. This can leave it overlapping nextPx when the span is too narrow.
		if (rightMostX > nextPx) {
			int dxToMoveLeft = rightMostX - nextPx;
			leftMostX -= dxToMoveLeft;
		}
		if (leftMostX < priorPx) {
			leftMostX = priorPx;
		}
		// The children are placed again from the chosen left edge, keeping one gap between them.
		for (int i = 0; i < childs.size(); i++) {
			CustomTreeNode node = (CustomTreeNode)childs.get(i);
			node.getNodeObject().setLocation(leftMostX, levelY);
			leftMostX += node.getNodeObject().getWidth() + this.horizontalGap;
		}
	}

	/**
	 * Modify pane size from current relocation
	 * Need to reset pane size
	 */
	protected void resizePane() {
		// Collects the rightmost edge plus gap, the lowest edge plus gap, and the smallest x over
		// all visible nodes.
		int maxX = 0;
		int maxY = 0;
		int minX = graph.getCurrentSize().width;
		int maxW = 0;
		int maxH = 0;
		for (int level = 0; level < this.levels.size(); level++) {
			Vector nodes = (Vector)this.levels.get(new Integer(level));
			for (int node = 0; (nodes != null) && (node < nodes.size()); node++) {
				CustomTreeNode aNode = (CustomTreeNode)nodes.get(node);
				int x = aNode.getNodeObject().getX();
				int y = aNode.getNodeObject().getY();
				if (maxX < x){
					maxX = x;
				}
				if (maxW < x + aNode.getNodeObject().getWidth() + this.horizontalGap){
					maxW = x + aNode.getNodeObject().getWidth() + this.horizontalGap;
				}
				if (maxY < y){ 
					maxY = y;
				}
				if (maxH < y + aNode.getNodeObject().getHeight() + this.verticalGap){
					maxH = y + aNode.getNodeObject().getHeight() + this.verticalGap;
				}
				if (minX > x) minX = x;
			}//for
		}
		
		//Reset x offset
		int dxToMoveLeft = minX -this.horizontalGap;
		// Shifts every node left so the leftmost one sits one gap from the edge. With minX 75 and
		// a gap of 30, each node moves 45 to the left.
		for (int level = 0; level < this.levels.size(); level++) {
			Vector nodes = (Vector)this.levels.get(new Integer(level));
			for (int node = 0; (nodes != null) && (node < nodes.size()); node++) {
				CustomTreeNode aNode = (CustomTreeNode)nodes.get(node);
				int x = aNode.getNodeObject().getX();
				int y = aNode.getNodeObject().getY();
				aNode.getNodeObject().setLocation(x - dxToMoveLeft, y);
			}
		}		
		
		// Each node moved left by the same amount, so the width shrinks by that amount too, while
		// the height stays at the lowest edge plus one gap.
		graph.getCurrentSize().width = maxW - dxToMoveLeft;
		graph.getCurrentSize().height = maxH;
	}

}//BaseTreeLayout
