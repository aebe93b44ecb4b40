/*
 * Links a first and a second MIPEntity with a context match map and an assign ID, all fixed at
 * construction and read through getters.
 */
package com.renvolin.model.meta;

import java.util.Map;

/**
 * The MIPAssociation represents an aggregation between two MIP Entities
 * 
 */
public class MIPAssociation {
	private MIPEntity _firstEntity;

	private MIPEntity _secondEntity;

	private Map _contextMatchMap;

	private String _assignID;

	/**
	 * The map is kept as passed, so later changes the caller makes to it show through
	 * getContextMatchMap.
	 */
	public MIPAssociation(MIPEntity firstEntity, MIPEntity secondEntity,
			Map contextMatchMap, String assignID) {
		_firstEntity = firstEntity;
		_secondEntity = secondEntity;
		_contextMatchMap = contextMatchMap;
		_assignID = assignID;
	}

	public MIPEntity getFirstEntity() {
		return _firstEntity;
	}

	public MIPEntity getSecondEntity() {
		return _secondEntity;
	}

	public Map getContextMatchMap() {
		return _contextMatchMap;
	}

	public String getAssignID() {
		return _assignID;
	}

}
