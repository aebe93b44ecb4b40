/*
 * Holds a named flow model schema and its node schemas, indexed by type ID. Nodes come from the
 * bound FlowModelSchemaType, where the constructor builds each FlowNodeSchema with a
 * back-reference to this schema. They can also be added later one at a time, or swapped in as a
 * whole replacement map.
 */
package com.renvolin.model.meta;

import com.renvolin.xmlbinding.xsd.FlowModelSchemaType;
import com.renvolin.xmlbinding.xsd.FlowNodeSchemaType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents implicit flow models which can be derived by the repository using
 * the knowledge of the meta model.
 * 
 */
public class FlowModelSchema {

	/**
	 * These are candidate values for the graph setting; the constructors store the given string
	 * without checking it against them.
	 */
	public static final String GRAPH_DYNAMIC_STATIC = "static";

	public static final String GRAPH_DYNAMIC_DYNAMIC = "dynamic";

	private String _name;

	private String _dynamicGraph;

	private Map _nodesByTypeIDMap = new HashMap();

	public FlowModelSchema(String name, String dynamicGraph) {
		_name = name;
		_dynamicGraph = dynamicGraph;
	}

	/**
	 * Each node entry is keyed by its type ID, so a repeated type ID keeps only the last node.
	 */
	public FlowModelSchema(FlowModelSchemaType flowModelSchemaType) {
		_name = flowModelSchemaType.getName();
		_dynamicGraph = flowModelSchemaType.getGraph();

		Iterator iter = flowModelSchemaType.getFlowNodeSchemas()
				.getFlowNodeSchema().iterator();
		while (iter.hasNext()) {
			FlowNodeSchemaType flowNodeSchemaType = (FlowNodeSchemaType) iter
					.next();
			FlowNodeSchema flowNodeSchema = new FlowNodeSchema(this,
					flowNodeSchemaType);
			_nodesByTypeIDMap.put(flowNodeSchema.getTypeID(), flowNodeSchema);
		}

	}

	public void addFlowNodeSchema(FlowNodeSchema flowNodeSchema) {
		_nodesByTypeIDMap.put(flowNodeSchema.getTypeID(), flowNodeSchema);
	}

	/**
	 * Replaces the whole index with the given map itself, dropping earlier nodes; later
	 * addFlowNodeSchema calls then write into that map.
	 */
	public void setNodesByTypeIDMap(Map nodesByTypeIDMap) {
		_nodesByTypeIDMap = nodesByTypeIDMap;
	}

	/**
	 * Returns null when no node has this type ID.
	 */
	public FlowNodeSchema getNodeByTypeID(String typeID) {
		return (FlowNodeSchema) _nodesByTypeIDMap.get(typeID);
	}

	public String getName() {
		return _name;
	}

	public String getDynamicGraph() {
		return _dynamicGraph;
	}

}
