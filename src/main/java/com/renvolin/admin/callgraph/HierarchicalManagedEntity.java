package com.renvolin.admin.callgraph;

import java.util.Date;

/**
 * A managed entity taking part in a transaction, as a node of the transaction's call hierarchy:
 * when it started and ended, when its caller called it and whether asynchronously, whether its
 * transaction completed, and the information about the call from its parent (EntityInformation).
 * The rest (children, expansion, display name, operations, view context) comes from
 * HierarchicalCallPathObject.
 */
public class HierarchicalManagedEntity extends HierarchicalCallPathObject {

	/**
	 * Both times start null. A duration is endTime.getTime() minus startTime.getTime(), for
	 * example 5300 − 5000 = 300 ms, so check for null first.
	 */
	private Date startTime;
	private Date endTime;
	private Date startTimeFromParent;
	private boolean asynchronous;
	private boolean incompleteTransaction;
	/**
	 * This node's own selection flag. The connector above it keeps a separate flag in
	 * EntityInformation.
	 */
	private boolean selected;
	private String tooltip;
	private EntityInformation entityInformation;
	/**
	 * Depth in the hierarchy; the root is at level 1.
	 */
	private int level;
	/**
	 * Row the view draws this node in; set by the view's layout.
	 */
	private int rowIndex;

	/**
	 * All fields start null, false or 0 and are filled in through the setters.
	 */
	public HierarchicalManagedEntity() {
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * When the parent made the call to this entity; null for the root.
	 */
	public Date getStartTimeFromParent() {
		return startTimeFromParent;
	}

	public void setStartTimeFromParent(Date startTimeFromParent) {
		this.startTimeFromParent = startTimeFromParent;
	}

	public boolean isAsynchronous() {
		return asynchronous;
	}

	public void setAsynchronous(boolean asynchronous) {
		this.asynchronous = asynchronous;
	}

	public boolean isIncompleteTransaction() {
		return incompleteTransaction;
	}

	public void setIncompleteTransaction(boolean incompleteTransaction) {
		this.incompleteTransaction = incompleteTransaction;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * Information about the call from the parent to this entity (the connector drawn between them).
	 */
	public EntityInformation getEntityInformation() {
		return entityInformation;
	}

	public void setEntityInformation(EntityInformation entityInformation) {
		this.entityInformation = entityInformation;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Nothing here checks the level. A node that is never given one stays at 0, below the root's
	 * level of 1.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
}
