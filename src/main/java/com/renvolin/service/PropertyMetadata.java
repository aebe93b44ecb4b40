package com.renvolin.service;

import java.io.Serializable;

/**
 * Describes one property of a business object: its name, its type (a key of the
 * PropertyTypeCache), the database column it maps to, and whether it is required or the key.
 */
public class PropertyMetadata implements Serializable {

	/**
	 * Plain bean: each field is set through its setter and stays null or false until then.
	 */
	private String name;

	private String type;

	private String dbName;

	/**
	 * required and key are separate flags; nothing here makes a key property required.
	 */
	private boolean required;

	private boolean key;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		type = value;
	}

	/**
	 * Null for a property that is not stored in the table.
	 */
	public String getDBName() {
		return dbName;
	}

	public void setDBName(String value) {
		dbName = value;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean value) {
		required = value;
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean value) {
		key = value;
	}
}
