/*
 * Writes exported rows into database tables over JDBC, with one table per entity type and one
 * INSERT executed per row. The first writeData call opens the connection, creates the shared
 * Statement and reads the existing table names. After that, each new entity type gets a CREATE
 * TABLE attempt and an INSERT statement that is cached by entity type. Column types depend on the
 * database type ("oracle", "access" or anything else) and on whether time conversion is on. close
 * releases the cached statements and the connection and nulls both, so a later writeData would
 * connect again.
 */
package com.renvolin.dataexport;

import com.renvolin.util.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JdbcDataWriter extends DataWriter
{
  /**
   * Cached INSERT statements keyed by entity type; filled by getPreparedStatementForEntity and
   * emptied by close.
   */
  private Map _statements = new HashMap();
  private String _tablePrefix;
  private String _jdbcDriver;
  private String _jdbcURL;
  private String _dbName;
  private String _jdbcUser;
  private String _jdbcPassword;
  private Statement _stmt;
  private Connection _con;
  /**
   * Names of tables known to exist: those the metadata listed when connecting, plus every name a
   * CREATE TABLE was attempted for.
   */
  private HashSet _tables;
  private String _dbType;

  private static final String LOG_TAG = "JdbcDataWriter";

  //meta data field number for table name
  private int TABLE_NAME_COL = 3;
  
  /**
   * args must hold at least four entries: database type, table prefix, driver class and JDBC URL,
   * optionally followed by user and password.
   */
  public JdbcDataWriter(List columns, boolean convertTime, String[] args)
  throws IOException
  {
    super(columns, convertTime, args);
    
    _dbType = args[0];
    _tablePrefix = args[1];
    _jdbcDriver = args[2];
    _jdbcURL= args[3];
    
    // With only four arguments the user stays null, so the connection is opened without
    // credentials.
    if (args.length > 4) {
    	_jdbcUser = args[4];
    	_jdbcPassword = args[5];
    }
  }

  /**
   * Binds data positionally, so data index i goes to parameter i+1; for example,
   * ["1000","42","host1","17"] with dataColumnStart 3 and time conversion on binds a Timestamp of
   * 1000 ms, two strings, then setLong(17). Any failure is printed and rethrown as an IOException
   * carrying only the message.
   */
  public void writeData(String entityType, List headers,
                        List data, int dataColumnStart)
  throws IOException
  {
    try 
    {
      PreparedStatement stmt = 
        getPreparedStatementForEntity(entityType, headers, dataColumnStart);
      
      for (int i=0; i < data.size(); i++) {
        Object obj = data.get(i);
        if (obj == null) {
          stmt.setNull(i+1, java.sql.Types.VARCHAR);
        }
        else if (i == 0 && convertTimeFormat()) {
          stmt.setTimestamp(i+1, new java.sql.Timestamp(
                            Long.parseLong(obj.toString())));
        }
        else if (i < dataColumnStart) {
          stmt.setString(i+1, obj.toString());
        }
        else if (_dbType.equals("access")) {
          stmt.setString(i+1, obj.toString());
        } else {
          stmt.setLong(i+1, Long.parseLong(obj.toString()));
        }
      }
      // Each row is executed at once with no batching, which is why both flush methods have
      // nothing to do.
      stmt.execute();
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new IOException(e.getMessage());
    }
  }

  
  /**
   * headers and dataColumnStart are only used to create a missing table; once an entity type's
   * statement is cached, later calls reuse it whatever headers they pass.
   */
  private PreparedStatement getPreparedStatementForEntity(String entityType,
                                 java.util.List headers, int dataColumnStart)
  throws Exception
  {
    if (_con == null)
    {
      Class.forName(_jdbcDriver);
      
      if (_jdbcUser != null) {
    	  _con = DriverManager.getConnection(_jdbcURL, _jdbcUser, _jdbcPassword);
      } else {
    	  _con = DriverManager.getConnection(_jdbcURL); // no user specified
      }
      _stmt = _con.createStatement();
      _tables = getTableList();
    }
    
    PreparedStatement stmt = (PreparedStatement)_statements.get(entityType);
    if (stmt == null) {
      // Dots become underscores and the name is shortened to fit 30 characters with the prefix;
      // e.g. prefix "exp" leaves 26, so "network.interface.statistics.extended" becomes
      // "exp_statistics_extended".
      String tableName = _tablePrefix + "_" + adjustLength(
          entityType.replaceAll("\\.", "_"), 30 - _tablePrefix.length() - 1 );
      
      // The set lookup is case-sensitive, so a table reported in different case is not matched,
      // and the CREATE TABLE then fails and is tolerated.
      if (!_tables.contains(tableName)) {
        String createTableStatement = null;
        try {
            createTableStatement = 
                       _buildCreateTableSQL(tableName, headers, dataColumnStart);
            _stmt.executeUpdate(createTableStatement);
        }
        catch (SQLException e) {
          Log.warn.msg(LOG_TAG,
                       "Exception while creating table. Assume table exists. Create table statement = ",
                       createTableStatement);
        }
        // The name is recorded even after a failed create so the create is not retried for this
        // table.
        _tables.add(tableName);
      }
      
      // The INSERT lists no columns, so values bind in table column order, which matches only
      // because the table was built from the same header order.
      stmt = _con.prepareStatement(_buildPreparedStatementSQL(tableName, headers));
      _statements.put(entityType, stmt);
    }
    
    return stmt;
  }

  /**
   * Emits one placeholder per header, e.g. three headers give "INSERT INTO t values (?,?,?)".
   */
  private String _buildPreparedStatementSQL(String tableName, List headers)
  {
    StringBuffer sb = new StringBuffer("INSERT INTO ");
    sb.append(tableName);
    sb.append(" values (");

    for (Iterator it = headers.iterator(); it.hasNext(); ) {
      it.next();
      sb.append("?");
      if (it.hasNext())
        sb.append(",");
    }

    sb.append(")");
    return sb.toString();
  }

  private String _buildCreateTableSQL(String tableName, List headers,
                                      int dataColumnStart)
  {
    StringBuffer sb = new StringBuffer("CREATE TABLE ");
    sb.append(tableName);
    sb.append("(\n");

    int i = 0;
    for (Iterator it = headers.iterator(); it.hasNext(); i++) {
      Object obj = it.next();
      String fieldName = obj.toString();
      
      //oracle doesn't like '.' in column name.
      fieldName =fieldName.replaceAll("\\.", "_"); 
      
      //Oracle has a 30 character limit on column name
      if (fieldName.length() > 30) {
        fieldName = adjustLength(fieldName, 30);
      }
      
      sb.append(fieldName);
      
      // Columns before dataColumnStart are key columns: the first is a timestamp or a numeric
      // time, the others are 255-character text.
      if (i<dataColumnStart) {
        if (i == 0) {
          if (convertTimeFormat())
            sb.append(" TIMESTAMP");
          else if (_dbType.equals("oracle"))
            sb.append(" NUMERIC(38)");
          else if (_dbType.equals("access"))
            sb.append(" NUMBER");
          else
            sb.append(" BIGINT"); 
        } else {
          if (_dbType.equals("access"))
            sb.append(" TEXT(255)");
          else
            sb.append(" VARCHAR(255)");
        }
      } 
      else { // this is for metric type columns 
        if (_dbType.equals("oracle"))
          sb.append(" NUMERIC(38)");
        else if (_dbType.equals("access"))
          sb.append(" NUMBER");
        else
          sb.append(" BIGINT"); 
      }

      if (it.hasNext()) {
        sb.append (", ");
      }
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the exact names returned are stored; TABLE_NAME_COL picks the table-name column of each
   * metadata row.
   */
  private HashSet getTableList() throws SQLException
  {
    HashSet tables = new HashSet();
    

    DatabaseMetaData dmd = _con.getMetaData();
    // Only the connection's own catalog (the database on MySQL); null where there is none.
    ResultSet rs = dmd.getTables(_con.getCatalog(), null, "%", null);

    while (rs.next()) {
      tables.add(rs.getString(TABLE_NAME_COL));
    }
    
    return tables;
  }

  public void flush()
  throws IOException
  {
    // Do nothing. Each row is executed directly in writeData
  }

  /**
   * Statements are closed before the connection that owns them.
   */
  public void close() throws IOException
  {
    try
    {
      for (Iterator it =_statements.values().iterator(); it.hasNext(); ) 
      {
        PreparedStatement stmt = (PreparedStatement)it.next();
        stmt.close();
      }
      
      _statements.clear();
      
      if (_stmt != null) {
        _stmt.close();
        _stmt = null;
      }
      if (_con != null) {
        _con.close();
        _con = null;
      }
    }
    catch (SQLException e) {
      throw new IOException(e.getMessage());
    }
  }
  
  
  @Override
  public void setAppend(boolean append)
  {
    // do nothing at this level for JDBC
  }

  /**
   * A new prefix only affects entity types whose statement is not cached yet.
   */
  @Override
  public void setPrefix(String prefix)
  {
    _tablePrefix = prefix;    
  }

  @Override
  public void flush(String entityType) throws IOException
  {
    //do nothing
    
  }
  
  /**
   * Keeps as many trailing underscore-separated parts as fit within max, then cuts characters from
   * the front if the last part alone is too long; e.g. "abcdefgh" with max 5 gives "defgh".
   */
  private String adjustLength(String str, int max) {
    String[] parts = str.split("_");
    
    StringBuffer result = new StringBuffer(parts[parts.length-1]);
    
    for (int i=parts.length-2;  
          i >= 0 && result.length() + parts[i].length() + 1 <= max; i--) {
      result.insert(0, "_");
      result.insert(0, parts[i]);
    }
    
    if (result.length() > max) {
      result.delete(0, result.length() - max);
    }

    return result.toString();
    
  }
}
