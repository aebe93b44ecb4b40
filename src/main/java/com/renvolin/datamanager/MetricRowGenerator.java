/*
 * Turns metric query result-set rows into ResultData cells, one result-set row per call to
 * processRow. Each row's leading columns supply the aggregation keys that pick a result row. Rows
 * are optionally filtered by managed-entity id, and the values that follow are added to cells as
 * typed raw samples or as sum/count/min/max groups. In non-aggregating mode an abstract-ID column
 * fans one value out to several output columns; in aggregating mode the value goes to column 0.
 * Counters track rows, non-zero rows and time spent fetching versus processing.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.AggregatedData;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.QueryKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.IntSet;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;

/**
 * row generator for metric tables 
 */
class MetricRowGenerator extends RowGenerator {
    private static final String LOG_TAG = "MetricRowGenerator";
    public static boolean debug = PropertyFile.getBoolean(LOG_TAG+".debug", false);
    
    private final QueryKey[] _aggKeys;
    /**
     * Timestamp strings substituted into key 0 when empty rows are generated for a time bucket.
     */
    private final String[] _aggTimeBuckets;
    private final MetricQueryAdaptorImpl.AbstractMappings _absMappings;
    /**
     * The 1-based index of the first value column; every column before it is treated as a
     * candidate key column.
     */
    private final int _firstRsDataCol;
    /**
     * A reused buffer refilled by getKeys for every row.
     */
    private final String[] _rowKeys;

    private int _nRows = 0;
    private int _nonZeroRows = 0;
    /**
     * Counts the bucket rows created for the current row and is passed to rd.checkShadow.
     */
    private int _rowsAdded;

    private long _totalQueryTime, _totalProcessingTime;
    
    private boolean _doingAggregation;
    private boolean _generateEmptyRows;

    private IntSet _meIds;

    /**
     * constructor
     */
    MetricRowGenerator(TableDescriptor td, ResultSet rs,
            QueryKey[] aggKeys, String[] aggTimeBuckets,
            MetricQueryAdaptorImpl.AbstractMappings absMappings,
            int firstRsDataCol, IntSet meIds) throws SQLException {
        super(td, rs);
        _aggKeys = aggKeys;
        _aggTimeBuckets = aggTimeBuckets;
        _absMappings = absMappings;
        _firstRsDataCol = firstRsDataCol;
        _rowKeys = new String[_aggKeys.length];
        _meIds = meIds;
    }

    public int getRows() {
        return _nRows;
    }
    
    public int getNonZeroRows() {
        return _nonZeroRows;
    }

    /**
     * Returns false only when the result set is exhausted. The time for rs.next is added to the
     * query time, and the full span, including that fetch, is added to the processing time.
     */
    protected boolean processRow(ResultSet rs, ResultData rd) throws SQLException {
        long last = System.currentTimeMillis();
        boolean flag = rs.next();
        _totalQueryTime += (System.currentTimeMillis() - last);
        if (!flag)
            return false;
        rd.shadow();
        _rowsAdded = 0;
        int rsCol = getKeys(rs, _rowKeys);
        boolean nonZero = false;
        // With an id filter, a row is skipped and counted as skipped when no ME id was read from
        // its keys or when the id is outside the set. Skipped rows add nothing to the row
        // counters.
        if (_meIds != null 
            && (_currentMEId == -1 || !_meIds.contains(_currentMEId))) {
            if (_currentMEId == -1) {
                Log.warn.msg(LOG_TAG, "Potential implementation issue with manual me filtering");
            }
            _skipMERows++;
        } else {
            if (!_doingAggregation) {
                // In non-aggregating mode the column right after the keys holds the abstract ID,
                // and the value columns follow it.
                int abstractID = rs.getInt(rsCol++);
                int columns[] = _absMappings.getColumnsForAbstractID(abstractID);
                if (columns == null || columns.length == 0) {
                    Log.err.msg(LOG_TAG, "query: unsolicited abstract ID: ", abstractID);
                    throw new RowProcessingException("Internal consistency error");
                }
    
                for (int k=0; k<columns.length; k++) {
                    int column = columns[k];
                    // A negative entry ends the mapping, so an array like {2, 5, -1} feeds only
                    // columns 2 and 5.
                    if (column < 0) break; //end of columns
    
                    Cell cellData = getCellData(rd, _rowKeys, column);
                    if (getUseAggregatedSamples()) 
                        nonZero = addAggregatedData(rs, rsCol, cellData);
                    else {
                        int colType = super.getResultSetColType(rsCol);
                        nonZero = addData(rs, rsCol, colType, cellData);
                    }
                    // The sample count is kept per output column and only in this mode.
                    rd.getColumnSampleCount()[column]++; //increase sample count
                }
            } else {
                // Aggregated rows carry an interval start before the value; it is read only to
                // advance rsCol.
                rs.getLong(rsCol++); //skip interval start column
                int column = 0;
                Cell cellData = getCellData(rd, _rowKeys, column);
                if (getUseAggregatedSamples()) 
                    nonZero = addAggregatedData(rs, rsCol, cellData);
                else {
                    int colType = super.getResultSetColType(rsCol);
                    nonZero = addData(rs, rsCol, colType, cellData);
                }

            }
            // For a row that fans out to several columns, only the last column's non-zero result
            // decides this.
            if (nonZero) _nonZeroRows++;
            _nRows++;
            rd.checkShadow(_rowsAdded);
        }
        // The id is reset so the next row starts without a stale value.
        _currentMEId = -1;
        _totalProcessingTime += (System.currentTimeMillis() - last);
        return true;
    }

    /**
     * Processing time includes the fetch time, so the fetch time is subtracted. For example, 50 ms
     * total with 20 ms in rs.next gives 30.
     */
    long getProcessingTime() {
        return _totalProcessingTime - _totalQueryTime;
    }

    long getQueryTime() {
        return _totalQueryTime;
    }

    /**
     * Each column before _firstRsDataCol is matched by name, ignoring case, against every key
     * column. A key matched twice throws, and so does any key left unfilled. The method returns
     * the first column after the keys; with _firstRsDataCol = 3, it returns 3.
     */
    private int getKeys(ResultSet rs, String[] keys) throws SQLException {
        _currentMEId = -1;
        String meColName = "me_id";
        Arrays.fill(keys, null);
        int rsCol;
        int keysFilled = 0;
        for (rsCol=1; rsCol<_firstRsDataCol; rsCol++) {
            String rsColName = super.getResultSetColName(rsCol);

            for (int k=0; k<_aggKeys.length; k++) {
                QueryKey aggKey = _aggKeys[k];
                String keyColName = aggKey.getColumnName();

                if (keyColName.equalsIgnoreCase(rsColName)) {
                    if (keys[k] != null)
                        throw new IllegalStateException(aggKey.getKeyName()+" "+k+" = "+keys[k]);
                    keys[k] = getKey(rs, rsCol, aggKey);
                    keysFilled++;
                }
            }
        }
        if (keysFilled < keys.length) {
            for (int k=0; k<keys.length; k++) {
                Log.err.msg(LOG_TAG, "getKeys: key not filled: ", k);
            }
            throw new IllegalStateException("Keys: "+keys.length+" filled "+keysFilled);
        }
        return rsCol;
    }

    private Cell getCellData(ResultData rd, String[] keys, int idx) {
        Cell[] cells = rd.getRowData(keys);
        if (cells == null) {
            // Key 0 is the time key. For a new row it is temporarily replaced by each bucket
            // timestamp so every bucket gets a row, then restored before the real row is added.
            // Three buckets add three rows to _rowsAdded.
            if (_aggTimeBuckets != null && _generateEmptyRows && !_doingAggregation) {
                //Main (raw) table query may return multiple rows with the same time key
                //we should generate all the timestamps inside TimeBucket
                String oldKey = keys[0];
                for (int k=0; k<_aggTimeBuckets.length; k++) {
                    keys[0] = _aggTimeBuckets[k];
                    rd.addRow(keys);
                    _rowsAdded++;
                }
                keys[0] = oldKey;
            }
            cells = rd.addRow(keys);
        }
        return cells[idx];
    }

    /**
     * @param rs
     * @param col 1-based
     * @param colType JDBC type
     * @param cell
     * @throws SQLException
     */
    private boolean addData(ResultSet rs, int col, int colType, Cell cell)
        throws SQLException {
        AggregatedData aggData = (AggregatedData) cell;
        boolean isNonZero = false;
        try {
            switch (colType) {
            case Types.BIGINT:
                long longValue = rs.getLong(col);
                // A negative raw value also counts as non-zero here.
                if (longValue != 0) isNonZero = true;
                aggData.addLongSample(longValue);
                break;
            case Types.INTEGER:
                int intValue = rs.getInt(col);
                if (intValue != 0) isNonZero = true;
                aggData.addIntSample(intValue);
                break;
            default:
                // Other JDBC types are skipped with a warning and report zero.
                Log.warn.msg(LOG_TAG, "Unknown type for sample data");
            }
        } catch (IllegalStateException ise) {
            Log.recordException(ise, "column "+col);
        }
        return isNonZero;
    }
    
    private boolean addAggregatedData(ResultSet rs,int col, Cell cell) throws SQLException {
        AggregatedData aggData = (AggregatedData) cell;
        boolean nonZero = false;
        try {
            long aggregatedSum = rs.getLong(col);
            // Only a positive sum counts as non-zero, unlike raw samples, where any value other
            // than 0 counts.
            nonZero = (aggregatedSum > 0);
            // Four consecutive columns are read: sum at col, then count, min and max at col+1
            // through col+3.
            aggData.addAggregatedSample(aggregatedSum,
                    rs.getLong(col+1), //aggregated count
                    rs.getLong(col+2), //min 
                    rs.getLong(col+3)); //max
        } catch (IllegalStateException ise) {
            Log.recordException(ise, "column "+col);
        }
        return nonZero;
    }

    public void setDoingAggregation(boolean flag) {
        _doingAggregation = flag;
    }

    public void setGenerateEmptyRows(boolean generateEmptyRows) {
       _generateEmptyRows = generateEmptyRows;   
    }
}
