/*
 * Builds a filtered table of transaction events with durations filled in. It runs the context
 * queries, then the whole event query named by the Event_Query parameter, and scans its rows
 * twice. The first pass gathers the parent IDs of incomplete executions and the IDs of Begin
 * events, and both lists are looked up through EventQueryUtil. The second pass copies rows into a
 * new ResultData, dropping incomplete executions whose parent was found and setting the duration
 * of Begin events that have a matching End. Paging data is copied from the event result.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.util.Log;
import com.renvolin.util.TupleMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomTransactionEventQuery  extends CustomQuery
{

    private static final String LOG_TAG = "CustomTransactionEventQuery";
    
	/**
	 * Parameter key in the query definition whose value names the event query to run.
	 */
	public static final String EVENT_QUERY = "Event_Query";

	/**
	 * Query specific implementation of executeQuery method of {@link Query}.
	 */
	protected QueryResult executeCustomQuery() {
		return null;
	}

	/**
	 * Query specific implementation of executeQuery method of {@link Query}.
	 */
	public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey)
	{
        // Context results are stored in _context before the event query is created with them; with
        // no context nothing is queried and null is returned.
        _context = executeContextQueries();
        if (_context == null) {
            return null;
        }
        
        Map parameters = _queryDef.getParameters();
        String eventQuery = (String) parameters.get(EVENT_QUERY);

        Query query = UIProviderManager.getInstance().createQueryInstance(eventQuery,
                _timeContext, _context, false);
        if (query == null) {
            throw new IllegalStateException("Can not create query: " + eventQuery);	
        }
        
        // The event query's column descriptor is used only when this definition has none, so a
        // configured descriptor is kept.
        if (this.getQueryDef().getColumnDescriptor() == null) {
            this.getQueryDef().setColumnDescriptor(query.getQueryDef().getColumnDescriptor());
        }
        
        // Runs the named query for the window set by _start and _limit; the named query must be a
        // GenericQuery, or the cast throws ClassCastException.
        ResultData eventResult = ((GenericQuery) query).executeEventQuery(_start,_limit);
        if (eventResult == null) {
            return null;
        }
            
        String[] keyColumns = eventResult.getKeyColumnNames();
        String[] dataColumns = eventResult.getColumnNames();
        
        // The caller's keyIDs list receives every key column name, even when the method then
        // returns null for an empty result.
        keyIDs.addAll(Arrays.asList(keyColumns));
        
        // The ID, parent, type and root columns are read on every row, so they must be present:
        // indexOf gives -1 for a missing name, and indexing rowKeys with it throws
        // ArrayIndexOutOfBoundsException.
        int parentEventIDCol = indexOf(keyColumns, "ev_parent_event_id");
        int eventIDCol = indexOf(keyColumns,"ev_id");
        int eventTypeCol = indexOf(keyColumns, "event_type");
        int eventStartCol = indexOf(keyColumns, "event_start_time");
        int eventDurationCol = indexOf(keyColumns, "ev_duration");
        int eventRootIDCol = indexOf(keyColumns, "ev_root_trans_id");
        
        if (eventResult == null || eventResult.rowCount() == 0) {
            return null;
        }
        
        List parentEventIDList = new ArrayList();
        List beginEventIDList = new ArrayList();
        String[] rowKeys;         
        int nrows = eventResult.rowCount();

        // First pass: an incomplete execution whose parent is not "n/a" queues that parent for
        // lookup, and a Begin event queues its own ID so the End event sharing it can be found.
        for (int i = 0; i < nrows; i ++) {
            rowKeys = eventResult.getRowKeys(i);

            String parentID = rowKeys[parentEventIDCol];
            String eventID = rowKeys[eventIDCol];
            String eventType = rowKeys[eventTypeCol];

            if ("Event.Execution.Incomplete".equals(eventType)) {
            	if (!"n/a".equals(parentID)) {
                    parentEventIDList.add(parentID);                		
            	}
            }
            if (eventType.endsWith(".Begin")) {
                beginEventIDList.add(eventID);
            }
        }

        // Holds the ev_id of each parent that the lookup returned.
        Set parentEventIDSet = new HashSet();
        if (!parentEventIDList.isEmpty()) {
            EventQueryUtil eqUtil = new EventQueryUtil();
            ResultData subResult = eqUtil.executeEventQuery(parentEventIDList);
            if (subResult != null && subResult.rowCount() > 0) {
                String[] subKeyColumns = subResult.getKeyColumnNames();
                int subEventIDCol = indexOf(subKeyColumns,"ev_id");
                for (int i = 0; i < subResult.rowCount(); i++) {
                    rowKeys = subResult.getRowKeys(i);
                    String eventID = rowKeys[subEventIDCol];
                    parentEventIDSet.add(eventID);
                }
            }
            
        }

        // Maps (event ID, root transaction ID) to the start time of the matching End event, which
        // serves as the Begin event's end time.
        TupleMap endTimeMap = new TupleMap();
        if (!beginEventIDList.isEmpty()) {
        	EventQueryUtil eqUtil = new EventQueryUtil();
            ResultData subResult = eqUtil.executeEventQuery(beginEventIDList);
            if (subResult != null && subResult.rowCount() > 0) {
                String[] subKeyColumns = subResult.getKeyColumnNames();
                int subEventIDCol = indexOf(subKeyColumns,"ev_id");
                int subEventTypeCol = indexOf(subKeyColumns, "event_type");
                int subEventStartCol = indexOf(subKeyColumns, "event_start_time");
                int subEventRootIDCol = indexOf(subKeyColumns, "ev_root_trans_id");
                                        
                for (int i = 0; i < subResult.rowCount(); i++) {
                    rowKeys = subResult.getRowKeys(i);
                    String eventID = rowKeys[subEventIDCol];
                    String eventType = rowKeys[subEventTypeCol];
                    String rootID = rowKeys[subEventRootIDCol];
                    if (eventType.endsWith(".End")) {
                        endTimeMap.put(eventID, rootID, rowKeys[subEventStartCol]);
                    }
                }
            }                           	
        }
        
        // One SimpleCell template per data column, so each new bucket has as many cells as a
        // source row.
        Cell[] templates = new Cell[dataColumns.length];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new SimpleCell();
        }
        
        ResultData resultData = new ResultData(keyColumns.length,templates);
        for (int i = 0; i < keyColumns.length; i++) {
            resultData.setKeyColumnName(i,keyColumns[i]);
        }

        for (int i = 0; i < dataColumns.length; i++) {
            resultData.setColumnName(i, dataColumns[i]);
        }
         
        // Second pass: a row is kept unless it is an incomplete execution whose parent, other than
        // "n/a", was returned by the lookup.
        for (int i = 0; i < nrows; i ++) {
            rowKeys = eventResult.getRowKeys(i);
            String parentID = rowKeys[parentEventIDCol];
            String eventType = rowKeys[eventTypeCol];
            String eventID = rowKeys[eventIDCol];
            String rootTransID = rowKeys[eventRootIDCol];
            String eventComplete = (String)endTimeMap.get(eventID, rootTransID);
                    
            if (!"Event.Execution.Incomplete".equals(eventType) || "n/a".equals(parentID) ||
                    !parentEventIDSet.contains(parentID))
            {
                Cell[] cells = eventResult.getRowData(i);

                // Duration is End time minus Begin start: start 1000 and end 1250 store "250" in
                // ev_duration. A value that fails to parse is logged, and the row keeps its
                // previous duration.
                if (eventType.endsWith(".Begin") && eventComplete != null) {
                    String eventStart = rowKeys[eventStartCol];
                    try {
                        long startTime = Long.parseLong(eventStart);
                        long endTime = Long.parseLong(eventComplete);
                        long duration = endTime-startTime; 
                        rowKeys[eventDurationCol] = String.valueOf(duration);
                    } catch (Exception ex) {
                    	Log.recordException(ex,LOG_TAG);
                    }
                }
                // Rows with equal key tuples share one bucket, so a later row's cells overwrite an
                // earlier row's.
                Cell[] newCells = resultData.getRowData(rowKeys);
                if (newCells == null) {
                    newCells = resultData.addBucket(rowKeys);
                }
                for (int j = 0; j < newCells.length; j ++) {
                    newCells[j] = cells[j];
                }
            }         
        }

        // The output is ordered by key, not by the event query's row order.
        resultData.sortByKey();
        resultData.setQueryTimeContext(eventResult.getQueryTimeContext());
       
        // Paging info
        resultData.setHasPreviousPage(eventResult.hasPreviousPage());
        resultData.setHasNextPage(eventResult.hasNextPage());
        // The total count comes from the event query and is not reduced by the rows dropped above.
        resultData.setTotalCount(eventResult.getTotalCount());
        resultData.setStart(eventResult.getStart());

        return resultData;
	}
	
	/**
	 * Linear scan that returns the first matching index, or -1 if there is none; s must be
	 * non-null because equals is called on it.
	 */
	private int indexOf(String[] stringArray, String s) {
		for (int i = 0; i < stringArray.length; i ++) {
			if (s.equals(stringArray[i])) {
				return i;
			}
		}
		return -1;
	}

}
