/*
 * Deletes metric rows whose start timestamp is older than a configured lifetime, using one cached
 * purger per table name. The purging queue calls isNeeded, preProcess, process and postProcess in
 * that order. preProcess stores a pooled connection and a statement in fields. process runs a
 * single DELETE and then closes the statement and hands the connection back. The lifetime is read
 * once from a property in hours and defaults to 24.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * purge Metric tables which have values older than the configured lifetime
 */
class MetricPurging extends AbstractPurging {
    private static final String LOG_TAG = "MetricPurging";
    private static final String DATA_LIFETIME_PROPERTY = "MetricPurging.DataLifetimeHours";
    private static final int DATA_LIFETIME_HOURS = PropertyFile.getInt(DATA_LIFETIME_PROPERTY, 24);
    /**
     * The cast to long comes before the multiply. Without it, 600 hours would give 2,160,000,000
     * ms, which is past the int maximum; 24 hours gives 86,400,000 ms.
     */
    private static final long _metricDataLifetimeMillis = ((long)DATA_LIFETIME_HOURS) * 3600 * 1000;

    /**
     * Keeps one purger per table name in AbstractPurging's registry, and synchronized makes
     * concurrent callers share it. close removes the entry, so a later call builds a fresh
     * instance.
     */
    static synchronized Purging getInstance(String tblName) {
        Purging purging = AbstractPurging.getPurging(tblName);
        if (purging == null) {
            purging = new MetricPurging(tblName);
            AbstractPurging.setPurging(tblName, purging);
        }
        return purging;
    }
    
    private final StringBuffer _sb = new StringBuffer();
    private final String _tblName;
    private DataManager _dataManager;
    private Connection _conn;
    private Statement _stmt;

    /**
     * constructor
     */
    protected MetricPurging(String tblName) {
        super(LOG_TAG, _metricDataLifetimeMillis);
        _tblName = tblName;
        // A DataManager failure is logged, not thrown; _dataManager then stays null and isNeeded
        // answers false.
        try {
            _dataManager = DataManager.getInstance();
        } catch (SQLException sqle) {
            Log.recordException(sqle, LOG_TAG + " <init>");
        }
    }
    
    /* (non-Javadoc)
     * @see com.renvolin.datamanager.Purging#isNeeded(com.renvolin.datamanager.PurgingTask)
     */
    public boolean isNeeded(PurgingTask task) {
        if (_dataManager == null) {
            Log.warn.msg(LOG_TAG, "DataManager not initialized");
            return false;
        }

        return true;
    }
    /* (non-Javadoc)
     * @see com.renvolin.datamanager.Purging#preProcess(com.renvolin.datamanager.PurgingTask)
     */
    public void preProcess(PurgingTask task) throws SQLException {
        // Both objects stay in fields until process releases them, so preProcess must come before
        // every process call.
        _conn = _dataManager.getConnectionPool().allocate(_tblName);
        _stmt = _conn.createStatement();
    }

    /* (non-Javadoc)
     * @see com.renvolin.datamanager.Purging#process(com.renvolin.datamanager.PurgingTask)
     */
    public void process(PurgingTask task) throws SQLException {
        long before=0, after=0;
        int elapsed=0, purgeRows=0;
        if (_stmt == null) {
            Log.warn.msg(LOG_TAG, "process: preProcess failed, ignoring...");
            return;
        }
        long purgeTimeMillis = task.getExpirationTimeMillis();
        // With the default 24 hours and an expiration time of 100,000,000, the cutoff is
        // 13,600,000, and rows with a smaller start_ts are deleted.
        String deleteSQL = buildDeleteSQL("start_ts", purgeTimeMillis - _metricDataLifetimeMillis);
        Log.info.msg(LOG_TAG, deleteSQL);
        before = System.currentTimeMillis();
        try {
            purgeRows += _stmt.executeUpdate(deleteSQL);
            after = System.currentTimeMillis();
            elapsed += (after-before);
        } finally {
            try {
                _stmt.close();
            } finally {
                _stmt = null;
                try {
                    _dataManager.getConnectionPool().release(_conn, _tblName);
                } catch (Exception e) {}
            }
        }
        
        Log.info.msg(LOG_TAG, _tblName, ": ", purgeRows, " rows purged, " +
                "elapsed ", elapsed, " ms");
    }
    
    /* (non-Javadoc)
     * @see com.renvolin.datamanager.Purging#postProcess(com.renvolin.datamanager.PurgingTask)
     */
    public void postProcess(PurgingTask task) {
    }
    
    /* (non-Javadoc)
     * @see com.renvolin.datamanager.Purging#close()
     */
    public void close() {
        AbstractPurging.clearPurging(_tblName);
        super.close();
    }
    
    private String buildDeleteSQL(String colName, long purgeTimeMillis) {
        // The buffer is reused on every call, so it is emptied before the new statement is built.
        _sb.setLength(0);
        // For table t and cutoff 5000 this yields "DELETE FROM " plus the enquoted t plus " WHERE
        // start_ts < 5000". The column name is appended as given.
        _sb.append("DELETE FROM ").append(DataManager.enquoteName(_tblName))
            .append(" WHERE ").append(colName).append(" < ").append(purgeTimeMillis);
        return Util.sbToString(_sb);
    }


}
