/*
 * Reports the event delay of one vertex in a dependency graph, together with that vertex's level.
 * It resolves the context first. If no graph is passed in, it builds one by sending a model
 * service request for the first containing entity in the query context. The delay is read directly
 * from the graph for the vertex named by "vertexNameID", clamped at zero, truncated to a whole
 * number, and returned as a one-row table keyed by the vertex display name.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * This query calculates the event delay of a vertex in the J2EEDependencyGraph.
 */

public class CustomEventDelayQuery extends CustomQuery {
    
    public static final String INBOUND_QUERY = "Inbound_Query";
    
    public static final String OUTBOUND_QUERY = "Outbound_Query";
    
    public static final String AGGREGATION_KEY = "Aggregation_Key";
    
    /**
     * This is the tag under which all log messages and recorded exceptions from this class are
     * filed.
     */
    private static final String LOG_TAG = "UIProvider.CustomDelayQuery";

    protected QueryResult executeCustomQuery() {
        return null;
    }
    
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
    	return executeCustomQuery(keyIDs, primaryAggregationKey, null);
    }
    
    /**
     * _context has to be set before executeGraphQuery runs, because that method reads the query
     * context from it. A null context returns null, and failing to obtain a graph throws
     * IllegalStateException.
     */
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey, 
    		J2EEDependencyGraph graph) {
    	
    	_context = executeContextQueries();
    	if (_context == null) {
    		return null;
    	}
    	
    	if (graph == null) {
	    	graph = executeGraphQuery();
	    	if (graph == null) {
	    		throw new IllegalStateException("Can not get J2EEDependencyGraph.");
	    	}
    	}

    	Map queryContext = new HashMap((Map)_context.get("QUERY_CONTEXT"));
    	String vertexName = (String)queryContext.get("vertexNameID");
    	Map parameters = _queryDef.getParameters();
        String fd = (String)parameters.get("Fraction_Digits");
        String aggregationKey = (String)parameters.get(AGGREGATION_KEY);
    	J2EEDependencyVertex vertex = (J2EEDependencyVertex)graph.getVertexByName(vertexName);
    	long level = graph.getNodeLevels().getCount(vertex);
    	
        List ids = new ArrayList();
        
        NumberFormat nf = getFormatter(fd);
       
		Cell[] cell = new Cell[2]; 
		String[] rowKey = new String[1];
		// Unlike the inbound/outbound delay query, the row key here is the vertex's display name,
		// not the value of the aggregation key; the aggregation key only names the key column.
		rowKey[0] = vertex.getDisplayName();
		// Negative delays from the graph are reported as zero.
		double delay = graph.getEventDelay(vertexName);
		if (delay < 0) {
			delay = 0;
		}
		ResultData resultData = createDelayTable(aggregationKey);
		// longValue truncates toward zero, so a delay of 12.9 becomes 12.
		cell[0] = new SimpleCell(new Double(delay).longValue());
		cell[1] = new SimpleCell(level);
		resultData.addRow(rowKey, cell);

		return resultData;
    }
    
    /**
     * The parsed value is used for both the minimum and maximum fraction digits. A null or
     * non-numeric string gives 0 digits, and a non-numeric one is also logged. Grouping is turned
     * off.
     */
    private NumberFormat getFormatter(String fractionDeigit) {
        Map parameters = _queryDef.getParameters();

        int fractionDigits = 0;
        if (fractionDeigit != null) {
	        try {
	            fractionDigits = Integer.parseInt(fractionDeigit);
	        } catch (NumberFormatException ex) {
	            Log.err.msg(LOG_TAG, "FRACTION_DIGITS is not a number.");
	        }
        }
        
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(fractionDigits);
        nf.setMinimumFractionDigits(fractionDigits);
        nf.setGroupingUsed(false);
        
        return nf;
    }
    
    /**
     * Builds an empty table with one key column named by the aggregation key and two value
     * columns, "Delay" and "Level", which execution fills with a single row.
     */
    private ResultData createDelayTable(String aggregationKey) {
        Cell[] templates = new Cell[2];
        for (int i = 0; i < templates.length; ++i) {
            templates[i] = new SimpleCell();
        }

        ResultData resultData = new ResultData(1, templates);
        resultData.setKeyColumnName(0, aggregationKey);
        resultData.setColumnName(0, "Delay");
        resultData.setColumnName(1, "Level");

        return resultData;
    }
    
    /**
     * Builds the graph by sending a model service request that runs against the first containing
     * entity listed in the query context. It returns null when no containing entity is listed,
     * when that entity cannot be resolved, or when the service call fails.
     */
    private J2EEDependencyGraph executeGraphQuery() {
    	Map queryContext = (Map)_context.get("QUERY_CONTEXT");
    	
		List containingEntities = (List)queryContext.get("J2EEDependencyGraph.containingEntity"); 
		Map params = (Map)queryContext.get("J2EEDependencyGraph.param");
		String graphID = (String)queryContext.get("GraphID");
		
		if (containingEntities == null || containingEntities.size() == 0) {
			return null;
		}
		
		// Only the first containing entity is used to scope the model request.
		Map containingEntity = (Map)containingEntities.get(0);
		ManagedEntity me = executeEntityQuery(containingEntity);
		if (me == null) {
			return null;
		}
		
        try {
            ServiceData serviceData = new ServiceData("Model");
            
            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "GetArchictectureModel");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", 
                    ConfigurationManager.getInstance().getDefaultInfrastructureName());
            
            // Every entry of the "J2EEDependencyGraph.param" map is passed through as a service
            // argument, and each key and value must be a String. A GraphID from the context, when
            // present, is set after these entries.
            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
            	Map.Entry entry = (Map.Entry)iter.next();
            	argList.setProperty((String)entry.getKey(), (String)entry.getValue());
            }

            if (graphID != null) {
            	argList.setProperty("GraphID", graphID);
            }
            
            serviceData.setArgumentList(argList);
            
            // The resolved entity is handed to the service as input data in this request object,
            // and the service's output is read back from the same object.
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            List meList = new ArrayList();
            meList.add(me);
            queryReqResp.setResult(meList);
            serviceData.addInputData(queryReqResp);

            
            // A failure is recorded here and rethrown. The outer handlers then record it again and
            // let the method return null.
            try {
            	MMController.getInstance().getClientServiceRef().execute(serviceData);
            } catch (Exception ex) {
            	Log.recordException(ex, LOG_TAG);
            	throw ex;
            }
            Map resultMap = queryReqResp.getResultMap();
            // The first value of the result map is taken as the graph; any further values are
            // ignored.
            return (J2EEDependencyGraph)(resultMap.values().iterator().next());
        } catch (ServiceExecutionException be) {
        	Log.recordException(be, LOG_TAG);
        } catch (Exception e) {
        	Log.recordException(e, LOG_TAG);
        }
        
        return null;
    }
}
