/*
 * Holds the settings of a Gantt chart view: the constructor fixes the query name, while the node
 * and edge operation lists, three selection texts and the schema name are set later and stay null
 * until then.
 */
package com.renvolin.uiprovider;

import java.util.List;

public class ContentGanttChartDef extends ContentViewElementDef {
	private String _queryName;
	private List   _nodeOperationList;
	private List   _edgeOperationList;
	private String _selectionText;
	private String _nodeSelectionText;
	private String _edgeSelectionText;
	private String _schemaName;

	public ContentGanttChartDef(String queryName) {
		_queryName = queryName;
	}

	public String getQueryName() {
		return _queryName;
	}

	public List getNodeOperationList() {
		return _nodeOperationList;
	}

	/**
	 * The parameter shares the field's name, so this. is needed; without it the value would be
	 * assigned back to the parameter and the field would stay null.
	 */
	public void setNodeOperationList(List _nodeOperationList) {
		this._nodeOperationList = _nodeOperationList;
	}

	public List getEdgeOperationList() {
		return _edgeOperationList;
	}

	public void setEdgeOperationList(List _edgeOperationList) {
		this._edgeOperationList = _edgeOperationList;
	}

	public String getSelectionText() {
		return _selectionText;
	}

	public void setSelectionText(String selectionText) {
		this._selectionText = selectionText;
	}

	public String getNodeSelectionText() {
		return _nodeSelectionText;
	}

	public void setNodeSelectionText(String nodeSelectionText) {
		this._nodeSelectionText = nodeSelectionText;
	}

	public String getEdgeSelectionText() {
		return _edgeSelectionText;
	}

	public void setEdgeSelectionText(String edgeSelectionText) {
		this._edgeSelectionText = edgeSelectionText;
	}

	public String getSchemaName() {
		return _schemaName;
	}

	public void setSchemaName(String schemaName) {
		this._schemaName = schemaName;
	}
}
