package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.treegraph.data.TreeGraphDataModel;
import com.renvolin.admin.treegraph.data.TreeGraphEdgeData;
import com.renvolin.admin.treegraph.data.TreeGraphNode;
import com.renvolin.admin.treegraph.model.CrossTreeGraphModel;
import com.renvolin.admin.treegraph.model.CustomTreeNode;
import com.renvolin.admin.treegraph.model.CustomTreeNodeObject;
import com.renvolin.admin.treegraph.model.PathLinkObject;
import com.renvolin.admin.treegraph.model.PortObject;
import com.renvolin.admin.treegraph.model.TreeChartLinkObject;
import com.activetree.common.resource.AtConstants;
import com.activetree.common.utils.AtComponentUtil;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class CustomTreeGraphView extends BaseTreeGraphView {

	protected TreeGraphDataModel dataModel;

	public CustomTreeGraphView(TreeGraphDataModel dataModel) {
		// The view model is built from the data tree before the edges are translated, because
		// edges are resolved against it.
		super(translateToViewModel(dataModel), CHART_VERTICAL, 150,
				150);

		TreeGraphEdgeData[]   edges = dataModel.getEdges();
		Vector viewEdges = translateToViewEdges(edges, getModel());

		super.setLinks(viewEdges);

		this.dataModel = dataModel;
	}// Constructor

	public CustomTreeGraphView(CrossTreeGraphModel model) {
		super(model);
	}// Constructor

	public void addSubTree(CustomTreeNode parent, TreeGraphNode childs, ArrayList newEdgesData) {
		// Old children are hidden and dropped before the new subtree is added. Their links are
		// not removed but, with hidden ends, are no longer drawn; the new links are appended.
		makeChildsVisible(parent, false);
		parent.removeAllChildren();
		populateChildTreeNodes(childs, parent);
		
		if(newEdgesData == null) {
			return;
		}//if
		
		TreeGraphEdgeData[] newEdgeObjs = new TreeGraphEdgeData[newEdgesData.size()];
		
		for(int i=0; i<newEdgesData.size(); i++) {
			newEdgeObjs[i] = (TreeGraphEdgeData)newEdgesData.get(i);
		}
		
		Vector newEdges = translateToViewEdges(newEdgeObjs, getModel());
		appendLinks(newEdges);
		
	}
	
	public static CrossTreeGraphModel translateToViewModel(TreeGraphDataModel model) {

		CustomTreeNode   viewTreeNodeRoot = createCustomTreeNodeObject(model.getRoot());

		populateChildTreeNodes(model.getRoot(), viewTreeNodeRoot);

		CrossTreeGraphModel viewModel = new CrossTreeGraphModel(viewTreeNodeRoot);

		return viewModel;

	}// translateToViewModel

	/**
	 * This recurses once per tree level, so a very deep tree can overflow the stack; a null parent
	 * adds nothing.
	 */
	public static final void populateChildTreeNodes(TreeGraphNode parent,
			CustomTreeNode toAdd) {

		if (parent == null) {
			return;
		}

		// get the child data nodes
		TreeGraphNode[] childs = parent.getChilds();

		// for each child, create a tree node, add it and populate its subtree
		for (int i = 0; (childs != null) && i < childs.length; i++) {
			TreeGraphNode   aChildData = childs[i];

			CustomTreeNode   aChildNode = createCustomTreeNodeObject(aChildData);

			toAdd.add(aChildNode);

			populateChildTreeNodes(aChildData, aChildNode);
		} // for

	}// populateChildTreeNodes

	public final static CustomTreeNode createCustomTreeNodeObject(
			TreeGraphNode nodeData) {
		GraphNodeData data = nodeData.getNodeData(); 
		
		CustomTreeNodeObject   nodeObject = new CustomTreeNodeObject(data);

		return new CustomTreeNode(nodeObject, nodeData.hasChildren());
	}

	/**
	 * Each edge end is found by ID in the whole view tree, so this is quadratic in tree size; an
	 * unresolved end throws a RuntimeException and leaves no partial result.
	 */
	public static final Vector translateToViewEdges(TreeGraphEdgeData[] edges,
			CrossTreeGraphModel viewModel) {

		Vector viewEdges = new Vector();

		// for each data edge, we create a LinkObject ...
		for (int i = 0; (edges != null) && i < edges.length; i++) {
			// get the data graph object
			TreeGraphEdgeData   anEdgeData = edges[i];

			// get the source node data
			GraphNodeData parentData = anEdgeData.getSourceNode();

			// get the destination node data
			GraphNodeData childData = anEdgeData.getDestNode();

			// first find the child node corrsponding to this edgeObject
			CustomTreeNode   rootTreeNode = (CustomTreeNode) viewModel.getRoot();
			CustomTreeNode   childNode = findTreeNodeForNodeData(
					childData, rootTreeNode);

			CustomTreeNodeObject   childNodeObj = null;
			
			if (childNode != null) {
				childNodeObj = childNode.getNodeObject();
			}//if

			if (childNodeObj == null) {
				throw new RuntimeException("[" + childData.getUpperCenterLabel()
						+ "] destination for the edge is not found.");
			}//if

			// find parent node
			CustomTreeNode   parentNode = findTreeNodeForNodeData(parentData,
					rootTreeNode);

			CustomTreeNodeObject   parentNodeObj = null;
			if (parentNode != null) {
				parentNodeObj = parentNode.getNodeObject();
			}//if

			if (parentNodeObj == null) {
				throw new RuntimeException("[" + parentData.getUpperCenterLabel()
						+ "] source for the edge is not found.");
			}//if

			AtLinkObject anEdge = new TreeChartLinkObject(anEdgeData,
					parentNodeObj, childNodeObj);

			anEdge.setPaintArrow(anEdgeData.isPaintArrow());
			anEdge.setFilled(anEdgeData.isFilled());
			viewEdges.add(anEdge);
		} // for

		return viewEdges;
	}// translateToViewEdges

	/**
	 * Finds the <code>TreeNode</code> whose node object's data has the same ID
	 * as the specified node data.
	 *
	 * @param nodeData
	 *            the node data to look for
	 * @param parentTreeNode
	 *            the root of the subtree to be searched
	 * @return the matching <code>TreeNode</code>, or <code>null</code> if none
	 *         is found
	 */
	public final static CustomTreeNode findTreeNodeForNodeData(
			GraphNodeData nodeData, CustomTreeNode parentTreeNode) {

		if ((nodeData == null) || (parentTreeNode == null)) {
			return null;
		}

		// first check the given root
		int nodeId = nodeData.getID();

		GraphNodeData   parentNodeData = parentTreeNode.getNodeObject()
				.getNodeData();

		// Nodes match by ID alone; if IDs repeat, the first match in depth-first order wins.
		if (nodeId == parentNodeData.getID()) {
			return parentTreeNode;
		}//if

		// ok. Now, check the children of the given root node
		Enumeration childs = parentTreeNode.children();

		while ((childs != null) && childs.hasMoreElements()) {
			CustomTreeNode   aTreeNode = (CustomTreeNode) childs.nextElement();

			CustomTreeNode   foundNode = findTreeNodeForNodeData(
					nodeData, aTreeNode);

			if (foundNode != null) {
				return foundNode;
			}//if
		}//while

		return null;
	}// findTreeNodeForNodeData

	protected void paintGraph(Graphics g, Rectangle visibleRect) {

		if (isAntiAliased()) {
			AtComponentUtil.applyAntiAlias(g);
		}//if
		
		//clear the visibility list
		visibilityList.clear();

		CustomTreeNode   root = (CustomTreeNode) chartModel.getRoot();

		root.getNodeObject().draw(g);

		paintChilds(root, g, visibleRect);

		//draw the edges; links other than paths only if both ends are visible
		Vector   links = layout.getLinks();

		for (int i = 0; (links != null) && i < links.size(); i++) {

			AtLinkObject   linkObj = (AtLinkObject) links.get(i);

			// Path links are always drawn; other links only when both of their ends are visible.
			if (linkObj instanceof PathLinkObject) {
				linkObj.draw(g);
			} else {
				if (isEndsVisible(linkObj)) {
					linkObj.draw(g);
				}//if
			}
		}//for
	}// paintGraph

	private void debugInvisibleEdge(AtLinkObject linkObj) {
		if(linkObj == null) {
			return;
		}//if
		
		AtNodeObject   source = linkObj.getLinkFrom();
		AtNodeObject   dest   = linkObj.getLinkTo(); 
		
		String srcName = null;
		
		if(source != null) {
			srcName = source.getDisplayName();
		}//if
		
		String destName = null;
		
		if(dest != null) {
			destName = dest.getDisplayName();
		}//if
		
		GuiDebug.debug("[" + srcName + "->" + destName + "] ends are NOT visible...do not draw it.");
	}
	
	protected boolean isEndsVisible(AtLinkObject link) {
		if(link == null) {
			return false;
		}//if
		
		AtNodeObject  source = link.getLinkFrom();
		AtNodeObject  destination = link.getLinkTo();
		
		if(source == null || destination == null) {
			return false;
		}//if
		
		if(source.isVisible() && destination.isVisible()) {
			return true;
		}//if
		
		return false;
		
	}//isEndsVisible
	
	private ArrayList visibilityList = new ArrayList();
	
	protected void paintChilds(CustomTreeNode parent, Graphics g,
			Rectangle viewPortRect) {

		if (parent == null) {
			return;
		}//if

		// draw each child node and its subtree while the parent is expanded;
		// children of a collapsed parent are made invisible

		Enumeration childs = parent.children();

		while ((childs != null) && childs.hasMoreElements()) {

			CustomTreeNode   aChild = (CustomTreeNode) childs.nextElement();

			// This parent is the same node as the parent argument, so the check gives the same
			// answer for every child.
			CustomTreeNode   parentNode = (CustomTreeNode) aChild.getParent();

			CustomTreeNodeObject   parentNodeData = parentNode.getNodeObject();

			// A node with no node object counts as expanded, so its children stay visible.
			if (parentNodeData == null || parentNodeData.isExpanded()) {
				//make the children visible
				if(!visibilityList.contains(parent)) {
					makeChildsVisible(parent, true);	
					visibilityList.add(parent);
				}//if
				
			} else {
				//make the children invisible and do not draw them.
				if(!visibilityList.contains(parent)) {
					makeChildsVisible(parent, false);	
					visibilityList.add(parent);
				}//if
				
				// A collapsed parent hides its whole subtree and stops the loop, so none of its
				// children are drawn.
				break;
			}//if

			aChild.getNodeObject().draw(g);

			paintChilds(aChild, g, viewPortRect);

		} // while

	}// paintChilds

	protected void drawPortsForNode(Graphics graphics, CustomTreeNode aNode) {
		if (aNode == null) {
			return;
		}//if
		
		Color orgColor = graphics.getColor();
		
		// The cast assumes the Graphics is a Graphics2D, as it is for Swing painting.
		Graphics2D g = (Graphics2D) graphics;

		// draw the upper ports
		g.setColor(SystemColor.red);
		
		// draw the boundary rectangles for the ports
		Rectangle portBbox = null;
		Vector ports = aNode.getUpperXPorts();
		for (int port = 0; (ports != null) && (port < ports.size()); port++) {
			portBbox = ((PortObject) ports.get(port)).getPortRect();
			g.draw(portBbox);
		}//for
		
		// draw the buttom ports
		ports = aNode.getLowerXPorts();
		for (int port = 0; (ports != null) && (port < ports.size()); port++) {
			portBbox = ((PortObject) ports.get(port)).getPortRect();
			g.draw(portBbox);
		}//for

		// draw the left ports
		ports = aNode.getLeftYPorts();
		for (int port = 0; (ports != null) && (port < ports.size()); port++) {
			portBbox = ((PortObject) ports.get(port)).getPortRect();
			g.draw(portBbox);
		}//for

		// draw the right ports
		ports = aNode.getRightYPorts();
		for (int port = 0; (ports != null) && (port < ports.size()); port++) {
			portBbox = ((PortObject) ports.get(port)).getPortRect();
			g.draw(portBbox);
		}// for

		drawPorts(g, aNode);
		
		// The original color is restored, but the paint set in drawPorts is left on the Graphics.
		g.setColor(orgColor);
	}// drawPortsForNode

	private void drawPorts(Graphics2D g, CustomTreeNode aNode) {
		Color gridColor = AtConstants.GRID_COLOR.darker();
		
		g.setPaint(gridColor);
		
		Vector ports = aNode.getNodeObject().getPortInformation().getAllPorts();
		
		for(int i=0; (ports != null) && i<ports.size(); i++) {
			Rectangle portRect = null;
			
			// Null entries in the port list are skipped, but a null port rectangle still reaches
			// draw.
			if((PortObject) ports.get(i) == null) {
				continue;
			}//if
			
			portRect = ((PortObject) ports.get(i)).getPortRect();
			g.draw(portRect);
		}//for
	}//drawPorts
	
	/**
	 * This recurses through every level, so collapsing hides grandchildren too and not just direct
	 * children.
	 */
	protected void makeChildsVisible(CustomTreeNode parent, boolean visible) {
		if(parent == null) {
			return;
		}//if
		
		Enumeration childs = parent.children();
		
		while((childs != null) && childs.hasMoreElements()) {
			CustomTreeNode   aChild = (CustomTreeNode) childs.nextElement();
			
			AtNodeObject   childData = aChild.getNodeObject();
			
			if(childData != null) {
				childData.setVisible(visible);
			}//if
			
			makeChildsVisible(aChild, visible);
		}//while
		
	}//makeChildsVisible
}
