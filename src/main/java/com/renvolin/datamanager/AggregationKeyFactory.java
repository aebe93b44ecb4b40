package com.renvolin.datamanager;

import com.renvolin.dataprovider.AggregationKey;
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
        case AggregationKey.BY_INFRASTRUCTURE:
            key = QueryKeyFactory.getMETableKey(meColName, "infrastructureID", defValue);
            break;
            
        case AggregationKey.BY_RESOURCE:
            key = QueryKeyFactory.getMETableKey(meColName, "resourceID", defValue);
            break;
            
        case AggregationKey.BY_DOMAIN:
            key = QueryKeyFactory.getMETableKey(meColName, "domainID", defValue);
            break;
            
        case AggregationKey.BY_NODE:    
            key = QueryKeyFactory.getMETableKey(meColName, "nodeID", defValue);
            break;
            
        case AggregationKey.BY_CONTAINER:    
            key = QueryKeyFactory.getMETableKey(meColName, "containerID", defValue);
            break;
            
        case AggregationKey.BY_APPLICATION:    
            key = QueryKeyFactory.getMETableKey(meColName, "applicationID", defValue);
            break;
            
        case AggregationKey.BY_ELEMENT:    
            key = QueryKeyFactory.getMETableKey(meColName, "elementID", defValue);
            break;

        case AggregationKey.BY_DISPLAYNAME:
            key = QueryKeyFactory.getMETableKey(meColName, "displayNameID", defValue);
            break;

        // Entity keys BY_INFRASTRUCTURE to BY_DISPLAYNAME read an attribute through the me_id
        // column, while BY_MANAGEDENTITY keys on the entity itself.
        case AggregationKey.BY_MANAGEDENTITY: // managed entity
            key = new ManagedEntityKey(meColName, defValue);
            break;

        // BY_CONCRETENAME and BY_CONCRETE_ID use the same column; BY_CONCRETENAME maps it through
        // the ID table and BY_CONCRETE_ID uses it as it is.
        case AggregationKey.BY_CONCRETENAME: { // concrete type
            String columnName = "metric_concrete_id"; 
            key = QueryKeyFactory.getIDTableKey(columnName, defValue);
            break;
        }
            
        case AggregationKey.BY_TIME_SERIES: { // sample time
            String colName = "start_ts";
            key = new NoMapKey(colName, defValue);
            break;
        }

        case AggregationKey.BY_ABSTRACT_ID: { // abstract id
            String absColName = "metric_abstract_id";
            key = new NoMapKey(absColName, defValue);
            break;
        }
                
        case AggregationKey.BY_CONCRETE_ID: { // concrete id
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
