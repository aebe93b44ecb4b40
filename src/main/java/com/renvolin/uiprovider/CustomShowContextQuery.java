package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.J2EEDependencyGraph;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Display any context present in the query based on context type. 
 */
public class CustomShowContextQuery extends CustomQuery {
    /**
     * Framework parameters. To be used with queries.
     */
    // Context_Type names the context to display; defaults to "QUERY_CONTEXT"
    public static final String CONTEXT_TYPE = "Context_Type";

    @Override
    protected QueryResult executeCustomQuery() {
        return null;
    }

    /**
     * Without a graph argument this delegates to the three-argument form with a null graph, which
     * the body never reads.
     */
    @Override
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
        return executeCustomQuery(keyIDs, primaryAggregationKey, null);
    }
    
    /**
     * Shows one named context map as a single-column table keyed by the context entry name.
     */
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey, J2EEDependencyGraph graph) {
        _context = executeContextQueries();
        if (_context == null) {
            return null;
        }
        // Determine what are we doing
        Map parameters = _queryDef.getParameters();
        String contextType = (String) parameters.get(CONTEXT_TYPE);
        if (contextType == null) {
           contextType = "QUERY_CONTEXT";  // default to QUERY_CONTEXT 
        }
        // A context type that is absent from the resolved context yields an empty table rather
        // than null.
        Map context = (Map) _context.get(contextType);
        if (context == null) {
            context = new HashMap();  // create an empty context 
        }

        // determine columns to show
        final int nDataCols = 1; 
        
        Cell[] templates = new Cell[nDataCols];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new SimpleCell();
        }

        keyIDs.add("displayNameID");
        ResultData resultData = new ResultData(1, templates);
        resultData.setKeyColumnName(0, "displayNameID");
        resultData.setColumnName(0, "value");

        // repeat for all keys in the context
        Iterator iter = context.entrySet().iterator();
        while (iter.hasNext()) {
            // get context 
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            Object obj = entry.getValue();
            String value;
            // Non-string values are shown by their class name, because their contents cannot be
            // rendered as text. A null value is passed through as null.
            if (obj instanceof String || obj == null) {
                value = (String) obj;
            }
            else {
                value = obj.getClass().getName();
            }

            Cell[] cell = new Cell[nDataCols];
    
            String[] rowKey = new String[1];
            // Entries with a null key are skipped, because the key becomes the row's display name.
            if (key != null) {
                rowKey[0] = key;
                cell[0] = new SimpleCell(value);
                resultData.addRow(rowKey, cell);
            }
        }
        return resultData;
    }
}
