/*
 * Builds the horizontal navigation strip of a window view, with back, forward, refresh and a drag
 * handle, and drives history navigation through a Trackable that is set after construction. The
 * constructor takes the view definitions from the provider's WindowViewPane. When those hold a
 * ToolBarDef, only the buttons named in its menu items are shown; otherwise all of them are. A
 * click goes through actionPerformed, which marks the toolbar busy and pauses BackForwardTracker
 * recording around the chosen action. Going back or forward first saves the current graph state,
 * then rebuilds the recorded entry in order: tree selection, content views, and last the flow
 * graph views, which are looked up among the content views just shown.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.TimeContext;
import com.renvolin.admin.ToolBarDef;
import com.renvolin.admin.ToolBarMenuItemDef;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.WindowViewPane;
import com.renvolin.admin.customview.GuiCustomTreeView;
import com.renvolin.admin.customview.WindowViewDragLabel;
import com.renvolin.admin.graph.view.FlowGraphView;
import com.renvolin.admin.graph.view.GraphNodeViewObject;
import com.renvolin.admin.resource.ImageList;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.BluePanel;
import com.renvolin.admin.swing.GeneralTabbedPane;
import com.renvolin.admin.swing.JPulseImageButton;
import com.activetree.common.swing.AtImageCellWidget;
import com.activetree.graphic.gui.model.AtChartObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JPulseToolBar extends JToolBar implements ActionListener {

    //tool names
    public static final String BACK           = "back";
    /**
     * These names are what canAdd compares, ignoring case, with the item names of a ToolBarDef, so
     * an item named "Back" enables the back button.
     */
    public static final String FORWARD        = "forward";

    public static final String REFRESH        = "refresh";

    public static final String DRAG_AND_DROP   = "dragAndDrop";

    //tool tip values
    private static final String GO_BACK = ResourceManager.MESSAGE_RESOURCE.getText("CODE.JPulseToolBar.GoBack");
	/**
	 * Tooltip texts are resolved once, when the class loads, from the message resource.
	 */
	private static final String GO_FORWARD = ResourceManager.MESSAGE_RESOURCE.getText("CODE.JPulseToolBar.GoForward");
	private static final String REFRESH_VIEW = ResourceManager.MESSAGE_RESOURCE.getText("CODE.JPulseToolBar.RefreshView");
	private static final String DRAG_WINDOW = ResourceManager.MESSAGE_RESOURCE.getText("CODE.JPulseToolBar.DragWindow");
    
    //
    private Trackable trackable;

    //toolbar items
    private JPulseImageButton  back;
    private JPulseImageButton  forward;

    private JPulseImageButton  refresh;
    /**
     * Holds a WindowViewDragLabel. It is registered with actionPerformed like the others, but no
     * branch there matches it, so a click on it only runs the session, edit-check, busy and
     * tracking steps.
     */
    private JPulseImageButton  dndButton;
	
	/**
	 * View definitions from the WindowViewPane, scanned for the first ToolBarDef; a null list is
	 * treated the same as having no toolbar definition.
	 */
	private List viewDefs;

	//-----------------------------------------
    // Component
    private Component owner;
    //-----------------------------------------

	/**
	 * Constructor.
	 */
    public JPulseToolBar(WindowViewProvider wvp) {
		super(JToolBar.HORIZONTAL);
        WindowViewPane viewPane = wvp.getWindowViewPane(); 
        owner = wvp.getOwner();
		List defs = viewPane.getViewPanes();
		// viewDefs must be set before init runs, because every canAdd call in init reads it.
		viewDefs = defs;
        back = new JPulseImageButton(ImageList.IMAGE_LIST.BACK);
        forward = new JPulseImageButton(ImageList.IMAGE_LIST.FORWARD);

		refresh = new JPulseImageButton(ImageList.IMAGE_LIST.REFRESH_BIG);
		
        dndButton = new WindowViewDragLabel(wvp, ImageList.IMAGE_LIST.SVG_HAND); 

		init();
	}

    private void init() {
        // A single BluePanel fills the toolbar's only GridBag cell, and its buttons flow from the
        // leading edge 5 pixels apart. Each button is configured even when canAdd leaves it out,
        // so the back and forward getters still return a working widget.
        super.setLayout(new GridBagLayout());
		Border etchedBorder = BorderFactory.createEtchedBorder();
        super.setBorder(etchedBorder);
        super.setRollover(true);
        super.setBorderPainted(true);
        super.setFloatable(false);
        super.setBackground(UiConstants.BLUE_BACKGROUND);

        InsetPanel  top = new BluePanel(30);
        top.setLayout(new FlowLayout(FlowLayout.LEADING, 5, 0));
        top.setInsets(new Insets(0, 0, 0, 0));

        back.setBackgroundImage(BluePanel.DEFAULT_BACKGROUND_ICON);
        back.setMaximumSize(new Dimension(28, 28));
		back.setFocusEnabled(true);
		back.setRequestFocusEnabled(true);
		back.setBackground(SystemColor.control);
		back.setFocusable(true);
        back.setToolTipText(GO_BACK);
        back.addActionListener(this);
        if (canAdd(JPulseToolBar.BACK) == true) {
	        top.add(back);
        }

        forward.setBackgroundImage(BluePanel.DEFAULT_BACKGROUND_ICON);
        forward.setMaximumSize(new Dimension(28, 28));
		forward.setFocusEnabled(true);
        forward.setRequestFocusEnabled(true);
		forward.setBackground(SystemColor.control);
		forward.setFocusable(true);
        forward.setToolTipText(GO_FORWARD);
        forward.addActionListener(this);
        if (canAdd(JPulseToolBar.FORWARD) == true) {
            top.add(forward);
        }

        // The separator goes onto the toolbar itself rather than into the top panel, and only when
        // both back and forward are allowed.
        if (canAdd(JPulseToolBar.BACK) == true
            && canAdd(JPulseToolBar.FORWARD) == true) {
            super.addSeparator();
        }
        
        refresh.setBackgroundImage(BluePanel.DEFAULT_BACKGROUND_ICON);
        refresh.setMaximumSize(new Dimension(28, 28));
		refresh.setFocusEnabled(true);
		refresh.setRequestFocusEnabled(true);
		refresh.setBackground(SystemColor.control);
		refresh.setFocusable(true);
        refresh.setToolTipText(REFRESH_VIEW);
        refresh.addActionListener(this);
        if (canAdd(JPulseToolBar.REFRESH) == true) {
            top.add(refresh);
        }
        
        dndButton.setBackgroundImage(BluePanel.DEFAULT_BACKGROUND_ICON);
        dndButton.setMaximumSize(new Dimension(28, 28));
		dndButton.setFocusEnabled(true);
		dndButton.setRequestFocusEnabled(true);
		dndButton.setBackground(SystemColor.control);
		dndButton.setFocusable(true);
        dndButton.setToolTipText(DRAG_WINDOW);
        dndButton.addActionListener(this);
        if (canAdd(JPulseToolBar.DRAG_AND_DROP) == true) {
            top.add(dndButton);
        }

        // Weights of 1 with BOTH fill let the panel take all of the toolbar's space.
        add(top, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, 
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));				
        
    }

	/**
	 * Query if a menu item can be added.
	 *
	 * @param  menuName the name of a menu item.
	 *
	 * @return <code>true</code> if the menu item can be added. <code>false</code> otherwise.
	 */
	public boolean canAdd(String menuName) {
		// With no ToolBarDef every tool is allowed. Once one exists, any tool missing from its
		// items is hidden, so an empty or null item list hides all four.
		if (isToolBarDefined() == false) {
			return true;
		} else {
			return hasToolBarMenu(menuName);
		}
	}

	/**
	 * Query if the toolbar is defined.
	 *
	 * @return <code>true</code> if the toolbar is defined. <code>false</code> otherwise.
	 */
	public boolean isToolBarDefined() {
		ToolBarDef tb = null; 
		// Only the first ToolBarDef in the list counts; later ones are ignored here and in
		// hasToolBarMenu.
		for (int i = 0; viewDefs != null && i < viewDefs.size(); i++) {
			Object o = viewDefs.get(i);
			if (o instanceof ToolBarDef) {
				tb = (ToolBarDef)o;
				break;
			}
		}
		if (tb == null) {
			return false;
		}
		return true;
	}

	/**
	 * Query if the toolbar has a menu.
	 *
	 * @param menuName the menu name.
	 *
	 * @return <code>true</code> if the menu exists. <code>false</code> otherwise.
	 */
	protected boolean hasToolBarMenu(String menuName) {
		ToolBarDef tb = null; 
		for (int i = 0; viewDefs != null && i < viewDefs.size(); i++) {
			Object o = viewDefs.get(i);
			if (o instanceof ToolBarDef) {
				tb = (ToolBarDef)o;
				break;
			}
		}
		if (tb == null) {
			return false;
		}
		String toolbarName = tb.getName();
		List toolBarItems = tb.getMenus();
		// Every item is cast to ToolBarMenuItemDef, and an item with a null name never matches.
		// For example, an item named "Refresh" matches REFRESH, because the comparison ignores
		// case.
		for (int i = 0; toolBarItems != null && i < toolBarItems.size(); i++) {
			ToolBarMenuItemDef anItem = (ToolBarMenuItemDef)toolBarItems.get(i);
			String name = anItem.getName();
			String label = anItem.getLabel();
			if (name != null && name.equalsIgnoreCase(menuName)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Until this is called, clicks do nothing, since actionPerformed returns at once while it is
	 * null; the navigation methods also take the window view from it.
	 */
	public void setTrackable( Trackable trackable ) {
        this.trackable = trackable;
    }

    public Trackable getTrackable() {
        return trackable;
    }


    public AtImageCellWidget getBackButton() {
        return back;
    }

    public AtImageCellWidget getForwardButton() {
        return forward;
    }


    public void actionPerformed(ActionEvent evt) {
        if (trackable == null) {
            return;
        }
        // The click counts as user activity even if the edit check below then drops it.
        SessionTimeoutManager.getInstance().userActionPerformed();
        // Check selections status.
		Window window = GuiUtil.getWindowForComponent(this);
		// If the window holds edits that forbid a selection change, the click ends here, before
		// the busy flag or tracking are touched.
		boolean canChangeDueToEdit = GuiUtil.canChangeSelection(window);
		if (canChangeDueToEdit == false) {
			return;
		}

        // The busy flag is set and tracking is paused before the action runs; afterwards they are
        // undone in reverse order.
        ReferenceHolder.getInstance().setBusy(this, true);

		// Turn off the view change recording/tracking.
		BackForwardTracker.getInstance().setTrackViewChange(false);

        // Only back, forward and refresh have branches; any other source does nothing between the
        // paired calls.
        if (evt.getSource() == back) {
            goBack();
        } else if (evt.getSource() == forward) {
            goForward();
        } else if (evt.getSource() == refresh) {
            doRefresh();
        }

		// Turn on the view change recording/tracking.
		BackForwardTracker.getInstance().setTrackViewChange(true);

        ReferenceHolder.getInstance().setBusy(this, false);
    }

	/**
	 * Navigate to a previous selection view.
	 */
    protected void goBack() {
		//----------------------------------------------
		// Record the current graph view state.
		if (trackable instanceof Component) {
			// The current state is saved into the history before moving, and this happens even
			// when there turns out to be no previous entry.
			GraphViewStateTracker.getInstance().setState((Component)trackable);
			BackForwardTracker.getInstance().updateTrackableState((Component)trackable);
		}
		//----------------------------------------------

        ViewTracker currViewTracker = trackable.getViewTracker();
        // A null previous entry means the start of the history; nothing is reloaded and the
        // current tracker stays.
        ViewTracker previous = currViewTracker.getPrevious();
        if (previous == null) {
            return;
        }
        Object[] viewDefs = previous.getViewDefs();
        // Trees are restored first and graphs last, because the graph step searches the window for
        // GuiContentView components that reloadContentViews has just shown.
        regainPreferencesForTreeSelection(previous.getSelectedTreeData());
        reloadContentViews(viewDefs);
        regainPreferencesForFlowGraphViews(viewDefs);
        // The tracker is switched only after reloading, and enableDisableControls is then called
        // against the new position.
        trackable.setViewTracker(previous);	
        trackable.enableDisableControls();
    }

	/**
	 * Navigate to a next selection view.
	 */
    protected void goForward() {
		//----------------------------------------------
		// Record the current graph view state.
		if (trackable instanceof Component) {
			GraphViewStateTracker.getInstance().setState((Component)trackable);
			BackForwardTracker.getInstance().updateTrackableState((Component)trackable);
		}
		//----------------------------------------------

        ViewTracker currViewTracker = trackable.getViewTracker();
        // Mirrors goBack step for step, using getNext and returning when it is null.
        ViewTracker next = currViewTracker.getNext();
        if (next == null) {
            return;
        }
        Object[] viewDefs = next.getViewDefs();
        regainPreferencesForTreeSelection(next.getSelectedTreeData());
        reloadContentViews(viewDefs);
		regainPreferencesForFlowGraphViews(viewDefs);
        trackable.setViewTracker(next);
        trackable.enableDisableControls();
    }

	/**
	 * Regain preferences for the trees.
	 */
    protected void regainPreferencesForTreeSelection(TreeViewData selectedTreeData) {

		// There is nothing to restore when the entry recorded no tree selection.
		if (selectedTreeData == null) {
			return;
		}

		// Step 1. Get tree character information.
		Container parent = trackable.getWindowView();
		Vector dragables = new Vector();
		Vector dropables = new Vector();

		// Get all GuiTreeViews.
		GuiUtil.findAllComponents(parent, GuiTreeView.class, dragables);

		// Get all GuiCustomTreeViews.
		GuiUtil.findAllComponents(parent, GuiCustomTreeView.class, dropables);

		// Both kinds are searched under the Trackable's window view, and every element is later
		// cast to GuiTreeView, so a GuiCustomTreeView is handled as one.
		Vector allTrees = new Vector(dragables);
		allTrees.addAll(dropables);

		TreeViewData treeViewData = selectedTreeData;
		String treeNameToFind = treeViewData.treeName; 
		TreePath[] selPath = treeViewData.selectedPath;
		int[] selRows = treeViewData.selRows;
		
		// Make sure the tree is visible by bringing the items and tab forward.

		// Get the content view.
		GuiTreeView selGuiTreeView = treeViewData.getSelectedGuiTreeView();
		// The tab holding the recorded tree view is brought to the front of its enclosing
		// GeneralTabbedPane, if it has one, before anything is selected in the tree.
		if (selGuiTreeView != null) {
			JTabbedPane tabPane = (JTabbedPane)GuiUtil.getParentForComponent(selGuiTreeView, GeneralTabbedPane.class);
			if (tabPane != null) {
				tabPane.setSelectedComponent(selGuiTreeView);
			}
		}
		
		for (int i = 0; allTrees != null && i < allTrees.size(); i++) {
			GuiTreeView guiTreeView = (GuiTreeView)allTrees.get(i);
	        String aTreeName = guiTreeView.getTree().getName();
			// Trees without a name are skipped, and so is the whole search when the entry lacks a
			// name or paths; matching is by exact JTree name.
			if (aTreeName == null || treeNameToFind == null || selPath == null) {
				continue;
			}
			if (aTreeName.equals(treeNameToFind) == false) {
				continue;
			}
			// Description found.
			JTree tree = guiTreeView.getTree();

			// All recorded paths are reselected, but only the last one is made visible and
			// scrolled to.
			tree.getSelectionModel().setSelectionPaths(selPath);

			// Makes the last selected path visible.

            TreePath visPath = null;
            if (selPath != null && selPath.length > 0) {
                visPath = selPath[selPath.length - 1];
                TreeNode selNode = (TreeNode)selPath[selPath.length - 1].getLastPathComponent();

                if (selNode != null) {
                    // makeVisible receives a one-element path that holds just the node, not the
                    // full recorded path.
                    TreePath nodePath = new TreePath(selNode);
                    tree.makeVisible(nodePath);
                    // A custom tree view shows the node's content only when rows were recorded;
                    // any other tree view just takes focus.
                    if (guiTreeView instanceof GuiCustomTreeView) {
                    	if (selRows != null && selRows.length > 0) {
		                    GuiCustomTreeView customTreeView = (GuiCustomTreeView)guiTreeView;
		                    customTreeView.showContent((UiTreeNode)selNode, tree);
                    	}
                    } else {
                        GuiUtil.changeTreeFocus(tree);                    	
                    }
                }
                tree.scrollPathToVisible(visPath);
            }

			tree.revalidate();
			tree.repaint();

			// Only the first tree with a matching name is restored.
			break;
		}
    }

	/**
	 * Regain preferences for the content views.
	 */
    protected void reloadContentViews(Object[] viewDefs) {
        // add content views
        Window viewOwner = (Window)trackable.getWindowView();
        // viewOwner is cast to Window, so the Trackable's window view must be one.
        for (int i = 0; viewDefs != null && i < viewDefs.length; i++) {
            if ((viewDefs[i] instanceof ContentViewData) == false) {
                continue;
            }

            ContentViewData contentViewData = (ContentViewData)viewDefs[i];
            // Each restored view gets the time context that is current now, set on both the data
            // and its view context, which replaces whatever the history entry held.
            TimeContext currTimeContext = GuiUtil.getTimeContext(viewOwner, owner);
            contentViewData.setTimeContext(currTimeContext);
			contentViewData.getViewContext().setTimeContext(currTimeContext);
			GuiUtil.debugTimeContext(contentViewData.getContentViewName(), currTimeContext);
            // Plain views are wrapped in a white scroll pane with wheel scrolling, passing 25.
            // Both kinds are shown in viewOwner without a navigation tree entry and undocked.
            if (contentViewData.isTabbedView() == false) {
                GuiContentView contentViewComp = new GuiContentView(contentViewData, viewOwner);
                JScrollPane contentScroller
                    = new JScrollPane(contentViewComp);
                // Add mouse wheel listener.
                GuiUtil.addMouseWheelListener(contentScroller, 25);
                contentViewComp.setViewScroller(contentScroller);

                contentScroller.setBackground(SystemColor.white);
                contentScroller.getViewport().getView().setBackground(SystemColor.white);				

                // Show the component.
                GuiLayoutPane.showComponent(contentScroller, 
											GuiUtil.getTargetViewName(contentViewComp.getContentView()), 
											viewOwner, 
											false, /* Don't Add to Navigation Tree */
											false); /* Don't Dock */		    	
            } else {
                GuiTabbedContentView tabbedContentView = new GuiTabbedContentView(contentViewData, viewOwner);
                // The name puts the current millisecond count before the view name, so 12345 and
                // "Summary" give "12345Summary", and reloads made at different times get different
                // names.
                tabbedContentView.setName( new Date().getTime() + contentViewData.getContentViewName() );
                // Show the component.
                GuiLayoutPane.showComponent(tabbedContentView, 
											GuiUtil.getTargetViewName(tabbedContentView.getTabbedContentView()),
											viewOwner, 
											false, /* Don't Add to Navigation Tree */
											false); /* Don't Dock */		

                // Regain the last tab selection position.
                tabbedContentView.regainTabSelectionPreferences(contentViewData.lastSelectedTabName);
            }
        }

    }

	/**
	 * Regain preferences for the graphs.
	 */
    protected void regainPreferencesForFlowGraphViews(Object[] viewDefs) {
    	// The lookup finds the content views now in the window view, so it depends on
    	// reloadContentViews having shown them first.
    	Vector flowGraphCvs = new Vector();
		Container parent = trackable.getWindowView();
    	GuiUtil.findAllComponents(parent, GuiContentView.class, flowGraphCvs);

		// if a flow graph view has to be reloaded
        for (int idx = 0; viewDefs != null && idx < viewDefs.length; idx++) {
            if ((viewDefs[idx] instanceof FlowViewData) == false) {
                continue;
            }
            FlowViewData flowViewData = (FlowViewData)viewDefs[idx];
    		String flowViewToFind = flowViewData.flowViewName;  
			AtChartObject[] lastSelectedObjects = flowViewData.selectedObjects;
			GraphNodeViewObject[] lastExpandedNodes = flowViewData.expandedNodes;
			Rectangle lastVisRect = flowViewData.viewRect;
			
			// Each FlowViewData is checked against every flow graph of every content view that has
			// a provider. An unnamed graph is matched by its Hashtable key, and every match is
			// restored, not only the first.
			for (int i = 0; i < flowGraphCvs.size(); i++) {
				GuiContentView aCv = (GuiContentView)flowGraphCvs.get(i);

                if (aCv.getContentViewProvider() == null) {
                    continue;
                }
				Hashtable currFlowGraphComps = aCv.getContentViewProvider().getFlowGraphs();
				Iterator currFlowGraphIter = null;
				if (currFlowGraphComps != null) {            
					currFlowGraphIter = currFlowGraphComps.keySet().iterator();
				}

				while (currFlowGraphIter != null && currFlowGraphIter.hasNext()) {
					String currFlowGraphCellName = (String)currFlowGraphIter.next();
					FlowGraphView currFlowGraphComp = (FlowGraphView)currFlowGraphComps.get(currFlowGraphCellName);
		            if (currFlowGraphComp == null) {
		                continue;
		            }
		
		            String flowGraphName = currFlowGraphComp.getName();
					
		            if (flowGraphName == null) {
		                flowGraphName = currFlowGraphCellName;
		            }

					if (flowGraphName == null || flowViewToFind == null) {
						continue;
					}
					if (flowGraphName.equals(flowViewToFind) == false) {
						continue;
					}
					// Description found.
		

	                // Unselect all.
	                AtChartObject[] currSelectedObjs = currFlowGraphComp.getChart().getSelectedObjects();
	
	                // The graph's current selection is cleared, then the recorded nodes are
	                // expanded, and only after that is the recorded selection applied.
	                for (int x = 0; currSelectedObjs != null && x < currSelectedObjs.length; x++) {
	                    currFlowGraphComp.getChart().setObjectSelected(currSelectedObjs[x], false);
	                }
	        
	                // Expand
					currFlowGraphComp.findAndExpand(lastExpandedNodes);
	
	                // Select
	                if (lastSelectedObjects != null) {
	                	for (int x = 0; x < lastSelectedObjects.length; x++) {
		                    // Only stored selected objects that are GraphNodeViewObjects are cast
		                    // here; other kinds of chart object are skipped.
		                    if (lastSelectedObjects[x] instanceof GraphNodeViewObject) {
		                        GraphNodeViewObject aNode = (GraphNodeViewObject)lastSelectedObjects[x];
		                        aNode.getNodeData();
		                    }
	                	}
	                }
					currFlowGraphComp.findAndSelect(lastSelectedObjects);
	        
	        
	        		// Scroll.
	        		if (lastVisRect != null) {
		                // Only the origin of the recorded rectangle is used: the JScrollPane that
		                // GuiUtil.findComponent returns for the graph is scrolled so that this
		                // point sits at the viewport's top left.
		                Point viewPosition = new Point(lastVisRect.x, lastVisRect.y);
		                JScrollPane flowGraphScroller = 
		                		(JScrollPane)GuiUtil.findComponent(currFlowGraphComp, JScrollPane.class);
		                if (flowGraphScroller != null) {
		                	flowGraphScroller.getViewport().setViewPosition(viewPosition);
		                }
			        }
				}
			}
		}    
    }

	/**
	 * Refresh a content view.
	 */
    protected void doRefresh() {
		// Get the content view.
		Window windowForComp = GuiUtil.getWindowForComponent(this);
       	Vector allCvs = new Vector();
       	// Refresh reaches every GuiContentView in the toolbar's own window and does not depend on
       	// the Trackable or the history.
       	GuiUtil.findAllComponents(windowForComp, GuiContentView.class, allCvs);
		for (int i = 0; i < allCvs.size(); i++) {
			GuiContentView aCvComponent = (GuiContentView)allCvs.get(i);
			aCvComponent.refreshContentView();
		}
    }
}
