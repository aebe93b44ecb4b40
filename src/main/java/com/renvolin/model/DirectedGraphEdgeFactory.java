/*
 * Creates each graph edge as a DirectedEdge from the given source vertex to the given target
 * vertex.
 */
package com.renvolin.model;

import com.renvolin.model.graph.DirectedEdge;
import com.renvolin.model.graph.Edge;
import com.renvolin.model.graph.EdgeFactory;

public class DirectedGraphEdgeFactory extends EdgeFactory {

	@Override
	public Edge createEdge(Object sourceVertex, Object targetVertex) {
		return new DirectedEdge (sourceVertex,targetVertex);
	}

}
