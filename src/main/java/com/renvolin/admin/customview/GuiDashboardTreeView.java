/*
 * A tree view that adds dashboard views, fetched from the server, under the first child of the
 * tree root, which is the Dashboard node. init lets the superclass build the tree, then
 * populateDashboardViews requests the view definitions from the data URL and adds one node per
 * definition, each with edit, delete and share operations. A refresh rebuilds the affected subtree
 * through loadSubtree. When that subtree held or could hold dashboard views, it fetches them
 * again, because loading alone does not restore them.
 */
package com.renvolin.admin.customview;

import com.renvolin.admin.DashboardViewDef;
import com.renvolin.admin.Operation;
import com.renvolin.admin.TreeView;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.client.DashboardViewNodeData;
import com.renvolin.admin.client.GuiTreeView;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.HttpReply;
import com.renvolin.admin.client.HttpRequest;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SessionTimeoutManager;
import com.renvolin.admin.client.TreeNodeData;
import com.renvolin.admin.client.UiTreeNode;
import com.renvolin.admin.client.WindowViewProvider;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

public class GuiDashboardTreeView extends GuiTreeView {
  public GuiDashboardTreeView(WindowViewProvider parent, TreeView treeView) {
    super(parent, treeView);
  }

  @Override
  protected void init() {
    super.init();
    populateDashboardViews();
  }

  /**
   * Appends nodes without clearing existing ones, so any refresh must remove the old children
   * first. A null reply list leaves the tree unchanged.
   */
  private void populateDashboardViews() {
    HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), "Get Dashboard View Information", null);
    HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), this);
    List dashboards = (List) reply.data;
    if (dashboards == null) {
      return;
    }
    JTree dashboardTree = getTree();
    UiTreeNode root = (UiTreeNode) dashboardTree.getModel().getRoot();
    // Relies on the superclass tree having placed the Dashboard node first under the root.
    UiTreeNode node = (UiTreeNode) root.getChildAt(0); // Dashboard Node
    TreeNodeData nodeData = (TreeNodeData) node.getUserObject();
    for (int i = 0; i < dashboards.size(); i++) {
      // Runs once, on the first definition, so an empty list leaves the Dashboard node's child
      // flags unchanged.
      if (i == 0) {
        nodeData.setHasChildren(true);
        node.setChildrensLoaded(true);
      }
      DashboardViewDef vd = (DashboardViewDef) dashboards.get(i);
      String typeStr = vd.getType();
      // A type that is not an integer throws NumberFormatException here, which ends the loop.
      int type = Integer.parseInt(typeStr);
      String viewMetadataName = null;
      String editMetadataName = null;
      String deleteMetadataName = null;
      String shareViewMetadataName = null;
      boolean isTabbedView = false;
      // Type 0 is a plain view and type 1 a tabbed view. Any other type leaves all four metadata
      // names null and is handled as a plain view.
      if (type == 0) {
        viewMetadataName = "Configuration.Dashboard.Preview";
        editMetadataName = "Configuration.Dashboard.EditView";
        deleteMetadataName = "Configuration.Dashboard.DeleteView";
        shareViewMetadataName = "Configuration.Dashboard.ShareView";
      } else if (type == 1) {
        viewMetadataName = "Configuration.Dashboard.TabPreview";
        editMetadataName = "Configuration.Dashboard.EditTabbedView";
        deleteMetadataName = "Configuration.Dashboard.DeleteView";
        shareViewMetadataName = "Configuration.Dashboard.ShareView";
        isTabbedView = true;
      } 
      HashMap qCtx = null;
      String vn = vd.getViewName();
      DashboardViewNodeData dbNodeData = null;
      // The two kinds differ only in which constructor argument carries the preview metadata name:
      // the sixth for tabbed views, the fifth for plain ones.
      if (isTabbedView) {
        dbNodeData = new DashboardViewNodeData(vn, vn, vn, null, null, viewMetadataName, null, null, null, qCtx, null, null, null, false, false, false, false, null, vd);
      } else {
        dbNodeData = new DashboardViewNodeData(vn, vn, vn, null, viewMetadataName, null, null, null, null, qCtx, null, null, null, false, false, false, false, null, vd);
      }
      String source = vd.getSource();
      String name = vd.getViewName();
      // Identifies the view to the server by its type, source and name.
      Map serverParams = new HashMap();
      serverParams.put("viewType", typeStr);
      serverParams.put("viewSource", source);
      serverParams.put("viewName", name);
      String target = null;
      // The editors are content views for both kinds (the plugins open them so, and the server
      // keeps views and tabbed views in one name map). All three share one serverParams map.
      Operation editOp = new Operation("edit", UiConstants.EDIT, editMetadataName, null, null, target, null, serverParams);
      Operation deleteOp = new Operation("delete", UiConstants.DELETE, deleteMetadataName, null, null, target, null, serverParams);
      Operation shareOp = new Operation("share", WindowViewProvider.SHARE, shareViewMetadataName, null, null, target, null, serverParams);
      ArrayList opList = new ArrayList();
      opList.add(editOp);
      opList.add(deleteOp);
      opList.add(shareOp);
      dbNodeData.setOperations(opList);
      UiTreeNode dbNode = new UiTreeNode(dbNodeData);
      node.add(dbNode);
    }
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    String cmd = evt.getActionCommand();
    if (cmd.equals(REFRESH_SELECTED_OBJECT)) {
      ReferenceHolder.getInstance().setBusy(this, true);
      SessionTimeoutManager.getInstance().userActionPerformed();
      // A selected dashboard view is refreshed through its parent, since the view node has no
      // subtree of its own to reload.
      UiTreeNode node = selectedNode;
      if (selectedNode.getUserObject() instanceof DashboardViewNodeData) {
        node = (UiTreeNode) selectedNode.getParent();
      }
      UiTreeNode root = (UiTreeNode) getTree().getModel().getRoot();
      // Computed before removeAllChildren, because afterwards the subtree no longer contains the
      // view nodes to detect. For example, refreshing a view under Dashboard moves node to the
      // Dashboard node, which makes b true.
      boolean b = hasDashboardViewNodes(node) || node == root || node == root.getChildAt(0);
      node.removeAllChildren();
      loadSubtree(node);
      if (b) {
        // loadSubtree does not bring back dashboard views, so they are fetched again when the
        // refreshed subtree had any or is the root or Dashboard node.
        populateDashboardViews();
      }
      // The repaint is queued to run on the event thread after this handler, while the busy flag
      // is cleared immediately.
      Runnable runner = new Runnable() {
        @Override
        public void run() {
          tree.updateUI();
        }
      };
      SwingUtilities.invokeLater(runner);
      ReferenceHolder.getInstance().setBusy(this, false);
    } else {
      super.actionPerformed(evt);
    }
  }
  
  /**
   * Depth-first search that returns true if this node or any of its descendants carries
   * DashboardViewNodeData.
   */
  private boolean hasDashboardViewNodes(UiTreeNode node) {
    if (node.getUserObject() instanceof DashboardViewNodeData) {
      return true;
    }
    int n = node.getChildCount();
    for( int i = 0; i < n; i++) {
      UiTreeNode childNode = (UiTreeNode) node.getChildAt(i);
      if (hasDashboardViewNodes(childNode)) {
        return true;
      }
    }
    return false;
  }
}
