/*
 * Groups the query settings for a parent and a child, each split into an entity part and a method
 * part, giving four groups of context key, query name and operation list. The constructor fixes
 * the keys and query names, and they are only read afterwards. The operation lists are filled in
 * later through setters and stay null until then.
 */
package com.renvolin.uiprovider;

import java.util.List;

public class ContentComponentViewDef extends ContentViewElementDef {

	private String _parentEntityContextKey;
	private String _parentEntityQueryName;
	/**
	 * Null until setParentEntityOperationList is called; the same holds for the three other
	 * operation lists.
	 */
	private List   _parentEntityOperationList;
	private String _parentMethodContextKey;
	private String _parentMethodQueryName;
	private List   _parentMethodOperationList;
	private String _childEntityContextKey;
	private String _childEntityQueryName;
	private List   _childEntityOperationList;
	private String _childMethodContextKey;
	private String _childMethodQueryName;
	private List   _childMethodOperationList;

	/**
	 * All eight arguments are Strings, taken in parent-entity, parent-method, child-entity,
	 * child-method order with the key before the query name, so a swap still compiles.
	 */
	public ContentComponentViewDef (String parentEntityContextKey,
									String parentEntityQueryName,
									String parentMethodContextKey,
									String parentMethodQueryName,
									String childEntityContextKey,
									String childEntityQueryName,
									String childMethodContextKey,
									String childMethodQueryName) {
		_parentEntityContextKey = parentEntityContextKey;
		_parentEntityQueryName  = parentEntityQueryName;
		_parentMethodContextKey = parentMethodContextKey;
		_parentMethodQueryName  = parentMethodQueryName;
		_childEntityContextKey  = childEntityContextKey;
		_childEntityQueryName   = childEntityQueryName;
		_childMethodContextKey  = childMethodContextKey;
		_childMethodQueryName   = childMethodQueryName;
	}

	public String getParentEntityContextKey() {
		return _parentEntityContextKey;
	}

	public String getParentEntityQueryName() {
		return _parentEntityQueryName;
	}

	public List getParentEntityOperationList() {
		return _parentEntityOperationList;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to that list show through
	 * the getter.
	 */
	public void setParentEntityOperationList(List parentEntityOperationList) {
		_parentEntityOperationList = parentEntityOperationList;
	}

	public String getParentMethodContextKey() {
		return _parentMethodContextKey;
	}

	public String getParentMethodQueryName() {
		return _parentMethodQueryName;
	}

	public List getParentMethodOperationList() {
		return _parentMethodOperationList;
	}

	public void setParentMethodOperationList(List parentMethodOperationList) {
		_parentMethodOperationList = parentMethodOperationList;
	}

	public String getChildEntityContextKey() {
		return _childEntityContextKey;
	}

	public String getChildEntityQueryName() {
		return _childEntityQueryName;
	}

	public List getChildEntityOperationList() {
		return _childEntityOperationList;
	}

	public void setChildEntityOperationList(List childEntityOperationList) {
		_childEntityOperationList = childEntityOperationList;
	}

	public String getChildMethodContextKey() {
		return _childMethodContextKey;
	}

	public String getChildMethodQueryName() {
		return _childMethodQueryName;
	}

	public List getChildMethodOperationList() {
		return _childMethodOperationList;
	}

	/**
	 * Can be called again to replace the list; no null check is made here.
	 */
	public void setChildMethodOperationList(List childMethodOperationList) {
		_childMethodOperationList = childMethodOperationList;
	}

}
