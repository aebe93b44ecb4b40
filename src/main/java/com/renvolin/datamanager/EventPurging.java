/*
 * Deletes expired event rows from one table, with one instance per table held in the
 * AbstractPurging registry. A purging task calls isNeeded, preProcess, process and postProcess in
 * that order. preProcess takes a pooled connection into a field, and process runs two deletes on
 * it before releasing it. The first delete removes rows whose ev_expiration is older than the
 * task's expiration time. The second removes rows that still carry the no-expiration sentinel once
 * their start time is older than that time minus the default lifetime.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

/**
 * Purging of Renvolin events.
 */

class EventPurging extends AbstractPurging
{
    private static final String LOG_TAG = "EventPurging";

    private static final String DEFAULT_EVENT_EXPIRATION_PROPERTY 
        = "EventPurging.ExpirationHours";

    /**
     * The default lifetime in hours is read once, and it is 1 when the property is absent.
     */
    private static final int DEFAULT_EVENT_EXPIRATION_HOURS = 
        PropertyFile.getInt(
            DEFAULT_EVENT_EXPIRATION_PROPERTY,
            1);

    /**
     * The long literal makes the product long, e.g. 1 hour gives 3,600,000 ms and 24 hours give
     * 86,400,000 ms.
     */
    private static final long _defaultEventExpirationMillis =
        DEFAULT_EVENT_EXPIRATION_HOURS * (60 * 60 * 1000L);

    private static final StringBuffer _sb = new StringBuffer();

    private final String _tblName;
    private DataManager _dataManager;
    private Connection _conn;

    /**
     * Returns the instance registered for the table, creating and registering one on first use;
     * close removes the registration again.
     */
    static Purging getInstance(String tblName)
    {
        Purging purging = AbstractPurging.getPurging(tblName);
        if (purging == null)
        {         
            Log.info.msg(LOG_TAG, "Instantiating purging for ", tblName);
            purging = new EventPurging(tblName);
            AbstractPurging.setPurging(tblName, purging);
        }
        return purging;
    }

    EventPurging(String tblName)
    {
        super("EventPurging", _defaultEventExpirationMillis);
        _tblName = tblName;
        try 
        {
            _dataManager = DataManager.getInstance();
        }
        catch (SQLException sqle)
        {
            // When the DataManager cannot be obtained, _dataManager stays null, and isNeeded then
            // returns false so that no connection is allocated.
            Log.recordException(sqle, LOG_TAG + " <init>");
        }
    }

    public boolean isNeeded(PurgingTask task)
    {
        if (null == _dataManager)
        {
            Log.warn.msg(LOG_TAG, "DataManager not initialized");
            return false;
        }
        return true;
    }

    public void preProcess(PurgingTask task)
      throws SQLException
    {
        // The connection is kept in a field for process, which releases it, so preProcess has to
        // run before each process call.
        _conn = _dataManager.getConnectionPool().allocate(_tblName);
    }

    public void process(PurgingTask task)
      throws SQLException
    {
        long before = 0L;
        long after = 0L;
        int elapsed = 0;
        int purgeRows = 0;
        // Both deletes derive their cut-off from the task's expiration time.
        long expirationTimeMillis = task.getExpirationTimeMillis();

        Debug.info.msg(LOG_TAG, 
                       _tblName, 
                       ": purging events expired by ", 
                       new Date(expirationTimeMillis).toString() );

        try
        {
            purgeByExpiration(expirationTimeMillis);

            // purge data older than the default event lifetime that still carries the default expiration
            expirationTimeMillis -= _defaultEventExpirationMillis;

            Debug.info.msg(LOG_TAG, 
                           _tblName, 
                           ": purging events started by ", 
                           new Date(expirationTimeMillis).toString() );
              
            // Only rows with the sentinel expiration from EventInsertAdaptorImpl match here. For
            // example, with a task time of 10,000,000 ms and a 1-hour lifetime, such rows with
            // ev_start below 6,400,000 are deleted.
            purgeByLifetime( expirationTimeMillis, 9223372036854775806L );
        }
        finally
        {
            // The connection is released whether or not the deletes succeed.
            try
            {
                // Failures while releasing the connection are ignored so that they do not replace
                // an exception thrown by the deletes.
                _dataManager.getConnectionPool().release(_conn, _tblName);
            }
            catch (Exception ex)
            {
            }
        }
    }

    public void postProcess(PurgingTask task)
    {
    }

    public void close()
    {
        // Removing the registry entry lets a later getInstance call create a fresh instance for
        // this table.
        AbstractPurging.clearPurging(_tblName);
        super.close();
    }

    /**
     * Deletes every row whose ev_expiration is strictly earlier than the cut-off and logs the row
     * count together with the elapsed milliseconds.
     */
    private void purgeByExpiration(long expirationMillis)
       throws SQLException
    {
        StringBuffer sb = new StringBuffer();

        sb.append("DELETE FROM ")
          .append(DataManager.enquoteName(_tblName))
          .append(" WHERE ")
          .append("ev_expiration")
          .append(" < ?")
          ;

        PreparedStatement stmt = _conn.prepareStatement(sb.toString());

        try
        {
            stmt.setLong(1, expirationMillis);

            long before = System.currentTimeMillis();
            int purgeRows = stmt.executeUpdate();
            long after = System.currentTimeMillis();
            int elapsed = (int)(after - before);

            Log.info.msg(LOG_TAG, _tblName, ": Purge data with expiration " 
                       + new Date(expirationMillis)
                       , purgeRows
                       , " rows purged, elapsed "
                       , elapsed
                       , " ms"
                       );
        }
        finally
        {
            stmt.close();
        }
    }

    /**
     * Deletes rows whose start time is strictly earlier than purgeTimeMillis and whose expiration
     * equals expirationValue exactly.
     */
    private void purgeByLifetime(long purgeTimeMillis, long expirationValue)
       throws SQLException
    {
        StringBuffer sb = new StringBuffer();

        sb.append("DELETE FROM ")
          .append(DataManager.enquoteName(_tblName))
          .append(" WHERE ")
          .append("ev_start")
          .append(" < ?")
          .append(" AND ")
          .append("ev_expiration")
          .append(" = ?")
          ;

        PreparedStatement stmt = _conn.prepareStatement(sb.toString());

        try
        {
            stmt.setLong(1, purgeTimeMillis);
            stmt.setLong(2, expirationValue);

            long before = System.currentTimeMillis();
            int purgeRows = stmt.executeUpdate();
            long after = System.currentTimeMillis();
            int elapsed = (int)(after - before);

            Log.info.msg(LOG_TAG
                         , _tblName
                         , ": Purge data with expiration " + new Date(expirationValue)
                         , ", start time " + new Date(purgeTimeMillis)
                         , purgeRows
                         , " rows purged, elapsed "
                         , elapsed
                         , " ms"
                         );
        }
        finally
        {
            stmt.close();
        }
    }
}
