/*
 * A directed dependency edge between two vertices that carries a type string, a set of metric
 * maps, a list of represented edges and a from-metric flag. Equality and hash use only source,
 * target and type, so a graph treats two edges with the same endpoints and type as one. The
 * incoming, outgoing and other-vertex helpers let callers walk an edge from either end.
 */
package com.renvolin.model;

import com.renvolin.model.graph.DirectedEdge;

import java.util.Map;
import java.util.Set;

public class J2EEDependencyEdge extends DirectedEdge implements Comparable, java.lang.Cloneable {

    private String _edgeType;

    private int _hashCode;

    private String _type;

    private boolean _fromMetric;

    /**
     * Each element is one metric map; addMetric adds one, addMetrics adds many, and getMetrics
     * returns this live set.
     */
    private Set _metrics = new java.util.HashSet();

    private java.util.List _representedEdges = new java.util.ArrayList();


    /** Initialize a new edge */
    protected J2EEDependencyEdge() {

    }


    /** Initialize a new edge */
    public J2EEDependencyEdge(Object sourceVertex, Object targetVertex, String edgeType) {
        super(sourceVertex, targetVertex);
        _edgeType = edgeType;

        // Addition makes the endpoint part order-independent, so a->b and b->a with the same type
        // share a hash; equals still tells them apart.
        _hashCode = (sourceVertex.hashCode() + targetVertex.hashCode()) ^ edgeType.hashCode();
    }


    public String getJ2EEEdgeType() {
        return _edgeType;
    }


    public String getType() {
        return _type;
    }


    public int hashCode() {
        return _hashCode;
    }


    public boolean equals(Object obj) {
        J2EEDependencyEdge edge = (J2EEDependencyEdge) obj;

        return this.getJ2EEEdgeType().equals(edge.getJ2EEEdgeType()) &&
                this.getSource().equals(edge.getSource()) &&
                (this.getTarget().equals(edge.getTarget()));
    }


    /**
     * Equal edges give 0; otherwise ordering is by source vertex, then target vertex, each
     * compared through J2EEDependencyVertex.compareTo.
     */
    public int compareTo(Object o) {
        if (this.equals(o))
            return 0;

        J2EEDependencyEdge v = (J2EEDependencyEdge) o;

        int result = ((J2EEDependencyVertex) this.getSource()).compareTo(v.getSource());
        if (result == 0)
            result = ((J2EEDependencyVertex) this.getTarget()).compareTo(v.getTarget());

        return result;
    }


    public Object clone() {
        J2EEDependencyEdge clone = (J2EEDependencyEdge) super.clone();
        // The represented-edges list gets its own ArrayList, so adding to the clone's list leaves
        // this edge's list unchanged.
        clone._representedEdges = new java.util.ArrayList(_representedEdges);
        return clone;
    }

    public java.util.List getRepresentedEdges() {
        return _representedEdges;
    }

    public boolean isIncomingEdgeOf(J2EEDependencyVertex vertex) {
        return getTarget().equals(vertex);
    }

    public boolean isOutgoingEdgeOf(J2EEDependencyVertex vertex) {
        return getSource().equals(vertex);
    }

    public J2EEDependencyVertex getTheOtherVertex(J2EEDependencyVertex vertex) {
        // If the vertex is not the target, the target is returned, even when the vertex is neither
        // endpoint.
        if (isIncomingEdgeOf(vertex))
            return (J2EEDependencyVertex) getSource();
        else
            return (J2EEDependencyVertex) getTarget();
    }

    public void addMetric(Map metricMap) {

        _metrics.add(metricMap);

    }

    public void addMetrics(Set metricMaps) {
        _metrics.addAll(metricMaps);
    }

    public Set getMetrics() {
        return _metrics;
    }

    public String toString() {
        // Shows only the first character of the type, e.g. source a, target b, type "test" gives
        // "a -t-> b"; an empty type throws StringIndexOutOfBoundsException.
        return getSource() + " -" + getJ2EEEdgeType().charAt(0) + "-> " + getTarget();
    }

    public final boolean isFromMetric() {
        return _fromMetric;
    }

    public final void setFromMetric(boolean fromMetric) {
        _fromMetric = fromMetric;
    }

}
