package com.renvolin.datamanager;

import com.renvolin.util.Debug;
import com.renvolin.util.StringToTime;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Meta data for a table includes the table name and start/end time
 */
class TableMeta implements QueryMeta, Comparable {

    private static final String LOG_TAG = "TableMeta";

    static final String KEY_TBL_PREFIX = "TablePrefix";
    static final String KEY_TBL_NAME = "TableName";
    static final String KEY_PARTITION_NAME = "PartitionName";
    static final String KEY_STATE = "State";

    static final String KEY_START_TIME = "StartTime";
    static final String KEY_END_TIME   = "EndTime";
    static final String KEY_AGGREGATE_TILL = "AggregateTill";
    static final String KEY_GRAIN_MILLIS = "GrainMillis";
    static final String KEY_TIER = "Tier";
    static final String KEY_TBL_INTERVAL = "TableInterval";
    static final String KEY_TOTAL_ROW = "TotalRow";
    static final String KEY_TOTAL_SAMPLE_COUNT = "TableSampleCount";
    static final String KEY_EXPORT_TILL = "ExportTill";

    static final String STATE_AGGREGATE = "Aggregate";
    static final String STATE_QUERYABLE = "Queryable";
    static final String STATE_PURGEABLE = "Purgeable";
    static final String STATE_PURGED = "Purged";
    static final String STATE_UNKNOWN = "Unknown";

    private static final DateFormat df = new SimpleDateFormat("yyMMdd_HHmm");
    private static final Map _metaMap = new HashMap();

    private TableDescriptor _td;
    private final TableManager _tm;

    private String _prefix;
    private String _name;
    private String _partitionName;
    private long _startTime;
    private long _aggregateTill;
    private long _endTime;
    private long _grainMillis;
    private int _tierIndex; //specifies grain of table
    private long _tableInterval; //specifies the width of a table measured in time
    private String _state;
    private boolean _checked;
    private long _totalRows;
    private long _totalSampleCount;
    private long _exportTill;
    private short _errorCount;

    private List _toAggregate = new ArrayList();




    /**
     * Construct a new table meta using the given information
     *
     * @param tm TableManager for the new table meta
     * @param td TableDescriptor for the new table meta
     * @param name Name of the table for this new table meta
     * @param state State of the table for this new table meta
     * @param tier Tier time frame of the table for this new table meta
     * @param startTime time in milliseconds that the table starts at
     * @param endTime time in milliseconds that the table ends at
     * @param grainMillis granularity of the table data in milliseconds
     * @param interval length of time in millies between the start and end of the table
     */
    public TableMeta(TableManager tm, TableDescriptor td, String name,
            String state, int tier, long startTime, long endTime,
            long grainMillis, long interval) {
        // Only tier 0 keeps the descriptor as passed. Any higher tier stores the aggregated
        // descriptor, but _prefix below is still read from the descriptor that was passed in.
        _td = (tier == 0 ? td : td.getAggregatedTableDescriptor());
        _tm = tm;
        _prefix = td.getPrefix();
        _name = name;
        _partitionName = "n/a";
        _state = state;
        _tierIndex = tier;
        _startTime = startTime;
        _endTime = endTime;
        _grainMillis = grainMillis;
        _tableInterval = interval;
        // One millisecond before the start means nothing in this table has been exported yet.
        // fromMap instead defaults to 0 when the key is absent, and toMap omits the key while the
        // value is 0.
        _exportTill = _startTime - 1; // Set exporttill to the _startTime-1
    }

    /**
     * Construct a new table meta using the given information
     *
     * @param tm TableManager for the new table meta
     * @param td TableDescriptor for the new table meta
     * @param state State of the table for this new table meta
     * @param tier Tier time frame of the table for this new table meta
     * @param startTime time in milliseconds that the table starts at
     * @param endTime time in milliseconds that the table ends at
     * @param grainMillis granularity of the table data in milliseconds
     * @param interval length of time in millies between the start and end of the table
     */
    public TableMeta(TableManager tm, TableDescriptor td, String state,
            int tier, long startTime, long endTime,
            long grainMillis, long interval) {
        // The name encodes tier, grain, interval and start minute. createMetaFromExistingTable
        // parses it back, so the two formats must stay in step.
        this(tm, td, constructTableName(td.getPrefix(), tier, grainMillis, interval, startTime),
                state, tier, startTime, endTime, grainMillis, interval);
    }


    /**
     * Construct a new table meta using the given map to get the property values
     *
     * @param tm TableManager for the new table meta
     * @param td TableDescriptor for the new table meta
     * @param map The map to get the property values for the new table meta
     */
    public TableMeta(TableManager tm, TableDescriptor td, Map map) {
        // fromMap compares the stored prefix against _td, so _td must be the unadjusted descriptor
        // until fromMap returns.
        _td = td;
        _tm = tm;
        fromMap(map);

        // Adjust _td to adjusted table descriptor for the tier
        if (_tierIndex > 0) {
            // This mirrors the tier rule of the field constructor. It runs after fromMap because
            // _tierIndex is only known once the map has been read.
            _td = td.getAggregatedTableDescriptor();
        }
    }


    /**
     * Get the indicated table descriptor
     *
     * @return The indicated table descriptor
     */
    public TableDescriptor getTableDescriptor() {
        return _td;
    }

    /**
     * Get the table manager for this table meta
     *
     * @return the table manager
     */
    TableManager getTableManager() {
        return _tm;
    }


    /**
     * Get this table name
     */
    public final String getName() {
        return _name;
    }

    /**
     * Get the partition name for this table
     *
     * @return The partition name for this table
     */
    public final String getPartitionName() {
        return _partitionName;
    }

    /**
     * Get this table state
     */
    public final String getState() {
        return _state;
    }

    /**
     * Get this table granularity in milliseconds.
     */
    public final long getGrainMillis() {
        return _grainMillis;
    }

    /**
     * Get this table start time in milliseconds.
     */
    public final long getStartTime() {
        return _startTime;
    }

    /**
     * Get this table end time in milliseconds.
     */
    public final long getEndTime() {
        return _endTime;
    }


    /**
     * Get the timestamp that indicates what data in this table has been
     * aggregated.  All detail data before this time has been aggregated.
     * At timestamp or after, this table contains real data from collection
     * engine.
     */
    public final long getAggregateTill() {
        return _aggregateTill;
    }


    /**
     * Get the length of time for which this table can store data.
     *
     * @return The length of time in milliseconds for which this table can store
     * data.
     */
    public final long getTableInterval() {
        return _tableInterval;
    }


    /**
     * Get the tier index for this table.  This is used to determine the
     * level of aggregation as well as which table descriptor to use.
     *
     * @return The tier index for this table.
     */
    public final int getTierIndex() {
        return _tierIndex;
    }



    /**
     * Construct properties from the given map
     *
     * @param map from which to construct meta data
     */
    private void fromMap(Map map) {
        // A missing prefix key gives null here and fails with a NullPointerException, not the
        // IllegalArgumentException below.
        _prefix = (String) map.get(KEY_TBL_PREFIX);
        if (!_prefix.equals(_td.getPrefix())) {
            throw new IllegalArgumentException("Mismatch table prefix");
        }

        _name = (String) map.get(KEY_TBL_NAME);
        if (_name == null || _name.length() == 0) {
            throw new IllegalArgumentException("Null or empty name");
        }

        _partitionName = (String) map.get(KEY_PARTITION_NAME);
        if (_partitionName == null || _partitionName.length() == 0) {
            // This uses the same placeholder as the field constructor, so a blank stored partition
            // reads back unchanged as "n/a".
            _partitionName = "n/a";
        }

        _state = (String) map.get(KEY_STATE);
        if (_state == null || _state.length() == 0) {
            // The message says "name", but this check rejects a null or empty state.
            throw new IllegalArgumentException("Null or empty name");
        }
        // These keys are required, and each must parse to a value of zero or more. Missing or
        // negative values throw from getLongValue or getIntValue.
        _grainMillis = getLongValue(map, KEY_GRAIN_MILLIS);
        _startTime   = getLongValue(map, KEY_START_TIME);
        _endTime     = getLongValue(map, KEY_END_TIME);
        _aggregateTill = getLongValue(map, KEY_AGGREGATE_TILL);
        _tierIndex = getIntValue(map, KEY_TIER);
        _tableInterval = getLongValue(map, KEY_TBL_INTERVAL);
        if (map.containsKey(KEY_TOTAL_ROW)) {
            _totalRows = getLongValue(map, KEY_TOTAL_ROW);
        }
        if (map.containsKey(KEY_TOTAL_SAMPLE_COUNT)) {
            _totalSampleCount = getLongValue(map, KEY_TOTAL_SAMPLE_COUNT);
        }
        if (map.containsKey(KEY_EXPORT_TILL)) {
            _exportTill = getLongValue(map, KEY_EXPORT_TILL);
        } else {
            // An older map without ExportTill loads as 0, not as startTime - 1 as the field
            // constructor sets it.
            _exportTill = 0L;
        }

    }

    /**
     * Convert this meta to disk properties
     *
     * @return the meta data properties in a map
     */
    public Map toMap() {
        Map m = new HashMap();
        m.put(KEY_TBL_PREFIX, _prefix);
        m.put(KEY_TBL_NAME, _name);
        m.put(KEY_PARTITION_NAME, _partitionName);
        m.put(KEY_STATE, _state);
        m.put(KEY_GRAIN_MILLIS, String.valueOf(_grainMillis));
        m.put(KEY_START_TIME, String.valueOf(_startTime));
        m.put(KEY_END_TIME, String.valueOf(_endTime));
        m.put(KEY_AGGREGATE_TILL, String.valueOf(_aggregateTill));
        m.put(KEY_TIER, String.valueOf(_tierIndex));
        m.put(KEY_TBL_INTERVAL, String.valueOf(_tableInterval));
        // Zero counts are left out, and fromMap leaves an absent count at its default of 0, so a
        // round trip keeps the value.
        if (_totalRows > 0) {
            m.put(KEY_TOTAL_ROW, String.valueOf(_totalRows));
        }
        if (_totalSampleCount > 0) {
            m.put(KEY_TOTAL_SAMPLE_COUNT, String.valueOf(_totalSampleCount));
        }
        // A zero exportTill is not written, which matches the 0 default in fromMap.
        if (_exportTill != 0) {
            m.put(KEY_EXPORT_TILL, String.valueOf(_exportTill));
        }
        return m;
    }

    /**
     * Get the indicated value of the this meta from the map
     *
     * @param map from which to get the value of a meta
     * @param propName Name of the value of a meta
     * @return The indicated value of a meta
     * @throws IllegalArgumentException if the value is not found in the map
     * or is less than 0
     */
    private int getIntValue(final Map map, final String propName) {
        String propValue = (String) map.get(propName);
        if (propValue == null) {
            throw new IllegalArgumentException("Property " + propName + " not found");
        }
        // The only rule checked here is the sign. How a malformed string parses is left to
        // Util.atoi.
        int intValue = Util.atoi(propValue);
        if (intValue < 0) {
            throw new IllegalArgumentException("Property " + propName + " is less than 0");
        }
        return intValue;
    }


    /**
     * Get the indicated value of the this meta from the map
     *
     * @param map from which to get the value of a meta
     * @param propName Name of the value of a meta
     * @return The indicated value of a meta
     * @throws IllegalArgumentException if the value is not found in the map
     * or is less than 0
     */
    private long getLongValue(final Map map, final String propName) {
        String propValue = (String) map.get(propName);
        if (propValue == null) {
            throw new IllegalArgumentException("Property " + propName + " not found");
        }
        long longValue = Util.atol(propValue);
        if (longValue < 0) {
            throw new IllegalArgumentException("Property " + propName + " is less than 0");
        }
        return longValue;
    }

    /**
     * Determine if the given meta is after this meta
     *
     * @param meta The meta to compare to this meta
     * @return true if the ending time of this meta is before the start time
     * of the given meta and false if this meta is not before the given meta
     */
    final boolean isBefore(TableMeta meta) {
        // Both ends are inclusive, so tables that touch at a single millisecond are neither before
        // nor after each other. Tier.addMeta treats that as an overlap.
        return _endTime < meta.getStartTime();
    }


    /**
     * Determine if the given meta is before this meta
     *
     * @param meta The meta to compare to this meta
     * @return true if the starting time of this meta is after the end time
     * of the given meta and false if this meta is not after the given meta
     */
    final boolean isAfter(TableMeta meta) {
        return _startTime > meta.getEndTime();
    }

    /**
     * Determine if this meta is before the given time
     *
     * @param time in milliseconds to compare to this meta
     * @return true if the ending time of this meta is before the given time
     * and false if this meta is not before the given time
     */
    final boolean isBefore(long time) {
        return _endTime < time;
    }

    /**
     * Determine if this meta is after the given time
     *
     * @param time in milliseconds to compare to this meta
     * @return true if the starting time of this meta is after the given time
     * and false if this meta is not after the given time
     */
    final boolean isAfter(long time) {
        return _startTime > time;
    }

    /**
     * Determine if this meta is in the given time range
     *
     * @param startTime of the time range
     * @param endTime of the time range
     * @return True if the ending time of this meta is after or equal to
     * the starting time of the given time range and the staring time of
     * this meta is before or equal to the ending time of the given time range
     * and false if this meta is not within the given time range
     */
    final boolean isIn(long startTime, long endTime) {
        // This is a closed-interval overlap test. For example, a table spanning 0..999 is in the
        // range 999..2000.
        return _endTime >= startTime && _startTime <= endTime;
    }

    /**
     * Determine if the given time is with this meta 
     *
     * @param time the time to find is in this meta
     * @return true if this meta starting time is before or equal to the
     * given time and the this meta ending time is after or eqaul to the given
     * time and false if the given time is not within this meta
     */
    final boolean contains(long time) {
       // Both bounds are inclusive, matching endTime = start + interval - 1.
       return _startTime <= time && time <= _endTime;
    }
    


    /**
     * Determine if this meta is aggregating
     *
     * @return true if this meta state is STATE_AGGREGATE and false if this
     * meta state is not STATE_AGGREGATE
     */
    final boolean isAggregating() {
        return STATE_AGGREGATE.equals(_state);
    }


    /**
     * Determine if this meta is queryable
     *
     * @return true if this meta state is STATE_QUERYABLE and false if this
     * meta state is not STATE_QUERYABLE
     */
    final boolean isQueryable() {
        return STATE_QUERYABLE.equals(_state);
    }


    /**
     * Determine if this meta is purgeable
     *
     * @return true if this meta state is STATE_PURGEABLE and false if this
     * meta state is not STATE_PURGEABLE
     */
    final boolean isPurgeable() {
        return STATE_PURGEABLE.equals(_state);
    }

    
    /**
     * Determine if this meta is purged
     *
     * @return true if this meta state is STATE_PURGED and false if this
     * meta state is not STATE_PURGED
     */
    final boolean isPurged() {
        return STATE_PURGED.equals(_state);
    }


    /**
     * Determine if this meta is rolled
     *
     * @return true if the ending time of this meta is less than
     * the current system time in milliseconds and false if the ending time of
     * this meta is not less than the current system time in milliseconds
     */
    final boolean isRolled() {
        // This compares against wall-clock time, so the result can flip between calls.
        return getEndTime() < System.currentTimeMillis();
    }
    

    /**
     * Construct tablename based on grain, interval, and tier
     */
    private static String constructTableName(String prefix, int tier, long grainMillis,
        long intervalMillis, long startTimeMillis) {

        StringBuffer sb = new StringBuffer(prefix);
        sb.append("_");
        sb.append(String.valueOf(tier));
        sb.append("_");
        sb.append(StringToTime.timeToString(grainMillis));
        sb.append("_");
        sb.append(StringToTime.timeToString(intervalMillis));
        sb.append("_");
        // The start is formatted only to the minute, so two tables of the same tier, grain and
        // interval that start within one minute get the same name. df is a shared
        // SimpleDateFormat, so every use of it holds its lock.
        synchronized (df) {
            sb.append(df.format(new Date(startTimeMillis)));
        }
        return sb.toString();
    }


    /**
     * Attempt to parse and create a meta data using the given database table
     * and all other needed information
     *
     * @param tm TableManager for the table meta
     * @param prefix Prefix of the table
     * @param tblName Name of the table
     * @return A table meta or null if a meta could not be created
     */
    public static TableMeta createMetaFromExistingTable(TableManager tm,
        String prefix, String tblName) throws SQLException {

        // probably need a better way of doing this
        String suffix = tblName.substring(prefix.length() + 1);
        // The prefix and one separator are removed, then the rest is split on "_". The date's own
        // "_" yields two parts: tier, grain, interval, yyMMdd, HHmm. A prefix that contains "_" is
        // handled by the substring step, not by the split.
        String[] data = suffix.split("_");
        TableMeta meta = null;
        try {
            if (data.length < 5) {
                throw new IllegalArgumentException("Unrecognizable table name format " + tblName);
            }
            int tierIndex     = Util.atoi(data[0]);
            long grainMillis = new StringToTime(data[1]).getElapsed();
            long tableIntervalMillis = new StringToTime(data[2]).getElapsed();
            long startTime;
            synchronized (df) {
                startTime = df.parse(data[3] + "_" + data[4]).getTime();
            }
            // The end is inclusive. For example, a 3600000 ms interval starting at T ends at T +
            // 3599999.
            long endTime = startTime + tableIntervalMillis - 1;

            TableDescriptor td = tm.getTableDescriptor();
            Debug.info.msg(LOG_TAG, tblName + " tier " + tierIndex + " timeStamp " + 
                startTime + " startTime " + startTime + " endTime " + endTime);
            // The state is unknown because a name alone carries no state. aggregateTill and the
            // counts stay 0.
            meta = new TableMeta(tm, td, tblName, STATE_UNKNOWN,
                tierIndex, startTime, endTime, grainMillis, tableIntervalMillis);
        } catch (Exception e) {
            Debug.info.msg(LOG_TAG, "Cannot parse meta from table name ", tblName);
            Debug.info.recordException(e, LOG_TAG);
        }
        return meta;
    }


    /**
     * Change this meta table state 
     * 
     * @param state Table state that will replace the current state
     */
    public void setState(String state) {
        _state = state;
    }


    /**
     * Change this meta table name
     *
     * @param name The new name for this table
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Change this meta partition name 
     * 
     * @param ptName the partition name to set for this meta
     */
    public void setPartitionName(String ptName) {
        _partitionName = ptName;
    }

    
    /**
     * Set the aggregate till time 
     *
     * @param aggregateTill the aggregate till time in millisecs
     */
    public void setAggregateTill(long aggregateTill) {
        _aggregateTill = aggregateTill;
    }

    /**
     * Set the checked flag for this meta
     */
    public void setChecked(boolean flag) {
        _checked = flag;
    }

    /**
     * Get the checked flag for this meta
     */
    public boolean isChecked() {
        return _checked;
    }

    /**
     * Convert this meta to a string containing this meta name and state
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(_name);
        sb.append("[");
        sb.append(_state);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Compare this meta to the given meta
     */
    public int compareTo(Object o) {
        // Tables are ordered by tier, then by start time. Equal tier and start compare as 0, even
        // if other fields differ.
        TableMeta other = (TableMeta) o;
        if (_tierIndex < other._tierIndex) {
            return -1;
        } else if (_tierIndex == other._tierIndex) {
            if (_startTime < other._startTime) {
                return -1;
            } else if (_startTime == other._startTime) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Get the error counter for this meta 
     */
    public short getErrorCount() {
        return _errorCount;
    }

    public void setErrorCount(short errorCount) {
        _errorCount = errorCount;
    }

    public boolean isUnknownState() {
        return STATE_UNKNOWN.equals(_state);
    }


    /**
     * Get the total rows for this meta
     *
     * @return the total rows in this meta
     */
    public final long getTotalRows() {
        return _totalRows;
    }


    /**
     * Set the total rows in this meta
     *
     * @param totalRows the total rows in this meta
     */
    public final void setTotalRows(long totalRows) {
        _totalRows = totalRows;
    }

    /**
     * Get the table names that will be aggregated to this meta
     *
     * @return the table names that will be aggregated to this meta
     */
    List getToAggregate() {
        return _toAggregate;
    }


    /**
     * Determine if this table has been rolled for an amount of time given
     * by the given data life
     *
     * @return True if the current system time in milliseconds is greater than
     * the end time of this meta plus the data life and false if
     * the current system time in milliseconds is not greater than the end time
     * of this meta plus the data life
     */
    public boolean isOverDataLife(long datalife) {
        // For example, with endTime 1000 and datalife 500, this becomes true once the clock passes
        // 1500.
        return System.currentTimeMillis() - (_endTime + datalife) > 0;
    }

    /**
     * Get the total sample count for this meta.  The total sample count is
     * the total number of samples that this table contains 
     *
     * @return the total sample count for this meta
     */

    public final long getTotalSampleCount() {
        return _totalSampleCount;
    }

    /**
     * Set the total sample count for this meta.  The total sample count is
     * the total number of samples that this table contains 
     *
     * @param totalSampleCount the total saample count for this meta
     */
    public final void setTotalSampleCount(long totalSampleCount) {
        _totalSampleCount = totalSampleCount;
    }

    public final void setExportTill(long exportTill) {
         _exportTill = exportTill;
    }

    public final long getExportTill() {
        return _exportTill;
    } 
}
