/*
 * Builds a time-based call-path view of one transaction from its child events. createElement wraps
 * the model from createCallpathModel. That method queries the child events and turns each row into
 * a row object in a tree under a root, optionally nested under configured hierarchy group rows. It
 * also makes an EventEntry per row and builds an EventTree from them. processNode then walks the
 * tree depth first from the first top-level event, merging sub-transaction events in by time, and
 * adds data items to the model. Group rows are then collapsed and asynchronous leaf rows with no
 * items are pruned. All working state lives in instance fields that each build resets.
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
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.UIProviderManager;
import com.renvolin.util.EventEntry;
import com.renvolin.util.EventTree;
import com.renvolin.util.EventTreeBuilder;
import com.renvolin.util.EventTreeNode;
import com.renvolin.util.Log;
import com.renvolin.util.PropertyFile;
import com.renvolin.util.Util;
import com.renvolin.xpath.ReflectionHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Element processor for transaction views; its fields are overwritten by each build, so one
 * instance builds one view at a time.
 */
public class TransactionViewProcessor extends AbstractElementProcessor {
    
    private static final String LOG_TAG = "TransactionViewProcessor";
    /**
     * Event types compared with each row's event_type key: incomplete executions are skipped, and
     * transaction executions become sub-transaction nodes attached by parent event ID.
     */
    private static final String TRANSACTION_EXECUTION_TYPE = "Event.Execution.Transaction";
    private static final String INCOMPLETE_EXECUTION_TYPE = "Event.Execution.Incomplete";
    /**
     * Entity type whose rows get their sqlStatementID appended to the row label.
     */
    private static final String JDBC_CONNECTION_POOL_TYPE = "J2EE.JDBC.ConnectionPool";
    
    /**
     * Sub-transaction kinds passed to setOperationList to choose which extra operation list, if
     * any, is appended to an item.
     */
    private static final int NO_SUB_TRANSACTION = 0;
    private static final int SYNC_SUB_TRANSACTION = 1;
    private static final int ASYNC_SUB_TRANSACTION = 2;
    
    /**
     * When set, each row and each added data item is logged as a comma-separated line.
     */
    private boolean _debug = PropertyFile.getBoolean("UIProvider.TransactionView.Debug");
    
    /**
     * Shared formatter for segment_duration_percent, fixed to two fraction digits, so a share of
     * 25 shows as 25.00 in the default locale's style.
     */
    private static final NumberFormat _nf = NumberFormat.getInstance();
    static {
    	_nf.setMaximumFractionDigits(2);
    	_nf.setMinimumFractionDigits(2);
    }

    /**
     * Set by createElement and read by createCallpathModel and processNode, so createElement must
     * run first.
     */
    private ContentTransactionViewDef _transactionViewDef;
    /**
     * Row objects of the call-path tree. Index 0 is the root, and an EventEntry's stack index
     * points into this list. Each new object is created with the next stackID and appended at
     * once, so its stackID equals its index.
     */
    private List _stackItems;
    /**
     * Tree of the non-transaction events, built once per createCallpathModel call and read by
     * getChildNodes.
     */
    private EventTree _tree;
    /**
     * Maps a parent event ID to the transaction-type events whose parentNodeEventID names it;
     * getChildNodes merges them into that event's children.
     */
    private Map _subTransactionEvents;
    private ViewContext _viewContext;
    /**
     * Stack tooltip text keyed by the string form of a row object's serial number.
     */
    private Map _tooltipMap;
    /**
     * Stack indices of rows reached by asynchronous sub-transactions; filterAsyncNodes removes
     * such rows when they are leaves.
     */
    private Set _asyncNodes;
    /**
     * Stack indices of rows that received at least one data item; removeNode never removes these.
     */
    private Set _referedNodes;
    /**
     * True when the query context's event_type is the incomplete type; processNode then flags the
     * last drawn item and stops the walk.
     */
    private boolean _incompleteTransaction;

    /**
     * Returns null when createCallpathModel finds no rows or no top-level event, so no view is
     * built then. The definition and context are saved in fields first, because
     * createCallpathModel reads them from there.
     */
    public ContentViewElement createElement(UIProviderManager manager, String contentViewName, ContentCellDef cellDef,
            ContentViewElementDef elementDef, ViewContext viewContext, BaseFormPlugin plugin) {
        _transactionViewDef = (ContentTransactionViewDef) elementDef;
        _viewContext = viewContext;
        _incompleteTransaction = INCOMPLETE_EXECUTION_TYPE.equals(viewContext.getQueryContext().get(
                "event_type")); //$NON-NLS-1$

        LayeredGraphViewerModel model = new LayeredGraphViewerModel();
        model.setXAxisLabel(BaseFormPlugin.getString("CODE.TransactionViewProcessor.Time")); //$NON-NLS-1$
        model.setXAxisUnitLabel(BaseFormPlugin.getString("CODE.TransactionViewProcessor.Milliseconds")); //$NON-NLS-1$
        model.setYAxisLabel(BaseFormPlugin.getString("CODE.TransactionViewProcessor.Callpath")); //$NON-NLS-1$
        LayeredGraphModel layer0 = createCallpathModel(_transactionViewDef, viewContext);
        if (layer0 == null) {
            return null;
        }
        model.addLayer(layer0);

        ContentTransactionView transactionView = new ContentTransactionView(model);
        transactionView.setViewContext(viewContext);

        // Placeholders in the configured transaction text are filled from the query context.
        String transactionText = Util.resolveVariables(_transactionViewDef.getTransactionText(), viewContext
                .getQueryContext(), null);
        
        transactionView.setTransactionText(transactionText);
        if (_transactionViewDef.getOperationList() != null) {
            // A new list is built from the configured one, so the view does not hold the
            // definition's list object.
            transactionView.setOperationList(new ArrayList(_transactionViewDef.getOperationList()));
        }
        transactionView.setContextDisplayControlHeight(_transactionViewDef.getContextDisplayHeight());

        return transactionView;
    }

    /**
     * Reads the truncate flag, maps and hierarchy list from the _transactionViewDef field; the
     * parameter is used only for the stack tooltip. Returns null when the query yields no rows or
     * the tree has no top-level event. Otherwise the model holds the pruned row tree and the items
     * added by processNode.
     */
    LayeredGraphModel createCallpathModel(ContentTransactionViewDef transactionViewDef, ViewContext viewContext) {

        Log.info.msg(LOG_TAG, "createCallpathModel#1, timestamp: " + System.currentTimeMillis()); //$NON-NLS-1$
        HierarchicalLayeredGraphModel m = new HierarchicalLayeredGraphModel();

        boolean truncateLeading = _transactionViewDef.isTruncateLeading();
        Map nodeSelectionContextMap = _transactionViewDef.getNodeSelectionContextMap();

        EventQueryUtil eqUtil = new EventQueryUtil();
        // One row per child event; the key columns carry the event id, type and start and complete
        // times as strings.
        ResultData resultData = eqUtil.executeChildEventQuery(viewContext.getQueryContext());
        Log.info.msg(LOG_TAG, "createCallpathModel#2, timestamp: " + System.currentTimeMillis()); //$NON-NLS-1$
        if (resultData == null || resultData.rowCount() == 0) {
            return null;
        }
        _subTransactionEvents = new HashMap();
        String[] keyNames = resultData.getKeyColumnNames();
        String[] colNames = resultData.getColumnNames();
        int nRows = resultData.rowCount();
        
        // These columns are assumed present: a missing name gives -1 and the array access in the
        // loop would throw.
        int meCol = indexOf(colNames, "managed_entity"); //$NON-NLS-1$
        int attrCol = indexOf(colNames, "event_attributes"); //$NON-NLS-1$
        int startCol = indexOf(keyNames, "event_start_time"); //$NON-NLS-1$
        int endCol = indexOf(keyNames, "ev_complete"); //$NON-NLS-1$
        int evidCol = indexOf(keyNames, "ev_id"); //$NON-NLS-1$
        int evTypeCol = indexOf(keyNames, "event_type"); //$NON-NLS-1$
        
        // used to generate stack tooltip
        String stackTooltip = transactionViewDef.getStackTooltip();

        if(_debug)
            Log.info.msg(LOG_TAG, "ev_id,start,end,duration,callee,caller");//$NON-NLS-1$

        // used for customized operation links
        Map nodeOperationMap = _transactionViewDef.getNodeOperationMap();
        // used for customized node label display
        Map nodeDisplayMap = _transactionViewDef.getNodeDisplayMap();

        // prepare stacks list
        HierarchicalCallPathObject rootObj = new HierarchicalCallPathObject(0, 0, "root", null); //$NON-NLS-1$
        rootObj.setExpanded(true);
        // ID and stackID start at 1 because the root already has 0; both advance once for every
        // new row object, so they stay equal.
        int ID = 1;
        int stackID = 1;
        _stackItems = new ArrayList();
        List events = new ArrayList();
        _stackItems.add(rootObj);
        _tooltipMap = new HashMap();
        
        _asyncNodes = new HashSet();
        _referedNodes = new HashSet();
        Set nonDerivedNodes = new HashSet();
        
        // Main handling loop
        for (int i = 0; i < nRows; i++) {
            String keys[] = resultData.getRowKeys(i);
            Cell[] cells = resultData.getRowData(i);

            // managed_entity holds the called method's attributes; event_attributes holds
            // per-event data such as parentNodeEventID, stackTrace and errMsg.
            Map meObj = (Map) cells[meCol].getObject();
            Map attrMap = (Map) cells[attrCol].getObject();
            // Key columns copied by name. This map becomes the event's key map, and
            // createViewContext later removes ev_attributes from it in place.
            Map keyMap = new HashMap();
            for (int j = 0; j < keyNames.length; j++) {
                keyMap.put(keyNames[j], keys[j]);
            }
            
            String eventID = keys[evidCol];
            String eventType = keys[evTypeCol];
            // A non-numeric time string throws NumberFormatException and aborts the whole build.
            long startTS = Long.parseLong(keys[startCol]);
            long endTS = Long.parseLong(keys[endCol]);
            String entityTypeID = (String) ReflectionHelper.get(meObj, "entityTypeID"); //$NON-NLS-1$
            String classID = (String) ReflectionHelper.get(meObj, "instanceClassID"); //$NON-NLS-1$
            String methodID = (String) ReflectionHelper.get(meObj, "methodID"); //$NON-NLS-1$
            String callerClassID = (String) ReflectionHelper.get(meObj, "callerInstanceClassID"); //$NON-NLS-1$
            String callerMethodID = (String) ReflectionHelper.get(meObj, "callerMethodID"); //$NON-NLS-1$
            // For example class a.B and method run give callee a.B.run, which is the label when no
            // display template applies.
            String callee = classID + "." + methodID; //$NON-NLS-1$
            String caller = callerClassID + "." + callerMethodID; //$NON-NLS-1$
            
            String errorCallee = null;

            // prepare node label
            String[] nodeDisplay = getTooltips(entityTypeID, nodeDisplayMap);
            // The display template is chosen by entity type, falling back to the null-key entry,
            // and filled from the managed entity attributes.
            String nodeLabel = null;
            if (nodeDisplay != null) {
                nodeLabel = Util.resolveVariables(UIMetadata.getString(nodeDisplay[0]), meObj, null);
            }

            if (eventType.endsWith(".Errors")) { //$NON-NLS-1$
                // Error events also get an inner row named by errorClassID, placed under the
                // callee's row further down.
                errorCallee = (String) ReflectionHelper.get(meObj, "errorClassID"); //$NON-NLS-1$
            }

            // individual handling of incomplete event
            if (INCOMPLETE_EXECUTION_TYPE.equals(eventType))
                continue;

            // individual handling of subtransactions
            if (TRANSACTION_EXECUTION_TYPE.equals(eventType)) {
                // A transaction event without a parent event ID is dropped here, so it gets
                // neither a row nor an entry.
                String parentEventID = (String) attrMap.get("parentNodeEventID"); //$NON-NLS-1$
                if (Util.isEmpty(parentEventID))
                    continue;
            }
            // prepare sql statement info for display
            if (JDBC_CONNECTION_POOL_TYPE.equals(entityTypeID)) {
                // A JDBC pool row's label gets the SQL text appended, so each distinct statement
                // gets its own row.
                String sql = (String) ReflectionHelper.get(meObj, "sqlStatementID"); //$NON-NLS-1$
                if (sql != null)
                    callee = callee + " " + sql; //$NON-NLS-1$
            }
            // prepare label info
            if (nodeLabel == null)
                nodeLabel = callee;

            if (_debug) {
                String ev_id = keys[evidCol];
                long duration = endTS - startTS;
                Log.info.msg(LOG_TAG, ev_id + "," + startTS + "," + endTS + "," + duration + "," + callee + "," + caller); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // generate stacks list
            int stackIdx = findStackByName(_stackItems, nodeLabel, null);
            if (stackIdx == -1) {
                // build hierarchy from the configured hierarchy list
                HierarchicalCallPathObject currentParent = rootObj;
                // Each hierarchy item names, at index 0, a managed entity attribute. Levels whose
                // attribute is absent are skipped for this event, so a call row is nested only
                // under the levels it has values for.
                List hierarchyList = _transactionViewDef.getHierarchyList();
                Map hierarchyContextMap = new HashMap();
                Iterator iter = hierarchyList.iterator();
                while (iter.hasNext()) {
                    String[] hierarchyItem = (String[]) iter.next();
                    String hierarchyKeyValue = (String) meObj.get(hierarchyItem[0]);
                    if (hierarchyKeyValue != null) {
                        hierarchyContextMap.put(hierarchyItem[0], hierarchyKeyValue);
                        // Group rows are looked up across the whole list by value and attribute
                        // name, not only under currentParent, so a value already seen becomes the
                        // parent wherever that row first appeared.
                        int hierarchyStackIdx = findStackByName(_stackItems, hierarchyKeyValue, hierarchyItem[0]);
                        if (hierarchyStackIdx == -1) {/* not found*/
                            HierarchicalCallPathObject currentCPO = new HierarchicalCallPathObject(stackID++, ID++,
                                    hierarchyKeyValue, hierarchyItem[0]);
                            currentCPO.setTruncateFromLeading(truncateLeading);
                            // This index is replaced once the call row is added below.
                            stackIdx = _stackItems.size();
                            _stackItems.add(currentCPO);
                            currentParent.addChild(currentCPO);
                            currentParent = currentCPO;

                            // The "" key holds the default operation list, used when none is
                            // configured for the key.
                            List operationList = (List) nodeOperationMap.get(hierarchyItem[0]);
                            if (operationList == null)
                                operationList = (List) nodeOperationMap.get(""); //$NON-NLS-1$
                            if (operationList != null && !operationList.isEmpty()) {
                                currentCPO.setOperationList((ArrayList) UIProviderManager.getInstance()
                                        .createOperationList(operationList));
                            }
                            ViewContext nodeViewContext = createViewContext(_viewContext, meObj, keyMap, attrMap,
                                    null);
                            // The group row's context also carries the values of all levels
                            // matched so far; for example the second of two matched levels gets
                            // both attribute values.
                            nodeViewContext.getQueryContext().putAll(hierarchyContextMap);
                            currentCPO.setViewContext(nodeViewContext);
                            String[] selectionTooltips = getTooltips(hierarchyItem[0], nodeSelectionContextMap);
                            if (selectionTooltips != null) {
                                currentCPO.setSelectionContextDetails(Util.resolveVariables(
                                        UIMetadata.getString(selectionTooltips[0]), nodeViewContext.getQueryContext(),
                                        null));
                            }
                        }
                        else { /* found before*/
                        	currentParent = (HierarchicalCallPathObject) _stackItems.get(hierarchyStackIdx);
                        }
                    }                    
                }

                // The stack tooltip is resolved once, when the row is created, from the first
                // event that reaches it.
                String tooltip = Util.resolveVariables(UIMetadata.getString(stackTooltip), meObj, keyMap);
                HierarchicalCallPathObject cpObj = new HierarchicalCallPathObject(stackID++, ID++, nodeLabel, null);
                cpObj.setTruncateFromLeading(truncateLeading);

                List operationList = (List) nodeOperationMap.get(meObj.get("entityTypeID")); //$NON-NLS-1$
                if (operationList == null) // no specific operation list
                    operationList = (List) nodeOperationMap.get(""); //$NON-NLS-1$
                if (operationList != null && !operationList.isEmpty()) {
                    cpObj.setOperationList((ArrayList) UIProviderManager.getInstance().createOperationList(
                            operationList));
                }
                ViewContext nodeViewContext = createViewContext(_viewContext, meObj, keyMap, attrMap, null);
                cpObj.setViewContext(nodeViewContext);

                // Index of the new call row; the EventEntry below refers to the row by this index.
                stackIdx = _stackItems.size();
                _stackItems.add(cpObj);
                currentParent.addChild(cpObj);
                
                currentParent = cpObj;
                // Tooltip stored by serial number; processNode reads it back for every item drawn
                // on this row.
                _tooltipMap.put(String.valueOf(cpObj.getSerialNumber()), tooltip);

                String[] selectionTooltips = getTooltips(entityTypeID, nodeSelectionContextMap);
                if (selectionTooltips != null) {
                    cpObj.setSelectionContextDetails(Util.resolveVariables(UIMetadata
                            .getString(selectionTooltips[0]), nodeViewContext.getQueryContext(), null));
                }
            } // stack check

            // add inner error node if any
            if (errorCallee != null) {
                // The error row is a child of the callee row just found or created, and the event
                // is then recorded against the error row instead.
                HierarchicalCallPathObject currentParent = (HierarchicalCallPathObject) _stackItems.get(stackIdx);
                // An error row of that name that already exists anywhere is reused, even when it
                // sits under a different callee.
                stackIdx = findStackByName(_stackItems, errorCallee, null);
                if (stackIdx == -1) {
                    String tooltip = Util.resolveVariables(UIMetadata.getString(stackTooltip), meObj, keyMap);
                    HierarchicalCallPathObject cpObj = new HierarchicalCallPathObject(stackID++, ID++, errorCallee, null);
                    cpObj.setTruncateFromLeading(truncateLeading);
                    List operationList = (List) nodeOperationMap.get(meObj.get("entityTypeID")); //$NON-NLS-1$
                    if (operationList == null) // no specific operation list
                        operationList = (List) nodeOperationMap.get(""); //$NON-NLS-1$
                    if (operationList != null && !operationList.isEmpty()) {
                        cpObj
                                .setOperationList((ArrayList) UIProviderManager.getInstance().createOperationList(
                                        operationList));
                    }
                    ViewContext nodeViewContext = createViewContext(_viewContext, meObj, keyMap, attrMap, null);
                    cpObj.setViewContext(nodeViewContext);

                    stackIdx = _stackItems.size();
                    _stackItems.add(cpObj);
                    currentParent.addChild(cpObj);

                    _tooltipMap.put(String.valueOf(cpObj.getSerialNumber()), tooltip);


                    // prepare selection context information
                    String[] selectionTooltips = getTooltips(entityTypeID, nodeSelectionContextMap);
                    if (selectionTooltips != null) {
                        cpObj.setSelectionContextDetails(Util.resolveVariables(UIMetadata
                                .getString(selectionTooltips[0]), nodeViewContext.getQueryContext(), null));
                    }
                }
            }
            // Rows that an event maps to directly. Group rows have a non-null group ID and never
            // match the null-group lookups above, so they stay out of this set.
            nonDerivedNodes.add(new Integer(stackIdx));
            EventEntry entry = new EventEntry(eventID, eventType, stackIdx, keyMap, meObj, attrMap, startTS, endTS);
            // Transaction events are kept out of the tree and filed under their parent event ID,
            // with node id -1 so they never get children of their own.
            if (TRANSACTION_EXECUTION_TYPE.equals(eventType)) {
                String parentEventID = (String) attrMap.get("parentNodeEventID"); //$NON-NLS-1$
                List subEvents = (List) _subTransactionEvents.get(parentEventID);
                if (subEvents == null) {
                    subEvents = new ArrayList();
                    _subTransactionEvents.put(parentEventID, subEvents);
                }
                subEvents.add(new EventTreeNode("-1", entry)); //$NON-NLS-1$
            }
            else {
                // Every other event goes to the tree builder under its own event ID.
                events.add(new EventTreeNode(eventID, entry));
            }
        } // end of main handling loop
        
        m.setPathHierarchy(rootObj);

        // generate EventTree
        EventTreeBuilder builder = new EventTreeBuilder(events);
        _tree = builder.getTree();

        List firstLevelEvents = _tree.getFirstLevelEvents();
        if (firstLevelEvents.isEmpty()) {
            return null;
        }
        // Only the first top-level event is drawn. It starts at its own start time and counts as
        // the last node for the incomplete-transaction check.
        EventTreeNode currentNode = (EventTreeNode) firstLevelEvents.get(0);
        processNode(m, currentNode, null, ((EventEntry) currentNode.getObj()).getStartTime(), true);
        Log.info.msg(LOG_TAG, "createCallpathModel#3, timestamp: " + System.currentTimeMillis()); //$NON-NLS-1$
        
        // Group rows are collapsed first. Then asynchronous leaf rows without items are removed,
        // along with any group rows they leave empty.
        filterNodes(rootObj, nonDerivedNodes);
        filterAsyncNodes(rootObj, nonDerivedNodes);
        
        return m;
    }
    
    /**
     * Walks the tree depth first and passes leaf rows recorded in _asyncNodes to removeNode, which
     * keeps any row that received a data item. Children are visited from last to first, so a
     * removal does not shift the index of a child not yet visited.
     */
    private void filterAsyncNodes(HierarchicalCallPathObject cpObj, Set nonDerivedNodes) {
        if (cpObj.isLeaf() && _asyncNodes.contains(new Integer(cpObj.stackID))) {
            removeNode(cpObj, nonDerivedNodes);
            return;
        }
        for (int i = cpObj.getChildCount() - 1; i >= 0; i--) {
            filterAsyncNodes(cpObj.getChildAt(i), nonDerivedNodes);
        }
    }
    
    /**
     * Detaches a row from its parent unless an item was drawn on it or it is the root. If that
     * leaves the parent childless and no event maps to the parent, the parent is removed the same
     * way, so an emptied chain of group rows goes up to the first row still in use.
     */
    private void removeNode(HierarchicalCallPathObject cpObj, Set nonDerivedNodes) {
        if (_referedNodes.contains(new Integer(cpObj.stackID)))
            return;
        HierarchicalCallPathObject parentObj = cpObj.getParent();
        if (parentObj == null)
            return;
        parentObj.removeChild(cpObj);
        if (parentObj.getChildCount() == 0 && !nonDerivedNodes.contains(new Integer(parentObj.stackID))) {
            removeNode(parentObj, nonDerivedNodes);
        }
    }
    
    /**
     * Collapses rows that no event maps to directly: such a row is taken out of its parent, and
     * its children are appended to the parent instead. The root has no parent, so it is only
     * descended through. Descent continues only while a collapsed row has exactly one child; for
     * example root, group G, call C becomes root, C, while a root with two children is left as is.
     */
    private void filterNodes(HierarchicalCallPathObject cpObj, Set nonDerivedNodes) {
        if (cpObj.isLeaf() || nonDerivedNodes.contains(new Integer(cpObj.stackID)))
            return;
        HierarchicalCallPathObject parentObj = cpObj.getParent();
        int n = cpObj.getChildCount();
        if (parentObj != null) {
            parentObj.removeChild(cpObj);
            for (int i = 0; i < n; i++)
                parentObj.addChild(cpObj.getChildAt(i));
        }
        if (n == 1) {
            filterNodes(cpObj.getChildAt(0), nonDerivedNodes);
        }
    }

    /**
     * Looks up a template pair by entity type, falling back to the entry stored under the null
     * key; returns null when neither exists.
     */
    private String[] getTooltips(String entityTypeID, Map tooltipMap) {
        if (tooltipMap.containsKey(entityTypeID)) {
            return (String[]) tooltipMap.get(entityTypeID);
        }
        else {
            return (String[]) tooltipMap.get(null);
        }
    }

    /**
     * Linear search that returns the first position equal to s, or -1; s must not be null.
     */
    private int indexOf(String[] stringArray, String s) {
        for (int i = 0; i < stringArray.length; i++) {
            if (s.equals(stringArray[i]))
                return i;
        }
        return -1;
    }

    /**
     * Returns the first row whose display name equals name and whose group ID matches. A null
     * groupName matches only rows without a group; otherwise the IDs must be equal. The scan
     * covers every row, once per lookup.
     */
    private int findStackByName(List stacks, String name, String groupName) {
        for (int i = 0; i < stacks.size(); i++) {
            HierarchicalCallPathObject hcpo = (HierarchicalCallPathObject) stacks.get(i);
            if (name.equals(hcpo.getDisplayName())) {
                if (groupName == null) {
                    if (hcpo.getGroupID() == null)
                        return i;
                }
                else {
                    if (groupName.equals(hcpo.getGroupID()))
                        return i;
                }
            }
        }
        return -1;
    }

    /**
     * Draws one event and, recursively, its children. startTS is where the previous segment on
     * this level ended: the parent's start for the first child, otherwise the previous child's
     * end. Returns false once the last event of an incomplete transaction is drawn, which makes
     * every caller stop without adding further closing items.
     */
    private boolean processNode(LayeredGraphModel m, EventTreeNode node, EventTreeNode parentNode, long startTS,
            boolean lastNode) {
        Map segmentTooltipMap = _transactionViewDef.getSegmentTooltipMap();
        Map selectionContextMap = _transactionViewDef.getSelectionContextMap();

        EventEntry entry = (EventEntry) node.getObj();
        EventEntry parentEntry = null;
        if (parentNode != null) {
            parentEntry = (EventEntry) parentNode.getObj();
        }

        // Aligns the entry's times with the parent's before any time is read; this changes the
        // entry object itself.
        adjustEventTime(entry, parentEntry);

        // Own attributes keep their names and the parent's are added with a _2 suffix, so
        // templates can show both, for example methodID and methodID_2.
        Map meMap = new HashMap(entry.getMEAttributes());
        Map segmentMap = new HashMap(entry.getEventKeyMap());

        if (parentEntry != null) {
            Iterator iter = parentEntry.getMEAttributes().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                meMap.put(mapEntry.getKey() + "_2", mapEntry.getValue()); //$NON-NLS-1$
            }
            iter = parentEntry.getEventKeyMap().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                segmentMap.put(mapEntry.getKey() + "_2", mapEntry.getValue()); //$NON-NLS-1$
            }
        }
        // Time from the end of the previous segment to this event's start. For example, parent
        // 100..300, startTS 100 and start 150 give 50 and 25.00%; a zero-length parent gives 100%.
        long segmentDuration = entry.getStartTime() - startTS;
        segmentMap.put("segment_duration", String.valueOf(segmentDuration)); //$NON-NLS-1$
        if (parentEntry != null) {
            long parentDuration = parentEntry.getEndTime() - parentEntry.getStartTime();
            if (parentDuration > 0) {
                double durationPercent = segmentDuration * 100.0 / parentDuration;
                segmentMap.put("segment_duration_percent", String.valueOf(_nf.format(durationPercent)) + "%"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else {
                segmentMap.put("segment_duration_percent", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        HierarchicalCallPathObject cpObj = (HierarchicalCallPathObject) _stackItems.get(entry.getStackIndex());
        // An error event marks its row and every ancestor row up to the root with TYPE_EXCEPTION. A
        // transaction row is marked TYPE_SUBTRANSACTION on its own only.
        if (entry.getEventType().endsWith(".Errors")) { //$NON-NLS-1$
            HierarchicalCallPathObject currentCPO = cpObj;
            while (currentCPO != null) {
                currentCPO.setType(HierarchicalCallPathObject.TYPE_EXCEPTION);
                currentCPO = currentCPO.getParent();
            }
        }
        else if (TRANSACTION_EXECUTION_TYPE.equals(entry.getEventType())) {
            cpObj.setType(HierarchicalCallPathObject.TYPE_SUBTRANSACTION);
        }
        // The opening item sits on this event's row at its start time.
        CallPathTimeDataItem item = new CallPathTimeDataItem(new Date(entry.getStartTime()), cpObj);
        // The parent's event ID goes into the item's query context as parentNodeEventID.
        ViewContext itemContext = createViewContext(_viewContext, entry.getMEAttributes(), entry.getEventKeyMap(),
                entry.getEventAttributes(), parentEntry != null ? parentEntry.getEventID() : null);

        item.setViewContext(itemContext);

        item.setStackTooltip((String) _tooltipMap.get(String.valueOf(cpObj.getSerialNumber())));

        String entityTypeID = (String) entry.getMEAttributes().get("entityTypeID"); //$NON-NLS-1$
        String[] segmentTooltips = getTooltips(entityTypeID, segmentTooltipMap);
        String[] selectionTooltips = getTooltips(entityTypeID, selectionContextMap);
        if (segmentTooltips != null) {
            item.setPathSegmentTooltip(Util.resolveVariables(UIMetadata.getString(segmentTooltips[0]), meMap,
                    segmentMap));
        }
        if (selectionTooltips != null) {
            item.setSelectionContextDetails(Util.resolveVariables(UIMetadata.getString(selectionTooltips[0]), meMap,
                    segmentMap));
        }
        // Opening items get no sub-transaction operations; those go on the closing item added
        // further down.
        setOperationList(item, entityTypeID, NO_SUB_TRANSACTION);
        if(_debug) {            
            Log.info.msg(LOG_TAG, "## " + cpObj.getStackID() + "," + cpObj.getDisplayName() + ", Selection: " + item.getSelectionContextDetails()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        m.addDataItem(item);
        // Marks this row as used, so removeNode keeps it.
        _referedNodes.add(new Integer(entry.getStackIndex()));

        // Tree children plus any sub-transactions filed under this event, in time order.
        List children = getChildNodes(node);
        long ts = entry.getStartTime();
        boolean hasAsyncSubTX = false;
        if (children != null && !children.isEmpty()) {
            int i=0;
            for (Iterator iter = children.iterator(); iter.hasNext();) {
            	i++;
                EventTreeNode childNode = (EventTreeNode) iter.next();
                // An asynchronous sub-transaction is not drawn. Its row is recorded for pruning,
                // and only the flag is kept for the closing item.
                if(isAsynchronized(entry, (EventEntry)childNode.getObj())) {
                    _asyncNodes.add(new Integer(((EventEntry)childNode.getObj()).getStackIndex()));
                    hasAsyncSubTX = true;
                    continue;
                }
                // lastNode passes down only to the last child of a last node. i also counts
                // skipped asynchronous children, so when the last child is skipped, no drawn child
                // is treated as last.
                if (!processNode(m, childNode, node, ts, lastNode && i==children.size())) {
                    return false;
                }
                // The next sibling's segment starts where this child ended.
                ts = ((EventEntry) childNode.getObj()).getEndTime();
            }
            // For an incomplete transaction, the most recently added item is flagged, and false
            // stops the walk so that no closing items follow.
            if (_incompleteTransaction && lastNode) {
                ((CallPathTimeDataItem) m.getItemAt(m.getItemCount() - 1)).setIncompleteTransaction(true);
                return false;
            }
        }
        else {
            if (_incompleteTransaction && lastNode) {
                item.setIncompleteTransaction(true);
                return false;
            }
        }
        // The top-level event has no caller, so its closing item goes on its own row.
        if (parentNode == null) {
            parentNode = node;
            parentEntry = (EventEntry) parentNode.getObj();
        }
        // Closing item: marks, at this event's end time, the return to the caller's row.
        if (parentEntry != null) {
            HierarchicalCallPathObject parentCPObj = (HierarchicalCallPathObject) _stackItems.get(parentEntry
                    .getStackIndex());
            long t = entry.getEndTime();
            // An error caller marks its row and all ancestor rows, just as the error event itself
            // does above.
            if (parentEntry.getEventType().endsWith(".Errors")) { // special event type //$NON-NLS-1$
                HierarchicalCallPathObject currentCPO = parentCPObj;
                while (currentCPO != null) {
                    currentCPO.setType(HierarchicalCallPathObject.TYPE_EXCEPTION);
                    currentCPO = currentCPO.getParent();
                }
            }
            CallPathTimeDataItem parentItem = new CallPathTimeDataItem(new Date(t), parentCPObj);
            ViewContext parentItemContext = null;
            if (parentEntry != null) {
                parentItemContext = createViewContext(_viewContext, parentEntry.getMEAttributes(), parentEntry
                        .getEventKeyMap(), parentEntry.getEventAttributes(), entry.getEventID());
            }
            else {
                parentItemContext = createViewContext(_viewContext, null, null, null, entry.getEventID());
            }
            parentItem.setViewContext(parentItemContext);
            parentItem.setStackTooltip((String) _tooltipMap.get(String.valueOf(parentCPObj.getSerialNumber())));

            String parentEntityTypeID = (String) parentEntry.getMEAttributes().get("entityTypeID"); //$NON-NLS-1$
            String[] parentSegmentTooltips = getTooltips(parentEntityTypeID, segmentTooltipMap);
            String[] parentSelectionTooltips = getTooltips(parentEntityTypeID, selectionContextMap);
            // Here the child's own attributes stay unsuffixed and the caller's get _2, as for the
            // opening item.
            Map parentMeMap = new HashMap(entry.getMEAttributes());
            Iterator iter = parentEntry.getMEAttributes().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                parentMeMap.put(mapEntry.getKey() + "_2", mapEntry.getValue()); //$NON-NLS-1$
            }
            Map parentSegmentMap = new HashMap(entry.getEventKeyMap());
            iter = parentEntry.getEventKeyMap().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iter.next();
                parentSegmentMap.put(mapEntry.getKey() + "_2", mapEntry.getValue()); //$NON-NLS-1$
            }

            // Time from the last drawn child's end, or from this event's start if none, to this
            // event's end, as a share of this event's duration. For example 100..300 with the last
            // child ending at 250 gives 50 and 25.00%.
            long parentSegmentDuration = entry.getEndTime() - ts;
            parentSegmentMap.put("segment_duration", String.valueOf(parentSegmentDuration)); //$NON-NLS-1$
            long eventDuration = entry.getEndTime() - entry.getStartTime();
            if (eventDuration > 0) {
                double durationPercent = parentSegmentDuration * 100.0 / eventDuration;
                parentSegmentMap.put("segment_duration_percent", String.valueOf(_nf.format(durationPercent)) + "%"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else {
            	parentSegmentMap.put("segment_duration_percent", "100%"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // Index 1 of a tooltip pair is used for the closing item and index 0 for the opening
            // item. Both are passed through UIMetadata.getString.
            if (parentSegmentTooltips != null) {
                parentItem.setPathSegmentTooltip(Util.resolveVariables(UIMetadata.getString(parentSegmentTooltips[1]),
                        parentMeMap, parentSegmentMap));
            }
            if (parentSelectionTooltips != null) {
                parentItem.setSelectionContextDetails(Util.resolveVariables(UIMetadata
                        .getString(parentSelectionTooltips[1]), parentMeMap, parentSegmentMap));
            }
            
            if(_debug) {
                Log.info.msg(LOG_TAG, "** " + parentCPObj.getStackID() + "," + parentCPObj.getDisplayName() + ", Selection: " + parentItem.getSelectionContextDetails()); //$NON-NLS-1$ //$NON-NLS-2$
            }
            m.addDataItem(parentItem);
            // A caller with an asynchronous sub-transaction gets the async operations; a closing
            // item for a transaction event gets the synchronous ones.
            if (hasAsyncSubTX) {
                parentItem.setSubTransactions(true);
                setOperationList(parentItem, parentEntityTypeID, ASYNC_SUB_TRANSACTION);
            }
            else if (TRANSACTION_EXECUTION_TYPE.equals(entry.getEventType())) {
                parentItem.setSubTransactions(true);
                setOperationList(parentItem, parentEntityTypeID, SYNC_SUB_TRANSACTION);
            }
        }
        return true;
    }

    /**
     * Gives each item its own copy of the query context. The eventKeys map passed in is modified
     * in place: ev_attributes is removed from it. stackTrace and errMsg are removed from a copy of
     * eventAttributes, so a later context built from the same map still gets them.
     */
    public static ViewContext createViewContext(ViewContext viewContext, Map meObj, Map eventKeys,
            Map eventAttributes, String parentNodeEventID) {
        // The query context is copied into a new map, so the entries put below are added to that
        // copy rather than to the map it was copied from.
        ViewContext itemContext = new ViewContext(viewContext);
        Map itemQueryContext = new HashMap(itemContext.getQueryContext());
        itemContext.setQueryContext(itemQueryContext);
        if (parentNodeEventID != null) {
            itemQueryContext.put("parentNodeEventID", parentNodeEventID); //$NON-NLS-1$
        }
        if (meObj != null) {
            // Managed entity attributes are merged in, overwriting same-named keys, so templates
            // resolved against the query context see them.
            itemQueryContext.putAll(meObj);
            itemContext.setContext("EV_ME_CONTEXT", meObj); //$NON-NLS-1$
        }
        if (eventKeys != null) {
            Map eventKeyMap = eventKeys;
            eventKeyMap.remove("ev_attributes"); //$NON-NLS-1$
            itemContext.setContext("EV_KEY_CONTEXT", eventKeyMap); //$NON-NLS-1$
        }
        if (eventAttributes != null && !eventAttributes.isEmpty()) {
            Map errorMap = new HashMap();
            Map attrbMap = new HashMap(eventAttributes);
            String stackTrace = (String) eventAttributes.get("stackTrace"); //$NON-NLS-1$
            if (stackTrace != null) {
                // Each semicolon is followed by \n\r, so every entry of the trace or message shows
                // on its own line.
                stackTrace = stackTrace.replaceAll(";", ";\n\r"); //$NON-NLS-1$ //$NON-NLS-2$
                errorMap.put("stackTrace", stackTrace); //$NON-NLS-1$
                attrbMap.remove("stackTrace"); //$NON-NLS-1$
            }
            String errMsg = (String) eventAttributes.get("errMsg"); //$NON-NLS-1$
            if (errMsg != null) {
                errMsg = errMsg.replaceAll(";", ";\n\r"); //$NON-NLS-1$ //$NON-NLS-2$
                errorMap.put("errMsg", errMsg); //$NON-NLS-1$
                attrbMap.remove("errMsg"); //$NON-NLS-1$
            }
            // Both maps are set whenever attributes are present, even when errorMap is empty.
            itemContext.setContext("EV_ERROR_CONTEXT", errorMap); //$NON-NLS-1$
            itemContext.setContext("EV_ATTR_CONTEXT", attrbMap); //$NON-NLS-1$
        }
        return itemContext;
    }

    /**
     * Starts from the entity type's operation list, or the "" default, copied into a new list.
     * Sync or async kinds flag the item and append the subTransaction or asyncSubTransaction list.
     * Nothing is set when the result is empty.
     */
    private void setOperationList(CallPathTimeDataItem item, String entityTypeID, int subTransactionType) {
        Map operationMap = _transactionViewDef.getOperationMap();
        List operationList = (List) operationMap.get(entityTypeID);
        if (operationList == null)
            operationList = (List) operationMap.get(""); //$NON-NLS-1$

        ArrayList opList = new ArrayList();
        if (operationList != null)
            opList.addAll(operationList);
        if (subTransactionType == SYNC_SUB_TRANSACTION) {
            item.setSubTransactions(true);
            List subTransactionOPList = (List) operationMap.get("subTransaction"); //$NON-NLS-1$
            if (subTransactionOPList != null)
                opList.addAll(subTransactionOPList);
        }
        else if (subTransactionType == ASYNC_SUB_TRANSACTION) {
            item.setSubTransactions(true);
            List subTransactionOPList = (List) operationMap.get("asyncSubTransaction"); //$NON-NLS-1$
            if (subTransactionOPList != null)
                opList.addAll(subTransactionOPList);
        }

        if (!opList.isEmpty()) {
            item.setOperationList((ArrayList) UIProviderManager.getInstance().createOperationList(opList));
        }
    }
    
    /**
     * True only for a transaction event under a caller whose entity type is J2EE.JMSClient.
     */
    private boolean isAsynchronized(EventEntry parentEntry, EventEntry entry) {
        if (TRANSACTION_EXECUTION_TYPE.equals(entry.getEventType())) {
            String parentEntityType = (String) parentEntry.getMEAttributes().get("entityTypeID");
            if("J2EE.JMSClient".equals(parentEntityType)) {
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * Sub-transaction nodes have id -1 and no children. Other nodes get the tree's children as is
     * when no sub-transactions name this event. Otherwise a copy is made and each sub-transaction
     * is inserted by time, so the tree's list is not changed.
     */
    private List getChildNodes(EventTreeNode node) {
        if ("-1".equals(node.getId())) return null;
        List children = _tree.getChildEvents(node);
        List subTransactions = (List) _subTransactionEvents.get(node.getId());
        if(subTransactions == null) {
            return children;
        }
        else {
            children = new ArrayList(children);
        }
        Iterator iter = subTransactions.iterator();
        while (iter.hasNext()) {
            EventTreeNode subTENode = (EventTreeNode) iter.next();
            insertEventNode(children, subTENode);
        }
        return children;        
    }
    
    /**
     * Inserts before the first node that node sorts ahead of, else at the end; a node with the
     * same start and end as an existing one goes after it. The order holds if the list is already
     * ordered by isBefore.
     */
    private void insertEventNode(List eventNodes, EventTreeNode node) {
        for (int i=0; i<eventNodes.size(); i++) {
            EventTreeNode currentNode = (EventTreeNode) eventNodes.get(i);
            if (isBefore(node, currentNode)) {
                eventNodes.add(i, node);
                return;
            }
        }
        eventNodes.add(node);
    }

    /**
     * Orders by start time, then by end time; equal start and end times are not before.
     */
    private boolean isBefore(EventTreeNode node1, EventTreeNode node2) {
        EventEntry entry1 = (EventEntry) node1.getObj();
        EventEntry entry2 = (EventEntry) node2.getObj();
        if (entry1.getStartTime() < entry2.getStartTime()) {
            return true;
        }
        else if (entry1.getStartTime() == entry2.getStartTime()) {
            return (entry1.getEndTime() < entry2.getEndTime());
        }
        else
            return false;
    }

    /**
     * Leaves the entry alone when there is no parent, or when it starts within the parent's span,
     * even if it ends later. An entry starting before the parent ends up on the parent's span:
     * parent 100..300 with entry 50..200 gives start 100, d1 100, d2 200 and end 100 plus 200,
     * which is 300. Entry 50..400 is set to 100..300 directly.
     */
    private void adjustEventTime(EventEntry entry, EventEntry parentEntry) {
        if (parentEntry == null)
            return;
        if (parentEntry.getStartTime() <= entry.getStartTime() && parentEntry.getEndTime() >= entry.getStartTime())
            return;
        long d1, d2;
        if (parentEntry.getStartTime() > entry.getStartTime()) {
            if (parentEntry.getEndTime() < entry.getEndTime()) {
                entry.setStartTime(parentEntry.getStartTime());
                entry.setEndTime(parentEntry.getEndTime());
            }
            else {
                entry.setStartTime(parentEntry.getStartTime());
                d1 = entry.getEndTime() - entry.getStartTime();
                d2 = parentEntry.getEndTime() - parentEntry.getStartTime();
                if (d1 > d2) {
                    entry.setEndTime(parentEntry.getEndTime());
                }
                else {
                    entry.setEndTime(entry.getStartTime() + d2);
                }
            }
        }
        else {
            if (parentEntry.getEndTime() < entry.getEndTime()) {
                entry.setEndTime(parentEntry.getEndTime());
                d1 = entry.getEndTime() - entry.getStartTime();
                d2 = parentEntry.getEndTime() - parentEntry.getStartTime();
                if (d1 > d2) {
                    entry.setStartTime(parentEntry.getStartTime());
                }
                else {
                    entry.setStartTime(entry.getEndTime() - d1);
                }
            }
        }
    }

}
