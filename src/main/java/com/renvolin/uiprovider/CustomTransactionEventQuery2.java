/*
 * Builds a filtered table of transaction events, with durations filled in, from the complete
 * result of the event query named by the Event_Query parameter. A first pass over the rows gathers
 * the parents of incomplete executions and the IDs of Begin events, and both lists are looked up
 * through EventQueryUtil. A second pass copies rows into a new ResultData, omitting incomplete
 * executions whose parent exists and computing Begin-to-End durations. The key column names are
 * appended to the caller's keyIDs list, and the result carries no paging data.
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

public class CustomTransactionEventQuery2  extends CustomQuery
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
        // The event query is built from the context results, so a null context ends the method
        // with null before any event query runs.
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
        
        // A column descriptor already present on this definition is kept; otherwise the event
        // query's descriptor is copied in.
        if (this.getQueryDef().getColumnDescriptor() == null) {
            this.getQueryDef().setColumnDescriptor(query.getQueryDef().getColumnDescriptor());
        }
        
        // Runs the named query with no paging window; it must be a GenericQuery, or the cast
        // throws ClassCastException.
        ResultData eventResult = ((GenericQuery) query).executeEventQuery();
        if (eventResult == null) {
            return null;
        }
            
        String[] keyColumns = eventResult.getKeyColumnNames();
        String[] dataColumns = eventResult.getColumnNames();
        
        // keyIDs is filled before the empty-result check, so it holds the key column names even
        // when null is returned.
        keyIDs.addAll(Arrays.asList(keyColumns));
        
        // The parent, ID, type and root columns are read on every row; a missing one gives -1
        // here, and reading rowKeys at -1 throws ArrayIndexOutOfBoundsException.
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

        // Incomplete executions with a parent other than "n/a" queue that parent; otherwise a
        // Begin event queues its own ID to find its End event.
        for (int i = 0; i < nrows; i ++) {
            rowKeys = eventResult.getRowKeys(i);

            String parentID = rowKeys[parentEventIDCol];
            String eventID = rowKeys[eventIDCol];
            String eventType = rowKeys[eventTypeCol];

            if ("Event.Execution.Incomplete".equals(eventType)) {
            	if (!"n/a".equals(parentID)) {
                    parentEventIDList.add(parentID);                		
            	}
            } else if (eventType.endsWith(".Begin")) {
                beginEventIDList.add(eventID);
            }
        }

        // The ev_id of each parent the lookup found; only incomplete executions whose parent is in
        // this set are omitted.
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

        // Keyed by event ID and root transaction ID, valued with the End event's start time, so a
        // Begin row finds its End only when both IDs match.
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
        
        Cell[] templates = new Cell[dataColumns.length];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = new SimpleCell();
        }
        
        // The new result uses the source's key and data column layout, with one SimpleCell
        // template per data column.
        ResultData resultData = new ResultData(keyColumns.length,templates);
        for (int i = 0; i < keyColumns.length; i++) {
            resultData.setKeyColumnName(i,keyColumns[i]);
        }

        for (int i = 0; i < dataColumns.length; i++) {
            resultData.setColumnName(i, dataColumns[i]);
        }
         
        // A row is copied when it is not an incomplete execution, has parent "n/a", or has a
        // parent the lookup did not return.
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

                // For example, a Begin start of 1000 and an End time of 1250 give ev_duration
                // "250"; a parse failure is logged, and the row is still copied.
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
                // A repeated key tuple reuses the existing bucket, and its cells are overwritten
                // by the later row.
                Cell[] newCells = resultData.getRowData(rowKeys);
                if (newCells == null) {
                    newCells = resultData.addBucket(rowKeys);
                }
                for (int j = 0; j < newCells.length; j ++) {
                    newCells[j] = cells[j];
                }
            }         
        }

        // Sorting by key replaces the event query's row order.
        resultData.sortByKey();
        resultData.setQueryTimeContext(eventResult.getQueryTimeContext());

        return resultData;
	}
	
	/**
	 * Returns the index of the first entry equal to s, or -1 if there is none; s must not be null.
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
