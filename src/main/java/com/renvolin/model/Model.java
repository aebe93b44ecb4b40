package com.renvolin.model;

import com.renvolin.configuration.Infrastructure;
import com.renvolin.configuration.ModelConfig;
import com.renvolin.model.meta.ManagedEntity;
import com.renvolin.model.meta.MetaSourceIF;
import com.renvolin.model.meta.Repository;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for models managed by the model manager.
 */
public abstract class Model implements ModelManagementIF, ModelServiceIF, MetaSourceIF, ModelValueObject {
	
	private String _name;
	private MMModelIF _modelManager;
	private ModelConfig _modelConfig;
    private Infrastructure _infrastructure;
    private String _type;
    private boolean _eventsEnabled = false;

    private ManagedEntity _managedEntity;
    private ModelManagedEntityWrapper _managedEntityWrapper;
    
    protected ValueObjectPropertyHelper _valueObjectPropertyHelper;
    
	public Model() { }

	/**
	 * The config must carry an infrastructure and a model descriptor before the managed entity is
	 * created.
	 */
	public Model(String name, ModelConfig modelConfig, MMModelIF mmModelIF) {
		_name = name;
		_modelConfig = modelConfig;
		_modelManager = mmModelIF;
		_infrastructure = _modelConfig.getInfrastructure();
		_type = _modelConfig.getModelDescriptor().getName();
		// Must run after _infrastructure and _type are set, since the ID map and type come from
		// them.
		createThisManagedEntity();
	}

	protected String getName() {
		return _name;
	}
	
	/**
	 * The model configuration (from monitoring configuration).
	 */
    public ModelConfig getModelConfig() {
		return _modelConfig;
	}
	
	/**
	 * Model hooks back into the Model Manager through this interface.
	 */
	public MMModelIF getModelManager() {
		return _modelManager;
	}
	
	public Infrastructure getInfrastructure() {
		return _infrastructure;
	}
	
	public String getType() {
		return _type;
	}
    
    protected void enableEvents() {
    	_eventsEnabled = true;
    }
    
    protected void disabledEvents() {
    	_eventsEnabled = false;
    }
    
    protected boolean isEventsEnabled() {
    	return _eventsEnabled;
    }
	
	/**
	 * Source ID, type and name are all the model name.
	 */
	public final String getSourceID() {
		return _name;
	}

	public final String getSourceType() {
		return _name;
	}

	/**
	 * Returns the model's name.
	 */
	public final String getSourceName() {
		return _name;
	}

	/**
	 * Return the lifecycle semantic for this source.
	 */
	public String getLifecycleSemantic() {
		// Models are synthetic sources with no discovered lifecycle.
		return "Synthetic";
	}
    
    public ModelManagedEntityWrapper getManagedEntityWrapper() {
        return _managedEntityWrapper;
    }
    
    public ManagedEntity getManagedEntity() {
        return _managedEntity;
    }
	
	private void createThisManagedEntity() {
		String abstractType = getType();
		// The property helper is created before the wrapper, which takes it as an argument.
		_valueObjectPropertyHelper = new ValueObjectPropertyHelper(abstractType);

		Map idMap = new HashMap();
		idMap.put("infrastructureID", 	_infrastructure.getName());
		// Since this is a synthetic entity, the elementID is the model name
		idMap.put("elementID", 		getName());
		// Since this is a synthetic entity, make the displayname = elementID
		idMap.put("displayNameID",	getName());

		// The repository entity is registered with this model as its source.
		ManagedEntity newMe = Repository.getInstance().createManagedEntity(idMap, getType(), this);
		_managedEntity = newMe;

		_managedEntityWrapper = new ModelManagedEntityWrapper(getManagedEntity(), _valueObjectPropertyHelper);
	}
}
