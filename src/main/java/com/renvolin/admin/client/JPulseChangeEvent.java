/*
 * A change event that carries a list of change log records and a type code, TREE_EVENT or
 * SPECIAL_EVENT. Both can be replaced after construction.
 */
package com.renvolin.admin.client;

import java.util.List;

import javax.swing.event.ChangeEvent;

public class JPulseChangeEvent extends ChangeEvent {

	public static final int TREE_EVENT = 1;
	public static final int SPECIAL_EVENT = 2;
	
	protected List changeLogRecords;
	protected int type;
	
	public JPulseChangeEvent(Object source, List logRecords, int type) {
		super(source);
		changeLogRecords = logRecords;
		this.type = type;
	}
	
	public void setChangeLogRecords(List logRecords) {
		changeLogRecords = logRecords;
	}
	
	public List getChangeLogRecords() {
		return changeLogRecords;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
}
