/*
 * Shows a content cell's flow graph as a zoomable Swing chart, built in one of three ways chosen
 * by the graph's layout constant: process, page flow or architecture. Each builder creates a fresh
 * JPulseJGraph and chart model, attaches a new GraphSelectionHandler, an expansion handler and a
 * tooltip listener, and replaces chartView, mouseHandler and, for grid layouts, rootNode. Most
 * other methods read chartView, so resetView must have run first, as the constructor ensures.
 * Expansion and selection are carried over from another view by matching integer IDs of node and
 * edge data, and edges can be hidden by foreground colour or by the selected node. The popup items
 * from createSelfMenuItems send their action commands back to actionPerformed.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentFlowGraph;
import com.renvolin.admin.ContentFlowGraphEdgeDef;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.Operation;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.ContentViewProvider;
import com.renvolin.admin.client.DefaultSelectable;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.InsetPanel;
import com.renvolin.admin.client.JPulsePopup;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.TextSearchDialog;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.graph.data.ColorData;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GraphPolylineEdgeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.data.ParentChildEdgeData;
import com.renvolin.admin.graph.layout.ArchitectureGraphLayout;
import com.renvolin.admin.graph.layout.GridGraphLayout;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.ZoomPane;
import com.renvolin.admin.treegraph.view.ArchitectureGridNodeViewObject;
import com.activetree.graphic.gui.AtJGraph;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtJGraphModel;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;
import com.activetree.graphic.gui.util.AtThumbnailView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

/**
 * Panel that the constructor fills through resetView; it also serves as the listener for every
 * menu item it creates, dispatching on their action commands.
 */
public class FlowGraphView extends InsetPanel
	implements JPulsePopup, DefaultSelectable, ActionListener, Serializable
{
	/**
	 * These labels come from the message resource and also serve as action commands, which
	 * actionPerformed compares case-insensitively in a fixed order, so two keys with the same text
	 * would always reach the first matching branch.
	 */
	private static final String TEXT_SEARCH = ResourceManager.MESSAGE_RESOURCE.getText("CODE.FlowGraphView.TextSearch");
	public static final String SHOW_ZOOM_TOOLBAR = ResourceManager.MESSAGE_RESOURCE.getText("CODE.FlowGraphView.ShowZoomToolbar");
	public static final String EDGE_TYPES = ResourceManager.MESSAGE_RESOURCE.getText("CODE.FlowGraphView.ArrowTypes");	
	public static final String EDGE_FILTER_MENU =  ResourceManager.MESSAGE_RESOURCE.getText("CODE.FlowGraphView.HideOtherArrows");
	public static final String EXPAND_ALL =  ResourceManager.MESSAGE_RESOURCE.getText("CODE.FlowGraphView.ExpandAll");
	public static final String COLLAPSE_ALL =  ResourceManager.MESSAGE_RESOURCE.getText("CODE.FlowGraphView.CollapseAll");
	public static final String SEARCH =  ResourceManager.MESSAGE_RESOURCE.getText("CODE.FlowGraphView.Search");
	
	// Main contentView component that holds everything together.  This is
	// the reverse information link into the parent.
	protected GuiContentView cvComponent;
	// Main data structure describing the view.
	protected ContentCell flowGraphCell;
	// Encompassed contents
	protected ContentFlowGraph contentFlowGraph;
	// Chart view component
	protected JPulseJGraph chartView;
	// Top level view component
	protected JPanel top = new JPanel(new BorderLayout(0, 5));

	/**
	 * Set to true only by setClickOperation and never reset, so a later call with a list lacking
	 * the marker labels keeps the earlier flags and operations.
	 */
	protected boolean isSingleClickable = false;
	protected boolean isDoubleClickable = false;
	protected Operation singleClickOperation;
	protected Operation doubleClickOperation;
	/**
	 * Replaced by whichever graph builder ran last; doDefaultSelection calls it, so it must belong
	 * to the current chartView.
	 */
	protected GraphSelectionHandler mouseHandler;
	private Component headerComponent;
	/**
	 * Assigned only by the process and architecture builders; the page-flow builder leaves it
	 * untouched, so searches starting from it find nothing on a first page-flow build.
	 */
	protected GraphNodeViewObject rootNode;
	/**
	 * Wraps the current chartView; getZoom reports 1 while it is absent.
	 */
	private ZoomPane zoomPane;
	/**
	 * Created only by the architecture builder; while it is null, selectionChanged does nothing
	 * and the popup has no edge-filter entry.
	 */
	protected EdgeFilterMenuItem objectEdgeMenu;

	public FlowGraphView(ContentCell flowGraphCell, GuiContentView cvComponent)
	{
		// The three fields must be set before resetView runs, since it reads contentFlowGraph and
		// cvComponent to build the header and chart.
		this.flowGraphCell = flowGraphCell;
		this.contentFlowGraph = flowGraphCell.getFlowGraph();
		this.cvComponent = cvComponent;

		// init puts the empty top panel in place; resetView then fills it, and can clear and
		// refill it later.
		init();
		resetView();

		// Click operations are taken from the whole graph's operation list, not from individual
		// nodes.
		List opList = contentFlowGraph.getOperationList();
		setClickOperation(opList);

        // A scroll pane ancestor exists only after the panel is added to a hierarchy, so it is
        // looked up on each resize; the grid builders hide objects until the content view reports
        // refresh done, and the first resize makes them visible.
        super.addComponentListener( new ComponentAdapter() {
            public void componentResized( ComponentEvent e ) {
            	viewScroller = (JScrollPane)GuiUtil.getParentForComponent(chartView, JScrollPane.class);
        		chartView.setAllObjectsVisible(true);
        		chartView.repaint();
            }
        });
	}
	
	public void setZoom(float zoom) {
		// Without a zoom pane the requested zoom is dropped silently.
		if(zoomPane!=null)
			zoomPane.setCurrentZoom(zoom);
	}
	
	public float getZoom() {
		if(zoomPane!=null)
			return zoomPane.getCurrentZoom();
		else
			return 1;
	}

	/**
	 * Every entry is scanned with no early exit, so for duplicate labels the last one wins: a list
	 * of [A "$SingleClick", B "$SingleClick"] leaves singleClickOperation as B. The label match is
	 * exact and case-sensitive, and a null list is ignored.
	 */
	public void setClickOperation(List opList)
	{
		for (int i = 0; (opList != null) && (i < opList.size()); i++)
		{
			Operation op;
			String opLabel;
			String opName;

			op = (Operation)opList.get(i);
			opLabel = op.getLabel();
			opName = op.getName();

			if ((opLabel != null) && (opLabel.equals("$SingleClick")))
			{
				isSingleClickable = true;
				singleClickOperation = op;
			}
			if ((opLabel != null) && (opLabel.equals("$DoubleClick")))
			{
				isDoubleClickable = true;
				doubleClickOperation = op;
			}
		}
	}
	
	private void init()
	{
		// The top panel fills the centre, so header and zoom pane take all of this panel's space.
		setLayout(new BorderLayout(0, 0));
		setBackground(SystemColor.white);
		top.setBackground(SystemColor.white);
		add(top, BorderLayout.CENTER);
	}	
	
	public GraphSelectionHandler getGraphSelectionHandler() {
		return mouseHandler;
	}
	
    public boolean isDefaultSelectable() {
    	return this.flowGraphCell.isDefaultSelectable();
    }
    
    public void doDefaultSelection() {
		// Only a GraphNodeData stored as the cell's selected object can drive default selection;
		// anything else ends at the null check below.
		final ContentViewElement cellData = flowGraphCell.getContentCellData();
		// no meta data has been found.
		if (cellData == null)
			return;
		
		// default selection has not been set.
		AtChartObject defaultSelection = null;
		Object selectedObj = cellData.getSelectedObject();
		if (selectedObj instanceof GraphNodeData)
		{
			GraphNodeData nodeData = (GraphNodeData)selectedObj;
			// Page-flow graphs keep no rootNode, so they are searched through the model's objects;
			// the other layouts search the root's node layout.
			if(contentFlowGraph.getLayout() == ContentFlowGraph.LAYOUT_PAGEFLOW) {
		    	defaultSelection = findPageFlowObjectByID(nodeData.getID());
			}
			else {
		    	defaultSelection = (AtChartObject)rootNode.getNodeLayout().findNodeByID(nodeData.getID());
			}
		}
		
		// the default selection has not been found in the graph view,
		// so do not to do default selection.
		if(defaultSelection==null)
			return;
		
		// move the selection to the default selection here.
		AtChartObject[] lastSelObjs = chartView.getSelectedObjects();
		if(mouseHandler.selectSingle(defaultSelection))
			chartView.setObjectsSelected(lastSelObjs, false);
				
		// The window is hidden while doSelection runs and shown again afterwards; with no window
		// ancestor the selection runs in place.
		Window window = GuiUtil.getWindowForComponent(chartView);
		// hide the window while the selection is processed.
		if(window!=null) 
			window.setVisible(false);		
		mouseHandler.doSelection(defaultSelection);
		if(window!=null)
			window.setVisible(true);
    }
	
    /**
     * Links are searched before nodes, so when an edge and a node share an ID the edge is
     * returned: with edge 7 and node 7 both present, the result is the edge. Only polyline links
     * and page-flow nodes are compared; null means no match.
     */
    public AtChartObject findPageFlowObjectByID(int id) {
    	AtJGraphModel model = chartView.getChartModel();
		Enumeration edges = model.getLinks();
		while(edges!=null&&edges.hasMoreElements()) {
			Object obj = edges.nextElement();
			if(obj instanceof GraphPolylinkViewObject) {
				GraphPolylinkViewObject edge = (GraphPolylinkViewObject)obj;
				GraphEdgeData edgeData = edge.getLinkData();
				if(edgeData!=null&&edgeData.getID()==id) {
					return edge;
				}
			}
		}
		
		Enumeration nodes = model.getNodes();
		while(nodes!=null&&nodes.hasMoreElements()) {
			// Every model node is cast to AtChartObject, then only page-flow nodes are compared by
			// their data ID.
			AtChartObject obj = (AtChartObject)nodes.nextElement();
			if(obj instanceof PageFlowNodeViewObject) {
				PageFlowNodeViewObject pageflowNode = (PageFlowNodeViewObject)obj;
				GraphNodeData nodeData = (GraphNodeData)pageflowNode.getNodeData();
				if(nodeData!=null&&nodeData.getID()==id) {
					return pageflowNode;
				}
			}
		}
    	return null;
    }
    
	// Get the header component
	public Component getHeaderComponent()
	{
		return headerComponent;
	}
	
	// Get the view (chart) component
	public AtJGraph getChart()
	{
		return chartView;
	}

	// Get the encompassed cell metadata
	public ContentCell getCellMetdata()
	{
		return flowGraphCell;
	}

	public void resetView()
	{
		// Clearing top drops the previous header and zoom pane before the new ones are added, so
		// repeated calls never stack components.
		top.removeAll();

		// The header is built from the cell's label together with the content view data and this
		// cell.
		ContentCellInfo cellInfo = new ContentCellInfo(cvComponent.getContentViewData(), flowGraphCell, cvComponent);
		headerComponent = ContentViewProvider.createHeader(flowGraphCell.getLabel(), null, cellInfo);

		// Layouts other than the three constants leave chartView unchanged, and the lines after
		// this block read it.
		if(contentFlowGraph.getLayout() == ContentFlowGraph.LAYOUT_PROCESS) {
			chartView = createProcessFlowGraph(contentFlowGraph);
		}
		else if(contentFlowGraph.getLayout() == ContentFlowGraph.LAYOUT_PAGEFLOW) {
			chartView = createPageFlowGraph(contentFlowGraph);
		}
		else if(contentFlowGraph.getLayout() == ContentFlowGraph.LAYOUT_ARCHITECTURE) {
			chartView = createArchitectureFlowGraph(contentFlowGraph);
		}

		top.add(headerComponent, BorderLayout.NORTH);

		// The thumbnail view is removed as a listener of the new chart model, so model changes no
		// longer reach it.
		AtThumbnailView thumbnailView = chartView.getThumbnailView();
		AtJGraphModel chartModel = chartView.getChartModel();
		chartModel.removeModelListener(thumbnailView);
		// The zoom pane wraps the chart; performShowZoomToolbar later finds it again as the
		// chart's ancestor.
		zoomPane = new ZoomPane(chartView);
		top.add(zoomPane, BorderLayout.CENTER);
	}

	
	/**
	 * Expanded top-level expandable nodes are collected together with expanded descendants at any
	 * depth; collapsed nodes are still walked. Example: root expanded, child A collapsed, A's
	 * child B expanded gives [root, B]. The result can be passed to findAndExpand on a rebuilt
	 * view, which matches by ID.
	 */
	public GraphNodeViewObject[] getExpanded() {
		ArrayList expList = new ArrayList();
		AtChartObject[] nodes = chartView.getChartModel().toNodes();
		for(int i=0; nodes!=null&&i<nodes.length; i++) {
			if(nodes[i]!=null&&nodes[i] instanceof AtExpandableNodeObject) {
				AtExpandableNodeObject expNode = (AtExpandableNodeObject)nodes[i];
				if(expNode.isExpanded()) 
					expList.add(expNode);
				List expChilds = findExpandedChilds(expNode);
				if(expChilds!=null) {
					expList.addAll(expChilds);
				}
			}
		}

		// convert from List to GraphNodeViewArray and return.
		GraphNodeViewObject []expNodes = new GraphNodeViewObject[expList.size()];
		for(int i=0; i<expList.size(); i++) {
			// Every collected object is cast to GraphNodeViewObject, so the chart must hold only
			// that kind of expandable node.
			expNodes[i] = (GraphNodeViewObject)expList.get(i);
		}
		return expNodes;
	}
	
	/**
	 * Depth-first, in pre-order: a child is added before its own expanded descendants. Returns
	 * null rather than an empty list when nothing below is expanded, which callers check for.
	 */
	public List findExpandedChilds(AtExpandableNodeObject expNode) {
		ArrayList foundChilds= null;
		if(expNode==null)
			return null;
		AtExpandableNodeObject[] childs = expNode.getChilds();
		for(int i=0; childs!=null&&i<childs.length; i++) {
			AtExpandableNodeObject aChild = childs[i];
			if(aChild.isExpanded()) {
				if(foundChilds==null)
					foundChilds = new ArrayList();
				foundChilds.add(aChild);
			}
			
			List expChilds = findExpandedChilds(aChild);
			if(expChilds!=null) {
				if(foundChilds==null)
					foundChilds = new ArrayList();
				foundChilds.addAll(expChilds);
			}
		}
		return foundChilds;
	}
	
	/**
	 * Matches by node data ID rather than object identity, so nodes from an older view expand
	 * their counterparts in the current one; null entries are skipped and misses are ignored.
	 */
	public void findAndExpand(GraphNodeViewObject[] nodes) {
		for(int i=0; nodes!=null&&i<nodes.length; i++) {
			if(nodes[i]!=null) {
				GridGraphNodeData nodeData = nodes[i].getNodeData();
				findAndExpand(nodeData);
			}
		}
	}
	
	/**
	 * Each top-level node is compared first, then its subtree; the search stops at the first node
	 * whose data ID matches, so with duplicate IDs only one node is expanded.
	 */
	public boolean findAndExpand(GridGraphNodeData nodeData) {
		if(nodeData==null)
			return false;
		AtChartObject[] chartObjects = chartView.getChartModel().toNodes();
		for(int i=0; chartObjects!=null&&i<chartObjects.length; i++) {
			AtChartObject anObj = chartObjects[i];
			if(anObj==null)
				continue ;
			else if(anObj instanceof GraphNodeViewObject) {
				GraphNodeViewObject foundNode = (GraphNodeViewObject)anObj;
				GridGraphNodeData currNodeData = foundNode.getNodeData();
				if(currNodeData!=null&&nodeData!=null&&currNodeData.getID()==nodeData.getID()) {
					foundNode.setExpanded(true);
					return true;
				}
				
				if(findInChildAndExpand(nodeData, foundNode)) {
					return true;
				}
			}
		}
		return false;		
	}
	
	/**
	 * Depth-first over children: each child is compared before its own subtree is searched. Every
	 * child is cast to GraphNodeViewObject.
	 */
	public boolean findInChildAndExpand(GridGraphNodeData nodeData, GraphNodeViewObject expNode) {
		if(expNode==null)
			return false;
		
		AtExpandableNodeObject[] childs = expNode.getChilds();
		for(int i=0; childs!=null&&i<childs.length; i++) {
			GraphNodeViewObject aChildExpNode = (GraphNodeViewObject)childs[i];
			if(aChildExpNode==null)
				continue;
			
			GridGraphNodeData childNodeData = aChildExpNode.getNodeData();
			if(childNodeData!=null&&nodeData!=null&&childNodeData.getID()==nodeData.getID()) {
				aChildExpNode.setExpanded(true);
				return true;
			}
			
			if(findInChildAndExpand(nodeData, aChildExpNode)) {
				return true;
			}
		}
		return false;
	}
	
	public AtChartObject[] getSelected() {
		return chartView.getSelectedObjects();
	}
	
	/**
	 * Each object from another view is reduced to its node or link data, and the matching object
	 * in the current model is selected by ID; objects of other kinds are skipped.
	 */
	public void findAndSelect(AtChartObject[] chartObjects) {
		for(int i=0; chartObjects!=null&&i<chartObjects.length; i++) {
			AtChartObject anObj = chartObjects[i];
			if(anObj==null)
				continue ;
			
			GraphNodeData nodeData = null;
			GraphEdgeData linkData = null;
			if(anObj instanceof GraphNodeViewObject) {
				GraphNodeViewObject expNode = (GraphNodeViewObject)anObj;
				nodeData = (GraphNodeData)expNode.getNodeData();
			}
			else if(anObj instanceof PageFlowNodeViewObject) {
				PageFlowNodeViewObject normalNode = (PageFlowNodeViewObject)anObj;
				nodeData = (GraphNodeData)normalNode.getNodeData();
			}
			else if(anObj instanceof GraphLinkViewObject) {
				GraphLinkViewObject aLink = (GraphLinkViewObject)anObj;
				linkData = aLink.getLinkData();
			}
			else if(anObj instanceof GraphPolylinkViewObject) {
				GraphPolylinkViewObject expLink = (GraphPolylinkViewObject)anObj;
				linkData = expLink.getLinkData();
			}
			
			if(nodeData!=null||linkData!=null) {
				this.findAndSelect(nodeData, linkData);				
			}
		}		
	}	
	
	/**
	 * Node IDs are compared only with node data and link IDs only with link data, so node 5 and
	 * edge 5 never stand in for each other. Grid nodes are also searched below, while page-flow
	 * nodes and links are checked only at the top level; the first match is selected and ends the
	 * search.
	 */
	public boolean findAndSelect(GraphNodeData nodeData, GraphEdgeData linkData) {
		if(nodeData==null&&linkData==null)
			return false;
		
		AtChartObject[] chartObjects = chartView.getChartModel().getObjects();
		for(int i=0; chartObjects!=null&&i<chartObjects.length; i++) {
			AtChartObject anObj = chartObjects[i];
			if(anObj==null)
				continue ;
			else if(anObj instanceof GraphNodeViewObject) {
				GraphNodeViewObject expNode = (GraphNodeViewObject)anObj;
				GridGraphNodeData currNodeData = expNode.getNodeData();
				if(currNodeData!=null&&nodeData!=null&&currNodeData.getID()==nodeData.getID()) {
					anObj.setSelected(true);
					return true;
				}
				
				if(findAndSelectInChilds(nodeData, linkData, expNode)) {
					return true;
				}
			}
			else if(anObj instanceof PageFlowNodeViewObject) {
				PageFlowNodeViewObject normalNode = (PageFlowNodeViewObject)anObj;
				GraphNodeData currNodeData = (GraphNodeData)normalNode.getNodeData();
				if(currNodeData!=null&&nodeData!=null&&currNodeData.getID()==nodeData.getID()) {
					anObj.setSelected(true);
					return true;
				}
			}
			else if(anObj instanceof GraphLinkViewObject) {
				GraphLinkViewObject aLink = (GraphLinkViewObject)anObj;
				GraphEdgeData currLinkData = aLink.getLinkData();
				if(currLinkData!=null&&linkData!=null&&linkData.getID()==currLinkData.getID()) {
					anObj.setSelected(true);
					return true;
				}
			}
			else if(anObj instanceof GraphPolylinkViewObject) {
				GraphPolylinkViewObject expLink = (GraphPolylinkViewObject)anObj;
				GraphEdgeData currLinkData = expLink.getLinkData();
				if(currLinkData!=null&&linkData!=null&&linkData.getID()==currLinkData.getID()) {
					anObj.setSelected(true);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Child nodes are searched depth-first before this node's own links, and each recursive call
	 * checks that child's links too. Only plain links are compared here, not polylines.
	 */
	private boolean findAndSelectInChilds(GraphNodeData nodeData, GraphEdgeData linkData, GraphNodeViewObject expNode) {
		if(expNode==null&&linkData==null) 
			return false;				
		
		/*
		 * Find nodes in the expNode's expansion view and check if it should be selected.
		 */
		AtExpandableNodeObject[] childs = expNode.getChilds();
		for(int i=0; childs!=null&&i<childs.length; i++) {
			if(childs[i] instanceof GraphNodeViewObject) {
				GraphNodeViewObject childNode = (GraphNodeViewObject)childs[i];
				GraphNodeData childNodeData = (GraphNodeData)childNode.getNodeData();
				if(childNodeData!=null&&nodeData!=null&&nodeData.getID()==childNodeData.getID()) {
					childNode.setSelected(true);
					return true;
				}
				
				if(findAndSelectInChilds(nodeData, linkData, childNode)) {
					return true;
				}
			}
		}
		
		/*
		 * Find edges in the expNode expansion view and check if it should be selected.
		 */
		AtLinkObject[] childLinks = expNode.getLinks();
		for(int i=0; childLinks!=null&&i<childLinks.length; i++) {
			if(childLinks[i] instanceof GraphLinkViewObject) {
				GraphLinkViewObject childLink = (GraphLinkViewObject)childLinks[i];
				GraphEdgeData childLinkData = childLink.getLinkData();
				if(childLinkData!=null&&linkData!=null&&linkData.getID()==childLinkData.getID()) {
					childLink.setSelected(true);
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Set only by the resize listener, so it stays null until the panel has been resized at least
	 * once.
	 */
	private JScrollPane viewScroller = null;
	public JScrollPane getFlowGraphScroller() {
		return viewScroller;
	}
	
	/**
	 * Each node becomes a page-flow view object holding a grid copy of its data, and each edge a
	 * polyline bound to the two nodes with its endpoint IDs. No root node is created, so rootNode
	 * keeps its previous value.
	 */
	protected JPulseJGraph createPageFlowGraph(ContentFlowGraph flowGraphData)
	{
		setName(flowGraphData.getName());
		
		AtJGraphModel networkChartModel = new AtJGraphModel();
		List nodes = flowGraphData.getGraphNodes();
		for(int i=0; (nodes!=null) && (i<nodes.size()); i++)
		{
			GraphNodeData aNodeData = (GraphNodeData)nodes.get(i);
			// Nodes are converted first, so the view object gets the grid data type it expects.
			GridGraphNodeData gridNodeData = translateToGridGraphNodeData(aNodeData);
			
			PageFlowNodeViewObject aNodeView = new PageFlowNodeViewObject(gridNodeData);
			networkChartModel.addObject(aNodeView);
		}

		List links = flowGraphData.getGraphEdges();
		for(int i=0; (links!=null) && (i<links.size()); i++)
		{
			// Every entry of the edges list must be a GraphPolylineEdgeData.
			GraphPolylineEdgeData anEdge = (GraphPolylineEdgeData)links.get(i);
			if(!(anEdge instanceof GraphPolylineEdgeData)) {
				throw new RuntimeException("Must be a GraphEdgeData in the graph edges list.");
			}
			
			GraphNodeData from = ((GraphEdgeData)anEdge).getSourceNode();
			GraphNodeData to = ((GraphEdgeData)anEdge).getDestNode();
			// Endpoints are looked up among the nodes already added, scanning all of them for each
			// edge; 20 nodes and 30 edges mean up to 1200 comparisons. A missing endpoint aborts
			// the whole build.
			AtNodeObject nodeFrom = this.findNodeByID(networkChartModel.toNodes(), from.getID());
			AtNodeObject nodeTo = this.findNodeByID(networkChartModel.toNodes(), to.getID());
			if(nodeFrom==null||nodeTo==null) {
				throw new RuntimeException("Error: node for the link is not found. nodeFrom: "+nodeFrom+", nodeTo: " + nodeTo);
			}
			
			// Poly line with multiple points.
			int []elbowsX = anEdge.getElbowsX();
			int []elbowsY = anEdge.getElbowsY();
			GraphPolylinkViewObject aLink = new GraphPolylinkViewObject(anEdge, elbowsX, elbowsY);
			
			// The polyline's ends are attached to the icon bounds of the two nodes it connects.
			aLink.setSourceBounds(aLink.getIconBounds(nodeFrom));
			aLink.setDestinationBounds(aLink.getIconBounds(nodeTo));
			
			networkChartModel.addObject(aLink);
		}

		GridGraphLayout graphLayout = new GridGraphLayout();
		JPulseJGraph networkChart = new JPulseJGraph(networkChartModel);

		// The page-flow flag is set on the chart; the other builders leave it unset.
		networkChart.setPageFlowGraph(true);
		networkChart.setName(flowGraphData.getName());
		networkChart.setBackground(SystemColor.white);
		// All three builders apply the same selection mode and disable default selection and mouse
		// drags outside the view.
		networkChart.getSelectionModel().setSelectionMode(1);
		networkChart.setDefaultSelectionEnabled(false);
		networkChart.setOutsideViewMouseDragAllowed(false);

		JGraphTooltipListener tooltipListener = new JGraphTooltipListener(networkChart);
		networkChart.addMouseMotionListener(tooltipListener);

		// A new handler replaces the previous mouseHandler; it is tied to this chart, the content
		// view and the graph data.
		mouseHandler = new GraphSelectionHandler(networkChart);
		mouseHandler.setContentViewComponent(cvComponent);
		mouseHandler.setContentFlowGraph(contentFlowGraph);
		networkChart.addChartMouseListener(mouseHandler);

		JGraphExpansionCollapseHandler expansionCollapseHandler = new JGraphExpansionCollapseHandler(networkChart);
		networkChart.addChartMouseListener(expansionCollapseHandler);
		networkChart.setChartLayout(graphLayout);

		return (networkChart);
	}
	
	/**
	 * Properties are copied one by one into a new GridGraphNodeData; anything not listed keeps the
	 * defaults of a new object.
	 */
	public static GridGraphNodeData translateToGridGraphNodeData(GraphNodeData nodeData) {
		GridGraphNodeData gridNodeData = new GridGraphNodeData();
		gridNodeData.setAddEmptyIconForNullIcons(nodeData.isAddEmptyIconForNullIcons());
		gridNodeData.setBackground(nodeData.getBackground());
		gridNodeData.setCenterGraphic(nodeData.getCenterGraphic());
		gridNodeData.setCenterGraphicOperationList(nodeData.getCenterGraphicOperationList());
		gridNodeData.setChildEdges(nodeData.getChildEdges());
		gridNodeData.setChildrensLoaded(nodeData.isChildrensLoaded());
		gridNodeData.setDrawBorder(nodeData.isDrawBorder());
		gridNodeData.setExpanded(nodeData.isExpanded());
		gridNodeData.setExpansionBorderColor(nodeData.getExpansionBorderColor());
		gridNodeData.setFilled(nodeData.isFilled());
		gridNodeData.setForeground(nodeData.getForeground());
		gridNodeData.setHasChildren(nodeData.hasChildren());
		gridNodeData.setID(nodeData.getID());
		gridNodeData.setInsets(nodeData.getInsets());
		gridNodeData.setIpadX(nodeData.getIpadX());
		gridNodeData.setIpadY(nodeData.getIpadY());
		gridNodeData.setLeftGraphic(nodeData.getLeftGraphic());
		gridNodeData.setLeftGraphicOperationList(nodeData.getLeftGraphicOperationList());
		gridNodeData.setLowerCenterLabel(nodeData.getLowerCenterLabel());
		gridNodeData.setOperationList(nodeData.getOperationList());
		gridNodeData.setParentID(nodeData.getParentID());
		gridNodeData.setRightGraphic(nodeData.getRightGraphic());
		gridNodeData.setRightGraphicOperationList(nodeData.getRightGraphicOperationList());
		gridNodeData.setSelected(nodeData.isSelected());
		gridNodeData.setSelectionColor(nodeData.getSelectionColor());
		gridNodeData.setSelectionInsets(nodeData.getSelectionInsets());
		gridNodeData.setTooltipText(nodeData.getTooltipText());
		gridNodeData.setType(nodeData.getType());
		gridNodeData.setTypeName(nodeData.getTypeName());
		gridNodeData.setUpperCenterLabel(nodeData.getUpperCenterLabel());
		gridNodeData.setViewContext(nodeData.getViewContext());
		gridNodeData.setX(nodeData.getX());
		gridNodeData.setY(nodeData.getY());
		
		return gridNodeData;
	}
	
	/**
	 * Writes a grid node to standard output: its size, every cell, then its child edges, then each
	 * nested grid node in row-major order, so a node's lines come before its children's.
	 */
	public void debugExpNode(GridGraphNodeData expNode) {
		if(expNode==null)
			return ;
		
		int rows = expNode.getRowCount();
		int cols = expNode.getColumnCount();
		
		System.out.println(">>parent ["+expNode.getLowerCenterLabel()+"] rows="+rows+", cols="+cols);
		for(int row=0; row<rows; row++) {
			for(int col=0; col<cols; col++) {
				GraphNodeData nodeData = (GraphNodeData)expNode.getValueAt(row, col);
				System.out.println("\tcell: ("+row+","+col+") isNull? "+(nodeData==null));

				if(nodeData!=null) {
					System.out.println("\t["+nodeData.getLowerCenterLabel()+"] (ID="+nodeData.getID()+")"+", parentID="+nodeData.getParentID()+", bottomCenterLabel="+nodeData.getLowerCenterLabel()+", upperCenterLabel="+nodeData.getUpperCenterLabel()+", left icon="+nodeData.getLeftGraphic()+", center icon="+nodeData.getCenterGraphic()+", right graphic="+nodeData.getRightGraphic());
				}
			}
		}
		
		List edges = expNode.getChildEdges();
		for(int i=0; edges!=null&&i<edges.size(); i++) {
			GraphEdgeData edgeData = (GraphEdgeData)edges.get(i);
			
			// Each edge's source and destination nodes are dereferenced for their labels and IDs.
			System.out.println("\tlink: "+edgeData.getSourceNode().getLowerCenterLabel()+" (ID="+edgeData.getSourceNode().getID()+") to "+edgeData.getDestNode().getLowerCenterLabel()+"(ID="+edgeData.getDestNode().getID()+") instanceof: "+edgeData.getClass().getName()+", paintArrow? "+edgeData.isPaintArrow()+", sel insets="+edgeData.getSelectionInsets());
		}
		
		for(int row=0; row<rows; row++) {
			for(int col=0; col<cols; col++) {
				GraphNodeData nodeData = (GraphNodeData)expNode.getValueAt(row, col);
				if(nodeData==null)
					continue;
				if(nodeData instanceof GridGraphNodeData)
					debugExpNode((GridGraphNodeData)nodeData);
			}
		}
	}

	protected JPulseJGraph createProcessFlowGraph(ContentFlowGraph flowGraphData)
	{
		setName(flowGraphData.getName());
		// The first graph node is taken as the root and must be a GridGraphNodeData; an empty node
		// list leaves it null.
		GridGraphNodeData root = null;
		if(flowGraphData.getGraphNodes().size()>0)
			root = (GridGraphNodeData)flowGraphData.getGraphNodes().get(0);
	
		// default number of pixels to put between two adjacent grids.
		resetHorizontalVerticalGridGaps(root, flowGraphData.getDefaultHorizontalGridGap(), flowGraphData.getDefaultVerticalGridGap());
		
		AtJGraphModel networkChartModel = new AtJGraphModel();
		rootNode = new GraphNodeViewObject(root);
		networkChartModel.addObject(rootNode);

		GridGraphLayout graphLayout = new GridGraphLayout();
		JPulseJGraph networkChart = new JPulseJGraph(networkChartModel);
		// Objects stay hidden until the content view reports its refresh is done; the resize
		// listener makes them visible later.
		boolean visible = cvComponent.isRefreshDone();
		networkChart.setAllObjectsVisible(visible);
		
		// The root is drawn without a border or expansion icon and starts expanded, so its grid is
		// shown directly.
		rootNode.setDrawBorderOnExpansion(false);
		rootNode.setDrawExpansionIcon(false);
		rootNode.setExpanded(true);
		rootNode.setSelectionInsets(new Insets(0,0,0,0));

		networkChart.setName(flowGraphData.getName());
		networkChart.setBackground(SystemColor.white);
		networkChart.getSelectionModel().setSelectionMode(1);
		networkChart.setDefaultSelectionEnabled(false);
		networkChart.setOutsideViewMouseDragAllowed(false);

		JGraphTooltipListener tooltipListener = new JGraphTooltipListener(networkChart);
		networkChart.addMouseMotionListener(tooltipListener);

		mouseHandler = new GraphSelectionHandler(networkChart);
		mouseHandler.setContentViewComponent(cvComponent);
		mouseHandler.setContentFlowGraph(contentFlowGraph);
		networkChart.addChartMouseListener(mouseHandler);

		JGraphExpansionCollapseHandler expansionCollapseHandler = new JGraphExpansionCollapseHandler(networkChart);
		networkChart.addChartMouseListener(expansionCollapseHandler);
		networkChart.setChartLayout(graphLayout);

		return (networkChart);
	}
	
	/**
	 * Reset the gap in terms of pixels between two adjacent grids.
	 * Two values are needed, one for horizontal layout, 
	 * the another for vertical layout.
	 */
	protected void resetHorizontalVerticalGridGaps(GridGraphNodeData node, int hGap, int vGap) {
		// Each row gets the vertical gap and each column the horizontal gap, overwriting earlier
		// values, and nested grid cells are reset recursively with the same values. Example: a 2x3
		// grid with hGap 10 and vGap 20 gives rows 0 and 1 a gap of 20 and columns 0 to 2 a gap of
		// 10.
		if(node==null)
			return ;
		
		int rowCount = node.getRowCount();
		int colCount = node.getColumnCount();
		for(int row=0; row<rowCount; row++) {
			node.setVerticalGap(vGap, row);
			for(int col=0; col<colCount; col++) {
				node.setHorizontalGap(hGap, col);
				Object cellData = node.getValueAt(row, col);
				if(cellData!=null&&cellData instanceof GridGraphNodeData) {
					resetHorizontalVerticalGridGaps((GridGraphNodeData)cellData, hGap, vGap);
				}
			}
		}
	}

	protected JPulseJGraph createArchitectureFlowGraph(ContentFlowGraph flowGraphData)
	{
		setName(flowGraphData.getName());
		// As in the process builder, the first graph node is the root and must be a
		// GridGraphNodeData.
		GridGraphNodeData root = null;
		if(flowGraphData.getGraphNodes().size()>0)
			root = (GridGraphNodeData)flowGraphData.getGraphNodes().get(0);
		
		ArrayList pcEdges = new ArrayList();
		if(root!=null) {
			// Parent-child edges anywhere in the tree are removed from their owners and re-added
			// to the root, in pre-order, so all of them belong to the root's child edges.
			relocatePCEdges(pcEdges, root);
			for(int i=0; i<pcEdges.size(); i++) {
				ParentChildEdgeData pcEdgeData = (ParentChildEdgeData)pcEdges.get(i);
				root.addChildEdge(pcEdgeData);
			}
		}

		// default number of pixels to put between two adjacent grids.
		resetHorizontalVerticalGridGaps(root, flowGraphData.getDefaultHorizontalGridGap(),
				flowGraphData.getDefaultVerticalGridGap());
		// Edge types are gathered after relocation; edgeTypes is never cleared here, so a rebuild
		// only appends colours not seen before.
		populateEdgeTypes(root);	
		// Menu labels and checked states come from the graph's edge definitions, matched by
		// colour.
		this.setEdgeTypeLabels();
		
		AtJGraphModel networkChartModel = new AtJGraphModel();
		// Architecture graphs use their own root view object and layout, plus a highlighter, which
		// the other builders lack.
		rootNode = new ArchitectureGridNodeViewObject(root);
		networkChartModel.addObject(rootNode);

		GridGraphLayout graphLayout = new ArchitectureGraphLayout();
		JPulseJGraph networkChart = new JPulseJGraph(networkChartModel);
		boolean visible = cvComponent.isRefreshDone();
		networkChart.setAllObjectsVisible(visible);
		
		rootNode.setDrawBorderOnExpansion(false);
		rootNode.setDrawExpansionIcon(false);
		rootNode.setExpanded(true);
		rootNode.setSelectionInsets(new Insets(0,0,0,0));

		networkChart.setName(flowGraphData.getName());
		networkChart.setBackground(SystemColor.white);
		networkChart.getSelectionModel().setSelectionMode(1);
		networkChart.setDefaultSelectionEnabled(false);
		networkChart.setOutsideViewMouseDragAllowed(false);

		JGraphTooltipListener tooltipListener = new JGraphTooltipListener(networkChart);
		networkChart.addMouseMotionListener(tooltipListener);

		mouseHandler = new GraphSelectionHandler(networkChart);
		mouseHandler.setContentViewComponent(cvComponent);
		mouseHandler.setContentFlowGraph(contentFlowGraph);
		networkChart.addChartMouseListener(mouseHandler);

		JGraphExpansionCollapseHandler expansionCollapseHandler = new JGraphExpansionCollapseHandler(networkChart);
		networkChart.addChartMouseListener(expansionCollapseHandler);
		
		GraphHighlighter highlighter = new GraphHighlighter(networkChart);
		networkChart.addMouseListener(highlighter);
		networkChart.addMouseMotionListener(highlighter);

		networkChart.setChartLayout(graphLayout);
		
		// Menu items can be used to filter edges 
		objectEdgeMenu = new EdgeFilterMenuItem(null, EDGE_FILTER_MENU, null);
		objectEdgeMenu.setActionCommand(EDGE_FILTER_MENU);
		objectEdgeMenu.addActionListener(this);

		return (networkChart);
	}
	
	private void relocatePCEdges(ArrayList pcEdges, GridGraphNodeData node) {
		if(node==null)
			return ;
		// Parent-child edges are removed from this node and collected; other edges stay where they
		// are.
		GraphEdgeData[] edges = node.getEdges();
		for(int i=0; edges!=null&&i<edges.length; i++) {
			if(edges[i] instanceof ParentChildEdgeData) {
				pcEdges.add(edges[i]);
				node.removeChildEdge(edges[i]);
			}
		}

		int rows = node.getRowCount();
		int cols = node.getColumnCount();
		// Every grid cell holding a GridGraphNodeData is visited recursively.
		for(int row=0; row<rows; row++) {
			for(int col=0; col<cols; col++) {
				Object cellValue = node.getValueAt(row, col);
				if(cellValue instanceof GridGraphNodeData) {
					GridGraphNodeData aChildNode = (GridGraphNodeData)cellValue;
					relocatePCEdges(pcEdges, aChildNode);
				}
			}
		}
	}
	
	protected void setEdgeTypeLabels() {
		// For each edge-type item, the edge definition with the same RGB sets the item's text and
		// its checked state from the definition's visible flag; items without a matching
		// definition keep the text and state they were built with.
		for(int i=0; edgeTypes!=null&&i<edgeTypes.size(); i++) {
			EdgeTypeMenuItem anEdgeMenu = (EdgeTypeMenuItem)edgeTypes.get(i);
			GraphEdgeData edgeData = anEdgeMenu.getEdgeData();
			ContentFlowGraphEdgeDef foundEdgeDef = getLabelForEdgeType(edgeData);
			if(foundEdgeDef!=null) {
				anEdgeMenu.setText(foundEdgeDef.getLabel());
				anEdgeMenu.setSelected(foundEdgeDef.isVisible());
			}
		}
	}
	
	/**
	 * Compares red, green and blue only, ignoring alpha, and returns the first matching
	 * definition. Example: an edge coloured (255,0,0,128) matches a definition coloured (255,0,0),
	 * whatever its alpha.
	 */
	protected ContentFlowGraphEdgeDef getLabelForEdgeType(GraphEdgeData edgeData) {
		if(edgeData==null)
			return null;
		
		int r = edgeData.getForeground().getRed();
		int g = edgeData.getForeground().getGreen();
		int b = edgeData.getForeground().getBlue();
		
		List edgeTypesList = contentFlowGraph.getEdgeTypes();
		for(int i=0; edgeTypesList!=null&&i<edgeTypesList.size(); i++) {
			ContentFlowGraphEdgeDef anEdgeDef = (ContentFlowGraphEdgeDef)edgeTypesList.get(i);
			ColorData color = anEdgeDef.getColor();
			int r1 = color.getRed();
			int g1 = color.getGreen();
			int b1 = color.getBlue();
			if(r==r1&&g==g1&&b==b1)
				return anEdgeDef;
		}
		
		return null;
	}
	
	/**
	 * Child edges of each node are registered before its grid cells are visited, so types are
	 * ordered by first appearance in pre-order.
	 */
	protected void populateEdgeTypes(GridGraphNodeData node) {
		if(node==null)
			return ;
		
		List childEdges = node.getChildEdges();
		for(int i=0; childEdges!=null&&i<childEdges.size(); i++) {
			GraphEdgeData anEdgeData = (GraphEdgeData)childEdges.get(i);
			addUniqueEdgeType(anEdgeData);
		}
		
		int rowCount = node.getRowCount();
		int colCount = node.getColumnCount();
		for(int row=0; row<rowCount; row++) {
			for(int col=0; col<colCount; col++) {
				Object cellData = node.getValueAt(row, col);
				if(cellData!=null&&cellData instanceof GridGraphNodeData) {
					populateEdgeTypes((GridGraphNodeData)cellData);
				}
			}
		}
	}
	
	/**
	 * Holds one EdgeTypeMenuItem per distinct RGBA colour, in the order first seen.
	 */
	protected Vector edgeTypes = new Vector();
	protected void addUniqueEdgeType(GraphEdgeData anEdge) {
		// Duplicates by full RGBA are skipped, so only the first edge of each colour supplies the
		// item's edge data.
		if(isEdgeTypeAdded(anEdge))
			return ;

		ColorData edgeColor = anEdge.getForeground();
		int r = edgeColor.getRed();
		int g = edgeColor.getGreen();
		int b = edgeColor.getBlue();
		int alpha = edgeColor.getAlpha();
		// The item's icon is built from the edge colour including alpha.
		ImageIcon edgeIcon = GuiUtil.createImageIcon(r, g, b, alpha);

		EdgeTypeMenuItem uniqueEdgeTypeMenu = 
			new EdgeTypeMenuItem(anEdge, null, edgeIcon);
		
		uniqueEdgeTypeMenu.setActionCommand(EDGE_TYPES);
		uniqueEdgeTypeMenu.addActionListener(this);
		edgeTypes.add(uniqueEdgeTypeMenu);
	}	
	
	/**
	 * Linear scan comparing all four channels, so (255,0,0,255) and (255,0,0,128) count as
	 * separate types although getLabelForEdgeType gives them the same definition.
	 */
	boolean isEdgeTypeAdded(GraphEdgeData anEdge) {
		ColorData edgeColor = anEdge.getForeground();
		int r = edgeColor.getRed();
		int g = edgeColor.getGreen();
		int b = edgeColor.getBlue();
		int alpha = edgeColor.getAlpha();
		
		for(int i=0; i<edgeTypes.size(); i++) {
			EdgeTypeMenuItem m = (EdgeTypeMenuItem)edgeTypes.get(i);
			ColorData c = m.getEdgeData().getForeground();
			int r1 = c.getRed();
			int g1 = c.getGreen();
			int b1 = c.getBlue();
			int alpha1= c.getAlpha();
			if(r==r1&&g==g1&&b==b1&&alpha==alpha1)
				return true;
		}
		return false;
	}
	
	/**
	 * Returns a new array, empty but never null when no types exist.
	 */
	public EdgeTypeMenuItem[] getEdgeTypes() {
		EdgeTypeMenuItem[] types = new EdgeTypeMenuItem[edgeTypes.size()];
		for(int i=0; i<types.length; i++) {
			types[i] = (EdgeTypeMenuItem)edgeTypes.get(i);
		}
		return types;
	}
	
	/**
	 * Builds, in order: zoom, the edge filter item if present, the edge-types submenu if any types
	 * exist, then search, expand all and collapse all. Example: with the filter item and two edge
	 * types the leading part has three entries and the result has six.
	 */
	public JMenuItem[] createSelfMenuItems() {
		EdgeTypeMenuItem[] edgeTypeMenuItems = getEdgeTypes();
		JMenu edgesMenu = null;
		int typesCount = 0;
		if(edgeTypeMenuItems!=null&&edgeTypeMenuItems.length>0) {
			typesCount = 1;
			edgesMenu = new JMenu(EDGE_TYPES);
		}
		int additionalCount = 1;
		JMenuItem edgeFilterMenu = null;
		if(objectEdgeMenu!=null) {
			additionalCount++;
			edgeFilterMenu = objectEdgeMenu;
			// make sure the menu is not stale, no old object is still kept in the menu.
			objectEdgeMenu.setSelectedObject(null);
			
			// the menu should be set toward to a new selected graph node object.
			AtChartObject[] selObjs = chartView.getSelectedObjects();
			if(selObjs!=null&&selObjs.length>0) {
				// Only the first selected object is considered.
				AtChartObject selObj = selObjs[0];
				if(selObj!=null&&selObj instanceof GraphNodeViewObject) {
					objectEdgeMenu.setSelectedObject((GraphNodeViewObject)selObj);
				}
			}
		}
		
		JMenuItem[] leadingMenus = new JMenuItem[typesCount+additionalCount];
		JMenuItem zoomMenu = new JMenuItem(SHOW_ZOOM_TOOLBAR);
		zoomMenu.setActionCommand(SHOW_ZOOM_TOOLBAR);
		zoomMenu.addActionListener(this);
		leadingMenus[0] = zoomMenu;
		if(edgeFilterMenu!=null) 
			leadingMenus[1] = edgeFilterMenu;
		if(typesCount>0) {
			if(edgeFilterMenu!=null)
				leadingMenus[2] = edgesMenu;
			else
				leadingMenus[1] = edgesMenu;
		}
		
		// Runs only when types exist, which is when edgesMenu was created; adding an item to the
		// new submenu moves it out of any earlier parent, so the same items can be reused on each
		// call.
		for(int i=0; edgeTypeMenuItems!=null&&i<edgeTypeMenuItems.length; i++) {
			edgesMenu.add(edgeTypeMenuItems[i]);
		}
		
		JMenuItem expandAll = new JMenuItem(EXPAND_ALL);
		expandAll.setActionCommand(EXPAND_ALL);
		expandAll.addActionListener(this);
		JMenuItem collapseAll = new JMenuItem(COLLAPSE_ALL);
		collapseAll.setActionCommand(COLLAPSE_ALL);
		collapseAll.addActionListener(this);
		
		JMenuItem searchMenu = new JMenuItem(SEARCH);
		searchMenu.setActionCommand(SEARCH);
		searchMenu.addActionListener(this);
		
		// The last three slots are fixed for search, expand all and collapse all.
		JMenuItem[] menus = new JMenuItem[leadingMenus.length+3];
		for(int i=0; i<leadingMenus.length; i++)
			menus[i] = leadingMenus[i];
		menus[menus.length-3] = searchMenu;
		menus[menus.length-2] = expandAll;
		menus[menus.length-1] = collapseAll;
		return menus;
	}
	
	/**
	 * Created on the first search and then reused, so its owner and field values carry over
	 * between searches.
	 */
	TextSearchDialog findDialog = null;
	public void actionPerformed(ActionEvent evt) {
		// The busy flag is set for this panel before any branch runs and cleared after the
		// dispatch.
		ReferenceHolder.getInstance().setBusy(this, true);
		
		 // pretend there is a user activity, not to cause auto logout by inactivity error
		SessionTimeoutManager.getInstance().userActionPerformed();
		
		String cmd = evt.getActionCommand();
		if(cmd.equalsIgnoreCase(SHOW_ZOOM_TOOLBAR)) {
			performShowZoomToolbar(evt);
		} else if(cmd.equalsIgnoreCase(EDGE_TYPES)) {
			Object source = evt.getSource();
			EdgeTypeMenuItem cbMenu = (EdgeTypeMenuItem)source;
			// The edge-type items act as check boxes: unchecked means that colour is to be hidden.
			// Example: unchecking the red item gives filter true for red edges.
			boolean filter = !cbMenu.isSelected();
			GraphEdgeData edgeData = cbMenu.getEdgeData();
			ColorData cd = edgeData.getForeground();
			
			// The flag passed here is true when the type is to be hidden and reaches
			// setFilterOnType unchanged.
			resetEdgeTypeFiltering(cd, filter);
			chartView.refresh();
		} else if(cmd.equalsIgnoreCase(EDGE_FILTER_MENU)) {
			// Reapplies selection-based filtering with the edge-filter item's current checked
			// state.
			selectionChanged();
			chartView.refresh();
		} else if(cmd.equalsIgnoreCase(EXPAND_ALL)) {
			expandOrCollapse(true);
			chartView.refresh();
		} else if(cmd.equalsIgnoreCase(COLLAPSE_ALL)) {
			expandOrCollapse(false);
			chartView.refresh();
		} else if(cmd.equalsIgnoreCase(SEARCH)) {
			Window owner = GuiUtil.getWindowForComponent(this);
			if(findDialog==null) {
				// The dialog is built with a Frame or a Dialog owner, matching the owning window's
				// type.
				if(owner instanceof Frame) {
					findDialog = new FlowGraphSearchDialog((Frame)owner, TEXT_SEARCH, true);
				}
				else if(owner instanceof Dialog) {
					findDialog = new FlowGraphSearchDialog((Dialog)owner, TEXT_SEARCH, true);
				}
				else {
					findDialog = new FlowGraphSearchDialog((Dialog)owner, TEXT_SEARCH, true);
				}
			}
			GuiUtil.centerOnContainer(owner, findDialog);
			// The dialog is modal, so this call returns only after it closes and its results can
			// be read.
			findDialog.setVisible(true);
			boolean findPressed = findDialog.isFindPressed();
			if(findPressed) {
				String stringToSearch = findDialog.getTextToFind();
				// Empty text becomes null, which clears all label highlighting and matches no
				// node.
				if(stringToSearch!=null&&stringToSearch.equals(""))
					stringToSearch = null;
				boolean matchCase = findDialog.isMatchCase();
				findAndExpandToRoot(stringToSearch, matchCase);
			}
			// The chart is refreshed even when the dialog was closed without searching.
			chartView.refresh();
		}
		
		ReferenceHolder.getInstance().setBusy(this, false);
	}
	
	/**
	 * The whole-word box is hidden because matching is a plain substring test, and pack resizes
	 * the dialog without it.
	 */
	class FlowGraphSearchDialog extends TextSearchDialog {
		/**
		 * Constructor with an owner and a title.
		 */
		public FlowGraphSearchDialog(Dialog owner, String title, boolean modal) {
			super(owner, title, modal);
			this.wholeWordOnlyBox.setVisible(false);
			pack();
		}
		/**
		 * Constructor with an owner and a title.
		 */
		public FlowGraphSearchDialog(Frame owner, String title, boolean modal) 
		{
			super(owner, title, modal);
			this.wholeWordOnlyBox.setVisible(false);
			pack();
		}
	}
	
	/**
	 * Starts at rootNode; each match gets its ancestors expanded but is not expanded itself. With
	 * a null rootNode nothing matches.
	 */
	public void findAndExpandToRoot(String stringToSearch, boolean matchCase) {
		ArrayList matchedList = new ArrayList();
		findAllMatching(matchedList, rootNode, stringToSearch, matchCase);
		for(int i=0; matchedList!=null&&i<matchedList.size(); i++) {
			GraphNodeViewObject node = (GraphNodeViewObject)matchedList.get(i);
			expandToRoot(node);
		}
	}
	
	public void findAllMatching(ArrayList putTo, GraphNodeViewObject parent, String search, boolean matchCase) {
		// Lowercasing works on a local copy; children receive the original text and lowercase it
		// again themselves.
		String stringToSearch = search;
		if(parent==null)
			return ;
		GridGraphNodeData nodeData = parent.getNodeData();
		if(nodeData==null)
			return ;
		// reset the default case that the label is not highlighted.
		nodeData.setHighlightUpperCenterLabel(false);
		nodeData.setHighlightLowerCenterLabel(false);
		
		String upperLabel = nodeData.getUpperCenterLabel();
		String lowerLabel = nodeData.getLowerCenterLabel();
		boolean highlighted = false;

		// a null search text matches nothing, it only clears the highlighting.
		if(stringToSearch!=null&&!matchCase) {
			// Without match case both sides are lowercased. Example: searching "Order" against the
			// upper label "New ORDER" compares "order" with "new order" and highlights that label.
			stringToSearch = stringToSearch.toLowerCase();
			if(lowerLabel!=null)
				lowerLabel = lowerLabel.toLowerCase();
			if(upperLabel!=null)
				upperLabel = upperLabel.toLowerCase();
		}
		if(stringToSearch!=null&&upperLabel!=null&&upperLabel.indexOf(stringToSearch)>=0) {
			nodeData.setHighlightUpperCenterLabel(true);
			highlighted = true;
		}		
		if(stringToSearch!=null&&lowerLabel!=null&&lowerLabel.indexOf(stringToSearch)>=0) {
			nodeData.setHighlightLowerCenterLabel(true);
			highlighted = true;
		}
		
		// A node is added once even when both labels match.
		if(highlighted) {
			putTo.add(parent);
		}
		
		// Children are always searched, matched or not, so the whole subtree is cleared and
		// checked; each child is cast to GraphNodeViewObject.
		int childCount = parent.getChildCount();
		for(int i=0; i<childCount; i++) {
			GraphNodeViewObject  aChildNode = (GraphNodeViewObject)parent.getChildAt(i);
			findAllMatching(putTo, aChildNode, search, matchCase);
		}
	}
	
	public void expandToRoot(GraphNodeViewObject node) {
		// Walks up to the node with no parent. Example: C under B under A expands B and A, leaving
		// C as it was.
		while(node.getParent()!=null) {
			GraphNodeViewObject parent = (GraphNodeViewObject)node.getParent();
			parent.setExpanded(true);
			node = parent;
		}
	}
	
	/**
	 * Applies the recursive expand or collapse to each top-level grid node in the model.
	 */
	public void expandOrCollapse(boolean expand) {
		AtJGraphModel model = chartView.getChartModel();
		AtChartObject[] objs = model.getObjects();
		for(int i=0; objs!=null&&i<objs.length; i++) {
			AtChartObject obj = objs[i];
			if(obj==null||(!(obj instanceof GraphNodeViewObject)))
				continue ;
			
			GraphNodeViewObject aNode = (GraphNodeViewObject)obj;
			expandOrCollapse(aNode, expand);
		}
	}
	
	public void expandOrCollapse(GraphNodeViewObject aNode, boolean expand) {
		if(aNode==null)
			return ;
		
		// A node without a parent always stays expanded, because the grid builders draw the root
		// without an expansion icon; collapsing it would leave nothing to click.
		if(aNode.getParent()==null)
			aNode.setExpanded(true);
		else {
			aNode.setExpanded(expand);
		}
		
		int childCount = aNode.getChildCount();
		for(int i=0; i<childCount; i++) {
			AtExpandableNodeObject expNode = aNode.getChildAt(i);
			// Children of other kinds are skipped, and so are their subtrees.
			if(!(expNode instanceof GraphNodeViewObject))
				continue ;
			
			GraphNodeViewObject expObj = (GraphNodeViewObject)expNode;
			expandOrCollapse(expObj, expand);
		}
	}
	
	/*
	 * Filters of Arrow type and object selection by default at the initialization time.
	 * Changing against existing graph view should be done by copying the filter.
	 */
	public void resetFilteringState(FlowGraphView anotherFlowGraphView) {
		// Copies the other view's edge-filter check state and, per colour, its edge-type check
		// state, then reapplies both kinds of filtering here.
		if(anotherFlowGraphView==null)
			return ;
		
		if(objectEdgeMenu!=null)
			objectEdgeMenu.setSelected(anotherFlowGraphView.isObjectEdgeMenuFilteringOn());
		EdgeTypeMenuItem[] currEdgeMenus = this.getEdgeTypes();
		EdgeTypeMenuItem[] oldEdgeMenus = anotherFlowGraphView.getEdgeTypes();
		for(int i=0; currEdgeMenus!=null&&i<currEdgeMenus.length; i++) {
			ColorData currEdgeColor = currEdgeMenus[i].getEdgeData().getForeground();
			int r = currEdgeColor.getRed();
			int g = currEdgeColor.getGreen();
			int b = currEdgeColor.getBlue();
			int a = currEdgeColor.getAlpha();
			// Colours absent from the other view default to checked, and no type filtering is
			// applied to them because no matching colour was found.
			boolean lastSameEdgeTypeState = true;
			ColorData lastSameEdgeColor = null;
			for(int x=0; oldEdgeMenus!=null&&x<oldEdgeMenus.length; x++) {
				ColorData oldEdgeColor = oldEdgeMenus[x].getEdgeData().getForeground();
				int r1 = oldEdgeColor.getRed();
				int g1 = oldEdgeColor.getGreen();
				int b1 = oldEdgeColor.getBlue();
				int a1 = oldEdgeColor.getAlpha();
				// Full RGBA must match, the same rule isEdgeTypeAdded uses.
				if(r==r1&&g==g1&&b==b1&&a==a1) {
					// select the same edge type visible/invisible state
					lastSameEdgeTypeState = oldEdgeMenus[x].isSelected();
					lastSameEdgeColor = oldEdgeMenus[x].getEdgeData().getForeground();
					break;
				}
			}
			// set the filter status to the same as the last selected edge type with the same color. 
			currEdgeMenus[i].setSelected(lastSameEdgeTypeState);
			boolean filter = !currEdgeMenus[i].isSelected();
			// The other view's colour equals this item's colour in all four channels, so it
			// selects the same links here.
			if(lastSameEdgeColor!=null)
				resetEdgeTypeFiltering(lastSameEdgeColor, filter);
		}
		
		this.selectionChanged();
		chartView.repaint();
	}	
	
	/**
	 * Walks each top-level expandable node in the model; the recursion below reaches nested links.
	 */
	protected void resetEdgeTypeFiltering(ColorData cd, boolean visible) {
		AtJGraphModel graphModel = chartView.getChartModel();
		AtChartObject[] chartObjects = graphModel.getObjects();
		for(int i=0; chartObjects!=null&&i<chartObjects.length; i++) {
			AtChartObject anObj = chartObjects[i];
			if(anObj==null)
				continue ;
			else if(anObj instanceof AtExpandableNodeObject) {
				AtExpandableNodeObject expNode = (AtExpandableNodeObject)anObj;
				this.setTypeBasedEdgeFiltering(expNode, cd, visible);
			}
		}
	}
	
	/**
	 * The second argument is true to hide links of that colour. Each node's own plain links are
	 * compared by full RGBA with their AWT foreground colour, then its children are handled
	 * recursively.
	 */
	protected void setTypeBasedEdgeFiltering(AtExpandableNodeObject node, ColorData cd, boolean filter) {
		if(node==null)
			return ;
		
		int r = cd.getRed();
		int g = cd.getGreen();
		int b = cd.getBlue();
		int a = cd.getAlpha();
		
		AtLinkObject[] edges = node.getLinks();
		for(int i=0; edges!=null&&i<edges.length; i++) {
			if(edges[i]!=null&&(edges[i] instanceof GraphLinkViewObject)) {
				Color c = edges[i].getForeground();
				int r1 = c.getRed();
				int g1 = c.getGreen();
				int b1 = c.getBlue();
				int a1 = c.getAlpha();
				
				// is it the edge type to be set filtering state?
				if(r==r1&&g==g1&&b==b1&&a==a1)
					((GraphLinkViewObject)edges[i]).setFilterOnType(filter);
			}
		}
		
		AtExpandableNodeObject[] childs = node.getChilds();
		for(int i=0; childs!=null&&i<childs.length; i++) {
			setTypeBasedEdgeFiltering(childs[i], cd, filter);
		}
	}
	
	protected void performShowZoomToolbar(ActionEvent evt) {
		// The zoom pane is found as the chart's ancestor, with a local variable shadowing the
		// field.
		ZoomPane zoomPane = (ZoomPane)GuiUtil.getParentForComponent(chartView,
			ZoomPane.class);
		if (zoomPane != null)
			zoomPane.showFloatingToolBar();
	}	
	
	/**
	 * Every object is cast to PageFlowNodeViewObject, so it is called only while the model holds
	 * page-flow nodes, from the page-flow builder. Returns the first node with the given ID, or
	 * null.
	 */
	private AtNodeObject findNodeByID(AtChartObject[] chartObjects, int nodeId) {
		for(int i=0; chartObjects!=null&&i<chartObjects.length; i++) {
			PageFlowNodeViewObject aNodeView = (PageFlowNodeViewObject)chartObjects[i];
			GraphNodeData nodeData = (GraphNodeData)aNodeView.getNodeData();
			if(nodeData.getID() == nodeId) {
				return (AtNodeObject)chartObjects[i];
			}
		}
		return null;
	}	
	
	public void doPopup(MouseEvent evt)
	{
		// Create a popup with the defined operations and invoke it
		List opList = contentFlowGraph.getOperationList();
		
		// Now add view context
		ViewContext viewContext = contentFlowGraph.getViewContext();		
		// The graph's own view context is used when present, otherwise the content view's.
		if (viewContext == null)
			viewContext = cvComponent.getContentView().getViewContext();
		// The context is cloned before its time context is set, so the source context is left
		// unchanged.
		ViewContext newViewContext = (ViewContext) viewContext.clone();
		newViewContext.setTimeContext(GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? cvComponent.getOwner() : null));

		JPopupMenu popup = new JPopupMenu();
		GuiUtil.createOperationPopup(popup, opList, contentFlowGraph,
								newViewContext, cvComponent);
		// The popup is shown only when at least one operation produced an item.
		if ((popup.getSubElements() != null) && (popup.getSubElements().length > 0))
			popup.show(evt.getComponent(), evt.getX(), evt.getY());
	}
	
	public boolean isObjectEdgeMenuFilteringOn() {
		if(objectEdgeMenu==null)
			return false;
		return objectEdgeMenu.isSelected();
	}
	
	/**
	 * Pairs each edge-type colour with its checked state, in edgeTypes order; returns null rather
	 * than an empty array when there are no types.
	 */
	public KeyValue[] getEdgeTypesColor()
	{
		EdgeTypeMenuItem[] eTypes = getEdgeTypes();
		KeyValue[] edgeColors = null;
		for(int i=0; eTypes!=null&&i<eTypes.length; i++) {
			if(edgeColors==null)
				edgeColors = new KeyValue[eTypes.length];
			
			ColorData c = eTypes[i].getEdgeData().getForeground();
			edgeColors[i] = new KeyValue(c, new Boolean(eTypes[i].isSelected()));
		}
		
		return edgeColors;
	}

	
	/**
	 * All selection-based flags are cleared first, then each selected grid node hides the links in
	 * its parent that do not touch it. With two selected siblings A and B, link A to B stays
	 * visible while A to C is hidden, because it does not touch B.
	 */
	public void selectionChanged() {
		if(objectEdgeMenu==null)
			return ;
		
		resetFilteringOnNodeSelectionToDefault();
		// With the filter item unchecked, the calls below set every flag to false, so the reset
		// alone decides the result.
		boolean filter = objectEdgeMenu.isSelected();
		AtChartObject[] selObjs = chartView.getSelectedObjects();
		if(selObjs!=null&&selObjs.length>0) {
			for(int i=0; selObjs!=null&&i<selObjs.length; i++) {
				if(selObjs[i]==null||!(selObjs[i] instanceof GraphNodeViewObject))
					continue ;
				
				GraphNodeViewObject nodeObject = (GraphNodeViewObject)selObjs[i];
				setSelectionBasedEdgeFiltering(nodeObject, filter);
			}
		}		
	}
	
	/**
	 * Only links owned by the selected node's parent, the links at its own level, are affected; a
	 * node without a parent changes nothing.
	 */
	private void setSelectionBasedEdgeFiltering(GraphNodeViewObject selObj, boolean filter) {
		if(selObj==null)
			return ;
		
		AtExpandableNodeObject parentObj = selObj.getParent();
		if(parentObj==null)
			return ;
		AtLinkObject[] edgeObjs = parentObj.getLinks();
		if(edgeObjs==null) 
			return ;
		
		for(int i=0; i<edgeObjs.length; i++) {
			if(edgeObjs[i]==null||!(edgeObjs[i] instanceof GraphLinkViewObject))
				continue;
		
			GraphLinkViewObject anEdge = (GraphLinkViewObject)edgeObjs[i];
			AtNodeObject from = anEdge.getLinkFrom();
			AtNodeObject to = anEdge.getLinkTo();
			
			if(from==null||to==null)
				continue ;

			/*
			 * If neither side at the endpoints in an edge is the current selected object,
			 * it should be hidden by filtering. 
			 */
			if(from!=selObj&&to!=selObj) {
				anEdge.setFilterOnObjectSelection(filter);
			}
		}
	}
	
	/**
	 * Starts at each top-level grid node and clears flags on every link in its subtree.
	 */
	private void resetFilteringOnNodeSelectionToDefault() {
		AtChartObject[] objs = chartView.getChartModel().getObjects();
		for(int i=0; objs!=null&&i<objs.length; i++) {
			AtChartObject o = objs[i];
			if(o==null||(!(o instanceof GraphNodeViewObject)))
				continue ;
			
			GraphNodeViewObject nodeObject = (GraphNodeViewObject)o;
			resetSelectionBasedEdgeFilteringToDefault(nodeObject);
		}
	}
	
	/**
	 * Clears the flag on the node's own plain links, then recurses into grid child nodes only.
	 */
	private void resetSelectionBasedEdgeFilteringToDefault(GraphNodeViewObject node) {
		if(node==null)
			return ;
		
		AtLinkObject[] edges = node.getLinks();
		for(int i=0; edges!=null&&i<edges.length; i++) {
			if(edges[i]==null||(!(edges[i] instanceof GraphLinkViewObject)))
				continue ;
			
			GraphLinkViewObject anEdge = (GraphLinkViewObject)edges[i];
			anEdge.setFilterOnObjectSelection(false);
		}
		
		AtExpandableNodeObject[] childs = node.getChilds();
		for(int i=0; childs!=null&&i<childs.length; i++) {
			if(childs[i]==null||(!(childs[i] instanceof GraphNodeViewObject)))
				continue ;
			
			resetSelectionBasedEdgeFilteringToDefault((GraphNodeViewObject)childs[i]);
		}
	}
}
