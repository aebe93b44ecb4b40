/*
 * Tree model whose getObjects flattens the visible part of the tree. It walks depth first, in
 * pre-order, from the root, lists every node it reaches, and descends only into nodes whose node
 * object reports expanded.
 */
package com.renvolin.admin.treegraph.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultTreeModel;

/**
 * Tree model of the tree graph. getObjects() returns the root and,
 * recursively, the children of every expanded node.
 */
public class CrossTreeGraphModel extends DefaultTreeModel
    implements Serializable{
    protected CustomTreeNode root;
    
    public CrossTreeGraphModel(CustomTreeNode root){
        // With asksAllowsChildren false, DefaultTreeModel decides leaves by calling isLeaf on each
        // node, which CustomTreeNode answers from its hasChildren flag.
        super(root, false);
        this.root = root;
    }
    
    public CustomTreeNode[] getObjects(){
        ArrayList total = new ArrayList();
        copyNodeInto((CustomTreeNode)getRoot(), total);
        CustomTreeNode[] objects = new CustomTreeNode[total.size()];
        for (int i = 0; i < total.size(); i++)
            objects[i] = (CustomTreeNode)total.get(i);
        return objects;
    }
    
    private void copyNodeInto(CustomTreeNode parent, ArrayList list){
        if (parent == null)
            return;
        list.add(parent);
        CustomTreeNodeObject parentNodeData = parent.getNodeObject();
        // A collapsed node is listed but its subtree is not. For example, an expanded root with a
        // collapsed child A (which has child A1) and a child B gives [root, A, B].
        if (!parentNodeData.isExpanded())
            return;
        Enumeration childs = parent.children();
        while (childs != null && childs.hasMoreElements()){
            CustomTreeNode aNode = (CustomTreeNode)childs.nextElement();
            copyNodeInto(aNode, list);
        }
    }    
}
