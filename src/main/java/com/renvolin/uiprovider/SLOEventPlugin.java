package com.renvolin.uiprovider;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ViewContext;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.model.meta.ManagedEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows SLO events, adding a column for each context key present in the result rows.
 */
public class SLOEventPlugin extends BaseFormPlugin {
	@Override
	public Query createQueryInstance(String queryName) {
		QueryDef queryDef = (QueryDef)createQueryDef(queryName);
		ViewContext viewContext = getViewContext();
		return new GenericQuery(queryDef, viewContext.getTimeContext(), viewContext.getContextMap());
	}


	@Override
	public AbstractQueryDef createQueryDef(String queryName) {
		AbstractQueryDef superQueryDef = super.createQueryDef(queryName);
		if (superQueryDef == null) {
			throw new IllegalStateException("Could not find queryDef: " + queryName);
		}
		// The cloned def is changed below; cloning keeps those changes off the shared definition.
		QueryDef queryDefCopy = (QueryDef)superQueryDef.clone(); // must clone in case parameters are changed
		Map eventEntityContext = getViewContext().getContext("EVENT_ENTITY_CONTEXT");
		if (eventEntityContext != null) {
			/* An infrastructure object is an aggregation of all resources and there is no specific context in this
			 * intermediate object to determine which underlying objects are to be included in the query - they must all be searched
			 */
			Object entityTypeObj= eventEntityContext.get("entityTypeID");
			// The entity type may be one value or a collection; either form counts as
			// infrastructure if it holds "Renvolin.Infrastructure".
			boolean isInfrastructure = entityTypeObj instanceof Collection ? 
					((Collection) entityTypeObj).contains("Renvolin.Infrastructure") : "Renvolin.Infrastructure".equals(entityTypeObj);
			
			Map newQueryContext = new HashMap(eventEntityContext);

			// We want to use the context provider from QueryData and it won't exist in the event context since it is identified internally
			// by counter group key.  So don't specify query context
			if(!isInfrastructure) {
				Map contextKeyMap = new HashMap();
				contextKeyMap.put("QUERY_CONTEXT", newQueryContext);
				queryDefCopy.setContextKeys(contextKeyMap);
			}
		}
		return queryDefCopy;
	}


	@Override
	public ContentTableDef processTable(ContentTableDef contentTableDef, ResultData resultData) {
		// Cloned so added columns affect only this result, not the shared table definition.
		contentTableDef = (ContentTableDef)contentTableDef.clone();
		Set foundContextKeys = new HashSet();
		int meColNum = resultData.getColumnNumber("managed_entity");
		int rowCount = resultData.rowCount();
		for (int i = 0; i < rowCount; i++) {
			// Every row must carry a Map in the "managed_entity" column; a missing column or null
			// cell would throw here.
			Cell meCell = resultData.getRowData(i)[meColNum]; 
			Map meMap = (Map)meCell.getObject();
			Map mask = ManagedEntity.contextKeyMask(meMap);
			foundContextKeys.addAll(mask.keySet());
		}
		List sortedContextKeys = getSortedContextKeys(foundContextKeys);
		for (Iterator it = sortedContextKeys.iterator(); it.hasNext();) {
			String idPropertyName = (String)it.next();
			String displayName = AbstractSLOSelectionPlugin.getDisplayNameForIDPropertyName(idPropertyName);
			// A column is added only when the key has a display name and no column with that label
			// exists, so repeated keys add nothing.
			if (displayName != null && contentTableDef.getColumnByLabel(displayName) == null) {
				CellTableObjectToString evalObjectToString = new CellTableObjectToString();
				evalObjectToString.setKey(idPropertyName);
				ContentColumnDef colDef = new ContentColumnDef("10%", displayName, null, null, "managed_entity", null, null, "n/a", null, null, null, evalObjectToString, null, null, null, null, false, false, null);
				contentTableDef.getColumns().add(colDef);
			} 
		}
		return contentTableDef;
	}


	/**
	 * Orders the found keys by the master context key list; keys absent from that list are
	 * dropped.
	 */
	private List getSortedContextKeys(Set foundContextKeys)
	{
		List sortedContextKeys = new ArrayList();
		List allContextKeys = AbstractSLOSelectionPlugin.getContextKeyList();
		for (Iterator it = allContextKeys.iterator(); it.hasNext();) {
			String keyName = (String)it.next();
			if (foundContextKeys.contains(keyName)) {
				sortedContextKeys.add(keyName);
			}
		}
		return sortedContextKeys;
	}


	public ContentView filterAction()
	{
		loadFormRoot();
		syncToSource();
		syncFromSource();
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		return createContentView("Search.SLO.Events", viewContext);
	}


} // end of SLOEventPlugin
