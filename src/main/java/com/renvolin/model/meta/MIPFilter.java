package com.renvolin.model.meta;

/**
 * Defines a filter declared on a match pattern entry in the MIP
 * 
 */
public class MIPFilter {
	private String _filterName;

	private String _concreteType;

	private String _concreteID;

	protected MIPFilter(String filterName, String concreteType,
			String concreteID) {
		_filterName = filterName;
		_concreteType = concreteType;
		_concreteID = concreteID;
	}

	public String getConcreteType() {
		return _concreteType;
	}

	public String getConcreteID() {
		return _concreteID;
	}

	public String getFilterName() {
		return _filterName;
	}
}
