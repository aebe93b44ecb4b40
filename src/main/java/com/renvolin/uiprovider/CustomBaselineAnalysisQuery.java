/*
 * Runs the event query named by the Event_Query parameter and keeps its rows, except incomplete
 * events whose parent event a second lookup found. Kept rows are copied into a new result, and
 * each kept row also becomes a transaction tree passed to a baseline-model analysis. For each row,
 * createEventEntry fetches the child events, gives each one a call-path stack index, parks
 * transaction events under their parent node event ID and builds a tree. processNode then walks
 * that tree, pulling child times toward parent ranges and merging parked sub-transactions in time
 * order. createEventEntry replaces the _tree, _stackItems and _subTransactionEvents fields, which
 * processNode and its helpers read, so each entry is built and walked before the next one starts.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.callgraph.HierarchicalCallPathObject;
import com.renvolin.analytics.SimpleAnalysisInput;
import com.renvolin.analytics.SimpleAnalysisResult;
import com.renvolin.analytics.impl.BaseLineModelAnalysis;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.util.EventEntry;
import com.renvolin.util.EventTree;
import com.renvolin.util.EventTreeBuilder;
import com.renvolin.util.EventTreeNode;
import com.renvolin.util.Log;
import com.renvolin.util.Util;
import com.renvolin.xpath.ReflectionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomBaselineAnalysisQuery
  extends CustomQuery
{
  public static final String EVENT_QUERY = "Event_Query";
  private static final String TRANSACTION_EXECUTION_TYPE = "Event.Execution.Transaction";
  private static final String INCOMPLETE_EXECUTION_TYPE = "Event.Execution.Incomplete";
  private static final String JDBC_CONNECTION_POOL_TYPE = "J2EE.JDBC.ConnectionPool";
  private static final String LOG_TAG = "CustomTransactionAnalysisQuery";
  /**
   * Tree built by the latest createEventEntry call; getChildNodes reads child lists from it during
   * the walk.
   */
  private EventTree _tree;
  /**
   * Call-path entries for the entry being built; an event's stack index is its position in this
   * list, with the root entry at index 0.
   */
  private List _stackItems;
  /**
   * Transaction events keyed by their parentNodeEventID attribute; getChildNodes merges them into
   * the children of the node whose ID equals that key.
   */
  private Map _subTransactionEvents;
  
  /**
   * The no-argument form returns null; this query's results come from the two-argument overload.
   */
  protected QueryResult executeCustomQuery()
  {
    return null;
  }
  
  /**
   * Returns a result with the event query's key and data columns, holding the kept rows sorted by
   * key. Returns null when the context queries, the event query or its rows come back empty, and
   * throws IllegalStateException when the named query cannot be created.
   */
  public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey)
  {
    this._context = executeContextQueries();
    if (this._context == null) {
      return null;
    }
    Map parameters = this._queryDef.getParameters();
    
    String eventQuery = (String)parameters.get("Event_Query");
    Query query = UIProviderManager.getInstance().createQueryInstance(eventQuery, this._timeContext, this._context, false);
    if (query == null) {
      throw new IllegalStateException("Can not create query: " + eventQuery);
    }
    // The event query's column descriptor is borrowed only when this query has none of its own.
    if (getQueryDef().getColumnDescriptor() == null) {
      getQueryDef().setColumnDescriptor(query.getQueryDef().getColumnDescriptor());
    }
    ResultData resultData1 = ((GenericQuery)query).executeEventQuery();
    if (resultData1 == null) {
      return null;
    }
    
    String[] keyColumns = resultData1.getKeyColumnNames();
    String[] dataColumns = resultData1.getColumnNames();
    // The caller's list is appended to, growing by one entry per key column.
    keyIDs.addAll(Arrays.asList(keyColumns));
    
    // These column indexes are taken before the empty check; a missing column gives -1
    // and later array reads fail.
    int parentEventIDCol = indexOf(keyColumns, "ev_parent_event_id");
    int eventIDCol = indexOf(keyColumns, "ev_id");
    int eventTypeCol = indexOf(keyColumns, "event_type");
    if ((resultData1 == null) || (resultData1.rowCount() == 0)) {
      return null;
    }
    // First pass collects the parent IDs of incomplete events that name a parent; "n/a" means no
    // parent, and repeated IDs stay in the list.
    List parentEventIDList = new ArrayList();
    int nrows = resultData1.rowCount();
    for (int i = 0; i < nrows; i++)
    {
      String[] rowKeys = resultData1.getRowKeys(i);
      String parentID = rowKeys[parentEventIDCol];
      String eventType = rowKeys[eventTypeCol];
      if (("Event.Execution.Incomplete".equals(eventType)) && 
        (!"n/a".equals(parentID))) {
        parentEventIDList.add(parentID);
      }
    }
    Set parentEventIDSet = new HashSet();
    if (!parentEventIDList.isEmpty())
    {
      EventQueryUtil eqUtil = new EventQueryUtil();
      ResultData resultData2 = eqUtil.executeEventQuery(parentEventIDList);
      if ((resultData2 != null) && (resultData2.rowCount() > 0)) {
        for (int i = 0; i < resultData2.rowCount(); i++)
        {
          String[] rowKeys = resultData2.getRowKeys(i);
          // Lookup rows are read at the ev_id position found in the first result's key columns.
          String eventID = rowKeys[eventIDCol];
          parentEventIDSet.add(eventID);
        }
      }
    }
    List transactionTrees;
    
    
    // The output result copies the first result's key and data column names, with a SimpleCell
    // template for each data column.
    Cell[] templates = new Cell[dataColumns.length];
    for (int i = 0; i < templates.length; i++) {
      templates[i] = new SimpleCell();
    }
    ResultData resultData = new ResultData(keyColumns.length, templates);
    for (int i = 0; i < keyColumns.length; i++) {
      resultData.setKeyColumnName(i, keyColumns[i]);
    }
    for (int i = 0; i < dataColumns.length; i++) {
      resultData.setColumnName(i, dataColumns[i]);
    }
    transactionTrees = new ArrayList();
    // Second pass drops only incomplete events whose parent came back from the lookup. For
    // example, an incomplete row with parent "42" is dropped if "42" was found and kept otherwise;
    // every other event type is always kept.
    for (int i = 0; i < nrows; i++)
    {
      String[] rowKeys = resultData1.getRowKeys(i);
      String parentID = rowKeys[parentEventIDCol];
      String eventType = rowKeys[eventTypeCol];
      
      if ((!"Event.Execution.Incomplete".equals(eventType)) || 
        ("n/a".equals(parentID)) || 
        (!parentEventIDSet.contains(parentID)))
      {
        // Maps each key column name to this row's value; createEventEntry reads ev_root_trans_id
        // and ev_id from it.
        Map context = new HashMap();
        for (int j = 0; j < rowKeys.length; j++) {
          context.put(keyColumns[j], rowKeys[j]);
        }
        EventEntry entry = createEventEntry(context);
        
        transactionTrees.add(entry);
        Cell[] cells = resultData1.getRowData(i);
        // Rows with identical keys share one bucket, so a later row's cells replace an earlier
        // row's.
        Cell[] newCells = resultData.getRowData(rowKeys);
        if (newCells == null) {
          newCells = resultData.addBucket(rowKeys);
        }
        for (int j = 0; j < newCells.length; j++) {
          newCells[j] = cells[j];
        }
      }
    }
    try
    {
      // The trees go to BaseLineModelAnalysis as object values under the input name "Transctions".
      // Any exception from the analysis is logged, and the copied rows are still returned.
      Object[] values = new Object[transactionTrees.size()];
      for (int i = 0; i < values.length; i++) {
        values[i] = transactionTrees.get(i);
      }
      BaseLineModelAnalysis analysis = new BaseLineModelAnalysis();
      SimpleAnalysisInput input = new SimpleAnalysisInput(new String[] { "Transctions" });
      input.setObjectValues("Transctions", values);
      
      SimpleAnalysisResult result = new SimpleAnalysisResult(new String[] { "TransactionDist" });
      analysis.compute(input, result);
      int n = result.getRowCount();
      System.out.println("n=" + n);
    }
    catch (Exception ex)
    {
      Log.recordException(ex, "CustomTransactionAnalysisQuery");
    }
    resultData.sortByKey();
    resultData.setQueryTimeContext(resultData1.getQueryTimeContext());
    return resultData;
  }
  
  /**
   * Linear scan returning the first exact match or -1; s must be non-null, while array entries may
   * be null.
   */
  private int indexOf(String[] stringArray, String s)
  {
    for (int i = 0; i < stringArray.length; i++) {
      if (s.equals(stringArray[i])) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Builds one transaction tree for the row described by queryContext. Child events become
   * EventEntry objects and are assembled into a tree, and the first top-level event is timed by
   * processNode. That event is then attached under an entry built from the row's own event,
   * fetched by root transaction ID and event ID. Returns null when there are no child rows, no
   * top-level events or no root event row.
   */
  private EventEntry createEventEntry(Map queryContext)
  {
    EventQueryUtil eqUtil = new EventQueryUtil();
    ResultData resultData = eqUtil.executeChildEventQuery(queryContext);
    if ((resultData == null) || (resultData.rowCount() == 0)) {
      return null;
    }
    // Replaced on each call so sub-transactions from an earlier row are not merged into this tree.
    this._subTransactionEvents = new HashMap();
    
    String[] keyNames = resultData.getKeyColumnNames();
    String[] colNames = resultData.getColumnNames();
    int nRows = resultData.rowCount();
    // These positions come from the child-event result and are reused below to read the root event
    // result.
    int meCol = indexOf(colNames, "managed_entity");
    int attrCol = indexOf(colNames, "event_attributes");
    int startCol = indexOf(keyNames, "event_start_time");
    int endCol = indexOf(keyNames, "ev_complete");
    int evidCol = indexOf(keyNames, "ev_id");
    int evTypeCol = indexOf(keyNames, "event_type");
    
    // The root call path sits at stack index 0; the ID and stackID counters start at 1, so new
    // entries never take index 0.
    HierarchicalCallPathObject rootObj = new HierarchicalCallPathObject(0, 0, "root", null);
    rootObj.setExpanded(true);
    
    int ID = 1;
    int stackID = 1;
    this._stackItems = new ArrayList();
    List events = new ArrayList();
    
    this._stackItems.add(rootObj);
    
    for (int i = 0; i < nRows; i++)
    {
      String[] keys = resultData.getRowKeys(i);
      Cell[] cells = resultData.getRowData(i);
      
      // The managed_entity and event_attributes cells carry maps; entity fields are read from the
      // first map by name.
      Map meObj = (Map)cells[meCol].getObject();
      Map attrMap = (Map)cells[attrCol].getObject();
      
      Map keyMap = new HashMap();
      for (int j = 0; j < keyNames.length; j++) {
        keyMap.put(keyNames[j], keys[j]);
      }
      String eventID = keys[evidCol];
      String eventType = keys[evTypeCol];
      // Start and completion times are parsed as longs, so a non-numeric value throws
      // NumberFormatException.
      long startTS = Long.parseLong(keys[startCol]);
      long endTS = Long.parseLong(keys[endCol]);
      
      String entityTypeID = (String)ReflectionHelper.get(meObj, "entityTypeID");
      String classID = (String)ReflectionHelper.get(meObj, "instanceClassID");
      String methodID = (String)ReflectionHelper.get(meObj, "methodID");
      String callerClassID = (String)ReflectionHelper.get(meObj, "callerInstanceClassID");
      String callerMethodID = (String)ReflectionHelper.get(meObj, "callerMethodID");
      
      String callee = classID + "." + methodID;
      String caller = callerClassID + "." + callerMethodID;
      String errorCallee = null;
      String nodeLabel = null;
      // Error events, whose type ends in ".Errors", also record the error class, which replaces
      // the callee as the stack target below.
      if (eventType.endsWith(".Errors")) {
        errorCallee = (String)ReflectionHelper.get(meObj, "errorClassID");
      }
      // Incomplete events are skipped. Transaction events with an empty parentNodeEventID are
      // skipped too, because they cannot be parked under a parent.
      if (!"Event.Execution.Incomplete".equals(eventType))
      {
        if ("Event.Execution.Transaction".equals(eventType))
        {
          String parentEventID = (String)attrMap.get("parentNodeEventID");
          if (Util.isEmpty(parentEventID)) {
            continue;
          }
        }
        // For JDBC connection pool entities the SQL statement ID is appended, so one method
        // running different SQL gets separate stack entries.
        if ("J2EE.JDBC.ConnectionPool".equals(entityTypeID))
        {
          String sql = (String)ReflectionHelper.get(meObj, "sqlStatementID");
          if (sql != null) {
            callee = callee + " " + sql;
          }
        }
        if (nodeLabel == null) {
          nodeLabel = callee;
        }
        int stackIdx = 0;
        
        // Labels are matched with no group; an unseen label is appended. For example, the first
        // "A.run" gets stack index 1, and the next new label gets 2.
        stackIdx = findStackByName(this._stackItems, nodeLabel, null);
        if (stackIdx == -1)
        {
          HierarchicalCallPathObject cpObj = new HierarchicalCallPathObject(stackID++, ID++, nodeLabel, null);
          stackIdx = this._stackItems.size();
          this._stackItems.add(cpObj);
        }
        // For error events, the entry's stack index is taken from the error class's entry instead
        // of the callee's.
        if (errorCallee != null)
        {
          HierarchicalCallPathObject currentParent = (HierarchicalCallPathObject)this._stackItems.get(stackIdx);
          stackIdx = findStackByName(this._stackItems, errorCallee, null);
          if (stackIdx == -1)
          {
            HierarchicalCallPathObject cpObj = new HierarchicalCallPathObject(stackID++, ID++, errorCallee, null);
            stackIdx = this._stackItems.size();
            this._stackItems.add(cpObj);
          }
        }
        EventEntry entry = new EventEntry(eventID, eventType, stackIdx, keyMap, meObj, attrMap, startTS, endTS);
        
        // Transaction events are kept out of the tree builder. They are parked under their
        // parent's event ID with node ID "-1", which getChildNodes treats as having no children.
        if ("Event.Execution.Transaction".equals(eventType)) {
          String parentEventID = (String)attrMap.get("parentNodeEventID");
          List subEvents = (List)this._subTransactionEvents.get(parentEventID);
          if (subEvents == null)
          {
            subEvents = new ArrayList();
            this._subTransactionEvents.put(parentEventID, subEvents);
          }
          subEvents.add(new EventTreeNode("-1", entry));
        }
        else
        {
          events.add(new EventTreeNode(eventID, entry));
        }
      }
    }
    EventTreeBuilder builder = new EventTreeBuilder(events);
    
    this._tree = builder.getTree();
    List firstLevelEvents = this._tree.getFirstLevelEvents();
    // Only the first top-level event is used; an empty list yields null.
    if (firstLevelEvents.isEmpty()) {
      return null;
    }
    EventTreeNode currentNode = (EventTreeNode)firstLevelEvents.get(0);
    EventEntry entry = (EventEntry)currentNode.getObj();
    
    processNode(currentNode, null, entry.getStartTime());
    
    // Only the first row of the root event lookup is used; its entry gets stack index 0.
    resultData = eqUtil.executeEventQuery((String)queryContext.get("ev_root_trans_id"), (String)queryContext.get("ev_id"));
    if ((resultData == null) || (resultData.rowCount() == 0)) {
      return null;
    }
    String[] keys = resultData.getRowKeys(0);
    Cell[] cells = resultData.getRowData(0);
    
    Map meObj = (Map)cells[meCol].getObject();
    Map attrMap = (Map)cells[attrCol].getObject();
    
    String eventID = keys[evidCol];
    String eventType = keys[evTypeCol];
    long startTS = Long.parseLong(keys[startCol]);
    long endTS = Long.parseLong(keys[endCol]);
    Map keyMap = new HashMap();
    for (int j = 0; j < keyNames.length; j++) {
      keyMap.put(keyNames[j], keys[j]);
    }
    EventEntry rootEntry = new EventEntry(eventID, eventType, 0, keyMap, meObj, attrMap, startTS, endTS);
    
    rootEntry.addChild(entry);
    return rootEntry;
  }
  
  /**
   * Returns the index of the first entry whose display name equals name and whose group ID matches
   * groupName, where a null groupName matches only a null group ID; returns -1 when none match.
   */
  private int findStackByName(List stacks, String name, String groupName)
  {
    for (int i = 0; i < stacks.size(); i++)
    {
      HierarchicalCallPathObject hcpo = (HierarchicalCallPathObject)stacks.get(i);
      if (name.equals(hcpo.getDisplayName())) {
        if (groupName == null)
        {
          if (hcpo.getGroupID() == null) {
            return i;
          }
        }
        else if (groupName.equals(hcpo.getGroupID())) {
          return i;
        }
      }
    }
    return -1;
  }
  
  /**
   * Depth-first walk that first adjusts this entry's times against its parent, so children are
   * compared with the already adjusted parent range. Each child is then attached to entry and
   * walked in list order; ts holds the previous sibling's end time.
   */
  private void processNode(EventTreeNode node, EventTreeNode parentNode, long startTS)
  {
    EventEntry entry = (EventEntry)node.getObj();
    EventEntry parentEntry = null;
    if (parentNode != null) {
      parentEntry = (EventEntry)parentNode.getObj();
    }
    adjustEventTime(entry, parentEntry);
    List children = getChildNodes(node);
    long ts = entry.getStartTime();
    if ((children != null) && (!children.isEmpty()))
    {
      Iterator iter = children.iterator();
      while (iter.hasNext())
      {
        EventTreeNode childNode = (EventTreeNode)iter.next();
        entry.addChild((EventEntry)childNode.getObj());
        processNode(childNode, node, ts);
        ts = ((EventEntry)childNode.getObj()).getEndTime();
      }
    }
  }
  
  /**
   * Leaves entry alone when it has no parent or starts inside the parent's range. An entry that
   * starts before its parent ends up with the parent's full range. For example, with parent
   * 100-200, an entry of 50-250 becomes 100-200. An entry of 50-150 gets start 100, which gives d1
   * = 50 and d2 = 100, so its end becomes 100 + 100 = 200.
   */
  private void adjustEventTime(EventEntry entry, EventEntry parentEntry)
  {
    if (parentEntry == null) {
      return;
    }
    if ((parentEntry.getStartTime() <= entry.getStartTime()) && (parentEntry.getEndTime() >= entry.getStartTime())) {
      return;
    }
    if (parentEntry.getStartTime() > entry.getStartTime())
    {
      if (parentEntry.getEndTime() < entry.getEndTime())
      {
        entry.setStartTime(parentEntry.getStartTime());
        entry.setEndTime(parentEntry.getEndTime());
      }
      else
      {
        entry.setStartTime(parentEntry.getStartTime());
        long d1 = entry.getEndTime() - entry.getStartTime();
        long d2 = parentEntry.getEndTime() - parentEntry.getStartTime();
        if (d1 > d2) {
          entry.setEndTime(parentEntry.getEndTime());
        } else {
          entry.setEndTime(entry.getStartTime() + d2);
        }
      }
    }
    else if (parentEntry.getEndTime() < entry.getEndTime())
    {
      entry.setEndTime(parentEntry.getEndTime());
      
      long d1 = entry.getEndTime() - entry.getStartTime();
      long d2 = parentEntry.getEndTime() - parentEntry.getStartTime();
      if (d1 > d2) {
        entry.setStartTime(parentEntry.getStartTime());
      } else {
        entry.setStartTime(entry.getEndTime() - d1);
      }
    }
  }
  
  /**
   * Sub-transaction nodes, marked "-1", have no children. Other nodes get the tree's children
   * merged with any sub-transactions parked under their ID. The tree's list is copied first, so
   * the inserts below leave it unchanged.
   */
  private List getChildNodes(EventTreeNode node)
  {
    if ("-1".equals(node.getId())) {
      return null;
    }
    List children = this._tree.getChildEvents(node);
    List subTransactions = (List)this._subTransactionEvents.get(node.getId());
    if (subTransactions == null) {
      return children;
    }
    children = new ArrayList(children);
    Iterator iter = subTransactions.iterator();
    while (iter.hasNext())
    {
      EventTreeNode subTENode = (EventTreeNode)iter.next();
      insertEventNode(children, subTENode);
    }
    return children;
  }
  
  /**
   * Inserts node before the first element it sorts before, or appends it, so an ordered list stays
   * ordered; a node with the same start and end as an existing one goes after it.
   */
  private void insertEventNode(List eventNodes, EventTreeNode node)
  {
    for (int i = 0; i < eventNodes.size(); i++)
    {
      EventTreeNode currentNode = (EventTreeNode)eventNodes.get(i);
      if (isBefore(node, currentNode))
      {
        eventNodes.add(i, node);
        return;
      }
    }
    eventNodes.add(node);
  }
  
  /**
   * Orders by start time, then by end time. For example, 10-20 comes before 10-30, and identical
   * ranges return false.
   */
  private boolean isBefore(EventTreeNode node1, EventTreeNode node2)
  {
    EventEntry entry1 = (EventEntry)node1.getObj();
    EventEntry entry2 = (EventEntry)node2.getObj();
    if (entry1.getStartTime() < entry2.getStartTime()) {
      return true;
    }
    if (entry1.getStartTime() == entry2.getStartTime()) {
      return entry1.getEndTime() < entry2.getEndTime();
    }
    return false;
  }
}
