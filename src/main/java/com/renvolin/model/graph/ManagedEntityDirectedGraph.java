/*
 * Keeps a lookup from each vertex's managed entity to the vertex, updated alongside the base graph
 * whenever a vertex is added or removed, so callers can test for or fetch a vertex by entity
 * without scanning the graph.
 */
package com.renvolin.model.graph;

import com.renvolin.model.meta.ManagedEntity;

import java.util.HashMap;
import java.util.Map;

public class ManagedEntityDirectedGraph extends DirectedGraph {

    /**
     * Keyed by GraphVertex.getManagedEntity(); a second vertex with an equal entity replaces the
     * earlier mapping.
     */
    private Map _verticesByManagedEntity = new HashMap();
    private final static String LOG_TAG = "ManagedEntityDirectedGraph";

    public ManagedEntityDirectedGraph(String name, EdgeFactory edgeFactory) {
        super(name, edgeFactory);
    }

    /**
     * Any argument that is not a GraphVertex throws ClassCastException after the base graph has
     * already added it; the result is true whatever the base call returned.
     */
    public boolean addVertex(Object v) {
        super.addVertex(v);
        GraphVertex graphVertex = (GraphVertex) v;
        _verticesByManagedEntity.put(graphVertex.getManagedEntity(), graphVertex);
        return true;
    }

    public boolean removeVertex(Object v) {
        super.removeVertex(v);
        GraphVertex graphVertex = (GraphVertex) v;
        _verticesByManagedEntity.remove(graphVertex.getManagedEntity());
        return true;
    }

    public boolean containsManagedEntity(ManagedEntity managedEntity) {
        return _verticesByManagedEntity.containsKey(managedEntity);
    }

    public GraphVertex getVertexByManagedEntity(ManagedEntity managedEntity) {
        return (GraphVertex) _verticesByManagedEntity.get(managedEntity);
    }

}
