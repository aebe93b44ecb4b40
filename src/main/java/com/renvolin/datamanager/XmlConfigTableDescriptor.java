/*
 * Stores files as BLOB rows keyed by resource ID, application ID and timestamp, and reads them
 * back into files. initTable must run before put2DB or put2File, because it sets the static table
 * name and connection pool that both use. put2DB inserts a row with an empty BLOB, selects that
 * row FOR UPDATE and copies the file into the BLOB in 1024-byte chunks. put2File finds a row by
 * the same three keys and copies its BLOB into a new file in chunks of the same size.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *  This class is responsible for inserting/parsing XML file into/from database.
 * 
 */
public  class XmlConfigTableDescriptor extends TableDescriptor {

    private static final String LOG_TAG = "XmlConifgTableDescriptor";

     // column offsets in the result set.
     public static final int RESOURCE_ID_COL     =  1;
     public static final int APPLICATION_ID_COL  =  2;
     public static final int TS_COL     =  3;
     public static final int BLOB_COL     =  4;

    public static final String RESOURCE_ID_NAME = "resourceID";
    public static final String APPLCIATION_ID_NAME = "applicationID";
    public static final String BLOB_NAME = "xmlFile";
    public static final String TS_COL_NAME = "timeStamp";

    /**
     * Public and static, so it is shared by every caller. It is null until initTable sets it, and
     * put2DB and put2File build their SQL from whatever value it holds at the time of the call.
     */
    public static String _tblName = null;
    /**
     * Fetched at the end of initTable; put2DB and put2File take connections from it and give them
     * back.
     */
    private static ConnectionPool _connectionPool = null;

    /**
     * Creates and returns an Instance of XmlConfigTableDescriptor.
     * 
     * @return XmlConfigTableDescriptor
     */
    public static XmlConfigTableDescriptor getInstance(String tblName) {
        // Each call builds a new descriptor; nothing is cached.
        return new XmlConfigTableDescriptor(tblName);
    }

    /**
     * Defines the columns and indexes of the table. 
     */
    public XmlConfigTableDescriptor(String tblName) {

        super(tblName);

        // The column set is fixed here: resource ID, application ID, the BLOB column and the
        // timestamp. The two ID columns get indexes, and rows are later looked up by both IDs plus
        // the timestamp.
        addColumn(RESOURCE_ID_NAME, "string");
        addColumn(APPLCIATION_ID_NAME, "string");
        addDbColumn(BLOB_NAME, "BLOB");
        addColumn(TS_COL_NAME, "timestamp");

        addIndex(RESOURCE_ID_NAME);
        addIndex(APPLCIATION_ID_NAME);

    }

    /**
     * Gets table name from super class TableDescriptor. 
     * return String
     */
    public String getTableName() {
        // Returns the prefix held by the superclass.
        return super.getPrefix();
    }

    /**
     * Creates a table if was not created before with columns and indexes. 
     * parameter String
     * Throws SQLException
     */
    public static void initTable(String tblName) throws SQLException {
        // Every later put2DB and put2File call uses this name, so calling initTable again with
        // another name moves all later reads and writes to that table.
        _tblName = tblName;

        DataManager mgr = DataManager.getInstance();

        TableDescriptor tblDesc = getInstance(_tblName);
        // The table and its indexes are created only when the table is missing, so repeated calls
        // leave an existing table unchanged.
        if (! mgr.tableExists(_tblName, tblDesc)) {
            mgr.createTable(_tblName,tblDesc);
            mgr.createIndexes(_tblName, tblDesc);
        }   
        _connectionPool = DataManager.getInstance().getConnectionPool();
    }

    /**
     * Insert XML file into database.
     * Throws IOException, SQLException
     */
    public static void put2DB(String resID, String appID, String xmlFile, long now)
                             throws IOException, SQLException {

        FileInputStream           inputFileInputStream       = null;
        String                      sqlText       = null;
        ResultSet                 rset              = null;
        int                       chunkSize         = 1024;
        int                       bytesRead         = 0;
        int                       bytesWritten      = 0;
        int                       totbytesRead      = 0;
        int                       totbytesWritten   = 0;
        Connection               conn     = null;
        PreparedStatement        insertStmt   = null;
        PreparedStatement        selectStmt   = null;

        try {
            File                inputBinaryFile   = new File(xmlFile);
            inputFileInputStream       = new FileInputStream(inputBinaryFile);

            // The row is inserted with the SQL function EMPTY_BLOB() in the BLOB column, so the
            // row has a BLOB that the later SELECT can fetch and write into.
            sqlText = 
             new StringBuilder().append("INSERT INTO ").append(_tblName)
                      .append(" (").append(RESOURCE_ID_NAME).append(", ").append(APPLCIATION_ID_NAME).append(", ")
                      .append(BLOB_NAME).append(", ").append(TS_COL_NAME).append(") ")
                      .append("   VALUES(?,?, EMPTY_BLOB(), ?)")
                      .toString();

            conn     = _connectionPool.allocate(LOG_TAG); 
            insertStmt   = conn.prepareStatement(sqlText);
            Log.info.msg(LOG_TAG, sqlText);
            insertStmt.setString(1, resID);
            insertStmt.setString(2, appID);
            // The timestamp is bound as a long from now, and the SELECT below binds the same value
            // to find this row again.
            insertStmt.setLong(3, now);

            insertStmt.executeUpdate();
            insertStmt.close();

            // FOR UPDATE locks the newly inserted row, so its BLOB can be written through the
            // fetched Blob object. Row lookup uses resource ID, timestamp and application ID
            // together.
            sqlText =     
             new StringBuilder().append("SELECT  ").append(BLOB_NAME).append(" FROM ").append(_tblName)
                       .append(" WHERE  ").append(RESOURCE_ID_NAME).append(" =  ?").append(" AND ")
                       .append(TS_COL_NAME).append(" = ?").append(" AND ")
                       .append(APPLCIATION_ID_NAME).append("= ? ").append(" FOR UPDATE").toString();
            Log.info.msg(LOG_TAG, sqlText);
            selectStmt = 
               conn.prepareStatement(sqlText);

            selectStmt.setString(1, resID);
            selectStmt.setLong(2, now);
            selectStmt.setString(3, appID);

            rset = selectStmt.executeQuery();
            // Only the first matching row is read; if several rows share these keys, only the
            // first one's BLOB is filled.
            rset.next();

            Blob                  xml   = rset.getBlob(1);
            byte []   binaryBuffer          =  new byte[chunkSize];
            // Blob positions start at 1, not 0.
            long currIndex       = 1;

            // For a 2500-byte file, read returns 1024, 1024 and then 452 bytes. The BLOB is
            // written at positions 1, 1025 and 2049, and currIndex ends at 2501.
            while ((bytesRead = inputFileInputStream.read(binaryBuffer)) != -1) {
                // setBytes returns the number of bytes it wrote, which is added into
                // totbytesWritten for the log message below.
                bytesWritten      = xml.setBytes(currIndex, binaryBuffer, 0, bytesRead);
                currIndex        += bytesRead;
                totbytesRead     += bytesRead;
                totbytesWritten  += bytesWritten;
            }
            Log.info.msg(LOG_TAG, "Wrote file " + inputBinaryFile.getName() + 
                                         " to BLOB column.\n" +
                                         totbytesRead + " bytes read.\n" +
                                         totbytesWritten + " bytes written.\n");
        } 
        catch (IOException  e) {
            // The exception is logged and then rethrown unchanged, so the caller still receives
            // it; the finally block runs either way.
            Log.info.msg(LOG_TAG, "Caught I/O Exception: " +
                                               "(Write BLOB value - put2DB Method).");
            throw e;
        }
        catch (SQLException  e) {
            Log.info.msg(LOG_TAG, "Caught SQL Exception: " +
                                    "(Write BLOB value - put2DB Method).");
            throw e;
        }

        finally {
           // The connection is returned to the pool and the statements and file stream are closed.
           // A SQLException thrown during this cleanup is logged as a warning and not rethrown.
           try {
                if( conn != null )  {
                    _connectionPool.release(conn, LOG_TAG);
                }
                if (rset != null){
                    rset.close();
                }

                if (insertStmt != null){
                    insertStmt.close();
                }

                if (selectStmt != null){
                    selectStmt.close();
                }
                if (inputFileInputStream != null){
                    inputFileInputStream.close();
                }
            }
            catch (SQLException sqle) { 
                Log.warn.msg(LOG_TAG, "error in release connection pool.");
            }
        }
    }

    /**
     * Read the stored BLOB from the database and write it to a file.
     * Throws IOException, SQLException
     */
    public static void put2File(String resID, String appID, String xmlFile, long now)
                             throws IOException, SQLException {

        FileOutputStream          outputFileOutputStream       = null;
        String                      sqlText       = null;
        ResultSet                 rset              = null;
        int                       chunkSize         = 1024;
        int                       bytesRead         = 0;
        int                       totbytesRead      = 0;
        long                    totbytesLeft      = 0;
        Connection               conn     = null;
        PreparedStatement        selectStmt   = null;

        try {

            conn     = _connectionPool.allocate("XmlConifgTableDescriptor"); 
            // xmlFile must contain ".zip"; if it does not, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException. For "conf.zip" the output file is "confTest.zip".
            String fileName = xmlFile.substring(0,xmlFile.indexOf(".zip"));
            File outputBinaryFile     = new File(fileName+"Test.zip");
            outputFileOutputStream         = new FileOutputStream(outputBinaryFile);
            sqlText =     
             new StringBuilder().append("SELECT  ").append(BLOB_NAME).append(" FROM ").append(_tblName)
                       .append(" WHERE  ").append(RESOURCE_ID_NAME).append(" =  ?").append(" AND ")
                       .append(TS_COL_NAME).append(" = ? ").append(" AND ")
                       .append(APPLCIATION_ID_NAME).append("= ? ").append(" FOR UPDATE").toString();
            Log.info.msg(LOG_TAG, sqlText);
            selectStmt = 
               conn.prepareStatement(sqlText);

            selectStmt.setString(1, resID);
            selectStmt.setLong(2,  now);
            selectStmt.setString(3, appID);

            // The row is found by the same three keys that put2DB used, so now must equal the
            // timestamp the file was stored with.
            rset = selectStmt.executeQuery();
            rset.next();

            Blob xml = rset.getBlob(1);
            totbytesLeft  = xml.length();
            byte [] binaryBuffer = new byte[chunkSize];
            long currIndex = 1;
            // For a 2500-byte BLOB the chunk sizes are 1024 (since 1024 < 2500), 1024 (since 1024
            // < 1476) and then 452, because 1024 is not less than 452. The loop ends when
            // totbytesLeft reaches 0.
            while (totbytesLeft > 0) {
                if(chunkSize < totbytesLeft) {
                  bytesRead = chunkSize;
                } else { 
                  bytesRead = (int) totbytesLeft;
                }
            // getBytes returns a new array of exactly bytesRead bytes, starting at currIndex.
            binaryBuffer = xml.getBytes(currIndex, bytesRead);
            outputFileOutputStream.write(binaryBuffer,0,bytesRead);
            totbytesRead += bytesRead;
            totbytesLeft -= bytesRead;
            currIndex    += bytesRead;
            }

            Log.info.msg(LOG_TAG, "Wrote BLOB column data to file "  +
                              outputBinaryFile.getName() + ".\n" +
                              totbytesRead + " bytes read.\n");
        } 
        catch (IOException  e) {
            Log.info.msg(LOG_TAG, "Caught I/O Exception: " +
                                               "(Write BLOB value to file).");
            throw e;
        }
        catch (SQLException  e) {
            Log.info.msg(LOG_TAG, "Caught SQL Exception: " +
                                    "(Write BLOB value to file).");
            throw e;
        }

        finally {
            // The cleanup matches put2DB: a SQLException while releasing or closing is logged
            // only, while an IOException from closing the file is not caught here.
            try {
                if( conn != null )  {
                    _connectionPool.release(conn, LOG_TAG);
                }
                if (rset != null){
                    rset.close();
                }

                if (selectStmt != null){
                    selectStmt.close();
                }
                if (outputFileOutputStream != null){
                    outputFileOutputStream.close();
                }                
            }
            catch (SQLException                sqle) { 
                Log.warn.msg(LOG_TAG, "error in release connection pool.");

            }
        }
    }
}
