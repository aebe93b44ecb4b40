package com.renvolin.uiprovider;

import java.util.Map;

/**
 * This class defines the bean used at buildtime to hold a labelled map of name/value pairs,
 * with optional labels for the key and value columns.
 */

public class ContentMapDef extends ContentViewElementDef {

	protected String label;
	/**
	 * The map is stored as given and not copied, so changes by the caller show through here.
	 */
	protected Map map;
	protected String keyColumnLabel;
	protected String valueColumnLabel;

	/**
	 * Key and value column labels stay null with this constructor.
	 */
	public ContentMapDef(String label, Map map) {
		this.label = label;
		this.map = map;
	}

	public ContentMapDef(String label, Map map, String keyColumnLabel, String valueColumnLabel) {
		this.label = label;
		this.map = map;
		this.keyColumnLabel = keyColumnLabel;
		this.valueColumnLabel = valueColumnLabel;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Map getMap() {
		return map;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	public String getKeyColumnLabel() {
		return keyColumnLabel;
	}

	public void setKeyColumnLabel(String keyColumnLabel) {
		this.keyColumnLabel = keyColumnLabel;
	}

	public String getValueColumnLabel() {
		return valueColumnLabel;
	}

	public void setValueColumnLabel(String valueColumnLabel) {
		this.valueColumnLabel = valueColumnLabel;
	}
}
