/*
 * Mouse listener on a graph chart that turns clicks into selection changes, click-triggered
 * operations and context popups. mouseClicked keeps the raw event and translates it through the
 * zoom when the source is a JPulseJGraph. It then snapshots the previous selection and the objects
 * under the pointer into fields that the per-button handlers share, dispatches by button, and
 * notifies the enclosing views. Operation lists on node and edge data drive both parts of the
 * work. Only objects carrying a "$SingleClick" or "$DoubleClick" operation become selected, and
 * those operations run on click counts below 2 and of 2 or more respectively. setContentFlowGraph
 * must be called before a click can land on empty space, because that path reads the graph with no
 * null check.
 */
package com.renvolin.admin.graph.view;

import com.renvolin.admin.ContentFlowGraph;
import com.renvolin.admin.Operation;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GraphViewStateTracker;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.OperationAction;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.StatusReporter;
import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.util.Util;
import com.activetree.graphic.gui.AtJGraph;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtExpandableNodeObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.selection.AtChartSelectionModel;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

public class GraphSelectionHandler extends MouseAdapter
    implements Serializable {
    
    protected AtJGraph smartJGraph;
    protected GuiContentView cvComponent;
    protected ContentFlowGraph contentFlowGraph;
    /**
     * Set to true when a left click hits nothing and clears the previous selection. While it stays
     * true, further empty clicks return early, so the graph-level click operations run once until
     * an object is clicked again.
     */
    protected boolean cellSelection = false;
    /**
     * Filled by mouseClicked before any handler runs, so the handlers read these snapshots rather
     * than querying the chart again.
     */
    protected AtChartObject[] lastSelectedObjects;
    protected AtChartObject[] currentSelectedObjects;
    
    /**
	 * The last event this mouse adapter has received.
	 */
	protected MouseEvent orgEvent;
	
    public GraphSelectionHandler(AtJGraph treeChart) {
        smartJGraph = treeChart;
    }
    
    
    public void setCellSelection(boolean select) {
    	cellSelection = select;
    }
    
    public boolean isCellSelection() {
    	return cellSelection;
    }
    
    /**
     * Called when a mouse button is clicked.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    	// Each click counts as user activity for the session timeout. A busy status and wait
    	// cursor are set here and reset at the end of the method.
    	SessionTimeoutManager.getInstance().userActionPerformed();
    	StatusReporter.getInstance().reportStatus(
    			1,
    			new Boolean(true), smartJGraph);
    	smartJGraph.setCursor(ReferenceHolder.WAIT_CURSOR);
		orgEvent = e;
		Component source = e.getComponent();
		// Hit testing below needs chart coordinates, so only the local e is translated; orgEvent
		// keeps the component coordinates that the popup is shown at.
		if (source instanceof JPulseJGraph) {
			e = ZoomTranslator.getTranslatedMouseEvent(e);
		}
		
		// The previous selection is captured before any handler changes it; the left-click path
		// uses it to deselect old objects.
		lastSelectedObjects = smartJGraph.getSelectedObjects();
		currentSelectedObjects = smartJGraph.findObjectsAt(e.getPoint());
		
		GraphViewStateTracker.getInstance().setState(smartJGraph);
		
        int mouseButton = e.getButton();
        if (mouseButton == MouseEvent.BUTTON1) {
            handleLeftMouseButtonRelease(e);
        }
        else if (mouseButton == MouseEvent.BUTTON2) {
            handleMiddleMouseButtonRelease(e);
        }
        else if (mouseButton == MouseEvent.BUTTON3) {
        	// A right click first runs the full left-click handling, so the object under the
        	// pointer gets selected and its click operations run before the popup is built.
        	handleLeftMouseButtonRelease(e);
            handleRightMouseButtonRelease(e);
        }
        smartJGraph.repaint();
        
        // Both lookups find the nearest enclosing FlowGraphView; the content view records it as
        // the last selectable, and the view is told the selection changed.
        GuiContentView parentCv = (GuiContentView)GuiUtil.getParentForComponent(smartJGraph, 
                GuiContentView.class);
        FlowGraphView selectable = (FlowGraphView)GuiUtil.getParentForComponent(smartJGraph, 
                FlowGraphView.class);
        if (parentCv != null) {
        	parentCv.setLastSelectable(selectable);
        }
        FlowGraphView view = (FlowGraphView)GuiUtil.getParentForComponent(smartJGraph, 
                FlowGraphView.class);
        if (view != null) {
        	view.selectionChanged();
        }
    	StatusReporter.getInstance().reportStatus(
    			1,
    			new Boolean(false), smartJGraph);
    	smartJGraph.setCursor(ReferenceHolder.DEFAULT_CURSOR);
    }
    

    
    /**
     * Whether the click hit the tree sign of the node or of any of its descendants.
     */
    protected boolean isClickedOnExpansionIcon(AtExpandableNodeObject aNode, MouseEvent evt) {
    	// Checks depth-first: the node's own tree sign first, then each child's subtree, stopping
    	// at the first hit.
    	Point point = evt.getPoint();
    	boolean clickedOnTreeSign = aNode.isClickedOnTreeSign(point);
    	if (clickedOnTreeSign) {
    		return true;
    	}
    	AtExpandableNodeObject[] childs = aNode.getChilds();
    	for (int childIdx=0;(childs != null && childIdx < childs.length); childIdx++) {
    		boolean clickedOnExpIcon = isClickedOnExpansionIcon(childs[childIdx], evt);
    		if (clickedOnExpIcon) {
    			return true;
    		}
    	}
    	return false;
    }
    protected void handleLeftMouseButtonRelease(MouseEvent evt) {
    	
    	// Every root expandable node is tested; a click on any tree sign ends handling, so
    	// expanding or collapsing does not also change the selection or run operations.
    	AtChartObject[] rootNodes = smartJGraph.getChartModel().toNodes();
    	for (int i=0;(rootNodes != null && i < rootNodes.length); i++) {
    		AtChartObject chartObject = rootNodes[i];
    		if (chartObject instanceof AtExpandableNodeObject) {
    			AtExpandableNodeObject aExpNode = (AtExpandableNodeObject)rootNodes[i];
    			boolean clickedOnExpansionIcon = isClickedOnExpansionIcon(aExpNode, evt);
    			if (clickedOnExpansionIcon) {
    				return;
    			}
    		}
    	}
    	
        AtChartSelectionModel selectionModel = smartJGraph.getSelectionModel();
        int selectionMode = selectionModel.getSelectionMode();
    	// A click that hits objects leaves cell-selection mode. The first click on empty space
    	// deselects the previous objects and enters it; handling then goes on to run the
    	// graph-level operations in performSelection.
    	if (currentSelectedObjects != null && currentSelectedObjects.length != 0) {
    		cellSelection = false;
    	}
    	else {
    		if (cellSelection == true) {
    			// Don't do the subsequent operations if already in cell selection mode
    			return; 
    		}
    		smartJGraph.setObjectsSelected(lastSelectedObjects, false);
    		cellSelection = true;
    	}
        // Mode 1 reads the selection again, after any clearing above, before selecting. Mode 2
        // toggles each hit object when Ctrl is held; otherwise it selects and deselects against
        // the snapshot taken in mouseClicked.
        if (selectionMode == 1) {
        	AtChartObject[] lastSelObjs = smartJGraph.getSelectedObjects();
        	// The old selection is cleared only when the hit object was actually selected, that is
        	// when it carries a click operation. Otherwise the previous selection stays as it was.
        	if (selectSingle(evt)) {
        		unselectLastSelection(evt, lastSelObjs);
        	}
        } else if (selectionMode == 2) {
            boolean ctrlDown = evt.isControlDown();
            if (ctrlDown) {
                for (int i=0;(currentSelectedObjects != null && i < currentSelectedObjects.length); i++) {
                    if (currentSelectedObjects[i] != null) {
                        boolean selected = currentSelectedObjects[i].isSelected();
                        if (selected) {
                            selectFlowObject(currentSelectedObjects[i], false);
                        }
                        else {
                            // Toggling goes through selectFlowObject, so objects without a click
                            // operation keep their state.
                            selectFlowObject(currentSelectedObjects[i], true);
                            
                        }
                    }
                }
            }
            else {
                if(selectSingle(evt)) {
                	unselectLastSelection(evt, lastSelectedObjects);
                }
            }
        }
        handleClickOperation(evt);
    }
    
    /**
     * Returns the first object under the event's point, or null when nothing is there.
     */
    public AtChartObject getNewlySelectedObject(MouseEvent evt) {
    	AtChartObject[] selectedObjects = smartJGraph.findObjectsAt(evt.getPoint());
    	AtChartObject selectedObject = null;
        if(selectedObjects != null && selectedObjects.length > 0) {
            selectedObject = selectedObjects[0];
        }
        return selectedObject;
    }
    
    /**
     * Deselects the earlier objects except the one now under the pointer, compared by identity.
     * For example, a previous selection of {A, B} with B clicked deselects only A. When nothing is
     * left after filtering, the chart is not called.
     */
    public void unselectLastSelection(MouseEvent evt, AtChartObject[] lastSelObjs) {
		if (lastSelObjs == null || lastSelObjs.length == 0) {
			return;
		}
		AtChartObject newlySelectedObj = getNewlySelectedObject(evt);
		ArrayList objs = new ArrayList();
        for (int i=0;(lastSelObjs != null && i < lastSelObjs.length); i++) {
        	if (lastSelObjs[i] != newlySelectedObj) { // Don't unselect it
        		objs.add(lastSelObjs[i]);
        	}
        }
        AtChartObject[] filteredSelObjs = null;
        if (objs.size() > 0) {
        	filteredSelObjs = new AtChartObject[objs.size()];
        	for (int i=0; i < objs.size(); i++) {
        		filteredSelObjs[i] = (AtChartObject)objs.get(i);
        	}
        }
        if (filteredSelObjs != null) {
        	smartJGraph.setObjectsSelected(filteredSelObjs, false);
        }
	}

    /**
     * Called when a mouse button is released.
     */
    protected void handleMiddleMouseButtonRelease(MouseEvent e) {
        
    }
    
    
    /**
     * Called when a mouse button is released.
     */
    protected void handleRightMouseButtonRelease(MouseEvent e) {
        // Only the first object under the pointer decides which operations the popup offers.
        AtChartObject[] selectedObjects = currentSelectedObjects;
        AtChartObject selectedObject = null;
        if (selectedObjects != null && selectedObjects.length > 0) {
            selectedObject = selectedObjects[0];
        }
        JMenuItem[] selfMenus = createSelfMenuItems();
        List opList = null;
        ViewContext viewCtx = null;
        Object data = null;
        if(selectedObject != null && selectedObjects.length > 0) {
            GraphNodeData nodeData = null;
            if(selectedObject instanceof GraphNodeViewObject) {
                GraphNodeViewObject aNode = (GraphNodeViewObject)selectedObject;
                nodeData = aNode.getNodeData();
            }
            else if(selectedObject instanceof PageFlowNodeViewObject) {
                PageFlowNodeViewObject pageFlowObject = 
                    (PageFlowNodeViewObject)selectedObject;
                nodeData = pageFlowObject.getNodeData();
            }
            if(nodeData != null) {
                opList = nodeData.getOperationList();
                viewCtx = nodeData.getViewContext();
                data = nodeData;
            }
            GraphEdgeData edgeData = null;
            // Edge data comes only from GraphLinkViewObject here. A hit object of any other type
            // leaves opList null, so the popup shows only the view's own items.
            if(selectedObject instanceof GraphLinkViewObject) {
                GraphLinkViewObject edgeView = (GraphLinkViewObject)selectedObject;
                edgeData = edgeView.getLinkData();
            }
            if(edgeData != null) {
                opList = edgeData.getOperationList();
                viewCtx = edgeData.getViewContext();
                data = edgeData;
            }
        }
        else { // Paper clicked
            // Empty space: the graph's own operations and context are used and data stays null, so
            // the menu is built by GuiUtil.createOperationPopup rather than the local method.
            opList = contentFlowGraph.getOperationList();
            viewCtx =  contentFlowGraph.getViewContext();
        }
        if (opList == null) {
        	GuiDebug.debug("No operation list found for object ["+selectedObject+"]");
        }
        JPopupMenu popup = new JPopupMenu();
        GuiUtil.populateContentViewMenuPopup(popup,selfMenus, cvComponent);
        ViewContext newViewCtx = null;
        if (viewCtx != null) {
            // The context is cloned so that setting its time context leaves the one held by the
            // data or graph untouched.
            newViewCtx = (ViewContext)viewCtx.clone();
        }
        if (newViewCtx != null) {
        	newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, 
        			(cvComponent != null) ? cvComponent.getOwner() : null)); 
        }
        if(opList != null) {
            // A separator is added only when the view's own items are already in the popup.
            if (popup.getSubElements() != null && popup.getSubElements().length > 0) {
            	popup.addSeparator();
            }
            if (data == null) {
            	GuiUtil.createOperationPopup(popup, opList, contentFlowGraph, newViewCtx, cvComponent);
            }
            else {
            	createOperationPopup(popup, opList, contentFlowGraph, newViewCtx, cvComponent, data);
            }
            
        }
        // An empty popup is never shown. It is placed at the untranslated coordinates of orgEvent,
        // and falls back to e only when no event was recorded.
        if (popup.getSubElements() != null && popup.getSubElements().length > 0) {
	        // Get the event source.
			if (orgEvent != null) {
				popup.show(orgEvent.getComponent(), 
						orgEvent.getX(), orgEvent.getY());
			}
			else {
				popup.show(e.getComponent(), 
						e.getX(), e.getY());
			}
        }
    }
    
    
    /**
     * Builds one menu item per labelled operation. It skips "$DoubleClick" and "$SingleClick"
     * because those run on clicks instead, and it skips operations whose label is null. Each item
     * gets its own context derived from the clicked data, or null when no context was given.
     */
    private void createOperationPopup(JPopupMenu popup, List opList, Object managedObject,
    		ViewContext viewContext, Component owner, Object data) {
        for (int i = 0; (opList != null && i < opList.size()); i++) {
            Operation operation = (Operation) opList.get(i);
            String opLabel = operation.getLabel();
            if (opLabel != null) {
                if (opLabel.equals("$DoubleClick") ||
                    opLabel.equals("$SingleClick")) {
                    continue;
                }
                ViewContext newViewCtx = (viewContext != null) ?
                        processViewContext(operation, data, viewContext) : null;
                JMenuItem menuItem = new JMenuItem(new OperationAction(operation, managedObject,
                        GuiUtil.getTimeContext(owner, null), newViewCtx, owner));
                popup.add(menuItem);
            }
        }
    }
    
    /**
     * Clones the context and stamps the current time context on it, then shapes the query context
     * from the operation's "ContextType" parameter. A missing or unknown type leaves the query
     * context as cloned.
     */
    private ViewContext processViewContext(Operation operation, Object objData, ViewContext viewContext) {
    	ViewContext newViewCtx = (ViewContext)viewContext.clone();
    	newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent,
				(cvComponent != null) ? cvComponent.getOwner() : null));
		Map parameters = operation.getParameters();
		if (parameters != null) {
			String contextType = (String)parameters.get("ContextType");
			// Copies only the listed caller keys that the query context lacks. For example, keys
			// "a,b" with query {a:1} and caller {a:9, b:2} give {a:1, b:2}. Edge data leaves
			// callerContext null, so nothing is copied for edges.
			if ("NodeCallerContext".equals(contextType)) {
			    String keyString = (String)parameters.get("CallerContextKeys");
			    if (keyString != null) {
			        List keys = Util.stringToList(keyString, ",");
			        Map queryContext = new HashMap(newViewCtx.getQueryContext());
			        Map callerContext = null;
			        if (objData instanceof GraphNodeData) {
			        	callerContext = ((GraphNodeData)objData).getCallerContext();
			        }
			        else if (objData instanceof GraphEdgeData) {
			        }
			        for (Iterator iter = keys.iterator(); iter.hasNext();) {
			            String key = (String) iter.next();
			            if (!queryContext.containsKey(key) &&
			            		callerContext != null && callerContext.containsKey(key)) {
			                queryContext.put(key, callerContext.get(key));
			            }
			        }
			        newViewCtx.setQueryContext(queryContext);
			    }
			} 
			else if ("ViewContext".equals(contextType)) {
				Map callerContext = null;
				if (objData instanceof GraphNodeData) {
					callerContext = ((GraphNodeData) objData).getCallerContext();
				} else if (objData instanceof GraphEdgeData) {
				}
				// Replaces the whole query context with the node's caller context; for edge data
				// this sets it to null.
				newViewCtx.setQueryContext(callerContext);
			}
		}
		return newViewCtx;
    }
    
    /**
     * Only the first object under the pointer is considered. The result is true only if that
     * object was selected.
     */
    public boolean selectSingle(MouseEvent evt) {
        AtChartObject selectedObject = null;
        if(currentSelectedObjects != null && currentSelectedObjects.length > 0) {
        	selectedObject = currentSelectedObjects[0];
            return selectFlowObject(selectedObject, true);            
        }
        return false;
    }
    
    public boolean selectSingle(AtChartObject chartObject) {
    	if (chartObject == null) {
    		return false;
    	}
    	return selectFlowObject(chartObject, true);
    }
    
    /**
     * Finds the operation list for each known view type. The object's selection is set only if
     * that list holds a "$SingleClick" or "$DoubleClick" operation, and the method returns true at
     * the first such operation. Objects of other types, or with neither operation, are left
     * unchanged and false is returned.
     */
    public final static boolean selectFlowObject(AtChartObject flowObject, boolean select) {
        List opList = null;
        if(flowObject instanceof GraphNodeViewObject) {
            GraphNodeViewObject expNode = (GraphNodeViewObject)flowObject;
            GraphNodeData nodeData = (GraphNodeData)expNode.getNodeData();
            if(nodeData != null) {
                opList = nodeData.getOperationList();
            }
        }
        else if(flowObject instanceof GraphLinkViewObject) {
            GraphLinkViewObject aLink = (GraphLinkViewObject)flowObject;
            GraphEdgeData linkData = aLink.getLinkData();
            if(linkData != null) {
                opList = linkData.getOperationList();
            }
        }
        else if (flowObject instanceof GraphPolylinkViewObject) {
        	GraphPolylinkViewObject aLink = (GraphPolylinkViewObject)flowObject;
        	GraphEdgeData linkData = aLink.getLinkData();
        	if(linkData != null) {
        		opList = linkData.getOperationList();
        	}
		}        
        else if(flowObject instanceof PageFlowNodeViewObject) {
            PageFlowNodeViewObject viewObj = (PageFlowNodeViewObject)flowObject;
            GraphNodeData nodeData = (GraphNodeData)viewObj.getNodeData();
            if(nodeData != null) {
                opList = nodeData.getOperationList();
            }
        }
        if (opList == null) {
        	GuiDebug.debug("Clciked item: [" +flowObject+ "] has NO Operation List...");
        }
        for (int opIdx = 0;(opList != null && opIdx < opList.size()); opIdx++) {
            Operation op = (Operation) opList.get(opIdx);
            String opLabel = op.getLabel();
            if (opLabel != null && opLabel.equals("$SingleClick")) {
                flowObject.setSelected(select);
                return true;
            } 
            else if (opLabel != null && opLabel.equals("$DoubleClick")) { 
                flowObject.setSelected(select);
                return true;
            }
        }
        return false;
    }  
    
    protected void handleClickOperation(MouseEvent e) {
    	int clickCount = e.getClickCount();
        AtChartObject[] clickedObjs = currentSelectedObjects;
    	performSelection(clickedObjs, clickCount);
    }
    
    /**
     * Runs an object's click operations as for a single click, then scrolls the enclosing scroll
     * pane so the object's top-left corner sits at the view origin. It does not select the object
     * itself, and performSelection runs operations only for objects that are already selected.
     */
    public void doSelection(AtChartObject nodeViewObject) {
    	if (nodeViewObject == null) {
    		return;
    	}
    	AtChartObject[] chartObject = new AtChartObject[] {nodeViewObject};
    	performSelection(chartObject, 1);
    	Rectangle nodeBounds = nodeViewObject.getBounds();
    	if (nodeBounds != null) {
    		JScrollPane chartScroll = (JScrollPane)GuiUtil.getParentForComponent(smartJGraph, JScrollPane.class);
    		if (chartScroll != null) {
    			int viewPosX = nodeBounds.x;
    			int viewPosY = nodeBounds.y;
    			chartScroll.getViewport().setViewPosition(new Point(viewPosX, viewPosY));
    		}
    	}
    } 
    
    private void performSelection(AtChartObject[] clickedObjs, int clickCount) {
    	if (clickedObjs != null && clickedObjs.length > 0) {
	        for (int i = 0; (clickedObjs != null && i < clickedObjs.length); i++) {
	        	List opList = null;
	        	Object data = null; 
	        	// Only selected objects trigger operations, so objects that selectFlowObject left
	        	// unselected never run theirs. A null entry gets no operation list and ends the
	        	// loop at the check below.
	        	if (clickedObjs[i] == null || clickedObjs[i].isSelected()) {
	        		if(clickedObjs[i] instanceof GraphNodeViewObject) {
	                    GraphNodeData nodeData = ((GraphNodeViewObject)clickedObjs[i]).getNodeData();
	            		opList = nodeData.getOperationList();
	            		data = nodeData;
	        		}
	        		else if (clickedObjs[i] instanceof AtLinkObject) {
	        			if (clickedObjs[i] instanceof GraphLinkViewObject) {
	        				GraphLinkViewObject aLink = (GraphLinkViewObject)clickedObjs[i];
	        				GraphEdgeData linkData = aLink.getLinkData();
	        				if(linkData != null) {
	        					opList = linkData.getOperationList();
	        				}
	        				data = linkData;
	        			}
	        			else if (clickedObjs[i] instanceof GraphPolylinkViewObject) {
         				GraphPolylinkViewObject aLink = (GraphPolylinkViewObject)clickedObjs[i];
	        				GraphEdgeData linkData = aLink.getLinkData();
	        				if(linkData != null) {
	        					opList = linkData.getOperationList();
	        				}
	        				data = linkData;
	        			}        				
	        		}
	        		else if (clickedObjs[i] instanceof PageFlowNodeViewObject) {
	        			PageFlowNodeViewObject viewObj = (PageFlowNodeViewObject)clickedObjs[i];
	        			GraphNodeData nodeData = (GraphNodeData)viewObj.getNodeData();
	        			if(nodeData != null) {
	        				opList = nodeData.getOperationList();
	        			}
	        			data = nodeData;
	        		}
	        		if (opList == null) {
	        		    // Returning here also skips every later object in the array, not just this
	        		    // one.
	        		    return; 
	        		}
		            // A Swing double click delivers click events with counts 1 and then 2. So
		            // "$SingleClick" operations run on the first event and "$DoubleClick"
		            // operations on the second.
		            for (int opIdx = 0;(opList != null && opIdx < opList.size()); opIdx++) {
		                Operation op = (Operation) opList.get(opIdx);
		                String opLabel = op.getLabel();
		                if (opLabel != null && opLabel.equals("$DoubleClick")) {
		                    if(clickCount >= 2) {
		                        processClickOperation(op, data);
		                    }
		                } 
		                else if (opLabel != null && opLabel.equals("$SingleClick")) {
		                    if(clickCount < 2) {
		                        processClickOperation(op, data);
		                    }
		                }
		            }
	        	}
	        }
    	}
    	else {
	        // An empty hit runs the graph-level operations, and stops when the graph has no
	        // operation list or no view context.
	        List opList = contentFlowGraph.getOperationList();
	        if (opList == null) {
	        	return;
	        }
            ViewContext cellViewContext =  contentFlowGraph.getViewContext();
            if (cellViewContext == null) {
                return; 
            }
            if (cellViewContext == null) {
                cellViewContext =  (ViewContext)cellViewContext.clone();
            }
            for (int opIdx = 0;(opList != null && opIdx < opList.size()); opIdx++) {
                Operation op = (Operation) opList.get(opIdx);
                String opLabel = op.getLabel();
                if (opLabel != null && opLabel.equals("$DoubleClick")) {
                    if(clickCount >= 2) {
                        // The context returned by getViewContext is passed on without cloning, so
                        // processClickOperation sets its time context directly on that object.
                        processClickOperation(op, cellViewContext);
                    }
                } 
                else if (opLabel != null && opLabel.equals("$SingleClick")) {
                    if(clickCount < 2) {
                        processClickOperation(op, cellViewContext);
                    }
                }
            }    	
    	}
    }
    
    
    /**
     * May stay null; time contexts are then looked up with a null owner.
     */
    public void setContentViewComponent(GuiContentView cvComponent) {
        this.cvComponent = cvComponent;
    }
    
    public GuiContentView getContentViewComponent() {
        return this.cvComponent;
    }
    
    
    public void setContentFlowGraph(ContentFlowGraph contentFlowGraph) {
        this.contentFlowGraph = contentFlowGraph;
    }
    
    public ContentFlowGraph getContentFlowGraph() {
        return this.contentFlowGraph;
    }
    
    /**
     * For node or edge data, the operation runs against a copy of the data's view context prepared
     * by processViewContext, and it stops with a debug message when the data has no context. A
     * bare ViewContext serves as both the managed object and the context. Any other type does
     * nothing.
     */
    private void processClickOperation(Operation operation, Object data) {
        if(data instanceof GraphNodeData || data instanceof GraphEdgeData) {
            ViewContext viewCtx = null;
            if(data instanceof GraphNodeData) {
                viewCtx = ((GraphNodeData)data).getViewContext();
            }
            else if(data instanceof GraphEdgeData) {
                viewCtx = ((GraphEdgeData)data).getViewContext();
            }
            if (viewCtx == null) {
            	GuiDebug.debug("No ViewContext for the object: [" +data + "]");
            	return;
            }
            ViewContext newViewCtx = processViewContext(operation, data, viewCtx);
            OperationAction opAction = new OperationAction(operation, 
                    data, GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? 
                    		cvComponent.getOwner() : null), 
                    newViewCtx, smartJGraph);
            opAction.performViewQuery();
        }
        else if(data instanceof ViewContext) {
            ViewContext newViewCtx = (ViewContext)data;
            newViewCtx.setTimeContext(GuiUtil.getTimeContext(cvComponent, 
                    (cvComponent != null) ? cvComponent.getOwner() : null)); 
            OperationAction opAction = new OperationAction(operation, 
                    data, GuiUtil.getTimeContext(cvComponent, (cvComponent != null) ? 
                    		cvComponent.getOwner() : null), 
                    newViewCtx, smartJGraph);
            opAction.performViewQuery();
        }
    }
    
    /**
     * Returns null when the chart has no enclosing FlowGraphView; that null is passed on as is
     * when the popup is populated.
     */
    private JMenuItem[] createSelfMenuItems() {
        JMenuItem[] menus = null;
        FlowGraphView view = (FlowGraphView)GuiUtil.getParentForComponent(smartJGraph, 
                FlowGraphView.class);
        if (view != null) {
        	menus = view.createSelfMenuItems();
        }
        return menus;
    }
    
}
