package com.renvolin.model.meta;

/**
 * A match entry defines the relationship between type definitions. This will be
 * used in the construction of the Flow model to capture the links between the
 * different types of flow Nodes
 * 
 */
public class MatchEntry {
	private String _type;

	private String _contextKey;

	private String _value;

	/**
	 * Package-private; entries are created only within this package.
	 */
	MatchEntry(String type, String contextKey, String value) {
		_type = type;
		_contextKey = contextKey;
		_value = value;
	}

	public String getType() {
		return _type;
	}

	public String getContextKey() {
		return _contextKey;
	}

	public String getValue() {
		return _value;
	}

}
