/*
 * Tree-node form of CallPathObject: each node holds a parent link, an ordered list of children and
 * an expanded flag. addChild and setChildAt set the child's parent to this node, and removeChild
 * clears it. isDisplayable walks up the parent chain, so a node shows only while every ancestor is
 * expanded. Nodes start collapsed.
 */
package com.renvolin.admin.callgraph;

import java.util.Vector;

public class HierarchicalCallPathObject extends CallPathObject {

	private HierarchicalCallPathObject parent;
	/**
	 * Holds children in insertion order; getChildAt casts them back to HierarchicalCallPathObject.
	 */
	private Vector childs = new Vector();
	private boolean expanded = false;

	public HierarchicalCallPathObject() {
	}

	public HierarchicalCallPathObject(int stackID, int serialNo, String displayName, String groupID) {
		super(stackID, serialNo, displayName, groupID);
	}

	public HierarchicalCallPathObject getParent() {
		return parent;
	}

	public void setParent(HierarchicalCallPathObject parent) {
		this.parent = parent;
	}

	/**
	 * Appends the child and sets its parent, but does not take it out of any earlier parent's
	 * list; adding the same child twice lists it twice.
	 */
	public void addChild(HierarchicalCallPathObject child) {
		childs.add(child);
		child.setParent(this); 
	}

	/**
	 * Clears the parent only when the child was found, so removing a non-child leaves its parent
	 * link alone.
	 */
	public void removeChild(HierarchicalCallPathObject child) {
		boolean removed = childs.remove(child);
		if (removed) {
			child.setParent(null);
		}
	}

	/**
	 * Replaces the entry at index; throws ArrayIndexOutOfBoundsException unless index is below
	 * getChildCount.
	 */
	public void setChildAt(int index, HierarchicalCallPathObject child) {
		childs.setElementAt(child, index);
		child.setParent(this); 
	}

	public HierarchicalCallPathObject getChildAt(int index) {
		return (HierarchicalCallPathObject)childs.get(index);
	}

	public int getChildCount() {
		return childs.size();
	}

	public boolean isLeaf() {
		return childs.size() == 0;
	}

	public void toggleExpansion() {
		if (expanded == false) {
			expanded = true;
		} else {
			expanded = false;
		}
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * A root always returns true. With the root expanded and its child collapsed, a grandchild
	 * returns false, because the walk stops at the collapsed child.
	 */
	public boolean isDisplayable() {
		HierarchicalCallPathObject parent = this.getParent();
		while (parent != null) {
			boolean parentExpanded = parent.isExpanded(); 
			if (parentExpanded == false) {
				return false;
			} else {
				parent = parent.getParent();
			}
		}
		return true;
	}
}
