package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomMergeQuery extends CustomQuery {

	public static final String PARAM_KEY_MAPPING = "Key_Mapping";
	
	private static final String LOG_TAG = CustomMergeQuery.class.getName();
	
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
		
		String mappingString = (String) parameters.get(PARAM_KEY_MAPPING);
		Map keyMapping = Util.stringToMap(mappingString);
		
		List ids1 = new ArrayList();
		List ids2 = new ArrayList();
		
		// build the first query object
		Query query1 = UIProviderManager.getInstance().createQueryInstance(
						queryName1, _timeContext, _context, false);
		// execute the query
		ResultData resultData1 = ((GenericQuery) query1).executeMetricQuery(ids1, primaryAggregationKey);
				
		// build the second query object
		Query query2 = UIProviderManager.getInstance().createQueryInstance(
						queryName2, _timeContext, _context, false);
		// execute the query
		ResultData resultData2 = ((GenericQuery) query2).executeMetricQuery(ids2, primaryAggregationKey);
		
		// Rename the key and column names in the result as per the mapping
		if(resultData1 != null) {
			renameColumns(resultData1, keyMapping);
			String[] keyColumns = resultData1.getKeyColumnNames();
			for(int i=0; i<keyColumns.length; i++) {
				keyIDs.add(keyColumns[i]);
			}
		}
		if(resultData2 != null) {
			renameColumns(resultData2, keyMapping);

			// When the first query yields nothing, the renamed second result is returned alone. If
			// both are null, null is returned.
			if(resultData1 == null) {
				String[] keyColumns = resultData2.getKeyColumnNames();
				for(int i=0; i<keyColumns.length; i++) {
					keyIDs.add(keyColumns[i]);
				}
				return resultData2;
			}
			
			// Merge the second result data into the first one
			// We assume that the two result sets have the same columns in same order 
			int n = resultData2.rowCount();
			for(int i=0; i<n; i++) {
				String[] keys = resultData2.getRowKeys(i);
				Cell[] cells = resultData2.getRowData(i);

				// Add the row into the first ResultData 
				resultData1.addRow(keys, cells);
			}
		}
		return resultData1;
	}
	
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
