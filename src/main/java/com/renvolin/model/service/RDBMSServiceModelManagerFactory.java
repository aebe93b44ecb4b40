/*
 * Factory that builds a new RDBMSServiceModelManager on each call, passing name, type and
 * infrastructure model straight to its constructor.
 */
package com.renvolin.model.service;

import com.renvolin.model.infrastructure.InfrastructureModel;

public class RDBMSServiceModelManagerFactory implements ServiceModelManagerFactory
{

	public RDBMSServiceModelManagerFactory()
	{
		super();
	}

	public ServiceModelManager create(String name, String type, InfrastructureModel infrastructureModel) 
	{
		return new RDBMSServiceModelManager(name, type, infrastructureModel);
	}

}
