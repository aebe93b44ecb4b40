/*
 * Holds a name and an SQL string through plain getters and setters; both start null and are never
 * checked.
 */
package com.renvolin.service;

public class DatabaseQueryMetadata {

	private String name;
	private String sql;	

	public String getName() {
		return name;
	}
	public void setName(String value) {
		name = value;
	}
	
	public String getSQL() {
		return sql;
	}
	public void setSQL(String value) {
		sql = value;
	}
    
	
}
