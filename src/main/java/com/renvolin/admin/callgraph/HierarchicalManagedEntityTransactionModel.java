package com.renvolin.admin.callgraph;

import java.io.Serializable;

/**
 * The data of a managed entity transaction (Gantt) view: the root of the call hierarchy, the axis
 * labels (time along X, the entities along Y) and the tooltip shown where no node is hit.
 */
public class HierarchicalManagedEntityTransactionModel implements Serializable {

	/**
	 * Null until setRoot is called, so callers of getRoot must cope with a view that has no
	 * hierarchy yet.
	 */
	private HierarchicalManagedEntity root;
	private String xAxisLabel = "Time";
	private String yAxisLabel = "Entities";
	private String tooltip;

	public HierarchicalManagedEntityTransactionModel() {
	}

	public HierarchicalManagedEntity getRoot() {
		return root;
	}

	public void setRoot(HierarchicalManagedEntity root) {
		this.root = root;
	}

	public String getXAxisLabel() {
		return xAxisLabel;
	}

	public String getYAxisLabel() {
		return yAxisLabel;
	}

	public String getTooltip() {
		return tooltip;
	}
}
