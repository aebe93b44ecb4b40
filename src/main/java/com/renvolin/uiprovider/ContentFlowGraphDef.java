/*
 * Holds the schema name, context key and query name for a flow graph pane, all fixed by the
 * constructor and only read afterwards.
 */
package com.renvolin.uiprovider;

/**
 * This class specifies the contents of a flow graph pane.
 */

public class ContentFlowGraphDef extends ContentViewElementDef {
	
	private String      _contextKey;
	private String      _queryName;
	private String      _schemaName;

	/**
	 * Takes the schema name first, unlike the order of the fields.
	 */
	public ContentFlowGraphDef(String schemaName, String contextKey, String queryName) {
		_schemaName		= schemaName;
		_contextKey     = contextKey;
		_queryName      = queryName;
	}

	public String getSchemaName() {
		return _schemaName;
	}

	public String getContextKey() {
		return _contextKey;
	}
	
	public String getQueryName() {
		return _queryName;
	}
}
