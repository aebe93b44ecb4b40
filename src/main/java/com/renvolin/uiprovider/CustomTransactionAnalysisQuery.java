/*
 * Builds a result set of representative transactions: it runs a configured event query, drops
 * incomplete events whose parent transaction is also stored, rebuilds each remaining transaction
 * as an EventEntry tree from its child events, and clusters those trees with EventGraphAnalysis.
 * Only the rows of cluster centroids are returned, each carrying in its row context the event IDs
 * of the members of its cluster. A tree is built by createEventEntry, then walked by processNode.
 * processNode takes children from getChildNodes, which merges sub-transactions in time order
 * through insertEventNode and isBefore, and fits each child's times to its parent's with
 * adjustEventTime. The fields _subTransactionEvents, _stackItems and _tree hold per-transaction
 * state that createEventEntry resets, so transactions are processed one at a time.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.callgraph.HierarchicalCallPathObject;
import com.renvolin.analytics.SimpleAnalysisInput;
import com.renvolin.analytics.SimpleAnalysisResult;
import com.renvolin.analytics.impl.EventGraphAnalysis;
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

public class CustomTransactionAnalysisQuery extends CustomQuery {
	/**
	 * Key in the query definition's parameters whose value names the event query that supplies the
	 * base data.
	 */
	public static final String EVENT_QUERY="Event_Query"; 
	private static final String TRANSACTION_EXECUTION_TYPE="Event.Execution.Transaction";
	private static final String INCOMPLETE_EXECUTION_TYPE="Event.Execution.Incomplete";
	private static final String JDBC_CONNECTION_POOL_TYPE="J2EE.JDBC.ConnectionPool";
	private static final String LOG_TAG="CustomTransactionAnalysisQuery";
	
	/**
	 * Per-transaction map from parentNodeEventID to the sub-transaction nodes filed under that
	 * event; each such node has ID "-1", so getChildNodes treats it as a leaf.
	 */
	private Map _subTransactionEvents;
	/**
	 * Tree of the current transaction's child events, excluding sub-transactions; getChildNodes
	 * reads it during processNode.
	 */
	private EventTree _tree;
	/**
	 * Call-path stacks for the current transaction; an EventEntry's stack index is a position in
	 * this list, with the root stack at position 0.
	 */
	private List _stackItems;
	
	
	/**
	 * Always returns null; rows are produced by the overload that takes key IDs.
	 */
	protected QueryResult executeCustomQuery() {
		return null;
	}

	public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
		Query sub;
		
		// Returns null when the context queries yield no context; _context is passed to the
		// sub-query below.
		_context =executeContextQueries();
		if (_context==null)
			return null;
		Map parameters=_queryDef.getParameters();
		String eventQuery=(String)parameters.get(EVENT_QUERY);
		sub=UIProviderManager.getInstance().createQueryInstance(eventQuery, _timeContext,_context,false);
		if (sub==null) {
			throw new IllegalStateException("Can not create query: "+eventQuery);
		}
		// If this query has no column layout of its own, it takes the sub-query's, which matches
		// the rows later copied from baseData.
		if (getQueryDef().getColumnDescriptor()==null) {
			getQueryDef().setColumnDescriptor(sub.getQueryDef().getColumnDescriptor());
		}
		
		ResultData baseData=((GenericQuery)sub).executeEventQuery();
		if (baseData==null)
			return (null);
		
		String[] keyCols=baseData.getKeyColumnNames();
		String[] cols=baseData.getColumnNames();
		
		// keyIDs is filled as an output: the caller gets the base data's key column names appended
		// to it.
		keyIDs.addAll(Arrays.asList(keyCols));
		
		// These positions are used without a check, so the base query must return all three key
		// columns.
		int parentIDIndex=indexOf(keyCols,"ev_parent_event_id");
		int evIDIndex=indexOf(keyCols,"ev_id");
		int typeIndex=indexOf(keyCols,"event_type");
		
		if (baseData==null||baseData.rowCount()==0)
			return null;
		List parentTransactionIDs=new ArrayList();
		int size=baseData.rowCount();
		String[] keys;
		String parentID;
		String evType;
		// First pass: collect parent IDs of incomplete events, where "n/a" marks an event with no
		// parent.
		for (int i=0;i<size;i++) {
			keys=baseData.getRowKeys(i);
			parentID=keys[parentIDIndex];
			evType=keys[typeIndex];
			if (INCOMPLETE_EXECUTION_TYPE.equals(evType)&&!"n/a".equals(parentID)) {
				parentTransactionIDs.add(parentID); 
			}
		}

		Set parentTransactionIDSet=new HashSet();
		if (!parentTransactionIDs.isEmpty()) {
			EventQueryUtil queryUtil=new EventQueryUtil();
			// Only parents returned by this lookup count as existing; an incomplete event whose
			// parent is absent stays in the analysis.
			ResultData parents=queryUtil.executeEventQuery(parentTransactionIDs);
			if (parents!=null&&parents.rowCount()>0) {
				int index=parents.rowCount();
				for (int i=0;i<index;i++) {
					keys=parents.getRowKeys(i);
					// Parent rows are read at the base data's ev_id position, so both queries must
					// share the same key layout.
					evType=keys[evIDIndex];
					parentTransactionIDSet.add(evType);
				}
			}
		}
		List filteredTransactions=new ArrayList();
		for (int i=0;i<size;i++) {
			keys=baseData.getRowKeys(i);
			parentID=keys[parentIDIndex];
			evType=keys[typeIndex];
			if (INCOMPLETE_EXECUTION_TYPE.equals(evType)&&
					!"n/a".equals(parentID)&&parentTransactionIDSet.contains(parentID)) {
				//discard incomplete event with non n/a parent ID and with parent existing
			}
			else
			{
				// The full key row, keyed by column name, is the context used to load this
				// transaction's child events.
				Map queryContext=new HashMap();
				for (int j=0;j<keys.length;j++) {
					queryContext.put(keyCols[j], keys[j]);
				}
				// createEventEntry returns null when a transaction has no child events. Such nulls
				// are left out of the analysis.
				EventEntry entry=createEventEntry(queryContext);
				if (entry!=null)
					filteredTransactions.add(entry);
			}
		}
		
	    Map clusterSetMap=new HashMap();
	    Map clusteredTransactions=new HashMap();
	    
	    try {
	    	// Entries are copied into an array so that analysis result row i lines up with
	    	// objs[i].
	    	Object[] objs=new Object[filteredTransactions.size()];
	    	for (int i=0;i<objs.length;i++) {
	    		objs[i]=filteredTransactions.get(i);
	    	}
	    	EventGraphAnalysis analysis=new EventGraphAnalysis();
	    	SimpleAnalysisInput input=new SimpleAnalysisInput(new String[]{"Transctions"});
	    	input.setObjectValues("Transctions", objs);
	    	SimpleAnalysisResult result=new SimpleAnalysisResult
	    	    (new String[]{"ClusterID","ClusterCentroids","TransRank"});
	    	analysis.compute(input, result);
	    	int rowCount=result.getRowCount();
	    	double[] clusterIDs=result.getDoubleValues("ClusterID");
	    	double[] isCentroid=result.getDoubleValues("ClusterCentroids");
	    	
	    	for (int i=0;i<rowCount;i++) {
	    		// Cluster IDs come back as doubles, so the map key is their string form, e.g. 2.0
	    		// becomes "2.0"; both maps use this same form.
	    		String clusterID=String.valueOf(clusterIDs[i]);
	    		Set clusterSet=(Set)clusterSetMap.get(clusterID);
	    		if (clusterSet==null) {
	    			clusterSet=new HashSet();
	    			clusterSetMap.put(clusterID,clusterSet);
	    		}
	    		EventEntry entry=(EventEntry)objs[i];
	    		clusterSet.add(entry.getEventID());
	    		// A positive ClusterCentroids value marks the representative of its cluster; only
	    		// these event IDs are mapped to a cluster ID.
	    		if (isCentroid[i]>0) {
	    			clusteredTransactions.put(entry.getEventID(),String.valueOf(clusterID));
	    		}
	    	}
	    }catch (Exception e) {
	    	Log.recordException(e,LOG_TAG);
	    }
	    
	    // The output table has the same key and value columns as the base data.
	    Cell[] cellInit=new Cell[cols.length];
	    for (int i=0;i<cellInit.length;i++) {
	    	cellInit[i]=new SimpleCell();
	    }
	    ResultData data = new ResultData(keyCols.length, cellInit);
	    for (int i = 0; i < keyCols.length; i++) {
	        data.setKeyColumnName(i, keyCols[i]);
	    }
	    for (int i = 0; i < cols.length; i++) {
	        data.setColumnName(i, cols[i]);
	    }

		
		// Third pass applies the same filter again, then keeps only rows whose ev_id is a cluster
		// centroid.
		for (int i=0;i<size;i++) {
			keys=baseData.getRowKeys(i);
			parentID=keys[parentIDIndex];
			evType=keys[typeIndex];
			if (INCOMPLETE_EXECUTION_TYPE.equals(evType)&&
					!"n/a".equals(parentID)&&parentTransactionIDSet.contains(parentID)) {
				//discard incomplete event with non n/a parent ID and with parent existing
			}
			else
			{
				// The centroid map is keyed by the event ID of the entry built by
				// createEventEntry, whose root event is reloaded using this row's ev_id.
				if (!clusteredTransactions.containsKey(keys[evIDIndex]))
					continue;
				
				Cell[] orginalData=baseData.getRowData(i);
				// getRowData returns null for keys not yet in the table, so a new bucket is added;
				// a repeated key reuses and overwrites the existing row.
				Cell[] cloneData=data.getRowData(keys);
		        if (cloneData == null) {
		            cloneData = data.addBucket(keys);
		        }
		        for (int j = 0; j < cloneData.length; j++) {
		            cloneData[j] = orginalData[j];
		        }
		        Map context = new HashMap();
		        // TRANSACTION_EVENT_ID_SET holds the event IDs of all transactions in this
		        // centroid's cluster.
		        context.put("TRANSACTION_EVENT_ID_SET", clusterSetMap.get(clusteredTransactions.get(keys[evIDIndex])));
		        for (int j=0;j<keys.length;j++) {		        	
		        	context.put(keyCols[j],keys[j]);
		        }
		        data.setRowContext(keys, context);
			}
		}

		// Rows are ordered by key and stamped with the base data's time context.
		data.sortByKey();
    	data.setQueryTimeContext(baseData.getQueryTimeContext());
		return data;
	}
	
	/**
	 * Returns the position of the first element equal to s, or -1; s must not be null, and callers
	 * use the result as an index without checking it.
	 */
	private int indexOf(String[] stringArray,String s) {
		int ind=-1;
		for (int i=0;i<stringArray.length;i++) {
			if (s.equals(stringArray[i])) {
				ind=i;
				break;
			}
		}
		return ind;
	}
	
	/**
	 * Rebuilds one transaction as an EventEntry tree. Child events are grouped into call-path
	 * stacks by display name, and nested sub-transactions are attached to the nodes that spawned
	 * them. Returns null when there are no child events, none of them is a first-level event, or
	 * the root event cannot be reloaded. The method also resets _subTransactionEvents, _stackItems
	 * and _tree, so calls must not overlap.
	 */
	private EventEntry createEventEntry(Map queryContext) {
		EventQueryUtil queryUtil=new EventQueryUtil();
		// Child events of the transaction described by queryContext; when there are none, no entry
		// is built.
		ResultData data=queryUtil.executeChildEventQuery(queryContext);
		if (data==null||data.rowCount()==0)
			return null;
		_subTransactionEvents=new HashMap();
		String[] keyNames=data.getKeyColumnNames();
		String[] colNames=data.getColumnNames();
		
		int nRows=data.rowCount();
		// managed_entity and event_attributes are value columns, while the times, ID and type are
		// key columns; these positions are reused for the root-event query below.
		int col_Managed_entity=indexOf(colNames,"managed_entity");
		int col_event_attributes=indexOf(colNames,"event_attributes");
		int col_event_start_time=indexOf(keyNames,"event_start_time");
		int col_event_complete_time=indexOf(keyNames,"ev_complete");
		int col_event_id=indexOf(keyNames,"ev_id");
		int col_event_type=indexOf(keyNames,"event_type");
		
		// The root stack sits at position 0 of _stackItems, so new stacks get IDs and indexes from
		// 1 upward.
		HierarchicalCallPathObject root=new HierarchicalCallPathObject(0,0,"root",null);
		root.setExpanded(true);
		int ID=1;
		int stackID=1;
		_stackItems=new ArrayList();
		List events=new ArrayList();
		_stackItems.add(root);
		for (int i=0;i<nRows;i++) {
			String[] keys=data.getRowKeys(i);
			Cell[] vals=data.getRowData(i);
			Map managedEntityMap=(Map)vals[col_Managed_entity].getObject();
			Map attributeMap=(Map)vals[col_event_attributes].getObject();
			Map keyMap=new HashMap();
			for (int j=0;j<keyNames.length;j++) {
				keyMap.put(keyNames[j], keys[j]);
			}
			
			String evID=keys[col_event_id];
			String eventType=keys[col_event_type];
			// Times are parsed as long, so a non-numeric key value throws NumberFormatException.
			long startTime=Long.parseLong(keys[col_event_start_time]);
			long completeTime=Long.parseLong(keys[col_event_complete_time]);
			String entityID=(String)ReflectionHelper.get(managedEntityMap, "entityTypeID");
			String className=(String)ReflectionHelper.get(managedEntityMap, "instanceClassID");
			String methodName=(String)ReflectionHelper.get(managedEntityMap, "methodID");
			String callerClass=(String)ReflectionHelper.get(managedEntityMap, "callerInstanceClassID");
			String callerMethod=(String)ReflectionHelper.get(managedEntityMap, "callerMethodID");
			String fullName=null;
			String errorClassName=null;
	    	fullName=className+"."+methodName;
	    	String callerFullName=callerClass+"."+callerMethod;
	    	String displayName=null;
	    		    	
	    	// For error events the error class is kept, and the entry's stack becomes the one
	    	// named after that class.
	    	if (eventType.endsWith(".Errors")) {
	    		errorClassName=(String)ReflectionHelper.get(managedEntityMap, "errorClassID");
	    	} 
	    	        		
    		// Incomplete child events are skipped, after the values above have already been read.
    		if (INCOMPLETE_EXECUTION_TYPE.equals(eventType)) {
    			continue;
    		}
	    	
    		// Sub-transaction events without a parentNodeEventID cannot be attached to a spawning
    		// node, so they are dropped.
    		if (TRANSACTION_EXECUTION_TYPE.equals(eventType)) {
    	    	String parentNodeEventID=(String)attributeMap.get("parentNodeEventID");
	        	if (Util.isEmpty(parentNodeEventID)) {
	        		//discard the event
	        		continue;
	        	}
			}
    		
    		// For connection pool entities the SQL statement ID is appended, so Pool.exec with
    		// statement S1 becomes "Pool.exec S1" and each statement gets its own stack.
    		if (JDBC_CONNECTION_POOL_TYPE.equals(entityID)) {
    			String sqlStatementID=(String)ReflectionHelper.get(managedEntityMap, "sqlStatementID");
    			if (sqlStatementID!=null)
    				fullName=fullName+" "+sqlStatementID;
    		}
	    	
    		// displayName is still null at this point, so the stack name is always fullName.
    		if (displayName==null)
    			displayName=fullName;
	    	// Stacks are matched by display name among those with no group; e.g. with stacks
	    	// [root, A.m], a second A.m event reuses index 1, while a new name B.n is appended at
	    	// index 2.
	    	int index=findStackByName(_stackItems,displayName,null);
	    	if (index==-1) {
	    		HierarchicalCallPathObject obj=new HierarchicalCallPathObject(stackID++,ID++,displayName,null);
	    		index=_stackItems.size();
	    		_stackItems.add(obj);
	    	}
	    	
	    	HierarchicalCallPathObject parentObj=null;
	    	if (errorClassName!=null) {
	    		parentObj=(HierarchicalCallPathObject)_stackItems.get(index);
	    		index=findStackByName(_stackItems,errorClassName,null);
	    		if (index==-1) {
	    			HierarchicalCallPathObject obj=new HierarchicalCallPathObject(stackID++,ID++,errorClassName,null);
	    			index=_stackItems.size();
	    			_stackItems.add(obj);
	    		}
	    	}
	    	
    		EventEntry entry=new EventEntry(evID,eventType,index,keyMap,
    				managedEntityMap,attributeMap,startTime,completeTime);
    		// Sub-transactions are kept out of the tree and filed under the event that spawned
    		// them; their "-1" node ID makes them leaves in getChildNodes.
    		if (TRANSACTION_EXECUTION_TYPE.equals(eventType)) {
    	    	String parentNodeEventID=(String)attributeMap.get("parentNodeEventID");
    	    	List subTransEvents=(List)_subTransactionEvents.get(parentNodeEventID);
    	    	if (subTransEvents==null) {
    	    		subTransEvents=new ArrayList();
    	    		_subTransactionEvents.put(parentNodeEventID,subTransEvents);
    	    	}
    	    	subTransEvents.add(new EventTreeNode("-1",entry));
    		} else {
    			events.add(new EventTreeNode(evID,entry));
	    	}
		}
		EventTreeBuilder builder=new EventTreeBuilder(events);
		_tree=builder.getTree();
		List firstLevels=_tree.getFirstLevelEvents();
		// Only the first top-level event is walked. An empty list here yields null.
		if (firstLevels.isEmpty())
			return null;
		EventTreeNode firstTreeNode=(EventTreeNode)firstLevels.get(0);
		EventEntry firstEntry=(EventEntry)firstTreeNode.getObj();
		processNode(firstTreeNode,null,firstEntry.getStartTime());
		
		// The root event is reloaded by root transaction ID and event ID; it becomes the returned
		// entry, with the walked first-level event as its only child.
		data=queryUtil.executeEventQuery((String)queryContext.get("ev_root_trans_id"),
				(String)queryContext.get("ev_id"));
		if (data==null||data.rowCount()==0) {
			return null;
		}
		String[] keys=data.getRowKeys(0);
		Cell[] vals=data.getRowData(0);
		Map managedEntityMap=(Map)vals[col_Managed_entity].getObject();
		Map attributeMap=(Map)vals[col_event_attributes].getObject();
		String evID=keys[col_event_id];
		String eventType=keys[col_event_type];
		long startTime=Long.parseLong(keys[col_event_start_time]);
		long completeTime=Long.parseLong(keys[col_event_complete_time]);
		Map keyMap=new HashMap();
		for (int j=0;j<keyNames.length;j++) {
			keyMap.put(keyNames[j], keys[j]);
		}
		// Stack index 0 points at the root stack.
		EventEntry entry=new EventEntry(evID,eventType,0,keyMap,
				managedEntityMap,attributeMap,startTime,completeTime);
		entry.addChild(firstEntry);
		return entry;
	}
	
	private int findStackByName(List stacks,String name,String groupID) {
		int index=-1;
		int size=stacks.size();
		for (int i=0;i<size;i++) {
			HierarchicalCallPathObject obj=(HierarchicalCallPathObject)stacks.get(i);
			if (name.equals(obj.getDisplayName())) {
				if (groupID==null) {
					if (obj.getGroupID()==null) {
						index=i;
						break;
					}
				} else {
					if (groupID.equals(obj.getGroupID())) {
						index=i;
						break;
					}
				}
			}
		}
		return index;
	}
	
	/**
	 * Walks the tree depth-first: each node's times are first fitted to its parent's already
	 * adjusted span, then its children from getChildNodes are attached to its entry in list order
	 * and processed in turn.
	 */
	private void processNode(EventTreeNode node,EventTreeNode parentNode,long startTime) {
		EventEntry entry=(EventEntry)node.getObj();
		EventEntry pEntry=null;
		if (parentNode!=null) {
			pEntry=(EventEntry)parentNode.getObj();
		}
		adjustEventTime(entry,pEntry);
		List childNodes=getChildNodes(node);
		long start=entry.getStartTime();
		if (childNodes==null||childNodes.isEmpty()) {
			return;
		}
		Iterator iter=childNodes.iterator();
		while (iter.hasNext()) {
			EventTreeNode childNode=(EventTreeNode)iter.next();
			entry.addChild((EventEntry)childNode.getObj());
			processNode(childNode,node,start);
			start=((EventEntry)childNode.getObj()).getEndTime();
		}
		return;
	}
	
	/**
	 * Fits a child's time span to its parent's; the top node, with no parent, is left as is.
	 */
	private void adjustEventTime(EventEntry entry,EventEntry parentEntry) {
		if (parentEntry==null)
			return;
		// A child that starts inside the parent's span is unchanged, even if it ends after the
		// parent.
		if (parentEntry.getStartTime()<=entry.getStartTime()&&
				parentEntry.getEndTime()>=entry.getStartTime())
			return;
		// For a child that starts before the parent, the start moves to the parent's start; e.g.
		// parent [100,200] and child [80,150] give start 100, d1 50, d2 100 and end 100+100=200,
		// so the child takes the parent's span.
		if (parentEntry.getStartTime()>entry.getStartTime()) {
			if (parentEntry.getEndTime()<entry.getEndTime()) {
				entry.setStartTime(parentEntry.getStartTime());
				entry.setEndTime(parentEntry.getEndTime());
			} else {
				entry.setStartTime(parentEntry.getStartTime());
				long d1=entry.getEndTime()-entry.getStartTime();
				long d2=parentEntry.getEndTime()-parentEntry.getStartTime();
				if (d1>d2) {
					entry.setEndTime(parentEntry.getEndTime());
				} else {
					entry.setEndTime(entry.getStartTime()+d2);
				}
			}
		} else {
			// Here the child starts after the parent ends; its end is pulled back to the parent's
			// end, and its start is then recomputed from d1 and d2.
			if (parentEntry.getEndTime()<entry.getEndTime()) {
				entry.setEndTime(parentEntry.getEndTime());
				long d1=entry.getEndTime()-entry.getStartTime();
				long d2=parentEntry.getEndTime()-parentEntry.getStartTime();
				if (d1>d2) {
					entry.setStartTime(parentEntry.getStartTime());
				} else {
					entry.setStartTime(entry.getEndTime()-d1);
				}
			}
			
		}
	}
	/**
	 * Returns the tree children of node merged with the sub-transactions filed under its ID; "-1"
	 * nodes are sub-transactions and get no children.
	 */
	private List getChildNodes(EventTreeNode node) {
		if ("-1".equals(node.getId())) {
			return null;
		}
		List childTrees=_tree.getChildEvents(node);
		List subTransactions=(List)_subTransactionEvents.get(node.getId());
		if (subTransactions==null) {
			return childTrees;
		}
		
		// Inserts go into a new list, not the one _tree returned.
		childTrees=new ArrayList(childTrees);
		Iterator iter=subTransactions.iterator();
		EventTreeNode subTENode;
		while (iter.hasNext()) {
			subTENode=(EventTreeNode)iter.next();
			insertEventNode(childTrees, subTENode);
		}
		return childTrees;
	}
	
	/**
	 * Inserts node before the first element it is before, and otherwise appends it; e.g. into
	 * [[10,50],[30,40]] a node [30,35] goes at index 1, and a node equal in both times goes after
	 * the existing equal ones.
	 */
	private void insertEventNode(List eventNodes,EventTreeNode node) {
		EventTreeNode currentNode;
		boolean macthed=false;
		for (int i=0;i<eventNodes.size();i++) {
			currentNode=(EventTreeNode)eventNodes.get(i);
			if (isBefore(node,currentNode)) {
				eventNodes.add(i, node);
				macthed=true;
				break;
			}
		}
		if (!macthed) {
			eventNodes.add(node);
		}
		
	}
	
	/**
	 * Orders by start time, then by end time; identical spans give false.
	 */
	private boolean isBefore(EventTreeNode node1,EventTreeNode node2) {
		EventEntry entry1=(EventEntry)node1.getObj();
		EventEntry entry2=(EventEntry)node2.getObj();
		if (entry1.getStartTime()<entry2.getStartTime()) {
			return true;
		}
		if (entry1.getStartTime()==entry2.getStartTime()) {
			return (entry1.getEndTime()<entry2.getEndTime());
		}
		return false; 
	}
}
