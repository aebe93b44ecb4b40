/*
 * A directed graph of ClassMethod vertices and MethodEdge edges that also keeps extra indexes: the
 * starting points, those starting points grouped by class name, and a map from class name to J2EE
 * label. It also tracks every vertex and edge added since the last clearNewEdgesAndVertices, so
 * callers can handle growth in increments. addEdge adds missing endpoints through addVertex, so
 * those endpoints also show up in the new-vertex set.
 */
package com.renvolin.codeanalysis;

import com.renvolin.model.graph.DefaultDirectedGraph;
import com.renvolin.model.graph.Edge;
import com.renvolin.util.ClassMethod;
import com.renvolin.util.MapList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * method call graph
 */
public class MethodCallGraph extends DefaultDirectedGraph {

    // all known typed classes
    // Class Name -> J2EE type name
    private Map _classTypes = new HashMap();

    // all known starting points
    private Set _startingPoints = new HashSet();

    // starting points grouped by class name
    private MapList _startVerticesByClass = new MapList();

    // all new edges
    private Set _newEdges = new HashSet();
    // all new nodes
    private Set _newVertices = new HashSet();

    public MethodCallGraph() {
        /* nop */
    }

    public void addStartingVertex(Object method) {
        // Checked only when assertions are enabled; without them, a non-ClassMethod fails with
        // ClassCastException on the next line instead.
        assert (method instanceof ClassMethod);
        _startingPoints.add(method);
        _startVerticesByClass.addToList(((ClassMethod) method).getClassName(), method);

        addVertex(method);
    }

    @Override
    public boolean addVertex(Object vertex) {
        // Recorded as new even when the graph already holds the vertex; since this is a set, a
        // repeated add leaves one entry.
        _newVertices.add(vertex);
        return super.addVertex(vertex);
    }
    
    public List getStartingVerticesForClass(String className){
        return _startVerticesByClass.getList(className);
    }

    public Set getStartingPoints() {
        return _startingPoints;
    }

    /**
     * Writes one block per starting point, in HashSet iteration order, with a blank line after
     * each block.
     */
    public String dumpString() {
        StringBuffer sb = new StringBuffer("-- Starting points --\n");

        Iterator it = _startingPoints.iterator();
        ClassMethod cm = null;
        while(it.hasNext()){
            cm = (ClassMethod) it.next();
            dumpString("", cm, sb);
            sb.append("\n");
        }

        return sb.toString();
    }

    // only the outgoing edges of the top-level method are expanded
    private void dumpString(String prefix, ClassMethod cm, StringBuffer sb) {

        sb.append(cm.getClassName() + "." + cm.getMethodFullName() + "\n");

        // Only a call with the empty prefix expands outgoing edges, so each starting point lists
        // its direct targets and stops there. A call edge with count > 0 prints "=N=> " with N the
        // number of call points; for example "=2=> " followed by the target's Class.method line.
        // Other edges print "---> ".
        if ("".equals(prefix)) {

            List edges = outgoingEdgesOf(cm);
            if (edges != null) {
                Iterator it = edges.iterator();
                MethodEdge call = null;
                while (it.hasNext()) {
                    // method call edge
                    call = (MethodEdge) it.next();
                    if (call.getCallCount() > 0) {
                        sb.append(prefix + "="
                                + call.getCallPoints().size() + "=> ");
                        dumpString(prefix + "  ", (ClassMethod) call.getTarget(), sb);
                    }
                    // type inheritance edge
                    else {
                        sb.append(prefix + "---> ");
                        dumpString(prefix + "  ", (ClassMethod) call.getTarget(), sb);
                    }
                }
            }
        }
    }
    
    /**
     * Each class keeps one label; a later call for the same class replaces the earlier one.
     */
    public void addType(String className, String type){
        _classTypes.put(className, type);
    }
    
    public Map getClassTypes(){
        return _classTypes;
    }

    @Override
    public boolean addEdge(Edge edge) {
        // Endpoints are added through the overridden addVertex so they also enter _newVertices.
        if (!containsVertex(edge.getSource())) {
            addVertex(edge.getSource());
        }
        if (!containsVertex(edge.getTarget())) {
            addVertex(edge.getTarget());
        }
        
        _newEdges.add(edge);
        return super.addEdge(edge);
    }
    
    /**
     * Clears only the tracking sets; the vertices and edges stay in the graph.
     */
    public void clearNewEdgesAndVertices(){
        _newEdges.clear();
        _newVertices.clear();
    }

    public Set getNewEdges(){
        return _newEdges;
    }
    
    public Set getNewVertices(){
        return _newVertices;
    }
}
