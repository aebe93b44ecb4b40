/*
 * Lists existing SLOs and lets the user narrow them by metric type or entity type. The metricType
 * and entityTypeID parameters, where null or * means any, feed getManagedEntityPredicate and the
 * handlers that fill the SLO, metric and entity lists. metricListAction and entityListAction set
 * one of those parameters and reload Configuration.SLO.List. SLOListAction opens the definition
 * view that matches the chosen SLO's metric type.
 */
package com.renvolin.uiprovider;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.ListAttribute;
import com.renvolin.admin.OptionItem;
import com.renvolin.admin.ViewContext;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.model.meta.ManagedEntityPredicate;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.slo.SLOMetaData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SLOListPlugin extends BaseFormPlugin {

	private static final String LOG_TAG = SLOListPlugin.class.getName();

	
	protected String getMetricType()
	{
		return (String)getParameters().get("metricType");
	}
	
	protected String getEntityType()
	{
		return (String)getParameters().get("entityTypeID");
	}

	
	/**
	 * Starts from an empty predicate when there is no entity context. Otherwise it uses
	 * setPredicates with the context and the SLO key mask for the context's entity type, and the
	 * mask is null when the context has no entityTypeID. In both cases entityTypeID is then set
	 * last from the request parameter, or to * when the parameter is absent.
	 */
	protected ManagedEntityPredicate getManagedEntityPredicate()
	{
		ManagedEntityPredicate managedEntityPredicate;
		if (getEntityContext() == null || getEntityContext().isEmpty()) {
			managedEntityPredicate = new ManagedEntityPredicate();
		} else {
			String entityType = (String)getEntityContext().get("entityTypeID");
			Map keyMask = (entityType == null) ? null : Repository.getInstance().getSLOContextKeyMaskByEntityType(entityType);
			managedEntityPredicate = new ManagedEntityPredicate();
			managedEntityPredicate.setPredicates(getEntityContext(), keyMask);
		}
		String entityType =	(getEntityType() == null) ? "*" : getEntityType();
		managedEntityPredicate.setPredicate("entityTypeID", entityType);
		return managedEntityPredicate;
	}
	
	
	
	public class SLOListHandler extends BaseControlHandler {
		@Override
		public void init()
		{
			ListAttribute sloListControl = (ListAttribute)getControl();
			// An unset metric type becomes *, so SLOs of every metric type are loaded.
			String metricType = (getMetricType() == null) ? "*" : getMetricType();
			
			ManagedEntityPredicate managedEntityPredicate = getManagedEntityPredicate();
		
			List allSLOs = SLOConfigManager.getInstance().loadSLOs("*", metricType, managedEntityPredicate);
			List sloNames = new ArrayList();
			String entityType = getEntityType();
			
			// The predicate already carries the entity type, but this filter also keeps only SLOs
			// with an entity selection of exactly that type.
			allSLOs = filterSLOByEntityType(allSLOs, entityType);
			
			for (Iterator it = allSLOs.iterator(); it.hasNext();) {
				SLOMetaData sloMetaData = (SLOMetaData)it.next();
				// Each option shows the source ID and display name separated by a comma, with the
				// SLO ID as its value; for example, source host1 and name CPU give the label
				// host1, CPU.
				String label =  	sloMetaData.getSourceID() + 
									", " + 
									sloMetaData.getDisplayName();
				OptionItem item = new OptionItem(label,
												sloMetaData.getID());
			
				sloNames.add(item);
			}
			sloListControl.setOptions(sloNames);
		}
	}
	
	
	/**
	 * Returns the input list itself when entityType is null or *. Otherwise it builds a new list
	 * in which each SLO is added once if any of its entity selections has exactly that type; the
	 * break stops a second add when several selections match.
	 */
	private List filterSLOByEntityType(List sloList, String entityType)
	{
		if (entityType == null || entityType.equals("*")) {
			return sloList;
		}

		List filteredList = new ArrayList();
		Iterator iter = sloList.iterator();
		
		while (iter.hasNext()) {
			SLOMetaData slo = (SLOMetaData)iter.next();
			List esList = slo.getEntitySelections();
			Iterator iter2 = esList.iterator();
			
			while (iter2.hasNext()) {
				EntitySelection es = (EntitySelection)iter2.next();
				
				if (es.getEntityType().equals(entityType)) {
					filteredList.add(slo);
					break;
				}
			}
		}
		return filteredList;
	}
		

	
	/**
	 * Uses only the first selected value. The guid parameter is set even when that value is null,
	 * and in that case the performance definition view opens. For a non-null id the view is chosen
	 * the same way as in editSLOAction.
	 */
	public ContentView SLOListAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		ListAttribute control = (ListAttribute)getContentView().getControl(getContentView().getActionControl());
		List valueList = control.getValue();
		String id = (String)valueList.get(0);
		viewContext.getParameters().put("guid", id);
		
		String viewName = "Configuration.SLO.Definition.Performance";
		if (id != null) {
			SLOConfigManager configManager = SLOConfigManager.getInstance();
			SLOMetaData sloMetaData = configManager.loadSLOMetaDataByID(id);
			String metricType = sloMetaData.getMetricType();
			if ("Metric.Event.SLO.Availability".equals(metricType)) {
				viewName = "Configuration.SLO.Definition.Availability";
			} else if (metricType != null) {
				String eventSemantic = Repository.getInstance().getEventSemantic(metricType);
				if ("error".equals(eventSemantic)) {
					viewName = "Configuration.SLO.Definition.Error";
				}
			}
		}
		return createContentView(viewName, viewContext);
	}


	
	
	
	
	public class MetricListHandler extends BaseControlHandler {
		@Override
		public void init()
		{
			// TreeSet keeps the metric types sorted and drops duplicates before they become
			// options.
			Set sloMetricSet = new TreeSet();
			ListAttribute control = (ListAttribute)getControl();
		    ManagedEntityPredicate managedEntityPredicate = getManagedEntityPredicate();
			List allSLOs = SLOConfigManager.getInstance().loadSLOs("*", "*", managedEntityPredicate);
			for (Iterator it = allSLOs.iterator(); it.hasNext();) {
				SLOMetaData sloMetaData = (SLOMetaData)it.next();
				sloMetricSet.add(sloMetaData.getMetricType());
			}
			List metricList = new ArrayList(sloMetricSet);
			control.setOptions(stringToOptionItem(metricList));
		}		
	}
	
	
	public ContentView metricListAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		ListAttribute control = (ListAttribute)getContentView().getControl(getContentView().getActionControl());
		List valueList = control.getValue();
		String metricType = (String)valueList.get(0);
		viewContext.getParameters().put("metricType", metricType);
		return createContentView("Configuration.SLO.List", viewContext);
	}	
	
	
	
	public class EntityListHandler extends BaseControlHandler {
		@Override
		public void init()
		{
			Set sloEntitySet = new TreeSet();
			ListAttribute control = (ListAttribute)getControl();
			ManagedEntityPredicate managedEntityPredicate = getManagedEntityPredicate();
			List allSLOs = SLOConfigManager.getInstance().loadSLOs("*", "*", managedEntityPredicate);
			for (Iterator it = allSLOs.iterator(); it.hasNext();) {
				SLOMetaData sloMetaData = (SLOMetaData)it.next();
				// Only the first entity selection of each SLO supplies an entity type, so types
				// that appear only in later selections are not offered.
				EntitySelection es = (EntitySelection)sloMetaData.getEntitySelections().get(0);
				sloEntitySet.add(es.getEntityType());
			}
			List entityList = new ArrayList(sloEntitySet);
			control.setOptions(stringToOptionItem(entityList));
		}		
	}
	
	
	/**
	 * Stores the first selected entity type as entityTypeID and reloads the SLO list view, which
	 * narrows the list to that type.
	 */
	public ContentView entityListAction()
	{
		ViewContext viewContext = new ViewContext(getContentView().getViewContext());
		ListAttribute control = (ListAttribute)getContentView().getControl(getContentView().getActionControl());
		List valueList = control.getValue();
		String entityType = (String)valueList.get(0);
		viewContext.getParameters().put("entityTypeID", entityType);
		return createContentView("Configuration.SLO.List", viewContext);
	}	
	
	
	
	
	
} // end of SLOListPlugin
