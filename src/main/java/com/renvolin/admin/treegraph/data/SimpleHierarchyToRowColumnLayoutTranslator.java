package com.renvolin.admin.treegraph.data;

import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;
import com.renvolin.admin.graph.data.GridGraphNodeData;
import com.renvolin.admin.graph.view.FlowGraphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a hierarchy of expand/collapse nodes into grid node data, the form the expandable graph
 * view lays out: each node becomes a GridGraphNodeData whose children fill its cells row by row in
 * a near-square grid (n children take ceil(sqrt(n)) columns), and each edge goes to the grid of the
 * node whose children are both of its ends.
 */
public class SimpleHierarchyToRowColumnLayoutTranslator {

    private SimpleHierarchyToRowColumnLayoutTranslator() {
    }

    /**
     * Converts the whole model: the root with its subtree, and the model's edges. An edge whose two
     * ends are not children of one node cannot be drawn by the grid layout and is left out.
     */
    public static GridGraphNodeData getConvertedExpandableFlowGraphView(ExpandCollapseGraphDataModel model) {
        Map parentByNodeID = new HashMap();
        Map gridByNodeID = new HashMap();
        GridGraphNodeData root = convert(model.getRoot(), parentByNodeID, gridByNodeID);
        TreeGraphEdgeData[] edges = model.getEdges();
        for (int i = 0; i < edges.length; i++) {
            GraphEdgeData edge = edges[i];
            // Ends are matched by ID, not by object. The root never gets a parent entry, so an
            // edge touching the root is dropped.
            Object sourceParent = parentByNodeID.get(Integer.valueOf(edge.getSourceNode().getID()));
            Object destParent = parentByNodeID.get(Integer.valueOf(edge.getDestNode().getID()));
            // A null source parent means the source is the root or is not in the tree; the edge is
            // dropped even if the destination has no parent either.
            if (sourceParent != null && sourceParent.equals(destParent)) {
                ((GridGraphNodeData) gridByNodeID.get(sourceParent)).addChildEdge(edge);
            }
        }
        return root;
    }

    /**
     * Converts one node with its subtree; the result carries no edges.
     */
    public static GridGraphNodeData getConvertedExpandableFlowGraphView(ExpandCollapseGraphNode node) {
        return convert(node, new HashMap(), new HashMap());
    }

    /**
     * Records for each node ID the ID of its parent, and for each ID the grid built for it.
     */
    private static GridGraphNodeData convert(TreeGraphNode node, Map parentByNodeID, Map gridByNodeID) {
        GridGraphNodeData grid = copy(node.getNodeData());
        Integer id = Integer.valueOf(grid.getID());
        gridByNodeID.put(id, grid);
        TreeGraphNode[] childs = node.getChilds();
        if (childs.length > 0) {
            // Example: 5 children give cols = ceil(sqrt(5)) = 3 and rows = (5 + 2) / 3 = 2, filled
            // (0,0), (0,1), (0,2), (1,0), (1,1).
            int cols = (int) Math.ceil(Math.sqrt(childs.length));
            int rows = (childs.length + cols - 1) / cols;
            grid.addRows(rows);
            grid.addColumns(cols);
            for (int i = 0; i < childs.length; i++) {
                GridGraphNodeData child = convert(childs[i], parentByNodeID, gridByNodeID);
                child.setParent(grid);
                child.setParentID(grid.getID());
                // Recorded after the child's subtree is converted. IDs must be unique in the tree,
                // or a later node overwrites entries in both maps.
                parentByNodeID.put(Integer.valueOf(child.getID()), id);
                grid.setValueAt(child, i / cols, i % cols);
            }
            // Set only when there are children; for a leaf the flag stays as the copy made it.
            grid.setChildrensLoaded(true);
        }
        return grid;
    }

    /**
     * Copies the node data as the flow graph does, plus its metrics; the copy starts with an empty
     * edge list of its own (the model's edges are added to it), not the node's.
     */
    private static GridGraphNodeData copy(GraphNodeData nodeData) {
        GridGraphNodeData gridNodeData = FlowGraphView.translateToGridGraphNodeData(nodeData);
        gridNodeData.setChildEdges(new ArrayList());
        gridNodeData.setMetrics(nodeData.getMetrics());
        return gridNodeData;
    }
}
