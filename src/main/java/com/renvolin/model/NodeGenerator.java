/*
 * Walks the dependency graph, and for each vertex of the configured node type looks up a managed
 * entity of the abstract type, using the configured keys taken from that vertex's id map. When the
 * model returns exactly one entity, a new vertex is built from it and an edge of the configured
 * edge type is added from the original vertex to the new one.
 */
package com.renvolin.model;

import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NodeGenerator extends GraphOperator {

    private static final String LOG_TAG = "NodeGenerator";

    private String _nodeType;
    private String _abstractType;
    private List _keys;
    private String _edgeType;

    public NodeGenerator(String nodeType, 
			 String abstractType,
			 List keys,
			 String edgeType) {
	_nodeType      = nodeType;
	_abstractType  = abstractType;
	_edgeType = edgeType;
	_keys = keys;
    }

    public void operate(InfrastructureModel model, 
			J2EEDependencyRepository rep, 
			J2EEApplicationDescriptor desc,
			J2EEDependencyGraph graph,
			Map containingEntity) 
    {
	// Iterating over a copied list means the vertices added inside the loop do not change the
	// collection being walked and are not visited.
	Iterator it = new ArrayList(graph.vertexSet()).iterator();
	while (it.hasNext()) {
	    

	    J2EEDependencyVertex vertex = (J2EEDependencyVertex) it.next();
	    if (vertex.getJ2EEType().equals(_nodeType)) 
		{
		    // Create instance query
		    Map newKeys = new HashMap();
		    Map idMap = vertex.getIDMap();
		    Iterator keyIt = _keys.iterator();
		    while(keyIt.hasNext()) 
			{
			    String key = (String) keyIt.next();
			    Object value = idMap.get(key);
			    // A key with no value is left out of the query with a warning. The query runs only
			    // if at least one key survives.
			    if (value != null) 
				{
				    newKeys.put(key, value);
				} else {
				    Log.warn.msg(LOG_TAG, "Key value ",key, " is null in ", 
						    idMap.toString(), ", ignored");
				}
			}

		    if (newKeys.size() >0) 
			{
			    Map result = model.getManagedEntityByIDMap(_abstractType,
								       newKeys,
								       null);
			    // No vertex is created on zero or several results, only a warning.
			    if (result.size() == 1) {
				// Create the new vertex and edge
				ManagedEntity entity = 
				    (ManagedEntity) result.values().iterator().next();

				Map entityMap = entity.getPropertyMap();
				J2EEDependencyVertex newVertex = 
				    new J2EEDependencyVertex(rep.getHierarchicalName(entityMap), 
							     entityMap, 
							     "");
				newVertex.setManagedEntity(entity);
				J2EEDependencyEdge edge = 
				    new J2EEDependencyEdge(vertex, newVertex, _edgeType);

				graph.addVertex(newVertex);
				graph.addEdge(edge);
			    } else {
				Log.warn.msg(LOG_TAG, 
						"EntityQuery of ",
						_abstractType,
						" prop = ",
						newKeys.toString(),
						" returns ",
						result.size() + " results. No vertex created");
			    }
			}
		}
	}
    }
}
