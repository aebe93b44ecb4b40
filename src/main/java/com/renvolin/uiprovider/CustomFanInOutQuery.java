/*
 * Builds a per-edge fan-in or fan-out metric table for one graph vertex. It creates the
 * connectivity query named by the Connectivity_Query parameter and uses that query's context, plus
 * any missing static keys, to run the metric query named by Metric_Query. Each metric row is
 * matched to a graph edge through four key columns. The metric values of rows that map to the same
 * edge are summed, and one row per edge is emitted, labelled "source --> target". Each row carries
 * an OR predicate built from the matched edges' metric maps. A null or empty metric result gives
 * null.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.J2EEDependencyEdge;
import com.renvolin.model.J2EEDependencyVertex;
import com.renvolin.model.J2EEVertexConnectivity;
import com.renvolin.util.Log;
import com.renvolin.util.MapSet;
import com.renvolin.util.OrMapPredicate;
import com.renvolin.util.SimpleMapPredicate;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomFanInOutQuery extends CustomQuery
{
    private static final String LOG_TAG = "CustomFanInOutQuery";
    
    public static final String CONNECTIVITY_QUERY = "Connectivity_Query";
	public static final String METRIC_QUERY = "Metric_Query";

    @Override
    protected QueryResult executeCustomQuery()
    {
        return null;
    }

    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey)
    {
    	// `_context` becomes the context of the connectivity query below, so it must be set first;
    	// null stops the query.
    	_context = executeContextQueries();
        if (_context == null)
        {
            return null;
        }
        // Handed to the metric query as its key list; its contents are not read here.
        List ids = new ArrayList();

        Map parameters = _queryDef.getParameters();
        String connectivityQueryName = (String) parameters.get(CONNECTIVITY_QUERY);
        String metricQueryName = (String) parameters.get(METRIC_QUERY);
        
        
        // The connectivity query shares this query's time context and context. Its own context
        // query result, rather than `_context`, becomes the metric query's context.
        final ConnectivityQuery query = (ConnectivityQuery) UIProviderManager.getInstance().createQueryInstance(connectivityQueryName, _timeContext, _context, false);
        Map newContext = query.executeContextQuery();
        // Static keys are copied only into sources that already exist in the new context, and
        // never overwrite a key the connectivity context already set.
        if(_staticKeys != null)
        {
            // copy static keys missing from the connectivity context
            Iterator outerIter = _context.entrySet().iterator();
            while(outerIter.hasNext())
            {
            	Map.Entry entry = (Map.Entry)outerIter.next();
            	String source = (String)entry.getKey();
            	Map sourceMap = (Map)entry.getValue();
            	
            	Map targetMap = (Map)newContext.get(source);
            	if(targetMap != null)
            	{
                    Iterator iter = _staticKeys.iterator();
                    while(iter.hasNext())
                    {
                    	String key = (String)iter.next();
                    	
                    	if(sourceMap.containsKey(key) && (!targetMap.containsKey(key)))
                    	{
                			targetMap.put(key, sourceMap.get(key));
                    	}
                    }
            	}
            }
        }
        
        // The direction comes from the connectivity query definition; only the lowercase value
        // "inbound" chooses inbound edge lookup.
        boolean isInbound = "inbound".equals(((ConnectivityQueryDef) query.getQueryDef()).getType());

        Log.info.msg(LOG_TAG, "Execute query " + getQueryDef().getName());

        final GenericQuery metricQuery = (GenericQuery) UIProviderManager.getInstance().createQueryInstance(metricQueryName, _timeContext, newContext, false);
        // When this is null or has no rows, the method returns null and `keyIDs` is left
        // unchanged.
        ResultData resultData = metricQuery.executeMetricQuery(ids, null);
        
        if ((resultData != null) && (resultData.rowCount() != 0))
        {
            String[] keyNames = resultData.getKeyColumnNames();

            // All four columns must appear among the metric result's key columns, or an
            // `IllegalStateException` is thrown. `indexes[i]` holds each column's position, e.g.
            // key columns [methodID, callerClassID, callerMethodID, instanceClassID] give indexes
            // [1, 2, 3, 0].
            String[] idNames = new String[] { "callerClassID", "callerMethodID", "instanceClassID", "methodID" };
            int[] indexes = new int[idNames.length];
            for (int i = 0; i < idNames.length; i++)
            {
                indexes[i] = -1;
                for (int j = 0; j < keyNames.length; j++)
                {
                    if (idNames[i].equals(keyNames[j]))
                    {
                        indexes[i] = j;
                        break;
                    }
                }

                if (indexes[i] == -1)
                {
                    throw new IllegalStateException("Query result must have " + idNames[i] + " key column");
                }
            }

            String[] columnNames = resultData.getColumnNames();

            Cell[] templates = new Cell[columnNames.length];
            for (int i = 0; i < templates.length; i++)
            {
                templates[i] = new SimpleCell();
            }
            // Five key columns: "displayNameID" first, then the four IDs in `idNames` order. The
            // value columns copy the metric result's column names, and `keyIDs` receives all five
            // names in the same order.
            ResultData result = new ResultData(idNames.length + 1, templates);

            result.setKeyColumnName(0, "displayNameID");
            keyIDs.add("displayNameID");
            for (int i = 0; i < idNames.length; i++)
            {
            	result.setKeyColumnName(i + 1, idNames[i]);
                keyIDs.add(idNames[i]);
            }

            for (int i = 0; i < columnNames.length; i++)
            {
                result.setColumnName(i, columnNames[i]);
            }
            
            J2EEVertexConnectivity jvc = query.getConnectivity();
            Map edgeResult = new HashMap();
            Map keyValueMapping = new HashMap();
            MapSet keyContextSet = new MapSet();
            int n = resultData.rowCount();
            for (int i = 0; i < n; i++)
            {
                Cell[] cells = resultData.getRowData(i);
                String[] keys = resultData.getRowKeys(i);
                
                // Slot 0 is filled below with the edge label; slots 1 to 4 take the row's four ID
                // values in `idNames` order, using `indexes` to find them in `keys`.
                String[] keyValues = new String[indexes.length + 1];
                for (int j = 1; j < keyValues.length; j++)
                {
                	keyValues[j] = keys[indexes[j - 1]];
                }
                J2EEDependencyEdge edge = isInbound 
                	? jvc.getInboundEdgeOfCallByMetrics(keyValues[1], keyValues[2], keyValues[3], keyValues[4])
                	: jvc.getOutboundEdgeOfCallByMetrics(keyValues[1], keyValues[2], keyValues[3], keyValues[4]);
                if(edge != null)
                {
                    // The label joins the source and target `displayNameID` values, e.g. "Cart -->
                    // Pricing". The edge's metric map is collected under that label for the row
                    // predicate.
                    keyValues[0] = ((J2EEDependencyVertex)edge.getSource()).getIDMap().get("displayNameID") + " --> " + ((J2EEDependencyVertex)edge.getTarget()).getIDMap().get("displayNameID");
                    
                    keyContextSet.addToSet(keyValues[0], edge.getMetrics());
                }
                else if(jvc.getInboundEdges().size() == 0)
                {
                	continue;
                }
                else
                	keyValues[0] = "n/a --> " + jvc.getVertex().getIDMap().get("displayNameID");
                
                // sum the metric values of all rows that map to the same edge
                double[] values = (double[])edgeResult.get(keyValues[0]);
                if(values == null)
                {
                	values = new double[columnNames.length];
                	edgeResult.put(keyValues[0], values);
                	// The first row seen for a label supplies the ID key values of the output row.
                	// Later rows with the same label only add their metric values, so their ID
                	// values do not appear in the result.
                	keyValueMapping.put(keyValues[0], keyValues);
                } else  {
                    String[] currentKey = (String[])keyValueMapping.get(keyValues[0]);
                    Log.info.msg(LOG_TAG, "Mapping to current key " + currentKey);
                }
                for (int j = 0; j < cells.length; j++)
                {
                	// Each cell must parse as a double, or `NumberFormatException` escapes the
                	// method. Sums accumulate per column, e.g. rows with counts 3 and 4.5 under
                	// one edge give 7.5.
                	values[j] +=  Double.parseDouble(cells[j].stringValue());
                }
            }
            
        // Fraction_Digits sets the digits of every output value; a missing or non-numeric value
        // leaves 0.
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

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(fractionDigits);
        nf.setMinimumFractionDigits(fractionDigits);
        nf.setGroupingUsed(false);

            // Rows are emitted in `HashMap` iteration order, not in the order of the metric rows.
            Iterator iter = edgeResult.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String[] rowKey = (String[]) keyValueMapping.get(key);
                double[] values = (double[]) entry.getValue();
                Cell[] cell = new Cell[values.length];
                for(int i=0; i<cell.length; i++)
                	cell[i] = new SimpleCell(nf.format(values[i]));
                result.addRow(rowKey, cell);
                
                Set metrics = keyContextSet.getSet(key);
                // The row predicate matches a map that equals any one of the metric maps collected
                // for this edge label.
                OrMapPredicate pred = new OrMapPredicate();
                Iterator metricIter = metrics.iterator();
                while(metricIter.hasNext())
                {
                	Map metric = (Map)metricIter.next();
                	pred.addPredicate(new SimpleMapPredicate(metric));
                }
                result.setRowPredicate(rowKey, pred);
            }
            
            return result;
        }

        return null;
    }
}
