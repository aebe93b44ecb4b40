/*
 * Edge factory that wraps each source and target vertex pair in a FlowNodeGraphEdge;
 * FlowModelDirectedGraph uses it by default.
 */
package com.renvolin.model;

import com.renvolin.model.graph.Edge;
import com.renvolin.model.graph.EdgeFactory;

public class FlowModelDirectedGraphEdgeFactory
    extends EdgeFactory
{
    @Override
    public Edge createEdge(
        Object sourceVertex,
        Object targetVertex
    )
    {
        return new FlowNodeGraphEdge(sourceVertex, targetVertex);
    }
}
