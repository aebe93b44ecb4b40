/*
 * Graph edge type that FlowModelDirectedGraphEdgeFactory creates; it only passes source and target
 * on to GraphEdge.
 */
package com.renvolin.model;

import com.renvolin.model.graph.GraphEdge;

public class FlowNodeGraphEdge
    extends GraphEdge
{
    public FlowNodeGraphEdge(
        Object sourceVertex,
        Object targetVertex
    )
    {
        super(sourceVertex, targetVertex);
    }
}
