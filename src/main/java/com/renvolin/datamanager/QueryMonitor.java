package com.renvolin.datamanager;

import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  Class supporting monitoring of long running queries (the kind that might
 *  lock tables, for example, a large data deletion).
 *  Queries are monitored by periodically executing a vendor-specific SQL
 *  statement to obtain information and check for any long-running query.
 *  Optionally, vendor-specific query statistics are captured before and
 *  after an update.
 *  Query monitoring uses a single PreparedStatement, so should only be used
 *  by a single thread at a time.
 */
abstract class QueryMonitor implements Runnable {

    private static final String LOG_TAG = "QueryMonitor";

	/// Interval (in milliseconds) between executions of monitor query
	private static final long MONITOR_DELAY = 10000;

    /// Threshold (in milliseconds) of query monitoring
    private static final int LATENCY_THRESHOLD_MILLIS = 10;

    /// Key for enabling extended statistics (vendor supplied statistics query)
    private static final String EXTENDED_STATS_PROPERTY = "QueryMonitor.ExtendedStats";
    /// Flag for enabling extended statistics (vendor supplied statistics query)
    private static boolean EXTENDED_STATS =
        PropertyFile.getBoolean(EXTENDED_STATS_PROPERTY, false);

    /**
     *  Create an appropriate QueryMonitor for use with the specified database vendor.
     *  @param dbName an <b>Ascii</b> database vendor name
     */
    public static QueryMonitor getInstance(String dbName) {
        // Lazy singleton with no synchronization: two threads calling this at once can each build
        // a monitor, and each GenericQueryMonitor starts its own daemon thread. Once set, later
        // calls ignore dbName entirely.
        if (queryMonitor == null) {
            // display status of "ExtendedStats"
            Log.info.msg(LOG_TAG, EXTENDED_STATS_PROPERTY, " = ", EXTENDED_STATS);
            // Only "MySQL" (case-insensitive) gets a real monitor; any other vendor name falls
            // through to the no-op monitor. A null dbName throws NullPointerException on the first
            // call.
            if (dbName.equalsIgnoreCase("MySQL")) {
                queryMonitor = new MySqlQueryMonitor();
            } else {
                Log.warn.msg(LOG_TAG, dbName, " not supported ");
                queryMonitor = new NullQueryMonitor();
            }
        }

        return queryMonitor;
    }

    private static QueryMonitor queryMonitor;

    /**
     * Private constructor: only the nested classes below can extend QueryMonitor.
     */
    private QueryMonitor() {}

    /**
     *  Start monitoring queries.
     */
    abstract void startMonitor(String sql);

    /**
     *  Stop monitoring queries.
     */
    abstract void stopMonitor();

    /**
     *  Start capturing query statistics for a table update.
     */
    abstract void startStats();

    /**
     *  Stop capturing query statistics for a table update.
     */
    abstract void stopStats();

    /**
     *  Append captured query statistics to the specified StringBuffer.
     */
    abstract StringBuffer appendStats(StringBuffer tmp);

    /**
     *  Provide the vendor specific query to be utilized for periodic monitoring.
     *  @return a vendor specific database query
     */
    protected abstract String getMonitorQuery();

    /**
     *  Support processing of query monitor results.
     *  @param rs the result from the the executed query
     */
    protected abstract void processMonitorResultSet(ResultSet rs) throws SQLException;

    /**
     *  Provide a vendor specific query for generating a statistics result set.
     *  @return a vendor specific database query for obtaining query-related statistics
     */
    protected abstract String getStatsQuery();

    /**
     *  Support processing of query stats results.
     *  @param rs the result from the the executed query
     *  @return a copy of the result set data suitable for use by subclass
     */
    protected abstract Object processStatsResultSet(ResultSet rs) throws SQLException;

    /**
     *  Process "before" and "after" statistics, and append data to the specified StringBuffer.
     */
    protected abstract void processStats(Object before, Object after, StringBuffer tmp);

    /**
     *  Helper class to handle case where no supported query monitor exists.
     */
    private static class NullQueryMonitor extends QueryMonitor {
        /**
         * Every public operation is a no-op here, so callers need no vendor check. The protected
         * hooks and run() throw because no thread is ever started for this class and nothing
         * should call them.
         */
        NullQueryMonitor() {}

        public void startStats() {}
        public void stopStats() {}

        public void startMonitor(String sql) {}
        public void stopMonitor() {}

        /**
         * Returns the buffer unchanged so callers can chain appends either way.
         */
        public StringBuffer appendStats(StringBuffer tmp) {
            return tmp;
        }

        public void run() {
             throw new IllegalStateException();
        }

        protected String getMonitorQuery() {
             throw new IllegalStateException();
        }

        protected void processMonitorResultSet(ResultSet rs) { 
             throw new IllegalStateException();
        }

        protected String getStatsQuery() {
             throw new IllegalStateException();
        }

        protected Object processStatsResultSet(ResultSet rs) {
             throw new IllegalStateException();
        }

        protected void processStats(Object before, Object after, StringBuffer tmp) {
             throw new IllegalStateException();
        }
    }

    /**
     *  Generic query monitor thread. Queries are monitored by executing a vendor specific
     *  query statement, provided as an abstract method by sub-classes.
     */
    private static abstract class GenericQueryMonitor extends QueryMonitor {

		private boolean _running;
		private ConnectionPool _pool;
		private Connection _conn;
		private PreparedStatement _monitorStmt;
        private PreparedStatement _statsStmt;
		private Object _preStats, _postStats;

        /**
         * Runs inside the subclass constructor chain, so the thread may start before subclass
         * constructor code (for example MySqlQueryMonitor's block-size lookup) has finished.
         */
        protected GenericQueryMonitor() {
            try {
                _pool = DataManager.getInstance().getConnectionPool();
            } catch (SQLException sqle) {
                Log.recordException(sqle, LOG_TAG);
            }
            // Without a pool no thread is started, so startMonitor only flips a flag that nothing
            // ever reads.
            if (_pool == null) {
                Log.warn.msg(LOG_TAG, "Unable to access ConnectionPool");
			    return;
            }

            Thread thread = new Thread(this, "QueryMonitor");
            // Daemon thread, so an idle monitor never keeps the JVM alive.
            thread.setDaemon(true);
            thread.start();
        }

        /** Thread run target */
        public void run() {
            // Derives a short name for the log line, e.g.
            // "com.renvolin.datamanager.QueryMonitor$MySqlQueryMonitor" becomes "MySqlQueryMonitor".
            // The "." fallback covers top-level class names.
            String className = getClass().getName();
            int idx = className.lastIndexOf("$");
            if (idx <= 0) {
                idx = className.lastIndexOf(".");
            }
            String baseName = className.substring(idx + 1);
            Log.info.msg(LOG_TAG, baseName, " started");

			// The thread never exits. Each error is logged, monitoring is switched off, and the
			// loop goes back to waiting for the next startMonitor.
			while (true) {
				try {
					synchronized(this) {
						// Blocks until notified. Holding the monitor lock means
						// startStats/stopStats/explain cannot touch the shared connection while a
						// query runs.
						Util.protectedWait(this);
						while (_running) {
                            // Waits up to MONITOR_DELAY (10 s) between polls. A notify from
                            // stopMonitor ends the wait early, and the check below then exits
                            // before another query.
                            Util.protectedWait(this, MONITOR_DELAY);
                            if (! _running) break;
                            // Allocates the connection and statements only if they are not already
                            // held.
                            setup();
							ResultSet rs = null;
							try {
                                // If setup failed, _monitorStmt is null and this throws
                                // NullPointerException rather than SQLException; the outer catch
                                // handles it and stops monitoring.
                                rs = measuredQuery(_monitorStmt, "Monitor");
                                processMonitorResultSet(rs);
                                rs.close();
							}
							catch(SQLException sqle) {
								Log.recordException(sqle, LOG_TAG);
								_running = false;
							}
							finally {
								if (rs != null) rs.close();
								// With extended stats the connection stays allocated between polls
								// so the stats statement stays ready; stopStats releases it
								// instead.
								if (! EXTENDED_STATS) {
									cleanup();
								}
							}
						}
					}
				}
				catch(Throwable th) {
					Log.recordException(th, LOG_TAG);
					_running = false;
				}
			}
        }

        /**
         *  Support initialization needed before queries can be made with a Connection.
         */
        protected void setup() {
            // _monitorStmt doubles as the "resources allocated" flag; cleanup nulls it so the next
            // call allocates again.
            if (_monitorStmt == null) {
                try {
                    _conn = _pool.allocate(LOG_TAG);
                    DataManager.getInstance().setSqlInfo(_conn, "ADP:query monitor", "monitor");
                    _monitorStmt = _conn.prepareStatement(getMonitorQuery());
                    if (EXTENDED_STATS) {
                        _statsStmt = _conn.prepareStatement(getStatsQuery());
                    }
                } catch (SQLException sqle) {
                    Log.recordException(sqle, LOG_TAG);
                    // Releases whatever was partly allocated, so a failed setup never leaves the
                    // connection checked out.
                    cleanup();
                }
            }
        }

        /**
         *  Close the statements and release the Connection.
         */
        private void cleanup() {
            if (_monitorStmt != null) {
                try {
                    _monitorStmt.close();
                } catch (SQLException sqle) {
                    Log.recordException(sqle, LOG_TAG);
                }
                _monitorStmt = null;
            }
            if (_statsStmt != null) {
                try {
                    _statsStmt.close();
                } catch (SQLException sqle) {
                    Log.recordException(sqle, LOG_TAG);
                }
                _statsStmt = null;
            }
            if (_conn != null) {
                try {
                    // Clears the session info before the connection goes back to the pool, so it
                    // does not carry the monitor's labels.
                    DataManager.getInstance().setSqlInfo(_conn, null, null);
                    _pool.release(_conn, LOG_TAG);
                } catch (SQLException sqle) {
                    Log.recordException(sqle, LOG_TAG);
                }
                _conn = null;
            }
        }

        /**
         *  Support measured execution of a query.
         */
        private ResultSet measuredQuery(PreparedStatement stmt, String tag) throws SQLException {
            // Measures only executeQuery, not row fetching. A 10 ms threshold means most status
            // queries will log a warning.
            long preLatency = System.currentTimeMillis();
            ResultSet rs = stmt.executeQuery();
            long postLatency = System.currentTimeMillis();
            long latencyMillis = postLatency - preLatency;
            if (latencyMillis > LATENCY_THRESHOLD_MILLIS) {
                // The cast to int is lossless for any latency under about 24 days.
                Log.warn.msg(LOG_TAG, tag, " query latency ", (int) latencyMillis,
                    " > ", LATENCY_THRESHOLD_MILLIS, " ms ");
            }
            return rs;
        }

        /**
         *  Run the statistics query and capture its results.
         */
        private Object captureStats() {

            Object stats = null;
			try {
                // Relies on setup having prepared _statsStmt; a null statement would throw
                // NullPointerException out of this method.
                ResultSet rs = measuredQuery(_statsStmt, "Stats");
                stats = processStatsResultSet(rs);
                rs.close();
			}
			catch(SQLException sqle) {
				Log.recordException(sqle, LOG_TAG);
			}

            return stats;
        }

        /**
         *  Start monitoring queries.
         */
        synchronized void startMonitor(String sql) {
            // The sql argument is unused here; subclasses may use it (MySQL explains it).
            _running = true;
            notify();
        }

        /**
         *  Stop monitoring queries.
         */
        synchronized void stopMonitor() {
            _running = false;
            notify();
        }

        /**
         *  Capture the "before" query statistics for a table update.
         */
        synchronized void startStats() {
            // Runs under this object's lock, so it cannot overlap a monitor poll on the shared
            // connection.
            if (EXTENDED_STATS) {
                setup();
                _preStats = captureStats();
                if (_preStats == null) {
                    Debug.warn.msg(LOG_TAG, "start: No pre stats");
                }
            }
        }

        /**
         *  Capture the "after" query statistics for a table update.
         */
        synchronized void stopStats() {
            if (EXTENDED_STATS) {
                // After-stats are taken only when before-stats exist, so appendStats never pairs a
                // fresh after-value with a stale before-value.
                if (_preStats == null) {
                    Debug.warn.msg(LOG_TAG, "stop: No pre stats");
                } else {
                    _postStats = captureStats();
                    if (_postStats == null) {
                        Debug.warn.msg(LOG_TAG, "stop: No post stats");
                    }
                }
                // Releases the connection once the before/after pair is done, even if capture
                // failed.
                cleanup();
            }
        }

        /**
         *  Append the captured query statistics to the specified StringBuffer.
         */
        StringBuffer appendStats(StringBuffer tmp) {

            if (EXTENDED_STATS) {
                if (_preStats != null && _postStats != null) {
                    processStats(_preStats, _postStats, tmp);
                }
			    // Fields are cleared whether or not processing ran, so the next update starts from
			    // a clean pair.
			    _preStats = null;   // don't want post processed more than once
			    _postStats = null;
            }

            return tmp;
        }

        /**
         *  Provide access to the query monitor's Connection.
         *  @return the Connection, or null if none is allocated
         */
        protected Connection getConnection() {
            // Null when setup has not run or has failed.
            return _conn;
        }
    }

    /**
     *  MySQL specific query monitor. Queries are monitored by executing a MySQL vendor 
     *  specific statement ("SHOW PROCESSLIST") to periodically log the status of
     *  running queries, if any exist. The key cache block size is read from the
     *  MySQL configuration to report key buffer usage.
     *  A property flag, QueryMonitor.MySQL_Explain_Queries, causes queries to be
     *  "explained".
     */
    private static class MySqlQueryMonitor extends GenericQueryMonitor {

        private static final String monitorSQL = "SHOW PROCESSLIST";
        private static final String statsSQL = "SHOW STATUS";
        private static final String KEY_READS = "Key_reads";
        private static final String KEY_READ_REQUESTS = "Key_read_requests";
        private static final String KEY_BLOCKS_USED = "Key_blocks_used"; // KeyReadCacheBlocks
        private static final String KEY_BLOCKS_UNUSED = "Key_blocks_unused"; // KeyReadCacheBlocks
        private static final String HANDLER_READ_NEXT = "Handler_read_next";
        private static final String HANDLER_READ_RND_NEXT = "Handler_read_rnd_next";
        private static final String TBL_LOCKS_WAITED = "Table_locks_waited";
        private static final String TBL_LOCKS_IMMED = "Table_locks_immediate";

        private static final String[] statsNames = {
            KEY_READ_REQUESTS,
            KEY_READS, KEY_BLOCKS_USED, KEY_BLOCKS_UNUSED,
            HANDLER_READ_NEXT, HANDLER_READ_RND_NEXT,
            TBL_LOCKS_WAITED, TBL_LOCKS_IMMED
        };
        /**
         * Mutable copy, because the constructor may drop Key_blocks_unused. Arrays.asList alone
         * would not allow remove.
         */
        private static final List statsList = new ArrayList(Arrays.asList(statsNames));

        private static final int DEFAULT_KEYCACHE_BLOCKSIZE = 1024;
        private static final boolean EXPLAIN_QUERIES = PropertyFile.getBoolean("QueryMonitor.MySQL_Explain_Queries");
        /**
         * 0 means not yet looked up; -1 means lookup failed and should not be retried; a positive
         * value is the size in bytes. Shared by all instances.
         */
        private static int keyCacheBlockSize; // MySQL key buffer block size
        /**
         * Set when the server reports no key_cache_block_size. Key_blocks_unused is then not
         * requested, and utilization is reported without a percentage.
         */
        private static boolean oldParams;

        /**
         *  Constructor.
         */
        MySqlQueryMonitor() {

            // get the key cache block size from MySQL to compute real numbers
            if (keyCacheBlockSize == 0) {
                try {
                    DataManager dm = DataManager.getInstance();
                    Map configParams = dm.getConfigParams();
                    String blockSizeStr = (String)configParams.get("key_cache_block_size");
                    int bsize = -1;
                    if (blockSizeStr == null || blockSizeStr.length() == 0) {
                        // no key_cache_block_size: use default and skip Key_blocks_unused
                        bsize = DEFAULT_KEYCACHE_BLOCKSIZE;
                        oldParams = true;
                        statsList.remove(KEY_BLOCKS_UNUSED);
                    } else {
                        // A non-numeric value throws here; the catch below logs it and the -1
                        // fallback applies. A zero or negative value is ignored and also ends at
                        // -1.
                        bsize = Integer.parseInt(blockSizeStr);
                    }
                    if (bsize > 0) {
                        keyCacheBlockSize = bsize;
                    }
                } catch (Exception ex) {
                    Log.recordException(ex, "QueryMonitor$MySqlQueryMonitor");
                }
                if (keyCacheBlockSize == 0) {
                    Log.warn.msg(LOG_TAG, "Unable to determine key buffer block size");
                    // Because -1 is non-zero, later constructions skip the lookup, and
                    // processStats skips utilization output.
                    keyCacheBlockSize = -1; // don't attempt next time
                }
            }

        }

        protected String getMonitorQuery() { return monitorSQL; }
        protected void processMonitorResultSet(ResultSet rs) throws SQLException {

            // walk the result set and report all Query commands
            rs.getMetaData();
            while (rs.next()) {
                String command = rs.getString("Command");
                if (command != null && command.equals("Query")) {
                    // we care!
                    String info = rs.getString("Info");
                    // exclude queries on MySQL status table
                    if (info != null && ! info.startsWith("SHOW ")) {
                        // Logged only for commands of type "Query" whose text does not start with
                        // "SHOW ", which excludes this monitor's own SHOW PROCESSLIST.
                        String ID = rs.getString("Id");
                        String time = rs.getString("Time");
                        String state = rs.getString("State");
                        Log.info.msg(LOG_TAG, ID, " ", command, "  ",
                            time, "  ", state, "  ", info);
                    }
                }
            }
        }

        protected String getStatsQuery() { return statsSQL; }
        protected Object processStatsResultSet(ResultSet rs) throws SQLException {

            // Copied per call so the shared template list stays intact while names are removed as
            // they are found.
            List notFound = new ArrayList(statsList); // copy list

            Map statsMap = new HashMap(); // copy subset of status table
            while (rs.next()) {
                String varName = rs.getString(1);
                // Duplicate names count once: the first row's value is kept, then the name leaves
                // notFound.
                if (notFound.contains(varName)) {
                    // result has an expected stat!
                    Long varValue = new Long(rs.getLong(2));
                    statsMap.put(varName, varValue);
                    notFound.remove(varName);
                }
            }

            if (! notFound.isEmpty()) {
                // log missing stats and don't post-process
                Iterator it = notFound.iterator();
                while (it.hasNext()) {
                    String varName = (String)it.next();
                    Debug.warn.msg(LOG_TAG, "Stat not found: ", varName);
                }
                // A partial map would cause NullPointerException in processStats, so any missing
                // stat discards the whole snapshot.
                statsMap = null;
            }

            return statsMap;
        }

        protected void processStats(Object before, Object after, StringBuffer tmp) {

            // Catches everything, so a bad cast or missing value cannot break the caller's update
            // path. Text already appended stays in tmp.
            try { // protect against unexpected exceptions

            // preprocess data to obtain derived numbers
            Map beforeMap = (Map)before;
            Map afterMap = (Map)after;

            // key cache health
            int keyReads = keyValueDelta(beforeMap, afterMap, KEY_READS);
            int keyReadRequests = keyValueDelta(beforeMap, afterMap, KEY_READ_REQUESTS);
            tmp.append(" Key cache miss rate: ").append(keyReads).append('/').
                append(keyReadRequests).append(' ');
            // Key reads divided by read requests, e.g. 5/1000 is 0.50%.
            Util.asPercentage(keyReads, keyReadRequests, 2, tmp);

            // key cache utilization
            if (keyCacheBlockSize > 0) {
                if (oldParams) {
                    int usedBefore = (int)((Long)beforeMap.get(KEY_BLOCKS_USED)).longValue();
                    tmp.append(" keyBufUsed before ");
                    // int multiplication: e.g. 1000 used blocks × 1024 bytes = 1,024,000 bytes.
                    // Past about 2^31 bytes (2 GB) the product overflows.
                    Util.bytesToMB(usedBefore * keyCacheBlockSize, 2, tmp);
                    tmp.append("MB");
                    int usedAfter = (int)((Long)afterMap.get(KEY_BLOCKS_USED)).longValue();
                    tmp.append(" after ");
                    Util.bytesToMB(usedAfter * keyCacheBlockSize, 2, tmp);
                    tmp.append("MB");
                } else {
                    int usedBefore = (int)((Long)beforeMap.get(KEY_BLOCKS_USED)).longValue();
                    int unusedBefore = (int)((Long)beforeMap.get(KEY_BLOCKS_UNUSED)).longValue();
                    tmp.append(" keyBufUsed before ");
                    Util.bytesToMB(usedBefore * keyCacheBlockSize, 2, tmp);
                    tmp.append("MB/");
                    // Percentage of allocated key blocks in use, e.g. 300 used of 300+700 is
                    // 30.00%.
                    Util.asPercentage(usedBefore, (usedBefore + unusedBefore), 2, tmp);
                    int usedAfter = (int)((Long)afterMap.get(KEY_BLOCKS_USED)).longValue();
                    int unusedAfter = (int)((Long)afterMap.get(KEY_BLOCKS_UNUSED)).longValue();
                    tmp.append(" after ");
                    Util.bytesToMB(usedAfter * keyCacheBlockSize, 2, tmp);
                    tmp.append("MB/");
                    Util.asPercentage(usedAfter, (usedAfter + unusedAfter), 2, tmp);
                }
            }

            // resource consumption (reads, scans) and contention (lock wait time)
            int hdlrReads = keyValueDelta(beforeMap, afterMap, HANDLER_READ_NEXT);
            int hdlrRndReads = keyValueDelta(beforeMap, afterMap, HANDLER_READ_RND_NEXT);
            tmp.append(" reads ").append(hdlrReads).append(" rndReads ").append(hdlrRndReads);
            int tbl_locks_waited = keyValueDelta(beforeMap, afterMap, TBL_LOCKS_WAITED);
            int tbl_locks_immed = keyValueDelta(beforeMap, afterMap, TBL_LOCKS_IMMED);
            // Total lock requests in the interval, e.g. 3 waited + 97 immediate = 100, reported as
            // 3/100 3.00%.
            int tbl_locks_total = tbl_locks_immed + tbl_locks_waited;
            tmp.append(" Table locks contended: ").append(tbl_locks_waited).append('/').append(tbl_locks_total).append(' ');
            Util.asPercentage(tbl_locks_waited, tbl_locks_total, 2, tmp);

            } catch (Exception ex) {
                Log.recordException(ex, "QueryMonitor$MySqlQueryMonitor");
            }

        }

        synchronized void startMonitor(String sql) {
            super.startMonitor(sql);
            // explain if debugging
            if (EXPLAIN_QUERIES) {
                // Runs after super.startMonitor has already notified the thread. Both hold this
                // lock, so the explain finishes before the first poll.
                explain(sql);
            }
        }

        /**
         *  Produce and log an explain plan for the specified query.
         */
        synchronized void explain(String sql) {

            // Uses the monitor's shared connection. Without extended stats the next poll's cleanup
            // releases it.
            setup();
            Connection conn = getConnection();
            if (conn != null) {
                try {
                    StringBuffer explained = new StringBuffer();
                    Statement stmt = conn.createStatement();
                    // sql is concatenated into the statement as is, so it must be a single
                    // statement that EXPLAIN accepts.
                    ResultSet rst = stmt.executeQuery("EXPLAIN " + sql);
                    // Only the first plan row is logged; multi-table plans show just one row.
                    if (rst.next()) {
                        ResultSetMetaData meta = rst.getMetaData();
                        for (int i = 1; i <= meta.getColumnCount(); i++) {
                            explained.append(meta.getColumnName(i)).append("=").
                                append(rst.getString(i)).append(", ");
                        }
                    }
                    Log.info.msg(LOG_TAG, "Strategy = ", explained.toString());
                    rst.close();
                    stmt.close();
                } catch (SQLException e) {
                    Log.recordException(e, LOG_TAG);
                }
            }
        }

        /**
         *  Support simple computation of a delta in a "SHOW STATUS" value.
         */
        private int keyValueDelta(Map beforeMap, Map afterMap, String keyName) {
            Long preValue = (Long)beforeMap.get(keyName);
            Long postValue = (Long)afterMap.get(keyName);
            // Difference of two cumulative counters, narrowed to int. Deltas beyond int range
            // wrap, and a counter reset between snapshots gives a negative value.
            return (int)(postValue.longValue() - preValue.longValue());
        }
    }
}
