/*
 * Manages access to a configured relational database, keeping one instance per logical database
 * name. The static init reads the current DBMS configuration and sets the DBMS kind, then copies
 * its key/value parameters into a shared property map and checks the required ones. It then loads
 * the JDBC driver and makes a probe connection, which may create the local database and rejects
 * metric tables still in the old format. getInstance then builds and caches one instance per
 * database name, each with a JDBC URL, a connection pool and a cached list of table names.
 * Instance methods take a pooled connection, tag it with Oracle module info, run generated DDL or
 * queries, and untag and release it in finally. On Oracle, metric tables are range-partitioned on
 * a time column and list-subpartitioned by MANAGER_ID, a static identifier shared by all
 * instances.
 */
package com.renvolin.datamanager;

import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.configuration.DBSchemaRepository;
import com.renvolin.integration.em.EMRepo;
import com.renvolin.integration.em.EMRepoInfo;
import com.renvolin.util.Debug;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.SQLCheckUtil;
import com.renvolin.util.Util;
import com.renvolin.xmlbinding.xsd.ConfigParametersType;
import com.renvolin.xmlbinding.xsd.DBDefinitionType;
import com.renvolin.xmlbinding.xsd.DBMSConfigType;
import com.renvolin.xmlbinding.xsd.KeyValueType;
import com.renvolin.xmlbinding.xsd.ParameterDefType;
import com.renvolin.xmlbinding.xsd.ParameterDefsType;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The DataManager class provides access to database functions to retrieve
 * information about the database and to create, clear and drop databases,
 * tables, partitions and indexes.
 * <p>
 * Table and column information is gathered from the JDBC meta data of
 * the connection.
 * </p>
 */
public class DataManager {
  private static final String LOG_TAG = "DataManager";
  /**
   * Number of extra connection attempts after the first failure; getConnection(user, password)
   * loops from 0 up to and including this value, so the default 3 allows up to 4 attempts.
   */
  private static final int CONNECT_RETRY_LIMIT = PropertyFile.getInt("DataManager.ConnectRetryLimit", 3);
  /**
   * Pause after each failed connection attempt, including the last one, before getConnection gives
   * up; the default is 2000 ms.
   */
  private static final int RETRY_DELAY_MILLIS = PropertyFile.getInt("DataManager.RetryDelayMillis", 2000);

  /**
   * Keys looked up in _propMap, which holds the configParameter key/value pairs of the current
   * DBMS configuration.
   */
  public static final String DB_DRIVER_PROP_NAME = "driverName";
  public static final String DB_URLFORMAT_PROP_NAME = "urlFormat";
  public static final String DB_CONN_TYPE_PROP_NAME = "connectorType";
  public static final String DB_CONN_DBMS_PROP_NAME = "connectorDbms";
  public static final String DB_HOST_PROP_NAME = "host";
  public static final String DB_PORT_PROP_NAME = "port";
  public static final String DB_NAME_PROP_NAME = "dbName";
  public static final String DB_USER_PROP_NAME = "dbUser";
  public static final String DB_PASS_PROP_NAME = "dbPassword";
  public static final String DB_LOCALNAME_PROP_NAME = "dbLocalName";
  public static final String DB_INLISTLIMIT_PROP_NAME = "inListLimit";

  /**
   * Values for _dbmsMode, chosen in init(config) by matching _dbmsName exactly against the
   * DB_TYPE_* strings below; DBMS_UNKNOWN remains only until init succeeds.
   */
  public static final int DBMS_UNKNOWN = -1;
  public static final int DBMS_MYSQL  = 0;
  public static final int DBMS_MSSQL  = 1;
  public static final int DBMS_ORACLE = 2;
  public static final int DBMS_DB2    = 3;

  public static final String DB_TYPE_MYSQL = "MySql";
  public static final String DB_TYPE_MSSQL = "MsSql";
  public static final String DB_TYPE_ORACLE = "Oracle";
  public static final String DB_TYPE_DB2    = "DB2";
  
  /**
   * Oracle anonymous block run by setSqlInfo: parameter 1 is the module, 2 the action and 3 the
   * client info.
   */
  public static final String SQLInfo = "begin dbms_application_info.set_module(?, ?); dbms_application_info.set_client_info(?); end;";
  
  /**
   * Parsed from the inListLimit parameter during init; set to -1 when the value is missing or not
   * an integer.
   */
  public static int IN_LIST_LIMIT;

  /**
   * Sentinel returned by subPartitionExists when this manager already owns a subpartition; callers
   * compare against it to skip adding one.
   */
  public int found = -1;

  public String empty = "empty";
	
  /**
   * Both are set on each init() call and read by every instance; _dbmsMode steers identifier
   * quoting, statement tagging, partition support and streaming settings.
   */
  private static String _dbmsName;
  private static int _dbmsMode = DBMS_UNKNOWN;

  /**
   * _propMap holds the configuration parameters and _managerMap caches one DataManager per
   * database name; init() recreates both.
   */
  private static HashMap _propMap = null;
  private static HashMap _managerMap = null;

  // column descriptor parsing indices
  private static final int TABLE_CAT_COL = 1;  // TABLE_CAT String => table catalog (may be null)
  private static final int TABLE_SCH_COL = 2;  // TABLE_SCHEM String => table schema (may be null)
  private static final int TABLE_NAM_COL = 3;  // TABLE_NAME String => table name
  private static final int TABLE_TYP_COL = 4;  // TABLE_TYPE String => table type. Typical types are "TABLE", "VIEW", "SYSTEM TABLE", "GLOBAL TEMPORARY", "LOCAL TEMPORARY", "ALIAS", "SYNONYM".
  private static final int TABLE_REM_COL = 5;  // REMARKS String => comment describing table

  private static final int COL_NAM_COL = 4;  // COLUMN_NAME String => column name
  private static final int COL_TYP_COL = 5;  // DATA_TYPE int => column type - see java.sql.Types
  private static final int COL_TYPNAM_COL = 6;  // TYPE_NAME String => column db specific type name
  private static final int COL_SIZE_COL = 7;  // COLUMN_SIZE int => column size
  private static final int COL_ORDPOS_COL = 17;  // ORDINAL_POSITION int => index of column in table (starting at 1)

  public static final boolean BATCH_INSERT = PropertyFile.getBoolean("DataManager.BatchInsert", true);

  /**
   * When true and J2EE application mode is set, connections and repository credentials come from
   * EMRepo instead of DriverManager.
   */
  private static final boolean USE_EMREPO = PropertyFile.getBoolean("DataManager.UseEMRepository", true);
  
  /**
   * Set at the end of a successful init(config); getInstance refuses to run until it is true.
   */
  private static boolean _initDone = false;

  private ConnectionPool _pool;

  /**
   * When enabled, each connection opened by getConnection gets MANAGER_ID pushed into a database
   * session context through setContext.
   */
  private static boolean useVPD = PropertyFile.getBoolean("DataManager.UseVPD", false); 
  
  private static String mgPort = PropertyFile.getString("RMI.Registry.Port");

  /**
   * Starts as localhost plus the RMI registry port; the constructor or setContext overwrite it.
   * Its quoted value is the list key of each Oracle subpartition this manager owns.
   */
  public static String MANAGER_ID =  "localhost" + ":" + mgPort;

  public static String cammPrefix = PropertyFile.getString("DataManager.CammPrefix");
  
  /**
   * Read by the constructor and getConnection(), so setJ2EEAppMode must be called before instances
   * are created.
   */
  private static boolean _j2eeAppMode;

  private String _url;
  /**
   * Table names loaded once in the constructor and then kept in step by createTable,
   * ceatePartitionTable and dropTable rather than re-read from metadata.
   */
  private ArrayList _tblList;

  private QueryMonitor _queryMonitor;

  /**
   * Filled lazily by getConfigParams and never cleared afterwards.
   */
  private Map _configParamMap;

  /**
   * True only while the constructor takes its first connection; while set, getConnection(user,
   * password) logs no connection errors.
   */
  private boolean _init;
  /**
   * Ensures the EMRepo provider is logged only on the first getConnection() call of this instance.
   */
  private boolean logOnce;
  
  /* one-off methods must be synchronized */
  public static synchronized void init() throws Exception {
	// Resets the initialized flag and both maps before delegating, so a repeated init() drops
	// earlier cached managers from the map and rebuilds state from the current DBMSConfig.
	ConfigurationManager configMgr = ConfigurationManager.getInstance();
    DBMSConfigType config = configMgr.getCurrentDBMSConfig();
    if (config == null) {
        throw new IllegalStateException("No DBMSConfig is available");
    }
    // init(config) relies on _dbmsName and the maps being set here first; calling that overload on
    // its own before init() finds them unset.
    _dbmsName = config.getDbType(); 
    _initDone = false;
    _propMap = new HashMap();
    _managerMap = new HashMap();
    init(config);
  }
  
  /**
   * Second stage of initialization: maps the DBMS name to a mode, validates required parameters,
   * loads the driver and probes the local database. Throws IllegalStateException if already
   * initialized, if the DBMS name is unknown or if any required parameter is missing.
   */
  public static synchronized void init(DBMSConfigType config) throws Exception {
    if (_initDone)
      throw new IllegalStateException("DataManager already initialized");

    if (_dbmsName.equals(DB_TYPE_MYSQL)){
    	_dbmsMode = DBMS_MYSQL;
    } else if (_dbmsName.equals(DB_TYPE_MSSQL)) {
    	_dbmsMode = DBMS_MSSQL;
    } else if (_dbmsName.equals(DB_TYPE_ORACLE)){
    	_dbmsMode = DBMS_ORACLE;
    } else if (_dbmsName.equals(DB_TYPE_DB2)){
        _dbmsMode = DBMS_DB2;
    } else {
    	throw new IllegalStateException("Unknown database type: " + _dbmsName);
    }
    
    //get these property names from DBSchemaRepository
    List propNames = new ArrayList();
    // Required parameter names come from the first ParameterDefs entry of this DBMS's schema
    // definition.
    DBDefinitionType dbDef = DBSchemaRepository.getInstance().getDBDefinition(_dbmsName);
    List list = dbDef.getParameters();
    ParameterDefsType paramDefsType = (ParameterDefsType)list.get(0);
    if (paramDefsType != null) {
    	Iterator iter = paramDefsType.getParameter().iterator();
    	while(iter.hasNext()){
    		ParameterDefType paramDefType = (ParameterDefType)iter.next();
    		propNames.add(paramDefType.getName()); 
    	}
    }

    // Must run after _dbmsMode is chosen, since the mode is passed to the descriptor's type setup.
    TableDescriptor.initDBMSDataType(_dbmsMode);

    // load config parameters into _propMap
    int errs = 0;
    // Only the first ConfigParameters block is read; a later duplicate key overwrites an earlier
    // one in _propMap.
    ConfigParametersType params = (ConfigParametersType)config.getConfigParameters().get(0);
    List paramList = params.getConfigParameter();
    Iterator iter = paramList.iterator();
    while(iter.hasNext()){
    	KeyValueType keyValue = (KeyValueType)iter.next();
    	String key = keyValue.getKey();
    	String value = keyValue.getValue();
    	_propMap.put(key, value);
    }
    // check that all required properties were given values
    iter = propNames.iterator();
    // Every required name is checked so all gaps are logged before the single failure below; the
    // password is logged as a fixed mask, others with their real value.
    while(iter.hasNext()){
    	String propName = (String)iter.next();
    	if(propName.equals(DB_PASS_PROP_NAME)){
    		errs += checkProperty(propName, (String)_propMap.get(propName), "XXXXXXXXXXXX");
    	} else {
    		errs += checkProperty(propName, (String)_propMap.get(propName), null);
    	}
    }
    if (errs > 0)
      throw new IllegalStateException(""+errs+" properties not found");

    String propName = DB_INLISTLIMIT_PROP_NAME;
    try {
      // Integer.parseInt also throws NumberFormatException on null, so a missing inListLimit ends
      // as -1 too.
      IN_LIST_LIMIT = Integer.parseInt((String)_propMap.get(propName));
    } catch (NumberFormatException ex) {
      IN_LIST_LIMIT = -1;
    }
    Log.info.msg(LOG_TAG, propName, " = ", IN_LIST_LIMIT);

    String dbDriverName = (String)_propMap.get(DB_DRIVER_PROP_NAME);
    // Loading the driver class registers it with DriverManager before any connection is opened.
    Class.forName(dbDriverName).newInstance();

    DataManager dm = null;
    String localName = (String)_propMap.get(DB_LOCALNAME_PROP_NAME);
    // A failed connect to the local database is only logged. For non-Oracle DBMSs the code then
    // connects to the configured dbName and issues CREATE DATABASE for the local name. On Oracle a
    // failure leaves dm null and the old-table check is skipped.
    try {
      dm = new DataManager(localName);
    } catch (SQLException sqle) {
      Log.info.msg(LOG_TAG, "Failed initial connect: " + sqle);
    }
    if (dm == null && DBMS_ORACLE != _dbmsMode) {
      String dbName = (String)_propMap.get(DB_NAME_PROP_NAME);
      dm = new DataManager(dbName);
      dm.createDB(localName);
    }
    // The probe instance is closed here and never placed in _managerMap.
    if (dm != null) {
      // reject tables still in the old format
      checkOldStyleTables(dm);
      dm.close();
    }
    _initDone = true;
  }

  /**
   * Returns 1 when propValue is null so callers can sum missing properties; otherwise logs the
   * value, or logValue in its place when one is given, and returns 0.
   */
  private static int checkProperty(String propName, String propValue, String logValue) {
    if (propValue != null) {
      if (logValue == null)
        logValue = propValue;
      Log.info.msg(LOG_TAG, propName, " = ", logValue);
    } else {
      Log.err.msg(LOG_TAG, "No property value found for: ", propName);
      return 1;
    }
    return 0;
  }

  /**
   * Fails if a metric table still has an old-style "end_ts" column; such
   * tables need to be converted or removed first.
   */
  private static void checkOldStyleTables(DataManager dm) throws SQLException {
    int errs = 0;
    String tblPrefix = MetricTableDescriptor.METRIC_TBL_PREFIX;
    // Uses the cached table list of the probe instance, filtered by the metric table prefix.
    Collection tblNames = dm.getTableNames(tblPrefix);
    Iterator it = tblNames.iterator();
    // The errs check sits inside the loop, so the first table with an end_ts column ends the scan;
    // the contains test is case-sensitive on the column names returned by metadata.
    while (it.hasNext()) {
      String tblName = (String) it.next();
      Collection colNames = dm.getColumnNames(tblName);
      if (colNames.contains("end_ts")) {
          Log.err.msg(LOG_TAG, tblName, " has old format");
          errs++;
      }
      if (errs > 0) {
        throw new IllegalStateException(tblPrefix + " table(s) need conversion/removal");
      }
    }
  }

  /* one-off method must be synchronized */
  public static synchronized void deinit() throws Exception {
    // Closes each cached instance's pool; the map and _initDone are left as they are.
    Iterator it = _managerMap.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry entry = (Map.Entry) it.next();
      String dbName = (String)entry.getKey();
      DataManager dm = (DataManager)entry.getValue();
      Log.info.msg(LOG_TAG, "Closing \"",dbName,"\"");
      dm.close();
    }
  }

  /**
   * Uses the dbLocalName parameter as the database name.
   */
  public static DataManager getInstance() throws SQLException {
    String localName = (String)_propMap.get(DB_LOCALNAME_PROP_NAME);
    return getInstance(localName);
  }

  /**
   * The first request for a name builds the instance, which opens a connection and reads the table
   * list, and then logs its configuration parameters; later requests return the cached object.
   */
  public static DataManager getInstance(String dbName) throws SQLException {
    if (!_initDone)
      throw new IllegalStateException("DataManager not initialized");
    DataManager dm;
    dm = (DataManager)_managerMap.get(dbName);
    if (dm == null) {
      Log.info.msg(LOG_TAG, "Creating DataManager for \"",dbName,"\"");
      dm = new DataManager(dbName);
      _managerMap.put(dbName, dm);
      dm.reportConfig();
    }
    return dm;
  }

  /**
   * Package-level accessor used by enquoteName and other classes in this package to branch on the
   * DBMS kind.
   */
  static int getDBMSMode() {
    return _dbmsMode;
  }
  
  /**
   * Oracle session setup: reads the client IP from USERENV, rebuilds MANAGER_ID as ip:port and
   * stores it through camm_package.set_value_in_context. It then reads camm_context.camm_attribute
   * back only for the log. If the first query returns no row, MANAGER_ID becomes "null:" plus the
   * port.
   */
  private void setContext(Connection conn) throws SQLException{
	  CallableStatement proc = null;
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;  
	 
	  String host_ip = null; 
	  try {
		  String sql = "select sys_context(?,?) from dual";
		  pstmt = conn.prepareStatement(sql);
		  pstmt.setString(1, "USERENV");
		  pstmt.setString(2, "IP_ADDRESS");
		  rs = pstmt.executeQuery();
		  if (rs.next()) {
			  host_ip = rs.getString(1);
		  }	  
		  // setting global variable for host_ip
		  MANAGER_ID = host_ip +":"+ mgPort;
		  proc = conn.prepareCall(" begin camm_package.set_value_in_context(?); end; ");
		  proc.setString(1, MANAGER_ID);
		  proc.execute();
		  Log.info.msg(LOG_TAG,"setting context :" + MANAGER_ID);
		  
		  // The first statement and result set are closed before the variables are reused for the
		  // read-back; the finally block closes only the last ones.
		  pstmt.close();
		  rs.close();
		  
		  sql = "select sys_context(?,?) from dual";
		  pstmt = conn.prepareStatement(sql);
		  pstmt.setString(1, "camm_context");
		  pstmt.setString(2, "camm_attribute");
		  rs = pstmt.executeQuery();
		  String str = null;
		  if (rs.next()) {
			  str = rs.getString(1);
		  }	 
		  Log.info.msg(LOG_TAG,"camm value :" + str);
	  } finally{
		  if(proc!=null)proc.close();
		  if(rs!=null)rs.close();
		  if(pstmt!=null)pstmt.close();
	  }
  }

  /**
   * Each instance serves one database name; construction throws SQLException if the first
   * connection cannot be made, which init uses to detect a missing local database.
   */
  private DataManager(String dbName) throws SQLException {
    // getConnection() uses _url
    String dbUrlFormat = (String)_propMap.get(DB_URLFORMAT_PROP_NAME);
    String connType = (String)_propMap.get(DB_CONN_TYPE_PROP_NAME);
    String connDbms = (String)_propMap.get(DB_CONN_DBMS_PROP_NAME);
    String host = (String)_propMap.get(DB_HOST_PROP_NAME);
    String port = (String)_propMap.get(DB_PORT_PROP_NAME);
    String user = (String)_propMap.get(DB_USER_PROP_NAME);
    String pass = (String)_propMap.get(DB_PASS_PROP_NAME);
    // MessageFormat fills placeholders {0} to {4} with connector type, connector DBMS, host, port
    // and dbName, in that order.
    _url = MessageFormat.format(dbUrlFormat, new String[] {connType, connDbms, host, port, dbName});
    _pool = new ConnectionPool(this);

    // suppress connection error logging during the initial connection
    _init = true;
    // _init is raised only around this first allocation, so connection failures during it are not
    // logged by getConnection(user, password).
    Connection conn = _pool.allocate(LOG_TAG);
    // report connection errors during normal operation
    _init = false;

    // In J2EE mode with EMRepo, the repository user and SID replace the configured user and
    // dbName. These replacements only affect the log lines, the status reports and the schema used
    // for the table list.
    if (_j2eeAppMode && USE_EMREPO) {
      EMRepoInfo provider = (EMRepoInfo)EMRepo.getProvider();
      if (provider != null) {
        user = provider.getReposUser();
        dbName = provider.getReposSID();
      }
    }

    try {
      Log.info.msg(LOG_TAG, "Using database \"",dbName,"\"");
      boolean batching = isBatchingSupported(dbName, conn);
      reportStatus(dbName, "Batching", batching, "supported");
      reportStatus(dbName, "AutoCommit", isAutoCommit(conn), "enabled");
      String schemaName = dbName;
      // Oracle keeps unquoted schema names uppercase under the owning user, so the table list is
      // read for the upper-cased user instead of the database name.
      if (DBMS_ORACLE == _dbmsMode) {
        schemaName = user.toUpperCase();
      }
      _tblList = getTableList(schemaName);
      //set cmdb context (e.g. using host ip address.)
      if(useVPD){
    	  setContext(conn);
      } else{
	      MANAGER_ID = host +":"+ mgPort;
      }
    } finally {
      _pool.release(conn, LOG_TAG);
    }
  }
  
  /**
   * Logs each collected parameter, warning on null values; a SQLException is only logged, so
   * getInstance still returns the new instance.
   */
  private void reportConfig() {
    try {
      Map cnfParmMap = getConfigParams();
      Iterator it = cnfParmMap.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry entry = (Map.Entry) it.next();
        String key = (String)entry.getKey();
        String value = (String)entry.getValue();
        if (value != null) {
          Log.info.msg(LOG_TAG, "configParams: ", key, " = ", value);
        } else {
          Log.warn.msg(LOG_TAG, "configParams: ", key, " not found");
        }
      }
    } catch (SQLException e) {
      Log.info.msg(LOG_TAG, "Unable to report configs: ", e.getMessage());
    }
  }

  void close() {
    _pool.close();
  }

  public ConnectionPool getConnectionPool() {
    return _pool;
  }

  /**
   * Returns a new connection on each call. In J2EE mode with EMRepo it is borrowed from EMRepo and
   * gets the VPD context when enabled. Otherwise it is opened with the configured user and
   * password through the retry loop below.
   */
  Connection getConnection() throws SQLException {
    if (_j2eeAppMode && USE_EMREPO) {
      if(!logOnce){
        Log.info.msg(LOG_TAG, "Getting connection from EMRepo " + EMRepo.getProvider());
        logOnce = true;
        }
      Connection con =  EMRepo.getConnection();
      //set cmdb context (e.g. using host ip address.)
      if(useVPD){
    	  setContext(con);
      }
      return con;
    } else {
      String user = (String)_propMap.get(DB_USER_PROP_NAME);
      String pass = (String)_propMap.get(DB_PASS_PROP_NAME);
      return getConnection(user, pass);
    }
  }

  void setSqlInfo(Connection conn,String module, String action) throws SQLException {
    // Only Oracle has the dbms_application_info package, so module and action tagging is skipped
    // on other DBMSs.
    if(DBMS_ORACLE != _dbmsMode)
      return;	  
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(SQLInfo);
      stmt.setString(1, module);
      stmt.setString(2, action);
      // Client info is always "ADP"; calling with null module and action, as every finally block
      // here does, clears the tag before the connection is released.
      stmt.setString(3, "ADP");
      stmt.execute();
    } finally {
      if (stmt != null) {
        stmt.close();
        stmt = null;
      }
    }
  }
  
  /**
   * Makes up to CONNECT_RETRY_LIMIT + 1 attempts. The first exception is kept and rethrown after
   * the last attempt, wrapped in a new SQLException with its message when it is not one already. A
   * connection whose setContext fails is closed and the attempt counts as failed.
   */
  private Connection getConnection(String user, String password) throws SQLException {
    Connection conn = null;
    Exception exception = null;
    for (int k = 0; k <= CONNECT_RETRY_LIMIT; k++) {
      try {
        conn = DriverManager.getConnection(_url, user, password);
        if(useVPD){
          setContext(conn);
        }
        break;
      } catch (Exception ex) {
        if (conn != null) {
          try {
            conn.close();
          } catch (SQLException closeEx) {
          }
          conn = null;
        }
        if (exception == null)
          exception = ex;
        if (!_init) {
          Log.err.msg(LOG_TAG, "getConnection: ", ex.getClass().getName(), ": ", ex.getMessage());
          Log.err.msg(LOG_TAG, "getConnection: ", _url, ",", user, ",XXXXXXXX");
          Log.err.msg(LOG_TAG, "getConnection: retrying...");
        }
        // The sleep also follows the final failed attempt, so with the defaults a total failure
        // takes about 4 × 2000 ms plus connect time.
        Util.protectedSleep(RETRY_DELAY_MILLIS);
      }
    }
    if (conn == null) {
      if (!_init)
        Log.err.msg(LOG_TAG, "getConnection: retries failed");
      if (exception instanceof SQLException)
        throw (SQLException)exception;
      throw new SQLException(exception.getMessage());
    }
    return conn;
  }

  /**
   * Returns a forward-only, read-only statement set up for streaming rows; on MySQL the connection
   * itself is also switched to read-only and stays that way for later users.
   */
  Statement getStreamingQueryStatement(Connection conn) throws SQLException {
    Statement stmt = null;
    switch (_dbmsMode) {
      case DBMS_MYSQL:
        conn.setReadOnly(true);
        stmt =  conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        // For MySQL a fetch size of Integer.MIN_VALUE on a forward-only, read-only statement makes
        // Connector/J stream rows one at a time instead of buffering the whole result; the MariaDB
        // driver rejects that value and streams with any positive fetch size instead.
        stmt.setFetchSize(conn.getMetaData().getURL().startsWith("jdbc:mariadb:") ? 100 : java.lang.Integer.MIN_VALUE);
        break;
      default:
        stmt =  conn.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        // Other DBMSs fetch 100 rows per round trip.
        stmt.setFetchSize(100);
        break;
    }
    return stmt;
  }

  /**
   * Created lazily on first use and then reused by this instance.
   */
  QueryMonitor getQueryMonitor() {
    if (_queryMonitor == null) {
      _queryMonitor = QueryMonitor.getInstance(_dbmsName);
    }
    return _queryMonitor;
  }

  /**
   * Checks only the cached _tblList, case-insensitively, not the live database; the descriptor
   * argument is not consulted.
   */
  boolean tableExists(String tblName, TableDescriptor td) {
    if (tableExists(tblName)) {
      Debug.info.msg(LOG_TAG, "Table exists: "+tblName);
      return true;
    }
    Debug.info.msg(LOG_TAG, "Table not found: "+tblName);
    return false;
  }
  
  /**
   * MySQL reports false without querying; otherwise the V$OPTION 'Partitioning' row decides, and a
   * missing row also gives false.
   */
  boolean partitionEnabled() throws SQLException{
	  if(DBMS_MYSQL == _dbmsMode){
		  Log.info.msg(LOG_TAG, "MYSQL detected, disable partition");
		  return false;
	  }
	  Connection conn = _pool.allocate(LOG_TAG);  
	  boolean rt = false;
	  
	  try{
		  String sql = " SELECT VALUE FROM V$OPTION WHERE PARAMETER='Partitioning'";
		  Statement stmt = conn.createStatement();
		  ResultSet rs = stmt.executeQuery(sql);
		  if(rs.next()){
			  String value = rs.getString(1);
			  rt = value.equalsIgnoreCase("true");
		  }
		  		 
		  rs.close();
		  stmt.close();
		  Log.info.msg(LOG_TAG, "partition enabled flag returned " + rt);
	  } finally {
		  _pool.release(conn, LOG_TAG);
	  }
	  return rt;	  
  }
  
  /**
   * Looks for this manager's subpartition in one partition. Returns found (-1) when some
   * HIGH_VALUE equals the quoted MANAGER_ID, else the number of subpartitions, which callers use
   * as the suffix for a new one. Example: two subpartitions owned by other managers give 2, so the
   * next one ends in _s2.
   */
  int subPartitionExists(Connection conn, String tblName, String partName) throws SQLException{
    PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
        StringBuffer sb = new StringBuffer("SELECT HIGH_VALUE ");
        sb.append("FROM USER_TAB_SUBPARTITIONS WHERE TABLE_NAME = ? AND PARTITION_NAME = ? ");
        String sql = sb.toString();
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,tblName.toUpperCase());
        pstmt.setString(2,partName.toUpperCase());
        rs = pstmt.executeQuery();
        int index = 0;
        while (rs.next()){
          String value = rs.getString(1);
          // The id is wrapped in single quotes to match the literal text form that HIGH_VALUE
          // holds for list values; the compare ignores case.
          String id = "'"+MANAGER_ID+"'";
          if (value.equalsIgnoreCase(id)){
            return found;
          }
          index ++;
        }  
        return index;
      } finally{
        if (rs != null)
        {
          rs.close();
          rs = null;
        }
        if (pstmt != null)
        {
          pstmt.close();
          pstmt = null;
        }
      }
  }
  
  /**
   * Derives the subpartition name from the partition name. For "PART01_A_B", the part after the
   * first underscore is "A_B", and its tail from its own underscore is "_B". Prefixed with the
   * first six characters this gives "PART01_B", so index 2 yields PART01_B_s2. Names need at least
   * six characters and two underscores.
   */
  synchronized void addSubPartition(Connection conn, String tblName, String partName, int index) throws SQLException{
      String subPartName = partName.substring(partName.indexOf("_") + 1);
      subPartName = partName.substring(0,6)+subPartName.substring(subPartName.indexOf("_"));
      StringBuffer sb = new StringBuffer("ALTER TABLE ").append(enquoteName(tblName));
      sb.append(" MODIFY PARTITION "+partName);
      sb.append(" ADD SUBPARTITION "+subPartName+"_s"+index+" VALUES ('"+MANAGER_ID+"')");
      String sql = sb.toString();
      Log.info.msg(LOG_TAG, "Debug--addSubPartition " + sql);
      if (sql != null)
      {
        executeUpdate(conn, sql);
      }
  }
  
  /**
   * Examines only the newest partition, the one with the highest PARTITION_POSITION. When its
   * bound is at least highValue, the range counts as covered and this manager's subpartition is
   * added if absent. So a true result can still have altered the table.
   */
  boolean partitionExists(Connection conn, String tblName, long highValue) throws SQLException{
    String user = (String)_propMap.get(DB_USER_PROP_NAME);
    StringBuffer sb = new StringBuffer("SELECT HIGH_VALUE , PARTITION_NAME FROM USER_TAB_PARTITIONS ");
    
    sb.append("WHERE TABLE_NAME = ? ");
    sb.append(" ORDER BY PARTITION_POSITION DESC");
    String sql = sb.toString();
    Log.info.msg(LOG_TAG, "Debug--partitionExists " + sql +" tblName =" + tblName +" user = "+user);
    
    long highV = 0;
    PreparedStatement pstmt = conn.prepareStatement(sql);
    pstmt.setString(1,tblName.toUpperCase());
    ResultSet rs = pstmt.executeQuery();
    boolean rt = false;
    String partName = null;
    if (rs.next()){
    	highV = rs.getLong(1);
        partName = rs.getString(2);
    	if(highV >= highValue){
    	  rt = true;
    	}
     }
    rs.close();
    pstmt.close();
    if(rt){
      int index = subPartitionExists(conn, tblName, partName);
      if(index != found){
        addSubPartition(conn, tblName, partName, index);
      }
    }
    return rt;
  }
  
  /**
   * Runs CREATE DATABASE for dbName on this instance's connection; init calls it on a connection
   * to the configured dbName when the local database is missing.
   */
  synchronized void createDB(String dbName) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP:create adp db", "create db");
    try {
      String sql = "CREATE DATABASE "+dbName;
      Debug.info.msg(LOG_TAG, "createDB: ", sql);
      executeUpdate(conn, sql);
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }

  /**
   * Refuses, case-insensitively, to drop the database named by the dbName parameter, throwing
   * IllegalArgumentException before any SQL runs.
   */
  synchronized void dropDB(String dbName) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: drop db", "drop db");
    try {
      String ourDbName = (String)_propMap.get(DB_NAME_PROP_NAME);
      if (dbName.equalsIgnoreCase(ourDbName))
        throw new IllegalArgumentException("Illegal dropDB: "+ourDbName);
      String sql = "DROP DATABASE "+dbName;
      Debug.info.msg(LOG_TAG, "dropDB: ", sql);
      executeUpdate(conn, sql);
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }

  /**
   * Returns the cached list itself, so later createTable or dropTable calls show through to the
   * caller.
   */
  public Collection getTableNames() {
    return _tblList;
  }

  /**
   * Reads column names from JDBC metadata with no catalog or schema filter, in the order the
   * driver returns them; the ordinal-position check only logs a debug line on gaps and never
   * changes the list.
   */
  synchronized List getColumnNames(String tblName) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: get column names", "get meta data");
    try {
      ArrayList columnList = new ArrayList();
      int ordPos = 1;
      DatabaseMetaData dmd = conn.getMetaData();
      ResultSet rs = dmd.getColumns(null, null, tblName, null);
      while (rs.next()) {
        String colName = rs.getString(COL_NAM_COL);
        columnList.add(colName);
        int colOrdPos = rs.getInt(COL_ORDPOS_COL);
        if (ordPos == colOrdPos) {
          ordPos++;
        } else {
          Debug.info.msg(LOG_TAG, "getColumnNames: ", colName, " expecting col ", ordPos, " got ", colOrdPos);
        }
      }
      rs.close();
      return columnList;
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }
  
  /**
   * Oracle lookup in USER_TAB_PARTITIONS; the table name is upper-cased to match how Oracle stores
   * unquoted names.
   */
  synchronized List getPartitionNames(String tblName) throws SQLException{
	  Connection conn = _pool.allocate(LOG_TAG);
	  setSqlInfo(conn,"ADP:get partition name list", "select table");
	  try {
		  ArrayList ptList = new ArrayList();
		  StringBuffer sb = new StringBuffer("SELECT PARTITION_NAME FROM ");
		  sb.append("USER_TAB_PARTITIONS ");
		  sb.append("WHERE TABLE_NAME = ?");
		  String sql = sb.toString();
		  PreparedStatement pstmt = conn.prepareStatement(sql);
		  pstmt.setString(1, tblName.toUpperCase());
		  ResultSet rs = pstmt.executeQuery();
		  while (rs.next()){
			  String ptName = rs.getString(1);
			  ptList.add(ptName);
		  }
		  
		  rs.close();
		  pstmt.close(); 
		  return ptList;
	  } finally{
		  setSqlInfo(conn,null, null);
		  _pool.release(conn, LOG_TAG);
	  }
  }

  /**
   * Case-sensitive prefix match over the cached list; no match gives an empty list.
   */
  Collection getTableNames(String prefix) {
    ArrayList matchList = new ArrayList();
    Iterator it = _tblList.iterator();
    while (it.hasNext()) {
      String name = (String) it.next();
      if (name.startsWith(prefix))
        matchList.add(name);
    }
    return matchList;
  }

  /**
   * buildTableDesc declares every column NOT NULL; the cache is updated only after executeUpdate
   * returns without throwing.
   */
  synchronized void createTable(String tblName, TableDescriptor td) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: create table", "create Table");
    try {
      String colNames[] = td.getColumnNames();
      String colTypes[] = td.getColumnTypes();
      String sql = buildTableDesc(tblName, colNames, colTypes);
      Debug.info.msg(LOG_TAG, "createTable: ", sql);
      executeUpdate(conn, sql);
      _tblList.add(tblName);
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }
  
  /**
   * Creates an Oracle table range-partitioned on colName, with one first partition holding a
   * subpartition for MANAGER_ID. The descriptor must include a manager_id column for the
   * SUBPARTITION BY LIST clause.
   */
  synchronized void ceatePartitionTable(String tblName, String partName, TableDescriptor td, String colName ,long interval, long startTime) throws SQLException {
	    Connection conn = _pool.allocate(LOG_TAG);
	    setSqlInfo(conn,"ADP: create partiton in metric", "create a new partition");
	    try {
	      String colNames[] = td.getColumnNames();
	      String colTypes[] = td.getColumnTypes();
	      String sql = null;
	      sql = ceatePartitionTbl(tblName, partName, colNames, colTypes, colName ,interval, startTime);
	      // The table is recorded as present only after the CREATE succeeds.
	      if (sql != null)
	      {
	        executeUpdate(conn, sql);
	      }
	      _tblList.add(tblName);
	    } finally {
	      setSqlInfo(conn,null, null);
	      _pool.release(conn, LOG_TAG);
	    }
	  }
  
  /**
   * Adds the range partition ending at startTime + interval unless the newest partition already
   * reaches that bound; in that case partitionExists may add this manager's subpartition instead.
   * A SQLException whose message contains ORA-14074 leads to the same subpartition step on
   * partName. Every SQLException is logged and not rethrown.
   */
  synchronized void addPartitionTable(String tblName, String partName, long interval, long startTime) throws SQLException{
	  // Example: startTime 3600000 and interval 3600000 give a bound of 7200000.
	  long ts = startTime + interval;
	  Connection conn = _pool.allocate(LOG_TAG);
	  setSqlInfo(conn,"ADP: add partiton in metric", "add a new partition");
	  try{
		  String sql = buildAddPartition(tblName,partName, interval,startTime);
		  if(partitionExists(conn,tblName, ts)){
		    return;
		  }
		  
		  if(sql!=null){  
			  executeUpdate(conn,sql);
		  }
	  } catch (SQLException ex){
	    String msg = ex.getMessage();
	    int errIndex = msg.indexOf("ORA-14074");
	    Log.info.msg(LOG_TAG, "Debug- expected addPartitionTable exception :" + ex);
	    if(errIndex != -1){
	      int index = subPartitionExists(conn, tblName, partName);
	      if(index != found){
	        addSubPartition(conn, tblName, partName, index);
	      }
	    Log.info.msg(LOG_TAG, "Debug- subpartition created instead for this manager.");
	    }
	  } finally{
		  setSqlInfo(conn,null, null);
		  _pool.release(conn, LOG_TAG); 
	  }  
  }

  /**
   * Each index name is taken as a column name and indexed separately; every createIndex call
   * allocates its own connection, so the one allocated here is only tagged and released.
   */
  synchronized void createIndexes(String tblName, TableDescriptor td) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: index", "create indexes");
    try {
      String indexNames[] = td.getIndexNames();
      for (int k = 0; k < indexNames.length; k++) {
        String colName = indexNames[k];
        String colType = td.getColumnType(colName);
        createIndex(tblName, colName, colType, td.getPrefix());
      }
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }

  void createIndex(String tblName, String colName, String colType, String tblPrefix) throws SQLException {
    createIndex(tblName, colName, colType, false, tblPrefix);
  }

  void createUniqueIndex(String tblName, String colName, String colType, String tblPrefix) throws SQLException {
    createIndex(tblName, colName, colType, true, tblPrefix);
  }
  
  /**
   * Only the first cache entry that matches case-insensitively is removed; the return inside try
   * still runs the finally block.
   */
  synchronized void dropTable(String tblName) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: drop table", "drop table");
    try {
      String sql = "DROP TABLE "+enquoteName(tblName);
      Debug.info.msg(LOG_TAG, "dropTable: ", sql);
      executeUpdate(conn, sql);
      for(int i = 0; i < _tblList.size(); i ++){
    	  String name = (String)_tblList.get(i);
    	  if(name.equalsIgnoreCase(tblName)){
    		  _tblList.remove(i);
    		  return;
    	  }
      }
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }
  
  String getSubPartName(Connection conn, String tblName, String partName) throws SQLException{
    PreparedStatement pstmt = null;
      ResultSet rs = null;
      try
      {
        StringBuffer sb = new StringBuffer("SELECT HIGH_VALUE, SUBPARTITION_NAME ");
        sb.append("FROM USER_TAB_SUBPARTITIONS WHERE TABLE_NAME = ? AND PARTITION_NAME = ? ");
        String sql = sb.toString();
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,tblName.toUpperCase());
        pstmt.setString(2,partName.toUpperCase());
        rs = pstmt.executeQuery();
        boolean noSub = true;
        String subPartName = null;
        // Null is returned when no subpartition matches MANAGER_ID, including when the partition
        // has no subpartitions.
        while (rs.next()){
          noSub = false;
          String value = rs.getString(1);
          subPartName = rs.getString(2);
          String id = "'"+MANAGER_ID+"'";
          if (value.equalsIgnoreCase(id)){
            return subPartName;
          }
        }  
        return null;
      } finally{
        if (rs != null)
        {
          rs.close();
          rs = null;
        }
        if (pstmt != null)
        {
          pstmt.close();
          pstmt = null;
        }
      }
  }
  
  /**
   * Counts all subpartitions of the partition; returns 0 if the query yields no row.
   */
  int subPartitionCounts(Connection conn, String tblName, String partName) throws SQLException{
    PreparedStatement pstmt = null;
   ResultSet rs = null;
      try
      {
        StringBuffer sb = new StringBuffer("SELECT COUNT(*) ");
        sb.append("FROM USER_TAB_SUBPARTITIONS WHERE TABLE_NAME = ? AND PARTITION_NAME = ? ");
        String sql = sb.toString();
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,tblName.toUpperCase());
        pstmt.setString(2,partName.toUpperCase());
        rs = pstmt.executeQuery();
        int index = 0;
        if(rs.next()){
          index = rs.getInt(1);
        }
        return index;
      } finally{
        if (rs != null)
       {
         rs.close();
         rs = null;
       }
       if (pstmt != null)
       {
         pstmt.close();
         pstmt = null;
       }
      }
     }
  
  /**
   * Removes this manager's share of a partition. Nothing happens when it owns no subpartition
   * there. If other subpartitions exist only its own is dropped, else the whole partition goes.
   * UPDATE GLOBAL INDEXES keeps global indexes maintained during the drop, and the table is
   * dropped once it holds no rows.
   */
  synchronized void dropPartition(String tblName, String partName)throws SQLException{
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn, "ADP: drop Partition", "drop partition");
    try{
      String subName = getSubPartName(conn,tblName, partName);
      String sql = null;
      if(subName == null){
        return;
      }
      
      int count = subPartitionCounts(conn, tblName, partName);
      Log.info.msg(LOG_TAG, "Debug---- count = " + count);
      if(count > 1){
        sql = "ALTER TABLE "+enquoteName(tblName)+" DROP SUBPARTITION "+subName + " UPDATE GLOBAL INDEXES"; 
        Log.info.msg(LOG_TAG, "Debug--dropSubPartition: ", sql);
        executeUpdate(conn, sql);
      }
      if(count <= 1){
        sql = "ALTER TABLE "+enquoteName(tblName)+" DROP PARTITION "+partName + " UPDATE GLOBAL INDEXES";
        Log.info.msg(LOG_TAG, "Debug--dropPartition: count = "+count+" ", sql);
        executeUpdate(conn, sql);
      }
      // getRowCount and dropTable each take another pooled connection while this one is still
      // held; they synchronize on the same object, so the nested calls re-enter the lock.
      if(getRowCount(tblName)==0){
      dropTable(tblName);
      }
 	}finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
 	}
  }
  
  /**
   * Both helpers run the full MIN/MAX query and keep one end of the result.
   */
  long getLongColumnMin(String tableName, String columnName) throws SQLException {
    long range[] = getLongColumnRange(tableName, columnName);
    return range[0];
  }
  
  long getLongColumnMax(String tableName, String columnName) throws SQLException {
    long range[] = getLongColumnRange(tableName, columnName);
    return range[1];
  }
  
  /**
   * MIN and MAX return one row, and getLong maps SQL NULL to 0, so an empty table yields {0, 0};
   * the -1 pair appears only if no row comes back. The column name is inserted as given.
   */
  synchronized long[] getLongColumnRange(String tableName, String columnName) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: get long column range", "select table");
    try {
      StringBuffer sb = new StringBuffer("SELECT ");
      sb.append("MIN( ");
      sb.append(columnName);
      sb.append(" ), MAX( ");
      sb.append(columnName);
      sb.append(" ) FROM ");
      sb.append(enquoteName(tableName));
      String sql = sb.toString();
      Log.info.msg(LOG_TAG, sql);
      long range[] = new long[2];
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      if (rs.next()) {
        range[0] = rs.getLong(1);
        range[1] = rs.getLong(2);
      } else {
        range[0] = -1;
        range[1] = -1;
      }
      rs.close();
      stmt.close();
      return range;
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }
  
  /**
   * Returns -1 only if COUNT(*) produces no row.
   */
  synchronized int getRowCount(String tblName) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: get row count", "select table");
    try {
      StringBuffer sb = new StringBuffer("SELECT COUNT(*) FROM ");
      sb.append(tblName);
      String sql = sb.toString();
      Log.info.msg(LOG_TAG, sql);
      int rowCount = -1;
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      if (rs.next()) {
        rowCount = rs.getInt(1);
      } 
      rs.close();
      stmt.close();
      return rowCount;
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }

  /**
   * Example: dbName "db1", feature "Batching", isSupported false and state "supported" log "db1:
   * Batching not supported".
   */
  private void reportStatus(String dbName, String feature, boolean isSupported, String state) {
    StringBuffer sb = new StringBuffer();
    sb.append(dbName).append(": ");
    sb.append(feature);
    if (isSupported) {
      sb.append(" ");
    } else {
      sb.append(" not ");
    }
    sb.append(state);
    Debug.info.msg(LOG_TAG, sb.toString());
  }

  /**
   * Any metadata error is recorded and reported as unsupported.
   */
  private boolean isBatchingSupported(String dbName, Connection con) {
    try {
      DatabaseMetaData dmd = con.getMetaData();
      if (!dmd.supportsBatchUpdates()) {
        return false;
      }
    } catch (SQLException sqle) {
      Log.recordException(sqle, dbName);
      return false;
    }
    return true;
  }

  /**
   * A failing query is recorded and treated as autocommit off.
   */
  private boolean isAutoCommit(Connection con) {
    try {
      return con.getAutoCommit();
    } catch (SQLException sqle) {
      Log.recordException(sqle, LOG_TAG);
      return false;
    }
  }

  /**
   * Lists every object type, tables and views alike, whose schema matches dbName; the catalog is
   * not filtered.
   */
  private synchronized ArrayList getTableList(String dbName) throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: get table list", "get meta data");
    try {
      ArrayList tblList = new ArrayList();
      DatabaseMetaData dmd = conn.getMetaData();
      ResultSet rs = dmd.getTables(null, dbName, "%", null);
      while (rs.next()) {
        String tblName = rs.getString(TABLE_NAM_COL);
        tblList.add(tblName);
      }
      rs.close();
      return tblList;
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }

  private boolean tableExists(String tblName) {
    Iterator it = _tblList.iterator();
    while (it.hasNext()) {
      String tableName = (String)it.next();
      if (tblName.equalsIgnoreCase(tableName))
        return true;
    }
    return false;
  }

  private synchronized void createIndex(String tblName, String colName, String colType, boolean unique, String tblPrefix)
      throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: index", "create index");
    try {
      String sql = buildIndexSQL(tblName, colName, colType, unique, tblPrefix);
      Log.info.msg(LOG_TAG, "Index statement: "+sql);
      executeUpdate(conn, sql);
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }

  /**
   * Runs one DDL or DML string on a new statement; the update count is discarded.
   */
  private void executeUpdate(Connection con, String sql) throws SQLException {
    Statement stmt = con.createStatement();
    stmt.executeUpdate(sql);
    stmt.close();
  }

  /**
   * Example: names {"ts", "val"} and types {"BIGINT", "INT"} give CREATE TABLE t( ts BIGINT NOT
   * NULL, val INT NOT NULL), with t quoted on Oracle. Arrays of different lengths throw
   * IllegalArgumentException.
   */
  private String buildTableDesc(String tblname, String names[], String types[]) {
    if (names.length != types.length)
      throw new IllegalArgumentException("names.length != types.length");
    StringBuffer sb = new StringBuffer("CREATE TABLE ").append(enquoteName(tblname)).append("( ");
    for (int k = 0; k < names.length; k++) {
      if (k > 0)
        sb.append(", ");
      sb.append(names[k]);
      sb.append(' ');
      sb.append(types[k]);
      sb.append(" NOT NULL");
    }
    sb.append(")");
    return sb.toString();
  }
  
  /**
   * Appends partitioning to the CREATE TABLE text; with startTime 0 and interval 3600000 the first
   * partition is VALUES LESS THAN (3600000), with subpartition s0 listing the quoted MANAGER_ID.
   */
  private String ceatePartitionTbl(String tblName, String partName, String names[], String types[], String partition_colName ,long interval, long startTime){
	  String tblDesc = buildTableDesc(tblName, names, types);
	  String managerId_colName = "manager_id";  
	  StringBuffer sb = new StringBuffer(tblDesc);
	  sb.append(" PARTITION BY RANGE("+partition_colName+")");
	  sb.append(" SUBPARTITION BY LIST ("+managerId_colName+")");
	  long partNum = 86400000/interval;
	  long timeStamp = 0;
	  timeStamp = startTime + interval;
	  sb.append("( PARTITION "+partName+" VALUES LESS THAN ("+timeStamp+")");
	  sb.append(" (SUBPARTITION s0 VALUES ('"+MANAGER_ID+"')))");
	  return sb.toString();
  }
  
  /**
   * Uses the same naming rule as addSubPartition, but the new partition's first subpartition
   * always gets suffix _s0; its upper bound is startTime + interval.
   */
  private String buildAddPartition(String tblName, String partitionName, long interval, long startTime){
	  long timeStamp = startTime + interval;
      String subPartName = partitionName.substring(partitionName.indexOf("_") + 1);
      subPartName = partitionName.substring(0,6)+subPartName.substring(subPartName.indexOf("_"));
      StringBuffer sb = new StringBuffer("ALTER TABLE ").append(enquoteName(tblName));
      sb.append(" ADD PARTITION "+partitionName+" VALUES LESS THAN ("+timeStamp+")");
      sb.append(" (SUBPARTITION "+subPartName+"_s0 VALUES ('"+MANAGER_ID+"'))");
      return sb.toString();
  }
  

  /**
   * Example: table t, timeStamp 1000 and values {5, 7} give INSERT INTO t VALUES ( 1000, 5, 7 );
   * the timestamp always fills the first column.
   */
  private String buildInsertSQL(String tableName, long timeStamp, int values[]) {
    StringBuffer sb = new StringBuffer("INSERT INTO ").append(tableName).append(" VALUES ( ");
    sb.append(timeStamp);
    for (int k = 0; k < values.length; k++) {
      sb.append(", ");
      sb.append(values[k]);
    }
    sb.append(" )");
    return sb.toString();
  }

  /**
   * Index names begin with the character after the table's first underscore, then the column name
   * cut to 8 characters. On MySQL and Oracle the part of the table name after the prefix is
   * appended. Example: table m_cpu_hour, prefix m_cpu and column timestamp_ms give ctimestam_hour.
   */
  private String buildIndexSQL(String tblName, String colName, String colType, boolean unique, String tblPrefix) {
    String idxName = tblName.charAt(tblName.indexOf("_")+1)+(colName.length()>8?colName.substring(0,8):colName);
    switch (_dbmsMode) {
      case DBMS_MYSQL:
      case DBMS_ORACLE:
        if (tblPrefix.length() < tblName.length()) {
          idxName += tblName.substring(tblPrefix.length());
        }
        break;
    }
    StringBuffer sb = new StringBuffer("CREATE ");
    if (unique)
      sb.append("UNIQUE ");
    sb.append("INDEX ");
    sb.append(idxName);
    sb.append(" ON ");
    sb.append(enquoteName(tblName));
    sb.append("(");
    sb.append(colName);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Builds the map once per instance and then reuses it even if empty. MySQL gets SHOW VARIABLES
   * minus innodb* entries, while other DBMSs collect nothing and get an empty map after a warning.
   * A connection is allocated and tagged on every call, even when the cached map is returned.
   */
  synchronized Map getConfigParams() throws SQLException {
    Connection conn = _pool.allocate(LOG_TAG);
    setSqlInfo(conn,"ADP: get config params", "show variables");
    try {
      if (_configParamMap == null) {
        Map cpMap = new LinkedHashMap();
        switch (_dbmsMode) {
          case DBMS_MYSQL:
            try {
              Statement stmt = null;
              ResultSet rs = null;
              try {
                stmt = conn.createStatement();
                rs = stmt.executeQuery("SHOW VARIABLES");
                while (rs.next()) {
                  String paramName = rs.getString(1);
                  if (paramName.toLowerCase().startsWith("innodb"))
                    continue;
                  String paramValue = rs.getString(2);
                  cpMap.put(paramName, paramValue);
                }
              } finally {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
              }
            } catch (SQLException sqle) {
              Log.recordException(sqle, LOG_TAG);
            }
            break;
          case DBMS_ORACLE:
            break;
        }
        if (cpMap != null && cpMap.size() > 0) {
          _configParamMap = cpMap;
        } else {
          Log.warn.msg(LOG_TAG, "getConfigParams: unable to collect config params");
          _configParamMap = Collections.EMPTY_MAP;
        }
      }
      return _configParamMap;
    } finally {
      setSqlInfo(conn,null, null);
      _pool.release(conn, LOG_TAG);
    }
  }

  /**
   * Only Oracle names pass through SQLCheckUtil.enquoteName; other DBMSs get the name unchanged.
   */
  public static String enquoteName(String name) {
    if (DataManager.getDBMSMode() == DataManager.DBMS_ORACLE) {
      return SQLCheckUtil.enquoteName(name, true);
    }
    return name;
  }
  
  public static void setJ2EEAppMode (boolean flag) {
    _j2eeAppMode = flag;
  }
  
  /**
   * Deletes every row, then logs the remaining count as a check; unlike most methods here it does
   * not tag the connection with module info.
   */
  public void clearTable(String tblName) throws SQLException{
	  Connection conn = _pool.allocate(LOG_TAG);
	  Statement stmt = null;
	  ResultSet rst = null;
	  try {
	      String sql = "DELETE FROM "+enquoteName(tblName);
	      Debug.info.msg(LOG_TAG, "clear table: ", sql);
	      executeUpdate(conn, sql);
	      sql = "SELECT COUNT(*) FROM " + enquoteName(tblName);
	      stmt = conn.createStatement();
	      rst = stmt.executeQuery(sql);
	      if(rst.next()){
	    	  int count = rst.getInt(1);
	    	  Log.info.msg(LOG_TAG, "clear table: "+"count after clear "+count);
	      }
	    } finally {
	      if(stmt!=null)stmt.close();
	      if(rst!=null)rst.close();
	      _pool.release(conn, LOG_TAG);
	    }
  }
}
