/*
 * Writes metric rows into a time-partitioned metrics table through the InsertAdaptorImpl
 * row-building base. Metric type names are turned into integer IDs through the MapTable on
 * ID_TABLE. Construction resolves column numbers for one of two table layouts: raw rows with a
 * single metric_value, or aggregated rows with sample sum, min, max and count. Each insert method
 * checks its arguments, logs and drops a bad row without throwing, and otherwise sets the row's
 * columns under the object's lock after checkRollTable has seen the row's timestamp. A map keyed
 * by metric source holds per-source interval timestamps, which setTimeStamp advances and
 * clearTimeStamp removes, and commit hands batched rows to the base.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.MetricInsertAdaptor;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.MetaObject;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class MetricInsertAdaptorImpl extends InsertAdaptorImpl implements
        MetricInsertAdaptor {

    /** log tag */
    private static final String LOG_TAG = "MetricInsertAdaptorImpl";

    /**
     * Public, static and non-final, so it can be switched at run time; when true, _setTimeStamp
     * logs every chosen interval start.
     */
    public static boolean _trace = PropertyFile.getBoolean(
            "MetricInsertAdaptorImpl.Trace", false);

    /**
     * getInstance keeps one MapTable per table name, so every adaptor shares one name/ID cache;
     * because getInstance throws SQLException, both constructors must declare it.
     */
    private final MapTable _idTable = MapTable
            .getInstance(MapTable.ID_TABLE);

    /**
     * This and the following column numbers are filled in by init; only the set that matches the
     * table layout is ever assigned, and the others stay 0.
     */
    private int _tsColNum;

    private int _absIdColNum;

    private int _concIdColNum;

    private int _metricValColNum;

    private int _metricSumColNum;

    private int _metricMinColNum;

    private int _metricMaxColNum;

    private int _metricCountColNum;

    /**
     * Holds the column number of the manager_id column, not a manager ID; the value written there
     * is DataManager.MANAGER_ID.
     */
    private int _managerId;

    /** minimum resolution of timestamps */
    private final long _sampleTimeMillis;

    private int _notStored = 0;

    /**
     * starting time of the current time slot
     */
    private long _currentSlotStart = 0L;

    private boolean _reportDeprecat = false;

    /** metric source => TimeStamp */
    private final Map _timeStampMap = new HashMap();

    /**
     * Taken from the table meta in init; its default grain is the unit every inserted timestamp
     * must be a multiple of.
     */
    private TableManager _tblMgr;

    /**
     * Asks the metric table manager for the table that covers the current time at this sample
     * interval.
     */
    MetricInsertAdaptorImpl(final String name, final long sampleTimeMillis)
            throws SQLException {
        super(name);
        _sampleTimeMillis = sampleTimeMillis;

        final MetricTableDescriptor td = MetricTableDescriptor.getInstance();
        final TableManager tblMgr = TableManager.getInstance(td);
        final TableMeta tm = tblMgr.getManagedTable(System.currentTimeMillis(),
                sampleTimeMillis);
        // The base is initialized with the chosen table before init runs, because init reads the
        // layout through the base's getTableDescriptor().
        super.init(DataManager.getInstance(), tm);
        init(tm);
    }

    /**
     * Lets the caller supply the data manager and table meta directly instead of having the table
     * looked up for the current time.
     */
    MetricInsertAdaptorImpl(final String name, final DataManager dm,
            final TableMeta tm, final long sampleTimeMillis)
            throws SQLException {
        super(name, dm, tm);
        _sampleTimeMillis = sampleTimeMillis;
        init(tm);
    }

    /**
     * The asserts check only when assertions are enabled; otherwise a missing column leaves its
     * number non-positive.
     */
    protected void init(final TableMeta tm) {
        _tblMgr = tm.getTableManager();

        final TableDescriptor td = tm.getTableDescriptor();
        _tsColNum = td.getColumnNumber("start_ts");
        assert (_tsColNum > 0);

        _absIdColNum = td.getColumnNumber("metric_abstract_id");
        assert (_absIdColNum > 0);

        _concIdColNum = td.getColumnNumber("metric_concrete_id");
        assert (_concIdColNum > 0);

        _managerId = td.getColumnNumber("manager_id");
        assert (_managerId > 0);

        // The aggregated flag picks the layout, and insertMetric and insertAggregatedMetric each
        // refuse the layout they do not match.
        if (!getTableDescriptor().isAggregated()) {
            _metricValColNum = td.getColumnNumber("metric_value");
        } else {
            _metricSumColNum = td.getColumnNumber("sample_sum");
            assert (_metricSumColNum > 0);

            _metricMinColNum = td.getColumnNumber("sample_min");
            assert (_metricMinColNum > 0);

            _metricMaxColNum = td.getColumnNumber("sample_max");
            assert (_metricMaxColNum > 0);

            _metricCountColNum = td.getColumnNumber("sample_count");
            assert (_metricCountColNum > 0);
        }
    }

    protected long getSampleIntervalMillis() {
        return _sampleTimeMillis;
    }

    /**
     * getIdForType retrieves an ID for the specified type name and creates a
     * new ID (possibly returned by getTypeForId) if not already known
     * 
     * The abstract type may be the concrete type.
     * 
     * @param type
     *            type name for which an ID is returned
     * @return type abstract ID associated with typeName
     */
    public int getIdForType(final String type) throws SQLException {
        // Looking the ID up first means the warning below is logged only when a new ID is actually
        // about to be created.
        int ID = _idTable.getID(type);
        if (ID < 0) {
            Log.warn.msg(LOG_TAG, "getIdForType: creating ID for: ",
                    type);
            // Returns -1 if the name ends in whitespace or the database insert fails after its
            // retries; empty, "*" or "$" names throw IllegalArgumentException from checkName.
            ID = _idTable.getOrCreateID(type);
        }
        return ID;
    } // end getIdForType

    /**
     * getTypeForId retrieves a type name for the specified ID
     * 
     */
    public String getTypeForId(int ID) {
        // Returns null for an unknown ID; an ID recorded as a duplicate row resolves to the name
        // of the first row that carried that name.
        return _idTable.getName(ID);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renvolin.dataprovider.MetricInsertAdaptor#getManagedEntityID(java.util.Map,
     *      java.lang.String)
     */
    public int getManagedEntityID(final Map mePropMap, final String abstractType) {
        // The abstract type is ignored; only the property map decides the managed entity ID.
        return super.getManagedEntityID(mePropMap);
    }

    /**
     * addMetaClass is not used for MetricInsertAdaptorImpl
     */
    public void addMetaClass(MetaClass metaClass) {
    }

    /**
     * Returns the timestamp last set for the metric source, or 0 if none has
     * been set.
     */
    public long getTimeStamp(final Object metricSource) {
        // Sources are matched by equals and hashCode, so a different but equal object finds the
        // same entry.
        final TimeStamp timeStamp = (TimeStamp) _timeStampMap.get(metricSource);
        if (timeStamp == null) {
            Log.warn.msg(LOG_TAG, "getTimeStamp: not set for ",
                    metricSource.toString());
            return 0L;
        } else {
            return timeStamp.longValue;
        }
    }

    /**
     * Advances the timestamp kept for the metric source to the start of the
     * current interval. The source object is used as the key of the
     * _timeStampMap.
     */
    public long setTimeStamp(final Object metricSource) {
        TimeStamp timeStamp = (TimeStamp) _timeStampMap.get(metricSource);
        // A new holder starts at 0, which makes _setTimeStamp skip its gap check on a source's
        // first call.
        if (timeStamp == null) {
            Debug.info.msg(LOG_TAG, "setTimeStamp: creating ",
                    metricSource.toString());
            timeStamp = new TimeStamp();
            _timeStampMap.put(metricSource, timeStamp);
        }
        // The holder is updated in place, so the map entry never has to be put again.
        timeStamp.longValue = _setTimeStamp(timeStamp.longValue,
                metricSource.toString());
        return timeStamp.longValue;
    }

    public long clearTimeStamp(final Object metricSource) {
        // Returns the removed source's last interval start, or 0 if nothing was stored for it.
        if (_timeStampMap.containsKey(metricSource)) {
            Debug.info.msg(LOG_TAG, "clearTimeStamp: clearing ",
                    metricSource.toString());
            TimeStamp timeStamp = (TimeStamp) _timeStampMap.remove(metricSource);
            return (timeStamp == null) ? 0L : timeStamp.longValue;

        } else {
            Log.info.msg(LOG_TAG, "clearTimeStamp: not found ",
                    metricSource.toString(), " ", metricSource.hashCode());
            return 0L;
        }

    }

    /**
     * Returns the start of the interval preceding the current one, rounded
     * down to a multiple of sampleTimeMillis. If intervals were skipped since
     * lastSlotStart, the interval two after lastSlotStart is returned instead.
     */
    private long _setTimeStamp(long lastSlotStart, final String tag) {
        final long now = System.currentTimeMillis();
        // With a sample time of 60000 and now = 125000, the current slot ends at 120000 and starts
        // at 60000.
        final long currentSlotEnd = Util.roundDown(now, _sampleTimeMillis);
        // we use the interval start as the timestamp
        long currentSlotStart = currentSlotEnd - _sampleTimeMillis;

        // If the previous start was also 60000, the same interval is returned again after a
        // warning.
        if (currentSlotStart == lastSlotStart) {
            Log.warn.msg(LOG_TAG, getName(),
                    " outOfSynch, repeating interval starting ",
                    new Date(lastSlotStart).toString(), " ", tag);
        } else if (lastSlotStart > 0L && currentSlotStart > lastSlotStart + _sampleTimeMillis) {
            // there has been a skip of some intervening interval

            Log.warn.msg(LOG_TAG, getName(),
                    " outOfSynch, previous interval start ",
                    new Date(lastSlotStart).toString(), " this interval start ",
                    new Date(currentSlotStart).toString(), " ", tag);
            // With a previous start of 60000 and a current start of 240000, which is beyond 60000
            // + 60000, this returns 60000 + 2 * 60000 = 180000 rather than 240000.
            currentSlotStart = lastSlotStart + _sampleTimeMillis * 2L;
        }

        if (_trace) {
            Debug.info.msg(LOG_TAG, "setTimeStamp: ",
                    new Date(currentSlotStart).toString(), "  ", tag);
        }
        // The table is checked against the returned interval start, not against the current time.
        checkRollTable(currentSlotStart);
        return currentSlotStart;
    } // end _setTimeStamp

    /**
     * insertMetric adds a row to the metrics table using a time stamp suppled
     * by the caller.
     * 
     */
    public void insertMetric(final long timeStamp, final int meID, final MetaObject metaObj,
            final int value) throws SQLException {
        final String abstractName = metaObj.getMetaType().getName();
        final String concreteName = metaObj.getID();
        // Negative values are rejected before any name lookup, so rejected rows never create new
        // IDs.
        if (value < 0) {
            final Exception ex = new IllegalArgumentException("illegal metric value " + value
                    + " for abstract " + abstractName
                    + " concrete " + concreteName);
            Log.recordException(ex, super.getName());
            return;
        }
        final int abstractID = getIDForName(abstractName);
        final int concreteID = getIDForName(concreteName);
        insertMetric(timeStamp, meID, abstractID, concreteID, value);
    }

    public void insertMetric(final long timeStamp, final int meID, final int abstractID,
            final int concreteID, final int value) throws SQLException {
        // Using the wrong layout throws, while bad values below are only logged.
        if (super.getTableDescriptor().isAggregated()) {
            throw new IllegalArgumentException(
                    "Aggregated table should use setAggregatedInt()");
        }
        // Only the first failing check is logged, and the row is dropped; with a grain of 60000,
        // 120000 passes and 125000 fails.
        if (timeStamp <= 0 || (timeStamp % _tblMgr.getDefaultGrainMillis()) != 0) {
            buildAndLogMetricException(timeStamp, "timestamp", abstractID,
                    concreteID);
        } else if (meID <= 0) {
            buildAndLogMetricException(meID, "meID", abstractID, concreteID);
        } else if (abstractID <= 0) {
            buildAndLogMetricException(abstractID, "abstractID", abstractID,
                    concreteID);
        } else if (concreteID <= 0) {
            buildAndLogMetricException(concreteID, "concreteID", abstractID,
                    concreteID);
        } else if (value < 0) {
            buildAndLogMetricException(value, "metric value", abstractID,
                    concreteID);
        } else {
            // All column setters run as one block under the object's lock, so two threads
            // inserting through this adaptor cannot mix their column values.
            synchronized (this) {
                checkRollTable(timeStamp);
                try {
                    super.setLong(_tsColNum, timeStamp);
                    super.setManagedEntityID(meID);
                    super.setInt(_absIdColNum, abstractID);
                    super.setInt(_concIdColNum, concreteID);
                    super.setString(_managerId, DataManager.MANAGER_ID);
                    // The value column is set last, since setIntInsert is the one call that
                    // receives the batch-insert flag.
                    super.setIntInsert(_metricValColNum, value,
                            DataManager.BATCH_INSERT);
                } catch (IllegalValueException ive) {
                    // A value the base rejects is logged with the same message as a negative
                    // value, and the row is dropped.
                    buildAndLogMetricException(value, "metric value",
                            abstractID, concreteID);
                }
            }
        } // end good values
    } // end insertMetric

    /**
     * The stored-procedure and SLO name IDs take the abstract and concrete ID columns, with the
     * same checks as any metric.
     */
    public void insertSLOMetric(long timeStamp, int meID, int sloStoredProcUID,
            int sloNameUID, int sloValue) throws SQLException {
        insertMetric(timeStamp, meID, sloStoredProcUID, sloNameUID, sloValue);
    }

    /**
     * The metric source is not used; only the timestamp passed in is stored.
     */
    public void insertMetric(final Object metricSource, final long timeStamp, final int meID,
            final int abstractID, final int concreteID, final int value) throws SQLException {
        insertMetric(timeStamp, meID, abstractID, concreteID, value);
    } // end insertMetric

    /**
     * Example that passes: sum 10, min 2, max 8, count 3; a max of 12 fails because it exceeds the
     * sum.
     */
    public void insertAggregatedMetric(final long timeStamp, final int abstractID,
            final int concreteID, final long sum, final int min, final int max, final int count)
            throws SQLException {
        if (!super.getTableDescriptor().isAggregated()) {
            throw new IllegalArgumentException("Non-aggregated table should use setInt()");
        }

        if (timeStamp <= 0 || (timeStamp % _tblMgr.getDefaultGrainMillis()) != 0) {
            buildAndLogMetricException(timeStamp, "timestamp", abstractID,
                    concreteID);
        } else if (abstractID <= 0) {
            buildAndLogMetricException(abstractID, "abstractID", abstractID,
                    concreteID);
        } else if (concreteID <= 0) {
            buildAndLogMetricException(concreteID, "concreteID", abstractID,
                    concreteID);
        } else if (sum < 0) {
            buildAndLogMetricException(sum, "sum", abstractID, concreteID);
        } else if (min < 0 || min > sum) {
            buildAndLogMetricException(min, "min", abstractID, concreteID);
        } else if (max < min || max > sum) {
            buildAndLogMetricException(max, "max", abstractID, concreteID);
        } else if (count <= 0) {
            buildAndLogMetricException(count, "count", abstractID, concreteID);
        } else {
            synchronized (this) {
                checkRollTable(timeStamp);
                try {
                    super.setLong(_tsColNum, timeStamp);
                    // No managed entity ID is set for aggregated rows; the columns are those of
                    // the aggregated layout.
                    super.setInt(_absIdColNum, abstractID);
                    super.setInt(_concIdColNum, concreteID);
                    super.setLong(_metricSumColNum, sum);
                    super.setInt(_metricMinColNum, min);
                    super.setInt(_metricMaxColNum, max);
                    super.setString(_managerId, DataManager.MANAGER_ID);
                    // The count column is set last because setIntInsert receives the batch-insert
                    // flag.
                    super.setIntInsert(_metricCountColNum, count,
                            DataManager.BATCH_INSERT);
                } catch (IllegalValueException ive) {
                    // Any value the base rejects is reported against the count, the last column
                    // set.
                    buildAndLogMetricException(count, "count", abstractID,
                            concreteID);
                }
            }
        } // end good values
    }

    /**
     * Builds an error message for an illegal value and records it in the log.
     */
    private void buildAndLogMetricException(long value, final String tag,
            final int abstractID, final int concreteID) {
        // The exception is only built for its message and stack in the log; it is never thrown.
        final Exception ex = new IllegalArgumentException("illegal " + tag
                + " " + value + " for abstract ID " + abstractID
                + " concrete ID " + concreteID);
        Log.recordException(ex, super.getName());
    }

    private int getIDForName(String name) throws SQLException {
        // A null or empty name is logged but not stopped here; getOrCreateID's checkName then
        // throws IllegalArgumentException for it.
        if ((name == null) || (name.length() == 0)) {
            final String displayName = (name == null) ? "null" : "\"\"";
            final Exception ex = new IllegalArgumentException(
                    "illegal name: " + displayName);
            Log.recordException(ex, super.getName());
        }
        int id = _idTable.getOrCreateID(name);
        // A -1 result is logged and still returned, and insertMetric then logs the non-positive ID
        // and drops the row.
        if (id <= 0) {
            final Exception ex = new IllegalStateException("No mapping for name \""
                    + name + "\"");
            Log.recordException(ex, super.getName());
        }
        return id;
    }

    /**
     * Mutable holder, so a source's interval start can be updated without replacing the map entry.
     */
    private static class TimeStamp {
        long longValue;
    }

    /**
     * Hands any rows batched by the insert calls to the base's commitIfBatched.
     */
    public void commit() {
        super.commitIfBatched();
    }
}
