/*
 * Builds a ServiceModel; implementations here pass the first argument on as the model name.
 */
package com.renvolin.model.service;

import com.renvolin.model.infrastructure.InfrastructureModel;

public interface ServiceModelFactory
{
	public ServiceModel create(String infrastructureID, 
								InfrastructureModel infrastructureModel, 
					 			ServiceModelManager serviceModelManager);
}
