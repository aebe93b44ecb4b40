/*
 * Describes a table whose rows hold an id in a configurable column, plus a key name, key value,
 * reference timestamp and manager id, and caches one descriptor per table name.
 */
package com.renvolin.datamanager;

import java.util.HashMap;

/**
 * Describes a key schema table. One instance is shared per table name,
 * obtained through getInstance.
 */
class KeySchemaTableDescriptor extends TableDescriptor {
	/**
	 * Column positions follow the order of the addColumn calls in the constructor, starting at 1
	 * with the id column.
	 */
	public static final int KS_ID_COL = 1;
	public static final int KS_KEYNAME_COL = 2;
	public static final int KS_KEYVALUE_COL = 3;
	public static final int KS_REF_TS_COL = 4;
	public static final int MANAGER_ID_COL = 5;

	public static final String NAME_COL_NAME = "key_name";
	public static final String VALUE_COL_NAME = "key_value";
	public static final String TS_COL_NAME = "ref_ts";
	public static final String MANAGER_COL_NAME = "manager_id";
	private static final HashMap _kstdMap = new HashMap();

	/**
	 * The first call for a table name fixes its id column; later calls with that name return the
	 * cached instance and ignore idColName.
	 */
	static KeySchemaTableDescriptor getInstance(String tblName, String idColName) {
		KeySchemaTableDescriptor kstd = (KeySchemaTableDescriptor) _kstdMap.get(tblName);
		if (kstd == null) {
			kstd = new KeySchemaTableDescriptor(tblName, idColName);
			_kstdMap.put(tblName, kstd);
		}
		return kstd;
	}
	
	private final String _idColName; 
	
	KeySchemaTableDescriptor(String tblName, String idColName) {
		super(tblName);
		_idColName = idColName;
		addColumn(idColName, "mapID");
		addColumn(NAME_COL_NAME, "string");
		addColumn(VALUE_COL_NAME, "string");
		addColumn(TS_COL_NAME, "timestamp");
		addColumn(MANAGER_COL_NAME, "string");
		// Every column except the timestamp gets an index.
		addIndex(_idColName);
		addIndex(NAME_COL_NAME);
		addIndex(VALUE_COL_NAME);
		addIndex(MANAGER_COL_NAME);
	}

	String getTableName() {
		return super.getPrefix();
	}

	String getIDColumnName() {
		return _idColName;
	}

	@Override
	Purging getPurging() {
		return null;       
	}
}
