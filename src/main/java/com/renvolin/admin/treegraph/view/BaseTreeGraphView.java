/*
 * Displays a tree from a CrossTreeGraphModel as a Swing panel, where each node object draws itself
 * and links join children to parents. Left clicks on a node's expand/collapse icon become
 * expansions or collapses that listeners can veto. A TreeGraphLayout made by createLayout holds
 * the gaps and the link list. refreshUI runs that layout, refreshes any enclosing scroll pane and
 * repaints, and most mutating calls end with it. Painting recurses from the model root and skips
 * the children of collapsed nodes, while an inner finder searches the model's flat object array
 * and the layout links and sets selection and visibility flags.
 */
package com.renvolin.admin.treegraph.view;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.treegraph.event.TreeNodeExpansionEvent;
import com.renvolin.admin.treegraph.layout.BaseTreeLayout;
import com.renvolin.admin.treegraph.layout.TreeGraphLayout;
import com.renvolin.admin.treegraph.listener.TreeExpansionCollapseHandler;
import com.renvolin.admin.treegraph.listener.TreeNodeExpansionListener;
import com.renvolin.admin.treegraph.model.CrossTreeGraphModel;
import com.renvolin.admin.treegraph.model.CustomTreeNode;
import com.renvolin.admin.treegraph.model.CustomTreeNodeObject;
import com.activetree.common.utils.AtComponentUtil;
import com.activetree.graphic.gui.model.AtChartObject;
import com.activetree.graphic.gui.model.AtLinkObject;
import com.activetree.graphic.gui.model.AtNodeObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.ExpandVetoException;

/**
 * Acts as its own scrolled content: the chart field points back at this panel, and
 * getPreferredSize reports the stored prefSize, so an enclosing JScrollPane sizes its scrollable
 * area from that value.
 */
public class BaseTreeGraphView extends JPanel {

    public static final int CHART_VIEW = 2;
    /**
     * CHART_VERTICAL (1) and CHART_HORIZONTAL (2) are the values held in the orientation field;
     * painting in this class does not branch on it.
     */
    public static final int CHART_VERTICAL = 1;
    public static final int CHART_HORIZONTAL = 2;
    /**
     * With the one-argument constructor both gaps are 30; the values are stored in the layout, not
     * in this view.
     */
    public static final int DEFAULT_VERTICAL_GAP = 30;
    public static final int DEFAULT_HORIZONTAL_GAP = 30;
    /**
     * Defaults to CHART_VERTICAL; setTreeOrientation only stores the value and does not relayout
     * or repaint by itself.
     */
    protected int treeOrientation = CHART_VERTICAL;
    protected CrossTreeGraphModel chartModel;
    /**
     * Read in paintGraph on every paint, so a change through setAntiAliased shows at the next
     * repaint, which the setter does not request.
     */
    protected boolean antiAliased = true;

    /**
     * Does the searching, selection and visibility work for the public find and set methods; as an
     * inner class it reads this view's model and layout and calls its refreshUI and isVisible.
     */
    protected TreeChartNodeFinder finder = new TreeChartNodeFinder();

    /**
     * Only stored and returned here; addMouseDragListener is empty in this class, so nothing in it
     * reads the flag.
     */
    protected boolean outsideViewMouseDragAllowed = true;

    /**
     * Created once in the constructor and never replaced; the gap getters and setters and all link
     * access delegate to it.
     */
    protected TreeGraphLayout layout;

    /**
     * Created lazily by setDefaultSelectionListenerEnabled and kept, so the same instance can be
     * removed and added again.
     */
    protected TreeExpansionCollapseHandler defaultSelectionListener;

    public BaseTreeGraphView(CrossTreeGraphModel treeModel) {
        // Vertical orientation with horizontal and vertical gaps of 30.
        this(treeModel, CHART_VERTICAL, DEFAULT_HORIZONTAL_GAP, DEFAULT_VERTICAL_GAP);
    }

    public BaseTreeGraphView(CrossTreeGraphModel treeModel, int treeOrientation, int horizontalGap, int verticalGap) {
        // The layout must exist first because the two gap setters below write straight into it; a
        // null from an overriding createLayout would fail at setHorizontalGap.
        layout = createLayout();
        setHorizontalGap(horizontalGap);
        setVerticalGap(verticalGap);
        this.treeOrientation = treeOrientation;
        // Stored before the closing refreshUI hands this view to the layout.
        chartModel = treeModel;

        setLayout(new BorderLayout());
        // The expand/collapse click handler is registered on every view; the default selection
        // listener is separate and stays off until enabled.
        addMouseListener(new ExpansionCollapseNotifier());
        setRequestFocusEnabled(true);
        setFocusable(true);
        addMouseDragListener();
        // First layout pass and repaint; the panel has not been added to any container yet, so
        // there is no enclosing scroll pane to refresh.
        refreshUI();
    }

    /**
     * Enable or disable default selection listener for this component.
     */
    public void setDefaultSelectionListenerEnabled(boolean enable) {
        // The handler is built once and bound to this view.
        if (defaultSelectionListener == null) {
            defaultSelectionListener = new TreeExpansionCollapseHandler(this);
        }
        // Removing before the optional add keeps the handler registered at most once, so enabling
        // twice does not make it fire twice per click.
        super.removeMouseListener(defaultSelectionListener);
        if (enable) {
            super.addMouseListener(defaultSelectionListener);
        }
    }

    /**
     * Empty here and called from the constructor; an override runs before the subclass's own field
     * initializers, which run only after the superclass constructor returns.
     */
    protected void addMouseDragListener() {
    }

    public JScrollPane getViewScrollPane() {
        // Finds the nearest JScrollPane ancestor of chart, which is this panel; callers in this
        // class treat a null result as not being inside one.
        return (JScrollPane) AtComponentUtil.getParentForComponent(chart, JScrollPane.class);
    }

    protected void updateScroller() {
        JScrollPane chartScroller = getViewScrollPane();
        if (chartScroller != null) {
            // updateUI resets the scroll pane's UI delegate, which makes it lay itself out again
            // after a layout pass has changed the view's size.
            chartScroller.updateUI();
        }
    }

    /**
     * Replaces the layout's links without a relayout or repaint; appendLinks, by contrast,
     * refreshes.
     */
    public void setLinks(Vector links) {
        layout.setLinks(links);
    }

    public void appendLinks(Vector links) {
        if (links == null) {
            return;
        }
        // Adds into the layout's own link Vector, so getLinks must not return null here; a null
        // argument is ignored with no refresh.
        layout.getLinks().addAll(links);
        refreshUI();
    }

    public CrossTreeGraphModel getModel() {
        return chartModel;
    }

    protected TreeGraphLayout createLayout() {
        return new BaseTreeLayout();
    }

    /**
     * True exactly when getNodeIfClickedOnExpandCollapseIcon finds a node for the point.
     */
    public boolean isClickedOnExpandCollapseIcon(Point p) {
        Object expandCollapseNodeAtPoint = getNodeIfClickedOnExpandCollapseIcon(p);
        if (expandCollapseNodeAtPoint != null) {
            return true;
        }

        return false;
    }

    public CustomTreeNode getNodeIfClickedOnExpandCollapseIcon(Point p) {
        // The model root must be non-null; it is tested first, so a hit on it wins over any
        // descendant.
        CustomTreeNode root = (CustomTreeNode) chartModel.getRoot();
        CustomTreeNodeObject rootNodeData = root.getNodeObject();

        if (rootNodeData.isClickedOnExpandCollapse(p)) {
            return root;
        }
        return findExpansionCollapseInChild(root, p);
    }

    /**
     * Pre-order search that tests each child before its own subtree, with children taken in
     * enumeration order, and returns the first hit. Example: a root with children A and B, where A
     * has child A1, is tested as A, A1, then B.
     */
    private CustomTreeNode findExpansionCollapseInChild(CustomTreeNode parent, Point p) {
        if (parent == null) {
            return null;
        }
        Enumeration childs = parent.children();
        while (childs != null && childs.hasMoreElements()) {
            CustomTreeNode aChild = (CustomTreeNode) childs.nextElement();
            AtNodeObject nodeData = aChild.getNodeObject();
            // Child data that is not a CustomTreeNodeObject cannot report a hit, but its subtree
            // is still searched.
            if (nodeData instanceof CustomTreeNodeObject) {
                CustomTreeNodeObject treeNodeData = (CustomTreeNodeObject) nodeData;
                if (treeNodeData.isClickedOnExpandCollapse(p)) {
                    return aChild;
                }

            }
            CustomTreeNode foundObj = findExpansionCollapseInChild(aChild, p);
            if (foundObj != null) {
                return foundObj;
            }
        }

        return null;
    }

    /**
     * Calls each expansion listener in registration order; the counter advances only after a call
     * returns normally, and the first ExpandVetoException ends the loop and reaches the caller, so
     * later listeners never see the event.
     */
    private void notifyTreeNodeWillExpand(TreeNodeExpansionEvent evt) throws ExpandVetoException {
        int i = 0;
        while (expandListeners != null && i < expandListeners.size()) {
            TreeNodeExpansionListener l = (TreeNodeExpansionListener) expandListeners.get(i);
            try {
                l.nodeWillExpand(evt);
                i++;
            } catch (ExpandVetoException t) {
                throw t;
            }
        }
    }

    /**
     * Post-expansion pass in registration order; unlike the will-expand pass, no veto can stop it.
     */
    private void notifyTreeNodeExpanded(TreeNodeExpansionEvent evt) {
        for (int i = 0; expandListeners != null && i < expandListeners.size(); i++) {
            TreeNodeExpansionListener l = (TreeNodeExpansionListener) expandListeners.get(i);
            l.nodeExpanded(evt);
        }
    }

    /**
     * Same veto rule as notifyTreeNodeWillExpand, applied to collapse: the first vetoing listener
     * stops the pass and the exception propagates.
     */
    private void notifyTreeNodeWillCollapse(TreeNodeExpansionEvent evt) throws ExpandVetoException {
        int i = 0;
        while (expandListeners != null && i < expandListeners.size()) {
            TreeNodeExpansionListener l = (TreeNodeExpansionListener) expandListeners.get(i);
            try {
                l.nodeWillCollapse(evt);
                i++;
            } catch (ExpandVetoException ex) {
                throw ex;
            }
        }
    }

    /**
     * Post-collapse pass in registration order with no veto.
     */
    private void notifyTreeNodeCollapsed(TreeNodeExpansionEvent evt) {
        for (int i = 0; expandListeners != null && i < expandListeners.size(); i++) {
            TreeNodeExpansionListener l = (TreeNodeExpansionListener) expandListeners.get(i);
            l.nodeCollapsed(evt);
        }
    }
    /**
     * Shared by the four notify methods; registration order is the call order for every pass.
     */
    private Vector expandListeners = new Vector();

    public void addExpandListener(TreeNodeExpansionListener l) {
        // contains uses equals, so a listener equal to one already present is ignored rather than
        // called twice per event.
        if (!expandListeners.contains(l)) {
            expandListeners.add(l);
        }
    }

    public void removeExpandListener(TreeNodeExpansionListener l) {
        // Removing a listener that was never added changes nothing.
        expandListeners.remove(l);
    }

    public void removeAllExpandListeners() {
        expandListeners.removeAllElements();
    }

    /**
     * Lays out using the current model and gaps, lets the scroll pane catch up with any size
     * change, and then schedules a repaint; the layout step is skipped when layout is null.
     */
    public void refreshUI() {
        BaseTreeGraphView graph = this;
        if (layout != null) {
            layout.doLayout(graph);
        }
        updateScroller();
        repaint();
    }

    public void setOutsideViewMouseDragAllowed(boolean allowed) {
        outsideViewMouseDragAllowed = allowed;
    }

    public boolean isOutsideViewMouseDragAllowed() {
        return outsideViewMouseDragAllowed;
    }

    public void setAntiAliased(boolean antiAliased) {
        this.antiAliased = antiAliased;
    }

    public boolean isAntiAliased() {
        return antiAliased;
    }

    public int getHorizontalGap() {
        // The gap accessors read and write the layout directly; setting a gap does not relayout
        // until refreshUI runs.
        return layout.getHorizontalGap();
    }

    public void setHorizontalGap(int horizontalGap) {
        layout.setHorizontalGap(horizontalGap);
    }

    public int getVerticalGap() {
        return layout.getVerticalGap();
    }

    public void setVerticalGap(int verticalGap) {
        layout.setVerticalGap(verticalGap);
    }

    public int getTreeOrientation() {
        return treeOrientation;
    }

    public void setTreeOrientation(int treeOrientation) {
        this.treeOrientation = treeOrientation;
    }

    /**
     * Returns the same model as getModel.
     */
    public CrossTreeGraphModel getChartModel() {
        return chartModel;
    }

    /*CODE for finding nodes*/
    public AtChartObject[] findObjectsAt(MouseEvent evt) {
        // Only the event's point is used; modifiers and click count play no part.
        return finder.findObjectsAt(evt.getPoint());
    }

    public AtChartObject[] findObjectsAt(Point p) {
        return finder.findObjectsAt(p);
    }

    /**
     * Exact, case-sensitive match on node names; the name and display-name searches never return
     * links.
     */
    public AtChartObject[] findByName(String name) {
        return finder.findByName(name);
    }

    /**
     * An empty substring matches every node whose name is non-null, since indexOf of an empty
     * string is 0.
     */
    public AtChartObject[] findByNameSubstring(String subStrToMatch) {
        return finder.findByNameSubstring(subStrToMatch);
    }

    /**
     * Exact match on display name rather than name.
     */
    public AtChartObject[] finfByDisplayName(String displayName) {
        return finder.findByDisplayName(displayName);
    }

    public AtChartObject[] findByDisplayNameSubstring(String subStrToMatch) {
        return finder.findByDisplayNameSubstring(subStrToMatch);
    }

    /**
     * Only nodes whose selected flag is set, in model order.
     */
    public AtChartObject[] getSelectedObjects() {
        return finder.getSelectedObjects();
    }

    /**
     * The bulk change refreshes only when this view is visible, whereas setObjectSelected below
     * always refreshes.
     */
    public void setObjectsSelected(CustomTreeNode[] chartObjects, boolean selected) {
        finder.setObjectsSelected(chartObjects, selected);
    }

    public void setObjectSelected(CustomTreeNode chartObject, boolean selected) {
        // A null node is ignored without a refresh.
        if (chartObject != null) {
            chartObject.getNodeObject().setSelected(selected);
            refreshUI();
        }
    }

    public void scrollObjectToVisible(CustomTreeNode chartObject) {
        // Scrolls to the node's bounds when the view sits inside a JScrollPane; otherwise nothing
        // happens.
        finder.scrollObjecToVisible(chartObject);
    }

    public void setPathVisible(CustomTreeNode[] path, boolean visible) {
        // Leaves nodes outside the path unchanged.
        setPathVisible(path, visible, false);
    }

    public void setPathVisible(CustomTreeNode[] path, boolean visible, boolean hideOthers) {
        finder.setPathVisible(path, visible, hideOthers);
    }

    /**
     * The flag is passed to the node object's setVisible as it is.
     */
    public void setObjectVisible(CustomTreeNode chartObject, boolean hide) {
        finder.setObjectVisible(chartObject, hide);
    }

    public void setAllObjectsVisible() {
        // Makes every node in the model's object array visible again, which undoes the hiding done
        // by setPathVisible.
        finder.setAllObjectsVisible();
    }

    /*END Code for finding nodes*/
    /**
     * Internal helper class for seraching for nodes.
     *
     */
    private class TreeChartNodeFinder implements Serializable {

        /**
         * Constructor
         */
        public TreeChartNodeFinder() {
        }

        /**
         * Hit-tests every link in the layout in list order and keeps each one whose contains
         * accepts the point; a null or empty link list gives an empty list, never null.
         */
        ArrayList findEdgesAt(Point p) {
            Vector allEdges = layout.getLinks();
            if (allEdges != null && allEdges.size() == 0) {
                return new ArrayList();
            }

            ArrayList retList = new ArrayList();
            for (int i = 0; allEdges != null && i < allEdges.size(); i++) {
                AtLinkObject anEdge = (AtLinkObject) allEdges.get(i);
                if (anEdge.contains(p)) {
                    retList.add(anEdge);
                }
            }
            return retList;
        }

        /**
         * Returns null for a null point or a missing model; otherwise an array, possibly empty,
         * with matching nodes in model order followed by matching links. Example: a point inside
         * node B that also lies on B's link yields B's node object at index 0 and that link at
         * index 1.
         */
        AtChartObject[] findObjectsAt(Point p) {
            if (p == null) {
                return null;
            }
            CrossTreeGraphModel model = getChartModel();
            if (model == null) {
                return null;
            }

            ArrayList list = new ArrayList();

            //search for subobjects of the chartGraph
            CustomTreeNode[] chartObjects = model.getObjects();
            for (int i = 0; chartObjects != null && i < chartObjects.length; i++) {
                CustomTreeNode anObject = chartObjects[i];
                // A hit is decided by the node object's contains; overlapping nodes all match, so
                // callers get every object under the point.
                if (anObject != null && anObject.getNodeObject().contains(p)) {
                    AtNodeObject nodeObject = (AtNodeObject) anObject.getNodeObject();
                    list.add(nodeObject);
                }
            }

            ArrayList foundEdges = findEdgesAt(p);
            list.addAll(foundEdges);

            AtChartObject[] foundItems = convertToArray(list);

            return foundItems;
        }

        AtChartObject[] findByName(String nameToSearch) {
            if (nameToSearch == null) {
                return null;
            }

            CrossTreeGraphModel model = getChartModel();
            if (model == null) {
                return null;
            }
            ArrayList foundItems = new ArrayList();

            CustomTreeNode[] chartObjects = model.getObjects();
            for (int i = 0; chartObjects != null && i < chartObjects.length; i++) {
                CustomTreeNode anObject = chartObjects[i];
                String aName = anObject.getNodeObject().getName();
                if (aName != null && aName.equals(nameToSearch)) {
                    AtNodeObject nodeObject = (AtNodeObject) anObject.getNodeObject();
                    foundItems.add(nodeObject);
                }
            }

            return convertToArray(foundItems);
        }

        AtChartObject[] findByNameSubstring(String subStrToMatch) {
            if (subStrToMatch == null) {
                return null;
            }

            CrossTreeGraphModel model = getChartModel();
            if (model == null) {
                return null;
            }
            ArrayList foundItems = new ArrayList();

            CustomTreeNode[] chartObjects = model.getObjects();
            for (int i = 0; chartObjects != null && i < chartObjects.length; i++) {
                CustomTreeNode anObject = chartObjects[i];
                String aName = anObject.getNodeObject().getName();
                //if string contains given substring
                if (aName != null && aName.indexOf(subStrToMatch) >= 0) {
                    AtNodeObject nodeObject = (AtNodeObject) anObject.getNodeObject();
                    foundItems.add(nodeObject);
                }
            }

            return convertToArray(foundItems);
        }

        AtChartObject[] findByDisplayName(String displayNameToSearch) {
            if (displayNameToSearch == null) {
                return null;
            }

            CrossTreeGraphModel model = getChartModel();
            if (model == null) {
                return null;
            }
            ArrayList foundItems = new ArrayList();

            CustomTreeNode[] chartObjects = model.getObjects();
            for (int i = 0; chartObjects != null && i < chartObjects.length; i++) {
                CustomTreeNode anObject = chartObjects[i];
                String aDisplayName = anObject.getNodeObject().getDisplayName();
                if (aDisplayName != null && aDisplayName.equals(displayNameToSearch)) {
                    AtNodeObject nodeObject = (AtNodeObject) anObject.getNodeObject();
                    foundItems.add(nodeObject);
                }
            }

            return convertToArray(foundItems);
        }

        AtChartObject[] findByDisplayNameSubstring(String displayNameSubstrToSearch) {
            if (displayNameSubstrToSearch == null) {
                return null;
            }

            CrossTreeGraphModel model = getChartModel();
            if (model == null) {
                return null;
            }
            ArrayList foundItems = new ArrayList();

            CustomTreeNode[] chartObjects = model.getObjects();
            for (int i = 0; chartObjects != null && i < chartObjects.length; i++) {
                CustomTreeNode anObject = chartObjects[i];
                String aDispName = anObject.getNodeObject().getDisplayName();
                if (aDispName != null && aDispName.indexOf(displayNameSubstrToSearch) >= 0) {
                    AtNodeObject nodeObject = (AtNodeObject) anObject.getNodeObject();
                    foundItems.add(nodeObject);
                }
            }

            return convertToArray(foundItems);
        }

        AtChartObject[] getSelectedObjects() {
            CrossTreeGraphModel model = getChartModel();
            if (model == null) {
                return null;
            }
            ArrayList foundItems = new ArrayList();

            CustomTreeNode[] chartObjects = model.getObjects();
            for (int i = 0; chartObjects != null && i < chartObjects.length; i++) {
                CustomTreeNode anObject = chartObjects[i];
                if (anObject != null && anObject.getNodeObject().isSelected()) {
                    AtNodeObject nodeObject = (AtNodeObject) anObject.getNodeObject();
                    foundItems.add(nodeObject);
                }
            }
            return convertToArray(foundItems);
        }

        void setObjectsSelected(CustomTreeNode[] objectsToSelect, boolean selected) {
            for (int i = 0; objectsToSelect != null && i < objectsToSelect.length; i++) {
                CustomTreeNode anObject = objectsToSelect[i];
                // Null entries are skipped; the others are set whether or not they belong to the
                // model.
                if (anObject != null) {
                    anObject.getNodeObject().setSelected(selected);
                }
            }
            // isVisible is the outer panel's flag; a hidden view only records the change and picks
            // it up at its next refresh.
            if (isVisible()) {
                refreshUI();
            }
        }

        void setObjectVisible(CustomTreeNode chartObject, boolean hide) {
            if (chartObject == null) {
                return;
            }

            // Takes effect on screen only through the refresh below, and only when the view is
            // visible.
            chartObject.getNodeObject().setVisible(hide);
            //refresh UI
            if (isVisible()) {
                refreshUI();
            }
        }

        void setAllObjectsVisible() {
            CrossTreeGraphModel model = getChartModel();
            if (model == null) {
                return;
            }
            CustomTreeNode[] chartObjects = model.getObjects();
            for (int i = 0; chartObjects != null && i < chartObjects.length; i++) {
                CustomTreeNode anObject = chartObjects[i];
                if (anObject != null) {
                    anObject.getNodeObject().setVisible(true);
                }
            }
            //refresh UI
            if (isVisible()) {
                refreshUI();
            }
        }

        void scrollObjecToVisible(CustomTreeNode chartObject) {
            if (chartObject == null) {
                return;
            }

            // The bounds come from the node object as the last layout left them.
            Rectangle bbox = chartObject.getNodeObject().getBounds();
            scrollRectangleToVisible(bbox);

        }

        void setPathVisible(CustomTreeNode[] path, boolean visible, boolean hideOthers) {
            if (path == null || path.length == 0) {
                return;
            }

            // Every path element is dereferenced, so entries must be non-null.
            for (int i = 0; i < path.length; i++) {
                CustomTreeNode obj = path[i];
                obj.getNodeObject().setVisible(visible);
            }

            //now hide all others
            if (hideOthers) {
                CrossTreeGraphModel model = getChartModel();
                if (model == null) {
                    // Without a model the method ends here with no refresh, although the path
                    // nodes have already been changed.
                    return;
                }
                // Any model object not in the path, compared by identity, is hidden. Example: path
                // {root, A} over model objects {root, A, B, C} hides B and C and leaves root and A
                // at the given visible value.
                CustomTreeNode[] chartObjects = model.getObjects();
                for (int i = 0; chartObjects != null && i < chartObjects.length; i++) {
                    CustomTreeNode anObject = chartObjects[i];
                    if (!isContaining(anObject, path)) {
                        anObject.getNodeObject().setVisible(false);
                    }
                }
            }

            //refresh UI
            if (isVisible()) {
                refreshUI();
            }
        }

        /**
         * Compares by identity rather than equals, so an equal but distinct node counts as absent.
         */
        boolean isContaining(CustomTreeNode aNode, CustomTreeNode[] listToSearch) {
            for (int i = 0; listToSearch != null && i < listToSearch.length; i++) {
                CustomTreeNode node = listToSearch[i];
                if (node == aNode) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Copies in list order, so every finder search returns a plain array; a null list gives
         * null.
         */
        AtChartObject[] convertToArray(ArrayList items) {
            if (items == null) {
                return null;
            }
            AtChartObject[] retArray = new AtChartObject[items.size()];
            for (int i = 0; i < items.size(); i++) {
                retArray[i] = (AtChartObject) items.get(i);
            }
            return retArray;
        }

        /**
         * A null rectangle is ignored.
         */
        void scrollRectangleToVisible(Rectangle bounds) {
            if (bounds == null) {
                return;
            }
            JScrollPane chartScrollPane = (JScrollPane) GuiUtil.getParentForComponent(chart, JScrollPane.class);
            Dimension d = BaseTreeGraphView.this.getSize();

            // The target box is used as it is, in the view's own coordinates, and the view passes
            // it up to the enclosing viewport, which scrolls to show it.
            Rectangle newBounds = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);
            // Scrolling happens only when chart has a JScrollPane ancestor; scrollRectToVisible
            // forwards the rectangle up the parent chain to the viewport.
            if (chartScrollPane != null) {
                chart.scrollRectToVisible(newBounds);
            }

        }
    }

    // the component that is placed inside the scroll pane
    JComponent chart = this;

    /**
     * Both this and getPreferredSize return the stored Dimension object itself, so a caller that
     * mutates it changes the reported size.
     */
    public Dimension getCurrentSize() {
        return prefSize;
    }

    public void setCurrentSize(Dimension currSize) {
        prefSize = currSize;
    }
    /**
     * Starts at 0 by 0, so until setCurrentSize stores a size an enclosing scroll pane has nothing
     * to scroll.
     */
    protected Dimension prefSize = new Dimension();
    protected Rectangle visibleRect;

    /**
     * Takes the visible region, the viewport's when scrolled and otherwise this panel's, and grows
     * it by 200 on every side before passing it to paintGraph. Example: a visible rectangle
     * (0,0,800,600) becomes (-200,-200,1200,1000).
     */
    @Override
    public void paintComponent(Graphics g) {
        JScrollPane chartScrollPane = (JScrollPane) GuiUtil.getParentForComponent(chart, JScrollPane.class);
        Rectangle visibleRect = chartScrollPane != null ? chartScrollPane.getViewport().getVisibleRect() : getVisibleRect();
        visibleRect.grow(200, 200);
        GuiDebug.debug("TreeChart getVisibleRect(): " + visibleRect);
        // The panel's own background is painted first so the graph is drawn on top of it.
        super.paintComponent(g);
        paintGraph(g, visibleRect);

    }

    /**
     * Reports whatever setCurrentSize last stored and ignores child components and the layout
     * manager, so the scroll pane's extent follows that value.
     */
    @Override
    public Dimension getPreferredSize() {
        GuiDebug.debug("prefSize: " + prefSize);
        return prefSize;
    }

    /**
     * Draws each child of parent, then the link joining it to parent, then recurses into that
     * child, so each link lies on top of its child node; viewPortRect is only passed down the
     * recursion.
     */
    protected void paintChilds(CustomTreeNode parent, Graphics g, Rectangle viewPortRect) {
        if (parent == null) {
            return;
        }
        Enumeration childs = parent.children();
        while (childs != null && childs.hasMoreElements()) {
            CustomTreeNode aChild = (CustomTreeNode) childs.nextElement();
            CustomTreeNodeObject node = aChild.getNodeObject();

            if (node instanceof CustomTreeNodeObject) {
                // children of a collapsed parent are not painted
                CustomTreeNode parentNode = (CustomTreeNode) aChild.getParent();
                CustomTreeNodeObject parentNodeData = parentNode.getNodeObject();
                // Every child shares this parent, so returning here skips all siblings and their
                // subtrees at once, and no part of a collapsed node's subtree is drawn.
                if (parentNodeData != null && !parentNodeData.isExpanded()) {
                    return;
                }
            }

            aChild.getNodeObject().draw(g);


            AtLinkObject aLink = getLinkForChildNode(parent, aChild);
            if (aLink != null) {
                aLink.draw(g);
            }
            paintChilds(aChild, g, viewPortRect);
        }
    }

    /**
     * Linear search of the layout's links for the first one running from the child's node object
     * to the parent's, compared by identity; a link stored in the other direction does not match,
     * and then nothing is drawn between the two.
     */
    protected AtLinkObject getLinkForChildNode(CustomTreeNode parentNode, CustomTreeNode childNode) {
        if (childNode == null || parentNode == null) {
            return null;
        }

        CustomTreeNodeObject parentNodeData = parentNode.getNodeObject();
        CustomTreeNodeObject childNodeData = childNode.getNodeObject();
        Vector links = layout.getLinks();
        for (int i = 0; links != null && i < links.size(); i++) {
            AtLinkObject aLink = (AtLinkObject) links.get(i);
            AtNodeObject linkFrom = aLink.getLinkFrom();
            AtNodeObject linkTo = aLink.getLinkTo();
            if (linkFrom == childNodeData && linkTo == parentNodeData) {
                return aLink;
            }
        }
        return null;
    }

    /**
     * Anti-aliasing is applied to the Graphics first so every later draw uses it; the root is
     * drawn with no link, and its descendants follow.
     */
    protected void paintGraph(Graphics g, Rectangle visibleRect) {
        if (isAntiAliased()) {
            AtComponentUtil.applyAntiAlias(g);
        }

        // The model must have a non-null root for painting to work.
        CustomTreeNode root = (CustomTreeNode) chartModel.getRoot();
        root.getNodeObject().draw(g);
        paintChilds(root, g, visibleRect);
    }

    /**
     * Gives the inner click handler a reference to this view to pass as the event source.
     */
    private BaseTreeGraphView view = this;

    /**
     * On mouse release, a plain left click on an expand/collapse icon sends the will event,
     * toggles the node only if no listener vetoed, sends the done event, and relayouts.
     */
    class ExpansionCollapseNotifier extends MouseAdapter {

        @Override
        public void mouseReleased(MouseEvent evt) {
            // The session activity call is made for every release, including the ones filtered out
            // below.
            SessionTimeoutManager.getInstance().userActionPerformed();
            // we are only interested in LEFT click;
            if (evt.getModifiers() != InputEvent.BUTTON1_MASK) {
                // The modifiers must equal BUTTON1_MASK exactly, so a left click with Shift or
                // Ctrl held also ends here.
                return;
            }
            CustomTreeNode expansionCollapseTreeNode = getNodeIfClickedOnExpandCollapseIcon(evt.getPoint());
            if (expansionCollapseTreeNode == null) {
                return;
            }
            AtNodeObject nodeData = (AtNodeObject) expansionCollapseTreeNode.getNodeObject();
            if (!(nodeData instanceof CustomTreeNodeObject)) {
                return;
            }
            CustomTreeNodeObject expansionCollapseNodeData = (CustomTreeNodeObject) nodeData;
            if (expansionCollapseNodeData != null) {
                // The direction follows the node's current state: a collapsed node is expanded and
                // an expanded one is collapsed.
                if (!expansionCollapseNodeData.isExpanded()) {
                    GuiDebug.debug("node NOT expanded...notifyTreeNodeWillExpand()");
                    try {
                        // The event types mark the four phases (will expand, expanded, will
                        // collapse, collapsed) and are passed through to the listeners as they are.
                        TreeNodeExpansionEvent willExpandEvent = new TreeNodeExpansionEvent(view, expansionCollapseTreeNode, TreeNodeExpansionEvent.WILL_EXPAND);
                        notifyTreeNodeWillExpand(willExpandEvent);
                    } catch (ExpandVetoException ex) {
                        // A veto leaves the node as it was and skips the refresh.
                        return;
                    }

                    // The state flips only after every listener accepted, and before the EXPANDED
                    // event, so listeners see the new state.
                    expansionCollapseNodeData.toggleExpansion();
                    TreeNodeExpansionEvent expandedEvent = new TreeNodeExpansionEvent(view, expansionCollapseTreeNode, TreeNodeExpansionEvent.EXPANDED);
                    notifyTreeNodeExpanded(expandedEvent);

                } else {
                    GuiDebug.debug("node expanded...notifyTreeNodeWillCollapse()");

                    try {
                        TreeNodeExpansionEvent nodeWillCollapseEvt = new TreeNodeExpansionEvent(view, expansionCollapseTreeNode, TreeNodeExpansionEvent.WILL_COLLAPSE);
                        notifyTreeNodeWillCollapse(nodeWillCollapseEvt);
                    } catch (ExpandVetoException ex) {
                        // A veto keeps the node expanded and skips the refresh.
                        return;
                    }
                    expansionCollapseNodeData.toggleExpansion();
                    TreeNodeExpansionEvent nodeCollapseEvt = new TreeNodeExpansionEvent(view, expansionCollapseTreeNode, TreeNodeExpansionEvent.COLLAPSED);
                    notifyTreeNodeCollapsed(nodeCollapseEvt);
                }

                // Relayout and repaint after either toggle so the newly shown or hidden children
                // are drawn.
                refreshUI();
            }
        }
    }
}
