/*
 * Factory that builds a new RDBMSServiceModel on each call, passing name, infrastructure model and
 * owning manager straight to its constructor.
 */
package com.renvolin.model.service;

import com.renvolin.model.infrastructure.InfrastructureModel;

public class RDBMSServiceModelFactory implements ServiceModelFactory
{

	public RDBMSServiceModelFactory()
	{
		super();
	}

	public ServiceModel create(String name, InfrastructureModel infrastructureModel, ServiceModelManager serviceModelManager) 
	{
		return new RDBMSServiceModel(name, infrastructureModel, serviceModelManager);
	}

}
