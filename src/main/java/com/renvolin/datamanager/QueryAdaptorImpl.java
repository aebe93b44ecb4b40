package com.renvolin.datamanager;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.DataQueryAdaptor;
import com.renvolin.dataprovider.QueryKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.BitIntSet;
import com.renvolin.util.Debug;
import com.renvolin.util.IntSet;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapPredicate;
import com.renvolin.util.StringToTime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/****************************************************************
 * Base implementation for a data query object that returns a set
 * of data cells organized by one or more key columns.
 * <p>
 * Each instance of this class represents a query over a single
 * interval. The database connection is allocated from the
 * connection pool when the object is constructed.
 */

abstract class QueryAdaptorImpl implements DataQueryAdaptor {

    private static final String
    LOG_TAG = "QueryAdaptorImpl";

    public static boolean _trace =
    PropertyFile.getBoolean("QueryAdaptorImpl.Trace",false);

    // sql statements longer than QUERY_DISPLAY_LIMIT chars are shortened in the log
    private static final int QUERY_DISPLAY_LIMIT = 1200;

    private static int MANUAL_ME_FILTERING_LIMIT = 
        PropertyFile.getInt("QueryAdaptorImpl.ManualMEFilteringLimit", 5000);

    protected long _startTimeMillis,_endTimeMillis,_expireTimeMillis;
    protected boolean _incomplete = false;

    private final TableDescriptor _td;

    private final TableManager _tblMgr;
    private final Connection _conn;
    private final Statement _stmt;
    private final ArrayList _statusMsgs = new ArrayList();

    protected final ManagedEntityTable _meTable = ManagedEntityTableFactory.getInstance();

    // predicate used to identify managed entities in query
    private PropertyMapPredicate _mePredicate;

    // time-ordered list of tables to query
    private List _tables;

    private String _queryName;

    // data sample interval, passed to Meta
    private long _sampleTimeMillis;

    private ConnectionPool _pool;

    private boolean _hasError=false;
    private boolean _canByPassQuery=false;

    protected IntSet _meIds;
    private boolean _canManualFilterME;


    QueryAdaptorImpl (TableDescriptor td, long startTimeMillis, long endTimeMillis, long sampleTimeMillis) throws SQLException {
        _td = td;
        _startTimeMillis = startTimeMillis;
        _endTimeMillis = endTimeMillis;
        _sampleTimeMillis = sampleTimeMillis;
        _tblMgr = TableManager.getInstance(td);
        _pool = DataManager.getInstance().getConnectionPool();
        _conn = _pool.allocate("QueryAdaptorImpl");
        // The connection is taken from the pool here and held until close(). Callers must call
        // close() to return it; if this constructor fails, it is returned here.
        try {
            DataManager.getInstance().setSqlInfo(_conn, " ADP: query adaptor", "select table");
            _stmt = _pool.getStreamingQueryStatement(_conn, "QueryAdaptorImpl");
        } catch (SQLException sqle) {
            _pool.release(_conn, "QueryAdaptorImpl");
            throw sqle;
        }
    }

    /******************************************************
     * Sets the predicate that selects the managed entities
     * of interest to this query. May be called only once.
     *
     * @param pred  a PropertyMapPredicate object that characterizes the
     *              managed entities of interest to this query.
     */

    public synchronized void setManagedEntityPredicate (PropertyMapPredicate pred) {
        // A second call is rejected, even when it passes null.
        if (_mePredicate != null) {
            throw new IllegalStateException("setManagedEntityPredicate() called more than once");
        }
        _mePredicate = pred;
    }

    protected TableDescriptor getTableDescriptor () {
        return _td;
    }

    protected TableManager getTableManager () {
        return _tblMgr;
    }

    protected final void setSampleTimeMillis(long sampleTimeMillis) {
        _sampleTimeMillis = sampleTimeMillis;
    }


    protected synchronized ResultData query (String queryName,
                                             String tag) {
        String intervalStr = StringToTime.timeToString(_endTimeMillis-_startTimeMillis);
        Log.info.msg(tag,"query: ",queryName," for ",intervalStr,
                     " from ", new Date(_startTimeMillis).toString(),
                     " to ", new Date(_endTimeMillis).toString());

        _statusMsgs.clear();
        long then = System.currentTimeMillis();

        QueryKey[] queryKeys = getQueryKeys();

        Cell[] dataCells =  getDataCells();
        String[] colNames =  getDataColumnNames();

        ResultData rd = buildResultData (queryName, queryKeys, dataCells, colNames);

        // Without a statement, the result still holds the column setup but no rows.
        if (_stmt==null) {
            String errmsg = "null Statement, query aborted";
            Log.err.msg("QueryAdaptorImpl",queryName,": ",errmsg);
            addStatus(errmsg);
            return rd;
        }

        try {
            String sql=null;
            long queryTime=0;
            long procTime=0;
            int rows=0,nzrows=0,skippedMERows=0;
            // start query monitor
            QueryMonitor qMon = DataManager.getInstance().getQueryMonitor();
            qMon.startStats();

            // The table list is computed once and reused on later calls. The end bound passed here
            // is exclusive (end-1), while getResultTotal passes the raw end. Whichever method runs
            // first fixes the list for both.
            if (_tables == null) {
                // on first pass, find tables to be queried
                _tables = _tblMgr.getQueryableMetas(_startTimeMillis, _endTimeMillis - 1, _sampleTimeMillis);
            }
            
            // trace
            if (_trace) {
                Debug.info.msg(LOG_TAG, "Query using ", _tables.toString());
            }
            
            Iterator it=_tables.iterator();
            while(it.hasNext()) {
                QueryMeta meta=(QueryMeta) it.next();
                sql=buildSelectSQL(meta);
                logQuery(queryName,sql);
                // In bypass mode the SQL is still built and logged, but it is never executed and
                // no rows are added.
                if(_canByPassQuery){
                    Log.info.msg(LOG_TAG, "Query skipped");
                    continue;
                } else {
                    qMon.startMonitor(sql);
                }
                Log.info.msg("Jdebug---- sql: ",sql);
                PreparedStatement pstmt = null;
                ResultSet rs=null;
                try {
                    pstmt = _conn.prepareStatement(sql);
                    setSqlTime(pstmt);
                    rs=pstmt.executeQuery();
                } catch (SQLException sqle) {
                    Log.recordException(sqle, queryName);
                    Log.warn.msg(LOG_TAG,"error in executing prepared statement: " + queryName);
                    addStatus(sqle.getClass().getName()+":"+sqle.getMessage());
                    _hasError=true;
                }
                // stop query monitor
                qMon.stopMonitor();
                // queryTime counts from the previous mark, which covers SQL building and logging
                // as well as execution.
                long now = System.currentTimeMillis();
                queryTime += (now - then);
                then = now;

                if (rs != null) {
                    logSQLWarnings(rs.getWarnings());
                    RowGenerator rowGen=createRowGenerator(rs, queryKeys);
                    rowGen.setUseAggregatedSamples(meta.getTableDescriptor().isAggregated());
                    try{
                        while(rowGen.processRow(rs,rd)) continue;
                    }catch(RowProcessingException e){
                        addStatus(e.getMessage());
                    }
                    finally{
                        rs.close();
                        if(pstmt!=null) pstmt.close();
                    }
                    // Reads warnings from _stmt, not from pstmt. _stmt is the streaming statement
                    // allocated in the constructor.
                    logSQLWarnings(_stmt.getWarnings());
                    procTime+=rowGen.getProcessingTime();
                    queryTime+=rowGen.getQueryTime();
                    now=System.currentTimeMillis();
                    rows+=rowGen.getRows();
                    nzrows+=rowGen.getNonZeroRows();
                    skippedMERows+=rowGen.getSkipMERows();
                }
                // Resets the timing mark. When rs was null, now still holds the time taken just
                // after execution.
                then=now;
            }
            // stop query monitor
            qMon.stopStats();

            StringBuffer sb=new StringBuffer(queryName);
            sb.append(' ').append(intervalStr);
            sb.append(" rows processed: ").append(rows);
            if(skippedMERows>0)
                sb.append(" skipped me rows: ").append(skippedMERows);
            sb.append(" non-zero samples: ").append(nzrows);
            sb.append(" query latency: ").append(queryTime).append(" ms");
            sb.append(" processing latency: ").append(procTime).append(" ms");
            qMon.appendStats(sb);
            Log.info.msg(tag,sb.toString());
        } catch (SQLException sqle) {
            Log.recordException(sqle, queryName);
            addStatus(sqle.getClass().getName()+":"+sqle.getMessage());
            // A null result tells the caller the query failed. The reasons are available from
            // getStatus().
            rd = null;
            _hasError=true;
        }
        return rd;
    }

    /*************************************************
     * Returns the key columns for this query.  There must be one
     * element for each key column; the key names become the key
     * column names of the result.
     */
    protected abstract QueryKey[] getQueryKeys();

    /***********************************************
     * Returns the data cells and the corresponding result column names,
     * one name for each data cell.
     */
    protected abstract Cell[] getDataCells();
    protected abstract String[] getDataColumnNames();


    /*********************************************
     * Returns the select SQL string, specific to the sample type.
     * @param meta the Meta object that encapsulates the table to be queried.
     */
    protected abstract String buildSelectSQL(QueryMeta meta);

    /*********************************************
     * Routine to set query-specific start and end time constraints
     * on the prepared statement.
     */
    protected abstract void setSqlTime(PreparedStatement pstmt) throws SQLException;

    /********************************************
     * Creates the RowGenerator that turns the rows of the result set
     * into records of the result object.
     * @param rs the current ResultSet being processed.
     */
    protected abstract RowGenerator createRowGenerator (ResultSet rs, QueryKey[] queryKeys) throws SQLException;

    protected QueryKey getAggregationKey (int keyID, String defValue) {
        return AggregationKeyFactory.getKey(_td, keyID, defValue);
    }
    protected QueryKey getTimeKey (int nbuckets) {
        return AggregationKeyFactory.getTimeKey(_startTimeMillis, _endTimeMillis, nbuckets);
    }


    // ResultData initialization

    protected ResultData buildResultData (String queryName, QueryKey[] queryKeys, Cell[] dataCells, String[] dataColNames) {

        // The number of key columns is fixed here. dataColNames must have at least as many entries
        // as dataCells.
        ResultData rd = new ResultData(queryKeys.length, dataCells, queryName);

        int k;
        for (k = 0;  k < queryKeys.length;  ++k) {
            String colName = queryKeys[k].getKeyName();
            rd.setKeyColumnName(k, colName);
            if (_trace) {
                Debug.info.msg(LOG_TAG, "query:", queryName,
                               ":Key col ", k, " ", colName);
            }
        }

        for (k = 0; k < dataCells.length;  ++k) {
            String colName =  dataColNames[k];
            rd.setColumnName(k, colName);
            if (_trace) {
                Debug.info.msg(LOG_TAG, "query:", queryName,
                               ":data col ", k, colName,
                               " ", dataCells[k].getClass().getName());
            }
        }

        return rd;
    }

    // --------- result status msg handling ---------

    public synchronized void addStatus(String s){
        _statusMsgs.add(s);
    }
    public synchronized void addStatus(String s1,String s2){
        _statusMsgs.add(s1+s2);
    }
    public synchronized void addStatus(String s1,String s2, String s3){
        _statusMsgs.add(s1+s2+s3);
    }
    public synchronized String[] getStatus(){
        return (String[]) _statusMsgs.toArray(new String[_statusMsgs.size()]);
    }

    // -------------- Clear/Cleanup ------------

    public synchronized void close (){
        try {
            // The connection goes back to the pool whether or not _stmt is null.
            if(_stmt!=null){
                try {
                    _stmt.close();
                } catch(Exception ee){
                }
            }
                // simply reuse the conn from the pool if there is no error
                if(_hasError){
                    try {
                        Log.info.msg(LOG_TAG, "Close the connection due to previous sql exception");
                        _conn.close();
                    } catch(Exception ex){
                    }
                }
                // Clears the SQL info set in the constructor before the connection returns to the
                // pool.
                DataManager.getInstance().setSqlInfo(_conn, null, null);
                _pool.release(_conn, "QueryAdaptorImpl");
        } catch (SQLException sqle) {
            Log.recordException(sqle, _queryName);
        }
    }

    // ---------- service routines -----------

    /******************************************************
     * Returns the SQL constraint on the managed entity column, or
     * null if no constraint is needed (no predicate, all entities
     * match, or manual ME filtering is used).
     */
    protected String getManagedEntityConstraint () {

        if (_mePredicate == null) {
            return null;
        }

        String meColName = _td.getMeColumnName();
        StringBuffer sb = new StringBuffer();

        int[] meIDs = new int[0];
        if (_mePredicate != null) {
            // constraint is specified
            meIDs = _meTable.getIDs(_mePredicate);
        }

        // When no entity matches, the condition "col = -1" makes the query return no rows. This is
        // different from returning null, which would mean no filter at all.
        if (meIDs.length == 0) {
            Log.info.msg(LOG_TAG,"getManagedEntityConstraint: no matching entities");
            sb.append(meColName);
            sb.append(" = -1");
            return sb.toString();
        } else if (meIDs.length == _meTable.size()) {
            Debug.info.msg(LOG_TAG,"getManagedEntityConstraint: all MEs");
            // this indicates no filter will be used for query
            return null;
        }
        // decide whether do manual ME filtering or not
        if(_canManualFilterME && meIDs.length > MANUAL_ME_FILTERING_LIMIT){
            Log.info.msg(LOG_TAG,"Manual ME Filtering activated. ME Ids size: "+meIDs.length);
            // need manual ME filtering, don't add ME constraint on SQL
            _meIds = new IntSet(meIDs);
            return null;
        } else {
            // proceed with the original SQL
            appendInList(meColName, meIDs, sb);
        }

        return sb.toString();
    }

    private void checkDups (int[] meIDs, String tag) {
        // Sorts the caller's array in place.
        Arrays.sort(meIDs);

        int bogus = 0;
        int dups = 0;
        int k;

        // Stops one short of the end because each id is compared with the next one. A -1 in the
        // last position is therefore not counted.
        for (k = 0;  k < meIDs.length - 1;  ++k) {
            if (meIDs[k] == -1) {
                ++bogus;
            } else if (meIDs[k] == meIDs[k+1]) {
                ++dups;
            }
        }

        // Logs only when something is wrong, or always when tracing is on.
        if (bogus > 0 || dups > 0 || _trace) {
            Log.warn.msg(LOG_TAG, "checkDups: ", tag, ": bogus ", bogus, " dups ", dups);
        }
    }

    // construct the where condition
    private void constructSql(int min, int max, StringBuffer sb, String colName){
        sb.append("(");
        sb.append(colName);
        sb.append(" >= "+min);
        sb.append(" AND "+colName);
        sb.append(" <= "+max);
        sb.append(")");
    }

    // construct in list where condition
    protected void appendInList(String colName, int[] ints, StringBuffer sb){

        // A single id needs no range or list, so it becomes a plain equality. The array must not
        // be empty, because intset[0] is read below.
        if (ints.length == 1) {
            sb.append(colName).append(" = ").append(ints[0]);
            return;
        }

        int k;
        int upper;
        int lower;
        BitIntSet hs = new BitIntSet(ints);

        int[] intset = hs.toIntArray();
        Arrays.sort(intset);

        int min = intset[0];
        int max = intset[intset.length-1];

        // this handles the case where all ids are consecutive
        if (hs.size() == max - min + 1) {
            constructSql(min, max, sb, colName);
            return;
        }

        // okay, there have to be both large spans and bits and pieces
        //  - so we need a way to identify the spans and just omit the bits and pieces

        sb.append("(");
        boolean needOr = false;

        int i;
        upper = 1;
        lower = 0;
        int small = 5;          // threshold for being too small for special treatment
        IntSet newInts = new IntSet();
        // Walks the sorted, de-duplicated ids looking for runs of consecutive values. A run of
        // `small` or more ids becomes one ">= AND <=" range; shorter runs go into newInts for the
        // IN lists. Example: 1,2,3,4,5,6,9 gives the range 1..6 plus 9 in an IN list.
        while (upper < intset.length) {
            // A run continues while the gap between values equals the gap between their indexes.
            // The bound stops at length-1, so this loop never reaches the last element.
            while (upper < intset.length-1  &&  intset[upper]  - intset[lower] == upper - lower) {
                ++upper;
            }
            // Steps back onto the last element that still belongs to the run. When the loop
            // stopped at length-1 because of that bound, this can drop an element that does belong
            // to the run.
            --upper;
            if (upper - lower < small) {
                for (i = lower;  i <= upper;  ++i) {
                    newInts.add(intset[i]);
                }
            } else {
                if (needOr) {
                    sb.append(" OR ");
                } else {
                    needOr = true;
                }
                constructSql(intset[lower], intset[upper], sb, colName);
            }

            // Before scanning the next run, tests whether everything from lower to the end is a
            // single consecutive block. If it is, that block is emitted and the loop ends.
            lower = upper + 1;
            upper = intset.length-1;
            if (intset[upper] - intset[lower] != upper - lower) {
                // The rest is not one block, so the scan restarts one step past the new lower
                // bound.
                upper = lower + 1;
                continue;
            }

            if (upper - lower < small) {
                for (i = lower;  i <= upper;  ++i) {
                    newInts.add(intset[i]);
                }
            } else {
                if (needOr) {
                    sb.append(" OR ");
                } else {
                    needOr = true;
                }
                constructSql(intset[lower], intset[upper], sb, colName);
            }

            // The tail block has been emitted, so there is nothing left to scan.
            break;
        }

        if (newInts.size() > 0) {
            final int[] nInts = newInts.getArray();
            // remaining ids go into IN lists of at most IN_LIST_LIMIT entries
            int limit = DataManager.IN_LIST_LIMIT;
            // A limit of zero or less, or one above the leftover count, means all leftover ids go
            // into a single IN list.
            if(limit <=0 || limit > nInts.length){
                limit = nInts.length;
            } 
            
            if(needOr){
                sb.append(" OR ");
            }
            sb.append("(");
            // Chunks are joined with OR, so an id matches if it appears in any chunk. Example: 7
            // ids with limit 3 gives IN lists of 3, 3 and 1 ids.
            for(int offset = 0; offset < nInts.length ;offset += limit){
                
                if(offset>0){
                    sb.append(" OR ");
                }
                sb.append(colName).append(" IN ( ");                           
                // check if last chunk
                if(limit>nInts.length-offset) limit=nInts.length-offset;
                for (k = 0;  k < limit;  ++k) {
                    if (k > 0) {
                        sb.append(",");
                    }
                    sb.append(nInts[offset + k]);
                }
                sb.append(" )");
            }
            sb.append(")");  
        }
        sb.append(")");
    }

    private void logQuery(String queryName,String sql){
        StringBuffer sb = new StringBuffer("query: ");
        if(queryName!=null){
            sb.append("[").append(queryName).append("] ");
        }
        // Long SQL is logged as a head and a tail, each cut at a comma and limited to about half
        // of QUERY_DISPLAY_LIMIT. If no comma is found in a half, that part is left out.
        if(sql.length()>QUERY_DISPLAY_LIMIT){
            // log the head and the tail of the statement, cut at commas
            for(int k = QUERY_DISPLAY_LIMIT / 2; k >= 0; k--){
                if(sql.charAt(k)==','){
                    k++;
                    sb.append(sql.substring(0,k));
                    break;
                }
            }
            sb.append("...");
            int len = sql.length();
            for(int k = len - QUERY_DISPLAY_LIMIT / 2; k < len; k++){
                if(sql.charAt(k)==','){
                    sb.append(sql.substring(k));
                    break;
                }
            }
            Log.info.msg(LOG_TAG,sb.toString());
            return;
        }
        Log.info.msg(LOG_TAG,sb.toString(), sql);
    }

    protected void logSQLWarnings(SQLWarning warning){
        while(warning!=null){
            Log.warn.msg(LOG_TAG,"SQL stmt: ", warning.getMessage());
            // Adds warnings to the status without taking the lock that addStatus uses.
            _statusMsgs.add(warning.getMessage());
            warning=warning.getNextWarning();
        }
    }

    /******************************************
     * Behaves like query(queryName), except it just returns the row
     * count, rather than the actual data.  This is intended for
     * an initial scan, to see if the actual query should be done.
     * A table whose count query fails is skipped.
     */

    public long getResultTotal (String queryName,
                                String tag) {

        Debug.info.msg(tag,"query: ", queryName,
                       " from ", new Date(_startTimeMillis).toString(),
                       " to ", new Date(_endTimeMillis).toString());
        _statusMsgs.clear();

        if (_stmt==null) {
            String errmsg = "null Statement, query aborted";
            Log.err.msg(tag,queryName,": ",errmsg);
            addStatus(errmsg);
            throw new IllegalStateException("Jdbc statement object is null");
        }
        String sql = null;
        if(_tables == null) {
            // Unlike query(), the end bound here is not reduced by one.
            _tables = _tblMgr.getQueryableMetas(_startTimeMillis, _endTimeMillis, _sampleTimeMillis);
        }
        Iterator it = _tables.iterator();
        long total = 0;
        while(it.hasNext()) {
            QueryMeta meta = (QueryMeta) it.next();
            sql = buildCountSQL(meta);
            Log.info.msg("Jdebug---- sql: ",sql);
            PreparedStatement pstmt = null;
            try {
                pstmt = _conn.prepareStatement(sql);
                // setting parameters
                pstmt.setLong(1,_startTimeMillis);
                pstmt.setLong(2,_endTimeMillis);
                // The third parameter is set only for complete queries, so buildCountSQL must use
                // a placeholder for it only in that case.
                if(!_incomplete){
                    pstmt.setLong(3,_expireTimeMillis);
                }
                // executing
                ResultSet rs = pstmt.executeQuery();
                // although there should be only one row returned
                if(rs.next()) {
                    total += rs.getLong(1);
                }
                // always close the resultset after use
                rs.close();
            } catch (SQLException sqle) {
                Log.recordException(sqle, queryName);
                addStatus(sqle.getClass().getName()+":"+sqle.getMessage());
            }finally{
                try{
                    if(pstmt!=null)
                        pstmt.close();
                }catch(SQLException sqle){
                    Log.warn.msg(LOG_TAG, "error in closing prepared statement.");
                }
            }
        }
        return total;
    }


    protected abstract String buildCountSQL(QueryMeta meta);

    /******************************************
     * Returns the total number of rows in the table of the given meta,
     * or 0 if the count query fails.
     */
    protected int rowTotalCount(QueryMeta meta){
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT COUNT(*) FROM ");
        sb.append(DataManager.enquoteName(meta.getName()));
        String sql = sb.toString();
        Statement stmt = null;
        ResultSet rs = null;
        int count = 0;
        try {
            stmt = _conn.createStatement();
            rs = stmt.executeQuery(sql);
            // Keeps the last row's value. A COUNT(*) query returns exactly one row.
            while(rs.next()) {
                count = rs.getInt(1);
            }
        } catch (SQLException sqle) {
            Log.recordException(sqle, sql);
            Log.warn.msg(LOG_TAG, sqle.getClass().getName()+":"+sqle.getMessage());
        }finally{
            try{
                // The statement is closed before its result set. If closing the statement throws,
                // the result set is not closed.
                if(stmt!=null)
                    stmt.close();
                if(rs!=null)
                    rs.close();
            }catch(SQLException sqle){
                Log.warn.msg(LOG_TAG, "error in closing prepared statement.");
            }
        }
        return count;
    }

    /******************************************************
     * Collects managed entity property key/value pairs. A key may
     * carry several values; the first such key becomes the list key,
     * and its values are kept in a separate set.
     */

    private static class ManagedEntityConstraint {

        final String
        LOG_TAG = "ManagedEntityConstraint";

        final String
        // special property value that is treated as a list
        LIST_PROP_VALUE = "||";

        // Map of key/value pairs; a single key may appear only once,
        // with a specific value
        final HashMap
        _keyMap = new HashMap();

        // if there is more than one candidate value for a single key,
        // that key is given the special value "||", and the actual
        // constraint(s) are added here
        final HashSet
        _listPropValues = new HashSet();

        // the key associated with _listPropValues.
        String
        _listPropKey;

        /** Constructs a ManagedEntityConstraint from the given property map.
         */

        ManagedEntityConstraint (Map mePropMap) {
            add(mePropMap);
        }

        void add (Map mePropMap) {

            if (_trace) {
                Debug.info.msg(LOG_TAG, "add, keys: ",
                               mePropMap.size());
            }

            for (Iterator it = mePropMap.entrySet().iterator();
                 it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                String propKey = (String) entry.getKey();
                String propValue = (String) entry.getValue();
                add (propKey, propValue);
            }

        }

        /***************************************
         * Adds the specified key and value to this object.
         *
         * @param  propKey  the property key
         * @param  propValue  the property value
         * @throws  IllegalArgumentException  if the specified key/value
         *          pair conflicts with a previously set value under the
         *          same key.
         */

        private void add (String propKey, String propValue) {

            assert (propKey != null);

            assert (propValue != null);

            // These checks still run when assertions are disabled.
            if (propKey == null) {
                throw new IllegalArgumentException("null property key");
            }

            if (propValue == null) {
                throw new IllegalArgumentException("null value for property key \"" + propKey + "\"");
            }

            String oldPropValue = (String) _keyMap.get(propKey);

            // The same key with an equal value is a duplicate and is ignored.
            if (oldPropValue == null) {
                // no previous value
                if (_trace) {
                    Debug.info.msg(LOG_TAG, "Initializing ", propKey, " to ", propValue);
                }
                _keyMap.put (propKey, propValue);
                Debug.info.msg(LOG_TAG, "adding ", propKey, " = ", propValue);

            } else if (!oldPropValue.equals(propValue)) {
                checkList(propKey, propValue, oldPropValue);
            }
        }

        HashMap getPropMap () {
            return _keyMap;
        }

        String getListPropKey () {
            return _listPropKey;
        }

        Collection getListPropValues () {
            return _listPropValues;
        }

        private void checkList (String propKey, String propValue,
                                String oldPropValue) {

            // "$" on either side and "*" as the new value cannot be combined with a different
            // value, so these throw instead of starting a list. The first and third tests are the
            // same.
            if (oldPropValue.equals("$") // never a list
                || propValue.equals("*") // acts as wildcard
                || oldPropValue.equals("$") // old one is no longer part of list
                || propValue.equals("$")) { // fixed, not changible

                // report the concrete value rather than the wildcard
                if (propValue.equals("*")) {
                    propValue = oldPropValue;
                }

                throw new IllegalArgumentException("Wildcard/value mismatch for "
                                                   + propKey + " value " + propValue);
            }

            // The first key that gets a second value becomes the list key. Its map entry is
            // replaced by the marker, and the new value is added to the list.
            if (_listPropKey == null) {
                _keyMap.put(propKey, LIST_PROP_VALUE);
                _listPropKey = propKey;
                Debug.info.msg(LOG_TAG, "Initializing list for ", propKey);
            }

            // Only one key may hold several values. A conflict on a second key is rejected.
            if (!propKey.equals(_listPropKey)) {
                throw new IllegalArgumentException("multiple values for both "
                                                   + _listPropKey + " and " + propKey);
            }

            // add the new value to the list
            _listPropValues.add (propValue);
            Debug.info.msg(LOG_TAG, "Adding ", propValue, " to ", propKey, " list");
        }
    }

    /**
    *for enable me filtering, becuase when there are lots of MEs, add them in the IN list will degrade the
    *sql performance
     */
    public void setCanManualFilterME(boolean canFilter){
        _canManualFilterME = canFilter;
    }

    protected PropertyMapPredicate getManagedEntityPredicate(){
        return _mePredicate;
    }

    public void setCanByPassQuery(boolean canByPassQuery){
        _canByPassQuery=canByPassQuery;
    }

}
