package com.renvolin.admin.treegraph.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of a tree graph as the manager sends it: the root node (with its subtree) and the edges
 * drawn between the nodes.
 */
public class TreeGraphDataModel implements Serializable {

    private TreeGraphNode root;
    /**
     * Holds only TreeGraphEdgeData, which the cast in getEdges relies on.
     */
    private List edges = new ArrayList();

    public TreeGraphDataModel(TreeGraphNode root) {
        this.root = root;
    }

    public TreeGraphNode getRoot() {
        return root;
    }

    public void addEdge(TreeGraphEdgeData edge) {
        edges.add(edge);
    }

    /**
     * The edges in the order they were added; an empty array when there are none.
     */
    public TreeGraphEdgeData[] getEdges() {
        // A new array on each call, so changing it leaves the model's list as it was.
        return (TreeGraphEdgeData[]) edges.toArray(new TreeGraphEdgeData[edges.size()]);
    }
}
