/*
 * Edge factory that makes plain GraphEdge objects between the given vertices instead of a
 * flow-specific edge subtype.
 */
package com.renvolin.model;

import com.renvolin.model.graph.Edge;
import com.renvolin.model.graph.GraphEdge;

public class GraphEdgeFactory
    extends DirectedGraphEdgeFactory
{
    @Override
    public Edge createEdge(
        Object sourceVertex,
        Object targetVertex
    )
    {
        return new GraphEdge(sourceVertex, targetVertex);
    }
}
