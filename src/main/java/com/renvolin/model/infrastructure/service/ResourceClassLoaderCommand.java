/*
 * Looks up the resource named by "resourceID" in the request's query context among the
 * infrastructure's resources. It returns that resource's class loader as the request result and
 * logs the outcome.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.configuration.Resource;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.service.ValueObject;
import com.renvolin.util.Debug;

import java.util.Map;

public class ResourceClassLoaderCommand extends ServiceCommand
{	
	private static final String LOG_TAG = "ResourceClassLoaderCommand";
	public static ServiceCommand COMMAND = new ResourceClassLoaderCommand();
	
	protected ResourceClassLoaderCommand()
	{
		super("Resource.ClassLoader");
	}	

	@Override
	public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp)
	{			
		Map queryContext = queryReqResp.getQueryContext();
		// The request must carry a query context; a null context throws NullPointerException here.
		String resourceID = (String)queryContext.get("resourceID");

		Resource resource = (Resource)model.getInfrastructure().getResources().get(resourceID);
		
		ClassLoader classLoader = null;
		// An unknown resource ID leaves the class loader null, and that null is set as the result
		// instead of an error being raised.
		if (resource != null)
		{
			classLoader = resource.getClassLoader();
		}
		
		Debug.info.msg(LOG_TAG, "COMMAND_MODEL_RESOURCE_CLASSLOADER returning classLoader: " + classLoader + " for resourceID: " + resourceID);
			
		queryReqResp.setResult(classLoader);
	}
}
