/*
 * Lets the user pick entities from the result of an inbound architecture connectivity query and
 * continue with them as context to an element search selection view. At init the query runs
 * against the current view context's time context and context map, and only rows whose
 * entityTypeID is a valid entity type are kept in _entityMapList. EntityListHandler adds one
 * option per kept row in list order, so option positions match list indices, which
 * entityListAction relies on to map selections back to rows. A single selection sets both the
 * entity and query context to that row; several selections are merged into one query context map,
 * and the entity context is cleared.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOUtil;
import com.renvolin.uiprovider.BaseControlHandler;
import com.renvolin.uiprovider.BaseFormPlugin;
import com.renvolin.uiprovider.ConnectivityQuery;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.uiprovider.MEUtil;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArchModelEntityListPlugin extends BaseFormPlugin {

	private static final String LOG_TAG = ArchModelEntityListPlugin.class.getName();
	
	private static final String ENTITY_LIST_CONTROL = "entityList";
	private static final String CONTEXT_QUERY = "Query.Connectivity.Instrumentation.Architecture.Inbound";

	//-- data --
	private List _entityMapList;

	/**
	 * Initialize this model.
	 * @see com.renvolin.uiprovider.BaseFormPlugin#init(com.renvolin.admin.ContentView, com.renvolin.uiprovider.ContentViewDef, java.lang.String, java.util.Map)
	 */
	public void init(ContentView contentView, ContentViewDef contentViewDef,
			String userID, Map pluginParams) {
		super.init(contentView, contentViewDef, userID, pluginParams);
		// The query runs after super.init because it reads the view context.
		_entityMapList = queryEntityContext();
	}
	
	public class EntityListHandler extends BaseControlHandler {
		/**
		 * Each option's value is the row's displayNameID composite key, and its label is the
		 * "label" part extracted from that key by MEUtil.
		 */
		public void init() {
			List options = new ArrayList();
			ListAttribute entityListControl = (ListAttribute) getControl();
			for(Iterator iter = _entityMapList.iterator();iter.hasNext();) {
				Map map = (Map) iter.next();
				String value = (String) map.get("displayNameID");
				String displayName = MEUtil.getValueFromCompositeKey(value, "label");
				OptionItem item = new OptionItem(displayName, value);
				options.add(item);
			}
			entityListControl.setOptions(options);
		}
	}

	protected List queryEntityContext() {
		ConnectivityQuery query = (ConnectivityQuery) UIProviderManager.getInstance().createQueryInstance(CONTEXT_QUERY,
			getViewContext().getTimeContext(),
			getViewContext().getContextMap());
		// A null result yields an empty list, so later iteration over _entityMapList needs no null
		// check.
		List result = query.executeCalleeContextQuery();
		List retList = new ArrayList();
		if(result != null) {
			for(Iterator iter = result.iterator();iter.hasNext();) {
				Map map = (Map) iter.next();
				String entityType = (String) map.get("entityTypeID");
				if(Repository.getInstance().isValidEntityType(entityType)) {
					retList.add(map);
				}
			}
		}
		return retList;
	}
	
	//-- puts the selected entities into the context and opens the element search view --
	public ContentView entityListAction() {
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		
		ListAttribute control = (ListAttribute) getContentView().getControl(ENTITY_LIST_CONTROL);

		int[] idx = control.getSelectedIndices();
		
		// With no selection, the current view is returned and the context is left as it was.
		if(idx != null && idx.length > 0) {
			if(idx.length == 1) {
				Map map = (Map) _entityMapList.get(idx[0]);
				viewContext.setEntityContext(map);
				viewContext.setQueryContext(map);
			}
			else {
				viewContext.setEntityContext(null);
				Map map = new HashMap();
				for(int i=0;i<idx.length;i++) {
					Map entityMap = (Map) _entityMapList.get(idx[i]);
					// Each selected row is folded into one map in selection order.
					SLOUtil.mergeMaps(map, entityMap);
				}
				viewContext.setQueryContext(map);
			}
			//-- create ElementSearch view --
			String viewName = "Configuration.SLO.ElementSearchSelection";
			return createContentView(viewName, viewContext);
		}
		else
			return getContentView();
	}

	//-- method called when "Continue..." button is clicked --
	public ContentView continueAction() {
		// The Continue button behaves exactly like the entity list action.
		return entityListAction();
	}
	
}
