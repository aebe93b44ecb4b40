/*
 * Builds a table of the calls into or out of one vertex of a dependency graph, with one row per
 * edge holding its delay and invocation count. The context queries run first and fill `_context`.
 * `executeGraphQuery` then reads the `QUERY_CONTEXT` map from it, resolves the first containing
 * entity and sends a "Model" service request that carries the entity. It takes the graph from the
 * response. The vertex named by `vertexNameID` is looked up in that graph, and its incoming or
 * outgoing edges become rows. Each failed step logs where it can and returns null instead of a
 * partial table.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyGraph;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomEventFanInOutQuery extends CustomQuery
{
    private static final String  LOG_TAG                = "CustomFanInOutQuery";
    
    public static final String CONNECTIVITY_QUERY = "Connectivity_Query";
	public static final String METRIC_QUERY = "Metric_Query";

    @Override
    protected QueryResult executeCustomQuery()

    {
        return null;
    }

    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey)
    {
    	// `_context` must be set before `executeGraphQuery` runs, because that method reads
    	// `QUERY_CONTEXT` from it; a null context ends the query at once with null.
    	_context = executeContextQueries();
        if (_context == null)
        {
            return null;
        }

        Map parameters = _queryDef.getParameters();

        String keyColumn = "displayNameID";
        // `keyIDs` belongs to the caller and is filled here; "displayNameID" is appended even when
        // the graph or vertex lookup later fails and null is returned.
        keyIDs.add(keyColumn);
        
        J2EEDependencyGraph graph = executeGraphQuery();
        if(graph == null)
        {
        	Log.info.msg(LOG_TAG, "Graph not found");
        	return null;
        }
        
        // Only the exact value "Inbound" selects incoming edges; any other value, or a missing
        // Type parameter, gives outgoing edges.
        boolean isInbound = "Inbound".equals(parameters.get("Type"));
        Map context = new HashMap((Map) _context.get("QUERY_CONTEXT"));
        String vertexName = (String) context.get("vertexNameID");
        J2EEDependencyVertex vertex = (J2EEDependencyVertex) graph.getVertexByName(vertexName);
        List edges;
        if(vertex != null)
        {
        	String typeString;
        	if (isInbound)
        	{
        		edges = graph.incomingEdgesOf(vertex);
        		typeString="Inbound";
        	}
        	else
        	{
        		typeString = "Outbound";
        		edges = graph.outgoingEdgesOf(vertex);
        	}

        	// A single key column whose name carries the direction, so for an inbound query the
        	// caller's `keyIDs` ends up as "displayNameID", "Inbound call".
        	String[] idNames = new String[] {
        		typeString + " call"
        	};

        	String[] columnNames = new String[] {
        		"Delay (ms)", "Invocation count"
        	};

        	Cell[] templates = new Cell[columnNames.length];
        	for (int i = 0; i < templates.length; i++)
        	{
        		templates[i] = new SimpleCell();
        	}
        	// One key column and two value columns, with one empty `SimpleCell` template per value
        	// column.
        	ResultData resultData = new ResultData(idNames.length, templates);

        	for (int i = 0; i < idNames.length; i++)
        	{
        		resultData.setKeyColumnName(i, idNames[i]);
        		keyIDs.add(idNames[i]);
        	}

        	for (int i = 0; i < columnNames.length; i++)
        	{
        		resultData.setColumnName(i, columnNames[i]);
        	}

        	Iterator iter = edges.iterator();
        	while (iter.hasNext())
        	{
        		J2EEDependencyEdge edge = (J2EEDependencyEdge)iter.next();
        		J2EEDependencyVertex source = (J2EEDependencyVertex)edge.getSource();
        		J2EEDependencyVertex dest = (J2EEDependencyVertex)edge.getTarget();
        		// Row key is the source and target display names, e.g. "OrderBean -> StockDAO".
        		String name = source.getDisplayName() + " -> " + dest.getDisplayName();
        		Cell[] cells = new Cell[2];
        		// The cell order must match `columnNames`: duration goes under "Delay (ms)" and
        		// event count under "Invocation count".
        		cells[0] = new SimpleCell(graph.getEventInfo(edge).getDuration());
        		cells[1] = new SimpleCell(graph.getEventInfo(edge).getEventCount());

        		resultData.addRow(new String[] {
        			name
        		}, cells);   
        	}
            
        	return resultData;
        }
        else
        {
        	Log.info.msg(LOG_TAG, "Vertex " + vertexName + " not found in graph");
        	return null;
        }
    }

    /**
     * Fetches the graph for the first containing entity listed in the query context, passing that
     * context's graph parameters and optional GraphID to the Model service; any failure is logged
     * and yields null.
     */
    private J2EEDependencyGraph executeGraphQuery()
    {
        Map context = (Map) _context.get("QUERY_CONTEXT");
        List containingEntities = (List) context.get("J2EEDependencyGraph.containingEntity");
        Map params = (Map) context.get("J2EEDependencyGraph.param");
        String graphID = (String) context.get("GraphID");

        // Only the first containing entity is used; a missing or empty list means no graph.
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

            // Each entry of the `J2EEDependencyGraph.param` map becomes a string property; a
            // non-String key or value throws `ClassCastException`, which the generic catch below
            // logs before null is returned.
            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                argList.setProperty((String) entry.getKey(), (String) entry.getValue());
            }

            if (graphID != null)
                argList.setProperty("GraphID", graphID);

            serviceData.setArgumentList(argList);

            // The same request/response object carries the entity in and is read again after
            // `execute` for the result map.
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
                // Rethrown after logging, so the outer handler logs it a second time and the
                // method returns null.
                throw ex;
            }

            Map resultMap = queryReqResp.getResultMap();
            // The graph is the first value of the result map; an empty map throws
            // `NoSuchElementException`, which is caught below and turns into null.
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
}
