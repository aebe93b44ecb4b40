/*
 * Directed graph of a flow model: the one-argument constructor makes edges through
 * FlowModelDirectedGraphEdgeFactory, and the other lets the caller choose the edge factory.
 */
package com.renvolin.model;

import com.renvolin.model.graph.DirectedGraph;
import com.renvolin.model.graph.EdgeFactory;

public class FlowModelDirectedGraph
    extends DirectedGraph
{
    public FlowModelDirectedGraph(
        String name
    )
    {
        super(name, new FlowModelDirectedGraphEdgeFactory());
    }
    
    public FlowModelDirectedGraph(
        String      name,
        EdgeFactory edgeFactory
    )
    {
        super(name, edgeFactory);
    }
}
