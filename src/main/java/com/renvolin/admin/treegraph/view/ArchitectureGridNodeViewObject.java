/*
 * Builds the view object for one grid node from its GridGraphNodeData: the constructor copies
 * labels, insets, selection, colors and padding, attaches an ArchitectureGridNodeViewGraphic, then
 * creates an ArchitectureGridNodeLayout that builds the child nodes and links. Child-count queries
 * combine the real child views with the hasChildren and childrensLoaded flags kept in the node
 * data, so a node whose children are not loaded can still report one child and show an expansion
 * icon. It also keeps a cache of child edge graphics that the graphic empties on every draw, and
 * divides each side of its bounds into fixed-size port rectangles when the graphic reports a
 * layout change.
 */
package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.view.GraphNodeViewGraphic;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.graph.view.GridNodeLayout;
import com.renvolin.admin.treegraph.model.PortObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.graph.AtMultilinkGraphic;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

public class ArchitectureGridNodeViewObject 
	extends GraphNodeViewObject 
{

	/**
	 * Stays false while superclass construction runs, since field initializers run only after
	 * super(). It is set before the graphic is built, because that graphic's constructor resizes
	 * the bounding box, which calls getChildCount().
	 */
	protected boolean initDone = false;
	
	public ArchitectureGridNodeViewObject(GridGraphNodeData nodeData)
	{
		setNodeData(nodeData);
		this.initDone = true;
		
		ArchitectureGridNodeViewGraphic g 
		      = new ArchitectureGridNodeViewGraphic(this);
		this.graphic = g;		
		
		setIcon(createCompositeGraphic(nodeData));
		setName(nodeData.getTypeName());
		setDisplayName(truncateString(nodeData.getUpperCenterLabel()));
		setDescription(truncateString(nodeData.getLowerCenterLabel()));

		setInsets(GuiUtil.getInsets(nodeData.getInsets()));

		setSelectionInsets(GuiUtil.getInsets(nodeData.getSelectionInsets()));
		
		
		setSelected(nodeData.isSelected());

		setToolTipText(nodeData.getTooltipText());
		
		setDrawBorder(nodeData.isDrawBorder());
		setFilled(nodeData.isFilled());
		setExpanded(nodeData.isExpanded());
		
		ColorData fg = nodeData.getForeground();
		ColorData bg = nodeData.getBackground();
		ColorData cd = nodeData.getSelectionColor();
		ColorData expColor = nodeData.getExpansionBorderColor();
		
		// Each ColorData is read without a null check, so a missing color in the node data throws
		// a NullPointerException here; all four channels, alpha included, go into the AWT Color.
		Color bgColor = new Color(
                    bg.getRed(), bg.getGreen(), bg.getBlue(), bg.getAlpha());
		Color fgColor = new Color(
                    fg.getRed(), fg.getGreen(), fg.getBlue(), fg.getAlpha());
		Color selColor = new Color(
                    cd.getRed(), cd.getGreen(), cd.getBlue(), cd.getAlpha());
		Color expBorderColor = new Color(
                    expColor.getRed(), expColor.getGreen(),
                    expColor.getBlue(), expColor.getAlpha());
				
		setBackground(bgColor);
		setForeground(fgColor);
		setSelectionColor(selColor);
		setExpandedBorderColor(expBorderColor);

		//take the internal padding from the node data
		int ipadx = nodeData.getIpadX();
		int ipady = nodeData.getIpadY();
		setIpadX(ipadx);
		setIpadY(ipady);
		
		// The layout wraps every child cell holding GridGraphNodeData in a new
		// ArchitectureGridNodeViewObject, whose constructor does the same, so construction
		// recurses down the whole nested grid.
		gridLayout = createNodeLayout();
		gridLayout.createChildNodesAndLinks();
		
    	// Ports are enabled only after the children exist; until then recalculatePorts() and
    	// getPorts() return null.
    	isCreatePorts = true;		
	}
	
	@Override
	public void setVisible(boolean visible ) {
		super.setVisible(visible);
		// The graphic keeps its own visibility flag, which its draw() checks, so both flags are
		// kept in step.
		graphic.setVisible(visible);
	}
	
	@Override
	public void clean() {
		super.clean();
		// After clean() the cache is null until cacheChildEdgeGraphObject makes a new one.
		if (cachedChildEdgeGraphObjects != null) {
			cachedChildEdgeGraphObjects.clear();
			cachedChildEdgeGraphObjects = null;
		}
	}
	
	/**
	 * Holds each distinct edge graphic once, since duplicates are skipped by the contains check.
	 */
	private Vector cachedChildEdgeGraphObjects = new Vector();
	
	public void cacheChildEdgeGraphObject(AtMultilinkGraphic edgeGraphObject) {
		if (cachedChildEdgeGraphObjects == null)
			cachedChildEdgeGraphObjects = new Vector();
		if (!cachedChildEdgeGraphObjects.contains(edgeGraphObject))
			cachedChildEdgeGraphObjects.add(edgeGraphObject);
	}
	
    /**
     * Returns null rather than an empty array when nothing is cached; the returned array is a new
     * one, so later cache changes do not alter it.
     */
    public AtMultilinkGraphic[] getCachedChildEdgeGraphObjects() {
    	if (cachedChildEdgeGraphObjects != null &&
    		cachedChildEdgeGraphObjects.size() > 0) {
    		
    		int size = cachedChildEdgeGraphObjects.size();
    		AtMultilinkGraphic[] autoEdges = new AtMultilinkGraphic[size];
    		
    		for (int i = 0; i < size; i++) {
    			try {
    				autoEdges[i] = 
    					(AtMultilinkGraphic)cachedChildEdgeGraphObjects.get(i);
    			}
    			catch (Throwable t) {
    			}
    		}
    		
    		return autoEdges;
    	}
    	return null;
    }

    public void cleanEdgeCache() {
    	if (cachedChildEdgeGraphObjects != null)
    		cachedChildEdgeGraphObjects.clear();
    }
	
	/*
	 * Override the parent class's method getChildCount() here in order
	 * to support to create child nodes on demands
	 */
	@Override
	public int getChildCount() {
		
		// With no real children but hasChildren set, this reports 1 until the children are loaded,
		// so the node still looks expandable; once loaded it reports the real count, which is then
		// 0.
		if (!this.initDone)
			return 0;
			
		int childCount = super.getChildCount();
		if (childCount > 0)
			return childCount;

		if (hasChildren())
			return (isChildrensLoaded())? super.getChildCount() : 1;
			
		return 0;
	}

	@Override
	public AtExpandableNodeObject[] getChilds() {

		if (!this.initDone)
			return null;

		// Unlike getChildCount(), an unloaded node gets no placeholder child here, and the result
		// is null rather than an empty array when there are no children.
		int childCount = 0;
		if (hasChildren())
			childCount = 
			    (isChildrensLoaded())? super.getChildCount() : 0;
		else
			childCount = 0;
			
		AtExpandableNodeObject[] childNodes =
		                 new AtExpandableNodeObject[childCount];
		for (int i = 0; i < childCount; i++)
			childNodes[i] = getChildAt(i);

		if (childCount == 0)
			childNodes = null;

		return childNodes;
	}

	public boolean hasChildren() {
		GraphNodeData nodeData = getNodeData();
		if (nodeData == null)
			return false;
			
		// Having real child views forces both flags true in the node data; this method can turn
		// them on but never off.
		int childCount = super.getChildCount();
		if (childCount > 0 && nodeData != null) {
			nodeData.setHasChildren(true);
			nodeData.setChildrensLoaded(true);
		}
			
		return nodeData.hasChildren();
	}


	public void setHasChildren(boolean hasChildren) {
		GraphNodeData nodeData = getNodeData();
		if (nodeData != null)
			nodeData.setHasChildren(hasChildren);
	}

	public void setChildrensLoaded(boolean childrensLoaded) {
		GraphNodeData nodeData = getNodeData();
		if (nodeData != null)
			nodeData.setChildrensLoaded(childrensLoaded);
	}

	public boolean isChildrensLoaded() {
		
		GraphNodeData nodeData = getNodeData();
		if (nodeData != null) {
			
			// The same side effect as in hasChildren(): real child views mark the children as
			// loaded.
			int childCount = super.getChildCount();
			if (childCount > 0)
				nodeData.setChildrensLoaded(true);
			
			return nodeData.isChildrensLoaded();
		}
		
		return false;
	}

	
	public boolean isDrawExpansionIcon() {
		GraphNodeData nodeData = getNodeData();
		if (nodeData == null)
			return false;
	
		// Gives the same answer as hasChildren(), apart from the extra null check.
		if (hasChildren())
			return true;
		else
			return false;
	}
	
	public void resetExpansionIcon() {
		GraphNodeData nodeData = getNodeData();
		if (nodeData == null)
			return;

		// Keeps the icon flag in line with hasChildren(); the graphic calls this on every visible
		// draw.
		if (hasChildren())
			setDrawExpansionIcon(true);
		else
			setDrawExpansionIcon(false);
	}

	@Override
	protected GridNodeLayout createNodeLayout() {
		
		// Makes the layout built in the constructor the architecture variant, which wraps child
		// cells in this class and turns same-row or same-column edges into elbow edges.
		return new ArchitectureGridNodeLayout(this);
	}
	
	/**
	 * Every port rectangle is portWidth by portHeight, in the same coordinates as the object
	 * bounds.
	 */
	protected	int portWidth = 8;
	protected    int portHeight = 8;
	
	private PortObject[] topBboxPorts;
	private PortObject[] bottomBboxPorts;
	private PortObject[] leftBboxPorts;
	private PortObject[] rightBboxPorts;

	//Create ports for the rectangular object in order to support the
	//custom link.
	//The principle to discover the ports is like the following:
	//Each side of the bounding box is divided into segments of a fixed size.
	//Each segment is called a port.
	
	protected boolean isCreatePorts = false;
	
	public void setCreatePorts(boolean createPorts) {
		isCreatePorts = createPorts;
	}
	
	public boolean isCreatePorts() {
		return isCreatePorts;
	}
	
	public PortObject[] getTopPorts()
	{
		return topBboxPorts;
	}

	public PortObject[] getLeftPorts()
	{
		return leftBboxPorts;
	}

	public PortObject[] getBottomPorts()
	{
		return bottomBboxPorts;
	}
	
	public PortObject[] getRightPorts()
	{
		return rightBboxPorts;
	}
	
	
	public PortObject[] recalculatePorts() {

		if (!isCreatePorts)
			return null;

		
		Vector topPorts = new Vector();
		Vector leftPorts = new Vector();
		Vector bottomPorts = new Vector();
		Vector rightPorts = new Vector();
		
		
		// No ports are built, and the side arrays keep their old values, when the object has no
		// bounds.
		Rectangle objBbox = getObjectBounds();
		
		if (objBbox == null)
			return null;
		
		//The coodinate system: the origin is on the top left
		//The point moves around the bounding box clockwise
		int top_left_x = objBbox.x;
		int top_left_y = objBbox.y;
		int top_right_x = objBbox.x + objBbox.width;
		int bottom_left_x = top_left_x;
		int bottom_right_x = top_right_x;
		int bottom_left_y = objBbox.y + objBbox.height;

		int top_right_y = top_left_y;
		int bottom_right_y = bottom_left_y;
		
	

		//The rectangles represent the ports are adjascent to the 
		//tip of the shape
		
		//Horizontal top rectangles
		int startx = top_left_x;
		// Top ports sit just above the box, one port height over its top edge. Example: x=0, width
		// 20, portWidth 8 gives ports at x=0 and x=8; the next would end at 24, past 20, so the
		// leftover 4 units get no port.
		int starty = top_left_y - portHeight;

		topPorts.clear();
		while (startx + portWidth <= top_right_x) {
			Rectangle portBbox = new Rectangle(startx, starty, portWidth, portHeight);
			PortObject port = new PortObject(portBbox);
			topPorts.add(port);

			startx = startx + portWidth;
		}
		
		PortObject[] tops = new PortObject[topPorts.size()];
		for (int i = 0; i < topPorts.size(); i++) {
			tops[i] = (PortObject)topPorts.get(i);
		}
		
		topBboxPorts = tops;
		
		//vertical right rectangles
		startx = top_right_x;
		starty = top_right_y;

		leftPorts.clear();
		while (starty + portHeight <= bottom_right_y) {
			Rectangle portBbox = new Rectangle(startx, starty, portWidth, portHeight);
			PortObject port = new PortObject(portBbox);
			leftPorts.add(port);
			
			starty = starty + portHeight;
		}

		PortObject[] lefts = new PortObject[leftPorts.size()];
		for (int i = 0; i < leftPorts.size(); i++) {
			lefts[i] = (PortObject)leftPorts.get(i);
		}
		leftBboxPorts = lefts;
			
		//horizontal bottom rectangles
		startx = bottom_left_x;
		starty = bottom_left_y;

		bottomPorts.clear();
		while (startx + portWidth <= bottom_right_x) {
			Rectangle portBbox = new Rectangle(startx, starty, portWidth, portHeight);
			PortObject port = new PortObject(portBbox);
			bottomPorts.add(port);

			startx = startx + portWidth;
		}

		PortObject[] bottoms = new PortObject[bottomPorts.size()];
		for (int i = 0; i < bottomPorts.size(); i++) {
			bottoms[i] = (PortObject)bottomPorts.get(i);
		}
		bottomBboxPorts = bottoms;
		
		//vertical left rectangles
		rightPorts.clear();
		// This column sits one port width left of the box's left edge and is stored in
		// rightBboxPorts, which getRightPorts() returns.
		startx = top_left_x - portWidth;
		starty = top_left_y;

		while (starty + portHeight <= bottom_left_y) {
			Rectangle portBbox = new Rectangle(startx, starty, portWidth, portHeight);
			PortObject port = new PortObject(portBbox);
			rightPorts.add(port);
			
			starty = starty + portHeight;
		}
		
		PortObject[] rights = new PortObject[rightPorts.size()];
		for (int i = 0; i < rightPorts.size(); i++) {
			rights[i] = (PortObject)rightPorts.get(i);
		}
		
		rightBboxPorts = rights;
		
		// The combined array lists the top row, then the column at the right edge, the bottom row
		// and the column at the left edge.
		Vector all = new Vector();
		all.addAll(topPorts);
		all.addAll(leftPorts);
		all.addAll(bottomPorts);
		all.addAll(rightPorts);

		PortObject[] ports = new PortObject[all.size()];
		for (int i = 0; ports != null && i < ports.length; i++) {
			ports[i] = (PortObject)all.get(i);
		}
		
		return ports;
	}
	
	/**
	 * Get the ports on all sides of the bounding box.
	 * @return the array of ports, or null if there are none.
	 */
	public PortObject[] getPorts() {
		
		//Recalculate the ports only when the layout of the node has changed.
		GraphNodeViewGraphic g = (GraphNodeViewGraphic)graphic;
		// Ports are recalculated only when the graphic flags a layout change; otherwise this
		// returns null, not earlier ports, and the per-side getters still hold the last computed
		// arrays. It also returns null when port creation is off or no side is long enough for a
		// single port.
		boolean isLayoutChnaged = false;
		if (g != null)
			isLayoutChnaged = g.isLayoutChanged();
		
		//check if ports will be created
		if (!isCreatePorts)
			return null;
	

		Vector portObjects = new Vector();
		
		if (isLayoutChnaged) {
			portObjects.removeAllElements();
			PortObject[] newPorts = recalculatePorts();
			for (int i = 0; newPorts != null && i < newPorts.length; i++) {
				portObjects.add(newPorts[i]);
			}
		}
		
		PortObject[] ports = null;
		if (portObjects != null && portObjects.size() > 0)
			ports = new PortObject[portObjects.size()];
		
		for (int i = 0; ports != null && i < ports.length; i++) {
			ports[i] = (PortObject)portObjects.get(i);
		}
		
		return ports;
	}
}
