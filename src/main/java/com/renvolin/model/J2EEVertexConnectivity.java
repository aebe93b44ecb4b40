package com.renvolin.model;

import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.SimpleMapPredicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represent the connectivity of one vertex. It contains all
 * edges which are connected to the inboud and outbound functions of the
 * vertex.
 */
public class J2EEVertexConnectivity {

    /**
     * Holds one vertex's inbound and outbound edges plus the context maps used to build match
     * predicates.
     */
    private J2EEDependencyVertex _vertex;
    private final int SOURCE = 0;
    private final int TARGET = 1;
    private List _inboundEdges = new ArrayList();
    private List _outboundEdges = new ArrayList();
    private Set _incomingContexts;
    private Set _outgoungContexts;

    public J2EEVertexConnectivity(J2EEDependencyVertex vertex,
                                  List inboundEdges, List outboundEdges,
                                  Set incomingContexts,
                                  Set outgoingContexts) {
        _vertex = vertex;
        // Lists and sets are stored by reference, so the getters expose and share the caller's
        // collections.
        _inboundEdges = inboundEdges;
        _outboundEdges = outboundEdges;
        _incomingContexts = incomingContexts;
        _outgoungContexts=outgoingContexts;
    }

    /**
     * Each edge's represented edges are a collection of paths, each a List of edges. SOURCE walks
     * a path from its start, TARGET from its end, collecting edges while they are JAVA_IMPL_EDGE;
     * the first non-java-impl edge is still added, then the walk stops.
     */
    private Set _getAllPaths(List edges, int mode) {
        Set allPaths = new HashSet();

        Iterator edgeIt = edges.iterator();
        while (edgeIt.hasNext()) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge)edgeIt.next();
            Iterator pathIt = edge.getRepresentedEdges().iterator();

            // Traverse each path
            while (pathIt.hasNext()) {
                List path = (List)pathIt.next();

                // Only add to inbound and outbound vertices if there was at least one vertex
                if (path.size() > 0) {
                    J2EEDependencyEdge currentEdge = null;
                    switch (mode) {
                    case SOURCE:
                        int i = 0;
                        do {
                            // Iterate the link until a call from with an intermediate java impl dependency
                            currentEdge = (J2EEDependencyEdge)path.get(i++);
                            allPaths.add(currentEdge);
                        } while (i < path.size() &&
                                 currentEdge.getJ2EEEdgeType().equals(J2EEDependencyRepository.JAVA_IMPL_EDGE));
                        break;
                    case TARGET:
                        int j = path.size() - 1;
                        do {
                            // Iterate the link from last edge until found link to an in between java impl dependency
                            currentEdge = (J2EEDependencyEdge)path.get(j--);
                            allPaths.add(currentEdge);
                        } while (j >= 0 &&
                                 currentEdge.getJ2EEEdgeType().equals(J2EEDependencyRepository.JAVA_IMPL_EDGE));
                        break;
                    }
                }
            }
        }
        return allPaths;
    }

    public final Set getInboundVertices() {
        Set paths = _getAllPaths(_inboundEdges, SOURCE);
        return _buildVerticeList(paths, SOURCE);
    }

    /**
     * LOGICAL_IMPL edges always contribute their source vertex, whatever direction is requested.
     */
    private final Set _buildVerticeList(Set edges, int end) {
        Set result = new HashSet();
        Iterator it = edges.iterator();
        while (it.hasNext()) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge)it.next();
            if (edge.getJ2EEEdgeType().equals("LOGICAL_IMPL")) {
                result.add(edge.getSource());
            } else {
                switch (end) {
                case SOURCE:
                    result.add(edge.getSource());
                    break;
                case TARGET:
                    result.add(edge.getTarget());
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Tries to find the inbound edge for a call made from within the caller
     * callerClass and callerMethod.
     */
    public final J2EEDependencyEdge getInboundEdgeOfCall(String callerClass, String callerMethod,
                                                         String calleeClass, String calleeMethod) {
        // The callee arguments are not used; matching is by caller class and method only. Returns
        // null when nothing matches.
        Iterator it = _inboundEdges.iterator();

        // Iterate all edges and check whether one of the direct paths contains the direct caller
        // and the intermediate java implementation.
        while (it.hasNext()) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge)it.next();
            Set paths = _getAllPaths(Collections.singletonList(edge), SOURCE);
            Set vertices = _buildVerticeList(paths, SOURCE);
            Iterator vertexIt = vertices.iterator();

            while (vertexIt.hasNext()) {
                J2EEDependencyVertex vertex = (J2EEDependencyVertex)vertexIt.next();
                // callerClass and callerMethod must be non-null or equals throws.
                if (callerClass.equals(vertex.getClassName()) &&
                    callerMethod.equals(vertex.getMethod())) {
                    // Found the edge
                    return edge;
                }
            }
        }

        return null;
    }

    /**
     * Tries to find the outbound edge for a call identified by calleeClass
     * and calleeMethod.
     */
    public final J2EEDependencyEdge getOutboundEdgeOfCall(String callerClass, String callerMethod,
                                                          String calleeClass, String calleeMethod) {
        // Only the callee arguments are compared; caller arguments are ignored. Returns null when
        // nothing matches.
        Iterator it = _outboundEdges.iterator();

        // Iterate all edges and check whether one of the direct paths contains the direct callee
        // and the intermediate java implementation.
        while (it.hasNext()) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge)it.next();
            Set paths = _getAllPaths(Collections.singletonList(edge), TARGET);
            Set vertices = _buildVerticeList(paths, TARGET);
            Iterator vertexIt = vertices.iterator();

            while (vertexIt.hasNext()) {
                J2EEDependencyVertex vertex = (J2EEDependencyVertex)vertexIt.next();
                if (calleeClass.equals(vertex.getClassName()) &&
                    calleeMethod.equals(vertex.getMethod())) {
                    // Found the edge
                    return edge;
                }
            }
        }

        return null;
    }

/**
 * Internal connectivity are all vertices which are neiter inbound
 * or outbound connectivity. Therefore they are internal to the package
 * and called form other classes in the package or called pre/past other
 * classes in the package.
 */
    public final Set getInternalVertices() {
        // Inbound paths read from their end and outbound paths from their start give the vertices
        // on the inside of this vertex's boundary.
        Set inPaths = _getAllPaths(_inboundEdges, TARGET);
        Set vertices = _buildVerticeList(inPaths, TARGET);

        Set outPaths = _getAllPaths(_outboundEdges, SOURCE);
        vertices.addAll(_buildVerticeList(outPaths, SOURCE));

        return vertices;
    }

/**
 * Internal connectivity restricted to only methods.
 */
    public final Set getInternalMethods() {
        Set vertices = getInternalVertices();
        // Filters the freshly built set in place; the stored edges are untouched.
        _filterNonMethods(vertices);
        return vertices;
    }

    public final Set getOutboundVertices() {
        Set paths = _getAllPaths(_outboundEdges, TARGET);
        Set vertices = _buildVerticeList(paths, TARGET);
        // With no outbound vertices the internal vertices stand in, so callers always get the
        // inner side when there is no outward call.
        if (vertices.size() == 0) {
            return getInternalVertices();
        } else {
            return vertices;
        }
    }

    public final Set getInboundMethods() {
        Set vertices = getInboundVertices();
        _filterNonMethods(vertices);
        return vertices;
    }

    public final Set getOutboundMethods() {
        Set vertices = getOutboundVertices();
        _filterNonMethods(vertices);
        // The fallback is checked after filtering, so a set holding only non-method vertices also
        // falls back to internal methods.
        if (vertices.size() == 0) {
            return getInternalMethods();
        } else {
            return vertices;
        }
    }

    /**
     * Removes in place through the iterator; vertices with a null method are treated as
     * non-methods.
     */
    private void _filterNonMethods(Set vertices) {
        Iterator it = vertices.iterator();
        while (it.hasNext()) {
            J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
            if (vertex.getMethod() == null) {
                it.remove();
            }
        }

    }

    public final List getInboundEdges() {
        return _inboundEdges;
    }

    public final List getOutboundEdges() {
        return _outboundEdges;
    }


    /**
     * There are also edges, which only contain metrics and no paths
     * This is the case, when the metric generation was configured
     * without path collection. The direct edges contain only metrics,
     * no vertices.
     */
    public final J2EEDependencyEdge getInboundEdgeOfCallByMetrics(String callerClass,
                                                          String callerMethod,
                                                          String calleeClass,
                                                          String calleeMethod) {
        return getMatchedEdge(_inboundEdges, callerClass, callerMethod, calleeClass, calleeMethod);
    }

    public final J2EEDependencyEdge getOutboundEdgeOfCallByMetrics(String callerClass,
                                                          String callerMethod,
                                                          String calleeClass,
                                                          String calleeMethod) {
        return getMatchedEdge(_outboundEdges, callerClass, callerMethod, calleeClass, calleeMethod);
    }

    private J2EEDependencyEdge getMatchedEdge(Collection edges,
                                              String callerClass,
                                              String callerMethod,
                                              String calleeClass,
                                              String calleeMethod)
    {
        // All four ids must match the metric map's callerClassID, callerMethodID, instanceClassID
        // and methodID entries; the first edge with any matching metric wins.
        Iterator it = edges.iterator();
        Map m = new HashMap();
        m.put("callerClassID", callerClass);
        m.put("callerMethodID", callerMethod);
        m.put("instanceClassID", calleeClass);
        m.put("methodID", calleeMethod);
        SimpleMapPredicate predicate = new SimpleMapPredicate(m);

        while (it.hasNext()) {
            J2EEDependencyEdge edge = (J2EEDependencyEdge)it.next();
            Set metrics = edge.getMetrics();
            Iterator metricIt = metrics.iterator();
            while (metricIt.hasNext()) {
                Map metric = (Map)metricIt.next();
                if (predicate.matches(metric)) {
                    return edge;
                }
            }
        }

        return null;
    }

    public Set getIncomingContexts(){
      return _incomingContexts;
    }
    
    public Set getOutgoingContexts (){
      return _outgoungContexts;
    }
    
    /**
     * Any one context map matching is enough; an empty set gives an OrMapPredicate with no
     * alternatives.
     */
    private OrMapPredicate toPredicate(Set contexts) {
      OrMapPredicate predicate = new OrMapPredicate();

      Iterator it = contexts.iterator();
      while(it.hasNext()) {
          Map m= (Map) it.next();
          predicate.addPredicate(new SimpleMapPredicate(m));
      }
      return predicate;
    }

    public OrMapPredicate getIncomingContextsPredicate() {
        return toPredicate(_incomingContexts);
    }

    public OrMapPredicate getOutgoingContextsPredicate() {
        return toPredicate(_outgoungContexts);
    }

    public J2EEDependencyVertex getVertex() {
        return _vertex;
    }
}
