package com.renvolin.datamanager;

import com.renvolin.dataprovider.DataInsertAdaptor;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Provides buffered inserts to a single table.
 * <P>
 * {@link #insert insert} is synchronized on the underlying TableMeta
 * when the InsertAdaptorImpl.SerializeInserts property is set.
 */
class InsertAdaptorImpl implements DataInsertAdaptor
{
    private static final String LOG_TAG = "InsertAdaptorImpl";

    /** Maximum number of insert attempts
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Shared daemon timer that runs the 60-second MonitorTask of every instance, so a pending
     * report never keeps the JVM alive.
     */
    private static final Timer _timer = new Timer(true);

    private static final long MIN_THRESHOLD_MILLIS = 10;
    private static final long LATENCY_THRESHOLD;

    // If set, inserts are serialized on the TableMeta
    private static final boolean SERIALIZE_INSERTS =
	PropertyFile.getBoolean("InsertAdaptorImpl.SerializeInserts");

    // If CONNECT_RETRY_DEBUG is a postive integer
    // close the given connection after every that many inserts.
    private static int CONNECT_RETRY_DEBUG =
	PropertyFile.getInt("InsertAdaptorImpl.ConnectRetry.debug", -1);
    static {
	// The clock tick sets the floor for the latency threshold, because timings shorter than one
	// tick cannot be told apart from zero.
	long clockTickMillis = Util.estimateClockTickMillis(true);

	String key = "InsertAdaptorImpl.LatencyThresholdMillis";
	long threshold = PropertyFile.getInt(key, -1);
	// A negative or absent property falls back to the larger of the clock tick and
	// MIN_THRESHOLD_MILLIS. For example, a 16 ms tick gives 16 and a 1 ms tick gives 10.
	if (threshold < 0) {
	    threshold = (clockTickMillis > MIN_THRESHOLD_MILLIS)
		? clockTickMillis
		: MIN_THRESHOLD_MILLIS;
	}
	LATENCY_THRESHOLD = threshold;

	Log.info.msg(LOG_TAG, key, " = ", LATENCY_THRESHOLD);
    }

    private static final int TYPE_INT = 1;
    private static final int TYPE_LONG = 2;
    private static final int TYPE_STRING = 3;

    private String _insertSql = null;

    private final String _name;
    private DataManager _dataManager;
    private ManagedEntityTable _meTable;
    private MonitorTask _monitorTask;
    private TableDescriptor _td;
    private TableMeta _tm;
    private TableManager _tblMgr;
    private long _tblStartTime;
    private long _tblEndTime;

    private Connection _conn;
    private PreparedStatement _insertStmt;
    private Statement        _updateStmt;

    private int    _meID;
    private int    _meColNum;
    private int    _managerIdNum;
    private String _managerIdName = "manager_id";

    private int    _insertCount;
    private int    _updateCount;
    
    private int    _latencyTotal;
    private int    _latencyMax;
    private int    _latencyViolations;

    private boolean _closed;

    // values for column N are stored in array element N (columns are 1-based)
    private int[]    _intValues;
    private long[]   _longValues;
    private String[] _stringValues;
    private int[]    _columnTypes;

    // type of exception, if any, thrown by insert 
    private SQLException _insertException;

    // type of exception, if any, thrown by checkRollTable
    private SQLException _rollException;

    /**
     * how many statement has been added to batch
     */
    private int batchCount=0;

    /**
     * number of batched statements after which the batch is committed
     */
    private   static final int AUTO_COMMIT_BATCH_COUNT =
	PropertyFile.getInt("InsertAdaptorImpl.AutoCommitBatchLimit",
			    200) ;


    InsertAdaptorImpl(String name)
      throws SQLException
    {
	assert name != null;
	
	_name = name;
    }

    InsertAdaptorImpl(String name, DataManager dataManager, TableMeta tm)
      throws SQLException
    {
	this(name);
	init(dataManager, tm);
    }

    protected void init(DataManager dataManager, TableMeta tm)
      throws SQLException
    {
	assert dataManager != null;
	assert tm != null;

	_dataManager = dataManager;
	_tm = tm;
	_tblMgr = _tm.getTableManager();
	_td = _tm.getTableDescriptor();

	String meColName = _td.getMeColumnName();
	_meColNum = _td.getColumnNumber(meColName);
	_managerIdNum = _td.getColumnNumber( _managerIdName );
	// Both the ME column and manager_id must exist in the table descriptor, because storeValues
	// binds the ME column unconditionally.
	assert _meColNum > 0;
	assert _managerIdNum > 0;

	_meTable = ManagedEntityTableFactory.getInstance();
	_monitorTask = new MonitorTask( _name, 60000L );
	TableClients.addClient(_td, this);
	
	// The connection must exist before initSQL, which prepares the insert statement on it.
	initConn();
	initSQL();
	
	int ncols = _td.getColumnCount();
	// The arrays are sized after initSQL but before initValues, which fills them and writes the ME
	// ID into its column.
	_intValues    = new int[ncols + 1];
	_longValues   = new long[ncols + 1];
	_stringValues = new String[ncols + 1];
	_columnTypes  = new int[ncols + 1];
	initValues();
    }


    /**
     * Close the current connection, if open, and obtain a new one
     * from the DataManager. SQLExceptions are logged, not rethrown.
     */
    private void initConn()
      throws SQLException
    {
        try {
            if ((_conn != null) && (!_conn.isClosed())) {
                // Clears the session info before closing so a pooled connection does not keep
                // reporting this adaptor's labels.
                _dataManager.setSqlInfo(_conn, null, null);
                _conn.close();
            }
            _conn = _dataManager.getConnection();
            // Auto-commit is off so inserts and batches are committed explicitly by insert() or
            // commitIfBatched().
            _conn.setAutoCommit(false);
            _dataManager.setSqlInfo(_conn, "ADP: insert", "insert");
        }
	catch (SQLException sqle) {
            Log.err.msg(LOG_TAG, "initConn: ",
			sqle.getClass().getName(), ": ", sqle.getMessage());
        }
        // On a failed reconnect _conn may still hold the old, now closed connection, so non-null
        // does not prove a usable connection.
        if (_conn != null)
            Log.info.msg(LOG_TAG, "initConn: connected");
    }

    /**
     * Prepare the insert statement for the current table.
     * If preparing fails, the connection is reopened once and
     * the statement prepared again.
     *
     * @throws java.sql.SQLException if the existing statements
     * 	cannot be closed.
     */
    private void initSQL()
      throws SQLException
    {                 
	if (_conn == null) {
	    Log.err.msg(LOG_TAG, "initSQL: no connection");
	    _insertStmt = null;
	    _updateStmt = null;
	    return;
	}
	// Existing statements are closed before re-preparing, so rolling tables or retrying does not
	// leak statements. Pending batched rows are executed on the old statement first.
	commitIfBatched();
	stmtClose();

	if ( _tm == null) {
	    Log.err.msg(LOG_TAG, "initSQL: null TableMeta");
	    _insertStmt = null;
	    _updateStmt = null;
	    return;
	}
	
	// get table name
	String tblName = DataManager.enquoteName(_tm.getName());
	
	String insertSQL;
	
	insertSQL = _td.createInsertSQL(tblName);   
	_insertSql = insertSQL;
	try {
	    _conn.setAutoCommit(false);
	    _insertStmt = _conn.prepareStatement(_insertSql);
	    // A newly prepared statement starts with an empty batch, so the counter is reset to match.
	    // Rows batched on the old statement were executed before it was closed.
	    batchCount=0;
	} catch (SQLException e) {
	    // One reconnect-and-prepare attempt is made. If it also fails, _insertStmt stays null and
	    // insert() logs and skips clearing values.
	    try {
		_conn.close();
		_conn = _dataManager.getConnection();
		if (_insertStmt !=null) {
		    _insertStmt.close();
		    _insertStmt=null;
		}
		_insertStmt = _conn.prepareStatement(_insertSql);
		Log.warn.msg(LOG_TAG, "Connection reestablised");
	    } catch (SQLException sqle) {
		Log.err.recordException(sqle,LOG_TAG);
	    }
	}
	
	// The time range is cached so checkRollTable can compare timestamps without asking TableMeta
	// on every call.
	_tblStartTime = _tm.getStartTime();
	_tblEndTime = _tm.getEndTime();
    }


    public String getName() { return _name; }


    public long getDefaultTimeGrainMillis() {
	return _tblMgr.getDefaultGrainMillis();
    }


    /**
     * Roll to a table which contains the given timestamp (this table
     * is referred to as "the current table").  If timeStamp is not
     * within the start and end time of the current table, 
     * that latter table is replaced.
     * <P>
     * Possible SQLExceptions are treated the following way: 
     * The first such an exception is recorded.
     * If an exception with a different error code occurs in a subsequent
     * call, it replaces the recorded one.
     * Only an exception that is recorded as described above
     * is reported.
     * <P>
     * It is assumed that [_tblStartTime .. _tblEndTime] is a closed
     * interval.
     *
     * @param timeStamp when to which the current table is to
     *  	be rolled.  Must be &gt; 0.
     *
     * @throws IllegalArgumentException if timeStamp &le; 0.
     */
    protected synchronized void checkRollTable(long timeStamp) {
        if (timeStamp <= 0)
            throw new IllegalArgumentException("timeStamp must be > 0");

        // The range is closed: a timestamp equal to the start or end time stays on the current
        // table.
        if ((timeStamp > _tblEndTime) || (timeStamp < _tblStartTime)) {
	    try {
		// Keeps the current grain and picks whichever managed table covers the timestamp.
		_tm = _tblMgr.getManagedTable(timeStamp, _tm.getGrainMillis());
		initSQL();
		if (_rollException != null) {
		    Log.info.msg(LOG_TAG, "Recovered from exception: "
				     + _rollException.getMessage());
		}
		_rollException = null;
            }
	    catch (SQLException sqle) {
                String errMsg = "unable to roll table to timestamp "
                    + new Timestamp(timeStamp)
                    + ": " + sqle.getMessage();
                // A repeated error code is logged only once, so a persistent failure does not
                // flood the log on every insert.
                if (_rollException == null
                 || (_rollException.getErrorCode() != sqle.getErrorCode())) {
                    Log.err.recordException(sqle, LOG_TAG);
		    _rollException = sqle;
                }
            }
        }
    }

    /**
     * Get the ManagedEntity ID last set on this instance.
     *
     * @return the ID last set by setManagedEntityID(int)
     *	 or setManagedEntity(Map)
     *
     * @throws IllegalArgumentException if no valid ID has been set.
     *
     * @see #setManagedEntity(java.util.Map)
     */
    public int getManagedEntityID() {
        checkMeID(_meID);
        return _meID;
    }

    
    /**
     * @return the map of ManagedEntity properties for the given ID,
     * 	or null (which is logged) if there is none.
     */
    public Map getManagedEntityMap(int meID) {
	Map meMap = _meTable.getMap(meID);
	if (meMap == null)
	    Log.err.msg(LOG_TAG, "no Map for ID ", meID);

	return meMap;
    }


    /**
     * Get ManagedEntity ID corresponding to the given map of
     * properties, creating it if necessary.
     *
     * @param mePropNames the properties to be associated
     * 	with a ManagedEntity.
     *
     * @return the unique integer ID of the ManagedEntity.
     * 
     * @see #getManagedEntityMap(int)
     */
    public int getManagedEntityID(Map mePropNames) {
        int meID = _meTable.getOrCreateID(mePropNames);
	assert meID > 0;
        return meID;
    }

    /**
     * Equivalent to setManagedEntity(me.getPropertyMap()).
     *
     * @param me the ManagedEntity to be made availabe
     * 	to the DataInsertAdaptor at the time of the next insert.
     *
     * @return the unique ManagedEntity ID for the given underlying
     * 	row in the ManagedEntity table
     */
    public int setManagedEntity(com.renvolin.model.meta.ManagedEntity me)
      throws SQLException
    {
	return this.setManagedEntity( me.getPropertyMap() );
    }

    /**
     * Set the ManagedEntity corresponding to the given 
     * Map of property key-value pairs.
     *
     * @param mePropNames the Map of property key-values pairs
     * 	which uniquely identifies a ManagedEntity row.
     *
     * @return the unique ManagedEntity ID for the given underlying
     * 	row in the ManagedEntity table
     */
    public int setManagedEntity(Map mePropNames)
      throws SQLException
    {
	int meID = _meTable.getOrCreateID(mePropNames);
	this.setManagedEntityID(meID);
	return meID;
    }

    
    /**
     * Set the ManagedEntity ID to be used at the time of the next insert.
     * <P>
     * The meID must be &gt; 0.
     *
     * @param meID the ID to be registered with future inserts.
     *
     * @throws IllegalArgumentException if meID &le; 0
     * 
     * @see #setManagedEntity(java.util.Map)
     */
    public void setManagedEntityID(int meID)
      throws SQLException    
    {
	checkMeID(meID);

	// This check is already made by checkMeID above and cannot fire.
	if (meID <= 0)
	    throw new IllegalArgumentException("Illegal ManagedEntity ID: " + meID);

	_meID = meID;
	// The ME column is typed here so storeValues binds it from _intValues rather than reporting it
	// as missing.
	_intValues[_meColNum] = _meID;
	_columnTypes[_meColNum] = TYPE_INT;
    }

    
    /**
     * Commit any pending batch and close this instance's data
     * members such as prepared statements.
     */
    public void close() {
	assert !_closed;
	// commit any unfinished batching
	if(batchCount > 0) {
	    Log.warn.msg(LOG_TAG, batchCount + " uncommited batch found. ");
	    commitIfBatched();
 	}
        _closed = true;
	try {
	    stmtClose();

	    if (_conn != null) {
		_dataManager.setSqlInfo(_conn, null, null);
		// Auto-commit is restored before returning the connection, so its next user sees the
		// default mode.
		_conn.setAutoCommit(true);
		_conn.close();
	    }

	    // The timer task is cancelled, then one final report is run by hand so counts since the
	    // last tick are not lost.
	    _monitorTask.cancel();
	    if (_insertCount > 0)
		_monitorTask.run();

	    TableClients.removeClient(_td, this);
	}
	catch (SQLException sqle) {
	    Log.recordException(sqle, _tm.getName());
	}
    }


    private void stmtClose()
      throws SQLException
    {
	try {
	    if (_insertStmt != null) {
		_insertStmt.close();
		_insertStmt = null;
	    }
	    if (_updateStmt != null) {
		_updateStmt.close();
		_updateStmt = null;
	    }
	}
	catch (RuntimeException re) {
	    Log.warn.msg(LOG_TAG, "Unable to close statement." +
			" Assumed closed. Stack trace follows");
	    Log.warn.recordException(re, LOG_TAG);
	}
    }


    protected String getTableName() {
	return _tm.getName();
    }


    protected int getColumnNumber(String colName)
    {
	return _td.getColumnNumber(colName);
    }


    protected void setInt(int column, int value)
      throws SQLException, IllegalValueException
    {
	// All numeric values must be non-negative, because -1 marks "unset" in the value arrays.
	if (value < 0) {
	    Log.err.msg(LOG_TAG, "setInt: col ", column, " value ", value);
            throw new IllegalValueException("Illegal value " + value + " < 0");
	}
	// Each column may be set only once per row: a non-zero type means it was already set since the
	// last insert.
	if (_meID < 0
	    || value < 0
	    || _columnTypes[column] != 0
	) {
	    Log.err.msg(LOG_TAG, "setInt: col ", column, " value ", value,
			" meID ", _meID);
	    Log.err.msg(LOG_TAG, "setInt: col ", column, " value ", value,
			" longValue ", _longValues[column]);
	    Log.err.msg(LOG_TAG, "setInt: col ", column, " value ", value,
			" stringValue ", _stringValues[column]);
	    throw new IllegalStateException("setInt: col "
			+ column + " value " + value + " meID " + _meID
			+ " longValue " + _longValues[column]
			+ " stringValue " + _stringValues[column]);
	}
	_intValues[column] = value;
	_columnTypes[column] = TYPE_INT;
    }
    

    protected void setLong(int column, long value)
      throws SQLException, IllegalValueException
    {
	if (value < 0) {
	    Log.err.msg(LOG_TAG, "setLong: col ", column, " value ", value);
            throw new IllegalValueException("Illegal value " + value + " < 0");
	}
	if (_meID < 0
	    || _columnTypes[column] != 0
	) {
	    Log.err.msg(LOG_TAG, "setLong: col ", column, " value ", value,
			" meID ", _meID);
	    Log.err.msg(LOG_TAG, "setLong: col ", column, " value ", value,
			" intValue ", _intValues[column]);
	    Log.err.msg(LOG_TAG, "setLong: col ", column, " value ", value,
			" stringValue ", _stringValues[column]);
	    throw new IllegalStateException("setLong:: col "
			+ column + " value " + value + " meID " + _meID
			+ " intValue " + _intValues[column]
			+ " stringValue " + _stringValues[column]);
	}
	_longValues[column] = value;
	_columnTypes[column] = TYPE_LONG;
    }
    

    protected void setString(int column, String value)
      throws SQLException
    {
	if (_meID < 0
	    || _columnTypes[column] != 0
	) {
	    Log.err.msg(LOG_TAG, "setString: col ", column, " value ", value,
			" meID ", _meID);
	    Log.err.msg(LOG_TAG, "setString: col ", column, " value ", value,
			" intValue ", _intValues[column]);
	    Log.err.msg(LOG_TAG, "setString: col ", column, " value ", value,
			" longValue ", (int)_longValues[column]);
	    throw new IllegalStateException("setString:: col "
			+ column + " value " + value + " meID " + _meID
			+ " intValue " + _intValues[column]
			+ " longValue " + _longValues[column]);
	}
	_stringValues[column] = value;
	_columnTypes[column] = TYPE_STRING;
    }
    

    /**
     * A combination of {@link #setInt(int, int) setInt(column,value)} 
     * and {@link #insert},
     */
    protected void setIntInsert(int column, int value, boolean bacth)
      throws SQLException, IllegalValueException
    {
	if (value < 0) {
	    Log.err.msg(LOG_TAG, "setInt: col ", column, " value ", value);
            throw new IllegalValueException("Illegal value " + value + " < 0");
	}
	// Unlike setInt, this checks the long and string slots for their unset markers rather than
	// checking _columnTypes.
	if (_meID < 0
	    || value < 0
	    || _longValues[column] >= 0
	    || _stringValues[column] != null
	) {
	    Log.err.msg(LOG_TAG, "setInt: col ", column, " value ", value,
			" meID ", _meID);
	    Log.err.msg(LOG_TAG, "setInt: col ", column, " value ", value,
			" longValue ", _longValues[column]);
	    Log.err.msg(LOG_TAG, "setInt: col ", column, " value ", value,
			" stringValue ", _stringValues[column]);
	    throw new IllegalStateException("setInt: col "
			+ column + " value " + value + " meID " + _meID
			+ " longValue " + _longValues[column]
			+ " stringValue " + _stringValues[column]);
	}
	_intValues[column] = value;
	_columnTypes[column] = TYPE_INT;
	insert(bacth);
    }
    

    public void insert()
      throws SQLException, IllegalValueException {
	insert(false);
    }


    /**
     * Perform an insert of the values specified with this instance
     * since the last (combined) insert. On SQLException the connection
     * and statement are reinitialized and the insert is retried,
     * up to MAX_RETRIES attempts.
     *
     * @param batch if true, the row is added to the batch, which is
     * committed every AUTO_COMMIT_BATCH_COUNT rows or by
     * commitIfBatched(); otherwise the row is executed and
     * committed immediately.
     */
    protected void insert(boolean batch)
      throws SQLException, IllegalValueException
    {
        if (_meID < 0) {
	    Debug.err.msg(LOG_TAG, "insert: meID ", _meID);
        }
	// Each attempt rebinds every value, so a retry after a reconnect sends the same row.
	int retries = 0;

        while(retries < MAX_RETRIES) {
	    try {
		try {
		    storeValues();
		    if (SERIALIZE_INSERTS) {
			// With SerializeInserts set, all adaptors writing to the same TableMeta take turns.
			// The latency figure then includes time waiting for the lock.
			synchronized (_tm) {
			    long before = System.currentTimeMillis();
			    if (batch==true) {
				_insertStmt.addBatch();
				batchCount++;
			    } else {
				_insertStmt.executeUpdate();
				_conn.commit();
			    }
			    updateLatencyStats(before);
			}
		    }
		    else {
			long before = System.currentTimeMillis();
			if (batch==true) {
			    _insertStmt.addBatch();
			    batchCount++;
			} else {
			    _insertStmt.executeUpdate();
			    _conn.commit();	    
			}
			updateLatencyStats(before);
		    }
		    // _insertCount also drives the periodic batch commit check and checkConnectRetry, and
		    // the monitor resets it each interval.
		    _insertCount++;
		    // An auto-commit runs every AUTO_COMMIT_BATCH_COUNT batched rows. With the default
		    // 200, commits happen at 200, 400 and so on.
		    if(batchCount > 0 && batchCount % AUTO_COMMIT_BATCH_COUNT == 0) {
			commitIfBatched();
		    }
		    checkConnectRetry();
		    if (_insertException != null) {
			Log.warn.msg(LOG_TAG, "Reconnected after SQLException: ",
				_insertException.getMessage());
			Log.warn.msg(LOG_TAG, "JDebug-- after reconnect SQLException", _insertSql);
			_insertException = null;
		    }
		}
		catch (RuntimeException re) {
		    // unify all runtime exceptions to SQLException type
		    throw new SQLException(re.getClass().getName()
			+ ": " + re.getMessage());
		}
		// Reached only after a successful attempt. Failures go to the catch, which reconnects and
		// loops.
		break;
	    }
	    
	    catch (SQLException sqle) {
		// record the reason for the next attempt
		if (_insertException == null) {
		    _insertException = sqle;
		    Log.err.recordException(sqle, "InsertAdaptorImplJDebug---In outer catch, "+sqle.getMessage());
		}
		retries++;
		initConn();
		initSQL();
	    }
	}
	// After MAX_RETRIES failures the row is dropped with a warning and no exception reaches the
	// caller.
	if (retries == MAX_RETRIES) {
	    Log.warn.msg(LOG_TAG, _name,
			 "Unable to write metrics because of following exception");
	    Log.warn.recordException(_insertException, LOG_TAG);
        }
	if (_insertStmt == null) {
            Log.err.msg(LOG_TAG, _name, "insert failed, null insert stmt");
            return;
        }
	// The values are cleared for the next row, and the ME ID is kept in its column.
	initValues();
    }

    /**
     * Close the connection every CONNECT_RETRY_DEBUG inserts
     *
     * @throws java.sql.SQLException if the Connection cannot
     * 	be closed.
     */
    private void checkConnectRetry()
      throws SQLException
    {
	// With CONNECT_RETRY_DEBUG = 50, the connection is closed after insert 50, 100 and so on,
	// forcing the next insert down the reconnect path.
	if (CONNECT_RETRY_DEBUG > 0
	    && _insertCount % CONNECT_RETRY_DEBUG == 0
	) {
	    Debug.info.msg(LOG_TAG, "checkConnectRetry: conn.close()");
	    _dataManager.setSqlInfo(_conn, null, null);
	    _conn.close();
	}
    }

    /**
     * @throws SQLException if the setInt, setLong or setString
     * 	methods of the PreparedStatment class throw an SQLException.
     */
    private void storeValues()
      throws SQLException, IllegalValueException
    {
        // The ME column is bound directly from _meID and then bound again in the loop if its type
        // is set.
        _insertStmt.setInt(_meColNum, _meID);

        for (int k = 1; k < _intValues.length; k++) {
	    switch (_columnTypes[k]) {
	    // An unset column is logged but left unbound, so that row's executeUpdate or addBatch will
	    // fail.
	    case 0:
		Log.err.msg(LOG_TAG, _name, ": No data for column ", k);
		break;
	    case TYPE_INT:
		_insertStmt.setInt(k, _intValues[k]);
		break;
	    case TYPE_LONG:
		_insertStmt.setLong(k, _longValues[k]);
		break;
	    case TYPE_STRING:
		_insertStmt.setString(k, _stringValues[k]);
		break;
	    default:
		Log.err.msg(LOG_TAG, _name, ": Illegal type ", _columnTypes[k],
		    " for column ", k);
	    }
        }
    }


    private void initValues()
    {
	Arrays.fill(_intValues,  -1);
	Arrays.fill(_longValues, -1L);
	Arrays.fill(_stringValues, null);
	Arrays.fill(_columnTypes, 0);
        // The ME ID survives the reset, so a caller sets the entity once for a series of rows. The
        // column type still resets to 0, so setManagedEntityID must be called before each row.
        _intValues[_meColNum] = _meID;
    }


    private void updateLatencyStats(long before)
    {
	// Elapsed milliseconds are truncated to int, so spans over about 24 days would wrap.
	int latency = (int)(System.currentTimeMillis() - before);
	_latencyTotal += latency;
	if (latency > _latencyMax)
	    _latencyMax = latency;
	if (latency > LATENCY_THRESHOLD)
	    _latencyViolations++;
    }


    protected void finalize() {
        // A safety net for instances dropped without close(). It runs on the finalizer thread.
        if (!_closed) {
            Log.warn.msg(LOG_TAG, _name, ": close() not called");
            close();
	}
    }
    
    private void checkMeID(int meID)
    {
	if (meID <= 0)
	    throw new IllegalArgumentException("Illegal ManagedEntity ID: "
			+ meID);
    }


    private class MonitorTask
      extends TimerTask
    {
	private final String _logName;

	private final StringBuffer _sb = new StringBuffer();

	MonitorTask(String name, long reportingIntervalMillis)
	{
	    name = ((name != null) && (name.length() > 0))
		? name
		: "MonitorTask";
	    _logName = name + ":";
	    // The first report is aligned to the next multiple of the interval, so with 60000 ms,
	    // reports land on minute boundaries.
	    long startTime =
		Util.roundUp(System.currentTimeMillis(),reportingIntervalMillis);
	    _timer.scheduleAtFixedRate(this,
		new Date(startTime),
		reportingIntervalMillis);
	}

	public void run() {
	    // Each counter is read and then reset without locking, so an insert racing with the timer
	    // thread may be counted in neither interval.
	    int thisInsertCount = _insertCount;
	    _insertCount = 0;
	    int thisUpdateCount = _updateCount;
	    _updateCount = 0;

	    int thisLatencyTotal = _latencyTotal;
	    _latencyTotal = 0;
	    int thisLatencyMax = _latencyMax;
	    _latencyMax = 0;
	    int thisLatencyViolations = _latencyViolations;
	    _latencyViolations = 0;

	    _sb.setLength(0);
	    _sb.append(" inserts/min: ").append(thisInsertCount);
	    if (_updateStmt != null) {
		_sb.append(" updates/min: ").append(thisUpdateCount);
	    }
	    int totalOps = thisInsertCount + thisUpdateCount;
	    if (totalOps > 0) {
		// Adding half the divisor rounds to the nearest ms. For example, a 25 ms total over 10
		// operations gives (25 + 5) / 10 = 3.
		int avgLatency = (thisLatencyTotal + (totalOps/2))
		    / totalOps;
		_sb.append(" avgLatency ").append(avgLatency).append("ms");
		_sb.append(" max ").append(thisLatencyMax).append("ms");
		_sb.append(" > ").append(LATENCY_THRESHOLD).append("ms: ")
		    .append(thisLatencyViolations);
	    }
	    if (Log.info != null) {
		Log.info.msg(LOG_TAG, _logName, _tm.getName(), Util.sbToString(_sb));
	    }
	}
    }


    protected static class IllegalValueException
	extends Exception
    {
	IllegalValueException() {
	    super();
	}

	IllegalValueException(String msg) {
	    super(msg);
	}
    }

    protected final TableDescriptor getTableDescriptor(){
	return _td;
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
	return _conn.prepareStatement(sql);
    }

    public void commitIfBatched() {
	if (batchCount > 0) {
	    try {	
		if(this._closed) {
		    Log.info.msg(LOG_TAG,"insertAdaptor closed.");
		}
		_insertStmt.executeBatch();
		_conn.commit();
		// The counter is reset in finally, so rows from a failed executeBatch are discarded and
		// not retried.
		Log.info.msg(LOG_TAG,_name,"Committed " + batchCount + " rows");
	    }
	    catch (SQLException e) {
		Log.err.recordException(e,LOG_TAG + "," + _name);
	    }
	    finally {
		batchCount = 0;
	    }
	}	
    }

}
