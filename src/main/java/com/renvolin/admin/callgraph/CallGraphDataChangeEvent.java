/*
 * Event value given to CallGraphDataListener.dataChanged, pairing a changed object with one of the
 * ADDED, DELETED or MODIFIED codes.
 */
package com.renvolin.admin.callgraph;

import java.io.Serializable;

public class CallGraphDataChangeEvent implements Serializable {

	/**
	 * The constructors accept any int. The no-argument constructor leaves changeType at 0, which
	 * matches none of these codes.
	 */
	public static final int ADDED = 1;

	public static final int DELETED = 2;

	public static final int MODIFIED = 3;

	public CallGraphDataChangeEvent() {
	}

	public CallGraphDataChangeEvent(Object changedObject, int changeType) {
		this.changedObject = changedObject;
		this.changeType = changeType;
	}

	public int changeType;

	public Object changedObject;

	public int getChangeType() {
		return changeType;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public Object getChangedObject() {
		return changedObject;
	}

	public void setChangedObject(Object changedObject) {
		this.changedObject = changedObject;
	}
	
}
