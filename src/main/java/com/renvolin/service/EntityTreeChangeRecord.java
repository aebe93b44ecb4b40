/*
 * Holds one change entry, made of event type, tree node ID, tree name, record ID and creation time
 * in milliseconds, all set once in the constructor with no setters. The EVENT_TYPE_ constants give
 * the three type strings.
 */
package com.renvolin.service;

import java.io.Serializable;

public class EntityTreeChangeRecord implements Serializable {

  	public static final String EVENT_TYPE_ADD_SUBTREE ="Add";
	public static final String EVENT_TYPE_DELETE_SUBTREE="Delete";
	public static final String EVENT_TYPE_CHANGE_SUBTREE="Change";

  private String _eventType; 
	private String _treeNodeID;
	private String _treeName;
	private long _recordID;
	private long _creationTime;

	/**
	 * Arguments run eventType, treeNodeID, treeName, while EntityTreeChangeLog.addEvent takes
	 * treeNodeID, treeName, eventType and reorders them.
	 */
	public EntityTreeChangeRecord(String eventType, String treeNodeID, 
		String treeName, long recordID, long creationTime) {
		_eventType = eventType;
		_treeNodeID = treeNodeID;
		_treeName = treeName;
		_recordID = recordID;
		_creationTime = creationTime;
	}

  public String getEventType() {
		return _eventType;
	}

	public String getTreeNodeID() {
		return _treeNodeID;
	}

  public String getTreeName() {
		return _treeName;
	}

  public long getRecordID() {
		return _recordID;
	}

  public long getCreationTime() {
		return _creationTime;
	}

}
