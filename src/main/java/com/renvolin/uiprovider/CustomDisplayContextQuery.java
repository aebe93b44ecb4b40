/*
 * Lists the entries of one map in the resolved context as a table with one row per key. The map is
 * the query context unless the "Context_Type" parameter names a different one. Keys are shown
 * through the repository's display names unless the raw-keys property is set.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.meta.Repository;
import com.renvolin.util.PropertyFile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * This query lists the keys and values of a context.
 *  
 *  By default this query will get the information from the query context. The "Context_Type" 
 *  parameter to this query can be used to get the information from another context.
 */

public class CustomDisplayContextQuery extends CustomQuery {
	public static final String CONTEXT_TYPE = "Context_Type";

	private static final String LOG_TAG = "UIProvider.CustomDisplayContextQuery";
	
  	protected QueryResult executeCustomQuery() {
		return null;
	}

    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
    	return executeCustomQuery(keyIDs, primaryAggregationKey, null);	
    }
    
   	public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey, 
			J2EEDependencyGraph topology) {
		_context = executeContextQueries();
		if (_context == null) {
			return null;
		}
		
		// Defaults to false, so keys are translated to display names unless the property turns
		// this off.
		boolean showRawContextKeys = PropertyFile.getBoolean(
				"UIProvider.ShowRawContextKeys", false);
		Repository repository = Repository.getInstance();
		Map parameters = _queryDef.getParameters();
		
		String contextType = (String)parameters.get(CONTEXT_TYPE);
		if (contextType == null) {
			contextType = "QUERY_CONTEXT";
		}
		// Missing context names are treated as an empty map, which gives a table with no rows
		// instead of a failure.
		Map map = (Map)_context.get(contextType);
		Map context = new HashMap();
		if (map != null) {
			context.putAll(map);
		}
		
        Cell[] templates = new Cell[1];
        for (int i = 0; i < templates.length; ++i) {
            templates[i] = new SimpleCell();
        }
        // The caller's keyIDs list is extended with the key column name.
        keyIDs.add("displayNameID");

        ResultData resultData = new ResultData(1, templates);
        resultData.setKeyColumnName(0, "displayNameID");
        resultData.setColumnName(0, "value");
        
        // Rows follow HashMap iteration order, which is unspecified, so the row order can differ
        // from the source map.
        Iterator iter = context.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            
            String key = (String)entry.getKey();
            Object obj = entry.getValue();
            
            // String and null values are kept as they are. Any other object is shown by its class
            // name, for example "java.util.ArrayList".
            String value = (obj instanceof String || obj == null) ? (String)obj : obj.getClass().getName();
            
            Cell[] cell = new Cell[1];
            String[] rowKey = new String[1];
            
            // When display names are used, a key that the repository maps to null is left out of
            // the table.
            if (!showRawContextKeys) {
            	key = repository.getContextKeyDisplayName(key);
            }
            if (key != null) {
                rowKey[0] = key;
                cell[0] = new SimpleCell(value);
                
                resultData.addRow(rowKey, cell);
            }
        }
        return resultData;
	}

}
