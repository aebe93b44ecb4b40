/*
 * Service model for one RDBMS service whose lifecycle hooks and entity event handler do nothing,
 * answering only the JDBC name property key.
 */
package com.renvolin.model.service;

import com.renvolin.model.ManagedEntityWrapper;
import com.renvolin.model.ModelManagedEntityEvent;
import com.renvolin.model.infrastructure.InfrastructureModel;

public class RDBMSServiceModel extends ServiceModel
{
	private static final String LOG_TAG = "RDBMSServiceModel";  
	
	public RDBMSServiceModel(String name, InfrastructureModel containingModel, ServiceModelManager serviceModelManager)
	{
		super(name, containingModel, serviceModelManager);
	}
	
    void init()
    {
		
	}

	void shutdown()
	{
		 
	}

	
	
	public void processEntityEvent(ModelManagedEntityEvent event, ManagedEntityWrapper subjectEntityWrapper)
	{
		
	}

	/**
	 * Returns the model name for that one key and null for any other; a null key throws
	 * NullPointerException.
	 */
	public Object getProperty(String propertyName)
	{
		if (propertyName.equals("JModel.J2EE.Service.JDBC.Name"))
			return getName();
		else
			return null;
	}

}
