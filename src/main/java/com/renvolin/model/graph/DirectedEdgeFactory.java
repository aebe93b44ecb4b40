package com.renvolin.model.graph;

/**
 * A specialization of the EdgeFactory that creates DirectedEdge's. 
 *
 */
public class DirectedEdgeFactory extends EdgeFactory
{
    /**
     * Edges created here always have type 0.
     */
    public Edge createEdge(Object source, Object target)
    {
        return(new DirectedEdge(source,target));
    }
}
