/*
 * A directed multigraph of J2EEDependencyVertex nodes and J2EEDependencyEdge edges with side
 * tables: child vertices by parent name, metric maps per vertex, event info per vertex or edge,
 * plus analysis state such as levels, visibility and parameters. addEdge is the central path. It
 * drops self edges, adds missing endpoints through addVertex, which records parent membership, and
 * merges data into an existing equal edge when the superclass refuses a duplicate. It then pushes
 * the edge's metrics onto the target vertex and records event info. Event info objects are created
 * lazily on first lookup.
 */
package com.renvolin.model;

import com.renvolin.model.graph.DirectedMultiGraph;
import com.renvolin.model.graph.Edge;
import com.renvolin.util.Counter;
import com.renvolin.util.Log;
import com.renvolin.util.MapSet;
import com.renvolin.util.PropertyFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class J2EEDependencyGraph extends DirectedMultiGraph implements java.lang.Cloneable {

    private static final String LOG_TAG = "J2EEDependencyGraph";

    /**
     * Int codes for graph levels; clone builds its copy with type 0, the value of J2EE_METHOD.
     */
    public static final int J2EE_METHOD = 0;
    public static final int J2EE_CLASS = 1;
    public static final int J2EE_COMPONENT = 2;
    public static final int J2EE_MODULE = 3;

    private final String _name;
    private final int _type;
    private final long _id;
    private java.util.Map _param;
    private java.util.List _containingEntities;
    private java.util.Map _attachmentData;
    private Counter _nodeLevels;
    private Counter _visibility;
    private java.util.Map _containingToStartingMap;
    private Map _eventInfos;

    /**
     * Metric maps keyed by target vertex, filled by addEdge, addMetric and addMetrics.
     */
    private MapSet _vertexMetrics;
    private MapSet _edgeMetricSource;
    /**
     * Vertices keyed by parent name, filled only by addVertex.
     */
    private MapSet _childSet;

    public J2EEDependencyGraph(String name, int type, long id) {
        super(name, new DirectedGraphEdgeFactory());
        _childSet = new MapSet();
        _param = new java.util.HashMap();
        _containingEntities = new java.util.ArrayList();
        _nodeLevels = new Counter(Integer.MAX_VALUE);
        _visibility = new Counter();
        _containingToStartingMap = new java.util.HashMap();
        _eventInfos = new java.util.HashMap();
        _vertexMetrics = new MapSet();
        _edgeMetricSource = new MapSet();

        _name = name;
        _type = type;
        _id = id;
    }

    public long getId() {
        return _id;
    }

    public int getType() {
        return _type;
    }

    /**
     * Vertices are equal by name, so a vertex whose name is already present is not added, the
     * existing vertex stays, and false is returned.
     */
    public boolean addVertex(Object v) {
        if (!this.containsVertex(v)) {
            boolean added = super.addVertex(v);
            if (added) {
                J2EEDependencyVertex vertex = (J2EEDependencyVertex) v;
                if (vertex.getParentName() != null) {
                    // A non-null parent name, including an empty one, registers the vertex as a
                    // child under that name.
                    _childSet.addToSet(vertex.getParentName(), v);
                }
            }
            return added;

        } else {
            J2EEDependencyVertex vertex = (J2EEDependencyVertex) v;
            J2EEDependencyVertex theOther = (J2EEDependencyVertex) getVertexByName(vertex.getName());
            if (!theOther.getJ2EEType().equals(((J2EEDependencyVertex) v).getJ2EEType())) {
            }
        }

        return false;
    }

    public List getVerticesWithParent(String parentId) {

        // Returns a fresh list, so callers may change it without touching the child index.
        List l = new ArrayList(_childSet.getSet(parentId));
        if (l == null)
            return Collections.EMPTY_LIST;
        else
            return l;
    }

    /**
     * Scans src's outgoing edges and returns the first whose target and type match; null if src is
     * absent or nothing matches.
     */
    public J2EEDependencyEdge getEdge(J2EEDependencyVertex src, J2EEDependencyVertex dest, String edgeType) {
        if (containsVertex(src)) {
            for (Iterator it = outgoingEdgesOf(src).iterator(); it.hasNext();) {
                J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
                if (edge.getTarget().equals(dest) &&
                        edge.getJ2EEEdgeType().equals(edgeType))

                    return edge;
            }
        }
        return null;
    }

    public J2EEVertexConnectivity getConnectivity(String vertexName) {
        J2EEDependencyVertex vertex = (J2EEDependencyVertex) this.getVertexByName(vertexName);
        if (vertex != null) {
            // Edge lists are copied so the returned connectivity does not change when the graph
            // later gains edges.
            List inboundEdges = new ArrayList(incomingEdgesOf(vertex));
            List outboundEdges = new ArrayList(outgoingEdgesOf(vertex));
            return new J2EEVertexConnectivity(vertex, inboundEdges, outboundEdges, getMetrics(vertex), getOutgoingMetrics(vertex));
        } else {
            throw new IllegalArgumentException("Vertex " + vertexName + " not found in graph ");
        }
    }

    /**
     * Union of metric maps over all outgoing edges; maps equal by value collapse into one entry.
     */
    private Set getOutgoingMetrics(J2EEDependencyVertex vertex) {
        Set metrics = new HashSet();

        for (Iterator it = outgoingEdgesOf(vertex).iterator(); it.hasNext();) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
            metrics.addAll(edge.getMetrics());
        }

        return metrics;
    }

    public void copyAllEdges(J2EEDependencyVertex oldV, J2EEDependencyVertex newV, boolean allowSelfEdge) {
        copyEdges(oldV, newV, edgesOf(oldV), allowSelfEdge);
    }

    public void copyEdges(J2EEDependencyVertex oldV, J2EEDependencyVertex newV, java.util.List edges, boolean allowSelfEdge) {
        // Iterating a copy keeps the loop independent of the graph's edge lists while addEdge
        // mutates the graph.
        for (Iterator it = new java.util.ArrayList(edges).iterator(); it.hasNext();) {
            J2EEDependencyEdge oldEdge = ((J2EEDependencyEdge) it.next());
            // An edge into oldV becomes the same-typed edge from its source into newV, e.g. A->B
            // with oldV B and newV C gives A->C. Only the type and from-metric flag carry over.
            // Metrics and represented edges stay behind, and the old edge is not removed.
            if (oldEdge.isIncomingEdgeOf(oldV)) {
                // Without allowSelfEdge, an edge whose other end is already newV is skipped, since
                // redirecting it would link newV to itself; addEdge drops such self edges anyway.
                if (allowSelfEdge || !oldEdge.isOutgoingEdgeOf(newV)) {
                    J2EEDependencyEdge newEdge = new J2EEDependencyEdge(oldEdge.getSource(), newV, oldEdge.getJ2EEEdgeType());
                    newEdge.setFromMetric(oldEdge.isFromMetric());
                    addEdge(newEdge);
                }
            } else if (oldEdge.isOutgoingEdgeOf(oldV)) {
                if (allowSelfEdge || !oldEdge.isIncomingEdgeOf(newV)) {
                    J2EEDependencyEdge newEdge = new J2EEDependencyEdge(newV, oldEdge.getTarget(), oldEdge.getJ2EEEdgeType());
                    newEdge.setFromMetric(oldEdge.isFromMetric());
                    addEdge(newEdge);
                }
            } else {
                Log.warn.msg(LOG_TAG, "Cannot copy edge " + oldEdge + " that is not incoming or outgoing edge of " + oldV);
            }
        }
    }

    public boolean addEdge(Edge edge) {
        return addEdge(edge, null);
    }


    public boolean addEdge(Edge edge, EventInfo info) {

        // Self edges are refused before anything else, so no endpoint, metric or event info is
        // recorded for them.
        if (edge.getSource().equals(edge.getTarget()))
            return false;

        if (!containsVertex(edge.getSource()))
            addVertex(edge.getSource());

        if (!containsVertex(edge.getTarget()))
            addVertex(edge.getTarget());

        boolean added = super.addEdge(edge);
        // The superclass refuses an edge equal to one already present (same source, target and
        // type). The existing edge then takes the newcomer's from-metric flag and absorbs its
        // metrics and represented edges, while false is still returned.
        if (!added && containsEdge(edge)) {
            J2EEDependencyEdge thisEdge = (J2EEDependencyEdge) edge;
            J2EEDependencyEdge existing = getEdge((J2EEDependencyVertex) thisEdge.getSource(),
                    (J2EEDependencyVertex) thisEdge.getTarget(),
                    thisEdge.getJ2EEEdgeType());
            existing.setFromMetric(thisEdge.isFromMetric());
            existing.addMetrics(thisEdge.getMetrics());
            existing.getRepresentedEdges().addAll(thisEdge.getRepresentedEdges());
        }

        // add metrics to graph
        addMetrics((J2EEDependencyVertex) edge.getTarget(), ((J2EEDependencyEdge) edge).getMetrics());

        // Appends the info to the edge's lazily created EventInfo, which is the existing edge's
        // entry when the edge was merged.
        if (info != null)
            getEventInfo(edge).add(info);

        return added;
    }

    public final java.util.Map getParam() {
        return _param;
    }

    public final void setParam(java.util.Map query) {
        _param = query;
    }

    public final java.util.List getContainingEntities() {
        return _containingEntities;
    }

    public final void setContainingEntities(java.util.List containingEntities) {
        _containingEntities = containingEntities;
    }


    public void setNodeLevels(Counter levels) {
        _nodeLevels = levels;
    }

    public Counter getNodeLevels() {
        return _nodeLevels;
    }

    public final Counter getVisibility() {
        return _visibility;
    }

    public final void setVisibility(Counter visibility) {
        _visibility = visibility;
    }

    public final java.util.Map getAttachmentData() {
        return _attachmentData;
    }

    public final void setAttachmentData(java.util.Map attachmentData) {
        _attachmentData = attachmentData;
    }

    public java.util.Map getContainingToStartingMap() {
        return _containingToStartingMap;
    }

    public final void setContainingToStartingMap(java.util.Map containingToStartingMap) {
        _containingToStartingMap = containingToStartingMap;
    }

    /**
     * Time spent in the vertex itself: its total duration minus the durations on its outgoing
     * edges, e.g. 100 with outgoing edges of 30 and 20 gives 50.
     */
    public double getEventDelay(String vertexName) {
        J2EEDependencyVertex vertex = (J2EEDependencyVertex) this.getVertexByName(vertexName);

        long durationSum = getEventInfo(vertex).getDuration();
        long outerDuration = getOutboundEventDuration(vertex);

        return durationSum - outerDuration;

    }

    private long getOutboundEventDuration(J2EEDependencyVertex vertex) {
        long duration = 0;
        java.util.List edges = new java.util.ArrayList();
        edges = outgoingEdgesOf(vertex);
        for (Iterator it = edges.iterator(); it.hasNext();) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
            duration += getEventInfo(edge).getDuration();
        }
        return duration;

    }

    public EventInfo getEventInfo(J2EEDependencyVertex vertex) {
        if (!containsVertex(vertex))
            throw new IllegalArgumentException("Vertex " + vertex + " not in this graph");

        return getEventInfo((Object) vertex);
    }

    /**
     * Apart from self edges, only edges contained in this graph are accepted.
     */
    public EventInfo getEventInfo(J2EEDependencyEdge edge) {
        if (!containsEdge(edge)) {
            // self edges are never added to the graph, so they are accepted here
            if (!edge.getSource().equals(edge.getTarget()))
                throw new IllegalArgumentException("Edge " + edge + " not in this graph");
        }

        return getEventInfo((Object) edge);
    }

    public void setEventInfo(Object obj, EventInfo info) {
        _eventInfos.put(obj, info);
    }

    /**
     * Any lookup stores a new EventInfo when none exists, so getters and toString add entries to
     * the event map.
     */
    private EventInfo getEventInfo(Object obj) {

        EventInfo info = (EventInfo) _eventInfos.get(obj);
        if (info == null) {
            info = new EventInfo();
            _eventInfos.put(obj, info);
        }

        return info;
    }

    /**
     * One "name(count) " entry per vertex, a newline, then one "edge(count) " entry per edge.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        for (Iterator it = vertexSet().iterator(); it.hasNext();) {
            J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
            sb.append(vertex.getName() + "(" + getEventInfo(vertex).getEventCount() + ") ");
        }
        sb.append("\n");
        for (Iterator it = edgeSet().iterator(); it.hasNext();) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
            sb.append(edge.toString() + "(" + getEventInfo(edge).getEventCount() + ") ");
        }

        return sb.toString();
    }

    /**
     * Maps are held in a set per vertex, so adding the same map twice keeps one entry.
     */
    public void addMetric(J2EEDependencyVertex target, Map m) {
        _vertexMetrics.addToSet(target, m);
    }

    public Set getMetrics(J2EEDependencyVertex target) {
        return _vertexMetrics.getSet(target);
    }

    /**
     * Adds each element of the set, like calling addMetric for every map in it; the Set argument
     * selects MapSet.addToSet(Object, Collection), which adds the elements, not the set.
     */
    public void addMetrics(J2EEDependencyVertex vertex, Set metrics) {
        _vertexMetrics.addToSet(vertex, metrics);
    }

    public MapSet getVertexMetrics() {
        return _vertexMetrics;
    }

    public MapSet getEdgeMetricSource() {
        return _edgeMetricSource;
    }

    /**
     * Builds a copy with type and id 0 and shares vertex and edge objects, and returns that copy.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        // Vertices go in first so that addVertex rebuilds the child index in the copy. Edges pass
        // through addEdge, which also pushes their metrics into the copy's vertex metrics.
        J2EEDependencyGraph graph = new J2EEDependencyGraph(getName(), 0, 0);
        for (Iterator it = vertexSet().iterator(); it.hasNext();) {
            J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
            graph.addVertex(vertex);
        }

        for (Iterator it = edgeSet().iterator(); it.hasNext();) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
            graph.addEdge(edge);
        }

        for (Iterator it = getStartVertices().iterator(); it.hasNext();) {
            J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
            graph.addStartVertex(vertex);
        }

        // These containers are new, but their elements, including the EventInfo objects, are
        // shared with this graph. Node levels, visibility and attachment data keep the values set
        // by the constructor.
        graph._containingEntities = new ArrayList(_containingEntities);
        graph._containingToStartingMap = new HashMap(_containingToStartingMap);
        graph._param = new HashMap(_param);
        graph._edgeMetricSource = new MapSet(_edgeMetricSource);
        graph._eventInfos = new HashMap(_eventInfos);

        return graph;
    }

    /**
     * Returns a new set of vertices with no incoming edges; an empty graph gives an empty set.
     */
    public Set getEntryPoints() {
        Set entryPoints = new HashSet();

        for (Iterator it = vertexSet().iterator(); it.hasNext();) {
            J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
            // find all vertices without incoming edges
            if (incomingEdgesOf(vertex).size() == 0)
                entryPoints.add(vertex);
        }

        return entryPoints;
    }

    /**
     * Demo: three vertices named a, b and c are distinct despite identical id maps, because
     * equality uses the name. Printed before and after adding edges a->b, b->a and c->a.
     */
    public static void main(String[] args) {
        try {
            // A failure to load properties is only printed, and the demo continues.
            PropertyFile.init();
        } catch (IOException e) {
            e.printStackTrace();
        }

        J2EEDependencyGraph g = new J2EEDependencyGraph("test", 0, 0);
        java.util.Map m = new java.util.HashMap();
        m.put("id", "a");
        m.put("entityTypeID", "type1");
        J2EEDependencyVertex v1 = new J2EEDependencyVertex("a", m, "");
        g.addVertex(v1);
        m = new java.util.HashMap();
        m.put("id", "a");
        m.put("entityTypeID", "type1");
        J2EEDependencyVertex v2 = new J2EEDependencyVertex("b", m, "");
        g.addVertex(v2);
        m = new java.util.HashMap();
        m.put("id", "a");
        m.put("entityTypeID", "type1");
        J2EEDependencyVertex v3 = new J2EEDependencyVertex("c", m, "");
        g.addVertex(v3);
        System.out.println(g);
        g.addEdge(new J2EEDependencyEdge(v1, v2, "test"));
        g.addEdge(new J2EEDependencyEdge(v2, v1, "test"));
        g.addEdge(new J2EEDependencyEdge(v3, v1, "test"));
        System.out.println(g);
    }


}
