/*
 * Runs a named property query over a time window and flattens its answers into a list of plain
 * maps. The window bounds, an optional comma-separated entity type list and the query name come
 * from the arguments. These, merged with any query context already on the request, form the
 * context UIMetadata uses to create a GenericQuery. A meta class is made for each abstract type in
 * the query definition, and the query runs against them. Each returned PropertyDescriptor becomes
 * one map in the list stored under "entities".
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.admin.TimeContext;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.PropertyDescriptor;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;
import com.renvolin.uiprovider.GenericQuery;
import com.renvolin.uiprovider.UIMetadata;
import com.renvolin.uiprovider.metadata.UIMetaDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PropertyQueryCommand extends ServiceCommand
{
	private final static String KEY_ENTITYTYPES = "entityTypes";
	private final static String KEY_QUERY_NAME = "queryName";
	public final static String KEY_STARTTIME = "startTime";
	public final static String KEY_ENDTIME = "endTime";
	
	public static ServiceCommand COMMAND = new PropertyQueryCommand();

	protected PropertyQueryCommand()
	{
		super("ManagedEntities.PropertyQuery");
	}	

	@Override
	public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp) throws ServiceExecutionException
	{			
		// Both time bounds must be present and numeric; a missing or non-numeric value makes
		// Long.parseLong throw NumberFormatException before any query is built.
		long startTime =  Long.parseLong(argList.getProperty(KEY_STARTTIME));
		long endTime = Long.parseLong(argList.getProperty(KEY_ENDTIME));
		String entityTypes = argList.getProperty(KEY_ENTITYTYPES);
		String queryName = argList.getProperty(KEY_QUERY_NAME);
		
		UIMetaDataManager man = UIMetaDataManager.getInstance();
		UIMetadata meta = man.getUIMetaData();

		TimeContext timeContext = new TimeContext(startTime, endTime);			
		Map context = new HashMap();
		Map queryContext = new HashMap();
		
		if (entityTypes != null)
		{
			// Types are split on commas without trimming, so "a, b" yields "a" and " b"; repeated
			// types collapse into one set entry.
			queryContext.put("entityTypeID", new HashSet<String>(Arrays.asList(entityTypes.split(","))));
		}
		
		Map ctx = queryReqResp.getQueryContext();
		if (ctx != null) {
			// This copy runs after entityTypeID is set, so a request context that carries its own
			// entityTypeID replaces the types from the arguments.
			queryContext.putAll(ctx);
		}
		
		// QUERY_CONTEXT is added only when there is something to filter on; with no types and no
		// request context it is left out.
		if (!queryContext.isEmpty())
		{
			context.put("QUERY_CONTEXT", queryContext);
		}
									
		GenericQuery query = (GenericQuery)meta.createQueryInstance(queryName, timeContext, context);
		
		List types = query.getQueryDef().getAbstractTypes();			
		
		List properties = new ArrayList();
		Iterator typeIterator = types.iterator();
		while (typeIterator.hasNext())
		{
			String abstractType = (String)typeIterator.next();
			
			// Each abstract type in the query definition gets a meta class, and these meta classes
			// are the property columns handed to the query.
			MetaClass mc = Repository.getInstance().createMetaClassForAbstractType(abstractType, null);
			
			properties.add(mc);
		}
		String contextKey = null;
				
		List list = new ArrayList();	
		Map resultMap = query.executePropertyQuery(properties, contextKey);											
		PropertyDescriptor propDesc = null;
		// A null or empty query result still produces an "entities" entry, holding an empty list.
		if ((resultMap != null) && !resultMap.values().isEmpty()) {
			
			Iterator iter = resultMap.values().iterator();
			while (iter.hasNext()) {
				Map data = new HashMap();
				propDesc = (PropertyDescriptor)iter.next();
				
				Iterator keyIterator = propDesc.getPropertyMap().keySet().iterator();
				while (keyIterator.hasNext()) {
					MetaClass mc = (MetaClass)keyIterator.next();
					Object value = propDesc.getPropertyMap().get(mc);
					
					// Each property value is keyed by its meta class name, so values from
					// different meta classes with the same name overwrite each other.
					String idKey = mc.getName();
					data.put(idKey, value);					
				}						
				// The entity's own properties are written last, so on a name clash they replace
				// the query's property values.
				data.putAll(propDesc.getManagedEntity().getPropertyMap());
				
				list.add(data);								
			}					
		}
		
		Map result = new HashMap();		
		result.put("entities", list);
			
		queryReqResp.setResultMap(result);										
	}					
}
