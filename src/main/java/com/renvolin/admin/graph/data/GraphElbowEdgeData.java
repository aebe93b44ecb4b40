/*
 * Adds an elbow value to an edge built through the eight-argument GraphEdgeData constructor, so
 * its colors keep the parent's defaults.
 */
package com.renvolin.admin.graph.data;

import java.util.List;

public class GraphElbowEdgeData extends GraphEdgeData {

    /**
     * Named elbow values; the constructor and setElbow store any int without checking it against
     * these.
     */
    public static final int ELBOW_LEFT =1;
    public static final int ELBOW_RIGHT =2;

    private int elbow;

    public GraphElbowEdgeData(int id, int type, GraphNodeData sourceNode,
                              GraphNodeData destNode, int elbow, boolean selected,
                              int selectionColor, List operationList, String toolTipText) {

        super(id, type, sourceNode, destNode, selected, selectionColor, operationList, toolTipText);
        this.elbow = elbow;
    }

    public int getElbow() {
        return elbow;
    }

    public void setElbow(int elbow) {
        this.elbow = elbow;
    }
}
