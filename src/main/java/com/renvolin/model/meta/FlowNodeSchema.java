package com.renvolin.model.meta;

import com.renvolin.xmlbinding.xsd.FlowNodeSchemaType;

/**
 * Provides a schema for a typical node in the Flow model implicitly generated
 * using the meta model. Essentially by defining relationships between type
 * definitions we obtain a topology for related entities
 * 
 */
public class FlowNodeSchema {
	/**
	 * Left null by the two-argument constructor until setFlowModelSchema is called.
	 */
	private FlowModelSchema _flowModelSchema;

	private String _typeID;

	private String _displayName;

	private String _description;

	/**
	 * Leaves the owning schema and the description null; they must be set separately.
	 */
	public FlowNodeSchema(String displayName, String typeID) {
		_displayName = displayName;
		_typeID = typeID;
	}

	public FlowNodeSchema(FlowModelSchema flowModelSchema,
			FlowNodeSchemaType flowNodeType) {

		_flowModelSchema = flowModelSchema;
		_typeID = flowNodeType.getTypeID();
		_displayName = flowNodeType.getDisplayName();
		_description = flowNodeType.getDescription();
	}

	public void setFlowModelSchema(FlowModelSchema flowModelSchema) {
		_flowModelSchema = flowModelSchema;
	}

	public FlowModelSchema getFlowModelSchema() {
		return _flowModelSchema;
	}

	public void setTypeID(String typeID) {
		_typeID = typeID;
	}

	public String getTypeID() {
		return _typeID;
	}

	public void setDisplayName(String displayName) {
		_displayName = displayName;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public String getDescription() {
		return _description;
	}
}
