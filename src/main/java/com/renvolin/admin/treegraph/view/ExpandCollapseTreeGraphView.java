/*
 * Shows an expand-collapse tree graph as a Swing panel. The constructor converts the data model
 * into a root GridGraphNodeData, wraps it in a CustomExpandCollapseNodeObject inside an AtJGraph,
 * and places that graph in a scroll pane below a header in top. The grid layout forwards node
 * expansion and collapse to an ExpGraphSubtreeLoader. An inner mouse listener hit-tests nodes
 * itself, shows tooltips and clears the earlier selection before selecting the clicked node.
 * loadViewForSelected then runs that node's $SingleClick or $DoubleClick operations through
 * OperationAction, using a cloned view context.
 */
package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.Operation;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.ContentViewProvider;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.OperationAction;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.customview.ContentCellInfo;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.layout.GridGraphLayout;
import com.renvolin.admin.graph.view.GraphLinkViewObject;
import com.renvolin.admin.treegraph.data.ExpandCollapseGraphDataModel;
import com.renvolin.admin.treegraph.data.SimpleHierarchyToRowColumnLayoutTranslator;
import com.renvolin.admin.treegraph.listener.ExpGraphSubtreeLoader;
import com.activetree.graphic.gui.AtJGraph;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtJGraphModel;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

public class ExpandCollapseTreeGraphView extends TreeGraphView
{
    /**
     * The layout callbacks read this field only when a node expands or collapses.
     */
    protected ExpGraphSubtreeLoader  subtreeLoader;
    protected AtJGraph jgraph;
    protected AtJGraphModel chartModel;

    public ExpandCollapseTreeGraphView()
    {
    
    }

    public ExpandCollapseTreeGraphView(GuiContentView cvComp, ContentCell cell, ExpandCollapseGraphDataModel dataModel)
    {
        cvComponent = cvComp;
        this.cell = cell;
        this.dataModel = dataModel;

        // The fields assigned above must already be set, because setupContentPane reads dataModel,
        // cell and cvComponent.
        init();

        setupContentPane();

        GuiUtil.setPropertiesForClickable(this, cell.getContentTreeGraph().getOperationList());
        
        // This is assigned after setupContentPane, but the anonymous layout still sees it, because
        // the layout reads the field when a node expands or collapses, not when the layout is
        // created.
        subtreeLoader = new ExpGraphSubtreeLoader(cell);

        GuiUtil.setPropertiesForClickable(this, cell.getContentTreeGraph().getOperationList());
    }

    protected void setupContentPane()
    {
        // The hierarchical data model becomes a single row-and-column root node, the only object
        // added to chartModel directly.
        GridGraphNodeData root = SimpleHierarchyToRowColumnLayoutTranslator.getConvertedExpandableFlowGraphView((ExpandCollapseGraphDataModel)dataModel);

        chartModel = new AtJGraphModel();
        CustomExpandCollapseNodeObject rootNode = new CustomExpandCollapseNodeObject(root);
        chartModel.addObject(rootNode);
        
        GridGraphLayout graphLayout = new GridGraphLayout()
        {
            // Expansion hands child loading to subtreeLoader, passing the view, the node and the
            // model.
            public void objectWillExpand(JComponent view, AtChartObject chartObject, AtJGraphModel model)
            {
                subtreeLoader.loadChildrens(view, chartObject, model);
            }

            public void objectWillCollapse(JComponent view, AtChartObject chartObject, AtJGraphModel model)
            {
                subtreeLoader.nodeWillCollapse(view, chartObject, model);
            }

            public void objectCollapsed(JComponent view, AtChartObject expNode, AtJGraphModel model)
            {
                // After the default collapse handling, the content view is revalidated so its
                // layout follows the collapsed graph.
                super.objectCollapsed(view, expNode, model);

                cvComponent.revalidate();
            }
        };

        AtJGraph graph = new AtJGraph(chartModel)
        {
            // With an empty draw override, whatever AtJGraph.draw would paint is skipped.
            public void draw(Graphics g)
            {

            }
        };
        jgraph = graph;
        jgraph.setMouseDragEnabled(false);
        jgraph.setBackground(SystemColor.white);
        jgraph.setAntiAliased(true);
        scroll = new JScrollPane(jgraph);

        // One listener object handles both clicks and motion, so tooltips and selection share the
        // same hit test.
        ExpNodeSelectionListener ml = new ExpNodeSelectionListener();
        jgraph.addMouseListener(ml);
        jgraph.addMouseMotionListener(ml);
        jgraph.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, UiConstants.BLUE_BACKGROUND, SystemColor.control));
        jgraph.setChartLayout(graphLayout);
        
        jgraph.getSelectionModel().setSelectionMode(2);

        // To control our own selection
        jgraph.setDefaultSelectionEnabled(false);

        jgraph.setOutsideViewMouseDragAllowed(false);

        // Clearing top before adding the header and the scroll pane means a second call replaces
        // them instead of stacking them.
        top.removeAll();

        ContentCellInfo cellInfo = new ContentCellInfo(cvComponent.getContentViewData(), cell, cvComponent);
        headerComponent = ContentViewProvider.createHeader(cell.getLabel(), null, cellInfo);
        top.add(headerComponent, BorderLayout.NORTH);
        top.add(scroll, BorderLayout.CENTER);

        // Each resize of the graph component updates the content view's scroller.
        jgraph.addComponentListener(new ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                updateGuiContentViewScroller();
            }
        });
    }

    /**
     * Does its own hit testing over the model's node tree, since the graph's default selection is
     * turned off.
     */
    public class ExpNodeSelectionListener extends MouseAdapter implements MouseMotionListener, Serializable
    {
        /**
         * Holds the one-element array from the last click that selected a node.
         */
        AtChartObject[] lastSelectedNodes;

        public void mouseDragged(MouseEvent e)
        {
            
        }

        public void mouseMoved(MouseEvent e)
        {
            // Only the deepest object found at the point decides the tooltip. The tooltip is
            // cleared only when nothing is found there, so hovering over a non-node object keeps
            // the previous tooltip.
            AtChartObject[] foundObjects = findObjectAt(e.getPoint());
            Object foundObject = null;
            if(foundObjects != null && foundObjects.length > 0)
                foundObject = foundObjects[foundObjects.length - 1];

            if(foundObject != null)
            {
                if(foundObject instanceof CustomExpandCollapseNodeObject)
                {
                    CustomExpandCollapseNodeObject chartObj = (CustomExpandCollapseNodeObject)foundObject;
                    String tooltip = chartObj.getToolTipText();
                    jgraph.setToolTipText(tooltip);
                }
            }
            else
            {
                jgraph.setToolTipText(null);
            }
        }

        /**
         * The graph is marked busy for the whole handler, and the flag is cleared on each return
         * path. The session timer is reset on every click, even on clicks that are then ignored.
         */
        public void mouseClicked(MouseEvent e)
        {
            ReferenceHolder.getInstance().setBusy(jgraph, true);
            
            SessionTimeoutManager.getInstance().userActionPerformed();

            // The modifiers must equal BUTTON1_MASK exactly, so a right click, or a left click
            // with Shift or Ctrl held, does nothing further.
            if(e.getModifiers() != InputEvent.BUTTON1_MASK)
            {
                ReferenceHolder.getInstance().setBusy(jgraph, false);
                return;
            }
           
            AtChartObject[] selectedNodes = findObjectAt(e.getPoint());
            if(selectedNodes == null || selectedNodes.length == 0)
            {
                ReferenceHolder.getInstance().setBusy(jgraph, false);
                
                return;
            }

            // The deepest found object is the one that was clicked.
            selectedNodes = new AtChartObject[] { selectedNodes[selectedNodes.length - 1] };

            // Only nodes that have operations can be selected.
            if(!canSelect(selectedNodes[0]))
            {
                ReferenceHolder.getInstance().setBusy(jgraph, false);
                
                return;
            }

            // Clearing before marking drops earlier selections on the model's objects, so the
            // clicked node becomes the selected one.
            if(selectedNodes != null && selectedNodes.length > 0)
               clearAllSelection();
            
            for(int i = 0; selectedNodes != null && i < selectedNodes.length; i++)
                selectedNodes[i].setSelected(true);

            lastSelectedNodes = selectedNodes;
            jgraph.repaint();

            if(selectedNodes != null && selectedNodes.length > 0)
               loadViewForSelected(selectedNodes[0], e.getClickCount());
            
            ReferenceHolder.getInstance().setBusy(jgraph, false);
        }

        /**
         * Returns the first object the graph itself reports at p, or null when there is none.
         */
        private Object getObjectAt(Point p)
        {
            AtChartObject[] nodes = jgraph.findObjectsAt(p);
            if(nodes != null && nodes.length > 0)
                return nodes[0];

            return null;
        }

        /**
         * Collects every node containing p by walking each top-level node and then its descendants
         * depth first, so a node is always listed before any of its descendants that also contain
         * p. Example: if the root, its child A and A's child A1 all contain p, the result is
         * [root, A, A1], and callers take A1 as the clicked node. When nothing is hit, the result
         * is an empty array, never null.
         */
        private AtChartObject[] findObjectAt(Point p)
        {
            ArrayList retList = new ArrayList();

            Enumeration nodes = chartModel.getNodes();
            while(nodes != null && nodes.hasMoreElements())
            {
                AtChartObject aNode = (AtChartObject)nodes.nextElement();

                if(aNode.contains(p))
                    retList.add(aNode);

                if(aNode instanceof AtExpandableNodeObject)
                {
                    AtExpandableNodeObject expNode = (AtExpandableNodeObject)aNode;
                    findInChilds(expNode.getChilds(), p, retList);
                }
            }

            AtChartObject[] chartObjects = new AtChartObject[retList.size()];
            for(int i = 0; chartObjects != null && i < chartObjects.length; i++)
                chartObjects[i] = (AtChartObject)retList.get(i);

            return chartObjects;
        }

        /**
         * Recurses into every non-null child whether or not that child contains p, so a descendant
         * drawn outside its parent's bounds is still found.
         */
        void findInChilds(AtExpandableNodeObject[] childs, Point p, ArrayList retList)
        {
            for(int i = 0; childs != null && i < childs.length; i++)
            {
                AtExpandableNodeObject aChild = childs[i];
                if(aChild == null)
                    continue;

                if(aChild.contains(p))
                    retList.add(aChild);

                findInChilds(aChild.getChilds(), p, retList);
            }
        }

        /**
         * Only a CustomExpandCollapseNodeObject whose node data has a non-null operation list
         * qualifies; an empty list still passes, while any other object is rejected.
         */
        boolean canSelect(Object object)
        {
            if(object == null)
                return false;

            if(object instanceof CustomExpandCollapseNodeObject)
            {
                CustomExpandCollapseNodeObject nodeObj = 
                    (CustomExpandCollapseNodeObject)object;
                if(nodeObj != null)
                {
                    GraphNodeData nodeData = (GraphNodeData)nodeObj.getNodeData();
                    if(nodeData != null && nodeData.getOperationList() != null)
                        return true;
                }
            }

            return false;
        }        

        private void clearAllSelection()
        {
            // Unselects each non-null entry of the model's object array.
            CustomExpandCollapseNodeObject[] nodes = (CustomExpandCollapseNodeObject[])jgraph.getChartModel().getObjects();
            for(int i = 0; nodes != null && i < nodes.length; i++)
            {
                CustomExpandCollapseNodeObject aNode = nodes[i];
                if(aNode != null)
                    nodes[i].setSelected(false);
            }
        }
    }
    
    /**
     * Takes the operation list from a node's data or a link's edge data and runs each operation
     * whose label fits the click: $DoubleClick needs a count of 2 or more, $SingleClick a count
     * below 2. For example, a double click first runs the $SingleClick operations with count 1,
     * then the $DoubleClick operations with count 2. Other labels are ignored, and an object
     * without an operation list does nothing.
     */
    protected void loadViewForSelected(AtChartObject selectedObject, int clickCount)
    {
        if(selectedObject == null)
            return;

        List opList = null;
        Object data = null;
        if(selectedObject instanceof CustomExpandCollapseNodeObject)
        {
            CustomExpandCollapseNodeObject selectedNodeObj = (CustomExpandCollapseNodeObject)selectedObject;
            GraphNodeData nodeData = (GraphNodeData)selectedNodeObj.getNodeData();
            opList = nodeData.getOperationList();
            data = nodeData;
        }
        else if(selectedObject instanceof GraphLinkViewObject)
        {
            GraphLinkViewObject linkObj = (GraphLinkViewObject)selectedObject;
            GraphEdgeData edgeData = linkObj.getLinkData();
            if(edgeData != null)
            {
                opList = edgeData.getOperationList();
                data = edgeData;
            }
        }
        
        if(opList == null)
            return;
        
        for(int opIdx = 0; opList != null && opIdx < opList.size(); opIdx++)
        {
            Operation op = (Operation)opList.get(opIdx);
            String opLabel = op.getLabel();
            
            if(opLabel != null && opLabel.equals("$DoubleClick")
                && clickCount >= 2)
            {
                processClickOperation(op, data);
            }
            else if(opLabel != null && opLabel.equals("$SingleClick")
                && clickCount < 2)
            {
                processClickOperation(op, data);                
            }
        }
    }
    
    protected void processClickOperation(Operation operation, Object objectData)
    {
        // A node's own view context is preferred; otherwise the content view's context is used.
        ViewContext viewCtx = null;
        if(objectData instanceof GraphNodeData)
        {
            GraphNodeData nodeData = (GraphNodeData)objectData;
            viewCtx = nodeData.getViewContext();
        }
        else if(objectData instanceof GraphLinkViewObject)
        {
            GraphLinkViewObject edgeObj = (GraphLinkViewObject)objectData;
            GraphEdgeData edgeData = edgeObj.getLinkData();
        }
        
        if (viewCtx == null)
        {
            viewCtx = cvComponent.getContentView().getViewContext();
        }
        // Without a view context from the node data or the content view, no query runs.
        if(viewCtx == null) 
            return;

        // Clone viewContext 
        ViewContext newViewCtx = (ViewContext)viewCtx.clone();
        // The time context is set on the clone rather than on viewCtx.
        newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null));
        
        // The owner is looked up only when cvComponent is non-null. The action gets the operation,
        // the clicked data, the time context, the cloned context and this view, and
        // performViewQuery runs the query.
        OperationAction opAction = new OperationAction(operation, objectData, GuiUtil.getTimeContext(cvComponent, cvComponent != null ? cvComponent.getOwner() : null), newViewCtx, this);
        opAction.performViewQuery();
    }    
}
