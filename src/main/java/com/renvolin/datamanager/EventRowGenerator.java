/*
 * Turns each fetched Event row into one row of a ResultData, paging by start and limit. For each
 * call, processRow advances the ResultSet through _next, which counts and times the fetch, and
 * then _generateRow builds the row. _generateRow computes one key per ordering key into a shared
 * array, looks up the managed entity properties by ID, and adds two cells. The first cell holds
 * the event attributes and the second holds the managed entity properties. Fetch time and total
 * processing time are kept separately, so the two timing getters can report them apart.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.QueryKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.util.Log;
import com.renvolin.util.OrderedMap;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;

/**
 * Processes each row in a result set and adds it to a ResultData.
 */
class EventRowGenerator extends RowGenerator {
	private static final String LOG_TAG = "EventRowGenerator";
	// key columns numbers and key values
	private final QueryKey[] _ordKeys;
	
	/**
	 * Reused for every row: getKeys clears it and refills one slot per ordering key, in the same
	 * order as _ordKeys, before each addRow.
	 */
	private String[] _rowKeys;

	private ManagedEntityTable _meTable;
	private int _nRows = 0;
	/**
	 * Counts only rows added to the ResultData, while _nRows also counts a fetched row that stops
	 * at the limit.
	 */
	private int _nzRows = 0; // rows with data in ResultSet
	private final int _start;
	private final int _limit;
	private final int _attrColNum;
	private final int _meColNum;
	private long _totalQueryTime; // elapsed fetching rows
	private long _totalProcessingTime; // elapsed reading and processing rows
	private int rowSkipped;
	    
	/**
	 * Construct an instance of EventRowGenerator to iterate the ResultSet
	 * @param rs the ResultSet to process
	 */
	EventRowGenerator(TableDescriptor td, ResultSet rs, QueryKey[] ordKeys, ManagedEntityTable meTable, int start, int limit)
	throws SQLException {

		super(td, rs);

		_ordKeys = ordKeys;
		_rowKeys = new String[ordKeys.length];
		_meTable = meTable;
		if (start < 0) {
			throw new IllegalArgumentException("Start must be non negative");
		}
		_start = start;
		if (limit < 0) {
			throw new IllegalArgumentException("Limit must be non negative");
		}
		_limit = limit;
		// Column positions are resolved once here and reused for every row.
		_attrColNum = super.getResultSetCol(EventTableDescriptor.EVENT_ATTR_COLNAME);
		_meColNum = super.getResultSetCol(EventTableDescriptor.EVENT_ME_ID_COLNAME);
	}

	@Override
	public int getRows() {
		return _nRows;
	}

	@Override
	public int getNonZeroRows() {
		return _nzRows;
	}
	
	@Override
	public boolean processRow(ResultSet rs, ResultData rd) throws SQLException {
		// Reminder ResultSet columns are 1..n, no 0 index)
		long last = System.currentTimeMillis();

		// Elapsed time is still added when the ResultSet is exhausted, so the final call is
		// included in the totals.
		if (! _next(rs)) {
			_totalProcessingTime += System.currentTimeMillis() - last;
			return false;
		}
		boolean flag = _generateRow(rs, rd);
		_totalProcessingTime += System.currentTimeMillis() - last;
		return flag;
	}
	
	@Override
	public long getQueryTime() {
		return _totalQueryTime;
	}
	
	@Override
	public long getProcessingTime() {
		// Total processing time includes the time spent in rs.next, so the fetch time is
		// subtracted. For example, 50 ms total with 30 ms fetching reports 20 ms.
		return _totalProcessingTime - _totalQueryTime;
	}
	
	private boolean _next(ResultSet rs) throws SQLException {
		long last = System.currentTimeMillis();
		boolean flag = rs.next();
		_totalQueryTime += System.currentTimeMillis() - last;
		if (flag) {
			_nRows++;
		}
		return flag;
	}
		
	/**
	 * Adds a row for the current result set row to the ResultData.
	 * @return false if the row limit has been reached, true otherwise
	 */
	private boolean _generateRow(ResultSet rs, ResultData rd) throws SQLException {
		String eventAttrs = rs.getString(_attrColNum);
		OrderedMap rowPropMap = new OrderedMap(eventAttrs);
		
		// Keys are computed before the limit check, so an extra row beyond the limit is still
		// parsed and keyed even though it is not added.
		getKeys(rs, _ordKeys, _rowKeys, rowPropMap);
		
		if (_start > 0) {
			rd.setHasPreviousPage(true);
		}
		if (_limit > 0) {
			// Counts the rows already held by rd. With a limit of 10, the eleventh row finds 10
			// rows, marks a next page and returns false without being added.
			boolean exceed = (rd.rowCount()) >= _limit; // more than limit rows?
			if (exceed) {
				rd.setHasNextPage(true);
				return false;
			}
		}
		int meID = rs.getInt(_meColNum);
		Map meTblMap = _meTable.getMap(meID); // has only values from ME table
		// A managed entity ID missing from the table aborts row processing instead of adding a row
		// without entity properties.
		if (meTblMap == null) {
			String err = "No ManagedEntity for ID " + meID;
			Log.warn.msg(LOG_TAG, err);
			throw new RowProcessingException(err);
		}
		OrderedMap mePropMap = new OrderedMap(meTblMap);
                
		Cell cells[] = new Cell[2];
		cells[0] = new SimpleCell(rowPropMap);
		cells[1] = new SimpleCell(mePropMap);
		rd.addRow(_rowKeys, cells);

		_nzRows++;
		return true;
	}
	
	private void getKeys(ResultSet rs, QueryKey[] ordKeys, String[] keys, OrderedMap eventPropMap) throws SQLException {
		Arrays.fill(keys, null);
		for (int k = 0; k < ordKeys.length; k++) {
			QueryKey ordKey = ordKeys[k];
			String keyColName = ordKey.getColumnName();
			String key = null;
			// Keys on the attributes column are bucketed from the parsed property map, not read
			// from a ResultSet column.
			if (keyColName.equals(EventTableDescriptor.EVENT_ATTR_COLNAME)) {
				keys[k] = ordKey.getBucket(eventPropMap);
			} else {
				int rsCol = super.getResultSetCol(keyColName);
				// ResultSet columns start at 1, so a value that is not positive means the key
				// column was not selected.
				if (rsCol > 0) {
					keys[k] = getKey(rs, rsCol, ordKey);
				}
				else {
					throw new IllegalStateException("Column not found in ResultSet: " + keyColName);
				}
			}
		}
	}
	
	// returns the query key bucket for the column value
	protected String getKey(ResultSet rs, int rsCol, QueryKey queryKey) throws SQLException {
		int colType = _rsColTypes[rsCol];
		String s = null;
		// Negative numbers and null or empty strings are rejected as keys. An unknown column type
		// is only logged, which leaves a null key for this row.
		switch (colType) {
		case java.sql.Types.INTEGER:
			int intValue = rs.getInt(rsCol);
			if (intValue < 0) {
				throw new IllegalStateException("Illegal key value " + intValue + " in rs column " + rsCol);
			}
			s = queryKey.getBucket(intValue);
			break;
		case java.sql.Types.BIGINT:
			long longValue = rs.getLong(rsCol);
			if (longValue < 0) {
				throw new IllegalStateException("Illegal key value " + longValue + " in rs column " + rsCol);
			}
			s = queryKey.getBucket(longValue);
			break;
		case java.sql.Types.VARCHAR: 
			String stringValue = rs.getString(rsCol);
			if (stringValue == null || stringValue.length() == 0) {
				throw new IllegalStateException("Illegal key value \"" + stringValue + "\" in rs column " + rsCol);
			}
			s = queryKey.getBucket(stringValue);
			break;
		default:
			Log.err.msg(LOG_TAG, "getKey: column ", rsCol, " unknown type: ", colType);
		}
		return s;
	}
}
