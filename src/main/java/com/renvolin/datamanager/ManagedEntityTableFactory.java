/*
 * Hands out one ManagedEntityTable per table prefix and keeps it in a static map, so repeated
 * calls for the same prefix share one instance. Every getInstance overload ends in the
 * descriptor-based version. That version can first clear the backing table. It then builds a
 * ManagedEntityTableImpl when the UseCachingTable property is on and the descriptor names
 * ME_TABLE, and a plain KeySchemaTable otherwise. All overloads are static synchronized, so the
 * map is only touched under the class lock.
 */
package com.renvolin.datamanager;

import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.PropertyMapFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ManagedEntityTableFactory
{
    private static final String LOG_TAG = "ManagedEntityTableFactory";

    /**
     * Read once at class load; with the default false, every table built here is a plain
     * KeySchemaTable.
     */
    private static final boolean UseCachingTable = PropertyFile.getBoolean("ManagedEntityTableFactory.UseCachingTable", false);

    private static final Map _tableMap = new HashMap();
    private static final Map _factoryMap = new HashMap();

    public static final String ME_TABLE = "adp_managed_entities";

    private static final String ID_COL_NAME = "me_id";
    
    static
    {
        _factoryMap.put(ME_TABLE, "managed_entities");
    }

    public synchronized static ManagedEntityTable getInstance()
    {
        return getInstance(ME_TABLE);
    }
    
    public synchronized static ManagedEntityTable getInstance( String tblName)
    {
        return getInstance(tblName, false);
    }
    
    public synchronized static ManagedEntityTable getInstance( String tblName, boolean clean)
    {
        return getInstance(new KeySchemaTableDescriptor(tblName,ID_COL_NAME), clean);
    }

    synchronized static ManagedEntityTable getInstance(KeySchemaTableDescriptor td)
    {
        return getInstance( td, false);
    }

    /**
     * A clean request clears the rows but does not rebuild an already cached instance; that same
     * object is returned afterwards.
     */
    synchronized static ManagedEntityTable getInstance(KeySchemaTableDescriptor td, boolean clean)
    {
        // The cache key is the descriptor's prefix, not its table name.
        String tblName = td.getPrefix();
        if (clean)
        {
            Log.info.msg(LOG_TAG, "Cleaning " + tblName);
            try
            {
                DataManager manager = DataManager.getInstance();
                if (manager.tableExists(tblName, td))
                {
                    manager.clearTable(tblName);
                }
            }
            catch (SQLException e)
            {
                // A failed clear is only logged, and the lookup still goes on.
                Log.err.recordException(e, LOG_TAG);
            }
        }
        ManagedEntityTable table = (ManagedEntityTable)_tableMap.get(tblName);
        if (table == null)
        {
            // The repository is always the ME_TABLE one, whatever table name was asked for.
            PropertyMapFactory repo = PropertyMapFactory.getInstance(ME_TABLE);
            try
            {
                if (UseCachingTable && ME_TABLE.equals(td.getTableName()))
                    table = new ManagedEntityTableImpl(tblName, td.getIDColumnName(), repo);
                else
                    table = new KeySchemaTable(tblName, td.getIDColumnName(), repo);
            }
            catch (SQLException e)
            {
                // Nothing is cached on failure, so the next call tries the build again.
                throw new RuntimeException(e);
            }
            _tableMap.put(tblName, table);
        }
        return table;
    }

}
