/*
 * Holds one blackout definition: display name, description, a source file name and guid that
 * together form its ID, optional entity and SLO selection lists, and the time period it covers.
 * The selection lists stay null until the first add call, so readers of these lists must handle
 * null as well as empty.
 */
package com.renvolin.slo.blackout;

import com.renvolin.configuration.EntitySelection;
import com.renvolin.slo.TimePeriod;

import java.util.ArrayList;
import java.util.List;

public class SLOBlackout {
	
	private String _displayName;
	private String _description;
	private String _guid;
	private String _sourceID;
	
	private List _entitySelectionList = null;
	private List _sloSelectionList = null;
	private TimePeriod _period = null;
	
	public SLOBlackout() {
		
	}
	
	/**
	 * The ID is the source ID, a dash, then the guid: source "a.xml" and guid "g1" give
	 * "a.xml-g1". An unset part appears as "null" in the string.
	 */
	public String getID() {
		return _sourceID + "-" + _guid;
	}
	
	public void setSourceID(String id) {
		_sourceID = id;
	}
	
	public String getSourceID() {
		return _sourceID;
	}
	
	public void setGUID(String guid) {
		_guid = guid;
	}
	
	public String getGUID() {
		return _guid;
	}
	
	public String getDisplayName() {
		return _displayName;
	}
	
	public void setDisplayName(String name) {
		_displayName = name;
	}

	public String getDescription() {
		return _description;
	}
	
	public void setDescription(String desc) {
		_description = desc;
	}
	
	/**
	 * Returns null if addEntitySelection was never called; otherwise it returns the held list
	 * itself, so changes to it change this blackout.
	 */
	public List getEntitySelectionList() {
		return _entitySelectionList;
	}
	
	public void addEntitySelection(EntitySelection selection) {
		if(_entitySelectionList == null) {
			_entitySelectionList = new ArrayList();
		}
		_entitySelectionList.add(selection);
	}
	
	public List getSLOSelectionList() {
		return _sloSelectionList;
	}
	
	/**
	 * Creates the list lazily on the first call; entries keep insertion order and duplicates are
	 * kept.
	 */
	public void addSLOSelection(SLOSelection selection) {
		if(_sloSelectionList == null) {
			_sloSelectionList = new ArrayList();
		}
		_sloSelectionList.add(selection);
	}
	
	public TimePeriod getBlackoutPeriod() {
		return _period;
	}
	
	public void setBlackoutPeriod(TimePeriod period) {
		_period = period;
	}
}
