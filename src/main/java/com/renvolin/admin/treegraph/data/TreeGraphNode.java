package com.renvolin.admin.treegraph.data;

import com.renvolin.admin.graph.data.GraphNodeData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree graph as the manager sends it: the data drawn for the node and its child nodes.
 * Whether the node has children is kept in its node data, so a node whose children are loaded only
 * when it is expanded can say so before they are there.
 */
public class TreeGraphNode implements Serializable {

    private GraphNodeData nodeData;
    private List childs = new ArrayList();

    public TreeGraphNode(GraphNodeData nodeData) {
        this.nodeData = nodeData;
    }

    public GraphNodeData getNodeData() {
        return nodeData;
    }

    /**
     * Adds a child after those already added; the node is then marked as having children.
     */
    public void addChild(TreeGraphNode child) {
        childs.add(child);
        // Nothing here clears the flag. It is written to the node data, so anything holding that
        // data sees it.
        setHasChildren(true);
    }

    /**
     * The children in the order they were added; an empty array when there are none.
     */
    public TreeGraphNode[] getChilds() {
        return (TreeGraphNode[]) childs.toArray(new TreeGraphNode[childs.size()]);
    }

    public boolean hasChildren() {
        // Can be true while getChilds is empty, for children not loaded yet; use getChilds to see
        // what is present.
        return nodeData.hasChildren();
    }

    public void setHasChildren(boolean hasChildren) {
        nodeData.setHasChildren(hasChildren);
    }
}
