/*
 * Holds the state a view is opened with: named context maps in contextMap, a parameter map kept
 * inside a DelayedDeserializationWrapper, a time context, and the names, node ID and cell index
 * that place the view. Named contexts go through setContext and getContext, with typed shortcuts
 * for the query, entity, selection and table keys. clone() runs the copy constructor and then
 * overwrites some of its entries. In both, the query and entity maps are duplicated while the
 * other context maps and the time context are shared.
 */
package com.renvolin.admin;

import com.renvolin.util.DelayedDeserializationWrapper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewContext implements Serializable{

	private DelayedDeserializationWrapper parameters=new DelayedDeserializationWrapper(new HashMap());

	private String contentViewMetadataName;
	private String targetViewPaneName;
	private String nodeID;

	/**
	 * This sentinel is public and not final, so any code can change it; fields already set to -1
	 * keep that value.
	 */
	public static int CELL_INDEX_UNDEF = -1;
	private int cellIndex = CELL_INDEX_UNDEF;
	
	public static final String J2EEDEPENDENCYGRAPH_CONTAINING_ENTITY = "J2EEDependencyGraph.containingEntity";
	public static final String J2EEDEPENDENCYGRAPH_PARAM = "J2EEDependencyGraph.param";
	public static final String J2EEDEPENDENCYGRAPH_GRAPH = "J2EEDependencyGraph.graph";
	
	public static final String QUERY_CONTEXT = "QUERY_CONTEXT";
	public static final String ENTITY_CONTEXT = "ENTITY_CONTEXT";
	public static final String TABLE_CONTEXT = "TABLE_CONTEXT";
	public static final String SELECTION_CONTEXT = "SELECTION_CONTEXT";
	public static final Object QUERY_CONTEXT_PREDICATE = "QUERY_CONTEXT_PREDICATE";
	
	private TimeContext timeContext;
	private Map contextMap = new HashMap();

	public ViewContext(){
	}

	/**
	 * Walks the source's contextMap. Every key must be a String, and every value except the one
	 * under QUERY_CONTEXT_PREDICATE must be a Map, or the casts throw. Query and entity maps are
	 * copied into new HashMaps (a null one becomes empty), and the other maps are shared. The
	 * source's parameter map must not be null, since new HashMap(null) throws.
	 */
	public ViewContext (ViewContext viewContext) {
		String contextName;
		Object contextValue;
		Iterator iter = viewContext.contextMap.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry entry = (Map.Entry)iter.next();
			contextName = (String)entry.getKey();
			contextValue = entry.getValue();
			if(!QUERY_CONTEXT_PREDICATE.equals(contextName)){
				Map context = (Map)entry.getValue();
				if (QUERY_CONTEXT.equals(contextName) ||
					ENTITY_CONTEXT.equals(contextName)) {
					context = (context==null)?new HashMap():new HashMap(context);
				}
				contextValue = context;
			}
			contextMap.put(contextName,contextValue);
		}
		this.timeContext =  viewContext.getTimeContext();
		this.parameters.set(new HashMap(viewContext.getParameters()));
		this.contentViewMetadataName = viewContext.getContentViewMetadataName();
		this.targetViewPaneName = viewContext.getTargetViewPaneName();
		this.nodeID = viewContext.getNodeID();
		this.cellIndex = viewContext.getCellIndex();
	}

	/**
	 * The clone gets its own copies of the query and entity maps and shares the other contexts. A
	 * source without a table context is left without one.
	 */
	public Object clone() {
		ViewContext vc = new ViewContext(this);

		// working with a copy I am allowed to share these references, but not the query and entity maps
		vc.setQueryContext(this.getQueryContext() == null ? null : new HashMap(this.getQueryContext()));
		vc.setEntityContext(this.getEntityContext() == null ? null : new HashMap(this.getEntityContext()));
		vc.setTimeContext(this.timeContext);
		vc.setSelectionContext(this.getSelectionContext());
		vc.setTableContext(this.getContext(TABLE_CONTEXT));

		// setParameters copies the map again and ignores null, keeping what the constructor set.
		vc.setParameters((Map)this.parameters.get());
		vc.setContentViewMetadataName(this.contentViewMetadataName);
		vc.setTargetViewPaneName(this.targetViewPaneName);
		vc.setNodeID(this.nodeID);
		vc.setCellIndex(this.cellIndex);
		return vc;
	}

	public void setContext(String contextName, Map context) {
		contextMap.put(contextName, context);
	}

	public Map getContext(String contextName) {
		return (Map)contextMap.get(contextName);
	}

	public void setQueryContext(Map queryContext) {
		setContext(QUERY_CONTEXT, queryContext);
	}

	public Map getQueryContext() {
		return getContext(QUERY_CONTEXT);
	}

	public void setEntityContext(Map entityContext) {
		setContext(ENTITY_CONTEXT, entityContext);
	}

	public Map getEntityContext() {
		return getContext(ENTITY_CONTEXT);
	}

	public void setTimeContext(TimeContext timeContext) {
		this.timeContext = timeContext;
	}

	public TimeContext getTimeContext() {
		return timeContext;
	}

	public void setSelectionContext(Map selectionContext) {
		setContext(SELECTION_CONTEXT, selectionContext);
	}

	public Map getSelectionContext() {
		return getContext(SELECTION_CONTEXT);
	}

	public void setTableContext(Map tableContext) {
		setContext(TABLE_CONTEXT, tableContext);
	}

	/**
	 * This getter never returns null. A missing or null table map is replaced by a new empty map,
	 * which is stored so that changes to the result persist.
	 */
	public Map getTableContext() {
		Map context = getContext(TABLE_CONTEXT);
		if (context == null) {
			context = new HashMap();
			contextMap.put(TABLE_CONTEXT, context);
		}
		return context;
	}

	/**
	 * A null argument is ignored and the old map kept; otherwise a copy is stored, so later
	 * changes to the caller's map do not reach this context.
	 */
	public void setParameters(Map parameters) {
		if(parameters!=null){
			this.parameters.set(new HashMap(parameters));
		}
	}

	public Map getParameters() {
		return (Map)this.parameters.get();
	}

	public void setContentViewMetadataName(String name) {
		this.contentViewMetadataName = name;
	}

	public String getContentViewMetadataName() {
		return this.contentViewMetadataName;
	}
	
	
	public void setCellIndex(int cellIndex){
		this.cellIndex = cellIndex;
	}
	
	public int getCellIndex(){
		return this.cellIndex;
	}
	
	
	public String getTargetViewPaneName() {
		return this.targetViewPaneName;
	}

	public void setTargetViewPaneName(String name) {
		this.targetViewPaneName = name;
	}

	public String getNodeID(){
		return this.nodeID;
	}

	public void setNodeID(String nodeID){
		this.nodeID = nodeID;
	}

	/**
	 * @return Returns the contextMap.
	 */
	public Map getContextMap() {
		// Returns the live map, so changes made through it bypass the typed setters.
		return contextMap;
	}

}
