/*
 * Collapses the graph's JDBC API vertices into one shared vertex. JDBC API vertices directly
 * reached from the source of any deployment edge are first removed outright. The first remaining
 * JDBC API vertex then seeds an ID map with module and component set to "n/a", and the shared
 * vertex is looked up under the name derived from that map or created. Every other JDBC API vertex
 * hands over its edges, count and managed-entity IDs and is removed. The shared vertex finally
 * gets event info summed over its incoming edges.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * coalesce all JDBC Apis into one vertex.
 */
public class JdbcAPICollapser extends GraphOperator {

	public JdbcAPICollapser() {
	}

	/**
	 * @see com.renvolin.model.GraphOperator#operate(com.renvolin.model.infrastructure.InfrastructureModel, com.renvolin.model.J2EEDependencyRepository, com.renvolin.model.J2EEApplicationDescriptor, com.renvolin.model.J2EEDependencyGraph, java.util.Map)
	 */
	public void operate(InfrastructureModel model, J2EEDependencyRepository rep, J2EEApplicationDescriptor desc, J2EEDependencyGraph graph, Map containingEntity) {
		// Remove each JDBC API reached from the source of a deployment edge.
		{
			// Walking a snapshot lets vertices, and with them their edges, be removed from the
			// graph mid-loop.
			Iterator it = new ArrayList(graph.edgeSet()).iterator();
			while (it.hasNext()) {
				J2EEDependencyEdge edge = (J2EEDependencyEdge) it.next();
				if ("DEPLOYMENT".equals(edge.getJ2EEEdgeType())) {
					J2EEDependencyVertex vertex = (J2EEDependencyVertex) edge.getSource();
					Iterator edgeIt = new ArrayList(graph.outgoingEdgesOf(vertex)).iterator();
					while (edgeIt.hasNext()) {
						J2EEDependencyEdge theEdge = (J2EEDependencyEdge) edgeIt.next();
						J2EEDependencyVertex target = (J2EEDependencyVertex) theEdge.getTarget();
						if ("J2EE.API.JDBC".equals(target.getJ2EEType())) {
							graph.removeVertex(target);
						}
					}
				}
			}
		}
		// Stays null when the graph holds no JDBC API vertex, which skips the aggregation at the
		// end.
		J2EEDependencyVertex newVertex = null;
		Iterator it = new ArrayList(graph.vertexSet()).iterator();
		// Collects the managed-entity IDs of every merged vertex, stored on the shared vertex
		// under "ev_me_id".
		List meIds = new ArrayList();
		while (it.hasNext()) {
			J2EEDependencyVertex vertex = (J2EEDependencyVertex)it.next();
			if ("J2EE.API.JDBC".equals(vertex.getJ2EEType())) {
				if (newVertex == null) {
					Map idMap = new HashMap(vertex.getIDMap());
					idMap.put("moduleID", "n/a");
					idMap.put("componentID", "n/a");
					J2EEDependencyVertex v = new J2EEDependencyVertex(rep.getHierarchicalName(idMap), idMap, "n/a");
					// reuse for efficiency
					newVertex = (J2EEDependencyVertex) graph.getVertexByName(v.getName());
					// A vertex already in the graph under the derived name becomes the shared
					// vertex; only otherwise is the new one added.
					if (newVertex == null) {
						newVertex = v;
						graph.addVertex(newVertex);
					}
				}
				// Skips the shared vertex itself when the walk reaches it, so it is never merged
				// into itself and removed.
				if (!vertex.getName().equals(newVertex.getName())) {
					meIds.addAll(graph.getEventInfo(vertex).getMeIds());
					// don't duplicate any edges
					transferEdges(graph, vertex, newVertex, Collections.EMPTY_SET);
					// transfer the vertex count
					graph.getNodeLevels().setCount(newVertex, graph.getNodeLevels().getCount(vertex));
					// Removal comes last because the edge transfer and the count copy both still
					// read this vertex.
					graph.removeVertex(vertex);
				}
			}
		}
		if (newVertex != null) {
			// aggregate the event info of the incoming edges
			EventInfo info = new EventInfo();
			// These incoming edges now include the ones transferred from the merged vertices.
			Iterator edgeIt = graph.incomingEdgesOf(newVertex).iterator();
			while (edgeIt.hasNext()) {
				J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
				info.add(graph.getEventInfo(edge));
			}
			graph.setEventInfo(newVertex, info);
			newVertex.getIDMap().put("ev_me_id", meIds);
		}
	}
}
