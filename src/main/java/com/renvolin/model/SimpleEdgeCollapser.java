/*
 * Collapses edges of one configured type. For each vertex it gathers the matching incoming edges
 * in COLLAPSE_TO_SOURCE mode, or the matching outgoing edges in COLLAPSE_TO_TARGET mode. That set
 * goes to the inherited collapseVertex whenever it is not empty.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SimpleEdgeCollapser extends GraphOperator {

    public static final int COLLAPSE_TO_SOURCE = 0;
    public static final int COLLAPSE_TO_TARGET = 1;

    private String _type;
    private int _mode;


    public SimpleEdgeCollapser(String type, int mode) {
	_type = type;
	_mode = mode;
    }

    public void operate(InfrastructureModel model, 
			J2EEDependencyRepository rep, 
			J2EEApplicationDescriptor desc,
			J2EEDependencyGraph graph,
			Map containingEntity) 
    {
	// Iterates over a snapshot of the vertices, since collapsing can change the graph while the
	// loop runs.
	Iterator vertexIt = new HashSet(graph.vertexSet()).iterator();
	while (vertexIt.hasNext()) 
	    {
		J2EEDependencyVertex vertex = (J2EEDependencyVertex) vertexIt.next();
		Iterator edgeIt = null;
		// Matching edges are gathered first, so the edge iterator is finished before
		// collapseVertex changes the graph.
		Set todo = new HashSet();
		switch(_mode) 
		    {
		    case COLLAPSE_TO_SOURCE:
			edgeIt = graph.incomingEdgesOf(vertex).iterator();
			while(edgeIt.hasNext()) 
			    {
				J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
				if (edge.getJ2EEEdgeType().equals(_type)) 
				    {
					todo.add(edge);
				    }
			    }
			break;
		    case COLLAPSE_TO_TARGET:
			edgeIt = graph.outgoingEdgesOf(vertex).iterator();
			while(edgeIt.hasNext()) 
			    {
				J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
				if (edge.getJ2EEEdgeType().equals(_type)) 
				    {
					todo.add(edge);
				    }
			    }
			break;
		    }
		if (todo.size() > 0) 
		    {
			collapseVertex(graph, vertex, todo);
		    }
			
	    }
    }
}
