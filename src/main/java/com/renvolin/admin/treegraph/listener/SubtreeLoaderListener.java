/*
 * Expansion listener that fetches a tree node's subtree from the server the first time the node is
 * expanded. Only nodeWillExpand does work. It requires the event source to be a
 * CustomTreeGraphView and the clicked object to be a CustomTreeNode, and it skips childless or
 * already loaded nodes. It sends the node data with the cell's view context and hands the returned
 * subtree and edge list to the view's addSubTree. The other three callbacks are empty, so
 * expanded, collapsing and collapsed events change nothing here.
 */
package com.renvolin.admin.treegraph.listener;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.KeyValue;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.HttpReply;
import com.renvolin.admin.client.HttpRequest;
import com.renvolin.admin.client.ReferenceHolder;
import com.renvolin.admin.client.SubtreeRequestData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.treegraph.data.TreeGraphNode;
import com.renvolin.admin.treegraph.event.TreeNodeExpansionEvent;
import com.renvolin.admin.treegraph.model.CustomTreeNode;
import com.renvolin.admin.treegraph.model.CustomTreeNodeObject;
import com.renvolin.admin.treegraph.view.CustomTreeGraphView;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.tree.ExpandVetoException;

public class SubtreeLoaderListener implements TreeNodeExpansionListener{
    protected ContentCell cell;
    
    public SubtreeLoaderListener(ContentCell cell){
        this.cell = cell;
    }
    
    public void nodeWillExpand(TreeNodeExpansionEvent evt)
        throws ExpandVetoException{
        Object source = evt.getSource();
        if (!(source instanceof CustomTreeGraphView))
            return;
        CustomTreeGraphView treeGraphView = (CustomTreeGraphView)source;
        CustomTreeNode node = (CustomTreeNode)evt.getClickedObject();
        boolean hasChildren = node.hasChildren();
        boolean childrensLoaded = node.isChildrensLoaded();
        // Both flags live on the CustomTreeNode itself, not on its node object, and they are the
        // same ones updated at the end of this method.
        if (!hasChildren || childrensLoaded)
            return;
        // The user object must be a CustomTreeNodeObject; its GraphNodeData identifies the node in
        // the request.
        CustomTreeNodeObject userObject = (CustomTreeNodeObject)node.getUserObject();
        GraphNodeData nodeData = userObject.getNodeData();
        // crea KeyValue
        ViewContext viewContext = cell.getViewContext();
        KeyValue keyValue = new KeyValue(nodeData, viewContext);
        SubtreeRequestData subTreeData = new SubtreeRequestData(null, keyValue);
        // crea richiesta remota
        HttpRequest request = new HttpRequest(ReferenceHolder.getInstance().getUserInfo(), 
                                              "treeGraphSubtree",
                                              subTreeData);
        Window window = GuiUtil.getWindowForComponent(treeGraphView);
        // fai la chiamata al server
        HttpReply reply = GuiUtil.getReplyData(request, ReferenceHolder.getInstance().getDataUrl(), window);
        // Element 0 of the reply is the root TreeGraphNode of the new subtree and element 1 is the
        // list of edges to add with it. A null or empty reply returns before the loaded flag is
        // set, so a later expansion sends the request again.
        ArrayList replyData = (ArrayList)reply.data;
        // la risposta contiene il sottoalbero e la lista degli archi
        if (replyData == null || replyData.size() == 0)
            return;
        TreeGraphNode newChildsData = (TreeGraphNode)replyData.get(0);
        ArrayList newEdgesData = (ArrayList)replyData.get(1); 
        // aggiungi il sottoalbero alla vista
        treeGraphView.addSubTree(node, newChildsData, newEdgesData);    
        // The node is marked loaded only after addSubTree has returned.
        node.setChildrensLoaded(true);
        // The children flag is recomputed from what was actually attached. If addSubTree attached
        // nothing, the count is 0, hasChildren becomes false, and isLeaf() then reports the node
        // as a leaf.
        if (node.getChildCount() > 0)
            node.setHasChildren(true);
        else
            node.setHasChildren(false);
    }
    
    public void nodeExpanded(TreeNodeExpansionEvent evt){

    }
    
    public void nodeWillCollapse(TreeNodeExpansionEvent evt)
        throws ExpandVetoException{

    }
    
    public void nodeCollapsed(TreeNodeExpansionEvent evt){

    }
    
}
