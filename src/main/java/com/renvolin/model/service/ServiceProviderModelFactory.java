/*
 * Factory that builds a new ServiceProviderModel on each call, passing name, infrastructure model
 * and owning manager straight to its constructor.
 */
package com.renvolin.model.service;

import com.renvolin.model.infrastructure.InfrastructureModel;

public class ServiceProviderModelFactory implements ServiceModelFactory
{
	public ServiceProviderModelFactory()
	{
		super();
	}

	public ServiceModel create(String name, InfrastructureModel infrastructureModel, ServiceModelManager serviceModelManager) 
	{
		return new ServiceProviderModel(name, infrastructureModel, serviceModelManager);
	}
}
