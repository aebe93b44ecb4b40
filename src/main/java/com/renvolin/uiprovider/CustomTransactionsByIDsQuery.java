package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ResultData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fetches the events whose IDs come from the query context's TRANSACTION_EVENT_ID_SET.
 */
public class CustomTransactionsByIDsQuery extends CustomQuery {

	public static final String TRANSACTION_EVENT_ID_SET = "TRANSACTION_EVENT_ID_SET";
    
	private static final String LOG_TAG = "CustomTransactionsByIDsQuery";

	/**
	 * Query specific implementation of executeQuery method of {@link Query}.
	 */
	protected QueryResult executeCustomQuery() {
		return null;
	}

	/**
	 * Query specific implementation of executeQuery method of {@link Query}.
	 */
	public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
		
		// Requires both QUERY_CONTEXT and the ID set to be present, otherwise this line or the
		// list copy below fails.
		Map queryContext = (Map)_context.get("QUERY_CONTEXT");
		Set idSet = (Set)queryContext.get(TRANSACTION_EVENT_ID_SET);
		
		// Setup the result
		List idList = new ArrayList(idSet);
		// The set is copied to a list because the lookup takes a List, and the order follows the
		// set's iteration order.
		EventQueryUtil eqUtil = new EventQueryUtil();	
		ResultData resultData = eqUtil.executeEventQuery(idList);
		// Key IDs are added only when the lookup returned a result, and a null result is passed on
		// as is.
		if (resultData != null) {
			String[] keys = resultData.getKeyColumnNames();
			for (int i = 0; i < keys.length; i++) {
				keyIDs.add(keys[i]);
			}
		}
		return resultData; 
		
	} // executeCustomQuery
}
