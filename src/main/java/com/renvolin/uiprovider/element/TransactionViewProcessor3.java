/*
 * Builds a call-path time-series view of one transaction from the rows of a child-event query.
 * createElement sets up a LayeredGraphViewerModel with axis labels and asks createCallpathModel
 * for its single layer. It then wraps the model in a ContentTransactionView with resolved
 * transaction text and an operation list. createCallpathModel turns each row into an EventEntry
 * and gives each callee label not yet seen its own HierarchicalCallPathObject under a shared root.
 * It then builds an EventTree and walks it recursively with processNode, which adds an entry data
 * item for each event and an exit data item back on its parent's path.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.ContentTransactionView;
import com.renvolin.admin.ContentViewElement;
import com.renvolin.admin.ViewContext;
import com.renvolin.admin.callgraph.CallPathTimeDataItem;
import com.renvolin.admin.callgraph.HierarchicalCallPathObject;
import com.renvolin.admin.callgraph.HierarchicalLayeredGraphModel;
import com.renvolin.admin.callgraph.LayeredGraphModel;
import com.renvolin.admin.callgraph.LayeredGraphViewerModel;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ContentCellDef;
import com.renvolin.uiprovider.ContentTransactionViewDef;
import com.renvolin.uiprovider.ContentViewElementDef;
import com.renvolin.uiprovider.EventQueryUtil;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.EventTree;
import com.renvolin.util.EventTreeBuilder;
import com.renvolin.util.EventTreeNode;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;
import com.renvolin.xpath.ReflectionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Stack time series view
public class TransactionViewProcessor3 extends AbstractElementProcessor {
    private final static String LOG_TAG = "TransactionViewProcessor";
    /**
     * Read once per processor instance; when true, createCallpathModel logs a CSV header and one
     * line per row with id, start, end, duration, callee and caller.
     */
    private boolean _debug = PropertyFile.getBoolean("UIProvider.TransactionView.Debug");

    /**
     * Casts elementDef to ContentTransactionViewDef, so any other definition type throws
     * ClassCastException; returns null when no call-path layer could be built.
     */
    public ContentViewElement createElement(UIProviderManager manager, String contentViewName, ContentCellDef cellDef, ContentViewElementDef elementDef, ViewContext viewContext, BaseFormPlugin plugin) {
        ContentTransactionViewDef transactionViewDef = (ContentTransactionViewDef)elementDef;

        // create the graph model & layers
        LayeredGraphViewerModel model = new LayeredGraphViewerModel();
        model.setXAxisLabel("Time");
        model.setXAxisUnitLabel("milliseconds");
        model.setYAxisLabel("Callpath");

        // create the callpath layer from the definition
        LayeredGraphModel layer = createCallpathModel(transactionViewDef, viewContext);
        // A null layer means the child-event query gave null or no rows, so no view element is
        // produced at all.
        if (layer == null) {
            return null;
        }
        model.addLayer(layer);

        // create the view and add the layers
        ContentTransactionView transactionView = new ContentTransactionView(model);
        transactionView.setViewContext(viewContext);
        // The transaction text template is resolved only against the view's query context; the
        // third variable source is null here.
        String transactionText = Util.resolveVariables(transactionViewDef.getTransactionText(), viewContext.getQueryContext(), null);
        transactionView.setTransactionText(transactionText);

        // set operation list
        if (transactionViewDef.getOperationList() != null)
            transactionView.setOperationList(new ArrayList(transactionViewDef.getOperationList()));

        return transactionView;
    }

    /**
     * Returns null when the query yields nothing; otherwise returns a model whose path hierarchy
     * is a root with one child per distinct callee label, filled with time data items by
     * processNode.
     */
    LayeredGraphModel createCallpathModel(ContentTransactionViewDef transactionViewDef, ViewContext viewContext) {
        Log.info.msg(
            LOG_TAG,
            "createCallpathModel#1, timestamp: " + System.currentTimeMillis()
        );

        // create the hierarchical graph model
        HierarchicalLayeredGraphModel graphModel = new HierarchicalLayeredGraphModel();
        EventQueryUtil eqUtil = new EventQueryUtil();
        ResultData resultData = eqUtil.executeChildEventQuery(viewContext.getQueryContext());

        Log.info.msg(
            LOG_TAG,
            "createCallpathModel#2, timestamp: " + System.currentTimeMillis()
        );

        if (resultData == null || resultData.rowCount() == 0) {
            return null;
        }

        // Timestamps, event id and event type come from key columns, while the managed entity map
        // comes from a data column; indexOf gives -1 for a missing name, so every listed column
        // must be present.
        String[] keyNames = resultData.getKeyColumnNames();
        String[] colNames = resultData.getColumnNames();

        int nRows = resultData.rowCount();
        long[] startTS = new long[nRows];
        long[] endTS = new long[nRows];
        // get column indices
        int meCol = indexOf(colNames, "managed_entity");
        int startCol = indexOf(keyNames, "event_start_time");
        int endCol = indexOf(keyNames, "ev_complete");
        int evidCol = indexOf(keyNames, "ev_id");
        int evTypeCol = indexOf(keyNames, "event_type");

        // get callpath tooltips
        String stackTooltip = transactionViewDef.getStackTooltip();

        if (_debug) {
            Log.info.msg(LOG_TAG, "ev_id,start,end,duration,callee,caller");
        }

        // The root takes object id 0 and stack index 0, so both counters start at 1 and rise
        // together; the nth new callee gets stack id n and object id n.
        HierarchicalCallPathObject rootObj = new HierarchicalCallPathObject(0, 0, "root", null);
        int objectId = 1;// 0 is used by root
        int stackID = 1;
        List<HierarchicalCallPathObject> stackItems = new ArrayList<HierarchicalCallPathObject>();
        List<EventTreeNode> events = new ArrayList<EventTreeNode>();
        stackItems.add(rootObj);
        for(int i=0; i<nRows; i++) {
            String[] keys = resultData.getRowKeys(i);
            Cell[] cells = resultData.getRowData(i);

            // get managed entity Map
            Map meObj = (Map)cells[meCol].getObject();
            Map attrMap = new HashMap();
            Map keyMap = new HashMap();
            // Every key column goes into keyMap by name; processNode later uses it for tooltip
            // variables and copies it with "_2" suffixes for the child's view of its parent.
            for(int j=0; j<keyNames.length; j++)
                    keyMap.put(keyNames[j], keys[j]);

            String eventID = keys[evidCol];

            // Start and end keys must be numeric strings, or Long.parseLong throws
            // NumberFormatException and the whole model fails.
            startTS[i] = Long.parseLong(keys[startCol]);
            endTS[i] = Long.parseLong(keys[endCol]);

            String entityTypeID     = (String)ReflectionHelper.get(meObj, "entityTypeID");
            String classID          = (String)ReflectionHelper.get(meObj, "instanceClassID");
            String methodID         = (String)ReflectionHelper.get(meObj, "methodID");
            String callerClassID    = (String)ReflectionHelper.get(meObj, "callerInstanceClassID");
            String callerMethodID   = (String)ReflectionHelper.get(meObj, "callerMethodID");
            // Labels have the form "class.method"; a missing ID becomes the text "null" through
            // string concatenation. The caller label is only written to the debug log.
            String callee = classID + "." + methodID;
            String caller = callerClassID + "." + callerMethodID;
            String eventType = keys[evTypeCol];

            // check if entity is jdbc, then append sql statement
            if ("J2EE.JDBC.ConnectionPool".equals(entityTypeID)) {
                String sql = (String)ReflectionHelper.get(meObj, "sqlStatementID");
                if (sql != null) {
                    callee = callee + " " + sql;
                }
            }

            if (_debug) {
                String eventId = keys[evidCol];
                long duration  = endTS[i] - startTS[i];
                Log.info.msg(
                    LOG_TAG,
                    eventId         + "," + startTS[i] + "," + endTS[i] + "," +
                    duration    + "," + callee      + "," + caller
                );
            } // end if

            // find stack node for this callmethod
            int stackIdx = findStackByName(stackItems, callee);
            if (stackIdx == -1) {
                    Util.resolveVariables(stackTooltip, meObj, keyMap);
                    HierarchicalCallPathObject cpObj = new HierarchicalCallPathObject(stackID++, objectId++, callee, null);
                    // The new object is appended at the end, so stackIdx equals its position in
                    // stackItems; processNode uses EventEntry.stackIdx to fetch it back.
                    stackIdx = stackItems.size();
                    stackItems.add(cpObj);
                    rootObj.addChild(cpObj);
            }

            // collect the event for the event tree
            EventEntry entry = new EventEntry(eventID, eventType, stackIdx, keyMap, meObj, attrMap, startTS[i], endTS[i]);
            // Each event is keyed by its event id; EventTreeBuilder arranges these nodes into the
            // parent/child tree that processNode walks.
            events.add(new EventTreeNode(eventID, entry));
        } // end for

        graphModel.setPathHierarchy(rootObj);

        EventTreeBuilder builder = new EventTreeBuilder(events);
        EventTree tree = builder.getTree();
        List firstLevelEvents = tree.getFirstLevelEvents();
        // Only element 0 of the first-level list is walked. Passing its own start time as the
        // boundary makes its first segment_duration 0.
        EventTreeNode currentNode = (EventTreeNode)firstLevelEvents.get(0);
        processNode(graphModel, transactionViewDef, stackItems, tree, currentNode, null, ((EventEntry)currentNode.getObj()).startTS, viewContext);

        Log.info.msg(
            LOG_TAG,
            "createCallpathModel#3, timestamp: " + System.currentTimeMillis()
        );

        return graphModel;
    }

    /**
     * Looks up tooltip templates for an entity type and falls back to the entry stored under the
     * null key. processNode uses element 0 for entry items and element 1 for exit items.
     */
    private String[] getTooltips(String entityTypeID, Map tooltipMap) {
        if (tooltipMap.containsKey(entityTypeID)) {
            return (String[])tooltipMap.get(entityTypeID);
        }

        return (String[])tooltipMap.get(null);
    }

    /**
     * Exact, case-sensitive match returning the first index, or -1 when absent; s must not be null
     * because equals is called on it.
     */
    private int indexOf(String [] stringArray, String s) {
        for(int i=0; i<stringArray.length; i++) {
            if (s.equals(stringArray[i]))
                return i;
        }

        return -1;
    }

    /**
     * Per-event record built from one query row and carried as the EventTreeNode payload. stackIdx
     * points into the stackItems list, and startTS/endTS are the parsed millisecond timestamps.
     */
    private static class EventEntry {
        public String eventID;
        public String eventType;
        public Map keys;
        public Map meObj;
        public Map attributes;
        public long startTS;
        public long endTS;
        public int stackIdx;

        public EventEntry(String eventID, String eventType, int stackIdx, Map keys, Map meObj, Map attributes, long startTS, long endTS) {
            this.eventID = eventID;
            this.eventType = eventType;
            this.keys = keys;
            this.meObj = meObj;
            this.attributes = attributes;
            this.startTS = startTS;
            this.endTS = endTS;
            this.stackIdx = stackIdx;
        }
    }

    /**
     * Linear search by display name; the root named "root" is at index 0 and takes part in the
     * match.
     */
    private int findStackByName(List stacks, String name) {
        for(int i=0; i<stacks.size(); i++) {
            HierarchicalCallPathObject stackItem = (HierarchicalCallPathObject)stacks.get(i);
            if (name.equals(stackItem.getDisplayName()))
                return i;
        }

        return -1;
    }

    /**
     * Adds one entry item for node, recurses into its children in order, then adds an exit item on
     * the parent's row. startTS is the previous boundary: the parent's start for a first child,
     * otherwise the previous sibling's end.
     */
    private void processNode(LayeredGraphModel graphModel, ContentTransactionViewDef transactionViewDef, List stackItems, EventTree tree, EventTreeNode node, EventTreeNode parentNode, long startTS, ViewContext viewContext) {
        boolean truncateLeading           = transactionViewDef.isTruncateLeading();
        Map segmentTooltipMap             = transactionViewDef.getSegmentTooltipMap();
        Map selectionContextMap           = transactionViewDef.getSelectionContextMap();

        EventEntry entry = (EventEntry)node.getObj();
        EventEntry parentEntry = null;
        if (parentNode != null)
                parentEntry = (EventEntry)parentNode.getObj();

        // Copies keep the entry's own maps unchanged. Parent values are added with a "_2" suffix,
        // for example parent methodID becomes methodID_2, so templates can show both callee and
        // caller.
        Map meMap = new HashMap(entry.meObj);
        Map segmentMap = new HashMap(entry.keys);
        if (parentEntry != null) {
                Iterator iter=parentEntry.meObj.entrySet().iterator();
                while(iter.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry)iter.next();
                    meMap.put(mapEntry.getKey() + "_2", mapEntry.getValue());
                }
                iter=parentEntry.keys.entrySet().iterator();
                while(iter.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry)iter.next();
                    segmentMap.put(mapEntry.getKey() + "_2", mapEntry.getValue());
                }
        }

        // For example, if a parent starts at 1000 and its first child starts at 1040, this is 40.
        // If the next child starts at 1100 after the first ended at 1080, it is 20.
        long segmentDuration = entry.startTS - startTS;
        segmentMap.put("segment_duration", String.valueOf(segmentDuration));

        // entering correlation path
        HierarchicalCallPathObject cpObj = (HierarchicalCallPathObject)stackItems.get(entry.stackIdx);
        // Error event types mark the shared path object, so the whole row for that callee is shown
        // as an exception path.
        if (entry.eventType.endsWith(".Errors"))
            cpObj.setType(HierarchicalCallPathObject.TYPE_EXCEPTION); // error path

        CallPathTimeDataItem item = new CallPathTimeDataItem(new Date(entry.startTS), cpObj);
        // The item's query context is the view's context plus this event's entity values and its
        // parent's "_2" values, for drilldown.
        ViewContext itemContext = new ViewContext(viewContext);
        Map itemQueryContext = new HashMap(itemContext.getQueryContext());
        itemQueryContext.putAll(meMap);
        itemContext.setQueryContext(itemQueryContext);
        item.setViewContext(itemContext);

        item.setTruncateFromLeading(truncateLeading);

        String entityTypeID = (String)entry.meObj.get("entityTypeID");
        String [] segmentTooltips = getTooltips(entityTypeID, segmentTooltipMap);
        String [] selectionTooltips = getTooltips(entityTypeID, selectionContextMap);
        item.setPathSegmentTooltip(Util.resolveVariables(segmentTooltips[0], meMap, segmentMap));
        item.setSelectionContextDetails(Util.resolveVariables(selectionTooltips[0], meMap, segmentMap));

        //  Add the operation list to the stack item for drilldown.
        Map operationMap = transactionViewDef.getOperationMap();
        // Operation lists are looked up by entity type with the empty-string key as default;
        // tooltips use the null key instead.
        List operationList = (List)operationMap.get(entityTypeID);
        if (operationList == null) {
            operationList = (List)operationMap.get("");
        }
        if (operationList != null) {
            item.setOperationList(new ArrayList(operationList));
        }

        if (_debug) {
        }
        graphModel.addDataItem(item);

        // Children are processed in the tree's order, and ts moves to each child's end, so the
        // next sibling's segment is measured from there.
        List children = tree.getChildEvents(node);
        long ts = entry.startTS;
        if (children != null && !children.isEmpty()) {
                Iterator iter = children.iterator();
                while(iter.hasNext()) {
                    EventTreeNode childNode = (EventTreeNode)iter.next();
                    processNode(graphModel, transactionViewDef, stackItems, tree, childNode, node, ts, viewContext);
                    ts = ((EventEntry)childNode.getObj()).endTS;
                }
        } else {// leaf node
                // A top-level event with no children is treated as its own parent, so it still
                // gets an exit item back onto its own row.
                if (parentNode == null)
                {
                    // if no children and no parent, then leaf node is same as parent
                    parentNode = node;
                    parentEntry = (EventEntry)parentNode.getObj();
                }
        }
        // add exit correlation path
        if (parentEntry != null) {
                HierarchicalCallPathObject cpObj2 = (HierarchicalCallPathObject)stackItems.get(parentEntry.stackIdx);
                long endTime = entry.endTS;// == child's end ts
                if (parentEntry.eventType.endsWith(".Errors"))
                        cpObj2.setType(HierarchicalCallPathObject.TYPE_EXCEPTION); // error path

                CallPathTimeDataItem item2 = new CallPathTimeDataItem(new Date(endTime), cpObj2);
                item2.setTruncateFromLeading(truncateLeading);
                ViewContext itemContext2 = new ViewContext(viewContext);
                // starts from the view's query context
                Map itemQueryContext2 = new HashMap(itemContext2.getQueryContext());
                // Unlike the entry item, this context gets only the parent's entity values, with
                // no "_2" keys.
                itemQueryContext2.putAll(parentEntry.meObj);
                itemContext2.setQueryContext(itemQueryContext2);
                item2.setViewContext(itemContext2);

                String entityTypeID2 = (String)parentEntry.meObj.get("entityTypeID");
                String [] segmentTooltips2 = getTooltips(entityTypeID2, segmentTooltipMap);
                String [] selectionTooltips2 = getTooltips(entityTypeID2, selectionContextMap);
                Map meMap2 = new HashMap(entry.meObj);
                Iterator iter=parentEntry.meObj.entrySet().iterator();
                while(iter.hasNext()) {
                        Map.Entry mapEntry = (Map.Entry)iter.next();
                        meMap2.put(mapEntry.getKey() + "_2", mapEntry.getValue());
                }
                
                Map segmentMap2 = new HashMap(entry.keys);
                iter=parentEntry.keys.entrySet().iterator();
                while(iter.hasNext()) {
                        Map.Entry mapEntry = (Map.Entry)iter.next();
                        segmentMap2.put(mapEntry.getKey() + "_2", mapEntry.getValue());
                }

                // After children, ts is the last child's end, so this is trailing time inside the
                // event. For a leaf, ts is its own start, so a leaf from 1040 to 1080 gives 40.
                long segmentDuration2 = entry.endTS - ts;
                segmentMap2.put("segment_duration", String.valueOf(segmentDuration2));         
                item2.setPathSegmentTooltip(Util.resolveVariables(segmentTooltips2[1], meMap2, segmentMap2));
                item2.setSelectionContextDetails(Util.resolveVariables(selectionTooltips2[1], meMap2, segmentMap2));

                if (_debug) {
                }

                //  Add the operation list to the stack item for drilldown.
                operationList = (List)operationMap.get(entityTypeID2);
                if (operationList == null) {
                    operationList = (List)operationMap.get("");
                }
                if (operationList != null) {
                    item2.setOperationList(new ArrayList(operationList));
                }

                // Added after all descendants, so the order is: this entry, the children's items,
                // then this exit.
                graphModel.addDataItem(item2);
        } // end if
    }

}
