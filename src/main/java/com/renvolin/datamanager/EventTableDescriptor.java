package com.renvolin.datamanager;

/**
 * A description of the j2ee event table.
 * An EventTableDescriptor can be used to construct a new instance
 * of the event table.
 */

public class EventTableDescriptor extends TableDescriptor {
	/**
	 * Table name must have a unique prefix so all tables start alike.
	 */
	static final String EVENT_TBL_PREFIX = DataManager.cammPrefix + "event_j2ee";
	public static final String EVENT_ID_COLNAME = "ev_id";
	public static final String ENTITY_INSTANCE_ID_COLNAME = "ev_entity_instance_id_type";
	public static final String PARENT_EVENT_ID_COLNAME = "ev_parent_event_id";
	public static final String PARENT_EVENT_TYPE_ID_COLNAME = "ev_parent_event_type";
	public static final String EVENT_START_COLNAME = "ev_start";
	public static final String EVENT_ENDTS_COLNAME = "ev_complete";
	public static final String EVENT_DURA_COLNAME = "ev_duration";
	public static final String EVENT_EXPIR_COLNAME = "ev_expiration";
	public static final String EVENT_ME_ID_COLNAME = "ev_me_id";
	public static final String EVENT_TYPE_COLNAME = "ev_type";
	public static final String EVENT_ATTR_COLNAME = "ev_attributes";
	public static final String EVENT_ROOT_TRANS_COLNAME = "ev_root_trans_id";
	public static final String MANAGER_COL_NAME = "manager_id";
	/**
	 * One below the largest long, so an event with the default expiration still meets the
	 * "expiration >= now" test.
	 */
	static final long EVENT_DEFAULT_EXPIRATION = Long.MAX_VALUE - 1;
	
	/**
	 * Extra indexes beyond the fixed list below; this list is empty now.
	 */
	private final static String[] _indexes = {
	};
	
	/**
	 * Only one EventTableDescriptor instance is needed by the entire process.
	 */
	private static final EventTableDescriptor _etd = new EventTableDescriptor();
	
	/**
	 * Returns the <code>TableDescriptor</code> instance for the j2ee Event
	 * table.
	 */
	static EventTableDescriptor getInstance() {
		return _etd;
	}
	
	/**
	 * Construct an EventTableDescriptor instance.
	 */
	EventTableDescriptor() {
		// The table name is the prefix, and the purging code below also uses this prefix.
		super(EVENT_TBL_PREFIX);
		addColumn(EVENT_ID_COLNAME, "string");
		addColumn(EVENT_ROOT_TRANS_COLNAME, "string");
		addColumn(ENTITY_INSTANCE_ID_COLNAME, "string");
		addColumn(PARENT_EVENT_ID_COLNAME, "string");
		addColumn(PARENT_EVENT_TYPE_ID_COLNAME, "string");
		// The managed entity id refers to an entry in the managed entity table that
		// EventRowGenerator looks up.
		addColumn(EVENT_ME_ID_COLNAME, "mapID");
		addColumn(EVENT_START_COLNAME, "int:8");
		addColumn(EVENT_ENDTS_COLNAME, "int:8");
		addColumn(EVENT_DURA_COLNAME, "int:4");
		addColumn(EVENT_EXPIR_COLNAME, "int:8");
		addColumn(EVENT_TYPE_COLNAME, "string");
		// Holds the comma separated key=value list that the LIKE clauses and OrderedMap read.
		addColumn(EVENT_ATTR_COLNAME, "LONG_TEXT");
		addColumn(MANAGER_COL_NAME, "string");
		
		addIndex(EVENT_START_COLNAME);
		addIndex(EVENT_ENDTS_COLNAME);
		addIndex(EVENT_EXPIR_COLNAME);
		addIndex(PARENT_EVENT_ID_COLNAME);
		addIndex(EVENT_ROOT_TRANS_COLNAME);
		addIndex(EVENT_ID_COLNAME);
		addIndex(EVENT_TYPE_COLNAME);
		addIndex(EVENT_ME_ID_COLNAME);
		addIndex(MANAGER_COL_NAME);
		
		for (int k = 0; k < _indexes.length; k++) {
			addIndex(_indexes[k]);
		}
	}
	
	@Override
	String getMeColumnName() {
		return EVENT_ME_ID_COLNAME;
	}
	
	@Override
	Purging getPurging() {
		String tblPrefix = super.getPrefix();
		return EventPurging.getInstance(tblPrefix);
	}
}
