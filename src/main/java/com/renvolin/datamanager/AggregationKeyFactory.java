package com.renvolin.datamanager;

import com.renvolin.dataprovider.QueryKey;

import java.sql.SQLException;

/**
 * Extension of the QueryKeyFactory
 *
 * This class is used to add custom column names for aggregation tables
 *
 */
public class AggregationKeyFactory extends QueryKeyFactory {  
    private static final String[] DUMMY_STRING_ARRAY = new String[0];
    
    public static void init() throws SQLException {
        QueryKeyFactory.init();
    }
    
    // Override QueryKeyFactory getKey to support custom column names
    public static QueryKey getKey(TableDescriptor td, int keyID, String defValue) {
        QueryKey key = null;
        String meColName = "me_id";

        switch(keyID) {
        case 1:
            key = QueryKeyFactory.getMETableKey(meColName, "infrastructureID", defValue);
            break;
            
        case 2:
            key = QueryKeyFactory.getMETableKey(meColName, "resourceID", defValue);
            break;
            
        case 3:
            key = QueryKeyFactory.getMETableKey(meColName, "domainID", defValue);
            break;
            
        case 4:    
            key = QueryKeyFactory.getMETableKey(meColName, "nodeID", defValue);
            break;
            
        case 5:    
            key = QueryKeyFactory.getMETableKey(meColName, "containerID", defValue);
            break;
            
        case 6:    
            key = QueryKeyFactory.getMETableKey(meColName, "applicationID", defValue);
            break;
            
        case 7:    
            key = QueryKeyFactory.getMETableKey(meColName, "elementID", defValue);
            break;

        case 8:
            key = QueryKeyFactory.getMETableKey(meColName, "displayNameID", defValue);
            break;

        // Entity keys 1 to 8 read an attribute through the me_id column, while 9 keys on the
        // entity itself.
        case 9: // managed entity
            key = new ManagedEntityKey(meColName, defValue);
            break;

        // Keys 11 and 15 use the same column; 11 maps it through the ID table and 15 uses it as it
        // is.
        case 11: { // concrete type
            String columnName = "metric_concrete_id"; 
            key = QueryKeyFactory.getIDTableKey(columnName, defValue);
            break;
        }
            
        case 12: { // sample time
            String colName = "start_ts";
            key = new NoMapKey(colName, defValue);
            break;
        }

        case 14: { // abstract id
            String absColName = "metric_abstract_id";
            key = new NoMapKey(absColName, defValue);
            break;
        }
                
        case 15: { // concrete id
            String conIdColName = "metric_concrete_id";
            key = new NoMapKey(conIdColName, defValue);
            break;
        }

        default:
            break;
        }
        
        if (key == null)
            throw new IllegalArgumentException("unsupported keyID: " + keyID);
        
        return key;
    }

    public static QueryKey getManagedEntityKey(String keyName, String defValue) {
        String meColName = "me_id";
        return QueryKeyFactory.getMETableKey(meColName, keyName, defValue);
    }
    
    public static QueryKey getTimeKey(long startTimeMillis, long endTimeMillis, int nbuckets) {
        String tsColName = "start_ts";
        return QueryKeyFactory.getTimeKey(tsColName, startTimeMillis, endTimeMillis, nbuckets);
    }
    
	/**
	 * The private constructor prevents instances; the class exposes only static methods.
	 */
	private AggregationKeyFactory() { }
}
