/*
 * Maps an OrderKey sort id to the QueryKey for the matching event-table column, with most ids
 * becoming a NoMapKey on a fixed column name. It also builds managed-entity keys on the event ME
 * column and plain map keys. All entry points are static, and init sets up the underlying
 * QueryKeyFactory first.
 */
package com.renvolin.datamanager;

import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.QueryKey;

import java.sql.SQLException;

public class OrderKeyFactory extends QueryKeyFactory {
    private static final String[] DUMMY_STRING_ARRAY = new String[0];
    

    /**
     * initialize the underlying QueryKeyFactory
     * @throws SQLException
     */
    public static void init() throws SQLException {
        QueryKeyFactory.init();
    }

    /* ------------- static methods for predefined keys -------------------- */
    public static QueryKey getKey(int keyID) {
        QueryKey key = null;
        // Only BY_MANAGEDENTITY and getManagedEntityKey use the ME column; every other id maps its
        // column name directly with no lookup.
        String colName, meColName = "ev_me_id";
        // The switch has no default branch, so key stays null for any id not listed.
        switch (keyID) {
        case OrderKey.BY_STARTTIME: 
            colName = "ev_start";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_ENDTIME: 
            colName = "ev_complete";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_DURATION: 
            colName = "ev_duration";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_TYPE: 
            colName = "ev_type";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_MANAGEDENTITY:
            key = new ManagedEntityKey(meColName); break;
        case OrderKey.BY_EVENT_ID:
            colName = "ev_id";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_EVENT_ROOT_TRANS:
            colName = "ev_root_trans_id";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_ENTITY_INSTANCE:
            colName = "ev_entity_instance_id_type";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_PARENT_ID:
            colName = "ev_parent_event_id";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_PARENT_TYPE:
            colName = "ev_parent_event_type";
            key = new NoMapKey(colName); break;
        case OrderKey.BY_EVENT_ATTR_STR:
            colName = "ev_attributes";
            key = new NoMapKey(colName); break;
        }
        // Unlisted ids are rejected here rather than returning null.
        if (key == null) {
            throw new IllegalArgumentException("unsupported keyID: "+keyID);
        }
        return key;
    }

    public static QueryKey getManagedEntityKey(String keyName, String defValue) {
        String meColName = "ev_me_id";
        // The key is built by the shared ME-table helper in QueryKeyFactory on the event ME
        // column, with the caller's name and default value.
        return QueryKeyFactory.getMETableKey(meColName, keyName, defValue);
    }

    public static QueryKey getMapKey(String keyName, String columnName, String defValue) {
        // A plain MapKey pairs a caller-chosen key name with a column and a default value.
        return new MapKey(keyName, columnName, defValue);
    }

    /**
     * Ctor is private
     */
    private OrderKeyFactory() {
    }
}
