/*
 * Drives an event list form with two drop-downs, entity type and event type. Each action records
 * both current selections in the view context parameters under entityTypeID and eventType, with a
 * blank choice saved as "*", and rebuilds the same view. On that rebuild the two inner control
 * handlers read the parameters back to restore the selections. When the event list query is built,
 * createQueryDef turns the same parameters into a cloned query definition: its query context
 * carries the entity type, and its event-type list is either the one chosen type or every real
 * option of the event-type control.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.DropDownAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.AbstractQueryDef;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.DropDownListControlDef;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.Query;
import com.renvolin.uiprovider.QueryDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventListPlugin extends BaseFormPlugin
{
    //--------------------------------------------------------------
    // Action Methods
    //--------------------------------------------------------------
    public ContentView entityTypeAction()
    {
    	// The new view is built from a new ViewContext made from the current one, with both
    	// selections added by setParameters.
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    	setParameters(viewContext);
        return createContentView(getContentView().getName(), viewContext);
    }
	
    /**
     * Same steps as entityTypeAction; changing either drop-down rebuilds the view carrying both
     * current selections.
     */
    public ContentView eventTypeAction()
    {
    	ViewContext viewContext = new ViewContext(getContentView().getViewContext());
    	setParameters(viewContext);
        return createContentView(getContentView().getName(), viewContext);
    }

    //--------------------------------------------------------------
    // Private Methods
    //--------------------------------------------------------------
    private void setParameters(ViewContext viewContext)
    {
		// Both controls are read on every call, whichever one fired, so the rebuilt view keeps the
		// other selection as well.
		DropDownAttribute entityTypeControl = (DropDownAttribute)getContentView().getControl("entityType");
		DropDownAttribute eventTypeControl = (DropDownAttribute)getContentView().getControl("eventType");
		
		String entityType = (String)entityTypeControl.getValueObject();
		String eventType = (String)eventTypeControl.getValueObject();
		
		// A blank selection (the empty first option) is stored as "*". createQueryDef treats "*"
		// and blank alike, and the handlers fall back to index 0 for it.
		if(entityType.length() == 0)
			entityType = "*";
		if(eventType.length() == 0)
			eventType = "*";
    	Map parameters = viewContext.getParameters();
    	parameters.put("entityTypeID", entityType);
    	parameters.put("eventType", eventType);
    }
    
    //--------------------------------------------------------------
    // Inner Class Definitions
    //--------------------------------------------------------------
    public class EntityTypeHandler extends BaseControlHandler
	{
    	@Override
    	public void setup()
    	{
    		// Options are sorted before the blank entry is inserted, so the blank always stays at
    		// index 0; for example [B, A] becomes ["", A, B].
    		List options = new ArrayList();
    		options.addAll(Repository.getInstance().getAllChildEntityTypes("Renvolin.Infrastructure"));
    		Collections.sort(options);
    		options.add(0, "");
			DropDownAttribute entityTypeControl = (DropDownAttribute)getControl();
			entityTypeControl.setOptions(EventListPlugin.this.stringToOptionItem(options));
			
			// Restores the selection saved by setParameters. A value not in the list, such as "*",
			// selects index 0, the blank entry; with ["", A, B] and entityTypeID B the index is 2.
			String entityType = (String) EventListPlugin.this.getViewContext().getParameters().get("entityTypeID");
	    	if(entityType != null)
	    	{
	    		int idx = options.indexOf(entityType);
	    		if(idx < 0)
	    			idx = 0;
	    		entityTypeControl.setSelectionIndex(idx);
	    	}
    	}
	}

    public class EventTypeHandler extends BaseControlHandler
	{
    	@Override
    	public void setup()
    	{
			// Unlike the entity type handler it sets no options here. It looks up the saved value
			// among the control's existing option values and falls back to index 0 when it is
			// absent.
			DropDownAttribute eventTypeControl = (DropDownAttribute)getControl();
			
			String eventType = (String) EventListPlugin.this.getViewContext().getParameters().get("eventType");
	    	if(eventType != null)
	    	{
	    		int idx = eventTypeControl.valueIndexOf(eventType);
	    		if(idx < 0)
	    			idx = 0;
	    		eventTypeControl.setSelectionIndex(idx);
	    	}
    	}
	}
    
	@Override
	public AbstractQueryDef createQueryDef(String queryName)
    {
    	// Fails with IllegalStateException when no definition exists for the name, instead of
    	// passing null on.
    	AbstractQueryDef superQueryDef = super.createQueryDef(queryName);
    	if(superQueryDef == null)
    		throw new IllegalStateException("Could not find queryDef: " + queryName);
    	String entityType = (String) getViewContext().getParameters().get("entityTypeID");
    	if(entityType == null || entityType.length() == 0)
    		entityType = "*";

    	String eventType =  (String) getViewContext().getParameters().get("eventType");
    	List eventTypes = new ArrayList();
    	// Null, blank or "*" means all event types, so the list is filled from every option value
    	// of the eventType control definition, skipping the blank and "*" entries; options "",
    	// "*", X, Y give [X, Y].
    	if(eventType == null || eventType.length() == 0 || "*".equals(eventType))
    	{
        	//get a list of all values of the event type select list
        	List values = ((DropDownListControlDef)getContentViewDef().getControlDef("eventType")).getValueList();
    		Iterator iter = values.iterator();
    		while(iter.hasNext())
    		{
    			OptionItem item = (OptionItem)iter.next();
    			if(item.getValue().length() > 0 && !item.getValue().equals("*"))
    				eventTypes.add(item.getValue());
    		}
    	}
    	else
    	{
    		eventTypes.add(eventType);
    	}
    	
    	
    	// The overrides below are set on the clone, not on the definition returned by
    	// super.createQueryDef.
    	QueryDef queryDefCopy = (QueryDef) superQueryDef.clone();
    	
    	// Copies the plugin's query context and overrides entityTypeID, which may be "*"; the map
    	// is handed to the definition under the QUERY_CONTEXT key.
    	Map newQueryContext = new HashMap(getQueryContext());
    	newQueryContext.put("entityTypeID", entityType);
    	
    	Map contextKeyMap = new HashMap();
    	contextKeyMap.put("QUERY_CONTEXT", newQueryContext);
    	queryDefCopy.setContextKeys(contextKeyMap);
    	queryDefCopy.setEventTypes(eventTypes);
    	return queryDefCopy;
    }
    
    @Override
    public Query createQueryInstance(String queryName)
    {
    	// Only the event list query uses the customised definition, built with the view's time
    	// context and context map; any other name goes to the base class.
    	if("Query.Event.List".equals(queryName))
    	{
    		QueryDef queryDef = (QueryDef) createQueryDef(queryName);
    		ViewContext viewContext = getViewContext();
    		return new GenericQuery(queryDef, viewContext.getTimeContext(), viewContext.getContextMap());
    	}
    	else
    	{
    		return super.createQueryInstance(queryName);
    	}
    }
    
}
