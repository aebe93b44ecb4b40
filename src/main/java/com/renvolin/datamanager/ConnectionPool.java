/*
 * Keeps a bounded pool of JDBC connections obtained from DataManager. allocate() reuses an idle
 * connection or opens a new one and records where it was taken. release() either puts the
 * connection back on the idle list or closes it. A daemon timer runs a trivial query on idle
 * connections to drop dead ones. allocate, release, close and the ping all lock the pool object.
 * With a pool size of zero or less, connections are neither limited nor reused.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/*****************************************************************************/
public class ConnectionPool {

  /***************************************************************************/
  private static final String LOG_TAG = "ConnectionPool";

  /***************************************************************************/
  private static final int POOL_SIZE =
      PropertyFile.getInt("ConnectionPool.PoolSize", -1);

  /***************************************************************************/
  private static final int PING_INTERVAL_MINUTES =
      PropertyFile.getInt("ConnectionPool.PingIntervalMinutes", 4 * 60);

  /**
   * The default of 240 minutes gives 240 * 60000 = 14,400,000 ms. The long literal keeps the
   * product in long arithmetic.
   */
  private static final long PING_INTERVAL_MILLIS =
      PING_INTERVAL_MINUTES * 60000L;

  /**
   * Upper bound in ms for each wait in allocate() while the pool is full. Together with
   * WAIT_COUNT_LIMIT it sets when the allocators are dumped.
   */
  private static final long ALLOCATE_WAIT = 2000;

  // dump allocators after about 30 seconds
  private static final int WAIT_COUNT_LIMIT = 15;

  /***************************************************************************/
  public static boolean SIMULATE_OVERFLOW = false;

  /**
   * When set, allocate() closes the connection it hands out, at most once per
   * FAILURE_DELAY_MILLIS. _lastFailure holds the time of the last such close and is shared by
   * every pool.
   */
  public static boolean SIMULATE_FAILURE = false;

  public static long FAILURE_DELAY_MILLIS = 3 * 1000l;

  private static long _lastFailure;

  /**
   * When set, release() closes each connection just after putting it on the idle list, so a later
   * allocate() or ping has to discard it.
   */
  public static boolean SIMULATE_SERVER_CLOSE = false;

  /***************************************************************************/
  private final DataManager _dataManager;

  /***************************************************************************/
  private final Timer _timer;

  /**
   * Connections currently handed out, each mapped to a record of when and from where it was
   * allocated. Insertion order is kept for dumps.
   */
  private final Map _activeMap;

  /**
   * release() appends to this list and allocate() takes from the front, so the oldest idle
   * connection is reused first.
   */
  private final List _idleList;

  /**
   * Copied from the ConnectionPool.PoolSize property, default -1. Zero or less disables both the
   * limit on active connections and the reuse of idle ones.
   */
  private int _poolSize;

  private int _lastReportedSize = 0; // debug

  /***************************************************************************/
  ConnectionPool(DataManager manager) throws SQLException {

    _dataManager = manager;

    _timer = new Timer(true);

    _poolSize = POOL_SIZE;

    _activeMap = new LinkedHashMap();
    _idleList = new ArrayList();

    TimerTask pingTask = new ConnectionPoolPingTask();
    long now = System.currentTimeMillis();
    // The first ping waits from now until Util.roundUp(now, PING_INTERVAL_MILLIS) and then repeats
    // every interval.
    long delay = Util.roundUp(now, PING_INTERVAL_MILLIS) - now;
    _timer.schedule(pingTask, delay, PING_INTERVAL_MILLIS);
  }

  /***************************************************************************/
  void close() {

    // The timer is cancelled before taking the lock, so no further ping starts. Active connections
    // are not closed here, but because _poolSize becomes 0, release() closes them when they come
    // back.
    _timer.cancel();

    synchronized (this) {

      _poolSize = 0;
      Iterator it = _idleList.iterator();
      while (it.hasNext()) {
        Connection conn = (Connection) it.next();
        try {
          if (isActiveConnection(conn, "close()"))
            conn.close();
        }
        catch (SQLException sqle) {
          Log.recordException(sqle, LOG_TAG);
        }
      }
      _idleList.clear();
    }
  }

  /***************************************************************************/
  public synchronized Connection allocate(String tag) throws SQLException {

    int waitCount = 0;

    Connection conn = null;

    if (_poolSize > 0) {

      // Blocks while the active count is at the limit and rechecks after each wait. The warning
      // repeats every round, while the dump happens only once, on the sixteenth round, about 30 s
      // in.
      while (_activeMap.size() >= _poolSize) {
        Log.warn.msg(LOG_TAG, tag, " awaiting pool connection");
        if (waitCount++ == WAIT_COUNT_LIMIT)
          dumpAllocators();
        Util.protectedWait(this, ALLOCATE_WAIT);
      }

      // Dead idle entries met on the way are dropped, not put back. If none is usable, conn stays
      // null and a new connection is opened.
      while (_idleList.size() > 0) {
        conn = (Connection) _idleList.remove(0);
        if (isActiveConnection(conn, "allocate()"))
          break;
        conn = null;
      }
    }

    if (conn == null)
      conn = _dataManager.getConnection();

    // Every allocation is recorded, new ones included. Building the record captures the caller's
    // stack trace for dumpAllocators().
    _activeMap.put(conn, new ConnectionAllocated());

    checkReportedSize(tag, "allocate");

    if (SIMULATE_FAILURE) {
      long now = System.currentTimeMillis();
      if (_lastFailure + FAILURE_DELAY_MILLIS < now) {
        Debug.warn.msg(LOG_TAG, "allocate: SIMULATE_FAILURE");
        _lastFailure = now;
        // The closed connection stays in _activeMap and is still returned. The caller sees the
        // failure on first use, and release() later logs it as already closed.
        conn.close();
      }
    }

    return conn;
  }

  /***************************************************************************/
  // also detects connections closed by the server
  private boolean isActiveConnection(Connection conn, String tag)
      throws SQLException {

    if (conn == null) {
      Log.err.msg(LOG_TAG, tag, ": null entry");
      return false;
    }

    if (conn.isClosed()) {
      Log.warn.msg(LOG_TAG, tag, ": connection close after release");
      return false;
    }
    return true;
  }

  /***************************************************************************/
  synchronized void release(Connection conn, String tag) throws SQLException {

    if (conn == null) {
      Log.err.msg(LOG_TAG, tag, ": release(): null connection");
      return;
    }

    // Returning here leaves the connection in _activeMap, so the active count never drops. With a
    // positive pool size, allocate() eventually blocks.
    if (SIMULATE_OVERFLOW) {
      Debug.warn.msg(LOG_TAG, "release: simulate overflow");
      return;
    }

    // A connection not in _activeMap is only logged, as a duplicate if it is already idle and as
    // spurious otherwise. The pool itself is left unchanged.
    if (!_activeMap.containsKey(conn)) { // programming or debug error
      if (_idleList.contains(conn)) {
        Log.err.msg(LOG_TAG, tag, ": release(): duplicate release");
      }
      else {
        Log.err.msg(LOG_TAG, tag, ": release(): spurious release");
      }
    }
    else {

      _activeMap.remove(conn);

      if (conn.isClosed()) {
        Log.warn.msg(LOG_TAG, tag, ":release(): connection already closed");
      }
      else {

        if (_poolSize > 0) {
          // In DBMS_MYSQL mode, the read-only flag is cleared before reuse so the next caller
          // starts writable.
          if (DataManager.getDBMSMode() == DataManager.DBMS_MYSQL &&
              conn.isReadOnly()) {
            conn.setReadOnly(false);
          }
          _idleList.add(conn);
          if (SIMULATE_SERVER_CLOSE) {
            conn.close();
          }
        }
        else {
          conn.close();
        }
      }
    }
    checkReportedSize(tag, "release");
  }

  /***************************************************************************/
  Statement getStreamingQueryStatement(Connection conn, String tag)
      throws SQLException {

    // Not synchronized. An inactive connection is only logged, and DataManager still creates the
    // statement.
    if (!_activeMap.containsKey(conn))
      Log.err.msg(LOG_TAG, tag,
          ":getStreamingQueryStatement: connection not active");

    return _dataManager.getStreamingQueryStatement(conn);
  }

  /***************************************************************************/
  private void checkReportedSize(String tag, String why) { // DEBUG

    // Counts active plus idle connections. For example, 2 active and 1 idle give 3, which is
    // logged only if the last logged total was not 3.
    int poolSize = _activeMap.size() + _idleList.size();

    if (poolSize > 0) { // skip first time after init

      if (poolSize != _lastReportedSize) {
        Log.info.msg(LOG_TAG, tag, ":", why, ": pool size ", poolSize);
        _lastReportedSize = poolSize;
      }
    }
  }

  /***************************************************************************/
  private void dumpAllocators() {
    // Runs with the pool lock held from allocate(). Logs each active connection's allocation time
    // and the stack trace captured at that moment.
    Iterator it = _activeMap.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      Connection conn = (Connection) entry.getKey();
      ConnectionAllocated connAlloc = (ConnectionAllocated) entry.getValue();
      Log.warn.msg(LOG_TAG, "Connection allocated at ",
                   new Date(connAlloc.timeStamp).toString());
      Log.warn.msg(LOG_TAG, "Caller stack trace:");
      StackTraceElement[] stElems = connAlloc.getStackTrace();
      for (int k = 0; k < stElems.length; k++) {
        Log.warn.msg(LOG_TAG, "\tat ", stElems[k].toString());
      }
    }
  }

  /***************************************************************************/
  private static class ConnectionAllocated extends RuntimeException {

    /**
     * Milliseconds at allocation. The stack trace comes from the RuntimeException constructor, and
     * the object is never thrown.
     */
    long timeStamp;

    ConnectionAllocated() {
      timeStamp = System.currentTimeMillis();
    }
  }

  /***************************************************************************/
  private class ConnectionPoolPingTask extends TimerTask {

    private static final String LOG_TAG = "ConnectionPoolPingTask";

    private static final String NULL_QUERY = "SELECT 0";

    /**
     * Runs on the timer thread and holds the pool lock for the whole sweep. allocate() and
     * release() wait until every idle connection has been checked.
     */
    public void run() {

      String query = NULL_QUERY;

      // DBMS_ORACLE mode uses a DUAL-based query. All other modes use the plain SELECT.
      switch (DataManager.getDBMSMode()) {
        case DataManager.DBMS_ORACLE:
          query = "SELECT * FROM DUAL";
          break;
        default:
          break;
      }
      Log.info.msg(LOG_TAG, "pinging idle connections");

      synchronized (ConnectionPool.this) {

        if (ConnectionPool.this._idleList.isEmpty()) {
          Log.info.msg(LOG_TAG, "no idle connections");
          return;
        }

        Iterator it = ConnectionPool.this._idleList.iterator();
        while (it.hasNext()) {
          Connection conn = (Connection) it.next();
          try {
            if (!isActiveConnection(conn, LOG_TAG)) {
              // Null or closed entries, and any connection whose query throws, are removed through
              // the iterator, which avoids ConcurrentModificationException. The exception itself
              // is logged as a warning.
              it.remove();
            }
            else {
              Statement stmt = conn.createStatement();
              try {
                ResultSet rst = stmt.executeQuery(query);
                rst.close();
              }
              finally {
                stmt.close();
              }
            }
          }
          catch (Exception ex) {
            Log.warn.msg(LOG_TAG, ex.getClass().getName(), ";", ex.getMessage());
            it.remove();
          }
        }
      }
    }
  }
}
