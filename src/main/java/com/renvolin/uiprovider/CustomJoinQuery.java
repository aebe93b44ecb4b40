package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomJoinQuery extends CustomQuery {

	public static final String PARAM_KEY_MAPPING1 = "Key_Mapping1";
	public static final String PARAM_KEY_MAPPING2 = "Key_Mapping2";
	public static final String PARAM_CONTEXT_KEYS1 = "Context_Keys1";
	public static final String PARAM_CONTEXT_KEYS2 = "Context_Keys2";
	public static final String PARAM_JOIN_KEYS = "Join_Keys";
	
	private static final String LOG_TAG = CustomJoinQuery.class.getName();

	/**
	 * Not used by this class; the two-argument overload carries the join.
	 */
	protected QueryResult executeCustomQuery() {
		return null;
	}

	public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
		// execute the context queries
		_context = executeContextQueries();
		if(_context == null) return null;
		Map parameters = _queryDef.getParameters();
		
		String queryName1 = (String) parameters.get("Query1");
		String queryName2 = (String) parameters.get("Query2");
		
		String keyString = (String) parameters.get(PARAM_JOIN_KEYS);
		List joinKeys = Util.stringToList(keyString,",");
		
		keyString = (String) parameters.get(PARAM_CONTEXT_KEYS1);
		List contextKeys1 = Util.stringToList(keyString,",");
		keyString = (String) parameters.get(PARAM_CONTEXT_KEYS2);
		List contextKeys2 = Util.stringToList(keyString,",");
		
		String mappingString1 = (String) parameters.get(PARAM_KEY_MAPPING1);
		Map keyMapping1 = Util.stringToMap(mappingString1);
		String mappingString2 = (String) parameters.get(PARAM_KEY_MAPPING2);
		Map keyMapping2 = Util.stringToMap(mappingString2);
		
		// build the first query object
		Query query1 = UIProviderManager.getInstance().createQueryInstance(
						queryName1, _timeContext, _context, false);
		// execute the query
		ResultData resultData1 = executeQuery(query1, primaryAggregationKey, contextKeys1);
		if(resultData1 == null) return null;
				
		// build the second query object
		Query query2 = UIProviderManager.getInstance().createQueryInstance(
						queryName2, _timeContext, _context, false);
		// execute the query
		ResultData resultData2 = executeQuery(query2, primaryAggregationKey, contextKeys2);
		if(resultData2 == null) return null;
		
		// Rename the key and column names in the result as per the mapping
		renameColumns(resultData1, keyMapping1);
		renameColumns(resultData2, keyMapping2);
			
		ResultData resultData = doJoin(resultData1, resultData2, joinKeys);
		if(resultData != null) {
			String[] keyColumns = resultData.getKeyColumnNames();
			for(int i=0; i<keyColumns.length; i++) {
				keyIDs.add(keyColumns[i]);
			}
		}
		return resultData;
	}

	/**
	 * Execute the query
	 */
	private ResultData executeQuery(Query query, String primaryAggregationKey, List joinKeys) {
		List ids = new ArrayList();
		ResultData resultData = null;
		if(query instanceof GenericQuery) {
			resultData = ((GenericQuery) query).executeMetricQuery(ids, primaryAggregationKey);
		} 
		else if(query instanceof EntityQuery) {
			QueryResult result = ((EntityQuery) query).execute();
			if(result != null && result.getValueMap() != null) {
				// Get the list of properties
				Set propNames = new HashSet();
				Iterator iter = result.getValueMap().values().iterator();
				while(iter.hasNext()) {
					Map propMap = (Map) iter.next();
					if(propMap != null) 
						propNames.addAll(propMap.keySet());
				}
				
				// If no entity carries any properties, one empty-named column is created, so every
				// entity still gets a row.
				if(!propNames.isEmpty()) {
					// Create the template array for ResultData
					Cell[] templates = new Cell[propNames.size()];
					for(int i=0; i<propNames.size(); i++) 
						templates[i] = new SimpleCell();
					
					// Key columns are named from the configured context keys, not from the query.
					// Their values are later read off each entity by those names.
					resultData = new ResultData(joinKeys.size(), templates);
					
					// Set the key and column names
					for(int i=0; i<joinKeys.size(); i++) {
						String contextKey = (String) joinKeys.get(i);
						resultData.setKeyColumnName(i, contextKey);
					}
					int j=0;
					Iterator iter1 = propNames.iterator();
					// Column order follows HashSet iteration, so it is not stable across runs. The
					// join matches columns by name, not by position.
					while(iter1.hasNext()) {
						resultData.setColumnName(j++, (String) iter1.next());
					}
				}
				else {
					// Create the template array for ResultData
					// Only one column is included
					Cell[] templates = new Cell[1];
					templates[0] = new SimpleCell();
					
					resultData = new ResultData(joinKeys.size(), templates);
					
					// Set the key and column names
					for(int i=0; i<joinKeys.size(); i++) {
						String contextKey = (String) joinKeys.get(i);
						resultData.setKeyColumnName(i, contextKey);
					}
					resultData.setColumnName(0, "");
				}
				String[] keyColumns = resultData.getKeyColumnNames();
				String[] dataColumns = resultData.getColumnNames();
				Iterator iter1 = result.getValueMap().entrySet().iterator();
				while(iter1.hasNext()) {
					Map.Entry entry = (Map.Entry) iter1.next();
					ManagedEntity me = (ManagedEntity) entry.getKey();
					Map propMap = (Map) entry.getValue();
					
					// Set the current key
					String[] currentKey = new String[keyColumns.length];
					for(int i=0; i<currentKey.length; i++)
						currentKey[i] = me.getIDProperty(keyColumns[i]);
											
					// Get the bucket corresponding to the key ID. Create if not present
					Cell[] cells = resultData.getRowData(currentKey);
					// Several entities can map to the same key tuple. A later entity then
					// overwrites the values of an earlier one in the shared bucket.
					if(cells == null)
						cells = resultData.addBucket(currentKey);
						
					// Copy the data object to the bucket
					for(int i=0; i<dataColumns.length; i++) {
						String columnValue = getPropertyValue(propMap, dataColumns[i]);
						cells[i].setString(columnValue);
						// A reused bucket may still hold a tooltip from an earlier entity.
						cells[i].setToolTipValue(null);	// Cleanup if set earlier
					}
					
					// Set the row context
					resultData.setRowContext(currentKey, me.getPropertyMap());
				}
			}
		}
		return resultData;			
	}
	
	/**
	 * String arrays are joined with ", " and no brackets. A missing map or a null value gives "".
	 */
	private String getPropertyValue(Map propMap, String propName) {
		if(propMap == null) return "";
		Object value = propMap.get(propName);
		String columnValue = null;
		if(value != null) {
			if(value instanceof String[]) {
				StringBuffer buf = new StringBuffer();
				String[] s = (String[]) value;
				for(int i=0; i<s.length; i++) {
					if(i>0) buf.append(", ");
					buf.append(s[i]);
				}
				columnValue = buf.toString();
			}
			else 
				columnValue = value.toString();
		}
		else 
			columnValue = "";
		return columnValue;
	}

	/**
	 * Do a join of the two query results and return the combined result set
	 */
	private ResultData doJoin(ResultData resultData1, ResultData resultData2, List keyIDs) {
		String[] keyColumns1 = resultData1.getKeyColumnNames();
		String[] keyColumns2 = resultData2.getKeyColumnNames();

		String[] dataColumns1 = resultData1.getColumnNames();
		String[] dataColumns2 = resultData2.getColumnNames();
		
		// The status flags record which columns of the second result survive the merge. A column
		// whose name already occurs in the first result is dropped and its value is not copied.
		boolean[] keyColStatus = new boolean[keyColumns2.length];
		boolean[] dataColStatus = new boolean[dataColumns2.length];

		// Get the list of all columns for the new result data
		List keyColumnList = mergeColumns(keyColumns1, keyColumns2, keyColStatus);
		List dataColumnList = mergeColumns(dataColumns1, dataColumns2, dataColStatus);
		
		// Create the new ResultData
		Cell[] templates = new Cell[dataColumnList.size()];
		for(int i=0; i<templates.length; i++) 
			templates[i] = new SimpleCell();
		ResultData resultData = new ResultData(keyColumnList.size(), templates);
		
		// Populate the key and column names
		for(int i=0; i<keyColumnList.size(); i++)
			resultData.setKeyColumnName(i, (String) keyColumnList.get(i));
		
		for(int i=0; i<dataColumnList.size(); i++)
			resultData.setColumnName(i, (String) dataColumnList.get(i));
		
		// Prepare the list of indices into the join keys for the two result sets
		int[] keyIdx1 = new int[keyIDs.size()];
		int[] keyIdx2 = new int[keyIDs.size()];
		for(int i=0; i<keyIDs.size(); i++) {
			String key = (String) keyIDs.get(i);
			keyIdx1[i] = indexOf(keyColumns1, key);
			keyIdx2[i] = indexOf(keyColumns2, key);
		}
		
		// Get the reference to keys and data
		String[][] key1 = resultData1.getAllKeys();
		String[][] key2 = resultData2.getAllKeys();
		
		// Do row by row matching of the two types
		for(int i=0; i<key1.length; i++) {
			for(int j=0; j<key2.length; j++) {
				
				// Check for matching of all join keys
				if(isMatch(key1[i], key2[j], keyIdx1, keyIdx2)) {
					
					// Create the result row key
					String[] rowKey = new String[keyColumnList.size()];
					// Result key layout is all of the first row's keys, then only the second row's
					// non-duplicate keys. Example: keys1 {A,B} and keys2 {B,C} give rowKey
					// {A,B,C}, with C at index 2.
					int n = key1[i].length;
					for(int k=0; k<n; k++) rowKey[k] = key1[i][k];
					int x = 0;
					for(int k=0; k<key2[j].length; k++) {
						// This walk relies on the flags and the second result's key columns being
						// in the same order as the names passed to mergeColumns.
						if(keyColStatus[k]) {
							rowKey[x+n] = key2[j][k];
							x++;
						}
					}
					
					// Get the two data rows and merge them
					Cell[] data1 = resultData1.getRowData(i);
					Cell[] data2 = resultData2.getRowData(j);
					Cell[] cell  = new Cell[dataColumnList.size()];
					// Cells from the first result are reused as they are. Cells from the second
					// are copied by their string value, so their tooltips and other cell state are
					// lost.
					n = data1.length;
					for(int k=0; k<n; k++) {
						cell[k] = data1[k];
					}
					x = 0;
					for(int k=0; k<data2.length; k++) {
						if(dataColStatus[k]) {
							cell[x+n] = new SimpleCell(data2[k].stringValue());
							x++;
						}
					}
					
					// Add the row to the result data
					resultData.addRow(rowKey, cell);
				}
			}
		}
		
		return resultData;
	}

	private boolean isMatch(String[] key1, String[] key2, int[] keyIdx1,
							int[] keyIdx2) {
		for(int i=0; i<keyIdx1.length; i++) {
			if(!key1[keyIdx1[i]].equals(key2[keyIdx2[i]]))
				return false;
		}
		return true;
	}

	private int indexOf(String[] array, String s) {
		for(int i=0; i<array.length; i++) {
			if(s.equals(array[i]))
				return i;		
		}
		return -1;		// Not found
	}

	private List mergeColumns(String[] columns1, String[] columns2, boolean[] colStatus) {
		List columnList = new ArrayList();
		for(int i=0; i<columns1.length; i++) 
			columnList.add(columns1[i]);
		// colStatus must have length columns2.length. The flag is true exactly when columns2[i]
		// was appended to the merged list.
		for(int i=0; i<columns2.length; i++) {
			if(!columnList.contains(columns2[i])) {
				columnList.add(columns2[i]);
				colStatus[i] = true;
			}
			else
				colStatus[i] = false;
		}
		return columnList;
	}
	
	/**
	 * Names absent from the mapping stay unchanged. The arrays returned by the getters are written
	 * in place, and the setters are then called explicitly.
	 */
	private void renameColumns(ResultData resultData, Map keyMapping) {
		String[] keyColumns = resultData.getKeyColumnNames();
		String[] dataColumns = resultData.getColumnNames();
		
		for(int i=0; i<keyColumns.length; i++) {
			if(keyMapping.containsKey(keyColumns[i])) {
				keyColumns[i] = (String) keyMapping.get(keyColumns[i]);
				resultData.setKeyColumnName(i, keyColumns[i]);
			}
		}
		
		for(int i=0; i<dataColumns.length; i++) {
			if(keyMapping.containsKey(dataColumns[i])) {
				dataColumns[i] = (String) keyMapping.get(dataColumns[i]);
				resultData.setColumnName(i, dataColumns[i]);
			}
		}
	}
	
}
