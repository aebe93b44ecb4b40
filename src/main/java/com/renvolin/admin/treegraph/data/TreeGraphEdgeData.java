package com.renvolin.admin.treegraph.data;

import com.renvolin.admin.graph.data.GraphEdgeData;
import com.renvolin.admin.graph.data.GraphNodeData;

/**
 * An edge of a tree graph from a source node to a destination node, with the line style it is
 * drawn with and whether its arrow head is filled.
 */
public class TreeGraphEdgeData extends GraphEdgeData {

    private int lineStyle;
    /**
     * Starts false; only setFilled changes it.
     */
    private boolean filled;

    /**
     * The line style is stored unchecked, and filled is left false.
     */
    public TreeGraphEdgeData(int id, GraphNodeData sourceNode, GraphNodeData destNode, int lineStyle) {
        super(id, sourceNode, destNode);
        this.lineStyle = lineStyle;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
