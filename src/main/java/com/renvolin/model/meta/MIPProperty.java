/*
 * Holds one property's settings: abstract and concrete type, concrete ID, cache policy and cache
 * time, and a pattern with its replacement. All are set once by package code and read through
 * getters.
 */
package com.renvolin.model.meta;

/**
 * Represents an MIP property managed by the MIP
 * 
 */
public class MIPProperty {

	private String _abstractType;

	private String _concreteType;

	private String _concreteID;

	private String _cachePolicy;

	private String _pattern;
	private String _replacement;

	/**
	 * Stored as given; no range is checked here.
	 */
	private int _cacheTime;

	/**
	 * MIPEntity.addProperty creates these and keys them by abstract type, so a second property
	 * with the same abstract type replaces the first.
	 */
	protected MIPProperty(String abstractType, String concreteType,
			String concreteID, String cachePolicy, int cacheTime,
			String pattern, String replacement) {
		_abstractType = abstractType;
		_concreteType = concreteType;
		_concreteID = concreteID;
		_cachePolicy = cachePolicy;
		_cacheTime = cacheTime;
		_pattern = pattern;
		_replacement = replacement;
	}

	public String getAbstractType() {
		return _abstractType;
	}

	public String getConcreteType() {
		return _concreteType;
	}

	public String getConcreteID() {
		return _concreteID;
	}

	public String getCachePolicy() {
		return _cachePolicy;
	}

	public int getCacheTime() {
		return _cacheTime;
	}

	public String getPattern() {
		return _pattern;
	}

	public String getReplacement() {
		return _replacement;
	}
}
