/*
 * Abstract base for a named service inside an infrastructure model that also handles entity events
 * and property queries. It keeps the name, containing model and owning manager given at
 * construction, plus a map of contained managed entities keyed by entity with the wrapper as
 * value. Its own entity and wrapper are set only by createThisManagedEntity, which the constructor
 * does not call, so both getters return null until it runs.
 */
package com.renvolin.model.service;

import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.Map;

public abstract class ServiceModel implements EntityEventProcessor, ModelValueObject
{
	private String _name;
	private InfrastructureModel _containingModel;
	private ServiceModelManager _serviceModelManager;
	private ManagedEntity _managedEntity;
	private ManagedEntityWrapper _managedEntityWrapper;
	
	private Map _contanedManagedEntitiesMap = new HashMap();
	
	public ServiceModel(String name, InfrastructureModel containingModel, ServiceModelManager serviceModelManager)
	{
		_name = name;
		_containingModel = containingModel;
		_serviceModelManager = serviceModelManager;
	}
	
	/**
	 * Package-private lifecycle hooks, so only subclasses in this package can implement them.
	 */
	abstract void init();
	abstract void shutdown();
	
    public String getName()
    {
    	return _name;
    }

	public InfrastructureModel getContainingModel()
	{
		return _containingModel;
	}
	
	public ManagedEntity getManagedEntity()
	{
		return _managedEntity;
	}
	
	public ManagedEntityWrapper getManagedEntityWrapper()
	{
		return _managedEntityWrapper;
	}
	
	void addContainedManagedEntity(ManagedEntityWrapper managedEntityWrapper)
	{
		_contanedManagedEntitiesMap.put(managedEntityWrapper.getManagedEntity(), managedEntityWrapper);
	}
	
	void addContainedManagedEntities(Map managedEntities)
	{
		_contanedManagedEntitiesMap.putAll(managedEntities);
	}
	
	/**
	 * Returns the internal map itself, so a caller's changes alter this model's contents.
	 */
	public Map getContainedManagedEntities()
	{
		return _contanedManagedEntitiesMap;
	}
	
	private void createThisManagedEntity(Map baseIDMap, String modelType)
	{
		// Copies the base map so the caller's map stays unchanged; the three keys put here
		// override equal keys in it.
		Map idMap = new HashMap(baseIDMap);
		idMap.put("elementID", getName());
		idMap.put("displayNameID", getName());
		idMap.put("modelTypeID", modelType);
		
		ManagedEntity newMe = Repository.getInstance().createManagedEntity(idMap, modelType, _containingModel); 
		_managedEntity = newMe;
		_managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, null);
		// The model lists its own entity among its contained entities, with no property helper on
		// the wrapper.
		addContainedManagedEntity(_managedEntityWrapper);
	}
	
	
}
