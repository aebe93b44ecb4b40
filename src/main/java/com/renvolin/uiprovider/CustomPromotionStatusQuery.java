/*
 * Builds a status table with one row per dashboard configuration whose first entity selection
 * matches at least one managed entity with metric data. Each row has four columns: performance,
 * error, load and availability. The keyed executeCustomQuery drives the work: hasMetric decides
 * which configurations qualify, and hasMatchSLO gates each SLO column. querySLOStatus and
 * queryAvailabilityStatus run event queries through adaptors from DataAdaptorFactory, and
 * filterContext narrows a context map to one entity type's identity keys. The query definition and
 * time context from CustomQuery must be set before running, since hasMetric and getMaxRows read
 * them.
 */
package com.renvolin.uiprovider;

import com.renvolin.configuration.DashboardConfigManager;
import com.renvolin.configuration.EMCMetaData;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.datamanager.DataAdaptorFactory;
import com.renvolin.dataprovider.Cell;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.dataprovider.InfrastructureEventQueryAdaptor;
import com.renvolin.dataprovider.OrderKey;
import com.renvolin.dataprovider.ResultData;
import com.renvolin.dataprovider.SLOEventQueryAdaptor;
import com.renvolin.dataprovider.SimpleCell;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.slo.SLOConfigManager;
import com.renvolin.slo.SLOUtil;
import com.renvolin.util.SimpleMapPredicate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomPromotionStatusQuery extends CustomQuery {
	private static final String LOG_TAG = CustomPromotionStatusQuery.class.getName();
	public final static String AGGREGATION_KEY = "Aggregation_Key";	
	public final static String PARAM_MAX_ROWS = "Maximum_Rows";
	public final static int DEFAULT_MAX_ROWS = 100;

	@Override
	protected QueryResult executeCustomQuery() {
		// Because this returns null, the inherited execute() yields null for this class; the keyed
		// overload below is what builds results.
		return null;
	}

	/**
	 * Appends the three key column names to the caller's keyIDs, so that list must be mutable.
	 * Returns null when the context queries yield null.
	 */
	@Override
	@SuppressWarnings("unchecked")	
	public ResultData executeCustomQuery(List keyIDs, String primaryAggregationKey) {
		_context = executeContextQueries();
		if ( _context == null ) return null;
		
		// The order here fixes the rowKey slots filled below: guid, entity type, display name.
		String[] aggregationKeys = {"guid", "entityTypeID", "displayNameID"};
		for (int i=0; i<aggregationKeys.length; i++) keyIDs.add(aggregationKeys[i]);
	
		// Keys are configurations. Being a HashMap, it makes row order follow hash iteration
		// rather than configuration order.
		Map resultMap = new HashMap();
		List emcList = DashboardConfigManager.getInstance().getAllEMCMetaData();		
		for (Iterator iter = emcList.iterator(); iter.hasNext(); ) {
			EMCMetaData emcMetaData = (EMCMetaData) iter.next();
			// Only the first entity selection is used, so each configuration must have at least
			// one.
			EntitySelection es = (EntitySelection) emcMetaData.getEntitySelections().get(0);
			Map entityFilter = es.getFilterMap();
			String entityType = es.getEntityType();
			
			List meList = UIProviderManager.getInstance().queryEntitiesByCompositeKeys(entityType, entityFilter);
			if ( meList != null) {
				List meWithMetrics = new ArrayList();
				for (Iterator meIter = meList.iterator(); meIter.hasNext(); ) {
					ManagedEntity me = (ManagedEntity) meIter.next();
					// hasMetric can run a metric query per entity, so this loop may issue many
					// queries.
					if (hasMetric(me)) meWithMetrics.add(me);						
				}
				
				if (!meWithMetrics.isEmpty()) resultMap.put(emcMetaData, meList); 
			}
		}
		
		int status[];
		// Four template cells define the value columns, one per semantic; the three aggregation
		// keys define the key columns.
		Cell[] templates = new Cell[4];
		for (int i=0; i<templates.length; i++) templates[i] = new SimpleCell();
		ResultData resultData = new ResultData(aggregationKeys.length, templates);
		for ( int i=0; i<aggregationKeys.length; i++ ) resultData.setKeyColumnName(i, aggregationKeys[i]);
		java.lang.String[] semantic = {
				"performance",
                "error",
				"load",
				"availability"
		};
		for ( int i=0; i<semantic.length; i++ ) resultData.setColumnName(i, semantic[i]);

		for (Iterator iter = resultMap.entrySet().iterator(); iter.hasNext(); ) {
			Map.Entry entry = (Map.Entry) iter.next();
			EMCMetaData metaData = (EMCMetaData) entry.getKey();
			EntitySelection es = (EntitySelection) metaData.getEntitySelections().get(0);
			// The composite-key context plus entityTypeID is what querySLOStatus and
			// queryAvailabilityStatus use to narrow their event queries.
			Map context = MEUtil.getCompositeKeyContext(es);
			context.put("entityTypeID", es.getEntityType());
			List meList = (List) entry.getValue();

			String[] rowKey = new String[aggregationKeys.length];
			rowKey[0] = metaData.getGUID();
			rowKey[1] = es.getEntityType();
			rowKey[2] = metaData.getDisplayName();
			status = new int[4];					
			// Only the first three semantics get SLO checks; availability always comes from
			// infrastructure events. Once a flag is true, hasMatchSLO is no longer called for that
			// semantic on later entities.
			boolean[] matchFlags = new boolean[3];
			for (Iterator iter1 = meList.iterator(); iter1.hasNext(); ) {
				ManagedEntity me = (ManagedEntity) iter1.next();
				for (int i=0; i<3; i++) {
					if (matchFlags[i] == false) {
						matchFlags[i] = hasMatchSLO(me.getPropertyMap(), semantic[i]);						
					}
				}
			}
			
			for (int i=0; i<3; i++) {
				// Example: flags {true, false, true} query performance and load, while error gets
				// STATUS_NA without a query.
				status[i] = matchFlags[i] ? querySLOStatus(context, semantic[i])	: CellTableSLOEventStatusEvaluator.STATUS_NA;
			}
			status[3] = queryAvailabilityStatus(context);
			Cell[] cell = new Cell[4];
			for (int j=0; j<cell.length; j++) {
				// Cell text and tooltip are both derived from the same status code.
				cell[j] = new SimpleCell(getStatusString(status[j]));
				cell[j].setToolTipValue(CellTableSLOEventStatusEvaluator.getStatusTooltip(status[j]));
			}
			resultData.addRow(rowKey, cell);
		}
		return resultData;
	}	

	/**
	 * Both executeCustomQuery implementations route every cell's text through this, so overriding
	 * it changes the display text.
	 */
	protected String getStatusString(int status) {
		return CellTableSLOEventStatusEvaluator.getStatusString(status);		
	}

	protected int queryAvailabilityStatus(Map context) {
		// STATUS_NA is returned when the query yields no rows.
		int status = CellTableSLOEventStatusEvaluator.STATUS_NA;
		InfrastructureEventQueryAdaptor queryAdaptor = null;
		try {
			queryAdaptor = DataAdaptorFactory.getInstance().getInfrastructureEventQueryAdaptor();
		} catch (SQLException e) {
            throw new RuntimeException(e);
		}

		// Events are filtered only by the entity context. The attribute map is left empty, so
		// unlike querySLOStatus there is no semantic filter.
		queryAdaptor.setManagedEntityPredicate(new SimpleMapPredicate(context));
		queryAdaptor.setOrdering(OrderKey.BY_ME_KEY, "elementID");
		Map eventAttrMap = new HashMap();
		queryAdaptor.setEventAttributes(eventAttrMap);
		ResultData resultData = queryAdaptor.query("Availability Query");
		// A null result counts as failure, and the adaptor's status messages become the exception
		// text.
		if (resultData == null ) {
			List statusList = Arrays.asList(queryAdaptor.getStatus());
			throw new RuntimeException(statusList.toString());
		}			
		if (resultData.rowCount() > 0) {
			Cell[] cell = resultData.getRowData(0);
			// Only the first row's first cell is read, and its integer is an offset added to
			// STATUS_UP.
			status = cell[0].intValue()+CellTableSLOEventStatusEvaluator.STATUS_UP;
		}
		// The adaptor is closed only after a query that returned a result.
		queryAdaptor.close();
		
		return status;
	}	

	/**
	 * When the repository lists no metric entities for the type, the type itself is tried. Returns
	 * true at the first type whose filtered context has an SLO matching the semantic, with "*" as
	 * the first criterion.
	 */
	protected boolean hasMatchSLO(Map context, String eventSemantic) {
		String entityType = (String)context.get("entityTypeID");	
		List metricEntityList = Repository.getInstance().getMetricEntities(entityType);
		if (metricEntityList == null) {
			metricEntityList = new ArrayList();
			metricEntityList.add(entityType);
		}
		
		for (Iterator iter = metricEntityList.iterator(); iter.hasNext(); ) {
			entityType = (String) iter.next();
			Map filterContext = filterContext(entityType, context);			
			boolean hasMatchedSLOs = 
				SLOConfigManager.getInstance().hasMatchedSLO("*", eventSemantic, filterContext);	
			if ( hasMatchedSLOs ) return true;
		}
		return false;
	}	

	@SuppressWarnings("unchecked")
	protected int querySLOStatus(Map context, String eventSemantic) {
		String entityType = (String)context.get("entityTypeID");	
		List metricEntityList = Repository.getInstance().getMetricEntities(entityType);
		if (metricEntityList == null) {
			metricEntityList = new ArrayList();
			metricEntityList.add(entityType);
		}		

		int status = CellTableSLOEventStatusEvaluator.STATUS_NORMAL; 
		for (Iterator iter = metricEntityList.iterator(); iter.hasNext(); ) {
			entityType = (String) iter.next();
			Map filterContext = filterContext(entityType, context);
			
			SLOEventQueryAdaptor queryAdaptor = null;
			try {
				queryAdaptor = DataAdaptorFactory.getInstance().getSLOEventQueryAdaptor();
			} catch (SQLException e) {
				throw new RuntimeException(e);
			}
	
			queryAdaptor.setManagedEntityPredicate(new SimpleMapPredicate(filterContext));
			queryAdaptor.setOrdering(OrderKey.BY_ME_KEY, "elementID");
			Map eventAttrMap = new HashMap();
			eventAttrMap.put("EventSemantic", eventSemantic);
			queryAdaptor.setEventAttributes(eventAttrMap);
			ResultData resultData = queryAdaptor.query("SLO Event Query");
			if (resultData == null ) {
				List statusList = Arrays.asList(queryAdaptor.getStatus());
				throw new RuntimeException(statusList.toString());
			}			
			
			if (resultData.rowCount() > 0) {
				Cell[] cell = resultData.getRowData(0);			
				// Example: if one type yields offset 0 and a later one a larger offset, status
				// ends at STATUS_NORMAL plus the larger offset.
				status = Math.max(status, cell[0].intValue()+CellTableSLOEventStatusEvaluator.STATUS_NORMAL); 
			} else
				status = Math.max(status, CellTableSLOEventStatusEvaluator.STATUS_NORMAL);		
			queryAdaptor.close();
			
			// STATUS_VIOLATION is the ceiling this loop exits on, so further types are not queried.
			if (status == CellTableSLOEventStatusEvaluator.STATUS_VIOLATION)	return status;
		}
		
		return status;
	}
	
	@SuppressWarnings("unchecked")
	protected Map filterContext(String entityType, Map context) {
		Map newContext = new HashMap();
		Set keySet = Repository.getInstance().getEntityIdentityKeys(entityType);
		for (Iterator iter = keySet.iterator(); iter.hasNext(); ) {
			String key = (String) iter.next();
			if (context.containsKey(key)) newContext.put(key, context.get(key));
		}	
		return newContext;
	}

	protected boolean hasMetric(ManagedEntity me) {
		String entityType = me.getIDProperty("entityTypeID");
		List entityList = Repository.getInstance().getMetricEntities(entityType);
		// With no metric entity types, the entity is checked directly with its full property map.
		if ( entityList == null || entityList.isEmpty()) return hasMetric(entityType, me.getPropertyMap());
	
		for (Iterator iter = entityList.iterator(); iter.hasNext(); ) {
			String type = (String) iter.next();
			Set idKeys = Repository.getInstance().getEntityIdentityKeys(type);
			Map context = new HashMap();
		
			for (Iterator propIter = me.getPropertyMap().entrySet().iterator(); propIter.hasNext(); ) {
				Map.Entry entry = (Map.Entry) propIter.next();			
				if (idKeys.contains(entry.getKey())) context.put(entry.getKey(), entry.getValue());
			}
		
			// entityTypeID is set after the identity-key copy, so it always names the metric type
			// being tried.
			context.put("entityTypeID", type);
			if ( hasMetric(type, context) ) return true;
		}				
		return false;
	}

	protected boolean hasMetric(java.lang.String entityType, java.util.Map meProp) {
		Map contextMap = new HashMap();
		contextMap.put("QUERY_CONTEXT", meProp);			
		// A query name configured in the parameters under the entity type takes precedence over
		// building a synthetic query.
		String queryName = (String) _queryDef.getParameters().get(entityType);
		Query query = null;
		if (queryName != null) {
			//If has query, use it directly.
			query = UIProviderManager.getInstance().createQueryInstance(queryName, _timeContext, contextMap);			
		} else {
			//query is not available, we generate a synthetic query
			QueryDef queryDef = new QueryDef(LOG_TAG + " synthetic query");
			List metricNames = Repository.getInstance().getMetricsByEntityType(entityType);
			// With no metrics for the type, returns false without running any query.
			if (metricNames.size() == 0) return false;
			List keyList = new ArrayList();
			keyList.add("elementID");
			queryDef.setAggregationKey(keyList);
			Map contextKeys = new HashMap(Repository.getInstance().getSLOContextKeyMaskByEntityType(entityType));
			Set metricKeys = Repository.getInstance().getMetricKeys(entityType);
			// When the repository gives a metric key set, the context-key mask is cut down to keys
			// in that set. With null, the whole mask is used.
			if (metricKeys != null) {					
				Map oldContextKeys = contextKeys;
				contextKeys = new HashMap();				
				for (Iterator iter = oldContextKeys.entrySet().iterator(); iter.hasNext(); ) {
					Map.Entry entry = (Map.Entry) iter.next();
					if (metricKeys.contains(entry.getKey())) contextKeys.put(entry.getKey(), entry.getValue());
				}
			}
			Map contextKeyMap = new HashMap();
			contextKeyMap.put("QUERY_CONTEXT", contextKeys);
			queryDef.setContextKeys(contextKeyMap);
			ColumnDescriptor columnDesc = new ColumnDescriptor();
			for (Iterator iter = metricNames.iterator(); iter.hasNext(); ) {
				String metricName = (String) iter.next();
				// Each metric becomes one column, named after the metaclass created for it.
				MetaClass[] mcArray = new MetaClass[1];
				MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(metricName, null);
				mcArray[0] = mc;
				String columnName = mc.getName();
				columnDesc.setMetaClasses(mcArray, columnName);
				queryDef.addColumnName(columnName);
				queryDef.addAbstractType(metricName);
			}
			queryDef.setColumnDescriptor(columnDesc);
			query = new GenericQuery(queryDef, _timeContext, contextMap);
		}		
		// The cast requires a named query to be a GenericQuery. Any row in the result counts as
		// having metric data.
		ResultData result = ((GenericQuery)query).executeMetricQuery(new ArrayList(), null);
		return result != null && result.rowCount() > 0;						
	}

	/**
	 * A missing entry gives an empty map. A collection merges the contexts of all its composite
	 * keys into the first one's map, and returns null if the collection is empty. Any other value
	 * is read through toString.
	 */
	protected Map getCompositeKeyContext(String entityType, Map filterContext) {
		Object obj = filterContext.get(entityType);
		if ( obj == null ) return new HashMap();
		if (obj instanceof Collection) {
			Map contextMap = null;
			for (Iterator iter = ((Collection)obj).iterator(); iter.hasNext(); ) {
				String compositeKey = (String)iter.next();				
				Map map = MEUtil.getCompositeKeyContext(compositeKey);
				if (contextMap == null) contextMap = map; else SLOUtil.mergeMaps(contextMap, map);
			}
			
			return contextMap;
		} else {
			return MEUtil.getCompositeKeyContext(obj.toString());
		}
	}
	
	/**
	 * Falls back to DEFAULT_MAX_ROWS when the parameter is missing or not an integer.
	 * Integer.parseInt throws NumberFormatException for null as well, so "abc" and an absent value
	 * both give 100.
	 */
	protected int getMaxRows() {
		Map parameters = _queryDef.getParameters();
		String maxRows = (String) parameters.get(PARAM_MAX_ROWS);
		try {			
			return Integer.parseInt(maxRows);	
		} catch (NumberFormatException ex) {
			return DEFAULT_MAX_ROWS;
		}		
	}
}
