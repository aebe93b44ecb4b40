/*
 * Connects to an Oracle database as SYS and writes a fixed series of diagnostics to Log: driver
 * version, distinct manager ids, row counts and partitions of ADP_METRIC0 and ADP_METRIC1, the
 * most frequent metric_abstract_id values looked up in adp_derived_ids, and the ADP segments using
 * the most disk. main sets up PropertyFile and Log from four arguments, then runs getDiagnotics
 * once. Each step opens and closes its own statement on one connection, and the finally block
 * closes whatever is still open.
 */
package com.renvolin.util;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CheckDB {



	private static  final String LOG_TAG =  "CheckDB";
	/**
	 * Caps both top lists below: at most five metric ids go into the IN list and at most five
	 * segments are logged.
	 */
	private static  final int topNo = 5;
	

	public static void getDiagnotics(String url, String port, String SID, String sysPassword) {

        try {
            Class.forName ("oracle.jdbc.driver.OracleDriver");
        } catch (Exception e) {
            Log.err.recordException(e, "CheckDBforname() exception");
        } 
        
        // The thin driver logs on as SYS with the SYSDBA role through internal_logon, which lets
        // the queries read the DBA_ views and SYSMAN tables.
        java.util.Properties pty = new java.util.Properties();
        pty.put("user","sys");
        pty.put("password",sysPassword);
        pty.put("internal_logon","sysdba");
        // Uses the host:port:SID form, e.g. "dbhost", "1521", "ORCL" give
        // "jdbc:oracle:thin:@dbhost:1521:ORCL".
        String jdbcURL = "jdbc:oracle:thin:@" + url + ":" + port + ":" + SID; 
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;  
		PreparedStatement pstmt = null; 
		// A SQLException in any step skips every later step and goes to the catch below, so the
		// report can end early.
		try {
			con = DriverManager.getConnection(jdbcURL, pty);
			if (con == null) {
				Log.err.msg(LOG_TAG, "Connection obtained is null." );
			}
			Log.info.msg(LOG_TAG, "=====DB Diagnostic starts=======" );
			DatabaseMetaData meta = con.getMetaData();
			String version = meta.getDriverVersion();
			Log.info.msg(LOG_TAG, "JDBC driver version is " + version);
			// retreive the all manager ids
			stmt = con.createStatement();
			String sql = "SELECT DISTINCT manager_id FROM SYSMAN.ADP_METRIC0";
			rs = stmt.executeQuery(sql);
			int row = 0;
			Log.info.msg(LOG_TAG, "=====Distinct manager ids=======" );
			Log.info.msg(LOG_TAG, "Found following manager_id(s):");
			while (rs.next()) {
			    String mid = rs.getString(1);
			    Log.info.msg(LOG_TAG, "manager_id = " + mid);
	            row++;
	        }
			Log.info.msg(LOG_TAG, "Total " + row + " distinct manager_id found");
			// Each result set and statement is closed before its variable is reused, because the
			// finally block can reach only the last one assigned.
			rs.close();
			stmt.close();
			// get the metrics record count in adp metric table 
			Log.info.msg(LOG_TAG, "=====Record count of metric tables=======" );
			stmt = con.createStatement();
			sql = "SELECT Count(*) FROM  SYSMAN.ADP_METRIC0";
			rs = stmt.executeQuery(sql);
			int mcount;
			if (rs.next()) {
				mcount = rs.getInt(1);
			    Log.info.msg(LOG_TAG, "Total record count in ADP_METRIC0 is "  + mcount ) ;
			}
			rs.close();
			stmt.close();
			
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT Count(*) FROM  SYSMAN.ADP_METRIC1");
			
			if (rs.next()) {
				mcount = rs.getInt(1);
			   	Log.info.msg(LOG_TAG, "Total record count in ADP_METRIC1 is "  + mcount ) ;
			}
			rs.close();
			stmt.close();
			
			Log.info.msg(LOG_TAG, "=====Number of  partitions created=======" );
			sql = "SELECT PARTITION_NAME, HIGH_VALUE, SUBPARTITION_COUNT FROM DBA_TAB_PARTITIONS WHERE TABLE_NAME=?";
			// One prepared statement serves both tables: only the TABLE_NAME parameter changes,
			// and the first result set is closed before the second run.
			pstmt = con.prepareStatement(sql);
            pstmt.setString(1, "ADP_METRIC0");
            rs = pstmt.executeQuery();
            Log.info.msg(LOG_TAG, "The partitons for table ADP_METRIC0 are: " ) ;
            int pIndex = 0;
            while (rs.next() ) {
            	String parName = rs.getString(1);
            	// HIGH_VALUE is read as text, so the log shows the bound expression as the database
            	// stores it.
            	String hValue = rs.getString(2);
            	int sCount = rs.getInt(3);
            	pIndex = pIndex + 1;
            	Log.info.msg(LOG_TAG,"Partition " + pIndex + ": " + parName + " has " + sCount + " sub_partition(s)." + " High value: " + hValue ) ; 
            	
            }
            rs.close();
            pstmt.setString(1, "ADP_METRIC1");
            rs = pstmt.executeQuery();
            Log.info.msg(LOG_TAG, "The partitons for table ADP_METRIC1 are: " ) ;
            pIndex = 0;
            while (rs.next() ) {
            	String parName = rs.getString(1);
            	String hValue = rs.getString(2);
            	int sCount = rs.getInt(3);
            	pIndex ++;
            	Log.info.msg(LOG_TAG,"Partition " + pIndex + ": " + parName + " has " + sCount + " sub_partition(s)." + " High value: " + hValue ) ; 
            	
            }            
            rs.close();
            pstmt.close();
            
			Log.info.msg(LOG_TAG, "=====Top inserted elements from metric tables=======" );
			stmt = con.createStatement();
			// Counts rows per metric_abstract_id, largest first, so the first topNo rows are the
			// most inserted ids.
			sql = "select metric_abstract_id, count(*) from SYSMAN.ADP_METRIC0 group by metric_abstract_id ORDER BY Count(*) DESC" ;// use DESC flag
			rs = stmt.executeQuery(sql);
			int top = 0;
			int absID;
			// Builds a SQL IN list: the topNo-th id closes the parenthesis and earlier ids get a
			// comma, e.g. 7,9,4,2,8 give "(7,9,4,2,8)".
			String inStr = "(";
			while (rs.next() && top < topNo) {
				absID = rs.getInt(1);
				inStr = inStr + absID;
				if (top == topNo - 1) {
					inStr += ")";
				}
				else {
					inStr += ",";
				}
				top ++;
			}
			// close the list when fewer than topNo ids were found
			if (top > 0 && top < topNo) {
				// E.g. three ids give "(7,9,4," and swapping the last comma for ")" yields
				// "(7,9,4)".
				inStr = inStr.substring(0, inStr.length() - 1) + ")";
			} else if (top == 0) {
				// An IN list of only NULL matches no row, so the next query returns nothing.
				inStr = "(NULL)";
			}
			rs.close();
			stmt.close();
			
			stmt = con.createStatement();
			// The id list is built from integers read above, so only digits, commas,
			// parentheses or NULL are spliced into the SQL.
			sql = "SELECT * FROM sysman.adp_derived_ids WHERE element_id IN " + inStr;
			rs = stmt.executeQuery(sql);
			Log.info.msg(LOG_TAG, "The following elements are the top inserted ones from metric table: " ) ;
			while (rs.next() ) {
				String eName;
				// Only the first column of each adp_derived_ids row is logged.
				eName = rs.getString(1);
				Log.info.msg(LOG_TAG, eName);
			}
			rs.close();
			stmt.close();
			Log.info.msg(LOG_TAG, "=====Top disk usage of adp tables and indexes=======" );
			stmt = con.createStatement();
			// Totals extent sizes per ADP-prefixed SYSMAN segment in megabytes, largest first; for
			// example, 52428800 bytes become 50.
			sql = "SELECT segment_name, Sum(bytes/1024/1024) FROM dba_extents WHERE OWNER ='SYSMAN'  AND " + 
                  " SEGMENT_NAME LIKE 'ADP%' GROUP BY segment_name  ORDER BY   Sum(bytes/1024/1024)  desc ";
			rs = stmt.executeQuery(sql);
			top = 0;
			Log.info.msg(LOG_TAG, "The following ADP tables/indexes top the disk usage: " ) ;
			while (rs.next() && top < topNo) {
				String sName;
				long mByte;
				sName = rs.getString(1); 
				mByte = rs.getLong(2);
				top++;
				Log.info.msg(LOG_TAG, "Segment name: " + sName + " takes " + mByte + " MB diskspace" ) ;
			}
			rs.close();
			stmt.close();
			
			Log.info.msg(LOG_TAG, "=====DB Diagnostic ends=======" );
		} catch ( SQLException e ) {
			Log.err.recordException( e, LOG_TAG );
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ex) {
				}
				rs = null;
			}

			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ex) {
				}
				stmt = null;
			} 

			if (pstmt != null) {
				try {
					pstmt.close();
					
				} catch (SQLException ex) {
				}
				pstmt = null;
			}

			if (con != null) {
				try {
					con.close();
				} catch (SQLException ex) {
				}
				con = null;
			}
		}
	}

	public static void main( String[] args ) {
		if (args.length < 4) {
			System.out.println("Usage: java CheckDB url port SID sysPassword");
			return;
		}
		String url = args[0];
		String port = args[1];
		String SID = args[2];
		String sysPassword = args[3];
		try{
			// PropertyFile and Log are initialised first because getDiagnotics reports everything
			// through Log.
			PropertyFile.init(null,null,false,true);
			Log.init("temp", "Log");
			PropertyFile.setString("Log.MaxFiles","10");
			PropertyFile.setString("Log.MaxFileSizeMB","30");
			PropertyFile.setString("RotatingFileImpl.DispatchQueueMax", "10");
			PropertyFile.setString("Log.CopyOut", "false");
			
			getDiagnotics(url, port, SID, sysPassword);
			
			// make sure to exit
			System.exit(0);
		}
		catch(Exception e){
			// Only setup failures arrive here; SQL errors are already logged inside getDiagnotics.
			System.out.println("error : "+e.getMessage());
		}

	}
}
