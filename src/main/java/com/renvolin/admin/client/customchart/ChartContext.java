/*
 * Keeps two per-series maps keyed by the series name object, matched by equals and hashCode: one
 * for operation lists and one for context maps. Each map is cleared on its own.
 */
package com.renvolin.admin.client.customchart;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartContext implements Serializable {
	protected final Map opTable = new HashMap();
    protected final Map seriesContextMap = new HashMap();

	public void setSeriesOperationList(Object seriesName, List opList) {
		opTable.put(seriesName, opList);
	}

	public List getSeriesOperationList(Object seriesName) {
		return (List)opTable.get(seriesName);
	}
	
	public void clearOperationsContext() {
	    opTable.clear();
	}
	 
	public Map getSeriesContext(Object seriesName) {
		return (Map)seriesContextMap.get(seriesName);	
	}
	
	public void setSeriesContext(Object seriesName, Map context) {
		seriesContextMap.put(seriesName,context);	
	}
	
	/**
	 * Clears only the context maps; the operation lists in opTable stay.
	 */
	public void cleanSeriesContext() {
		seriesContextMap.clear();
	}
}
