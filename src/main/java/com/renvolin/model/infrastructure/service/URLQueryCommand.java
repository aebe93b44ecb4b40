/*
 * Resolves the "UrlString" argument to a managed entity through the model and returns a one-entry
 * result map from that string to the entity.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.service.ServiceExecutionException;
import com.renvolin.service.ValueObject;

import java.util.HashMap;
import java.util.Map;

public class URLQueryCommand extends ServiceCommand
{	
	public static ServiceCommand COMMAND = new URLQueryCommand();
	
	protected URLQueryCommand()
	{
		super("UrlQuery");
	}	
	
	@Override
	public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp) throws ServiceExecutionException
	{			
		String urlString = argList.getProperty("UrlString");
							
		Map resultMap = new HashMap();
					
		ManagedEntity me = model.getEntityForURL(urlString);
			
		// The entry is stored even when the model returns null, and a missing UrlString gives a
		// null key, which HashMap accepts.
		resultMap.put(urlString, me);
			
		queryReqResp.setResultMap(resultMap);
	}  
}
