package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * Operate to collapse the node matching a given class name prefix into a single node 
 * represents the collapsing.
 */
public class SimpleNodeCollapser extends GraphOperator {

    //
    // IVars
    //
    private String _prefix;
    private String _newNodeName;
    private String _newNodeType;

    /**
     * Create a SimpleNodeCollapser.
     * 
     * @param prefix The class name prefix of the nodes to collapse
     * @param newNodeName The new name for the node
     * @param newNodeType The entity type of the new node
     */
    public SimpleNodeCollapser(String prefix, String newNodeName, String newNodeType) {
        _prefix = prefix;
        _newNodeName = newNodeName;
        _newNodeType = newNodeType;
    }

    /**
     * Collapse nodes matching a given class name prefix into a single node.
     *  
     * {@inheritDoc com.renvolin.model.GraphOperator.operate}
     */
    public void operate(InfrastructureModel model,
                        J2EEDependencyRepository rep,
                        J2EEApplicationDescriptor desc,
                        J2EEDependencyGraph graph,
                        Map containingEntity) {

        // The vertex set is copied because collapse removes vertices while this loop runs;
        // iterating the live set would fail or skip entries.
        Iterator vertexIt = new HashSet(graph.vertexSet()).iterator();
        while (vertexIt.hasNext()) {
            J2EEDependencyVertex v = (J2EEDependencyVertex) vertexIt.next();
            // An earlier collapse in this pass may already have removed this vertex from the
            // graph, so stale entries from the copy are skipped.
            if (!graph.containsVertex(v))
                continue;
            // Vertices without a class name never match; the prefix test is case-sensitive.
            if (v.getClassName() != null && v.getClassName().startsWith(_prefix)) {
                collapse(rep, containingEntity, desc, graph, v);
            }
        }
    }

    public void collapse(J2EEDependencyRepository rep,
                         Map contaningEntity,
                         J2EEApplicationDescriptor desc,
                         J2EEDependencyGraph graph,
                         J2EEDependencyVertex matched) {

        // Every matched vertex maps to the same ID, so several matches should all fold into one
        // node when checkAndCreateVertex returns the existing vertex.
        Map idMap = rep.createIDMap(
            _newNodeType, desc.getContainerModule().id, _newNodeName, 
            null, null, _newNodeName);
        J2EEDependencyVertex v =
            rep.checkAndCreateVertex(graph, idMap, null, 
                                     rep.getParentVertexName(idMap, true));
        // Edges are moved before the matched vertex is removed, otherwise its connections would be
        // lost with it.
        transferEdges(graph, matched, v, Collections.EMPTY_SET);
        // The new node takes the level count of the last vertex merged into it.
        graph.getNodeLevels().setCount(v, graph.getNodeLevels().getCount(matched));
        graph.removeVertex(matched);
    }
}
