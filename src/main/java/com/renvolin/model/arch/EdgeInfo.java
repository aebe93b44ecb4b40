/*
 * Holds one unit of modeling work: the added property map, its source, the retry count, and the
 * caller and callee maps. The checksum of the edge data is computed once in the constructor; a
 * later setEdgeData does not change it.
 */
package com.renvolin.model.arch;

import com.renvolin.util.Util;

import java.util.Map;

class EdgeInfo {
	/**
	 * ArchitectureModeler.resolveEdge increments this on each failed attempt and compares it with
	 * RETRY_LIMIT.
	 */
	private int _retryCount = 0;
	private Map _edgeData;
	private Object _edgeSource;
	
	private Map _caller;
	private Map _callee;
	private String _edgeHash = null;
	
	EdgeInfo(Object edgeSource, Map edgeData) {
		setEdgeSource(edgeSource);
		setEdgeData(edgeData);
		_edgeHash = Util.getChecksum(edgeData);
 	}

	public Map getEdgeData() {
		return _edgeData;
	}

	void setEdgeData(Map edgeData) {
		_edgeData = edgeData;
	}

	void setEdgeSource(Object edgeSource) {
		_edgeSource = edgeSource;
	}

	Object getEdgeSource() {
		return _edgeSource;
	}

	void setRetryCount(int count) {
		_retryCount = count;
	}

	int getRetryCount() {
		return _retryCount;
	}
	
	void setCaller(Map caller) {
		_caller = caller;
	}

	Map getCaller() {
		return _caller;
	}
	
	void setCallee(Map callee) {
		_callee = callee;
	}

	Map getCallee() {
		return _callee;
	}

	public String getEdgeHash() {
		return _edgeHash;
	}

}
