/*
 * Fetches a dependency graph from the Model service and builds one row per vertex, keyed by
 * display name. Each row holds the vertex's delay, its level, and an added string column with its
 * share of the summed delay. The graph request is built from the `QUERY_CONTEXT` map that
 * `executeContextQueries` places in `_context`, so those context queries must run first. Three
 * helpers derive values from the same context: `match` checks key values against the context,
 * `getEntityTypes` lists the vertex entity type, and `getCallerContext` turns class and method IDs
 * into caller keys that also admit "n/a". `executeCustomQuery()` with no arguments returns null.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomEventGraphDelayQuery extends CustomQuery
{
    public static final String DELAY_QUERY = "Delay_Query";
    public static final String DATASOURCE_DELAY_QUERY = "DataSource_Delay_Query";
    public static final String INBOUND_QUERY = "Inbound_Query";
    public static final String OUTBOUND_QUERY = "Outbound_Query";
    public static final String AGGREGATION_KEY = "Aggregation_Key";

    private static final String  LOG_TAG                = "UIProvider.CustomGraphDelayQuery2";
    
    
    @Override
    protected QueryResult executeCustomQuery()
    {
        return null;
    }

    // Builds a table of each vertex's delay, level and share of the total delay
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey)
    {

    	// Sets `_context`, which `executeGraphQuery` and `getEntityTypes` both read; a null
    	// context yields a null result.
    	_context = executeContextQueries();
        if (_context == null)
        {
            return null;
        }

        Map parameters = _queryDef.getParameters();

        String keyColumn = "displayNameID";
        // The same name is used as the table's only key column, and the caller's `keyIDs` list
        // receives it even if the graph fetch fails.
        keyIDs.add(keyColumn);
        
        J2EEDependencyGraph graph = executeGraphQuery();

        if(graph == null)
        	return null;

        
        Map context = (Map) _context.get("QUERY_CONTEXT");
        Cell[] templates = new Cell[2];
        for (int i = 0; i < templates.length; i++)
        {
            templates[i] = new SimpleCell();
        }

        // One key column holding the vertex display name, plus the "Delay" and "Level" value
        // columns.
        ResultData result = new ResultData(1, templates);
        result.setKeyColumnName(0, keyColumn);
        result.setColumnName(0, "Delay");
        result.setColumnName(1, "Level");

        // Fraction_Digits controls how the percentages are formatted; a missing or non-numeric
        // value leaves 0 digits, so 33.3 is shown as "33".
        int fractionDigits = 0;
        String fd = (String) parameters.get("Fraction_Digits");
        if (fd != null)
        {
            try
            {
                fractionDigits = Integer.parseInt(fd);
            }
            catch (NumberFormatException ex)
            {
                Log.err.msg(LOG_TAG, "FRACTION_DIGITS is not a number.");
            }
        }

        // Uses the default locale's number format, so the decimal separator follows that locale;
        // grouping is off, so 1234.5 prints without a thousands separator.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(fractionDigits);
        nf.setMinimumFractionDigits(fractionDigits);
        nf.setGroupingUsed(false);

        double totalDelay = 0;
        Iterator iter = graph.vertexSet().iterator();
        while(iter.hasNext())
        {
        	J2EEDependencyVertex vertex = (J2EEDependencyVertex)iter.next();
        	long level = graph.getNodeLevels().getCount(vertex);
        	String[] keys = new String[]
        	                             {
        			             vertex.getDisplayName()
        	                             };
        	Cell[] cell = new Cell[2];
        	// `totalDelay` adds the full double delay, while the cell stores it truncated by
        	// `longValue`. With delays 10.6 and 9.4 the total is 20.0, but the cells hold 10 and
        	// 9, so the percentages come out as 50 and 45 and need not sum to 100.
        	double delay = graph.getEventDelay(vertex.getName());
        	totalDelay += delay;
        	cell[0] = new SimpleCell(new Double(delay).longValue());
        	cell[1] = new SimpleCell(level);
        	result.addRow(keys, cell);
        }
        
        // The column count is taken before the insert, so "DelayPercent" lands after "Delay" and
        // "Level" as the third value column.
        int ncols = result.getColumnNames().length;
        int nrows = result.rowCount();
        String[] delayPercents = new String[nrows];
        for(int i=0; i<nrows; i++)
        {
        	Cell[] cells = result.getRowData(i);
        	// The delay is read back from the cell's string form, so it is the truncated whole
        	// number stored above.
        	double nodeDelay = Double.parseDouble(cells[0].stringValue());
        	// A zero total gives "n/a" in every row; for example, with 0 fraction digits, delays
        	// 30 and 10 give "75" and "25". An empty vertex set gives zero rows and an empty
        	// percent column.
        	if(totalDelay != 0.0)
        	{
        		double percent = nodeDelay * 100 / totalDelay;
        		delayPercents[i] = nf.format(percent);
        	}
        	else
        		delayPercents[i] = "n/a";
        }
        result.insertStringColumn("DelayPercent", ncols, delayPercents);
        return result;
    }

    /**
     * For each key ID, `keyMap` may list several context keys whose values are pooled; a plain key
     * ID stands for itself. Collection values are flattened into the pool. The check fails only
     * when the pool is non-empty and lacks the expected value, so a key absent from the context
     * always matches; e.g. a pool {"A","B"} accepts "A" and rejects "C".
     */
    private boolean match(Map context, Map keyMap, String[] notNullKeyIDs, String[] notNullKeyValues)
    {
        for (int i = 0; i < notNullKeyIDs.length; i++)
        {

            Set keySet = (Set) keyMap.get(notNullKeyIDs[i]);
            if (keySet == null)
            {
                keySet = new HashSet();
                keySet.add(notNullKeyIDs[i]);
            }

            Set valueSet = new HashSet();
            Iterator iter = keySet.iterator();
            while (iter.hasNext())
            {
                String key = (String) iter.next();
                Object value = context.get(key);
                if (value instanceof Collection)
                    valueSet.addAll((Collection) value);
                else if (value != null)
                    valueSet.add(value);
            }

            if (!valueSet.isEmpty() && !valueSet.contains(notNullKeyValues[i]))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Prefers `vertexEntityTypeID` and falls back to `entityTypeID`; the list always has exactly
     * one element, which is null when neither key is present.
     */
    protected List getEntityTypes()
    {
        Map context = (Map) _context.get("QUERY_CONTEXT");

        String entityType = (String) context.get("vertexEntityTypeID");
        if (entityType == null)
            entityType = (String) context.get("entityTypeID");

        List list = new ArrayList();
        list.add(entityType);

        return list;
    }

    /**
     * Fetches the graph for the first containing entity listed in the query context, with that
     * context's graph parameters and optional GraphID. A missing entity or any service failure
     * yields null after logging. If the parameter map is absent, or its values are not Strings,
     * the resulting exception is also caught and null is returned.
     */
    private J2EEDependencyGraph executeGraphQuery()
    {
        Map context = (Map) _context.get("QUERY_CONTEXT");
        List containingEntities = (List) context.get("J2EEDependencyGraph.containingEntity");
        Map params = (Map) context.get("J2EEDependencyGraph.param");
        String graphID = (String) context.get("GraphID");

        if (containingEntities == null || containingEntities.size() == 0)
            return null;

        Map containingEntity = (Map) containingEntities.get(0);
        ManagedEntity me = executeEntityQuery(containingEntity);
        if (me == null)
            return null;

        try
        {
            ServiceData serviceData = new ServiceData("Model");

            ArgumentList argList = new ArgumentList();
            argList.setProperty("Command", "GetArchictectureModel");
            argList.setProperty("Model", "InfrastructureModel");
            argList.setProperty("InfrastructureID", ConfigurationManager.getInstance().getDefaultInfrastructureName());

            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                argList.setProperty((String) entry.getKey(), (String) entry.getValue());
            }

            if (graphID != null)
                argList.setProperty("GraphID", graphID);

            serviceData.setArgumentList(argList);

            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            
            List meList = new ArrayList();
            meList.add(me);
            queryReqResp.setResult(meList);

            serviceData.addInputData(queryReqResp);

            try
            {
                MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch (Exception ex)
            {
                Log.recordException(ex, LOG_TAG);
                // Rethrown after logging, so the outer handler logs it again and falls through to
                // return null.
                throw ex;
            }

            Map resultMap = queryReqResp.getResultMap();
            // Takes the first value of the result map; an empty map throws
            // `NoSuchElementException`, which the generic catch turns into null.
            return (J2EEDependencyGraph) resultMap.values().iterator().next();
        }
        catch (ServiceExecutionException be)
        {
            Log.recordException(be, LOG_TAG);
        }
        catch (Exception e)
        {
            Log.recordException(e, LOG_TAG);
        }

        return null;
    }
    
    /**
     * Copies only `classID` and `methodID`, renamed to `callerClassID` and `callerMethodID`; every
     * other context entry is dropped.
     */
    private Map getCallerContext(Map context)
    {
    	Map newContext = new HashMap();
    	
    	Iterator iter = context.entrySet().iterator();
    	while(iter.hasNext())
    	{
    		Map.Entry entry = (Map.Entry)iter.next();
    		String key = (String)entry.getKey();
    		Object value = entry.getValue();
    		
    		if("classID".equals(key))
    		{
    			key = "callerClassID";
    			newContext.put(key, value);
    		}
    		else if("methodID".equals(key))
    		{
    			key = "callerMethodID";
    			newContext.put(key, value);
    		}
    	}

    	// also accept "n/a" as a value of the caller keys
    	String keyNames[] = new String[] {"callerClassID", "callerMethodID"};
    	for(int i=0; i<keyNames.length; i++)
    	{
    		Object value = newContext.get(keyNames[i]);
    		if(value != null)
    		{
    			// A collection value is the same object held by the input context, so "n/a" is
    			// added to that shared collection in place. A single value is instead wrapped in a
    			// new set, e.g. "Foo" becomes {"Foo", "n/a"}.
    			if(value instanceof Collection)
    			{
    				((Collection)value).add("n/a"); 
    			}
    			else
    			{
    				Set set = new java.util.HashSet();
    				set.add(value); 
    				set.add("n/a"); 
    				newContext.put(keyNames[i], set); 
    			}
    		}
    	}
    	
    	return newContext;
    }
}
