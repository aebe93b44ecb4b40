package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.DefaultViewPane;
import com.renvolin.admin.Operation;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.ContentViewProvider;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.OperationAction;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.treegraph.data.TreeGraphDataModel;
import com.renvolin.admin.treegraph.data.TreeGraphEdgeData;
import com.renvolin.admin.treegraph.layout.CustomTreeGraphLayout;
import com.renvolin.admin.treegraph.layout.TreeGraphLayout;
import com.renvolin.admin.treegraph.listener.SubtreeLoaderListener;
import com.renvolin.admin.treegraph.model.CustomTreeNode;
import com.renvolin.admin.treegraph.model.CustomTreeNodeObject;
import com.renvolin.admin.treegraph.model.TreeChartLinkObject;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The main view for the tree graph, with a header
 * created by the content view provider.
 */
public class TreeGraphView extends DefaultViewPane
{
	protected GuiContentView cvComponent;
	protected ContentCell cell;
	protected TreeGraphDataModel dataModel;
	protected CustomTreeGraphView chart;
	protected JPanel top = new JPanel(new BorderLayout(0,5));
	protected Component headerComponent;

    JScrollPane scroll;

	/**
	 * Default constructor for this view
	 */
	public TreeGraphView()
	{
	}

    /**
     * Construct this view with cv, cell, and data passed in.
     */
	public TreeGraphView(GuiContentView cvComp, ContentCell cell, TreeGraphDataModel dataModel)
	{
		// Fields must be assigned before init() and setupContentPane(), because setupContentPane
		// reads dataModel, cvComponent and cell.
		this.cvComponent = cvComp;
		this.cell = cell;
		this.dataModel = dataModel;
		init();
		setupContentPane();
       
        GuiUtil.setPropertiesForClickable(this, cell.getContentTreeGraph().getOperationList());

        // chart only exists after setupContentPane(), so this listener must be added after that
        // call.
        chart.addExpandListener(new SubtreeLoaderListener(cell));
	}

	/**
	 * Handle initialization
	 */
	protected void init()
	{
		this.setLayout(new BorderLayout(0,0));
		this.setBackground(SystemColor.white);
		top.setBackground(SystemColor.white);
        // the top "header" will be added in the setupContentPane() call
		this.add(top, BorderLayout.CENTER);
	}

	/**
	 * Initialize the layout here...
	 */
	protected void setupContentPane()
	{
        TreeGraphDataModel treeModel = this.dataModel;
		chart = new CustomTreeGraphView(treeModel) {
			protected TreeGraphLayout createLayout() {
				return new CustomTreeGraphLayout();
			}
		};
		chart.setBackground(SystemColor.white);
		chart.setAntiAliased(true);
		
		scroll = new JScrollPane(chart);
        	NodeSelectionListener ml = new NodeSelectionListener(chart);
		chart.addMouseListener(ml);
		chart.addMouseMotionListener(ml);
		
		// Clears top so that calling setupContentPane again does not stack a second header and
		// scroller.
		top.removeAll(); // clear previous view, if there	
        
		ContentCellInfo cellInfo = new ContentCellInfo(cvComponent.getContentViewData(),
				cell, cvComponent);
		this.headerComponent = ContentViewProvider.createHeader(
				cell.getLabel(), null, cellInfo);
		top.add(headerComponent, BorderLayout.NORTH);
		top.add(scroll, BorderLayout.CENTER);
        
        // update the parent scroller when the chart is resized
        chart.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateGuiContentViewScroller();
            }
            
        });
        
	}
    
    protected void updateGuiContentViewScroller() {
        // update the parent GuiContentView's scroller...
        JScrollPane cvScroller = (JScrollPane)GuiUtil.getParentForComponent(scroll, JScrollPane.class);
        if (cvScroller != null) {
            cvScroller.updateUI();
        }
    }

	/**
	 * Mouse listener to handle select/deselect of clicked nodes
	 */
	public class NodeSelectionListener extends MouseAdapter
		implements MouseMotionListener, Serializable
	{
		BaseTreeGraphView chart;
		AtChartObject[] lastSelectedNodes;

		public NodeSelectionListener(BaseTreeGraphView treeChart)
		{
			this.chart = treeChart;
		}

		public void mouseDragged(MouseEvent e)
		{
		}

		public void mouseMoved(MouseEvent e)
		{
			Object foundObject = getObjectAt(e.getPoint());
			if (foundObject != null) {
				if (foundObject instanceof CustomTreeNodeObject) {
					// get the tool tip for this node....
					CustomTreeNodeObject chartObj = (CustomTreeNodeObject)foundObject;
					String tooltip = chartObj.getToolTipText();
					chart.setToolTipText(tooltip);
				}
			}
			else {
				chart.setToolTipText(null);
			}
		}

		public void mouseClicked(MouseEvent e)
		{
			// Every exit path below must clear the busy flag on top, or the panel stays marked
			// busy.
			ReferenceHolder.getInstance().setBusy(top, true);
			SessionTimeoutManager.getInstance().userActionPerformed();
			
			// Exact comparison, so a left click with any modifier key held, or any other button,
			// is ignored.
			if(e.getModifiers() != InputEvent.BUTTON1_MASK) {
				ReferenceHolder.getInstance().setBusy(top, false);
				return;
			}

			AtChartObject[] selectedNodes = chart.findObjectsAt(e);
			if (selectedNodes == null || selectedNodes.length == 0) {
				ReferenceHolder.getInstance().setBusy(top, false);
				return;
			}
			// check if we can select the node...if no operations, cant.
			if (!canSelect(selectedNodes[0])) {
				ReferenceHolder.getInstance().setBusy(top, false);
				return;
			}

			// Selection mechanism ...
			// clear selection of all nodes, then
			// set the 'selected' to found nodes
			if (selectedNodes != null && selectedNodes.length > 0)
				clearAllSelection();
			// highlight the clicked node...
			for (int i=0; selectedNodes != null && i<selectedNodes.length; i++)
				selectedNodes[i].setSelected(true);
			
			// Stored but not read anywhere in this class. Selection state lives on the nodes
			// themselves.
			lastSelectedNodes = selectedNodes;
			chart.repaint();

			// kick a query for this node object's clicked views
			if (selectedNodes != null && selectedNodes.length > 0)
				loadViewForSelected(selectedNodes[0], e.getClickCount());
			
			ReferenceHolder.getInstance().setBusy(top, false);
		}

		private Object getObjectAt(Point p) {
			AtChartObject[] nodes = chart.findObjectsAt(p);
			if (nodes != null && nodes.length > 0) return nodes[0]; // return the first one if found...
			return null;
		}

		boolean canSelect(Object object) {
			if (object == null) return false;
			if (object instanceof com.renvolin.admin.treegraph.model.CustomTreeNodeObject) {
				com.renvolin.admin.treegraph.model.CustomTreeNodeObject nodeObj = 
					(com.renvolin.admin.treegraph.model.CustomTreeNodeObject)object;
				if (nodeObj != null) {
					GraphNodeData nodeData = nodeObj.getNodeData();
					if (nodeData != null && nodeData.getOperationList() != null)
						return true;
				}
			}
			else if (object instanceof TreeChartLinkObject) {
				TreeGraphEdgeData edgeData = ((TreeChartLinkObject)object).getEdgeData();
				if (edgeData != null && edgeData.getOperationList() != null)
					return true;
			}
			return false;
		}

		private void clearAllSelection() {
			CustomTreeNode[] nodes =
				chart.getChartModel().getObjects();
			for (int i=0; nodes != null && i<nodes.length; i++) {
				CustomTreeNode aNode = nodes[i];
				if (aNode != null) {
					// Assumes every non-null node has a node object, since getNodeObject() is not
					// checked for null.
					nodes[i].getNodeObject().setSelected(false);
				}
			}
		}

	}

	/************************************** query ******************************/

	protected void loadViewForSelected(AtChartObject selectedObject, int clickCount) {
		if (selectedObject == null) return;
		// get the operations and the data of the selected node or edge
		List opList = null;
		Object data = null;
		if (selectedObject instanceof com.renvolin.admin.treegraph.model.CustomTreeNodeObject) {
			com.renvolin.admin.treegraph.model.CustomTreeNodeObject selectedNodeObj =
				(com.renvolin.admin.treegraph.model.CustomTreeNodeObject)selectedObject;
			GraphNodeData nodeData = selectedNodeObj.getNodeData();
			// Assumes node data is present, since nodeData is not checked for null.
			opList = nodeData.getOperationList();
			data = nodeData;
		}
		else if (selectedObject instanceof com.renvolin.admin.treegraph.model.TreeChartLinkObject){
			com.renvolin.admin.treegraph.model.TreeChartLinkObject linkObj =
				(com.renvolin.admin.treegraph.model.TreeChartLinkObject)selectedObject;
			TreeGraphEdgeData edgeData = linkObj.getEdgeData();
			if (edgeData != null) {
				opList = edgeData.getOperationList();
				data = edgeData;
			}
		}
		
		if (opList == null) {
			return;
		}

		// find if this node has "clicked" view ...
		// go through the tasks to get the view...
		for (int opIdx=0; opList != null && opIdx < opList.size(); opIdx++) {
			Operation op = (Operation)  opList.get(opIdx);
			String opLabel = op.getLabel();
			
			// Operations are matched by these exact labels. A double click runs only
			// "$DoubleClick" entries and a single click runs only "$SingleClick" entries. With
			// clickCount 2, all "$DoubleClick" entries run.
			if ((opLabel != null) && opLabel.equals("$DoubleClick")) {
				// for DoubleClick, take only double click...
				if (clickCount >= 2)
					processClickOperation(op, data);
			}
			else if ((opLabel != null) && opLabel.equals("$SingleClick")) {
				// for SingleClick, take only single click
				if (clickCount<2)
					processClickOperation(op, data);
			}
		}
	}

	protected void processClickOperation(Operation operation, Object objectData)
	{
		ViewContext viewCtx = null;
		if (objectData instanceof GraphNodeData) {
			GraphNodeData nodeData = (GraphNodeData)objectData;
			viewCtx = nodeData.getViewContext();
			if (viewCtx==null) {
				viewCtx = nodeData.getViewContext();
			}
		}
		else if (objectData instanceof TreeGraphEdgeData) {
			viewCtx = ((TreeGraphEdgeData) objectData).getViewContext();
		}
		if (viewCtx == null) {
			viewCtx = cvComponent.getContentView().getViewContext();
		}
		// Without a view context from the node or edge data or the content view, no operation runs.
		if (viewCtx == null) return;
		
		// make a clone and set the human time context for this clone
		viewCtx = (ViewContext) viewCtx.clone();
		viewCtx.setTimeContext(
			GuiUtil.getTimeContext(cvComponent,
				cvComponent != null ? cvComponent.getOwner() : null));
		
		// invoke the operation action for this operation with the passed in objectData
		OperationAction opAction = new OperationAction(operation, objectData,
			GuiUtil.getTimeContext(cvComponent,
				cvComponent != null ? cvComponent.getOwner() : null),
			viewCtx, this);
		// perform view query with the cloned view context, so the
		// entity's own view context is left unchanged
		opAction.performViewQuery();
	}

}
