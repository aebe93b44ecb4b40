package com.renvolin.datamanager;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.EventQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.QueryKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.SimpleMapPredicate;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * A <code>QueryAdaptor</code> that reads Event rows from the database. 
 */

class EventQueryAdaptorImpl extends QueryAdaptorImpl implements EventQueryAdaptor {
	public static boolean debug = PropertyFile.getBoolean("EventQueryAdaptorImpl.debug", false);
	
	private static final String LOG_TAG = "EventQueryAdaptorImpl";
	
	// column name to key value in row (NameValueMap)
	private static final String[] _dataColumnNames = {
			"event_attributes",
			"managed_entity" };
        
	// mapping of event object names to database column names.
	private static final HashMap _extToIntNameMap = new HashMap();
	static {
		_extToIntNameMap.put("managed_entity", EventTableDescriptor.EVENT_ME_ID_COLNAME);
		_extToIntNameMap.put("event_root_transaction", EventTableDescriptor.EVENT_ROOT_TRANS_COLNAME);
		_extToIntNameMap.put("event_id", EventTableDescriptor.EVENT_ID_COLNAME);
		_extToIntNameMap.put("event_entity_instance", EventTableDescriptor.ENTITY_INSTANCE_ID_COLNAME);
		_extToIntNameMap.put("event_parent", EventTableDescriptor.PARENT_EVENT_ID_COLNAME);
		_extToIntNameMap.put("event_parent_type", EventTableDescriptor.PARENT_EVENT_TYPE_ID_COLNAME);
		_extToIntNameMap.put("event_attributes", EventTableDescriptor.EVENT_ATTR_COLNAME);
		_extToIntNameMap.put("event_start_time", EventTableDescriptor.EVENT_START_COLNAME);
		_extToIntNameMap.put("event_duration", EventTableDescriptor.EVENT_DURA_COLNAME);
		_extToIntNameMap.put("event_type", EventTableDescriptor.EVENT_TYPE_COLNAME);
	}
	
	// Keys of these column names needed to combine/sort table rows
	private final String[] REQUIRED_KEY_COLNAMES;
	
	private final Collection _ordKeyList = new ArrayList(); // orderings requested by caller
	private QueryKey[] _ordKeys; // passed to rowGenerator
	private final int[] _keyColNums; 
	
	private PropertyMapPredicate _eventPredicate = new SimpleMapPredicate();
	private SimpleMapPredicate _eventTypePredicate = new SimpleMapPredicate();

	private int _limit = 0;  // complete result set
	private int _start = 0;  // start at row 0
	protected long _expireTimeMillis = 0;
	protected boolean _incomplete = false;
	
	private Map _eventPropMap;
	
	/**
	 * Constructs an <code>EventQueryAdaptorImpl</code> instance.
	 * @param td the <code>TableDescriptor</code> of the base Event table.
	 * @param startTimeMillis the start of the queried time range.
	 * @param endTimeMillis the end of the queried time range.
	 * @param start the first result row to return.
	 * @param limit the maximum number of rows to return, 0 for all.
	 * @exception SQLException if the database connection cannot be obtained.
	 */
	EventQueryAdaptorImpl(TableDescriptor td, long startTimeMillis, long endTimeMillis,
			int start, int limit) throws SQLException {

		// Query time range and a timeout passed to the superclass; the 15000 is handed over
		// unchanged and only its meaning there decides how it is used.
		super(td, startTimeMillis, endTimeMillis, 15000L);
		// Both arrays are indexed by the order key constants 0..13, so any order key passed to
		// setOrdering must be below 14.
		_keyColNums = new int[14];
		// -1 marks an order key not yet requested; _setRequiredOrdering relies on this to add only
		// the missing ones.
		Arrays.fill(_keyColNums, -1);
		REQUIRED_KEY_COLNAMES = new String[14];
		// indexed by the order key constants
		REQUIRED_KEY_COLNAMES[1] = "event_start_time";
		REQUIRED_KEY_COLNAMES[4] = "event_type";
		REQUIRED_KEY_COLNAMES[5] = EventTableDescriptor.EVENT_ME_ID_COLNAME;
		REQUIRED_KEY_COLNAMES[8] = EventTableDescriptor.EVENT_ID_COLNAME;
		REQUIRED_KEY_COLNAMES[9] = EventTableDescriptor.EVENT_ROOT_TRANS_COLNAME;
		REQUIRED_KEY_COLNAMES[10] = EventTableDescriptor.ENTITY_INSTANCE_ID_COLNAME;
		REQUIRED_KEY_COLNAMES[11] = EventTableDescriptor.PARENT_EVENT_ID_COLNAME;
		REQUIRED_KEY_COLNAMES[12] = EventTableDescriptor.PARENT_EVENT_TYPE_ID_COLNAME;
		REQUIRED_KEY_COLNAMES[13] = EventTableDescriptor.EVENT_ATTR_COLNAME;
		// Index 3 is set last but the required keys are still added in index order, so duration
		// comes before event_type.
		REQUIRED_KEY_COLNAMES[3] = EventTableDescriptor.EVENT_DURA_COLNAME;

		_start = start;
		_limit = limit;
	}

	@Override
	public void setEventTypes(String[] types) {
		// A null array is not accepted here: Arrays.asList throws on it.
		setEventTypes(Arrays.asList(types));
	}

	@Override
	public void setEventTypes(Collection types) {
		// Replaces any earlier type list; the set removes duplicate types before they reach the
		// SQL IN list.
		_eventTypePredicate.setPredicate("event_type", new HashSet(types));
	}

	@Override
	public void setEventPredicate(PropertyMapPredicate eventPredicate) {
		_eventPredicate = eventPredicate;
	}
	
	/**
	 * Specify how the result set is to be ordered.
	 * Call once for each column needed to sort rows.
	 * @param orderKey a constant specifying the column that provides the ordering key.
	 */
	@Override
	public void setOrdering(int orderKey) {
		// BY_ME_KEY and BY_EVENT_KEY order by a named property, so they must go through the
		// three-argument overload.
		if (orderKey == OrderKey.BY_ME_KEY) {
			throw new IllegalArgumentException("order BY_ME_KEY needs key name");
		}
		if (orderKey == OrderKey.BY_EVENT_KEY) {
			throw new IllegalArgumentException("order BY_EVENT_KEY needs key name");
		}
		QueryKey ordKey = OrderKeyFactory.getKey(orderKey);
		Log.info.msg(LOG_TAG, "setOrdering by ", ordKey.getKeyName());
		// Records the position of this key in the ordering list so query() can map the key
		// constant to its result key column.
		_keyColNums[orderKey] = _ordKeyList.size();
		_ordKeyList.add(ordKey);
	}
	
	@Override
	public void setOrdering(int orderKey, String keyName) {
		setOrdering(orderKey, keyName, null);
	}
	
	/**
	 * Specify how the result set is to be ordered by one of the Properties.
	 * Call once for each column needed to sort rows.
	 * @param orderKey a constant specifying which column that provides the ordering key.
	 * @param keyName the name of the Property (in managed_entity or event_attributes)
	 * to use for ordering
	 * @param defValue the default value of the Property
	 */
	public void setOrdering(int orderKey, String keyName, String defValue) {
		QueryKey ordKey = null;
		String colName = null;
		switch (orderKey) {
		case OrderKey.BY_ME_KEY:
			colName = EventTableDescriptor.EVENT_ME_ID_COLNAME;
			// Orders by a property of the managed entity; the SQL still sorts on the entity id
			// column.
			ordKey = OrderKeyFactory.getManagedEntityKey(keyName, defValue);
			break;
		case OrderKey.BY_EVENT_KEY:
			colName = EventTableDescriptor.EVENT_ATTR_COLNAME;
			// Orders by a property inside the attributes text; rows get their key from that parsed
			// map in EventRowGenerator.getKeys.
			ordKey = OrderKeyFactory.getMapKey(keyName, colName, defValue);
			break;
		default:
			throw new IllegalArgumentException("orderBy with name must be either BY_ME_KEY or BY_EVENT_KEY");
		}
		Log.info.msg(LOG_TAG, "setOrdering by ", colName, " \"", ordKey.getKeyName(), "\"");
		_keyColNums[orderKey] = _ordKeyList.size();
		_ordKeyList.add(ordKey);
	}
	
	/**
	 * Limit the result set. Must call before 'query()'.
	 * @param attributeMap the properties of Events to returned.
	 * The map contains property names and values.
	 * If a property value is "*" then return any Event with any value for that Property.
	 */
	@Override
	public void setEventAttributes(Map attributeMap) {
		// Copied so later changes to the caller's map do not change this query.
		_eventPropMap = new HashMap(attributeMap);
	}
	
	/**
	 *  Execute the query and return the results.
	 */
	@Override
	public ResultData query(String qName) {
		// Must run before super.query builds the SQL, since getQueryKeys and the ORDER BY read
		// _ordKeyList.
		_setRequiredOrdering();
		ResultData rd = super.query(qName, LOG_TAG);
		if (rd != null) {
			rd.setLimit(_limit, false);
			if (debug) {
				Debug.info.msg(LOG_TAG, "query: ", rd.toString());
			}
			for (int k = 0; k < REQUIRED_KEY_COLNAMES.length; k++) {
				String colName = REQUIRED_KEY_COLNAMES[k];
				if (colName != null) {
					// After _setRequiredOrdering every required index has a non-negative position,
					// so no -1 reaches setKeyColumnName.
					rd.setKeyColumnName(_keyColNums[k], colName);
				}
			}
			rd.setStart(_start);
			if (_limit > 0) {
				// The total needs a separate COUNT query and is run only when paging is in use.
				rd.setTotalCount((int) getResultTotal(qName));
			}
		}
		return rd;
	}

	@Override
	public void setRowLimit(int limit) {
		if (limit < 0) {
			throw new IllegalArgumentException("limit must be positive");
		}
		_limit = limit;
	}
	
	@Override
	public void setRowStart(int start) {
		_start = start;
	}

	@Override
	public long getResultTotal(String queryName) {
		// Uses buildCountSQL, which has no ORDER BY or row limit, so it counts every matching row.
		return super.getResultTotal(queryName, LOG_TAG);
	}
	
	// implemented protected functions

	@Override
	protected QueryKey[] getQueryKeys() {
		// Keeps the array so appendSelectFields can read it when the SELECT is built.
		_ordKeys = (QueryKey[]) _ordKeyList.toArray(new QueryKey[_ordKeyList.size()]);
		return _ordKeys;
	}

	@Override
	protected Cell[] getDataCells() {
		// Two data cells, one for each name in _dataColumnNames: attributes and managed entity.
		return new Cell[_dataColumnNames.length];
	}
	
	@Override
	protected String[] getDataColumnNames() {
		return _dataColumnNames;
	}

	@Override
	protected RowGenerator createRowGenerator(ResultSet rs, QueryKey[] queryKeys)
	throws SQLException {
		// The generator gets the same start and limit used to page the SQL.
		return new EventRowGenerator(getTableDescriptor(), rs, queryKeys, _meTable, _start, _limit);
	}

	// database access functions
	@Override
	protected String buildSelectSQL(QueryMeta meta) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT ");
		appendSelectFields(sb, meta);
		sb.append(" FROM ");
		sb.append(DataManager.enquoteName(meta.getName()));
		sb.append(" WHERE ");
		appendAllConstraint(sb, meta);
		_appendSqlOrdering(sb);
		if (_limit > 0) {
			// One row past the limit is fetched so the generator can tell whether a next page
			// exists; for example start 20, limit 10 gives LIMIT 20,11.
			if (DataManager.getDBMSMode() == DataManager.DBMS_MYSQL) {
				sb.append(" LIMIT ").append(_start).append(",").append(_limit+1);
			}
			else if (DataManager.getDBMSMode() == DataManager.DBMS_ORACLE) {
				String sql = sb.toString();
				sb = new StringBuffer("SELECT * FROM (SELECT A.*,ROWNUM RNUM FROM (");
				sb.append(sql);
				sb.append(") A ");
				sb.append("WHERE ROWNUM <= ");
				sb.append(_start + _limit + 1);
				sb.append(") ");
				sb.append("WHERE RNUM >=");
				sb.append(_start + 1);
			}
			else if (DataManager.getDBMSMode() == DataManager.DBMS_MSSQL) {
				// no row limit applied
			}
		}
		return sb.toString();
	}
	
	@Override
	protected void setSqlTime(PreparedStatement pstmt) throws SQLException {
		// Parameter order follows appendTimeConstraint: lower bound, upper bound, then the
		// expiration bound.
		pstmt.setLong(1,_startTimeMillis);
		pstmt.setLong(2,_endTimeMillis);
		// The incomplete-event WHERE has only two placeholders, so a third value must not be
		// bound.
		if (!_incomplete) {
			pstmt.setLong(3, _expireTimeMillis);
		}
	}
	
	// result total is limited to Integer.MAX_VALUE - should be OK for getResultTotal()
	@Override
	protected String buildCountSQL(QueryMeta meta) {
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT COUNT(*) FROM ");
		sb.append(DataManager.enquoteName(meta.getName()));
		sb.append(" WHERE ");
		appendAllConstraint(sb, meta);
		return sb.toString();
	}
	
	protected void appendAllConstraint(StringBuffer sb, QueryMeta meta) {
		// Must come first: it opens the WHERE without a leading AND, and every later clause starts
		// with " AND ".
		appendTimeConstraint(sb);
		String mec = super.getManagedEntityConstraint();
		boolean needAnd = true;
		if (mec != null && mec.length() > 0) {
			sb.append(" AND ").append(mec);
		}
		
		// needAnd is true because the time constraint always comes before these clauses.
		appendEventPredicateConstraint(sb, _eventTypePredicate, true);
		appendEventPredicateConstraint(sb, _eventPredicate, true);
		appendEventConstraint(sb);
	}
	
	/**
	 * Appends the column names of all ordering keys to the SQL,
	 * each only once, followed by the event attributes column
	 * if it is not already listed.
	 */
	private void appendSelectFields(StringBuffer sb, QueryMeta meta) {
		ArrayList columnList = new ArrayList();
		// Each column is listed once, even when several keys share it, for example two attribute
		// keys both reading the attributes column.
		for (int k = 0; k < _ordKeys.length; k++) {
			String colName = _ordKeys[k].getColumnName();
			if (! columnList.contains(colName)) {
				columnList.add(colName);
			}
		}
		String[] columns = (String[]) columnList.toArray(new String[columnList.size()]);
		for (int k = 0; k < columns.length; k++) {
			if (k > 0) {
				sb.append(",");
			}
			sb.append(columns[k]);
		}
		// The attributes column is always selected because EventRowGenerator reads it for every
		// row.
		String dataColName = EventTableDescriptor.EVENT_ATTR_COLNAME;
		if (! columnList.contains(dataColName)) {
			sb.append(",").append(dataColName);
		}
	}
        
	private void appendTimeConstraint(StringBuffer sb) {
		Collection types = (Collection) _eventTypePredicate.getPredicateMap().get("event_type");
		//need separate logic to get only Incomplete Execution events
		if (types != null && types.contains("Event.Execution.Incomplete")) {
			_incomplete = true;
			sb
			.append(EventTableDescriptor.EVENT_START_COLNAME)
			.append(" > ? ")
			.append(" AND ")
			.append(EventTableDescriptor.EVENT_START_COLNAME)
			.append(" < ? ")
			;
		}
		else {
			_incomplete = false;
			sb.append(EventTableDescriptor.EVENT_ENDTS_COLNAME)
			.append(" > ? ")
			.append(" AND ")
			.append(EventTableDescriptor.EVENT_START_COLNAME)
			.append(" < ? ")
			.append(" AND ")
			.append(EventTableDescriptor.EVENT_EXPIR_COLNAME)
			.append(" >= ?")
			;
		
			// Rows whose expiration is earlier than now are left out; the value is bound as the
			// third parameter.
			_expireTimeMillis  = System.currentTimeMillis();
		}
	}  
	private void appendEventPredicateConstraint(StringBuffer sb, PropertyMapPredicate predicate, boolean needAnd) {
		if (predicate instanceof OrMapPredicate) {
			// list of SimpleMapPredicate terms
			OrMapPredicate orPredicate = (OrMapPredicate) predicate;
			Iterator it = orPredicate.getPredicates().iterator();
			// put each term inside brackets and OR them
			sb.append(" AND ");
			while (it.hasNext()) {
				sb.append("(");
				PropertyMapPredicate p = (PropertyMapPredicate)it.next();
				appendEventPredicateConstraint(sb, p, false);
				sb.append(")");
				if (it.hasNext()) {
					sb.append(" OR ");
				}
			}
		} else if (predicate instanceof SimpleMapPredicate) {
			// Casts so the SimpleMapPredicate overload is chosen; any other predicate type adds no
			// SQL.
			appendEventPredicateConstraint(sb, (SimpleMapPredicate)predicate, needAnd);
		}	
	}
	/**
	 * Adds clauses that constrain the ResultSet rows to have
	 * column values that meet the criteria of the predicate.
	 * Each predicate key becomes "column IN (values)", or
	 * "column NOT IN (values)" when the values contain "!".
	 * Keys whose values contain "*" are skipped.
	 * @param sb
	 * @param predicate
	 */
	private void appendEventPredicateConstraint(StringBuffer sb, SimpleMapPredicate predicate, boolean needAnd) {
		Iterator it = predicate.getPredicateMap().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String dbColName = (String)_extToIntNameMap.get(entry.getKey());
			if (dbColName == null) {
				// Keys may also be given directly as database column names.
				if (_extToIntNameMap.containsValue(entry.getKey())) {
					dbColName = (String)entry.getKey();
				}
				else {
					throw new IllegalArgumentException("Invalid predicate key " + entry.getKey());
				}
			}
			Collection values = (Collection)entry.getValue();
			// "*" matches any value, so the key adds no constraint.
			if (values.contains("*")) {
				continue; 
			}
			Iterator valueIt = values.iterator();
			int type;
			type = EventTableDescriptor.getInstance().getColumnJdbcType(dbColName);
			boolean anded = false;
			while (valueIt.hasNext()) {
				Object value = valueIt.next();
				if (! anded) {
					if (needAnd) {
						sb.append(" AND ");
					}
					sb.append(dbColName);
					// A "!" in the values makes the whole list NOT IN, and the "!" itself is also
					// written into the list.
					if (values.contains("!")) {
						sb.append(" NOT ");
					}
					sb.append(" IN (");
					// The column and IN are written only once there is a value, so an empty value
					// list adds nothing.
					anded = true;
				}
				switch (type) {
				case java.sql.Types.INTEGER :
				case java.sql.Types.BIGINT:
				case java.sql.Types.DOUBLE:
					// Numeric values become plain literals; a value that is not a number throws
					// NumberFormatException from BigDecimal.
					sb.append(numericLiteral(value));
					break;
				default:
					sb.append("'" + escapeSql(String.valueOf(value)) + "'");
					break;
				}
				if (valueIt.hasNext()) {
					sb.append(",");
				}
			}
			if (anded) {
				sb.append(")");
			}
			// Later keys of this predicate are always joined with AND, even inside an OR term.
			needAnd = true; // need AND next time thru
		}
	}
	
	private void appendEventConstraint(StringBuffer sb) {
		if (_eventPropMap == null) {
			return;
		}
		String evColName = EventTableDescriptor.EVENT_ATTR_COLNAME;
		Iterator it = _eventPropMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			// "*" means the key must be present with any value.
			if (value != null && value.equals("*")) {
				value = null;
			}
			sb.append(" AND ");
			// match anywhere in comma separated list
			sb.append(evColName).append(" LIKE ").append("'%,").append(escapeSql(key)).append("=");
			// "$" or "*" leaves the value out, so only the key is matched: '%,a=%'.
			if (value != null && ! value.equals("$")) { // no value == key only					 
				sb.append(escapeSql(value));
				sb.append(',');
			}
			sb.append("%'");
		}
	}

	// doubles single quotes (and backslashes for MySQL) so the text stays inside an SQL string literal
	private static String escapeSql(String s) {
		if (s == null) {
			return null;
		}
		if (DataManager.getDBMSMode() == DataManager.DBMS_MYSQL) {
			// Backslashes are doubled before quotes, since MySQL also treats the backslash as an
			// escape in string literals.
			s = s.replace("\\", "\\\\");
		}
		return s.replace("'", "''");
	}

	// returns the value as a plain numeric SQL literal
	private static String numericLiteral(Object value) {
		return new java.math.BigDecimal(String.valueOf(value).trim()).toPlainString();
	}

	/**
	 * Appends an ORDER BY clause listing the column of each
	 * ordering key in the order they were requested.
	 */
	private void _appendSqlOrdering(StringBuffer sb) {
		_appendSqlOrdering(sb, false);
	}
	
	private void _appendSqlOrdering(StringBuffer sb, boolean reverse) {
		sb.append(" ORDER BY ");
		Iterator it = _ordKeyList.iterator();
		// Every column gets the same direction; the no-argument overload always uses ASC.
		String order = reverse ? " DESC " : " ASC ";	
		while (it.hasNext()) {
			QueryKey key = (QueryKey) it.next();
			sb.append(key.getColumnName());
			sb.append(order);
			if (it.hasNext()) {
				sb.append(", ");
			}
		} 
	}

	private void _setRequiredOrdering() {
		/*
		 *  Add each required column that has not been ordered yet
		 *  to _ordKeyList in order.
		 */
		for (int k = 0; k < REQUIRED_KEY_COLNAMES.length; k++) {
			// setOrdering(k) is never called with 6 or 7 here, because those indexes have no
			// required column.
			if (REQUIRED_KEY_COLNAMES[k] != null && _keyColNums[k] < 0) {
				setOrdering(k);
			}
		}
	} 
}
