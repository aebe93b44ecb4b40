/*
 * Folds vertices of a J2EE dependency graph into their neighbours along Java implementation edges,
 * ranked by a type level. Each component type gets a level: 1 for EJB and instrumentable servlet
 * types, 10 for generated or non-instrumentable kinds, and 5 for any type not in the table. For
 * each vertex, operate gathers the implementation edges that lead to a lower-level neighbour, and
 * hands them to the inherited collapseVertex. A level-10 vertex also gathers edges from other
 * level-10 vertices where it is the edge's target.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DerivationCollapser extends GraphOperator {

	private static final String LOG_TAG = "DerivationCollapser";

	/**
	 * Filled again at the start of each operate call, so getDerivationLevel only gives table
	 * levels after operate has begun.
	 */
	private Map instrumentableTypeLevels = new HashMap();

	@Override
	public void operate(InfrastructureModel model,
			J2EEDependencyRepository rep, J2EEApplicationDescriptor desc,
			J2EEDependencyGraph graph, Map containingEntity) {
		instrumentableTypeLevels.clear();
		instrumentableTypeLevels.put("J2EE.Component.EJB.Entity", new Integer(1));
		instrumentableTypeLevels.put("J2EE.Component.EJB.Session", new Integer(
				1));
		instrumentableTypeLevels.put("J2EE.Component.EJB.MessageDriven", new Integer(1));
		instrumentableTypeLevels.put("J2EE.Component.EJB.Entity.Instrumentable", new Integer(1));
		instrumentableTypeLevels.put("J2EE.Component.EJB.Session.Instrumentable", new Integer(
				1));
		instrumentableTypeLevels.put("J2EE.Component.WebApp.Servlet.Instrumentable", new Integer(1));

		instrumentableTypeLevels.put("J2EE.Component.EJB.MessageDriven", new Integer(1));
		instrumentableTypeLevels.put("GENERATED", new Integer(10));
		instrumentableTypeLevels.put("NON_INSTRUMENTABLE_COMPONENT",
				new Integer(10));
		instrumentableTypeLevels.put("NON_INSTRUMENTABLE", new Integer(10));
		instrumentableTypeLevels.put("NON_INSTRUMENTABLE_METHOD", new Integer(10));
		instrumentableTypeLevels.put("EJB_NON_INSTRUMENTABLE",
				new Integer(10));
		instrumentableTypeLevels.put("EJB_NON_INSTRUMENTABLE_METHOD",
				new Integer(10));
		instrumentableTypeLevels.put("GENERATED", new Integer(10));
		// Iterates over a copy of the vertex set, so collapseVertex can change the graph without
		// disturbing this loop.
		Iterator vertexIt = new ArrayList(graph.vertexSet()).iterator();
		while (vertexIt.hasNext()) {
			J2EEDependencyVertex vertex = (J2EEDependencyVertex) vertexIt
					.next();
			int level = getDerivationLevel(vertex.getJ2EEType());
			Set todo = new HashSet();
			// The edges are copied for the same reason, since collapsing changes the vertex's
			// edges.
			Iterator edgeIt = new ArrayList(graph.edgesOf(vertex)).iterator();
			while (edgeIt.hasNext()) {
				J2EEDependencyEdge edge = (J2EEDependencyEdge) edgeIt.next();
				if (!graph.containsEdge(edge)) {
					continue;
				}
				if (!edge.getJ2EEEdgeType().equals(
						J2EEDependencyRepository.JAVA_IMPL_EDGE)) {
					continue;
				}
				J2EEDependencyVertex source = (J2EEDependencyVertex) edge
						.getSource();
				J2EEDependencyVertex target = (J2EEDependencyVertex) edge
						.getTarget();
				J2EEDependencyVertex other = (source.equals(vertex) ? target
						: source);
				int otherLevel = getDerivationLevel(other.getJ2EEType());
				// Collapse the vertex into neighbours with a lower level.
				if (otherLevel < level) {
					todo.add(edge);
				}
				else if (otherLevel == level) {
					if ((level>5) && (edge.getTarget().equals (vertex))) {
						todo.add(edge);
					}
				}

			}
			if (todo.size () >0) {
				collapseVertex(graph, vertex, todo);
			}
		}

	}

	/**
	 * Returns the level for the type: 1 for instrumentable components, 10 for
	 * generated or non-instrumentable ones, 5 for any other type.
	 */
	public int getDerivationLevel(String j2eeType) {
		// Unknown and null types both give 5, since the map lookup returns null.
		Integer i = (Integer) instrumentableTypeLevels.get(j2eeType);
		if (i == null) {
			return 5;
		}
		return i.intValue();
	}
}
