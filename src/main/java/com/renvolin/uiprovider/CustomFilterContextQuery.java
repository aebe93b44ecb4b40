/*
 * Returns a copy of the context produced by the context query named in the Entity_Query parameter,
 * with the keys listed in Exclude_Keys removed unless the current query context also holds them.
 * It is a context-only query: both result methods return null.
 */
package com.renvolin.uiprovider;

import com.renvolin.dataprovider.ResultData;
import com.renvolin.util.Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomFilterContextQuery extends CustomQuery implements ContextQuery
{
	private static final String LOG_TAG = "UIProvider.CustomFilterContextQuery";
	public static final String ENTITY_QUERY = "Entity_Query";
	public static final String EXCLUDE_KEYS = "Exclude_Keys";
	
	public Map executeContextQuery()
	{
        Map parameters = _queryDef.getParameters();
        Map queryContext = (Map)_context.get("QUERY_CONTEXT");

        String entityQuery = (String)parameters.get(ENTITY_QUERY);
        // The entity query runs with this query's time context and full context.
        ContextQuery query = (ContextQuery)UIProviderManager.getInstance().createQueryInstance(entityQuery, getTimeContext(), _context);
       	Map contextMap = query.executeContextQuery();
       	Map newContext = new HashMap();
       	// Exclude_Keys is a comma-separated list; when it is absent an empty map is returned, not
       	// the entity query's context.
       	String keyString = (String)parameters.get(EXCLUDE_KEYS);
       	List keys = null;
       	if(keyString != null)
       		keys = Util.stringToList(keyString, ",");
       	else
       		return newContext;
       	
       	// drop excluded keys unless the query context has them
       	Iterator iter = contextMap.entrySet().iterator();
       	while(iter.hasNext())
       	{
       		Map.Entry entry = (Map.Entry)iter.next();
       		Object key = entry.getKey();
       		Map map = (Map)entry.getValue();
       		// Sources whose map is null are left out of the result entirely.
       		if(map == null)
       			continue;
       		Map newMap = new HashMap();
       		Iterator iter2 = map.entrySet().iterator();
       		while(iter2.hasNext())
       		{
       			Map.Entry entry2 = (Map.Entry)iter2.next();
       			if(!keys.contains(entry2.getKey()))
       			{
       				newMap.put(entry2.getKey(), entry2.getValue());
       			}
       			else if(queryContext.containsKey(entry2.getKey()))
       				newMap.put(entry2.getKey(), entry2.getValue());
       		}
       		newContext.put((String)key, newMap);
       	}

        return newContext;
	}

	protected QueryResult executeCustomQuery()
	{
		return null;
	}

	public ResultData executeCustomQuery(List keyID, String aggregrationKeyID)
	{
		return null;
	}
}
