package com.renvolin.admin.callgraph;

import com.renvolin.admin.ViewContext;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Information about the call into a managed entity from its parent, shown as the connector between
 * the two: its text, tooltip, the operations and view context of the connector, and whether it is
 * selected.
 */
public class EntityInformation implements Serializable {

	private String displayName;
	private String tooltip;
	/**
	 * Null until it is set. The list is stored and returned as given, not copied.
	 */
	private ArrayList connectorOpList;
	private ViewContext connectorViewContext;
	/**
	 * The connector's own selection flag, kept apart from the selected flag of
	 * HierarchicalManagedEntity, so the connector and the entity are selected separately.
	 */
	private boolean selected;

	public EntityInformation() {
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public ArrayList getConnectorOpList() {
		return connectorOpList;
	}

	public void setConnectorOpList(ArrayList connectorOpList) {
		this.connectorOpList = connectorOpList;
	}

	public ViewContext getConnectorViewContext() {
		return connectorViewContext;
	}

	public void setConnectorViewContext(ViewContext connectorViewContext) {
		this.connectorViewContext = connectorViewContext;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
