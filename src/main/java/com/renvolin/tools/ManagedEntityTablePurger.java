/*
 * Finds rows of the ManagedEntity table whose IDs no metrics table refers to, reports counts, and
 * deletes those rows only when run with -purge. The candidate set starts as every table ID plus
 * every duplicate-mapping key; each ID read from a metrics table, and any positive ID it maps to
 * as a duplicate, is removed from it, so what remains is unused. One pooled connection serves both
 * the per-table scans and the final DELETE. The process always exits through System.exit: 0 after
 * a normal run, 1 if an exception reaches the outer catch.
 */
package com.renvolin.tools;

import com.renvolin.datamanager.DataManager;
import com.renvolin.datamanager.ManagedEntityTable;
import com.renvolin.datamanager.ManagedEntityTableFactory;
import com.renvolin.datamanager.MetricTableDescriptor;
import com.renvolin.util.Debug;
import com.renvolin.util.IIMap;
import com.renvolin.util.IntSet;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;

/**
 * This is a tool to detect and purge unused entries in the ManagedEntity table.
 * This class only does the narrow task of purging unused ME entries.
 */
public class ManagedEntityTablePurger
{
	private static final String LOG_TAG = "ManagedEntityTablePurger";
	/**
	 * Set by -purge and cleared again if any metrics table fails to scan, so a partial scan never
	 * deletes rows.
	 */
	private static boolean purge = false;
	
	public static void main(String[] args)
	{
		try
		{
			// Only the first argument is examined; "-purge" given in second place is ignored.
			if (args.length > 0)
			{
				if (args[0].equals("-help"))
				{
					System.out.println("Usage: ManagedEntityTableCleaner [-help] [-purge]");
					return;
				}
				if (args[0].equals("-purge"))
					purge = true;
			}
			// Property, debug, log and data-manager setup must precede any table access; deinit
			// later runs in the reverse order.
			PropertyFile.init();
			String jpulseHome = PropertyFile.getHome();
			Debug.init(jpulseHome, "Debug");
			Log.init(jpulseHome, "Log");
			DataManager.init();
						
			log(true, "Loading ManagedEntity table...");
			ManagedEntityTable meTable = ManagedEntityTableFactory.getInstance();
			IIMap dupMap = meTable.getDuplicateMappings();
			// Candidate set for deletion: IDs are removed from it as the scan finds them
			// referenced, so after the loop it holds only unreferenced IDs.
			IntSet ids = new IntSet(meTable.getAllIDs());
			ids.addAll(dupMap.getIntKeys());
			
			log(true, "Table size: "+meTable.size());
			log(true, "Duplicates: "+dupMap.size());
			
			// Obtain metrics table names, then count the number of unique entity IDs per
			// table.
			DataManager dm = DataManager.getInstance();
			Connection conn = dm.getConnectionPool().allocate("ManagedEntityTablePurger");
			Collection tableNames = dm.getTableNames();
			Iterator it = tableNames.iterator();
			String prefix = MetricTableDescriptor.getInstance().getPrefix();
			IntSet allMeIds = new IntSet();
			Statement stmt = conn.createStatement();
			try {
				while (it.hasNext()) {
					String tableName = (String)it.next();
					// Only tables whose names begin with the metric-table prefix are scanned;
					// other tables are skipped.
					if (!tableName.startsWith(prefix))
						continue;
					// A failure on one table is logged and the scan moves on to the next table, but
					// the purge is then skipped because the data is partial.
					try {
						IntSet meIds = new IntSet();
						String sql = "SELECT DISTINCT(me_id) FROM "+DataManager.enquoteName(tableName);
						ResultSet rst = stmt.executeQuery(sql);
						while (rst.next()) {
							int id = rst.getInt(1);
							meIds.add(id);
							allMeIds.add(id);
							ids.remove(id);
							// A positive value means this ID is a duplicate of another entry; the
							// entry it maps to is kept too, e.g. metrics citing 42 where 42 maps
							// to 7 keeps both 42 and 7.
							int existing = dupMap.getInt(id);
							if (existing > 0) {
								meIds.add(existing);
								allMeIds.add(existing);
								ids.remove(existing);
							}
						}
						rst.close();
						log(true, "Table "+tableName+" has metrics for "+meIds.size()+" entities");
					}
					catch (Exception e) {
						Log.err.recordException(e, LOG_TAG);
						log(true, "Exception: "+e.getMessage());
						purge = false;
					}
				}
			}
			finally {
				stmt.close();
			}
			log(true, "Size of all entities in metrics: "+allMeIds.size());
			
			// Purge if necessary
			if (purge) {
				if (ids.size() > 0)
				{
					log(true, "Start purging...");
					// Builds one placeholder per ID, so three IDs give "IN (?,?,?)"; all IDs are
					// deleted in a single statement.
					StringBuffer sb = new StringBuffer("DELETE FROM "+DataManager.enquoteName(ManagedEntityTableFactory.ME_TABLE)+" WHERE ME_ID IN (");
					int[] ids1 = ids.getArray();
					for (int i = 0; i < ids1.length; ++ i)
					{
						sb.append("?");
						if (i != ids1.length - 1)
							sb.append(",");
					}
					sb.append(")");
					PreparedStatement pstmt = conn.prepareStatement(sb.toString());
					try
					{
						for (int i = 0; i < ids1.length; ++ i)
							pstmt.setInt(i + 1, ids1[i]);
						// The full SQL text goes to the log file only, not the console.
						log(false, sb.toString());
						pstmt.executeUpdate();
						log(true, "Purged "+ids.size()+" entities");
					}
					catch (Exception e)
					{
						Log.err.msg(LOG_TAG, e.getMessage());
						log(true, "Exception: "+e.getMessage());
					}
					finally
					{
						pstmt.close();
					}
				}
				else
				{
					log(true, "Nothing to purge");
				}
			}
			else {
				log(true, "Run with -purge to purge the unused entities");
			}

			DataManager.deinit();
			Log.deinit();
			Debug.deinit();
		}
		catch (Exception ex)
		{
			Util.recordException(ex, null);
			System.exit(1);
		}
		System.exit(0);
	}
	
	/**
	 * Every message goes to the info log; toConsole decides whether it is also printed.
	 */
	private static void log(boolean toConsole, String msg)
	{
		if (toConsole)
			System.out.println(msg);
		Log.info.msg(LOG_TAG, msg);
	}
}
