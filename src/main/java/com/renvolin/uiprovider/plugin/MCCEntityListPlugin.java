/*
 * Lists the entities on the inbound connectivity side of the current context and opens an
 * element-search view for the one the user picks. init runs the query once and keeps the valid
 * rows in _entityMapList. The inner EntityListHandler fills the list control from those rows in
 * the same order, so list index i matches row i. entityListAction and continueAction use that
 * index to put the chosen row into a copied view context.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ConnectivityQuery;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MCCEntityListPlugin extends BaseFormPlugin
{

	private static final String LOG_TAG = MCCEntityListPlugin.class.getName();

	/*************************************************************************
	 * Static Variables
	 *************************************************************************/

	private static final String ENTITY_LIST_CONTROL = "entityList";
	
	/**
	 * Name of the query definition passed to UIProviderManager to build the ConnectivityQuery.
	 */
	private static final String CONTEXT_QUERY = "Query.Connectivity.Instrumentation.Architecture.Inbound";
	/*************************************************************************
	 * Instance Variables
	 *************************************************************************/

	private List _entityMapList;

	/*************************************************************************
	 * Overridden Methods from BaseFormPlugin
	 *************************************************************************/

	public void init(ContentView contentView, ContentViewDef contentViewDef,
			String userID, Map pluginParams)
	{
		super.init(contentView, contentViewDef, userID, pluginParams);
		// Queried once per plugin init. The handler and the action both index into this list, so
		// it must not be reordered between them.
		_entityMapList = queryEntityContext();

	}

	/*************************************************************************
	 * Public Methods
	 *************************************************************************/

	public class EntityListHandler extends BaseControlHandler
	{
		/*************************************************************************
		 * Overridden Methods from BaseControlHandler
		 *************************************************************************/

		public void init()
		{
			List options = new ArrayList();
			ListAttribute entityListControl = (ListAttribute) getControl();

			Iterator iter = _entityMapList.iterator();
			while (iter.hasNext())
			{
				Map map = (Map) iter.next();
				// Shows each row's displayNameID. The option position equals the row's position in
				// _entityMapList.
				options.add(map.get("displayNameID"));
			}
			entityListControl.setOptions(options);
		}

	}
	
	/**
	 * Runs the callee-context query for the current time and context map. It keeps only rows whose
	 * entityTypeID the Repository accepts, and a null result yields an empty list, which leaves
	 * the control with no options.
	 */
	protected List queryEntityContext()
	{
		ConnectivityQuery query = (ConnectivityQuery) UIProviderManager
				.getInstance().createQueryInstance(
						CONTEXT_QUERY,
						getViewContext().getTimeContext(), 
						getViewContext().getContextMap());
		
		List result = query.executeCalleeContextQuery();
		
		List retList = new ArrayList();
		if (result != null)
		{
			Iterator iter = result.iterator();
			while (iter.hasNext())
			{
				Map map = (Map) iter.next();
				String entityType = (String)map.get("entityTypeID");
				
				if(Repository.getInstance().isValidEntityType(entityType))
					retList.add(map);
			}
		}
		return retList;
	}

	public ContentView entityListAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());

		ListAttribute control = (ListAttribute) getContentView().getControl(
				ENTITY_LIST_CONTROL);

		int[] idx = control.getSelectedIndices();
		
		// Only the first selected index is used. With no selection the current view is returned
		// unchanged.
		if (idx != null && idx.length > 0)
		{
			Map map = (Map) _entityMapList.get(idx[0]);

			// The same row map becomes both the entity context and the query context of the new
			// view.
			viewContext.setEntityContext(map);
			viewContext.setQueryContext(map);

			String viewName = "Configuration.SLO.ElementSearchSelection";
			return createContentView(viewName, viewContext);
		}

		return getContentView();
	}
	
	public ContentView continueAction()
	{
		// Behaves exactly like entityListAction.
		return entityListAction();
	}
}
