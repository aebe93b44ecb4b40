package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.EventInfo;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.MMController;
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
import java.util.Set;

/**
 * This class executes the delayQuery and generates the delay value
 * and delay percentage from the specified J2EEDependencyGraphQuery
 * for UI.
 * It obtains the result of the J2EEDependencyGraphQuery by
 * executing the query request. After obtaining the result,
 * it executes ACS-DelayQuery for each J2EEDependencyVertex that is not
 * a JDBC data source and accumulates the delays.
 */
public class CustomGraphDelayQuery extends CustomQuery {
	/**
	 * Delay query (CustomDelayQuery) ID.
	 */
	public static final String DELAY_QUERY = "Delay_Query";
	
	/**
	 * Datasource delay query (CustomDelayQuery) ID.
	 */
	public static final String DATASOURCE_DELAY_QUERY = "DataSource_Delay_Query";

	/**
	 * Aggregation key.
	 */
	public static final String AGGREGATION_KEY = "Aggregation_Key";
	
	private static final String LOG_TAG = "UIProvider.CustomGraphDelayQuery";

	public CustomGraphDelayQuery() {
		super();
	}

	
	/**
	 * This always returns null. Results come from the two-argument overload.
	 */
	protected QueryResult executeCustomQuery() {
		return null;
	}
	
	
	public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
		/**
		 * Context will be retrieved and saved for later use.
		 */
		_context = executeContextQueries();
		// Without a context there is nothing to build a graph query from, so no result is
		// produced.
		if (_context == null)
			return null;
		
		// Initialize the result data
		Cell[] templates = new Cell[2];
		for (int i = 0; i < templates.length; i++) {
		    templates[i] = new SimpleCell();
		}

        String keyColumn = "displayNameID";
        // The caller's keyIDs list is changed here: "displayNameID" is appended to it before any
        // row is built, and it stays appended even if the method later returns null.
        keyIDs.add(keyColumn);
        
        ResultData result = new ResultData(1, templates);
        result.setKeyColumnName(0, keyColumn);
        result.setColumnName(0, "Delay");
        result.setColumnName(1, "Level");
        
        /**
         * retrieve the delayQuery and pass the result of the J2EEDependencyGraph.
         */
        double totalDelay = 0;
    	Map parameters = _queryDef.getParameters();
    	String delayQuery = (String) parameters.get(CustomGraphDelayQuery.DELAY_QUERY);
    	String dataSourceDelayQuery = (String) parameters.get(CustomGraphDelayQuery.DATASOURCE_DELAY_QUERY);
    	
    	J2EEDependencyGraph graph = executeGraphQuery();
    	// A null graph means the graph query failed or had no containing entities, and no rows are
    	// returned.
    	if (graph == null)
    		return null;
    	
    	Set vertexSet = graph.vertexSet();
    	Iterator iter = vertexSet.iterator();

    	/**
    	 * Handle one vertex in every iteration.
    	 */
        while (iter.hasNext()) {
        	J2EEDependencyVertex vertex = (J2EEDependencyVertex) iter.next();
        	// This list is passed to the delay query empty.
        	List ids = new ArrayList();

        	/**
        	 * Insert ID parameters into the context.
        	 * This method will be used to inject ID parameters of a particular
        	 * vertex so that a ACS-DelayQuery can be executed.
        	 */
        	
        	Map context = new HashMap();
        	context.putAll(vertex.getIDMap());
        	
        	Map rowContext = new HashMap();
        	rowContext.put("vertexNameID", vertex.getName());
        	rowContext.put("J2EEDependencyGraph.containingEntity", graph.getContainingEntities());
        	rowContext.put("J2EEDependencyGraph.param", graph.getParam());
        	rowContext.put("vertexEntityTypeID", vertex.getJ2EEType());
        	rowContext.put("GraphID", String.valueOf(graph.getId()));
        	
        	/**
        	 * Clean other contexts from CustomQuery.
        	 */
        	Map contextMap = new HashMap();
        	contextMap.put("QUERY_CONTEXT", context);
        	
        	/**
        	 * Propagate other Static keys from Parent for injection to CustomQuery.
        	 */
        	Map queryContext = (Map) _context.get("QUERY_CONTEXT");
	        if (_staticKeys != null) {
	            for (Iterator keyIter = _staticKeys.iterator(); keyIter.hasNext();) {
	                String key = (String) keyIter.next();
	                // Values that come from the vertex's own ID map take precedence. A static
	                // parent key is copied only when the vertex does not already supply it.
	                if (queryContext.containsKey(key) && !context.containsKey(key)) {
	                    context.put(key, queryContext.get(key));
	                }
	            }
	        }


	        /**
	         * This part handles the JDBC data source vertex types.<p>
	         * Delay = duration of the event recorded for the vertex.<br>
	         * Level = level of the node in the graph.
	         */
	        if ("IBM.J2EE.JDBC.DataSource".equals(vertex.getJ2EEType()) || "J2EE.JDBC.TxDataSource".equals(vertex.getJ2EEType()) || "J2EE.API.JDBC".equals(vertex.getJ2EEType())) {
	        	// The level is the count kept for this vertex in the graph's node levels.
	        	long level = graph.getNodeLevels().getCount(vertex);
	        	String[] newKeys = new String[1];
	        	newKeys[0] = vertex.getJ2EEType();
	        	
	        	Cell[] newCells = new Cell[2];
	        	EventInfo info = graph.getEventInfo(vertex);
	        	// A data-source vertex adds its recorded event duration to the same total as the
	        	// delay-query rows. This keeps the percentages relative to every row in the
	        	// result.
	        	totalDelay += info.getDuration();
	            newCells[0] = new SimpleCell(String.valueOf(info.getDuration()));
	            newCells[1] = new SimpleCell(String.valueOf(level));
	            // Data-source rows are keyed by their J2EE type, while the other vertices use
	            // their label.
	            result.addRow(newKeys, newCells);
	            result.setRowContext(newKeys, rowContext);
        		
        	} else {
        		/**
        		 * Here we construct the ACS-DelayQuery.
        		 */
        		context.putAll(rowContext);
                // contextMap holds the same map object as context, so the rowContext entries
                // merged into context just above reach the query under QUERY_CONTEXT.
                Query query = UIProviderManager.getInstance().createQueryInstance(delayQuery, _timeContext, contextMap, false);
                ResultData resultData = ((CustomDelayQuery) query).executeCustomQuery(ids, primaryAggregationKey, graph);
                
                if (resultData != null && resultData.rowCount() > 0) {
    	        	int n = resultData.rowCount();
    	        	for (int j = 0; j < n; j++) {
    	        		String[] keys = new String[1];
        	        	keys[0] = vertex.getLabel();
        	        	
        	           	Cell[] cells = resultData.getRowData(j);
        	            Cell[] newCells = new Cell[cells.length];
        	            for (int i = 0; i < cells.length; i++) {
        	            	/**
        	            	 * To avoid getting ResultData getting modified while getting used.
        	            	 */
        	                newCells[i] = new SimpleCell(cells[i].stringValue());
        	            }
                        result.addRow(keys, newCells);
                        result.setRowContext(keys, rowContext);
                        // Only the first cell of each delay-query row counts toward the total, so
                        // that cell must always parse as a number.
                        totalDelay += Double.parseDouble(cells[0].stringValue());
    	        	}
    	        }
        	}
        }

    	/**
    	 * Calculating and inserting the delay percentage.
    	 */
        if (result != null) {
	    	int fractionDigits = 0;
	    	// A missing or non-numeric Fraction_Digits leaves 0, so percentages are shown as whole
	    	// numbers.
	    	String fd = (String) parameters.get("Fraction_Digits");
	        if (fd != null) {
	            try {
	            	fractionDigits = Integer.parseInt(fd);
	            } catch (NumberFormatException ex) {
	                Log.err.msg(LOG_TAG, "FRACTION_DIGITS is not a number.");
	            }
	        }
	        // The formatter uses the default locale. Grouping is turned off so large values print
	        // without separators.
	        NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(fractionDigits);
			nf.setMinimumFractionDigits(fractionDigits); // This changes so that 50 is showed as 50.00, if fractionDigits is 2.
			nf.setGroupingUsed(false);
			
			int ncols = result.getColumnNames().length;
			int nrows = result.rowCount();
	        String[] v = new String[nrows];
	        
	        for (int i = 0; i < nrows; i++) {
            	Cell[] cells = result.getRowData(i);
            	// The percentage is based on column 0 (Delay) of each row. For example, with a
            	// delay of 30, a total of 120 and Fraction_Digits of 2, the cell shows "25.00".
            	double delay = Double.parseDouble(cells[0].stringValue());
		        // When every delay sums to zero, no division is done and each row shows "n/a"
		        // instead.
		        if (totalDelay != 0) {
		            double percent = delay * 100.0 / totalDelay;
		            v[i] = nf.format(percent);
		        } else {
		        	v[i] = "n/a";
		        }
	        }
	        // The percentage column goes in at index ncols, after Delay and Level, and holds one
	        // string per row in row order.
	        result.insertStringColumn("DelayPercent", ncols, v);
        }
        return result;
	}
	

	/**
	 * Return the entity type of the vertex instead of parent entity type.
	 */
	protected List getEntityTypes() {
    	// The vertexEntityTypeID injected per vertex takes priority. The parent's entityTypeID is
    	// used only when none is present.
    	Map queryContext = (Map)_context.get("QUERY_CONTEXT");
    	String entityType = (String) queryContext.get("vertexEntityTypeID");
    	if (entityType == null) {
    		entityType = (String) queryContext.get("entityTypeID");
    	}
        List list = new ArrayList();
        list.add(entityType);
        return list;
    }

	
	/**
	 * Execute a J2EEDependencyGraph to obtain the graph.
	 */
	private J2EEDependencyGraph executeGraphQuery() {
		Map queryContext = (Map)_context.get("QUERY_CONTEXT");
		List containingEntities = (List) queryContext.get("J2EEDependencyGraph.containingEntity");
		Map params = (Map) queryContext.get("J2EEDependencyGraph.param");
		String graphID = (String) queryContext.get("GraphID");
    	
		// With no containing entities, no model request is sent.
		if (containingEntities == null || containingEntities.size() == 0)
			return null;
		
		try {
	        ServiceData serviceData = new ServiceData("Model");
	        ArgumentList argList = new ArgumentList();
	        argList.setProperty("Command",  "GetArchictectureModel");
	        argList.setProperty("Model", "InfrastructureModel");
	        argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());
	
	        // Each graph parameter is passed to the model service as a string property.
	        for (Iterator iter = params.entrySet().iterator(); iter.hasNext(); ) {
	        	Map.Entry entry = (Map.Entry) iter.next();
	        	argList.setProperty((String) entry.getKey(), (String) entry.getValue());
	        }
	        if (graphID != null) {
	        	argList.setProperty("GraphID", graphID);
	        }
	
	        serviceData.setArgumentList(argList);
	
	        QueryRequestResponse queryReqResp = new QueryRequestResponse();
	        queryReqResp.setResult(containingEntities);
	        serviceData.addInputData(queryReqResp);
	
	        try {
	            MMController.getInstance().getClientServiceRef().execute(serviceData);
	        } catch (Exception ex) {
	            Log.recordException(ex, LOG_TAG);
	            // The exception is rethrown after logging, so the outer handlers turn it into a
	            // null return.
	            throw ex;
	        }
	        Map resultMap = queryReqResp.getResultMap();
	        // Only the first value in the result map is used. An empty map throws
	        // NoSuchElementException, which the catch below turns into a null return.
	        return ((J2EEDependencyGraph) resultMap.values().iterator().next());		
		} catch (ServiceExecutionException be) {
            Log.recordException(be, LOG_TAG);
        } catch (Exception e) {
            Log.recordException(e, LOG_TAG);
        }
        return null;
	}
}
