/*
 * Answers a composite-key entity query by expanding the request's abstract types into their
 * sub-entity types through the Repository. It asks the model for the managed entities of each
 * sub-type, using the same query context each time, and merges the returned maps into one result
 * map on the request. A single shared instance is exposed through COMMAND.
 */
package com.renvolin.model.infrastructure.service;

import com.renvolin.admin.QueryRequestResponse;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.Repository;
import com.renvolin.service.ValueObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelEntitiesByCompositeKeyCommand extends ServiceCommand
{		
	public static ServiceCommand COMMAND = new ModelEntitiesByCompositeKeyCommand();
		
	protected ModelEntitiesByCompositeKeyCommand()
	{
		super("ManagedEntities.By.CompositeKey");
	}
	
	@Override
	public void executeCommand(InfrastructureModel model, ValueObject argList, QueryRequestResponse queryReqResp)
	{
		Map queryContext = queryReqResp.getQueryContext(); 
		List abstractTypes = queryReqResp.getAbstractTypes();
			
		// The request's abstract types are widened to every sub-entity type, so one query covers a
		// whole type family.
		Set allSubTypes = Repository.getInstance().getSubEntityTypes(abstractTypes);			
		
		Iterator subTypeIterator = allSubTypes.iterator();
		
		Map entityMap = new HashMap();
		while (subTypeIterator.hasNext())
		{
			String abstractType = (String)subTypeIterator.next();			
			
			Map result = model.getManagedEntityByCompositeKeyMap(abstractType, queryContext);
				
			// putAll replaces existing keys, so when two sub-types return the same key the one
			// iterated later wins; the set's iteration order decides which.
			entityMap.putAll(result);												
		}
					
		queryReqResp.setResultMap(entityMap);	
	}
}
