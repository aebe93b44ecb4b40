/*
 * Runs a named metric query from the UI metadata for a time window. It optionally narrows the
 * query context to a comma-separated list of entity types and an aggregate key. The ResultData is
 * returned under "metric", and then the shared query cache is cleared.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.QueryCacheManager;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MetricQueryCommand extends ServiceCommand {
	/**
	 * Property names read from the argument list.
	 */
	public static final String KEY_ENDTIME = "endTime";
	public static final String KEY_STARTTIME = "startTime";
	private static final String KEY_ENTITYTYPES = "entityTypes";
	private static final String KEY_QUERY_NAME = "queryName";
	private static final String AGGREGATE_KEYS = "aggregateKeys";
	
	public static ServiceCommand COMMAND = new MetricQueryCommand();

	protected MetricQueryCommand() {
		super("ManagedEntities.MetricQuery");
	}

	public void executeCommand(InfrastructureModel model, ValueObject argList,
			QueryRequestResponse queryReqResp) throws ServiceExecutionException {
		// Long.parseLong throws NumberFormatException if either time is missing or not numeric, so
		// both are required.
		long startTime = Long.parseLong(argList.getProperty(KEY_STARTTIME));
		long endTime = Long.parseLong(argList.getProperty(KEY_ENDTIME));
		String entityTypes = argList.getProperty(KEY_ENTITYTYPES);
		String queryName = argList.getProperty(KEY_QUERY_NAME);
		String aggKey = argList.getProperty(AGGREGATE_KEYS);
		
		UIMetaDataManager man = UIMetaDataManager.getInstance();
		UIMetadata meta = man.getUIMetaData();
		TimeContext timeContext = new TimeContext(startTime, endTime);
		Map context = new HashMap();
		// A fresh copy, so adding entityTypeID never changes the response's own query context.
		Map queryContext = new HashMap();
		Map ctx = queryReqResp.getQueryContext();
		if (ctx != null) {
			queryContext.putAll(ctx);
		}
		if (entityTypes != null) {
			// Splits on commas without trimming. For example, "A,B" gives {A, B}, but "A, B" gives
			// {A, " B"}. The set replaces any entityTypeID already copied from the context.
			queryContext.put("entityTypeID", new HashSet(
					Arrays.asList(entityTypes.split(","))));
		}

		context.put("QUERY_CONTEXT", queryContext);

		// The query name must name a GenericQuery instance; if it does not, the cast throws
		// ClassCastException.
		GenericQuery query = (GenericQuery) meta.createQueryInstance(queryName, timeContext, context);

		List aggKeys = new ArrayList();
		// There is at most one aggregate key; without it the list is empty.
		if (aggKey != null) {
			aggKeys.add(aggKey);
		}

		ResultData data = query.executeMetricQuery(
				aggKeys, null);
		Map result = new HashMap();
		result.put("metric", data);
		queryReqResp.setResultMap(result);
		// The cache is cleared after every query, after the result has been set.
		QueryCacheManager.getInstance().clearCache();
	}
}
