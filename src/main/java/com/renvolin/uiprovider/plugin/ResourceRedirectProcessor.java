/*
 * Chooses an alternate view by querying every resource together with its vendor property under the
 * current query context. It returns the configured redirect view only when each returned row's
 * vendor matches a fixed value, ignoring case. It returns null when any row differs or is null,
 * and also when the query yields no value map.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ViewContext;
import com.renvolin.model.meta.MetaClass;
import com.renvolin.model.meta.Repository;
import com.renvolin.uiprovider.AbstractContextProcessor;
import com.renvolin.uiprovider.EntityQuery;
import com.renvolin.uiprovider.EntityQueryDef;
import com.renvolin.uiprovider.QueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ResourceRedirectProcessor performs a "Synthetic Entity Query" over the resources
 * and redirects to the IBM view when every resource vendor is IBM.
 *
 */
public class ResourceRedirectProcessor extends AbstractContextProcessor {

	/**
	 * Constant which holds the IBM view parameter name
	 */
	public final String IBM_VIEW = "IBMView";

	
	public ViewContext process(ViewContext ctx)
	{
		return ctx;
	}

	public String getRedirectViewName(ViewContext viewContext)
	{
	    
		String resourceVendor = "Renvolin.Resource.Vendor";
		
		EntityQueryDef entityQueryDef = new EntityQueryDef("Synthetic Entity Query");
		List<MetaClass> propertyTypes = new ArrayList<MetaClass>();
		
		
		
		Repository repository = Repository.getInstance();
		// When no meta class can be created for the vendor type, no property type is requested, so
		// the rows may carry no vendor value and the method returns null.
		MetaClass resourceVendorMetaClass = (repository).createMetaClassForAbstractType(resourceVendor, null);
		
		if ( resourceVendorMetaClass != null )
			propertyTypes.add(resourceVendorMetaClass);
		
		entityQueryDef.addAbstractType("Renvolin.Resource");
		entityQueryDef.addColumnName("Renvolin.Resource");	
		
		//create the context key
		Map contextKeysMap = new HashMap();
		// The resourceID context key is set to "*" and nested under QUERY_CONTEXT, which is the
		// structure setContextKeys receives.
		contextKeysMap.put("resourceID", "*");
		
		Map topContextKeys = new HashMap();
		topContextKeys.put("QUERY_CONTEXT", contextKeysMap);
		entityQueryDef.setContextKeys(topContextKeys);
		
		entityQueryDef.setPropertyTypes(propertyTypes);
		
		EntityQuery entityQuery = new EntityQuery(entityQueryDef, viewContext.getQueryContext());
		QueryResult queryResult = entityQuery.execute();
		Map valueMap = queryResult.getValueMap();
		if ( valueMap != null )
		{
			for( Iterator iter = valueMap.values().iterator(); iter.hasNext(); )
			{
				Map dataMap = (Map)iter.next();
			    // Example: for vendors [match, other], the second row ends the method with null; a
			    // null row also ends it with null.
			    if ( dataMap == null || ! "IBM".equalsIgnoreCase((String)dataMap.get(resourceVendor)))
			        return null;
			}
			// This line is reached when every row matched, including when the map holds no rows at
			// all.
			return (String) _parameters.get( IBM_VIEW );
		}
		
    return null;
  }
  
}
