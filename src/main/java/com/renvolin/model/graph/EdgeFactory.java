package com.renvolin.model.graph;

import java.io.Serializable;

/**
 * A class used to define an Edge created specific to an implementation.
 * Used principally by DefaultDirectedGraph if they wish to add an edge 
 * without defining the edge itself. It also decouples the actual edge class
 * from creation.
 * 
 *
 */
public abstract class EdgeFactory implements Serializable
{
    /**
     * Used by DefaultDirectedGraph.addEdge(Object, Object).
     */
    public abstract Edge createEdge(Object source, Object target);
}
