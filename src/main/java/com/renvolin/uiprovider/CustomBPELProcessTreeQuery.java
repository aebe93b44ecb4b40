/*
 * Resolves context queries first, then hands the context's event id and root transaction id to
 * EventQueryUtil. The returned key column names are copied into the caller's key list; only the
 * list-taking form does work.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ResultData;

import java.util.List;
import java.util.Map;

/**
 * CustomBPELProcessTreeQuery executes a BPEL event query for the event
 * and root transaction given in the query context
 * @see EventQueryUtil
 */
public class CustomBPELProcessTreeQuery extends CustomQuery {

    private static final String LOG_TAG = "CustomBPELProcessTreeQuery";

    /**
     * executeCustomQuery
     * 
     * @return QueryResult
     */
    @Override
    protected QueryResult executeCustomQuery() {
        
        // This form does no work and always returns null.
        return null;
    }

    /**
     * executeCustomQuery
     * 
     * @return ResultData
     */
    @Override
    public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {

            // Context queries must succeed first; a null context ends the query with null.
            _context = executeContextQueries();
            if ( _context == null ) {
               return null;
            }
            Map queryContext = (Map)_context.get("QUERY_CONTEXT");
            // Missing context entries pass null on to the event query.
            String eventID = (String) queryContext.get("ev_id");
            String rootTransID = 
            (String) queryContext.get("ev_root_trans_id");
            EventQueryUtil eqUtil = new EventQueryUtil();
            ResultData resultData =
            eqUtil.executeBPELEventQuery(rootTransID, eventID);
            // Key IDs are appended in column order only when data comes back; otherwise the
            // caller's list is left unchanged.
            if ( resultData != null ) {
            String[] keyColumns = resultData.getKeyColumnNames();
            for (int i=0; i<keyColumns.length; i++) {
               keyIDs.add(keyColumns[i]);
            }
            }
            return resultData;
    }
}
