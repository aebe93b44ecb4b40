/*
 * Abstract base for a manager that owns named service models within an infrastructure model and
 * also handles entity events and property queries. The constructor builds the manager's own
 * managed entity at once, taking its IDs from the containing model's entity and its entity type
 * from the type argument. Models are held by name, so adding a second model with the same name
 * replaces the first.
 */
package com.renvolin.model.service;

import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityWrapper;
import com.renvolin.model.ModelValueObject;
import com.renvolin.model.ValueObjectPropertyHelper;
import com.renvolin.model.infrastructure.EntityEventProcessor;
import com.renvolin.model.infrastructure.InfrastructureModel;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.Map;

public abstract class ServiceModelManager implements EntityEventProcessor, ModelValueObject
{
	private String _name;
	private String _type;
	private InfrastructureModel _containingModel;
	private ManagedEntity _managedEntity;
	private ManagedEntityWrapper _managedEntityWrapper;
	/**
	 * Protected so subclasses can add properties; built during construction with the manager type
	 * and a Name property.
	 */
	protected ValueObjectPropertyHelper _valueObjectPropertyHelper;
	
	
	private Map _serviceModels = new HashMap();

	public ServiceModelManager(String name, String type, InfrastructureModel containingModel)
	{
		_name = name;
		_type = type;
		_containingModel = containingModel;
		// Needs a non-null containing model with a managed entity, or construction fails with
		// NullPointerException.
		createThisManagedEntity(_containingModel.getManagedEntity().getPropertyMap());
	}
	
    public String getName()
    {
    	return _name;
    }
	public String getType()
	{
		return _type; 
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
	
	void addServiceModel(ServiceModel serviceModel)
	{
		_serviceModels.put(serviceModel.getName(), serviceModel);
	}
    
    public Map getServiceModels()
	{
	    // Returns the internal map itself, not a copy.
	    return _serviceModels;
	}
    
    public ServiceModel getServiceModelByName(String name)
    {
        return (ServiceModel)_serviceModels.get(name);
    }
	
    private void createThisManagedEntity(Map baseIDMap)
    {
        // Keeps every entry of the containing model's property map except the element and display
        // name IDs, which take this manager's name.
        Map idMap = new HashMap(baseIDMap);
        idMap.put("elementID", getName());
        idMap.put("displayNameID", getName());

        ManagedEntity newMe = Repository.getInstance().createManagedEntity(idMap, getType(), _containingModel);
        _managedEntity = newMe;

        _valueObjectPropertyHelper = new ValueObjectPropertyHelper(getType());
        _valueObjectPropertyHelper.addProperty("Name", getName());

        _managedEntityWrapper = new ModelManagedEntityWrapper(_managedEntity, _valueObjectPropertyHelper);
    }	

}
