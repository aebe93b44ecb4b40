/*
 * Adds bend-point coordinates to an edge, kept as two parallel int arrays for x and y, and builds
 * the rest through the eight-argument parent constructor.
 */
package com.renvolin.admin.graph.data;

import java.util.List;

public class GraphPolylineEdgeData extends GraphEdgeData {
    /**
     * The arrays are stored and returned by reference with no copy or length check, so a caller
     * that edits one changes this edge's points; both stay null unless they are supplied.
     */
    protected int[]     elbowsX = null;
    protected int[]     elbowsY = null;

    public GraphPolylineEdgeData(int id, int type, GraphNodeData sourceNode,
                                GraphNodeData destNode, boolean selected,
                                int selectionColor, List operationList, String toolTipText,
                                int[] elbowsX, int[] elbowsY) {

        super(id, type, sourceNode, destNode, selected, selectionColor, operationList, toolTipText);
        this.elbowsX = elbowsX;
        this.elbowsY = elbowsY;
    }

    public int[] getElbowsX() {
        return elbowsX;
    }

    public void setElbowsX(int[] elbowsX) {
        this.elbowsX = elbowsX;
    }

    public int[] getElbowsY() {
        return elbowsY;
    }

    public void setElbowsY(int[] elbowsY) {
        this.elbowsY = elbowsY;
    }
}
