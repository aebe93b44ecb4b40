package com.renvolin.datamanager;

import com.renvolin.dataprovider.QueryKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 *  Implements the processing of all rows in a ResultSet and summarizing
 *  of rows into aggregated dataset.
 */
abstract class RowGenerator {

    private static final String LOG_TAG = "RowGenerator";

    /// Controls the display of minimal processing messages
    private static boolean _trace = PropertyFile.getBoolean("RowGenerator.Trace", false);

    /** Column names in result set on which this row generator operates */
    private final String[] _rsColNames;

    /** Column types in result set on which this row generator operates */
    protected final int[] _rsColTypes;

    private boolean _useAggregatedSamples;

    /**
     *  Tracks current ME Id, which is used to set up base rollup data to support ME aggregation (-1 if not yet available)
     */
    protected int _currentMEId;

    /**
     *  When processing delta for 'self' ME, if filter is specified for a subprovider, need to have count
     *  of ME samples (assume filter by subprovider that works on multiple ME values not possible)
     */
    protected int _skipMERows;

    // ==========================================================
    // Abstract methods for tracking number of rows processed
    // ==========================================================
    abstract int getRows();
    abstract int getNonZeroRows();

    /**
     *  Constructor identifies mapping from resultset column names to table column types
     */
    protected RowGenerator(TableDescriptor td, ResultSet rs) throws SQLException {
        ResultSetMetaData rsmd = rs.getMetaData();
        final int columnCount = rsmd.getColumnCount();
        // Arrays are sized columnCount+1 so index k matches JDBC's 1-based column numbers; slot 0
        // stays unused (null or 0).
        _rsColNames = new String[columnCount + 1];
        _rsColTypes = new int[columnCount + 1];
        for (int k = 1; k <= columnCount; k++) {
            // Return value is discarded; column types come from the table descriptor, not the
            // driver.
            rsmd.getColumnType(k);
            String colName = rsmd.getColumnName(k);
            String colTypeName = rsmd.getColumnTypeName(k);
            if (_trace) {
                Debug.info.msg(LOG_TAG, "getColumnTypes: ", k, " ", colName, " ", colTypeName);
            }
            _rsColNames[k] = colName;
            // Type comes from the table descriptor by column name, so a column the descriptor
            // lacks gets whatever getColumnJdbcType returns for it.
            _rsColTypes[k] = td.getColumnJdbcType(colName);
        }

    }

    /**
     *  Process the next row in the query result set (delta table update).
     *  Populate and update the specified ResultData object accordingly
     *  @param rs delta update ResultSet to process
     *  @param rd ResultData object to which the completed aggregated
     *  result dataset is added
     *  @return true when rs's work is complete
     */
    abstract boolean processRow(ResultSet rs, ResultData rd) throws SQLException;

    // ==========================================================
    // Abstract method for logging elapsed query and processing times.
    // ==========================================================

    abstract long getProcessingTime();
    abstract long getQueryTime();

    public int getSkipMERows() {
        return _skipMERows;
    }

    /**
     *  Get column number of the rs column with matching name
     *  @param colName name of desired rs column
     *  @return the number of the column in the associated rs,
     *  or -1 if no matching column exists
     */
    protected int getResultSetCol(String colName) {

        int result = -1;

        // search rs columns (numbered 1..length-1)
        for (int k = 1; k < _rsColNames.length; k++) {
            // Case-insensitive match; the first matching column wins when names repeat.
            if (_rsColNames[k].equalsIgnoreCase(colName)) {
                result = k;
                break;
            }
        }

        return result;
    }

    /**
     *  Set flag indicating that aggregation should consider all samples in the result set.
     */
    public final void setUseAggregatedSamples(boolean flag) {
        _useAggregatedSamples = flag;
    }

    /**
     *  Returns true if aggregation should consider all samples in the result set
     */
    public final boolean getUseAggregatedSamples() {
        return _useAggregatedSamples;
    }

    /**
     *  Get name of rs column
     *  @param colNum ordinal number of a rs column (1..)
     *  @return column name
     */
    protected String getResultSetColName(int colNum) {
        return _rsColNames[colNum];
    }

    /**
     *  Get type of rs column
     *  @param colNum ordinal number of a rs column (1..)
     *  @return jdbc type number
     */
    protected int getResultSetColType(int colNum) {
        return _rsColTypes[colNum];
    }

    /**
     *  Given the specified ResultSet and column number, identify and return the associated key in the result set
     *
     *  @param rs query result set
     *  @param rsCol ResultSet column number of a KEY column
     *      (the column values must be BIGINT, INTEGER or VARCHAR).
     *  @param queryKey the table key - used to determine appropriate bucket
     *
     *  @return a single Key string
     */
    protected String getKey(ResultSet rs, int rsCol, QueryKey queryKey) throws SQLException {
        int colType = _rsColTypes[rsCol];

        String bucket = null;
        switch (colType) {
        case Types.BIGINT:
            long longValue = rs.getLong(rsCol);
            // Keys must be positive; zero, negative, or SQL NULL (read as 0) throws
            // IllegalStateException.
            if (longValue > 0) {
                bucket = queryKey.getBucket(longValue);
            } else {
                throw(new IllegalStateException("Illegal key value " +
                    longValue + " in rs column " + rsCol));
            }
            break;
        case Types.INTEGER:
            int intValue = rs.getInt(rsCol);
            if (intValue > 0) {
                bucket = queryKey.getBucket(intValue);
                // bank ME value, if available and column is ME
                // this is used to set up base rollup data to support ME aggregation
                if (_currentMEId == -1 && _rsColNames[rsCol].equalsIgnoreCase("me_id")) {
                    _currentMEId = intValue;
                }
            } else {
                throw(new IllegalStateException("Illegal key value " +
                    intValue + " in rs column " + rsCol));
            }
            break;
        case Types.VARCHAR:
           String stringValue = rs.getString(rsCol);
            // Null or empty string keys throw; any other string is bucketed as is.
            if (stringValue != null && stringValue.length() != 0) {
                bucket = queryKey.getBucket(stringValue);
            } else {
                throw(new IllegalStateException("Illegal key value \"" +
                    stringValue + "\" in rs column " + rsCol));
            }
            break;
        default:
            // supported types are BIGINT, INTEGER and VARCHAR
            Log.err.msg(LOG_TAG, "getKey: column ", rsCol,
                " unknown type: ", colType);
            // Unsupported types are only logged, and null is returned as the key.
            break;
        }

        return bucket;
    }

}
