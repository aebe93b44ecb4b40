/*
 * Turns the user's element search into an SLO event view. searchAction syncs the form, merges the
 * managed-entity predicate's map over a copy of the view's query context, and stores the result as
 * EVENT_ENTITY_CONTEXT on a copied view context before opening View.SLO.Events.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.ManagedEntityPredicate;

import java.util.HashMap;
import java.util.Map;

public class SLOEventSearchPlugin extends AbstractSLOSelectionPlugin {

	private static final String LOG_TAG = SLOEventSearchPlugin.class.getName();
	private static final String SEARCH = "search";

	private Map getQueryContextFromPredicate()
	{
		Map queryContext = new HashMap(getViewContext().getQueryContext());
		ManagedEntityPredicate predicate = getManagedEntityPredicate();
		// Predicate entries overwrite query-context entries that have the same key.
		queryContext.putAll(predicate.getPredicateMap());
		return queryContext;
	}
	
	public ContentView searchAction()
	{
		loadFormRoot();
		syncToSource();
		syncFromSource();
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		Map queryContext = getQueryContextFromPredicate();
		viewContext.setContext("EVENT_ENTITY_CONTEXT", queryContext);
		return createContentView("View.SLO.Events", viewContext);
	}
	
	
} // end of SLOEventSearchPlugin
