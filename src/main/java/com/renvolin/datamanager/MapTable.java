package com.renvolin.datamanager;

import com.renvolin.util.Debug;
import com.renvolin.util.IIMap;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.StringTwoWayMap;
import com.renvolin.util.TwoWayMap;
import com.renvolin.util.Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * MapTable provides a name to integer value mapping stored in a database
 * table. The largest ID value is read from the table at startup; new names are
 * mapped to new IDs larger than any existing ID.
 */
public class MapTable {

    // table name
    public static final String CONFIG_TABLE = DataManager.cammPrefix + "config_ids";

    // table name
    public static final String ID_TABLE = DataManager.cammPrefix + "derived_ids";

    // enable trace output
    public static final boolean TRACE = PropertyFile.getBoolean("MapTable.Trace", false);

    // dump the map to the log when an ID cannot be created
    public static final boolean DUMP_ON_ERROR = PropertyFile.getBoolean("MapTable.DumpOnError.Trace",
            false);

    /** for Logging: {@value} */
    private static final String LOG_TAG = "MapTable";

    private static final boolean SHARE_INTERNAL_CONNECTION =
            PropertyFile.getBoolean("DataManager.ShareInternalConnection", true);

    /**
     * Positions in a SELECT * row. These match the order the columns are added to _mapTblDesc
     * below.
     */
    private static final int MAP_NAME_COL = 1, MAP_ID_COL = 2;

    public static final int MANAGER_ID_COL = 3;

    private static final String NAME_COL_NAME = "element_name",
            ID_COL_NAME = "element_id",
            MANAGER_COL_NAME = "manager_id";

    /**
     * One MapTable per table name. Reads and writes happen only inside the class-synchronized
     * getInstance.
     */
    private static final HashMap _tableMap = new HashMap();

    private static final int MAX_RETRIES = 3;

    private static TableDescriptor _mapTblDesc = null;

    static {
        try {
            // Columns are added in the order name, id, manager. createID inserts positionally with
            // VALUES (?,?,?), and loadMapFromTable reads columns 1 and 2, so this order must not
            // change. If building the descriptor fails, the error is logged and _mapTblDesc stays
            // null.
            _mapTblDesc = new TableDescriptor(
                    null);
            _mapTblDesc.addColumn(NAME_COL_NAME, "TEXT");
            _mapTblDesc.addColumn(ID_COL_NAME, "mapID");
            _mapTblDesc.addColumn(MANAGER_COL_NAME, "string");
        } catch (Throwable th) {
            Log.recordException(th, "MapTable static{}");
        }
    }

    /**
     * Returns a MapTable instance associated with a database table name to
     * store ID mappings for that table
     * 
     * @param tblName name of the database table
     */
    public static synchronized MapTable getInstance(String tblName) throws SQLException {
        // Repeated calls with the same name return the same instance. If the constructor throws
        // SQLException, nothing is cached and the next call tries again.
        MapTable table = (MapTable) _tableMap.get(tblName);
        if (table == null) {
            table = new MapTable(tblName);
            _tableMap.put(tblName, table);
        }
        return table;
    }

    /** table name */
    private final String _tblName;

    /** connection to use to query the source database */
    private final ConnectionPool _connectionPool = DataManager.getInstance().getConnectionPool();

    /** name <=> id */
    private final StringTwoWayMap _mapCache;

    /** max ID currently in use */
    private int _maxID;

    /** duplicate IDs => ID of the first row with the same name */
    private IIMap _dupMap = new IIMap();

    /**
     * MapTable constructor - initializes all data members, populates mapping
     * from db
     * 
     * @exception are SQLExceptions from database operations
     */
    private MapTable(String tableName) throws SQLException {
        _tblName = tableName;
        DataManager mgr = DataManager.getInstance();

        // The table and its unique index on element_id are created only when the table is missing.
        // The index makes a second insert of an existing ID fail.
        if (!mgr.tableExists(_tblName, _mapTblDesc)) {
            mgr.createTable(_tblName, _mapTblDesc);
            mgr.createUniqueIndex(_tblName, ID_COL_NAME, "mapID", _tblName);
        }
        _mapCache = new StringTwoWayMap();
        // An empty table yields 0, so the first ID created is 1.
        _maxID = loadMapFromTable(mgr, _tblName);
    }

    /**
     * getID retrieves an ID from the _mapTable given a name, -1 if absent
     * 
     * @param name the name whose ID is to be retrieved
     * @return the ID or -1 if not found
     */
    public int getID(String name) {
        // Throws IllegalArgumentException for null, empty, "*" or "$".
        checkName(name);
        int ID;
        synchronized (this) {
            ID = _mapCache.getInt(name);
            // don't create IDs in the getID method
            if (ID < 0 && Util.isTrailingWhitespace(name)) {
                Debug.err.msg(LOG_TAG, "getID: trailing whitespace: \"", name, "\"");
                assert !Util.isTrailingWhitespace(name);
            }
        }
        return ID;
    } // end getID

    /**
     * Unknown names give -1 in the matching slot. A bad name throws from checkName.
     */
    public int[] getIDs(final String[] names) {
        final int[] ints = new int[names.length];
        for (int k = 0; k < ints.length; ++k) {
            ints[k] = getID(names[k]);
        }
        return ints;
    } // end getIDs()

    /**
     * getID retrieves an ID from the _mapTable given a name, creating a new
     * entry if necessary - does not handle name==null. If a new value is added,
     * it will be stored in the table
     * 
     * @param name the name whose ID is to be retrieved or created
     * @return the ID or -1 if not found
     */
    public int getOrCreateID(String name) {
        checkName(name);
        try {
            int result;
            synchronized (this) {
                int id = _mapCache.getInt(name);
                if (id < 0) {
                    // A name with trailing whitespace is never given an ID; -1 is returned
                    // instead.
                    if (Util.isTrailingWhitespace(name)) {
                        Debug.err.msg(LOG_TAG, "getID: trailing whitespace: \"", name, "\"");
                        assert !Util.isTrailingWhitespace(name);
                        return -1;
                    }
                    // Runs under the lock on this, so incrementing _maxID and adding the entry are
                    // never interleaved with another caller.
                    id = createID(name);
                }
                result = id;
            }
            return result;
        } catch (final SQLException sqle) {
            Log.recordException(sqle, _tblName + ":" + name);
            if (DUMP_ON_ERROR) {
                dumpTableToLog();
            }
            return -1;
        }
    } // end getOrCreateID

    /**
     * getName retrieves the type string associated with an allocated ID
     * 
     * @param ID the ID to be mapped back to a name
     * @return the name associated with the ID
     */
    public synchronized String getName(int ID) {
        String name = _mapCache.getString(ID);
        if (name == null) {
            // An ID that held a duplicate name at load time resolves, through _dupMap, to the name
            // of the first ID read for that name.
            int dupID = _dupMap.getInt(ID);
            if (dupID != -1) {
                return _mapCache.getString(dupID);
            } else {
                return null;
            }

        } else {
            return name;
        }
    } // end getName

    /**
     * Returns an array of all name strings in the cache
     * 
     * @return an array of all type strings in the cache
     */
    public synchronized String[] getNames() {
        final String[] names = _mapCache.getStrings();
        Arrays.sort(names);
        return names;
    } // end getNames

    /**
     * Returns a sorted array of all IDs in the cache
     * 
     * 
     * @return a sorted array of all name IDs in the cache
     */
    public synchronized int[] getIDs() {
        final int[] IDs = _mapCache.getInts();
        Arrays.sort(IDs);
        return IDs;
    } // end getIDs

    /**
     * Returns an array of IDs for names containing the specified substring.
     * 
     * @return an array of the IDs whose names contain the substring
     */
    public synchronized int[] getMatchingIDs(final String substring) {
        // Sized for the case where every name matches. The result is trimmed to the match count
        // below.
        final int[] IDs = new int[_mapCache.size()];
        int idx = 0;
        final Iterator it = _mapCache.iterator();
        while (it.hasNext()) {
            final TwoWayMap.Entry entry = (TwoWayMap.Entry) it.next();
            final String name = (String) entry.getValue();
            // An empty substring matches every name.
            if (name.indexOf(substring) >= 0) {
                if (TRACE) {
                    Debug.info.msg(LOG_TAG, "getMatchingIDs: ", name, " matches ", substring);
                }
                final int key = (int) entry.getKey();
                IDs[idx++] = key;
            }
        }

        // Create new array of exact right length
        final int[] newIDs = new int[idx];
        System.arraycopy(IDs, 0, newIDs, 0, idx);
        return newIDs;
    } // end getMatchingIDs

    private void checkName(String name) {
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("badly-formed name: \"" + name + "\"");
        }

        if (name.equals("*")) {
            throw new IllegalArgumentException("badly-formed name: \"" + name + "\"");
        }

        if (name.equals("$")) {
            throw new IllegalArgumentException("badly-formed name: \"" + name + "\"");
        }
        // Names longer than 255 characters are accepted; they are only traced.
        if (TRACE && (name.length() > 255)) {
            Log.info.msg(LOG_TAG, _tblName, ": long name: ", name);
        }
    } // end checkName

    /**
     * createID assigns a new ID for a given name. It both updates the _mapTable
     * and inserts a row for the name into the source database
     * 
     * @param name name for which a new ID should be created
     * @exception SQLExceptions are database-related errors
     */
    private int createID(String name) throws SQLException {
        // The ID is reserved before the insert and reused on every retry. If all retries fail,
        // _maxID stays incremented, so that ID is never handed out.
        int ID = ++_maxID;
        int retries = 0;
        String insertSQL = "INSERT INTO " + DataManager.enquoteName(_tblName)
                + " VALUES (?,?,?)";

        final DataManager dataMg = DataManager.getInstance();
        while (retries < MAX_RETRIES) {
            if (retries > 0) {
                Log.warn.msg(LOG_TAG, "createID: ", ID, " ", name, " retrying...");
            }
            Connection conn = null;
            try {
                conn = _connectionPool.allocate(LOG_TAG);
                dataMg.setSqlInfo(conn, "ADP:create Id for map Table",
                        "insert to map table");
                PreparedStatement insertStmt = conn.prepareStatement(insertSQL);
                insertStmt.setString(1, name);
                insertStmt.setInt(2, ID);
                insertStmt.setString(3, DataManager.MANAGER_ID);
                insertStmt.executeUpdate();
                // The cache is updated only after the insert has succeeded.
                addEntry(name, ID);
                Debug.info.msg(LOG_TAG, _tblName, ": createID \"",
                        name, "\" : ", ID);
                insertStmt.close();
                break;
            } catch (SQLException sqle) {
                Log.warn.msg(LOG_TAG, "createID: ", name, " ", ID, " ", sqle.getClass().getName(),
                        ": ", sqle.getMessage());
                // After MAX_RETRIES failed attempts (3), the last SQLException is rethrown.
                if (++retries >= MAX_RETRIES) {
                    throw sqle;
                }
            } finally {
                // Each attempt releases its own connection, whether the insert succeeded or
                // failed.
                if (conn != null) {
                    dataMg.setSqlInfo(conn, null, null);
                    _connectionPool.release(conn, LOG_TAG);
                }
            }
        }
        return ID;
    } // end createID

    /**
     * loadMapFromTable retrieves data rows from a table and initializes the
     * mapping hash tables used to map names to IDs and vice versa
     */
    private int loadMapFromTable(DataManager mgr, String tableName) throws SQLException {
        int max = 0;
        String elementName;
        int elementID, existingID;

        final DataManager dataMg = DataManager.getInstance();
        final ConnectionPool pool = dataMg.getConnectionPool();
        Connection conn = pool.allocate(LOG_TAG);
        dataMg.setSqlInfo(conn, "ADP: load map from table",
                "select table");
        try {
            Statement stmt = pool.getStreamingQueryStatement(conn, LOG_TAG);
            {
                String sql = "SELECT * FROM " + DataManager.enquoteName(tableName);
                ResultSet rs = stmt.executeQuery(sql);
                while (rs.next()) {
                    elementName = rs.getString(MAP_NAME_COL);
                    elementID = rs.getInt(MAP_ID_COL);
                    if (TRACE) {
                        Debug.info.msg(LOG_TAG, tableName, " ", elementID, " ", elementName);
                    }
                    // For a repeated name, the first row read keeps the name, and the later row's
                    // ID is mapped to it in _dupMap. Rows (a,3) then (a,7) give cache a=3, dupMap
                    // 7->3 and max 7. Duplicate IDs still count toward max, so new IDs never reuse
                    // them.
                    existingID = _mapCache.getInt(elementName);
                    if (existingID != -1) {
                        // debugging duplicate entries
                        _dupMap.put(elementID, existingID);
                        Log.warn.msg(LOG_TAG, "Found duplicate name " + elementName
                                + " for id " + existingID + ", " + elementID);
                    } else {
                        addEntry(elementName, elementID);
                    }

                    if (elementID > max) {
                        max = elementID;
                    }
                }
                rs.close();
                stmt.close();
            }
        } finally {
            // Runs even when the query fails, so the connection always goes back to the pool.
            dataMg.setSqlInfo(conn, null, null);
            pool.release(conn, LOG_TAG);
        }
        Debug.info.msg(LOG_TAG, tableName, " maxID = ", max);
        return max;
    }

    private void addEntry(String name, int id) {
        _mapCache.put(name, id);
    } // end addEntry

    /**
     * For debugging: Dumps the map table
     */
    private void dumpTableToLog() {
        String name;
        // Walks every ID from 1 to _maxID. Duplicate IDs and IDs skipped after failed inserts
        // print as not found.
        for (int k = 1; k <= _maxID; ++k) {
            name = _mapCache.getString(k);
            if (name == null) {
                name = "*** not found ***";
            }
            Debug.warn.msg(LOG_TAG, "dumpOnError: ", k, " ", name);
        }
    }

} // end class MapTable
