/*
 * Computes a single delay figure for one vertex of a dependency graph. It resolves the context,
 * obtains the graph if the caller did not pass one, and finds the vertex named by "vertexNameID".
 * It then runs an inbound metric query and an outbound metric query, each scoped by that vertex's
 * incoming or outgoing predicate. Delay is the sum of the inbound results minus the sum of the
 * outbound results, clamped at zero. The result is a one-row table keyed by the aggregation value,
 * holding the formatted delay and the vertex's level.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ViewContext;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.J2EEVertexConnectivity;
import com.renvolin.util.Log;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * This query calculates the time delay of a vertex in the J2EEDependencyGraph.  The delay
 * is calculated as the difference between the inbound time and the outbound time of the vertex.
 */

public class CustomDelayQuery extends CustomArchQuery {
    
    /**
     * These are parameter names read from the query definition: the inbound and outbound metric
     * query names, and the context key whose value becomes the row key.
     */
    public static final String INBOUND_QUERY = "Inbound_Query";
    
    public static final String OUTBOUND_QUERY = "Outbound_Query";
    
    public static final String AGGREGATION_KEY = "Aggregation_Key";
    
    private static final String LOG_TAG = "UIProvider.CustomDelayQuery";

    /**
     * The no-argument form produces nothing; results come only from the list-based forms below.
     */
    protected QueryResult executeCustomQuery() {
        return null;
    }
    
    /**
     * Passing a null graph makes the three-argument form fetch the graph itself.
     */
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
    	return executeCustomQuery(keyIDs, primaryAggregationKey, null);
    }
    
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey, 
    		J2EEDependencyGraph graph) {
    	
    	// The context has to be resolved first, because both the graph lookup and the
    	// query-context reads below depend on _context; a null context ends the query with no
    	// result.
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

    	// This works on a copy of the query context, so adding the graph entry below does not
    	// change the map stored in _context.
    	Map queryContext = new HashMap((Map)_context.get("QUERY_CONTEXT"));
    	String vertexName = (String)queryContext.get("vertexNameID");
    	J2EEDependencyVertex vertex = (J2EEDependencyVertex)graph.getVertexByName(vertexName);
    	// Level is the count that the graph's node-level map holds for this vertex, and it is
    	// reported in the second column.
    	long level = graph.getNodeLevels().getCount(vertex);
    	
        Log.info.msg(LOG_TAG, "Working on vertex delay of "+vertexName);
        
        List ids = new ArrayList();
        
        Map parameters = _queryDef.getParameters();
        String aggregationKey = (String)parameters.get(AGGREGATION_KEY);
		String value = (String)queryContext.get(aggregationKey);
		// When the query context has no value for the configured aggregation key, there is no row
		// key and the method returns null. Otherwise the key name is appended to the caller's
		// keyIDs list.
		if (value == null) {
			return null;
		} else {
			keyIDs.add(aggregationKey);
		}

        String inboundQuery = (String)parameters.get(INBOUND_QUERY);
        
//      Execute inbound query to get value of time all requests spend in the inbound of the vertex.
        J2EEVertexConnectivity conn = graph.getConnectivity(vertexName);
        // A single context map is shared by both sub-queries. Its predicate is replaced before the
        // second query is created, so the inbound query must be created and run first with the
        // incoming predicate.
        Map contextMap = new HashMap();
        contextMap.put(ViewContext.QUERY_CONTEXT_PREDICATE, conn.getIncomingContextsPredicate());
        
        // put the graph in the query context
        queryContext.put("J2EEDependencyGraph.graph", graph);
        Query query = UIProviderManager.getInstance().createQueryInstance(inboundQuery, _timeContext, 
        		contextMap, false);
        ResultData resultData1 = ((GenericQuery) query).executeMetricQuery(ids, primaryAggregationKey);

        String outboundQuery = (String)parameters.get(OUTBOUND_QUERY);
        
//      Execute outbound query to get value of time all requests spend in the outbound of the vertex.
        contextMap.put(ViewContext.QUERY_CONTEXT_PREDICATE, conn.getOutgoingContextsPredicate());
        
        Query query2 = UIProviderManager.getInstance().createQueryInstance(outboundQuery, _timeContext, 
        		contextMap, false);
        ResultData resultData2 = ((GenericQuery) query2).executeMetricQuery(ids, primaryAggregationKey);
        
        // Sums the first cell of every row. For example, inbound rows 120 and 30 with one outbound
        // row of 100 give 150 - 100 = 50. A null result set contributes nothing.
        double delay = 0;

        if (resultData1 != null) {
	        int n = resultData1.rowCount();
	        
	        for (int i = 0; i < n; i ++) {
	        	Cell[] cells = resultData1.getRowData(i);
	        	delay += Double.parseDouble(cells[0].stringValue());
	        }
        }

        if (resultData2 != null) {
	        int n = resultData2.rowCount();
	        
	        for (int i = 0; i < n; i ++) {
	        	Cell[] cells = resultData2.getRowData(i);
	        	delay -= Double.parseDouble(cells[0].stringValue());
	        }
        }
        
        Cell[] templates = new Cell[2];
        for (int i = 0; i < templates.length; ++i) {
            templates[i] = new SimpleCell();
        }

        // Both the maximum and minimum fraction digits are set to this value. It defaults to 0,
        // and a non-numeric parameter is logged and also leaves 0.
        int fractionDigits = 0;
        String fd = (String)parameters.get("Fraction_Digits");
        if (fd != null) {
	        try {
	            fractionDigits = Integer.parseInt(fd);
	        } catch (NumberFormatException ex) {
	            Log.err.msg(LOG_TAG, "FRACTION_DIGITS is not a number.");
	        }
        }
        
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(fractionDigits);
        nf.setMinimumFractionDigits(fractionDigits);
        // With grouping off and 0 digits, 12345.6 is formatted as "12346" instead of "12,346" in a
        // locale that groups digits.
        nf.setGroupingUsed(false);
        
        // The table has one key column named after the aggregation key, plus "Delay" and "Level"
        // value columns.
        ResultData resultData = new ResultData(1, templates);
        resultData.setKeyColumnName(0, aggregationKey);
        resultData.setColumnName(0, "Delay");
        resultData.setColumnName(1, "Level");
        
        Cell[] cell = new Cell[2];
        String[] rowKey = new String[1];
        rowKey[0] = value;
        
        // negative delays are reported as zero
        if (delay < 0) {
        	delay = 0;
        }
        cell[0] = new SimpleCell(nf.format(delay));
        cell[1] = new SimpleCell(level);
        resultData.addRow(rowKey, cell);

        return resultData;
    }
}
