package com.renvolin.admin.treegraph.data;

import com.renvolin.admin.graph.data.GraphNodeData;

/**
 * A node of an expand/collapse graph, whose children are drawn inside it when it is expanded.
 */
public class ExpandCollapseGraphNode extends TreeGraphNode {

    /**
     * The node data is kept as given; whether the node has children is stored there.
     */
    public ExpandCollapseGraphNode(GraphNodeData nodeData) {
        super(nodeData);
    }
}
