/*
 * Builds a non-cacheable GenericQuery from a list of entity selections. It collects the managed
 * entities matching each selection's filter and reduces each entity's properties to a
 * query-context map. It then wraps those contexts, the given columns, the aggregation keys and the
 * time-slot count into a QueryDef. Subclasses call createQuery and get null when no entity
 * matches.
 */
package com.renvolin.uiprovider.element;

import com.renvolin.admin.TimeContext;
import com.renvolin.configuration.EntitySelection;
import com.renvolin.dataprovider.ColumnDescriptor;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.QueryDef;
import com.renvolin.uiprovider.UIProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractElementProcessor  implements ElementProcessor 
{
    private static final String LOG_TAG = "AbstractElementProcessor";
    
    public AbstractElementProcessor()
    {
    
    }
    
    /**
     * Every selection in esList must name the same entity type, or an IllegalStateException is
     * thrown. Matches are pooled in a HashSet, so an entity returned by several selections is kept
     * once. An empty esList, or selections that match nothing, leave the set empty and return
     * null.
     */
    protected GenericQuery createQuery(UIProviderManager manager, TimeContext timeContext, List esList, ColumnDescriptor columnDesc, List aggregationKeys, int nSlots)
    {
        Set entitySet = new HashSet();
        
        String entityType = null;
        EntitySelection es;
        
        Iterator iter = esList.iterator();
        while (iter.hasNext()) {
            es = (EntitySelection) iter.next();
            
            Map entityFilter = es.getFilterMap();
            String eType = es.getEntityType();
            
            if (entityType == null) {
                entityType = eType;
            }
            else {
                if (entityType.equals(eType) == false) {
                    throw new IllegalStateException("Entity Selection must have the same entity type.");
                }
            }

            // entityType equals eType here because of the check above.
            List meList = manager.queryEntitiesByCompositeKeys(entityType, entityFilter);
            if (meList != null) {
                entitySet.addAll(meList);
            }
            
        }
        
        if (entitySet.isEmpty()) {
            return null; // No data
        }
        
        Repository repository = Repository.getInstance();
        Set metricKeys;
        // When the repository has no metric keys for the type (null), the metric-key filter below
        // keeps every non-meta property.
        metricKeys = repository.getMetricKeys(entityType);
        
        ManagedEntity me;
        List contextList = new ArrayList();
        
        iter = entitySet.iterator();
        while (iter.hasNext()) {
            Map propMap = new HashMap();
            
            me = (ManagedEntity) iter.next();
            
            // Filter order matters: entityTypeID is always kept, meta keys are always dropped, and
            // any other key is kept only if it is a metric key. For example, with metric keys
            // {host, port}, the properties {entityTypeID, host, owner} become {entityTypeID,
            // host}.
            Iterator propIter = me.getPropertyMap().entrySet().iterator();
            while (propIter.hasNext()) {
                Map.Entry entry = (Map.Entry) propIter.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
            
                if (key.equals("entityTypeID")) {
                    propMap.put(key, value);
                    continue;
                }
                
                if (repository.isMetaKey(key)) {
                   
                    continue;
                }
                
                if (metricKeys != null && metricKeys.contains(key) == false) {
                    continue;
                }
                propMap.put(key, value);
            }
            
            // These two keys are removed after filtering, so they never reach the context even if
            // they are metric keys.
            propMap.remove("applicationID");
            propMap.remove("projectID");
            
            contextList.add(propMap);
        }
        
        QueryDef queryDef = new QueryDef("Synthetic Query");
        
        queryDef.setAggregationKey(aggregationKeys);
        
        List contextKeysList = new ArrayList();
        // A single entity yields one context. With several entities, an empty shared context comes
        // first, then one per entity, so three entities give four entries.
        if (contextList.size() == 1) {
            Map map = new HashMap();
            map.put("QUERY_CONTEXT", contextList.get(0));
            contextKeysList.add(map);
        }
        else {
            Map commonMap = new HashMap();
            commonMap.put("QUERY_CONTEXT", new HashMap());
            
            contextKeysList.add(commonMap);
            for (int i = 0; i < contextList.size(); i++) {
                Map map = new HashMap();
                map.put("QUERY_CONTEXT", contextList.get(i));
                contextKeysList.add(map);
            }
        }
        
        
        queryDef.setContextKeysList(contextKeysList);
        // Each column name is registered both as an abstract type and as a column name, in the
        // descriptor's order.
        String[] columnNames = columnDesc.getColumnNames();
        for (int i = 0; i < columnNames.length; i++) {
            queryDef.addAbstractType(columnNames[i]);
            queryDef.addColumnName(columnNames[i]);
        }
        
        Map context = new HashMap();
        context.put("QUERY_CONTEXT", new HashMap());
        
        queryDef.setColumnDescriptor(columnDesc);
        
        // Time aggregation uses nSlots buckets, and the tier is forced to -1 instead of being
        // chosen.
        queryDef.setAggregationByTime(nSlots);

        queryDef.setAggregationByTimeTier(-1);
   
        GenericQuery query = new GenericQuery(queryDef, timeContext, context);
        
        // Caching is turned off for every query built here.
        query.setCacheable(false);
        
        return query;
    }
}
