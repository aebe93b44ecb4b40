package com.renvolin.datamanager;

import com.renvolin.model.meta.MetaClass;
import com.renvolin.util.Debug;
import com.renvolin.util.PropertyFile;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A single table schema descriptor. 
 * TODO: define schema hierarchy and split the generic part into base class.
 *
 */
class TableDescriptor {

    /** data type for storing int with this length in bytes */
    public final static String STORAGE_TYPE_SHORT = "int:2";
    public final static String STORAGE_TYPE_INT = "int:4";
    public final static String STORAGE_TYPE_LONG = "int:8";
    public final static String STORAGE_TYPE_DOUBLE = "double:8";
    public final static String STORAGE_TYPE_STRING = "string";
    public final static String TYPE_TEXT = "TEXT";
    public final static String TYPE_LONGTEXT = "LONG_TEXT";
    
    private static final String LOG_TAG = "TableDescriptor";

    /** max length of text columns, specified by property: TableDescriptor.MAX_TEXT_LEN */
          
    public final static int MAX_TEXT_LEN = 
        PropertyFile.getInt("TableDescriptor.MAX_TEXT_LEN", 2000);
    private final static String[] DUMMY_STRING_ARRAY = new String[0];

    /** these types are used in addColumn() and converted into JDBC types in the table definition */
    static void initDBMSDataType(int dbms) {
        // Fills the shared static maps; calling again overwrites entries, and since JDBC_TYPE_MAP
        // is keyed by DB type name, names from an earlier DBMS stay in it.
        switch (dbms) {
            case DataManager.DBMS_MSSQL: {
                _extToDbType.put(STORAGE_TYPE_INT, "INTEGER");
                _extToDbType.put(STORAGE_TYPE_LONG, "BIGINT");
                _extToDbType.put(STORAGE_TYPE_DOUBLE, "DOUBLE");
                _extToDbType.put(STORAGE_TYPE_STRING, "VARCHAR(255)");
                _extToDbType.put(TYPE_TEXT, "VARCHAR(255)");        
                _extToDbType.put(TYPE_LONGTEXT, "VARCHAR(255)");
                _extToDbType.put(TYPE_TS,  "BIGINT");
                _extToDbType.put(TYPE_ID, "INTEGER");
            } break;
            case DataManager.DBMS_ORACLE: {
                _extToDbType.put(STORAGE_TYPE_INT, "INTEGER");
                // Here a long column becomes NUMBER(38), so JDBC_TYPE_MAP must map that name back
                // to Types.BIGINT.
                _extToDbType.put(STORAGE_TYPE_LONG, "NUMBER(38)");
                _extToDbType.put(STORAGE_TYPE_DOUBLE, "DOUBLE");
                _extToDbType.put(STORAGE_TYPE_STRING, "VARCHAR(255)");
                _extToDbType.put(TYPE_TEXT, "VARCHAR2(" + MAX_TEXT_LEN + ")");
                _extToDbType.put(TYPE_LONGTEXT, "VARCHAR2(" + MAX_TEXT_LEN + ")");
                _extToDbType.put(TYPE_TS, "NUMBER(38)");
                _extToDbType.put(TYPE_ID, "INTEGER");
            } break;
            case DataManager.DBMS_DB2: {
                _extToDbType.put(STORAGE_TYPE_INT, "INTEGER");
                _extToDbType.put(STORAGE_TYPE_LONG, "BIGINT");
                _extToDbType.put(STORAGE_TYPE_DOUBLE, "DOUBLE");
                _extToDbType.put(STORAGE_TYPE_STRING, "VARCHAR(255)");
                _extToDbType.put(TYPE_TEXT, "VARCHAR(255)");        
                // In this case long text keeps a fixed length of 2000 and ignores MAX_TEXT_LEN.
                _extToDbType.put(TYPE_LONGTEXT, "VARCHAR2(2000)");
                _extToDbType.put(TYPE_TS,  "BIGINT");
                _extToDbType.put(TYPE_ID, "INTEGER");
            } break;
            default: { // normal SQL database
                _extToDbType.put(STORAGE_TYPE_INT, "INTEGER");
                _extToDbType.put(STORAGE_TYPE_LONG, "BIGINT");
                _extToDbType.put(STORAGE_TYPE_DOUBLE, "DOUBLE");
                _extToDbType.put(STORAGE_TYPE_STRING, "NVARCHAR(255)");
                _extToDbType.put(TYPE_TEXT, "NVARCHAR(" + MAX_TEXT_LEN + ")");
                _extToDbType.put(TYPE_LONGTEXT, "NVARCHAR(" + MAX_TEXT_LEN + ")");
                _extToDbType.put(TYPE_TS, "BIGINT");
                _extToDbType.put(TYPE_ID, "INTEGER");
            }
        }
        // Several logical types share one DB type name, e.g. INTEGER for both int and mapID, so
        // later puts overwrite earlier ones with the same JDBC type.
        JDBC_TYPE_MAP.put(_extToDbType.get(STORAGE_TYPE_INT), new Integer(Types.INTEGER));
        JDBC_TYPE_MAP.put(_extToDbType.get(STORAGE_TYPE_LONG), new Integer(Types.BIGINT));
        JDBC_TYPE_MAP.put(_extToDbType.get(STORAGE_TYPE_DOUBLE), new Integer(Types.DOUBLE));
        JDBC_TYPE_MAP.put(_extToDbType.get(STORAGE_TYPE_STRING), new Integer(Types.VARCHAR));
        JDBC_TYPE_MAP.put(_extToDbType.get(TYPE_TEXT), new Integer(Types.VARCHAR));
        JDBC_TYPE_MAP.put(_extToDbType.get(TYPE_LONGTEXT), new Integer(Types.VARCHAR));
        JDBC_TYPE_MAP.put(_extToDbType.get(TYPE_TS), new Integer(Types.BIGINT));
        JDBC_TYPE_MAP.put(_extToDbType.get(TYPE_ID), new Integer(Types.INTEGER));
    }

    /** 
     * DBMS-independent container of JDBC types. E.g.JDBC_TYPE_MAP.get("NUMBER(38)") maps to Types.BIGINT
     */
    public final static Map JDBC_TYPE_MAP = new HashMap();

    /** 
     * Special type with 8 byte integers, which is used
     * for timestamps. addTimeStamp() generates the end_ts column of this type.
     */
    static final String TYPE_TS = "timestamp";
    
    /** 
     * Integer ID type for element mapping. 
     */
    static final String TYPE_ID = "mapID";

    private static final String END_TS_COL = "end_ts";
    private static final String[] TS_COLUMN_NAMES = new String[] {
        END_TS_COL
    };

    private static final int TS_COLUMNS = TS_COLUMN_NAMES.length;

    /** this map allows to specify data model types (STORAGE_TYPEs)
     * and map them to DB-specific types */
    private static final HashMap _extToDbType = new HashMap();

    static {
        // unspecified DBMS, use generic SQL data types
        initDBMSDataType(DataManager.DBMS_UNKNOWN);
    }

    private final ArrayList _columnNames = new ArrayList();
    private final ArrayList _columnTypes = new ArrayList();
    private final ArrayList _indexColumnNames = new ArrayList();
    private final String _tblPrefix;
    private final HashMap _columnMap = new HashMap();

    /** indicates whether the given table is an aggregated table */
    private final boolean _aggregated;

    /** 
     * Construct the table descriptor. 
     * @param prefix table prefix
     * */
    protected TableDescriptor(String prefix) {
        this(prefix, false);        
    }

    /** 
     * Construct the table descriptor for aggregated or raw table 
     * @param prefix table prefix
     * @param aggregated whether the table is aggregated
     * */
    protected TableDescriptor(String prefix, boolean aggregated) {
        _tblPrefix = prefix;
        _aggregated = aggregated;
    }

    public String getPrefix() {
        return _tblPrefix;
    }

    /**
     * Get the table prefix for table properties. This may supply
     * context-specific information e.g. pointing to specific 
     * configuration part as TableDescriptor.MyTable
     */
    protected String getPropertyPrefix() {
        return null;
    }

    /**
     * Hashes only the prefix, which keeps equal descriptors with equal hashes, since equals also
     * compares the prefix.
     */
    public int hashCode() {
        return _tblPrefix.hashCode();
    }

    /** TODO: implement description comparison */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj.getClass() != this.getClass()) {
            return false;
        }
        TableDescriptor that = (TableDescriptor) obj;
        if (!this._tblPrefix.equals(that._tblPrefix)) {
            return false;
        }
        if (this._columnNames.size() != that._columnNames.size()) {
            return false;
        }
        if (this._indexColumnNames.size() != that._indexColumnNames.size()) {
            return false;
        }
        return true;
    }

    /** add a column with the standard data type name, e.g.
     * @param colName corresponding meta variable name, e.g
     * "me.destination.class" for meta STORAGE_TYPE_STRING
     * @param extType data externalType from a set above
     * */
    protected void addColumn(String colName, String extType) {
        // Only types registered by initDBMSDataType are accepted; an unknown name throws before
        // any column is added.
        String dbType = (String) _extToDbType.get(extType);
        if (dbType == null) {
            throw new IllegalArgumentException("no DB type for: " + extType);
        }
        addDbColumn(colName, dbType);
    }

    /** 
     * Add index for the given column.
     */
    protected void addIndex(String colName) {
        // Only an already added column can be indexed, so addColumn must precede addIndex; the
        // same column can be indexed twice.
        if (_columnNames.contains(colName)) {
            _indexColumnNames.add(colName);
        } else {
            throw new IllegalArgumentException("Unknown column: " + colName);
        }
    }

    /** add a column with the database type name
     * @param colName corresponding meta variable name, e.g
     * "me.destination.class" for meta STORAGE_TYPE_STRING
     * @param dbType data database type, e.g. NVARCHAR(255) 
     * */
    protected void addDbColumn(String colName, String dbType) {
        // The three collections are kept in step; a duplicate name adds a second list entry, while
        // the map keeps only the newest type.
        _columnNames.add(colName);
        _columnTypes.add(dbType);
        _columnMap.put(colName, dbType);
    }

    /** add a single timestamp column. This function
     * can be expanded to a bunch of timestamp columns
     * to keep begin and end of the period besides the
     * signal arrival time.  */
    protected void addTimeStamp() {
        for (int k = 0; k < TS_COLUMNS; k++) {
            addColumn(TS_COLUMN_NAMES[k], TYPE_TS);
        }
        // End_ts is indexed, which needs the column added by the loop above first.
        addIndex(END_TS_COL);
    }

    int getColumnCount() {
        return _columnNames.size();
    }
    
    String[] getColumnNames() {
        return (String[]) _columnNames.toArray(DUMMY_STRING_ARRAY);
    }
    
    String[] getColumnTypes() {
        return (String[]) _columnTypes.toArray(DUMMY_STRING_ARRAY);
    }

    /**
     * Matches names case-insensitively and returns Integer.MIN_VALUE when no column matches; a
     * column whose DB type is missing from JDBC_TYPE_MAP throws NullPointerException on unboxing.
     */
    public int getColumnJdbcType(String columnName) {
        for (int i = 0; i < _columnNames.size(); i++) {
            String type = (String) _columnNames.get(i);
            if (columnName.equalsIgnoreCase(type)) {
                return ((Integer) JDBC_TYPE_MAP.get(_columnTypes.get(i))).intValue();
            }
        }
        return Integer.MIN_VALUE;
    }

    String getColumnType(String colName) {
        // Exact-case lookup, unlike getColumnJdbcType; returns null for an unknown name.
        return (String) _columnMap.get(colName);
    }
    
    String[] getIndexNames() {
        return (String[]) _indexColumnNames.toArray(DUMMY_STRING_ARRAY);
    }

    /** java.sql standard counting from 1 */
    int getColumnNumber(String columnName) {
        // An unknown column gives 0, since indexOf returns -1.
        int idx = _columnNames.indexOf(columnName);
        return idx + 1;
    }
    
    String getMeColumnName() {
        throw new UnsupportedOperationException("method not implemented");
    }
    
    String getTsColumnName() {
        throw new UnsupportedOperationException("method not implemented");
    }

    /** return the parameterized prepared statement for insert:
     * INSERT INTO tableName VALUES ( ?, ... ? ) */
    String createInsertSQL(String tblName) {
        // One placeholder per column in declaration order, e.g. three columns give "INSERT INTO t
        // VALUES ( ?, ?, ? )", so values must be bound in column order.
        StringBuffer b = new StringBuffer("INSERT INTO ").append(tblName).append(" VALUES ( ");
        for (int k = 0; k < _columnNames.size(); k++) {
            if (k > 0) b.append(", ");
            b.append('?');
        }
        b.append(" )");
        return b.toString();
    }

    /** return the purging descriptor or null, if not supported */
    Purging getPurging() {
        // Subclasses must override this; TableClients calls it on registration and removal.
        throw new UnsupportedOperationException("Must be called from subclass");        
    }
    
    /** return a description of the table */
    public String toString() {
        StringBuffer b = new StringBuffer(_tblPrefix);
        b.append(": ");
        String[] colNames = getColumnNames();
        String[] colTypes = getColumnTypes();
        for (int k = 0; k < colNames.length; k++) {
            if (k > 0) b.append(',');
            b.append(colTypes[k]).append(" ").append(colNames[k]);
        }
        return b.toString();
    }
    
    /**
     * get common storage type for all classes in the collection 
     * @return null if different storage types are found in the collection
     * or if no types are found
     */
    private static String getCommonStorageType(Collection metas) {
        String commonName = null;
        String commonType = null;
        String storType = null;
        Iterator it = metas.iterator();
        while (it.hasNext()) {
            MetaClass meta =  (MetaClass) it.next();
            storType = meta.getStorageType();
            // The first element sets the reference type, so an empty collection returns null; a
            // null storage type on the first element lets the next element become the reference
            // instead.
            if (commonType == null) {
                commonName = meta.getName();
                commonType = storType;
            } else if (!commonType.equals(storType)) {
                Debug.err.msg(LOG_TAG, "Storage types don't match ",
                    commonName, " ", commonType, " ",
                    meta.getName(), " ", storType);
                return null;
            }
        }
        return commonType;
    }

    /** column name and database type */
    private static class ColumnDescriptor {
        ColumnDescriptor(String name, String dbType) {
            _name = name;
            _dbType = dbType;
        }
        
        String _name;
        String _dbType;
    }
    
    public boolean isAggregated() {
        return _aggregated;
    }


    /** 
     * Supposing this is an unaggregated table descriptor, return the 
     * associated aggregated table descriptor. Throw UnsupportedOperationException if 
     * this is already an aggregated table descriptor or if the aggregated table 
     * is not yet constructed. 
     */
    public TableDescriptor getAggregatedTableDescriptor() {
        throw new UnsupportedOperationException("This table does not have aggregated version");
    }
}
