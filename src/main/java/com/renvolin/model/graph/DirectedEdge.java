/*
 * Marks an edge as directed by subclassing Edge; each constructor passes its arguments unchanged
 * to Edge.
 */
package com.renvolin.model.graph;

public class DirectedEdge extends Edge
{
    protected DirectedEdge()
    {
        super();
    }
    
    public DirectedEdge(Object source, Object target, int type)
    {
        super(source,target,type);
    }
    
    public DirectedEdge(Object source, Object target)
    {
        super(source,target);
    }
}
