package com.renvolin.admin.treegraph.data;

/**
 * The data of an expand/collapse graph: a tree of ExpandCollapseGraphNodes, each drawn with its
 * children inside it, and the edges between nodes.
 */
public class ExpandCollapseGraphDataModel extends TreeGraphDataModel {

    /**
     * The root must be an expand/collapse node; children added later may be any TreeGraphNode.
     */
    public ExpandCollapseGraphDataModel(ExpandCollapseGraphNode root) {
        super(root);
    }
}
