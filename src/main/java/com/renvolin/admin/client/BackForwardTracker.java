/*
 * Keeps a back/forward history of view snapshots for each Trackable window, stored as a doubly
 * linked list of ViewTracker nodes. The window's current node is held by the Trackable. Callers
 * set the tree-state fields first and then call performPreViewTracking before a view changes and
 * performPostViewTracking after it. The pre call creates the first node or refreshes the current
 * one in place. The post call appends a new node and makes it current. Each snapshot is built by
 * createContentViewTracker from the window's tabbed views, its scroll-wrapped content views, any
 * graph states and the chosen tree data.
 */
package com.renvolin.admin.client;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ViewContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JScrollPane;

public class BackForwardTracker {
    /**
     * One shared instance, created lazily by getInstance; the method is synchronized so concurrent
     * first calls cannot create two.
     */
    private static BackForwardTracker ourInstance;
    /**
     * Tree selection stored in snapshots built during pre-view tracking; postViewTreeData is used
     * for post-view snapshots instead.
     */
    private TreeViewData preViewTreeData;
    private TreeViewData postViewTreeData;
    /**
     * While false, both tracking entry points return at once and no tracker is created or changed.
     */
    private boolean trackViewChange = true;

    public static synchronized BackForwardTracker getInstance(){
        if (ourInstance == null){
            ourInstance = new BackForwardTracker();
        }

        return ourInstance;
    }
    private BackForwardTracker() {
    }

    public void setPreViewTreeState(TreeViewData treeState){
        this.preViewTreeData = treeState;
    }

    public void setPostViewTreeState(TreeViewData treeState){
        this.postViewTreeData = treeState;
    }
    public void setTrackViewChange(boolean trackViewChange){
        this.trackViewChange = trackViewChange;
    }

    /**
     * The first call for a window creates its starting node with preViewTreeData. Later calls
     * rebuild the current node through updateTrackableState, so the node matches the view as it
     * stands just before it changes.
     */
    public void performPreViewTracking(Component source){
        if (!trackViewChange){
            return;
        }

        Window window = GuiUtil.getWindowForComponent(source);
        Trackable trackable = null;
        if (window instanceof Trackable){
            trackable = (Trackable) window;
        }

        else if (source != null){
            boolean typeMatched = source.getClass().isInstance(Trackable.class);
            boolean exactMatch = source.getClass().getName().equals(Trackable.class.getName());
            if (typeMatched || exactMatch){
                trackable = (Trackable) source;
            }
            else{
                // Falls back to the nearest Trackable ancestor of the source; if none is found,
                // trackable stays null and the method returns.
                trackable = (Trackable) GuiUtil.getParentForComponent(source, Trackable.class, true);
            }
        }

        if (trackable == null){
            return;
        }

        ViewTracker currViewTracker = trackable.getViewTracker();
        if (currViewTracker == null){
            currViewTracker = createContentViewTracker(trackable.getWindowView(), true, true);
            trackable.setViewTracker(currViewTracker);
        }

        else{
           updateTrackableState(source);
        }
    }

    /**
     * Runs after a view has changed and only acts when the Trackable reports that its view changed
     * since the last tracked one.
     */
    public void performPostViewTracking(Component source){
        if (!trackViewChange){
            return;
        }

        Window window = GuiUtil.getWindowForComponent(source);
        Trackable trackable = null;
        if (window instanceof Trackable){
            trackable = (Trackable) window;
        }
        else if (source != null){
            boolean typeMatched = source.getClass().isInstance(Trackable.class);
            boolean exactMatch = source.getClass().getName().equals(Trackable.class.getName());
            if (typeMatched || exactMatch){
                trackable = (Trackable) source;
            }
            else{
                trackable = (Trackable) GuiUtil.getParentForComponent(source, Trackable.class, true);
            }
        }

        if (trackable == null){
            return;
        }

        /**
         * Make sure that current view is different than the last tracked view
         */
        if (!trackable.isViewChanged()){
            return;
        }

        ViewTracker currTracker = trackable.getViewTracker();
        //If top level window is graph view, get its state
        GraphViewStateTracker.getInstance().setState(window);

        // The window was handed to GraphViewStateTracker just before this call so that the
        // graph-state loop in createContentViewTracker can add its states; the state is cleared
        // right after so later snapshots do not pick it up.
        ViewTracker nextTracker = createContentViewTracker(trackable.getWindowView(), false, true);
        GraphViewStateTracker.getInstance().setState(null);
        // The new node is linked after the current one and becomes current. The changed flag is
        // reset so that a repeat call with no new change is ignored. The window is then asked to
        // enable or disable its controls for its new position.
        currTracker.setNext(nextTracker);
        nextTracker.setPrevious(currTracker);
        trackable.setViewTracker(nextTracker);
        trackable.setViewChanged(false);
        trackable.enableDisableControls();
    }

    /**
     * For example, a window with one tabbed view whose selected tab is showing and one
     * scroll-wrapped content view outside any tab yields two entries, plus one entry per graph
     * state.
     */
    protected ContentViewTracker createContentViewTracker(Container container, boolean isPreViewTracking, boolean updateTreeInfo){
        //Find all the tabbed views to get currently selected tab
        Vector allTabbedViews = new Vector();
        Vector contentViewTrackerInfo = new Vector();
        GuiUtil.findAllComponents(container, GuiTabbedContentView.class, allTabbedViews);
        for (int i = 0; i < allTabbedViews.size(); i++){
            GuiTabbedContentView tcv = (GuiTabbedContentView) allTabbedViews.get(i);
            GuiContentView selectedContentView = tcv.getDisplayedContentView();
            ContentView selectedCvData = null;
            String lastSelectedTabName = null;
            if (selectedContentView != null){
                //Get the content view only if it is showing. SelectedCvData must
                //be null otherwise.
                boolean isCvVisible = selectedContentView.isShowing();
                // A selected view that is not showing leaves selectedCvData null, and the check
                // below then skips this tab, even though its tab name was read.
                if (selectedContentView != null && isCvVisible){
                   selectedCvData = selectedContentView.getContentView();
                }
                lastSelectedTabName = tcv.getTabIdentifierForContentView(selectedContentView);
            }
            if (selectedCvData != null && lastSelectedTabName != null){
                ContentViewData tmpInfo = tcv.getContentViewData();
                //Clone view context so that we will not be affected by changes
                //to actual view context
                ViewContext newViewCtx = (ViewContext) tmpInfo.getViewContext().clone();
                // The cloned context records which pane the tabbed view sits in.
                String targetViewPaneName = GuiUtil.getTargetViewName(tcv.getTabbedContentView());
                newViewCtx.setTargetViewPaneName(targetViewPaneName);
                ContentViewData tcvInfo = new ContentViewData(tmpInfo.getContentViewName(), newViewCtx);
                tcvInfo.setContextDisplayName(tmpInfo.getContextDisplayName());
                tcvInfo.setTabbedView(tmpInfo.isTabbedView());
                tcvInfo.lastSelectedTabName = lastSelectedTabName;
                tcvInfo.selectedContentView = selectedCvData;
                contentViewTrackerInfo.add(tcvInfo);
            }
        }
        Vector contentViewComps = new Vector();
        GuiUtil.findAllComponents(container, GuiContentView.class, contentViewComps);
        for (int i = 0; i < contentViewComps.size(); i++){
            GuiContentView cvComp = (GuiContentView) contentViewComps.get(i);
            //Get the parent tabbed content view
            GuiTabbedContentView parentView = (GuiTabbedContentView) GuiUtil.getParentForComponent(cvComp, GuiTabbedContentView.class);
            //Only add if parent tabbed content view is not present
            if (parentView == null){
                // Content views with no enclosing JScrollPane are skipped; the target pane name is
                // the name of the scroll pane's parent.
                JScrollPane cvScroller = (JScrollPane) GuiUtil.getParentForComponent(cvComp, JScrollPane.class);
                if (cvScroller != null){
                    String targetViewPaneName = cvScroller.getParent().getName();
                    ContentViewData tmpInfo = cvComp.getContentViewData();
                    ContentViewData cvInfo = new ContentViewData(tmpInfo.getContentViewName(), tmpInfo.getViewContext());
                    cvInfo.setContextDisplayName(tmpInfo.getContextDisplayName());
                    cvInfo.setViewContext(tmpInfo.getViewContext());
                    // The context is cloned before the pane name is set, so the live context of
                    // the component is left unchanged.
                    ViewContext newViewContext = (ViewContext) cvInfo.getViewContext().clone();
                    newViewContext.setTargetViewPaneName(targetViewPaneName);
                    cvInfo.setViewContext(newViewContext);
                    contentViewTrackerInfo.add(cvInfo);
                }
            }
        }
        Vector graphStates = GraphViewStateTracker.getInstance().getState();
        // A null list from GraphViewStateTracker adds nothing.
        for (int i = 0; graphStates != null && i < graphStates.size(); i++){
            FlowViewData aGraphState = (FlowViewData) graphStates.get(i);
            contentViewTrackerInfo.add(aGraphState);
        }

        TreeViewData selectedTreeData = null;
        if (isPreViewTracking){
            selectedTreeData = preViewTreeData;
        }
        else{
            selectedTreeData = postViewTreeData;
        }
        ContentViewTracker currViewTracker = new ContentViewTracker(contentViewTrackerInfo);
        // updateTrackableState passes false here and copies the old node's tree data itself.
        if (updateTreeInfo){
            currViewTracker.setSelectedTreeData(selectedTreeData);
        }

        return currViewTracker;
    }

    /**
     * Replaces the current node with a freshly built snapshot while keeping its place in the
     * history; does nothing if the window has no tracker yet.
     */
    public void updateTrackableState(Component source){
        Window window = GuiUtil.getWindowForComponent(source);
        Trackable trackable = null;
        if (window instanceof Trackable){
            trackable = (Trackable) window;
        }

        else if (source != null){
            boolean typeMatched = source.getClass().isInstance(Trackable.class);
            boolean exactMatch = source.getClass().getName().equals(Trackable.class.getName());
            if (typeMatched || exactMatch){
                trackable = (Trackable) source;
            }
            else{
                trackable = (Trackable) GuiUtil.getParentForComponent(source, Trackable.class, true);
            }
        }

        if (trackable == null){
            return;
        }

        ViewTracker currViewTracker = trackable.getViewTracker();
        if (currViewTracker == null){
            return;
        }
        ViewTracker updatedTracker = createContentViewTracker(trackable.getWindowView(), true, false);
        // The new node takes over the old node's links and tree selection, so only the
        // content-view data is refreshed.
        updatedTracker.previous = currViewTracker.previous;
        updatedTracker.next = currViewTracker.next;
        updatedTracker.setSelectedTreeData(currViewTracker.getSelectedTreeData());
        // Each neighbour is repointed to the new node. If the previous node's forward link is
        // null, the method returns before changing anything. If the next node's back link is null,
        // it returns after the previous node has been repointed, with the Trackable still on the
        // old node.
        if (currViewTracker.previous != null){
            if (currViewTracker.previous.next == null){
                return;
            }
            currViewTracker.previous.next = updatedTracker;
        }

        if (currViewTracker.next != null){
            if (currViewTracker.next.previous == null){
                return;
            }
            currViewTracker.next.previous = updatedTracker;
        }

        // The old node is unlinked so that it no longer refers into the list.
        currViewTracker.previous = null;
        currViewTracker.next = null;
        trackable.setViewTracker(updatedTracker);
    }
}
