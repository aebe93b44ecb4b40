/*
 * Stores one logged event: its id, type, stack index, three caller-supplied maps kept by
 * reference, start and end timestamps, and a list of child entries that lets entries form a tree.
 * Only the timestamps and the child list can change after construction.
 */
package com.renvolin.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data structure for storing event logging data
 */
public class EventEntry {

	// --- Accessors & Modifiers ------------------------------------------

	private String _eventID;
	private String _eventType;
	private int _stackIdx;
	private Map _keys;
	private Map _meObj;
	private Map _attributes;
	private long _startTS;
	private long _endTS;
	/**
	 * Starts empty and grows only through addChild, keeping insertion order for getChild.
	 */
	private List _children = new ArrayList();

	public EventEntry(String eventID, String eventType, int stackIdx,
			Map keys,
			Map meObj,
			Map attributes,
			long startTS, long endTS) {
		_eventID = eventID;
		_eventType = eventType;
		_keys = keys;
		_meObj = meObj;
		_attributes = attributes;
		_startTS = startTS;
		_endTS = endTS;
		_stackIdx = stackIdx;
	}

	public String getEventID() {
		return _eventID;
	}
	
	public String getEventType() {
		return _eventType;
	}

	public Map getEventKeyMap() {
		return _keys;
	}
	
	public Map getMEAttributes() {
		return _meObj;
	}
	
	public Map getEventAttributes() {
		return _attributes;
	}
	
	public long getStartTime() {
		return _startTS;
	}
	
	public long getEndTime() {
		return _endTS;
	}
	
	public int getStackIndex() {
		return _stackIdx;
	}

	public void setStartTime(long startTS) {
		_startTS = startTS;
	}

	public void setEndTime(long endTS) {
		_endTS = endTS;
	}

	// --- Events processing ------------------------------------------
	
	public void addChild(EventEntry childEntry) {
		_children.add(childEntry);
	}
	
	public int getChildCount() {
		return _children.size();
	}
	
	public EventEntry getChild(int i) {
		// Throws IndexOutOfBoundsException unless 0 <= i < getChildCount().
		return (EventEntry) _children.get(i);
	}
	
	// --- Content helpers --------------------------------------------

	public String getMEID() {
		// Throws NullPointerException when the entry was built with a null key map, and
		// ClassCastException if the stored value is not a String.
		return (String) _keys.get("ev_me_id");
	}

}
