/*
 * Extends the table definition with settings for tree data: the tree context key, the tree query
 * and the keys that link each row to its parent, plus metric names and the column the metrics are
 * keyed by. The constructor only passes its arguments to ContentTableDef, which sorts the columns.
 * All tree and metric settings are set afterwards and stay null until then.
 */
package com.renvolin.uiprovider;

import java.util.List;
import java.util.Map;

public class ContentGraphTreeTableDef extends ContentTableDef {
	private String _treeContextKey;
	private String _treeEntityQuery;      // The query used to generate the tree data
	private String _treeEntityKey;        // The primary key of the tree entity
	private String _treeEntityParentKey;  // The key in the tree entity pointing back to the parent
	/**
	 * This field and the three after it hold metric names as strings, set only through their
	 * setters.
	 */
	private String _dataMetric;
	private String _abortMetric;
	private String _exceptionMetric;
	private String _visitCountMetric;
	private String _metricKeyColumn;

	public ContentGraphTreeTableDef(List columns,
			String queryName,
			String contextKey,
			int    maxRows,
			int    height,
			int    selectionType,
			boolean columnAutoResize,
			String noDataMessage,
			String noDataMessage2,
			Map    tableContext) {
		// Column sorting and the property index are built by the superclass constructor, so
		// columns must be a non-null list of ContentColumnDef.
		super(columns, queryName, contextKey, maxRows, height, selectionType, columnAutoResize, noDataMessage, noDataMessage2, tableContext);
	}
	
	/**
	 * Delegates the copy to ContentTableDef.clone, which gives the copy its own column, property,
	 * entity and key lists and its own table context, then casts the result back to this class.
	 */
	public Object clone() {
		ContentGraphTreeTableDef clonedThis = (ContentGraphTreeTableDef)super.clone();
		_treeContextKey       = clonedThis.getTreeContextKey();
		return clonedThis;
	}

	public String getTreeContextKey() {
		return _treeContextKey;
	}

	public void setTreeContextKey(String treeContextKey) {
		_treeContextKey = treeContextKey;
	}

	public String getTreeEntityQuery() {
		return _treeEntityQuery;
	}

	public void setTreeEntityQuery(String treeEntityQuery) {
		_treeEntityQuery = treeEntityQuery;
	}

	public String getTreeEntityKey() {
		return _treeEntityKey;
	}

	public void setTreeEntityKey(String treeEntityKey) {
		_treeEntityKey = treeEntityKey;
	}

	public String getTreeEntityParentKey() {
		return _treeEntityParentKey;
	}

	public void setTreeEntityParentKey(String treeEntityParentKey) {
		_treeEntityParentKey = treeEntityParentKey;
	}

	public String getDataMetric() {
		return _dataMetric;
	}

	public void setDataMetric(String dataMetric) {
		this._dataMetric = dataMetric;
	}

	public String getAbortMetric() {
		return _abortMetric;
	}

	public void setAbortMetric(String abortMetric) {
		this._abortMetric = abortMetric;
	}
	
	public String getExceptionMetric() {
		return _exceptionMetric;
	}

	public void setExceptionMetric(String exceptionMetric) {
		this._exceptionMetric = exceptionMetric;
	}
	
	public String getVisitCountMetric() {
		return _visitCountMetric;
	}

	public void setVisitCountMetric(String visitCountMetric) {
		this._visitCountMetric = visitCountMetric;
	}

	public String getMetricKeyColumn() {
		return _metricKeyColumn;
	}

	public void setMetricKeyColumn(String metricKeyColumn) {
		this._metricKeyColumn = metricKeyColumn;
	}
}
