/*
 * Builds a call-path timeline view for one transaction from the child events that the view's query
 * context returns. createElement stores the definition and view context in fields, then
 * createCallpathModel queries the events, gives each distinct callee string its own row under a
 * single root path object, and arranges the events into an event tree. processNode walks that tree
 * depth-first from the first top-level event. At each event's start it adds a data item on the
 * event's row, and at the event's end it adds a return item on the parent's row. The fields set by
 * createElement and createCallpathModel are read by processNode, so the model has to be built
 * through createElement.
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransactionViewProcessor2  extends AbstractElementProcessor{
  private static final String LOG_TAG = "TransactionViewProcessor";
  private static final String TRANSACTION_EXECUTION_TYPE = "Event.Execution.Transaction";
  private static final String INCOMPLETE_EXECUTION_TYPE = "Event.Execution.Incomplete";
  private static final String JDBC_CONNECTION_POOL_TYPE = "J2EE.JDBC.ConnectionPool";
  
  /**
   * Read once per instance; it only turns on the per-event comma-separated log lines.
   */
  private boolean _debug = PropertyFile.getBoolean("UIProvider.TransactionView.Debug"); 
  private ContentTransactionViewDef _transactionViewDef; 
  /**
   * Index 0 holds the root object, and each later index is the stackIdx stored on an EventEntry,
   * so it must only be appended to.
   */
  private List _stackItems;
  private EventTree _tree;
  /**
   * Holds the event IDs that Transaction events name as parentNodeEventID; an item for such an
   * event is flagged as having sub-transactions.
   */
  private Set _subTransactionParents;
  private ViewContext _viewContext;
  
  public ContentViewElement createElement(UIProviderManager manager,String contentViewName, ContentCellDef cellDef, ContentViewElementDef elementDef, ViewContext viewContext, BaseFormPlugin plugin){
    _transactionViewDef = (ContentTransactionViewDef)elementDef;
    _viewContext = viewContext;
    LayeredGraphViewerModel model = new LayeredGraphViewerModel();
    model.setXAxisLabel("Time");
    model.setXAxisUnitLabel("milliseconds");
    model.setYAxisLabel("Callpath"); 

    // Returns null when the query has no rows or the tree has no top-level events; in both cases
    // no element is produced.
    LayeredGraphModel layer0 = createCallpathModel(_transactionViewDef, viewContext);    
    if(layer0 ==null) return null;
    model.addLayer(layer0);

    ContentTransactionView transactionView = new ContentTransactionView(model);
    transactionView.setViewContext(viewContext);
    String transactionText = Util.resolveVariables(_transactionViewDef.getTransactionText(),viewContext.getQueryContext(),null);
    transactionView.setTransactionText(transactionText);
    if(_transactionViewDef.getOperationList()!=null){
      // Copied into a new list, so the view and the definition do not share one list object.
      transactionView.setOperationList(new ArrayList(_transactionViewDef.getOperationList()));
    }
    return transactionView;
  }

  
  LayeredGraphModel createCallpathModel(ContentTransactionViewDef transactionViewDef, ViewContext viewContext){
    Log.info.msg(LOG_TAG,"createCallpathModel#1, timestamp: " + System.currentTimeMillis());
    HierarchicalLayeredGraphModel m = new HierarchicalLayeredGraphModel();
    EventQueryUtil eqUtil = new EventQueryUtil();
    ResultData resultData = eqUtil.executeChildEventQuery(viewContext.getQueryContext());

    Log.info.msg(LOG_TAG,"createCallpathModel#2, timestamp: " + System.currentTimeMillis());
    if(resultData== null || resultData.rowCount()==0){
      return null;
    }
    
    // Reset on every call, because the sub-transaction check in processNode must only see this
    // query's Transaction events.
    _subTransactionParents = new HashSet();
    String[] keyNames = resultData.getKeyColumnNames();
    String[] colNames = resultData.getColumnNames();
    int nRows = resultData.rowCount();
    // Value columns and key columns are looked up in separate name arrays; every row is expected
    // to contain all six of these columns.
    int meCol = indexOf(colNames, "managed_entity");
    int attrCol = indexOf(colNames, "event_attributes");
    int startCol = indexOf(keyNames,"event_start_time");
    int endCol = indexOf(keyNames, "ev_complete");
    int evidCol = indexOf(keyNames,"ev_id");
    int evTypeCol = indexOf(keyNames,"event_type");
    String stackTooltip = transactionViewDef.getStackTooltip();
    
    if(_debug){
      Log.info.msg(LOG_TAG,"ev_id,start,end,duration,callee,caller");
    }

    // The root has id 0 and sits at index 0; every new callee row becomes its direct child, so the
    // path hierarchy is one level deep.
    HierarchicalCallPathObject rootObj = new HierarchicalCallPathObject(0,0,"root", null);
    // Both counters advance together, so the first distinct callee gets stack id 1 and id 1 and
    // lands at stack index 1.
    int ID =1;
    int stackID = 1;
    _stackItems = new ArrayList();
    List events = new ArrayList();
    _stackItems.add(rootObj);

    for(int i=0; i<nRows; i++){
      String[] keys = resultData.getRowKeys(i);
      Cell[] cells = resultData.getRowData(i);
      Map meObj = (Map)cells[meCol].getObject();
      Map attrMap = (Map)cells[attrCol].getObject();
      Map keyMap = new HashMap();
      for(int j=0; j<keyNames.length; j++){
        keyMap.put(keyNames[j], keys[j]);
      }
      String eventID = keys[evidCol];
      // Timestamps arrive as key strings; a negative end time is later read by processNode as an
      // incomplete event.
      long startTS = Long.parseLong(keys[startCol]);
      long endTS = Long.parseLong(keys[endCol]);
      String entityTypeID = (String)ReflectionHelper.get(meObj,"entityTypeID");      
      String classID = (String)ReflectionHelper.get(meObj,"instanceClassID");
      String methodID = (String)ReflectionHelper.get(meObj,"methodID");
      String callerClassID = (String)ReflectionHelper.get(meObj,"callerInstanceClassID");
      String callerMethodID = (String)ReflectionHelper.get(meObj,"callerMethodID");
      // When a class or method ID is null, string concatenation puts the text "null" into the
      // name; the caller string is only written to the debug log.
      String callee = classID + "." + methodID;
      String caller = callerClassID + "." + callerMethodID;

      String eventType = keys[evTypeCol];
      
      if(INCOMPLETE_EXECUTION_TYPE.equals(entityTypeID)){
        continue;
      }
      
      // Appending the SQL statement ID gives each statement its own row: class "A", method "m" and
      // sql "s" give "A.m s".
      if(JDBC_CONNECTION_POOL_TYPE.equals(entityTypeID)){
          String sql = (String)ReflectionHelper.get(meObj,"sqlStatementID");        
          if(sql != null) 
            callee = callee + " " + sql;
      }else if(TRANSACTION_EXECUTION_TYPE.equals(entityTypeID)){
        String parentEventID = (String)attrMap.get("parentNodeEventID");
        // A Transaction event is left out of the graph; a non-empty parent ID is recorded in the
        // set.
        if(!Util.isEmpty(parentEventID)){
          _subTransactionParents.add(parentEventID);
        }
        continue;
      }
      
      if(_debug){
        String ev_id = keys[evidCol];
        long duration = endTS - startTS;
        Log.info.msg(LOG_TAG,ev_id + "," + startTS +"," + endTS + "," + duration + "," + callee +"," + caller);
      }
      
      // Rows are matched by display name, so repeated calls to the same callee share one row. The
      // root, named "root", is also searched.
      int stackIdx = findStackByName(_stackItems, callee);
      if(stackIdx == -1){
        String tooltip = Util.resolveVariables(stackTooltip, meObj, keyMap);
        HierarchicalCallPathObject cpObj = new HierarchicalCallPathObject(stackID ++, ID ++, callee, null);
        stackIdx = _stackItems.size();
        _stackItems.add(cpObj);
        rootObj.addChild(cpObj);
      }
            
      // stackIdx ties the event to its row in _stackItems.
      EventEntry entry = new EventEntry(eventID, eventType, stackIdx, keyMap, meObj, attrMap, startTS, endTS);
      events.add(new EventTreeNode(eventID, entry));
    } // end resultData rows loop
    
    
    m.setPathHierarchy(rootObj);    
    EventTreeBuilder builder = new EventTreeBuilder(events);
    _tree = builder.getTree();
    List firstLevelEvents = _tree.getFirstLevelEvents();
    if(firstLevelEvents.isEmpty()){
      return null;
    }
    // Only the first top-level event is drawn; any further top-level events are left out of the
    // model.
    EventTreeNode currentNode = (EventTreeNode)firstLevelEvents.get(0);
    // Passing the event's own start time makes its segment_duration 0.
    processNode(m, currentNode, null, ((EventEntry)currentNode.getObj()).startTS);
    Log.info.msg(LOG_TAG,"createCallpathModel#3, timestamp: " + System.currentTimeMillis());
    return m;     
  }
  
  /**
   * Falls back to the null-key entry when the entity type has no array of its own. Index 0 of the
   * array is used for start items and index 1 for return items.
   */
  private String[] getTooltips(String entityTypeID, Map tooltipMap){
    if(tooltipMap.containsKey(entityTypeID)){
      return (String[])tooltipMap.get(entityTypeID);
    }else{
      return (String[])tooltipMap.get(null);
    }
  }
  
  /**
   * Returns the first exact match, or -1; s must not be null.
   */
  private int indexOf(String[]stringArray, String s){
    for(int i=0; i<stringArray.length; i++){
      if(s.equals(stringArray[i])){
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Holds one event's data inside an EventTreeNode so processNode can read times, maps and its row
   * index.
   */
  private static class EventEntry{
    public String eventID;
    public String eventType;

    public Map keys;
    public Map meObj;
    public Map attributes;
    
    public long startTS;
    public long endTS;
    public int stackIdx;

    public EventEntry(String eventID, String eventType, int stackIdx, Map keys, Map meObj, Map attributes, long startTS, long endTS){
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
  
  private int findStackByName(List stacks, String name){
    for(int i=0; i<stacks.size(); i++){
      HierarchicalCallPathObject sn = (HierarchicalCallPathObject)stacks.get(i);
      if(name.equals(sn.getDisplayName())){
        return i;
      }
    }
    return -1;
  } 
        
  /**
   * startTS is when the previous segment on the parent's row began, and the start item's
   * segment_duration is the gap up to this event's start. Children are handled in list order
   * before this event's return item is added.
   */
  private void processNode(LayeredGraphModel m, EventTreeNode node, EventTreeNode parentNode, long startTS){
    boolean truncateLeading = _transactionViewDef.isTruncateLeading();
    Map segmentTooltipMap = _transactionViewDef.getSegmentTooltipMap();
    Map selectionContextMap = _transactionViewDef.getSelectionContextMap();
    EventEntry entry = (EventEntry)node.getObj();
    EventEntry parentEntry = null;
    if(parentNode != null)
      parentEntry = (EventEntry)parentNode.getObj();
    // Copies keep the merged parent values out of the entries' own maps.
    Map meMap = new HashMap(entry.meObj);
    Map segmentMap = new HashMap(entry.keys);    

    if(parentEntry!=null){
      Iterator iter = parentEntry.meObj.entrySet().iterator();
      while(iter.hasNext()){
        Map.Entry mapEntry = (Map.Entry)iter.next();
        // Parent values sit beside the event's own under a "_2" suffix: "methodID" becomes
        // "methodID_2", so one template can name both caller and callee.
        meMap.put(mapEntry.getKey() +"_2", mapEntry.getValue());
      }
      
      Iterator iter1 = parentEntry.keys.entrySet().iterator();
      while(iter1.hasNext()){
        Map.Entry mapEntry = (Map.Entry)iter1.next();
        segmentMap.put(mapEntry.getKey() +"_2", mapEntry.getValue());
      }

    }
    // A parent segment starting at 100 and a child starting at 130 give a segment_duration of
    // "30".
    long segmentDuration = entry.startTS - startTS;
    segmentMap.put("segment_duration", String.valueOf(segmentDuration));
    HierarchicalCallPathObject cpObj = (HierarchicalCallPathObject)_stackItems.get(entry.stackIdx);
    // The exception type is set on the shared row object, so it stays on that row for every later
    // item too.
    if(entry.eventType.endsWith(".Errors")){
      cpObj.setType(HierarchicalCallPathObject.TYPE_EXCEPTION);
    }
    CallPathTimeDataItem item = new CallPathTimeDataItem(new Date(entry.startTS),cpObj);
    // Each item gets its own context copy, holding this event's managed-entity values and the
    // parent's event ID.
    ViewContext itemContext = new ViewContext(_viewContext);
    Map itemQueryContext = new HashMap(itemContext.getQueryContext());
    itemQueryContext.putAll(meMap);
    if(parentEntry!=null){
      itemQueryContext.put("parentNodeEventID", parentEntry.eventID);
    }
    itemContext.setQueryContext(itemQueryContext);
    item.setViewContext(itemContext);
    item.setTruncateFromLeading(truncateLeading);
    String entityTypeID = (String)entry.meObj.get("entityTypeID");      
    String[] segmentTooltips = getTooltips(entityTypeID, segmentTooltipMap); 
    String[] selectionTooltips = getTooltips(entityTypeID, selectionContextMap);
     
    item.setPathSegmentTooltip(Util.resolveVariables(segmentTooltips[0], meMap, segmentMap));
    item.setSelectionContextDetails(Util.resolveVariables(selectionTooltips[0], meMap, segmentMap));
    boolean parentSubTrans =  (parentEntry==null)?false:_subTransactionParents.contains(parentEntry.eventID);
    boolean nodeSubTrans = _subTransactionParents.contains(entry.eventID);    
    setOperationList(item, entityTypeID, parentSubTrans);
    
    if(_debug){
    }
    
    m.addDataItem(item);


    // A negative end time stops here: no children are drawn and no return item is added.
    if(entry.endTS <0){
      item.setIncompleteTransaction(true);
      return;
    }
    
    List children = _tree.getChildEvents(node);
    // ts tracks where the next child's segment begins. For a node starting at 100 with children at
    // 110-150 and 160-200, the second child gets segment_duration 10, and the return item covers
    // the time from 200 to the node's end.
    long ts = entry.startTS;
    if(children == null || children.isEmpty()){
      // A top-level event with no children stands in as its own parent, so a return item still
      // closes it on its own row at its end time.
      if(parentNode==null){
        parentNode = node;
        parentEntry = (EventEntry)parentNode.getObj();
      }
    }else{
      Iterator iter = children.iterator();
      while(iter.hasNext()){
        EventTreeNode childNode = (EventTreeNode)iter.next();
        processNode(m, childNode, node, ts);
        ts =((EventEntry)childNode.getObj()).endTS;
      }
    }
    if(parentEntry!=null){
      // The return item sits at this event's end time on the parent's row, so the timeline goes
      // back to the caller.
      HierarchicalCallPathObject cpObj2 = (HierarchicalCallPathObject)_stackItems.get(parentEntry.stackIdx);
      long t = entry.endTS;
      if (parentEntry.eventType.endsWith(".Errors")) {
          cpObj2.setType(HierarchicalCallPathObject.TYPE_EXCEPTION);
      }
      CallPathTimeDataItem item2 = new CallPathTimeDataItem(new Date(t),cpObj2);
      item2.setTruncateFromLeading(truncateLeading);
      ViewContext itemContext2 = new ViewContext(_viewContext);
      Map itemQueryContext2 = new HashMap(itemContext2.getQueryContext());
      itemQueryContext2.putAll(parentEntry.meObj);
      // Here parentNodeEventID carries the child event's ID, not the parent's.
      itemQueryContext2.put("parentNodeEventID", entry.eventID);
      itemContext2.setQueryContext(itemQueryContext2);
      item2.setViewContext(itemContext2);    
      String entityTypeID2 = (String)parentEntry.meObj.get("entityTypeID");      
      String[] segmentTooltips2 = getTooltips(entityTypeID2, segmentTooltipMap); 
      String[] selectionTooltips2 = getTooltips(entityTypeID2, selectionContextMap);
      
      Map meMap2 = new HashMap(entry.meObj);
      Iterator iter = parentEntry.meObj.entrySet().iterator();
      while(iter.hasNext()){
        Map.Entry mapEntry = (Map.Entry)iter.next();
        meMap2.put(mapEntry.getKey() +"_2", mapEntry.getValue());
      }
      
      Map segmentMap2 = new HashMap(entry.keys);
      Iterator iter1 = parentEntry.keys.entrySet().iterator();
      while(iter1.hasNext()){
        Map.Entry mapEntry = (Map.Entry)iter1.next();
        segmentMap2.put(mapEntry.getKey() +"_2", mapEntry.getValue());
      }
      // Time from the end of the last child, or from this event's start when it has none, up to
      // its end.
      long segmentDuration2 = entry.endTS - ts;
      segmentMap2.put("segment_duration", String.valueOf(segmentDuration2));      
      
      item2.setPathSegmentTooltip(Util.resolveVariables(segmentTooltips2[1], meMap2, segmentMap2));
      item2.setSelectionContextDetails(Util.resolveVariables(selectionTooltips2[1], meMap2, segmentMap2));
      if(_debug){
      }      
      // A return item from an event that is a transaction parent is drawn as incomplete.
      if(_subTransactionParents.contains(entry.eventID)){
        item2.setIncompleteTransaction(true);
      }
      // The flag comes from this event, not its parent, since the item closes this event's span.
      setOperationList(item2, entityTypeID2, nodeSubTrans);

      m.addDataItem(item2);
    } 
  }
  
  /**
   * Uses the entity's own operations or, failing that, the "" entry, then adds the
   * "subTransaction" operations when flagged. The lists are copied into a new one, and the item
   * only gets a list when it is non-empty.
   */
  private void setOperationList(CallPathTimeDataItem item, String entityTypeID, boolean hasSubTransactions){
    Map operationMap = _transactionViewDef.getOperationMap();
    List operationList = (List)operationMap.get(entityTypeID);
    if(operationList==null){
      operationList = (List)operationMap.get("");
    } 
    ArrayList opList = new ArrayList();
    if(operationList!=null){
      opList.addAll(operationList);
    }
    if(hasSubTransactions){
      item.setSubTransactions(true);
      List subTransactionOPList = (List)operationMap.get("subTransaction");
      if(subTransactionOPList!=null){
        opList.addAll(subTransactionOPList);
      }
    }
    if(!opList.isEmpty()){
     item.setOperationList(opList);
    }
  }
}
