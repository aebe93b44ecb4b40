/*
 * Extends the MCC list so that its entities come from a dependency graph instead of a direct
 * lookup. queryEntities first resolves a containing entity through the base class. It then asks
 * the Model service for the vertex contexts around that entity, using the
 * J2EEDependencyGraph.param map from the query context. Finally it runs the base query once per
 * vertex and concatenates the results. MCC metadata is found from the same query context through
 * MCConfigManager.
 */
package com.renvolin.uiprovider.plugin;

import com.renvolin.admin.ContentView;
import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.ConfigurationManager;
import com.renvolin.mcc.MCConfigManager;
import com.renvolin.model.MMController;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ArgumentList;
import com.renvolin.service.ServiceData;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.uiprovider.ContentViewDef;
import com.renvolin.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExtMCCListPlugin extends MCCListPlugin
{
	private static final String LOG_TAG = ExtMCCListPlugin.class.getName();

    @Override
    public void init(ContentView contentView, ContentViewDef contentViewDef, String userID, Map pluginParams)
    {
    	super.init(contentView, contentViewDef, userID, pluginParams);
    }
	
	@Override
	protected List findMCCMetaData()
	{
        return MCConfigManager.getInstance().findMCCMetaData(getQueryContext());
	}
	
	@Override
	protected List queryEntities(String entityType, Map queryContext)
	{
    	// Read from the plugin's own query context, not the queryContext argument. Every entry is
    	// cast to String and copied into the service arguments, so the map must be present and
    	// hold only strings.
    	Map params = (Map) getQueryContext().get("J2EEDependencyGraph.param");
		// The first entity found for the requested type serves as the graph's starting point; the
		// arguments are not used after this call, and the result must have at least one element.
		List meList = super.queryEntities(entityType, queryContext);
		ManagedEntity containingEntity = (ManagedEntity)meList.get(0);
		meList = new ArrayList();
		try
		{
	        ServiceData serviceData = new ServiceData("Model");
	        ArgumentList argList = new ArgumentList();
	        argList.setProperty("Command", "GetVertexContext");
	        argList.setProperty("Model", "InfrastructureModel");
	        argList.setProperty("InfrastructureID",
	        					ConfigurationManager.getInstance().getDefaultInfrastructureName());
	        Iterator iter = params.entrySet().iterator();
	        while(iter.hasNext())
	        {
                Map.Entry entry = (Map.Entry)iter.next();
                argList.setProperty((String)entry.getKey(), (String) entry.getValue());
	        }
            serviceData.setArgumentList(argList);
            
            QueryRequestResponse queryReqResp = new QueryRequestResponse();
            // The containing entity travels as input data, and the service places its answer, a
            // list of vertex context maps, into the same object.
            queryReqResp.setResult(containingEntity);
            serviceData.addInputData(queryReqResp);
           
            try
            {
            	MMController.getInstance().getClientServiceRef().execute(serviceData);
            }
            catch(Exception ex)
            {
                // The rethrown exception is caught by the outer handler, so the method still
                // returns normally, with the list still empty at that point.
                Log.recordException(ex, LOG_TAG);
                throw ex;
            }
            
            List result = queryReqResp.getResultList();
            if(result != null)
            {
            	iter = result.iterator();
            	while(iter.hasNext())
            	{
            		Map vertexContext = (Map)iter.next();
            		// Each vertex context names its own entity type and also serves as the query
            		// context for that lookup.
            		String type = (String)vertexContext.get("entityTypeID");
            		List entities = super.queryEntities(type, vertexContext);
            		if(entities != null)
            			meList.addAll(entities);
            	}
            }
		}
		catch(ServiceExecutionException be)
		{
			// On either failure the entities gathered so far are returned rather than an
			// exception.
			Log.recordException(be, LOG_TAG);
		}
		catch(Exception e)
		{
			Log.recordException(e, LOG_TAG);
		}
    	return meList;
	}		
}
