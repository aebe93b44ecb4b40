/*
 * Factory that builds a new ServiceProviderModelManager on each call, passing name, type and
 * infrastructure model straight to its constructor.
 */
package com.renvolin.model.service;

import com.renvolin.model.infrastructure.InfrastructureModel;

public class ServiceProviderModelManagerFactory implements ServiceModelManagerFactory
{
	public ServiceProviderModelManagerFactory()
	{
		super();
	}

	public ServiceModelManager create(String name, String type, InfrastructureModel infrastructureModel) 
	{
		return new ServiceProviderModelManager(name, type, infrastructureModel);
	}

}
