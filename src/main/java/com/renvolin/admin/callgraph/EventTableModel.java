/*
 * Adapts an array of EventData into a sortable table model with ten fixed columns and one row per
 * event, also keeping the array in the events field.
 */
package com.renvolin.admin.callgraph;

import com.renvolin.admin.client.SortableTableModel;

import java.util.Vector;

public class EventTableModel extends SortableTableModel {
	
	protected EventData[] events;
	
	/**
	 * The static helpers run inside the super call, before the events field is set, so they read
	 * the argument rather than the field.
	 */
	public EventTableModel(EventData[] events) {
		super(getData(events), getColumnNames(events), true);
		this.events = events;
	}
	
	/**
	 * Cell order here must match getColumnNames position for position; a null array gives an empty
	 * table, while a null element throws NullPointerException.
	 */
	static java.util.Vector getData(EventData[] events) {
		java.util.Vector data = new java.util.Vector();
		for (int i=0; events != null && i < events.length; i++) {
			EventData e = events[i];
			java.util.Vector aRow = new java.util.Vector();
			aRow.add(e.host);
			aRow.add(e.process);
			aRow.add(e.processName);
			aRow.add(e.eventDisplayName);
			aRow.add(new Long(e.durmationMillis));
			aRow.add(e.timestamp);
			aRow.add(e.type);
			aRow.add(e.agent);
			aRow.add(e.category);
			aRow.add(e.domain);
			data.add(aRow);
		}
		return data;
	}

	/**
	 * Headers are fixed and do not depend on the array's contents.
	 */
	static java.util.Vector getColumnNames(EventData[] events) {
		java.util.Vector colNames = new java.util.Vector();
		colNames.add("Host");
		colNames.add("Process");
		colNames.add("Process Name");
		colNames.add("Event name");
		colNames.add("Duration");
		colNames.add("Time stamp");
		colNames.add("Type");
		colNames.add("Agent");
		colNames.add("Category");
		colNames.add("Domain");
		return colNames;
	}
}
