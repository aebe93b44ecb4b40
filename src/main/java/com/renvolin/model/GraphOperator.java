/*
 * Abstract base for operations applied to a J2EE dependency graph, with static helpers that merge
 * vertices. transferEdges copies each incoming and outgoing edge of one vertex onto another,
 * keeping edge type, metric flag, represented edges, metrics and event info. It then merges the
 * old vertex's event info and metrics into the new one, but removes no edge or vertex itself. The
 * two collapse-edge helpers remove one edge and move one endpoint's edges onto the other.
 * collapseVertex moves a vertex's edges onto the far end of each given edge and drops the vertex
 * once it has no edges left.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class GraphOperator
{
    public GraphOperator()
    {
        
    }
    
    public abstract void operate(
        InfrastructureModel        application,
        J2EEDependencyRepository         repository,
        J2EEApplicationDescriptor  metadata,
        J2EEDependencyGraph              model,
        Map                        properties
    );

    //
    // Utility functions
    //
    public static void transferEdges(
        J2EEDependencyGraph     graph, 
        J2EEDependencyVertex    oldV, 
        J2EEDependencyVertex    newV, 
        Set           excludes
    )
    {
        Iterator it;
        
        /* Create incoming edges from other source vertices to newV */
        it = graph.incomingEdgesOf(oldV).iterator();
        while (it.hasNext())
        {
            J2EEDependencyEdge oldEdge = (J2EEDependencyEdge) it.next();
            // Edges in the exclude set are skipped so that the edges being collapsed are not
            // recreated on the new vertex.
            if (!excludes.contains(oldEdge))
            {
                // Same source and edge type, new target: an edge A->old of type T becomes A->new
                // of type T.
                J2EEDependencyEdge newEdge = new J2EEDependencyEdge(
                    oldEdge.getSource(), 
                    newV,
                    oldEdge.getJ2EEEdgeType()
                );
                newEdge.setFromMetric(oldEdge.isFromMetric());
                newEdge.getRepresentedEdges().addAll(oldEdge.getRepresentedEdges());
                newEdge.addMetrics(oldEdge.getMetrics());
                // The new edge is added with the old edge's event info, so that info is carried
                // across.
                graph.addEdge(newEdge, graph.getEventInfo(oldEdge));
            }
        }
        
        /* Create outgoing edges from newV to other target vertices */
        it = graph.outgoingEdgesOf(oldV).iterator();
        while (it.hasNext())
        {
            J2EEDependencyEdge oldEdge = (J2EEDependencyEdge) it.next();
            if (!excludes.contains(oldEdge))
            {
                // Same target and edge type, new source: an edge old->C of type T becomes new->C
                // of type T.
                J2EEDependencyEdge newEdge = new J2EEDependencyEdge(
                    newV,
                    oldEdge.getTarget(), 
                    oldEdge.getJ2EEEdgeType()
                );
                newEdge.setFromMetric(oldEdge.isFromMetric());
                newEdge.getRepresentedEdges().addAll(oldEdge.getRepresentedEdges());
                newEdge.addMetrics(oldEdge.getMetrics());
                graph.addEdge(newEdge, graph.getEventInfo(oldEdge));
            }
        }
        
        /* copy info to new source */
        graph.getEventInfo(newV).add(graph.getEventInfo(oldV));
        // The old vertex and its original edges stay in the graph; only copies point at the new
        // vertex.
        graph.addMetrics(newV, graph.getMetrics(oldV));
    }
    
    public static void collapseEdgeToSource(
        J2EEDependencyGraph  graph, 
        J2EEDependencyEdge   edge, 
        Set    todo
    )
    {
        J2EEDependencyVertex source = (J2EEDependencyVertex) edge.getSource();
        J2EEDependencyVertex target = (J2EEDependencyVertex) edge.getTarget();
        
        /* Remove collapsed edge */
        graph.removeEdge(edge);
        
        // The target's edges move onto the source, e.g. collapsing A->B to source turns B->C into
        // a copy A->C, while B and its edges remain.
        transferEdges(graph, target, source, todo);
    }
    
    public static void collapseEdgeToTarget(
        J2EEDependencyGraph  graph, 
        J2EEDependencyEdge   edge, 
        Set    excludes
    )
    {
        J2EEDependencyVertex source = (J2EEDependencyVertex) edge.getSource();
        J2EEDependencyVertex target = (J2EEDependencyVertex) edge.getTarget();
        
        /* Remove collapsed edge */
        graph.removeEdge(edge);
        
        // The source's edges move onto the target, e.g. collapsing A->B to target turns X->A into
        // a copy X->B, while A and its edges remain.
        transferEdges(graph, source, target, excludes);
    }

    public static void collapseVertex(
        J2EEDependencyGraph     graph, 
        J2EEDependencyVertex    vertex, 
        Set           edges
    )
    {
        // Read before any edge is removed; if the vertex is a start vertex, each neighbour it is
        // merged into becomes a start vertex too.
        boolean isLocal = graph.getStartVertices().contains(vertex);
        
        Iterator it = edges.iterator();
        while (it.hasNext())
        {
            J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
            graph.removeEdge(edge);

            if (edge.getSource().equals(vertex))
            {
                if (isLocal)
                    graph.addStartVertex((J2EEDependencyVertex) edge.getTarget());

                // Edges of the vertex outside the given set are copied onto the target, e.g. with
                // V->B in the set and A->V outside it, a new edge A->B appears; this repeats for
                // every edge in the set.
                transferEdges(graph, vertex, (J2EEDependencyVertex) edge.getTarget(), edges);
            }
            else
            {
                if (isLocal)
                    graph.addStartVertex((J2EEDependencyVertex) edge.getSource());

                transferEdges(graph, vertex, (J2EEDependencyVertex) edge.getSource(), edges);
            }
        }
        // Only edges in the given set were removed, so the vertex is dropped only when every edge
        // it had was in that set.
        if (graph.edgesOf(vertex).size() == 0)
        {
            /*
             * The vertex has no edges left, so remove
             * it from the graph.
             */
            graph.removeVertex(vertex);
        }
    }
}
