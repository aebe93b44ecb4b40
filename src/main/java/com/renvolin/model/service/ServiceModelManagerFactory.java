/*
 * Builds a ServiceModelManager from a name, a type and its containing infrastructure model.
 */
package com.renvolin.model.service;

import com.renvolin.model.infrastructure.InfrastructureModel;

public interface ServiceModelManagerFactory
{
	public ServiceModelManager create(String name, String type, InfrastructureModel infrastructureModel);
}
